package com.quaverio.ziwan;

public final class R {

    private R() {
    }

    public static final class anim {

        private anim() {
        }

        public static int dcloud_unimp_close_exit = 0x7f010026;

        public static int dcloud_unimp_host_close_exit = 0x7f010028;

        public static int dcloud_unimp_host_open_enter = 0x7f010029;

        public static int dcloud_unimp_open_enter = 0x7f01002a;

        public static int push_bottom_in = 0x7f01004e;

        public static int push_bottom_out = 0x7f01004f;

        public static int slide_in_left = 0x7f010050;

        public static int slide_in_right = 0x7f010051;

        public static int slide_out_left = 0x7f010052;

        public static int slide_out_right = 0x7f010053;
    }

    public static final class array {

        private array() {
        }

        public static int cert_status = 0x7f030000;

        public static int jobs = 0x7f030001;

        public static int qualification_items = 0x7f030002;

        public static int search_type = 0x7f030003;

        public static int security = 0x7f030004;

        public static int setting_modes = 0x7f030005;
    }

    public static final class attr {

        private attr() {
        }

        public static int arrow_visible = 0x7f040053;

        public static int backgroundColor = 0x7f040063;

        public static int boxCornerRadius = 0x7f0400a0;

        public static int boxCount = 0x7f0400a5;

        public static int boxFilledColor = 0x7f0400a6;

        public static int boxHeight = 0x7f0400a7;

        public static int boxSpacing = 0x7f0400a8;

        public static int boxStrokeColor = 0x7f0400a9;

        public static int boxStrokeWidth = 0x7f0400ab;

        public static int boxWidth = 0x7f0400ad;

        public static int can_input = 0x7f0400ce;

        public static int cursorBlinkRate = 0x7f04019b;

        public static int cursorColor = 0x7f04019c;

        public static int cursorHeight = 0x7f04019e;

        public static int cursorVisible = 0x7f04019f;

        public static int cursorWidth = 0x7f0401a0;

        public static int drawable_left = 0x7f0401e1;

        public static int drawable_right = 0x7f0401e2;

        public static int funcText = 0x7f04026f;

        public static int hint_text = 0x7f040293;

        public static int hint_text_color = 0x7f040294;

        public static int iconRight = 0x7f04029e;

        public static int iconVisible = 0x7f0402a4;

        public static int left_text = 0x7f040346;

        public static int left_title_color = 0x7f040347;

        public static int line_color = 0x7f04034e;

        public static int line_height = 0x7f04034f;

        public static int pet_disableIconAlpha = 0x7f040432;

        public static int pet_hoverShowsPw = 0x7f040433;

        public static int pet_iconHide = 0x7f040434;

        public static int pet_iconShow = 0x7f040435;

        public static int pet_nonMonospaceFont = 0x7f040436;

        public static int right_text = 0x7f040483;

        public static int right_title_color = 0x7f040484;

        public static int right_title_size = 0x7f040485;

        public static int scaleItemCount = 0x7f0404b4;

        public static int scaleSize = 0x7f0404b5;

        public static int scaleWidth = 0x7f0404b6;

        public static int textColor = 0x7f0405be;

        public static int textSize = 0x7f0405d0;

        public static int titleText = 0x7f040600;

        public static int title_size = 0x7f040605;
    }

    public static final class color {

        private color() {
        }

        public static int accent = 0x7f060021;

        public static int background = 0x7f060026;

        public static int backgroundGrey = 0x7f060027;

        public static int bgGray = 0x7f06002c;

        public static int bg_item = 0x7f06002d;

        public static int black = 0x7f06002e;

        public static int black1 = 0x7f06002f;

        public static int black2 = 0x7f060030;

        public static int blue48b6d8 = 0x7f060031;

        public static int blue_0055ff = 0x7f060032;

        public static int blue_0256FF = 0x7f060033;

        public static int blue_1491FE = 0x7f060034;

        public static int blue_3e9fff = 0x7f060035;

        public static int bottom_selector = 0x7f060036;

        public static int bottom_text_selector = 0x7f060037;

        public static int btn_text_selector = 0x7f06003e;

        public static int btn_text_selector1 = 0x7f06003f;

        public static int chinaHoliday = 0x7f060048;

        public static int chk_text_selector2 = 0x7f060049;

        public static int chk_txt_selector = 0x7f06004a;

        public static int chk_txt_selector1 = 0x7f06004b;

        public static int colorAccent = 0x7f06004c;

        public static int colorBl = 0x7f06004d;

        public static int colorPrimary = 0x7f06004e;

        public static int colorPrimaryDark = 0x7f06004f;

        public static int color_02d666 = 0x7f060050;

        public static int color_033333 = 0x7f060051;

        public static int color_50a8ff = 0x7f060052;

        public static int color_D32F2F = 0x7f060053;

        public static int color_E5F2FF = 0x7f060054;

        public static int color_FF8425 = 0x7f060055;

        public static int color_FFF4BD = 0x7f060056;

        public static int color_c5 = 0x7f060057;

        public static int color_ef3f1b = 0x7f060058;

        public static int color_f1f6ff = 0x7f060059;

        public static int color_fb8e39 = 0x7f06005a;

        public static int color_ff9327 = 0x7f06005b;

        public static int colorf0 = 0x7f06005c;

        public static int colorff6b2a = 0x7f06005d;

        public static int dark_orange = 0x7f06005f;

        public static int diverColoe = 0x7f06008c;

        public static int et_text_selector = 0x7f0600a7;

        public static int grandis = 0x7f0600ab;

        public static int gray28 = 0x7f0600ac;

        public static int gray29 = 0x7f0600ad;

        public static int gray2a = 0x7f0600ae;

        public static int gray33 = 0x7f0600af;

        public static int gray3d = 0x7f0600b0;

        public static int gray40 = 0x7f0600b1;

        public static int gray44 = 0x7f0600b2;

        public static int gray4d = 0x7f0600b3;

        public static int gray4e = 0x7f0600b4;

        public static int gray4f = 0x7f0600b5;

        public static int gray51 = 0x7f0600b6;

        public static int gray5c = 0x7f0600b7;

        public static int gray65 = 0x7f0600b8;

        public static int gray66 = 0x7f0600b9;

        public static int gray6a = 0x7f0600ba;

        public static int gray78 = 0x7f0600bb;

        public static int gray88 = 0x7f0600bc;

        public static int gray8d = 0x7f0600bd;

        public static int gray98 = 0x7f0600be;

        public static int gray99 = 0x7f0600bf;

        public static int gray9c = 0x7f0600c0;

        public static int gray9e = 0x7f0600c1;

        public static int gray9f = 0x7f0600c2;

        public static int grayF3 = 0x7f0600c3;

        public static int grayF7 = 0x7f0600c4;

        public static int grayF8 = 0x7f0600c5;

        public static int gray_adb5bd = 0x7f0600c6;

        public static int graya8 = 0x7f0600c7;

        public static int grayaa = 0x7f0600c8;

        public static int grayab = 0x7f0600c9;

        public static int grayac = 0x7f0600ca;

        public static int grayc3 = 0x7f0600cb;

        public static int grayd8 = 0x7f0600cc;

        public static int graye6 = 0x7f0600cd;

        public static int mask = 0x7f060292;

        public static int orange = 0x7f06037c;

        public static int orange_ff4237 = 0x7f06037d;

        public static int orange_ff8425 = 0x7f06037e;

        public static int radio_text_selector = 0x7f060393;

        public static int radio_text_selector1 = 0x7f060394;

        public static int rbtn_text_selector = 0x7f060395;

        public static int red = 0x7f060396;

        public static int red_EA0000 = 0x7f060397;

        public static int red_FF3E58 = 0x7f060398;

        public static int red_ef1b1b = 0x7f060399;

        public static int red_ff3e3e = 0x7f06039a;

        public static int spec_text_selector = 0x7f0603a2;

        public static int textHint = 0x7f0603a9;

        public static int texttipColor = 0x7f0603aa;

        public static int transpent = 0x7f0603ad;

        public static int white = 0x7f0603ae;

        public static int windowBackground = 0x7f0603af;

        public static int yellow = 0x7f0603b4;
    }

    public static final class dimen {

        private dimen() {
        }

        public static int activity_horizontal_margin = 0x7f070051;

        public static int activity_vertical_margin = 0x7f070052;

        public static int dp0 = 0x7f070099;

        public static int dp0_5 = 0x7f07009a;

        public static int dp1 = 0x7f07009b;

        public static int dp10 = 0x7f07009c;

        public static int dp100 = 0x7f07009d;

        public static int dp11 = 0x7f07009e;

        public static int dp110 = 0x7f07009f;

        public static int dp112 = 0x7f0700a0;

        public static int dp12 = 0x7f0700a1;

        public static int dp120 = 0x7f0700a2;

        public static int dp13 = 0x7f0700a3;

        public static int dp14 = 0x7f0700a4;

        public static int dp140 = 0x7f0700a5;

        public static int dp15 = 0x7f0700a6;

        public static int dp150 = 0x7f0700a7;

        public static int dp16 = 0x7f0700a8;

        public static int dp160 = 0x7f0700a9;

        public static int dp17 = 0x7f0700aa;

        public static int dp18 = 0x7f0700ab;

        public static int dp180 = 0x7f0700ac;

        public static int dp19 = 0x7f0700ad;

        public static int dp2 = 0x7f0700ae;

        public static int dp20 = 0x7f0700af;

        public static int dp200 = 0x7f0700b0;

        public static int dp21 = 0x7f0700b1;

        public static int dp22 = 0x7f0700b2;

        public static int dp220 = 0x7f0700b3;

        public static int dp24 = 0x7f0700b4;

        public static int dp25 = 0x7f0700b5;

        public static int dp250 = 0x7f0700b6;

        public static int dp26 = 0x7f0700b7;

        public static int dp28 = 0x7f0700b8;

        public static int dp280 = 0x7f0700b9;

        public static int dp3 = 0x7f0700ba;

        public static int dp30 = 0x7f0700bb;

        public static int dp300 = 0x7f0700bc;

        public static int dp32 = 0x7f0700bd;

        public static int dp33 = 0x7f0700be;

        public static int dp34 = 0x7f0700bf;

        public static int dp35 = 0x7f0700c0;

        public static int dp36 = 0x7f0700c1;

        public static int dp37 = 0x7f0700c2;

        public static int dp375 = 0x7f0700c3;

        public static int dp38 = 0x7f0700c4;

        public static int dp4 = 0x7f0700c5;

        public static int dp40 = 0x7f0700c6;

        public static int dp41 = 0x7f0700c7;

        public static int dp42 = 0x7f0700c8;

        public static int dp44 = 0x7f0700c9;

        public static int dp45 = 0x7f0700ca;

        public static int dp46 = 0x7f0700cb;

        public static int dp48 = 0x7f0700cc;

        public static int dp5 = 0x7f0700cd;

        public static int dp50 = 0x7f0700ce;

        public static int dp500 = 0x7f0700cf;

        public static int dp54 = 0x7f0700d0;

        public static int dp55 = 0x7f0700d1;

        public static int dp56 = 0x7f0700d2;

        public static int dp6 = 0x7f0700d3;

        public static int dp60 = 0x7f0700d4;

        public static int dp64 = 0x7f0700d5;

        public static int dp66 = 0x7f0700d6;

        public static int dp7 = 0x7f0700d7;

        public static int dp70 = 0x7f0700d8;

        public static int dp72 = 0x7f0700d9;

