package com.garretix.activitis;

/**
 * 用一个class文件来管理资源ID
 * @描述：这个类存放了layout、字符串、raw和样式资源的ID
 */
public final class R {
	public static final class layout {
		
		public static final int left_draw_item = 0x7f030074;
		public static final int about_itme_layout = 0x7f030000;
		public static final int ac_image_pager = 0x7f030001;
		public static final int action_bar = 0x7f030002;
		public static final int action_bar_share = 0x7f030003;
		public static final int activity_channel_recommend = 0x7f030004;
		public static final int activity_community = 0x7f030005;
		public static final int activity_community_detail = 0x7f030006;
		public static final int activity_game_goods = 0x7f030007;
		public static final int activity_game_tasks = 0x7f030008;
		public static final int activity_games_details = 0x7f030009;
		public static final int activity_goods_category = 0x7f03000a;
		public static final int activity_message_about_me = 0x7f03000b;
		public static final int activity_message_follow_me = 0x7f03000c;
		public static final int activity_my_goods = 0x7f03000d;
		public static final int activity_newgame = 0x7f03000e;
		public static final int activity_personal_homepage = 0x7f03000f;
		public static final int activity_photopreview = 0x7f030010;
		public static final int activity_photoselector = 0x7f030011;
		public static final int activity_physical_commodity = 0x7f030012;
		public static final int activity_real_gift_bag = 0x7f030013;
		public static final int activity_send_comments = 0x7f030014;
		public static final int adapter_chat = 0x7f030015;
		public static final int add_friends_layout = 0x7f030016;
		public static final int aite_friends_item = 0x7f030017;
		public static final int aite_friends_layout = 0x7f030018;
		public static final int alert_dialog_menu_layout = 0x7f030019;
		public static final int auto_login_layout = 0x7f03001a;
		public static final int binding_login_layout = 0x7f03001b;
		public static final int boutique_games = 0x7f03001c;
		public static final int button_yellow_recharge_selector = 0x7f03001d;
		public static final int capture = 0x7f03001e;
		public static final int category_detail_head = 0x7f03001f;
		public static final int category_detail_layout = 0x7f030020;
		public static final int category_item = 0x7f030021;
		public static final int categorydetail_popupwindow_layout = 0x7f030022;
		public static final int cities_list_act = 0x7f030023;
		public static final int city_search_shop_item = 0x7f030024;
		public static final int common_title = 0x7f030025;
		public static final int copyofmy_game_download_list_item = 0x7f030026;
		public static final int cpsdk_yeepay = 0x7f030027;
		public static final int custom_loading_dialog = 0x7f030028;
		public static final int custom_records_item = 0x7f030029;
		public static final int custom_records_layout = 0x7f03002a;
		public static final int dawanjia_listview_horizontal_item = 0x7f03002b;
		public static final int dawanjia_listview_horizontal_item_item = 0x7f03002c;
		public static final int download_conform_dialog = 0x7f03002d;
		public static final int download_process = 0x7f03002e;
		public static final int entity_gift_adapter = 0x7f03002f;
		public static final int exchange_detail = 0x7f030030;
		public static final int exchange_dialog_layout = 0x7f030031;
		public static final int feedback_layout = 0x7f030032;
		public static final int forget_password_layout = 0x7f030033;
		public static final int fragment_boutique_handgame = 0x7f030034;
		public static final int fragment_channel = 0x7f030035;
		public static final int fragment_content = 0x7f030036;
		public static final int fragment_follow = 0x7f030037;
		public static final int fragment_game_details = 0x7f030038;
		public static final int fragment_mine_games = 0x7f030039;
		public static final int fragment_players_comments = 0x7f03003a;
		public static final int fragment_street_machine = 0x7f03003b;
		public static final int gallery_item = 0x7f03003c;
		public static final int game_all_list = 0x7f03003d;
		public static final int game_detail_gallery_item = 0x7f03003e;
		public static final int game_detail_score = 0x7f03003f;
		public static final int game_detail_share = 0x7f030040;
		public static final int game_for_gridview_item = 0x7f030041;
		public static final int game_hall_global_view = 0x7f030042;
		public static final int game_hall_gridview_item = 0x7f030043;
		public static final int game_hall_share_qrcode = 0x7f030044;
		public static final int game_hall_tuijian_view = 0x7f030045;
		public static final int game_pull_view = 0x7f030046;
		public static final int game_relevant_layout = 0x7f030047;
		public static final int global_toggle_bar = 0x7f030048;
		public static final int grid_item = 0x7f030049;
		public static final int grid_item_category = 0x7f03004a;
		public static final int grid_item_channel_recommend = 0x7f03004b;
		public static final int grid_item_for_game_category = 0x7f03004c;
		public static final int grid_item_for_new_game = 0x7f03004d;
		public static final int grid_item_for_ranking_game = 0x7f03004e;
		public static final int guide_content_layout = 0x7f03004f;
		public static final int hall_my_game_download_list = 0x7f030050;
		public static final int hall_my_game_download_list_label = 0x7f030051;
		public static final int hall_webview_layout = 0x7f030052;
		public static final int have_friends_list_content = 0x7f030053;
		public static final int head_entity_gift = 0x7f030054;
		public static final int head_list_community_detail = 0x7f030055;
		public static final int head_list_personal_homepage = 0x7f030056;
		public static final int head_physical_comodity = 0x7f030057;
		public static final int indicator_gallery = 0x7f030058;
		public static final int individual_center_about = 0x7f030059;
		public static final int invented_gift_adapter = 0x7f03005a;
		public static final int invented_gift_detail = 0x7f03005b;
		public static final int item_goods_category = 0x7f03005c;
		public static final int item_gread_realgiftbag = 0x7f03005d;
		public static final int item_homepage_follow = 0x7f03005e;
		public static final int item_homepage_follow_last = 0x7f03005f;
		public static final int item_homepage_follow_no_friend = 0x7f030060;
		public static final int item_horizontalscroll_recommend = 0x7f030061;
		public static final int item_list_community = 0x7f030062;
		public static final int item_list_community_comments = 0x7f030063;
		public static final int item_list_game_goods = 0x7f030064;
		public static final int item_list_game_tasks = 0x7f030065;
		public static final int item_list_grid_channel = 0x7f030066;
		public static final int item_list_market_bigimage_left = 0x7f030067;
		public static final int item_list_market_bigimage_right = 0x7f030068;
		public static final int item_list_message_at_me = 0x7f030069;
		public static final int item_list_message_comment_me = 0x7f03006a;
		public static final int item_list_message_praise_me = 0x7f03006b;
		public static final int item_list_my_tasks = 0x7f03006c;
		public static final int item_list_mygoods = 0x7f03006d;
		public static final int item_list_personal_invitation = 0x7f03006e;
		public static final int item_physical_comments = 0x7f03006f;
		public static final int item_player_comments = 0x7f030070;
		public static final int item_pop_list = 0x7f030071;
		public static final int layout_album = 0x7f030072;
		public static final int layout_photoitem = 0x7f030073;
		public static final int list_group_item = 0x7f030075;
		public static final int list_head_community = 0x7f030076;
		public static final int list_head_market_home = 0x7f030077;
		public static final int list_head_recommend = 0x7f030078;
		public static final int loading = 0x7f030079;
		public static final int login_layout = 0x7f03007a;
		public static final int login_tip = 0x7f03007b;
		public static final int main = 0x7f03007c;
		public static final int main_ad_activity = 0x7f03007d;
		public static final int main_leftmenu = 0x7f03007e;
		public static final int main_rightmenu = 0x7f03007f;
		public static final int maket_viewpage_item = 0x7f030080;
		public static final int maket_viewpage_layout = 0x7f030081;
		public static final int market_choose_shop_layout = 0x7f030082;
		public static final int market_gifts_list = 0x7f030083;
		public static final int message_center_layout = 0x7f030084;
		public static final int message_detail = 0x7f030085;
		public static final int message_list = 0x7f030086;
		public static final int message_list_adapter = 0x7f030087;
		public static final int mine_download_game_pull = 0x7f030088;
		public static final int mine_game_pull = 0x7f030089;
		public static final int modify_password_layout = 0x7f03008a;
		public static final int modify_user_info_layout = 0x7f03008b;
		public static final int modify_user_signature_layout = 0x7f03008c;
		public static final int my_card_list_content = 0x7f03008d;
		public static final int my_card_list_layout = 0x7f03008e;
		public static final int my_cards_detail = 0x7f03008f;
		public static final int my_cards_layout = 0x7f030090;
		public static final int my_cardsdetail_adapter = 0x7f030091;
		public static final int my_collect_head = 0x7f030092;
		public static final int my_collect_layout = 0x7f030093;
		public static final int my_custom_dialog_layout = 0x7f030094;
		public static final int my_entity_gift_detail = 0x7f030095;
		public static final int my_entity_gifts_item = 0x7f030096;
		public static final int my_game_download_list_item = 0x7f030097;
		public static final int my_game_fragment_activity = 0x7f030098;
		public static final int my_game_install = 0x7f030099;
		public static final int my_game_update = 0x7f03009a;
		public static final int my_gifts_layout = 0x7f03009b;
		public static final int my_gifts_listview = 0x7f03009c;
		public static final int my_invented_gift_detail = 0x7f03009d;
		public static final int my_invented_gifts_item = 0x7f03009e;
		public static final int my_score_layout = 0x7f03009f;
		public static final int my_score_listview = 0x7f0300a0;
		public static final int my_task_daily_detail = 0x7f0300a1;
		public static final int my_task_detail = 0x7f0300a2;
		public static final int my_task_item_for_game = 0x7f0300a3;
		public static final int my_task_layout = 0x7f0300a4;
		public static final int navigate_virepager_content = 0x7f0300a5;
		public static final int new_game_hall_view = 0x7f0300a6;
		public static final int new_game_title = 0x7f0300a7;
		public static final int new_status_item = 0x7f0300a8;
		public static final int notification_view = 0x7f0300a9;
		public static final int one_login_failed_layout = 0x7f0300aa;
		public static final int other_title = 0x7f0300ab;
		public static final int photo_choose_activity = 0x7f0300ac;
		public static final int popupwindow_community = 0x7f0300ad;
		public static final int popupwindow_community_detail = 0x7f0300ae;
		public static final int popupwindow_save = 0x7f0300af;
		public static final int progress = 0x7f0300b0;
		public static final int pull_to_refresh_header_horizontal = 0x7f0300b1;
		public static final int pull_to_refresh_header_vertical = 0x7f0300b2;
		public static final int ranking_item_for_game = 0x7f0300b3;
		public static final int receive_webview_layout = 0x7f0300b4;
		public static final int recharge_immediately = 0x7f0300b5;
		public static final int recharge_layout = 0x7f0300b6;
		public static final int recharge_log = 0x7f0300b7;
		public static final int recharge_log_list_content = 0x7f0300b8;
		public static final int recharge_pay_layout = 0x7f0300b9;
		public static final int recommend_head_layout = 0x7f0300ba;
		public static final int recommend_item_layout = 0x7f0300bb;
		public static final int recommend_layout = 0x7f0300bc;
		public static final int recommend_scroll_item_layout = 0x7f0300bd;
		public static final int register_layout = 0x7f0300be;
		public static final int search_game_layout = 0x7f0300bf;
		public static final int search_result_item = 0x7f0300c0;
		public static final int search_result_layout = 0x7f0300c1;
		public static final int send_invitation_adapter = 0x7f0300c2;
		public static final int send_invitation_layout = 0x7f0300c3;
		public static final int show_images_activity = 0x7f0300c4;
		public static final int slidingmenumain = 0x7f0300c5;
		public static final int store_choice_child_content = 0x7f0300c6;
		public static final int store_choice_content = 0x7f0300c7;
		public static final int stores_list_activity = 0x7f0300c8;
		public static final int stores_list_adapter = 0x7f0300c9;
		public static final int tab_activity_cateory = 0x7f0300ca;
		public static final int tab_activity_hall = 0x7f0300cb;
		public static final int tab_activity_my = 0x7f0300cc;
		public static final int tab_indicator = 0x7f0300cd;
		public static final int tab_recharge = 0x7f0300ce;
		public static final int tabhost_custom = 0x7f0300cf;
		public static final int task_detail_item = 0x7f0300d0;
		public static final int title_community = 0x7f0300d1;
		public static final int title_personal_homepage = 0x7f0300d2;
		public static final int toast_layout = 0x7f0300d3;
		public static final int umeng_fb_activity_contact = 0x7f0300d4;
		public static final int umeng_fb_activity_conversation = 0x7f0300d5;
		public static final int umeng_fb_list_header = 0x7f0300d6;
		public static final int umeng_fb_list_item = 0x7f0300d7;
		public static final int un_login_personal_layout = 0x7f0300d8;
		public static final int up_load_user_photo_layout = 0x7f0300d9;
		public static final int up_load_user_photo_list_layout = 0x7f0300da;
		public static final int user_exchange_activity_layout = 0x7f0300db;
		public static final int user_info_layout = 0x7f0300dc;
		public static final int user_score_list_adapter = 0x7f0300dd;
		public static final int userinfo_layout = 0x7f0300de;
		public static final int view_camera = 0x7f0300df;
		public static final int view_comment_edit = 0x7f0300e0;
		public static final int view_photopreview = 0x7f0300e1;
		public static final int viewpage_layout = 0x7f0300e2;
		public static final int viewpaper_indicator = 0x7f0300e3;

	}

