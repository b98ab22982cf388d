package com.lannonex.dota.ui;

public final class R {

    /** Drawable resource identifiers. */
    public static final class drawable {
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
    }
}