        public static int dp74 = 0x7f0700da;

        public static int dp75 = 0x7f0700db;

        public static int dp8 = 0x7f0700dc;

        public static int dp80 = 0x7f0700dd;

        public static int dp85 = 0x7f0700de;

        public static int dp88 = 0x7f0700df;

        public static int dp9 = 0x7f0700e0;

        public static int dp90 = 0x7f0700e1;

        public static int sp10 = 0x7f0703a0;

        public static int sp11 = 0x7f0703a1;

        public static int sp12 = 0x7f0703a2;

        public static int sp13 = 0x7f0703a3;

        public static int sp14 = 0x7f0703a4;

        public static int sp15 = 0x7f0703a5;

        public static int sp16 = 0x7f0703a6;

        public static int sp17 = 0x7f0703a7;

        public static int sp18 = 0x7f0703a8;

        public static int sp19 = 0x7f0703a9;

        public static int sp20 = 0x7f0703aa;

        public static int sp24 = 0x7f0703ab;

        public static int sp26 = 0x7f0703ac;

        public static int sp32 = 0x7f0703ad;

        public static int sp36 = 0x7f0703ae;

        public static int sp9 = 0x7f0703af;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int a9s = 0x7f080029;

        public static int app_title = 0x7f080079;

        public static int bg_appinfo_round9 = 0x7f080080;

        public static int bg_appinfo_white_round9 = 0x7f080081;

        public static int bg_area_checked = 0x7f080082;

        public static int bg_area_disabled = 0x7f080083;

        public static int bg_area_unchecked = 0x7f080084;

        public static int bg_black_round15 = 0x7f080085;

        public static int bg_black_round5 = 0x7f080086;

        public static int bg_blue_btn_round9 = 0x7f080087;

        public static int bg_blue_round15 = 0x7f080088;

        public static int bg_blue_round9 = 0x7f080089;

        public static int bg_btn_grayf8_round25 = 0x7f08008a;

        public static int bg_btn_grayf8_round9 = 0x7f08008b;

        public static int bg_btn_round15 = 0x7f08008c;

        public static int bg_circle6 = 0x7f08008d;

        public static int bg_circle_third_login = 0x7f08008e;

        public static int bg_dev_item_selected = 0x7f08008f;

        public static int bg_display_mode_checked = 0x7f080090;

        public static int bg_grandis_btn_round15 = 0x7f080091;

        public static int bg_gray48_round15 = 0x7f080092;

        public static int bg_gray_round10 = 0x7f080093;

        public static int bg_gray_round5 = 0x7f080094;

        public static int bg_grayc5_round15 = 0x7f080095;

        public static int bg_item_product = 0x7f080096;

        public static int bg_item_product_selected = 0x7f080097;

        public static int bg_key_selector = 0x7f080098;

        public static int bg_orange_bottom_round10 = 0x7f080099;

        public static int bg_orange_btn_round10 = 0x7f08009a;

        public static int bg_orange_btn_round25 = 0x7f08009b;

        public static int bg_orange_btn_round30 = 0x7f08009c;

        public static int bg_orange_btn_round9 = 0x7f08009d;

        public static int bg_orange_round12 = 0x7f08009e;

        public static int bg_orange_round12_stroke = 0x7f08009f;

        public static int bg_orange_top_round10 = 0x7f0800a0;

        public static int bg_promote = 0x7f0800a1;

        public static int bg_promote_code1 = 0x7f0800a2;

        public static int bg_red_round15 = 0x7f0800a3;

        public static int bg_round12 = 0x7f0800a4;

        public static int bg_round15 = 0x7f0800a5;

        public static int bg_round15_bottom = 0x7f0800a6;

        public static int bg_round15_top = 0x7f0800a7;

        public static int bg_round25 = 0x7f0800a8;

        public static int bg_round25_gray = 0x7f0800a9;

        public static int bg_round25_stroke = 0x7f0800aa;

        public static int bg_round9_border = 0x7f0800ab;

        public static int bg_stroke_round25 = 0x7f0800ac;

        public static int bg_top = 0x7f0800ad;

        public static int bg_trans_round15 = 0x7f0800ae;

        public static int bg_transfer_list = 0x7f0800af;

        public static int bg_white_bottom_round12 = 0x7f0800b0;

        public static int bg_white_round12 = 0x7f0800b1;

        public static int bg_white_top_round12 = 0x7f0800b2;

        public static int bg_with_shadow = 0x7f0800b3;

        public static int bg_yellow_btn_round15 = 0x7f0800b4;

        public static int bg_yellow_btn_round25 = 0x7f0800b5;

        public static int bg_yellow_btn_round30 = 0x7f0800b6;

        public static int bg_yellow_round15 = 0x7f0800b7;

        public static int bg_yellow_round25 = 0x7f0800b8;

        public static int bg_yellow_round9 = 0x7f0800b9;

        public static int btn_bg_round9_selector = 0x7f0800ba;

        public static int btn_bg_selector = 0x7f0800bb;

        public static int btn_bg_selector1 = 0x7f0800bc;

        public static int btn_bg_selector2 = 0x7f0800bd;

        public static int button_round20_shape = 0x7f0800c6;

        public static int checkbox_checked = 0x7f0800c7;

        public static int checkbox_unchecked = 0x7f0800c8;

        public static int chk_bg_selector = 0x7f0800c9;

        public static int chk_bg_selector1 = 0x7f0800ca;

        public static int edit_bg = 0x7f080115;

        public static int edit_bg_round6 = 0x7f080116;

        public static int edit_bg_round8 = 0x7f080117;

        public static int edit_bg_round9 = 0x7f080118;

        public static int error_reboot = 0x7f080119;

        public static int error_reset = 0x7f08011a;

        public static int fab_up = 0x7f08011b;

        public static int gradient_bule_bg = 0x7f08011c;

        public static int gradient_button_bg = 0x7f08011d;

        public static int gradient_orange_bg = 0x7f08011e;

        public static int gradient_top_bg = 0x7f08011f;

        public static int gradient_top_bg1 = 0x7f080120;

        public static int group_chk_selected = 0x7f080121;

        public static int ic__friend_circle = 0x7f080122;

        public static int ic_about = 0x7f080123;

        public static int ic_add = 0x7f080124;

        public static int ic_add_account = 0x7f080125;

        public static int ic_add_device = 0x7f080126;

        public static int ic_add_device_yellow = 0x7f080127;

        public static int ic_add_yellow = 0x7f080128;

        public static int ic_alipay = 0x7f080129;

        public static int ic_android13_m = 0x7f08012a;

        public static int ic_android13_p = 0x7f08012b;

        public static int ic_android13_s = 0x7f08012c;

        public static int ic_android9 = 0x7f08012d;

        public static int ic_android9_max = 0x7f08012e;

        public static int ic_android_v10 = 0x7f08012f;

        public static int ic_apk = 0x7f080130;

        public static int ic_app = 0x7f080131;

        public static int ic_app_bottom = 0x7f080132;

        public static int ic_arrow_down = 0x7f080134;

        public static int ic_arrow_down_gray = 0x7f080136;

        public static int ic_arrow_down_gray1 = 0x7f080137;

        public static int ic_arrow_down_menu = 0x7f080138;

        public static int ic_arrow_gray = 0x7f08013a;

        public static int ic_arrow_right = 0x7f08013b;

        public static int ic_arrow_right1 = 0x7f08013c;

        public static int ic_arrow_up_gray1 = 0x7f08013d;

        public static int ic_arrow_up_menu = 0x7f08013e;

        public static int ic_audio = 0x7f08013f;

        public static int ic_auth_manage = 0x7f080140;

        public static int ic_authed = 0x7f080141;

        public static int ic_authing = 0x7f080142;

        public static int ic_back = 0x7f080143;

        public static int ic_back_black = 0x7f080144;

        public static int ic_bind_phone = 0x7f080145;

        public static int ic_bottom_menu_back = 0x7f080146;

        public static int ic_bottom_menu_down = 0x7f080147;

        public static int ic_bottom_menu_home = 0x7f080148;

        public static int ic_bottom_menu_menu = 0x7f080149;

        public static int ic_bottom_menu_up = 0x7f08014a;

        public static int ic_camera_switch = 0x7f080151;

        public static int ic_card = 0x7f080152;

        public static int ic_change_group = 0x7f080153;

        public static int ic_checked = 0x7f080155;

        public static int ic_checked_line = 0x7f080156;

        public static int ic_chk_unchecked = 0x7f080157;

        public static int ic_clear = 0x7f080158;

        public static int ic_clear2 = 0x7f080159;

        public static int ic_clear_dark = 0x7f08015b;

        public static int ic_clock = 0x7f08015c;

        public static int ic_close = 0x7f08015e;

        public static int ic_close_black = 0x7f08015f;

        public static int ic_close_gray = 0x7f080160;

        public static int ic_close_white = 0x7f080161;

        public static int ic_close_white_circle = 0x7f080162;

        public static int ic_code_buy = 0x7f080163;

        public static int ic_code_renew = 0x7f080164;

        public static int ic_copy = 0x7f080165;

        public static int ic_copy_id = 0x7f080166;

        public static int ic_copy_link = 0x7f080167;

        public static int ic_copy_remark = 0x7f080168;

        public static int ic_cover = 0x7f080169;

        public static int ic_cover_big = 0x7f08016a;

        public static int ic_customer = 0x7f08016b;

        public static int ic_dashboard_black_24dp = 0x7f08016c;

        public static int ic_default_face = 0x7f08016d;

        public static int ic_default_head = 0x7f08016e;

        public static int ic_delete = 0x7f08016f;

        public static int ic_delete2 = 0x7f080170;

        public static int ic_delete_account = 0x7f080171;

        public static int ic_display_mode_big = 0x7f080172;

        public static int ic_display_mode_middle = 0x7f080173;

        public static int ic_display_mode_one = 0x7f080174;

        public static int ic_display_mode_small = 0x7f080175;

        public static int ic_download = 0x7f080176;

        public static int ic_download1 = 0x7f080177;

        public static int ic_dustbin = 0x7f080178;

        public static int ic_edit = 0x7f080179;

        public static int ic_empty = 0x7f08017a;

        public static int ic_enter = 0x7f08017d;

        public static int ic_experience = 0x7f08017e;

        public static int ic_eye_close = 0x7f08017f;

        public static int ic_eye_open = 0x7f080180;

        public static int ic_factory_reset = 0x7f080181;

        public static int ic_file = 0x7f080182;

        public static int ic_file_bottom = 0x7f080183;

        public static int ic_file_upload = 0x7f080184;

        public static int ic_finger = 0x7f080185;

        public static int ic_finger_group = 0x7f080186;

        public static int ic_folder = 0x7f080187;

        public static int ic_folder1 = 0x7f080188;

        public static int ic_folder_orange = 0x7f080189;

        public static int ic_fresh = 0x7f08018a;

        public static int ic_handoff = 0x7f08018c;

        public static int ic_history = 0x7f08018d;

        public static int ic_home_black_24dp = 0x7f08018e;

        public static int ic_home_empty = 0x7f08018f;

        public static int ic_home_experience = 0x7f080190;

        public static int ic_icloud = 0x7f080191;

        public static int ic_item_download = 0x7f080192;

        public static int ic_item_pause = 0x7f080193;

        public static int ic_item_upload = 0x7f080194;

        public static int ic_launcher = 0x7f080196;

        public static int ic_launcher_background = 0x7f080197;

        public static int ic_launcher_foreground = 0x7f080198;