	public static final class string {

		public static final int action_settings = 0x7f070017;
		public static final int app_name = 0x7f070003;
		public static final int hello_world = 0x7f070018;
		public static final int title_activity_show_images = 0x7f070059;
		public static final int network_error = 0x7f070019;
		public static final int data_null = 0x7f07005a;
		public static final int no_more = 0x7f07005c;
		public static final int login_info = 0x7f070058;
		public static final int json_parse_error = 0x7f07005b;
		public static final int nodata = 0x7f07001a;
		public static final int forget_pass = 0x7f07001b;
		public static final int right_sign = 0x7f07001c;
		public static final int right_sign_des = 0x7f07001d;
		public static final int right_offline_sign = 0x7f07001e;
		public static final int right_offline_sign_des = 0x7f07001f;
		public static final int right_sign_explain = 0x7f070020;
		public static final int right_sign_explain_des = 0x7f070021;
		public static final int level_key = 0x7f070022;
		public static final int sex_key = 0x7f070023;
		public static final int status_key = 0x7f070024;
		public static final int coin_key = 0x7f070025;
		public static final int points_key = 0x7f070026;
		public static final int regtime_key = 0x7f070027;
		public static final int lastlogin_key = 0x7f070028;
		public static final int my_gift_detail = 0x7f070029;
		public static final int my_task_detail = 0x7f07002a;
		public static final int my_gift_detail_error = 0x7f07002b;
		public static final int my_task_detail_error = 0x7f07002c;
		public static final int finish_get_service = 0x7f07002f;
		public static final int new_get_service = 0x7f07002e;
		public static final int wxCode = 0x7f07002d;
		public static final int channel_key = 0x7f070015;
		public static final int first_daily_login = 0x7f070031;
		public static final int daily_login = 0x7f070030;
		public static final int reg_and_login = 0x7f070032;
		public static final int forget_password = 0x7f070033;
		public static final int user_argeement = 0x7f070034;
		public static final int user_detail = 0x7f070035;
		public static final int custom_record = 0x7f070036;
		public static final int modify_password = 0x7f070037;
		public static final int settings = 0x7f070038;
		public static final int change_user = 0x7f070041;
		public static final int inviteFriends = 0x7f070039;
		public static final int gift_date = 0x7f07003e;
		public static final int gift_name = 0x7f07003d;
		public static final int finished_tasks = 0x7f07003c;
		public static final int user_photo = 0x7f070042;
		public static final int custom_records = 0x7f07003f;
		public static final int boutique_apps = 0x7f070043;
		public static final int bug = 0x7f070040;
		public static final int no_login = 0x7f07003a;
		public static final int click_login = 0x7f07003b;
		public static final int userinfo_level_key = 0x7f070044;
		public static final int userinfo_sex_key = 0x7f070045;
		public static final int userinfo_education_key = 0x7f070046;
		public static final int userinfo_address_key = 0x7f070047;
		public static final int userinfo_email_key = 0x7f070048;
		public static final int userinfo_qq_key = 0x7f070049;
		public static final int userinfo_interest_key = 0x7f07004a;
		public static final int userinfo_regtime_key = 0x7f07004b;
		public static final int userinfo_birthday = 0x7f07004c;
		public static final int userinfo_name = 0x7f07004d;
		public static final int userinfo_hard_img = 0x7f07004e;
		public static final int recharge_text4 = 0x7f070052;
		public static final int recharge_text3 = 0x7f070051;
		public static final int recharge_text2 = 0x7f070050;
		public static final int recharge_text1 = 0x7f07004f;
		public static final int credicts = 0x7f070053;
		public static final int bug_spiner = 0x7f070054;
		public static final int user_task_photo = 0x7f070055;
		public static final int user_pick_photo = 0x7f070056;
		public static final int user_photo_choise = 0x7f070057;
		public static final int user_select_des = 0x7f07005d;
		public static final int user_sign_in = 0x7f07005e;
		public static final int search_hint = 0x7f07005f;
		public static final int down_btn_des = 0x7f070060;
		public static final int game_search_des = 0x7f070061;
		public static final int gift = 0x7f070063;
		public static final int new_game = 0x7f070062;
		public static final int special = 0x7f070064;
		public static final int must_play = 0x7f070065;
		public static final int left_login = 0x7f070067;
		public static final int log_out = 0x7f070066;
		public static final int user_exchange = 0x7f07006a;
		public static final int user_signature= 0x7f070069;
		public static final int search_friends = 0x7f070068;
		
