package com.zenlano.parklane;

public final class R {
  public static final class anim {
    public static int fade_in_300 = 0x7f01002f;

    public static int fade_out_300 = 0x7f010030;

    public static int no_change = 0x7f010041;

    public static int slide_in_bottom = 0x7f010042;

    public static int slide_in_left = 0x7f010043;

    public static int slide_in_right = 0x7f010044;

    public static int slide_out_bottom = 0x7f010045;

    public static int slide_out_left = 0x7f010046;

    public static int slide_out_right = 0x7f010047;
  }

  public static final class array {
    public static int chinese_day_of_week_array_short = 0x7f030000;

    public static int week_day_ary = 0x7f030001;

    public static int welcome_msg_early_morning = 0x7f030002;

    public static int welcome_msg_morning = 0x7f030003;

    public static int welcome_msg_night = 0x7f030004;

    public static int welcome_msg_noon = 0x7f030005;
  }

  public static final class color {
    public static int background_gray = 0x7f06001f;

    public static int background_gray_dark = 0x7f060020;

    public static int black = 0x7f060023;

    public static int black_10 = 0x7f060024;

    public static int black_20 = 0x7f060025;

    public static int black_30 = 0x7f060026;

    public static int black_363533 = 0x7f060027;

    public static int black_4 = 0x7f060028;

    public static int black_40 = 0x7f060029;

    public static int black_5 = 0x7f06002a;

    public static int black_60 = 0x7f06002b;

    public static int black_80 = 0x7f06002c;

    public static int brand_brown = 0x7f06002d;

    public static int brand_brown_10 = 0x7f06002e;

    public static int brand_brown_20 = 0x7f06002f;

    public static int brand_brown_40 = 0x7f060030;

    public static int brand_brown_5 = 0x7f060031;

    public static int brand_brown_60 = 0x7f060032;

    public static int brand_brown_80 = 0x7f060033;

    public static int dark = 0x7f06004d;

    public static int dark_brand_blue = 0x7f06004e;

    public static int dark_green = 0x7f06004f;

    public static int dark_red = 0x7f060050;

    public static int deep_dark = 0x7f060051;

    public static int gray_4D3C3C43 = 0x7f060080;

    public static int gray_A1A1A1_30 = 0x7f060081;

    public static int gray_D0C7B7 = 0x7f060082;

    public static int gray_D9D9D9 = 0x7f060083;

    public static int gray_DAD5CD = 0x7f060084;

    public static int gray_DFDFDF = 0x7f060085;

    public static int gray_DFDFDF_30 = 0x7f060086;

    public static int gray_DFDFDF_80 = 0x7f060087;

    public static int green = 0x7f060088;

    public static int ic_launcher_background = 0x7f06008b;

    public static int light = 0x7f06008c;

    public static int light_brown = 0x7f06008d;

    public static int medium = 0x7f0602c7;

    public static int neutral = 0x7f0602ff;

    public static int neutral_10 = 0x7f060300;

    public static int neutral_20 = 0x7f060301;

    public static int neutral_40 = 0x7f060302;

    public static int neutral_5 = 0x7f060303;

    public static int neutral_60 = 0x7f060304;

    public static int neutral_80 = 0x7f060305;

    public static int purple_200 = 0x7f060310;

    public static int purple_500 = 0x7f060311;

    public static int purple_700 = 0x7f060312;

    public static int red = 0x7f060313;

    public static int red_20 = 0x7f060314;

    public static int red_80 = 0x7f060315;

    public static int secondary_light_brown = 0x7f060318;

    public static int secondary_light_brown_40 = 0x7f060319;

    public static int teal_200 = 0x7f060324;

    public static int teal_700 = 0x7f060325;

    public static int transparent = 0x7f060328;

    public static int white = 0x7f06032b;

    public static int white_10 = 0x7f06032c;

    public static int white_20 = 0x7f06032d;

    public static int white_40 = 0x7f06032e;

    public static int white_60 = 0x7f06032f;

    public static int white_80 = 0x7f060330;
  }

  public static final class drawable {
    public static int bg_header_mask_noise = 0x7f08007a;

    public static int ic_launcher_background = 0x7f0800a7;

    public static int ic_launcher_foreground = 0x7f0800a8;

    public static int icon_12_instagram = 0x7f0800b1;

    public static int icon_16_clock = 0x7f0800b2;

    public static int icon_16_dot = 0x7f0800b3;

    public static int icon_16_limit_time_w = 0x7f0800b4;

    public static int icon_20_free_r = 0x7f0800b5;

    public static int icon_20_point = 0x7f0800b6;

    public static int icon_20_point_gray = 0x7f0800b7;

    public static int icon_20_refresh = 0x7f0800b8;

    public static int icon_20_refresh_w = 0x7f0800b9;

    public static int icon_24_add_calendar_b = 0x7f0800ba;

    public static int icon_24_add_grey = 0x7f0800bb;

    public static int icon_24_add_w = 0x7f0800bc;

    public static int icon_24_arrow_down_brown = 0x7f0800bd;

    public static int icon_24_arrow_down_grey = 0x7f0800be;

    public static int icon_24_arrow_down_w = 0x7f0800bf;

    public static int icon_24_arrow_left = 0x7f0800c0;

    public static int icon_24_arrow_left_grey = 0x7f0800c1;

    public static int icon_24_arrow_left_w = 0x7f0800c2;

    public static int icon_24_arrow_long_right = 0x7f0800c3;

    public static int icon_24_arrow_right = 0x7f0800c4;

    public static int icon_24_arrow_right_grey = 0x7f0800c5;

    public static int icon_24_arrow_right_w = 0x7f0800c6;

    public static int icon_24_arrow_up_grey = 0x7f0800c7;

    public static int icon_24_arrow_up_w = 0x7f0800c8;

    public static int icon_24_award = 0x7f0800c9;

