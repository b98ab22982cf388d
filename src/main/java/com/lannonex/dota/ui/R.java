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
    }
}
