/*
 * Turns one server JSON reply into a DataBase result by checking error_code first and then probing
 * for marker keys in a fixed order. A nonzero code gives a bare DataBase holding the code and
 * message. A zero code picks an order, payment, message or user parser by whichever key is found
 * first. Most helpers read with opt calls and defaults, so absent fields keep defaults instead of
 * failing.
 */
package com.lannonex.sdk.data;

import android.text.TextUtils;

import com.lannonex.sdk.exception.ParserException;
import com.lannonex.sdk.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResParser implements JsonParser<DataBase> {

	@Override
	public String getDataType() {
		// NO_CLZ, because this parser yields several result types rather than one class.
		return NO_CLZ;
	}

	@Override
	public DataBase parseObject(JSONObject o) throws ParserException {
		LogUtil.d("ResParser --- ", o.toString());
		DataBase d = null;

		// A missing or non-numeric error_code becomes -1, so such replies take the error path.
		int errorCode = o.optInt("error_code", -1);
		String msg = o.optString("error_msg", null);

		// Example: {"error_code":3,"error_msg":"x"} gives a DataBase with code 3 and message x,
		// and no other key is read.
		if (0 != errorCode) {
			d = new DataBase();
			d.errorCode = errorCode;
			d.errorMsg = msg;
		} else {
			// Key order decides the type: a reply with both order_no and walletMoney lands here,
			// and its walletMoney is never read.
			if (o.has("orderNO") || o.has("order_no")) {
				d = parserOrderTo(o);
			} else if (o.has("walletMoney")) {// 用此字段判断是否为订单
				d = parseOrderTO(o);
			} else if (o.has("alipaySig")) {// 用此字段判断是否为支付宝订单
				d = parseAlipayOrderTO(o);
			} else {
				// A tn reply returns at once; if reading tn fails, parsing falls through to the
				// array checks.
				if (o.has("tn")) {
					try {
						PayTO pt = new PayTO(o.getString("tn"));
						return pt;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// 查看是否有消息返回
				JSONArray arr = o.optJSONArray("messages");
				if (null != arr) {
					d = parseMsgTO(arr);
				} else {
					arr = o.optJSONArray("goodgames");
					if (null != arr) {
						d = parseGameTO(arr);
					} else {
						arr = o.optJSONArray("histories");
						if (null != arr) {
							d = parseOrdersTO(arr);
						} else {
							JSONArray bullTins = o.optJSONArray("bulletins");
							if (null != bullTins) {
								d = parseBulletinsTO(bullTins);
							} else {
								d = parseUserTO(o);
							}
						}
					}
				}

			}
		}

		return d;
	}

	/**
	 * Only alipaySig is set; errorCode keeps its field default of 0.
	 */
	private DataBase parseAlipayOrderTO(JSONObject o) {
		OrderTO order = new OrderTO();
		order.alipaySig = o.optString("alipaySig", null);
		return order;
	}

	private DataBase parserOrderTo(JSONObject o) {
		OrderTO order = new OrderTO();
		try {
			// error_code already read as 0 above, so this getInt does not throw. Only order_no is
			// copied, so a reply with just orderNO leaves orderNo null.
			order.errorCode = o.getInt("error_code");

			if (o.has("error_msg"))
				order.errorMsg = o.getString("error_msg");
			if (o.has("order_no")) {
				order.orderNo = o.getString("order_no");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return order;
	}

	private DataBase parseBulletinsTO(JSONArray arr) {
		List<MsgTO> msgs = new ArrayList<MsgTO>();
		for (int i = 0; i < arr.length(); i++) {
			try {
				JSONObject _o = (JSONObject) arr.get(i);
				MsgTO msgTO = new MsgTO();
				// Bulletins take the sender from sendBy and sendByAvater, unlike messages, and
				// also copy datetimestamp. Missing values become empty strings or 0.
				msgTO.createdByInfo = _o.optString("sendBy", "");
				msgTO.createdDate = _o.optString("createdDate", "");
				msgTO.content = _o.optString("content", "");
				msgTO.createdAvatar = _o.optString("sendByAvater", "");
				msgTO.datetimestamp = _o.optLong("datetimestamp", 0);
				msgs.add(msgTO);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		MsgsTO msgsTO = new MsgsTO();
		msgsTO.msgs = msgs;
		return msgsTO;
	}

	private DataBase parseOrderTO(JSONObject o) {
		OrderTO orderTo = new OrderTO();
		// A missing walletMoney gives 0. Each flag is true only for the value 1, so 0, 2 or a
		// missing key all give false.
		orderTo.walletMoney = o.optInt("walletMoney");// 钱的数额
		orderTo.havaUnpayOrder = o.optInt("HAVE_UNPAY_ORDER") == 1 ? true
				: false;// 是否有未支付的订单
		orderTo.havaPayPassword = o.optInt("NEED_PAY_PASSWORD") == 1 ? true
				: false;// 是否设置过支付密码
		orderTo.orderNo = o.optString("order_no", null);// 订单号
		orderTo.payReuslt = o.optString("pay_reuslt", null);// 支付结果

		return orderTo;
	}

	private DataBase parseOrdersTO(JSONArray arr) {
		return null;
	}

	private DataBase parseMsgTO(JSONArray arr) {
		List<MsgTO> msgs = new ArrayList<MsgTO>();
		for (int i = 0; i < arr.length(); i++) {
			try {
				JSONObject _o = (JSONObject) arr.get(i);
				MsgTO msgTO = new MsgTO();
				// Message entries leave datetimestamp at 0 and isRead false.
				msgTO.createdByInfo = _o.optString("createdByInfo", "");
				msgTO.createdDate = _o.optString("createdDate", "");
				msgTO.content = _o.optString("content", "");
				msgTO.createdAvatar = _o.optString("createdAvatar", "");
				msgs.add(msgTO);
			} catch (JSONException e) {
			}

		}
		MsgsTO msgsTO = new MsgsTO();
		msgsTO.msgs = msgs;
		return msgsTO;
	}

	private DataBase parseGameTO(JSONArray arr) {
		return null;
	}

	private DataBase parseUserTO(JSONObject o) {
		UserTO user = new UserTO();
		// One try covers the whole body: an unexpected exception stops filling later fields, but
		// the partly filled user is still returned.
		try {
			if (o.has("error_code"))
				user.errorCode = o.getInt("error_code");

			// memberNum from mobile_num is overwritten further down when member_num is present.
			if (o.has("mobile_num"))
				user.memberNum = o.getString("mobile_num");

			if (o.has("avatar_url"))
				user.icon = o.getString("avatar_url");

			if (o.has("mm")) {
				user.mm = o.getString("mm");
			}

			// memberId wins over mid when both exist.
			if (o.has("memberId"))
				user.mid = o.optString("memberId");
			else if (o.has("mid"))
				user.mid = o.optString("mid");

			if (o.has("member_pwd_question"))
				user.question = o.optString("member_pwd_question", null);
			else if (o.has("pwd_question"))
				user.question = o.optString("pwd_question", null);

			// URL-decodes the question, so "a%20b+c" becomes "a b c"; if decoding fails, the raw
			// text is kept.
			if (!TextUtils.isEmpty(user.question)) {
				try {
					user.question = URLDecoder.decode(user.question, "utf-8");
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				}
			}

			if (o.has("username")) {
				try {
					// A malformed escape such as "%zz" throws IllegalArgumentException and leaves
					// an empty name.
					user.userName = URLDecoder.decode(o.getString("username"),
							"utf-8");
				} catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
					user.userName = "";
				}
			}

			if (o.has("nickname")) {
				try {
					user.nickName = URLDecoder.decode(o.getString("nickname"),
							"utf-8");
				} catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
					user.nickName = "";
				}
			}

			// is_bind_num wins over bind_mobile, and only the value 1 means bound.
			if (o.has("is_bind_num"))
				user.isBindMobile = o.optInt("is_bind_num", 0) == 1;
			else if (o.has("bind_mobile"))
				user.isBindMobile = o.optInt("bind_mobile", 0) == 1;

			user.token = o.optString("token", null);
			if (o.has("member_num"))
				user.memberNum = o.optString("member_num", null);
			// Replaces the icon set above with the same avatar_url, or with null when it is
			// absent.
			user.icon = o.optString("avatar_url", null);// 头像
			user.consumeMoney = o.optDouble("consume_money", 0.0);// 消耗
			user.chargeTime = o.optString("charge_time", null);// 充值时间
			user.lastLoginTimeStr = o.optString("last_login_time", null);// 登录时间
			user.consumeTime = o.optString("consume_time", null);// 消耗时间
			user.isPayPassword = o.optInt("pay_password", 0) == 1;// /是否有支付码
			user.chargeMoney = o.optDouble("charge_money", 0.0);// / 充值
			user.gender = o.optString("gender", null);// 性别...
			user.level = o.optInt("level", -1);
			user.createdDate = o.optLong("created_date", 0);
			user.channel_url = o.optString("channel_url", "");
			user.forum_url = o.optString("forum_url", "");// 论坛url

			if (o.has("memberId"))
				user.mid = o.optString("memberId");
			if (o.has("password"))
				user.password = o.optString("password", "");
			// Read last, so msn overrides the decoded username.
			if (o.has("msn"))
				user.userName = o.optString("msn", "");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}
}