    public static int icon_24_barcode = 0x7f0800ca;

    public static int icon_24_barcode_scan = 0x7f0800cb;

    public static int icon_24_bell = 0x7f0800cc;

    public static int icon_24_bell_ring_b = 0x7f0800cd;

    public static int icon_24_calendar = 0x7f0800ce;

    public static int icon_24_calendar_b = 0x7f0800cf;

    public static int icon_24_change = 0x7f0800d0;

    public static int icon_24_check = 0x7f0800d1;

    public static int icon_24_checkin_b = 0x7f0800d2;

    public static int icon_24_clear = 0x7f0800d3;

    public static int icon_24_clock_b = 0x7f0800d4;

    public static int icon_24_close = 0x7f0800d5;

    public static int icon_24_close_grey = 0x7f0800d6;

    public static int icon_24_close_w = 0x7f0800d7;

    public static int icon_24_double_arrow_down = 0x7f0800d8;

    public static int icon_24_eye_close = 0x7f0800d9;

    public static int icon_24_eye_open = 0x7f0800da;

    public static int icon_24_file = 0x7f0800db;

    public static int icon_24_flashlight = 0x7f0800dc;

    public static int icon_24_flashlight_w = 0x7f0800dd;

    public static int icon_24_gift = 0x7f0800de;

    public static int icon_24_gift_b = 0x7f0800df;

    public static int icon_24_gift_w = 0x7f0800e0;

    public static int icon_24_heart_b = 0x7f0800e1;

    public static int icon_24_heart_thin_b = 0x7f0800e2;

    public static int icon_24_heart_w_active = 0x7f0800e3;

    public static int icon_24_heart_w_default = 0x7f0800e4;

    public static int icon_24_home = 0x7f0800e5;

    public static int icon_24_home_fill = 0x7f0800e6;

    public static int icon_24_info = 0x7f0800e7;

    public static int icon_24_info_r = 0x7f0800e8;

    public static int icon_24_information = 0x7f0800e9;

    public static int icon_24_map_w = 0x7f0800ea;

    public static int icon_24_mappin_b = 0x7f0800eb;

    public static int icon_24_member = 0x7f0800ec;

    public static int icon_24_member_fill = 0x7f0800ed;

    public static int icon_24_minus_grey = 0x7f0800ee;

    public static int icon_24_minus_w = 0x7f0800ef;

    public static int icon_24_navigation_b = 0x7f0800f0;

    public static int icon_24_open_award = 0x7f0800f1;

    public static int icon_24_people_b = 0x7f0800f2;

    public static int icon_24_phone = 0x7f0800f3;

    public static int icon_24_phone_b = 0x7f0800f4;

    public static int icon_24_phone_w = 0x7f0800f5;

    public static int icon_24_point_transfer = 0x7f0800f6;

    public static int icon_24_puzzle = 0x7f0800f7;

    public static int icon_24_puzzle_fill = 0x7f0800f8;

    public static int icon_24_scan = 0x7f0800f9;

    public static int icon_24_scan_w = 0x7f0800fa;

    public static int icon_24_search = 0x7f0800fb;

    public static int icon_24_setting = 0x7f0800fc;

    public static int icon_24_share = 0x7f0800fd;

    public static int icon_24_share_thin_b = 0x7f0800fe;

    public static int icon_24_shop_record = 0x7f0800ff;

    public static int icon_24_signup = 0x7f080100;

    public static int icon_24_store = 0x7f080101;

    public static int icon_24_store_fill = 0x7f080102;

    public static int icon_24_success = 0x7f080103;

    public static int icon_24_success_fill_green = 0x7f080104;

    public static int icon_24_ticket_b = 0x7f080105;

    public static int icon_24_warn_fill_b = 0x7f080106;

    public static int icon_28_point = 0x7f080107;

    public static int icon_32_filter = 0x7f080108;

    public static int icon_32_filter_dot = 0x7f080109;

    public static int icon_32_trash = 0x7f08010a;

    public static int icon_36_barcode = 0x7f08010b;

    public static int icon_40_arrow_left = 0x7f08010c;

    public static int icon_40_calendar = 0x7f08010d;

    public static int icon_40_close = 0x7f08010e;

    public static int icon_40_close_gray = 0x7f08010f;

    public static int icon_40_heart = 0x7f080110;

    public static int icon_40_heart_fill = 0x7f080111;

    public static int icon_40_map = 0x7f080112;

    public static int icon_40_navigation = 0x7f080113;

    public static int icon_40_phone = 0x7f080114;

    public static int icon_40_scan = 0x7f080115;

    public static int icon_40_share = 0x7f080116;

    public static int icon_48_parklane = 0x7f080117;

    public static int icon_64_bell = 0x7f080118;

    public static int icon_64_success = 0x7f080119;

    public static int icon_64_warning = 0x7f08011a;

    public static int icon_radio_checked = 0x7f08011b;

    public static int icon_radio_uncheck = 0x7f08011c;

    public static int icon_tooltip_bottom_arrow = 0x7f08011d;

    public static int icon_tooltip_top_arrow = 0x7f08011e;

    public static int img_award_default = 0x7f08011f;

    public static int img_award_no = 0x7f080120;

    public static int img_award_yes = 0x7f080121;

    public static int img_bg_customer_coupon = 0x7f080122;

    public static int img_bg_getaward = 0x7f080123;

    public static int img_bg_new_friend = 0x7f080124;

    public static int img_bg_noise = 0x7f080125;

    public static int img_bg_send_code = 0x7f080126;

    public static int img_bg_send_verify = 0x7f080127;

    public static int img_bg_shadow_a = 0x7f080128;

    public static int img_bg_shadow_b = 0x7f080129;

    public static int img_bg_shadow_discount = 0x7f08012a;

    public static int img_bg_shadow_member = 0x7f08012b;

    public static int img_bg_shadow_store = 0x7f08012c;

