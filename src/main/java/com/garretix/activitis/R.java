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


    public static final class anim {
        public static final int activity_alpha_action_in = 2130968576;
        public static final int activity_left_out = 2130968577;
        public static final int activity_right_in = 2130968578;
        public static final int activity_right_out = 2130968579;
        public static final int cycle_7 = 2130968580;
        public static final int download_process = 2130968581;
        public static final int fade = 2130968582;
        public static final int hold = 2130968583;
        public static final int loading = 2130968584;
        public static final int lottry_index = 2130968585;
        public static final int menupopup_end = 2130968586;
        public static final int menupopup_start = 2130968587;
        public static final int pb_default = 2130968588;
        public static final int popup_loading = 2130968589;
        public static final int progress_round = 2130968590;
        public static final int push_bottom_in = 2130968591;
        public static final int push_bottom_out = 2130968592;
        public static final int push_in = 2130968593;
        public static final int push_out = 2130968594;
        public static final int push_up_in = 2130968595;
        public static final int push_up_out = 2130968596;
        public static final int shake = 2130968597;
        public static final int slide_in_from_bottom = 2130968598;
        public static final int slide_in_from_top = 2130968599;
        public static final int slide_out_to_bottom = 2130968600;
        public static final int slide_out_to_top = 2130968601;
        public static final int translate_down = 2130968602;
        public static final int translate_down_current = 2130968603;
        public static final int translate_up = 2130968604;
        public static final int translate_up_current = 2130968605;
    }

    public static final class attr {
        public static final int behindOffset = 2130771971;
        public static final int behindScrollScale = 2130771973;
        public static final int behindWidth = 2130771972;
        public static final int centerValue = 2130772003;
        public static final int centered = 2130772036;
        public static final int clipPadding = 2130772047;
        public static final int count = 2130772005;
        public static final int fadeDegree = 2130771979;
        public static final int fadeDelay = 2130772059;
        public static final int fadeEnabled = 2130771978;
        public static final int fadeLength = 2130772060;
        public static final int fades = 2130772058;
        public static final int fillColor = 2130772040;
        public static final int footerColor = 2130772048;
        public static final int footerIndicatorHeight = 2130772051;
        public static final int footerIndicatorStyle = 2130772050;
        public static final int footerIndicatorUnderlinePadding = 2130772052;
        public static final int footerLineHeight = 2130772049;
        public static final int footerPadding = 2130772053;
        public static final int gapWidth = 2130772046;
        public static final int leftImageSrc = 2130772002;
        public static final int linePosition = 2130772054;
        public static final int lineWidth = 2130772045;
        public static final int max = 2130772016;
        public static final int mode = 2130771968;
        public static final int pageColor = 2130772041;
        public static final int point_normal_color = 2130772009;
        public static final int point_radius = 2130772010;
        public static final int point_seleted_color = 2130772008;
        public static final int point_size = 2130772007;
        public static final int pstsDividerColor = 2130772021;
        public static final int pstsDividerPadding = 2130772024;
        public static final int pstsIndicatorColor = 2130772019;
        public static final int pstsIndicatorHeight = 2130772022;
        public static final int pstsScrollOffset = 2130772026;
        public static final int pstsShouldExpand = 2130772028;
        public static final int pstsTabBackground = 2130772027;
        public static final int pstsTabPaddingLeftRight = 2130772025;
        public static final int pstsTextAllCaps = 2130772029;
        public static final int pstsUnderlineColor = 2130772020;
        public static final int pstsUnderlineHeight = 2130772023;
        public static final int ptrAdapterViewBackground = 2130771998;
        public static final int ptrAnimationStyle = 2130771994;
        public static final int ptrDrawable = 2130771988;
        public static final int ptrDrawableBottom = 2130772000;
        public static final int ptrDrawableEnd = 2130771990;
        public static final int ptrDrawableStart = 2130771989;
        public static final int ptrDrawableTop = 2130771999;
        public static final int ptrHeaderBackground = 2130771983;
        public static final int ptrHeaderSubTextColor = 2130771985;
        public static final int ptrHeaderTextAppearance = 2130771992;
        public static final int ptrHeaderTextColor = 2130771984;
        public static final int ptrListViewExtrasEnabled = 2130771996;
        public static final int ptrMode = 2130771986;
        public static final int ptrOverScroll = 2130771991;
        public static final int ptrRefreshableViewBackground = 2130771982;
        public static final int ptrRotateDrawableWhilePulling = 2130771997;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130771995;
        public static final int ptrShowIndicator = 2130771987;
        public static final int ptrSubHeaderTextAppearance = 2130771993;
        public static final int radius = 2130772042;
        public static final int rightImageSrc = 2130772001;
        public static final int rightValue = 2130772004;
        public static final int roundColor = 2130772011;
        public static final int roundProgressColor = 2130772012;
        public static final int roundWidth = 2130772013;
        public static final int selectedBold = 2130772055;
        public static final int selectedColor = 2130772037;
        public static final int selectorDrawable = 2130771981;
        public static final int selectorEnabled = 2130771980;
        public static final int shadowDrawable = 2130771976;
        public static final int shadowWidth = 2130771977;
        public static final int snap = 2130772043;
        public static final int space = 2130772006;
        public static final int strokeColor = 2130772044;
        public static final int strokeWidth = 2130772038;
        public static final int style = 2130772018;
        public static final int textColor = 2130772014;
        public static final int textIsDisplayable = 2130772017;
        public static final int textSize = 2130772015;
        public static final int titlePadding = 2130772056;
        public static final int topPadding = 2130772057;
        public static final int touchModeAbove = 2130771974;
        public static final int touchModeBehind = 2130771975;
        public static final int unselectedColor = 2130772039;
        public static final int viewAbove = 2130771969;
        public static final int viewBehind = 2130771970;
        public static final int vpiCirclePageIndicatorStyle = 2130772030;
        public static final int vpiIconPageIndicatorStyle = 2130772031;
        public static final int vpiLinePageIndicatorStyle = 2130772032;
        public static final int vpiTabPageIndicatorStyle = 2130772034;
        public static final int vpiTitlePageIndicatorStyle = 2130772033;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772035;
    }

    public static final class bool {
        public static final int default_circle_indicator_centered = 2131427328;
        public static final int default_circle_indicator_snap = 2131427329;
        public static final int default_line_indicator_centered = 2131427330;
        public static final int default_title_indicator_selected_bold = 2131427331;
        public static final int default_underline_indicator_fades = 2131427332;
    }

    public static final class color {
        public static final int BLACK = 2131296312;
        public static final int WHITE = 2131296301;
        public static final int WHITED = 2131296303;
        public static final int WHITED_OLD = 2131296287;
        public static final int YELLOW = 2131296307;
        public static final int YELLOWA = 2131296304;
        public static final int YELLOWB = 2131296305;
        public static final int about_color = 2131296326;
        public static final int attention_friends = 2131296360;
        public static final int auto_refresh_listview_text_color_selector = 2131296381;
        public static final int background_tab_pressed = 2131296288;
        public static final int bg = 2131296258;
        public static final int bg_color = 2131296260;
        public static final int bg_color_detail_btn = 2131296291;
        public static final int bg_color_invitation_bg = 2131296290;
        public static final int bg_color_market = 2131296289;
        public static final int bg_notice_color = 2131296359;
        public static final int bg_translucence = 2131296292;
        public static final int bottom_text = 2131296338;
        public static final int btn_blue = 2131296341;
        public static final int btn_gray = 2131296342;
        public static final int btn_green = 2131296340;
        public static final int btn_yellow = 2131296339;
        public static final int bule_bg = 2131296333;
        public static final int button_bule = 2131296337;
        public static final int button_gray_color = 2131296293;
        public static final int color_green = 2131296317;
        public static final int color_org = 2131296321;
        public static final int color_red = 2131296318;
        public static final int com_sina_weibo_sdk_blue = 2131296256;
        public static final int com_sina_weibo_sdk_loginview_text_color = 2131296257;
        public static final int consume_score = 2131296355;
        public static final int content_color = 2131296319;
        public static final int contents_text = 2131296261;
        public static final int default_circle_indicator_fill_color = 2131296372;
        public static final int default_circle_indicator_page_color = 2131296373;
        public static final int default_circle_indicator_stroke_color = 2131296374;
        public static final int default_line_indicator_selected_color = 2131296375;
        public static final int default_line_indicator_unselected_color = 2131296376;
        public static final int default_title_indicator_footer_color = 2131296377;
        public static final int default_title_indicator_selected_color = 2131296378;
        public static final int default_title_indicator_text_color = 2131296379;
        public static final int default_underline_indicator_selected_color = 2131296380;
        public static final int encode_view = 2131296262;
        public static final int five_transparent = 2131296324;
        public static final int game_itme_color = 2131296279;
        public static final int game_search_color = 2131296277;
        public static final int game_search_hint_color = 2131296278;
        public static final int get_score = 2131296354;
        public static final int gray = 2131296322;
        public static final int green_color = 2131296283;
        public static final int grid_recommend_color = 2131296295;
        public static final int head_color = 2131296259;
        public static final int header = 2131296311;
        public static final int help = 2131296269;
        public static final int home_page_second_text_color = 2131296329;
        public static final int home_page_second_title_bg = 2131296328;
        public static final int homepage_btn_color = 2131296361;
        public static final int important_black = 2131296353;
        public static final int invite = 2131296275;
        public static final int itembg_color = 2131296276;
        public static final int left_itme_bg = 2131296282;
        public static final int light_red = 2131296356;
        public static final int list_divider = 2131296274;
        public static final int little_text_color = 2131296336;
        public static final int main_bottom_color = 2131296280;
        public static final int market_lv_divider = 2131296350;
        public static final int market_lv_left_bg = 2131296348;
        public static final int market_lv_left_green = 2131296347;
        public static final int market_lv_left_text = 2131296349;
        public static final int my_task_text_color = 2131296325;
        public static final int orange = 2131296320;
        public static final int orange_color = 2131296284;
        public static final int possible_result_points = 2131296263;
        public static final int press_color = 2131296315;
        public static final int problem_gray = 2131296352;
        public static final int red = 2131296310;
        public static final int register_btn = 2131296351;
        public static final int result_minor_text = 2131296264;
        public static final int result_points = 2131296265;
        public static final int result_text = 2131296266;
        public static final int result_view = 2131296267;
        public static final int right_sign_bg = 2131296285;
        public static final int right_sign_textcolor = 2131296286;
        public static final int search_bg = 2131296343;
        public static final int search_bg_stroke = 2131296344;
        public static final int search_shadow = 2131296346;
        public static final int search_text = 2131296345;
        public static final int second_title = 2131296334;
        public static final int second_title_bj = 2131296357;
        public static final int second_title_bottom_color = 2131296358;
        public static final int status_text = 2131296268;
        public static final int switch_line = 2131296302;
        public static final int tabDark = 2131296297;
        public static final int tabMedium = 2131296296;
        public static final int tabTransparent = 2131296298;
        public static final int tabhuiA = 2131296308;
        public static final int tabhuiB = 2131296309;
        public static final int titleBgColor = 2131296299;
        public static final int titleColor = 2131296327;
        public static final int titleFgColor = 2131296281;
        public static final int title_blue = 2131296332;
        public static final int title_color = 2131296323;
        public static final int title_red_press = 2131296316;
        public static final int title_yellow = 2131296330;
        public static final int title_yellow_btn_bg = 2131296331;
        public static final int touming = 2131296300;
        public static final int transparency = 2131296273;
        public static final int transparent = 2131296270;
        public static final int umeng_fb_color_btn_normal = 2131296363;
        public static final int umeng_fb_color_btn_pressed = 2131296362;
        public static final int view_cover_color = 2131296294;
        public static final int viewfinder_laser = 2131296271;
        public static final int viewfinder_mask = 2131296272;
        public static final int vpi__background_holo_dark = 2131296364;
        public static final int vpi__background_holo_light = 2131296365;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131296368;
        public static final int vpi__bright_foreground_disabled_holo_light = 2131296369;
        public static final int vpi__bright_foreground_holo_dark = 2131296366;
        public static final int vpi__bright_foreground_holo_light = 2131296367;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131296370;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131296371;
        public static final int vpi__dark_theme = 2131296382;
        public static final int vpi__light_theme = 2131296383;
        public static final int xiangkuangBG = 2131296306;
        public static final int xiaomao = 2131296335;
        public static final int yellow_title_none = 2131296313;
        public static final int yellow_title_press = 2131296314;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
        public static final int albumitem_content_height = 2131099658;
        public static final int albumitem_height = 2131099657;
        public static final int albumitem_image_height = 2131099659;
        public static final int checkbox_height = 2131099660;
        public static final int collection_photo_toolbar_height = 2131099666;
        public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 2131099656;
        public static final int com_sina_weibo_sdk_loginview_padding = 2131099651;
        public static final int com_sina_weibo_sdk_loginview_padding_bottom = 2131099655;
        public static final int com_sina_weibo_sdk_loginview_padding_left = 2131099652;
        public static final int com_sina_weibo_sdk_loginview_padding_right = 2131099653;
        public static final int com_sina_weibo_sdk_loginview_padding_top = 2131099654;
        public static final int com_sina_weibo_sdk_loginview_text_size = 2131099650;
        public static final int corner_radius = 2131099705;
        public static final int default_circle_indicator_radius = 2131099712;
        public static final int default_circle_indicator_stroke_width = 2131099713;
        public static final int default_line_indicator_gap_width = 2131099715;
        public static final int default_line_indicator_line_width = 2131099714;
        public static final int default_line_indicator_stroke_width = 2131099716;
        public static final int default_title_indicator_clip_padding = 2131099717;
        public static final int default_title_indicator_footer_indicator_height = 2131099719;
        public static final int default_title_indicator_footer_indicator_underline_padding = 2131099720;
        public static final int default_title_indicator_footer_line_height = 2131099718;
        public static final int default_title_indicator_footer_padding = 2131099721;
        public static final int default_title_indicator_text_size = 2131099722;
        public static final int default_title_indicator_title_padding = 2131099723;
        public static final int default_title_indicator_top_padding = 2131099724;
        public static final int distance_large = 2131099692;
        public static final int distance_larger = 2131099693;
        public static final int distance_little = 2131099687;
        public static final int distance_little_large = 2131099691;
        public static final int distance_micro = 2131099688;
        public static final int distance_more = 2131099694;
        public static final int distance_normal = 2131099690;
        public static final int distance_small = 2131099689;
        public static final int dp_large = 2131099683;
        public static final int dp_larger = 2131099684;
        public static final int dp_least = 2131099676;
        public static final int dp_medium = 2131099681;
        public static final int dp_mediumer = 2131099682;
        public static final int dp_normal = 2131099680;
        public static final int dp_normal1 = 2131099679;
        public static final int dp_small = 2131099677;
        public static final int dp_small1 = 2131099678;
        public static final int dp_xlarge = 2131099685;
        public static final int dp_xxlarge = 2131099686;
        public static final int gallery_content_img_width = 2131099704;
        public static final int half_padding = 2131099673;
        public static final int header_footer_left_right_padding = 2131099670;
        public static final int header_footer_top_bottom_padding = 2131099671;
        public static final int indicator_corner_radius = 2131099668;
        public static final int indicator_internal_padding = 2131099669;
        public static final int indicator_right_padding = 2131099667;
        public static final int layout_title_content_heigh = 2131099662;
        public static final int layout_title_heigh = 2131099661;
        public static final int layout_title_mini_textsize = 2131099663;
        public static final int refresh_text = 2131099674;
        public static final int slidingmenu_offset = 2131099675;
        public static final int sp_large = 2131099702;
        public static final int sp_least = 2131099695;
        public static final int sp_little = 2131099696;
        public static final int sp_medium = 2131099700;
        public static final int sp_mediumer = 2131099701;
        public static final int sp_micro = 2131099697;
        public static final int sp_normal = 2131099699;
        public static final int sp_small = 2131099698;
        public static final int sp_xlarge = 2131099703;
        public static final int standard_padding = 2131099672;
        public static final int sticky_item_horizontalSpacing = 2131099664;
        public static final int sticky_item_verticalSpacing = 2131099665;
        public static final int tab_space = 2131099707;
        public static final int tab_space_bottom_line = 2131099709;
        public static final int tab_space_plus1 = 2131099708;
        public static final int tab_space_top = 2131099706;
        public static final int tab_space_unselected_top = 2131099710;
        public static final int title_height = 2131099711;
    }
}
