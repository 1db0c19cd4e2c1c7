package com.zalrezo.syterex;

public final class R {
	public static final class anim {
		public static final int alpha_animation = 2130771978;

		public static final int downing_animation = 2130771994;

		public static final int image_alpha = 2130771995;
		public static final int in_from_left = 2130771996;
		public static final int in_from_right = 2130771997;
		public static final int myplayinggame_d = 2130771998;
		public static final int myplayinggame_d2 = 2130771999;
		public static final int myplayinggame_two_d = 2130772000;
		public static final int myplayinggame_two_u = 2130772001;
		public static final int myplayinggame_u = 2130772002;
		public static final int myplayinggame_u2 = 2130772003;
		public static final int out_from_left = 2130772004;
		public static final int out_from_right = 2130772005;
		public static final int pophidden_anim = 2130772006;
		public static final int popshow_anim = 2130772007;
		public static final int red_start = 2130772009;
		public static final int scale_animation = 2130772010;
		public static final int script_run_anim_d = 2130772011;
		public static final int script_run_anim_u = 2130772012;
		public static final int sweep_code_start = 2130772023;
	}

	public static final class array {
		public static final int coc_auto_search_item = 2130903040;
		public static final int coc_simulation_set_item = 2130903041;
		public static final int coc_simulation_set_medicine_item = 2130903042;
		public static final int coc_simulation_set_owner_item = 2130903043;
		public static final int red_tips_arr = 2130903044;


	}


	public static final class attr {
		public static final int playfx = 2130968805;
		public static final int listviewId = 2130968788;

		public static final int lineSpacing = 2130968776;

		public static final int tagSpacing = 2130968878;

		public static final int btnCheckedColor = 2130968629;

		public static final int btnUnCheckedColor = 2130968630;

		public static final int innerBroderWidth = 2130968743;
		public static final int innerCheckedBroderColor = 2130968744;
		public static final int innerPadding = 2130968745;

		public static final int innerUnCheckedBroderColor = 2130968746;
		public static final int lineCheckedColor = 2130968774;


		public static final int lineHeight = 2130968775;

		public static final int lineUnCheckedColor = 2130968777;


		public static final int rd_backgroundAnimDuration = 2130968817;

		public static final int rd_backgroundColor = 2130968818;

		public static final int rd_bottomLeftCornerRadius = 2130968819;

		public static final int rd_bottomPadding = 2130968820;

		public static final int rd_bottomRightCornerRadius = 2130968821;

		public static final int rd_cornerRadius = 2130968822;

		public static final int rd_delayClick = 2130968823;
		public static final int rd_enable = 2130968824;
		public static final int rd_inInterpolator = 2130968825;
		public static final int rd_leftPadding = 2130968826;
		public static final int rd_maskType = 2130968827;

		public static final int rd_maxRippleRadius = 2130968828;
		public static final int rd_outInterpolator = 2130968829;
		public static final int rd_padding = 2130968830;
		public static final int rd_rightPadding = 2130968831;
		public static final int rd_rippleAnimDuration = 2130968832;
		public static final int rd_rippleColor = 2130968833;
		public static final int rd_rippleType = 2130968834;
		public static final int rd_topLeftCornerRadius = 2130968835;
		public static final int rd_topPadding = 2130968836;
		public static final int rd_topRightCornerRadius = 2130968837;

		public static final int rv_alpha = 2130968842;
		public static final int rv_centered = 2130968843;
		public static final int rv_color = 2130968844;
		public static final int rv_framerate = 2130968845;
		public static final int rv_rippleDuration = 2130968846;
		public static final int rv_ripplePadding = 2130968847;
		public static final int rv_type = 2130968848;
		public static final int rv_zoom = 2130968849;
		public static final int rv_zoomDuration = 2130968850;
		public static final int rv_zoomScale = 2130968851;
	}


	public static final class bool {
		public static final int is_start_tempr = 2131034120;
	}

	public static final class color {
		public static final int ab_color = 2131099648;

		public static final int act_login_dologin_color = 2131099665;
		public static final int actionbar_default = 2131099666;
		public static final int actionbar_spinner_item = 2131099667;


		public static final int actionbar_spinner_item_pressed = 2131099668;

		public static final int activity_guide_background = 2131099669;

		public static final int activity_mainui_bottom_color = 2131099670;


		public static final int activity_slidingmenu_exit_bottom_color = 2131099671;

		public static final int activity_splash_hint_color = 2131099672;



		public static final int add_script_selsected = 2131099674;

		public static final int app_detail_desc_bg_color = 2131099675;

		public static final int attention_text_color = 2131099683;

		public static final int attention_text_color1 = 2131099684;

		public static final int back = 2131099685;
		public static final int black_light = 2131099696;
		public static final int bule = 2131099714;


		public static final int coc_level_color_text = 2131099718;
		public static final int coc_lib_color = 2131099719;


		public static final int common_action_bar_background = 2131099724;
		public static final int common_action_bar_background_stacked = 2131099725;
		public static final int common_adapter_view_normal_color = 2131099726;



		public static final int common_adapter_view_pressed_color = 2131099727;


		public static final int common_black = 2131099728;

		public static final int common_blue = 2131099729;
		public static final int common_blue_2 = 2131099730;

		public static final int common_blue_dark = 2131099731;
		public static final int common_blue_dark_2 = 2131099732;
		public static final int common_dark = 2131099733;
		public static final int common_divider_color = 2131099734;
		public static final int common_green = 2131099735;


		public static final int common_item_black_tv = 2131099736;
		public static final int common_item_line = 2131099737;
		public static final int common_item_tv = 2131099738;
		public static final int common_light_bar_normal_color = 2131099739;
		public static final int common_light_green = 2131099740;

		public static final int common_list_item_app_down_num_color = 2131099741;


		public static final int common_list_item_app_size_color = 2131099742;
		public static final int common_list_item_app_type_color = 2131099743;
		public static final int common_list_item_desc_color = 2131099744;
		public static final int common_mask_color = 2131099745;
		public static final int common_orange = 2131099746;
		public static final int common_orange_dark = 2131099747;



		public static final int common_text_color = 2131099748;

		public static final int common_title_little_text_color = 2131099749;
		public static final int common_viewpage_tab_selected_color = 2131099750;

		public static final int common_viewpage_tab_selected_text_color = 2131099751;

		public static final int common_viewpage_tab_unselected_color = 2131099752;
		public static final int common_viewpage_tab_unselected_text_color = 2131099753;


		public static final int common_white = 2131099754;
		public static final int contents_text = 2131099755;
		public static final int delete_bar_background = 2131099758;



		public static final int download_btn_progress_color = 2131099763;

		public static final int download_progress_background_color = 2131099764;


		public static final int download_progress_center_color = 2131099765;

		public static final int download_progress_foreground_color = 2131099766;

		public static final int download_progress_text_color = 2131099767;
		public static final int encode_view = 2131099768;
		public static final int finder_mask = 2131099772;


		public static final int global_activity_background_color = 2131099776;

		public static final int gray = 2131099777;
		public static final int gray_a_54 = 2131099785;
		public static final int gray_a_87 = 2131099786;
		public static final int gray_click = 2131099790;

		public static final int gray_item_background_color = 2131099797;
		public static final int gray_light = 2131099798;
		public static final int grey = 2131099805;

		public static final int header_background = 2131099806;
		public static final int header_btn_background = 2131099807;
		public static final int help_button_view = 2131099808;
		public static final int help_view = 2131099809;
		public static final int holo_green = 2131099814;
		public static final int index_foot_text_selected_color = 2131099815;
		public static final int index_title_color = 2131099816;
		public static final int list_divider = 2131099833;
		public static final int list_view_item_selected = 2131099834;
		public static final int list_view_item_unselect = 2131099835;
		public static final int main_page_navigation_classify = 2131099836;
		public static final int main_page_navigation_classify_pressed = 2131099837;
		public static final int main_page_navigation_computer = 2131099838;
		public static final int main_page_navigation_computer_pressed = 2131099839;
		public static final int main_page_navigation_hot = 2131099840;

		public static final int main_page_navigation_hot_pressed = 2131099841;

		public static final int main_page_navigation_sort = 2131099842;
		public static final int main_page_navigation_sort_pressed = 2131099843;

		public static final int notification_background_color = 2131099856;
		public static final int notification_text_color = 2131099857;
		public static final int opacity = 2131099858;
		public static final int orange = 2131099859;
		public static final int pc_play_next_bg = 2131099860;
		public static final int pc_play_next_select_bg = 2131099861;
		public static final int pkg_manager_installed = 2131099862;
		public static final int pkg_manager_installed_update = 2131099863;
		public static final int pkg_manager_uninstalled = 2131099864;
		public static final int possible_result_points = 2131099865;
		public static final int result_image_border = 2131099877;
		public static final int result_minor_text = 2131099878;
		public static final int result_points = 2131099879;
		public static final int result_text = 2131099880;
		public static final int result_view = 2131099881;
		public static final int rippelColor = 2131099882;
		public static final int ripple_color = 2131099883;
		public static final int rvcolor = 2131099886;
		public static final int rw_blue = 2131099887;
		public static final int rw_green = 2131099888;

