package com.example.mopgamesdk;

public final class R {

    public static final class color {
        public static final int mop_button_t_choosed = 2131099648;
        public static final int mop_button_t_unchoosed = 2131099649;
        public static final int mop_edit_hint = 2131099650;
        public static final int mop_login_line_view = 2131099651;
        public static final int mop_info_bg = 2131099652;
        public static final int mop_info_bt = 2131099653;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130838650;
        public static final int info = 2130838655;
        public static final int infoicon = 2130838656;
        public static final int mop_back = 2130838904;
        public static final int mop_edit_bg = 2130838905;
        public static final int mop_eidt2 = 2130838906;
        public static final int mop_fast_login = 2130838907;
        public static final int mop_list_bg_normal = 2130838908;
        public static final int mop_login_bg = 2130838909;
        public static final int mop_login_checkbox = 2130838910;
        public static final int mop_login_checkbox_choosed = 2130838911;
        public static final int mop_login_group = 2130838912;
        public static final int mop_login_title_bg = 2130838913;
        public static final int mop_login_title_bg_defout = 2130838914;
        public static final int mop_menu = 2130838915;
        public static final int mop_menu_item_selector = 2130838916;
        public static final int mop_menu_n = 2130838917;
        public static final int mop_menu_s = 2130838918;
        public static final int mop_menu_text_color = 2130838919;
        public static final int mop_money = 2130838920;
        public static final int mop_nomor_login = 2130838921;
        public static final int mop_password = 2130838922;
        public static final int mop_phone = 2130838923;
        public static final int mop_progress = 2130838924;
        public static final int mop_progress_icon = 2130838925;
        public static final int mop_public_bt = 2130838926;
        public static final int mop_public_bt2 = 2130838927;
        public static final int mop_public_bt2_press = 2130838928;
        public static final int mop_public_button = 2130838929;
        public static final int mop_public_button2 = 2130838930;
        public static final int mop_public_press_bt = 2130838931;
        public static final int mop_public_title_bg = 2130838932;
        public static final int mop_quick_login_bg = 2130838933;
        public static final int mop_quick_login_choose_icon = 2130838934;
        public static final int mop_quick_login_choosebg = 2130838935;
        public static final int mop_rechange_bao_icon = 2130838936;
        public static final int mop_rechange_bt_bg = 2130838937;
        public static final int mop_rechange_title_bg = 2130838938;
        public static final int mop_spinner = 2130838939;
        public static final int mop_transparent = 2130838941;
        public static final int mop_user = 2130838942;
        public static final int mop_user_list_icon = 2130838943;
        public static final int alipay_info = 2130837573;
    }

    public static final class id {
        public static final int button1 = 2131428140;
        public static final int button2 = 2131428141;
        public static final int textView1 = 2131428139;
        public static final int button3 = 2131428142;
    }

    public static final class layout {
        public static final int activity_main = 2130903098;
        public static final int another = 2130903105;
        public static final int mop_layout_progress = 2130903254;
    }

    public static final class string {
        public static final int hello = 2131230720;
        public static final int app_name = 2131230721;
    }

    public static final class style {
        public static final int mop_activity_dialog = 2131296256;
        public static final int mop_dialog_waiting = 2131296257;
        public static final int mop_progress_loading = 2131296258;
        public static final int mop_Activity_Transparent = 2131296259;
        public static final int Theme_UPPay = 2131296260;
        public static final int AppBaseTheme = 2131296261;
        public static final int AppTheme = 2131296262;
    }
}
