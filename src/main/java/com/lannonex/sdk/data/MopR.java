/*
 * Integer id constants, mostly a hex block base plus small offsets from an earlier id, and a
 * nested StringR of Chinese texts for the login, registration, password recovery, phone binding
 * and payment screens. Only the final fields are compile-time constants that are copied into
 * callers. The plain static ones are computed once, top to bottom, when the class loads.
 */
package com.lannonex.sdk.data;

public class MopR {
	/**
	 * openLoginActivity is 1 and rechangeOne is 2. ID_EDIT_USER shares the value 1 and is the base
	 * of the 1 to 9 range below.
	 */
	public static final int openLoginActivity = 0x01;
	public static final int rechangeOne = openLoginActivity + 1;
	public static final int ID_EDIT_USER = openLoginActivity;

	/**
	 * Non-final, so it can be reassigned at run time. loginViewUserLayout is computed from it only
	 * once, at class load, and does not follow a later change; the values are 16 and 17.
	 */
	public static int loginViewUserTv = ID_EDIT_USER + 15;
	public static int loginViewUserLayout = loginViewUserTv
			+ 1;

	/**
	 * ID_LINE through ID_LAYOUT run from 2 to 9, so ID_LINE holds the same 2 as rechangeOne.
	 */
	public static final int ID_LINE = ID_EDIT_USER + 1;
	public static final int ID_EDIT_PASSWORD = ID_EDIT_USER + 2;
	public static final int ID_EDIT_PASSWORD_EDITTEXT = ID_EDIT_USER + 3;
	public static final int ID_BUTTON_LEFT = ID_EDIT_USER + 4;
	public static final int ID_BUTTON_RIGHT = ID_EDIT_USER + 5;
	public static final int ID_CHECKBOX = ID_EDIT_USER + 6;
	public static final int ID_USER_LISTVIEW = ID_EDIT_USER + 7;
	public static final int ID_LAYOUT = ID_EDIT_USER + 8;
	/**
	 * Values 0x201 (513) and 0x202.
	 */
	public static final int rigister_edits = 0x201;
	public static final int rigister_button = rigister_edits + 1;
	/**
	 * buidPhonebt is 0x301. getBackProvingEt jumps a whole block to 0x401, and the three after it
	 * are 0x402 to 0x404.
	 */
	public static int buidPhonebt = 0x301;
	public static int getBackProvingEt = buidPhonebt + 0x100;
	public static int getBackProvingBt = getBackProvingEt + 1;
	public static int getBackProvingTV = getBackProvingBt + 1;
	public static int getbackProvingError = getBackProvingTV + 1;
	/**
	 * These run 0x501 to 0x503. checkBackPhoneProvingEdits adds zero, so it holds the same 0x501
	 * as getbackChooseLeft.
	 */
	public static int getbackChooseLeft = 0x501;
	public static int getBackChooseCheck = getbackChooseLeft + 1;
	public static int getbackChooseRight = getBackChooseCheck + 1;
	public static int checkBackPhoneProvingEdits = getbackChooseLeft + 0x00;
	/**
	 * Built from ID_EDIT_PASSWORD_EDITTEXT (4), giving 81, and checkBackPhoneRight is 82.
	 */
	public static int checkBackPhoneButton = ID_EDIT_PASSWORD_EDITTEXT + 77;
	public static int checkBackPhoneRight = checkBackPhoneButton + 1;
	/**
	 * Blocks 0x601 to 0x602 and 0x701 to 0x704, each id one above the one before it.
	 */
	public static int getBackQuesitonEt = 0x601;
	public static int getBackQuesitonBT = getBackQuesitonEt + 1;
	public static int getBackRestLine = 0x701;
	public static int getBackRestEdit = getBackRestLine + 1;
	public static int getBackRestBt = getBackRestEdit + 1;
	public static int getBackRestRightBt = getBackRestBt + 1;
	/**
	 * A plain 17, the same value as loginViewUserLayout.
	 */
	public static int loginview_fast = 17;
	/**
	 * + binds before <<, and << binds before |, so this is (7 + 1) << 8 | 1 = 0x801 (2049).
	 * loadingDialogProg adds one block to give 0x901.
	 */
	public static int loginUser_icon = (ID_CHECKBOX + 1) << 8 | 1;
	public static int loadingDialogProg = loginUser_icon + 0x100;
	/**
	 * 0x1001, then registerPhoneEdits one block up at 0x1101, with its buttons at 0x1102 and
	 * 0x1103.
	 */
	public static int logindLogo = 0x1001;
	public static int registerPhoneEdits = logindLogo + 0x100;
	public static int registerBtLeft = registerPhoneEdits + 1;
	public static int registerBtRight = registerBtLeft + 1;
	public static int registerViewEdit = 0x1201;
	public static int registerViewBt = registerViewEdit + 1;
	/**
	 * PayViewTitle is final and the rest are not; they follow as 0x1302 through 0x1306.
	 */
	public static final int PayViewTitle = 0x1301;
	public static int payViewPassEt = PayViewTitle + 1;
	public static int payViewConsumeTv = payViewPassEt + 1;
	public static int payViewYuer = payViewConsumeTv + 0x1;
	public static int payViewGoods = payViewYuer +1;
	public static int payViewBt = payViewGoods +1;
	/**
	 * Set directly to 0x307 (775), so payViewOther is 0x308.
	 */
	public static int payViewTvDou = 0x307;
	public static int payViewOther = payViewTvDou +1;
	public static int payMenuLeft = 0x1401;
	/**
	 * (1 + 0x14) << 8 | 1 = 0x15 << 8 | 1 = 0x1501 (5377).
	 */
	public static int loginUserTv =(ID_EDIT_USER+0x14)<<8 | 1;