		public static final int rw_orange = 2131099889;
		public static final int rw_violet = 2131099890;
		public static final int sbc_header_text = 2131099891;
		public static final int sbc_header_view = 2131099892;
		public static final int sbc_layout_view = 2131099893;
		public static final int sbc_list_item = 2131099894;
		public static final int sbc_page_number_text = 2131099895;
		public static final int sbc_snippet_text = 2131099896;
		public static final int search_border_color = 2131099897;

		public static final int search_key_pop_bg = 2131099898;

		public static final int share_text = 2131099904;

		public static final int share_view = 2131099905;

		public static final int sliding_menu_background = 2131099906;


		public static final int sliding_menu_list_divider = 2131099907;

		public static final int sliding_menu_list_item_background_selected = 2131099908;

		public static final int status_text = 2131099909;

		public static final int status_view = 2131099910;
		public static final int swipe_refresh_color = 2131099911;

		public static final int swipe_refresh_foot_color = 2131099912;

		public static final int tb_munion_item_force = 2131099919;

		public static final int textview_common_dark = 2131099922;

		public static final int textview_dark = 2131099923;
		public static final int title_text = 2131099925;


		public static final int topic_head_pop_bg = 2131099926;
		public static final int transparent = 2131099928;

		public static final int viewfinder_frame = 2131099996;

		public static final int viewfinder_laser = 2131099997;

		public static final int viewfinder_mask = 2131099998;

		public static final int vip_ad_skep = 2131099999;
		public static final int vip_btn_ad_normal = 2131100000;

		public static final int vip_btn_float = 2131100001;

		public static final int vip_btn_normal = 2131100002;

		public static final int vip_btn_press = 2131100003;

		public static final int white = 2131100004;
		public static final int white_item_background_color = 2131100005;

		public static final int yellow = 2131100006;
		public static final int youdao_title_bg = 2131100010;
	}


	public static final class dimen {
		public static final int activity_horizontal_margin = 2131165251;
		public static final int activity_vertical_margin = 2131165252;

		public static final int bg_float_height = 2131165253;

		public static final int bg_float_width = 2131165254;

		public static final int dialog_bottom_layout_height = 2131165255;

		public static final int dialog_top_layout_height = 2131165256;

		public static final int index_ico_item_width = 2131165336;

		public static final int list_view_dividerHeight = 2131165345;

		public static final int list_view_item_left = 2131165346;

		public static final int list_view_item_right = 2131165347;

		public static final int pop_bg_p = 2131165358;

		public static final int pop_c_m_b = 2131165359;

		public static final int pop_content_height = 2131165360;

		public static final int pop_content_width = 2131165361;

		public static final int root_bg_color = 2131165362;

		public static final int root_btm_blue_height = 2131165363;

		public static final int root_btm_logo_text_mb = 2131165364;

		public static final int root_btm_text_mt = 2131165365;

		public static final int root_btm_web_mt = 2131165366;

		public static final int root_close_float_mt = 2131165367;

		public static final int root_other_way_mt = 2131165368;

		public static final int rw_detail_nav_ml = 2131165369;

		public static final int rw_detail_nav_mr = 2131165370;

		public static final int rw_list_open_img_height = 2131165371;

		public static final int rw_list_open_img_pl = 2131165372;

		public static final int rw_list_open_img_pt = 2131165373;

		public static final int rw_list_open_img_pt_sy = 2131165374;

		public static final int rw_list_open_img_width = 2131165375;

		public static final int rw_same_card_name_fontsize = 2131165376;

		public static final int rw_same_img_height = 2131165377;

		public static final int rw_same_img_width = 2131165378;

		public static final int rw_school_btm_img_height = 2131165379;

		public static final int rw_school_btm_img_width = 2131165380;

		public static final int rw_school_top_img_height = 2131165381;

		public static final int rw_school_top_img_width = 2131165382;

		public static final int script_info_padding_16 = 2131165383;

		public static final int script_info_padding_4 = 2131165384;

		public static final int script_info_padding_8 = 2131165385;

		public static final int text_size = 2131165388;

		public static final int textSize_normal = 2131165387;

		public static final int title_left_img_padding = 2131165389;

		public static final int title_text_size = 2131165390;





		public static final int vip_ad_height = 2131165396;


		public static final int vip_ad_width = 2131165397;
	}

	public static final class drawable {
		public static final int addcon_btn = 2131230790;
		public static final int addcon_btn_orange = 2131230791;
		public static final int addcon_btn_orange_hover = 2131230792;

		public static final int added_re_icon = 2131230793;
		public static final int author_list_empty = 2131230802;
		public static final int bg_bt_line = 2131230830;




		public static final int bg_no_attention = 2131230904;

		public static final int bg_none_net_sdk = 2131230906;
		public static final int bg_tool_no = 2131230924;
		public static final int bg_white_line = 2131230933;
		public static final int btn_add__sdk_click = 2131230942;
		public static final int btn_add_sdk = 2131230947;
		public static final int btn_add_sdk_file = 2131230948;
		public static final int dialog_bg = 2131231020;
		public static final int float_icon_warn = 2131231039;
		public static final int fw_close_icon = 2131231048;
		public static final int fw_icon_float_pc = 2131231051;
		public static final int fw_icon_float_phone = 2131231052;
		public static final int fw_icon_float_phone_android = 2131231053;
		public static final int fw_icon_float_phone_apple = 2131231054;
		public static final int game_image_default = 2131231062;
		public static final int ic_launcher = 2131231095;


		public static final int ic_notification = 2131231097;

		public static final int icon_float_close = 2131231149;
		public static final int is_not_author = 2131231271;
		public static final int message_item_icon = 2131231294;


		public static final int pay_success = 2131231300;
		public static final int pop_42_loading = 2131231301;
		public static final int pop_bg_newcard_index = 2131231302;
		public static final int pop_btn_loading = 2131231303;
		public static final int pop_faq_icon_c_hide = 2131231304;
		public static final int pop_faq_icon_c_open = 2131231305;
		public static final int pop_faq_title_icon_left = 2131231306;
		public static final int pop_feedback_icon = 2131231307;


		public static final int pop_float_fw_logo = 2131231308;
		public static final int pop_float_fw_logo_left = 2131231309;
		public static final int pop_float_fw_logo_right = 2131231310;
		public static final int pop_float_fw_logo_start = 2131231311;
		public static final int pop_float_game_img = 2131231312;
		public static final int pop_float_stop_icon = 2131231313;
		public static final int pop_float_stop_icon_half_left = 2131231314;
		public static final int pop_float_stop_icon_half_right = 2131231315;
		public static final int pop_float_stop_opacity_icon = 2131231316;
		public static final int pop_float_stop_opacity_icon_half_left = 2131231317;
		public static final int pop_float_stop_opacity_icon_half_right = 2131231318;


		public static final int pop_icon_free = 2131231319;
		public static final int pop_icon_hot = 2131231320;
		public static final int pop_icon_star = 2131231321;
		public static final int pop_icon_use = 2131231322;
		public static final int pop_icon_xm = 2131231323;
		public static final int pop_loading_for_btn = 2131231324;
		public static final int pop_newcard_icon = 2131231325;
		public static final int pop_newcard_success_icon = 2131231326;
		public static final int pop_nodata_bg = 2131231327;
		public static final int pop_nodata_index_icon = 2131231328;
		public static final int pop_noservice_icon = 2131231329;
		public static final int pop_return_icon = 2131231330;
		public static final int pop_vip_info_icon_1 = 2131231331;
		public static final int pop_vip_info_icon_2 = 2131231332;
		public static final int pop_vip_info_icon_3 = 2131231333;
		public static final int return_icon = 2131231348;
		public static final int root_return_icon = 2131231351;
		public static final int toolclose = 2131231383;
		public static final int top_mr = 2131231385;
		public static final int vip = 2131231522;
		public static final int vip_ad_webview_closed = 2131231523;
		public static final int vip_game_count = 2131231524;
		public static final int vip_ico_member = 2131231525;
		public static final int zs_f_text_bg = 2131231528;
	}


	public static final class id {
		public static final int afterRelease = 2131296306;
		public static final int back_iv;


		public static final int closeActivity;
		public static final int common_head = 2131296412;
		public static final int common_view_holder = 2131296413;
		public static final int doubleRipple = 2131296450;
		public static final int id_holder = 2131296661;
		public static final int id_info = 2131296662;
		public static final int id_position = 2131296663;

		public static final int iv_anim_loading = 2131296772;
		public static final int loading_view;
		public static final int match_view = 2131296864;
		public static final int no_net_web;
		public static final int none = 2131296875;
		public static final int oval = 2131296881;
		public static final int rectangle = 2131296927;
		public static final int simpleRipple = 2131296997;
		public static final int touch = 2131297043;
		public static final int untilRelease = 2131297337;