    public static int img_bg_shadow_street = 0x7f08012d;

    public static int img_bg_welcome = 0x7f08012e;

    public static int img_birthday_cake = 0x7f08012f;

    public static int img_birthday_top = 0x7f080130;

    public static int img_decoline_a = 0x7f080131;

    public static int img_dotted_line = 0x7f080132;

    public static int img_empty = 0x7f080133;

    public static int img_empty_l = 0x7f080134;

    public static int img_empty_s = 0x7f080135;

    public static int img_envelope_w_black = 0x7f080136;

    public static int img_envelope_w_gold = 0x7f080137;

    public static int img_envelope_w_gray = 0x7f080138;

    public static int img_gift_head_bg_gold = 0x7f080139;

    public static int img_gift_head_bg_gray = 0x7f08013a;

    public static int img_gift_head_gold = 0x7f08013b;

    public static int img_h_decoline_b = 0x7f08013c;

    public static int img_h_idea_afternoon = 0x7f08013d;

    public static int img_h_idea_art = 0x7f08013e;

    public static int img_h_idea_drink = 0x7f08013f;

    public static int img_h_idea_drink_p_2 = 0x7f080140;

    public static int img_h_idea_member = 0x7f080141;

    public static int img_h_idea_restaurant = 0x7f080142;

    public static int img_h_idea_special = 0x7f080143;

    public static int img_h_idea_store = 0x7f080144;

    public static int img_h_idea_store_p_2 = 0x7f080145;

    public static int img_h_idea_surprise = 0x7f080146;

    public static int img_header_decoline = 0x7f080147;

    public static int img_launch_01 = 0x7f080148;

    public static int img_launch_02 = 0x7f080149;

    public static int img_launch_03 = 0x7f08014a;

    public static int img_light_a = 0x7f08014b;

    public static int img_login = 0x7f08014c;

    public static int img_login_s = 0x7f08014d;

    public static int img_m_light_a = 0x7f08014e;

    public static int img_mask_linear = 0x7f08014f;

    public static int img_membeqrcode_deco_gold = 0x7f080150;

    public static int img_membeqrcode_deco_gray = 0x7f080151;

    public static int img_membeqrcode_deco_green = 0x7f080152;

    public static int img_membercard_black = 0x7f080153;

    public static int img_membercard_black_b = 0x7f080154;

    public static int img_membercard_deco_black = 0x7f080155;

    public static int img_membercard_deco_gold = 0x7f080156;

    public static int img_membercard_deco_gray = 0x7f080157;

    public static int img_membercard_deco_green = 0x7f080158;

    public static int img_membercard_gold = 0x7f080159;

    public static int img_membercard_gold_b = 0x7f08015a;

    public static int img_membercard_gray = 0x7f08015b;

    public static int img_membercard_gray_b = 0x7f08015c;

    public static int img_membercard_green = 0x7f08015d;

    public static int img_membercard_green_b = 0x7f08015e;

    public static int img_oobe_member = 0x7f08015f;

    public static int img_oobe_news = 0x7f080160;

    public static int img_point_change = 0x7f080161;

    public static int img_reflectio_mask = 0x7f080162;

    public static int img_scan_frame = 0x7f080163;

    public static int img_ticket_bg_vertical_l = 0x7f080164;

    public static int img_ticket_left = 0x7f080165;

    public static int img_ticket_line = 0x7f080166;

    public static int img_title_decoline = 0x7f080167;

    public static int img_voucher_minus = 0x7f080168;

    public static int img_voucher_plus = 0x7f080169;

    public static int life_in_green_ripple = 0x7f08016a;

    public static int logo_cmp = 0x7f08016b;

    public static int logo_cmp_direct_w = 0x7f08016c;

    public static int park2_cmp = 0x7f0801b6;

    public static int parklane_by_cmp = 0x7f0801b7;

    public static int parklane_splendor = 0x7f0801b8;

    public static int zero_km = 0x7f0801bc;
  }

  public static final class font {
    public static int noto_sans_tc_light = 0x7f090000;

    public static int noto_sans_tc_medium = 0x7f090001;

    public static int noto_sans_tc_regular = 0x7f090002;
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_round = 0x7f0f0001;
  }

  public static final class raw {
    public static int bg_home_header_fall = 0x7f110000;

    public static int bg_home_header_spring = 0x7f110001;

    public static int bg_home_header_summer = 0x7f110002;

    public static int bg_home_header_winter = 0x7f110003;

    public static int loading_primary = 0x7f110005;

    public static int loading_s = 0x7f110006;
  }

  public static final class string {
    public static int about_app = 0x7f12001b;

    public static int about_app_title = 0x7f12001c;

    public static int account_manage = 0x7f12001d;

    public static int account_setting = 0x7f12001e;

    public static int accumulated_points = 0x7f12001f;

    public static int accumulated_rule_content = 0x7f120020;

    public static int accumulated_rule_notice = 0x7f120021;

    public static int accumulated_rule_title = 0x7f120022;

    public static int activate_attached_card = 0x7f120023;

    public static int activate_now = 0x7f120024;

    public static int activate_success = 0x7f120025;

    public static int activity_detail = 0x7f120026;

    public static int activity_filter = 0x7f120027;

    public static int activity_forecast = 0x7f120028;

    public static int activity_is_end = 0x7f120029;

    public static int activity_list = 0x7f12002a;

    public static int activity_no_more = 0x7f12002b;

    public static int activity_notice = 0x7f12002c;

    public static int activity_share_text = 0x7f12002d;

    public static int activity_store = 0x7f12002e;

    public static int activity_subtitle = 0x7f12002f;

    public static int activity_title = 0x7f120030;

    public static int activity_voucher = 0x7f120031;

    public static int add_to_calendar = 0x7f120032;

    public static int added_to_google_calendar = 0x7f120033;

