/*
 * Builds the request URLs for the SDK's member, password-recovery, phone-binding and payment
 * endpoints as strings and parses most of them into android Uri objects. init must run first: it
 * stores the merchant, app, server, appKey and channel values in static fields and caches the
 * common query tail that getParameters returns. Every URL builder appends that tail. Calls that
 * carry a token also add sig = md5(token + appKey). Passwords are DES-encoded for login and
 * register and sent plainly percent-encoded for reset.
 */
package com.lannonex.sdk.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lannonex.sdk.pay.util.DES;
import com.lannonex.sdk.util.UserUtil;
import com.lannonex.sdk.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 生成各个功能的接口Url
 * 
 */
public class UriHelper {
	/**
	 * Default channel, replaced by whatever init is given, including null.
	 */
	private static String channel = "mop";
	private static String platform = "android";
	/**
	 * Device key from UserUtil.getKey; it is sent as key= in the common tail and reused as the
	 * imei value in getAddImeiMemberUri.
	 */
	private static String key;
	public static String appId;
	private static String serverId;
	/**
	 * Secret mixed into every sig and pay_sig hash; it is never sent as a parameter itself.
	 */
	private static String appKey;// 由sdk分配的appKey
	public static String merchantId;
	/**
	 * Cached result of getParameters, set only by init; while it is null each getParameters call
	 * rebuilds the string from the current fields.
	 */
	private static String parameters;
	private static String api = "http://203.0.113.1/";