		public static final int updateData;
		public static final int vel_error_img = 2131297345;
		public static final int vel_error_tips = 2131297346;

		public static final int vip_pay_help_tv;

		public static final int vip_pay_title_tv;

		public static final int vip_pay_user_name_tv;
		public static final int vip_web;

		public static final int wave = 2131297409;

		// Assigned here rather than inline so these ids are not compile-time constants.
		static {
			back_iv = 2131296341;
			closeActivity = 2131296405;
			loading_view = 2131296856;
			no_net_web = 2131296874;
			updateData = 2131297339;
			vip_pay_help_tv = 2131297400;
			vip_pay_title_tv = 2131297401;
			vip_pay_user_name_tv = 2131297402;
			vip_web = 2131297403;
		}
	}



	public static final class integer {

		public static final int ui_default_height = 2131361805;

		public static final int ui_default_width = 2131361806;

		public static final int ui_textSize_default = 2131361807;

		public static final int ui_textSize_normal = 2131361808;

		public static final int ui_textsize_min = 2131361809;

		public static final int version_code;

		static {
			version_code = 2131361810;
		}
	}

	public static final class layout {
		public static final int ab_vip_pay_head = 2131427344;

		public static final int vip_web_pay;

		public static final int wait_dialog_view = 2131427771;

		static {
			vip_web_pay = 2131427770;
		}
	}

	public static final class raw {
		public static final int finded = 2131623939;
	}

	public static final class string {
		public static final int AuthorId = 2131689472;
		public static final int OnlyId = 2131689473;
		public static final int SpecialId = 2131689474;
		public static final int TopicId = 2131689475;
		public static final int ab_add_attention_title = 2131689476;



		public static final int ab_attention_title = 2131689477;

		public static final int ab_fans_title = 2131689478;
		public static final int ab_released_title = 2131689479;
		public static final int ab_send_twritter_title = 2131689480;
		public static final int ab_wirtter_content_title = 2131689481;

		public static final int accessibility_description = 2131689503;
		public static final int account_pay_title = 2131689504;
		public static final int action_settings = 2131689506;

		public static final int active_user_num = 2131689507;
		public static final int add_accessry_message = 2131689510;
		public static final int add_accessry_toast = 2131689511;
		public static final int add_attention = 2131689513;

		public static final int add_attention_fail = 2131689514;
		public static final int add_attention_name = 2131689515;
		public static final int add_attention_succeed = 2131689516;
		public static final int add_attentioned_toast = 2131689517;

		public static final int add_collect_fail = 2131689519;
		public static final int add_collect_succeed = 2131689520;
		public static final int add_collected_toast = 2131689521;
		public static final int add_my_attention = 2131689522;
		public static final int add_my_attentioned = 2131689523;
		public static final int add_recommon = 2131689524;
		public static final int add_scripte = 2131689527;
		public static final int add_scripted_success = 2131689528;

		public static final int add_up_red_packet = 2131689529;
		public static final int added_recommon = 2131689530;

		public static final int addgzht = 2131689531;

		public static final int afresh_commit = 2131689533;

		public static final int again_login_failure = 2131689534;
		public static final int all_add_collect_succeed_toast = 2131689547;

		public static final int already_close_auto_install = 2131689548;

		public static final int already_pause = 2131689549;

		public static final int amend = 2131689551;

		public static final int amend_failure = 2131689552;

		public static final int amend_success = 2131689553;

		public static final int and_timely_feedback_to_us = 2131689554;
		public static final int anti_detect_game_close = 2131689557;
		public static final int app_aready_down_loading = 2131689559;

		public static final int app_my_name;
		public static final int app_my_name_feed = 2131689563;

		public static final int app_name = 2131689564;
		public static final int app_store_tj = 2131689567;
		public static final int app_verison = 2131689568;
		public static final int aready_save_money = 2131689611;
		public static final int artical = 2131689612;
		public static final int assist_connect_wrong = 2131689613;
		public static final int assistant_lib_activity_feedback_title = 2131689615;
		public static final int assistant_lib_activity_title = 2131689616;
		public static final int attends = 2131689617;
		public static final int attention = 2131689618;
		public static final int attention_huati = 2131689619;
		public static final int attention_num = 2131689620;
		public static final int attention_person = 2131689621;
		public static final int attention_text = 2131689622;
		public static final int attention_tips = 2131689623;
		public static final int attention_topic = 2131689624;

		public static final int author = 2131689625;
		public static final int bdtjz = 2131689631;
		public static final int be_interested_in = 2131689632;
		public static final int binding_phone = 2131689633;
		public static final int binggu_play_finish = 2131689634;

		public static final int box_rec_gamescript_title = 2131689635;

		public static final int btn_continue = 2131689637;
		public static final int btn_down = 2131689639;
		public static final int btn_open = 2131689641;

		public static final int btn_pause = 2131689644;

		public static final int btn_slide_text_left = 2131689647;

		public static final int btn_slide_text_right = 2131689648;
		public static final int cancel = 2131689653;

		public static final int canceling = 2131689655;
		public static final int change_one = 2131689656;
		public static final int check = 2131689657;
		public static final int check_version_checking = 2131689660;
		public static final int check_version_dialog_msg = 2131689661;
		public static final int check_version_dialog_title = 2131689662;
		public static final int check_version_download_end = 2131689663;
		public static final int check_version_download_failure = 2131689664;
		public static final int check_version_download_start = 2131689665;
		public static final int check_version_downloading = 2131689666;
		public static final int check_version_downloading_btn = 2131689667;
		public static final int check_version_fail = 2131689668;
		public static final int check_version_install_app = 2131689669;
		public static final int click_input_kl = 2131689676;
		public static final int click_too_more = 2131689680;
		public static final int coc_auto_search_attention = 2131689682;
		public static final int coc_auto_search_condition = 2131689683;
		public static final int coc_auto_search_config = 2131689684;
		public static final int coc_auto_search_headquarters = 2131689685;
		public static final int coc_auto_search_shake = 2131689686;
		public static final int coc_auto_search_sound = 2131689687;
		public static final int coc_auto_search_title = 2131689688;
		public static final int collect = 2131689689;

		public static final int collect_make_tx = 2131689690;
		public static final int collect_re_release = 2131689691;
		public static final int collect_release = 2131689692;
		public static final int collect_release_tx = 2131689693;

		public static final int collect_tab_tx = 2131689694;
		public static final int collected = 2131689695;
		public static final int comment_failure = 2131689698;
		public static final int comment_not_font = 2131689699;
		public static final int comment_success = 2131689700;
		public static final int commenta = 2131689701;
		public static final int common_load_empty = 2131689702;
		public static final int common_load_empty_attention = 2131689703;
		public static final int common_load_empty_click_Released = 2131689704;
		public static final int common_load_empty_click_new_run = 2131689705;
		public static final int common_load_empty_click_update = 2131689706;

		public static final int common_load_empty_fans = 2131689707;

		public static final int common_load_empty_find = 2131689708;

		public static final int common_load_empty_statistics = 2131689709;

		public static final int common_load_empty_tool = 2131689710;

		public static final int common_load_error_click = 2131689711;

		public static final int common_load_failed = 2131689712;

		public static final int common_loading = 2131689713;

		public static final int common_message_exit_app = 2131689714;

		public static final int comon_load_network_error = 2131689719;

		public static final int confrim = 2131689726;

		public static final int confrima = 2131689727;
		public static final int connecting = 2131689728;
		public static final int continue_download = 2131689730;
		public static final int continue_editing = 2131689731;
		public static final int copy_success = 2131689733;
		public static final int copyright = 2131689734;
		public static final int data_load_failure = 2131689744;

		public static final int default_search_text = 2131689745;
		public static final int delete_attention_fail = 2131689746;
		public static final int delete_attention_succeed = 2131689747;
		public static final int delete_content = 2131689748;
		public static final int delete_current_picture = 2131689749;
		public static final int delete_tool = 2131689751;
		public static final int delete_tool_fail = 2131689752;
		public static final int delete_tool_succeed = 2131689753;
		public static final int description = 2131689754;
		public static final int desktop_root_right2 = 2131689755;
		public static final int direct_enter_into_system = 2131689760;
		public static final int down_canceling = 2131689764;
		public static final int down_connect_apk = 2131689765;
		public static final int down_failed = 2131689767;
		public static final int down_ing = 2131689768;
		public static final int down_install = 2131689769;
		public static final int down_load_assist = 2131689770;
		public static final int down_loading_root_assistant_now = 2131689772;
		public static final int down_non = 2131689773;
		public static final int down_open = 2131689774;
		public static final int down_open_apk = 2131689775;
		public static final int down_path_error = 2131689776;
		public static final int down_pause = 2131689777;
		public static final int down_pauseing = 2131689778;
		public static final int down_resume = 2131689779;
		public static final int down_wait = 2131689780;
		public static final int download = 2131689782;

