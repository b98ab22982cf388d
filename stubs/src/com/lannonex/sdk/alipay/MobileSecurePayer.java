// Stand-in for the outside Alipay secure-pay plugin (see the class comment).
package com.lannonex.sdk.alipay;

import android.app.Activity;
import android.os.Handler;

/**
 * STAND-IN for the outside Alipay secure-pay plugin's pay service. No Alipay service is reached:
 * every order is answered unpaid (resultStatus 4000, no signed result), delivered to the handler
 * the way the plugin answers.
 */
public class MobileSecurePayer {

	/**
	 * Sends "resultStatus={4000};memo={...};result={}" to the handler as message `what`.
	 *
	 * @return true, the order was taken
	 */
	public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		handler.sendMessage(handler.obtainMessage(what,
				"resultStatus={4000};memo={未支付：没有支付宝插件};result={}"));
		return true;
	}
}