        public static int ic_launcher_round = 0x7f080199;

        public static int ic_left_menu_exit = 0x7f08019a;

        public static int ic_left_menu_keyboard = 0x7f08019b;

        public static int ic_left_menu_paste = 0x7f08019c;

        public static int ic_left_menu_reset = 0x7f08019d;

        public static int ic_left_menu_restart = 0x7f08019e;

        public static int ic_left_menu_volume_down = 0x7f08019f;

        public static int ic_left_menu_volume_up = 0x7f0801a0;

        public static int ic_link = 0x7f0801a1;

        public static int ic_logo = 0x7f0801a2;

        public static int ic_logo_big = 0x7f0801a3;

        public static int ic_menu = 0x7f0801a7;

        public static int ic_menu_batch_manager = 0x7f0801a8;

        public static int ic_menu_device_sort = 0x7f0801a9;

        public static int ic_menu_device_sync = 0x7f0801aa;

        public static int ic_menu_display_mode = 0x7f0801ab;

        public static int ic_menu_group_manage = 0x7f0801ac;

        public static int ic_menu_new = 0x7f0801ad;

        public static int ic_menu_page_turn_off = 0x7f0801ae;

        public static int ic_menu_page_turn_on = 0x7f0801af;

        public static int ic_menu_push = 0x7f0801b0;

        public static int ic_menu_renewal = 0x7f0801b1;

        public static int ic_menu_search = 0x7f0801b2;

        public static int ic_menu_toggle_off = 0x7f0801b3;

        public static int ic_menu_toggle_on = 0x7f0801b4;

        public static int ic_menu_upload = 0x7f0801b5;

        public static int ic_menu_upload1 = 0x7f0801b6;

        public static int ic_message = 0x7f0801b7;

        public static int ic_money = 0x7f0801b8;

        public static int ic_my = 0x7f0801bd;

        public static int ic_my_menu_auth = 0x7f0801be;

        public static int ic_my_menu_cloud = 0x7f0801bf;

        public static int ic_my_menu_guider = 0x7f0801c0;

        public static int ic_my_menu_manage = 0x7f0801c1;

        public static int ic_my_menu_net_test = 0x7f0801c2;

        public static int ic_my_menu_question = 0x7f0801c3;

        public static int ic_my_menu_recommend = 0x7f0801c4;

        public static int ic_my_menu_redeem_code = 0x7f0801c5;

        public static int ic_my_menu_replace = 0x7f0801c6;

        public static int ic_my_menu_screen_share = 0x7f0801c7;

        public static int ic_my_menu_setting = 0x7f0801c8;

        public static int ic_my_menu_system_switch = 0x7f0801c9;

        public static int ic_my_menu_transfer = 0x7f0801ca;

        public static int ic_my_menu_upload = 0x7f0801cb;

        public static int ic_my_menu_wallet = 0x7f0801cc;

        public static int ic_my_share = 0x7f0801cd;

        public static int ic_newer = 0x7f0801ce;

        public static int ic_next = 0x7f0801cf;

        public static int ic_no_data = 0x7f0801d0;

        public static int ic_note = 0x7f0801d1;

        public static int ic_notifications_black_24dp = 0x7f0801d2;

        public static int ic_operate_menu = 0x7f0801d3;

        public static int ic_order_history = 0x7f0801d4;

        public static int ic_pause = 0x7f0801d5;

        public static int ic_pay_alipay = 0x7f0801d6;

        public static int ic_pay_balance = 0x7f0801d7;

        public static int ic_pay_wechat = 0x7f0801d8;

        public static int ic_pay_wechat1 = 0x7f0801d9;

        public static int ic_phone = 0x7f0801da;

        public static int ic_phone_checked = 0x7f0801db;

        public static int ic_plus = 0x7f0801de;

        public static int ic_privacy = 0x7f0801e1;

        public static int ic_product_checked = 0x7f0801e2;

        public static int ic_protocal = 0x7f0801e3;

        public static int ic_purchase = 0x7f0801e4;

        public static int ic_push_group = 0x7f0801e5;

        public static int ic_push_sort = 0x7f0801e6;

        public static int ic_qq = 0x7f0801e7;

        public static int ic_qrcode = 0x7f0801e8;

        public static int ic_qrcode_white = 0x7f0801e9;

        public static int ic_record = 0x7f0801ea;

        public static int ic_red_tip = 0x7f0801eb;

        public static int ic_redeem_success = 0x7f0801ec;

        public static int ic_relation = 0x7f0801ed;

        public static int ic_rename = 0x7f0801ee;

        public static int ic_renewal = 0x7f0801ef;

        public static int ic_renewal_phone = 0x7f0801f0;

        public static int ic_replace_device = 0x7f0801f1;

        public static int ic_restart_device = 0x7f0801f2;

        public static int ic_scan = 0x7f0801f3;

        public static int ic_screenshot_share = 0x7f0801f4;

        public static int ic_search = 0x7f0801f5;

        public static int ic_search_black = 0x7f0801f6;

        public static int ic_search_gray = 0x7f0801f8;

        public static int ic_search_white = 0x7f0801f9;

        public static int ic_setting = 0x7f0801fa;

        public static int ic_share = 0x7f0801fb;

        public static int ic_subtract = 0x7f0801fc;

        public static int ic_switch = 0x7f0801fd;

        public static int ic_switch_account = 0x7f0801fe;

        public static int ic_switch_group = 0x7f0801ff;

        public static int ic_take_screenshot = 0x7f080200;

        public static int ic_test_card = 0x7f080201;

        public static int ic_test_card2 = 0x7f080202;

        public static int ic_third_qq = 0x7f080203;

        public static int ic_third_wechat = 0x7f080204;

        public static int ic_tick = 0x7f080205;

        public static int ic_transfer = 0x7f080206;

        public static int ic_transport = 0x7f080207;

        public static int ic_txt = 0x7f080208;

        public static int ic_unchecked = 0x7f080209;

        public static int ic_update = 0x7f08020a;

        public static int ic_update_remark = 0x7f08020b;

        public static int ic_upload = 0x7f08020c;

        public static int ic_upload_idcard = 0x7f08020d;

        public static int ic_verify = 0x7f08020e;

        public static int ic_video = 0x7f08020f;

        public static int ic_wechat = 0x7f080210;

        public static int ic_wechat1 = 0x7f080211;

        public static int ic_zip = 0x7f080212;

        public static int item_bg = 0x7f08021c;

        public static int item_round12_bg = 0x7f08021d;

        public static int load_empty = 0x7f080227;

        public static int load_error = 0x7f080228;

        public static int loading = 0x7f080229;

        public static int login_top_icon = 0x7f08022a;

        public static int middle_promote = 0x7f08024c;

        public static int popup_bg = 0x7f080282;

        public static int progress_bar_custom = 0x7f080284;

        public static int radio_bg_selector = 0x7f080285;

        public static int rbtn_bg_left_selector = 0x7f080286;

        public static int rbtn_bg_right_selector = 0x7f080287;

        public static int rbtn_bg_selector = 0x7f080288;

        public static int rbtn_inset = 0x7f080289;

        public static int scrollbar_thumb_horizontal = 0x7f08028a;

        public static int scrollbar_track_horizontal = 0x7f08028b;

        public static int search_bg = 0x7f08028c;

        public static int selector_arrow = 0x7f08028d;

        public static int selector_bg_item_product = 0x7f08028e;

        public static int selector_checkbox = 0x7f08028f;

        public static int selector_checkbox1 = 0x7f080290;

        public static int selector_checkbox_line = 0x7f080291;

        public static int selector_chk_time = 0x7f080292;

        public static int selector_ic_phone = 0x7f080293;

        public static int shadow_background = 0x7f080295;

        public static int splash_bg = 0x7f0802a5;

        public static int top_bg = 0x7f0802aa;

        public static int top_promote = 0x7f0802ab;

        public static int welcome_image = 0x7f0802ae;
    }

    public static final class id {

        private id() {
        }

        public static int CloudDeleteFragment = 0x7f090008;

        public static int aboutUsFragment = 0x7f090019;

        public static int accountBindFragment = 0x7f09003d;

        public static int accountInfoFragment = 0x7f09003e;

        public static int accountManageFragment = 0x7f09003f;

        public static int action_aboutUsFragment_to_webActivity = 0x7f090043;

        public static int action_accountInfoFragment_to_accountBindFragment = 0x7f090044;

        public static int action_accountInfoFragment_to_accountManageFragment = 0x7f090045;

        public static int action_accountInfoFragment_to_forgetPasswordActivity = 0x7f090046;

        public static int action_accountInfoFragment_to_loginActivity = 0x7f090047;

        public static int action_accountInfoFragment_to_nameAuthFragment = 0x7f090048;

        public static int action_accountInfoFragment_to_securityPasswordFragment = 0x7f090049;

        public static int action_accountManageFragment_to_loginActivity = 0x7f09004a;

        public static int action_authManageFragment_to_authRecordFragment = 0x7f09004b;

        public static int action_authManageFragment_to_selectAuthDevFragment = 0x7f09004c;

        public static int action_authManageFragment_to_webActivity = 0x7f09004d;

        public static int action_authRecordFragment_to_authManageFragment1 = 0x7f09004e;

        public static int action_checkShareFragment_to_transferListFragment = 0x7f090056;

        public static int action_cloudFragment_to_CloudDeleteFragment = 0x7f090057;

        public static int action_cloudFragment_to_fileUploadFragment = 0x7f090058;

        public static int action_cloudFragment_to_icloudFragment = 0x7f090059;

        public static int action_cloudFragment_to_selectPushDeviceFragment = 0x7f09005a;

        public static int action_devInfoFragment_to_authManageFragment = 0x7f09005d;

        public static int action_devInfoFragment_to_authRecordFragment = 0x7f09005e;

        public static int action_devInfoFragment_to_icloudOperateActivity = 0x7f09005f;

        public static int action_devInfoFragment_to_icloudOperateFragment = 0x7f090060;

        public static int action_devInfoFragment_to_replaceDeviceFragment = 0x7f090061;

        public static int action_devInfoFragment_to_selectRenewalProductFragment = 0x7f090062;

        public static int action_devInfoFragment_to_streamActivity = 0x7f090063;

        public static int action_devInfoFragment_to_webActivity = 0x7f090064;

        public static int action_experienceCardFragment_to_payFragment = 0x7f090066;

        public static int action_fileUploadFragment_to_transferListFragment = 0x7f090067;

        public static int action_groupAddDevFragment_to_groupSelectFragment = 0x7f090068;

        public static int action_groupDetailFragment_to_groupAddDevFragment = 0x7f090069;

        public static int action_groupDetailFragment_to_groupSelectFragment = 0x7f09006a;

        public static int action_groupManageFragment_to_groupDetailFragment = 0x7f09006b;

        public static int action_homeStartFragment_to_batchManageFragment = 0x7f09006c;

        public static int action_homeStartFragment_to_devInfoFragment = 0x7f09006d;

        public static int action_homeStartFragment_to_groupManageFragment = 0x7f09006e;

        public static int action_icloudFragment_to_appInfoListFragment = 0x7f09006f;

        public static int action_icloudFragment_to_transferListFragment = 0x7f090070;

        public static int action_icloudOperateFragment_self = 0x7f090071;

        public static int action_icloudSettingFragment_to_switchLinesFragment = 0x7f090072;

        public static int action_inputRedeemCodeFragment_to_redeemSuccessFragment = 0x7f090074;

        public static int action_inputRedeemCodeFragment_to_selectAreaFragment = 0x7f090075;