    public static int additional_badge_title = 0x7f120034;

    public static int address_hint = 0x7f120035;

    public static int address_not_required = 0x7f120036;

    public static int address_title = 0x7f120037;

    public static int agree_account = 0x7f120038;

    public static int agree_screen_shot = 0x7f120039;

    public static int all = 0x7f12003a;

    public static int all_place = 0x7f12003b;

    public static int all_read = 0x7f12003c;

    public static int allowed_analytics = 0x7f12003d;

    public static int already_sent = 0x7f12003e;

    public static int already_used = 0x7f12003f;

    public static int amount = 0x7f120040;

    public static int amount_with_minus = 0x7f120041;

    public static int amount_with_plus = 0x7f120042;

    public static int app_name = 0x7f120044;

    public static int app_version = 0x7f120045;

    public static int associate_coupon = 0x7f120047;

    public static int attached_card_badge = 0x7f120048;

    public static int auto_remove_hint = 0x7f120049;

    public static int available_time = 0x7f12004a;

    public static int back = 0x7f12004b;

    public static int back_fill_success = 0x7f12004c;

    public static int badge_with_name = 0x7f12004d;

    public static int benefit_feedback = 0x7f12004e;

    public static int birthday_expired_f = 0x7f12004f;

    public static int birthday_hint = 0x7f120050;

    public static int birthday_month_date = 0x7f120051;

    public static int birthday_not_required = 0x7f120052;

    public static int birthday_notice_1 = 0x7f120053;

    public static int birthday_notice_2 = 0x7f120054;

    public static int birthday_notice_dot = 0x7f120055;

    public static int birthday_notice_title = 0x7f120056;

    public static int birthday_point_magnification = 0x7f120057;

    public static int birthday_point_times_f = 0x7f120058;

    public static int birthday_spend_get_point_f = 0x7f120059;

    public static int birthday_title = 0x7f12005a;

    public static int black_member = 0x7f12005b;

    public static int business_type = 0x7f120062;

    public static int can_be_discount = 0x7f12006a;

    public static int can_be_used = 0x7f12006b;

    public static int can_check_at_1 = 0x7f12006c;

    public static int can_check_at_2 = 0x7f12006d;

    public static int can_not_blank = 0x7f12006e;

    public static int can_sign_up_at = 0x7f12006f;

    public static int can_use = 0x7f120070;

    public static int can_use_date = 0x7f120071;

    public static int cancel = 0x7f120072;

    public static int cancel_deal_content = 0x7f120073;

    public static int cancel_deal_title = 0x7f120074;

    public static int cancel_sign_up = 0x7f120075;

    public static int cancel_sign_up_alert_content = 0x7f120076;

    public static int cancel_sign_up_alert_title = 0x7f120077;

    public static int canceled = 0x7f120078;

    public static int canceled_tooltips = 0x7f120079;

    public static int cannot_transfer_to_yourself = 0x7f12007a;

    public static int captcha_code_error_or_expired = 0x7f12007b;

    public static int certificate_completed = 0x7f12007c;

    public static int chang_phone = 0x7f12007d;

    public static int change = 0x7f12007e;

    public static int change_address = 0x7f12007f;

    public static int change_email = 0x7f120080;

    public static int change_password = 0x7f120081;

    public static int change_password_title = 0x7f120082;

    public static int change_success = 0x7f120083;

    public static int change_voucher_amount = 0x7f120084;

    public static int check_in_success = 0x7f120088;

    public static int check_in_success_hint = 0x7f120089;

    public static int check_in_tooltips = 0x7f12008a;

    public static int check_member_rights = 0x7f12008b;

    public static int check_more = 0x7f12008c;

    public static int check_password_not_same = 0x7f12008d;

    public static int clear_all_record = 0x7f12008e;

    public static int click_by_service_staff = 0x7f120090;

    public static int click_by_service_staff_hint = 0x7f120091;

    public static int collected = 0x7f120094;

    public static int collected_and_look = 0x7f120095;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120096;

    public static int comma = 0x7f120097;

    public static int complete = 0x7f1200aa;

    public static int complete_register = 0x7f1200ab;

    public static int confirm = 0x7f1200ac;

    public static int confirm_check_in = 0x7f1200ad;

    public static int confirm_check_in_notice = 0x7f1200ae;

    public static int confirm_delete = 0x7f1200af;

    public static int confirm_exchange = 0x7f1200b0;

    public static int confirm_exchange_info = 0x7f1200b1;

    public static int confirm_logout = 0x7f1200b2;

    public static int confirm_transaction = 0x7f1200b3;

    public static int confirm_transaction_info = 0x7f1200b4;

    public static int confirm_used = 0x7f1200b5;

    public static int consumption = 0x7f1200b6;

    public static int consumption_benefit = 0x7f1200b7;

    public static int consumption_record = 0x7f1200b8;

    public static int contact_us = 0x7f1200b9;

    public static int copy_rights = 0x7f1200ba;

    public static int count_down = 0x7f1200bb;

    public static int count_of_amount = 0x7f1200bc;

    public static int count_with_cross = 0x7f1200bd;

    public static int coupon = 0x7f1200be;

    public static int coupon_area = 0x7f1200bf;

    public static int coupon_can_be_used = 0x7f1200c0;

    public static int coupon_filter = 0x7f1200c1;

    public static int coupon_filter_tooltips = 0x7f1200c2;

    public static int coupon_float_btn_tooltips = 0x7f1200c3;

    public static int coupon_no_more = 0x7f1200c4;

    public static int coupon_this_month = 0x7f1200c5;

    public static int coupon_used_or_expired = 0x7f1200c6;

    public static int date_to_date = 0x7f1200c7;

    public static int day = 0x7f1200c8;

    public static int deduct_or_expired_points = 0x7f1200c9;

    public static int deduct_rule_content = 0x7f1200ca;

