/*
 * Holds the event id strings that the game reports to Umeng game analytics, plus two static
 * helpers that forward an id, with or without a key, to UMGameAgent.onEvent. Callers pass one of
 * these constants as umengType. Nothing here checks that the string is one of them, so any string
 * is sent as given. The class keeps no state beyond the id strings.
 */
package com.lannonex.dota.util;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

/**
 * 友盟事件描述
 */
public class UmengEvent {
	
	/**
	 * Only the first five ids are final. Every later one is a non-final static field, so code that
	 * assigns to it changes the id that every later sendEvent call reports.
	 */
	public static final String umeng_start = "start";//进入游戏的事件
	
	public static final String umeng_regist = "regist";// 注册
	
	public static final String umeng_land = "land";//用于统计登录用户数
	
	public static final String umeng_alipay = "alipay";//功能使用
	
	public static final String umeng_exit = "exit";// 退出游戏
	
	public static String umeng_exit_cancel = "exitcancel";// 取消退出
	
	/**
	 * Analytics groups events by the string value, not by the field name. Renaming a field does
	 * not show in reports, but editing a value starts a new event id with no earlier history.
	 */
	public static String umeng_chooseserver_event = "chooseserver_event";// 基本信息
	
	public static String umeng_chooseserver_checked = "chooseerver_checked";// 基本信息
	
	public static String umeng_update = "update";// 立即更新
	
	public static String umeng_setting = "tab_h_setting";// 设置
	
	public static String umeng_liaotian = "tab_h_liaotian";// 聊天
	
	public static String umeng_jiaoshe = "tab_h_jaoshe";// 角色
	
	public static String umeng_baoguo = "tab_h_baoguo";// 包裹
	
	public static String umeng_chuanshu = "tab_h_chuanshu";// 传输
	
	public static String umeng_enyuan = "tab_h_enyuan";// 恩怨
	
	public static String umeng_tupu = "tab_h_tupu";// 图谱
	
	public static String umeng_koujue = "tab_h_koujue";// 口诀
	
	public static String umeng_lilian = "tab_h_lilian";// 历练
	
	public static String umeng_zhenfa = "tab_h_zhenfa";// 阵法
	
	public static String umeng_wugong = "tab_h_wugong";// 武功
	
	public static String umeng_zhuangbei = "tab_h_zhuangbei";// 装备
	
	public static String umeng_yingxiong = "tab_h_yingxiong";// 英雄
	
	/**
	 * This id is the only one with the tab_t prefix. It is kept exactly as written because the
	 * reported value must match what the analytics side already counts.
	 */
	public static String tanxian_guanqia_checked = "tab_t_guanqia_checked";// 最新关卡
	
	public static String umeng_chuang = "chuang";// 开始冒险
	
	public static String umeng_tab_a_fuben_checked = "tab_a_fuben";// 副本
	
	public static String umeng_tab_a_shendeng = "tab_a_shendeng";// 神灯
	
	public static String umeng_tab_a_doublebaixie = "tab_a_doublebaixie";// 2倍拜谢
	
	public static String umeng_tab_a_baixie = "tab_a_baixie";// 拜谢
	
	public static String umeng_tab_a_fivethjiangli = "tab_a_fivethjiangli";// 高级橙卡点翻五次
	
	public static String umeng_tab_a_tenjiangli = "tab_a_tengjiangli";// 橙卡点翻按钮
	
	public static String umeng_tab_a_fivejiangli = "tab_a_fivejiangli";// 5倍奖励点翻五次
	
	public static String umeng_tab_a_threejiangli = "tab_a_threejiangli";// 3倍奖励点翻五次
	
	public static String umeng_tab_a_caichen = "tab_a_caishen";// 普通财神点翻
	
	public static String umeng_tab_a_eat = "tab_a_eat";// 吃好吃的
	
	public static String umeng_tab_a_action_checked = "tab_a_action_checked";// 活动
	
	public static String umeng_tab_a_fuben_acion = "tab_a_fuben_aciton";// 副本
	
	/**
	 * The tab_j field names hold tab_a values, for example tab_a_libao_checked. Reports show the
	 * value, so these events appear beside the tab_a ones.
	 */
	public static String umeng_tab_j_libao_checked = "tab_a_libao_checked";// 礼包
	
	public static String umeng_tab_j_daoju_checked = "tab_a_daoju_checked";// 道具
	
	public static String umeng_tab_j_chongzhi_checked = "tab_a_chongzhi_checked";// 充值
	
	public static String umeng_tab_j_tab_shoutu_checked = "tab_a_shoutu_checked";// 收徒
	
	public static String umeng_tab_j_shoutu_zhaomu = "tab_a_shoutu_zhaomu";// 招募
	
	public static String umeng_tab_j_daoju_item_buy_config = "tab_a_daoju_item_buy_config";// 购买确认
	
	public static String umeng_tab_j_daoju_item_buy = "tab_a_daoju_item_buy";// 道具购买
	
	public static String umeng_nexterror = "nexterror";// 取消助战
	
	public static String umeng_nextzhangdou = "nextzhangdou";// 取消收徒
	
	public static String umeng_chongbo = "chongbo";// 重播
	
	public static String umeng_share = "share";// 分享
	
	public static String action_action_jiangli = "action_action_jiangli";// 活动之武学奖励
	
	public static String action_action_caishen = "action_action_caishen";// 活动之财神
	
	public static String action_action_chi = "action_action_chi";// 活动之幸运吃货
	
	public static String action_action_diandeng = "action_action_diandeng";// 活动之点灯奖励
	
	public static String action_action_dianbo = "action_action_dianbo";// 活动之点播
	
	public static String jiuguan_zhaomu_checked = "jiuguan_zhaomu_checked";// 酒馆之招募
	
	public static String chongzhi_vip_check = "chongzhi_vip_check";// VIP明细
	
	public static String chongzhi_go_chongzhi = "chongzhi_go_chongzhi";// VIP游戏内充值
	
	public static String chongzhi_config_bt = "chognzhi_config";// 内购确认

	/**
	 * Passes umengType unchanged to UMGameAgent.onEvent, with the caller's context, on the calling
	 * thread.
	 */
	public static void sendEvent(Context context, String umengType) {
		UMGameAgent.onEvent(context, umengType);
	}
	
	/**
	 * Works like the two-argument form but passes key through as the extra string argument of
	 * onEvent. This lets one event id be broken down by different key values without defining a
	 * constant for each one.
	 */
	public static void sendEvent(Context context, String umengType, String key) {
		UMGameAgent.onEvent(context, umengType, key);
	}

}