		public static final int download_free_flow = 2131689785;
		public static final int drawer_close = 2131689787;
		public static final int drawer_open = 2131689788;
		public static final int dredge_vs_service = 2131689789;
		public static final int edit = 2131689790;
		public static final int edit_pwd = 2131689792;
		public static final int edit_script = 2131689793;
		public static final int error_data = 2131689795;
		public static final int exchange_success = 2131689796;
		public static final int exit_login = 2131689800;
		public static final int expiration_date = 2131689801;
		public static final int f_notice = 2131689803;
		public static final int f_ok = 2131689804;
		public static final int f_vip_del = 2131689805;
		public static final int f_vip_no_del = 2131689806;
		public static final int f_warn = 2131689807;
		public static final int fabu = 2131689808;
		public static final int fans = 2131689809;
		public static final int fans_num = 2131689810;

		public static final int feed_back_commit_dialog = 2131689813;
		public static final int feed_back_commit_empty = 2131689814;
		public static final int feed_back_commit_fail = 2131689815;
		public static final int feed_back_commit_success = 2131689816;
		public static final int feedback = 2131689817;

		public static final int find_new_version = 2131689825;
		public static final int find_page = 2131689826;
		public static final int find_pwd = 2131689827;
		public static final int finish = 2131689830;
		public static final int float_open = 2131689857;
		public static final int float_script_result = 2131689862;
		public static final int float_script_run = 2131689863;
		public static final int float_script_set = 2131689864;
		public static final int float_script_stop = 2131689865;
		public static final int float_set = 2131689866;
		public static final int float_vip_Expired_tips = 2131689867;
		public static final int float_vip_TryExpired_tips = 2131689868;
		public static final int float_vip_try_name = 2131689869;
		public static final int float_vip_try_time = 2131689870;
		public static final int floating_layer = 2131689871;
		public static final int foot_collect_tx = 2131689873;
		public static final int foot_find_tx = 2131689874;
		public static final int foot_indext_tx = 2131689875;
		public static final int foot_my_tx = 2131689876;
		public static final int forgot_pwd = 2131689879;

		public static final int fw_act_new_title = 2131689882;

		public static final int fw_btn_install = 2131689885;
		public static final int fw_btn_next = 2131689886;
		public static final int fw_btn_open = 2131689887;
		public static final int fw_btn_sure = 2131689888;
		public static final int fw_btn_update = 2131689889;
		public static final int fw_btn_vip_money = 2131689890;
		public static final int fw_btn_vs = 2131689891;
		public static final int fw_crack_game_down = 2131689892;
		public static final int fw_crack_game_info_name = 2131689893;
		public static final int fw_crack_title = 2131689894;
		public static final int fw_d_success = 2131689895;
		public static final int fw_data_statistics = 2131689896;
		public static final int fw_data_yesterday = 2131689897;
		public static final int fw_developer_not_qq = 2131689898;

		public static final int fw_developer_not_text = 2131689899;
		public static final int fw_feedback = 2131689901;
		public static final int fw_feedback_jy = 2131689902;
		public static final int fw_feedback_phone = 2131689903;
		public static final int fw_feedback_q = 2131689904;
		public static final int fw_feedback_qq = 2131689905;

		public static final int fw_float_canel = 2131689906;
		public static final int fw_float_card = 2131689907;
		public static final int fw_float_card_get = 2131689908;
		public static final int fw_float_card_text = 2131689909;
		public static final int fw_float_count_list_item = 2131689910;
		public static final int fw_float_count_time = 2131689911;
		public static final int fw_float_count_tips = 2131689912;
		public static final int fw_float_find = 2131689913;
		public static final int fw_float_reinstall = 2131689914;
		public static final int fw_float_sweep_code_text = 2131689915;
		public static final int fw_float_updata_text_failed = 2131689916;
		public static final int fw_game_skip = 2131689917;
		public static final int fw_game_speed = 2131689918;
		public static final int fw_go_to_publish = 2131689919;
		public static final int fw_go_tool_text = 2131689920;

		public static final int fw_head_commit = 2131689921;
		public static final int fw_head_ok = 2131689922;
		public static final int fw_headtext_feekback = 2131689923;
		public static final int fw_index_faq = 2131689924;
		public static final int fw_index_feed = 2131689925;
		public static final int fw_index_game = 2131689926;
		public static final int fw_index_going = 2131689927;
		public static final int fw_index_hot = 2131689928;
		public static final int fw_index_tip = 2131689929;
		public static final int fw_logoff_password = 2131689932;
		public static final int fw_mini_tips = 2131689933;
		public static final int fw_my_bees = 2131689934;
		public static final int fw_my_data = 2131689935;
		public static final int fw_my_script = 2131689936;
		public static final int fw_name = 2131689937;

		public static final int fw_nav_left_dh = 2131689938;
		public static final int fw_nav_left_help = 2131689939;
		public static final int fw_nav_left_kf = 2131689940;
		public static final int fw_nav_left_message = 2131689941;
		public static final int fw_nav_left_nologin_text = 2131689942;
		public static final int fw_nav_left_pay = 2131689943;
		public static final int fw_nav_left_set = 2131689944;
		public static final int fw_nav_left_zy = 2131689945;
		public static final int fw_new_notice = 2131689946;
		public static final int fw_new_notice_btn = 2131689947;
		public static final int fw_new_order = 2131689948;
		public static final int fw_new_search_canle = 2131689949;

		public static final int fw_new_vip_money = 2131689950;

		public static final int fw_new_vip_time = 2131689951;
		public static final int fw_no_result = 2131689954;
		public static final int fw_normal_num = 2131689956;
		public static final int fw_notice_text = 2131689957;
		public static final int fw_num_attention = 2131689958;
		public static final int fw_num_fans = 2131689959;
		public static final int fw_num_pulish = 2131689960;
		public static final int fw_qqoem_btn_text = 2131689962;
		public static final int fw_qqoem_login = 2131689963;
		public static final int fw_qqoem_login_other = 2131689964;

		public static final int fw_search_item_ht = 2131689966;
		public static final int fw_search_item_person = 2131689967;
		public static final int fw_sweep_code_f_name = 2131689969;
		public static final int fw_sweep_code_img_text = 2131689970;
		public static final int fw_sweep_code_input = 2131689971;
		public static final int fw_sweep_code_notice = 2131689972;
		public static final int fw_sweep_list = 2131689973;
		public static final int fw_sweep_title = 2131689976;
		public static final int fw_text_1 = 2131689977;

		public static final int fw_text_2 = 2131689978;

		public static final int fw_text_3 = 2131689979;

		public static final int fw_text_down = 2131689980;
		public static final int fw_tips_content = 2131689981;
		public static final int fw_tips_main = 2131689982;
		public static final int fw_tips_main_new = 2131689983;
		public static final int fw_tool_hot_hide = 2131689984;
		public static final int fw_tool_hot_open = 2131689985;
		public static final int fw_tool_hot_red_text = 2131689986;
		public static final int fw_vip_data = 2131689987;
		public static final int fw_vip_num = 2131689988;
		public static final int fw_vip_pay = 2131689989;
		public static final int fw_vip_pay_help = 2131689990;
		public static final int fw_vs_float_buy_y = 2131689991;
		public static final int fw_vs_float_change = 2131689992;
		public static final int fw_vs_float_change_game = 2131689993;
		public static final int fw_vs_float_game_goon = 2131689994;
		public static final int fw_vs_float_game_goon_title = 2131689995;

		public static final int fw_vs_float_qx = 2131689996;
		public static final int fw_vs_float_today_num = 2131689997;
		public static final int fw_vs_guide_item_text1 = 2131689998;
		public static final int fw_vs_guide_item_text2 = 2131689999;
		public static final int fw_vs_guide_item_text3 = 2131690000;
		public static final int fw_vs_guide_item_text4 = 2131690001;
		public static final int fw_vs_guide_item_text5 = 2131690002;
		public static final int fw_vs_index_list_head_text = 2131690003;
		public static final int fw_vs_more_game = 2131690004;

		public static final int fw_vs_nav_tips_big = 2131690005;
		public static final int fw_vs_nav_tips_small = 2131690006;
		public static final int fw_vs_now_buy = 2131690007;
		public static final int fw_vs_now_buy_go = 2131690008;
		public static final int fw_vs_now_changes = 2131690009;
		public static final int fw_vs_now_know = 2131690010;
		public static final int fw_vs_title = 2131690011;
		public static final int fw_yesterday_num = 2131690012;
		public static final int game = 2131690014;
		public static final int get_accessry_info_empty = 2131690015;
		public static final int get_accessry_info_fail = 2131690016;
		public static final int get_red_package = 2131690018;

		public static final int geta_failure = 2131690020;