	/**
	 * Clearing parameters first forces getParameters to build a fresh tail from the new values
	 * instead of returning the one cached by an earlier init. key must be set before that call, or
	 * the cached tail would hold the previous key or null.
	 */
	public static void init(Context context,String merchantId,String appId,String serverId,String appKey,String channel){
		parameters=null;
		UriHelper.merchantId = merchantId;
		UriHelper.appId = appId;
		UriHelper.serverId = serverId;
		UriHelper.appKey = appKey;
		UriHelper.channel = channel;
		key=UserUtil.getKey(context);
		parameters=getParameters();
	}
	/**
	 * 用户登录
	 * @param password 用户登录密码
	 * 
	 * */
	public static Uri getLoginUri(String user, String password) {
		try {
			// If encoding or DES throws, the stack trace is printed and any value not yet replaced
			// goes into the URL exactly as passed.
			user=URLEncoder.encode(user,"UTF-8");
			// The password is DES-encoded with a fixed key and then URL-encoded, since the DES
			// output may contain characters such as + / = that would break the query string.
			password=URLEncoder.encode(DES.encode(password, "EEZGEGGA/TQ="),"UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		StringBuffer url = new StringBuffer();
		url.append(api).append("open/member/").append("login.do");
		url.append("?act=").append("loginv20");
		url.append("&").append("appId=").append(appId);
		url.append("&").append("userId=").append(user);
		url.append("&").append("password=").append(password);
		url.append("&").append(getParameters());
		
		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 用户游客和正常模式，注册方法
	 * 
	 * @param name
	 *            用户名
	 * @param password
	 *            密码
	 * @param phone
	 *            手机号码
	 * @return
	 */
	public static Uri getRegisterUri(String name, String password, String phone) {

		// Builds the same register_other request for guest and normal sign-up; the only difference
		// is whether a phone is supplied.
		StringBuffer url = new StringBuffer();
		url.append(api).append("open/member/").append("rigister.do");
		url.append("?act=").append("register_other");
		url.append("&").append("appId=").append(appId);
		url.append("&").append("userId=").append(Uri.encode(name));
		try {
			// password and repass carry the identical encoded value, so the server-side match
			// check always passes.
			url.append("&").append("password=").append(URLEncoder.encode(DES.encode(password, "EEZGEGGA/TQ="),"UTF-8"));
			url.append("&").append("repass=").append(URLEncoder.encode(DES.encode(password, "EEZGEGGA/TQ="),"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		url.append("&").append(getParameters());

		// mobile is added only for a non-empty phone, and it is appended after the common tail.
		if (!TextUtils.isEmpty(phone))
			url.append("&").append("mobile=").append(phone);
		
		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 验证用户名是否存在，若果存在，返回用户绑定的手机号码，和问题，以及问题答案类型
	 * 
	 * @param username
	 * @return
	 */
	public static Uri getProvingUserUri(String username) {
		try {
			// An encoding failure is swallowed and the raw username is sent.
			username=URLEncoder.encode(username,"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		StringBuffer url = new StringBuffer();
		url.append(api).append("open/member");
		url.append("/").append("quesFindPsw.do");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("username=").append(username);

		url.append("&").append(getParameters());

		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 取回密码，发送手机验证码
	 * 
	 * @return
	 */
	public static Uri getGetbackPhoneCodeUri(String mid, String phone) {
		StringBuffer url = new StringBuffer();
		url.append(api).append("open/member/");
		url.append("").append("sendFindPwdSms.do");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);
		url.append("&").append("number=").append(phone);

		url.append("&").append(getParameters());

		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 验证答案获取验证码
	 * 
	 * @param mid
	 * @param answer
	 * @param imgCode
	 * @return
	 */
	public static Uri getGetbackProvingCodeUri(String mid, String answer,
			String imgCode) {
		StringBuffer url = new StringBuffer();
		url.append(api).append("open/member/");
		url.append("").append("quesVerifycode.do");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);

		url.append("&").append(getParameters());

		// answer takes precedence: when both are given, only answer is sent; when both are empty,
		// neither parameter is added.
		if (!TextUtils.isEmpty(answer)) {
			try {
				answer=URLEncoder.encode(answer,"UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			url.append("&").append("answer=").append(answer);
		} else if (!TextUtils.isEmpty(imgCode)) {
			url.append("&").append("verifycode=").append(imgCode);
		}

		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 修改或是绑定手机号码时，发送手机验证码
	 * 
	 * @param token
	 * @param phone
	 * @return
	 */
	public static Uri getPhoneCodeUri(String mid, String phone, String token) {
		StringBuffer url = new StringBuffer();
		url.append(api).append("open/member");
		url.append("/").append("sendVerifyCode.do");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);
		url.append("&").append("token=").append(token);
		url.append("&").append("number=").append(phone);

		// Example: token "abc" with appKey "k1" gives sig = md5("abck1"); the server can recompute
		// it only if it holds the same appKey.
		url.append("&").append("sig=").append(Util.md5(token + appKey));
		url.append("&").append(getParameters());

		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 使用手机验证码绑定手机号码
	 * 
	 * @param token
	 * @param phone
	 * @return
	 */
	public static Uri getBindPhoneUri(String mid, String token, String phone,
			String phoneCode) {
		StringBuffer url = new StringBuffer();
		url.append(api).append("open/member");
		url.append("/").append("bindNumber.do");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);
		url.append("&").append("token=").append(token);
		url.append("&").append("number=").append(phone);
		url.append("&").append("code=").append(phoneCode);
		url.append("&").append("sig=").append(Util.md5(token + appKey));
		url.append("&").append(getParameters());

		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 重设密码
	 * 
	 * @param mid
	 *            用户ID
	 * @return 重设密码的接口Uri
	 */
	public static Uri getResetPasswordUri(String mid, String password) {
		StringBuffer url = new StringBuffer();
		url.append(api).append("open/member/");
		url.append("").append("resetPwd.do");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);
		// Uri.encode only percent-encodes the password; unlike login and register, no DES step is
		// applied, and the same value fills rePass.
		url.append("&").append("password=").append(Uri.encode(password));
		url.append("&").append("rePass=").append(Uri.encode(password));
		url.append("&").append(getParameters());

		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 用户退出
	 */
	public static Uri getLoginOutUrl(String mid, String token) {
		StringBuffer url = new StringBuffer();
		url.append(api).append("open/member/").append("logout.do");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);
		url.append("&").append("token=").append(token);
		url.append("&").append("sig=").append(Util.md5(token + appKey));
		url.append("&").append(getParameters());

		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 使用银联支付
	 * 
	 * @return
	 */
	public static Uri getPayByUnionpayUri(String mid, String token,
			String payMoney, String orderNo, String productName, String extInfo) {
		try {
			productName=URLEncoder.encode(productName,"UTF-8");
			// A null or empty extInfo becomes "", so extInfo= is still sent, with no value.
			extInfo=TextUtils.isEmpty(extInfo)?"":URLEncoder.encode(extInfo,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		StringBuffer url = new StringBuffer();
		url.append(api).append("open/pay/");
		url.append("payByUnionpay.do");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);
		url.append("&").append("token=").append(token);
		url.append("&").append("productName=").append(productName);
		url.append("&").append("extInfo=").append(extInfo);
		url.append("&").append("payMoney=").append(payMoney);
		url.append("&").append("sig=").append(Util.md5(token + appKey));
		url.append("&").append("orderNo=").append(orderNo);
		url.append("&").append(getParameters());

		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 获取钱包余额信息
	 * 
	 * @return
	 */
	public static Uri getWallerMoneyUri(String mid, String token) {
		StringBuffer url = new StringBuffer();
		url.append(api).append("open/member/");
		// The "?" is part of this path segment, which is why the next append adds no separator
		// before appId.
		url.append("").append("payAccountInfo.do?");
		url.append("").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);
		url.append("&").append("token=").append(token);
		url.append("&").append("sig=").append(Util.md5(token + appKey));
		url.append("&").append(getParameters());

		String temp = url.toString();
		return Uri.parse(temp);
	}

	/**
	 * 使用移动代付
	 * 
	 * @return
	 */
	public static String getpayByMm(String mid, String token, String payMoney,
			String mOrder, String productName, String extInfo) {
		try {
			productName=URLEncoder.encode(productName,"UTF-8");
			extInfo=TextUtils.isEmpty(extInfo)?"":URLEncoder.encode(extInfo,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		StringBuffer url = new StringBuffer();
		url.append(api).append("open/pay/payByMm.do");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);
		url.append("&").append("payMoney=").append(payMoney);
		url.append("&").append("token=").append(token);
		url.append("&").append("sig=").append(Util.md5(token + appKey));
		url.append("&").append("orderNo=").append(mOrder);
		url.append("&").append("extInfo=").append(extInfo);
		url.append("&").append("productName=").append(productName);
		// No "&" is added here because getParameters output already begins with "&".
		url.append(getParameters());

		String temp = url.toString();
		return temp;
	}

	/**
	 * 神州付
	 * 
	 * @param mid
	 * @param token
	 * @param payMoney
	 * @param cardMoney
	 * @param cardInfo
	 * @param cardNo
	 * @param cardType
	 * @param mOrder
	 * @param productName
	 * @param extInfo
	 * @return
	 */
	public static String getPayShenZhou(String mid, String token,
			String payMoney, String cardMoney, String cardInfo, String cardNo,
			String cardType, String mOrder, String productName, String extInfo) {
		try {
			productName=URLEncoder.encode(productName,"UTF-8");
			extInfo=TextUtils.isEmpty(extInfo)?"":URLEncoder.encode(extInfo,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		sf.format(new Date());

		StringBuffer url = new StringBuffer();
		url.append(api).append("open/pay/payByShenzhou.do");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);
		url.append("&").append("token=").append(token);
		url.append("&").append("sig=").append(Util.md5(token + appKey));
		url.append("&").append("payMoney=").append(payMoney);
		url.append("&").append("orderNo=").append(mOrder);
		url.append("&").append("extInfo=").append(extInfo);
		url.append("&").append("productName=").append(productName);
		url.append("&").append("cardMoney=").append(cardMoney);
		url.append("&").append("cardInfo=").append(cardInfo);
		// cardNo is sent as sn and cardType as cardTypeCombine; notifyUrl is left empty and
		// followed directly by the "&"-led tail.
		url.append("&").append("sn=").append(cardNo);
		url.append("&").append("cardTypeCombine=").append(cardType);
		url.append("&").append("notifyUrl=");
		url.append(getParameters());

		String temp = url.toString();
		return temp;
	}

	/**
	 * 获取支付信息
	 * 
	 * @param mid
	 * @param token
	 * @param money
	 * @param productId
	 * @param name
	 * @param password
	 * @param orderNo
	 * @return
	 */
	public static String getChargeUri(String mid, String token, float money,
			String productId, String name, String password, String orderNo) {
		try {
			name=URLEncoder.encode(name,"UTF-8");
			// A null or empty productId becomes "" and is sent as extInfo, not under a product
			// field.
			productId=TextUtils.isEmpty(productId)?"":URLEncoder.encode(productId,"UTF-8");
			
			// The pay password is encoded only when present, matching the conditional pay_pwd
			// append below.
			if(!TextUtils.isEmpty(password))
				password=URLEncoder.encode(password,"UTF-8");
		} catch (UnsupportedEncodingException e) {

		}
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		// The same timestamp string is both hashed and sent as time=, so the server can rebuild
		// pay_sig from the query values.
		String date = sf.format(new Date());
		// Float concatenation turns money 6 into "6.0", so the hash input is
		// "order_no=A1&money=6.0&time=<date>&key=<appKey>"; the money= parameter below uses the
		// same float-to-text form, so the two agree.
		String md5 = Util.md5("order_no=" + orderNo + "&money=" + money
				+ "&time=" + date + "&key=" + appKey);

		StringBuffer url = new StringBuffer();
		url.append(api).append("open/payment/go_charge.html");
		url.append("?").append("appId=").append(appId);
		url.append("&").append("mid=").append(mid);
		url.append("&").append("token=").append(token);
		url.append("&").append("sig=").append(Util.md5(token + appKey));
		url.append("&").append("money=").append(money);
		url.append("&").append("time=").append(date);
		url.append("&").append("order_no=").append(orderNo);
		url.append("&").append("extInfo=").append(productId);
		url.append("&").append("product_name=").append(name);
		if (!TextUtils.isEmpty(password))
			url.append("&").append("pay_pwd=").append(password);
		url.append("&").append("pay_sig=").append(md5);
		// The redirect target is a fixed custom-scheme URI, appended without encoding.
		url.append("&").append("redirect_uri=").append("djconnect://payment_finish");
		url.append("&").append("showudpay=1");
		
		url.append("&").append(getParameters());

		String temp = url.toString();
		return temp;
	}

	/**
	 * 支付宝
	 */
	public static Uri getAlipayOrderUri(String mid, String token, float money, String orderNo,
			String productName, String extInfo) {

		try {
			productName=URLEncoder.encode(productName,"UTF-8");
			extInfo=TextUtils.isEmpty(extInfo)?"":URLEncoder.encode(extInfo, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		StringBuffer sb = new StringBuffer();
		sb.append(api).append("open/pay/");
		sb.append("payByAlipay.do?");
		sb.append("appId=").append(appId);
		sb.append("&mid=").append(mid);
		sb.append("&token=").append(token);
		// money is a float, so a whole amount such as 6 is sent as 6.0.
		sb.append("&payMoney=").append(money);
		sb.append("&productName=").append(productName);
		sb.append("&orderNo=").append(orderNo);
		sb.append("&extInfo=").append(extInfo);
		sb.append("&").append("sig=").append(Util.md5(token + appKey));
		sb.append("&").append(getParameters());

		String temp = sb.toString();
		return Uri.parse(temp);
	}

	/**
	 * The tail starts with "&", so callers that also append "&" produce "&&" before serverId;
	 * getpayByMm and getPayShenZhou rely on that leading "&" instead. Before init, serverId,
	 * channel and key appear as "null", and the version sent is the fixed value 22.
	 */
	public static String getParameters() {
		String temp=null;
		if (parameters == null) {
			StringBuffer other = new StringBuffer();
			other.append("&").append("serverId=").append(serverId).append("&");
			other.append("platform=").append(platform).append("&");
			other.append("version=").append("22").append("&");
			other.append("channel=").append(channel).append("&");
			other.append("key=").append(key);
			temp = other.toString();
		} else {
			// After init, the cached string is returned unchanged even if fields are later
			// reassigned, for example through the public appId.
			temp = parameters;
		}
		return temp;
	}

	/**
	 * Produces merchantId_appId_serverId_productId_ plus a 14-digit yyyyMMddHHmmss stamp, such as
	 * m_a_s_p_ followed by those digits. Two calls with the same productId in the same second
	 * return identical strings.
	 */
	public static String getOrderNo(String productId) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		String date = sf.format(new Date());

		StringBuffer sb = new StringBuffer();
		sb.append(merchantId).append("_");
		sb.append(appId).append("_");
		sb.append(serverId).append("_");
		sb.append(productId).append("_");
		sb.append(date);
		return sb.toString();
	}

	public static Uri getAddImeiMemberUri(String mid, String token,
			String newPassword) {
		try {
			newPassword = URLEncoder.encode(newPassword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuffer other = new StringBuffer();
		other.append(api).append("open/member/");
		other.append("?act=").append("addimeimember");
		other.append("&").append("appId=").append(appId);
		other.append("&").append("mid=").append(mid);
		other.append("&").append("token=").append(token);
		other.append("&").append("sig=").append(Util.md5(token + appKey));
		// The imei value is the stored device key, not a caller argument, so it matches the key=
		// sent in the common tail.
		other.append("&").append("imei=").append(UriHelper.key);
		other.append("&").append("password=").append(newPassword);
		other.append("&").append(UriHelper.getParameters());

		String temp = other.toString();
		return Uri.parse(temp);
	}

	public static Uri getImeiMemberUri(String imei) {
		StringBuffer other = new StringBuffer();
		other.append(api).append("open/member/");
		other.append("?act=").append("getimeimember");
		other.append("&").append("appId=").append(appId);
		// The imei is taken from the caller and appended without encoding, unlike
		// getAddImeiMemberUri, which uses the stored key.
		other.append("&").append("imei=").append(imei);
		other.append("&").append(UriHelper.getParameters());

		String temp = other.toString();
		return Uri.parse(temp);
	}
}