        public static int action_mainFragment_to_authManageFragment = 0x7f090076;

        public static int action_mainFragment_to_batchManageFragment = 0x7f090077;

        public static int action_mainFragment_to_checkShareFragment = 0x7f090078;

        public static int action_mainFragment_to_cloudFragment = 0x7f090079;

        public static int action_mainFragment_to_devInfoFragment = 0x7f09007a;

        public static int action_mainFragment_to_experienceCardFragment = 0x7f09007b;

        public static int action_mainFragment_to_groupManageFragment = 0x7f09007c;

        public static int action_mainFragment_to_icloudFragment = 0x7f09007d;

        public static int action_mainFragment_to_icloudSettingFragment = 0x7f09007e;

        public static int action_mainFragment_to_myWalletFragment = 0x7f09007f;

        public static int action_mainFragment_to_orderRecordFragment = 0x7f090080;

        public static int action_mainFragment_to_promoteCheckInFragment = 0x7f090081;

        public static int action_mainFragment_to_promoteHistoryFragment = 0x7f090082;

        public static int action_mainFragment_to_purchaseFragment = 0x7f090083;

        public static int action_mainFragment_to_redeemCodeFragment = 0x7f090084;

        public static int action_mainFragment_to_securityPasswordFragment = 0x7f090085;

        public static int action_mainFragment_to_selectDeviceFragment = 0x7f090086;

        public static int action_mainFragment_to_selectSyncDeviceFragment = 0x7f090087;

        public static int action_mainFragment_to_settingFragment = 0x7f090088;

        public static int action_mainFragment_to_shareListFragment = 0x7f090089;

        public static int action_mainFragment_to_transferManageFragment = 0x7f09008a;

        public static int action_mainFragment_to_webActivity = 0x7f09008b;

        public static int action_mainfragment_to_navigation_account_info = 0x7f09008c;

        public static int action_myStartFragment_to_accountInfoFragment = 0x7f090092;

        public static int action_myStartFragment_to_icloudFragment = 0x7f090093;

        public static int action_myStartFragment_to_icloudSettingFragment = 0x7f090094;

        public static int action_myStartFragment_to_myWalletFragment = 0x7f090095;

        public static int action_myStartFragment_to_promoteCheckInFragment = 0x7f090096;

        public static int action_myStartFragment_to_promoteHistoryFragment = 0x7f090097;

        public static int action_myStartFragment_to_settingFragment = 0x7f090098;

        public static int action_myStartFragment_to_shareListFragment = 0x7f090099;

        public static int action_myWalletFragment_to_rechargeFragment = 0x7f09009a;

        public static int action_myWalletFragment_to_rechargeRecordFragment = 0x7f09009b;

        public static int action_payFragment_to_webActivity = 0x7f09009c;

        public static int action_purchaseFragment_to_experienceCardFragment = 0x7f09009d;

        public static int action_purchaseFragment_to_payFragment = 0x7f09009e;

        public static int action_rechargeFragment_to_webActivity = 0x7f09009f;

        public static int action_redeemCodeFragment_to_inputRedeemCodeFragment = 0x7f0900a0;

        public static int action_redeemCodeFragment_to_selectDevModelFragment = 0x7f0900a1;

        public static int action_replaceDeviceFragment_to_payFragment = 0x7f0900a2;

        public static int action_selectAreaFragment_to_redeemSuccessFragment = 0x7f0900a3;

        public static int action_selectDevFragment_to_inputRedeemCodeFragment = 0x7f0900a4;

        public static int action_selectDevModelFragment_to_selectDevFragment = 0x7f0900a5;

        public static int action_selectDeviceFragment_to_replaceDeviceFragment = 0x7f0900a6;

        public static int action_selectDeviceFragment_to_selectRenewalProductFragment = 0x7f0900a7;

        public static int action_selectRenewalProductFragment_to_payFragment = 0x7f0900a8;

        public static int action_settingFragment_to_aboutUsFragment = 0x7f0900a9;

        public static int action_settingFragment_to_loginActivity = 0x7f0900aa;

        public static int action_settingFragment_to_webActivity = 0x7f0900ab;

        public static int action_transferManageFragment_to_selectAuthDevFragment = 0x7f0900ad;

        public static int action_transferManageFragment_to_transferRecordFragment = 0x7f0900ae;

        public static int action_transferManageFragment_to_webActivity = 0x7f0900af;

        public static int action_transferRecordFragment_to_transferManageListFragment = 0x7f0900b0;

        public static int appIcon = 0x7f0900c3;

        public static int appInfoListFragment = 0x7f0900c4;

        public static int appName = 0x7f0900c5;

        public static int authManageFragment = 0x7f0900ca;

        public static int authManageFragment1 = 0x7f0900cb;

        public static int authRecordFragment = 0x7f0900cc;

        public static int auth_nav_graph = 0x7f0900cd;

        public static int banner_text = 0x7f0900d6;

        public static int banner_view = 0x7f0900d7;

        public static int bannerhome_img = 0x7f0900d8;

        public static int batchManageFragment = 0x7f0900dd;

        public static int bg = 0x7f0900e2;

        public static int bottom_bg = 0x7f0900e8;

        public static int btnConfirm = 0x7f0900f0;

        public static int btnSubmit = 0x7f0900f1;

        public static int btn_add_device = 0x7f0900f2;

        public static int btn_auth = 0x7f0900f3;

        public static int btn_buy = 0x7f0900f5;

        public static int btn_cancel_auth = 0x7f0900f6;

        public static int btn_cancel_transfer = 0x7f0900f7;

        public static int btn_commit = 0x7f0900f9;

        public static int btn_complete = 0x7f0900fa;

        public static int btn_confirm = 0x7f0900fb;

        public static int btn_delay_auth = 0x7f090100;

        public static int btn_encrypt_wgt_install = 0x7f090101;

        public static int btn_experience = 0x7f090102;

        public static int btn_getCode = 0x7f090103;

        public static int btn_login = 0x7f090104;

        public static int btn_manage_auth = 0x7f090105;

        public static int btn_manage_transfer = 0x7f090106;

        public static int btn_next = 0x7f090107;

        public static int btn_pay = 0x7f09010a;

        public static int btn_push = 0x7f09010b;

        public static int btn_redeem = 0x7f09010c;

        public static int btn_renewal = 0x7f09010d;

        public static int btn_replace_device = 0x7f09010e;

        public static int btn_transfer = 0x7f090112;

        public static int btn_upload = 0x7f090116;

        public static int button1 = 0x7f090118;

        public static int button2 = 0x7f090119;

        public static int button3 = 0x7f09011a;

        public static int button4 = 0x7f09011b;

        public static int button5 = 0x7f09011c;

        public static int button6 = 0x7f09011d;

        public static int button7 = 0x7f09011e;

        public static int button8 = 0x7f09011f;

        public static int cancel_button = 0x7f090128;

        public static int card_thumbnail = 0x7f090129;

        public static int cb_agree = 0x7f09012c;

        public static int cb_all = 0x7f09012d;

        public static int cb_all_checked = 0x7f09012e;

        public static int cb_area = 0x7f09012f;

        public static int cb_device = 0x7f090131;

        public static int cb_key = 0x7f090132;

        public static int cb_model = 0x7f090133;

        public static int cb_protocal = 0x7f090135;

        public static int checkShareFragment = 0x7f090140;

        public static int chk_all = 0x7f090148;

        public static int chk_file = 0x7f090149;

        public static int chk_group = 0x7f09014a;

        public static int chk_protocol = 0x7f09014b;

        public static int chk_resolution = 0x7f09014c;

        public static int chk_selected = 0x7f09014d;

        public static int cl_qrcode = 0x7f090151;

        public static int cloudFragment = 0x7f090158;

        public static int container = 0x7f090160;

        public static int customTopBar = 0x7f090174;

        public static int devInfoFragment = 0x7f0901ab;

        public static int divider = 0x7f0901b5;

        public static int dragFloatActionButton = 0x7f0901bb;

        public static int edt_keyboard_input = 0x7f0901ca;

        public static int errorRestart = 0x7f0901d3;

        public static int errorSendError = 0x7f0901d4;

        public static int error_text = 0x7f0901d5;

        public static int et_account = 0x7f0901d7;

        public static int et_amount = 0x7f0901d8;

        public static int et_bank = 0x7f0901d9;

        public static int et_bank_number = 0x7f0901da;

        public static int et_code = 0x7f0901db;

        public static int et_confirm_password = 0x7f0901dc;

        public static int et_day = 0x7f0901dd;

        public static int et_idcard = 0x7f0901de;

        public static int et_keyword = 0x7f0901e0;

        public static int et_name = 0x7f0901e1;

        public static int et_new_name = 0x7f0901e2;

        public static int et_new_password = 0x7f0901e3;

        public static int et_num = 0x7f0901e4;

        public static int et_password = 0x7f0901e5;

        public static int et_password_again = 0x7f0901e6;

        public static int et_phone = 0x7f0901e7;

        public static int et_real_name = 0x7f0901e8;

        public static int et_redeem = 0x7f0901e9;

        public static int et_remark = 0x7f0901ea;

        public static int et_safe_password = 0x7f0901eb;

        public static int et_search = 0x7f0901ec;

        public static int experience = 0x7f0901f1;

        public static int experienceCardFragment = 0x7f0901f2;

        public static int fileUploadFragment = 0x7f0901f5;

        public static int fl_account_info = 0x7f090201;

        public static int fl_bg = 0x7f090202;

        public static int fl_customer_service = 0x7f090203;

        public static int fl_four = 0x7f090204;

        public static int fl_header = 0x7f090205;

        public static int fl_layout = 0x7f090206;

        public static int fl_one = 0x7f090207;

        public static int fl_renewal = 0x7f090208;

        public static int fl_search = 0x7f090209;

        public static int fl_set_shareTime = 0x7f09020a;

        public static int fl_subscribe = 0x7f09020b;

        public static int fl_three = 0x7f09020c;

        public static int fl_top = 0x7f09020d;

        public static int fl_two = 0x7f09020e;

        public static int floatBtn = 0x7f090212;

        public static int forgetPasswordActivity = 0x7f090217;

        public static int group1 = 0x7f090226;

        public static int group2 = 0x7f090227;

        public static int group3 = 0x7f090228;

        public static int group4 = 0x7f090229;

        public static int groupAddDevFragment = 0x7f09022a;

        public static int groupDetailFragment = 0x7f09022b;

        public static int groupManageFragment = 0x7f09022c;

        public static int groupSelectFragment = 0x7f09022d;

        public static int homeFragment = 0x7f090238;

        public static int homeStartFragment = 0x7f090239;

        public static int home_nav_graph = 0x7f09023a;

        public static int host_fragment = 0x7f09023e;

        public static int icloudFragment = 0x7f090244;

        public static int icloudOperateActivity = 0x7f090245;

        public static int icloudOperateFragment = 0x7f090246;

        public static int icloudSettingFragment = 0x7f090247;

        public static int inputRedeemCodeFragment = 0x7f090265;

        public static int item_ = 0x7f09026b;

        public static int item_about_us = 0x7f09026c;

        public static int item_account_manage = 0x7f09026d;

        public static int item_actual_payment = 0x7f09026e;

        public static int item_bind_phone = 0x7f09026f;

        public static int item_bind_qq = 0x7f090270;

        public static int item_bind_wecaht = 0x7f090271;

        public static int item_clear_cache = 0x7f090272;

        public static int item_clear_package = 0x7f090273;