		public static final int pull_to_refresh_pull_label = 0x7f070004;
		public static final int pull_to_refresh_release_label = 0x7f070005;
		public static final int pull_to_refresh_refreshing_label = 0x7f070006;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070007;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f070008;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070009;
		public static final int title = 0x7f07000a;

		public static final int com_sina_weibo_sdk_login_with_weibo_account = 0x7f070000;
		public static final int com_sina_weibo_sdk_login = 0x7f070001;
		public static final int com_sina_weibo_sdk_logout = 0x7f070002;
		public static final int message_center_my = 0x7f07006d;
		public static final int message_center_comment = 0x7f07006e;
		public static final int message_center_praise = 0x7f07006f;
		public static final int message_center_new = 0x7f070070;
		public static final int message_center_system = 0x7f070071;
		
		public static final int cancel = 0x7f07000c;
		public static final int confirm = 0x7f07000e;
		public static final int help = 0x7f07000d;
		public static final int from_gallery = 0x7f07000b;
		
		public static final int barcode_msg_fail = 0x7f070012;
		public static final int barcode_tow_dimen_success = 0x7f070013;
		public static final int barcode_one_dimen_success = 0x7f070014;
		public static final int first_page = 0x7f070016;
		
		public static final int main_loding_view = 0x7f07006b;
		public static final int guidance_first_image = 0x7f07006c;
		