		public static final int ghb = 2131690021;
		public static final int give_up = 2131690022;
		public static final int give_up_editing = 2131690023;
		public static final int head_find = 2131690028;
		public static final int head_login = 2131690029;
		public static final int head_send = 2131690032;
		public static final int hello_world = 2131690033;
		public static final int helper_center = 2131690036;
		public static final int hide = 2131690037;
		public static final int history = 2131690038;
		public static final int home = 2131690039;
		public static final int hook_apply = 2131690041;
		public static final int hook_list = 2131690042;
		public static final int hot_activity_title = 2131690044;
		public static final int hw_update = 2131690050;
		public static final int input_num_english = 2131690052;
		public static final int install = 2131690055;

		public static final int install_now = 2131690057;
		public static final int installing = 2131690059;
		public static final int insure_submit_success_info = 2131690060;

		public static final int kl_red_package = 2131690062;
		public static final int konw = 2131690063;
		public static final int like_user_more_tx = 2131690066;
		public static final int like_user_tx = 2131690067;
		public static final int list = 2131690068;
		public static final int listtime = 2131690069;
		public static final int listtitle = 2131690070;
		public static final int load_complete = 2131690071;
		public static final int load_empty = 2131690074;
		public static final int loading_btn_tv = 2131690076;
		public static final int loading_now = 2131690080;
		public static final int login = 2131690084;
		public static final int login_bind_title = 2131690091;
		public static final int login_change_no_id = 2131690092;
		public static final int login_change_phone = 2131690093;
		public static final int login_change_register = 2131690094;
		public static final int login_change_sina = 2131690095;
		public static final int login_change_title = 2131690096;
		public static final int login_failure;
		public static final int login_find_pwd_title = 2131690101;
		public static final int login_ing = 2131690104;
		public static final int login_no_phone_register = 2131690105;
		public static final int login_or_register_tips = 2131690107;
		public static final int login_phone_empty = 2131690109;
		public static final int login_phone_error = 2131690110;
		public static final int login_pwd_empty = 2131690114;
		public static final int login_pwd_six = 2131690118;
		public static final int login_register_title = 2131690119;
		public static final int login_submit = 2131690122;
		public static final int login_success = 2131690123;
		public static final int login_tel_ok = 2131690124;
		public static final int login_verifi_code_empty = 2131690125;
		public static final int login_verifi_code_four = 2131690126;
		public static final int login_verifi_time = 2131690129;
		public static final int login_verifi_time_out = 2131690130;
		public static final int m_application_date = 2131690132;
		public static final int m_comment = 2131690133;
		public static final int m_count = 2131690134;
		public static final int m_email = 2131690135;
		public static final int m_fail_cause = 2131690136;
		public static final int m_game_count = 2131690137;
		public static final int m_inform = 2131690138;
		public static final int m_not_pass = 2131690139;
		public static final int m_notice = 2131690140;
		public static final int m_phone = 2131690141;
		public static final int m_reason = 2131690142;
		public static final int m_resubmit = 2131690143;
		public static final int m_result_cause = 2131690144;
		public static final int m_use_way = 2131690145;
		public static final int m_way = 2131690146;
		public static final int make = 2131690148;
		public static final int maketool = 2131690149;
		public static final int me = 2131690150;
		public static final int message = 2131690160;
		public static final int message_title = 2131690161;
		public static final int mmgssryw = 2131690166;
		public static final int must_add_one_picture = 2131690170;
		public static final int my_fw_btn_open = 2131690172;

		public static final int my_message_title = 2131690174;
		public static final int mycode = 2131690179;
		public static final int mydraft = 2131690180;
		public static final int myfriend = 2131690181;
		public static final int mymes = 2131690182;
		public static final int mynews = 2131690183;
		public static final int myphone = 2131690184;
		public static final int myspecial = 2131690186;
		public static final int mystatistics = 2131690187;
		public static final int nav_my = 2131690188;
		public static final int nav_vip = 2131690189;
		public static final int needlook_001 = 2131690190;
		public static final int needlook_002 = 2131690191;
		public static final int needlook_003 = 2131690192;
		public static final int needlook_004 = 2131690193;
		public static final int needlook_005 = 2131690194;
		public static final int network = 2131690196;
		public static final int network_connect_failure = 2131690199;
		public static final int network_fail = 2131690200;
		public static final int network_quest_retry = 2131690204;
		public static final int new_login = 2131690207;
		public static final int new_or = 2131690208;
		public static final int new_other_login_qq = 2131690209;
		public static final int new_other_login_text = 2131690210;
		public static final int new_other_login_weixin = 2131690211;
		public static final int new_regsiter = 2131690212;
		public static final int no_duty_01 = 2131690215;
		public static final int no_duty_02 = 2131690216;
		public static final int no_duty_03 = 2131690217;
		public static final int no_duty_04 = 2131690218;
		public static final int no_duty_06 = 2131690219;
		public static final int no_duty_07 = 2131690220;
		public static final int no_duty_08 = 2131690221;
		public static final int no_duty_09 = 2131690222;
		public static final int no_duty_10 = 2131690223;
		public static final int no_duty_11 = 2131690224;
		public static final int no_duty_12 = 2131690225;
		public static final int no_duty_13 = 2131690226;
		public static final int no_duty_14 = 2131690227;
		public static final int no_duty_15 = 2131690228;
		public static final int no_duty_16 = 2131690229;
		public static final int no_duty_17 = 2131690230;
		public static final int no_duty_18 = 2131690231;
		public static final int no_duty_19 = 2131690232;
		public static final int no_duty_20 = 2131690233;
		public static final int no_duty_21 = 2131690234;
		public static final int no_duty_22 = 2131690235;
		public static final int no_duty_23 = 2131690236;
		public static final int no_duty_24 = 2131690237;
		public static final int no_duty_25 = 2131690238;
		public static final int no_duty_26 = 2131690239;
		public static final int no_duty_27 = 2131690240;
		public static final int no_duty_28 = 2131690241;
		public static final int no_duty_29 = 2131690242;
		public static final int no_duty_30 = 2131690243;
		public static final int no_duty_31 = 2131690244;
		public static final int no_duty_32 = 2131690245;
		public static final int no_duty_33 = 2131690246;
		public static final int no_duty_34 = 2131690247;
		public static final int no_duty_35 = 2131690248;
		public static final int no_get_download_address = 2131690249;

		public static final int no_konw = 2131690250;
		public static final int no_more_data = 2131690251;

		public static final int noa_comment = 2131690260;
		public static final int noa_explain = 2131690261;
		public static final int nocount = 2131690262;
		public static final int norelease = 2131690263;
		public static final int not_find_install_package = 2131690266;
		public static final int not_have = 2131690267;
		public static final int not_network_connect = 2131690268;
		public static final int now_run = 2131690271;
		public static final int now_run_error = 2131690272;
		public static final int nycgzdsrcd = 2131690274;
		public static final int one_btn_text = 2131690278;
		public static final int one_key_root_apk = 2131690279;
		public static final int ordera_num = 2131690285;
		public static final int out_time_again_login_failure = 2131690286;

		public static final int pass = 2131690289;
		public static final int pauseing = 2131690292;
		public static final int pay_vip = 2131690295;
		public static final int person_order = 2131690306;

		public static final int phone_code = 2131690307;
		public static final int phone_error = 2131690308;
		public static final int phone_login = 2131690309;
		public static final int phone_login_item = 2131690310;
		public static final int phone_login_item_m = 2131690311;
		public static final int phone_login_item_p = 2131690312;
		public static final int phone_msg_error = 2131690313;
		public static final int phone_next = 2131690314;
		public static final int phone_notice = 2131690315;
		public static final int phone_pwd_item = 2131690316;
		public static final int phone_pwd_item_m = 2131690317;
		public static final int phone_text = 2131690318;
		public static final int phone_top = 2131690319;
		public static final int phone_user_text = 2131690320;
		public static final int picture_format = 2131690322;
		public static final int picture_have_six = 2131690323;
		public static final int picture_parse_failure = 2131690324;
		public static final int picture_size = 2131690325;
		public static final int please_choice_must_reply_person = 2131690327;
		public static final int please_connect_networka;
		public static final int please_first_login = 2131690329;
		public static final int please_open_the_message_notification = 2131690330;
		public static final int please_write_correct_phone = 2131690331;
		public static final int please_write_phone = 2131690332;
		public static final int pop_ad_w_text = 2131690333;
		public static final int pop_code_btn_text_grey_left = 2131690334;
		public static final int pop_code_btn_text_grey_right = 2131690335;
		public static final int pop_code_get = 2131690336;
		public static final int pop_code_get_again = 2131690337;
		public static final int pop_code_text = 2131690338;
		public static final int pop_exit = 2131690339;
		public static final int pop_faq = 2131690340;
		public static final int pop_faq_notice = 2131690341;
		public static final int pop_feedback = 2131690342;
		public static final int pop_feedback_commit = 2131690343;
		public static final int pop_feedback_hint = 2131690344;
		public static final int pop_float_warn_text = 2131690345;
		public static final int pop_float_warn_yellow = 2131690346;
		public static final int pop_login_re = 2131690347;
		public static final int pop_newcard = 2131690348;
		public static final int pop_newcard_changce = 2131690349;
		public static final int pop_newcard_get = 2131690350;
		public static final int pop_newcard_input_wrong = 2131690351;
		public static final int pop_newcard_success_text = 2131690352;
		public static final int pop_newcard_success_text_time = 2131690353;
		public static final int pop_newcard_tip_text_onetime = 2131690354;
		public static final int pop_nodata_index_text = 2131690355;
		public static final int pop_nodata_text = 2131690356;
		public static final int pop_noservice_text = 2131690357;
		public static final int pop_noservice_tips = 2131690358;
		public static final int pop_phone_text = 2131690359;
		public static final int pop_s_over_text = 2131690360;
		public static final int pop_script_btn_grey_get = 2131690361;
		public static final int pop_script_btn_time = 2131690362;
		public static final int pop_script_loading_m = 2131690363;
		public static final int pop_script_set = 2131690364;
		public static final int pop_t_t = 2131690365;
		public static final int pop_tips_vip_text = 2131690366;
		public static final int pop_top_return = 2131690367;
		public static final int pop_vip_info_big_no_ad = 2131690368;
		public static final int pop_vip_info_big_pt = 2131690369;
		public static final int pop_vip_info_big_vip = 2131690370;
		public static final int pop_vip_info_small_no_ad = 2131690371;
		public static final int pop_vip_info_small_pt = 2131690372;