        public static int item_group_layout = 0x7f090274;

        public static int item_loginOut = 0x7f090275;

        public static int item_logout = 0x7f090276;

        public static int item_payNotice = 0x7f090277;

        public static int item_personalized_recommendations = 0x7f090278;

        public static int item_phone = 0x7f090279;

        public static int item_push_messages = 0x7f09027a;

        public static int item_qq = 0x7f09027b;

        public static int item_realname_auth = 0x7f09027c;

        public static int item_registration_time = 0x7f09027d;

        public static int item_restart_app = 0x7f09027e;

        public static int item_safe_password = 0x7f09027f;

        public static int item_select = 0x7f090280;

        public static int item_third_login = 0x7f090281;

        public static int item_update = 0x7f090283;

        public static int item_update_password = 0x7f090284;

        public static int item_userId = 0x7f090285;

        public static int item_wechat = 0x7f090286;

        public static int iv = 0x7f090287;

        public static int ivDelete = 0x7f090288;

        public static int iv_add = 0x7f090289;

        public static int iv_audio_icon = 0x7f09028a;

        public static int iv_back = 0x7f09028b;

        public static int iv_camera_switch = 0x7f09028d;

        public static int iv_checked = 0x7f09028e;

        public static int iv_close = 0x7f09028f;

        public static int iv_cover = 0x7f090290;

        public static int iv_delete = 0x7f090291;

        public static int iv_detail = 0x7f090292;

        public static int iv_device_cover = 0x7f090293;

        public static int iv_device_model = 0x7f090294;

        public static int iv_device_type = 0x7f090295;

        public static int iv_edit = 0x7f090296;

        public static int iv_empty = 0x7f090297;

        public static int iv_enter = 0x7f090298;

        public static int iv_experience = 0x7f090299;

        public static int iv_file_icon = 0x7f09029a;

        public static int iv_four = 0x7f09029b;

        public static int iv_fresh = 0x7f09029c;

        public static int iv_function = 0x7f09029d;

        public static int iv_group = 0x7f09029e;

        public static int iv_head = 0x7f09029f;

        public static int iv_icon = 0x7f0902a0;

        public static int iv_image = 0x7f0902a1;

        public static int iv_loading = 0x7f0902a2;

        public static int iv_menu = 0x7f0902a3;

        public static int iv_menu_back = 0x7f0902a4;

        public static int iv_menu_back_left = 0x7f0902a5;

        public static int iv_menu_down = 0x7f0902a6;

        public static int iv_menu_down_left = 0x7f0902a7;

        public static int iv_menu_home = 0x7f0902a8;

        public static int iv_menu_home_left = 0x7f0902a9;

        public static int iv_menu_menu = 0x7f0902aa;

        public static int iv_menu_menu_left = 0x7f0902ab;

        public static int iv_menu_up = 0x7f0902ac;

        public static int iv_menu_up_left = 0x7f0902ad;

        public static int iv_message = 0x7f0902ae;

        public static int iv_note = 0x7f0902af;

        public static int iv_one = 0x7f0902b0;

        public static int iv_operate = 0x7f0902b1;

        public static int iv_qrcode = 0x7f0902b2;

        public static int iv_right = 0x7f0902b3;

        public static int iv_scan = 0x7f0902b4;

        public static int iv_select = 0x7f0902b5;

        public static int iv_setting = 0x7f0902b6;

        public static int iv_show_more = 0x7f0902b7;

        public static int iv_sort = 0x7f0902b8;

        public static int iv_subtract = 0x7f0902b9;

        public static int iv_switch = 0x7f0902ba;

        public static int iv_switch_group = 0x7f0902bb;

        public static int iv_system_type = 0x7f0902bc;

        public static int iv_tab = 0x7f0902bd;

        public static int iv_three = 0x7f0902be;

        public static int iv_thumbnail = 0x7f0902bf;

        public static int iv_title = 0x7f0902c0;

        public static int iv_transfer = 0x7f0902c1;

        public static int iv_two = 0x7f0902c2;

        public static int iv_upload_card_back = 0x7f0902c3;

        public static int iv_upload_card_front = 0x7f0902c4;

        public static int layout = 0x7f0902c8;

        public static int layoutEmpty = 0x7f0902c9;

        public static int layout_idcard = 0x7f0902cb;

        public static int layout_purchase = 0x7f0902cd;

        public static int layout_remain = 0x7f0902ce;

        public static int layout_toolbar = 0x7f0902cf;

        public static int left_bg = 0x7f0902d3;

        public static int line = 0x7f0902d5;

        public static int ll_app = 0x7f0902dc;

        public static int ll_bg = 0x7f0902dd;

        public static int ll_bottom = 0x7f0902de;

        public static int ll_bottom_menu = 0x7f0902df;

        public static int ll_code = 0x7f0902e2;

        public static int ll_copy_link = 0x7f0902e4;

        public static int ll_empty = 0x7f0902e5;

        public static int ll_error = 0x7f0902e6;

        public static int ll_file = 0x7f0902e7;

        public static int ll_info = 0x7f0902e8;

        public static int ll_left_menu = 0x7f0902e9;

        public static int ll_loading = 0x7f0902ea;

        public static int ll_login_qq = 0x7f0902eb;

        public static int ll_login_wechat = 0x7f0902ec;

        public static int ll_password = 0x7f0902ed;

        public static int ll_privacy = 0x7f0902ee;

        public static int ll_qq = 0x7f0902ef;

        public static int ll_qrcode = 0x7f0902f0;

        public static int ll_resolution = 0x7f0902f1;

        public static int ll_third_party_login = 0x7f0902f2;

        public static int ll_wechat = 0x7f0902f4;

        public static int loading_emptyimg = 0x7f0902fc;

        public static int loading_errorimg = 0x7f0902fd;

        public static int loading_progress = 0x7f0902fe;

        public static int loading_tips = 0x7f090300;

        public static int loading_view = 0x7f090301;

        public static int loginActivity = 0x7f090304;

        public static int magicIndicator = 0x7f090308;

        public static int magic_indicator = 0x7f090309;

        public static int mainBottom = 0x7f09030a;

        public static int mainFragment = 0x7f09030b;

        public static int mainViewpager = 0x7f09030c;

        public static int main_navigation = 0x7f09030d;

        public static int menu_default = 0x7f090341;

        public static int menu_device_sort = 0x7f090342;

        public static int menu_devid_ascending = 0x7f090343;

        public static int menu_devid_descending = 0x7f090344;

        public static int menu_display_mode = 0x7f090345;

        public static int menu_group_manage = 0x7f090346;

        public static int menu_name_ascending = 0x7f090347;

        public static int menu_name_descending = 0x7f090348;

        public static int menu_new = 0x7f090349;

        public static int menu_push = 0x7f09034a;

        public static int menu_renewal = 0x7f09034b;

        public static int menu_search_device = 0x7f09034c;

        public static int menu_synchronized = 0x7f09034d;

        public static int menu_time_ascending = 0x7f09034e;

        public static int menu_time_descending = 0x7f09034f;

        public static int menu_upload = 0x7f090350;

        public static int myFragment = 0x7f090379;

        public static int myStartFragment = 0x7f09037a;

        public static int myWalletFragment = 0x7f09037b;

        public static int my_nav_graph = 0x7f09037c;

        public static int nameAuthFragment = 0x7f09037e;

        public static int ok_button = 0x7f090396;

        public static int orderRecordFragment = 0x7f0903ad;

        public static int order_nav_graph = 0x7f0903ae;

        public static int payFragment = 0x7f0903c0;

        public static int playerview = 0x7f0903c8;

        public static int previewContainer = 0x7f0903d2;

        public static int progressBar = 0x7f0903d3;

        public static int promoteCheckInFragment = 0x7f0903d7;

        public static int promoteHistoryFragment = 0x7f0903d8;

        public static int purchaseFragment = 0x7f0903d9;

        public static int radioGroup = 0x7f0903dd;

        public static int rb_alipay = 0x7f0903df;

        public static int rb_balance = 0x7f0903e0;

        public static int rb_default = 0x7f0903e1;

        public static int rb_line_one = 0x7f0903e3;

        public static int rb_line_three = 0x7f0903e4;

        public static int rb_line_two = 0x7f0903e5;

        public static int rb_wechat = 0x7f0903e8;

        public static int rbtn_man = 0x7f0903e9;

        public static int rbtn_one = 0x7f0903ea;

        public static int rbtn_three = 0x7f0903eb;

        public static int rbtn_two = 0x7f0903ec;

        public static int rbtn_wecaht = 0x7f0903ed;

        public static int rechargeFragment = 0x7f0903ee;

        public static int rechargeRecordFragment = 0x7f0903ef;

        public static int recyclerView = 0x7f0903f1;

        public static int redeemCodeFragment = 0x7f0903f4;

        public static int redeemSuccessFragment = 0x7f0903f5;

        public static int redeem_nav_graph = 0x7f0903f6;

        public static int replaceDeviceFragment = 0x7f0903f8;

        public static int rg_lines = 0x7f0903fb;

        public static int rg_pay = 0x7f0903fd;

        public static int rl_topBar = 0x7f090405;

        public static int rvAccounts = 0x7f09040d;

        public static int rv_accounts = 0x7f09040e;

        public static int rv_apps = 0x7f09040f;

        public static int rv_area = 0x7f090410;

        public static int rv_auth_records = 0x7f090411;

        public static int rv_bottom_menu = 0x7f090412;

        public static int rv_devList = 0x7f090413;

        public static int rv_device = 0x7f090414;

        public static int rv_display_mode = 0x7f090415;

        public static int rv_files = 0x7f090416;

        public static int rv_keys = 0x7f090418;

        public static int rv_menu = 0x7f090419;

        public static int rv_order = 0x7f09041a;

        public static int rv_payInfo = 0x7f09041b;

        public static int rv_phoneModel = 0x7f09041c;

        public static int rv_product = 0x7f09041d;

        public static int rv_shareFiles = 0x7f09041e;

        public static int rv_share_list = 0x7f09041f;

        public static int rv_tab = 0x7f090420;

        public static int rv_transfer = 0x7f090422;

        public static int rv_transfer_records = 0x7f090423;

        public static int rv_userFile = 0x7f090424;

        public static int sdk_view = 0x7f090430;

        public static int searchView = 0x7f090431;

        public static int securityPasswordFragment = 0x7f09043d;

        public static int selectAreaFragment = 0x7f090440;

        public static int selectAuthDevFragment = 0x7f090441;

        public static int selectDevFragment = 0x7f090442;

        public static int selectDevModelFragment = 0x7f090443;

        public static int selectDeviceFragment = 0x7f090444;

        public static int selectPushDeviceFragment = 0x7f090445;

        public static int selectRenewalProductFragment = 0x7f090446;

        public static int selectSyncDeviceFragment = 0x7f090447;

        public static int settingFragment = 0x7f09044f;

        public static int shareListFragment = 0x7f090450;

        public static int statusbarutil_fake_status_bar_view = 0x7f090487;

        public static int statusbarutil_translucent_view = 0x7f090488;

        public static int streamActivity = 0x7f09048a;

        public static int surfaceView = 0x7f090490;

        public static int surfaceView_Renderer = 0x7f090491;

        public static int swipeRefresh = 0x7f090492;

        public static int switchLinesFragment = 0x7f090496;

        public static int switch_audio = 0x7f090498;

        public static int switch_full_screen = 0x7f090499;

        public static int switch_lines = 0x7f09049a;

