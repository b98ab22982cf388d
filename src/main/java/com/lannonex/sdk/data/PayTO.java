/*
 * Reply carrying only the tn value from the server.
 */
package com.lannonex.sdk.data;

public class PayTO extends DataBase {

	public String tn;

	public PayTO(String string) {
		this.tn = string;
	}

}