    public static int deduct_rule_notice = 0x7f1200cb;

    public static int deduct_rule_title = 0x7f1200cc;

    public static int deeplink = 0x7f1200cd;

    public static int default_city = 0x7f1200ce;

    public static int default_district = 0x7f1200cf;

    public static int delete_account = 0x7f1200d3;

    public static int delete_account_alert_content = 0x7f1200d4;

    public static int delete_account_alert_title = 0x7f1200d5;

    public static int delete_account_content_1 = 0x7f1200d6;

    public static int delete_account_content_2 = 0x7f1200d7;

    public static int delete_account_content_2_1 = 0x7f1200d8;

    public static int delete_account_content_2_2 = 0x7f1200d9;

    public static int delete_account_content_2_3 = 0x7f1200da;

    public static int delete_account_content_3 = 0x7f1200db;

    public static int delete_account_content_4 = 0x7f1200dc;

    public static int delete_account_content_5 = 0x7f1200dd;

    public static int delete_account_content_description = 0x7f1200de;

    public static int delete_account_content_subtitle = 0x7f1200df;

    public static int delete_account_description = 0x7f1200e0;

    public static int delete_account_title = 0x7f1200e1;

    public static int detected_screen_shot = 0x7f1200e2;

    public static int detected_screen_toast = 0x7f1200e3;

    public static int device_num = 0x7f1200e4;

    public static int different_from_old_pwd = 0x7f1200e5;

    public static int different_from_origin_pwd = 0x7f1200e6;

    public static int distance_kilometer = 0x7f1200e7;

    public static int distance_meter = 0x7f1200e8;

    public static int dot = 0x7f1200e9;

    public static int download_google_calendar_first = 0x7f1200ea;

    public static int duration_with_week_day = 0x7f1200ec;

    public static int effective_date = 0x7f1200ed;

    public static int ellipsis = 0x7f1200ee;

    public static int email_hint = 0x7f1200ef;

    public static int email_title = 0x7f1200f0;

    public static int empty_dash = 0x7f1200f1;

    public static int enable_notification = 0x7f1200f2;

    public static int end_exchange_date = 0x7f1200f3;

    public static int error_format = 0x7f1200f5;

    public static int event_has_been_redeemed = 0x7f1200f7;

    public static int event_share_format = 0x7f1200f8;

    public static int exchange = 0x7f1200f9;

    public static int exchange_coupon = 0x7f1200fa;

    public static int exchange_finished = 0x7f1200fb;

    public static int exchange_for_free = 0x7f1200fc;

    public static int exchange_notice_1 = 0x7f1200fd;

    public static int exchange_notice_2 = 0x7f1200fe;

    public static int exchange_notice_3 = 0x7f1200ff;

    public static int exchange_or_use_location = 0x7f120100;

    public static int exchange_success = 0x7f120101;

    public static int exchange_voucher = 0x7f120102;

    public static int exchange_voucher_title = 0x7f120103;

    public static int expire_this_year = 0x7f120104;

    public static int expired = 0x7f120105;

    public static int expired_date = 0x7f120106;

    public static int expired_date_limit_content = 0x7f120107;

    public static int expired_date_limit_title = 0x7f120108;

    public static int expired_points_next_year = 0x7f120109;

    public static int expired_points_this_year = 0x7f12010a;

    public static int explore_filter_tag_drinks = 0x7f12010b;

    public static int explore_filter_tag_teatime = 0x7f12010c;

    public static int explore_now = 0x7f12010d;

    public static int explore_parklane = 0x7f12010e;

    public static int explore_tag_art = 0x7f12010f;

    public static int explore_tag_drinks = 0x7f120110;

    public static int explore_tag_member_discount = 0x7f120111;

    public static int explore_tag_new_store = 0x7f120112;

    public static int explore_tag_restaurant = 0x7f120113;

    public static int explore_tag_special = 0x7f120114;

    public static int explore_tag_teatime = 0x7f120115;

    public static int favorite_list = 0x7f120119;

    public static int fill_activation_serial_num = 0x7f12011b;

    public static int fill_otp = 0x7f12011c;

    public static int fill_transaction_info = 0x7f12011d;

    public static int filter_time_hint = 0x7f12011e;

    public static int filter_time_title = 0x7f12011f;

    public static int finished = 0x7f120120;

    public static int finished_or_cancel = 0x7f120121;

    public static int finished_or_cancel_empty = 0x7f120122;

    public static int forget_password = 0x7f120123;

    public static int forget_password_hint = 0x7f120124;

    public static int ga_permission_content = 0x7f120125;

    public static int ga_permission_title = 0x7f120126;

    public static int gcm_defaultSenderId = 0x7f120127;

    public static int gender_female = 0x7f120128;

    public static int gender_male = 0x7f120129;

    public static int gender_none = 0x7f12012a;

    public static int gender_title = 0x7f12012b;

    public static int get_around_first = 0x7f12012c;

    public static int get_back_account = 0x7f12012d;

    public static int get_back_account_title = 0x7f12012e;

    public static int get_for_free = 0x7f12012f;

    public static int gift_already_get = 0x7f120130;

    public static int gift_already_get_coupon = 0x7f120131;

    public static int gift_already_get_point = 0x7f120132;

    public static int gift_deliver_to_your_account = 0x7f120133;

    public static int gift_deliver_to_your_account_tooltips = 0x7f120134;

    public static int go_to_sign = 0x7f120135;

    public static int go_to_update = 0x7f120136;

    public static int gold_member = 0x7f120137;

    public static int google_api_key = 0x7f120138;

    public static int google_app_id = 0x7f120139;

    public static int google_crash_reporting_api_key = 0x7f12013a;

    public static int google_storage_bucket = 0x7f12013b;

    public static int goto_coupon_page = 0x7f12013c;

    public static int goto_setting = 0x7f12013d;

    public static int grade_expired_f = 0x7f12013e;