		public static final int msg_camera_framework_bug = 0x7f07000f;
		public static final int msg_default_status = 0x7f070010;
		public static final int memo = 0x7f070011;

        //umeng
        /**
         * @description         返回按钮标题
         */
        public static final int umeng_fb_back                             = 0x7f070074;

        /**
         * @description         自定义反馈界面标题
         */
        public static final int umeng_fb_title                            = 0x7f070075;

        /**
         * @description         联系方式界面触发提醒
         */
        public static final int umeng_fb_contact_update_at                = 0x7f070073;

        /**
         * @description         联系方式填写空提醒
         */
        public static final int umeng_fb_contact_info_hint                = 0x7f070072;

        /**
         * @description         联系方式界面标题
         */
        public static final int umeng_fb_contact_title                    = 0x7f070076;

        /**
         * @description         联系方式提示
         */
        public static final int umeng_fb_contact_info                     = 0x7f070077;

        /**
         * @description         回复内容提示
         */
        public static final int umeng_fb_reply_content_hint               = 0x7f070078;

        /**
         * @description         回复发送提示
         */
        public static final int umeng_fb_send                             = 0x7f070079;

        /**
         * @description         默认回复
         */
        public static final int umeng_fb_reply_content_default            = 0x7f07007a;

        /**
         * @description         向你的回复
         */
        public static final int umeng_fb_reply_date_default               = 0x7f07007b;

