/*
 * Order and payment reply; ResParser fills only the fields of the order form the JSON matches.
 */
package com.lannonex.sdk.data;

public class OrderTO extends DataBase {

	public boolean havaUnpayOrder = false;//有未支付的原来订单,false
	public boolean havaPayPassword;//是否有支付码,false
	public int walletMoney;//余额
	public String orderNo;//订单号
	public String payReuslt;//支付结果
	public String moneyAct;
	public String alipaySig;
	public String payChannelName;//支付的渠道
	public String appName;
	public String time;
	
	
}