    public static int has_additional_serial_num = 0x7f12013f;

    public static int has_additional_serial_num_hint = 0x7f120140;

    public static int have_points = 0x7f120141;

    public static int help_description = 0x7f120142;

    public static int history = 0x7f120144;

    public static int home = 0x7f120145;

    public static int home_page_api_error = 0x7f120146;

    public static int how_many_people_here = 0x7f120147;

    public static int iknow = 0x7f120149;

    public static int ineffective = 0x7f12014c;

    public static int int_with_plus = 0x7f12014d;

    public static int intro = 0x7f12014e;

    public static int invoice_amount = 0x7f12014f;

    public static int invoice_with_amount = 0x7f120150;

    public static int invoice_with_info = 0x7f120151;

    public static int keep_black_a_year = 0x7f120153;

    public static int keep_grade_a_year = 0x7f120154;

    public static int keep_grade_success = 0x7f120155;

    public static int kicked_off = 0x7f120156;

    public static int know_member_rights = 0x7f120157;

    public static int last_six_months = 0x7f120158;

    public static int limit_with_str = 0x7f120162;

    public static int line_user_register_success_welcome = 0x7f120163;

    public static int login = 0x7f120164;

    public static int login_get_benefits = 0x7f120165;

    public static int login_now = 0x7f120166;

    public static int login_or_register = 0x7f120167;

    public static int login_or_register_to_exchange = 0x7f120168;

    public static int login_or_register_to_sign_up = 0x7f120169;

    public static int login_success = 0x7f12016a;

    public static int logout = 0x7f12016b;

    public static int logout_account = 0x7f12016c;

    public static int look_around = 0x7f12016d;

    public static int look_for_rights = 0x7f12016e;

    public static int look_news = 0x7f12016f;

    public static int look_other_area = 0x7f120170;

    public static int make_phone_call = 0x7f1201b9;

    public static int map = 0x7f1201ba;

    public static int member_card_num = 0x7f1201d1;

    public static int member_expire_date = 0x7f1201d2;

    public static int member_grade = 0x7f1201d3;

    public static int member_grade_title = 0x7f1201d4;

    public static int member_info = 0x7f1201d5;

    public static int member_name = 0x7f1201d6;

    public static int member_rights = 0x7f1201d7;

    public static int member_rights_content = 0x7f1201d8;

    public static int member_rights_description = 0x7f1201d9;

    public static int minus_with_number_string = 0x7f1201da;

    public static int month = 0x7f1201db;

    public static int more = 0x7f1201dc;

    public static int more_coupons = 0x7f1201dd;

    public static int my_additional_badge = 0x7f12021c;

    public static int my_coupon = 0x7f12021d;

    public static int my_point = 0x7f12021e;

    public static int my_voucher = 0x7f12021f;

    public static int name_hint = 0x7f120220;

    public static int name_title = 0x7f120221;

    public static int navigation = 0x7f120222;

    public static int navigation_home = 0x7f120223;

    public static int navigation_member = 0x7f120224;

    public static int navigation_news = 0x7f120226;

    public static int navigation_stores = 0x7f120227;

    public static int need_login = 0x7f120228;

    public static int need_password_change_forget = 0x7f120229;

    public static int need_password_change_remind_content = 0x7f12022a;

    public static int need_password_change_remind_title = 0x7f12022b;

    public static int need_some_help = 0x7f12022c;

    public static int network_error = 0x7f12022d;

    public static int network_overtime_content = 0x7f12022e;

    public static int network_overtime_title = 0x7f12022f;

    public static int new_password = 0x7f120230;

    public static int new_password_again = 0x7f120231;

    public static int news = 0x7f120232;

    public static int news_activity_hint = 0x7f120233;

    public static int news_content = 0x7f120234;

    public static int news_filter_tooltips = 0x7f120235;

    public static int news_title = 0x7f120236;

    public static int next_step = 0x7f120237;

    public static int next_step_agree_policy = 0x7f120238;

    public static int next_step_agree_policy_underline = 0x7f120239;

    public static int next_time = 0x7f12023a;

    public static int no_activities = 0x7f12023b;

    public static int no_associate_shops_founded = 0x7f12023c;

    public static int no_badge = 0x7f12023d;

    public static int no_consumption_records = 0x7f12023e;

    public static int no_coupon = 0x7f12023f;

    public static int no_coupon_all = 0x7f120240;

    public static int no_coupon_in_five_months = 0x7f120241;

    public static int no_data = 0x7f120242;

    public static int no_favorite_news = 0x7f120243;

    public static int no_favorite_store = 0x7f120244;

    public static int no_more_activity_with_hint = 0x7f120245;

    public static int no_more_coupon = 0x7f120246;

    public static int no_more_record = 0x7f120247;

    public static int no_more_shop = 0x7f120248;

    public static int no_more_voucher = 0x7f120249;

    public static int no_network_error = 0x7f12024a;

    public static int no_point_records = 0x7f12024b;

    public static int no_shop = 0x7f12024c;

    public static int no_usable_coupon = 0x7f12024d;

    public static int no_voucher = 0x7f12024e;

    public static int no_voucher_records = 0x7f12024f;

    public static int normal_member = 0x7f120250;

    public static int not_allowed_analytics = 0x7f120251;

    public static int not_existed = 0x7f120252;

    public static int not_filled = 0x7f120253;

    public static int not_fit_qualification = 0x7f120254;

    public static int not_fit_sign_up_qualification = 0x7f120255;

    public static int not_start_yet = 0x7f120257;

    public static int not_this_time = 0x7f120258;

    public static int notice = 0x7f120259;

    public static int notification_center = 0x7f12025a;

    public static int notification_channel_id = 0x7f12025b;

    public static int notification_detail = 0x7f12025c;

    public static int notification_empty = 0x7f12025d;

    public static int notification_know_more = 0x7f12025e;