		public static final int pop_vip_info_small_vip = 2131690373;
		public static final int popup = 2131690374;
		public static final int post_comment = 2131690375;
		public static final int publish = 2131690389;
		public static final int publish_commenta = 2131690390;
		public static final int publish_failure = 2131690391;
		public static final int publish_success = 2131690392;
		public static final int publish_time = 2131690393;
		public static final int putaway_go_to_experience = 2131690394;

		public static final int pwd_num = 2131690395;
		public static final int pzzzcsh = 2131690396;

		public static final int qfsyxbfthbdjt = 2131690397;
		public static final int qjytxsjgc = 2131690398;
		public static final int qq_red_package = 2131690399;
		public static final int qq_red_package1 = 2131690400;
		public static final int qscptgs = 2131690401;
		public static final int qtxlxyx = 2131690402;
		public static final int qtxmyyxxfje = 2131690403;
		public static final int qtxsjh = 2131690404;
		public static final int qtxxyzh = 2131690405;
		public static final int qtxyxmc = 2131690406;
		public static final int qtxyxszqd = 2131690407;
		public static final int qtxyxvipdj = 2131690408;
		public static final int qtxzcdyxdz = 2131690409;
		public static final int question_detail = 2131690411;
		public static final int recommend = 2131690412;
		public static final int red_attention_title = 2131690423;
		public static final int red_envelope_assistant_name = 2131690424;
		public static final int red_envelope_start = 2131690425;
		public static final int red_envelope_stop = 2131690426;
		public static final int red_no_duty_title = 2131690427;
		public static final int red_title = 2131690428;

		public static final int refresha = 2131690430;
		public static final int reg_link = 2131690431;
		public static final int reg_text = 2131690432;
		public static final int reg_text_right = 2131690433;

		public static final int register = 2131690434;
		public static final int release = 2131690436;
		public static final int reload_download = 2131690437;
		public static final int remind = 2131690438;
		public static final int renew_vip = 2131690439;
		public static final int repeat_send = 2131690440;
		public static final int reply = 2131690441;
		public static final int report = 2131690445;
		public static final int request_add_attention = 2131690446;
		public static final int retry = 2131690448;
		public static final int rg_new_password = 2131690449;
		public static final int root = 2131690450;
		public static final int root_btn_other = 2131690451;
		public static final int root_btn_safe = 2131690452;
		public static final int root_download_tool = 2131690453;
		public static final int root_failed = 2131690454;
		public static final int root_failed_title = 2131690455;
		public static final int root_failed_web = 2131690456;
		public static final int root_forever_text = 2131690457;
		public static final int root_get_ing = 2131690458;
		public static final int root_key_link = 2131690459;
		public static final int root_key_text = 2131690460;
		public static final int root_key_web = 2131690461;
		public static final int root_no_phone = 2131690462;
		public static final int root_other_link = 2131690463;

		public static final int root_other_way = 2131690464;
		public static final int root_pc_fw = 2131690465;
		public static final int root_pc_link = 2131690466;
		public static final int root_pc_one_btn = 2131690467;
		public static final int root_pc_text = 2131690468;
		public static final int root_phone_start = 2131690469;
		public static final int root_phone_text = 2131690470;
		public static final int root_text = 2131690471;
		public static final int root_time = 2131690472;
		public static final int root_usb_link = 2131690473;
		public static final int root_use_name = 2131690474;
		public static final int root_web = 2131690475;
		public static final int root_web_text = 2131690476;
		public static final int run = 2131690477;
		public static final int rw_ranking = 2131690478;
		public static final int rw_ranking1 = 2131690479;
		public static final int rw_vui_look_count_tv_string = 2131690480;
		public static final int rw_vui_public_time_tv_string = 2131690481;
		public static final int rw_vui_uservs_tv_string = 2131690482;
		public static final int s_search = 2131690483;
		public static final int scrip_not_audit = 2131690488;
		public static final int script = 2131690489;
		public static final int script_ad_click = 2131690490;
		public static final int script_ad_show = 2131690491;
		public static final int script_feedback_empty = 2131690500;
		public static final int script_feedback_error = 2131690501;
		public static final int script_feedback_success = 2131690502;
		public static final int script_new_run = 2131690507;
		public static final int scripta_explain = 2131690521;
		public static final int scrpit_date = 2131690523;
		public static final int scrpit_err_msg = 2131690524;
		public static final int scrpit_name = 2131690525;
		public static final int search_game = 2131690528;
		public static final int search_hint = 2131690529;
		public static final int search_hint_v5 = 2131690530;
		public static final int search_key_empty = 2131690531;
		public static final int search_no_result = 2131690532;
		public static final int search_notice = 2131690533;
		public static final int search_recommend = 2131690534;
		public static final int search_text = 2131690535;
		public static final int search_top_text = 2131690536;
		public static final int select_game = 2131690541;
		public static final int send = 2131690545;
		public static final int send_comment_msg = 2131690546;
		public static final int send_twitter_no_content_toast = 2131690547;
		public static final int send_twritter_fail = 2131690548;
		public static final int send_twritter_succeed = 2131690549;
		public static final int sending_twritter_message = 2131690550;
		public static final int setting_tx = 2131690555;
		public static final int sfksxz = 2131690556;
		public static final int sharea = 2131690562;
		public static final int sharea_failure = 2131690563;
		public static final int sharea_success = 2131690564;
		public static final int shield_user = 2131690565;
		public static final int sina_text = 2131690566;
		public static final int sina_weibo = 2131690567;
		public static final int slash_fu = 2131690570;
		public static final int slash_vip = 2131690571;
		public static final int sms_request_too_often = 2131690572;
		public static final int start = 2131690574;
		public static final int start_failure_phone_not_root = 2131690575;
		public static final int statisces_time = 2131690577;
		public static final int statistics_name = 2131690578;
		public static final int sweep_code_error = 2131690584;
		public static final int sweep_code_error2 = 2131690585;
		public static final int sweep_code_error3 = 2131690586;
		public static final int sweep_code_error4 = 2131690587;

		public static final int sweep_code_error5 = 2131690588;
		public static final int sweep_code_record_author_name = 2131690589;
		public static final int sweep_code_record_loading = 2131690590;

		public static final int tb_munion_tip_download_prefix = 2131690593;
		public static final int tempr_fw_pc_content = 2131690594;
		public static final int textbtncontent = 2131690599;
		public static final int today_statisces_act = 2131690616;
		public static final int today_statisces_download = 2131690617;
		public static final int tool_head_info = 2131690620;
		public static final int topa = 2131690622;
		public static final int topic_page = 2131690623;
		public static final int topicinfos = 2131690624;
		public static final int topics_because = 2131690625;
		public static final int topics_title = 2131690626;
		public static final int tpbcz = 2131690628;
		public static final int tphccwqcs = 2131690629;
		public static final int tptdqnxyd = 2131690630;
		public static final int twitter_all_num = 2131690682;
		public static final int twitter_has_delete = 2131690683;
		public static final int txt_not_empty = 2131690684;
		public static final int ui_activity = 2131690685;
		public static final int ui_checkbox = 2131690687;
		public static final int ui_checkbox_checked = 2131690688;
		public static final int ui_checkbox_hintcontent = 2131690690;
		public static final int ui_edittext = 2131690692;
		public static final int ui_edittext_defaultcontent = 2131690693;
		public static final int ui_edittext_hintcontent = 2131690696;
		public static final int ui_edittext_inputnumber = 2131690697;
		public static final int ui_edittext_maxlength = 2131690698;
		public static final int ui_layout_height = 2131690699;
		public static final int ui_layout_width = 2131690700;
		public static final int ui_linearlayout = 2131690701;
		public static final int ui_name = 2131690702;
		public static final int ui_spinner = 2131690713;
		public static final int ui_spinner_defaultitem = 2131690714;
		public static final int ui_spinner_items = 2131690715;
		public static final int ui_textsize = 2131690717;
		public static final int ui_textview = 2131690718;
		public static final int ui_textview_textcontent = 2131690720;
		public static final int update = 2131690722;
		public static final int update_daily_text = 2131690723;
		public static final int update_now = 2131690725;
		public static final int update_script = 2131690727;
		public static final int usea = 2131690731;
		public static final int user_change_pic = 2131690740;
		public static final int user_exit = 2131690741;
		public static final int user_name_update = 2131690744;