        public static int switch_save_picture = 0x7f09049b;

        public static int tab_image = 0x7f0904a4;

        public static int toolbar = 0x7f0904d0;

        public static int topBar = 0x7f0904d2;

        public static int top_bg = 0x7f0904d4;

        public static int top_title = 0x7f0904d5;

        public static int transferListFragment = 0x7f0904d8;

        public static int transferManageFragment = 0x7f0904d9;

        public static int transferManageListFragment = 0x7f0904da;

        public static int transferRecordFragment = 0x7f0904db;

        public static int tvAccount = 0x7f0904e7;

        public static int tvTitle = 0x7f0904e9;

        public static int tv_Resolution = 0x7f0904ea;

        public static int tv_account = 0x7f0904eb;

        public static int tv_achieve = 0x7f0904ec;

        public static int tv_add = 0x7f0904ed;

        public static int tv_add_account = 0x7f0904ee;

        public static int tv_agree = 0x7f0904ef;

        public static int tv_all = 0x7f0904f1;

        public static int tv_allSelect = 0x7f0904f2;

        public static int tv_all_pause = 0x7f0904f3;

        public static int tv_all_resume = 0x7f0904f4;

        public static int tv_authStatus = 0x7f0904f5;

        public static int tv_auth_end_time = 0x7f0904f6;

        public static int tv_auth_record_name = 0x7f0904f7;

        public static int tv_auth_start_time = 0x7f0904f8;

        public static int tv_authorized_account = 0x7f0904f9;

        public static int tv_balance = 0x7f0904fa;

        public static int tv_batch_transfer = 0x7f0904fb;

        public static int tv_blmoney = 0x7f0904fc;

        public static int tv_blnum = 0x7f0904fd;

        public static int tv_cancel = 0x7f0904fe;

        public static int tv_cateName = 0x7f0904ff;

        public static int tv_check = 0x7f090500;

        public static int tv_check_code = 0x7f090501;

        public static int tv_close = 0x7f090503;

        public static int tv_code = 0x7f090504;

        public static int tv_config = 0x7f090505;

        public static int tv_confirm = 0x7f090506;

        public static int tv_content = 0x7f090507;

        public static int tv_copy = 0x7f090508;

        public static int tv_cpu = 0x7f090509;

        public static int tv_current_path = 0x7f09050a;

        public static int tv_delete = 0x7f09050c;

        public static int tv_delete_group = 0x7f09050d;

        public static int tv_des = 0x7f09050e;

        public static int tv_deviceIds = 0x7f090510;

        public static int tv_device_des = 0x7f090511;

        public static int tv_device_id = 0x7f090512;

        public static int tv_device_name = 0x7f090513;

        public static int tv_device_num = 0x7f090514;

        public static int tv_device_type = 0x7f090515;

        public static int tv_disclaimer = 0x7f090516;

        public static int tv_displayName = 0x7f090517;

        public static int tv_download = 0x7f090519;

        public static int tv_end_time = 0x7f09051a;

        public static int tv_enter = 0x7f09051b;

        public static int tv_expiration_time = 0x7f09051c;

        public static int tv_expireTime = 0x7f09051d;

        public static int tv_file_name = 0x7f09051e;

        public static int tv_file_path = 0x7f09051f;

        public static int tv_file_size = 0x7f090520;

        public static int tv_file_time = 0x7f090521;

        public static int tv_forget_password = 0x7f090522;

        public static int tv_friends_circle = 0x7f090523;

        public static int tv_funName = 0x7f090524;

        public static int tv_func = 0x7f090525;

        public static int tv_getCode = 0x7f090526;

        public static int tv_get_code = 0x7f090527;

        public static int tv_group = 0x7f090528;

        public static int tv_group_count = 0x7f090529;

        public static int tv_group_name = 0x7f09052a;

        public static int tv_info = 0x7f09052b;

        public static int tv_install = 0x7f09052c;

        public static int tv_instruction_content = 0x7f09052d;

        public static int tv_instruction_title = 0x7f09052e;

        public static int tv_left = 0x7f09052f;

        public static int tv_logo = 0x7f090531;

        public static int tv_memory = 0x7f090532;

        public static int tv_message = 0x7f090533;

        public static int tv_mode_name = 0x7f090534;

        public static int tv_money = 0x7f090535;

        public static int tv_name = 0x7f090536;

        public static int tv_new_password = 0x7f090537;

        public static int tv_nickname = 0x7f090538;

        public static int tv_num = 0x7f090539;

        public static int tv_nums = 0x7f09053a;

        public static int tv_online_customer_service = 0x7f09053b;

        public static int tv_order_amount = 0x7f09053c;

        public static int tv_order_content = 0x7f09053d;

        public static int tv_order_content_title = 0x7f09053e;

        public static int tv_order_history = 0x7f09053f;

        public static int tv_order_number = 0x7f090540;

        public static int tv_password = 0x7f090542;

        public static int tv_payway = 0x7f090543;

        public static int tv_percent = 0x7f090544;

        public static int tv_phone = 0x7f090545;

        public static int tv_price = 0x7f090547;

        public static int tv_privacy = 0x7f090548;

        public static int tv_product_name = 0x7f09054a;

        public static int tv_profit = 0x7f09054b;

        public static int tv_promote_num = 0x7f09054c;

        public static int tv_promotion = 0x7f09054d;

        public static int tv_protocal = 0x7f09054f;

        public static int tv_purchase = 0x7f090550;

        public static int tv_push = 0x7f090551;

        public static int tv_receiver = 0x7f090552;

        public static int tv_recharge = 0x7f090553;

        public static int tv_recharge_history = 0x7f090554;

        public static int tv_register = 0x7f090555;

        public static int tv_remain_time = 0x7f090556;

        public static int tv_remind_tip = 0x7f090557;

        public static int tv_rename = 0x7f090558;

        public static int tv_rename_group = 0x7f090559;

        public static int tv_renewal = 0x7f09055a;

        public static int tv_resolution = 0x7f09055b;

        public static int tv_right = 0x7f09055c;

        public static int tv_run_memory = 0x7f09055d;

        public static int tv_save = 0x7f090560;

        public static int tv_search = 0x7f090561;

        public static int tv_select_area = 0x7f090562;

        public static int tv_share = 0x7f090563;

        public static int tv_shareperson = 0x7f090564;

        public static int tv_size = 0x7f090565;

        public static int tv_sjmoney = 0x7f090566;

        public static int tv_sjnum = 0x7f090567;

        public static int tv_speed = 0x7f090568;

        public static int tv_start_time = 0x7f090569;

        public static int tv_status = 0x7f09056a;

        public static int tv_stream_info = 0x7f09056b;

        public static int tv_switch_login_way = 0x7f09056c;

        public static int tv_system = 0x7f09056d;

        public static int tv_text = 0x7f09056e;

        public static int tv_time = 0x7f09056f;

        public static int tv_tip = 0x7f090570;

        public static int tv_tips = 0x7f090571;

        public static int tv_title = 0x7f090572;

        public static int tv_top_title = 0x7f090573;

        public static int tv_total_amount = 0x7f090574;

        public static int tv_trade_number = 0x7f090575;

        public static int tv_trade_number_key = 0x7f090576;

        public static int tv_transfer_explanation = 0x7f090577;

        public static int tv_transfer_record_name = 0x7f090578;

        public static int tv_transfer_status = 0x7f090579;

        public static int tv_transfer_time = 0x7f09057a;

        public static int tv_type = 0x7f09057b;

        public static int tv_upload = 0x7f09057c;

        public static int tv_version = 0x7f09057d;

        public static int tv_warning = 0x7f09057e;

        public static int tv_wechat = 0x7f09057f;

        public static int tv_withdraw = 0x7f090580;

        public static int verificationCodeView = 0x7f09058b;

        public static int view = 0x7f090591;

        public static int viewPager = 0x7f090592;

        public static int view_1 = 0x7f090593;

        public static int view_divider = 0x7f090594;

        public static int view_masks = 0x7f090595;

        public static int view_pager = 0x7f090597;

        public static int view_top = 0x7f090598;

        public static int viewpager_linear = 0x7f09059f;

        public static int webActivity = 0x7f0905a7;

        public static int webcontent = 0x7f0905a9;

        public static int webview_captcha = 0x7f0905ab;

        public static int welcomeJoin = 0x7f0905ac;

        public static int welcome_baseview = 0x7f0905ad;

        public static int welcome_image = 0x7f0905ae;

        public static int zxing_barcode_scanner = 0x7f0905c0;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_baidu_operate = 0x7f0c002d;

        public static int activity_error = 0x7f0c002e;

        public static int activity_forget_password = 0x7f0c002f;

        public static int activity_login = 0x7f0c0030;

        public static int activity_main = 0x7f0c0031;

        public static int activity_register = 0x7f0c0034;

        public static int activity_stream = 0x7f0c0035;

        public static int activity_verification = 0x7f0c0036;

        public static int activity_welcome = 0x7f0c0037;

        public static int banner_itemhome = 0x7f0c003b;

        public static int banner_itemwelcome = 0x7f0c003c;

        public static int capture_appcompat = 0x7f0c003f;

        public static int custom_tab_image = 0x7f0c0041;

        public static int custom_top_bar = 0x7f0c0042;

        public static int dialog_account_selector = 0x7f0c0073;

        public static int dialog_authed_safe_reminder = 0x7f0c0074;

        public static int dialog_bottom = 0x7f0c0075;

        public static int dialog_bottom_manage = 0x7f0c0076;

        public static int dialog_bottom_rename = 0x7f0c0077;

        public static int dialog_bottom_select = 0x7f0c0078;

        public static int dialog_bottom_share = 0x7f0c0079;

        public static int dialog_captcha = 0x7f0c007a;

        public static int dialog_check_share = 0x7f0c007b;

        public static int dialog_custom = 0x7f0c007c;

        public static int dialog_display_mode = 0x7f0c007d;

        public static int dialog_experience = 0x7f0c007e;

        public static int dialog_privacy = 0x7f0c007f;

        public static int dialog_promote_detail = 0x7f0c0080;

        public static int dialog_promote_qrcode = 0x7f0c0081;

        public static int dialog_qrcode = 0x7f0c0082;

        public static int dialog_safe_reminder = 0x7f0c0083;

        public static int dialog_set_share_time = 0x7f0c0084;

        public static int dialog_third_bind = 0x7f0c0085;

        public static int dialog_update_remark = 0x7f0c0086;

        public static int dialog_verify = 0x7f0c0087;

        public static int dialog_withdraw = 0x7f0c0088;

        public static int dialoglayout = 0x7f0c0089;

        public static int footer_home = 0x7f0c008b;

        public static int fragment_about_us = 0x7f0c008c;

        public static int fragment_account_info = 0x7f0c008d;

        public static int fragment_account_manage = 0x7f0c008e;

        public static int fragment_appinfo_list = 0x7f0c008f;

        public static int fragment_auth_manage = 0x7f0c0090;

        public static int fragment_auth_manage1 = 0x7f0c0091;

        public static int fragment_auth_record = 0x7f0c0092;

        public static int fragment_auth_record_list = 0x7f0c0093;

        public static int fragment_batch_manage = 0x7f0c0094;

        public static int fragment_check_share = 0x7f0c0095;

        public static int fragment_cloud = 0x7f0c0096;

        public static int fragment_cloud_delete = 0x7f0c0097;

        public static int fragment_cloud_file_delete_list = 0x7f0c0098;

        public static int fragment_cloud_file_list = 0x7f0c0099;