        public static final int umeng_fb_powered_by                       = 0x7f07007c;

        public static final int umeng_fb_notification_ticker_text         = 0x7f07007d;

        public static final int umeng_fb_notification_content_formatter_single_msg   = 0x7f07007e;

        public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f07007f;
		

	}

	public static final class raw {
		public static final int beep = 0x7f050000;
	}

	public static final class style {

		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int CustomCheckboxTheme = 0x7f080004;
		public static final int fullWindow = 0x7f080023;
		public static final int user_userText = 0x7f080024;
		public static final int popwin_anim_style = 0x7f080040;
		public static final int yellow_12 = 0x7f080018;

		public static final int com_sina_weibo_sdk_loginview_default_style = 0x7f080002;
		public static final int com_sina_weibo_sdk_loginview_silver_style = 0x7f080003;
		public static final int MyRatingBar = 0x7f080033;

		public static final int AnimBottom = 0x7f08005f;
		public static final int AnimationFade = 0x7f08003f;
		public static final int BLUE16 = 0x7f08005d;
		public static final int BLUE16_bold = 0x7f08005c;
		public static final int CustomCirclePageIndicator = 0x7f080029;
		public static final int CustomTabPageIndicator_Text = 0x7f080027;
		public static final int Dialog = 0x7f080036;
		public static final int DialogText = 0x7f080037;
		public static final int DialogText_Title = 0x7f080038;
		public static final int ListTopNavText = 0x7f080030;
		public static final int List_Item_More = 0x7f08000a;
		public static final int List_Item_More_text = 0x7f08000b;
		public static final int LoginFormContainer = 0x7f080062;
		public static final int MyRatingBarSecond = 0x7f080034;
		public static final int MyRatingScoreBar = 0x7f080035;
		public static final int RuleContentText = 0x7f08002e;
		public static final int RuleScoreText = 0x7f08002f;
		public static final int TaskStatusText = 0x7f080032;
		public static final int TextAppearance_TabPageIndicator = 0x7f080069;
		public static final int Theme_PageIndicatorDefaults = 0x7f080066;
		public static final int Theme_PageIndicatorStyled = 0x7f080025;
		public static final int TitleText = 0x7f08005e;
		public static final int TitleTheme = 0x7f080022;
		public static final int Translucent_NoTitle = 0x7f08000e;
		public static final int UserInfoKeyText = 0x7f08002b;
		public static final int UserInfoValueText = 0x7f08002d;
		public static final int UserSettingText = 0x7f080031;
		public static final int UserStatusLayoutText = 0x7f08002a;
		public static final int WHITE10 = 0x7f08005a;
		public static final int WHITE12_85 = 0x7f080020;
		public static final int WHITE15 = 0x7f080021;
		public static final int WHITE16_bold = 0x7f08005b;
		public static final int Widget = 0x7f080067;
		public static final int Widget_CpTabPageIndicator = 0x7f080026;
		public static final int Widget_IconPageIndicator = 0x7f080028;
		public static final int Widget_TabPageIndicator = 0x7f080068;
		public static final int XWindowTitle = 0x7f08003e;
		public static final int activityAnimation = 0x7f080064;
		public static final int black12_60 = 0x7f08004f;
		public static final int black12_80 = 0x7f08001b;
		public static final int black14_60 = 0x7f08004e;
		public static final int black14_85 = 0x7f08004d;
		public static final int black14_bold = 0x7f08004c;
		public static final int black15 = 0x7f08004b;
		public static final int black16_00_bold = 0x7f080048;
		public static final int black16_85 = 0x7f080049;
		public static final int black16_95 = 0x7f08004a;
		public static final int black17 = 0x7f080046;
		public static final int black18_85 = 0x7f080047;
		public static final int black22 = 0x7f08001a;
		public static final int black24 = 0x7f080045;
		public static final int black30_bold = 0x7f080050;
		public static final int blue14_85 = 0x7f080054;
		public static final int blue16 = 0x7f08001e;
		public static final int common_title_IV_left = 0x7f080005;
		public static final int common_title_TV_center = 0x7f080006;
		public static final int common_title_TV_right = 0x7f080007;
		public static final int dialog = 0x7f080042;
		public static final int dialog2 = 0x7f080043;
		public static final int dialog_activity = 0x7f080060;
		public static final int gray16 = 0x7f08001f;
		public static final int green_12 = 0x7f080010;
		public static final int green_14 = 0x7f08000f;
		public static final int hese_12 = 0x7f080011;
		public static final int hese_14 = 0x7f080012;
		public static final int hese_15 = 0x7f080013;
		public static final int hese_16 = 0x7f080014;
		public static final int hese_18 = 0x7f080015;
		public static final int line_style = 0x7f080008;
		public static final int login_register_button_text = 0x7f080039;
		public static final int login_register_editText_text = 0x7f08003b;
		public static final int login_register_editText_textview = 0x7f08003a;
		public static final int main_act_theme = 0x7f08000d;
		public static final int myActivityAnim = 0x7f080063;
		public static final int notitle = 0x7f08000c;
		public static final int popupAnimation = 0x7f080061;
		public static final int processDialog = 0x7f080009;
		public static final int red16_bold = 0x7f080053;
		public static final int red18 = 0x7f08001c;
		public static final int red18_bold = 0x7f080051;
		public static final int red20 = 0x7f08001d;
		public static final int red20_bold = 0x7f080052;
		public static final int rightText = 0x7f08002c;
		public static final int right_default_selector = 0x7f08003d;
		public static final int right_draw_selector = 0x7f08003c;
		public static final int text_flag_01 = 0x7f080065;
		public static final int theme_dialog_alert = 0x7f080041;
		public static final int viewpaperindicator_txt_style = 0x7f080044;
		public static final int xiala14 = 0x7f080019;
		public static final int yellow14_bold = 0x7f080055;
		public static final int yellow16_bold = 0x7f080056;
		public static final int yellow22_bold = 0x7f080057;
		public static final int yellow26_bold = 0x7f080058;
		public static final int yellow30_bold = 0x7f080059;
		public static final int yellow_14 = 0x7f080017;
		public static final int yellow_15 = 0x7f080016;
	}

}