    public static int notification_list = 0x7f12025f;

    public static int notification_no_more = 0x7f120260;

    public static int notification_open = 0x7f120261;

    public static int notification_open_hint = 0x7f120262;

    public static int notify_brand = 0x7f120263;

    public static int notify_personal = 0x7f120264;

    public static int notify_system = 0x7f120265;

    public static int number_with_dot = 0x7f120266;

    public static int old_password = 0x7f120267;

    public static int only_show_coupon_in_five_months = 0x7f120268;

    public static int open_notification_setting = 0x7f120269;

    public static int origin_password = 0x7f12026a;

    public static int os_version = 0x7f12026b;

    public static int otp_sent_to_phone = 0x7f12026c;

    public static int overview = 0x7f12026d;

    public static int page_not_found = 0x7f12026e;

    public static int parklane_calendar = 0x7f12026f;

    public static int password_error = 0x7f120270;

    public static int password_format = 0x7f120271;

    public static int password_not_change = 0x7f120272;

    public static int password_renew = 0x7f120273;

    public static int perk = 0x7f120279;

    public static int perk_list = 0x7f12027a;

    public static int phone = 0x7f12027b;

    public static int place = 0x7f12027c;

    public static int plus_with_number_string = 0x7f12027d;

    public static int plz_choose_end_date = 0x7f12027e;

    public static int plz_enter_new_password = 0x7f12027f;

    public static int plz_enter_password = 0x7f120280;

    public static int plz_enter_password_with_hint = 0x7f120281;

    public static int plz_enter_phone = 0x7f120282;

    public static int plz_enter_stuff_code = 0x7f120283;

    public static int plz_enter_transaction_phone = 0x7f120284;

    public static int plz_fill_otp = 0x7f120285;

    public static int plz_login_with_temp_pwd = 0x7f120286;

    public static int plz_new_password_again = 0x7f120287;

    public static int plz_old_password = 0x7f120288;

    public static int plz_origin_password = 0x7f120289;

    public static int point = 0x7f12028a;

    public static int point_amount = 0x7f12028b;

    public static int point_feedback = 0x7f12028c;

    public static int point_not_enough = 0x7f12028d;

    public static int point_record = 0x7f12028e;

    public static int point_rule_title = 0x7f12028f;

    public static int point_translate = 0x7f120290;

    public static int point_with_amount = 0x7f120291;

    public static int privacy_policy = 0x7f120292;

    public static int project_id = 0x7f120293;

    public static int push_notification = 0x7f120294;

    public static int qrcode_not_found = 0x7f120295;

    public static int register_set_password_title = 0x7f120298;

    public static int register_set_password_title_for_line_user = 0x7f120299;

    public static int register_success_welcome = 0x7f12029a;

    public static int register_title = 0x7f12029b;

    public static int register_with_mobile = 0x7f12029c;

    public static int registered = 0x7f12029d;

    public static int registration_records = 0x7f12029e;

    public static int remaining_people_count = 0x7f12029f;

    public static int request_camera_permission_dialog_message = 0x7f1202a0;

    public static int request_camera_permission_dialog_title = 0x7f1202a1;

    public static int request_camera_permission_from_system_dialog_title = 0x7f1202a2;

    public static int request_location_text = 0x7f1202a3;

    public static int request_screen_shot_permission_content = 0x7f1202a4;

    public static int request_screen_shot_permission_title = 0x7f1202a5;

    public static int reregistration_invoice = 0x7f1202a6;

    public static int reregistration_point = 0x7f1202a7;

    public static int reregistration_point_rule_content = 0x7f1202a8;

    public static int reregistration_point_rule_title = 0x7f1202a9;

    public static int resend_otp = 0x7f1202aa;

    public static int resend_otp_with_sec = 0x7f1202ab;

    public static int reset = 0x7f1202ac;

    public static int rest_amount = 0x7f1202ad;

    public static int right_bracket = 0x7f1202ae;

    public static int right_bracket_with_o = 0x7f1202af;

    public static int scan_error = 0x7f1202b0;

    public static int scan_explore = 0x7f1202b1;

    public static int scan_hint = 0x7f1202b2;

    public static int scan_hint_activate = 0x7f1202b3;

    public static int scan_hint_explore = 0x7f1202b4;

    public static int scan_invoice = 0x7f1202b5;

    public static int scan_n_get_gift = 0x7f1202b6;

    public static int scan_notice = 0x7f1202b7;

    public static int screen_shot_permission = 0x7f1202b8;

    public static int search_recently = 0x7f1202ba;

    public static int search_result = 0x7f1202bb;

    public static int search_shops = 0x7f1202bc;

    public static int season_explore_tooltips = 0x7f1202c0;

    public static int select_period = 0x7f1202c1;

    public static int select_signup_date = 0x7f1202c2;

    public static int select_signup_date_hint = 0x7f1202c3;

    public static int send_check_code_to = 0x7f1202c5;

    public static int send_otp_to = 0x7f1202c6;

    public static int send_temp_pwd = 0x7f1202c7;

    public static int send_temp_pwd_to = 0x7f1202c8;

    public static int sent_temp_pwd = 0x7f1202c9;

    public static int server_error = 0x7f1202ca;

    public static int service_and_privacy_policy = 0x7f1202cb;

    public static int shop_activity = 0x7f1202cc;

    public static int shop_detail = 0x7f1202cd;

    public static int shop_filter_title = 0x7f1202ce;

    public static int shop_filter_tooltips = 0x7f1202cf;

    public static int shop_share_text = 0x7f1202d0;

    public static int show_badge = 0x7f1202d1;

    public static int show_member_barcode_for_use = 0x7f1202d2;

    public static int showed_check_in_result = 0x7f1202d3;

    public static int sign_up = 0x7f1202d6;

    public static int sign_up_canceled = 0x7f1202d7;

