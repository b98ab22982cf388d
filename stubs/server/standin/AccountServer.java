// Stand-in for the account and pay API of the SDK (http://203.0.113.1/open/..., server.md §4):
// members with login, register, quick login by device, password recovery, phone binding and
// logout, kept in memory. Billing is not rebuilt: the wallet is empty, the wallet and card pay calls
// answer unpaid, and Alipay and UnionPay get an order that their plugin stand-ins answer unpaid.
// Recovery and binding codes are not sent anywhere; they are printed on stdout.
// Login and register send the password DES-encoded (the protocol's key); reset sends it plain.
package standin;

import java.net.URLEncoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AccountServer {

	static class Member {
		String mid, name, password, token, mobile = "", question = "", answer = "", code, devicePassword, payPassword;
	}

	final Map<String, Member> byName = new HashMap<String, Member>(), byMid = new HashMap<String, Member>(),
			byDevice = new HashMap<String, Member>();
	final Random random = new Random();

	public synchronized String handle(String path, Map<String, String> q) throws Exception {
		String f = path.substring(path.lastIndexOf('/') + 1), act = q.getOrDefault("act", "");
		Member m = byMid.get(q.getOrDefault("mid", ""));
		boolean signed = m != null && m.token != null && m.token.equals(q.get("token"));
		if (f.equals("login.do") || f.equals("rigister.do")) {
			q.replaceAll((k, v) -> k.equals("password") || k.equals("repass") ? plain(v) : v);
		}
		switch (f.isEmpty() ? act : f) {
		case "login.do":
			m = byName.get(q.get("userId"));
			if (m == null || !m.password.equals(q.get("password"))) {
				return error(1, "用户名或密码错误");
			}
			m.token = Long.toHexString(random.nextLong());
			return user(m, false);
		case "rigister.do": {
			String name = q.getOrDefault("userId", "");
			if (name.isEmpty() || byName.containsKey(name)) {
				return error(1, "用户名已存在");
			}
			if (q.get("password") == null || !q.get("password").equals(q.get("repass"))) {
				return error(2, "两次密码不一致");
			}
			m = new Member();
			m.mid = String.valueOf(10000 + byMid.size());
			m.name = name;
			m.password = q.get("password");
			if (!q.getOrDefault("mobile", "").isEmpty()) {
				// The account is sent to that phone; it is not bound (bindNumber.do binds).
				System.out.println("account stand-in: account " + name + " sent to " + q.get("mobile"));
			}
			m.token = Long.toHexString(random.nextLong());
			byName.put(name, m);
			byMid.put(m.mid, m);
			return user(m, false);
		}
		case "getimeimember":
			m = byDevice.get(q.getOrDefault("imei", ""));
			return m == null ? "{\"error_code\":0}" : user(m, true);
		case "addimeimember":
			if (!signed) {
				return error(1, "未登录");
			}
			m.devicePassword = q.get("password");
			byDevice.put(q.getOrDefault("imei", ""), m);
			return error(0, null);
		case "quesFindPsw.do":
			m = byName.get(q.getOrDefault("username", ""));
			return m == null ? error(-1, "用户不存在")
					: "{\"error_code\":0,\"mid\":\"" + m.mid + "\",\"mobile_num\":" + str(m.mobile) + ",\"pwd_question\":"
							+ str(URLEncoder.encode(m.question, "UTF-8")) + "}";
		case "sendFindPwdSms.do":
		case "sendVerifyCode.do":
			if (m == null || f.startsWith("sendFind") && !m.mobile.equals(q.get("number")) || f.startsWith("sendVerify") && !signed) {
				return error(1, "手机号码不符");
			}
			m.code = String.valueOf(100000 + random.nextInt(900000));
			System.out.println("account stand-in: code " + m.code + " for " + q.get("number"));
			return error(0, null);
		case "quesVerifycode.do":
			return m != null && (m.code != null && m.code.equals(q.get("verifycode"))
					|| !m.answer.isEmpty() && m.answer.equals(q.get("answer"))) ? error(0, null) : error(1, "验证失败");
		case "resetPwd.do":
			if (m == null || q.get("password") == null || !q.get("password").equals(q.get("rePass"))) {
				return error(1, "重置失败");
			}
			m.password = q.get("password");
			return error(0, null);
		case "bindNumber.do":
			if (!signed || m.code == null || !m.code.equals(q.get("code"))) {
				return error(1, "验证码错误");
			}
			m.mobile = q.getOrDefault("number", "");
			return error(0, null);
		case "logout.do":
			if (!signed) {
				return error(1, "未登录");
			}
			m.token = null;
			return error(0, null);
		case "payAccountInfo.do":
			return signed ? "{\"error_code\":0,\"walletMoney\":0,\"HAVE_UNPAY_ORDER\":0,\"NEED_PAY_PASSWORD\":"
					+ (m.payPassword == null ? 0 : 1) + "}" : error(1, "未登录");
		case "go_charge.html":
			return "<html><body>未支付</body></html>";
		case "payByAlipay.do":
			// The order for the Alipay plugin, which answers it unpaid.
			return signed ? "{\"error_code\":0,\"alipaySig\":" + str("out_trade_no=\"" + q.get("orderNo") + "\"&total_fee=\""
					+ q.get("payMoney") + "\"") + "}" : error(1, "未登录");
		case "payByUnionpay.do":
			// The trade number for the UnionPay plugin, which is not installed.
			return signed ? "{\"error_code\":0,\"tn\":" + str(String.valueOf(System.currentTimeMillis())) + "}" : error(1, "未登录");
		default:
			// payByMm, payByShenzhou and anything else: not paid.
			return error(1, "未支付");
		}
	}

	/** The password as login and register send it: DES/ECB/PKCS5 with the protocol's key, in Base64. */
	static String plain(String des) {
		try {
			Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode("EEZGEGGA/TQ="), "DES"));
			return new String(c.doFinal(Base64.getDecoder().decode(des)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** Test hook: gives a member a pay password, which the pay screen then asks for. */
	public synchronized void payPassword(String name, String password) {
		byName.get(name).payPassword = password;
	}

	static String error(int code, String msg) {
		return "{\"error_code\":" + code + (msg == null ? "" : ",\"error_msg\":" + str(msg)) + "}";
	}

	static String str(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static String user(Member m, boolean withPassword) throws Exception {
		String name = str(URLEncoder.encode(m.name, "UTF-8"));
		return "{\"error_code\":0,\"memberId\":\"" + m.mid + "\",\"username\":" + name + ",\"nickname\":" + name
				+ ",\"token\":" + str(m.token == null ? "" : m.token) + ",\"mobile_num\":" + str(m.mobile)
				+ ",\"is_bind_num\":" + (m.mobile.isEmpty() ? 0 : 1)
				+ (withPassword ? ",\"password\":" + str(m.devicePassword == null ? "" : m.devicePassword) : "") + "}";
	}
}
