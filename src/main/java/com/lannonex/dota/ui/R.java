package com.lannonex.dota.ui;

/**
 * Resource identifier constants, grouped by resource type.
 */
public final class R {
    public static final class anim {
        public static final int alpha_dao=0x7f040000;
        public static final int back_scale=0x7f040001;
    /** da dao xiao
         */
        public static final int bigtosmallscale=0x7f040002;
    /** 从底部进入
         */
        public static final int bottom_slide_in_left=0x7f040003;
        public static final int bottom_slide_in_right=0x7f040004;
    /** 从底部退出
         */
        public static final int bottom_slide_out_left=0x7f040005;
        public static final int bottom_slide_out_right=0x7f040006;

        public static final int cycle_4=0x7f040007;
        public static final int down_to_floor=0x7f040008;
        public static final int dpay_anim_interpolator=0x7f040009;

        /**
        所有dpay动画
        */
        public static final int dpay_fade_in=0x7f04000a;
        public static final int dpay_fade_out=0x7f04000b;
        public static final int dpay_slide_in_right=0x7f04000c;
        public static final int dpay_slide_out_right=0x7f04000d;
        public static final int dpay_welcome_enter=0x7f04000e;
        public static final int dpay_welcome_exit=0x7f04000f;

        public static final int fail1=0x7f040010;
        public static final int fail2=0x7f040011;
        public static final int fight_mingge=0x7f040012;
        public static final int fighting3_begin_left=0x7f040013;
        public static final int fighting3_begin_right=0x7f040014;
        public static final int fighting_begin_left=0x7f040015;
        public static final int fighting_begin_right=0x7f040016;

        public static final int gd_grow_from_bottom=0x7f040017;
        public static final int gd_grow_from_bottomleft_to_topright=0x7f040018;
        public static final int gd_grow_from_bottomright_to_topleft=0x7f040019;
        public static final int gd_grow_from_top=0x7f04001a;
        public static final int gd_grow_from_topleft_to_bottomright=0x7f04001b;
        public static final int gd_grow_from_topright_to_bottomleft=0x7f04001c;

        public static final int gd_shrink_from_bottom=0x7f04001d;
        public static final int gd_shrink_from_bottomleft_to_topright=0x7f04001e;
        public static final int gd_shrink_from_bottomright_to_topleft=0x7f04001f;
        public static final int gd_shrink_from_top=0x7f040020;
        public static final int gd_shrink_from_topleft_to_bottomright=0x7f040021;
        public static final int gd_shrink_from_topright_to_bottomleft=0x7f040022;

        public static final int hurt=0x7f040023;

        public static final int jianghu_btn_anim=0x7f040024;

        public static final int jiantou_move=0x7f040025;

        public static final int kismet_01_animation=0x7f040026;
        public static final int kismet_02_animation=0x7f040027;
        public static final int kismet_03_animation=0x7f040028;
        public static final int kismet_04_animation=0x7f040029;
        public static final int kismet_05_animation=0x7f04002a;
        public static final int kismet_06_animation=0x7f04002b;
        public static final int kismet_07_animation=0x7f04002c;
        public static final int kismet_08_animation=0x7f04002d;
        public static final int kismet_09_animation=0x7f04002e;
        public static final int kismet_10_animation=0x7f04002f;
        public static final int kismet_11_animation=0x7f040030;
        public static final int kismet_12_animation=0x7f040031;
        public static final int kismet_13_animation=0x7f040032;
        public static final int kismet_14_animation=0x7f040033;
        public static final int kismet_15_animation=0x7f040034;
        public static final int kismet_16_animation=0x7f040035;
        public static final int kismet_17_animation=0x7f040036;
        public static final int kismet_18_animation=0x7f040037;
        public static final int kismet_19_animation=0x7f040038;
        public static final int kismet_20_animation=0x7f040039;
        public static final int kismet_21_animation=0x7f04003a;
        public static final int kismet_22_animation=0x7f04003b;
        public static final int kismet_23_animation=0x7f04003c;
        public static final int kismet_24_animation=0x7f04003d;
        public static final int kismet_25_animation=0x7f04003e;
        public static final int kismet_26_animation=0x7f04003f;
        public static final int kismet_27_animation=0x7f040040;
        public static final int kismet_28_animation=0x7f040041;
        public static final int kismet_29_animation=0x7f040042;
        public static final int kismet_type_blue_animation=0x7f040043;
        public static final int kismet_type_gold_animation=0x7f040044;
        public static final int kismet_type_gray_animation=0x7f040045;
        public static final int kismet_type_green_animation=0x7f040046;
        public static final int kismet_type_purple_animation=0x7f040047;
        public static final int levelup_down_in=0x7f040048;
        public static final int levelup_left_in=0x7f040049;
        public static final int levelup_right_in=0x7f04004a;
        public static final int move=0x7f04004b;
        public static final int move_dialog=0x7f04004c;
        public static final int move_fight_left=0x7f04004d;
        public static final int move_fight_right=0x7f04004e;
        public static final int move_shoutu=0x7f04004f;
        public static final int move_tv=0x7f040050;
        public static final int move_tv2=0x7f040051;
        public static final int popup_enter=0x7f040052;
        public static final int progress_bar_animation=0x7f040053;
        public static final int push_left_in=0x7f040054;
        public static final int push_right_in_jh=0x7f040055;
        public static final int right_slide_in_down=0x7f040056;
        public static final int right_slide_in_up=0x7f040057;
        public static final int right_slide_out_down=0x7f040058;
        public static final int right_slide_out_up=0x7f040059;
        public static final int sapi_cycle_interpolator=0x7f04005a;
        public static final int scale=0x7f04005b;
        public static final int shake=0x7f04005c;
        public static final int slide_left_out=0x7f04005d;
        public static final int slide_right_in=0x7f04005e;
        public static final int tabhoast_animation=0x7f04005f;
        public static final int up_from_floor=0x7f040060;
        public static final int yd_scale=0x7f040061;
        public static final int zhiyin_kuan_back=0x7f040062;
        public static final int zhiyin_kuan_go=0x7f040063;
        public static final int zhiyin_move=0x7f040064;
        public static final int zhiyin_move2=0x7f040065;
    }
    public static final class array {
        public static final int aipay_charge_values=0x7f0a000a;
        public static final int api_types=0x7f0a0008;
        public static final int card_type=0x7f0a000c;
        public static final int examples=0x7f0a0009;
        public static final int first_name=0x7f0a0005;
        public static final int help_info=0x7f0a0004;
        public static final int fentenix_month=0x7f0a000d;
        public static final int identity_type=0x7f0a000b;
        public static final int kefu_info=0x7f0a0003;
        public static final int last_name=0x7f0a0007;
        public static final int middle_name=0x7f0a0006;
        public static final int money_info=0x7f0a0002;
        public static final int vips_info=0x7f0a0001;
        public static final int zhiyin_info=0x7f0a0000;
    }
    public static final class attr {
        public static final int customFont=0x7f010005;
        public static final int imageId=0x7f010003;
        public static final int place=0x7f010004;
        public static final int rank=0x7f010002;
        public static final int type=0x7f010001;
        public static final int level=0x7f010000;
    }
    public static final class color {
        public static final int Black=0x7f060013;
        public static final int Blue=0x7f060012;
        public static final int Gray=0x7f06000d;
        public static final int Gray_bg=0x7f060011;
        public static final int aipay_black_1=0x7f060061;
        public static final int aipay_black_2=0x7f060062;
        public static final int aipay_blue=0x7f060060;
        public static final int aipay_button_noraml_cancel_color=0x7f06006e;
        public static final int aipay_button_noraml_confirm_color=0x7f06006c;
        public static final int aipay_button_pressed_cancel_color=0x7f06006f;
        public static final int aipay_button_pressed_confirm_color=0x7f06006d;
        public static final int aipay_charge_textcolor_selector=0x7f0600a0;
        public static final int aipay_divider_line=0x7f06006a;
        public static final int aipay_exctra_info_bg=0x7f060069;
        public static final int aipay_grey=0x7f060066;
        public static final int aipay_grey_light=0x7f060067;
        public static final int aipay_item_pressed=0x7f06006b;
        public static final int aipay_orange=0x7f060065;
        public static final int aipay_red=0x7f060068;
        public static final int aipay_transparent=0x7f06005f;
        public static final int aipay_white=0x7f060063;
        public static final int aipay_white_light=0x7f060064;
        public static final int anhuibai=0x7f060039;

        public static final int background_normal=0x7f060070;
        public static final int black=0x7f060045;
        public static final int black_transparent=0x7f060071;
        public static final int blue=0x7f060047;
        public static final int btn_text_color=0x7f06003d;
        public static final int buzhen_anhuang=0x7f06001d;
        public static final int caishen_text=0x7f060040;
        public static final int cyan=0x7f06007a;
        public static final int darkblue=0x7f060079;
        public static final int darkcyan=0x7f06007b;
        public static final int darkgreen=0x7f06007c;
        public static final int darkorange=0x7f060076;
        public static final int darkorange_alipay=0x7f060078;
        public static final int darkpurple=0x7f06007f;
        public static final int darkred=0x7f06007d;
        public static final int dcn_charge_line=0x7f060058;
        public static final int dcn_hint=0x7f06004f;
        public static final int dcn_info_bg=0x7f060052;
        public static final int dcn_info_button=0x7f060055;
        public static final int dcn_info_line=0x7f060057;
        public static final int dcn_info_text=0x7f060054;
        public static final int dcn_info_title_text=0x7f060053;
        public static final int dcn_info_title_text_choosed=0x7f060056;
        public static final int dcn_login_line=0x7f060051;
        public static final int dcn_text_status=0x7f060050;
        public static final int dcn_title_button_choosed=0x7f06004c;
        public static final int dcn_title_button_tag=0x7f06004e;
        public static final int dcn_title_button_unchoosed=0x7f06004d;
        public static final int dcn_transparent=0x7f060059;
        public static final int dialog_changename_color=0x7f060035;
        public static final int fightfinish_exp_color=0x7f060027;
        public static final int gc_black=0x7f06005e;
        public static final int gc_gray=0x7f06005d;
        public static final int gc_green=0x7f06005a;
        public static final int gc_light_green=0x7f06005b;
        public static final int gc_white=0x7f06005c;
        public static final int gray=0x7f06000b;
        public static final int gray_fanpai=0x7f06000c;

        /**
        关卡
         */
        public static final int gray_guanqia=0x7f060030;
        public static final int gray_guanqia1=0x7f060031;
        public static final int gray_light=0x7f060036;
        public static final int gray_saodang=0x7f060041;
        public static final int green=0x7f06002b;
        public static final int hx_jinhuangse=0x7f06004a;
        public static final int fentenix_bg_card_info=0x7f060090;
        public static final int fentenix_bg_content=0x7f06008f;
        public static final int fentenix_bg_edit_border=0x7f060091;
        public static final int fentenix_bg_error_red=0x7f060085;

        public static final int fentenix_bg_text_common=0x7f060092;
        public static final int fentenix_bg_text_important=0x7f060095;
        public static final int fentenix_bg_text_protel=0x7f060093;
        public static final int fentenix_bg_text_toast=0x7f060094;
        public static final int fentenix_bg_title=0x7f06008d;
        public static final int fentenix_bg_title_line=0x7f06008e;
        public static final int fentenix_black=0x7f060088;
        public static final int fentenix_black_transparent=0x7f060081;
        public static final int fentenix_call_waiting_confirm=0x7f06009d;
        public static final int fentenix_call_waiting_service=0x7f06009e;
        public static final int fentenix_call_waiting_tip=0x7f06009c;
        public static final int fentenix_darkorange=0x7f060084;
        public static final int fentenix_description_tip=0x7f06009f;
        public static final int fentenix_gray=0x7f060089;
        public static final int fentenix_kb_bg=0x7f060096;
        public static final int fentenix_kb_comm_bt=0x7f06009a;
        public static final int fentenix_kb_key=0x7f06009b;
        public static final int fentenix_kb_sure_bt=0x7f060099;
        public static final int fentenix_kb_text=0x7f060098;
        public static final int fentenix_kb_title=0x7f060097;
        public static final int fentenix_light_gray=0x7f060083;
        public static final int fentenix_line_gray=0x7f060086;
        public static final int fentenix_red=0x7f06008a;
        public static final int fentenix_translucent_background=0x7f06008c;
        public static final int fentenix_transparent=0x7f06008b;
        public static final int fentenix_white=0x7f060087;

        public static final int fentenix_white_half_trans=0x7f060082;
        public static final int item_blue=0x7f060009;
        public static final int item_gray=0x7f06000a;
        public static final int jianghu_guanqia=0x7f06001e;
        public static final int jianghu_guanqia_on=0x7f06001f;
        public static final int jinhuang=0x7f060038;
        public static final int jishi_bai_blue=0x7f060018;
        public static final int jishi_shi_green=0x7f060017;
        public static final int jishi_wan_red=0x7f060019;
        public static final int jishi_ziti_darkgray=0x7f06001b;
        public static final int jishi_ziti_gray=0x7f06001a;
        public static final int kafei=0x7f06003c;
        public static final int labazhou_gray=0x7f06003e;
        public static final int labazhou_red=0x7f06003f;
        public static final int levelup_kafi=0x7f060049;
        public static final int levelup_yellow=0x7f060042;
        public static final int lianghong_color=0x7f06002a;

        public static final int lianghuang_color=0x7f060029;
        public static final int light_gray=0x7f060074;

        public static final int line_gray=0x7f060080;
        public static final int login_color=0x7f060033;

        public static final int login_yellow=0x7f06001c;
        public static final int lunjian_menpaiming_color=0x7f060028;
        public static final int mop_button_t_choosed=0x7f060000;
        public static final int mop_button_t_unchoosed=0x7f060001;
        public static final int mop_edit_hint=0x7f060002;
        public static final int mop_info_bg=0x7f060004;
        public static final int mop_info_bt=0x7f060005;

        public static final int mop_login_line_view=0x7f060003;
        public static final int orange=0x7f06000e;

        public static final int orange_alipay=0x7f060077;
        public static final int purple=0x7f06007e;
        public static final int red=0x7f060048;
        public static final int red_jianghu=0x7f06000f;

        public static final int replay_name_color=0x7f060044;
        public static final int toast_bgcolor=0x7f060037;
        public static final int translucent_background=0x7f060075;
        public static final int transparent=0x7f060010;

        public static final int transparent1=0x7f06004b;
        public static final int weibosdk_dialog_title_blue=0x7f060008;
        public static final int weibosdk_text_num_gray=0x7f060007;
        public static final int weibosdk_transparent=0x7f060006;
        public static final int white=0x7f060046;
        public static final int white_half_trans=0x7f060072;
        public static final int white_half_trans77=0x7f060073;
        public static final int xuanqu_white=0x7f060016;
        public static final int xuanqu_yellow=0x7f060014;
        public static final int xuanqu_yellow_on=0x7f060015;
        public static final int yellow_guanqia=0x7f06002e;
        public static final int yellow_guanqia1=0x7f06002f;
        public static final int yellow_guanqia1_on=0x7f06002d;
        public static final int yellow_guanqia_on=0x7f06002c;
        public static final int yuan_hui=0x7f06003b;
        public static final int yuanbao_color=0x7f060032;
        public static final int zb_dibu_radio_color=0x7f060026;
        public static final int zb_gray_color=0x7f060025;
        public static final int zb_miaobian_color=0x7f060024;
        public static final int zb_qianghua_color=0x7f060023;
        public static final int zhenrong_zhuangbei=0x7f06003a;
        public static final int zhuangbei_jibie_color=0x7f060021;
        public static final int zhuangbei_lv_color=0x7f060022;
        public static final int zhuangbei_red=0x7f060034;
        public static final int zhuangbei_title_color=0x7f060020;
        public static final int zise=0x7f060043;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int aipay_dimen_60dp=0x7f07028f;
        public static final int aipay_dimen_85dp=0x7f07028e;
        public static final int aipay_landscape_feeinfolist_item_height_scale_1_5=0x7f070296;
        public static final int aipay_landscape_feeinfolist_item_height_scale_3_0=0x7f070298;
        public static final int aipay_margin_horizontal=0x7f070293;
        public static final int aipay_margin_vertical=0x7f070294;
        public static final int aipay_portrit_feeinfolist_item_height_scale_1_5=0x7f070295;
        public static final int aipay_portrit_feeinfolist_item_height_scale_3_0=0x7f070297;
        public static final int aipay_white_line_height=0x7f070290;
        public static final int aipayfeeinfolist_item_margin_left_right=0x7f070299;
        public static final int aipayfeeinfolist_item_margin_top_bottom=0x7f07029a;
        public static final int appwidget_layout_appwidget_income_btn_height=0x7f07020b;
        public static final int appwidget_layout_appwidget_income_btn_width=0x7f07020a;
        public static final int appwidget_layout_appwidget_main_btn_height=0x7f070207;
        public static final int appwidget_layout_appwidget_main_btn_width=0x7f070206;
        public static final int appwidget_layout_appwidget_payout_btn_height=0x7f070209;
        public static final int appwidget_layout_appwidget_payout_btn_width=0x7f070208;
        public static final int appwidget_layout_appwidget_transfer_btn_height=0x7f07020d;
        public static final int appwidget_layout_appwidget_transfer_btn_width=0x7f07020c;
        public static final int batteryView_contentHeight=0x7f070214;
        public static final int batteryView_contentPaddingLeft=0x7f070215;
        public static final int batteryView_contentPaddingTop=0x7f070216;
        public static final int batteryView_contentWidth=0x7f070213;
        public static final int batteryView_layout_height=0x7f07020f;
        public static final int batteryView_layout_marginLeft=0x7f070211;
        public static final int batteryView_layout_marginRight=0x7f070212;
        public static final int batteryView_layout_marginTop=0x7f070210;
        public static final int batteryView_layout_width=0x7f07020e;
        public static final int dimen_100_dip=0x7f07006e;
        public static final int dimen_101_dip=0x7f07006f;
        public static final int dimen_102_dip=0x7f070070;
        public static final int dimen_103_dip=0x7f070071;
        public static final int dimen_104_dip=0x7f070072;
        public static final int dimen_105_dip=0x7f070073;
        public static final int dimen_106_dip=0x7f070074;
        public static final int dimen_107_dip=0x7f070075;
        public static final int dimen_108_dip=0x7f070076;
        public static final int dimen_109_dip=0x7f070077;
        public static final int dimen_10_dip=0x7f070014;
        public static final int dimen_110_dip=0x7f070078;
        public static final int dimen_111_dip=0x7f070079;
        public static final int dimen_112_dip=0x7f07007a;
        public static final int dimen_113_dip=0x7f07007b;
        public static final int dimen_114_dip=0x7f07007c;
        public static final int dimen_115_dip=0x7f07007d;
        public static final int dimen_116_dip=0x7f07007e;
        public static final int dimen_117_dip=0x7f07007f;
        public static final int dimen_118_dip=0x7f070080;
        public static final int dimen_119_dip=0x7f070081;
        public static final int dimen_11_dip=0x7f070015;
        public static final int dimen_120_dip=0x7f070082;
        public static final int dimen_121_dip=0x7f070083;
        public static final int dimen_122_dip=0x7f070084;
        public static final int dimen_123_dip=0x7f070085;
        public static final int dimen_124_dip=0x7f070086;
        public static final int dimen_125_dip=0x7f070087;
        public static final int dimen_126_dip=0x7f070088;
        public static final int dimen_127_dip=0x7f070089;
        public static final int dimen_128_dip=0x7f07008a;
        public static final int dimen_129_dip=0x7f07008b;
        public static final int dimen_12_dip=0x7f070016;
        public static final int dimen_130_dip=0x7f07008c;
        public static final int dimen_131_dip=0x7f07008d;
        public static final int dimen_132_dip=0x7f07008e;
        public static final int dimen_133_dip=0x7f07008f;
        public static final int dimen_134_dip=0x7f070090;
        public static final int dimen_135_dip=0x7f070091;
        public static final int dimen_136_dip=0x7f070092;
        public static final int dimen_137_dip=0x7f070093;
        public static final int dimen_138_dip=0x7f070094;
        public static final int dimen_139_dip=0x7f070095;
        public static final int dimen_13_dip=0x7f070017;
        public static final int dimen_140_dip=0x7f070096;
        public static final int dimen_141_dip=0x7f070097;
        public static final int dimen_142_dip=0x7f070098;
        public static final int dimen_143_dip=0x7f070099;
        public static final int dimen_144_dip=0x7f07009a;
        public static final int dimen_145_dip=0x7f07009b;
        public static final int dimen_146_dip=0x7f07009c;
        public static final int dimen_147_dip=0x7f07009d;
        public static final int dimen_148_dip=0x7f07009e;
        public static final int dimen_149_dip=0x7f07009f;
        public static final int dimen_14_dip=0x7f070018;
        public static final int dimen_150_dip=0x7f0700a0;
        public static final int dimen_151_dip=0x7f0700a1;
        public static final int dimen_152_dip=0x7f0700a2;
        public static final int dimen_153_dip=0x7f0700a3;
        public static final int dimen_154_dip=0x7f0700a4;
        public static final int dimen_155_dip=0x7f0700a5;
        public static final int dimen_156_dip=0x7f0700a6;
        public static final int dimen_157_dip=0x7f0700a7;
        public static final int dimen_158_dip=0x7f0700a8;
        public static final int dimen_159_dip=0x7f0700a9;
        public static final int dimen_15_dip=0x7f070019;
        public static final int dimen_160_dip=0x7f0700aa;
        public static final int dimen_161_dip=0x7f0700ab;
        public static final int dimen_162_dip=0x7f0700ac;
        public static final int dimen_163_dip=0x7f0700ad;
        public static final int dimen_164_dip=0x7f0700ae;
        public static final int dimen_165_dip=0x7f0700af;
        public static final int dimen_166_dip=0x7f0700b0;
        public static final int dimen_167_dip=0x7f0700b1;
        public static final int dimen_168_dip=0x7f0700b2;
        public static final int dimen_169_dip=0x7f0700b3;
        public static final int dimen_16_dip=0x7f07001a;
        public static final int dimen_170_dip=0x7f0700b4;
        public static final int dimen_171_dip=0x7f0700b5;
        public static final int dimen_172_dip=0x7f0700b6;
        public static final int dimen_173_dip=0x7f0700b7;
        public static final int dimen_174_dip=0x7f0700b8;
        public static final int dimen_175_dip=0x7f0700b9;
        public static final int dimen_176_dip=0x7f0700ba;
        public static final int dimen_177_dip=0x7f0700bb;
        public static final int dimen_178_dip=0x7f0700bc;
        public static final int dimen_179_dip=0x7f0700bd;
        public static final int dimen_17_dip=0x7f07001b;
        public static final int dimen_180_dip=0x7f0700be;
        public static final int dimen_181_dip=0x7f0700bf;
        public static final int dimen_182_dip=0x7f0700c0;
        public static final int dimen_183_dip=0x7f0700c1;
        public static final int dimen_184_dip=0x7f0700c2;
        public static final int dimen_185_dip=0x7f0700c3;
        public static final int dimen_186_dip=0x7f0700c4;
        public static final int dimen_187_dip=0x7f0700c5;
		public static final int dimen_46_dip=0x7f070038;
        public static final int dimen_1_dip=0x7f07000b;
    	public static final int dimen_2_dip=0x7f07000c;
    	public static final int dimen_3_dip=0x7f07000d;
    	public static final int dimen_4_dip=0x7f07000e;
    	public static final int dimen_18_dip=0x7f07001c;
    	public static final int dimen_19_dip=0x7f07001d;
    	public static final int dimen_20_dip=0x7f07001e;
    	public static final int dimen_21_dip=0x7f07001f;
	    public static final int dimen_22_dip=0x7f070020;
    	public static final int dimen_23_dip=0x7f070021;
    	public static final int dimen_24_dip=0x7f070022;
    	public static final int dimen_25_dip=0x7f070023;
    	public static final int dimen_26_dip=0x7f070024;
    	public static final int dimen_27_dip=0x7f070025;
    	public static final int dimen_28_dip=0x7f070026;
    	public static final int dimen_29_dip=0x7f070027;
    	public static final int dimen_30_dip=0x7f070028;
    	public static final int dimen_31_dip=0x7f070029;
    	public static final int dimen_32_dip=0x7f07002a;
    	public static final int dimen_33_dip=0x7f07002b;
    	public static final int dimen_34_dip=0x7f07002c;
    	public static final int dimen_35_dip=0x7f07002d;
    	public static final int dimen_36_dip=0x7f07002e;
    	public static final int dimen_37_dip=0x7f07002f;
    	public static final int dimen_38_dip=0x7f070030;
    	public static final int dimen_39_dip=0x7f070031;
    	public static final int dimen_40_dip=0x7f070032;
    	public static final int dimen_41_dip=0x7f070033;
    	public static final int dimen_42_dip=0x7f070034;
    	public static final int dimen_43_dip=0x7f070035;
    	public static final int dimen_44_dip=0x7f070036;
    	public static final int dimen_45_dip=0x7f070037;
        public static final int dimen_47_dip=0x7f070039;
        public static final int dimen_48_dip=0x7f07003a;
        public static final int dimen_49_dip=0x7f07003b;
        public static final int dimen_50_dip=0x7f07003c;
        public static final int dimen_51_dip=0x7f07003d;
        public static final int dimen_52_dip=0x7f07003e;
        public static final int dimen_53_dip=0x7f07003f;
        public static final int dimen_54_dip=0x7f070040;
        public static final int dimen_55_dip=0x7f070041;
    	public static final int dimen_188_dip=0x7f0700c6;
    	public static final int dimen_189_dip=0x7f0700c7;
    	public static final int dimen_190_dip=0x7f0700c8;
    	public static final int dimen_191_dip=0x7f0700c9;
    	public static final int dimen_192_dip=0x7f0700ca;
    	public static final int dimen_193_dip=0x7f0700cb;
    	public static final int dimen_194_dip=0x7f0700cc;
    	public static final int dimen_195_dip=0x7f0700cd;
    	public static final int dimen_196_dip=0x7f0700ce;
    	public static final int dimen_197_dip=0x7f0700cf;
    	public static final int dimen_198_dip=0x7f0700d0;
    	public static final int dimen_199_dip=0x7f0700d1;
    	public static final int dimen_501_dip=0x7f070227;
    	public static final int dimen_502_dip=0x7f070228;
    	public static final int dimen_503_dip=0x7f070229;
    	public static final int dimen_504_dip=0x7f07022e;
    	public static final int dimen_505_dip=0x7f07022f;
    	public static final int dimen_506_dip=0x7f070230;
    	public static final int dimen_507_dip=0x7f070231;
    	public static final int dimen_508_dip=0x7f070232;
    	public static final int dimen_509_dip=0x7f070233;
    	public static final int dimen_510_dip=0x7f070234;
    	public static final int dimen_511_dip=0x7f070235;
    	public static final int dimen_512_dip=0x7f070236;
    	public static final int dimen_513_dip=0x7f070237;
    	public static final int dimen_514_dip=0x7f070238;
    	public static final int dimen_515_dip=0x7f070239;
    	public static final int dimen_516_dip=0x7f07023a;
    	public static final int dimen_517_dip=0x7f07023b;
    	public static final int dimen_518_dip=0x7f07023c;
    	public static final int dimen_519_dip=0x7f07023d;
    	public static final int dimen_520_dip=0x7f07023e;
    	public static final int dimen_521_dip=0x7f07023f;
    	public static final int dimen_522_dip=0x7f070240;
    	public static final int dimen_523_dip=0x7f070241;
    	public static final int dimen_524_dip=0x7f070242;
    	public static final int dimen_525_dip=0x7f070243;
    	public static final int dimen_526_dip=0x7f070244;
    	public static final int dimen_527_dip=0x7f070245;
    	public static final int dimen_528_dip=0x7f070246;
    	public static final int dimen_529_dip=0x7f070247;
    	public static final int dimen_530_dip=0x7f070248;
    	public static final int dimen_531_dip=0x7f070249;
    	public static final int dimen_532_dip=0x7f07024a;
    	public static final int dimen_533_dip=0x7f07024b;
    	public static final int dimen_534_dip=0x7f07024c;
    	public static final int dimen_535_dip=0x7f07024d;
    	public static final int dimen_536_dip=0x7f07024e;
    	public static final int dimen_537_dip=0x7f07024f;
    	public static final int dimen_538_dip=0x7f070250;
    	public static final int dimen_539_dip=0x7f070251;
    	public static final int dimen_540_dip=0x7f070252;
    	public static final int dimen_541_dip=0x7f070253;
    	public static final int dimen_542_dip=0x7f070254;
    	public static final int dimen_543_dip=0x7f070255;
    	public static final int dimen_544_dip=0x7f070256;
    	public static final int dimen_545_dip=0x7f070257;
    	public static final int dimen_546_dip=0x7f070258;
    	public static final int dimen_547_dip=0x7f070259;
    	public static final int dimen_548_dip=0x7f07025a;
    	public static final int dimen_549_dip=0x7f07025b;
    	public static final int dimen_550_dip=0x7f07025c;
    	public static final int dimen_551_dip=0x7f07025d;
    	public static final int dimen_552_dip=0x7f07025e;
    	public static final int dimen_553_dip=0x7f07025f;
    	public static final int dimen_554_dip=0x7f070260;
    	public static final int dimen_555_dip=0x7f070261;
    	public static final int dimen_556_dip=0x7f070262;
    	public static final int dimen_557_dip=0x7f070263;
    	public static final int dimen_558_dip=0x7f070264;
    	public static final int dimen_559_dip=0x7f070265;
    	public static final int dimen_560_dip=0x7f070266;
    	public static final int dimen_561_dip=0x7f070267;
    	public static final int dimen_562_dip=0x7f070268;
    	public static final int dimen_563_dip=0x7f070269;
    	public static final int dimen_200_dip=0x7f0700d2;
    	public static final int dimen_201_dip=0x7f0700d3;
    	public static final int dimen_202_dip=0x7f0700d4;
    	public static final int dimen_203_dip=0x7f0700d5;
    	public static final int dimen_204_dip=0x7f0700d6;
    	public static final int dimen_205_dip=0x7f0700d7;
    	public static final int dimen_206_dip=0x7f0700d8;
    	public static final int dimen_207_dip=0x7f0700d9;
    	public static final int dimen_208_dip=0x7f0700da;
    	public static final int dimen_209_dip=0x7f0700db;
    	public static final int dimen_210_dip=0x7f0700dc;
    	public static final int dimen_211_dip=0x7f0700dd;
    	public static final int dimen_212_dip=0x7f0700de;
    	public static final int dimen_213_dip=0x7f0700df;
    	public static final int dimen_214_dip=0x7f0700e0;
    	public static final int dimen_215_dip=0x7f0700e1;
    	public static final int dimen_216_dip=0x7f0700e2;
    	public static final int dimen_217_dip=0x7f0700e3;
    	public static final int dimen_218_dip=0x7f0700e4;
    	public static final int dimen_219_dip=0x7f0700e5;
    	public static final int dimen_220_dip=0x7f0700e6;
    	public static final int dimen_221_dip=0x7f0700e7;
    	public static final int dimen_222_dip=0x7f0700e8;
    	public static final int dimen_223_dip=0x7f0700e9;
    	public static final int dimen_224_dip=0x7f0700ea;
    	public static final int dimen_225_dip=0x7f0700eb;
    	public static final int dimen_226_dip=0x7f0700ec;
    	public static final int dimen_227_dip=0x7f0700ed;
    	public static final int dimen_228_dip=0x7f0700ee;
    	public static final int dimen_229_dip=0x7f0700ef;
    	public static final int dimen_230_dip=0x7f0700f0;
    	public static final int dimen_231_dip=0x7f0700f1;
    	public static final int dimen_232_dip=0x7f0700f2;
    	public static final int dimen_233_dip=0x7f0700f3;
    	public static final int dimen_234_dip=0x7f0700f4;
    	public static final int dimen_235_dip=0x7f0700f5;
    	public static final int dimen_236_dip=0x7f0700f6;
    	public static final int dimen_237_dip=0x7f0700f7;
    	public static final int dimen_238_dip=0x7f0700f8;
    	public static final int dimen_239_dip=0x7f0700f9;
    	public static final int dimen_240_dip=0x7f0700fa;
    	public static final int dimen_241_dip=0x7f0700fb;
    	public static final int dimen_242_dip=0x7f0700fc;
    	public static final int dimen_243_dip=0x7f0700fd;
    	public static final int dimen_244_dip=0x7f0700fe;
    	public static final int dimen_245_dip=0x7f0700ff;
    	public static final int dimen_246_dip=0x7f070100;
    	public static final int dimen_247_dip=0x7f070101;
    	public static final int dimen_248_dip=0x7f070102;
    	public static final int dimen_249_dip=0x7f070103;
    	public static final int dimen_250_dip=0x7f070104;
    	public static final int dimen_251_dip=0x7f070105;
    	public static final int dimen_252_dip=0x7f070106;
    	public static final int dimen_253_dip=0x7f070107;
    	public static final int dimen_254_dip=0x7f070108;
    	public static final int dimen_255_dip=0x7f070109;
    	public static final int dimen_256_dip=0x7f07010a;
    	public static final int dimen_257_dip=0x7f07010b;
    	public static final int dimen_258_dip=0x7f07010c;
    	public static final int dimen_259_dip=0x7f07010d;
    	public static final int dimen_260_dip=0x7f07010e;
    	public static final int dimen_261_dip=0x7f07010f;
    	public static final int dimen_262_dip=0x7f070110;
    	public static final int dimen_263_dip=0x7f070111;
    	public static final int dimen_264_dip=0x7f070112;
    	public static final int dimen_265_dip=0x7f070113;
    	public static final int dimen_266_dip=0x7f070114;
    	public static final int dimen_267_dip=0x7f070115;
    	public static final int dimen_268_dip=0x7f070116;
    	public static final int dimen_269_dip=0x7f070117;
    	public static final int dimen_270_dip=0x7f070118;
    	public static final int dimen_271_dip=0x7f070119;
    	public static final int dimen_272_dip=0x7f07011a;
    	public static final int dimen_273_dip=0x7f07011b;
    	public static final int dimen_274_dip=0x7f07011c;
    	public static final int dimen_275_dip=0x7f07011d;
    	public static final int dimen_276_dip=0x7f07011e;
    	public static final int dimen_277_dip=0x7f07011f;
    	public static final int dimen_278_dip=0x7f070120;
    	public static final int dimen_279_dip=0x7f070121;
    	public static final int dimen_280_dip=0x7f070122;
    	public static final int dimen_281_dip=0x7f070123;
    	public static final int dimen_282_dip=0x7f070124;
    	public static final int dimen_283_dip=0x7f070125;
    	public static final int dimen_284_dip=0x7f070126;
    	public static final int dimen_285_dip=0x7f070127;
    	public static final int dimen_286_dip=0x7f070128;
    	public static final int dimen_287_dip=0x7f070129;
    	public static final int dimen_288_dip=0x7f07012a;
    	public static final int dimen_289_dip=0x7f07012b;
    	public static final int dimen_290_dip=0x7f07012c;
    	public static final int dimen_291_dip=0x7f07012d;
    	public static final int dimen_292_dip=0x7f07012e;
    	public static final int dimen_293_dip=0x7f07012f;
    	public static final int dimen_294_dip=0x7f070130;
    	public static final int dimen_295_dip=0x7f070131;
    	public static final int dimen_296_dip=0x7f070132;
    	public static final int dimen_297_dip=0x7f070133;
    	public static final int dimen_298_dip=0x7f070134;
    	public static final int dimen_299_dip=0x7f070135;
    	public static final int dimen_300_dip=0x7f070136;
    	public static final int dimen_301_dip=0x7f070137;
    	public static final int dimen_302_dip=0x7f070138;
    	public static final int dimen_303_dip=0x7f070139;
    	public static final int dimen_304_dip=0x7f07013a;
    	public static final int dimen_305_dip=0x7f07013b;
    	public static final int dimen_306_dip=0x7f07013c;
    	public static final int dimen_307_dip=0x7f07013d;
    	public static final int dimen_308_dip=0x7f07013e;
    	public static final int dimen_309_dip=0x7f07013f;
    	public static final int dimen_310_dip=0x7f070140;
    	public static final int dimen_311_dip=0x7f070141;
    	public static final int dimen_312_dip=0x7f070142;
    	public static final int dimen_313_dip=0x7f070143;
    	public static final int dimen_314_dip=0x7f070144;
    	public static final int dimen_315_dip=0x7f070145;
    	public static final int dimen_316_dip=0x7f070146;
    	public static final int dimen_317_dip=0x7f070147;
    	public static final int dimen_318_dip=0x7f070148;
    	public static final int dimen_319_dip=0x7f070149;
    	public static final int dimen_320_dip=0x7f07014a;
    	public static final int dimen_321_dip=0x7f07014b;
    	public static final int dimen_322_dip=0x7f07014c;
    	public static final int dimen_323_dip=0x7f07014d;
    	public static final int dimen_324_dip=0x7f07014e;
    	public static final int dimen_325_dip=0x7f07014f;
    	public static final int dimen_326_dip=0x7f070150;
    	public static final int dimen_327_dip=0x7f070151;
    	public static final int dimen_328_dip=0x7f070152;
    	public static final int dimen_329_dip=0x7f070153;
    	public static final int dimen_330_dip=0x7f070154;
    	public static final int dimen_331_dip=0x7f070155;
    	public static final int dimen_332_dip=0x7f070156;
    	public static final int dimen_333_dip=0x7f070157;
    	public static final int dimen_334_dip=0x7f070158;
    	public static final int dimen_335_dip=0x7f070159;
    	public static final int dimen_336_dip=0x7f07015a;
    	public static final int dimen_337_dip=0x7f07015b;
    	public static final int dimen_338_dip=0x7f07015c;
    	public static final int dimen_339_dip=0x7f07015d;
    	public static final int dimen_340_dip=0x7f07015e;
    	public static final int dimen_341_dip=0x7f07015f;
    	public static final int dimen_342_dip=0x7f070160;
    	public static final int dimen_343_dip=0x7f070161;
    	public static final int dimen_344_dip=0x7f070162;
    	public static final int dimen_345_dip=0x7f070163;
    	public static final int dimen_346_dip=0x7f070164;
    	public static final int dimen_347_dip=0x7f070165;
    	public static final int dimen_348_dip=0x7f070166;
    	public static final int dimen_349_dip=0x7f070167;
    	public static final int dimen_350_dip=0x7f070168;
    	public static final int dimen_351_dip=0x7f070169;
    	public static final int dimen_352_dip=0x7f07016a;
    	public static final int dimen_353_dip=0x7f07016b;
    	public static final int dimen_354_dip=0x7f07016c;
    	public static final int dimen_355_dip=0x7f07016d;
    	public static final int dimen_356_dip=0x7f07016e;
    	public static final int dimen_357_dip=0x7f07016f;
    	public static final int dimen_358_dip=0x7f070170;
    	public static final int dimen_359_dip=0x7f070171;
    	public static final int dimen_360_dip=0x7f070172;
    	public static final int dimen_361_dip=0x7f070173;
    	public static final int dimen_362_dip=0x7f070174;
    	public static final int dimen_363_dip=0x7f070175;
    	public static final int dimen_364_dip=0x7f070176;
    	public static final int dimen_365_dip=0x7f070177;
    	public static final int dimen_366_dip=0x7f070178;
    	public static final int dimen_367_dip=0x7f070179;
    	public static final int dimen_368_dip=0x7f07017a;
    	public static final int dimen_369_dip=0x7f07017b;
    	public static final int dimen_370_dip=0x7f07017c;
    	public static final int dimen_371_dip=0x7f07017d;
    	public static final int dimen_372_dip=0x7f07017e;
    	public static final int dimen_373_dip=0x7f07017f;
    	public static final int dimen_374_dip=0x7f070180;
    	public static final int dimen_375_dip=0x7f070181;
    	public static final int dimen_376_dip=0x7f070182;
    	public static final int dimen_377_dip=0x7f070183;
    	public static final int dimen_378_dip=0x7f070184;
    	public static final int dimen_379_dip=0x7f070185;
    	public static final int dimen_380_dip=0x7f070186;
    	public static final int dimen_381_dip=0x7f070187;
    	public static final int dimen_382_dip=0x7f070188;
    	public static final int dimen_383_dip=0x7f070189;
    	public static final int dimen_384_dip=0x7f07018a;
    	public static final int dimen_385_dip=0x7f07018b;
    	public static final int dimen_386_dip=0x7f07018c;
    	public static final int dimen_387_dip=0x7f07018d;
    	public static final int dimen_388_dip=0x7f07018e;
    	public static final int dimen_389_dip=0x7f07018f;
    	public static final int dimen_390_dip=0x7f070190;
    	public static final int dimen_391_dip=0x7f070191;
    	public static final int dimen_392_dip=0x7f070192;
    	public static final int dimen_393_dip=0x7f070193;
    	public static final int dimen_394_dip=0x7f070194;
    	public static final int dimen_395_dip=0x7f070195;
    	public static final int dimen_396_dip=0x7f070196;
    	public static final int dimen_397_dip=0x7f070197;
    	public static final int dimen_398_dip=0x7f070198;
    	public static final int dimen_399_dip=0x7f070199;
    	public static final int dimen_400_dip=0x7f07019a;
    	public static final int dimen_401_dip=0x7f07019b;
    	public static final int dimen_402_dip=0x7f07019c;
    	public static final int dimen_403_dip=0x7f07019d;
    	public static final int dimen_404_dip=0x7f07019e;
    	public static final int dimen_405_dip=0x7f07019f;
    	public static final int dimen_406_dip=0x7f0701a0;
    	public static final int dimen_407_dip=0x7f0701a1;
    	public static final int dimen_408_dip=0x7f0701a2;
    	public static final int dimen_409_dip=0x7f0701a3;
    	public static final int dimen_410_dip=0x7f0701a4;
    	public static final int dimen_411_dip=0x7f0701a5;
    	public static final int dimen_412_dip=0x7f0701a6;
    	public static final int dimen_413_dip=0x7f0701a7;
    	public static final int dimen_414_dip=0x7f0701a8;
    	public static final int dimen_415_dip=0x7f0701a9;
    	public static final int dimen_416_dip=0x7f0701aa;
    	public static final int dimen_417_dip=0x7f0701ab;
    	public static final int dimen_418_dip=0x7f0701ac;
    	public static final int dimen_419_dip=0x7f0701ad;
    	public static final int dimen_420_dip=0x7f0701ae;
    	public static final int dimen_421_dip=0x7f0701af;
    	public static final int dimen_422_dip=0x7f0701b0;
    	public static final int dimen_423_dip=0x7f0701b1;
    	public static final int dimen_424_dip=0x7f0701b2;
    	public static final int dimen_425_dip=0x7f0701b3;
    	public static final int dimen_426_dip=0x7f0701b4;
    	public static final int dimen_427_dip=0x7f0701b5;
    	public static final int dimen_428_dip=0x7f0701b6;
    	public static final int dimen_429_dip=0x7f0701b7;
    	public static final int dimen_430_dip=0x7f0701b8;
    	public static final int dimen_431_dip=0x7f0701b9;
    	public static final int dimen_432_dip=0x7f0701ba;
    	public static final int dimen_433_dip=0x7f0701bb;
    	public static final int dimen_434_dip=0x7f0701bc;
    	public static final int dimen_435_dip=0x7f0701bd;
    	public static final int dimen_436_dip=0x7f0701be;
    	public static final int dimen_437_dip=0x7f0701bf;
    	public static final int dimen_438_dip=0x7f0701c0;
    	public static final int dimen_439_dip=0x7f0701c1;
    	public static final int dimen_440_dip=0x7f0701c2;
    	public static final int dimen_441_dip=0x7f0701c3;
    	public static final int dimen_442_dip=0x7f0701c4;
    	public static final int dimen_443_dip=0x7f0701c5;
    	public static final int dimen_444_dip=0x7f0701c6;
    	public static final int dimen_445_dip=0x7f0701c7;
    	public static final int dimen_446_dip=0x7f0701c8;
    	public static final int dimen_447_dip=0x7f0701c9;
    	public static final int dimen_448_dip=0x7f0701ca;
    	public static final int dimen_449_dip=0x7f0701cb;
    	public static final int dimen_450_dip=0x7f0701cc;
    	public static final int dimen_451_dip=0x7f0701cd;
    	public static final int dimen_452_dip=0x7f0701ce;
    	public static final int dimen_453_dip=0x7f0701cf;
    	public static final int dimen_454_dip=0x7f0701d0;
    	public static final int dimen_455_dip=0x7f0701d1;
    	public static final int dimen_456_dip=0x7f0701d2;
    	public static final int dimen_457_dip=0x7f0701d3;
    	public static final int dimen_458_dip=0x7f0701d4;
    	public static final int dimen_459_dip=0x7f0701d5;
    	public static final int dimen_460_dip=0x7f0701d6;
    	public static final int dimen_461_dip=0x7f0701d7;
    	public static final int dimen_462_dip=0x7f0701d8;
    	public static final int dimen_463_dip=0x7f0701d9;
    	public static final int dimen_464_dip=0x7f0701da;
    	public static final int dimen_465_dip=0x7f0701db;
    	public static final int dimen_466_dip=0x7f0701dc;
    	public static final int dimen_467_dip=0x7f0701dd;
    	public static final int dimen_468_dip=0x7f0701de;
    	public static final int dimen_469_dip=0x7f0701df;
    	public static final int dimen_470_dip=0x7f0701e0;
    	public static final int dimen_471_dip=0x7f0701e1;
    	public static final int dimen_472_dip=0x7f0701e2;
    	public static final int dimen_473_dip=0x7f0701e3;
    	public static final int dimen_474_dip=0x7f0701e4;
    	public static final int dimen_475_dip=0x7f0701e5;
    	public static final int dimen_476_dip=0x7f0701e6;
    	public static final int dimen_477_dip=0x7f0701e7;
    	public static final int dimen_478_dip=0x7f0701e8;
    	public static final int dimen_479_dip=0x7f0701e9;
    	public static final int dimen_480_dip=0x7f0701ea;
    	public static final int dimen_481_dip=0x7f0701eb;
    	public static final int dimen_482_dip=0x7f0701ec;
    	public static final int dimen_483_dip=0x7f0701ed;
    	public static final int dimen_484_dip=0x7f0701ee;
    	public static final int dimen_485_dip=0x7f0701ef;
    	public static final int dimen_486_dip=0x7f0701f0;
    	public static final int dimen_487_dip=0x7f0701f1;
    	public static final int dimen_488_dip=0x7f0701f2;
    	public static final int dimen_489_dip=0x7f0701f3;
    	public static final int dimen_490_dip=0x7f0701f4;
    	public static final int dimen_491_dip=0x7f0701f5;
    	public static final int dimen_492_dip=0x7f0701f6;
    	public static final int dimen_493_dip=0x7f0701f7;
    	public static final int dimen_494_dip=0x7f0701f8;
    	public static final int dimen_495_dip=0x7f0701f9;
    	public static final int dimen_496_dip=0x7f0701fa;
    	public static final int dimen_497_dip=0x7f0701fb;
    	public static final int dimen_498_dip=0x7f0701fc;
    	public static final int dimen_499_dip=0x7f0701fd;
    	public static final int dimen_500_dip=0x7f0701fe;
        public static final int jishi_stbtn_mRight=0x7f070007;
        public static final int pub_lv_imgbtn_mLeft=0x7f070008;
        public static final int zhenrong_margin_top=0x7f070009;
        public static final int zhenrong_yuan_text=0x7f07000a;
        public static final int weibosdk_dialog_left_margin=0x7f070003;
        public static final int weibosdk_dialog_top_margin=0x7f070004;
        public static final int weibosdk_dialog_right_margin=0x7f070005;
        public static final int weibosdk_dialog_bottom_margin=0x7f070006;
        public static final int zhuangbei_dizi=0x7f070002;
        public static final int dimen_5_dip=0x7f07000f;
        public static final int dimen_6_dip=0x7f070010;
        public static final int dimen_7_dip=0x7f070011;
        public static final int dimen_8_dip=0x7f070012;
        public static final int dimen_9_dip=0x7f070013;
        public static final int dimen_56_dip=0x7f070042;
        public static final int dimen_57_dip=0x7f070043;
        public static final int dimen_58_dip=0x7f070044;
        public static final int dimen_59_dip=0x7f070045;
        public static final int dimen_60_dip=0x7f070046;
        public static final int dimen_61_dip=0x7f070047;
        public static final int dimen_62_dip=0x7f070048;
        public static final int dimen_63_dip=0x7f070049;
        public static final int dimen_64_dip=0x7f07004a;
        public static final int dimen_65_dip=0x7f07004b;
        public static final int dimen_66_dip=0x7f07004c;
        public static final int dimen_67_dip=0x7f07004d;
        public static final int dimen_68_dip=0x7f07004e;
        public static final int dimen_69_dip=0x7f07004f;
        public static final int dimen_70_dip=0x7f070050;
        public static final int dimen_71_dip=0x7f070051;
        public static final int dimen_72_dip=0x7f070052;
        public static final int dimen_73_dip=0x7f070053;
        public static final int dimen_74_dip=0x7f070054;
        public static final int dimen_75_dip=0x7f070055;
        public static final int dimen_76_dip=0x7f070056;
        public static final int dimen_77_dip=0x7f070057;
        public static final int dimen_78_dip=0x7f070058;
        public static final int dimen_79_dip=0x7f070059;
        public static final int dimen_80_dip=0x7f07005a;
        public static final int dimen_81_dip=0x7f07005b;
        public static final int dimen_82_dip=0x7f07005c;
        public static final int dimen_83_dip=0x7f07005d;
        public static final int dimen_84_dip=0x7f07005e;
        public static final int dimen_85_dip=0x7f07005f;
        public static final int dimen_86_dip=0x7f070060;
        public static final int dimen_87_dip=0x7f070061;
        public static final int dimen_88_dip=0x7f070062;
        public static final int dimen_89_dip=0x7f070063;
        public static final int dimen_90_dip=0x7f070064;
        public static final int dimen_91_dip=0x7f070065;
        public static final int dimen_92_dip=0x7f070066;
        public static final int dimen_93_dip=0x7f070067;
        public static final int dimen_94_dip=0x7f070068;
        public static final int dimen_95_dip=0x7f070069;
        public static final int dimen_96_dip=0x7f07006a;
        public static final int dimen_97_dip=0x7f07006b;
        public static final int dimen_98_dip=0x7f07006c;
        public static final int dimen_99_dip=0x7f07006d;
        public static final int dimen_564_dip=0x7f07026a;
        public static final int dimen_565_dip=0x7f07026b;
        public static final int dimen_566_dip=0x7f07026c;
        public static final int dimen_567_dip=0x7f07026d;
        public static final int dimen_568_dip=0x7f07026e;
        public static final int dimen_569_dip=0x7f07026f;
        public static final int dimen_570_dip=0x7f070270;
        public static final int dimen_571_dip=0x7f070271;
        public static final int dimen_572_dip=0x7f070272;
        public static final int dimen_573_dip=0x7f070273;
        public static final int dimen_574_dip=0x7f070274;
        public static final int dimen_575_dip=0x7f070275;
        public static final int dimen_576_dip=0x7f070276;
        public static final int dimen_577_dip=0x7f070277;
        public static final int dimen_578_dip=0x7f070278;
        public static final int dimen_579_dip=0x7f070279;
        public static final int dimen_580_dip=0x7f07027a;
        public static final int dimen_581_dip=0x7f07027b;
        public static final int dimen_582_dip=0x7f07027c;
        public static final int dimen_583_dip=0x7f07027d;
        public static final int dimen_584_dip=0x7f07027e;
        public static final int dimen_585_dip=0x7f07027f;
        public static final int dimen_586_dip=0x7f070280;
        public static final int dimen_587_dip=0x7f070281;
        public static final int dimen_588_dip=0x7f070282;
        public static final int dimen_589_dip=0x7f070283;
        public static final int dimen_590_dip=0x7f070284;
        public static final int dimen_591_dip=0x7f070285;
        public static final int dimen_592_dip=0x7f070286;
        public static final int dimen_593_dip=0x7f070287;
        public static final int dimen_594_dip=0x7f070288;
        public static final int dimen_595_dip=0x7f070289;
        public static final int dimen_596_dip=0x7f07028a;
        public static final int dimen_597_dip=0x7f07028b;
        public static final int dimen_598_dip=0x7f07028c;
        public static final int dimen_599_dip=0x7f07028d;
        public static final int dimen_h_3=0x7f07021c;
        public static final int dimen_h_28=0x7f07021b;
        public static final int dimen_h_400=0x7f070219;
        public static final int dimen_h_45=0x7f07021a;
        public static final int dimen_h_102=0x7f07021d;
        public static final int dimen_h_20=0x7f07021f;
        public static final int dimen_h_32=0x7f07021e;
        public static final int dimen_h_2=0x7f070220;
        public static final int dimen_h_5=0x7f070221;
        public static final int dimen_h_80=0x7f070222;
        public static final int dimen_h_37=0x7f070223;
        public static final int dimen_h_4=0x7f070224;
        public static final int dimen_h_395=0x7f070225;
        public static final int dimen_h_343=0x7f070226;
        public static final int text_size_25=0x7f07029b;
        public static final int text_size_20=0x7f07029c;
        public static final int text_size_15=0x7f07029d;
        public static final int text_size_13=0x7f07029e;
        public static final int text_size_11=0x7f07029f;
        public static final int line_margin_20=0x7f0702a0;
        public static final int line_margin_12=0x7f0702a1;
        public static final int line_margin_10=0x7f0702a2;
        public static final int line_margin_15=0x7f0702a3;
        public static final int line_margin_8=0x7f0702a4;
        public static final int fentenix_line_margin_10=0x7f0702a5;
        public static final int fentenix_title_heigth=0x7f0702a6;
        public static final int fentenix_title_logo_heigth=0x7f0702a8;
        public static final int fentenix_title_img_heigth=0x7f0702a7;
        public static final int fentenix_protel_actionbar_heigth=0x7f0702a9;
        public static final int fentenix_title_logo_width=0x7f0702aa;
        public static final int fentenix_title_line_heigth=0x7f0702ab;
        public static final int line_height=0x7f0702ac;
        public static final int line_margin=0x7f0702ad;
        public static final int text_size_common=0x7f0702ae;
        public static final int text_size_important=0x7f0702af;
        public static final int fentenix_padding_small=0x7f0702b0;
        public static final int fentenix_padding_large=0x7f0702b1;
        public static final int ebpay_title_heigth=0x7f070292;
        public static final int ebpay_line_height=0x7f070291;
        public static final int main_activity_top_month_report_bg_height=0x7f0701ff;
        public static final int main_activity_middle_report_row_list_height=0x7f070200;
        public static final int main_activity_month_expense_ly_marginTop=0x7f070201;
        public static final int main_activity_month_expense_ly_marginLeft=0x7f070202;
        public static final int report_activity_go_trans_list_btn_marginTop=0x7f070203;
        public static final int report_activity_go_trans_list_btn_marginLeft=0x7f070204;
        public static final int mymoney_appwidget_minHeight=0x7f070205;
        public static final int report_activity_go_trans_list_btn_width=0x7f07022a;
        public static final int report_activity_go_trans_list_btn_height=0x7f07022b;
        public static final int report_activity_date_range_btn_width=0x7f07022c;
        public static final int report_activity_date_range_btn_height=0x7f07022d;
        public static final int piechartView_layout_width=0x7f070217;
        public static final int piechartView_layout_height=0x7f070218;
    }
    public static final class drawable {
        public static final int action_tab_select=0x7f020000;
        public static final int addfriend_edikuang=0x7f020001;
        public static final int agreement_logo=0x7f020002;
        public static final int aipay_account=0x7f020003;
        public static final int aipay_account_registe_normal=0x7f020004;
        public static final int aipay_account_registe_pressed=0x7f020005;
        public static final int aipay_account_register_selector=0x7f020006;
        public static final int aipay_aibei=0x7f020007;
        public static final int aipay_aibei_bg_normal=0x7f020008;
        public static final int aipay_aibei_bg_pressed=0x7f020009;
        public static final int aipay_aibei_hub=0x7f02000a;
        public static final int aipay_aibei_item_bg_selector=0x7f02000b;
        public static final int aipay_ali_fast=0x7f02000c;
        public static final int aipay_alipay=0x7f02000d;
        public static final int aipay_arrow=0x7f02000e;
        public static final int aipay_arrow_collapse_order=0x7f02000f;
        public static final int aipay_arrow_expand_order=0x7f020010;
        public static final int aipay_back_normal=0x7f020011;
        public static final int aipay_back_pressed=0x7f020012;
        public static final int aipay_back_selector=0x7f020013;
        public static final int aipay_bank=0x7f020014;
        public static final int aipay_bank_fast=0x7f020015;
        public static final int aipay_bank_item_bg_selector=0x7f020016;
        public static final int aipay_bank_special_normal=0x7f020017;
        public static final int aipay_bank_special_pressed=0x7f020018;
        public static final int aipay_bg=0x7f020019;
        public static final int aipay_bg_confrim_selector=0x7f02001a;
        public static final int aipay_broken_line=0x7f02001b;
        public static final int aipay_bt_confirm_bg_normal=0x7f02001c;
        public static final int aipay_bt_confirm_bg_pressed=0x7f02001d;
        public static final int aipay_bt_disable=0x7f02001e;
        public static final int aipay_btn_close_normal=0x7f02001f;
        public static final int aipay_btn_close_pressed=0x7f020020;
        public static final int aipay_btn_pay=0x7f020021;
        public static final int aipay_cellphone=0x7f020022;
        public static final int aipay_charge_value_selector=0x7f020023;
        public static final int aipay_check=0x7f020024;
        public static final int aipay_checkbox_selector=0x7f020025;
        public static final int aipay_checked=0x7f020026;
        public static final int aipay_del_normal=0x7f020027;
        public static final int aipay_del_pressed=0x7f020028;
        public static final int aipay_del_selector=0x7f020029;
        public static final int aipay_dianka=0x7f02002a;
        public static final int aipay_discount_bg=0x7f02002b;
        public static final int aipay_fastpay_spcial=0x7f02002c;
        public static final int aipay_fastpay_special=0x7f02002d;
        public static final int aipay_ic_logo=0x7f02002e;
        public static final int aipay_ic_logo_about=0x7f02002f;
        public static final int aipay_input=0x7f020030;
        public static final int aipay_list_item_selector=0x7f020031;
        public static final int aipay_loading=0x7f020032;
        public static final int aipay_loading_img=0x7f020033;
        public static final int aipay_more=0x7f020034;
        public static final int aipay_more_arrow=0x7f020035;
        public static final int aipay_more_feeinfo=0x7f020036;
        public static final int aipay_onclicpay_rec=0x7f020037;
        public static final int aipay_one_key_close=0x7f020038;
        public static final int aipay_oneclickpay_input=0x7f020039;
        public static final int aipay_scrollbar=0x7f02003a;
        public static final int aipay_spcial_aibei=0x7f02003b;
        public static final int aipay_special_bank=0x7f02003c;
        public static final int aipay_tenxun=0x7f02003d;
        public static final int aipay_titlebar=0x7f02003e;
        public static final int aipay_zhaoshang_bg_normal=0x7f02003f;
        public static final int aipay_zhaoshang_bg_pressed=0x7f020040;
        public static final int aipay_zhifubao=0x7f020041;
        public static final int alert_dialog_negative_button_bg=0x7f020042;
        public static final int alert_dialog_neutral_button_bg=0x7f020043;
        public static final int alert_dialog_positive_button_bg=0x7f020044;
        public static final int alipay_info=0x7f020045;
        public static final int all_chenghao=0x7f020046;
        public static final int anliutiao=0x7f020047;
        public static final int app_icon_default=0x7f020048;
        public static final int arrow_chuangong=0x7f020049;
        public static final int baby_binglv=0x7f02004a;
        public static final int baby_liu=0x7f02004b;
        public static final int baby_p_binglv=0x7f02004c;
        public static final int baby_p_liu=0x7f02004d;
        public static final int baby_p_yingmo=0x7f02004e;
        public static final int baby_yingmo=0x7f02004f;
        public static final int back_selector=0x7f020050;
        public static final int background=0x7f020051;
        public static final int background0=0x7f020052;
        public static final int background_shouye_top=0x7f020053;
        public static final int bai=0x7f020054;
        public static final int baixieqb=0x7f020055;
        public static final int ball_blue_selector=0x7f020056;
        public static final int ball_gold_selector=0x7f020057;
        public static final int ball_gray_selector=0x7f020058;
        public static final int ball_green_selector=0x7f020059;
        public static final int ball_purple_selector=0x7f02005a;
        public static final int baoguo_item_bg=0x7f02005b;
        public static final int baoji=0x7f02005c;
        public static final int baoji_qh=0x7f02005d;
        public static final int baoman=0x7f02005e;
        public static final int baozha1=0x7f02005f;
        public static final int baozha2=0x7f020060;
        public static final int baozha3=0x7f020061;
        public static final int baozha4=0x7f020062;
        public static final int bar_cg=0x7f020063;
        public static final int bar_jinglian=0x7f020064;
        public static final int bar_jingyan=0x7f020065;
        public static final int bar_red=0x7f020066;
        public static final int bar_renwu_jingyan=0x7f020067;
        public static final int bar_update_bfb=0x7f020068;
        public static final int bar_zhengrong_jingyan=0x7f020069;
        public static final int beibao=0x7f02006a;
        public static final int bg_award=0x7f02006b;
        public static final int bg_caishen=0x7f02006c;
        public static final int bg_content=0x7f02006d;
        public static final int bg_delwords_nor=0x7f02006e;
        public static final int bg_delwords_sel=0x7f02006f;
        public static final int bg_eatchicken=0x7f020070;
        public static final int bg_et_saodang=0x7f020071;
        public static final int bg_fight_jianghu=0x7f020072;
        public static final int bg_fightfinish_item=0x7f020073;
        public static final int bg_frame=0x7f020074;
        public static final int bg_hejiu=0x7f020075;
        public static final int bg_jiacheng=0x7f020076;
        public static final int bg_touming_zhidian=0x7f020077;
        public static final int bg_trdaojishi=0x7f020078;
        public static final int bg_zhidian_item=0x7f020079;
        public static final int bg_zhidian_time=0x7f02007a;
        public static final int big_airenjujishou=0x7f02007b;
        public static final int big_airenzhishengji=0x7f02007c;
        public static final int big_anyemowang=0x7f02007d;
        public static final int big_banrenma=0x7f02007e;
        public static final int big_banrenmakehan=0x7f02007f;
        public static final int big_banrenmaqiuzhang=0x7f020080;
        public static final int big_banrenmaxianxingzhe=0x7f020081;
        public static final int big_banrenmengma=0x7f020082;
        public static final int big_beijixiongguaizhanshi=0x7f020083;
        public static final int big_beijixiongwusazhanshi=0x7f020084;
        public static final int big_biantijingling=0x7f020085;
        public static final int big_bianyidebanrenmakehan=0x7f020086;
        public static final int big_bianyidebanrenmaxianxingzhe=0x7f020087;
        public static final int big_bianyidebeijixiongguaizhanshi=0x7f020088;
        public static final int big_bianyidebeijixiongwusazhanshi=0x7f020089;
        public static final int big_bianyidecailangchike=0x7f02008a;
        public static final int big_bianyidegoutouren=0x7f02008b;
        public static final int big_bianyideheifuyou=0x7f02008c;
        public static final int big_bianyideheilong=0x7f02008d;
        public static final int big_bianyidehuagangyankuilei=0x7f02008e;
        public static final int big_bianyidejulang=0x7f02008f;
        public static final int big_bianyidelongluanlingzhu=0x7f020090;
        public static final int big_bianyidelongzhilanwu=0x7f020091;
        public static final int big_bianyidesaiteshizhelinghundaozei=0x7f020092;
        public static final int big_bianyidesaiteshizhimoshi=0x7f020093;
        public static final int big_bianyidesaitesizhideyushizhe=0x7f020094;
        public static final int big_bianyidesaitesizhimoshi=0x7f020095;
        public static final int big_bianyideshirenmofashi=0x7f020096;
        public static final int big_bianyideshirenquanshou=0x7f020097;
        public static final int big_bianyideshumogaojimushi=0x7f020098;
        public static final int big_bianyideshumokuangzhanshi=0x7f020099;
        public static final int big_bianyideyanshikuilei=0x7f02009a;
        public static final int big_binglv=0x7f02009b;
        public static final int big_buxiusiwang=0x7f02009c;
        public static final int big_cailangchike=0x7f02009d;
        public static final int big_chaoxilieren=0x7f02009e;
        public static final int big_chenmoshushi=0x7f02009f;
        public static final int big_chuanzhang=0x7f0200a0;
        public static final int big_difashi=0x7f0200a1;
        public static final int big_diyulingzhu=0x7f0200a2;
        public static final int big_fatiaodijing=0x7f0200a3;
        public static final int big_fenbaozhiling=0x7f0200a4;
        public static final int big_fengbaozhilng=0x7f0200a5;
        public static final int big_fengxingzhe=0x7f0200a6;
        public static final int big_fuwang=0x7f0200a7;
        public static final int big_gangbeishou=0x7f0200a8;
        public static final int big_goutouren=0x7f0200a9;
        public static final int big_guanzhishouwei=0x7f0200aa;
        public static final int big_haiyao=0x7f0200ab;
        public static final int big_handeshenniu=0x7f0200ac;
        public static final int big_handishenniu=0x7f0200ad;
        public static final int big_heifuyou=0x7f0200ae;
        public static final int big_heilong=0x7f0200af;
        public static final int big_huagangyankuilei=0x7f0200b0;
        public static final int big_huanyingchangmoshou=0x7f0200b1;
        public static final int big_hundunqishi=0x7f0200b2;
        public static final int big_huolv=0x7f0200b3;
        public static final int big_ji=0x7f0200b4;
        public static final int big_jiansheng=0x7f0200b5;
        public static final int big_jinglingshouwei=0x7f0200b6;
        public static final int big_julang=0x7f0200b7;
        public static final int big_jumozhanjiang=0x7f0200b8;
        public static final int big_kuangbaodebanrenmakehan=0x7f0200b9;
        public static final int big_kuangbaodebeijixiongguizhanshi=0x7f0200ba;
        public static final int big_kuangbaodebeijixiongwusazhanshi=0x7f0200bb;
        public static final int big_kuangbaodeheilong=0x7f0200bc;
        public static final int big_kuangbaodehuagangyankuilei=0x7f0200bd;
        public static final int big_kuangbaodelonglanningzhu=0x7f0200be;
        public static final int big_kuangbaodesaitesizhediyushizhe=0x7f0200bf;
        public static final int big_kuangbaodeyanshikuilei=0x7f0200c0;
        public static final int big_kulouwang=0x7f0200c1;
        public static final int big_langren=0x7f0200c2;
        public static final int big_laoliu=0x7f0200c3;
        public static final int big_lianjinshushi=0x7f0200c4;
        public static final int big_liehunren=0x7f0200c5;
        public static final int big_liulangjianke=0x7f0200c6;
        public static final int big_longlanningzhu=0x7f0200c7;
        public static final int big_longqishi=0x7f0200c8;
        public static final int big_longzhilanwu=0x7f0200c9;
        public static final int big_meihuomolv=0x7f0200ca;
        public static final int big_morishizhe=0x7f0200cb;
        public static final int big_new_laoliu=0x7f0200cc;
        public static final int big_newbinglv=0x7f0200cd;
        public static final int big_newyingmo=0x7f0200ce;
        public static final int big_niutourenqiuzhang=0x7f0200cf;
        public static final int big_qi=0x7f0200d0;
        public static final int big_quanneng=0x7f0200d1;
        public static final int big_saiteshitiyushizhe=0x7f0200d2;
        public static final int big_saiteshizhilinghundaozei=0x7f0200d3;
        public static final int big_saiteshizhimoshi=0x7f0200d4;
        public static final int big_sanlingjuren=0x7f0200d5;
        public static final int big_sanningjuren=0x7f0200d6;
        public static final int big_sawang=0x7f0200d7;
        public static final int big_sawng=0x7f0200d8;
        public static final int big_shengqishi=0x7f0200d9;
        public static final int big_shenlingwushi=0x7f0200da;
        public static final int big_shenyuanlingzhu=0x7f0200db;
        public static final int big_shirenmofashi=0x7f0200dc;
        public static final int big_shirenmoquanshou=0x7f0200dd;
        public static final int big_shisigui=0x7f0200de;
        public static final int big_shouwang=0x7f0200df;
        public static final int big_shujingweishi=0x7f0200e0;
        public static final int big_shumogaojimushi=0x7f0200e1;
        public static final int big_shumokuangzhanshi=0x7f0200e2;
        public static final int big_teluyi=0x7f0200e3;
        public static final int big_ti=0x7f0200e4;
        public static final int big_tufu=0x7f0200e5;
        public static final int big_wanshenzhiwang=0x7f0200e6;
        public static final int big_wei=0x7f0200e7;
        public static final int big_xianlvlong=0x7f0200e8;
        public static final int big_xianzhi=0x7f0200e9;
        public static final int big_xiongmaojiuxian=0x7f0200ea;
        public static final int big_xiudoumofashi=0x7f0200eb;
        public static final int big_yanshikuilei=0x7f0200ec;
        public static final int big_yingmo=0x7f0200ed;
        public static final int big_yingxingchike=0x7f0200ee;
        public static final int big_yuezhiqishi=0x7f0200ef;
        public static final int big_yurenshouhu=0x7f0200f0;
        public static final int big_zheng=0x7f0200f1;
        public static final int big_zhongshenzhiwang=0x7f0200f2;
        public static final int bigfaild=0x7f0200f3;
        public static final int bk_all=0x7f0200f4;
        public static final int bk_barrier_all=0x7f0200f5;
        public static final int bk_barrier_all1=0x7f0200f6;
        public static final int bk_charge_1=0x7f0200f7;
        public static final int bk_choose_hero=0x7f0200f8;
        public static final int bk_common_0=0x7f0200f9;
        public static final int bk_dialog=0x7f0200fa;
        public static final int bk_dialog_detail=0x7f0200fb;
        public static final int bk_fighting_failure = 0x7f0200fc;
        public static final int bk_fighting_victor = 0x7f0200fd;
        public static final int bk_gocity_middle = 0x7f0200fe;
        public static final int bk_gocity_top2 = 0x7f0200ff;
        public static final int bk_gonggao = 0x7f020100;
        public static final int bk_guanqia_battle = 0x7f020101;
        public static final int bk_item_bg = 0x7f020102;
        public static final int bk_person_info = 0x7f020103;
        public static final int bk_selector_jiuguan = 0x7f020104;
        public static final int bk_shadow_circle = 0x7f020105;
        public static final int bnl0005 = 0x7f020106;
        public static final int bnl0006 = 0x7f020107;
        public static final int btn_base_blue5 = 0x7f020108;
        public static final int btn_base_blue5_gray = 0x7f020109;
        public static final int btn_base_blue8 = 0x7f02010a;
        public static final int btn_base_blue8_gray = 0x7f02010b;
        public static final int btn_base_gray2 = 0x7f02010c;
        public static final int btn_base_red2 = 0x7f02010d;
        public static final int btn_blue = 0x7f02010e;
        public static final int btn_buddy = 0x7f02010f;
        public static final int btn_caishen = 0x7f020110;
        public static final int btn_canshu = 0x7f020111;
        public static final int btn_common = 0x7f020112;
        public static final int btn_entergame = 0x7f020113;
        public static final int btn_entergame_pressed = 0x7f020114;
        public static final int btn_equipment = 0x7f020115;
        public static final int btn_fanpai_on = 0x7f020116;
        public static final int btn_green = 0x7f020117;
        public static final int btn_inborn = 0x7f020118;
        public static final int btn_matrix = 0x7f020119;
        public static final int btn_orange5 = 0x7f02011a;
        public static final int btn_orange8 = 0x7f02011b;
        public static final int btn_peiyang = 0x7f02011c;
        public static final int btn_peiyang_on = 0x7f02011d;
        public static final int btn_red2 = 0x7f02011e;
        public static final int btn_red2_pressed = 0x7f02011f;
        public static final int btn_red4 = 0x7f020120;
        public static final int btn_red4_gray = 0x7f020121;
        public static final int btn_red4_pressed = 0x7f020122;
        public static final int btn_red6 = 0x7f020123;
        public static final int btn_red6_gray = 0x7f020124;
        public static final int btn_red6_pressed = 0x7f020125;
        public static final int btn_red8 = 0x7f020126;
        public static final int btn_red8_gray = 0x7f020127;
        public static final int btn_red_gray = 0x7f020128;
        public static final int btn_red_login = 0x7f020129;
        public static final int btn_renwu_selector = 0x7f02012a;
        public static final int btn_select_baodian = 0x7f02012b;
        public static final int btn_select_hero = 0x7f02012c;
        public static final int btn_select_jineng = 0x7f02012d;
        public static final int btn_select_tianfu = 0x7f02012e;
        public static final int btn_select_zhuangbei = 0x7f02012f;
        public static final int btn_skill = 0x7f020130;
        public static final int btn_star = 0x7f020131;
        public static final int btn_wugong_selector = 0x7f020132;
        public static final int btn_zhuangbei_selector = 0x7f020133;
        public static final int buchongtili = 0x7f020134;
        public static final int buff_fang = 0x7f020135;
        public static final int buff_fang_tiao = 0x7f020136;
        public static final int buff_gong = 0x7f020137;
        public static final int buff_gong_tiao = 0x7f020138;
        public static final int buff_xue = 0x7f020139;
        public static final int buff_xue_tiao = 0x7f02013a;
        public static final int buff_zhi = 0x7f02013b;
        public static final int buff_zhi_tiao = 0x7f02013c;
        public static final int bule_item_qh = 0x7f02013d;
        public static final int buzhen = 0x7f02013e;
        public static final int buzhen_bg = 0x7f02013f;
        public static final int buzhen_item_on = 0x7f020140;
        public static final int caishen_icon = 0x7f020141;
        public static final int caishen_mid_bg = 0x7f020142;
        public static final int caishen_mid_tiger = 0x7f020143;
        public static final int caishen_touming = 0x7f020144;
        public static final int caishenleft = 0x7f020145;
        public static final int canbai = 0x7f020146;
        public static final int canbai_big_hei = 0x7f020147;
        public static final int canbai_on = 0x7f020148;
        public static final int canwufaild = 0x7f020149;
        public static final int canwujiantou = 0x7f02014a;
        public static final int canwukuang = 0x7f02014b;
        public static final int canwusuccess = 0x7f02014c;
        public static final int canzhang_1 = 0x7f02014d;
        public static final int canzhang_2 = 0x7f02014e;
        public static final int canzhang_3 = 0x7f02014f;
        public static final int canzhang_4 = 0x7f020150;
        public static final int canzhang_duo = 0x7f020151;
        public static final int canzhang_list_bg = 0x7f020152;
        public static final int canzhang_num = 0x7f020153;
        public static final int cg_bar_bg = 0x7f020154;
        public static final int cg_bar_red = 0x7f020155;
        public static final int chidacan = 0x7f020156;
        public static final int china_money = 0x7f020157;
        public static final int choose_dizi = 0x7f020158;
        public static final int chuangong10 = 0x7f020159;
        public static final int chuangong12 = 0x7f02015a;
        public static final int chuangong15 = 0x7f02015b;
        public static final int chuangong2 = 0x7f02015c;
        public static final int chuangong3 = 0x7f02015d;
        public static final int chuangong4 = 0x7f02015e;
        public static final int chuangong5 = 0x7f02015f;
        public static final int chuangong7 = 0x7f020160;
        public static final int chuangong8 = 0x7f020161;
        public static final int chuangong9 = 0x7f020162;
        public static final int chuangong_jieguo = 0x7f020163;
        public static final int chuanshu = 0x7f020164;
        public static final int chuanshu_btn_selector = 0x7f020165;
        public static final int chuanshu_radio_selector1 = 0x7f020166;
        public static final int chuanshu_radio_selector2 = 0x7f020167;
        public static final int chuanshu_radio_selector3 = 0x7f020168;
        public static final int chuanshu_radio_selector4 = 0x7f020169;
        public static final int circular = 0x7f02016a;
        public static final int clickscenego = 0x7f02016b;
        public static final int close_normal = 0x7f02016c;
        public static final int cover = 0x7f02016d;
        public static final int custom_progress_draw = 0x7f02016e;
        public static final int daikaifu = 0x7f02016f;
        public static final int dan_di = 0x7f020170;
        public static final int dan_gao = 0x7f020171;
        public static final int daohanglan_down = 0x7f020172;
        public static final int daohanglan_up = 0x7f020173;
        public static final int daoju_white_bg = 0x7f020174;
        public static final int dasheng = 0x7f020175;
        public static final int data = 0x7f020176;
        public static final int dcn_bg_dialog = 0x7f020177;
        public static final int dcn_dj_logo = 0x7f020178;
        public static final int dcn_edit = 0x7f020179;
        public static final int dcn_edit_down = 0x7f02017a;
        public static final int dcn_hide_user = 0x7f02017b;
        public static final int dcn_icon_bg = 0x7f02017c;
        public static final int dcn_icon_go = 0x7f02017d;
        public static final int dcn_info_title_line = 0x7f02017e;
        public static final int dcn_line_listview = 0x7f02017f;
        public static final int dcn_login_button_lh = 0x7f020180;
        public static final int dcn_login_button_orange_choosed = 0x7f020181;
        public static final int dcn_login_checkbox = 0x7f020182;
        public static final int dcn_login_checkbox_choosed = 0x7f020183;
        public static final int dcn_login_group = 0x7f020184;
        public static final int dcn_login_title_button = 0x7f020185;
        public static final int dcn_login_title_tag = 0x7f020186;
        public static final int dcn_money = 0x7f020187;
        public static final int dcn_open_user = 0x7f020188;
        public static final int dcn_progress = 0x7f020189;
        public static final int dcn_proving_phone = 0x7f02018a;
        public static final int dcn_question = 0x7f02018b;
        public static final int dcn_select_back = 0x7f02018c;
        public static final int dcn_select_button_green = 0x7f02018d;
        public static final int dcn_select_login_button_blue = 0x7f02018e;
        public static final int dcn_select_login_button_lh = 0x7f02018f;
        public static final int dcn_select_login_button_orange = 0x7f020190;
        public static final int dcn_select_login_button_proving = 0x7f020191;
        public static final int dcn_select_login_user_item = 0x7f020192;
        public static final int dcn_title_line = 0x7f020193;
        public static final int dcn_title_line_2 = 0x7f020194;
        public static final int dcn_transparent = 0x7f020195;
        public static final int dcn_user_item_bg = 0x7f020196;
        public static final int dcn_user_item_choosed_bg = 0x7f020197;
        public static final int dengjijiangli_icon = 0x7f020198;
        public static final int dexingmuti = 0x7f020199;
        public static final int diandeng = 0x7f02019a;
        public static final int dianjijixu = 0x7f02019b;
        public static final int dimens = 0x7f02019c;
        public static final int dizi_default = 0x7f02019d;
        public static final int dizi_hunpo_bg = 0x7f02019e;
        public static final int dizi_radio_selector = 0x7f02019f;
        public static final int dizilan_bg = 0x7f0201a0;
        public static final int duihua1 = 0x7f0201a1;
        public static final int duihua2 = 0x7f0201a2;
        public static final int duihua3 = 0x7f0201a3;
        public static final int duihuakuang = 0x7f0201a4;
        public static final int duihuan1 = 0x7f0201a5;
        public static final int duihuan11 = 0x7f0201a6;
        public static final int duihuan13 = 0x7f0201a7;
        public static final int duihuan15 = 0x7f0201a8;
        public static final int duihuan17 = 0x7f0201a9;
        public static final int duihuan2 = 0x7f0201aa;
        public static final int duihuan3 = 0x7f0201ab;
        public static final int duihuan5 = 0x7f0201ac;
        public static final int duihuan6 = 0x7f0201ad;
        public static final int duihuan7 = 0x7f0201ae;
        public static final int duihuan9 = 0x7f0201af;
        public static final int eat_chicken = 0x7f0201b0;
        public static final int egame_blue_button_normal = 0x7f0201b1;
        public static final int egame_blue_button_press = 0x7f0201b2;
        public static final int egame_close_button_normal = 0x7f0201b3;
        public static final int egame_close_button_press = 0x7f0201b4;
        public static final int egame_fee_btn_close_selector = 0x7f0201b5;
        public static final int egame_fee_btn_selector = 0x7f0201b6;
        public static final int egame_icon_arrow = 0x7f0201b7;
        public static final int egame_logo_icon = 0x7f0201b8;
        public static final int egame_sdk_btn_close_selector = 0x7f0201b9;
        public static final int egame_sdk_btn_green_selector = 0x7f0201ba;
        public static final int egame_sdk_btn_grey_selector = 0x7f0201bb;
        public static final int egame_sdk_egame_logo = 0x7f0201bc;
        public static final int egame_sdk_icon_arrow_right = 0x7f0201bd;
        public static final int egame_sdk_icon_pay_alipay = 0x7f0201be;
        public static final int egame_sdk_icon_pay_more = 0x7f0201bf;
        public static final int egame_sdk_icon_pay_phone = 0x7f0201c0;
        public static final int egame_sdk_list_item_selector = 0x7f0201c1;
        public static final int egame_sdk_popup_btn_close_normal = 0x7f0201c2;
        public static final int egame_sdk_popup_btn_close_pressed = 0x7f0201c3;
        public static final int egame_sdk_popup_btn_green_normal = 0x7f0201c4;
        public static final int egame_sdk_popup_btn_green_pressed = 0x7f0201c5;
        public static final int egame_sdk_popup_btn_grey_normal = 0x7f0201c6;
        public static final int egame_sdk_popup_btn_grey_pressed = 0x7f0201c7;
        public static final int egame_sdk_popup_dotted_line = 0x7f0201c8;
        public static final int egame_sdk_popup_import_box = 0x7f0201c9;
        public static final int egame_sdk_popup_loading = 0x7f0201ca;
        public static final int egame_sdk_popup_orange_bg = 0x7f0201cb;
        public static final int egame_sdk_popup_parting = 0x7f0201cc;
        public static final int egame_sdk_popup_title = 0x7f0201cd;
        public static final int egame_sdk_popup_white_bg = 0x7f0201ce;
        public static final int egame_sdk_pressed = 0x7f0201cf;
        public static final int egame_sdk_progress_loading_style = 0x7f0201d0;
        public static final int egamewebfee_btn_green_selector = 0x7f0201d1;
        public static final int egamewebfee_close = 0x7f0201d2;
        public static final int egamewebfee_greenoff = 0x7f0201d3;
        public static final int egamewebfee_greenon = 0x7f0201d4;
        public static final int egamewebfee_input_bg = 0x7f0201d5;
        public static final int egamewebfee_list = 0x7f0201d6;
        public static final int egamewebfee_list_selector = 0x7f0201d7;
        public static final int egamewebfee_listchufa = 0x7f0201d8;
        public static final int egamewebfee_listseled = 0x7f0201d9;
        public static final int egamewebfee_titlebar = 0x7f0201da;
        public static final int egamewebfee_top = 0x7f0201db;
        public static final int egamewebfee_top_line = 0x7f0201dc;
        public static final int enyuan = 0x7f0201dd;
        public static final int enyuan_btn_selector = 0x7f0201de;
        public static final int equ_anmiedao = 0x7f0201df;
        public static final int equ_anyinghufu = 0x7f0201e0;
        public static final int equ_banjia = 0x7f0201e1;
        public static final int equ_banshourenzhifu = 0x7f0201e2;
        public static final int equ_biaoqiang = 0x7f0201e3;
        public static final int equ_bizhang = 0x7f0201e4;
        public static final int equ_buxiudun = 0x7f0201e5;
        public static final int equ_dajian = 0x7f0201e6;
        public static final int equ_dapao = 0x7f0201e7;
        public static final int equ_duangun = 0x7f0201e8;
        public static final int equ_emozhifeng = 0x7f0201e9;
        public static final int equ_fashichangpao = 0x7f0201ea;
        public static final int equ_fengkuanmianju = 0x7f0201eb;
        public static final int equ_fengzhang = 0x7f0201ec;
        public static final int equ_fenzhengmiansha = 0x7f0201ed;
        public static final int equ_gongjihizhua = 0x7f0201ee;
        public static final int equ_guizuyuanhuan = 0x7f0201ef;
        public static final int equ_heihuangzhang = 0x7f0201f0;
        public static final int equ_hongzhang = 0x7f0201f1;
        public static final int equ_huanyingfu = 0x7f0201f2;
        public static final int equ_huanyinzhiren = 0x7f0201f3;
        public static final int equ_hudie = 0x7f0201f4;
        public static final int equ_huiyao = 0x7f0201f5;
        public static final int equ_huolizhiqiu = 0x7f0201f6;
        public static final int equ_huwan = 0x7f0201f7;
        public static final int equ_jianrenqiu = 0x7f0201f8;
        public static final int equ_jiashushoutao = 0x7f0201f9;
        public static final int equ_jingqizhiqiu = 0x7f0201fa;
        public static final int equ_jingubang = 0x7f0201fb;
        public static final int equ_jixianfaqiu = 0x7f0201fc;
        public static final int equ_jurenliliangyaodai = 0x7f0201fd;
        public static final int equ_konglingguajian = 0x7f0201fe;
        public static final int equ_kongmingzhang = 0x7f0201ff;
        public static final int equ_kuangzhanfu = 0x7f020200;
        public static final int equ_lanzhang = 0x7f020201;
        public static final int equ_linghunzhijie = 0x7f020202;
        public static final int equ_liuangfashidoupeng = 0x7f020203;
        public static final int equ_luosazhifeng = 0x7f020204;
        public static final int equ_maidashizhishou = 0x7f020205;
        public static final int equ_meikenshimu = 0x7f020206;
        public static final int equ_mobang = 0x7f020207;
        public static final int equ_molifazhang = 0x7f020208;
        public static final int equ_molongzhixin = 0x7f020209;
        public static final int equ_neishenzhichui = 0x7f02020a;
        public static final int equ_nengliangzhiqiu = 0x7f02020b;
        public static final int equ_qiangxizhuangjia = 0x7f02020c;
        public static final int equ_qiongguidun = 0x7f02020d;
        public static final int equ_renjia = 0x7f02020e;
        public static final int equ_sadanzhixieli = 0x7f02020f;
        public static final int equ_sanbihufu = 0x7f020210;
        public static final int equ_sanshizhiren = 0x7f020211;
        public static final int equ_shengjian = 0x7f020212;
        public static final int equ_shengyuanzhiren = 0x7f020213;
        public static final int equ_shengzheyiwu = 0x7f020214;
        public static final int equ_shenmifazhang = 0x7f020215;
        public static final int equ_shirenmoliliangshoutao = 0x7f020216;
        public static final int equ_shouhuzhihuan = 0x7f020217;
        public static final int equ_shuaxinqiu = 0x7f020218;
        public static final int equ_shuijingzhijian = 0x7f020219;
        public static final int equ_silingshu = 0x7f02021a;
        public static final int equ_sitadizhiyan = 0x7f02021b;
        public static final int equ_siwangmianju = 0x7f02021c;
        public static final int equ_suiduzhizhu = 0x7f02021d;
        public static final int equ_suiguchui = 0x7f02021e;
        public static final int equ_suozijia = 0x7f02021f;
        public static final int equ_tiantangzhiji = 0x7f020220;
        public static final int equ_tianyingzhijie = 0x7f020221;
        public static final int equ_tiaozhantoujin = 0x7f020222;
        public static final int equ_tieshuzhigan = 0x7f020223;
        public static final int equ_tieyitoukui = 0x7f020224;
        public static final int equ_wangzhezhijie = 0x7f020225;
        public static final int equ_xianfengdun = 0x7f020226;
        public static final int equ_xianzurengu = 0x7f020227;
        public static final int equ_xieeliandao = 0x7f020228;
        public static final int equ_xiejingshi = 0x7f020229;
        public static final int equ_xierwashouhu = 0x7f02022a;
        public static final int equ_ximeishitedeqiongduo = 0x7f02022b;
        public static final int equ_xixieguijipin = 0x7f02022c;
        public static final int equ_xuanwo = 0x7f02022d;
        public static final int equ_xulingzhiren = 0x7f02022e;
        public static final int equ_xunmingdunpai = 0x7f02022f;
        public static final int equ_xuwubaoshi = 0x7f020230;
        public static final int equ_yazhizhiren = 0x7f020231;
        public static final int equ_yingjiaogong = 0x7f020232;
        public static final int equ_yingzhilingkan = 0x7f020233;
        public static final int equ_yirenmianzhao = 0x7f020234;
        public static final int equ_yongqixunzhang = 0x7f020235;
        public static final int equ_youlingxidai = 0x7f020236;
        public static final int equ_yuandun = 0x7f020237;
        public static final int equ_zhenfenbaoshi = 0x7f020238;
        public static final int equ_zhenhunshi = 0x7f020239;
        public static final int equ_zhenmoshi = 0x7f02023a;
        public static final int equ_zhenshibaoshi = 0x7f02023b;
        public static final int equ_zhiliaozhihuan = 0x7f02023c;
        public static final int equ_zhilidoupeng = 0x7f02023d;
        public static final int equ_zhipeitoukui = 0x7f02023e;
        public static final int equ_ziyuan = 0x7f02023f;
        public static final int equjinglian = 0x7f020240;
        public static final int euq_linkanfaqiu = 0x7f020241;
        public static final int exp = 0x7f020242;
        public static final int explode_ansha1 = 0x7f020243;
        public static final int explode_ansha2 = 0x7f020244;
        public static final int explode_ansha3 = 0x7f020245;
        public static final int explode_ansha4 = 0x7f020246;
        public static final int explode_ansha5 = 0x7f020247;
        public static final int explode_ansha6 = 0x7f020248;
        public static final int explode_ansha7 = 0x7f020249;
        public static final int explode_ansha8 = 0x7f02024a;
        public static final int explode_benxicongzhuang1 = 0x7f02024b;
        public static final int explode_benxicongzhuang10 = 0x7f02024c;
        public static final int explode_benxicongzhuang2 = 0x7f02024d;
        public static final int explode_benxicongzhuang3 = 0x7f02024e;
        public static final int explode_benxicongzhuang4 = 0x7f02024f;
        public static final int explode_benxicongzhuang5 = 0x7f020250;
        public static final int explode_benxicongzhuang6 = 0x7f020251;
        public static final int explode_benxicongzhuang7 = 0x7f020252;
        public static final int explode_benxicongzhuang8 = 0x7f020253;
        public static final int explode_benxicongzhuang9 = 0x7f020254;
        public static final int explode_bianlang1 = 0x7f020255;
        public static final int explode_bianlang10 = 0x7f020256;
        public static final int explode_bianlang2 = 0x7f020257;
        public static final int explode_bianlang3 = 0x7f020258;
        public static final int explode_bianlang4 = 0x7f020259;
        public static final int explode_bianlang5 = 0x7f02025a;
        public static final int explode_bianlang6 = 0x7f02025b;
        public static final int explode_bianlang7 = 0x7f02025c;
        public static final int explode_bianlang8 = 0x7f02025d;
        public static final int explode_bianlang9 = 0x7f02025e;
        public static final int explode_bingshuang1 = 0x7f02025f;
        public static final int explode_bingshuang10 = 0x7f020260;
        public static final int explode_bingshuang2 = 0x7f020261;
        public static final int explode_bingshuang3 = 0x7f020262;
        public static final int explode_bingshuang4 = 0x7f020263;
        public static final int explode_bingshuang5 = 0x7f020264;
        public static final int explode_bingshuang6 = 0x7f020265;
        public static final int explode_bingshuang7 = 0x7f020266;
        public static final int explode_bingshuang8 = 0x7f020267;
        public static final int explode_bingshuang9 = 0x7f020268;
        public static final int explode_dizhen0 = 0x7f020269;
        public static final int explode_falixukong1 = 0x7f02026a;
        public static final int explode_falixukong2 = 0x7f02026b;
        public static final int explode_falixukong3 = 0x7f02026c;
        public static final int explode_falixukong4 = 0x7f02026d;
        public static final int explode_falixukong5 = 0x7f02026e;
        public static final int explode_falixukong6 = 0x7f02026f;
        public static final int explode_falixukong7 = 0x7f020270;
        public static final int explode_falixukong8 = 0x7f020271;
        public static final int explode_falixukong9 = 0x7f020272;
        public static final int explode_fashegouzhua1 = 0x7f020273;
        public static final int explode_fashegouzhua2 = 0x7f020274;
        public static final int explode_fashegouzhua3 = 0x7f020275;
        public static final int explode_fashegouzhua4 = 0x7f020276;
        public static final int explode_fashegouzhua5 = 0x7f020277;
        public static final int explode_fashegouzhua6 = 0x7f020278;
        public static final int explode_fashegouzhua7 = 0x7f020279;
        public static final int explode_ganran1 = 0x7f02027a;
        public static final int explode_ganran2 = 0x7f02027b;
        public static final int explode_ganran3 = 0x7f02027c;
        public static final int explode_ganran4 = 0x7f02027d;
        public static final int explode_ganran5 = 0x7f02027e;
        public static final int explode_ganran6 = 0x7f02027f;
        public static final int explode_ganran7 = 0x7f020280;
        public static final int explode_ganran8 = 0x7f020281;
        public static final int explode_gouhe1 = 0x7f020282;
        public static final int explode_gouhe2 = 0x7f020283;
        public static final int explode_gouhe3 = 0x7f020284;
        public static final int explode_gouhe4 = 0x7f020285;
        public static final int explode_gouhe5 = 0x7f020286;
        public static final int explode_gouhe6 = 0x7f020287;
        public static final int explode_gouhe7 = 0x7f020288;
        public static final int explode_haiyao1 = 0x7f020289;
        public static final int explode_haiyao2 = 0x7f02028a;
        public static final int explode_haiyao3 = 0x7f02028b;
        public static final int explode_haiyao4 = 0x7f02028c;
        public static final int explode_haiyao5 = 0x7f02028d;
        public static final int explode_haiyao6 = 0x7f02028e;
        public static final int explode_haiyao7 = 0x7f02028f;
        public static final int explode_haiyao8 = 0x7f020290;
        public static final int explode_haiyao9 = 0x7f020291;
        public static final int explode_huanxiang1 = 0x7f020292;
        public static final int explode_huanxiang2 = 0x7f020293;
        public static final int explode_huanxiang3 = 0x7f020294;
        public static final int explode_huanxiang4 = 0x7f020295;
        public static final int explode_huanxiang5 = 0x7f020296;
        public static final int explode_huanxiang6 = 0x7f020297;
        public static final int explode_huimei1 = 0x7f020298;
        public static final int explode_huimei2 = 0x7f020299;
        public static final int explode_huimei3 = 0x7f02029a;
        public static final int explode_huimei4 = 0x7f02029b;
        public static final int explode_huimei5 = 0x7f02029c;
        public static final int explode_huimei6 = 0x7f02029d;
        public static final int explode_hunyin1 = 0x7f02029e;
        public static final int explode_hunyin2 = 0x7f02029f;
        public static final int explode_hunyin3 = 0x7f0202a0;
        public static final int explode_hunyin4 = 0x7f0202a1;
        public static final int explode_hunyin5 = 0x7f0202a2;
        public static final int explode_hunyin6 = 0x7f0202a3;
        public static final int explode_hunyin7 = 0x7f0202a4;
        public static final int explode_hunzhiwange1 = 0x7f0202a5;
        public static final int explode_hunzhiwange2 = 0x7f0202a6;
        public static final int explode_hunzhiwange3 = 0x7f0202a7;
        public static final int explode_hunzhiwange4 = 0x7f0202a8;
        public static final int explode_hunzhiwange5 = 0x7f0202a9;
        public static final int explode_huoli1 = 0x7f0202aa;
        public static final int explode_huoli2 = 0x7f0202ab;
        public static final int explode_huoli3 = 0x7f0202ac;
        public static final int explode_huoli4 = 0x7f0202ad;
        public static final int explode_huoli5 = 0x7f0202ae;
        public static final int explode_huoli6 = 0x7f0202af;
        public static final int explode_huoli7 = 0x7f0202b0;
        public static final int explode_huoli8 = 0x7f0202b1;
        public static final int explode_huoli9 = 0x7f0202b2;
        public static final int explode_liangji1 = 0x7f0202b3;
        public static final int explode_liangji2 = 0x7f0202b4;
        public static final int explode_liangji3 = 0x7f0202b5;
        public static final int explode_liangji4 = 0x7f0202b6;
        public static final int explode_liangji5 = 0x7f0202b7;
        public static final int explode_liangji6 = 0x7f0202b8;
        public static final int explode_liangji7 = 0x7f0202b9;
        public static final int explode_liangji8 = 0x7f0202ba;
        public static final int explode_mori1 = 0x7f0202bb;
        public static final int explode_mori2 = 0x7f0202bc;
        public static final int explode_mori3 = 0x7f0202bd;
        public static final int explode_mori4 = 0x7f0202be;
        public static final int explode_mori5 = 0x7f0202bf;
        public static final int explode_mori6 = 0x7f0202c0;
        public static final int explode_mori7 = 0x7f0202c1;
        public static final int explode_mori8 = 0x7f0202c2;
        public static final int explode_shanghai1 = 0x7f0202c3;
        public static final int explode_shanghai2 = 0x7f0202c4;
        public static final int explode_shanghai3 = 0x7f0202c5;
        public static final int explode_shanghai4 = 0x7f0202c6;
        public static final int explode_shanghai5 = 0x7f0202c7;
        public static final int explode_shanghai6 = 0x7f0202c8;
        public static final int explode_shanghai7 = 0x7f0202c9;
        public static final int explode_shanghai8 = 0x7f0202ca;
        public static final int explode_shanghai9 = 0x7f0202cb;
        public static final int explode_taota5 = 0x7f0202cc;
        public static final int explode_taotai1 = 0x7f0202cd;
        public static final int explode_taotai2 = 0x7f0202ce;
        public static final int explode_taotai3 = 0x7f0202cf;
        public static final int explode_taotai4 = 0x7f0202d0;
        public static final int explode_tuiji1 = 0x7f0202d1;
        public static final int explode_tuiji2 = 0x7f0202d2;
        public static final int explode_tuiji3 = 0x7f0202d3;
        public static final int explode_tuiji4 = 0x7f0202d4;
        public static final int explode_tuiji5 = 0x7f0202d5;
        public static final int explode_tuiji6 = 0x7f0202d6;
        public static final int explode_wudizhan1 = 0x7f0202d7;
        public static final int explode_wudizhan2 = 0x7f0202d8;
        public static final int explode_wudizhan3 = 0x7f0202d9;
        public static final int explode_wudizhan4 = 0x7f0202da;
        public static final int explode_xiesekuilei1 = 0x7f0202db;
        public static final int explode_xiesekuilei10 = 0x7f0202dc;
        public static final int explode_xiesekuilei2 = 0x7f0202dd;
        public static final int explode_xiesekuilei3 = 0x7f0202de;
        public static final int explode_xiesekuilei4 = 0x7f0202df;
        public static final int explode_xiesekuilei5 = 0x7f0202e0;
        public static final int explode_xiesekuilei6 = 0x7f0202e1;
        public static final int explode_xiesekuilei7 = 0x7f0202e2;
        public static final int explode_xiesekuilei8 = 0x7f0202e3;
        public static final int explode_xiesekuilei9 = 0x7f0202e4;
        public static final int explode_xisheng1 = 0x7f0202e5;
        public static final int explode_xisheng2 = 0x7f0202e6;
        public static final int explode_xisheng3 = 0x7f0202e7;
        public static final int explode_xisheng4 = 0x7f0202e8;
        public static final int explode_xisheng5 = 0x7f0202e9;
        public static final int explode_xisheng6 = 0x7f0202ea;
        public static final int explode_xisheng7 = 0x7f0202eb;
        public static final int explode_youmingyiji1 = 0x7f0202ec;
        public static final int explode_youmingyiji10 = 0x7f0202ed;
        public static final int explode_youmingyiji2 = 0x7f0202ee;
        public static final int explode_youmingyiji3 = 0x7f0202ef;
        public static final int explode_youmingyiji4 = 0x7f0202f0;
        public static final int explode_youmingyiji5 = 0x7f0202f1;
        public static final int explode_youmingyiji6 = 0x7f0202f2;
        public static final int explode_youmingyiji7 = 0x7f0202f3;
        public static final int explode_youmingyiji8 = 0x7f0202f4;
        public static final int explode_youmingyiji9 = 0x7f0202f5;
        public static final int explode_yuansu1 = 0x7f0202f6;
        public static final int explode_yuansu2 = 0x7f0202f7;
        public static final int explode_yuansu3 = 0x7f0202f8;
        public static final int explode_yuansu4 = 0x7f0202f9;
        public static final int explode_yuansu5 = 0x7f0202fa;
        public static final int explode_yuansu6 = 0x7f0202fb;
        public static final int explode_zhaohuan1 = 0x7f0202fc;
        public static final int explode_zhaohuan2 = 0x7f0202fd;
        public static final int explode_zhaohuan3 = 0x7f0202fe;
        public static final int explode_zhaohuan4 = 0x7f0202ff;
        public static final int explode_zhaohuan5 = 0x7f020300;
        public static final int explode_zhaohuan6 = 0x7f020301;
        public static final int explode_zhijie1 = 0x7f020302;
        public static final int explode_zhijie2 = 0x7f020303;
        public static final int explode_zhijie3 = 0x7f020304;
        public static final int explode_zhijie4 = 0x7f020305;
        public static final int explode_zhijie5 = 0x7f020306;
        public static final int explode_zhijie6 = 0x7f020307;
        public static final int explode_zhijie7 = 0x7f020308;
        public static final int explode_zhijie8 = 0x7f020309;
        public static final int explode_zhijie9 = 0x7f02030a;
        public static final int explode_zhiranzilu1 = 0x7f02030b;
        public static final int explode_zhiranzilu2 = 0x7f02030c;
        public static final int explode_zhiranzilu3 = 0x7f02030d;
        public static final int explode_zhiranzilu4 = 0x7f02030e;
        public static final int explode_zhiranzilu5 = 0x7f02030f;
        public static final int explode_zhiranzilu6 = 0x7f020310;
        public static final int explode_zhiranzilu7 = 0x7f020311;
        public static final int explode_zhiranzilu8 = 0x7f020312;
        public static final int explode_zhiranzilu9 = 0x7f020313;
        public static final int eypng0010 = 0x7f020314;
        public static final int fang = 0x7f020315;
        public static final int fang_icon = 0x7f020316;
        public static final int fang_red = 0x7f020317;
        public static final int fanpai_toutming = 0x7f020318;
        public static final int fbig_airenjujishou = 0x7f020319;
        public static final int fbig_airenzhishengji = 0x7f02031a;
        public static final int fbig_anyemowang = 0x7f02031b;
        public static final int fbig_banrenma = 0x7f02031c;
        public static final int fbig_banrenmakehan = 0x7f02031d;
        public static final int fbig_banrenmaqiuzhang = 0x7f02031e;
        public static final int fbig_banrenmaxianxingzhe = 0x7f02031f;
        public static final int fbig_banrenmengma = 0x7f020320;
        public static final int fbig_beijixiongguaizhanshi = 0x7f020321;
        public static final int fbig_beijixiongwusazhanshi = 0x7f020322;
        public static final int fbig_biantijingling = 0x7f020323;
        public static final int fbig_bianyidebanrenmakehan = 0x7f020324;
        public static final int fbig_bianyidebanrenmaxianxingzhe = 0x7f020325;
        public static final int fbig_bianyidebeijixiongguaizhanshi = 0x7f020326;
        public static final int fbig_bianyidebeijixiongwusazhanshi = 0x7f020327;
        public static final int fbig_bianyidecailangchike = 0x7f020328;
        public static final int fbig_bianyidegoutouren = 0x7f020329;
        public static final int fbig_bianyideheifuyou = 0x7f02032a;
        public static final int fbig_bianyideheilong = 0x7f02032b;
        public static final int fbig_bianyidehuagangyankuilei = 0x7f02032c;
        public static final int fbig_bianyidejulang = 0x7f02032d;
        public static final int fbig_bianyidelongluanlingzhu = 0x7f02032e;
        public static final int fbig_bianyidelongzhilanwu = 0x7f02032f;
        public static final int fbig_bianyidesaiteshizhelinghundaozei = 0x7f020330;
        public static final int fbig_bianyidesaiteshizhimoshi = 0x7f020331;
        public static final int fbig_bianyidesaitesizhideyushizhe = 0x7f020332;
        public static final int fbig_bianyidesaitesizhimoshi = 0x7f020333;
        public static final int fbig_bianyideshirenmofashi = 0x7f020334;
        public static final int fbig_bianyideshirenquanshou = 0x7f020335;
        public static final int fbig_bianyideshumogaojimushi = 0x7f020336;
        public static final int fbig_bianyideshumokuangzhanshi = 0x7f020337;
        public static final int fbig_bianyideyanshikuilei = 0x7f020338;
        public static final int fbig_binglv = 0x7f020339;
        public static final int fbig_buxiusiwang = 0x7f02033a;
        public static final int fbig_cailangchike = 0x7f02033b;
        public static final int fbig_chaoxilieren = 0x7f02033c;
        public static final int fbig_chenmoshushi = 0x7f02033d;
        public static final int fbig_chuanzhang = 0x7f02033e;
        public static final int fbig_difashi = 0x7f02033f;
        public static final int fbig_diyulingzhu = 0x7f020340;
        public static final int fbig_fatiaodijing = 0x7f020341;
        public static final int fbig_fengbaozhilng = 0x7f020342;
        public static final int fbig_fengxingzhe = 0x7f020343;
        public static final int fbig_fuwang = 0x7f020344;
        public static final int fbig_gangbeishou = 0x7f020345;
        public static final int fbig_goutouren = 0x7f020346;
        public static final int fbig_guanzhishouwei = 0x7f020347;
        public static final int fbig_haiyao = 0x7f020348;
        public static final int fbig_handeshenniu = 0x7f020349;
        public static final int fbig_handishenniu = 0x7f02034a;
        public static final int fbig_heifuyou = 0x7f02034b;
        public static final int fbig_heilong = 0x7f02034c;
        public static final int fbig_huagangyankuilei = 0x7f02034d;
        public static final int fbig_huanyingchangmoshou = 0x7f02034e;
        public static final int fbig_hundunqishi = 0x7f02034f;
        public static final int fbig_huolv = 0x7f020350;
        public static final int fbig_jiansheng = 0x7f020351;
        public static final int fbig_jinglingshouwei = 0x7f020352;
        public static final int fbig_julang = 0x7f020353;
        public static final int fbig_jumozhanjiang = 0x7f020354;
        public static final int fbig_kuangbaodebanrenmakehan = 0x7f020355;
        public static final int fbig_kuangbaodebeijixiongguizhanshi = 0x7f020356;
        public static final int fbig_kuangbaodebeijixiongwusazhanshi = 0x7f020357;
        public static final int fbig_kuangbaodeheilong = 0x7f020358;
        public static final int fbig_kuangbaodehuagangyankuilei = 0x7f020359;
        public static final int fbig_kuangbaodelonglanningzhu = 0x7f02035a;
        public static final int fbig_kuangbaodesaitesizhediyushizhe = 0x7f02035b;
        public static final int fbig_kuangbaodeyanshikuilei = 0x7f02035c;
        public static final int fbig_kulouwang = 0x7f02035d;
        public static final int fbig_langren = 0x7f02035e;
        public static final int fbig_laoliu = 0x7f02035f;
        public static final int fbig_lianjinshushi = 0x7f020360;
        public static final int fbig_liehunren = 0x7f020361;
        public static final int fbig_liulangjianke = 0x7f020362;
        public static final int fbig_longlanningzhu = 0x7f020363;
        public static final int fbig_longqishi = 0x7f020364;
        public static final int fbig_longzhilanwu = 0x7f020365;
        public static final int fbig_meihuomolv = 0x7f020366;
        public static final int fbig_morishizhe = 0x7f020367;
        public static final int fbig_new_laoliu = 0x7f020368;
        public static final int fbig_newbinglv = 0x7f020369;
        public static final int fbig_newyingmo = 0x7f02036a;
        public static final int fbig_niutourenqiuzhang = 0x7f02036b;
        public static final int fbig_quanneng = 0x7f02036c;
        public static final int fbig_saiteshitiyushizhe = 0x7f02036d;
        public static final int fbig_saiteshizhilinghundaozei = 0x7f02036e;
        public static final int fbig_saiteshizhimoshi = 0x7f02036f;
        public static final int fbig_sanlingjuren = 0x7f020370;
        public static final int fbig_sanningjuren = 0x7f020371;
        public static final int fbig_sawang = 0x7f020372;
        public static final int fbig_sawng = 0x7f020373;
        public static final int fbig_shengqishi = 0x7f020374;
        public static final int fbig_shenlingwushi = 0x7f020375;
        public static final int fbig_shenyuanlingzhu = 0x7f020376;
        public static final int fbig_shirenmofashi = 0x7f020377;
        public static final int fbig_shirenmoquanshou = 0x7f020378;
        public static final int fbig_shisigui = 0x7f020379;
        public static final int fbig_shouwang = 0x7f02037a;
        public static final int fbig_shujingweishi = 0x7f02037b;
        public static final int fbig_shumogaojimushi = 0x7f02037c;
        public static final int fbig_shumokuangzhanshi = 0x7f02037d;
        public static final int fbig_teluyi = 0x7f02037e;
        public static final int fbig_tufu = 0x7f02037f;
        public static final int fbig_wanshenzhiwang = 0x7f020380;
        public static final int fbig_xianlvlong = 0x7f020381;
        public static final int fbig_xianzhi = 0x7f020382;
        public static final int fbig_xiongmaojiuxian = 0x7f020383;
        public static final int fbig_xiudoumofashi = 0x7f020384;
        public static final int fbig_yanshikuilei = 0x7f020385;
        public static final int fbig_yingmo = 0x7f020386;
        public static final int fbig_yingxingchike = 0x7f020387;
        public static final int fbig_yuezhiqishi = 0x7f020388;
        public static final int fbig_yurenshouhu = 0x7f020389;
        public static final int fbig_zhongshenzhiwang = 0x7f02038a;
        public static final int ffde00 = 0x7f02038b;
        public static final int fight_3_bg = 0x7f02038c;
        public static final int fight_bg1 = 0x7f02038d;
        public static final int fight_bg2 = 0x7f02038e;
        public static final int fight_bg3 = 0x7f02038f;
        public static final int fight_bnl_animation = 0x7f020390;
        public static final int fight_finish_weiwang = 0x7f020391;
        public static final int fight_left_bar = 0x7f020392;
        public static final int fight_left_bar_bg = 0x7f020393;
        public static final int fight_left_bar_progress = 0x7f020394;
        public static final int fight_right_animation = 0x7f020395;
        public static final int fight_right_bar = 0x7f020396;
        public static final int fight_right_bar_bg = 0x7f020397;
        public static final int fightfinish_btn_chongbo_selector = 0x7f020398;
        public static final int fightfinish_btn_close_selector = 0x7f020399;
        public static final int fkuang1 = 0x7f02039a;
        public static final int fkuang2 = 0x7f02039b;
        public static final int fkuang3 = 0x7f02039c;
        public static final int fkuang4 = 0x7f02039d;
        public static final int fuben_bg = 0x7f02039e;
        public static final int fuben_chuangguan = 0x7f02039f;
        public static final int fuben_text_bg = 0x7f0203a0;
        public static final int fuhuo1 = 0x7f0203a1;
        public static final int fuhuo10 = 0x7f0203a2;
        public static final int fuhuo11 = 0x7f0203a3;
        public static final int fuhuo12 = 0x7f0203a4;
        public static final int fuhuo14 = 0x7f0203a5;
        public static final int fuhuo16 = 0x7f0203a6;
        public static final int fuhuo18 = 0x7f0203a7;
        public static final int fuhuo19 = 0x7f0203a8;
        public static final int fuhuo2 = 0x7f0203a9;
        public static final int fuhuo4 = 0x7f0203aa;
        public static final int fuhuo5 = 0x7f0203ab;
        public static final int fuhuo6 = 0x7f0203ac;
        public static final int fuhuo7 = 0x7f0203ad;
        public static final int fuhuo9 = 0x7f0203ae;
        public static final int full_bar_bg = 0x7f0203af;
        public static final int fxietiao = 0x7f0203b0;
        public static final int fxuetiaocao = 0x7f0203b1;
        public static final int gc_anim_title = 0x7f0203b2;
        public static final int gc_arrow_big = 0x7f0203b3;
        public static final int gc_arrow_little = 0x7f0203b4;
        public static final int gc_arrow_text = 0x7f0203b5;
        public static final int gc_center_about = 0x7f0203b6;
        public static final int gc_center_edit = 0x7f0203b7;
        public static final int gc_center_gameshare = 0x7f0203b8;
        public static final int gc_center_help = 0x7f0203b9;
        public static final int gc_center_look = 0x7f0203ba;
        public static final int gc_center_online_service = 0x7f0203bb;
        public static final int gc_center_recharge = 0x7f0203bc;
        public static final int gc_center_safely = 0x7f0203bd;
        public static final int gc_center_save = 0x7f0203be;
        public static final int gc_center_transaction_details = 0x7f0203bf;
        public static final int gc_compact_logo = 0x7f0203c0;
        public static final int gc_contract_press = 0x7f0203c1;
        public static final int gc_default_icon = 0x7f0203c2;
        public static final int gc_drag_hide = 0x7f0203c3;
        public static final int gc_edit_del = 0x7f0203c4;
        public static final int gc_exit_share = 0x7f0203c5;
        public static final int gc_game_service_tel = 0x7f0203c6;
        public static final int gc_gamehall = 0x7f0203c7;
        public static final int gc_icon_extend = 0x7f0203c8;
        public static final int gc_icon_shrink = 0x7f0203c9;
        public static final int gc_member_green = 0x7f0203ca;
        public static final int gc_member_yellow = 0x7f0203cb;
        public static final int gc_more_game = 0x7f0203cc;
        public static final int gc_notification_icon = 0x7f0203cd;
        public static final int gc_online_service_logo = 0x7f0203ce;
        public static final int gc_piccode = 0x7f0203cf;
        public static final int gc_piccode_refresh = 0x7f0203d0;
        public static final int gc_recharge_sale = 0x7f0203d1;
        public static final int gc_recommend_flow_two = 0x7f0203d2;
        public static final int gc_recommend_hall = 0x7f0203d3;
        public static final int gc_share_qq = 0x7f0203d4;
        public static final int gc_share_sina = 0x7f0203d5;
        public static final int gc_share_sms = 0x7f0203d6;
        public static final int gc_share_weixin_timeline = 0x7f0203d7;
        public static final int gc_share_weixinfriend = 0x7f0203d8;
        public static final int gc_sound_off = 0x7f0203d9;
        public static final int gc_sound_on = 0x7f0203da;
        public static final int gc_start_cmcc = 0x7f0203db;
        public static final int gc_start_game = 0x7f0203dc;
        public static final int gc_start_login = 0x7f0203dd;
        public static final int gc_start_logo = 0x7f0203de;
        public static final int gc_step_focused = 0x7f0203df;
        public static final int gc_step_unfocus = 0x7f0203e0;
        public static final int gc_title_arrow = 0x7f0203e1;
        public static final int gc_title_exit = 0x7f0203e2;
        public static final int gc_title_logo = 0x7f0203e3;
        public static final int gc_user_center = 0x7f0203e4;
        public static final int gc_window = 0x7f0203e5;
        public static final int get_hunpo = 0x7f0203e6;
        public static final int get_huoban = 0x7f0203e7;
        public static final int gl_woa_logindialog_background = 0x7f0203e8;
        public static final int gold_iv = 0x7f0203e9;
        public static final int gong = 0x7f0203ea;
        public static final int gong_big = 0x7f0203eb;
        public static final int gong_icon = 0x7f0203ec;
        public static final int gong_iv = 0x7f0203ed;
        public static final int gong_red = 0x7f0203ee;
        public static final int gongxihuode = 0x7f0203ef;
        public static final int gou = 0x7f0203f0;
        public static final int gou_di_select_bg = 0x7f0203f1;
        public static final int gou_di_select_on = 0x7f0203f2;
        public static final int gou_on = 0x7f0203f3;
        public static final int gou_selector = 0x7f0203f4;
        public static final int ground = 0x7f0203f5;
        public static final int ground1 = 0x7f0203f6;
        public static final int hejiutiao = 0x7f0203f7;
        public static final int hero_bingnv = 0x7f0203f8;
        public static final int hero_handishenniu = 0x7f0203f9;
        public static final int hero_select = 0x7f0203fa;
        public static final int hero_yingmo = 0x7f0203fb;
        public static final int huawen_left = 0x7f0203fc;
        public static final int huhe1_bg = 0x7f0203fd;
        public static final int huhe2_bg = 0x7f0203fe;
        public static final int huhe3_bg = 0x7f0203ff;
        public static final int huihe1_1 = 0x7f020400;
        public static final int huihe1_2 = 0x7f020401;
        public static final int huihe2_1 = 0x7f020402;
        public static final int huihe2_2 = 0x7f020403;
        public static final int huihe3_1 = 0x7f020404;
        public static final int huihe3_2 = 0x7f020405;
        public static final int hunpo_jishi = 0x7f020406;
        public static final int huo = 0x7f020407;
        public static final int huodong_dacan = 0x7f020408;
        public static final int huodong_diandeng = 0x7f020409;
        public static final int huoyan1 = 0x7f02040a;
        public static final int huoyan2 = 0x7f02040b;
        public static final int fentenix_bj_bank_logo = 0x7f02040c;
        public static final int fentenix_bj_bank_water_mark = 0x7f02040d;
        public static final int fentenix_blue_bg = 0x7f02040e;
        public static final int fentenix_default_bank_logo = 0x7f02040f;
        public static final int fentenix_default_bank_watermark = 0x7f020410;
        public static final int fentenix_gd_bank_logo = 0x7f020411;
        public static final int fentenix_gd_bank_watermark = 0x7f020412;
        /** Resource for bank logo image. */
        public static final int fentenix_gf_bank_logo=0x7f020413;

        /** Resource for bank watermark image. */
        public static final int fentenix_gf_bank_watermark=0x7f020414;

        /** Resource for green background image. */
        public static final int fentenix_green_bg=0x7f020415;

        /** Resource for bank watermark image. */
        public static final int fentenix_gs_bank_watermark=0x7f020416;

        /** Resource for bank logo image. */
        public static final int fentenix_gs_bnak_logo=0x7f020417;

        /** Resource for bank logo image. */
        public static final int fentenix_gzsy_bank_logo=0x7f020418;

        /** Resource for bank watermark image. */
        public static final int fentenix_gzsy_bank_watermark=0x7f020419;

        /** Resource for bank logo image. */
        public static final int fentenix_hf_bank_logo=0x7f02041a;

        /** Resource for bank watermark image. */
        public static final int fentenix_hf_bank_watermark=0x7f02041b;

        /** Resource for bank logo image. */
        public static final int fentenix_hx_bank_logo=0x7f02041c;

        /** Resource for bank watermark image. */
        public static final int fentenix_hx_bank_watermark=0x7f02041d;

        /** Resource for bank logo image. */
        public static final int fentenix_js_bank_logo=0x7f02041e;

        /** Resource for bank watermark image. */
        public static final int fentenix_js_bank_watermark=0x7f02041f;

        /** Resource for bank logo image. */
        public static final int fentenix_jt_bank_logo=0x7f020420;

        /** Resource for bank watermark image. */
        public static final int fentenix_jt_bank_watermark=0x7f020421;

        /** Resource for bank logo image. */
        public static final int fentenix_ms_bank_logo=0x7f020422;

        /** Resource for bank watermark image. */
        public static final int fentenix_ms_bank_watermark=0x7f020423;

        /** Resource for bank logo image. */
        public static final int fentenix_ny_bank_logo=0x7f020424;

        /** Resource for bank watermark image. */
        public static final int fentenix_ny_bank_watermark=0x7f020425;

        /** Resource for oneclick frame body background image. */
        public static final int fentenix_oneclick_frame_body_bg=0x7f020426;

        /** Resource for oneclick frame head background image. */
        public static final int fentenix_oneclick_frame_head_bg=0x7f020427;

        /** Resource for oneclickpay normal bond card background image. */
        public static final int fentenix_oneclickpay_bg_bond_card_normal=0x7f020428;

        /** Resource for oneclickpay selected bond card background image. */
        public static final int fentenix_oneclickpay_bg_bond_card_selected=0x7f020429;

        /** Resource for oneclickpay check box background image. */
        public static final int fentenix_oneclickpay_bg_check_box=0x7f02042a;

        /** Resource for oneclickpay new check box background image. */
        public static final int fentenix_oneclickpay_bg_check_box_new=0x7f02042b;

        /** Resource for oneclickpay check box selector image. */
        public static final int fentenix_oneclickpay_bg_check_box_seletor=0x7f02042c;

        /** Resource for oneclickpay new check box selector image. */
        public static final int fentenix_oneclickpay_bg_check_box_seletor_new=0x7f02042d;

        /** Resource for oneclickpay checkbox selector image. */
        public static final int fentenix_oneclickpay_bg_checkbox_seletor=0x7f02042e;

        /** Resource for oneclickpay clear button selector image. */
        public static final int fentenix_oneclickpay_bg_clear_selector=0x7f02042f;

        /** Resource for oneclickpay close button image. */
        public static final int fentenix_oneclickpay_bg_close_button=0x7f020430;

        /** Resource for oneclickpay confirm button selector image. */
        public static final int fentenix_oneclickpay_bg_confrim_selector=0x7f020431;

        /** Resource for oneclickpay dialog button image. */
        public static final int fentenix_oneclickpay_bg_dialog_btn=0x7f020432;

        /** Resource for oneclickpay edit text selector image. */
        public static final int fentenix_oneclickpay_bg_edit_seletor=0x7f020433;

        /** Resource for oneclickpay ID card image. */
        public static final int fentenix_oneclickpay_bg_id_card=0x7f020434;

        /** Resource for oneclickpay send SMS button image. */
        public static final int fentenix_oneclickpay_bg_send_sms=0x7f020435;

        /** Resource for oneclickpay disabled send SMS button image. */
        public static final int fentenix_oneclickpay_bg_send_sms_disabled=0x7f020436;

        /** Resource for oneclickpay normal send SMS button image. */
        public static final int fentenix_oneclickpay_bg_send_sms_normal=0x7f020437;

        /** Resource for oneclickpay pressed send SMS button image. */
        public static final int fentenix_oneclickpay_bg_send_sms_pressed=0x7f020438;

        /** Resource for oneclickpay normal confirm button background image. */
        public static final int fentenix_oneclickpay_bt_confirm_bg_normal=0x7f020439;

        /** Resource for oneclickpay pressed confirm button background image. */
        public static final int fentenix_oneclickpay_bt_confirm_bg_pressed=0x7f02043a;

        /** Resource for oneclickpay disabled button image. */
        public static final int fentenix_oneclickpay_bt_disable=0x7f02043b;

        /** Resource for oneclickpay disabled wt button image. */
        public static final int fentenix_oneclickpay_bt_wt_disable=0x7f02043c;

        /** Resource for oneclickpay normal wt button image. */
        public static final int fentenix_oneclickpay_bt_wt_normal=0x7f02043d;

        /** Resource for oneclickpay pressed wt button image. */
        public static final int fentenix_oneclickpay_bt_wt_pressed=0x7f02043e;

        /** Resource for oneclickpay wt button selector image. */
        public static final int fentenix_oneclickpay_bt_wt_selector=0x7f02043f;

        /** Resource for oneclickpay clear button normal image. */
        public static final int fentenix_oneclickpay_clear_normal=0x7f020440;

        /** Resource for oneclickpay clear button pressed image. */
        public static final int fentenix_oneclickpay_clear_pressed=0x7f020441;

        /** Resource for oneclickpay close button image. */
        public static final int fentenix_oneclickpay_close=0x7f020442;

        /** Resource for oneclickpay normal close button image. */
        public static final int fentenix_oneclickpay_close_normal=0x7f020443;

        /** Resource for oneclickpay date button background image. */
        public static final int fentenix_oneclickpay_date_btn_bg=0x7f020444;

        /** Resource for oneclickpay date button normal image. */
        public static final int fentenix_oneclickpay_date_btn_nomal=0x7f020445;

        /** Resource for oneclickpay date button pressed image. */
        public static final int fentenix_oneclickpay_date_btn_press=0x7f020446;

        /** Resource for oneclickpay date dialog background image. */
        public static final int fentenix_oneclickpay_date_dialog_bg=0x7f020447;

        /** Resource for oneclickpay date view middle image. */
        public static final int fentenix_oneclickpay_date_view_middle=0x7f020448;

        /** Resource for oneclickpay date view tail image. */
        public static final int fentenix_oneclickpay_date_view_tail=0x7f020449;

        /** Resource for oneclickpay date view top image. */
        public static final int fentenix_oneclickpay_date_view_top=0x7f02044a;

        /** Resource for oneclickpay normal dot image. */
        public static final int fentenix_oneclickpay_dot_normal=0x7f02044b;

        /** Resource for oneclickpay selected dot image. */
        public static final int fentenix_oneclickpay_dot_selected=0x7f02044c;

        /** Resource for oneclickpay airplane icon image. */
        public static final int fentenix_oneclickpay_ic_airplane=0x7f02044d;

        /** Resource for oneclickpay gray airplane icon image. */
        public static final int fentenix_oneclickpay_ic_airplane_gray=0x7f02044e;

        /** Resource for oneclickpay white airplane icon image. */
        public static final int fentenix_oneclickpay_ic_airplane_white=0x7f02044f;

        /** Resource for oneclickpay bank icon image. */
        public static final int fentenix_oneclickpay_ic_bank=0x7f020450;

        /** Resource for oneclickpay call icon image. */
        public static final int fentenix_oneclickpay_ic_call=0x7f020451;

        /** Resource for oneclickpay CVV2 icon image. */
        public static final int fentenix_oneclickpay_ic_cvv2=0x7f020452;

        /** Resource for oneclickpay identity icon image. */
        public static final int fentenix_oneclickpay_ic_identity=0x7f020453;

        /** Resource for oneclickpay logo icon image. */
        public static final int fentenix_oneclickpay_ic_logo=0x7f020454;

        /** Resource for oneclickpay mobile icon image. */
        public static final int fentenix_oneclickpay_ic_mobile=0x7f020455;

        /** Resource for oneclickpay passpord icon image. */
        public static final int fentenix_oneclickpay_ic_passpord=0x7f020456;

        /** Resource for oneclickpay people icon image. */
        public static final int fentenix_oneclickpay_ic_people=0x7f020457;

        /** Resource for oneclickpay valid date icon image. */
        public static final int fentenix_oneclickpay_ic_valid_date=0x7f020458;

        /** Resource for oneclickpay round title bottom image. */
        public static final int fentenix_oneclickpay_round_title_bottom=0x7f020459;

        /** Resource for oneclickpay round title top image. */
        public static final int fentenix_oneclickpay_round_title_top=0x7f02045a;

        /** Resource for oneclickpay gray line shape image. */
        public static final int fentenix_oneclickpay_shape_line_gray=0x7f02045b;

        /** Resource for oneclickpay blue rectangle shape image. */
        public static final int fentenix_oneclickpay_shape_rect_blue=0x7f02045c;

        /** Resource for oneclickpay wheel background image. */
        public static final int fentenix_oneclickpay_wheel_bg=0x7f02045d;

        /** Resource for oneclickpay wheel value image. */
        public static final int fentenix_oneclickpay_wheel_val=0x7f02045e;

        /** Resource for orange background image. */
        public static final int fentenix_orange_bg=0x7f02045f;

        /** Resource for payment logo image. */
        public static final int fentenix_pay_logo=0x7f020460;

        /** Resource for payment watermark image. */
        public static final int fentenix_pay_watermark=0x7f020461;

        /** Resource for bank logo image. */
        public static final int fentenix_pf_bank_logo=0x7f020462;

        /** Resource for bank watermark image. */
        public static final int fentenix_pf_bank_watermark=0x7f020463;

        /** Resource for purple background image. */
        public static final int fentenix_purple_bg=0x7f020464;

        /** Resource for red background image. */
        public static final int fentenix_red_bg=0x7f020465;

        /** Resource for service phone icon image. */
        public static final int fentenix_service_phone=0x7f020466;

        /** Resource for service QQ icon image. */
        public static final int fentenix_service_qq=0x7f020467;

        /** Resource for service WeChat icon image. */
        public static final int fentenix_service_wx=0x7f020468;

        /** Resource for bank logo image. */
        public static final int fentenix_sf_bank_logo=0x7f020469;

        /** Resource for bank watermark image. */
        public static final int fentenix_sf_bank_watermark=0x7f02046a;

        /** Resource for bank logo image. */
        public static final int fentenix_sh_bank_logo=0x7f02046b;

        /** Resource for bank watermark image. */
        public static final int fentenix_sh_bank_watermark=0x7f02046c;

        /** Resource for bank logo image. */
        public static final int fentenix_xy_bank_logo=0x7f02046d;

        /** Resource for bank watermark image. */
        public static final int fentenix_xy_bank_watermark=0x7f02046e;

        /** Resource for bank logo image. */
        public static final int fentenix_zg_bank_logo=0x7f02046f;

        /** Resource for bank watermark image. */
        public static final int fentenix_zg_bank_watermark=0x7f020470;

        /** Resource for bank logo image. */
        public static final int fentenix_zgrm_bank_logo=0x7f020471;

        /** Resource for bank watermark image. */
        public static final int fentenix_zgrm_bank_watermark=0x7f020472;

        /** Resource for bank logo image. */
        public static final int fentenix_zgyz_bank_logo=0x7f020473;

        /** Resource for bank watermark image. */
        public static final int fentenix_zgyz_bank_watermark=0x7f020474;

        /** Resource for bank logo image. */
        public static final int fentenix_zs_bank_logo=0x7f020475;

        /** Resource for bank watermark image. */
        public static final int fentenix_zs_bank_watermark=0x7f020476;

        /** Resource for bank watermark image. */
        public static final int fentenix_zx_bank_watermark=0x7f020477;

        /** Resource for bank logo image. */
        public static final int fentenix_zx_bnak_logo=0x7f020478;

        /** Resource for ic_action_search image. */
        public static final int ic_action_search=0x7f020479;

        /** Resource for ic_launcher image. */
        public static final int ic_launcher=0x7f02047a;

        /** Resource for icon image. */
        public static final int icon=0x7f02047b;

        /** Resource for icon delwords image. */
        public static final int icon_delwords=0x7f02047c;

        /** Resource for icon shadow image. */
        public static final int icon_shadow=0x7f02047d;

        /** Resource for img_shangxuepaihang image. */
        public static final int img_shangxuepaihang=0x7f02047e;

        /** Resource for info image. */
        public static final int info=0x7f02047f;

        /** Resource for infoicon image. */
        public static final int infoicon=0x7f020480;

        /** Resource for ingame_btn_selector image. */
        public static final int ingame_btn_selector=0x7f020481;

        /** Resource for input image. */
        public static final int input=0x7f020482;

        /** Resource for input_short image. */
        public static final int input_short=0x7f020483;

        /** Resource for input_shot image. */
        public static final int input_shot=0x7f020484;

        /** Resource for jc_info_new image. */
        public static final int jc_info_new=0x7f020485;

        /** Resource for jh_ani1 image. */
        public static final int jh_ani1=0x7f020486;

        /** Resource for jh_ani10 image. */
        public static final int jh_ani10=0x7f020487;

        /** Resource for jh_ani11 image. */
        public static final int jh_ani11=0x7f020488;

        /** Resource for jh_ani12 image. */
        public static final int jh_ani12=0x7f020489;

        /** Resource for jh_ani13 image. */
        public static final int jh_ani13=0x7f02048a;

        /** Resource for jh_ani14 image. */
        public static final int jh_ani14=0x7f02048b;

        /** Resource for jh_ani15 image. */
        public static final int jh_ani15=0x7f02048c;

        /** Resource for jh_ani2 image. */
        public static final int jh_ani2=0x7f02048d;

        /** Resource for jh_ani3 image. */
        public static final int jh_ani3=0x7f02048e;

        /** Resource for jh_ani4 image. */
        public static final int jh_ani4=0x7f02048f;

        /** Resource for jh_ani5 image. */
        public static final int jh_ani5=0x7f020490;

        /** Resource for jh_ani6 image. */
        public static final int jh_ani6=0x7f020491;

        /** Resource for jh_ani7 image. */
        public static final int jh_ani7=0x7f020492;

        /** Resource for jh_ani8 image. */
        public static final int jh_ani8=0x7f020493;

        /** Resource for jh_ani9 image. */
        public static final int jh_ani9=0x7f020494;

        /** Resource for ji image. */
        public static final int ji=0x7f020495;

        /** Resource for ji_red image. */
        public static final int ji_red=0x7f020496;

        /** Resource for jiacheng_bg image. */
        public static final int jiacheng_bg=0x7f020497;

        /** Resource for jian image. */
        public static final int jian=0x7f020498;

        /** Resource for jian2 image. */
        public static final int jian2=0x7f020499;

        /** Resource for jian_yellow image. */
        public static final int jian_yellow=0x7f02049a;

        /** Resource for jianghu image. */
        public static final int jianghu=0x7f02049b;

        /** Resource for jianghu_child_bg image. */
        public static final int jianghu_child_bg=0x7f02049c;

        /** Resource for jianghu_chuang_selector image. */
        public static final int jianghu_chuang_selector=0x7f02049d;

        /** Resource for jianghu_gaoshoubg image. */
        public static final int jianghu_gaoshoubg=0x7f02049e;

        /** Resource for jianghu_gaoshoubg_boss image. */
        public static final int jianghu_gaoshoubg_boss=0x7f02049f;

        /** Resource for jianghu_gaoshoubg_smallboss image. */
        public static final int jianghu_gaoshoubg_smallboss=0x7f0204a0;

        /** Resource for jianghu_guanqia image. */
        public static final int jianghu_guanqia=0x7f0204a1;

        /** Resource for jianghu_guanqia_gray image. */
        public static final int jianghu_guanqia_gray=0x7f0204a2;

        /** Resource for jianghu_guanqia_on image. */
        public static final int jianghu_guanqia_on=0x7f0204a3;

        /** Resource for jianghu_guanqia_selector image. */
        public static final int jianghu_guanqia_selector=0x7f0204a4;

        /** Resource for jianghu_things_bg image. */
        public static final int jianghu_things_bg=0x7f0204a5;

        /** Resource for big arrow image. */
        public static final int jiantou_big_right=0x7f0204a6;

        /** Resource for jin0007 image. */
        public static final int jin0007=0x7f0204a7;

        /** Resource for jin0008 image. */
        public static final int jin0008=0x7f0204a8;

        /** Resource for jin0009 image. */
        public static final int jin0009=0x7f0204a9;

        /** Resource for jineng_ansha image. */
        public static final int jineng_ansha=0x7f0204aa;

        /** Resource for jineng_benxicongzhuang image. */
        public static final int jineng_benxicongzhuang=0x7f0204ab;

        /** Resource for jineng_bianlang image. */
        public static final int jineng_bianlang=0x7f0204ac;

        /** Resource for jineng_bingshuang image. */
        public static final int jineng_bingshuang=0x7f0204ad;

        /** Resource for jineng_dizhen image. */
        public static final int jineng_dizhen=0x7f0204ae;

        /** Resource for jineng_falixukong image. */
        public static final int jineng_falixukong=0x7f0204af;

        /** Resource for jineng_fashegouzhua image. */
        public static final int jineng_fashegouzhua=0x7f0204b0;

        /** Resource for jineng_ganran image. */
        public static final int jineng_ganran=0x7f0204b1;

        /** Resource for jineng_gouhe image. */
        public static final int jineng_gouhe=0x7f0204b2;

        /** Resource for jineng_haiyao image. */
        public static final int jineng_haiyao=0x7f0204b3;

        /** Resource for jineng_huanxiang image. */
        public static final int jineng_huanxiang=0x7f0204b4;

        /** Resource for jineng_huimei image. */
        public static final int jineng_huimei=0x7f0204b5;

        /** Resource for jineng_huiyin image. */
        public static final int jineng_huiyin=0x7f0204b6;

        /** Resource for jineng_huizhiwange image. */
        public static final int jineng_huizhiwange=0x7f0204b7;

        /** Resource for jineng_huoli image. */
        public static final int jineng_huoli=0x7f0204b8;

        /** Resource for jineng_liangji image. */
        public static final int jineng_liangji=0x7f0204b9;

        /** Resource for jineng_mori image. */
        public static final int jineng_mori=0x7f0204ba;

        /** Resource for jineng_qiuzhuang image. */
        public static final int jineng_qiuzhuang=0x7f0204bb;

        /** Resource for jineng_shanghai image. */
        public static final int jineng_shanghai=0x7f0204bc;

        /** Resource for jineng_shenmiezan1 image. */
        public static final int jineng_shenmiezan1=0x7f0204bd;

        /** Resource for jineng_shenmiezan2 image. */
        public static final int jineng_shenmiezan2=0x7f0204be;

        /** Resource for jineng_shenmiezan3 image. */
        public static final int jineng_shenmiezan3=0x7f0204bf;

        /** Resource for jineng_shenmiezan4 image. */
        public static final int jineng_shenmiezan4=0x7f0204c0;

        /** Resource for jineng_shenmiezan5 image. */
        public static final int jineng_shenmiezan5=0x7f0204c1;

        /** Resource for jineng_shenmiezan6 image. */
        public static final int jineng_shenmiezan6=0x7f0204c2;

        /** Resource for jineng_shenmiezan7 image. */
        public static final int jineng_shenmiezan7=0x7f0204c3;

        /** Resource for jineng_shenmiezan8 image. */
        public static final int jineng_shenmiezan8=0x7f0204c4;

        /** Resource for jineng_shenmiezan9 image. */
        public static final int jineng_shenmiezan9=0x7f0204c5;

        /** Resource for jineng_taotai image. */
        public static final int jineng_taotai=0x7f0204c6;

        /** Resource for jineng_tuijin image. */
        public static final int jineng_tuijin=0x7f0204c7;

        /** Resource for jineng_wange1 image. */
        public static final int jineng_wange1=0x7f0204c8;

        /** Resource for jineng_wange2 image. */
        public static final int jineng_wange2=0x7f0204c9;

        /** Resource for jineng_wange3 image. */
        public static final int jineng_wange3=0x7f0204ca;

        /** Resource for jineng_wange4 image. */
        public static final int jineng_wange4=0x7f0204cb;

        /** Resource for jineng_wange5 image. */
        public static final int jineng_wange5=0x7f0204cc;

        /** Resource for jineng_wange6 image. */
        public static final int jineng_wange6=0x7f0204cd;

        /** Resource for jineng_wudizhan image. */
        public static final int jineng_wudizhan=0x7f0204ce;

        /** Resource for jineng_xiesekuilei image. */
        public static final int jineng_xiesekuilei=0x7f0204cf;

        /** Resource for jineng_xisheng image. */
        public static final int jineng_xisheng=0x7f0204d0;

        /** Resource for jineng_youlingchuan1 image. */
        public static final int jineng_youlingchuan1=0x7f0204d1;

        /** Resource for jineng_youlingchuan2 image. */
        public static final int jineng_youlingchuan2=0x7f0204d2;

        /** Resource for jineng_youlingchuan3 image. */
        public static final int jineng_youlingchuan3=0x7f0204d3;

        /** Resource for jineng_youlingchuan4 image. */
        public static final int jineng_youlingchuan4=0x7f0204d4;

        /** Resource for jineng_youmingyiji image. */
        public static final int jineng_youmingyiji=0x7f0204d5;

        /** Resource for jineng_yuansu image. */
        public static final int jineng_yuansu=0x7f0204d6;

        /** Resource for jineng_yuesi1 image. */
        public static final int jineng_yuesi1=0x7f0204d7;

        /** Resource for jineng_yuesi2 image. */
        public static final int jineng_yuesi2=0x7f0204d8;

        /** Resource for jineng_yuesi3 image. */
        public static final int jineng_yuesi3=0x7f0204d9;

        /** Resource for jineng_yuesi4 image. */
        public static final int jineng_yuesi4=0x7f0204da;

        /** Resource for jineng_yuesi5 image. */
        public static final int jineng_yuesi5=0x7f0204db;

        /** Resource for jineng_yuesi6 image. */
        public static final int jineng_yuesi6=0x7f0204dc;

        /** Resource for jineng_yuesi7 image. */
        public static final int jineng_yuesi7=0x7f0204dd;

        /** Resource for jineng_yuesi8 image. */
        public static final int jineng_yuesi8=0x7f0204de;

        /** Resource for jineng_yuesi9 image. */
        public static final int jineng_yuesi9=0x7f0204df;

        /** Resource for jineng_zhaohuan image. */
        public static final int jineng_zhaohuan=0x7f0204e0;

        /** Resource for jineng_zhijie image. */
        public static final int jineng_zhijie=0x7f0204e1;

        /** Resource for jineng_zhiranzilu image. */
        public static final int jineng_zhiranzilu=0x7f0204e2;

        /** Resource for jinengkuang image. */
        public static final int jinengkuang=0x7f0204e3;

        /** Resource for jinglian_big_btn image. */
        public static final int jinglian_big_btn=0x7f0204e4;

        /** Resource for jinglian_big_gray_btn image. */
        public static final int jinglian_big_gray_btn=0x7f0204e5;

        /** Resource for jishi image. */
        public static final int jishi=0x7f0204e6;

        /** Resource for jishi_bai_person image. */
        public static final int jishi_bai_person=0x7f0204e7;

        /** Resource for jishi_cz_btn image. */
        public static final int jishi_cz_btn=0x7f0204e8;

        /** Resource for jishi_cz_btn_pressed image. */
        public static final int jishi_cz_btn_pressed=0x7f0204e9;

        /** Resource for jishi_cz_btn_selector image. */
        public static final int jishi_cz_btn_selector=0x7f0204ea;

        /** Resource for jishi_st_radio_selector image. */
        public static final int jishi_st_radio_selector=0x7f0204eb;

        /** Resource for jishi_touxiang image. */
        public static final int jishi_touxiang=0x7f0204ec;

        /** Resource for jishi_yuanbao image. */
        public static final int jishi_yuanbao=0x7f0204ed;

        /** Resource for jishi_zhaomu_1 image. */
        public static final int jishi_zhaomu_1=0x7f0204ee;

        /** Resource for jishi_zhaomu_2 image. */
        public static final int jishi_zhaomu_2=0x7f0204ef;

        /** Resource for jishi_zhaomu_3 image. */
        public static final int jishi_zhaomu_3=0x7f0204f0;

        /** Resource for js_st_radio image. */
        public static final int js_st_radio=0x7f0204f1;

        /** Resource for js_st_radio_on image. */
        public static final int js_st_radio_on=0x7f0204f2;

        /** Resource for js_st_radio_on6 image. */
        public static final int js_st_radio_on6=0x7f0204f3;

        /** Resource for juanzhou image. */
        public static final int juanzhou=0x7f0204f4;

        /** Resource for juedou_blue image. */
        public static final int juedou_blue=0x7f0204f5;

        /** Resource for juedou_guang image. */
        public static final int juedou_guang=0x7f0204f6;

        /** Resource for juedou_red image. */
        public static final int juedou_red=0x7f0204f7;

        /** Resource for juezhan image. */
        public static final int juezhan=0x7f0204f8;

        /** Resource for jx_jia image. */
        public static final int jx_jia=0x7f0204f9;

        /** Resource for jx_jia_double image. */
        public static final int jx_jia_double=0x7f0204fa;

        /** Resource for jx_jia_double_on image. */
        public static final int jx_jia_double_on=0x7f0204fb;

        /** Resource for jx_jia_double_selector image. */
        public static final int jx_jia_double_selector=0x7f0204fc;

        /** Resource for jx_jia_double_selector_new image. */
        public static final int jx_jia_double_selector_new=0x7f0204fd;

        /** Resource for jx_jia_max2 image. */
        public static final int jx_jia_max2=0x7f0204fe;

        /** Resource for jx_jia_max_on2 image. */
        public static final int jx_jia_max_on2=0x7f0204ff;

        /** Resource for jx_jia_on image. */
        public static final int jx_jia_on=0x7f020500;

        /** Resource for jx_jia_selector image. */
        public static final int jx_jia_selector=0x7f020501;

        /** Resource for jx_jian image. */
        public static final int jx_jian=0x7f020502;

        /** Resource for jx_jian_double image. */
        public static final int jx_jian_double=0x7f020503;

        /** Resource for jx_jian_double_on image. */
        public static final int jx_jian_double_on=0x7f020504;

        /** Resource for jx_jian_double_selector image. */
        public static final int jx_jian_double_selector=0x7f020505;

        /** Resource for jx_jian_double_selector_new image. */
        public static final int jx_jian_double_selector_new=0x7f020506;

        /** Resource for jx_jian_max2 image. */
        public static final int jx_jian_max2=0x7f020507;

        /** Resource for jx_jian_max_on2 image. */
        public static final int jx_jian_max_on2=0x7f020508;

        /** Resource for jx_jian_on image. */
        public static final int jx_jian_on=0x7f020509;

        /** Resource for jx_jian_selector image. */
        public static final int jx_jian_selector=0x7f02050a;

        /** Resource for jx_zs image. */
        public static final int jx_zs=0x7f02050b;

        /** Resource for k_bai image. */
        public static final int k_bai=0x7f02050c;

        /** Resource for k_bai_4 image. */
        public static final int k_bai_4=0x7f02050d;

        /** Resource for k_bai_bk_4 image. */
        public static final int k_bai_bk_4=0x7f02050e;

        /** Resource for k_cheng_1 image. */
        public static final int k_cheng_1=0x7f02050f;

        /** Resource for k_cheng_bk_1 image. */
        public static final int k_cheng_bk_1=0x7f020510;

        /** Resource for k_lan_3 image. */
        public static final int k_lan_3=0x7f020511;

        /** Resource for k_lan_bk_3 image. */
        public static final int k_lan_bk_3=0x7f020512;

        /** Resource for k_zb_detail image. */
        public static final int k_zb_detail=0x7f020513;

        /** Resource for k_zi_2 image. */
        public static final int k_zi_2=0x7f020514;

        /** Resource for k_zi_bk_2 image. */
        public static final int k_zi_bk_2=0x7f020515;

        /** Resource for kaichang1 image. */
        public static final int kaichang1=0x7f020516;

        /** Resource for kaichang2 image. */
        public static final int kaichang2=0x7f020517;

        /** Resource for kaichang_bg image. */
        public static final int kaichang_bg=0x7f020518;

        /** Resource for kapai_kuang1 image. */
        public static final int kapai_kuang1=0x7f020519;

        /** Resource for kapai_kuang2 image. */
        public static final int kapai_kuang2=0x7f02051a;

        /** Resource for kapai_kuang3 image. */
        public static final int kapai_kuang3=0x7f02051b;

        /** Resource for kapai_kuang4 image. */
        public static final int kapai_kuang4=0x7f02051c;

        /** Resource for kismet progress image. */
        public static final int kismet_progress=0x7f02051d;

        /** Resource for kongbar image. */
        public static final int kongbar_bg=0x7f02051e;

        /** Resource for koujue_ball image. */
        public static final int koujue_ball=0x7f02051f;

        /** Resource for koujue_ball_down image. */
        public static final int koujue_ball_down=0x7f020520;

        /** Resource for koujue_ball_right image. */
        public static final int koujue_ball_right=0x7f020521;

        /** Resource for koujue_bg_bottom image. */
        public static final int koujue_bg_bottom=0x7f020522;

        /** Resource for kuang_touming image. */
        public static final int kuang_touming=0x7f020523;

        /** Resource for lan0000 image. */
        public static final int lan0000=0x7f020524;

        /** Resource for lan0001 image. */
        public static final int lan0001=0x7f020525;

        /** Resource for lan0002 image. */
        public static final int lan0002=0x7f020526;

        /** Resource for lan0003 image. */
        public static final int lan0003=0x7f020527;

        /** Resource for lan0004 image. */
        public static final int lan0004=0x7f020528;

        /** Resource for lan0005 image. */
        public static final int lan0005=0x7f020529;

        /** Resource for lan0006 image. */
        public static final int lan0006=0x7f02052a;

        /** Resource for lan0010 image. */
        public static final int lan0010=0x7f02052b;

        /** Resource for left image. */
        public static final int left=0x7f02052c;

        /** Resource for level_blue image. */
        public static final int level_blue=0x7f02052d;

        /** Resource for level_chenghao image. */
        public static final int level_chenghao=0x7f02052e;

        /** Resource for level_green image. */
        public static final int level_green=0x7f02052f;

        /** Resource for level_red image. */
        public static final int level_red=0x7f020530;

        /** Resource for level_yellow image. */
        public static final int level_yellow=0x7f020531;

        /** Resource for levelup_girl image. */
        public static final int levelup_girl=0x7f020532;

        /** Resource for leveup_itembg2 image. */
        public static final int leveup_itembg2=0x7f020533;

        /** Resource for leveup_itembg3 image. */
        public static final int leveup_itembg3=0x7f020534;

        /** Resource for liaotian image. */
        public static final int liaotian=0x7f020535;

        /** Resource for liaotian_btn_selector image. */
        public static final int liaotian_btn_selector=0x7f020536;

        /** Resource for libao_default_bg image. */
        public static final int libao_default_bg=0x7f020537;

        /** Resource for libao_tejia image. */
        public static final int libao_tejia=0x7f020538;

        /** Resource for lieming_type_rb_bg image. */
        public static final int lieming_type_rb_bg=0x7f020539;

        /** Resource for line image. */
        public static final int line=0x7f02053a;

        /** Resource for line_title_jiuguan image. */
        public static final int line_title_jiuguan=0x7f02053b;

        /** Resource for lizhang image. */
        public static final int lizhang=0x7f02053c;

        /** Resource for lj_lingjiang_radio_selector image. */
        public static final int lj_lingjiang_radio_selector=0x7f02053d;

        /** Resource for lj_lj_radio_selector image. */
        public static final int lj_lj_radio_selector=0x7f02053e;

        /** Resource for load1 image. */
        public static final int load1=0x7f02053f;

        /** Resource for loading_long image. */
        public static final int loading_long=0x7f020540;

        /** Resource for login_btn_selector image. */
        public static final int login_btn_selector=0x7f020541;

        /** Resource for logo image. */
        public static final int logo=0x7f020542;

        /** Resource for logo1 image. */
        public static final int logo1=0x7f020543;

        /** Resource for logo10 image. */
        public static final int logo10=0x7f020544;

        /** Resource for logo11 image. */
        public static final int logo11=0x7f020545;

        /** Resource for logo12 image. */
        public static final int logo12=0x7f020546;

        /** Resource for logo13 image. */
        public static final int logo13=0x7f020547;

        /** Resource for logo14 image. */
        public static final int logo14=0x7f020548;

        /** Resource for logo15 image. */
        public static final int logo15=0x7f020549;

        /** Resource for logo16 image. */
        public static final int logo16=0x7f02054a;

        /** Resource for logo17 image. */
        public static final int logo17=0x7f02054b;

        /** Resource for logo18 image. */
        public static final int logo18=0x7f02054c;

        /** Resource for logo19 image. */
        public static final int logo19=0x7f02054d;

        /** Resource for logo2 image. */
        public static final int logo2=0x7f02054e;

        /** Resource for logo20 image. */
        public static final int logo20=0x7f02054f;

        /** Resource for logo21 image. */
        public static final int logo21=0x7f020550;

        /** Resource for logo22 image. */
        public static final int logo22=0x7f020551;

        /** Resource for logo23 image. */
        public static final int logo23=0x7f020552;

        /** Resource for logo24 image. */
        public static final int logo24=0x7f020553;

        /** Resource for logo25 image. */
        public static final int logo25=0x7f020554;

        /** Resource for logo26 image. */
        public static final int logo26=0x7f020555;

        /** Resource for logo27 image. */
        public static final int logo27=0x7f020556;

        /** Resource for logo28 image. */
        public static final int logo28=0x7f020557;

        /** Resource for logo29 image. */
        public static final int logo29=0x7f020558;

        /** Resource for logo3 image. */
        public static final int logo3=0x7f020559;

        /** Resource for logo30 image. */
        public static final int logo30=0x7f02055a;

        /** Resource for logo31 image. */
        public static final int logo31=0x7f02055b;

        /** Resource for logo32 image. */
        public static final int logo32=0x7f02055c;

        /** Resource for logo33 image. */
        public static final int logo33=0x7f02055d;

        /** Resource for logo34 image. */
        public static final int logo34=0x7f02055e;

        /** Resource for logo35 image. */
        public static final int logo35=0x7f02055f;

        /** Resource for logo36 image. */
        public static final int logo36=0x7f020560;

        /** Resource for logo37 image. */
        public static final int logo37=0x7f020561;

        /** Resource for logo38 image. */
        public static final int logo38=0x7f020562;

        /** Resource for logo39 image. */
        public static final int logo39=0x7f020563;

        /** Resource for logo4 image. */
        public static final int logo4=0x7f020564;

        /** Resource for logo40 image. */
        public static final int logo40=0x7f020565;

        /** Resource for logo5 image. */
        public static final int logo5=0x7f020566;

        /** Resource for logo6 image. */
        public static final int logo6=0x7f020567;

        /** Resource for logo7 image. */
        public static final int logo7=0x7f020568;

        /** Resource for logo8 image. */
        public static final int logo8=0x7f020569;

        /** Resource for logo9 image. */
        public static final int logo9=0x7f02056a;

        /** Resource for logo_bk image. */
        public static final int logo_bk=0x7f02056b;

        /** Resource for longwen image. */
        public static final int longwen=0x7f02056c;

        /** Resource for lunjian_btn image. */
        public static final int lunjian_btn=0x7f02056d;

        /** Resource for meirihuodong image. */
        public static final int meirihuodong=0x7f02056e;

        /** Resource for menapinfo_bg image. */
        public static final int menapinfo_bg=0x7f02056f;

        /** Resource for menpai_edit_bg image. */
        public static final int menpai_edit_bg=0x7f020570;

        /** Resource for menpai_submit_selector image. */
        public static final int menpai_submit_selector=0x7f020571;

        /** Resource for menpainame_et image. */
        public static final int menpainame_et=0x7f020572;

        /** Resource for mingge_bg image. */
        public static final int mingge_bg=0x7f020573;

        /** Resource for mingge_progress_bar_bg image. */
        public static final int mingge_progress_bar_bg=0x7f020574;

        /** Resource for mingge_selector image. */
        public static final int mingge_selector=0x7f020575;

        /** Resource for mingge_update_bg image. */
        public static final int mingge_update_bg=0x7f020576;

        /** Resource for mingge_yuan_bg image. */
        public static final int mingge_yuan_bg=0x7f020577;

        /** Resource for mop_back image. */
        public static final int mop_back=0x7f020578;

        /** Resource for mop_edit_bg image. */
        public static final int mop_edit_bg=0x7f020579;

        /** Resource for mop_eidt2 image. */
        public static final int mop_eidt2=0x7f02057a;

        /** Resource for mop_fast_login image. */
        public static final int mop_fast_login=0x7f02057b;

        /** Resource for mop_list_bg_normal image. */
        public static final int mop_list_bg_normal=0x7f02057c;

        /** Resource for mop_login_bg image. */
        public static final int mop_login_bg=0x7f02057d;

        /** Resource for mop_login_checkbox image. */
        public static final int mop_login_checkbox=0x7f02057e;

        /** Resource for mop_login_checkbox_choosed image. */
        public static final int mop_login_checkbox_choosed=0x7f02057f;

        /** Resource for mop_login_group image. */
        public static final int mop_login_group=0x7f020580;

        /** Resource for mop_login_title image. */
        public static final int mop_login_title_bg=0x7f020581;

        /** Resource for mop_login_title_bg_defout image. */
        public static final int mop_login_title_bg_defout=0x7f020582;

        /** Resource for mop_menu image. */
        public static final int mop_menu=0x7f020583;

        /** Resource for mop_menu_item_selector image. */
        public static final int mop_menu_item_selector=0x7f020584;

        /** Resource for mop_menu_n image. */
        public static final int mop_menu_n=0x7f020585;

        /** Resource for mop_menu_s image. */
        public static final int mop_menu_s=0x7f020586;

        /** Resource for mop_menu_text_color image. */
        public static final int mop_menu_text_color=0x7f020587;

        /** Resource for mop_money image. */
        public static final int mop_money=0x7f020588;

        /** Resource for mop_nomor_login image. */
        public static final int mop_nomor_login=0x7f020589;

        /** Resource for mop_password image. */
        public static final int mop_password=0x7f02058a;

        /** Resource for mop_phone image. */
        public static final int mop_phone=0x7f02058b;

        /** Resource for mop_progress image. */
        public static final int mop_progress=0x7f02058c;

        /** Resource for mop_progress_icon image. */
        public static final int mop_progress_icon=0x7f02058d;

        /** Resource for mop_public_bt image. */
        public static final int mop_public_bt=0x7f02058e;

        /** Resource for mop_public_bt2 image. */
        public static final int mop_public_bt2=0x7f02058f;

        /** Resource for mop_public_bt2_press image. */
        public static final int mop_public_bt2_press=0x7f020590;

        /** Resource for mop_public_button image. */
        public static final int mop_public_button=0x7f020591;

        /** Resource for mop_public_button2 image. */
        public static final int mop_public_button2=0x7f020592;

        /** Resource for mop_public_press_bt image. */
        public static final int mop_public_press_bt=0x7f020593;

        /** Resource for mop_public_title_bg image. */
        public static final int mop_public_title_bg=0x7f020594;

        /** Resource for mop_quick_login_bg image. */
        public static final int mop_quick_login_bg=0x7f020595;
        public static final int mop_quick_login_choose_icon=0x7f020596;
        public static final int mop_quick_login_choosebg=0x7f020597;
        public static final int mop_rechange_bao_icon=0x7f020598;
        public static final int mop_rechange_bt_bg=0x7f020599;
        public static final int mop_rechange_title_bg=0x7f02059a;
        public static final int mop_spinner=0x7f02059b;
        public static final int mop_title_text=0x7f02059c;
        public static final int mop_transparent=0x7f02059d;
        public static final int mop_user=0x7f02059e;
        public static final int mop_user_list_icon=0x7f02059f;
        public static final int moplogo=0x7f0205a0;
        public static final int moptext=0x7f0205a1;
        public static final int mp_exp_bg=0x7f0205a2;
        public static final int mp_name_bg=0x7f0205a3;
        public static final int msg_dialog_close=0x7f0205a4;
        public static final int msg_title_bk=0x7f0205a5;
        public static final int myshape=0x7f0205a6;
        public static final int nd_bind_content_bg=0x7f0205a7;
        public static final int nd_bind_get_check_code=0x7f0205a8;
        public static final int nd_bk1=0x7f0205a9;
        public static final int nd_dialog_bg=0x7f0205aa;
        public static final int nd_dialog_btn_green=0x7f0205ab;
        public static final int nd_dialog_btn_white=0x7f0205ac;
        public static final int nd_feedback_spinner=0x7f0205ad;
        public static final int nd_function_item_pressed_full=0x7f0205ae;
        public static final int nd_function_item_pressed_lower=0x7f0205af;
        public static final int nd_function_item_pressed_middle=0x7f0205b0;
        public static final int nd_function_item_pressed_upper=0x7f0205b1;
        public static final int nd_gc_bg_shadow_btm=0x7f0205b2;
        public static final int nd_gc_mark_activities=0x7f0205b3;
        public static final int nd_gren_btn=0x7f0205b4;
        public static final int nd_input_bottom=0x7f0205b5;
        public static final int nd_input_gray=0x7f0205b6;
        public static final int nd_input_middle=0x7f0205b7;
        public static final int nd_input_top=0x7f0205b8;
        public static final int nd_personal_91bean_recharge_icon=0x7f0205b9;
        public static final int nd_title_bar_bg=0x7f0205ba;
        public static final int nd_toolbar_bg=0x7f0205bb;
        public static final int nd_toolbar_logo_91=0x7f0205bc;
        public static final int nd_toolbar_logo_91_transparent=0x7f0205bd;
        public static final int nd_white_btn=0x7f0205be;
        public static final int nei=0x7f0205bf;
        public static final int nei_big=0x7f0205c0;
        public static final int nei_icon=0x7f0205c1;
        public static final int nei_red=0x7f0205c2;
        public static final int num0=0x7f0205c3;
        public static final int num1=0x7f0205c4;
        public static final int num10=0x7f0205c5;
        public static final int num2=0x7f0205c6;
        public static final int num3=0x7f0205c7;
        public static final int num4=0x7f0205c8;
        public static final int num5=0x7f0205c9;
        public static final int num6=0x7f0205ca;
        public static final int num7=0x7f0205cb;
        public static final int num8=0x7f0205cc;
        public static final int num9=0x7f0205cd;
        public static final int num_bg=0x7f0205ce;
        public static final int p1=0x7f0205cf;
        public static final int p2=0x7f0205d0;
        public static final int p3=0x7f0205d1;
        public static final int p4=0x7f0205d2;
        public static final int p5=0x7f0205d3;
        public static final int p_lianjinshushi=0x7f0205d4;
        public static final int p_person_shuxing=0x7f0205d5;
        public static final int p_title_blue=0x7f0205d6;
        public static final int p_title_orange=0x7f0205d7;
        public static final int p_title_purple=0x7f0205d8;
        public static final int p_title_white=0x7f0205d9;
        public static final int paihang=0x7f0205da;
        public static final int peiyang_bottom=0x7f0205db;
        public static final int peiyang_radio_selector=0x7f0205dc;
        public static final int peiyang_tittle=0x7f0205dd;
        public static final int penson_nei=0x7f0205de;
        public static final int person_fang=0x7f0205df;
        public static final int person_gong=0x7f0205e0;
        public static final int person_nei=0x7f0205e1;
        public static final int person_xue=0x7f0205e2;
        public static final int petal_6png=0x7f0205e3;
        public static final int pinhe=0x7f0205e4;
        public static final int pop_up_box_bg=0x7f0205e5;
        public static final int progress_1=0x7f0205e6;
        public static final int progress_2=0x7f0205e7;
        public static final int progress_3=0x7f0205e8;
        public static final int progress_4=0x7f0205e9;
        public static final int progress_5=0x7f0205ea;
        public static final int progress_6=0x7f0205eb;
        public static final int progress_7=0x7f0205ec;
        public static final int progress_8=0x7f0205ed;
        public static final int progress_bg=0x7f0205ee;
        public static final int progress_loading=0x7f0205ef;
        public static final int progress_tongrenhp=0x7f0205f0;
        public static final int progress_vertical=0x7f0205f1;
        public static final int qi=0x7f0205f2;
        public static final int qiangduo_canzhang=0x7f0205f3;
        public static final int qianghua1=0x7f0205f4;
        public static final int qianghua10=0x7f0205f5;
        public static final int qianghua11=0x7f0205f6;
        public static final int qianghua12=0x7f0205f7;
        public static final int qianghua13=0x7f0205f8;
        public static final int qianghua15=0x7f0205f9;
        public static final int qianghua17=0x7f0205fa;
        public static final int qianghua18=0x7f0205fb;
        public static final int qianghua3=0x7f0205fc;
        public static final int qianghua5=0x7f0205fd;
        public static final int qianghua6=0x7f0205fe;
        public static final int qianghua7=0x7f0205ff;
        public static final int qianghua8=0x7f020600;
        public static final int qigong_blue=0x7f020601;
        public static final int qigong_red=0x7f020602;
        public static final int qishi=0x7f020603;
        public static final int qiyu=0x7f020604;
        public static final int quan1=0x7f020605;
        public static final int quan2=0x7f020606;
        public static final int quan3=0x7f020607;
        public static final int qungong1=0x7f020608;
        public static final int rain_bg=0x7f020609;
        public static final int ratingbar=0x7f02060a;
        public static final int red_4_btn_selector=0x7f02060b;
        public static final int right=0x7f02060c;
        public static final int rounded_edittext=0x7f02060d;
        public static final int rw_dengji1=0x7f02060e;
        public static final int rw_dengji2=0x7f02060f;
        public static final int safekeyboard_bg_bottom=0x7f020610;
        public static final int safekeyboard_bg_top=0x7f020611;
        public static final int safekeyboard_close_btn_selector=0x7f020612;
        public static final int safekeyboard_close_normal=0x7f020613;
        public static final int safekeyboard_close_pressed=0x7f020614;
        public static final int safekeyboard_lock=0x7f020615;
        public static final int safekeyboard_num_key_btn_normal=0x7f020616;
        public static final int safekeyboard_num_key_btn_pressed=0x7f020617;
        public static final int safekeyboard_num_key_btn_selector=0x7f020618;
        public static final int safekeyboard_num_key_btn_textcolor_selector=0x7f020619;
        public static final int safekeyboard_ok_key_btn_disable=0x7f02061a;
        public static final int safekeyboard_ok_key_btn_normal=0x7f02061b;
        public static final int safekeyboard_ok_key_btn_pressed=0x7f02061c;
        public static final int safekeyboard_ok_key_btn_selector=0x7f02061d;
        public static final int safekeyboard_ok_key_btn_textcolor_selector=0x7f02061e;
        public static final int safekeyboard_pwd=0x7f02061f;
        public static final int safekeyboard_pwd_empty=0x7f020620;
        public static final int samll_airenzhishengji=0x7f020621;
        public static final int samll_lianjinshushi=0x7f020622;
        public static final int samll_longqishi=0x7f020623;
        public static final int sapi_input_middle=0x7f020624;
        public static final int sapi_input_under=0x7f020625;
        public static final int select_sale_zb=0x7f020626;
        public static final int selector_btn_dialog_cancel=0x7f020627;
        public static final int selector_btn_dialog_ok=0x7f020628;
        public static final int selector_btn_red2=0x7f020629;
        public static final int selector_btn_red4=0x7f02062a;
        public static final int shadow_txt_buzhen=0x7f02062b;
        public static final int shaixuan_paixu_radio_selector=0x7f02062c;
        public static final int shangzhengzhuakuang=0x7f02062d;
        public static final int shengfutong=0x7f02062e;
        public static final int shenjian=0x7f02062f;
        public static final int shenzhoufu=0x7f020630;
        public static final int shi_big=0x7f020631;
        public static final int shouchou=0x7f020632;
        public static final int shouhuo=0x7f020633;
        public static final int shouye=0x7f020634;
        public static final int shouye_bar_bg=0x7f020635;
        public static final int shouye_denji_kuan=0x7f020636;
        public static final int shu1=0x7f020637;
        public static final int shu11=0x7f020638;
        public static final int shu13=0x7f020639;
        public static final int shu14=0x7f02063a;
        public static final int shu16=0x7f02063b;
        public static final int shu17=0x7f02063c;
        public static final int shu18=0x7f02063d;
        public static final int shu20=0x7f02063e;
        public static final int shu21=0x7f02063f;
        public static final int shu22=0x7f020640;
        public static final int shu24=0x7f020641;
        public static final int shu25=0x7f020642;
        public static final int shu3=0x7f020643;
        public static final int shu4=0x7f020644;
        public static final int shu6=0x7f020645;
        public static final int shu7=0x7f020646;
        public static final int shu8=0x7f020647;
        public static final int shu9=0x7f020648;
        public static final int shu_progress_kong=0x7f020649;
        public static final int shu_progress_man=0x7f02064a;
        public static final int shuangchongbaixie=0x7f02064b;
        public static final int sizhan=0x7f02064c;
        public static final int skill1=0x7f02064d;
        public static final int skill2=0x7f02064e;
        public static final int skill3=0x7f02064f;
        public static final int skill_9=0x7f020650;
        public static final int skill_ansha=0x7f020651;
        public static final int skill_benxichongzhuang=0x7f020652;
        public static final int skill_bianlang=0x7f020653;
        public static final int skill_bianxingshu=0x7f020654;
        public static final int skill_bingshuangxinxing=0x7f020655;
        public static final int skill_caoxinxing=0x7f020656;
        public static final int skill_chongsheng=0x7f020657;
        public static final int skill_dizhen=0x7f020658;
        public static final int skill_enchijietuo=0x7f020659;
        public static final int skill_falixukong=0x7f02065a;
        public static final int skill_fashegouzhua=0x7f02065b;
        public static final int skill_feiju=0x7f02065c;
        public static final int skill_fengkuangshengzhang=0x7f02065d;
        public static final int skill_fuzhi=0x7f02065e;
        public static final int skill_ganran=0x7f02065f;
        public static final int skill_gouhe=0x7f020660;
        public static final int skill_haixianghuiji=0x7f020661;
        public static final int skill_haiyaozhige=0x7f020662;
        public static final int skill_heianshijian=0x7f020663;
        public static final int skill_heianzhimen=0x7f020664;
        public static final int skill_huanhuazhifeng=0x7f020665;
        public static final int skill_huanxiang=0x7f020666;
        public static final int skill_huaxuekuangbao=0x7f020667;
        public static final int skill_huiguanfanzhao=0x7f020668;
        public static final int skill_huiguangfanzhao=0x7f020669;
        public static final int skill_huimie=0x7f02066a;
        public static final int skill_huimieyingyin=0x7f02066b;
        public static final int skill_huimieyinying=0x7f02066c;
        public static final int skill_huiyinji=0x7f02066d;
        public static final int skill_hunzhiwange=0x7f02066e;
        public static final int skill_huozhijujiao=0x7f02066f;
        public static final int skill_jihanningyu=0x7f020670;
        public static final int skill_juedou=0x7f020671;
        public static final int skill_liangjifanzhuan=0x7f020672;
        public static final int skill_liedizhe=0x7f020673;
        public static final int skill_linghunxingtai=0x7f020674;
        public static final int skill_mengjingchanrao=0x7f020675;
        public static final int skill_mori=0x7f020676;
        public static final int skill_neishengzhilu=0x7f020677;
        public static final int skill_qiuzhuangsandian=0x7f020678;
        public static final int skill_quanningyujingmo=0x7f020679;
        public static final int skill_shangdizishou=0x7f02067a;
        public static final int skill_shanghaijiasheng=0x7f02067b;
        public static final int skill_shenmiezhan=0x7f02067c;
        public static final int skill_shenzililiang=0x7f02067d;
        public static final int skill_shouhutianshi=0x7f02067e;
        public static final int skill_shouweijiangling=0x7f02067f;
        public static final int skill_taotaizhiren=0x7f020680;
        public static final int skill_tuijin=0x7f020681;
        public static final int skill_wudizhan=0x7f020682;
        public static final int skill_xieroukuilei=0x7f020683;
        public static final int skill_xiesekuilei=0x7f020684;
        public static final int skill_xisheng=0x7f020685;
        public static final int skill_youlingchuan=0x7f020686;
        public static final int skill_youmingyiji=0x7f020687;
        public static final int skill_yuanshipaoxiao=0x7f020688;
        public static final int skill_yuansufenli=0x7f020689;
        public static final int skill_yuesi=0x7f02068a;
        public static final int skill_yunsufenli=0x7f02068b;
        public static final int skill_zhandouzhuanzhu=0x7f02068c;
        public static final int skill_zhangda=0x7f02068d;
        public static final int skill_zhanyi=0x7f02068e;
        public static final int skill_zhaohuanfeidan=0x7f02068f;
        public static final int skill_zhenlongxingtai=0x7f020690;
        public static final int skill_zhijie=0x7f020691;
        public static final int skill_ziranzhilu=0x7f020692;
        public static final int small_airenjujishou=0x7f020693;
        public static final int small_airenzhishengji=0x7f020694;
        public static final int small_anyemowang=0x7f020695;
        public static final int small_banrenma=0x7f020696;
        public static final int small_banrenmakehan=0x7f020697;
        public static final int small_banrenmaqiuzhang=0x7f020698;
        public static final int small_banrenmaxianxingzhe=0x7f020699;
        public static final int small_banrenmaxingzhe=0x7f02069a;
        public static final int small_banrenmengma=0x7f02069b;
        public static final int small_beijixiongguaizhanshi=0x7f02069c;
        public static final int small_beijixiongwusazhanshi=0x7f02069d;
        public static final int small_biantijingling=0x7f02069e;
        public static final int small_bianyidebanrenmakehan=0x7f02069f;
        public static final int small_bianyidebanrenmaxianxingzhe=0x7f0206a0;
        public static final int small_bianyidebanrenmaxingzhe=0x7f0206a1;
        public static final int small_bianyidebeijixiongguaizhanshi=0x7f0206a2;
        public static final int small_bianyidebeijixiongguizhanshi=0x7f0206a3;
        public static final int small_bianyidebeijixiongwusazhanshi=0x7f0206a4;
        public static final int small_bianyidecailangchike=0x7f0206a5;
        public static final int small_bianyidegoutouren=0x7f0206a6;
        public static final int small_bianyidehefuyou=0x7f0206a7;
        public static final int small_bianyideheifuyou=0x7f0206a8;
        public static final int small_bianyideheilong=0x7f0206a9;
        public static final int small_bianyidehuagangkuilei=0x7f0206aa;
        public static final int small_bianyidehuagangyankuilei=0x7f0206ab;
        public static final int small_bianyidejulang=0x7f0206ac;
        public static final int small_bianyidelonglanlingzhu=0x7f0206ad;
        public static final int small_bianyidelongluanlingzhu=0x7f0206ae;
        public static final int small_bianyidelongzhilanwu=0x7f0206af;
        public static final int small_bianyidesaiteshizhelinghundaozei=0x7f0206b0;
        public static final int small_bianyidesaiteshizhidiyushizhe=0x7f0206b1;
        public static final int small_bianyidesaiteshizhimoshi=0x7f0206b2;
        public static final int small_bianyidesaitesizhideyushizhe=0x7f0206b3;
        public static final int small_bianyidesaitesizhilinghuidaomu=0x7f0206b4;
        public static final int small_bianyidesaitesizhimoshi=0x7f0206b5;
        public static final int small_bianyideshirenmofashi=0x7f0206b6;
        public static final int small_bianyideshirenmoquanshou=0x7f0206b7;
        public static final int small_bianyideshirenquanshou=0x7f0206b8;
        public static final int small_bianyideshumogaojimushi=0x7f0206b9;
        public static final int small_bianyideshumokuangzhanshi=0x7f0206ba;
        public static final int small_bianyideyanshikuilei=0x7f0206bb;
        public static final int small_binglv=0x7f0206bc;
        public static final int small_buxiusiwang=0x7f0206bd;
        public static final int small_cailangchike=0x7f0206be;
        public static final int small_caoxilieren=0x7f0206bf;
        public static final int small_chaoxilieren=0x7f0206c0;
        public static final int small_chenmoshushi=0x7f0206c1;
        public static final int small_chuanzhang=0x7f0206c2;
        public static final int small_difashi=0x7f0206c3;
        public static final int small_diyulingzhu=0x7f0206c4;
        public static final int small_diyuningzhu=0x7f0206c5;
        public static final int small_fatiaodijing=0x7f0206c6;
        public static final int small_fengbaozhiling=0x7f0206c7;
        public static final int small_fengbaozhilng=0x7f0206c8;
        public static final int small_fengxingzhe=0x7f0206c9;
        public static final int small_fuwang=0x7f0206ca;
        public static final int small_gangbeishou=0x7f0206cb;
        public static final int small_goutouren=0x7f0206cc;
        public static final int small_guangzhishouhu=0x7f0206cd;
        public static final int small_haiyao=0x7f0206ce;
        public static final int small_handishenniu=0x7f0206cf;
        public static final int small_heifuyoou=0x7f0206d0;
        public static final int small_heifuyou=0x7f0206d1;
        public static final int small_heilong=0x7f0206d2;
        public static final int small_huagangyankuilei=0x7f0206d3;
        public static final int small_huanyingchangmoshou=0x7f0206d4;
        public static final int small_hundunqishi=0x7f0206d5;
        public static final int small_huolv=0x7f0206d6;
        public static final int small_jiansheng=0x7f0206d7;
        public static final int small_jinglingshouwei=0x7f0206d8;
        public static final int small_julang=0x7f0206d9;
        public static final int small_jumozhanjiang=0x7f0206da;
        public static final int small_kuangbaodebanrenmakehan=0x7f0206db;
        public static final int small_kuangbaodebeijixiongguizhanshi=0x7f0206dc;
        public static final int small_kuangbaodebeijixiongwusazhanshi=0x7f0206dd;
        public static final int small_kuangbaodeheilong=0x7f0206de;
        public static final int small_kuangbaodehuagangyankuilei=0x7f0206df;
        public static final int small_kuangbaodelonglanningzhu=0x7f0206e0;
        public static final int small_kuangbaodesaiteshizhidiyushizhe=0x7f0206e1;
        public static final int small_kuangbaodesaitesizhediyushizhe=0x7f0206e2;
        public static final int small_kuangbaodeyanshikuilei=0x7f0206e3;
        public static final int small_kulouwang=0x7f0206e4;
        public static final int small_langren=0x7f0206e5;
        public static final int small_laoliu=0x7f0206e6;
        public static final int small_lianjinshushi=0x7f0206e7;
        public static final int small_liehunren=0x7f0206e8;
        public static final int small_liulangjianke=0x7f0206e9;
        public static final int small_longlanningzhu=0x7f0206ea;
        public static final int small_longqishi=0x7f0206eb;
        public static final int small_longzhilanwu=0x7f0206ec;
        public static final int small_meihuomolv=0x7f0206ed;
        public static final int small_morishizhe=0x7f0206ee;
        public static final int small_niutourenqiuzhang=0x7f0206ef;
        public static final int small_quanneng=0x7f0206f0;
        public static final int small_quannengqishi=0x7f0206f1;
        public static final int small_saiteshitiyushizhe=0x7f0206f2;
        public static final int small_saiteshizhilinghundaozei=0x7f0206f3;
        public static final int small_saiteshizhimoshi=0x7f0206f4;
        public static final int small_saitesizhimoshi=0x7f0206f5;
        public static final int small_sanlingjuren=0x7f0206f6;
        public static final int small_sanningjuren=0x7f0206f7;
        public static final int small_sawang=0x7f0206f8;
        public static final int small_shawang=0x7f0206f9;
        public static final int small_shengqishi=0x7f0206fa;
        public static final int small_shenlingwushi=0x7f0206fb;
        public static final int small_shenyuanlingzhu=0x7f0206fc;
        public static final int small_shenyuanningzhu=0x7f0206fd;
        public static final int small_shirenmofashi=0x7f0206fe;
        public static final int small_shirenmoquanshou=0x7f0206ff;
        public static final int small_shisigui=0x7f020700;
        public static final int small_shouwang=0x7f020701;
        public static final int small_shujingshouwei=0x7f020702;
        public static final int small_shujingweishi=0x7f020703;
        public static final int small_shumogaojimushi=0x7f020704;
        public static final int small_shumokuangzhanshi=0x7f020705;
        public static final int small_teluyi=0x7f020706;
        public static final int small_tufu=0x7f020707;
        public static final int small_wanshouzhiwang=0x7f020708;
        public static final int small_xianlvlong=0x7f020709;
        public static final int small_xianzhi=0x7f02070a;
        public static final int small_xiongmaojiuxian=0x7f02070b;
        public static final int small_xiudoumofashi=0x7f02070c;
        public static final int small_yanshikuilei=0x7f02070d;
        public static final int small_yingmo=0x7f02070e;
        public static final int small_yingxingchike=0x7f02070f;
        public static final int small_yuezhiqishi=0x7f020710;
        public static final int small_yurenshouhu=0x7f020711;
        public static final int small_yurenshouwei=0x7f020712;
        public static final int small_zhongshenzhiwang=0x7f020713;
        public static final int st_yun_iv=0x7f020714;
        public static final int star=0x7f020715;
        public static final int star_gray=0x7f020716;
        public static final int strong=0x7f020717;
        public static final int sucess_qh=0x7f020718;
        public static final int sui_gen_null=0x7f020719;
        public static final int sui_goods_4000=0x7f02071a;
        public static final int sui_goods_4001=0x7f02071b;
        public static final int sui_goods_4002=0x7f02071c;
        public static final int sui_goods_4003=0x7f02071d;
        public static final int sui_goods_4004=0x7f02071e;
        public static final int sui_goods_4005=0x7f02071f;
        public static final int sui_goods_4006=0x7f020720;
        public static final int sui_goods_4007=0x7f020721;
        public static final int sui_goods_4008=0x7f020722;
        public static final int sui_goods_4009=0x7f020723;
        public static final int sui_goods_4012=0x7f020724;
        public static final int sui_goods_4013=0x7f020725;
        public static final int sui_goods_4014=0x7f020726;
        public static final int sui_goods_4015=0x7f020727;
        public static final int sui_goods_4016=0x7f020728;
        public static final int sui_goods_4017=0x7f020729;
        public static final int sui_goods_4018=0x7f02072a;
        public static final int sui_goods_4019=0x7f02072b;
        public static final int sui_goods_4020=0x7f02072c;
        public static final int sui_goods_4021=0x7f02072d;
        public static final int sui_goods_4022=0x7f02072e;
        public static final int sui_goods_4023=0x7f02072f;
        public static final int sui_goods_4024=0x7f020730;
        public static final int sui_goods_4025=0x7f020731;
        public static final int sui_goods_4026=0x7f020732;
        public static final int sui_goods_4027=0x7f020733;
        public static final int sui_goods_4028=0x7f020734;
        public static final int sui_goods_4029=0x7f020735;
        public static final int sui_goods_4030=0x7f020736;
        public static final int sui_goods_4031=0x7f020737;
        public static final int sui_goods_4032=0x7f020738;
        public static final int sui_goods_4033=0x7f020739;
        public static final int sui_goods_4034=0x7f02073a;
        public static final int sui_goods_4035=0x7f02073b;
        public static final int sui_goods_4036=0x7f02073c;
        public static final int sui_goods_4037=0x7f02073d;
        public static final int sui_goods_4038=0x7f02073e;
        public static final int sui_goods_4039=0x7f02073f;
        public static final int sui_goods_4040=0x7f020740;
        public static final int sui_goods_4041=0x7f020741;
        public static final int sui_goods_4042=0x7f020742;
        public static final int sui_goods_4043=0x7f020743;
        public static final int sui_goods_4044=0x7f020744;
        public static final int sui_goods_4045=0x7f020745;
        public static final int sui_goods_4046=0x7f020746;
        public static final int sui_goods_4047=0x7f020747;
        public static final int sui_goods_4049=0x7f020748;
        public static final int sui_goods_4068=0x7f020749;
        public static final int sui_icon_1007=0x7f02074a;
        public static final int sui_icon_1008=0x7f02074b;
        public static final int sui_icon_1009=0x7f02074c;
        public static final int sui_icon_1013=0x7f02074d;
        public static final int sui_icon_1014=0x7f02074e;
        public static final int sui_icon_1015=0x7f02074f;
        public static final int sui_icon_null=0x7f020750;
        public static final int sui_skill_3001=0x7f020751;
        public static final int sui_skill_3010=0x7f020752;
        public static final int sui_skill_3011=0x7f020753;
        public static final int sui_skill_3012=0x7f020754;
        public static final int sui_skill_3048=0x7f020755;
        public static final int sui_skill_3055=0x7f020756;
        public static final int sui_skill_3057=0x7f020757;
        public static final int sui_skill_3064=0x7f020758;
        public static final int sui_skill_3069=0x7f020759;
        public static final int sui_skill_3073=0x7f02075a;
        public static final int sui_skill_3078=0x7f02075b;
        public static final int sui_skill_3081=0x7f02075c;
        public static final int sui_skill_3082=0x7f02075d;
        public static final int sui_skill_3087=0x7f02075e;
        public static final int sui_skill_3090=0x7f02075f;
        public static final int sui_skill_3095=0x7f020760;
        public static final int sui_skill_3096=0x7f020761;
        public static final int sui_skill_3102=0x7f020762;
        public static final int sui_skill_3107=0x7f020763;
        public static final int sui_skill_3108=0x7f020764;
        public static final int sui_skill_3111=0x7f020765;
        public static final int sui_skill_3116=0x7f020766;
        public static final int sui_skill_3117=0x7f020767;
        public static final int swgmd=0x7f020768;
        public static final int sym_keyboard_delete=0x7f020769;
        public static final int sym_keyboard_done=0x7f02076a;
        public static final int sym_keyboard_return=0x7f02076b;
        public static final int sym_keyboard_shift=0x7f02076c;
        public static final int sym_keyboard_space=0x7f02076d;
        public static final int tabhost_jianghu=0x7f02076e;
        public static final int tabhost_jishi=0x7f02076f;
        public static final int tabhost_lilian=0x7f020770;
        public static final int tabhost_lunjian=0x7f020771;
        public static final int tabhost_shouye=0x7f020772;
        public static final int tabhost_zhengrong=0x7f020773;
        public static final int thumb=0x7f020774;
        public static final int ti=0x7f020775;
        public static final int tiao=0x7f020776;
        public static final int tiaofu=0x7f020777;
        public static final int tiaoguo1=0x7f020778;
        public static final int tiaoguo2=0x7f020779;
        public static final int tiaozhan_lj=0x7f02077a;
        public static final int tips_fighting_failure=0x7f02077b;
        public static final int tips_fighting_victory=0x7f02077c;
        public static final int title_bar_action_btn=0x7f02077d;
        public static final int title_bar_bg=0x7f02077e;
        public static final int title_bar_return_btn=0x7f02077f;
        public static final int title_bar_return_btn_pressed=0x7f020780;
        public static final int title_bar_return_btn_xml=0x7f020781;
        public static final int title_jiuguan_sshangjinyingxiong=0x7f020782;
        public static final int title_shaixuan=0x7f020783;
        public static final int title_text=0x7f020784;
        public static final int tittle_guanggao=0x7f020785;
        public static final int translate_selector=0x7f020786;
        public static final int tuijian=0x7f020787;
        public static final int tv_shouye_bg=0x7f020788;
        public static final int update_p_bg=0x7f020789;
        public static final int update_p_progress=0x7f02078a;
        public static final int update_progress=0x7f02078b;
        public static final int vip5=0x7f02078c;
        public static final int vip_0=0x7f02078d;
        public static final int vip_1=0x7f02078e;
        public static final int vip_10=0x7f02078f;
        public static final int vip_11=0x7f020790;
        public static final int vip_12=0x7f020791;
        public static final int vip_13=0x7f020792;
        public static final int vip_14=0x7f020793;
        public static final int vip_15=0x7f020794;
        public static final int vip_2=0x7f020795;
        public static final int vip_3=0x7f020796;
        public static final int vip_4=0x7f020797;
        public static final int vip_5=0x7f020798;
        public static final int vip_6=0x7f020799;
        public static final int vip_7=0x7f02079a;
        public static final int vip_8=0x7f02079b;
        public static final int vip_9=0x7f02079c;
        public static final int vip_listitem_0=0x7f02079d;
        public static final int vip_listitem_1=0x7f02079e;
        public static final int vs=0x7f02079f;
        public static final int wei=0x7f0207a0;
        public static final int weibosdk_bg_btn=0x7f0207a1;
        public static final int weibosdk_bg_delwords_nor=0x7f0207a2;
        public static final int weibosdk_bg_delwords_sel=0x7f0207a3;
        public static final int weibosdk_close_normal=0x7f0207a4;
        public static final int weibosdk_close_press=0x7f0207a5;
        public static final int weibosdk_del_pic=0x7f0207a6;
        public static final int weibosdk_dialog_bg=0x7f0207a7;
        public static final int weibosdk_title_logo=0x7f0207a8;
        public static final int weihu=0x7f0207a9;
        public static final int weixin=0x7f0207aa;
        public static final int wendao_heitiao=0x7f0207ab;
        public static final int wendao_yuanbaolan=0x7f0207ac;
        public static final int wenhao_wulinpu=0x7f0207ad;
        public static final int wqqh=0x7f0207ae;
        public static final int wulin_btn_selector=0x7f0207af;
        public static final int wulinpu=0x7f0207b0;
        public static final int wulinpu_btn_selector=0x7f0207b1;
        public static final int xiansheng=0x7f0207b2;
        public static final int xianshou=0x7f0207b3;
        public static final int xiantiao=0x7f0207b4;
        public static final int xibai=0x7f0207b5;
        public static final int xitong=0x7f0207b6;
        public static final int xue=0x7f0207b7;
        public static final int xue_big=0x7f0207b8;
        public static final int xue_icon=0x7f0207b9;
        public static final int xue_red=0x7f0207ba;
        public static final int xuetiao_cao_blue=0x7f0207bb;
        public static final int xuetiao_cao_red=0x7f0207bc;
        public static final int xuetiao_kuang=0x7f0207bd;
        public static final int xuetiao_tiao_blue=0x7f0207be;
        public static final int xuetiao_tiao_red=0x7f0207bf;
        public static final int xuezhan_bluebg=0x7f0207c0;
        public static final int xuezhan_redbg=0x7f0207c1;
        public static final int xuezhan_toubg=0x7f0207c2;
        public static final int xuezhan_yelowbg=0x7f0207c3;
        public static final int xuezhandaodi=0x7f0207c4;
        public static final int xz0010=0x7f0207c5;
        public static final int xz0011=0x7f0207c6;
        public static final int xz0012=0x7f0207c7;
        public static final int xz0013=0x7f0207c8;
        public static final int xz0014=0x7f0207c9;
        public static final int xz0015=0x7f0207ca;
        public static final int xz0016=0x7f0207cb;
        public static final int xz0017=0x7f0207cc;
        public static final int xz0018=0x7f0207cd;
        public static final int xz0019=0x7f0207ce;
        public static final int xz_radio_selector=0x7f0207cf;
        public static final int xzkuang=0x7f0207d0;
        public static final int yindao_bg=0x7f0207d1;
        public static final int yindao_yuan_middle=0x7f0207d2;
        public static final int yingliang=0x7f0207d3;
        public static final int yuan_img=0x7f0207d4;
        public static final int yuanbao_jin=0x7f0207d5;
        public static final int yuanbao_yin=0x7f0207d6;
        public static final int zb_dibu_btn=0x7f0207d7;
        public static final int zb_shipin_radio_selector=0x7f0207d8;
        public static final int zfb_et=0x7f0207d9;
        public static final int zfb_infoicon=0x7f0207da;
        public static final int zheng=0x7f0207db;
        public static final int zhengrong_degree=0x7f0207dc;
        public static final int zhengrong_fangshi=0x7f0207dd;
        public static final int zhengrong_kiemet_lock=0x7f0207de;
        public static final int zhengrong_level_bg=0x7f0207df;
        public static final int zhengrong_progress_bar=0x7f0207e0;
        public static final int zhengrong_progress_bat_bg=0x7f0207e1;
        public static final int zhengrong_shipin=0x7f0207e2;
        public static final int zhengrong_wugong=0x7f0207e3;
        public static final int zhengrong_wuqi=0x7f0207e4;
        public static final int zhenrong=0x7f0207e5;
        public static final int zhenrong_img=0x7f0207e6;
        public static final int zhidian_icon=0x7f0207e7;
        public static final int zhifubao=0x7f0207e8;
        public static final int zhuanquan_img=0x7f0207e9;
        public static final int zhufu=0x7f0207ea;
        public static final int ziji_lj=0x7f0207eb;
        public static final int zuijinxuanze=0x7f0207ec;
    }
    public static final class id {
        public static final int LL_jishu=0x7f0b0277;
        public static final int LL_yuanbo=0x7f0b027f;
        public static final int abandon=0x7f0b02f0;
        public static final int accept=0x7f0b02f1;
        public static final int alipay=0x7f0b04a6;
        public static final int back_ll_bottom=0x7f0b032f;
        public static final int baoguo_10_shiyong=0x7f0b0573;
        public static final int baoguo_but_shiyong=0x7f0b0574;
        public static final int baoguo_button_wuping=0x7f0b056f;
        public static final int baoguo_close=0x7f0b0345;
        public static final int baoguo_shuoming_show=0x7f0b007d;
        public static final int baoguo_title=0x7f0b0341;
        public static final int base_fang=0x7f0b02e2;
        public static final int base_fang_new=0x7f0b02ea;
        public static final int base_fang_new_jia=0x7f0b02eb;
        public static final int base_gong=0x7f0b02e1;
        public static final int base_gong_new=0x7f0b02e8;
        public static final int base_gong_new_jia=0x7f0b02e9;
        public static final int base_nei=0x7f0b02e3;
        public static final int base_nei_new=0x7f0b02ec;
        public static final int base_nei_new_jia=0x7f0b02ed;
        public static final int base_xue=0x7f0b02e0;
        public static final int base_xue_new=0x7f0b02e6;
        public static final int base_xue_new_jia=0x7f0b02e7;
        public static final int bk_all=0x7f0b023a;
        public static final int bk_fighting=0x7f0b0106;
        public static final int black_bg=0x7f0b04e3;
        public static final int bn_config=0x7f0b05a5;
        public static final int body=0x7f0b0671;
        public static final int bottom_layout=0x7f0b0652;
        public static final int btn_accept=0x7f0b058a;
        public static final int btn_addfriend_back=0x7f0b0076;
        public static final int btn_addfriend_config=0x7f0b0078;
        public static final int btn_back_guiyin=0x7f0b0330;
        public static final int btn_back_jixu=0x7f0b0331;
        public static final int btn_bangding_yes=0x7f0b0334;
        public static final int btn_bar_jianghu=0x7f0b04fd;
        public static final int btn_base_yellow2=0x7f0b02d8;
        public static final int btn_cancel=0x7f0b03fd;
        public static final int btn_change_quxiao=0x7f0b0071;
        public static final int btn_change_yes=0x7f0b0391;
        public static final int btn_close=0x7f0b0425;
        public static final int btn_daoju_buy_double_jia=0x7f0b03db;
        public static final int btn_daoju_buy_double_jian=0x7f0b03d6;
        public static final int btn_daoju_buy_jia=0x7f0b03da;
        public static final int btn_daoju_buy_jian=0x7f0b03d7;
        public static final int btn_dialog=0x7f0b03e3;
        public static final int btn_dialog_chenghao_close=0x7f0b03e9;
        public static final int btn_dialog_chenghao_look=0x7f0b03e8;
        public static final int btn_dialog_chongzhifangshi_close=0x7f0b03ef;
        public static final int btn_dialog_finish_config=0x7f0b045d;
        public static final int btn_dialog_friend_backfight=0x7f0b0417;
        public static final int btn_dialog_friend_cancelwatch=0x7f0b0419;
        public static final int btn_dialog_friend_close=0x7f0b041a;
        public static final int btn_dialog_friend_deletefriend=0x7f0b0416;
        public static final int btn_dialog_friend_message=0x7f0b0414;
        public static final int btn_dialog_friend_watch=0x7f0b0418;
        public static final int btn_dialog_friend_zhenrong=0x7f0b0415;
        public static final int btn_dialog_getcanzhang_ca=0x7f0b0412;
        public static final int btn_dialog_getcanzhang_close=0x7f0b0410;
        public static final int btn_dialog_getcanzhang_fenxiang=0x7f0b0411;
        public static final int btn_dialog_menpai_close=0x7f0b0644;
        public static final int btn_dialog_message_close=0x7f0b0428;
        public static final int btn_dialog_message_send=0x7f0b0429;
        public static final int btn_dialog_novit_close=0x7f0b0433;
        public static final int btn_dialog_novit_go=0x7f0b0434;
        public static final int btn_dialog_share_close=0x7f0b043c;
        public static final int btn_dialog_shareshow_close=0x7f0b043e;
        public static final int btn_dialog_shareshow_share=0x7f0b043f;
        public static final int btn_dialog_suggest_close=0x7f0b0442;
        public static final int btn_dialog_suggest_cz=0x7f0b0443;
        public static final int btn_duocanzhang_back=0x7f0b00da;
        public static final int btn_duocanzhang_changeduishou=0x7f0b00dd;
        public static final int btn_duocanzhang_list=0x7f0b0488;
        public static final int btn_falidcanzhang_close=0x7f0b0402;
        public static final int btn_falidcanzhang_fightagain=0x7f0b0401;
        public static final int btn_fight_finish_close=0x7f0b0113;
        public static final int btn_fight_finish_goqianghua=0x7f0b0117;
        public static final int btn_fight_finish_replay=0x7f0b0112;
        public static final int btn_fightint1_tiaoguo=0x7f0b00f3;
        public static final int btn_finish_register=0x7f0b0057;
        public static final int btn_fuben=0x7f0b0204;
        public static final int btn_fuben1_paihang=0x7f0b013b;
        public static final int btn_fuben3_lizhan=0x7f0b0171;
        public static final int btn_fuben3_paihang=0x7f0b0183;
        public static final int btn_fuben3_sizhan=0x7f0b016b;
        public static final int btn_fuben3_zhan=0x7f0b0177;
        public static final int btn_fuben4_1=0x7f0b0147;
        public static final int btn_fuben4_2=0x7f0b014a;
        public static final int btn_fuben4_3=0x7f0b014d;
        public static final int btn_fuben5_lingqu=0x7f0b012e;
        public static final int btn_hunpo_info2=0x7f0b00d6;
        public static final int btn_huodong=0x7f0b0203;
        public static final int btn_ingame=0x7f0b0089;
        public static final int btn_item_jianghu_name=0x7f0b05b7;
        public static final int btn_jianghuchild_saodang=0x7f0b05cc;
        public static final int btn_jujue=0x7f0b0589;
        public static final int btn_koujue_config=0x7f0b019f;
        public static final int btn_koujue_giveup=0x7f0b019e;
        public static final int btn_levelaward1=0x7f0b01b1;
        public static final int btn_levelaward2=0x7f0b01b2;
        public static final int btn_levelaward3=0x7f0b01b3;
        public static final int btn_levelaward4=0x7f0b01b4;
        public static final int btn_levelup_goon=0x7f0b01c1;
        public static final int btn_liaotian_send=0x7f0b01ca;
        public static final int btn_listview_jianghu_foot_eatchicken=0x7f0b05ce;
        public static final int btn_listview_jianghu_foot_goon=0x7f0b05d0;
        public static final int btn_listview_jianghu_foot_replay=0x7f0b05cf;
        public static final int btn_ll1_equ=0x7f0b036b;
        public static final int btn_ll2_equ=0x7f0b070b;
        public static final int btn_login_he=0x7f0b0619;
        public static final int btn_login_login=0x7f0b005f;
        public static final int btn_login_quxiao=0x7f0b01cf;
        public static final int btn_login_register=0x7f0b005e;
        public static final int btn_ok=0x7f0b03fe;
        public static final int btn_piliangzhongzhi=0x7f0b0271;
        public static final int btn_pw_yingcaishen_config=0x7f0b066f;
        public static final int btn_qiandao_lingqu=0x7f0b05f2;
        public static final int btn_quchuangjianghu=0x7f0b063b;
        public static final int btn_regeist_regeist=0x7f0b01d0;
        public static final int btn_regist_he=0x7f0b0618;
        public static final int btn_register_back=0x7f0b0056;
        public static final int btn_shezhi_item=0x7f0b05fc;
        public static final int btn_tongren1_canzhan=0x7f0b0217;
        public static final int btn_tongren1_lastfight=0x7f0b0213;
        public static final int btn_tongren_exit=0x7f0b0226;
        public static final int btn_trlistview_zhenrong=0x7f0b0600;
        public static final int btn_updatetudi=0x7f0b0272;
        public static final int btn_wendao1_canzhan=0x7f0b0237;
        public static final int btn_wendao1_lastfight=0x7f0b0233;
        public static final int btn_wugong_canwu_1=0x7f0b0308;
        public static final int btn_wugong_canwu_1_kuang=0x7f0b0309;
        public static final int btn_wugong_canwu_2=0x7f0b030a;
        public static final int btn_wugong_canwu_2_kuang=0x7f0b030b;
        public static final int btn_wugong_canwu_3=0x7f0b030c;
        public static final int btn_wugong_canwu_3_kuang=0x7f0b030d;
        public static final int btn_wugong_canwu_4=0x7f0b030e;
        public static final int btn_wugong_canwu_4_kuang=0x7f0b030f;
        public static final int btn_wugong_canwu_5=0x7f0b0310;
        public static final int btn_wugong_canwu_5_kuang=0x7f0b0311;
        public static final int btn_wugong_canwu_back=0x7f0b0318;
        public static final int btn_wugong_canwu_canwu=0x7f0b0319;
        public static final int btn_wugongcanwu_result_back=0x7f0b0329;
        public static final int btn_wugongcanwu_result_canwu=0x7f0b032a;
        public static final int btn_xuezhan_finish_close=0x7f0b024f;
        public static final int btn_xuezhan_finish_goqianghua=0x7f0b023e;
        public static final int btn_xuezhan_finish_replay=0x7f0b024e;
        public static final int btn_xzlistview_zhenrong=0x7f0b0604;
        public static final int btn_yaoyuan_buy=0x7f0b0270;
        public static final int btn_yingcaishen=0x7f0b0281;
        public static final int btn_zhidian_baixie=0x7f0b028b;
        public static final int btn_zhidian_doublebaixie=0x7f0b028e;
        public static final int button1=0x7f0b032c;
        public static final int button2=0x7f0b032d;
        public static final int button3=0x7f0b032e;
        public static final int buy_close=0x7f0b034d;
        public static final int buy_daoju_jia_ll=0x7f0b03d9;
        public static final int buy_daoju_jian_ll=0x7f0b03d5;
        public static final int buy_left_btn=0x7f0b0352;
        public static final int buy_right_btn=0x7f0b0353;
        public static final int buy_title=0x7f0b034c;
        public static final int buzhen_cancle=0x7f0b035e;
        public static final int buzhen_icon_layout=0x7f0b0355;
        public static final int buzhen_layout=0x7f0b035d;
        public static final int buzhen_listView=0x7f0b035c;
        public static final int buzhen_submit=0x7f0b035f;
        public static final int caibai_tv=0x7f0b007f;
        public static final int canzhang_bizhi=0x7f0b0366;
        public static final int canzhang_close=0x7f0b037a;
        public static final int canzhang_dengji_tv=0x7f0b036c;
        public static final int canzhang_duo=0x7f0b0368;
        public static final int canzhang_gridview=0x7f0b0361;
        public static final int canzhang_have=0x7f0b036a;
        public static final int canzhang_img=0x7f0b0364;
        public static final int canzhang_img_kuang=0x7f0b036d;
        public static final int canzhang_jia_iv=0x7f0b0370;
        public static final int canzhang_jia_sxnum=0x7f0b0372;
        public static final int canzhang_jianjie=0x7f0b0374;
        public static final int canzhang_jianjie_info=0x7f0b0375;
        public static final int canzhang_kuang=0x7f0b0365;
        public static final int canzhang_layout=0x7f0b0363;
        public static final int canzhang_lv_tv=0x7f0b0373;
        public static final int canzhang_name=0x7f0b0367;
        public static final int canzhang_name_tv=0x7f0b036e;
        public static final int canzhang_num=0x7f0b0376;
        public static final int canzhang_pinhe=0x7f0b0379;
        public static final int canzhang_pop_gridview=0x7f0b0377;
        public static final int canzhang_sell=0x7f0b0378;
        public static final int canzhang_sell_close=0x7f0b0381;
        public static final int canzhang_sell_money=0x7f0b037e;
        public static final int canzhang_sell_or_not=0x7f0b037f;
        public static final int canzhang_sell_submit=0x7f0b0380;
        public static final int canzhang_sell_tishi=0x7f0b037c;
        public static final int canzhang_sell_title=0x7f0b037b;
        public static final int canzhang_type=0x7f0b036f;
        public static final int canzhang_wugong=0x7f0b0360;
        public static final int card_confim=0x7f0b04a3;
        public static final int card_fifty=0x7f0b049d;
        public static final int card_five_hundred=0x7f0b04a0;
        public static final int card_hundred=0x7f0b049e;
        public static final int card_number=0x7f0b04a1;
        public static final int card_pwd=0x7f0b04a2;
        public static final int card_ten=0x7f0b049a;
        public static final int card_thirty=0x7f0b049c;
        public static final int card_three_hundred=0x7f0b049f;
        public static final int card_twenty=0x7f0b049b;
        public static final int cb_remember=0x7f0b005d;
        public static final int cdk_cdk=0x7f0b0384;
        public static final int cdk_close=0x7f0b0388;
        public static final int cdk_close2=0x7f0b0386;
        public static final int cdk_duihuan=0x7f0b0387;
        public final static int cdk_edit = 2131428229;
        public final static int cdk_goods_close = 2131428236;
        public final static int cdk_goods_config = 2131428235;
        public final static int cdk_goods_img = 2131428726;
        public final static int cdk_goods_img_kuang = 2131428727;
        public final static int cdk_info = 2131428227;
        public final static int cg_dizi_sg_exp = 2131427534;
        public final static int cg_jieguo_level = 2131427537;
        public final static int cg_jiu_level = 2131427536;
        public final static int cg_page3_denji = 2131427502;
        public final static int cg_page3_denji_right = 2131427514;
        public final static int cg_progress_left = 2131427503;
        public final static int cg_progress_right = 2131427515;
        public final static int cg_xep_new = 2131427516;
        public final static int cg_xep_old = 2131427504;
        public final static int change = 2131427439;
        public final static int change_zb_btn = 2131429132;
        public final static int changgong_shuoming1 = 2131427484;
        public final static int changgong_shuoming2 = 2131427485;
        public final static int changong_select_ll2 = 2131428049;
        public final static int charge_money = 2131428502;
        public final static int charge_sure_btn = 2131428259;
        public final static int chenghao = 2131427438;
        public final static int chenghao_all = 2131428271;
        public final static int chenghao_all_title = 2131428273;
        public final static int chenghao_close = 2131428272;
        public final static int chenghao_gridview = 2131428274;
        public final static int chenghao_gridview2 = 2131428275;
        public final static int chenghao_image = 2131428277;
        public final static int chenghao_img = 2131428263;
        public final static int chenghao_level = 2131428268;
        public final static int chenghao_name = 2131428278;
        public final static int chenghao_name_tv = 2131428265;
        public final static int chenghao_name_tv1 = 2131428264;
        public final static int chenghao_own = 2131428266;
        public final static int chenghao_shi = 2131428267;
        public final static int chenghao_shi_jia = 2131428270;
        public final static int chenghao_tiaojian = 2131428269;
        public final static int chongzhi = 2131428288;
        public final static int chongzhi_btn = 2131428286;
        public final static int chongzhi_give_money = 2131428284;
        public final static int chongzhi_info = 2131428289;
        public final static int chongzhi_jinyuanbao = 2131428332;
        public final static int chongzhi_list = 2131428292;
        public final static int chongzhi_money = 2131428281;
        public final static int chongzhi_money_91 = 2131428282;
        public final static int chongzhi_usename = 2131428331;
        public final static int chongzhi_vip_list = 2131428298;
        public final static int chongzhi_youxi_money = 2131428283;
        public final static int chuang_text = 2131428194;
        public final static int chuanggong_back_page1 = 2131427495;
        public final static int chuanggong_bottom_btn = 2131427494;
        public final static int chuanggong_chuanggong_page1 = 2131427496;
        public final static int chuanggong_chuanggong_page2 = 2131427497;
        public final static int chuanggong_dan = 2131427527;
        public final static int chuanggong_dan_img = 2131427529;
        public final static int chuanggong_dan_img_kuang = 2131427530;
        public final static int chuanggong_dan_imgbk = 2131427528;
        public final static int chuanggong_geiyu_page1 = 2131427483;
        public final static int chuanggong_geiyu_page2 = 2131427487;
        public final static int chuanggong_geiyu_page2_kuang = 2131427488;
        public final static int chuanggong_jiesou = 2131427477;
        public final static int chuanggong_jiesou_kuang = 2131427478;
        public final static int chuanggong_jiesou_name = 2131427535;
        public final static int chuanggong_level_page1 = 2131427481;
        public final static int chuanggong_name_page1 = 2131427479;
        public final static int chuanggong_page3_fang = 2131427507;
        public final static int chuanggong_page3_fang2 = 2131427519;
        public final static int chuanggong_page3_gong = 2131427509;
        public final static int chuanggong_page3_gong2 = 2131427521;
        public final static int chuanggong_page3_nei = 2131427510;
        public final static int chuanggong_page3_nei2 = 2131427522;
        public final static int chuanggong_page3_xue = 2131427506;
        public final static int chuanggong_page3_xue2 = 2131427518;
        public final static int chuanggong_pinzi_page1 = 2131427480;
        public final static int chuanggong_sg_name = 2131427533;
        public final static int chuanggong_show_page1 = 2131427473;
        public final static int chuanggong_show_page2 = 2131427526;
        public final static int chuanggong_show_page3 = 2131427499;
        public final static int chuanggong_shuoming_page1 = 2131427474;
        public final static int chuangong_last_ll_left = 2131427501;
        public final static int chuangong_last_ll_right = 2131427513;
        public final static int chuangong_ll_left1 = 2131427505;
        public final static int chuangong_ll_left2 = 2131427508;
        public final static int chuangong_ll_right1 = 2131427517;
        public final static int chuangong_ll_right2 = 2131427520;
        public final static int chuangong_ll_up = 2131427532;
        public final static int chuangong_page1 = 2131427482;
        public final static int chuangong_page3_middle = 2131427512;
        public final static int chuangong_page_fl2 = 2131427472;
        public final static int chuangong_select_icon = 2131428731;
        public final static int chuangong_select_img_fl = 2131428730;
        public final static int chuangong_select_kuang = 2131428732;
        public final static int chuangong_select_level = 2131428736;
        public final static int chuangong_select_ll = 2131428045;
        public final static int chuangong_select_name = 2131428734;
        public final static int chuangong_select_pinzi = 2131428735;
        public final static int chuangong_select_shenjia = 2131428738;
        public final static int chuangong_select_show = 2131428733;
        public final static int chuangong_select_shuoming1 = 2131428044;
        public final static int chuangong_select_shuoming2 = 2131428046;
        public final static int chuangong_select_shuoming3 = 2131428047;
        public final static int chuangong_select_shuoming4 = 2131428048;
        public final static int chuangong_tishi_btn1 = 2131428338;
        public final static int chuangong_tishi_btn2 = 2131428339;
        public final static int chuangong_tishi_tittle = 2131428336;
        public final static int chuangong_tishi_tv = 2131428337;
        public final static int chuangshu_btn_haoyou = 2131427394;
        public final static int chuangshu_btn_suoyou = 2131427393;
        public final static int chuangshu_btn_xitong = 2131427396;
        public final static int chuangshu_btn_zhandou = 2131427395;
        public final static int chuangshu_tv_friend = 2131428744;
        public final static int chuangshu_tv_menpaiming = 2131428741;
        public final static int chuangshu_tv_shuoming = 2131428742;
        public final static int chuangshu_tv_time = 2131428743;
        public final static int close = 2131428180;
        public final static int close_all_chenghao = 2131428276;
        public final static int close_chongzhi_feelist = 2131428293;
        public final static int close_vip_power = 2131428299;
        public final static int cm_card = 2131428503;
        public final static int ct_card = 2131428505;
        public final static int cu_card = 2131428504;
        public final static int dan_select_cannel = 2131428306;
        public final static int dan_select_ll = 2131428751;
        public final static int dan_select_tittle = 2131428303;
        public final static int dan_shuoming = 2131427531;
        public final static int danprice = 2131428752;
        public final static int danyao_select_sv = 2131428304;
        public final static int daoju_10_open = 2131428560;
        public final static int daoju_buy_close = 2131428320;
        public final static int daoju_buy_popupwindow_close = 2131428319;
        public final static int daoju_buy_title = 2131428307;
        public final static int daoju_buy_type_tv = 2131428308;
        public final static int daoju_close = 2131428156;
        public final static int daoju_close_img = 2131428150;
        public final static int daoju_content = 2131428154;
        public final static int daoju_content_tv = 2131428652;
        public final static int daoju_gm_btn = 2131428656;
        public final static int daoju_img = 2131428152;
        public final static int daoju_imgbtn = 2131428649;
        public final static int daoju_item_fl = 2131428648;
        public final static int daoju_jiage_tv = 2131428653;
        public final static int daoju_jianjie = 2131428153;
        public final static int daoju_money_tv = 2131428655;
        public final static int daoju_name = 2131428151;
        public final static int daoju_num_btn = 2131428650;
        public final static int daoju_open = 2131428155;
        public final static int daoju_sum_money = 2131428316;
        public final static int daoju_sv = 2131428646;
        public final static int daoju_title_tv = 2131428651;
        public final static int daoju_tittle = 2131428149;
        public final static int daoju_yb_iv = 2131428654;
        public final static int denji = 2131429099;
        public final static int dialog = 2131428237;
        public final static int dialog_title_style = 2131428262;
        public final static int dizi_chuangong = 2131428880;
        public final static int dizi_chuangong2 = 2131428763;
        public final static int dizi_iv_st = 2131428706;
        public final static int dizi_ll_right = 2131428762;
        public final static int dizi_ll_tittle = 2131427450;
        public final static int dizi_name_title = 2131428715;
        public final static int dizi_name_tv = 2131428699;
        public final static int dizi_peiyang = 2131428881;
        public final static int dizi_peiyang2 = 2131428764;
        public final static int dizi_peiyang_img = 2131428059;
        public final static int dizi_rank = 2131428758;
        public final static int dizi_rg = 2131427541;
        public final static int dizi_select = 2131428740;
        public final static int dizi_shenjia = 2131428879;
        public final static int dizi_shenjia2 = 2131428761;
        public final static int dizi_shuxing_layout = 2131428711;
        public final static int dizi_touxiang_rl = 2131429010;
        public final static int dizi_tupo = 2131428782;
        public final static int e = 2131427553;
        public final static int enyuan_add_haoyou = 2131427555;
        public final static int enyuan_choudi_btn = 2131427551;
        public final static int enyuan_guanzhu_btn = 2131427552;
        public final static int enyuan_haoyou_btn = 2131427445;
        public final static int enyuan_rg = 2131427550;
        public final static int et_cardno = 2131428249;
        public final static int et_cardpw = 2131428250;
        public final static int et_changpw = 2131428239;
        public final static int et_daoju_buy_num = 2131428312;
        public final static int et_jianghuchild_saodang = 2131428811;
        public final static int et_money = 2131428256;
        public final static int et_name_login = 2131427419;
        public final static int et_name_querenmima = 2131427413;
        public final static int et_name_register = 2131427411;
        public final static int et_password = 2131428147;
        public final static int et_password_register = 2131427412;
        public final static int et_pwd_config = 2131428240;
        public final static int et_pwd_login = 2131427420;
        public final static int et_username = 2131428146;
        public final static int etname = 2131428238;
        public final static int fang_tv = 2131428709;
        public final static int fight_left1 = 2131427579;
        public final static int fight_left2 = 2131427581;
        public final static int fight_middle1 = 2131427580;
        public final static int fight_middle2 = 2131427585;
        public final static int fight_right1 = 2131427584;
        public final static int fight_right2 = 2131427588;
        public final static int fighter = 2131427589;
        public final static int fighter1 = 2131427583;
        public final static int fighter2 = 2131427587;
        public final static int fighter_bar1 = 2131427582;
        public final static int fighter_bar2 = 2131427586;
        public final static int fighter_img1 = 2131428519;
        public final static int fighter_img2 = 2131428520;
        public final static int fighting_faild_left = 2131428535;
        public final static int fighting_faild_right = 2131428543;
        public final static int fighting_img1_1 = 2131427557;
        public final static int fighting_img1_2 = 2131427558;
        public final static int fighting_img1_3 = 2131427559;
        public final static int fighting_img2_1 = 2131427562;
        public final static int fighting_img2_2 = 2131427563;
        public final static int fighting_img2_3 = 2131427564;
        public final static int fighting_img_left = 2131428534;
        public final static int fighting_img_right = 2131428542;
        public final static int fighting_mingge_left = 2131428536;
        public final static int fighting_mingge_right = 2131428544;
        public final static int fighting_tv_hurt1_1 = 2131427560;
        public final static int fighting_tv_hurt1_2 = 2131427561;
        public final static int fighting_tv_hurt2_1 = 2131427565;
        public final static int fighting_tv_hurt2_2 = 2131427566;
        public final static int fighting_tv_hurt_left = 2131428533;
        public final static int fighting_tv_hurt_right = 2131428541;
        public final static int final_page = 2131427498;
        public final static int first_charge_iv = 2131428694;
        public final static int fl_duocanzhang_list_1 = 2131428479;
        public final static int fl_duocanzhang_list_2 = 2131428482;
        public final static int fl_duocanzhang_list_3 = 2131428485;
        public final static int fl_fuben3_1 = 2131427686;
        public final static int fl_fuben3_2 = 2131427692;
        public final static int fl_fuben3_3 = 2131427698;
        public final static int fl_grid_koujue = 2131428561;
        public final static int fl_jianghu = 2131429078;
        public final static int fl_jishi = 2131429082;
        public final static int fl_listview_jianghu = 2131428784;
        public final static int fl_qiyu = 2131429080;
        public final static int fl_shouye = 2131429074;
        public final static int fl_trlistview = 2131428861;
        public final static int fl_zhengrong = 2131429076;
        public final static int flipper_scrollTitle = 2131428924;
        public final static int footer = 2131428501;
        public final static int gallery_choosedizi = 2131427460;
        public final static int gameLoginBtn = 2131428890;
        public final static int ghzb_pailie_btn = 2131429112;
        public final static int ghzb_queding_btn = 2131429114;
        public final static int ghzb_shaixuan_btn = 2131429113;
        public final static int gong_tv = 2131428708;
        public final static int gonggao_close = 2131428558;
        public final static int gonggao_close_1 = 2131428559;
        public final static int goods_bk = 2131428167;
        public final static int goods_content = 2131428171;
        public final static int goods_gongxi = 2131428163;
        public final static int goods_img = 2131428168;
        public final static int goods_kuang = 2131428169;
        public final static int goods_list_layout = 2131428164;
        public final static int goods_type = 2131428170;
        public final static int group_change_name_submit = 2131427389;
        public final static int group_info = 2131427386;
        public final static int group_name_change = 2131427385;
        public final static int group_name_edit = 2131427387;
        public final static int group_suiji_btn = 2131427388;
        public final static int gv_choose_1 = 2131427470;
        public final static int gv_choose_2 = 2131427471;
        public final static int gv_fight_finish = 2131427600;
        public final static int gv_koujue_left = 2131427754;
        public final static int gv_koujue_right = 2131427755;
        public final static int gv_xuezhan_finish = 2131427904;
        public final static int gv_zhidiandialog = 2131428468;
        public final static int help_back = 2131427718;
        public final static int help_dizi_show = 2131427719;
        public final static int help_tittle = 2131427717;
        public final static int hero0 = 2131427456;
        public final static int hero1 = 2131427457;
        public final static int hero2 = 2131427458;
        public final static int hftl_drumstick = 2131427852;
        public final static int hftl_ll_left = 2131427848;
        public final static int hftl_ll_right = 2131427850;
        public final static int hftl_time_left = 2131427849;
        public final static int hftl_time_right = 2131427851;
        public final static int hsl_fuben5 = 2131427616;
        public final static int huanghu_reply_a = 2131428607;
        public final static int huanghu_reply_b = 2131428608;
        public final static int hunpo_have_count = 2131428604;
        public final static int hunpo_img = 2131428596;
        public final static int hunpo_img_kuang = 2131428597;
        public final static int hunpo_rg = 2131427720;
        public final static int hunpo_tupo_11 = 2131428781;
        public final static int hunpo_tupo_gradation = 2131428601;
        public final static int hunpo_tupo_level = 2131428600;
        public final static int hunpo_tupo_name = 2131428598;
        public final static int hunpo_tupo_potential = 2131428602;
        public final static int hunpo_tupo_rank = 2131428599;
        public final static int hunpo_xu_count = 2131428603;
        public final static int hunpotupo_rank = 2131428778;
        public final static int huode = 2131428233;
        public final static int huode_st_iv = 2131428716;
        public final static int ib_dialog_chenghao_ca = 2131428330;
        public final static int ib_dialog_clearfightcount_ca = 2131428345;
        public final static int ib_dialog_clearfightcount_close = 2131428343;
        public final static int ib_dialog_clearfightcount_config = 2131428344;
        public final static int ib_dialog_finish_ca = 2131428446;
        public final static int ib_dialog_getdianbo_close = 2131428357;
        public final static int ib_dialog_getdianbo_look = 2131428356;
        public final static int ib_dialog_jiangli_ca = 2131428451;
        public final static int ib_dialog_jiangli_config = 2131428450;
        public final static int ib_dialog_levelup_close = 2131428387;
        public final static int ib_dialog_levelup_fenxiang = 2131428388;
        public final static int ib_dialog_novit_ca = 2131428405;
        public final static int ib_dialog_tongren_ca = 2131428421;
        public final static int ib_dialog_tongren_config = 2131428436;
        public final static int ib_dialog_tongren_replay = 2131428435;
        public final static int ib_falidcanzhang_close = 2131428355;
        public final static int ib_fuben1_startfight = 2131427634;
        public final static int ib_getdianbo_ca = 2131428358;
        public final static int ib_newfunction_ca = 2131428400;
        public final static int ib_newfunction_close = 2131428398;
        public final static int ib_newfunction_continue = 2131428399;
        public final static int ib_pw_yingcaishen_close = 2131428976;
        public final static int ib_saodangdialog_ca = 2131428409;
        public final static int ib_tongren2_1 = 2131427872;
        public final static int ib_tongren2_2 = 2131427873;
        public final static int ib_tongren2_3 = 2131427874;
        public final static int ib_trdialog_ca = 2131428440;
        public final static int ib_xz_paihang_close = 2131428461;
        public final static int ib_zhidiandialog_ca = 2131428469;
        public final static int image = 2131429172;
        public final static int imageView1 = 2131429067;
        public final static int img_small = 2131429157;
        public final static int img_time_left = 2131427957;
        public final static int include = 2131428041;
        public final static int info_layout = 2131428221;
        public final static int iv_bai_yuanbao = 2131428685;
        public final static int iv_bar_jianghu = 2131428606;
        public final static int iv_choose_1 = 2131427462;
        public final static int iv_choose_2 = 2131427463;
        public final static int iv_choose_middle = 2131427464;
        public final static int iv_choosedizi_title = 2131427459;
        public final static int iv_dialog_chenghao = 2131428324;
        public final static int iv_dialog_chongzhi_shengfutong = 2131428334;
        public final static int iv_dialog_chongzhi_zfb = 2131428333;
        public final static int iv_dialog_getcanzhang_hunpo = 2131428363;
        public final static int iv_dialog_getcanzhang_img = 2131428361;
        public final static int iv_dialog_getcanzhang_img_kuang = 2131428362;
        public final static int iv_dialog_levelup_jiantou = 2131428383;
        public final static int iv_dialog_share_weibo = 2131428410;
        public final static int iv_dialog_share_weixin = 2131428411;
        public final static int iv_dialog_tongren_1 = 2131428424;
        public final static int iv_dialog_tongren_2 = 2131428428;
        public final static int iv_dialog_tongren_3 = 2131428433;
        public final static int iv_dialog_tongren_hunpo = 2131428429;
        public final static int iv_duocanzhang_list_iv1 = 2131428480;
        public final static int iv_duocanzhang_list_iv1_kuang = 2131428481;
        public final static int iv_duocanzhang_list_iv2 = 2131428483;
        public final static int iv_duocanzhang_list_iv2_kuang = 2131428484;
        public final static int iv_duocanzhang_list_iv3 = 2131428486;
        public final static int iv_duocanzhang_list_iv3_kuang = 2131428487;
        public final static int iv_fight_finish_jian = 2131427605;
        public final static int iv_fight_finish_star1 = 2131427594;
        public final static int iv_fight_finish_star2 = 2131427595;
        public final static int iv_fight_finish_star3 = 2131427596;
        public final static int iv_fight_finish_victor = 2131427591;
        public final static int iv_fuben1_title = 2131427632;
        public final static int iv_fuben2_fang = 2131427673;
        public final static int iv_fuben2_gong = 2131427672;
        public final static int iv_fuben2_nei = 2131427674;
        public final static int iv_fuben2_xue = 2131427671;
        public final static int iv_fuben3_1 = 2131427687;
        public final static int iv_fuben3_1_kuang = 2131427688;
        public final static int iv_fuben3_2 = 2131427693;
        public final static int iv_fuben3_2_kuang = 2131427694;
        public final static int iv_fuben3_3 = 2131427699;
        public final static int iv_fuben3_3_kuang = 2131427700;
        public final static int iv_fuben4_1 = 2131427653;
        public final static int iv_fuben4_2 = 2131427656;
        public final static int iv_fuben4_3 = 2131427659;
        public final static int iv_fuben5_1 = 2131427618;
        public final static int iv_fuben5_2 = 2131427621;
        public final static int iv_fuben5_3 = 2131427624;
        public final static int iv_fuben5_4 = 2131427627;
        public final static int iv_gallery_choosedizi = 2131428545;
        public final static int iv_gridView_fight_finish_jiantou = 2131428567;
        public final static int iv_gridView_zhidian_jiantou = 2131428590;
        public final static int iv_grid_koujue_hunpo = 2131428574;
        public final static int iv_grid_koujue_person = 2131428569;
        public final static int iv_grid_koujue_person_black = 2131428571;
        public final static int iv_grid_koujue_person_kuang = 2131428570;
        public final static int iv_gridview_choose = 2131428593;
        public final static int iv_gridview_fight_finish = 2131428562;
        public final static int iv_gridview_fight_finish_kuang = 2131428563;
        public final static int iv_gridview_xuezhan_finish = 2131428581;
		public static final int onekey_zbqh_result_type_iv=2131428967;//一键强化/装备结果图片
		public static final int onkey_qhzb_money_tv=2131428969;
		public static final int onkey_qhzb_money_tv_1j=2131428036;
		public static final int open_close_btn=2131428317;//展开关闭按钮
		public static final int peiyangdan_number=2131428078;
		public static final int page2_bottom=2131427492;
		public static final int page3_bottom=2131427493;
		public static final int peiyang_fang=2131427830;
		public static final int peiyang_gong=2131427829;
		public static final int peiyang_icon=2131427822;
		public static final int peiyang_icon_fl=2131427476;
		public static final int peiyang_lv_img_kuang=2131427823;
		public static final int peiyang_nei=2131427831;
		public static final int peiyang_page_fl2=2131428594;
		public static final int peiyang_peiyang_page1=2131427842;
		public static final int peiyang_pinzi=2131427826;
		public static final int peiyang_qianli_dian=2131427833;
		public static final int peiyang_show_tv=2131427836;
		public static final int peiyang_shuoming_page1=2131427821;
		public static final int peiyang_xue=2131427828;
		public static final int person_express_bar=2131427358;
		public static final int person_yuan_iv=2131428712;
		public static final int py_bottom_bg=2131427832;
		 
		public static final int qh_image=2131428000;
		public static final int qhequ_book_iv=2131428001;
		public static final int qhzb_money_tv=2131428033;
		public static final int qhzb_money_tv_new=2131428011;
		public static final int qhzb_touxiang_fl=2131427999;
		public static final int qiandao_item_bg=2131428838;
		public static final int qita_chongzhi_tv=2131428285;
		public static final int qv_fight3=2131427578;
		public static final int register_stub=2131428887;//注册
		public static final int renwu_ca_btn=2131429034;
		public static final int renwu_progress=2131428637;
		public static final int replay_click_continue=2131428614;//点击继续
		public static final int replay_click_continue1=2131428620;//点击继续
		public static final int rl=2131428702;
		public static final int rl_choose=2131427467;
		public static final int rl_eatchicken=2131428813;//吃鸡
		public static final int rl_fighting_item_left=2131428529;
		public static final int rl_fighting_item_right=2131428537;
		public static final int rl_pw_yingcaishen=2131428973;
		public static final int rl_update=2131428053;//更新
		public static final int rw_person_fl=2131429009;//人物框
		public static final int scrollTile_hd=2131428926;//滚动的文字
		public static final int scrollTile_hm=2131428925;//滚动的文字
		public static final int scrollTile_hs=2131428927;//滚动的文字
		public static final int select_but_shiyong=2131428753;
		public static final int select_button_wuping=2131428747;
		public static final int select_shaixuan=2131428051;
		public static final int shenjiashu_tv=2131428022;
		public static final int shoueye_diziicon_left=2131428085;
		public static final int shoueye_diziicon_right=2131428087;
		public static final int shouye_touxiang_layout=2131428086;
		public static final int shouye_LinearLayout1=2131428088;
		public static final int shouye_LinearLayout2=2131428090;
		public static final int shouye_LinearLayout3=2131428091;
		public static final int shouye_LinearLayout4=2131428092;
		public static final int shouye_LinearLayout5=2131428094;
		public static final int shouye_LinearLayout6=2131428095;
		public static final int shouye_btn_chuangshu=2131427381;
		public static final int shouye_btn_jianghu=2131427376;
		public static final int shouye_btn_koujue=2131427375;
		public static final int shouye_btn_lilian=2131427377;
		public static final int shouye_btn_liaotian=2131427383;//聊天
		public static final int shouye_btn_qiyu=2131427373;
		public static final int shouye_btn_shezhi=2131427384;//设置
		public static final int shouye_btn_zhuangbei=2131427371;
		public static final int shouye_person_img_small=2131429038;//人物
		public static final int silver_listView=2131429063;
		public static final int one_layout=2131428490;
		public static final int one_text1=2131428491;
		public static final int one_text2=2131428492;
		 
		public static final int now_canjia_tv=2131428463;
		public static final int one_btn1=2131428495;
		public static final int one_btn2=2131428496;
		 
		public static final int peiyang_back_page1=2131427841;
		public static final int penyang_ten_show=2131427837;
		public static final int per_ten_conten_tv=2131428626;
		public static final int per_ten_iv=2131428627;
		public static final int per_ten_jia_tv=2131428628;
		public static final int person_info_layout=2131429142;
		public static final int person_layout=2131429143;
		public static final int progress=2131429155;
		public static final int progress_bar=2131428979;
		public static final int progress_layout=2131428642;
		public static final int pub_btn_jieshu=2131428993;
		public static final int pub_btn_jinglian=2131428994;
		public static final int pub_btn_qianghua=2131428995;
		public static final int pub_list_rl=2131428980;
		public static final int pub_ll1=2131428984;
		public static final int pub_ll_icon=2131428981;
		public static final int pub_lv_img_kuang=2131428983;
		public static final int pub_lv_imgbtn=2131428982;
		public static final int qiyu_top_layout=2131427845;
		public static final int qv_shoutu=2131428082;
		 
		public static final int shoutu_hun=2131428701;
		 
		public static final int shoutu_pinzhi_tv=2131428700;
		
		public static final int shouyt_LinearLayout4=2131427724;
		 
		public static final int sp_carrier=2131428246;//sp的运营商
		public static final int st_book_iv=2131428714;
		public static final int st_person_fl=2131428705;
		public static final int szpay=2131428517;//神州付
		public static final int tag_first=2131427406;
		 
		public static final int tag_second=2131427407;
		public static final int test_tv1=2131429137;
		 
		public static final int to_peiyang=2131428554;
		public static final int toast_text=2131428964;
		 
		public static final int tupo_shuoming=2131428595;
		public static final int tv_cdk_goods=2131428728;
		public static final int tv_cdk_shuliang=2131428729;
		public static final int one_text4=2131428494;
		public static final int one_text3=2131428493;
		public static final int page2_right=2131427486;
		public static final int open_config_btn=2131428318;
		 
		public static final int open_config=2131428162;
		public static final int peiyang_select_yes=2131428042;
		 
		public static final int peiyang_lv_img_kuang2=2131428060;
		public static final int peiyang_icon_fl2=2131428058;
		 
		public static final int pengyang_dizi_potential=2131428069;
		 
		public static final int pengyang_potential_show=2131428068;
		 
		public static final int shuaixuan_jianjie_ll=2131429040;//简介
		 
		public static final int radio_view_stub=2131427983;
		public static final int shouchong_bottom_layout=2131428176;
		public static final int shouchong_goods_gridview=2131428177;
		public static final int rl_goods=2131428166;//物品
		 
		public static final int rl_fight1=2131427567;
		public static final int rl_levelup_bottom=2131427776;//升级
		public static final int rl_yaoyuan_bottom=2131427948;
		public static final int result_page=2131427525;
		public static final int rw_changedizi_btn=2131429031;//更换弟子
		public static final int rw_chuangong_btn=2131429032;//传功
		public static final int shouchong_layout=2131428291;//首冲
		public static final int shouchong_item_img_kuang=2131428295;//首冲
		public static final int shouchong_item_img=2131428294;//首充
		public static final int shouchong_item_name=2131428296;//首充
		public static final int shuaixuan_close_btn=2131429056;//关闭按钮
		public static final int shuaixuan_ca_btn=2131429057;
		public static final int silver_suc_top=2131429059;//成功
		public static final int silver_img=2131429060;//银币图片
		public static final int silver_layout=2131429062;//银币
		public static final int silver_change_foe=2131429064;
		public static final int rb_shaixuan_down=2131429054;
		public static final int rb_shaixuan_up=2131429055;
		public static final int tab_iv_shoueye=2131429075;
		 
		public static final int tab_iv_zhengrong=2131429077;
		 
		public static final int tab_iv_jianghu=2131429079;
		 
		public static final int tab_iv_qiyu=2131429081;
		 
		public static final int tab_iv_jishi=2131429083;
		 
		public static final int title_bar_layout=2131429090;//布局
		public static final int title_bar_title=2131429092;//标题
		public static final int title_bar_button_left=2131429091;//左边按钮
		public static final int title_bar_button_right=2131429094;//右边按钮
		public static final int shouye_tv_menpai=2131429100;
		public static final int shouye_tv_vip1=2131429103;//vip1
		public static final int tili_progress=2131429101;//体力
		 
		public static final int shouye_tili=2131429107;//体力
		public static final int shouye_yuanqi=2131429109;
		public static final int rb_jishi=2131427732;
		public static final int rb_jishi_st=2131427733;
		 
		public static final int rb_jishi_dj=2131427734;
		 
		public static final int rb_jishi_lb=2131427735;
		 
		public static final int qianghua_zb_btn=2131429133;//装备
		public static final int qianghua_exit_btn=2131429140;//退出
		 
		public static final int rb_suoyou=2131427545;//所有
		 
		public static final int rg_shaixuan=2131429053;//筛选
		 
		public static final int rg_zb=2131427727;//装备
		public static final int rb_bingqi=2131429004;//兵器
		
		public static final int rb_shipin=2131429006;//饰品
		public static final int rb_fuzhuang=2131429005;//服装
		
		public static final int rb_xz_paihang_8=2131428456;
		public static final int rb_xz_paihang_7=2131428455;
		 
		public static final int rb_xz_paihang_6=2131428454;
		public static final int rb_xz_paihang_5=2131428453;
		
		public static final int rb_lingjiang=2131427795;//领奖；
		public static final int rl_fightfinish=2131427604;
		public static final int sg_pinzi=2131427490;//品质
		public static final int textView1=2131428139;
		 
		public static final int rl_listview_jianghu=2131428783;
		public static final int sv_jianghu=2131427539;
		
		public static final int page3_qianli_left=2131427511;
		public static final int page3_qianli_right=2131427523;
		public static final int page_hunpo_dizi=2131427721;
		public static final int pb_tongren2=2131427865;
		public static final int peiyang_dan_shuliang=2131427834;
		public static final int peiyang_dizi_level=2131428063;
		public static final int peiyang_dizi_name=2131428061;
		public static final int peiyang_dizi_rank=2131428062;
		public static final int peiyang_level=2131427827;
		public static final int peiyang_page_tv_show=2131428043;
		public static final int peiyang_renwu_name=2131427825;
		public static final int progressbar_koujue=2131427753;
		public static final int qh_image_kuang=2131428016;
		public static final int qhzb_count=2131428968;
		public static final int qhzb_count_1j=2131428035;
		public static final int qishi_llayout=2131429161;
		public static final int radio_group=2131429073;
		public static final int rb_lunjian=2131427452;
		public static final int renwu_book_iv=2131429016;
		public static final int renwu_btn_llayout=2131429030;
		public static final int renwu_fang_tv=2131429014;
		public static final int renwu_gong_tv=2131429013;
		public static final int renwu_hunpo_iv=2131429011;
		public static final int renwu_jianjie_ll=2131429020;
		public static final int renwu_jianjie_neirong_tv=2131429022;
		public static final int renwu_jianjie_tv=2131429021;
		public static final int renwu_name_title=2131429017;
		public static final int renwu_name_tv=2131429018;
		public static final int renwu_nei_tv=2131429015;
		public static final int renwu_pinzhi_tv=2131429019;
		public static final int renwu_shenjia_tv=2131429028;
		public static final int renwu_shenjiashu_tv=2131429029;
		public static final int renwu_tfwugong_iv=2131429025;
		public static final int renwu_tfwugong_kuang_iv=2131429026;
		public static final int renwu_tfwugong_name_tv=2131429027;
		public static final int renwu_tfwugong_tv=2131429023;
		public static final int renwu_xue_tv=2131429012;
		public static final int renwu_yuan_tv=2131429033;
		public static final int rg_chuangshu=2131427538;
		public static final int rg_lunjian=2131427794;
		public static final int rg_xz_paihang=2131428452;
		public static final int rl_koujue_ballbottom=2131427758;
		public static final int rl_koujue_balltop=2131427756;
		public static final int rl_koujue_middle=2131427752;
		public static final int rl_koujue_top=2131427744;
		public static final int select_pailie=2131428050;
		public static final int select_tv_shenjia=2131428737;
		public static final int select_tv_wupingming=2131428748;
		public static final int select_tv_wupingshuliang=2131428750;
		public static final int select_tv_wupingshuoming=2131428749;
		public static final int sg_level=2131427491;
		public static final int sg_name=2131427489;
		public static final int shenjia=2131429159;
		public static final int shenjia_value=2131429160;
		public static final int shouye_LinearLayout=2131427723;
		public static final int shouye_btn_baoguo=2131427379;
		public static final int shouye_btn_denji=2131429104;
		public static final int shouye_btn_dizi=2131427370;
		public static final int shouye_btn_enyuan=2131427382;
		public static final int shouye_btn_lianqi=2131427374;
		public static final int shouye_btn_luanjian=2131427378;
		public static final int shouye_btn_wugong=2131427372;
		public static final int shouye_btn_wulinpu=2131427380;
		public static final int shouye_btn_zhenfa=2131428089;
		public static final int shouye_dizi_img_k=2131429036;
		public static final int shouye_dizi_img_small=2131429035;
		public static final int shouye_person_img_small_kuang=2131429039;
		public static final int shouye_person_out=2131429037;
		public static final int shouye_top_guanggao=2131427368;
		public static final int shouye_top_menpai=2131427369;
		public static final int show3=2131427500;
		public static final int show4=2131427524;
		public static final int shuaixuan_dizi_cb=2131429042;
		public static final int shuaixuan_erxing_cb=2131429050;
		public static final int shuaixuan_fangju_cb=2131429044;
		public static final int shuaixuan_kapai_tv=2131429041;
		public static final int shuaixuan_paixu_tv=2131429052;
		public static final int shuaixuan_pinzhi_tv=2131429047;
		public static final int shuaixuan_sanxing_cb=2131429049;
		public static final int shuaixuan_shipin_cb=2131429045;
		public static final int shuaixuan_sixing_cb=2131429048;
		public static final int shuaixuan_wugong_cb=2131429046;
		public static final int shuaixuan_wuqi_cb=2131429043;
		public static final int shuaixuan_yixing_cb=2131429051;
		public static final int smallbarrier_description=2131428795;
		public static final int smallbarrier_getexp=2131428799;
		public static final int smallbarrier_getsilver=2131428800;
		public static final int smallbarrier_iv_getchance1=2131428803;
		public static final int smallbarrier_iv_getchance1_kuang=2131428804;
		public static final int smallbarrier_iv_getchance2=2131428807;
		public static final int smallbarrier_iv_getchance2_kuang=2131428808;
		public static final int smallbarrier_ll_chancetoget=2131428801;
		public static final int smallbarrier_ll_getchance1=2131428802;
		public static final int smallbarrier_ll_getchance2=2131428806;
		public static final int smallbarrier_neetvit=2131428796;
		public static final int smallbarrier_pkcount=2131428798;
		public static final int smallbarrier_suggestlevel=2131428797;
		public static final int smallbarrier_tv_getchance1=2131428805;
		public static final int smallbarrier_tv_getchance2=2131428809;
		public static final int smspay=2131428516;
		public static final int sp_amount=2131428248;
		public static final int st_kuang_fl=2131428718;
		public static final int st_llayout=2131428717;
		public static final int start_layout=2131428034;
		public static final int sv_choose=2131427469;
		public static final int sv_miji=2131427802;
		public static final int sv_nei_dizi=2131427543;
		public static final int sv_tongren=2131427876;
		public static final int test=2131427475;
		public static final int testview=2131427568;
		public static final int tfwg_fl=2131429024;
		public static final int tips=2131428348;
		public static final int title=2131428489;
		public static final int tovip=2131428297;
		public static final int tv_addfriend_search=2131427447;
		public static final int tv_addfriend_title=2131427443;
		public static final int tv_amount=2131428247;
		public static final int tv_bai=2131428683;
		public static final int tv_bai_kenengfaxian=2131428684;
		public static final int tv_bai_moneynum=2131428686;
		public static final int tv_bai_shijian=2131428687;
		public static final int tv_choosed_servername=2131427468;
		public static final int tv_content=2131428972;
		public static final int tv_content_dj=2131428175;
		public static final int tv_denji=2131428878;
		public static final int tv_denji2=2131428759;
		public static final int tv_denji_hunpo=2131428779;
		public static final int tv_denji_zb=2131428988;
		public static final int tv_dialog=2131428322;
		public static final int tv_dialog_chenghao_description=2131428327;
		public static final int tv_dialog_chenghao_name=2131428325;
		public static final int tv_dialog_chenghao_shi=2131428326;
		public static final int tv_dialog_clearfightcount_notice1=2131428341;
		public static final int tv_dialog_clearfightcount_notice2=2131428342;
		public static final int tv_dialog_clearfightcount_title=2131428340;
		public static final int tv_dialog_finish_chuangguan=2131428441;
		public static final int tv_dialog_finish_getstar=2131428443;
		public static final int tv_dialog_finish_notice1=2131428442;
		public static final int tv_dialog_finish_notice2=2131428444;
		public static final int tv_dialog_friend_title=2131428371;
		public static final int tv_dialog_getcanzhang_bottom=2131428367;
		public static final int tv_dialog_getcanzhang_congratulation=2131428360;
		public static final int tv_dialog_getcanzhang_have=2131428364;
		public static final int tv_dialog_getcanzhang_name=2131428365;
		public static final int tv_dialog_getcanzhang_tedian=2131428366;
		public static final int tv_dialog_getcanzhang_title=2131428359;
		public static final int tv_dialog_jiangli_notice1=2131428447;
		public static final int tv_dialog_levelup_dizicount=2131428382;
		public static final int tv_dialog_levelup_jin=2131428385;
		public static final int tv_dialog_levelup_level=2131428379;
		public static final int tv_dialog_levelup_notice1=2131428384;
		public static final int tv_dialog_levelup_vit=2131428380;
		public static final int tv_dialog_levelup_yin=2131428386;
		public static final int tv_dialog_levelup_yuanqi=2131428381;
		public static final int tv_dialog_message_content=2131428390;
		public static final int tv_dialog_message_title=2131428226;
		public static final int tv_dialog_move=2131428394;
		public static final int tv_dialog_novit_notice=2131428402;
		public static final int tv_dialog_novit_title=2131428401;
		public static final int tv_dialog_shareshow=2131428416;
		public static final int tv_dialog_suggest=2131428420;
		public static final int tv_dialog_tongren_count1=2131428426;
		public static final int tv_dialog_tongren_count2=2131428431;
		public static final int tv_dialog_tongren_hurt=2131428422;
		public static final int tv_dialog_tongren_name1=2131428425;
		public static final int tv_dialog_tongren_name2=2131428430;
		public static final int tv_dialog_tongren_name3=2131428434;
		public static final int tv_dialog_tongren_notice1=2131428423;
		public static final int tv_dizi_tupo2=2131428780;
		public static final int tv_duocanzhang_list_level=2131428477;
		public static final int tv_duocanzhang_list_name=2131428476;
		public static final int tv_duocanzhang_list_num=2131428478;
		public static final int tv_duocanzhang_name=2131427547;
		public static final int tv_enyuan_count=2131427554;
		public static final int tv_falidcanzhang_notice=2131428352;
		public static final int tv_falidcanzhang_title=2131428351;
		public static final int tv_fight1_left=2131427572;
		public static final int tv_fight1_qishi_left=2131427573;
		public static final int tv_fight1_qishi_right=2131427576;
		public static final int tv_fight1_right=2131427575;
		public static final int tv_fight_final_item_blood_left=2131428524;
		public static final int tv_fight_final_item_blood_right=2131428528;
		public static final int tv_fight_final_item_id_left=2131428522;
		public static final int tv_fight_final_item_id_right=2131428526;
		public static final int tv_fight_final_item_neili_left=2131428523;
		public static final int tv_fight_final_item_neili_right=2131428527;
		public static final int tv_fight_finish_count=2131427592;
		public static final int tv_fight_finish_midnotify=2131427606;
		public static final int tv_fight_finish_pingjia=2131427593;
		public static final int tv_fight_finish_weiwang=2131427598;
		public static final int tv_fight_finish_yinliang=2131427599;
		public static final int tv_fighting_item_name_left=2131428531;
		public static final int tv_fighting_item_name_right=2131428539;
		public static final int tv_fighting_item_vit_left=2131428532;
		public static final int tv_fighting_item_vit_right=2131428540;
		public static final int tv_fuben1_count=2131427633;
		public static final int tv_fuben1_mostguan=2131427640;
		public static final int tv_fuben1_moststar=2131427642;
		public static final int tv_fuben1_notice1=2131427639;
		public static final int tv_fuben1_notice2=2131427641;
		public static final int tv_fuben1_notice3=2131427636;
		public static final int tv_fuben1_paihang=2131427637;
		public static final int tv_fuben2_choice=2131427670;
		public static final int tv_fuben2_jiacheng=2131427668;
		public static final int tv_fuben2_jiacheng_value=2131427669;
		public static final int tv_fuben2_laststar=2131427667;
		public static final int tv_fuben3_guancount=2131427677;
		public static final int tv_fuben3_leftcount = 2131427682;
		public static final int tv_fuben3_leftguancount = 2131427684;
		public static final int tv_fuben3_mostguan = 2131427706;
		public static final int tv_fuben3_moststar = 2131427708;
		public static final int tv_fuben3_notice1 = 2131427676;
		public static final int tv_fuben3_notice2 = 2131427678;
		public static final int tv_fuben3_notice3 = 2131427679;
		public static final int tv_fuben3_notice4 = 2131427681;
		public static final int tv_fuben3_notice5 = 2131427683;
		public static final int tv_fuben3_notice6 = 2131427685;
		public static final int tv_fuben3_notice7 = 2131427710;
		public static final int tv_fuben3_notice8 = 2131427705;
		public static final int tv_fuben3_notice9 = 2131427707;
		public static final int tv_fuben3_percent_fang = 2131427713;
		public static final int tv_fuben3_percent_gong = 2131427712;
		public static final int tv_fuben3_percent_nei = 2131427714;
		public static final int tv_fuben3_percent_xue = 2131427711;
		public static final int tv_fuben3_starcount = 2131427680;
		public static final int tv_fuben3_vs1_1 = 2131427689;
		public static final int tv_fuben3_vs1_2 = 2131427690;
		public static final int tv_fuben3_vs2_1 = 2131427695;
		public static final int tv_fuben3_vs2_2 = 2131427696;
		public static final int tv_fuben3_vs3_1 = 2131427701;
		public static final int tv_fuben3_vs3_2 = 2131427702;
		public static final int tv_fuben4_guancount = 2131427646;
		public static final int tv_fuben4_leftcount = 2131427651;
		public static final int tv_fuben4_notice1 = 2131427645;
		public static final int tv_fuben4_notice2 = 2131427647;
		public static final int tv_fuben4_notice3 = 2131427648;
		public static final int tv_fuben4_notice4 = 2131427650;
		public static final int tv_fuben4_notice5 = 2131427652;
		public static final int tv_fuben4_notice6 = 2131427654;
		public static final int tv_fuben4_notice7 = 2131427657;
		public static final int tv_fuben4_notice8 = 2131427660;
		public static final int tv_fuben4_notice9 = 2131427662;
		public static final int tv_fuben4_percent_fang = 2131427665;
		public static final int tv_fuben4_percent_gong = 2131427664;
		public static final int tv_fuben4_percent_nei = 2131427666;
		public static final int tv_fuben4_percent_xue = 2131427663;
		public static final int tv_fuben4_starcount = 2131427649;
		public static final int tv_fuben5_getcount1 = 2131427619;
		public static final int tv_fuben5_getcount2 = 2131427622;
		public static final int tv_fuben5_getcount3 = 2131427625;
		public static final int tv_fuben5_getcount4 = 2131427628;
		public static final int tv_fuben5_getstar = 2131427614;
		public static final int tv_fuben5_guanqia = 2131427612;
		public static final int tv_fuben5_noaward = 2131427629;
		public static final int tv_fuben5_notice1 = 2131427608;
		public static final int tv_fuben5_notice2 = 2131427609;
		public static final int tv_fuben5_notice3 = 2131427610;
		public static final int tv_fuben5_notice4 = 2131427613;
		public static final int tv_fuben5_notice5 = 2131427615;
		public static final int tv_fuben5_notice6 = 2131427631;
		public static final int tv_fuben5_worth = 2131427611;
		public static final int tv_gg_content = 2131428772;
		public static final int tv_gg_time = 2131428771;
		public static final int tv_gg_tittle = 2131428770;
		public static final int tv_ggtitle = 2131429089;
		public static final int tv_gmbw = 2131428645;
		public static final int tv_gmlb = 2131428657;
		public static final int tv_grid_koujue_dizilevel = 2131428573;
		public static final int tv_grid_koujue_person = 2131428575;
		public static final int tv_grid_koujue_soulcount = 2131428572;
		public static final int tv_gridview_choose = 2131428592;
		public static final int tv_gridview_fight_finish_jingyan = 2131428565;
		public static final int tv_gridview_fight_finish_level = 2131428566;
		public static final int tv_gridview_fight_finish_name = 2131428564;
		public static final int tv_gridview_fight_finish_newlevel = 2131428568;
		public static final int tv_gridview_xuezhan_finish_lun = 2131428584;
		public static final int tv_gridview_xuezhan_finish_name = 2131428583;
		public static final int tv_gridview_zhidian_jingyan = 2131428588;
		public static final int tv_gridview_zhidian_level = 2131428589;
		public static final int tv_gridview_zhidian_name = 2131428587;
		public static final int tv_gridview_zhidian_newlevel = 2131428591;
		public static final int tv_havelaba = 2131427784;
		public static final int tv_item_jianghu_name = 2131428787;
		public static final int tv_jianghu_juqing = 2131427760;
		public static final int tv_koujie_name = 2131428832;
		public static final int tv_koujue_exp = 2131427759;
		public static final int tv_koujue_level = 2131427747;
		public static final int tv_koujue_level_ball = 2131427757;
		public static final int tv_koujue_name = 2131427746;
		public static final int tv_koujue_top = 2131427740;
		public static final int tv_koujue_xue_next = 2131427751;
		public static final int tv_koujue_xue_now = 2131427749;
		public static final int tv_leftnum = 2131428902;
		public static final int tv_levelup_dizicount = 2131427770;
		public static final int tv_levelup_level = 2131427767;
		public static final int tv_levelup_newdizicount = 2131427771;
		public static final int tv_levelup_newlevel = 2131427768;
		public static final int tv_levelup_notice = 2131427778;
		public static final int tv_levelup_yinliang = 2131427773;
		public static final int tv_levelup_yuanbao = 2131427775;
		public static final int tv_liantian_content = 2131427782;
		public static final int tv_liaotian_labacount = 2131427785;
		public static final int tv_liaotian_title = 2131427451;
		public static final int tv_lingjiang1 = 2131428892;
		public static final int tv_listview_chuanggong = 2131428739;
		public static final int tv_listview_enyuan_btn = 2131428769;
		public static final int tv_listview_enyuan_level = 2131428767;
		public static final int tv_listview_enyuan_name = 2131428766;
		public static final int tv_listview_enyuan_type = 2131428768;
		public static final int tv_listview_jiangli_count = 2131428819;
		public static final int tv_listview_jiangli_name = 2131428818;
		public static final int tv_login = 2131427416;
		public static final int tv_login_forget = 2131427418;
		public static final int tv_lunjian1 = 2131428899;
		public static final int tv_lunjian__jia = 2131428909;
		public static final int tv_lunjian__pm = 2131428908;
		public static final int tv_lunjian__pm1 = 2131428907;
		public static final int tv_lunjian_lv = 2131428911;
		public static final int tv_lunjian_mpname = 2131428906;
		public static final int tv_lunjian_now_jifen = 2131428913;
		public static final int tv_lunjian_per = 2131428914;
		public static final int tv_miaobian1 = 2131428936;
		public static final int tv_miaobian2 = 2131428937;
		public static final int tv_more_image = 2131428882;
		public static final int tv_mrhuodong_name = 2131428828;
		public static final int tv_mrhuodong_shuoming = 2131428829;
		public static final int tv_mrhuodong_tittle = 2131428827;
		public static final int tv_newfunction_description = 2131428397;
		public static final int tv_newfunction_function = 2131428396;
		public static final int tv_newfunction_level = 2131428395;
		public static final int tv_paiming = 2131428901;
		public static final int tv_peiyang_sl = 2131428550;
		public static final int tv_percent = 2131429066;
		public static final int tv_pinzhi = 2131428877;
		public static final int tv_pinzhi_zb = 2131428987;
		public static final int tv_popwg_type = 2131428025;
		public static final int tv_pub_yongyou = 2131428986;
		public static final int tv_pw_yingcaishen = 2131428974;
		public static final int tv_pwd = 2131427417;
		public static final int tv_qiandao_day = 2131428849;
		public static final int tv_qiandao_psd = 2131428841;
		public static final int tv_qiandao_yuanbao1 = 2131428844;
		public static final int tv_qiandao_yuanbao2 = 2131428848;
		public static final int tv_register_cpwd = 2131427410;
		public static final int tv_register_pwd = 2131427409;
		public static final int tv_register_txz = 2131427408;
		public static final int tv_renwu_dengji = 2131428641;
		public static final int tv_renwu_jingyan = 2131428638;
		public static final int tv_renwu_jingyan_jia = 2131428640;
		public static final int tv_renwuming = 2131428876;
		public static final int tv_renwuming2 = 2131428757;
		public static final int tv_renwuming_hunpo = 2131428777;
		public static final int tv_saodanglv_weiwang = 2131428853;
		public static final int tv_saodanglv_yinliang = 2131428854;
		public static final int tv_sdlv_count = 2131428851;
		public static final int tv_sdlv_dizijingyan = 2131428855;
		public static final int tv_sdlv_getname = 2131428858;
		public static final int tv_sdlv_isvictor = 2131428852;
		public static final int tv_sdlv_yiwaihuode = 2131428857;
		public static final int tv_shenjia = 2131428020;
		public static final int tv_shenjia2 = 2131428760;
		public static final int tv_shenjiashu_zb = 2131428992;
		public static final int tv_shezhi_item = 2131428859;
		public static final int tv_shezhi_title = 2131427716;
		public static final int tv_shi = 2131428674;
		public static final int tv_shi_kenengfaxian = 2131428675;
		public static final int tv_shi_moneynum = 2131428677;
		public static final int tv_shi_shijian = 2131428678;
		public static final int tv_shouye_sl = 2131428093;
		public static final int tv_silver_notice = 2131429061;
		public static final int tv_silver_title = 2131429058;
		public static final int tv_tips = 2131428261;
		public static final int tv_tips1 = 2131428245;
		public static final int tv_tips2 = 2131428251;
		public static final int tv_tips3 = 2131428252;
		public static final int tv_title = 2131428347;
		public static final int tv_title_guanggao = 2131429095;
		public static final int tv_tongren1_beijisha = 2131427861;
		public static final int tv_tongren1_hasbegin = 2131427864;
		public static final int tv_tongren1_level = 2131427856;
		public static final int tv_tongren1_notice1 = 2131427854;
		public static final int tv_tongren1_notice2 = 2131427855;
		public static final int tv_tongren1_qiansan = 2131427860;
		public static final int tv_tongren1_time = 2131427858;
		public static final int tv_tongren2_fightcount = 2131427868;
		public static final int tv_tongren2_fuhuo = 2131427871;
		public static final int tv_tongren2_hurt = 2131427870;
		public static final int tv_tongren2_notice1 = 2131427867;
		public static final int tv_tongren2_notice2 = 2131427869;
		public static final int tv_tongren2_paihang_hurt1 = 2131427881;
		public static final int tv_tongren2_paihang_hurt2 = 2131427884;
		public static final int tv_tongren2_paihang_hurt3 = 2131427887;
		public static final int tv_tongren2_paihang_level1 = 2131427880;
		public static final int tv_tongren2_paihang_level2 = 2131427883;
		public static final int tv_tongren2_paihang_level3 = 2131427886;
		public static final int tv_tongren2_paihang_name1 = 2131427879;
		public static final int tv_tongren2_paihang_name2 = 2131427882;
		public static final int tv_tongren2_paihang_name3 = 2131427885;
		public static final int tv_tongren2_realtimepk = 2131427877;
		public static final int tv_trdialog_shuoming = 2131428438;
		public static final int tv_trdialog_title = 2131428437;
		public static final int tv_trlistview_hurt = 2131428867;
		public static final int tv_trlistview_level = 2131428866;
		public static final int tv_trlistview_name = 2131428865;
		public static final int tv_trlistview_num = 2131428863;
		public static final int tv_tupo = 2131428644;
		public static final int tv_type_content = 2131428990;
		public static final int tv_update_content = 2131428054;
		public static final int tv_wan = 2131428692;
		public static final int tv_wan_kenengfaxian = 2131428693;
		public static final int tv_wan_moneynum = 2131428696;
		public static final int tv_wan_shijian = 2131428697;
		public static final int tv_wendao1_beijisha = 2131427893;
		public static final int tv_wendao1_hasbegin = 2131427896;
		public static final int tv_wendao1_level = 2131427888;
		public static final int tv_wendao1_qiansan = 2131427892;
		public static final int tv_wendao1_time = 2131427890;
		public static final int tv_wg_type = 2131428991;
		public static final int tv_wugong_canwu_feiyong = 2131428119;
		public static final int tv_wugong_canwu_level = 2131428100;
		public static final int tv_wugong_canwu_level_count = 2131428101;
		public static final int tv_wugong_canwu_name = 2131428099;
		public static final int tv_wugong_canwu_percent = 2131428116;
		public static final int tv_wugong_canwu_percent_count = 2131428117;
		public static final int tv_wugong_canwu_pleaseselect = 2131428114;
		public static final int tv_wugong_canwu_qiang = 2131428103;
		public static final int tv_wugong_canwu_title = 2131428096;
		public static final int tv_wugong_canwu_xu = 2131428118;
		public static final int tv_wugongcanwu_result_name = 2131428125;
		public static final int tv_wugongcanwu_result_title = 2131428122;
		public static final int tv_wugongcanwu_resutl_afterlevel = 2131428134;
		public static final int tv_wugongcanwu_resutl_afterqiang = 2131428136;
		public static final int tv_wugongcanwu_resutl_beforelevel = 2131428131;
		public static final int tv_wugongcanwu_resutl_beforeqiang = 2131428133;
		public static final int tv_wugongcanwu_resutl_level = 2131428127;
		public static final int tv_wugongcanwu_resutl_qiang = 2131428129;
		public static final int tv_wugongcanwu_resutl_rank = 2131428126;
		public static final int tv_wupingming = 2131428721;
		public static final int tv_wupingshuliang = 2131428720;
		public static final int tv_wupingshuoming = 2131428722;
		public static final int tv_xuezhan_finish_count = 2131427908;
		public static final int tv_xuezhan_finish_getstar = 2131427914;
		public static final int tv_xuezhan_finish_left1 = 2131427916;
		public static final int tv_xuezhan_finish_left2 = 2131427917;
		public static final int tv_xuezhan_finish_midnotify = 2131427903;
		public static final int tv_xuezhan_finish_notice = 2131427907;
		public static final int tv_xuezhan_finish_notice1 = 2131427913;
		public static final int tv_xuezhan_finish_pingjia = 2131427909;
		public static final int tv_xz_paihang_notice1 = 2131428457;
		public static final int tv_xz_paihang_yourpm = 2131428458;
		public static final int tv_xz_paihang_yuce = 2131428459;
		public static final int tv_xzlistview_chuangguan = 2131428871;
		public static final int tv_xzlistview_continue = 2131428874;
		public static final int tv_xzlistview_dexing = 2131428873;
		public static final int tv_xzlistview_level = 2131428872;
		public static final int tv_xzlistview_name = 2131428870;
		public static final int tv_xzlistview_num = 2131428869;
		public static final int tv_yaoyuan_shumiaocount = 2131427950;
		public static final int tv_yaoyuan_shumiaotime = 2131427951;
		public static final int tv_yaoyuan_time_1 = 2131427923;
		public static final int tv_yaoyuan_time_2 = 2131427927;
		public static final int tv_yaoyuan_time_3 = 2131427931;
		public static final int tv_yaoyuan_time_4 = 2131427935;
		public static final int tv_yaoyuan_time_5 = 2131427939;
		public static final int tv_yaoyuan_time_6 = 2131427943;
		public static final int tv_yaoyuan_time_7 = 2131427947;
		public static final int tv_yingcaishen_daojishi = 2131427958;
		public static final int tv_yingcaishen_have = 2131427968;
		public static final int tv_yingcaishen_need = 2131427966;
		public static final int tv_yingcaishen_title = 2131427956;
		public static final int tv_zhidian_bottom = 2131427847;
		public static final int tv_zhidian_daojishi = 2131427976;
		public static final int tv_zhidian_getjingyan = 2131427978;
		public static final int tv_zhidian_getjingyan1 = 2131427981;
		public static final int tv_zhuangbeiming = 2131428985;
		public static final int two_btn = 2131428499;
		public static final int two_layout = 2131428497;
		public static final int two_text = 2131428498;
		public static final int type = 2131429173;
		public static final int update_progress = 2131429065;
		public static final int update_progress1 = 2131428055;
		public static final int upgrade = 2131428837;
		public static final int vPager = 2131427846;
		public static final int version_tv = 2131427466;
		public static final int viewPager = 2131427790;
		public static final int viewstub_daoju = 2131427738;
		public static final int viewstub_libao = 2131427739;
		public static final int viewstub_lieming = 2131427808;
		public static final int viewstub_lingjiang = 2131427797;
		public static final int viewstub_lunjian = 2131427796;
		public static final int viewstub_mingge = 2131427809;
		public static final int viewstub_onekey_qianghua = 2131428009;
		public static final int viewstub_qianghua = 2131428008;
		public static final int viewstub_qianghua_1j = 2131428039;
		public static final int viewstub_shoutu = 2131427737;
		public static final int vip_img = 2131428301;
		public static final int vip_info = 2131428302;
		public static final int vip_layout = 2131428300;
		public static final int vip_power_img = 2131428290;
		public static final int weiwang = 2131429162;
		public static final int weiwang_iv = 2131429163;
		public static final int weiwang_value = 2131429164;
		public static final int welcome_title = 2131428462;
		public static final int wg_bg_hua = 2131429123;
		public static final int wg_canwu_ll2 = 2131428079;
		public static final int wheel_yingcaishen_1 = 2131427960;
		public static final int wheel_yingcaishen_2 = 2131427961;
		public static final int wheel_yingcaishen_3 = 2131427962;
		public static final int wheel_yingcaishen_4 = 2131427963;
		public static final int wheel_yingcaishen_5 = 2131427964;
		public static final int wugong_canwu_ll1 = 2131428057;
		public static final int wugong_layout = 2131429171;
		public static final int wugong_level_img1 = 2131427337;
		public static final int wugong_level_img2 = 2131427338;
		public static final int wugong_level_img3 = 2131427339;
		public static final int wugong_name1 = 2131427340;
		public static final int wugong_name2 = 2131427341;
		public static final int wugong_name3 = 2131427342;
		public static final int wujiang_img = 2131428182;
		public static final int wujiang_img_kuang = 2131428183;
		public static final int wujiang_info = 2131428756;
		public static final int wujiang_level = 2131428187;
		public static final int wujiang_name = 2131428184;
		public static final int wujiang_pinzhi = 2131428185;
		public static final int wujiang_rank = 2131428186;
		public static final int wulinpu_btn_renwu = 2131427390;
		public static final int wulinpu_btn_wugong = 2131427392;
		public static final int wulinpu_btn_zhuanbei = 2131427391;
		public static final int wulinpu_gridview = 2131427897;
		public static final int wulinpu_image_kuang = 2131428578;
		public static final int wulinpu_layout = 2131428576;
		public static final int wulinpu_name = 2131428580;
		public static final int wulinpu_touxiang = 2131428577;
		public static final int xiantiao = 2131427444;
		public static final int xiantiao_1 = 2131429007;
		public static final int xiantiao_one = 2131427955;
		public static final int xue_tv = 2131428707;
		public static final int yindao1_tv = 2131428464;
		public static final int yindao_sure_btn = 2131428465;
		public static final int yinliang_ll_new = 2131428010;
		public static final int yinliang_ll_new2 = 2131428031;
		public static final int yuan_img = 2131429149;
		public static final int yuan_layout = 2131429148;
		public static final int yuan_tv = 2131428713;
		public static final int yuanbao_layout = 2131428021;
		public static final int yun_iv = 2131428704;
		public static final int zb_book_iv = 2131429126;
		public static final int zb_jieshu = 2131428024;
		public static final int zb_menpaiinfo_layout = 2131427442;
		public static final int zb_miaoshu_iv = 2131429115;
		public static final int zb_miaoshu_tv = 2131429110;
		public static final int zb_sale_btn = 2131429111;
		public static final int zb_sale_iv1 = 2131429008;
		public static final int zb_viewstub1 = 2131427728;
		public static final int zb_viewstub2 = 2131427730;
		public static final int zb_viewstub3 = 2131427729;
		public static final int zbjl_equtype_tv = 2131427989;
		public static final int zbjl_gv = 2131427993;
		public static final int zbjl_gv_fl = 2131429116;
		public static final int zbjl_gv_imgbtn = 2131429117;
		public static final int zbjl_gv_iv1 = 2131429120;
		public static final int zbjl_gv_num_btn = 2131429119;
		public static final int zbjl_jieshu = 2131427990;
		public static final int zbjl_lv_img_kuang = 2131427986;
		public static final int zbjl_lv_imgbtn = 2131427985;
		public static final int zbjl_menpaiinfo_layout = 2131427984;
		public static final int zbjl_name_tv = 2131427988;
		public static final int zbjl_progress = 2131427991;
		public static final int zbjl_quit = 2131427994;
		public static final int zbjl_sure = 2131427995;
		public static final int zbjl_tv_progress = 2131427992;
		public static final int zbjl_zblv_num_btn = 2131427987;
		public static final int zbqh_equ_fang_arrow = 2131428026;
		public static final int zbqh_equ_next_tv = 2131428999;
		public static final int zbqh_equ_next_tv_1j = 2131428027;
		public static final int zbqh_equ_pre_tv = 2131428998;
		public static final int zbqh_equtype_black_iv = 2131428997;
        public static final int zbqh_equtype_iv=0x7f0b02a4;
        public static final int zbqh_exit=0x7f0b02ac;
        public static final int zbqh_ff=0x7f0b029e;
        public static final int zbqh_hide_ll=0x7f0b066a;
        public static final int zbqh_jianjie_ll=0x7f0b02a7;
        public static final int zbqh_jianjie_tv=0x7f0b0684;
        public static final int zbqh_jianum_tv=0x7f0b02a5;
        public static final int zbqh_jianum_tv_1j=0x7f0b02c8;
        public static final int zbqh_jibie_tv=0x7f0b0688;
        public static final int zbqh_layout=0x7f0b029d;
        public static final int zbqh_lv_arrow=0x7f0b02b2;
        public static final int zbqh_lv_next_tv=0x7f0b068a;
        public static final int zbqh_lv_next_tv_1j=0x7f0b02b3;
        public static final int zbqh_lv_pre_tv=0x7f0b0689;
        public static final int zbqh_lv_tv=0x7f0b02a6;
        public static final int zbqh_menpaiinfo_layout=0x7f0b029c;
        public static final int zbqh_name_tv=0x7f0b02a2;
        public static final int zbqh_name_tv1=0x7f0b02c5;
        public static final int zbqh_onekey=0x7f0b02ad;
        public static final int zbqh_pinzhi_tv=0x7f0b02a3;
        public static final int zbqh_pinzhi_tv1=0x7f0b02c6;
        public static final int zbqh_qh=0x7f0b02ae;
        public static final int zbqh_result_type_iv=0x7f0b02be;
        public static final int zbqh_xu_tv=0x7f0b02c0;
        public static final int zfb_charge_ca_btn=0x7f0b0394;
        public static final int zfb_charge_rl=0x7f0b0392;
        public static final int zfb_charge_tittle=0x7f0b0393;
        public static final int zfb_gv=0x7f0b039e;
        public static final int zfb_item_iv=0x7f0b0701;
        public static final int zhangbei_ca_btn=0x7f0b0712;
        public static final int zhangbei_dengji_tv=0x7f0b02b1;
        public static final int zhangbei_dengji_tv1=0x7f0b0710;
        public static final int zhangbei_lv_tv=0x7f0b0708;
        public static final int zhangbei_tittle=0x7f0b070e;
        public static final int zhengrong_bg=0x7f0b0718;
        public static final int zhengrong_book=0x7f0b0719;
        public static final int zhengrong_buzhen=0x7f0b0283;
        public static final int zhengrong_gallery=0x7f0b0003;
        public static final int zhengrong_gallery_layout=0x7f0b0004;
        public static final int zhengrong_left=0x7f0b0005;
        public static final int zhengrong_myscrollView=0x7f0b0002;
        public static final int zhengrong_person_bar=0x7f0b0018;
        public static final int zhengrong_person_fang=0x7f0b001b;
        public static final int zhengrong_person_gong=0x7f0b001a;
        public static final int zhengrong_person_img=0x7f0b0016;
        public static final int zhengrong_person_img_kuang=0x7f0b0715;
        public static final int zhengrong_person_img_small=0x7f0b0017;
        public static final int zhengrong_person_level=0x7f0b071b;
        public static final int zhengrong_person_name=0x7f0b071a;
        public static final int zhengrong_person_name111=0x7f0b0724;
        public static final int zhengrong_person_nei=0x7f0b001c;
        public static final int zhengrong_person_xue=0x7f0b0019;
        public static final int zhengrong_person_yuan1=0x7f0b001d;
        public static final int zhengrong_person_yuan2=0x7f0b071e;
        public static final int zhengrong_person_yuan3=0x7f0b071f;
        public static final int zhengrong_person_yuan4=0x7f0b0720;
        public static final int zhengrong_person_yuan5=0x7f0b0721;
        public static final int zhengrong_person_yuan6=0x7f0b0722;
        public static final int zhengrong_progress_text=0x7f0b0523;
        public static final int zhengrong_right=0x7f0b0006;
        public static final int zhengrong_scrollview=0x7f0b0001;
        public static final int zhengrong_shenjia=0x7f0b0008;
        public static final int zhengrong_shenjia_value=0x7f0b0015;
        public static final int zhengrong_start_layout=0x7f0b0282;
        public static final int zhengrong_touxiang_layout=0x7f0b0007;
        public static final int zhenrong_all_listView=0x7f0b0726;
        public static final int zhenrong_ca_btn=0x7f0b072e;
        public static final int zhenrong_item=0x7f0b0070;
        public static final int zhenrong_tittle=0x7f0b072d;
        public static final int zhenrong_wugong_list=0x7f0b0284;
        public static final int zhenrong_zhuangbei_list=0x7f0b0285;
        public static final int zhiyin_btn_baoguo=0x7f0b0045;
        public static final int zhiyin_duihuankuan_bg=0x7f0b0476;
        public static final int zhiyin_duihuankuan_first=0x7f0b0436;
        public static final int zhiyin_image=0x7f0b047b;
        public static final int zhiyin_jiantou=0x7f0b047a;
        public static final int zhiyin_layout=0x7f0b0479;
        public static final int zhuangbei_btn1=0x7f0b0026;
        public static final int zhuangbei_btn2=0x7f0b0027;
        public static final int zhuangbei_gongji=0x7f0b0024;
        public static final int zhuangbei_icon_iv=0x7f0b0704;
        public static final int zhuangbei_icon_k=0x7f0b0713;
        public static final int zhuangbei_icon_kuang=0x7f0b0705;
        public static final int zhuangbei_img=0x7f0b0020;
        public static final int zhuangbei_info=0x7f0b0021;
        public static final int zhuangbei_jia_iv=0x7f0b0709;
        public static final int zhuangbei_jia_sxnum=0x7f0b070a;
        public static final int zhuangbei_jishu=0x7f0b0023;
        public static final int zhuangbei_level_img1=0x7f0b000f;
        public static final int zhuangbei_level_img2=0x7f0b0010;
        public static final int zhuangbei_level_img3=0x7f0b0011;
        public static final int zhuangbei_name=0x7f0b001f;
        public static final int zhuangbei_name1=0x7f0b0012;
        public static final int zhuangbei_name2=0x7f0b0013;
        public static final int zhuangbei_name3=0x7f0b0014;
        public static final int zhuangbei_name_tv=0x7f0b0707;
        public static final int zhuangbei_name_tv1=0x7f0b070f;
        public static final int zhuangbei_nengli=0x7f0b0025;
        public static final int zhuangbei_shenjia=0x7f0b0022;
        public static final int zong_llayout=0x7f0b02f3;
        public static final int zongti_iv=0x7f0b0516;
        public static final int zongti_jiantou_iv=0x7f0b0518;
        public static final int zongti_next_tv=0x7f0b0519;
        public static final int zongti_pre_tv=0x7f0b0517;
        public static final int zongti_tv=0x7f0b0515;

        public static final int iv_gridview_xuezhan_finish_kuang=0x7f0b0000;
        public static final int iv_gridview_zhidian=0x7f0b0046;
        public static final int iv_gridview_zhidian_kuang=0x7f0b0047;
        public static final int iv_item_jianghu_star1=0x7f0b0048;
        public static final int iv_item_jianghu_star2=0x7f0b0049;
        public static final int iv_item_jianghu_star3=0x7f0b004a;
        public static final int iv_item_jianghu_yuanbao=0x7f0b004b;
        public static final int iv_koujue_smallimg1=0x7f0b004c;
        public static final int iv_koujue_smallimg2=0x7f0b004d;
        public static final int iv_koujue_xue=0x7f0b0060;
        public static final int iv_kuan_gone=0x7f0b0061;
        public static final int iv_levelup_top=0x7f0b0062;
        public static final int iv_listview_jianghu=0x7f0b0063;
        public static final int iv_listview_jiangli=0x7f0b0064;
        public static final int iv_listview_miji=0x7f0b0065;
        public static final int iv_lunjian_kuang1=0x7f0b0066;
        public static final int iv_lunjian_kuang2=0x7f0b0067;
        public static final int iv_lunjian_kuang3=0x7f0b0068;
        public static final int iv_lunjian_tx1=0x7f0b0069;
        public static final int iv_lunjian_tx2=0x7f0b006a;
        public static final int iv_lunjian_tx3=0x7f0b006b;
        public static final int iv_miji_item_smallimg=0x7f0b006c;
        public static final int iv_mingge_yinliang=0x7f0b006d;
        public static final int iv_qiandao_iv1=0x7f0b0079;
        public static final int iv_qiandao_iv2=0x7f0b007e;
        public static final int iv_qiandao_iv3=0x7f0b0085;
        public static final int iv_qiandao_kuan1=0x7f0b00d4;
        public static final int iv_qiandao_kuan2=0x7f0b00d8;
        public static final int iv_qiandao_kuan3=0x7f0b00dc;
        public static final int iv_shi_yuanbao=0x7f0b00e4;
        public static final int iv_trlistview_finalkill=0x7f0b00f1;
        public static final int iv_type_zb=0x7f0b00f2;
        public static final int iv_wan_yuanbao=0x7f0b00f6;
        public static final int iv_wugong_canwu=0x7f0b00f9;
        public static final int iv_wugong_canwu_kuang=0x7f0b010d;
        public static final int iv_wugong_canwu_qiang=0x7f0b0111;
        public static final int iv_wugongcanwu_result=0x7f0b0121;
        public static final int iv_wugongcanwu_result_issuccess=0x7f0b0124;
        public static final int iv_wugongcanwu_result_kuang=0x7f0b0127;
        public static final int iv_wugongcanwu_resutl_afterqiang=0x7f0b012a;
        public static final int iv_wugongcanwu_resutl_beforeqiang=0x7f0b0133;
        public static final int iv_wugongcanwu_resutl_qiang=0x7f0b0136;
        public static final int iv_xianshou_left=0x7f0b013c;
        public static final int iv_xianshou_right=0x7f0b015b;
        public static final int iv_xuezhan_finish_star1=0x7f0b0178;
        public static final int iv_xuezhan_finish_star2=0x7f0b017d;
        public static final int iv_xuezhan_finish_star3=0x7f0b018a;
        public static final int iv_xuezhan_finish_victor=0x7f0b018d;
        public static final int iv_xx2=0x7f0b018e;
        public static final int iv_xx3=0x7f0b0193;
        public static final int iv_xx4=0x7f0b0198;
        public static final int iv_yaoyuan_1=0x7f0b019d;
        public static final int iv_yaoyuan_2=0x7f0b01a1;
        public static final int iv_yaoyuan_3=0x7f0b01a4;
        public static final int iv_yaoyuan_4=0x7f0b01a6;
        public static final int iv_yaoyuan_5=0x7f0b01b5;
        public static final int iv_yaoyuan_6=0x7f0b01b6;
        public static final int iv_yaoyuan_7=0x7f0b01b9;
        public static final int iv_yaoyuan_shouhuo_1=0x7f0b01bc;
        public static final int iv_yaoyuan_shouhuo_2=0x7f0b01be;
        public static final int iv_yaoyuan_shouhuo_3=0x7f0b01c3;
        public static final int iv_yaoyuan_shouhuo_4=0x7f0b01c4;
        public static final int iv_yaoyuan_shouhuo_5=0x7f0b01c5;
        public static final int iv_yaoyuan_shouhuo_6=0x7f0b01c7;
        public static final int iv_yaoyuan_shouhuo_7=0x7f0b01cb;
        public static final int iv_yaoyuan_shu_1=0x7f0b01cc;
        public static final int iv_yaoyuan_shu_2=0x7f0b01cd;
        public static final int iv_yaoyuan_shu_3=0x7f0b01d1;
        public static final int iv_yaoyuan_shu_4=0x7f0b01d6;
        public static final int iv_yaoyuan_shu_5=0x7f0b01d7;
        public static final int iv_yaoyuan_shu_6=0x7f0b01d8;
        public static final int iv_yaoyuan_shu_7=0x7f0b01d9;
        public static final int iv_zhidian_img=0x7f0b01db;
        public static final int iv_zhidian_img_kuang=0x7f0b01dc;
        public static final int iv_zhidiandialog_img=0x7f0b01dd;
        public static final int iv_zhidiandialog_img_kuang=0x7f0b01de;
        public static final int jiahao_tv=0x7f0b01df;
        public static final int jianjiecontent_tv=0x7f0b01e2;
        public static final int jiazai_tv=0x7f0b01e3;
        public static final int jinxin_peiyang_show=0x7f0b01e4;
        public static final int jinxin_ten_show=0x7f0b01e5;
        public static final int jishi_czbtn=0x7f0b01e6;
        public static final int jishi_stbtn1=0x7f0b01e7;
        public static final int jishi_stbtn2=0x7f0b01e8;
        public static final int jishi_stbtn3=0x7f0b01e9;
        public static final int jixu_config=0x7f0b01ea;
        public static final int jl_result_close=0x7f0b01eb;
        public static final int jl_result_img_kuang=0x7f0b01ec;
        public static final int jl_result_imgbtn=0x7f0b01f0;
        public static final int jl_result_jieshu_tv=0x7f0b01fb;
        public static final int jl_result_name=0x7f0b01fe;
        public static final int jl_result_sure_btn=0x7f0b01ff;
        public static final int jl_xiaoguo_tv=0x7f0b0200;
        public static final int juqing_gen_img=0x7f0b020d;
        public static final int juqing_gen_img1=0x7f0b0211;
        public static final int juqing_gen_img1_k=0x7f0b0216;
        public static final int juqing_gen_img_k=0x7f0b021a;
        public static final int juqing_gen_name=0x7f0b0223;
        public static final int juqing_gen_name1=0x7f0b0231;
        public static final int juqing_text=0x7f0b0236;
        public static final int juqing_text1=0x7f0b023b;
        public static final int kismet_layout=0x7f0b023c;
        public static final int kuang=0x7f0b023d;
        public static final int kuang_light_iv=0x7f0b0241;
        public static final int kuang_llayout=0x7f0b0242;
        public static final int layout_zhidian2_1=0x7f0b0246;
        public static final int layout_zhidian2_2=0x7f0b0247;
        public static final int level=0x7f0b0248;
        public static final int liaotian_ca_btn=0x7f0b024b;
        public static final int liaotian_sc=0x7f0b0250;
        public static final int libao_content_tv=0x7f0b0251;
        public static final int libao_gm_btn=0x7f0b0252;
        public static final int libao_img=0x7f0b0254;
        public static final int libao_imgbtn=0x7f0b0255;
        public static final int libao_item_fl=0x7f0b0256;
        public static final int libao_kuang=0x7f0b0258;
        public static final int libao_name=0x7f0b0259;
        public static final int libao_num=0x7f0b025a;
        public static final int libao_tejia_money_tv=0x7f0b025c;
        public static final int libao_title_tv=0x7f0b025d;
        public static final int libao_yuan_money_tv=0x7f0b025e;
        public static final int lieming_once_img=0x7f0b0260;
        public static final int lieming_ten_img=0x7f0b0261;
        public static final int lieming_top_img=0x7f0b0262;
        public static final int lieming_type_rg=0x7f0b0264;
        public static final int linagjiang_close=0x7f0b0265;
        public static final int lingjiang_duihuan=0x7f0b0266;
        public static final int lingjiang_gongxi=0x7f0b0268;
        public static final int lingjiang_have=0x7f0b0269;
        public static final int lingjiang_img_icon=0x7f0b026a;
        public static final int lingjiang_person_kuang_bg=0x7f0b026d;
        public static final int lingjiang_refrseh=0x7f0b027d;
        public static final int lingjiang_show1=0x7f0b0286;
        public static final int lingjiang_show2=0x7f0b0287;
        public static final int lingjiang_show3=0x7f0b0289;
        public static final int lj_daojishi=0x7f0b028c;
        public static final int ll_dialog_tongren_other=0x7f0b02af;
        public static final int ll_dialog_tongren_zhidian=0x7f0b02b7;
        public static final int ll_fighting1=0x7f0b02bc;
        public static final int ll_fighting2=0x7f0b02bd;
        public static final int ll_fuben5_1=0x7f0b02d4;
        public static final int ll_fuben5_2=0x7f0b02f4;
        public static final int ll_fuben5_3=0x7f0b0301;
        public static final int ll_fuben5_4=0x7f0b0302;
        public static final int ll_jianghu_bar=0x7f0b0306;
        public static final int ll_jianghuchild_saodang=0x7f0b0313;
        public static final int ll_jinxin_peiyang=0x7f0b031b;
        public static final int ll_jinxin_peiyang_ten=0x7f0b031c;
        public static final int ll_levelup_dizicount=0x7f0b0320;
        public static final int ll_levelup_level=0x7f0b0322;
        public static final int ll_levelup_yinliang=0x7f0b0324;
        public static final int ll_levelup_yuanbao=0x7f0b0327;
        public static final int ll_listview_enyuan=0x7f0b033d;
        public static final int ll_listview_jianghu_child=0x7f0b033e;
        public static final int ll_mrhd=0x7f0b033f;
        public static final int ll_sdlv_get=0x7f0b0340;
        public static final int ll_tongren1_canzhan=0x7f0b034e;
        public static final int ll_tongren1_daojishi=0x7f0b0369;
        public static final int ll_tongren2_mid=0x7f0b0371;
        public static final int ll_wugong_canwu_needinfo=0x7f0b038a;
        public static final int ll_xuezhan_finish_mid=0x7f0b039d;
        public static final int ll_xuezhan_finish_success1=0x7f0b039f;
        public static final int ll_xuezhan_finish_success2=0x7f0b03a1;
        public static final int ll_xuezhan_finish_titleinfo=0x7f0b03a2;
        public static final int ll_yingcaishen_need=0x7f0b03a4;
        public static final int lunjian_item_btn=0x7f0b03b7;
        public static final int lunjian_item_ll=0x7f0b03b8;
        public static final int lunjian_item_middle_ll1=0x7f0b03bf;
        public static final int lunjian_item_middle_ll2=0x7f0b03d1;
        public static final int lv_addfriend=0x7f0b03e1;
        public static final int lv_baoguo=0x7f0b03fa;
        public static final int lv_cdk_goods=0x7f0b0427;
        public static final int lv_chuangong_select=0x7f0b0437;
        public static final int lv_chuangshu=0x7f0b0438;
        public static final int lv_dan_select=0x7f0b043d;
        public static final int lv_daoju=0x7f0b0441;
        public static final int lv_dialog_jiangli=0x7f0b044b;
        public static final int lv_dizi_show=0x7f0b0450;
        public static final int lv_duocanzhang=0x7f0b0457;
        public static final int lv_enyuan=0x7f0b0460;
        public static final int lv_gonggao_info=0x7f0b0461;
        public static final int lv_hunpo_show=0x7f0b046c;
        public static final int lv_jianghu=0x7f0b0472;
        public static final int lv_libao=0x7f0b0473;
        public static final int lv_lingjiang=0x7f0b0477;
        public static final int lv_lunjian=0x7f0b0478;
        public static final int lv_meirihuodong_show=0x7f0b0494;
        public static final int lv_miji_show=0x7f0b04a9;
        public static final int lv_qiandao_info=0x7f0b04ad;
        public static final int lv_saodang=0x7f0b04b2;
        public static final int lv_shouye_zb=0x7f0b04ba;
        public static final int lv_trdialog=0x7f0b04c2;
        public static final int lv_xz_paihang=0x7f0b04c3;
        public static final int meipai_relativeLayout=0x7f0b04c4;
        public static final int menpai_info_alltili_huifu1=0x7f0b04c5;
        public static final int menpai_info_allyuanqi_huifu1=0x7f0b04c7;
        public static final int menpai_info_config=0x7f0b04c8;
        public static final int menpai_info_denji=0x7f0b04c9;
        public static final int menpai_info_menpainame=0x7f0b04cb;
        public static final int menpai_info_tili=0x7f0b04cc;
        public static final int menpai_info_tili_huifu1=0x7f0b04cd;
        public static final int menpai_info_updizi=0x7f0b04e6;
        public static final int menpai_info_weiwang=0x7f0b04e9;
        public static final int menpai_info_yingliang=0x7f0b04ea;
        public static final int menpai_info_yuanbao=0x7f0b0501;
        public static final int menpai_info_yuanqi=0x7f0b0502;
        public static final int menpai_info_yuanqi_huifu1=0x7f0b0503;
        public static final int menpai_jinyuanbao_tv=0x7f0b0504;
        public static final int menpai_jinyuanbaoshu_tv=0x7f0b0505;
        public static final int menpai_tv_tili=0x7f0b0507;
        public static final int menpai_yinyuanbao_tv=0x7f0b0508;
        public static final int menpai_yinyuanbaoshu_tv=0x7f0b0509;
        public static final int menpaiming_tv=0x7f0b050a;
        public static final int menpiinfo_close=0x7f0b050b;
        public static final int miji_level=0x7f0b050d;
        public static final int miji_poli=0x7f0b050e;
        public static final int miji_shuoming=0x7f0b050f;
        public static final int miji_xue=0x7f0b0510;
        public static final int minggeList_text=0x7f0b0511;
        public static final int mingge_bar=0x7f0b051a;
        public static final int mingge_bar_tv=0x7f0b051b;
        public static final int mingge_change_btn=0x7f0b051c;
        public static final int mingge_checked=0x7f0b051f;
        public static final int mingge_close=0x7f0b0527;
        public static final int mingge_close2=0x7f0b0532;
        public static final int mingge_current_tv=0x7f0b0533;
        public static final int mingge_gridview=0x7f0b0534;
        public static final int mingge_img=0x7f0b0535;
        public static final int mingge_img_bg=0x7f0b0536;
        public static final int mingge_info=0x7f0b0537;
        public static final int mingge_info_tv=0x7f0b0538;
        public static final int mingge_item_layout=0x7f0b0539;
        public static final int mingge_jia=0x7f0b053a;
        public static final int mingge_jia_tv=0x7f0b053b;
        public static final int mingge_level_tv=0x7f0b053c;
        public static final int mingge_lieming_btn=0x7f0b053d;
        public static final int mingge_listview=0x7f0b053e;
        public static final int mingge_menpaiinfo_layout=0x7f0b053f;
        public static final int mingge_name_tv=0x7f0b0540;
        public static final int mingge_next_tv=0x7f0b0541;
        public static final int mingge_top_rg=0x7f0b0544;
        public static final int mingge_type_img=0x7f0b0547;
        public static final int mingge_update=0x7f0b0548;
        public static final int mingge_update_fangqi=0x7f0b0549;
        public static final int mingge_update_tuichu=0x7f0b054a;
        public static final int mingge_yinliang=0x7f0b0550;
        public static final int mingge_zhuangbei=0x7f0b0551;
        public static final int name=0x7f0b0552;
        public static final int nei_dizi_btn2=0x7f0b0553;
        public static final int nei_dizi_btn_kuang=0x7f0b0557;
        public static final int nei_hunpo_btn2=0x7f0b055a;
        public static final int nei_hunpo_btn_kuang=0x7f0b055f;
        public static final int nei_tv=0x7f0b0566;
        public static final int newzhiyin_iv_dianjijixu=0x7f0b0575;
        public static final int newzhiyin_tv=0x7f0b0592;
        public static final int noticeview=0x7f0b0593;
    }
    public static final class integer {
        public static final int piechartView_amountLabelTextSize=0x7f0c0001;
        public static final int piechartView_categoryOfSectorLabelDrawInY=0x7f0c0007;
        public static final int piechartView_categoryOfSectorLabelTextSize=0x7f0c0002;
        public static final int piechartView_displayOfSectorDrawInY=0x7f0c0008;
        public static final int piechartView_displayOfSectorLabelTextSize=0x7f0c0003;
        public static final int piechartView_indicationCenterInX=0x7f0c0009;
        public static final int piechartView_indicationCenterInY=0x7f0c000a;
        public static final int piechartView_indicationCircleRadius=0x7f0c000b;
        public static final int piechartView_pieCircleMarginTop=0x7f0c0005;
        public static final int piechartView_pieCircleRadius=0x7f0c0004;
        public static final int piechartView_totalLabelDrawInY=0x7f0c0006;
        public static final int piechartView_totalLableTextSize=0x7f0c0000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int acticity_addfriend=0x7f030001;
        public static final int acticity_baoguo=0x7f030002;
        public static final int acticity_canbaii=0x7f030003;
        public static final int acticity_choosedizi=0x7f030004;
        public static final int acticity_chooseserver=0x7f030005;
        public static final int acticity_chuangong=0x7f030006;
        public static final int acticity_chuangong_final=0x7f030007;
        public static final int acticity_chuangong_result=0x7f030008;
        public static final int acticity_chuangshu=0x7f030009;
        public static final int acticity_dizi=0x7f03000a;
        public static final int acticity_duocanzhang=0x7f03000b;
        public static final int acticity_enyuan=0x7f03000c;
        public static final int acticity_fighting=0x7f03000d;
        public static final int acticity_fighting1=0x7f03000e;
        public static final int acticity_fighting3=0x7f03000f;
        public static final int acticity_fighting_finished=0x7f030010;
        public static final int acticity_fuben_fifth=0x7f030011;
        public static final int acticity_fuben_first=0x7f030012;
        public static final int acticity_fuben_fourth=0x7f030013;
        public static final int acticity_fuben_second=0x7f030014;
        public static final int acticity_fuben_third=0x7f030015;
        public static final int acticity_help=0x7f030016;
        public static final int acticity_hunpo=0x7f030017;
        public static final int acticity_jianghu=0x7f030018;
        public static final int acticity_jineng=0x7f030019;
        public static final int acticity_jishi=0x7f03001a;
        public static final int acticity_koujue=0x7f03001b;
        public static final int acticity_levelaward=0x7f03001c;
        public static final int acticity_levelup=0x7f03001d;
        public static final int acticity_liaotian=0x7f03001e;
        public static final int acticity_lilian=0x7f03001f;
        public static final int acticity_login=0x7f030020;
        public static final int acticity_lunjian=0x7f030021;
        public static final int acticity_meirihuodong=0x7f030022;
        public static final int acticity_miji=0x7f030023;
        public static final int acticity_mingge=0x7f030024;
        public static final int acticity_mingge_update=0x7f030025;
        public static final int acticity_peiyang1=0x7f030026;
        public static final int acticity_qiyu=0x7f030027;
        public static final int acticity_recovertili=0x7f030028;
        public static final int acticity_shezhi=0x7f030029;
        public static final int acticity_tongren_first=0x7f03002a;
        public static final int acticity_tongren_fourth=0x7f03002b;
        public static final int acticity_wendao_first=0x7f03002c;
        public static final int acticity_wendao_fourth=0x7f03002d;
        public static final int acticity_wulinpu=0x7f03002e;
        public static final int acticity_xuezhan_finished=0x7f03002f;
        public static final int acticity_yaoyuan=0x7f030030;
        public static final int acticity_yingcaishen=0x7f030031;
        public static final int acticity_zhenrong=0x7f030032;
        public static final int acticity_zhidian=0x7f030033;
        public static final int acticity_zhuangbei=0x7f030034;
        public static final int acticity_zhuangbeijinglian=0x7f030035;
        public static final int acticity_zhuangbeiqianghua=0x7f030036;
        public static final int acticity_zhuangbeiqianghua1=0x7f030037;
        public static final int activity_chongzhi=0x7f030038;
        public static final int activity_chuangong_select_page=0x7f030039;
        public static final int activity_main=0x7f03003a;
        public static final int activity_peiyang2=0x7f03003b;
        public static final int activity_shou_tu1=0x7f03003c;
        public static final int activity_shouye=0x7f03003d;
        public static final int activity_start=0x7f03003e;
        public static final int activity_wugong_canwu=0x7f03003f;
        public static final int activity_wugongcanwu_result=0x7f030040;
        public static final int another=0x7f030041;
        public static final int back=0x7f030042;
        public static final int bangding_dialog=0x7f030043;
        public static final int baoguo_info_popwindow=0x7f030044;
        public static final int baoguo_libao_item=0x7f030045;
        public static final int baoguo_libao_open_popwindow=0x7f030046;
        public static final int baoguo_open_popwindow=0x7f030047;
        public static final int buy_daoju_suc_dialog=0x7f030048;
        public static final int buzhen_listview_item=0x7f030049;
        public static final int buzhen_popwindow=0x7f03004a;
        public static final int canzhang_gridview=0x7f03004b;
        public static final int canzhang_gridview_item=0x7f03004c;
        public static final int canzhang_pop_gridview=0x7f03004d;
        public static final int canzhang_popwindow=0x7f03004e;
        public static final int canzhang_sell_popwindow=0x7f03004f;
        public static final int cdk_dialog=0x7f030050;
        public static final int cdk_goods_dialog=0x7f030051;
        public static final int cdk_input_dialog=0x7f030052;
        public static final int changepw_dialog=0x7f030053;
        public static final int charge_czk_dialog=0x7f030054;
        public static final int charge_more_info=0x7f030055;
        public static final int charge_zhifubao_dialog=0x7f030056;
        public static final int chenghao2_popwindow=0x7f030057;
        public static final int chenghao_all_popwindow=0x7f030058;
        public static final int chenghao_item_popwindow=0x7f030059;
        public static final int chongzhi_fanli_item=0x7f03005a;
        public static final int chongzhi_first_popwindow=0x7f03005b;
        public static final int chongzhi_popwindow=0x7f03005c;
        public static final int chongzhi_shouchong_item=0x7f03005d;
        public static final int chongzhi_vip_power=0x7f03005e;
        public static final int chongzhi_vip_power_item=0x7f03005f;
        public static final int dan_select_dialog=0x7f030060;
        public static final int daoju_buy_popwindow=0x7f030061;
        public static final int daoju_buy_popwindow_new=0x7f030062;
        public static final int dcn_layout_progress=0x7f030063;
        public static final int dialog=0x7f030064;
        public static final int dialog_chenghao=0x7f030065;
        public static final int dialog_chongzhifs=0x7f030066;
        public static final int dialog_chuangong_tishi=0x7f030067;
        public static final int dialog_clearfightcount=0x7f030068;
        public static final int dialog_custom=0x7f030069;
        public static final int dialog_faildcanzhang=0x7f03006a;
        public static final int dialog_finddianbo=0x7f03006b;
        public static final int dialog_getcanzhang=0x7f03006c;
        public static final int dialog_goodfriend=0x7f03006d;
        public static final int dialog_levelup=0x7f03006e;
        public static final int dialog_message=0x7f03006f;
        public static final int dialog_move=0x7f030070;
        public static final int dialog_nofightcount=0x7f030071;
        public static final int dialog_noticelevel=0x7f030072;
        public static final int dialog_novitoryuanqi=0x7f030073;
        public static final int dialog_progress=0x7f030074;
        public static final int dialog_saodang=0x7f030075;
        public static final int dialog_share=0x7f030076;
        public static final int dialog_shareshow=0x7f030077;
        public static final int dialog_suggest=0x7f030078;
        public static final int dialog_tongren_diaoluo=0x7f030079;
        public static final int dialog_tongrenpaihang=0x7f03007a;
        public static final int dialog_xuezhan_finish=0x7f03007b;
        public static final int dialog_xuezhan_jiangli=0x7f03007c;
        public static final int dialog_xuezhanpaihang=0x7f03007d;
        public static final int dialog_yindao_tishi=0x7f03007e;
        public static final int dialog_zhidian=0x7f03007f;
        public static final int dialog_zhiyin=0x7f030080;
        public static final int dialog_zhiyin1=0x7f030081;
        public static final int dialog_zhiyin2=0x7f030082;
        public static final int duocanzhang_list_item=0x7f030083;
        public static final int egame_fee_one_confirm_layout=0x7f030084;
        public static final int egameonlinefee=0x7f030085;
        public static final int egameonlinepaylist=0x7f030086;
        public static final int fight_person=0x7f030087;
        public static final int fighter_layout=0x7f030088;
        public static final int fighting3_team1=0x7f030089;
        public static final int fighting_final_item=0x7f03008a;
        public static final int fighting_item=0x7f03008b;
        public static final int gallery_choosedizi_item=0x7f03008c;
        public static final int game_loading=0x7f03008d;
        public static final int get_peiyangdan_popwindow=0x7f03008e;
        public static final int gonggao_dialog2=0x7f03008f;
        public static final int goods_info_popwindow=0x7f030090;
        public static final int gridview_fight_finish=0x7f030091;
        public static final int gridview_koujue_person=0x7f030092;
        public static final int gridview_wulinpu_item=0x7f030093;
        public static final int gridview_xuezhan_finish=0x7f030094;
        public static final int gridview_zhidian=0x7f030095;
        public static final int griview_chooseserver=0x7f030096;
        public static final int hunpo_tupo=0x7f030097;
        public static final int item_bar_jianghu=0x7f030098;
        public static final int jianghu_juqing_replay=0x7f030099;
        public static final int jianghu_juqing_replay_a=0x7f03009a;
        public static final int jianghu_juqing_replay_a1=0x7f03009b;
        public static final int jianghu_juqing_replay_b=0x7f03009c;
        public static final int jianghu_juqing_replay_b1=0x7f03009d;
        public static final int jinglian_result_popwindow=0x7f03009e;
        public static final int jingyantiao=0x7f03009f;
        public static final int jingyantiao1=0x7f0300a0;
        public static final int jishi_daoju=0x7f0300a1;
        public static final int jishi_daoju_item=0x7f0300a2;
        public static final int jishi_libao=0x7f0300a3;
        public static final int jishi_libao_item=0x7f0300a4;
        public static final int jishi_shoutu=0x7f0300a5;
        public static final int jishistlv=0x7f0300a6;
        public static final int jishistlv1=0x7f0300a7;
        public static final int kuang_person=0x7f0300a8;
        public static final int kuang_person_new=0x7f0300a9;
        public static final int liaotian_dialog=0x7f0300aa;
        public static final int listview_baoguo=0x7f0300ab;
        public static final int listview_cdk_item=0x7f0300ac;
        public static final int listview_chuangong_dizi=0x7f0300ad;
        public static final int listview_chuangshu=0x7f0300ae;
        public static final int listview_dan_select=0x7f0300af;
        public static final int listview_dizi=0x7f0300b0;
        public static final int listview_enyuan=0x7f0300b1;
        public static final int listview_gonggao=0x7f0300b2;
        public static final int listview_help=0x7f0300b3;
        public static final int listview_hunpo=0x7f0300b4;
        public static final int listview_jianghu=0x7f0300b5;
        public static final int listview_jianghu_child=0x7f0300b6;
        public static final int listview_jianghu_foot=0x7f0300b7;
        public static final int listview_jianghu_header=0x7f0300b8;
        public static final int listview_jiangli=0x7f0300b9;
        public static final int listview_lingjiang_item=0x7f0300ba;
        public static final int listview_meirihuodong=0x7f0300bb;
        public static final int listview_miji=0x7f0300bc;
        public static final int listview_qiandao=0x7f0300bd;
        public static final int listview_saodang=0x7f0300be;
        public static final int listview_shezhi=0x7f0300bf;
        public static final int listview_trpaihang=0x7f0300c0;
        public static final int listview_xzpaihang=0x7f0300c1;
        public static final int listview_zhuangbei=0x7f0300c2;
        public static final int login_dialog_stub=0x7f0300c3;
        public static final int login_item_popwindow=0x7f0300c4;
        public static final int login_popwindow=0x7f0300c5;
        public static final int login_register=0x7f0300c6;
        public static final int login_uc=0x7f0300c7;
        public static final int lunjian_lingjiang=0x7f0300c8;
        public static final int lunjian_lunjian=0x7f0300c9;
        public static final int lunjian_lunjian_item=0x7f0300ca;
        public static final int lv_footview=0x7f0300cb;
        public static final int main_public_notice_title=0x7f0300cc;
        public static final int menpai_all_info_dialog=0x7f0300cd;
        public static final int menpai_info_dialog=0x7f0300ce;
        public static final int menpai_xinxiinfo=0x7f0300cf;
        public static final int miaobianview=0x7f0300d0;
        public static final int mingge_gridview_item=0x7f0300d1;
        public static final int mingge_info_popwindow=0x7f0300d2;
        public static final int mingge_lieming_layout=0x7f0300d3;
        public static final int mingge_list_item=0x7f0300d4;
        public static final int mingge_list_layout=0x7f0300d5;
        public static final int mop_layout_progress=0x7f0300d6;
        public static final int mytoast=0x7f0300d7;
        public static final int notification_message_pic=0x7f0300d8;
        public static final int onekeyqh_right=0x7f0300d9;
        public static final int popwindow_search=0x7f0300da;
        public static final int popwindow_yingcaishen_getyb=0x7f0300db;
        public static final int prcocessdialognew=0x7f0300dc;
        public static final int progress_dialog=0x7f0300dd;
        public static final int public_list_item=0x7f0300de;
        public static final int qh_right=0x7f0300df;
        public static final int qh_right_item=0x7f0300e0;
        public static final int qiandao_dialog=0x7f0300e1;
        public static final int radio_yemian=0x7f0300e2;
        public static final int register_dialog_stub=0x7f0300e3;
        public static final int renwuxx_popwindow=0x7f0300e4;
        public static final int shouye_dizi_img_k=0x7f0300e5;
        public static final int shouye_person_img=0x7f0300e6;
        public static final int shuaixuan_popwindow=0x7f0300e7;
        public static final int silver_fail_or_success=0x7f0300e8;
        public static final int silver_view=0x7f0300e9;
        public static final int softupdate_progress=0x7f0300ea;
        public static final int splashscreen_uc=0x7f0300eb;
        public static final int star_4=0x7f0300ec;
        public static final int star_item=0x7f0300ed;
        public static final int star_shuzhi_4=0x7f0300ee;
        public static final int star_v_4=0x7f0300ef;
        public static final int tabhost=0x7f0300f0;
        public static final int tabview=0x7f0300f1;
        public static final int tabview1=0x7f0300f2;
        public static final int tabview2=0x7f0300f3;
        public static final int tabview3=0x7f0300f4;
        public static final int tabview4=0x7f0300f5;
        public static final int textview_tittle=0x7f0300f6;
        public static final int title_bar=0x7f0300f7;
        public static final int tittle_guanggao=0x7f0300f8;
        public static final int tittle_guanggao1=0x7f0300f9;
        public static final int tittle_menpai=0x7f0300fa;
        public static final int toast=0x7f0300fb;
        public static final int top_scrollview=0x7f0300fc;
        public static final int window_layout=0x7f0300fd;
        public static final int xgfn_bottom=0x7f0300fe;
        public static final int yuan_bottom=0x7f0300ff;
        public static final int zb_muban_part1=0x7f030100;
        public static final int zb_muban_part2=0x7f030101;
        public static final int zb_muban_part3=0x7f030102;
        public static final int zbjl_gv_item=0x7f030103;
        public static final int zfb_gv_item=0x7f030104;
        public static final int zhangbeiinfo_popwindow=0x7f030105;
        public static final int zhangbeiinfo_popwindow_new=0x7f030106;
        public static final int zhengrong_person_img=0x7f030107;
        public static final int zhengrong_person_info=0x7f030108;
        public static final int zhengrong_person_info2=0x7f030109;
        public static final int zhengrong_person_lillian_img=0x7f03010a;
        public static final int zhengrong_shangzhen_img=0x7f03010b;
        public static final int zhenrong_all=0x7f03010c;
        public static final int zhenrong_all_item=0x7f03010d;
        public static final int zhenrong_dialog=0x7f03010e;
        public static final int zhenrong_dialog_bottom=0x7f03010f;
        public static final int zhenrong_image_kuang=0x7f030110;
        public static final int zhenrong_item=0x7f030111;
        public static final int zhenrong_shenjia_foot=0x7f030112;
        public static final int zhifubaocharge_dialog=0x7f030113;
    }
    public static final class menu {
		public static final int activity_main=0x7f0d0000;
    }
    public static final class raw {
		public static final int button_sound=0x7f050000;
		public static final int kapugong1=0x7f050001;
		public static final int kapugong2=0x7f050002;
		public static final int module=0x7f050003;
		public static final int opening_sound=0x7f050004;
		public static final int qh=0x7f050005;
		public static final int s_dantigongji=0x7f050006;
		public static final int s_daochuqiao=0x7f050007;
		public static final int s_putonggongji=0x7f050008;
		public static final int s_quntigongji=0x7f050009;
		public static final int s_shandian=0x7f05000a;
		public static final int s_yinrudonghua=0x7f05000b;
		public static final int s_zhandou=0x7f05000c;
		public static final int s_zhuxuanlv=0x7f05000d;
		public static final int shenmiezhan=0x7f05000e;
		public static final int stone=0x7f05000f;
		public static final int sui_sqlite=0x7f050010;
		public static final int sui_sqlite7=0x7f050011;
		public static final int text=0x7f050012;
		public static final int wange=0x7f050013;
    }
    public static final class string {
		public static final int Cancel=0x7f080006;
		public static final int Ensure=0x7f080005;
		public static final int Ensure2=0x7f08034f;
		public static final int access_token=0x7f0803c5;
		public static final int action_settings=0x7f080376;
		public static final int add_dizi_failed=0x7f08039a;
		public static final int addfriend_notcie=0x7f080366;
		public static final int agree_yes=0x7f080160;
		public static final int aipay_about=0x7f080096;
		public static final int aipay_account=0x7f080088;
		public static final int aipay_aibei_need_pay=0x7f080081;
		public static final int aipay_app_name=0x7f080070;
		public static final int aipay_balance_tip=0x7f080082;
		public static final int aipay_balance_yuan=0x7f08005e;
		public static final int aipay_card_invalid=0x7f080064;
		public static final int aipay_card_no=0x7f08004d;
		public static final int aipay_card_not_empty=0x7f080062;
		public static final int aipay_card_value_hint=0x7f08007d;
		public static final int aipay_cardno_hint=0x7f08007b;
		public static final int aipay_cardpass_hint=0x7f08007c;
		public static final int aipay_cardpay_charge_tips=0x7f08008c;
		public static final int aipay_cardpay_chargefee_tips=0x7f08008d;
		public static final int aipay_cardpay_payfee_chargefee_tips=0x7f08008b;
		public static final int aipay_cardpay_payfee_tips=0x7f08008a;
		public static final int aipay_cardpay_tips=0x7f080089;
		public static final int aipay_casrdno_pwd_invalid=0x7f080066;
		public static final int aipay_charge=0x7f080083;
		public static final int aipay_charge_submit=0x7f08003e;
		public static final int aipay_chargefeee_tips=0x7f08008e;
		public static final int aipay_checking_conf=0x7f08003b;
		public static final int aipay_cjwt=0x7f0800a5;
		public static final int aipay_comfirm_submit=0x7f08003d;
		public static final int aipay_convert=0x7f080091;
		public static final int aipay_copyright=0x7f080095;
		public static final int aipay_cryption=0x7f080093;
		public static final int aipay_czzx=0x7f080055;
		public static final int aipay_dhhmsryw=0x7f0800ae;
		public static final int aipay_error_exit=0x7f08003f;
		public static final int aipay_exchange=0x7f080092;
		public static final int aipay_exit=0x7f08006e;
		public static final int aipay_game_card_store_tips=0x7f080054;
		public static final int aipay_gamecard_value_strict=0x7f08006a;
		public static final int aipay_ggzh=0x7f0800a8;
		public static final int aipay_go_stote=0x7f08007a;
		public static final int aipay_goods_name=0x7f080071;
		public static final int aipay_help_phone=0x7f080072;
		public static final int aipay_help_phone_no=0x7f080075;
		public static final int aipay_jifei=0x7f080097;
		public static final int aipay_kfdh=0x7f0800a9;
		public static final int aipay_kfqq=0x7f0800aa;
		public static final int aipay_khgsbd=0x7f0800a1;
		public static final int aipay_lxwm=0x7f0800a6;
		public static final int aipay_mm=0x7f08009e;
		public static final int aipay_mmcw=0x7f0800a2;
		public static final int aipay_more_pay_type=0x7f08004f;
		public static final int aipay_mzsryw=0x7f0800ac;
		public static final int aipay_no_card_pay_tip1=0x7f080049;
		public static final int aipay_no_card_pay_tip2=0x7f08004a;
		public static final int aipay_not_enough=0x7f08003a;
		public static final int aipay_notice=0x7f080074;
		public static final int aipay_number=0x7f0800a7;
		public static final int aipay_op_dianxin=0x7f080059;
		public static final int aipay_op_liantong=0x7f080058;
		public static final int aipay_op_yidong=0x7f080057;
		public static final int aipay_operator=0x7f08004b;
		public static final int aipay_operator_value=0x7f08004c;
		public static final int aipay_password=0x7f08004e;
		public static final int aipay_pay=0x7f080090;
		public static final int aipay_pay_discount=0x7f08005f;
		public static final int aipay_pay_fail=0x7f080039;
		public static final int aipay_pay_value_error=0x7f080060;
		public static final int aipay_predict_add=0x7f080041;
		public static final int aipay_predict_value=0x7f080040;
		public static final int aipay_price=0x7f080035;
		public static final int aipay_pwd_invalid=0x7f080065;
		public static final int aipay_pwd_not_empty=0x7f080063;
		public static final int aipay_qsrczje=0x7f08009b;
		public static final int aipay_qsrdxyzm=0x7f0800b0;
		public static final int aipay_qsrswyxsz=0x7f0800ab;
		public static final int aipay_qtje=0x7f08009a;
		public static final int aipay_qxzczje=0x7f080099;
		public static final int aipay_register_for_acconut=0x7f080085;
		public static final int aipay_register_for_balance=0x7f080084;
		public static final int aipay_register_tips=0x7f080086;
		public static final int aipay_register_tips0=0x7f080087;
		public static final int aipay_select_other=0x7f08003c;
		public static final int aipay_select_paytype=0x7f080073;
		public static final int aipay_select_value=0x7f080045;
		public static final int aipay_shop_name=0x7f08006f;
		public static final int aipay_signal_yuan=0x7f080034;
		public static final int aipay_sms_tip=0x7f080048;
		public static final int aipay_sms_value=0x7f080046;
		public static final int aipay_sms_vbi=0x7f080047;
		public static final int aipay_subimt_pay=0x7f08006d;
		public static final int aipay_subimt_sure=0x7f08006c;
		public static final int aipay_submit_cancle=0x7f08006b;
		public static final int aipay_time_out=0x7f080044;
		public static final int aipay_tip=0x7f080076;
		public static final int aipay_total_charges=0x7f080043;
		public static final int aipay_total_price=0x7f080042;
		public static final int aipay_ty=0x7f0800af;
		public static final int aipay_tyfwxy=0x7f0800a0;
		public static final int aipay_unit=0x7f08008f;
		public static final int aipay_v_about=0x7f080051;
		public static final int aipay_v_balance=0x7f080036;
		public static final int aipay_v_balance_laking=0x7f080077;
		public static final int aipay_v_balance_tip=0x7f08005d;
		public static final int aipay_v_balance_tips=0x7f080078;
		public static final int aipay_v_bfb_laking=0x7f080079;
		public static final int aipay_v_store_suc=0x7f080053;
		public static final int aipay_v_store_type=0x7f080050;
		public static final int aipay_v_tips=0x7f080052;
		public static final int aipay_valid_code=0x7f080037;
		public static final int aipay_valid_code_sent=0x7f080038;
		public static final int aipay_value_invalid=0x7f080069;
		public static final int aipay_value_not_empty=0x7f080067;
		public static final int aipay_value_not_enough=0x7f080068;
		public static final int aipay_vb_desc=0x7f080061;
		public static final int aipay_version=0x7f080094;
		public static final int aipay_xsmm=0x7f08009f;
		public static final int aipay_ye=0x7f0800a3;
		public static final int aipay_yf=0x7f0800a4;
		public static final int aipay_yhm=0x7f08009d;
		public static final int aipay_zdl=0x7f080098;
		public static final int aipay_zf=0x7f0800b1;
		public static final int aipay_zjhmcw=0x7f0800ad;
		public static final int aipay_zmhsz=0x7f08009c;
		public static final int amount=0x7f0803ca;
		public static final int anti_addiction_query=0x7f0803e5;
		public static final int anti_addiction_query_exception=0x7f0803e9;
		public static final int anti_addiction_query_result_0=0x7f0803e6;
		public static final int anti_addiction_query_result_1=0x7f0803e7;
		public static final int anti_addiction_query_result_2=0x7f0803e8;
		public static final int app_channel=0x7f0803c9;
		public static final int app_ext_1=0x7f0803d1;
		public static final int app_ext_2=0x7f0803d2;
		public static final int app_key=0x7f0803c7;
		public static final int app_name=0x7f080001;
		public static final int app_order_id=0x7f0803d3;
		public static final int app_title=0x7f080004;
		public static final int app_user_id=0x7f0803cd;
		public static final int app_user_name=0x7f0803cc;
		public static final int atleast_oneyuan=0x7f080162;
		public static final int back=0x7f0800bc;
		public static final int back_from_pay=0x7f0803e0;
		public static final int backerry=0x7f080265;
		public static final int backinfo=0x7f080398;
		public static final int bank_bind_phone=0x7f080012;
		public static final int bank_card_psw=0x7f080009;
		public static final int bank_name=0x7f08000b;
		public static final int bank_or_mobile_no_null=0x7f080008;
		public static final int baoguo_open=0x7f080187;
		public static final int baoguo_ten_use=0x7f08010b;
		public static final int baoguo_things=0x7f080111;
		public static final int baoguo_wuping_name=0x7f080110;
		public static final int baoguo_wuping_shuliang=0x7f080109;
		public static final int baoguo_wuping_shuoming=0x7f080112;
		public static final int baoguo_wuping_use=0x7f08010a;
		public static final int bbs_btn=0x7f0803ee;
		public static final int bbs_label=0x7f0803ef;
		public static final int bbs_post=0x7f0803fa;
		public static final int bind=0x7f0803c1;
		public static final int bind_phone_num=0x7f0803c0;
		public static final int bodyHint=0x7f080348;
		public static final int bug_fail=0x7f080289;
		public static final int bug_success=0x7f08028a;
		public static final int buynum=0x7f080281;
		public static final int cancelguanzhufail=0x7f080293;
		public static final int cancelguanzhusucceed=0x7f080294;
		public static final int cancle=0x7f0800d5;
		public static final int canwuwugong=0x7f08012f;
		public static final int canzhang_current_num=0x7f080166;
		public static final int canzhang_pinhe=0x7f080168;
		public static final int canzhang_sell=0x7f080167;
		public static final int canzhang_sell_or_not=0x7f08016c;
		public static final int canzhang_sell_submit=0x7f08016a;
		public static final int canzhang_sell_tishi=0x7f08016b;
		public static final int canzhang_wufong_jieshao=0x7f080169;
		public static final int canzhang_wugong=0x7f080185;
		public static final int card_end_dim=0x7f080014;
		public static final int card_end_dim_slim=0x7f080015;
		public static final int card_info=0x7f08000a;
		public static final int card_no=0x7f08000c;
		public static final int card_password=0x7f080021;
		public static final int card_type=0x7f08000d;
		public static final int cdk_gongxi=0x7f08021f;
		public static final int cdk_info=0x7f08021c;
		public static final int cdk_info_hint=0x7f08021d;
		public static final int cdk_show=0x7f08021e;
		public static final int change_dizi_failed=0x7f08017e;
		public static final int change_dizi_success=0x7f08017d;
		public static final int change_position=0x7f0800cf;
		public static final int change_wugong=0x7f0801a3;
		public static final int change_zhuangbei=0x7f0801a2;
		public static final int changedizi=0x7f080230;
		public static final int changeduihaou=0x7f08024b;
		public static final int changepw_fail=0x7f080394;
		public static final int changepw_success=0x7f080395;
		public static final int channel=0x7f0803a7;
		public static final int chaochupkcishu=0x7f0802a4;
		public static final int charge_amount=0x7f0803fd;
		public static final int charge_cardno=0x7f080402;
		public static final int charge_cardpw=0x7f080403;
		public static final int charge_carrier=0x7f0803fc;
		public static final int charge_other_money=0x7f080352;
		public static final int charge_tips1=0x7f0803fe;
		public static final int charge_tips2=0x7f0803ff;
		public static final int charge_tips3=0x7f080400;
		public static final int charge_tips3_info=0x7f080401;
		public static final int charsetHint=0x7f08034b;
		public static final int check_sign_failed=0x7f080350;
		public static final int chenghao_all=0x7f0801c2;
		public static final int chenghao_chakan=0x7f080228;
		public static final int chenghao_close=0x7f080229;
		public static final int chenghao_forever=0x7f0801c0;
		public static final int chenghao_get=0x7f0802e0;
		public static final int chenghao_info=0x7f0801c3;
		public static final int chenghao_raise_up=0x7f0802e2;
		public static final int chenghao_shi=0x7f080226;
		public static final int chenghao_shuoming=0x7f080227;
		public static final int chenghao_tiaojian=0x7f0801c1;
		public static final int chenghao_time=0x7f0801bf;
		public static final int chenghao_unget=0x7f0802df;
		public static final int chenghao_vip_level=0x7f080225;
		public static final int chongbo=0x7f080246;
		public static final int chongbo2=0x7f080247;
		public static final int chongzhi=0x7f0802fc;
		public static final int chongzhi_info=0x7f080308;
		public static final int chongzhi_info_shouci=0x7f080309;
		public static final int chongzhifangshi=0x7f0800c3;
		public static final int chongzhizhanghao=0x7f0800c2;
		public static final int choosedizi=0x7f080113;
		public static final int choosedizi_2=0x7f080114;
		public static final int choosehuoban=0x7f0802e3;
		public static final int chuang=0x7f080100;
		public static final int chuangong3=0x7f080158;
		public static final int chuangong_text=0x7f080171;
		public static final int chuangong_text2=0x7f080172;
		public static final int click_go=0x7f0803a4;
		public static final int click_to_choose=0x7f0800fd;
		public static final int close=0x7f080156;
		public static final int close2=0x7f080194;
		public static final int close3=0x7f080195;
		public static final int cnabaifail=0x7f0802c1;
		public static final int config=0x7f0800d3;
		public static final int confignewmima=0x7f08025f;
		public static final int confirm_install=0x7f08034e;
		public static final int confirm_install_hint=0x7f08034d;
		public static final int continue1=0x7f080192;
		public static final int continue2=0x7f080193;
		public static final int continuegame=0x7f08027b;
		public static final int customer_service=0x7f0803c3;
		public static final int customer_service_center=0x7f0803c2;
		public static final int czpinghefail=0x7f0802ad;
		public static final int czpinghesucceed=0x7f0802ae;
		public static final int czsalefial=0x7f0802ab;
		public static final int czsalesucceed=0x7f0802ac;
		public static final int daoju_buy=0x7f08010c;
		public static final int daoju_buy_title=0x7f08010d;
		public static final int daoju_buy_type=0x7f0801a8;
		public static final int daoju_info=0x7f0800e8;
		public static final int data_format_error=0x7f0803fb;
		public static final int default_cardno=0x7f08001e;
		public static final int delectFriends=0x7f0801a1;
		public static final int delfriendfail=0x7f08028f;
		public static final int delfriendsucceed=0x7f080290;
		public static final int demo_app_name=0x7f08039c;
		public static final int demo_pay_app_ext1=0x7f0803d7;
		public static final int demo_pay_app_ext2=0x7f0803d8;
		public static final int demo_pay_app_name=0x7f0803d4;
		public static final int demo_pay_app_user_name=0x7f0803d5;
		public static final int demo_pay_product_name=0x7f0803d6;
		public static final int device=0x7f0802e9;
		public static final int dianjiqianwang=0x7f08030c;
		public static final int dimension=0x7f080404;
		public static final int dizi=0x7f0800b3;
		public static final int dizi_choangong_last_shuoming=0x7f08014b;
		public static final int dizi_choangong_select_shuoming=0x7f08014c;
		public static final int dizi_choangong_select_shuoming2=0x7f08014d;
		public static final int dizi_choangong_select_shuoming3=0x7f08014e;
		public static final int dizi_choangong_select_shuoming4=0x7f08014f;
		public static final int dizi_chuangong_preview=0x7f080148;
		public static final int dizi_chuangong_rank=0x7f08014a;
		public static final int dizi_chuangong_result=0x7f080149;
		public static final int dizi_chuangong_shuoming=0x7f08011b;
		public static final int dizi_geiyu=0x7f080121;
		public static final int dizi_geiyu2=0x7f080122;
		public static final int dizi_go_shuotu=0x7f08011d;
		public static final int dizi_hunpo_shuoming=0x7f08011a;
		public static final int dizi_info_denji=0x7f080116;
		public static final int dizi_info_pinzhi=0x7f080117;
		public static final int dizi_info_shengjia=0x7f080115;
		public static final int dizi_peiyang_10=0x7f080145;
		public static final int dizi_peiyang_abandon=0x7f08013d;
		public static final int dizi_peiyang_abandon2=0x7f08013e;
		public static final int dizi_peiyang_accept=0x7f08013f;
		public static final int dizi_peiyang_attribute=0x7f080142;
		public static final int dizi_peiyang_dan=0x7f080147;
		public static final int dizi_peiyang_dengji=0x7f080138;
		public static final int dizi_peiyang_geiyu=0x7f080139;
		public static final int dizi_peiyang_j=0x7f080146;
		public static final int dizi_peiyang_j10=0x7f080144;
		public static final int dizi_peiyang_jxpailie=0x7f08013b;
		public static final int dizi_peiyang_newattribute=0x7f080143;
		public static final int dizi_peiyang_pailie=0x7f08013a;
		public static final int dizi_peiyang_potential=0x7f080140;
		public static final int dizi_peiyang_potential2=0x7f080141;
		public static final int dizi_peiyang_saixuan=0x7f08013c;
		public static final int dizi_peiyang_tittle=0x7f080137;
		public static final int dizi_renwuming=0x7f080120;
		public static final int dizi_tittle_shuoming=0x7f08011c;
		public static final int dizi_tv_peiyang=0x7f08022d;
		public static final int dizi_tv_peiyang2=0x7f08022e;
		public static final int dizi_tv_show=0x7f08011e;
		public static final int dizi_tv_show2=0x7f08011f;
		public static final int dizijingyan=0x7f080300;
		public static final int downorder=0x7f080286;
		public static final int duihuan=0x7f0801aa;
		public static final int duihuancdk=0x7f080259;
		public static final int duihuanfail=0x7f08028d;
		public static final int duo=0x7f080245;
		public static final int duocanzhang_bottom=0x7f080151;
		public static final int duocanzhang_changeduishou=0x7f080150;
		public static final int eat=0x7f0802e5;
		public static final int eat_notice=0x7f0802e6;
		public static final int ebpay_img=0x7f08007f;
		public static final int ebpay_mode_surplus_assis=0x7f080080;
		public static final int ebpay_paying=0x7f08007e;
		public static final int enter_sft_charge_money=0x7f080355;
		public static final int enter_yinlian_charge_money=0x7f080356;
		public static final int enter_zfb_charge_money=0x7f080354;
		public static final int env_self_check=0x7f0803ea;
		public static final int equ_xiaoguo=0x7f08010f;
		public static final int error_server_stop=0x7f08027a;
		public static final int erroyback=0x7f0802a0;
		public static final int exchange_rate=0x7f0803cb;
		public static final int existname=0x7f080274;
		public static final int exit_success=0x7f080007;
		public static final int faildcanzhang=0x7f0801d9;
		public static final int faildcanzhang_notice=0x7f0801da;
		public static final int faildsilver_notice=0x7f0801db;
		public static final int fangji=0x7f08019a;
		public static final int fanpaifail=0x7f08027e;
		public static final int fanpaisucceed=0x7f08027d;
		public static final int fayan=0x7f080244;
		public static final int fenxiang=0x7f08015f;
		public static final int fightagain=0x7f0801e7;
		public static final int finish=0x7f0800d2;
		public static final int finishtodaysaodang=0x7f080305;
		public static final int first_charge=0x7f080163;
		public static final int fixed_pay=0x7f0803b9;
		public static final int fixed_pay_portrait=0x7f0803bb;
		public static final int flow_test=0x7f0803bf;
		public static final int forget_password=0x7f0800d1;
		public static final int formal_account=0x7f0803ab;
		public static final int fuben=0x7f0800b6;
		public static final int fuben_choice=0x7f080210;
		public static final int fuben_jiacheng=0x7f08020f;
		public static final int fuben_shangcidexing=0x7f08020e;
		public static final int fuben_todaymost=0x7f08020d;
		public static final int fuben_yucepaiming=0x7f08020c;
		public static final int g_class_name=0x7f080002;
		public static final int game_exit_cancel=0x7f0803f6;
		public static final int game_exit_msg=0x7f0803f4;
		public static final int game_exit_ok=0x7f0803f5;
		public static final int game_exit_title=0x7f0803f3;
		public static final int game_settings=0x7f0803f7;
		public static final int game_show_settings=0x7f0803f8;
		public static final int getKismetFailed=0x7f080318;
		public static final int getKismetForNoMoey=0x7f080319;
		public static final int get_code_fail=0x7f0803dd;
		public static final int get_info=0x7f0803ed;
		public static final int get_out_sdk_info=0x7f0803ec;
		public static final int get_sms_code=0x7f080019;
		public static final int get_token_fail=0x7f0803de;
		public static final int get_token_message=0x7f0803da;
		public static final int get_token_title=0x7f0803d9;
		public static final int get_user_fail=0x7f0803df;
		public static final int get_user_message=0x7f0803dc;
		public static final int get_user_title=0x7f0803db;
		public static final int get_verify_code=0x7f080030;
		public static final int getcanzhang=0x7f080155;
		public static final int getcanzhang_1=0x7f080152;
		public static final int getcanzhang_2=0x7f080153;
		public static final int getcanzhang_3=0x7f080154;
		public static final int getdianbo=0x7f08032a;
		public static final int getdianbo_notice=0x7f08032b;
		public static final int getdianbo_notice1=0x7f08032c;
		public static final int gethunpo_notice=0x7f0801e8;
		public static final int geting_verify_code=0x7f080032;
		public static final int getjianglifailed=0x7f0802c6;
		public static final int getqiandaoinfofial=0x7f08033b;
		public static final int getserverfail=0x7f08027c;
		public static final int getting_sms_info=0x7f080056;
		public static final int giveup=0x7f08017b;
		public static final int gobacktomorrow=0x7f080298;
		public static final int gochongzhi=0x7f0802c8;
		public static final int goldnotenough=0x7f0802bf;
		public static final int gonggao=0x7f08025a;
		public static final int gonggao_huodong_1=0x7f0801f2;
		public static final int gonggao_huodong_tittle=0x7f0801f1;
		public static final int gonggao_jiankanyouxi_show=0x7f0801f4;
		public static final int gonggao_jiankanyouxi_show2=0x7f0801f5;
        public static final int title_1=0x7f080321;
        public static final int switch_account=0x7f0803b1;
        public static final int subjectHint=0x7f080347;
        public static final int systemerroy=0x7f080272;
        public static final int xu=0x7f08018c;
        public static final int title_2=0x7f080322;
        public static final int youjinxi=0x7f08022c;
        public static final int title_saodang=0x7f0802fe;
        public static final int suggest_notice1=0x7f080368;
        public static final int wugong_select_notice2=0x7f080190;
        public static final int sure_charge=0x7f080161;
        public static final int tongrenisdead=0x7f0802d7;
        public static final int wait_chargeInfo=0x7f0802f2;
        public static final int verify_code_success=0x7f080033;
        public static final int welcome_page=0x7f08039d;
        public static final int sms_verify_tips=0x7f08002f;
        public static final int xumenpailevel3=0x7f0802c9;
        public static final int tongxingzhenghint=0x7f0800c6;
        public static final int soft_updating=0x7f080383;
        public static final int use_level_libao_failed=0x7f0802f7;
        public static final int total_feeHint=0x7f080349;
        public static final int yingcaishen=0x7f08022b;
        public static final int title_7=0x7f080327;
        public static final int tongren_fuhuo=0x7f08021a;
        public static final int title_guanggao=0x7f0800fc;
        public static final int title_login=0x7f0802f0;
        public static final int soft_update_title=0x7f08037f;
        public static final int title_zhidian=0x7f0802f8;
        public static final int welcome_title=0x7f080220;
        public static final int true_name=0x7f080016;
        public static final int title_3=0x7f080323;
        public static final int valid_date=0x7f080013;
        public static final int soft_update_updatebtn=0x7f080381;
        public static final int title_4=0x7f080324;
        public static final int soft_update_cancel=0x7f080384;
        public static final int usedfaled=0x7f080268;
        public static final int yeslingqu=0x7f0802ea;
        public static final int wugongxx=0x7f0800e7;
        public static final int yuanbao=0x7f080219;
        public static final int title_5=0x7f080325;
        public static final int zhifubaocharge=0x7f0800e2;
        public static final int soft_update_info=0x7f080380;
        public static final int soft_update_no=0x7f08037e;
        public static final int submit_pay=0x7f08001b;
        public static final int tongren_shangxue_show=0x7f08021b;
        public static final int try_account=0x7f0803ac;
        public static final int suggest=0x7f080365;
        public static final int soft_update_later=0x7f080382;
        public static final int title_shopping=0x7f0802f1;
        public static final int usenameormimaerroy=0x7f0802b9;
        public static final int tupo_tiaojian=0x7f080176;
        public static final int suggest_notice=0x7f080367;
        public static final int tr_dialog_shuoming=0x7f08023d;
        public static final int title_8=0x7f080328;
        public static final int tr_dialog_tittle=0x7f08023b;
        public static final int title_user=0x7f0802ee;
        public static final int title_9=0x7f080329;
        public static final int yaoqingchenggong=0x7f080263;
        public static final int sms_pay=0x7f0803f9;
        public static final int want_charge_money=0x7f080353;
        public static final int title_6=0x7f080326;
        public static final int ssl_exception=0x7f0803f2;
        public static final int weibosdk_app_name=0x7f08038b;
        public static final int tongren_shangxue2=0x7f080218;
        public static final int yuan=0x7f080357;
        public static final int xuezhan_congra=0x7f080211;
        public static final int tupofail=0x7f08029a;
        public static final int startgame=0x7f0800d8;
        public static final int suiji=0x7f080129;
        public static final int switch_account_bg_transparent=0x7f0803b0;
        public static final int switch_account_bg_visible=0x7f0803af;
        public static final int thiscdkisused=0x7f0802cc;
        public static final int tiaozhan=0x7f080159;
        public static final int time=0x7f0800fb;
        public static final int time_out_exception=0x7f0803f1;
        public static final int title_activity_chongzhi=0x7f0800fe;
        public static final int title_activity_main=0x7f0802ed;
        public static final int title_activity_shou_tu=0x7f0800ff;
        public static final int title_activity_uc=0x7f080375;
        public static final int title_recharge=0x7f0802ef;
        public static final int tongren_shangxue1=0x7f080217;
        public static final int tongxingzheng=0x7f0800c5;
        public static final int tr_item_shanghai_hp=0x7f08023c;
        public static final int try_account_register=0x7f0803b7;
        public static final int try_account_register_bg_transparent=0x7f0803b6;
        public static final int try_account_register_bg_visible=0x7f0803b5;
        public static final int try_account_useless=0x7f0803b8;
        public static final int try_play=0x7f0803b3;
        public static final int tuichu=0x7f08015a;
        public static final int tuichu2=0x7f08015b;
        public static final int tupo=0x7f080174;
        public static final int txzcontent=0x7f0802b4;
        public static final int txzlenght=0x7f0802b3;
        public static final int uninitiated=0x7f0803a8;
        public static final int update_message=0x7f080386;
        public static final int update_tishi=0x7f080385;
        public static final int uporder=0x7f080285;
        public static final int used=0x7f080267;
        public static final int usenameexist=0x7f0802bc;
        public static final int user_page=0x7f08039e;
        public static final int vip_power=0x7f080306;
        public static final int waiting=0x7f0800b7;
        public static final int waitingthity=0x7f0802d0;
        public static final int wd_dialog_shuoming=0x7f08023e;
        public static final int weibosdk_attention=0x7f080387;
        public static final int weibosdk_cancel=0x7f08038a;
        public static final int weibosdk_close=0x7f08038e;
        public static final int weibosdk_del_pic=0x7f080393;
        public static final int weibosdk_delete_all=0x7f080388;
        public static final int weibosdk_ok=0x7f080389;
        public static final int weibosdk_photo=0x7f08038d;
        public static final int weibosdk_please_login=0x7f080390;
        public static final int weibosdk_send=0x7f08038c;
        public static final int weibosdk_send_failed=0x7f080392;
        public static final int weibosdk_send_sucess=0x7f080391;
        public static final int weibosdk_share_dialog_title=0x7f08038f;
        public static final int wg_canwu_back=0x7f080135;
        public static final int wg_canwu_canwu=0x7f080136;
        public static final int wg_canwu_name=0x7f080132;
        public static final int wg_canwu_please=0x7f080134;
        public static final int wg_canwu_show=0x7f080131;
        public static final int wg_canwu_xiaohao=0x7f080133;
        public static final int wg_qulilian=0x7f080130;
        public static final int wugong_select_notice=0x7f08018f;
        public static final int wugong_select_notice3=0x7f080191;
        public static final int xiaohaoyinliang=0x7f08018e;
        public static final int xuezhan_finish=0x7f080214;
        public static final int xuezhan_finish_tishi=0x7f080216;
        public static final int xuezhan_jiacheng=0x7f080212;
        public static final int xuezhan_jiacheng_notice=0x7f080213;
        public static final int xuezhan_noaward=0x7f080215;
        public static final int xz_baren=0x7f080237;
        public static final int xz_chuangguan=0x7f080238;
        public static final int xz_dengxing=0x7f08023a;
        public static final int xz_jingbang_day=0x7f080239;
        public static final int xz_liuren=0x7f080235;
        public static final int xz_qiren=0x7f080236;
        public static final int xz_wnren=0x7f080234;
        public static final int xzover=0x7f080258;
        public static final int xzpaiming=0x7f080232;
        public static final int xzpaiming_shuoming=0x7f080231;
        public static final int xzpaiming_yuce=0x7f080233;
        public static final int yaoqingshibai=0x7f080264;
        public static final int yindao1=0x7f0801f6;
        public static final int yindao10=0x7f0801ff;
        public static final int yindao11=0x7f080200;
        public static final int yindao12=0x7f080201;
        public static final int yindao13=0x7f080202;
        public static final int yindao14=0x7f080203;
        public static final int yindao15=0x7f080204;
        public static final int yindao16=0x7f080205;
        public static final int yindao17=0x7f080206;
        public static final int yindao18=0x7f080207;
        public static final int yindao19=0x7f080208;
        public static final int yindao2=0x7f0801f7;
        public static final int yindao20=0x7f080209;
        public static final int yindao21=0x7f08020a;
        public static final int yindao22=0x7f08020b;
        public static final int yindao3=0x7f0801f8;
        public static final int yindao4=0x7f0801f9;
        public static final int yindao5=0x7f0801fa;
        public static final int yindao6=0x7f0801fb;
        public static final int yindao7=0x7f0801fc;
        public static final int yindao8=0x7f0801fd;
        public static final int yindao9=0x7f0801fe;
        public static final int yinlian=0x7f0800bf;
        public static final int yinliang_level=0x7f08032d;
        public static final int yiwaihuode=0x7f080302;
        public static final int zb_bingqi=0x7f08012b;
        public static final int zb_fuzhuang=0x7f08012d;
        public static final int zb_quchuangjianghu=0x7f08012a;
        public static final int zb_shipin=0x7f08012e;
        public static final int zb_suoyou=0x7f08012c;
        public static final int zhanghao=0x7f08025c;
        public static final int zhaomufail=0x7f080299;
        public static final int zhengrong_all_shenjia=0x7f080103;
        public static final int zhengrong_full_shenjia=0x7f080102;
        public static final int zhengrong_jianjie=0x7f080105;
        public static final int zhengrong_shenjia=0x7f080104;
        public static final int zhengrong_wugong_name=0x7f080107;
        public static final int zhengrong_zhuangbei_name=0x7f080106;
        public static final int zhenrong=0x7f0801a0;
        public static final int zhenronginfo=0x7f0800e1;
        public static final int zhezhi=0x7f080108;
        public static final int zhidian_getjingyan=0x7f0802f5;
        public static final int zhidian_getjingyan1=0x7f0802f6;
        public static final int zhidian_notice=0x7f0802f3;
        public static final int zhidian_notice1=0x7f0802f4;
        public static final int zhifubao=0x7f0800bd;
        public static final int zhifuzhongxin=0x7f0800c1;
        public static final int zhiyingtishi=0x7f08029b;
        public static final int zhuangbei_miaoshu=0x7f080118;
        public static final int zhuangbeixx=0x7f0800e0;

        public static final int hello=0x7f080000;
        public static final int fentenix_car_date=0x7f080003;
        public static final int gongxi=0x7f08000e;
        public static final int goqhequ=0x7f08000f;
        public static final int greadrolesucces=0x7f080010;
        public static final int guanzhufail=0x7f080011;
        public static final int guanzhusucceed=0x7f080017;
        public static final int gxgetfiftygold=0x7f080018;
        public static final int gxgethundredgold=0x7f08001a;
        public static final int gxgetsixtygold=0x7f08001c;
        public static final int gxgetthreehundredgold=0x7f08001d;
        public static final int gxjixuchuangguan=0x7f08001f;
        public static final int havestrongMaxLevel=0x7f080020;
        public static final int huodong_canbai_already=0x7f080022;
        public static final int huodong_canbai_already_tishi=0x7f080023;
        public static final int huodong_canbai_goods_title=0x7f080024;
        public static final int huodong_canbai_suc=0x7f080025;
        public static final int huodong_chicken_eat=0x7f080026;
        public static final int huodong_chicken_eat_already=0x7f080027;
        public static final int huodong_chicken_fail=0x7f080028;
        public static final int huodong_chicken_timeout=0x7f080029;
        public static final int illegal_message=0x7f08002a;
        public static final int illegalityname=0x7f08002b;
        public static final int illegalityname2=0x7f08002c;
        public static final int inputliaotiancontent=0x7f08002d;
        public static final int inputsomething=0x7f08002e;
        public static final int jianghu_eatchicken=0x7f080031;
        public static final int jibie=0x7f08005a;
        public static final int jifennotenough=0x7f08005b;
        public static final int kismet_change=0x7f08005c;
        public static final int kismet_change_failed=0x7f0800b2;
        public static final int kismet_change_success=0x7f0800b4;
        public static final int kismet_failed=0x7f0800b5;
        public static final int kismet_no_yuanbao=0x7f0800b8;
        public static final int kismet_open_level=0x7f0800b9;
        public static final int kismet_own=0x7f0800ba;
        public static final int kismet_too_large=0x7f0800bb;
        public static final int kismet_update_failed=0x7f0800be;
        public static final int kismet_update_suc=0x7f0800c0;
        public static final int koujueopen5=0x7f0800c4;
        public static final int lasttr_dialog_shuoming=0x7f0800c7;
        public static final int lasttrinfo=0x7f0800c8;
        public static final int lastwd_dialog_shuoming=0x7f0800c9;
        public static final int leavemessagefail=0x7f0800ca;
        public static final int leavemessagesuccess=0x7f0800cb;
        public static final int levelup_notcie15=0x7f0800cc;
        public static final int levelup_notcie5=0x7f0800cd;
        public static final int levelup_notcieend=0x7f0800ce;
        public static final int levelup_notcienot15=0x7f0800d0;
        public static final int levelup_notcienot5=0x7f0800d4;
        public static final int lingjiang_bottom_tv1=0x7f0800d6;
        public static final int lingjiang_bottom_tv2=0x7f0800d7;
        public static final int lingjiang_bottom_tv3=0x7f0800d9;
        public static final int lingjiang_bottom_tv4=0x7f0800da;
        public static final int lingjiang_bottom_tv5=0x7f0800db;
        public static final int lingjiang_bottom_tv6=0x7f0800dc;
        public static final int lingjiang_bottom_tv7=0x7f0800dd;
        public static final int lingjiang_bottom_tv8=0x7f0800de;
        public static final int lingjiang_bottom_tv9=0x7f0800df;
        public static final int lingjiang_middle_tv1=0x7f0800e3;
        public static final int lingjiang_middle_tv2=0x7f0800e4;
        public static final int lingjiang_middle_tv3=0x7f0800e5;
        public static final int lingjiang_up_tv1=0x7f0800e6;
        public static final int lingjiang_up_tv2=0x7f0800e9;
        public static final int lingjiang_up_tv3=0x7f0800ea;
        public static final int lingjiang_up_tv4=0x7f0800eb;
        public static final int loginfail=0x7f0800ec;
        public static final int lookforwardto=0x7f0800ed;
        public static final int lunjian10=0x7f0800ee;
        public static final int lunjian_leftnum=0x7f0800ef;
        public static final int lunjian_now_paiming=0x7f0800f0;
        public static final int mastusefivabooks=0x7f0800f1;
        public static final int maxbuynum=0x7f0800f2;
        public static final int menpai_change_failed=0x7f0800f3;
        public static final int menpai_change_success=0x7f0800f4;
        public static final int menpai_info_dengji=0x7f0800f5;
        public static final int menpai_info_name=0x7f0800f6;
        public static final int menpai_info_tili=0x7f0800f7;
        public static final int menpai_info_updizi=0x7f0800f8;
        public static final int menpai_info_weiwang=0x7f0800f9;
        public static final int menpai_info_yinliang=0x7f0800fa;
        public static final int menpai_info_yuanbao=0x7f080101;
        public static final int menpai_info_yuanqi=0x7f08010e;
        public static final int mizhi_dan=0x7f080119;
        public static final int mrhd_1=0x7f080123;
        public static final int mrhd_2=0x7f080124;
        public static final int mrhd_3=0x7f080125;
        public static final int mrhd_4=0x7f080126;
        public static final int mrhd_5=0x7f080127;
        public static final int mrhd_6=0x7f080128;
        public static final int mrhd_7=0x7f080157;
        public static final int namesizenotbig7=0x7f08015c;
        public static final int newfunction_10=0x7f08015d;
        public static final int newfunction_15=0x7f08015e;
        public static final int newfunction_16=0x7f080164;
        public static final int newfunction_20=0x7f080165;
        public static final int newfunction_25=0x7f08016d;
        public static final int newfunction_30=0x7f08016e;
        public static final int newfunction_5=0x7f08016f;
        public static final int no_netconnect=0x7f080170;
        public static final int nocanzang=0x7f080173;
        public static final int nochance=0x7f080175;
        public static final int nocuprumboxes=0x7f080177;
        public static final int nocuprumkeys=0x7f080178;
        public static final int nodan=0x7f080179;
        public static final int noenoughgold=0x7f08017a;
        public static final int noenoughlunjiancount_notice=0x7f08017c;
        public static final int noenoughnverhong=0x7f08017f;
        public static final int noenoughyingliang=0x7f080180;
        public static final int noenoughyingliang_notice=0x7f080181;
        public static final int noenoughyuanqi=0x7f080182;
        public static final int noenoughyuanqi_notice=0x7f080183;
        public static final int nofighttoday=0x7f080184;
        public static final int noglodboxes=0x7f080186;
        public static final int noglodkeys=0x7f080188;
        public static final int nojumpnow=0x7f080189;
        public static final int nolunjianCount=0x7f08018a;
        public static final int nosearch=0x7f08018b;
        public static final int nosilverboxes=0x7f08018d;
        public static final int nosilverkeys=0x7f080196;
        public static final int notarrive16=0x7f080197;
        public static final int notarrive20=0x7f080198;
        public static final int novippower=0x7f080199;
        public static final int novitforpk=0x7f08019b;
        public static final int nowoodenboxes=0x7f08019c;
        public static final int nowoodenkeys=0x7f08019d;
        public static final int nowselectnum=0x7f08019e;
        public static final int open18=0x7f08019f;
        public static final int operatefail=0x7f0801a4;
        public static final int outfriends1=0x7f0801a5;
        public static final int outfriends2=0x7f0801a6;
        public static final int peiyang_shuoming=0x7f0801a7;
        public static final int pingzhi=0x7f0801a9;
        public static final int pleaseintputsaodang=0x7f0801ab;
        public static final int pleseselectarea=0x7f0801ac;
        public static final int putong_dan=0x7f0801ad;
        public static final int pydnotenough=0x7f0801ae;
        public static final int qcjhhuodecanzhang=0x7f0801af;
        public static final int qiandao_info1=0x7f0801b0;
        public static final int qiandao_info10=0x7f0801b1;
        public static final int qiandao_info2=0x7f0801b2;
        public static final int qiandao_info3=0x7f0801b3;
        public static final int qiandao_info4=0x7f0801b4;
        public static final int qiandao_info5=0x7f0801b5;
        public static final int qiandao_info6=0x7f0801b6;
        public static final int qiandao_info7=0x7f0801b7;
        public static final int qiandao_info8=0x7f0801b8;
        public static final int qiandao_info9=0x7f0801b9;
        public static final int qianghua=0x7f0801ba;
        public static final int qianghua2=0x7f0801bb;
        public static final int removefail=0x7f0801bc;
        public static final int roundone=0x7f0801bd;
        public static final int roundtwo=0x7f0801be;
        public static final int saodang_count=0x7f0801c4;
        public static final int saodang_dizijingyan=0x7f0801c5;
        public static final int selectcategory=0x7f0801c6;
        public static final int selectclassess=0x7f0801c7;
        public static final int selectfriend=0x7f0801c8;
        public static final int selectfriendorsoul=0x7f0801c9;
        public static final int selectrank=0x7f0801ca;
        public static final int selectreank=0x7f0801cb;
        public static final int selectxiaohaowugong=0x7f0801cc;
        public static final int sendsuccessd=0x7f0801cd;
        public static final int serverweihu=0x7f0801ce;
        public static final int serverwit=0x7f0801cf;
        public static final int severnotanswer=0x7f0801d0;
        public static final int share_content=0x7f0801d1;
        public static final int shengli=0x7f0801d2;
        public static final int shibai=0x7f0801d3;
        public static final int shoutufial=0x7f0801d4;
        public static final int silver=0x7f0801d5;
        public static final int silver_duo_failed=0x7f0801d6;
        public static final int silver_duo_five=0x7f0801d7;
        public static final int silver_duo_protected=0x7f0801d8;
        public static final int silver_duo_silver=0x7f0801dc;
        public static final int silver_duo_success=0x7f0801dd;
        public static final int silver_info_failed=0x7f0801de;
        public static final int silver_success=0x7f0801df;
    }
    public static final class styleable {
        public static final int MyImageView_imageId = 0x00000003;
        public static final int MyImageView_level = 0x00000000;
        public static final int MyImageView_rank = 0x00000002;
        public static final int MyImageView_type = 0x00000001;
        public static final int MyImageView_place = 0x00000004;
        public static final int TextViewPlus_customFont = 0;
        public static final int[] MyImageView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int[] TextViewPlus = {
            0x7f010005, 
        };
    }
    public static final class style {
        public static final int TextAppearance_Small=0x7f09006b;
        public static final int dcn_dialog_login=0x7f090007;
        public static final int jiuguan_top_radiobutton=0x7f090066;
        public static final int AppBaseTheme=0x7f090005;
        public static final int CustomWindowTitleBackground=0x7f090021;
        public static final int TransparentActivity=0x7f090090;
        public static final int Animation=0x7f090016;
        public static final int AnimationFloor=0x7f09001f;
        public static final int Animation_PopDown=0x7f090017;
        public static final int Animation_PopDown_Center=0x7f09001a;
        public static final int Animation_PopDown_Left=0x7f090018;
        public static final int Animation_PopDown_Right=0x7f090019;
        public static final int Animation_PopUp=0x7f09001b;
        public static final int Animation_PopUp_Center=0x7f09001e;
        public static final int Animation_PopUp_Left=0x7f09001c;
        public static final int Animation_PopUp_Right=0x7f09001d;
        public static final int AppTheme=0x7f090006;
        public static final int AudioFileInfoOverlayText0=0x7f090052;
        public static final int AudioFileInfoOverlayText1=0x7f090053;
        public static final int DialogTheme=0x7f09000c;
        public static final int PopupAnimation=0x7f090060;
        public static final int SapiTheme=0x7f09000b;
        public static final int TextAppearance=0x7f09006a;
        public static final int Theme_UPPay=0x7f090004;
        public static final int WuGongCanWu_imgBtn_style=0x7f090054;
        public static final int btn_base_blue2=0x7f090076;
        public static final int btn_base_gray2=0x7f090080;
        public static final int btn_base_red1=0x7f09006f;
        public static final int btn_base_red3=0x7f090072;
        public static final int btn_base_red5=0x7f090074;
        public static final int btn_base_red6=0x7f090075;
        public static final int btn_base_yellow4=0x7f09007a;
        public static final int btn_base_yellow5=0x7f09007b;
        public static final int btn_base_yellow6=0x7f09007c;
        public static final int btn_base_yellow7=0x7f09007d;
        public static final int btn_base_yellow8=0x7f09007e;
        public static final int btn_base_yellow9=0x7f09007f;
        public static final int btn_common_2=0x7f090079;
        public static final int btn_orange5=0x7f090077;
        public static final int btn_orange8=0x7f090078;
        public static final int btn_red2=0x7f090070;
        public static final int btn_red2_small=0x7f090071;
        public static final int btn_red4=0x7f090073;
        public static final int btn_red4_gray=0x7f090081;
        public static final int buttonStyle=0x7f09002c;
        public static final int buzhen_text=0x7f09005d;
        public static final int canzhang_button_style=0x7f090058;
        public static final int canzhang_num=0x7f090062;
        public static final int canzhang_text=0x7f090061;
        public static final int cdk_text=0x7f09003a;
        public static final int chongzhi_tv=0x7f090086;
        public static final int dcn_Activity_Transparent=0x7f09000a;
        public static final int dcn_dialog_waiting=0x7f090008;
        public static final int dcn_progress_loading=0x7f090009;
        public static final int dialog=0x7f090015;
        public static final int dialog_close_style=0x7f09005a;
        public static final int dialog_text_style=0x7f09005b;
        public static final int dialog_text_style2=0x7f09005c;
        public static final int dialog_title_style=0x7f090059;
        public static final int dizi_info_tv_style=0x7f090050;
        public static final int edit_common_style=0x7f090012;
        public static final int enyuan_text=0x7f090067;
        public static final int group_text=0x7f090041;
        public static final int hintTheme=0x7f09000e;
        public static final int hutl_tv=0x7f090069;
        public static final int fentenix_prompt_dialog=0x7f090014;
        public static final int icon_common_style=0x7f090011;
        public static final int item_baoguo_tv_detail=0x7f090093;
        public static final int item_baoguo_tv_title=0x7f090092;
        public static final int item_btn=0x7f09009a;
        public static final int item_btn4=0x7f09009c;
        public static final int item_btn_right=0x7f09009b;
        public static final int item_dizi_tv_detail1=0x7f090097;
        public static final int item_dizi_tv_detail2=0x7f090095;
        public static final int item_dizi_tv_detail_11=0x7f090099;
        public static final int item_dizi_tv_detail_zhuangbei=0x7f090098;
        public static final int item_dizi_tv_title1=0x7f090096;
        public static final int item_dizi_tv_title2=0x7f090094;
        public static final int jishi_btn_st_style=0x7f090048;
        public static final int jishi_dialog_zc=0x7f090030;
        public static final int jishi_iv_style=0x7f090046;
        public static final int jishi_rl_inner_style=0x7f090047;
        public static final int jishi_rl_style=0x7f090045;
        public static final int jishi_tv_style1=0x7f090049;
        public static final int jishi_tv_style2=0x7f09004a;
        public static final int jishi_tv_style3=0x7f09004c;
        public static final int jishi_tv_style3_black=0x7f09004b;
        public static final int line_common_style=0x7f090013;
        public static final int login_dialog=0x7f090026;
        public static final int login_et_style=0x7f090043;
        public static final int login_et_style1=0x7f090044;
        public static final int login_register_text=0x7f090083;
        public static final int login_tv_style=0x7f090042;
        public static final int mDialog=0x7f09008f;
        public static final int menpai_dialog=0x7f090025;
        public static final int menpai_info_ll=0x7f09004d;
        public static final int menpai_info_tv_style=0x7f09004e;
        public static final int menpai_info_tv_style2=0x7f09004f;
        public static final int menpai_testViewStyle=0x7f09002f;
        public static final int menpai_text=0x7f090038;
        public static final int menpai_text2=0x7f090039;
        public static final int minegge_tv=0x7f090087;
        public static final int minegge_update_tv=0x7f090088;
        public static final int mop_Activity_Transparent=0x7f090003;
        public static final int mop_activity_dialog=0x7f090000;
        public static final int mop_dialog_waiting=0x7f090001;
        public static final int mop_progress_loading=0x7f090002;
        public static final int move_dialog=0x7f090089;
        public static final int my_dialog=0x7f090020;
        public static final int order_price_style=0x7f09000f;
        public static final int peiyang_imgbtn_style=0x7f090056;
        public static final int peiyang_ll_style=0x7f090055;
        public static final int peiyang_tv_style=0x7f090057;
        public static final int progress_dialog=0x7f09002a;
        public static final int prompt_dialog=0x7f090010;
        public static final int shoutustyle=0x7f090028;
        public static final int shouye_LinearLayoutStyle=0x7f09002e;
        public static final int shouye_buttonStyle=0x7f09002d;
        public static final int shouye_top_mingge=0x7f090064;
        public static final int shouye_top_radiobutton=0x7f090065;
        public static final int shouye_top_radiogroup=0x7f090063;
        public static final int text_base=0x7f090082;
        public static final int theme_dialog_alert=0x7f090091;
        public static final int titlebarstyle=0x7f090022;
        public static final int toast_anim=0x7f09008a;
        public static final int tobhost_bottom=0x7f090029;
        public static final int tongren_fourth_tv=0x7f09006c;
        public static final int tongren_fourth_tv2=0x7f09006d;
        public static final int tongren_fourth_tv3=0x7f09006e;
        public static final int translucent=0x7f09000d;
        public static final int wulinpu_buttonStyle=0x7f090031;
        public static final int xz_dialog_radio=0x7f090084;
        public static final int xz_shuoming_tv=0x7f090085;
        public static final int yaoyuan_iv=0x7f09008b;
        public static final int yaoyuan_iv_shouhuo=0x7f09008d;
        public static final int yaoyuan_iv_shu=0x7f09008c;
        public static final int yaoyuan_tv=0x7f09008e;
        public static final int zbqh_tv=0x7f090068;
        public static final int zfb_chargestyle=0x7f090024;
        public static final int zhengrong_framelayout=0x7f090033;
        public static final int zhengrong_info_img=0x7f090040;
        public static final int zhengrong_info_text=0x7f09003d;
        public static final int zhengrong_level_text=0x7f090037;
        public static final int zhengrong_shenjia=0x7f09003c;
        public static final int zhengrong_shenjia_text=0x7f09003b;
        public static final int zhengrong_text=0x7f09003e;
        public static final int zhengrong_yuan=0x7f09003f;
        public static final int zhengrong_zhuangbei_img=0x7f090032;
        public static final int zhengrong_zhuangbei_text=0x7f090034;
        public static final int zhengrong_zhuangbei_text2=0x7f090035;
        public static final int zhengrong_zhuangbei_text3=0x7f090036;
        public static final int zhenrong_all_text=0x7f09005e;
        public static final int zhenrong_all_text_2=0x7f09005f;
        public static final int zhenrongstyle=0x7f090023;
        public static final int zhenrongstyle1=0x7f090027;
        public static final int zhiyin_dialog=0x7f09002b;
        public static final int zitimiaobian_style=0x7f090051;
    }
}
