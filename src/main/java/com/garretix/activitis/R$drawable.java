/*
 * Maps each drawable resource name to the int ID that Android code passes to calls such as
 * Resources.getDrawable or ImageView.setImageResource to load that image or shape. Every value has
 * the layout 0xPPTTEEEE: package byte 0x7f, type byte 0x02 shared by all constants in this class,
 * and a 16-bit entry index. The 358 entry indexes run from 0x0000 to 0x0165 with no gaps, in
 * ascending character-code order of the constant names, so a constant's index equals its position
 * in the list. The class holds no state and has no methods. Every field is a static final
 * compile-time constant, which Java copies into each class that reads it, so those readers must be
 * recompiled whenever a value here changes.
 */
package com.garretix.activitis;

/**
 * 资源索引类
 */
public final class R$drawable {
    /**
     * Entry index 0 goes to the name that sorts first. Indexes follow name order with no gaps, so
     * a new name sorting before an existing one would push every later index up by one. A numeric
     * ID is therefore tied to this exact set of names, and callers should refer to the constant
     * rather than store its number.
     */
    public static final int about_logo_second=0x7f020000;
    /**
     * abs follows about_logo_second because the two names first differ at the third character,
     * where 'o' (0x6F) sorts before 's' (0x73). The order comes from character codes, not from
     * word meaning.
     */
    public static final int abs=0x7f020001;
    public static final int abus=0x7f020002;
    public static final int add_photo_bg=0x7f020003;
    public static final int amg1=0x7f020004;
    public static final int amgcode=0x7f020005;
    public static final int announcement=0x7f020006;
    public static final int announcement_description=0x7f020007;
    public static final int arrow=0x7f020008;
    public static final int auth_pic_select=0x7f020009;
    /**
     * Decoding example: 0x7f02000a splits into package 0x7f, type 0x02 and entry 0x000a, which is
     * 10. That makes back the eleventh entry, after indexes 0 through 9.
     */
    public static final int back=0x7f02000a;
    public static final int background_blue=0x7f02000b;
    public static final int background_white=0x7f02000c;
    public static final int banner=0x7f02000d;
    public static final int barcode_gallery=0x7f02000e;
    public static final int barcode_gallery_sel=0x7f02000f;
    /**
     * Here the entry index reaches 0x0010, which is 16. The low hex digit wraps from f to 0 while
     * the upper bytes 0x7f02 stay fixed, so every ID in this class lies between 0x7f020000 and
     * 0x7f02ffff.
     */
    public static final int base_action_bar_bg=0x7f020010;
    public static final int base_action_bar_bg_black=0x7f020011;
    public static final int bg_album_border=0x7f020012;
    public static final int bg_btn_exchange=0x7f020013;
    public static final int bg_close_btn=0x7f020014;
    public static final int bg_dark=0x7f020015;
    public static final int bg_dark_selector=0x7f020016;
    public static final int bg_dark_translucent=0x7f020017;
    public static final int bg_grey_dark=0x7f020018;
    public static final int bg_hot=0x7f020019;
    public static final int bg_new=0x7f02001a;
    public static final int bg_recommend=0x7f02001b;
    public static final int bg_title=0x7f02001c;
    public static final int bg_title_normal=0x7f02001d;
    public static final int bg_title_pressed=0x7f02001e;
    public static final int blue_corners=0x7f02001f;
    /**
     * 0x20 is 32, so boy is the 33rd name. Subtracting 0x7f020000 from any constant gives its
     * position directly, without a lookup table.
     */
    public static final int boy=0x7f020020;
    public static final int btn_back_selector=0x7f020021;
    public static final int btn_black_textcolor_selector=0x7f020022;
    public static final int btn_camera_selector=0x7f020023;
    public static final int btn_checkbox_selector=0x7f020024;
    public static final int btn_exchange=0x7f020025;
    public static final int btn_green_selector_rectangle=0x7f020026;
    public static final int btn_user_status_bg=0x7f020027;
    public static final int button_blue=0x7f020028;
    public static final int button_blue_bg=0x7f020029;
    public static final int button_blue_selector=0x7f02002a;
    public static final int button_channel_selector=0x7f02002b;
    public static final int button_channel_selector_bg=0x7f02002c;
    public static final int button_gray=0x7f02002d;
    public static final int button_green=0x7f02002e;
    public static final int button_green_bg=0x7f02002f;
    public static final int button_green_selector=0x7f020030;
    /**
     * button_login_bg comes before button_loginalive_bg. After the shared prefix button_login, '_'
     * (0x5F) is lower than 'a' (0x61), so a name that continues with an underscore sorts ahead of
     * one that continues with a letter.
     */
    public static final int button_login_bg=0x7f020031;
    public static final int button_loginalive_bg=0x7f020032;
    public static final int button_red=0x7f020033;
    public static final int button_red_bg=0x7f020034;
    public static final int button_search_gray_bg=0x7f020035;
    public static final int button_search_selector=0x7f020036;
    public static final int button_search_yellow_bg=0x7f020037;
    public static final int button_yellow=0x7f020038;
    public static final int button_yellow_bg=0x7f020039;
    public static final int button_yellow_selector=0x7f02003a;
    public static final int button_yellow_true_bg=0x7f02003b;
    public static final int button_yzm_bg=0x7f02003c;
    public static final int button_yzm_gray=0x7f02003d;
    /**
     * buttonstyle_physical_commodity lands after every button_ name for the same reason: at the
     * seventh character, 's' (0x73) is greater than '_' (0x5F). The whole button_ group, from 0x28
     * through 0x3d, therefore comes first.
     */
    public static final int buttonstyle_physical_commodity=0x7f02003e;
    public static final int buttonstyle_physical_commodity_top=0x7f02003f;
    /**
     * 0x40 is 64. The categorydetail_popupwindow_ names sort ahead of
     * categorydetail_popupwindowbg_selector because '_' is lower than 'b' at the first character
     * where they differ.
     */
    public static final int categorydetail_popupwindow_selectsolid=0x7f020040;
    public static final int categorydetail_popupwindow_unselectsolid=0x7f020041;
    public static final int categorydetail_popupwindowbg_selector=0x7f020042;
    public static final int categorydetail_popupwindowsolid_selector=0x7f020043;
    public static final int categorydetail_popupwindowtext_selector=0x7f020044;
    public static final int categorysort=0x7f020045;
    public static final int channel_select_bg=0x7f020046;
    public static final int checkbox_btn=0x7f020047;
    public static final int checkbox_channel=0x7f020048;
    public static final int checkbox_channel_normal=0x7f020049;
    public static final int checkbox_channel_pressed=0x7f02004a;
    public static final int checkbox_delete_game_btn=0x7f02004b;
    public static final int checkbox_delete_normal=0x7f02004c;
    public static final int checkbox_delete_pressed=0x7f02004d;
    public static final int checkbox_normal=0x7f02004e;
    public static final int checkbox_pressed=0x7f02004f;
    public static final int checkin_bj=0x7f020050;
    public static final int circle_red=0x7f020051;
    public static final int collect_heart=0x7f020052;
    public static final int collect_hollow_heart=0x7f020053;
    public static final int collection=0x7f020054;
    /**
     * Names that share a long prefix, like this run of five from 0x55 to 0x59, stay next to each
     * other because sorting compares whole strings from left to right. Names with the same middle
     * text but an ic_ prefix sit elsewhere, from 0x92 to 0x9f, because their first characters
     * differ.
     */
    public static final int com_sina_weibo_sdk_button_blue=0x7f020055;
    public static final int com_sina_weibo_sdk_button_grey=0x7f020056;
    public static final int com_sina_weibo_sdk_login_button_with_account_text=0x7f020057;
    public static final int com_sina_weibo_sdk_login_button_with_frame_logo=0x7f020058;
    public static final int com_sina_weibo_sdk_login_button_with_original_logo=0x7f020059;
    public static final int common_title_bg=0x7f02005a;
    public static final int community_bj=0x7f02005b;
    public static final int community_head_bj=0x7f02005c;
    public static final int copy_bg=0x7f02005d;
    public static final int corners_bg=0x7f02005e;
    public static final int corners_loading_bg=0x7f02005f;
    public static final int dawanjia_informessage=0x7f020060;
    public static final int dawanjiax=0x7f020061;
    public static final int default_ptr_rotate=0x7f020062;
    public static final int default_take_photo=0x7f020063;
    public static final int delete_photo=0x7f020064;
    public static final int dlbj=0x7f020065;
    public static final int down_now=0x7f020066;
    public static final int erweimatanchukuang=0x7f020067;
    public static final int feature_point=0x7f020068;
    public static final int feature_point_cur=0x7f020069;
    public static final int forget_pwd=0x7f02006a;
    public static final int game_download=0x7f02006b;
    public static final int game_install=0x7f02006c;
    public static final int game_item_shape=0x7f02006d;
    public static final int game_list_selector=0x7f02006e;
    public static final int game_score_all_star=0x7f02006f;
    public static final int game_score_null_star=0x7f020070;
    public static final int game_search_drawable=0x7f020071;
    public static final int game_share=0x7f020072;
    public static final int game_start=0x7f020073;
    public static final int game_update=0x7f020074;
    public static final int gift=0x7f020075;
    public static final int gift_message=0x7f020076;
    public static final int gift_message_read=0x7f020077;
    public static final int girl=0x7f020078;
    public static final int gray_corners=0x7f020079;
    public static final int guanbi=0x7f02007a;
    public static final int hall_search=0x7f02007b;
    public static final int home_page_btn_bg=0x7f02007c;
    /**
     * huodong_boundcard_selector2 follows huodong_boundcard_selector because the shorter name is a
     * prefix of the longer one. huodong_boundcard_white comes last in the group because 'w' is
     * above 's'.
     */
    public static final int huodong_boundcard_enabled=0x7f02007d;
    public static final int huodong_boundcard_gray=0x7f02007e;
    public static final int huodong_boundcard_pressed=0x7f02007f;
    public static final int huodong_boundcard_selector=0x7f020080;
    public static final int huodong_boundcard_selector2=0x7f020081;
    public static final int huodong_boundcard_white=0x7f020082;
    public static final int hyk=0x7f020083;
    public static final int ic_back=0x7f020084;
    public static final int ic_back_nor=0x7f020085;
    public static final int ic_back_sel=0x7f020086;
    public static final int ic_but_bg=0x7f020087;
    public static final int ic_but_bg_nor=0x7f020088;
    public static final int ic_but_bg_sel=0x7f020089;
    public static final int ic_camera=0x7f02008a;
    public static final int ic_camera_normal=0x7f02008b;
    public static final int ic_camera_pressed=0x7f02008c;
    public static final int ic_chanel_show=0x7f02008d;
    public static final int ic_channel=0x7f02008e;
    public static final int ic_checkbox_normal=0x7f02008f;
    public static final int ic_checkbox_pressed=0x7f020090;
    public static final int ic_choice_green=0x7f020091;
    /**
     * The _focused, _normal and _pressed variants of one base name get consecutive IDs (0x92,
     * 0x93, 0x94) only because those suffixes sort together alphabetically. Nothing in the numbers
     * marks them as related, so code picks each variant by its own constant.
     */
    public static final int ic_com_sina_weibo_sdk_button_blue_focused=0x7f020092;
    public static final int ic_com_sina_weibo_sdk_button_blue_normal=0x7f020093;
    public static final int ic_com_sina_weibo_sdk_button_blue_pressed=0x7f020094;
    public static final int ic_com_sina_weibo_sdk_button_grey_focused=0x7f020095;
    public static final int ic_com_sina_weibo_sdk_button_grey_normal=0x7f020096;
    public static final int ic_com_sina_weibo_sdk_button_grey_pressed=0x7f020097;
    public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused=0x7f020098;
    public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal=0x7f020099;
    public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed=0x7f02009a;
    public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused=0x7f02009b;
    public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal=0x7f02009c;
    public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed=0x7f02009d;
    public static final int ic_com_sina_weibo_sdk_login_with_text=0x7f02009e;
    public static final int ic_com_sina_weibo_sdk_logo=0x7f02009f;
    public static final int ic_commet=0x7f0200a0;
    public static final int ic_dialog_alert=0x7f0200a1;
    public static final int ic_filter=0x7f0200a2;
    /**
     * Entry 0xa3 is 163, which makes this the 164th drawable. The whole ID in decimal is
     * 2130837504 + 163 = 2130837667. It is positive as a Java int because the top bit of the
     * leading byte 0x7f is clear, and the same holds for every constant in this class.
     */
    public static final int ic_launcher=0x7f0200a3;
    public static final int ic_loading_white=0x7f0200a4;
    public static final int ic_official=0x7f0200a5;
    public static final int ic_personal_choose=0x7f0200a6;
    public static final int ic_picture_loadfailed=0x7f0200a7;
    public static final int ic_picture_loading=0x7f0200a8;
    public static final int ic_praise_not=0x7f0200a9;
    public static final int ic_praise_not_comment=0x7f0200aa;
    public static final int ic_praise_yet=0x7f0200ab;
    public static final int ic_praise_yet_comment=0x7f0200ac;
    public static final int ic_send_invitation=0x7f0200ad;
    public static final int ic_set_big=0x7f0200ae;
    public static final int ic_set_small=0x7f0200af;
    public static final int ic_spinner_white=0x7f0200b0;
    public static final int img_gray_bg=0x7f0200b1;
    public static final int indicator_arrow=0x7f0200b2;
    public static final int indicator_bg_bottom=0x7f0200b3;
    public static final int indicator_bg_top=0x7f0200b4;
    public static final int input_text=0x7f0200b5;
    public static final int launcher_icon=0x7f0200b6;
    /**
     * left_darw_test1 sorts before left_default_photo and left_draw_test because names are
     * compared as spelled: at the seventh character, 'a' comes before 'e', which comes before 'r'.
     * Renaming any one of these can change its position and so its ID.
     */
    public static final int left_darw_test1=0x7f0200b7;
    public static final int left_default_photo=0x7f0200b8;
    public static final int left_draw_test=0x7f0200b9;
    public static final int left_offline_sign=0x7f0200ba;
    public static final int left_offline_sign_gray=0x7f0200bb;
    public static final int left_sign=0x7f0200bc;
    public static final int left_sign_gray=0x7f0200bd;
    public static final int line=0x7f0200be;
    public static final int linearlayout_line=0x7f0200bf;
    /**
     * The loading group shows the full ordering rule. It runs loading, loading01 to loading05,
     * loading1, loading2, loading_view, and finally loding. A shorter prefix comes first, and
     * digits (0x30 to 0x39) sort below '_' (0x5F), which sorts below lowercase letters. loading01
     * precedes loading1 because '0' is lower than '1', whatever the numeric values.
     */
    public static final int loading=0x7f0200c0;
    public static final int loading01=0x7f0200c1;
    public static final int loading02=0x7f0200c2;
    public static final int loading03=0x7f0200c3;
    public static final int loading04=0x7f0200c4;
    public static final int loading05=0x7f0200c5;
    public static final int loading1=0x7f0200c6;
    public static final int loading2=0x7f0200c7;
    public static final int loading_view=0x7f0200c8;
    public static final int loding=0x7f0200c9;
    public static final int login_bg=0x7f0200ca;
    public static final int login_dialog_bj=0x7f0200cb;
    public static final int login_logo=0x7f0200cc;
    public static final int logo_qr_code=0x7f0200cd;
    public static final int main_bj=0x7f0200ce;
    public static final int mall_image=0x7f0200cf;
    public static final int manage=0x7f0200d0;
    public static final int market_classify=0x7f0200d1;
    public static final int market_commodity=0x7f0200d2;
    public static final int message=0x7f0200d3;
    public static final int message_center_comment=0x7f0200d4;
    public static final int message_center_my=0x7f0200d5;
    public static final int message_center_new=0x7f0200d6;
    public static final int message_center_praise=0x7f0200d7;
    public static final int message_center_system=0x7f0200d8;
    public static final int message_read=0x7f0200d9;
    public static final int modify_user=0x7f0200da;
    public static final int morentu=0x7f0200db;
    public static final int morentud=0x7f0200dc;
    public static final int morenyx=0x7f0200dd;
    public static final int must_play=0x7f0200de;
    public static final int my_card_buding_bg=0x7f0200df;
    public static final int my_gifts_status_expire=0x7f0200e0;
    public static final int my_gifts_status_no_user=0x7f0200e1;
    public static final int my_gifts_status_use=0x7f0200e2;
    /**
     * my_progressbar2 directly follows my_progressbar, taking 0xe4 after 0xe3; a digit suffix does
     * not separate a name from its base.
     */
    public static final int my_progressbar=0x7f0200e3;
    public static final int my_progressbar2=0x7f0200e4;
    public static final int my_task_status_done=0x7f0200e5;
    public static final int my_task_status_taked=0x7f0200e6;
    public static final int my_task_status_undo=0x7f0200e7;
    public static final int mygift=0x7f0200e8;
    public static final int mygoods_ygq=0x7f0200e9;
    public static final int mygoods_ylq=0x7f0200ea;
    public static final int mygoods_ywc=0x7f0200eb;
    public static final int mytask=0x7f0200ec;
    public static final int navigate_three=0x7f0200ed;
    public static final int navigation_cancel=0x7f0200ee;
    public static final int new_game=0x7f0200ef;
    public static final int no_message=0x7f0200f0;
    public static final int no_network=0x7f0200f1;
    public static final int no_score_history=0x7f0200f2;
    public static final int photo_bj=0x7f0200f3;
    public static final int photo_select=0x7f0200f4;
    public static final int point=0x7f0200f5;
    public static final int popup_window_bg=0x7f0200f6;
    public static final int pwd=0x7f0200f7;
    public static final int pyq=0x7f0200f8;
    public static final int qiehuandian_weixuanzhong=0x7f0200f9;
    public static final int qiehuandian_xuanzhong=0x7f0200fa;
    public static final int qr_code=0x7f0200fb;
    public static final int rating_all_star=0x7f0200fc;
    public static final int rating_bg=0x7f0200fd;
    public static final int rating_game_detail_bg=0x7f0200fe;
    public static final int rating_half_star=0x7f0200ff;
    /**
     * 0x100 is 256, the point where the entry index grows past one byte. The entry field has 16
     * bits, so indexes up to 0xffff (65535) still leave the type byte at 0x02.
     */
    public static final int rating_null_star=0x7f020100;
    public static final int rating_score_bg=0x7f020101;
    public static final int rating_second_all_star=0x7f020102;
    public static final int rating_second_half_star=0x7f020103;
    public static final int rating_second_null_star=0x7f020104;
    public static final int recharge=0x7f020105;
    public static final int recommend_goods=0x7f020106;
    public static final int recommend_tasks=0x7f020107;
    public static final int red_corners=0x7f020108;
    public static final int refresh=0x7f020109;
    public static final int register_bg=0x7f02010a;
    public static final int relativelayout_style_comments=0x7f02010b;
    public static final int report_bg=0x7f02010c;
    public static final int right_draw_default_bg=0x7f02010d;
    public static final int right_draw_select_bg=0x7f02010e;
    public static final int right_draw_selector=0x7f02010f;
    /**
     * 0x110 is 272, found as 0x100 + 0x10. To split an ID, (id & 0xffff) gives the entry index,
     * (id >>> 16) & 0xff gives the type 0x02, and id >>> 24 gives the package 0x7f.
     */
    public static final int scanline=0x7f020110;
    public static final int sd_card_progressbar=0x7f020111;
    public static final int sd_card_progressbar_red=0x7f020112;
    public static final int search_btn=0x7f020113;
    public static final int search_btn_bj=0x7f020114;
    public static final int search_btn_bj_selector=0x7f020115;
    public static final int search_btn_pressed_bg=0x7f020116;
    public static final int search_clean_bg=0x7f020117;
    public static final int search_del=0x7f020118;
    public static final int search_del_selector=0x7f020119;
    public static final int search_gray_bg=0x7f02011a;
    public static final int selector_item_bg=0x7f02011b;
    public static final int selector_tabtext=0x7f02011c;
    public static final int send_invitation_aite=0x7f02011d;
    public static final int sms_pay=0x7f02011e;
    public static final int sms_recharge=0x7f02011f;
    public static final int special=0x7f020120;
    public static final int stores_list_bg1=0x7f020121;
    public static final int stores_list_bg2=0x7f020122;
    public static final int stores_list_bg3=0x7f020123;
    public static final int stores_list_selector=0x7f020124;
    public static final int stores_list_selector2=0x7f020125;
    public static final int sysmessage=0x7f020126;
    /**
     * tab_classification precedes tab_classification_selected because a name that is a prefix of
     * another sorts first. The same holds for each tab_ pair down to tab_recommend_selected.
     */
    public static final int tab_classification=0x7f020127;
    public static final int tab_classification_selected=0x7f020128;
    public static final int tab_community=0x7f020129;
    public static final int tab_community_selected=0x7f02012a;
    public static final int tab_focus=0x7f02012b;
    public static final int tab_hall_downbtn_selector=0x7f02012c;
    public static final int tab_indicator=0x7f02012d;
    public static final int tab_mall=0x7f02012e;
    public static final int tab_mall_selected=0x7f02012f;
    public static final int tab_press=0x7f020130;
    public static final int tab_ranking=0x7f020131;
    public static final int tab_ranking_selected=0x7f020132;
    public static final int tab_recommend=0x7f020133;
    public static final int tab_recommend_selected=0x7f020134;
    public static final int tab_selected=0x7f020135;
    public static final int tab_selector=0x7f020136;
    public static final int tab_unselected=0x7f020137;
    /**
     * The tabhost_ and tabicon_ names follow all tab_ names because, at the fourth character, '_'
     * (0x5F) sorts below 'h' and 'i'.
     */
    public static final int tabhost_bottom_text_color=0x7f020138;
    public static final int tabicon_bg_change_five=0x7f020139;
    public static final int tabicon_bg_change_four=0x7f02013a;
    public static final int tabicon_bg_change_one=0x7f02013b;
    public static final int tabicon_bg_change_three=0x7f02013c;
    public static final int tabicon_bg_change_two=0x7f02013d;
    public static final int testerwei=0x7f02013e;
    public static final int toast_bg=0x7f02013f;
    /**
     * This prefix group runs from 0x140 to 0x154, which is 21 consecutive entries. Each index
     * still fits in the low 16 bits, with the type byte fixed at 0x02.
     */
    public static final int umeng_fb_arrow_right=0x7f020140;
    public static final int umeng_fb_back_normal=0x7f020141;
    public static final int umeng_fb_back_selected=0x7f020142;
    public static final int umeng_fb_back_selector=0x7f020143;
    public static final int umeng_fb_bar_bg=0x7f020144;
    public static final int umeng_fb_btn_bg_selector=0x7f020145;
    public static final int umeng_fb_conversation_bg=0x7f020146;
    public static final int umeng_fb_gradient_green=0x7f020147;
    public static final int umeng_fb_gradient_orange=0x7f020148;
    public static final int umeng_fb_gray_frame=0x7f020149;
    public static final int umeng_fb_list_item=0x7f02014a;
    public static final int umeng_fb_list_item_pressed=0x7f02014b;
    public static final int umeng_fb_list_item_selector=0x7f02014c;
    public static final int umeng_fb_point_new=0x7f02014d;
    public static final int umeng_fb_point_normal=0x7f02014e;
    public static final int umeng_fb_reply_left_bg=0x7f02014f;
    public static final int umeng_fb_reply_right_bg=0x7f020150;
    public static final int umeng_fb_submit_selector=0x7f020151;
    public static final int umeng_fb_tick_selected=0x7f020152;
    public static final int umeng_fb_tick_selector=0x7f020153;
    public static final int umeng_fb_top_banner=0x7f020154;
    public static final int up_load_image=0x7f020155;
    public static final int user_recharge=0x7f020156;
    public static final int user_select=0x7f020157;
    public static final int vip=0x7f020158;
    public static final int vip_add=0x7f020159;
    /**
     * vpi__tab_indicator, double underscore and all, sorts after vip_add because the names differ
     * at the second character and 'i' (0x69) is below 'p' (0x70).
     */
    public static final int vpi__tab_indicator=0x7f02015a;
    public static final int weibo=0x7f02015b;
    public static final int wx=0x7f02015c;
    /**
     * x is 0x15d, entry 349. A one-letter name is placed by its first character like any other, so
     * it comes after every name that starts with 'w'.
     */
    public static final int x=0x7f02015d;
    public static final int xaddress=0x7f02015e;
    public static final int xphone=0x7f02015f;
    public static final int yb_pay=0x7f020160;
    public static final int yb_recharge=0x7f020161;
    public static final int yellow_corners=0x7f020162;
    public static final int yl_pay=0x7f020163;
    public static final int zfb_recharge=0x7f020164;
    /**
     * Last entry: 0x165 is 357, so indexes 0 through 357 give 358 drawables. With gap-free name
     * order, a new name sorting after zfbx would take 0x7f020166, while one sorting earlier would
     * shift every ID from its position onward.
     */
    public static final int zfbx=0x7f020165;
}