    public static int sign_up_notice = 0x7f1202d8;

    public static int sign_up_record_list_title = 0x7f1202d9;

    public static int signed_up = 0x7f1202da;

    public static int signup = 0x7f1202db;

    public static int signup_activity_ended_title = 0x7f1202dc;

    public static int signup_add_calendar = 0x7f1202dd;

    public static int signup_check_hint = 0x7f1202de;

    public static int signup_close = 0x7f1202df;

    public static int signup_complete = 0x7f1202e0;

    public static int signup_confirm = 0x7f1202e1;

    public static int signup_count = 0x7f1202e2;

    public static int signup_count_down = 0x7f1202e3;

    public static int signup_d_people = 0x7f1202e4;

    public static int signup_date = 0x7f1202e5;

    public static int signup_full = 0x7f1202e6;

    public static int signup_gift_is_here = 0x7f1202e7;

    public static int signup_info_confirm = 0x7f1202e8;

    public static int signup_limit = 0x7f1202e9;

    public static int signup_maximum_sign = 0x7f1202ea;

    public static int signup_notice_title = 0x7f1202eb;

    public static int signup_open = 0x7f1202ec;

    public static int signup_open_gift = 0x7f1202ed;

    public static int signup_overload = 0x7f1202ee;

    public static int signup_people_count = 0x7f1202ef;

    public static int signup_session_ended_content = 0x7f1202f0;

    public static int signup_session_ended_title = 0x7f1202f1;

    public static int signup_session_remaining_not_enough_content = 0x7f1202f2;

    public static int signup_session_remaining_not_enough_title = 0x7f1202f3;

    public static int signup_share = 0x7f1202f4;

    public static int signup_soon = 0x7f1202f5;

    public static int signup_success = 0x7f1202f6;

    public static int signup_till = 0x7f1202f7;

    public static int signup_time = 0x7f1202f8;

    public static int silver_member = 0x7f1202f9;

    public static int sort = 0x7f1202fa;

    public static int sort_default = 0x7f1202fb;

    public static int sort_near_to_far = 0x7f1202fc;

    public static int spending_of_this_year = 0x7f1202fd;

    public static int start_exchange_date = 0x7f1202fe;

    public static int start_now = 0x7f1202ff;

    public static int start_register = 0x7f120300;

    public static int store = 0x7f120305;

    public static int sure = 0x7f120306;

    public static int sure_to_logout = 0x7f120307;

    public static int tag_new = 0x7f12030a;

    public static int theme = 0x7f12030c;

    public static int thousands = 0x7f12030d;

    public static int today = 0x7f12030e;

    public static int today_signed_up_and_time = 0x7f12030f;

    public static int token_expired = 0x7f120310;

    public static int transaction_amount = 0x7f120313;

    public static int transaction_not_found = 0x7f120314;

    public static int transaction_person = 0x7f120315;

    public static int transaction_points = 0x7f120316;

    public static int transaction_points_hint_with_can_transit_point = 0x7f120317;

    public static int transfer_notice_content_1 = 0x7f120318;

    public static int transfer_notice_content_2 = 0x7f120319;

    public static int transfer_notice_content_3 = 0x7f12031a;

    public static int transfer_notice_content_4 = 0x7f12031b;

    public static int transfer_notice_content_5 = 0x7f12031c;

    public static int transfer_notice_title = 0x7f12031d;

    public static int transfer_point_error = 0x7f12031e;

    public static int transfer_success = 0x7f12031f;

    public static int transit_to = 0x7f120320;

    public static int try_again = 0x7f120321;

    public static int tutorial_calendar = 0x7f120322;

    public static int tutorial_gift = 0x7f120323;

    public static int tutorial_ticket = 0x7f120324;

    public static int tutorial_title = 0x7f120325;

    public static int two_int_split_by_splash = 0x7f120326;

    public static int two_string_split_by_dash = 0x7f120327;

    public static int two_string_split_by_div = 0x7f120328;

    public static int unCollected = 0x7f120329;

    public static int un_start_with_brackets = 0x7f12032a;

    public static int unlocked_with_expired_date = 0x7f12032b;

    public static int up_to_today_translate_limit = 0x7f12032c;

    public static int up_to_user_limit = 0x7f12032d;

    public static int update_password = 0x7f12032e;

    public static int update_version_content = 0x7f12032f;

    public static int update_version_title = 0x7f120330;

    public static int upgrade_black = 0x7f120331;

    public static int upgrade_gold = 0x7f120332;

    public static int upgrade_silver = 0x7f120333;

    public static int upgrade_success = 0x7f120334;

    public static int use_coupon_notice = 0x7f120335;

    public static int use_old_password = 0x7f120336;

    public static int use_points = 0x7f120337;

    public static int use_voucher = 0x7f120338;

    public static int used = 0x7f120339;

    public static int used_date = 0x7f12033a;

    public static int view_more = 0x7f12033b;

    public static int visitor_title = 0x7f12033c;

    public static int voucher = 0x7f12033d;

    public static int voucher_100 = 0x7f12033e;

    public static int wanna_chang_phone = 0x7f12033f;

    public static int week_day_with_brackets = 0x7f120340;

    public static int weekend = 0x7f120341;

    public static int welcome_back_enter_password_description = 0x7f120342;

    public static int welcome_back_enter_password_title = 0x7f120343;

    public static int welcome_new = 0x7f120344;

    public static int where_activity_and_coupon_want_to_see = 0x7f120345;

    public static int will_start_soon = 0x7f120346;

    public static int will_start_soon_empty = 0x7f120347;

    public static int year = 0x7f120348;

    public static int you_will_like = 0x7f120349;
  }

  public static final class style {
    public static int Theme_Parklane = 0x7f13027a;
  }

  public static final class xml {
    public static int backup_rules = 0x7f150000;

    public static int data_extraction_rules = 0x7f150001;
  }
}