		public static final int user_name_update_0 = 2131690745;
		public static final int user_name_update_25 = 2131690746;
		public static final int user_name_update_cancel = 2131690747;
		public static final int user_name_update_e = 2131690748;
		public static final int user_name_update_submit = 2131690749;
		public static final int user_pic_update = 2131690751;
		public static final int user_rg_name = 2131690752;
		public static final int user_update_duplica_name = 2131690753;
		public static final int user_update_success = 2131690754;
		public static final int user_update_wait = 2131690755;
		public static final int verifi_success = 2131690757;
		public static final int version = 2131690758;

		public static final int version_name;
		public static final int vip_ad_skip = 2131690762;
		public static final int vip_btn_open = 2131690763;
		public static final int vip_expire_tip_title = 2131690764;
		public static final int vip_game_count = 2131690766;
		public static final int vip_j = 2131690767;
		public static final int vip_m_ad_skip = 2131690768;

		public static final int vip_open;
		public static final int vip_ount_downclose_dialog = 2131690770;
		public static final int vip_pay_sucess = 2131690771;
		public static final int vip_pay_user_name = 2131690772;
		public static final int vip_privilege = 2131690773;
		public static final int vip_privilege_ad = 2131690774;
		public static final int vip_privilege_pla = 2131690775;
		public static final int vip_privilege_speed = 2131690776;
		public static final int vip_renew = 2131690777;

		public static final int vip_renew_1;
		public static final int vip_s = 2131690780;
		public static final int vip_s_text = 2131690781;
		public static final int vip_state_no = 2131690782;
		public static final int vip_state_yes = 2131690783;
		public static final int vip_text = 2131690784;
		public static final int visitor_login = 2131690787;
		public static final int visitor_register = 2131690788;
		public static final int vs_detail = 2131690789;
		public static final int wait = 2131690790;
		public static final int waiting = 2131690791;
		public static final int web_load_wrong = 2131690792;
		public static final int wechat_acc_service_start_notification = 2131690793;
		public static final int wechat_acc_service_start_notification1 = 2131690794;
		public static final int wechat_acc_service_start_notification2 = 2131690795;
		public static final int wechat_acc_service_start_notification3 = 2131690796;
		public static final int wechat_acc_service_start_notification4 = 2131690797;
		public static final int weibo_login = 2131690798;
		public static final int weibo_title = 2131690799;
		public static final int wel_img_name = 2131690800;
		public static final int wh = 2131690801;
		public static final int wlfwcwqcs = 2131690806;
		public static final int wx_red_package1 = 2131690808;
		public static final int wx_red_package2 = 2131690809;
		public static final int wxqhb = 2131690810;
		public static final int xykqxfc = 2131690811;
		public static final int xzyj_root_tool = 2131690812;
		public static final int yestoday_statisces_act = 2131690813;
		public static final int yestoday_statisces_download_bottom = 2131690814;
		public static final int yestoday_statisces_download_top = 2131690815;
		public static final int your_install_game_and_go_on = 2131690816;
		public static final int your_maybe = 2131690817;
		public static final int yqd = 2131690819;
		public static final int yxqz = 2131690820;
		public static final int yysb = 2131690821;
		public static final int zccgqdl = 2131690822;

		public static final int zs_btn_start = 2131690823;

		public static final int zs_float_text = 2131690824;

		public static final int zs_loading_text = 2131690825;

		public static final int zs_login_text = 2131690826;

		public static final int zs_open_vip = 2131690827;

		public static final int zs_outline_notice_text = 2131690828;

		public static final int zs_outline_text = 2131690829;

		public static final int zs_text_free = 2131690830;

		public static final int zs_text_time_free = 2131690831;

		public static final int zs_text_vip = 2131690832;
		public static final int zzqhb = 2131690833;

		// Assigned here rather than inline so these ids are not compile-time constants.
		static {
			app_my_name = 2131689562;
			login_failure = 2131690100;
			please_connect_networka = 2131690328;
			version_name = 2131690759;
			vip_open = 2131690769;
			vip_renew_1 = 2131690778;
		}
	}

	public static final class style {

		public static final int AnimActivityTheme = 2131755014;

		public static final int AppBaseTheme = 2131755019;

		public static final int AppBaseTheme_noactionbar = 2131755020;


		public static final int AppTheme = 2131755021;

		public static final int FeelyouWindowAnimTheme = 2131755172;

		public static final int FlatWaveColorButtonRippleStyle = 2131755173;
		public static final int Material = 2131755178;
		public static final int Material_Drawable = 2131755179;


		public static final int Material_Drawable_Ripple = 2131755180;

		public static final int Material_Drawable_Ripple_Wave = 2131755181;

		public static final int Material_Drawable_Ripple_Wave_Light = 2131755182;


		public static final int NoTitleDialog = 2131755183;

		public static final int Text = 2131755214;
		public final static int Theme_AppStartLoadTranslucent = 2131755284;

		public final static int Theme_Dialog = 2131755293;
		public static final int a_name = 2131755364;

		public final static int a_text = 2131755365;
		public final static int a_time = 2131755366;
		public final static int animation_my_playing = 2131755373;
		public final static int animation_my_playing2 = 2131755374;
		public final static int animation_my_playing_two = 2131755375;
		public final static int app_head_tip = 2131755376;
		public final static int app_head_tip_text = 2131755377;


		public final static int app_list = 2131755378;
		public static final int bg_edit = 2131755393;

		public static final int box_rec_gamescript_body = 2131755400;
		public static final int box_rec_gamescript_name = 2131755401;
		public static final int box_rec_gamescript_num = 2131755402;
		public static final int box_rec_gamescript_text = 2131755403;
		public static final int box_rec_gamescript_title = 2131755404;
		public final static int btn_slide = 2131755424;
		public final static int btn_slide_back = 2131755425;
		public final static int btn_slide_text = 2131755426;
		public final static int channel_text_common = 2131755434;
		public final static int comment_name = 2131755452;
		public final static int comment_text_list = 2131755453;
		public final static int comment_time = 2131755454;
		public final static int comment_zan_list = 2131755455;
		public final static int common_head = 2131755457;
		public final static int common_head_index = 2131755458;
		public final static int commtent_top_text = 2131755468;
		public final static int content = 2131755469;
		public final static int d1_img_one = 2131755473;
		public final static int dimg_text = 2131755476;
		public final static int dimg_text_new = 2131755477;
		public final static int float_cnt = 2131755523;
		public final static int float_game = 2131755525;
		public final static int float_game_detail = 2131755526;
		public final static int float_game_list = 2131755527;
		public final static int float_game_name = 2131755528;
		public final static int float_open = 2131755540;
		public final static int float_text = 2131755547;
		public final static int float_title = 2131755555;
		public final static int fun_detail = 2131755557;
		public final static int fun_title = 2131755558;
		public final static int fw_blue_text = 2131755559;
		public final static int fw_btn_install = 2131755561;
		public final static int fw_btn_next = 2131755562;
		public final static int fw_btn_next_update = 2131755563;
		public final static int fw_btn_update = 2131755564;
		public final static int fw_btn_update_update = 2131755565;
		public final static int fw_close_icon = 2131755566;
		public final static int fw_edittext = 2131755567;
		public final static int fw_edittext_long = 2131755568;
		public final static int fw_float_list = 2131755570;
		public final static int fw_float_update = 2131755571;
		public final static int fw_float_update_long = 2131755572;
		public final static int fw_float_update_title = 2131755573;
		public final static int fw_game_list = 2131755574;
		public final static int fw_gray_text = 2131755575;


		public final static int fw_head_title = 2131755576;
		public final static int fw_headtext_feekback = 2131755577;
		public final static int fw_line = 2131755579;
		public final static int fw_mess_long = 2131755580;
		public final static int fw_new_vip_money = 2131755581;
		public final static int fw_new_vip_time = 2131755582;
		public final static int fw_order_detail = 2131755583;
		public final static int fw_order_text = 2131755584;


		public final static int fw_order_time = 2131755585;

		public final static int fw_text_commit = 2131755588;

		public final static int fw_text_item = 2131755589;

		public final static int fw_text_item_update = 2131755590;

		public final static int fw_vip_count = 2131755591;