        public static int fragment_dev_info = 0x7f0c009a;

        public static int fragment_dev_manage_list = 0x7f0c009b;

        public static int fragment_experience_card = 0x7f0c009c;

        public static int fragment_file_upload = 0x7f0c009d;

        public static int fragment_group_add_dev = 0x7f0c009e;

        public static int fragment_group_detail = 0x7f0c009f;

        public static int fragment_group_manage = 0x7f0c00a0;

        public static int fragment_group_select = 0x7f0c00a1;

        public static int fragment_home = 0x7f0c00a2;

        public static int fragment_icloud = 0x7f0c00a3;

        public static int fragment_icloud_operate = 0x7f0c00a4;

        public static int fragment_icloud_setting = 0x7f0c00a5;

        public static int fragment_input_redeem_code = 0x7f0c00a6;

        public static int fragment_local_app_list = 0x7f0c00a7;

        public static int fragment_local_audio_list = 0x7f0c00a8;

        public static int fragment_local_file_list = 0x7f0c00a9;

        public static int fragment_local_image_list = 0x7f0c00aa;

        public static int fragment_main = 0x7f0c00ab;

        public static int fragment_my = 0x7f0c00ad;

        public static int fragment_my_wallet = 0x7f0c00ae;

        public static int fragment_name_auth = 0x7f0c00af;

        public static int fragment_order_record = 0x7f0c00b0;

        public static int fragment_pay = 0x7f0c00b1;

        public static int fragment_promote_check_in = 0x7f0c00b3;

        public static int fragment_promote_history = 0x7f0c00b4;

        public static int fragment_purchase = 0x7f0c00b5;

        public static int fragment_recharge = 0x7f0c00b6;

        public static int fragment_recharge_record = 0x7f0c00b7;

        public static int fragment_redeem_code = 0x7f0c00b8;

        public static int fragment_redeem_success = 0x7f0c00b9;

        public static int fragment_renewal = 0x7f0c00ba;

        public static int fragment_replace_device = 0x7f0c00bb;

        public static int fragment_security_password = 0x7f0c00bc;

        public static int fragment_select_area = 0x7f0c00bd;

        public static int fragment_select_auth_dev = 0x7f0c00be;

        public static int fragment_select_dev = 0x7f0c00bf;

        public static int fragment_select_dev_model = 0x7f0c00c0;

        public static int fragment_select_push_device = 0x7f0c00c1;

        public static int fragment_select_renewal_product = 0x7f0c00c2;

        public static int fragment_select_replace_device = 0x7f0c00c3;

        public static int fragment_select_sync_device = 0x7f0c00c4;

        public static int fragment_setting = 0x7f0c00c5;

        public static int fragment_share_list = 0x7f0c00c6;

        public static int fragment_switch_lines = 0x7f0c00c7;

        public static int fragment_thrid_bind = 0x7f0c00c8;

        public static int fragment_transfer_download = 0x7f0c00c9;

        public static int fragment_transfer_list = 0x7f0c00ca;

        public static int fragment_transfer_manage = 0x7f0c00cb;

        public static int fragment_transfer_manage_list = 0x7f0c00cc;

        public static int fragment_transfer_record = 0x7f0c00cd;

        public static int fragment_transfer_record_list = 0x7f0c00ce;

        public static int fragment_transfer_upload = 0x7f0c00cf;

        public static int fragment_web = 0x7f0c00d0;

        public static int include_banner = 0x7f0c00de;

        public static int include_list = 0x7f0c00df;

        public static int include_recyclerview = 0x7f0c00e1;

        public static int include_search = 0x7f0c00e2;

        public static int include_toolbar = 0x7f0c00e3;

        public static int include_viewpager = 0x7f0c00e4;

        public static int item_account = 0x7f0c00e5;

        public static int item_account_manage = 0x7f0c00e6;

        public static int item_appinfo = 0x7f0c00e7;

        public static int item_area = 0x7f0c00e8;

        public static int item_area_store = 0x7f0c00e9;

        public static int item_auth_record = 0x7f0c00ea;

        public static int item_auth_record1 = 0x7f0c00eb;

        public static int item_check_share = 0x7f0c00ec;

        public static int item_cloud_file = 0x7f0c00ed;

        public static int item_cloud_file_delete = 0x7f0c00ee;

        public static int item_dev_list = 0x7f0c00ef;

        public static int item_device = 0x7f0c00f0;

        public static int item_device_manage = 0x7f0c00f1;

        public static int item_display_mode = 0x7f0c00f2;

        public static int item_experience = 0x7f0c00f3;

        public static int item_gallery_image = 0x7f0c00f4;

        public static int item_group = 0x7f0c00f5;

        public static int item_group1 = 0x7f0c00f6;

        public static int item_group_manage = 0x7f0c00f7;

        public static int item_group_manage_detail = 0x7f0c00f8;

        public static int item_home_file = 0x7f0c00f9;

        public static int item_key = 0x7f0c00fa;

        public static int item_left_menu_icon = 0x7f0c00fb;

        public static int item_local_app = 0x7f0c00fc;

        public static int item_local_audio_file = 0x7f0c00fd;

        public static int item_local_file = 0x7f0c00fe;

        public static int item_local_video_file = 0x7f0c00ff;

        public static int item_menu_icon = 0x7f0c0100;

        public static int item_order = 0x7f0c0101;

        public static int item_order_pay = 0x7f0c0102;

        public static int item_phone_model = 0x7f0c0103;

        public static int item_product = 0x7f0c0104;

        public static int item_promote_history = 0x7f0c0105;

        public static int item_redeem_code = 0x7f0c0106;

        public static int item_renewal_device = 0x7f0c0107;

        public static int item_renewal_device_two = 0x7f0c0108;

        public static int item_renewer_product = 0x7f0c0109;

        public static int item_share_list = 0x7f0c010a;

        public static int item_share_qrcode = 0x7f0c010b;

        public static int item_tab_purchase = 0x7f0c010c;

        public static int item_transfer_list = 0x7f0c010d;

        public static int item_transfer_manage_record = 0x7f0c010e;

        public static int item_transfer_record = 0x7f0c010f;

        public static int layout_custom_attach_popup = 0x7f0c0116;

        public static int layout_custom_progress_dialog_view = 0x7f0c0117;

        public static int layout_data_empty = 0x7f0c0118;

        public static int layout_dropdown = 0x7f0c0119;

        public static int layout_dropdown1 = 0x7f0c011a;

        public static int layout_empty = 0x7f0c011b;

        public static int layout_error = 0x7f0c011c;

        public static int layout_fotter_loadmore = 0x7f0c011d;

        public static int layout_home_empty = 0x7f0c011e;

        public static int layout_item_setting = 0x7f0c011f;

        public static int layout_loading = 0x7f0c0120;

        public static int layout_loading_dialog_view = 0x7f0c0121;

        public static int layout_popupmenu = 0x7f0c0122;

        public static int main = 0x7f0c0128;

        public static int popup_renewal_search = 0x7f0c0170;

        public static int popup_search = 0x7f0c0171;

        public static int popup_sort = 0x7f0c0172;
    }

    public static final class menu {

        private menu() {
        }

        public static int bottom_nav_menu = 0x7f0e0000;

        public static int home_menu = 0x7f0e0001;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_launcher = 0x7f0f0009;

        public static int ic_launcher_round = 0x7f0f000a;
    }

    public static final class navigation {

        private navigation() {
        }

        public static int auth_navigation = 0x7f100000;

        public static int home_navigation = 0x7f100001;

        public static int main_navigation = 0x7f100002;

        public static int my_nav_graph = 0x7f100003;

        public static int order_navigation = 0x7f100004;

        public static int redeem_navigation = 0x7f100005;
    }

    public static final class string {

        private string() {
        }

        public static int account_manage = 0x7f13001b;

        public static int achieve = 0x7f13001c;

        public static int actual_payment = 0x7f13001d;

        public static int add_device = 0x7f13001e;

        public static int add_device_button = 0x7f13001f;

        public static int add_icloud_phone = 0x7f130020;

        public static int address_placeholder = 0x7f130021;

        public static int alipay_pay = 0x7f13003e;

        public static int all = 0x7f13003f;

        public static int all_checked = 0x7f130040;

        public static int all_continue = 0x7f130041;

        public static int all_device_num = 0x7f130042;

        public static int all_pause = 0x7f130043;

        public static int all_select = 0x7f130044;

        public static int already_read = 0x7f130045;

        public static int already_select_files_number = 0x7f130046;

        public static int and = 0x7f130047;

        public static int and2 = 0x7f130048;

        public static int app_name = 0x7f13004a;

        public static int auth = 0x7f13005a;

        public static int auth_record = 0x7f13005b;

        public static int authed_device = 0x7f13005c;

        public static int authed_safe_reminder = 0x7f13005d;

        public static int authorization_management = 0x7f13005e;

        public static int back_to_top = 0x7f13005f;

        public static int balance_available = 0x7f130060;

        public static int balance_pay = 0x7f130061;

        public static int beginner_experience = 0x7f13006c;

        public static int bind_phone_to_protect_safe = 0x7f13006d;

        public static int cancel = 0x7f130087;

        public static int cancel_auth = 0x7f130088;

        public static int captcha_login = 0x7f130089;

        public static int centralized_purchase_of_trade = 0x7f13008a;

        public static int check_now = 0x7f13008e;

        public static int circle_of_friends = 0x7f13008f;

        public static int confirm = 0x7f130091;

        public static int confirm_and_pay = 0x7f130092;

        public static int confirm_auth = 0x7f130093;

        public static int confirm_password = 0x7f130094;

        public static int copy_str = 0x7f130096;

        public static int cpu = 0x7f130097;

        public static int cpu_num = 0x7f130098;

        public static int current_group = 0x7f130099;

        public static int customer_service_tips = 0x7f1300a3;

        public static int data_acquisition_failed = 0x7f1300a4;

        public static int day = 0x7f1300a5;

        public static int delayed_authorization = 0x7f1301b4;

        public static int delete = 0x7f1301b5;

        public static int delete_group = 0x7f1301b6;

        public static int dev_manage = 0x7f1301b8;

        public static int device_list = 0x7f1301b9;

        public static int device_type = 0x7f1301ba;

        public static int done = 0x7f1301bb;

        public static int done_task_num = 0x7f1301bc;

        public static int download = 0x7f1301bd;

        public static int duration_of_authorization = 0x7f1301c7;

        public static int enter_device = 0x7f1301c9;

        public static int enter_icloud_phone = 0x7f1301ca;

        public static int error_occurred = 0x7f1301cf;

        public static int expire_time = 0x7f1301d8;

        public static int factory_reset = 0x7f1301dc;

        public static int files_selected_numbers = 0x7f1301dd;

        public static int flash = 0x7f1301de;

        public static int forget_password = 0x7f1301df;

        public static int get_code = 0x7f1301e0;

        public static int group_rename = 0x7f1301e1;

        public static int groupname_and_num = 0x7f1301e2;

        public static int have_read_and_agreed = 0x7f1301e3;

        public static int hide_virtual_keys = 0x7f1301e5;

        public static int hint_input_keyword = 0x7f1301e6;

        public static int id_area = 0x7f1301e8;

        public static int id_area_version = 0x7f1301e9;

        public static int image_des = 0x7f1301ea;

        public static int input_code = 0x7f1301ec;

        public static int input_login_password = 0x7f1301ed;

        public static int input_new_password = 0x7f1301ee;

        public static int input_phone = 0x7f1301ef;

