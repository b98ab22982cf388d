/*
 * Plain holder for one monster entry: row ID, monster ID and name.
 */
package com.lannonex.dota.model;

public class FoeInfo {
//	<item><ID>1</ID><FoeID>101</FoeID><FoeName>洪海鞭</FoeName></item>
	/**怪物ID*/
	public String FoeID;
	/**怪物名称*/
	public String FoeName;
	public String ID;   

}