		public final static int fw_vip_pay_common_head = 2131755592;
		public final static int hauto = 2131755612;

		public final static int help_big_title = 2131755632;

		public final static int help_drop_icon = 2131755633;
		public final static int help_text_bg = 2131755635;
		public final static int help_text_edit = 2131755636;
		public static final int input_bg = 2131755640;
		public final static int item_btn = 2131755646;
		public final static int item_btn_bg = 2131755647;

		public final static int item_line = 2131755650;
		public final static int line = 2131755651;
		public final static int list_edit_more = 2131755653;
		public final static int list_left = 2131755654;
		public final static int list_right = 2131755655;
		public final static int listtime = 2131755656;
		public final static int listtitle = 2131755657;
		public final static int login_btn = 2131755659;

		public static final int login_style = 2131755660;
		public static final int myDialogTheme = 2131755670;

		public static final int my_AppBaseTheme = 2131755671;
		public final static int my_dialog = 2131755673;
		public final static int myicon = 2131755678;
		public final static int myinfo = 2131755679;
		public final static int myinfo_line = 2131755680;
		public final static int myinfo_num = 2131755681;


		public static final int mypopwindow_anim_style = 2131755682;
		public static final int nav = 2131755685;
		public final static int nav_item = 2131755686;
		public final static int nav_item_text = 2131755687;
		public final static int noduty_01 = 2131755695;
		public final static int noduty_02 = 2131755696;
		public final static int noscript = 2131755697;
		public final static int num = 2131755700;
		public static final int num_text = 2131755702;
		public final static int one_btn_item = 2131755709;

		public final static int other_login = 2131755719;
		public final static int pay_tips = 2131755722;


		public final static int pay_title_txt = 2131755723;
		public final static int person_big = 2131755724;
		public final static int person_img = 2131755725;
		public final static int person_item = 2131755726;
		public final static int person_line = 2131755727;
		public final static int person_name = 2131755728;
		public final static int person_num = 2131755729;
		public final static int person_title = 2131755730;
		public final static int phone_num = 2131755731;

		public final static int phone_num_text = 2131755732;
		public final static int phone_top = 2131755733;

		public final static int pl_content = 2131755735;
		public final static int pl_name = 2131755736;
		public final static int pop_bg = 2131755739;
		public final static int pop_content = 2131755740;
		public final static int pwd_icon = 2131755747;
		public final static int record = 2131755750;
		public final static int record_head = 2131755752;

		public final static int recordicon = 2131755753;
		public final static int recordlist = 2131755754;
		public final static int redbag_needlook_title = 2131755755;
		public final static int redbag_needlook_title2 = 2131755756;
		public final static int redbag_set_f = 2131755757;
		public final static int reg_text = 2131755758;
		public final static int return_icon = 2131755768;

		public final static int ripple_style = 2131755769;
		public final static int ripple_style_btn = 2131755770;
		public final static int search_btn = 2131755782;
		public final static int search_text = 2131755784;
		public final static int search_top_btn = 2131755786;
		public final static int search_top_text = 2131755787;
		public final static int searchbar = 2131755789;
		public final static int searchcnt = 2131755790;
		public final static int searchtxt = 2131755791;
		public static final int singleLine = 2131755796;
		public static final int singleline = 2131755797;
		public final static int statistics_date = 2131755806;
		public final static int statistics_head = 2131755807;
		public final static int statistics_list = 2131755808;
		public final static int statistics_list_common = 2131755809;
		public final static int statistics_list_odd = 2131755810;
		public final static int statistics_num = 2131755811;
		public final static int t_content = 2131755820;
		public final static int tab_item_bg = 2131755825;
		public final static int tab_item_select_text = 2131755826;
		public final static int tab_item_text = 2131755827;
		public final static int text_bg = 2131755832;
		public final static int text_black = 2131755833;
		public final static int text_blue = 2131755834;
		public final static int text_float_title = 2131755835;
		public final static int text_grey = 2131755837;
		public final static int text_list_right = 2131755838;
		public final static int text_rules = 2131755839;
		public final static int text_rules_detail = 2131755840;
		public final static int text_tool = 2131755841;
		public static final int textarea = 2131755842;
		public final static int textbg = 2131755843;
		public final static int textline = 2131755844;
		public final static int three_info = 2131755845;
		public final static int three_info_list = 2131755846;
		public final static int three_line = 2131755847;
		public final static int three_text_one = 2131755848;
		public final static int time_code = 2131755849;
		public final static int time_code_blue = 2131755850;
		public final static int time_code_text = 2131755851;
		public final static int tips = 2131755852;
		public static final int title = 2131755853;

		public final static int toolAdd = 2131755858;

		public final static int topic_head_gamename = 2131755859;
		public final static int topics_line = 2131755860;
		public final static int try_text = 2131755861;
		public static final int upload_pic = 2131755875;
		public static final int upload_pic_r = 2131755876;
		public static final int upload_tips = 2131755877;
		public final static int use = 2131755879;
		public final static int user_name = 2131755883;
		public final static int vip_open_name = 2131755885;
		public final static int vip_record_graytext = 2131755886;
		public final static int vip_record_item = 2131755887;
		public final static int vip_record_price = 2131755888;
		public final static int vip_record_state = 2131755889;
		public final static int vip_record_title = 2131755890;
		public final static int vip_try_name = 2131755891;
		public final static int w0hauto = 2131755892;
		public final static int wauto = 2131755893;
		public final static int whauto = 2131755895;
		public final static int whmatch = 2131755897;
		public final static int yun_common_text = 2131755900;
	}

	public static final class styleable {
		public static final int RippleDrawable_rd_backgroundAnimDuration = 0;
		public static final int RippleDrawable_rd_backgroundColor = 1;
		public static final int RippleDrawable_rd_bottomLeftCornerRadius = 2;
		public static final int RippleDrawable_rd_bottomPadding = 3;
		public static final int RippleDrawable_rd_bottomRightCornerRadius = 4;
		public static final int RippleDrawable_rd_cornerRadius = 5;
		public static final int RippleDrawable_rd_delayClick = 6;
		public static final int RippleDrawable_rd_inInterpolator = 7;
		public static final int RippleDrawable_rd_leftPadding = 8;
		public static final int RippleDrawable_rd_maskType = 9;
		public static final int RippleDrawable_rd_maxRippleRadius = 10;
		public static final int RippleDrawable_rd_outInterpolator = 11;
		public static final int RippleDrawable_rd_padding = 12;
		public static final int RippleDrawable_rd_rightPadding = 13;
		public static final int RippleDrawable_rd_rippleAnimDuration = 14;
		public static final int RippleDrawable_rd_rippleColor = 15;
		public static final int RippleDrawable_rd_rippleType = 16;
		public static final int RippleDrawable_rd_topLeftCornerRadius = 17;
		public static final int RippleDrawable_rd_topPadding = 18;
		public static final int RippleDrawable_rd_topRightCornerRadius = 19;
		public static final int RippleViewOther_rd_enable = 0;
		public static final int RippleView_rv_alpha = 0;
		public static final int RippleView_rv_centered = 1;
		public static final int RippleView_rv_color = 2;
		public static final int RippleView_rv_framerate = 3;
		public static final int RippleView_rv_rippleDuration = 4;
		public static final int RippleView_rv_ripplePadding = 5;
		public static final int RippleView_rv_type = 6;
		public static final int RippleView_rv_zoom = 7;
		public static final int RippleView_rv_zoomDuration = 8;
		public static final int RippleView_rv_zoomScale = 9;
		public static final int TagViewStyle_lineSpacing = 0;
		public static final int TagViewStyle_tagSpacing = 1;
		public static final int customSwith_btnCheckedColor = 0;
		public static final int customSwith_btnUnCheckedColor = 1;
		public static final int customSwith_innerBroderWidth = 2;
		public static final int customSwith_innerCheckedBroderColor = 3;
		public static final int customSwith_innerPadding = 4;
		public static final int customSwith_innerUnCheckedBroderColor = 5;
		public static final int customSwith_lineCheckedColor = 6;
		public static final int customSwith_lineHeight = 7;
		public static final int customSwith_lineUnCheckedColor = 8;
		public static final int listviewToSwipe_listviewId = 0;
		public static final int simertextview_playfx = 0;
		public static final int[] RippleDrawable = {2130968817, 2130968818, 2130968819, 2130968820, 2130968821,
				2130968822, 2130968823, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830,
				2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837};
		public static final int[] RippleView = {2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847,
				2130968848, 2130968849, 2130968850, 2130968851};
		public static final int[] RippleViewOther = {2130968824};
		public static final int[] TagViewStyle = {2130968776, 2130968878};
		public static final int[] customSwith = {2130968629, 2130968630, 2130968743, 2130968744, 2130968745, 2130968746,
				2130968774, 2130968775, 2130968777};
		public static final int[] listviewToSwipe = {2130968788};
		public static final int[] simertextview = {2130968805};
	}


	public static final class xml {
		public static final int accessibility = 2131886080;
	}

}