	/**
	 * An inner class, but it may hold static fields because each is a compile-time String
	 * constant, read as MopR.StringR.name with no instance. Several texts repeat under two names,
	 * such as login and loginviewBtlogin.
	 */
	public class StringR {
		public static final String getBackChooseCheckDown = "使用绑定密保问题：";
		public static final String getbackChooseCheckUp = "使用绑定手机号码：";
		public static final String getBackChooseTv = "找回您的密码";
		public static final String back = "上一步";
		public static final String next = "下一步";
		public static final String getbackPhoneTv = "使用绑定手机：";

		public static final String getBackRestBackTv = "重置密码";
		public static final String getBackRestBtConfig = "完成重置";
		public static final String getBackRestEditAlert = "请输入您的新密码";
		public static final String getBackRestEditAlertAgain = "再次输入";

		public static final String getbackProvingTv = "找回您的密码";
		public static final String getbackProvingnextBt = "下一步";
		public static final String getbackProvingnextError = "            抱歉！您的账号未采取安全措施，暂时不能为您找回密码。如有疑问请致电：010-10086";
		public static final String getbackProvingBt = "返回登录";

		public static final String rigister_bindphone = "绑定手机号更安全，请您绑定！";
		public static final String registerPhoneTv = "重要：绑定手机号更安全，请您绑定！";
		public static final String registerPhoneTvBind = "注：绑定手机可以增强您的账号安全性，是找回密码的重要途径";
		public static final String registerSendPhone = "将账号密码发送至您的手机（选填）";
		public static final String registerPhoneLeft = "下次再说";
		public static final String registerPhoneRight = "完成绑定&登录";

		public static final String loginViewcheckPass = "记住登录密码    ";
		public static final String loginviewEtPass = "密码（6-20位）";
		public static final String loginviewBtlogin = "立即登录";
		public static final String loginviewBtfast = "快速注册";

		public static final String login_remember = "记住登录密码    ";
		public static final String login_Forget = "    忘记密码？          ";
		public static final String login_password = "密码（6-20位）";
		public static final String login_fastLogin = "快速游戏";
		public static final String login = "立即登录";

		public static final String peyLayoutZhifu = "支付订单";

		public static final String bindPhoneCodeBt = "获得验证码";
		public static final String bindPhoneEditHit = "请输入绑定的手机号码";
		public static final String bindPhoneCodeEditHit = "请输入短信验证码";

		public static final String registerEditUser = "用户名（4-20个字符）";
		public static final String registerEditPass = "密码（6-20个字符）";

		public static final String payEditViewTitle = "购买金额：";
		public static final String payEditViewUnit = "（单位：元）";
		public static final String peyEditViewEditHit = "人民币金额，精确到分";
		public static final String peyEditViewConfig = "确认金额";
		public static final String payFinishViewTv = "订单已收到，请确保余额充足，所购买的商品将在几分钟之后自动到账。";

		public static final String payFinishViewConfig = "完成";
		public static final String payLayoutTost1 = "请输入金额";
		public static final String payLayoutAlert = "输入金额超过限制，请重新输入";
		public static final String payLayoutError = "输入金额不合法，请重新输入";
		public static final String payLayoutGetHaveMeney = "正在获取余额，请稍候";
		public static final String payLayoutChancel = "用户取消支付";

	}
}