        public static int input_phone_or_username = 0x7f1301f0;

        public static int ji = 0x7f1301f6;

        public static int link_phone_to_icloud = 0x7f130200;

        public static int login = 0x7f130204;

        public static int manage_auth = 0x7f130215;

        public static int memory = 0x7f13022c;

        public static int menu_add_cloud_phone = 0x7f13022d;

        public static int menu_batch_management = 0x7f13022e;

        public static int menu_display_mode = 0x7f13022f;

        public static int menu_file_upload = 0x7f130230;

        public static int menu_group_manage = 0x7f130231;

        public static int menu_icloud_phone_renewal = 0x7f130232;

        public static int menu_iplay_cloud = 0x7f130233;

        public static int menu_search_device = 0x7f130234;

        public static int money_placeholder = 0x7f130235;

        public static int my_cloud_phone = 0x7f130274;

        public static int my_wallet = 0x7f130275;

        public static int name_phone_placeholder = 0x7f130276;

        public static int new_password = 0x7f130279;

        public static int no_data = 0x7f13027a;

        public static int ongoing = 0x7f13027c;

        public static int online_customer_service = 0x7f13027d;

        public static int open_page_turn_function = 0x7f13027e;

        public static int order_amount = 0x7f13027f;

        public static int order_history = 0x7f130280;

        public static int other_login = 0x7f130281;

        public static int pass_hint_protect_account = 0x7f130282;

        public static int pass_hint_set_login = 0x7f130283;

        public static int pass_hint_weak_simple = 0x7f130284;

        public static int password = 0x7f130285;

        public static int password_tips = 0x7f130286;

        public static int phone_username = 0x7f13028c;

        public static int platform_disclaimer = 0x7f130296;

        public static int please_check_the_network_and_click_reload = 0x7f130297;

        public static int please_input_password = 0x7f130298;

        public static int please_input_password_again = 0x7f130299;

        public static int please_select_area = 0x7f13029a;

        public static int please_select_arm_system = 0x7f13029b;

        public static int please_select_display_mode = 0x7f13029c;

        public static int please_select_system = 0x7f13029d;

        public static int please_set_password = 0x7f13029e;

        public static int privacy_rules = 0x7f1302a0;

        public static int product_config = 0x7f1302a1;

        public static int provider_settings_message = 0x7f1302a2;

        public static int provider_settings_yes = 0x7f1302a3;

        public static int purchase_icloud_phone = 0x7f1302a4;

        public static int purchase_warning = 0x7f1302a5;

        public static int qq = 0x7f1302a6;

        public static int quit = 0x7f1302a7;

        public static int read_before_you_buy = 0x7f1302a8;

        public static int real_device = 0x7f1302a9;

        public static int recharge = 0x7f1302aa;

        public static int recharge_record = 0x7f1302ab;

        public static int redeem_code = 0x7f1302ac;

        public static int register = 0x7f1302ad;

        public static int register_account = 0x7f1302ae;

        public static int register_now = 0x7f1302af;

        public static int rename = 0x7f1302b0;

        public static int renewal = 0x7f1302b1;

        public static int renewal_cloud_phone = 0x7f1302b2;

        public static int replace_device = 0x7f1302b3;

        public static int resolution = 0x7f1302b4;

        public static int resolution_txt = 0x7f1302b5;

        public static int restart = 0x7f1302b6;

        public static int restart1 = 0x7f1302b7;

        public static int restart_device = 0x7f1302b8;

        public static int return_top = 0x7f1302b9;

        public static int run_memory = 0x7f1302ba;

        public static int running_task_num = 0x7f1302bb;

        public static int save_documents_path = 0x7f1302bc;

        public static int save_music_path = 0x7f1302bd;

        public static int save_picture_path = 0x7f1302be;

        public static int save_to_local = 0x7f1302bf;

        public static int save_video_path = 0x7f1302c0;

        public static int screenshot_share = 0x7f1302c1;

        public static int search = 0x7f1302c2;

        public static int search_hint = 0x7f1302c3;

        public static int search_order_hint = 0x7f1302c5;

        public static int security_password_input_code = 0x7f1302c9;

        public static int security_password_input_confirm = 0x7f1302ca;

        public static int security_password_input_new = 0x7f1302cb;

        public static int security_password_instruction_content = 0x7f1302cc;

        public static int security_password_instruction_title = 0x7f1302cd;

        public static int security_password_manage = 0x7f1302ce;

        public static int security_password_phone_label = 0x7f1302cf;

        public static int select_all = 0x7f1302d0;

        public static int select_pay_way = 0x7f1302d1;

        public static int select_renewal_device = 0x7f1302d2;

        public static int service_protocal = 0x7f1302d3;

        public static int share = 0x7f1302d4;

        public static int show_virtual_keys = 0x7f1302d5;

        public static int sms_verification_code = 0x7f1302d8;

        public static int special_notice = 0x7f1302d9;

        public static int specify_authorized_account = 0x7f1302da;

        public static int stock_placeholder = 0x7f1302de;

        public static int supplier_placeholder = 0x7f1302e1;

        public static int system = 0x7f1302e2;

        public static int take_a_screenshot = 0x7f1302e3;

        public static int telphone_number = 0x7f1302e4;

        public static int title_home = 0x7f1302e5;

        public static int title_my = 0x7f1302e6;

        public static int total_money = 0x7f1302e7;

        public static int total_money1 = 0x7f1302e8;

        public static int transfer_explanation_content = 0x7f1302e9;

        public static int transport_button = 0x7f1302ea;

        public static int update_password = 0x7f1302eb;

        public static int upload = 0x7f1302ec;

        public static int upload_file_button = 0x7f1302ed;

        public static int upload_file_with_size = 0x7f1302ee;

        public static int user_protocol = 0x7f1302ef;

        public static int version = 0x7f1302f2;

        public static int virtual_device = 0x7f1302f3;

        public static int wechat = 0x7f1302f4;

        public static int wechat_pay = 0x7f1302f5;

        public static int weight_placeholder = 0x7f1302f6;

        public static int welcome_tip = 0x7f1302f7;

        public static int welcome_use_icloud = 0x7f1302f8;
    }

    public static final class style {

        private style() {
        }

        public static int AlwaysVisibleScrollBar = 0x7f140005;

        public static int AppTheme = 0x7f140010;

        public static int AppTheme_AppBarOverlay = 0x7f140011;

        public static int AppTheme_PopupOverlay = 0x7f140012;

        public static int BottomDialogAnimation = 0x7f140131;

        public static int BottomDialogStyle = 0x7f140132;

        public static int CustomPopupMenuStyle = 0x7f140136;

        public static int FullscreenTheme = 0x7f14013c;

        public static int RadioButtonStyle = 0x7f1401a0;

        public static int RadioButtonStyle1 = 0x7f1401a1;

        public static int Theme_App_Starting = 0x7f14026a;

        public static int Toolbar_TitleText = 0x7f14034b;

        public static int TransparentDialogTheme = 0x7f14034e;

        public static int devinfo_bottom_style = 0x7f1404d6;

        public static int edit_normal_style = 0x7f1404d8;

        public static int left_menu_style = 0x7f1404da;

        public static int myfragment_tv_style = 0x7f1404db;

        public static int normalTextStyle = 0x7f1404dc;

        public static int rbtn_style = 0x7f1404df;

        public static int smallTextStyle = 0x7f1404e0;

        public static int sort_menu_style = 0x7f1404e1;

        public static int text_bold_normal_style = 0x7f1404e5;

        public static int txt_menu_style = 0x7f1404e6;
    }

    public static final class styleable {

        private styleable() {
        }

        public static int[] CustomTopBar = new int[]{
                0x7f040063,
                0x7f04026f,
                0x7f04029e,
                0x7f0402a4,
                0x7f040600
        };

        public static int CustomTopBar_backgroundColor = 0;

        public static int CustomTopBar_funcText = 1;

        public static int CustomTopBar_iconRight = 2;

        public static int CustomTopBar_iconVisible = 3;

        public static int CustomTopBar_titleText = 4;

        public static int[] ItemSettingView = new int[]{
                0x7f040053,
                0x7f0400ce,
                0x7f0401e1,
                0x7f0401e2,
                0x7f040293,
                0x7f040294,
                0x7f040346,
                0x7f040347,
                0x7f04034e,
                0x7f04034f,
                0x7f040483,
                0x7f040484,
                0x7f040485,
                0x7f040605
        };

        public static int ItemSettingView_arrow_visible = 0;

        public static int ItemSettingView_can_input = 1;

        public static int ItemSettingView_drawable_left = 2;

        public static int ItemSettingView_drawable_right = 3;

        public static int ItemSettingView_hint_text = 4;

        public static int ItemSettingView_hint_text_color = 5;

        public static int ItemSettingView_left_text = 6;

        public static int ItemSettingView_left_title_color = 7;

        public static int ItemSettingView_line_color = 8;

        public static int ItemSettingView_line_height = 9;

        public static int ItemSettingView_right_text = 10;

        public static int ItemSettingView_right_title_color = 11;

        public static int ItemSettingView_right_title_size = 12;

        public static int ItemSettingView_title_size = 13;

        public static int[] PasswordEditText = new int[]{
                0x7f040432,
                0x7f040433,
                0x7f040434,
                0x7f040435,
                0x7f040436
        };

        public static int PasswordEditText_pet_disableIconAlpha = 0;

        public static int PasswordEditText_pet_hoverShowsPw = 1;

        public static int PasswordEditText_pet_iconHide = 2;

        public static int PasswordEditText_pet_iconShow = 3;

        public static int PasswordEditText_pet_nonMonospaceFont = 4;

        public static int[] SideBar = new int[]{
                0x7f0404b4,
                0x7f0404b5,
                0x7f0404b6
        };

        public static int SideBar_scaleItemCount = 0;

        public static int SideBar_scaleSize = 1;

        public static int SideBar_scaleWidth = 2;

        public static int[] VerificationCodeView = new int[]{
                0x7f0400a0,
                0x7f0400a5,
                0x7f0400a6,
                0x7f0400a7,
                0x7f0400a8,
                0x7f0400a9,
                0x7f0400ab,
                0x7f0400ad,
                0x7f04019b,
                0x7f04019c,
                0x7f04019e,
                0x7f04019f,
                0x7f0401a0,
                0x7f0405be,
                0x7f0405d0
        };

        public static int VerificationCodeView_boxCornerRadius = 0;

        public static int VerificationCodeView_boxCount = 1;

        public static int VerificationCodeView_boxFilledColor = 2;

        public static int VerificationCodeView_boxHeight = 3;

        public static int VerificationCodeView_boxSpacing = 4;

        public static int VerificationCodeView_boxStrokeColor = 5;

        public static int VerificationCodeView_boxStrokeWidth = 6;

        public static int VerificationCodeView_boxWidth = 7;

        public static int VerificationCodeView_cursorBlinkRate = 8;

        public static int VerificationCodeView_cursorColor = 9;

        public static int VerificationCodeView_cursorHeight = 10;

        public static int VerificationCodeView_cursorVisible = 11;

        public static int VerificationCodeView_cursorWidth = 12;

        public static int VerificationCodeView_textColor = 13;

        public static int VerificationCodeView_textSize = 14;
    }

    public static final class xml {

        private xml() {
        }

        public static int backup_rules = 0x7f160001;

        public static int data_extraction_rules = 0x7f160002;

        public static int file_path = 0x7f160005;

        public static int network_security_config = 0x7f160006;
    }
}
