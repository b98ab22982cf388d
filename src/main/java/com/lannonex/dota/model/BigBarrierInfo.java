package com.lannonex.dota.model;

public class BigBarrierInfo {
	// <item><BigBarrierID>1</BigBarrierID><
	// Plot>侵略御天，巨炮威慑，华夏战火再次重烧！侵者败兵亡，从此华夏没有兵，只有勇。</Plot><
	// FoeID>101</FoeID><IsPK>1</IsPK><IsWinAddPHY>6</IsWinAddPHY><
	// BigBarrierName>怒斩川柳</BigBarrierName><
	// Description></Description></item>

	public String BigBarrierID;// 大关ID
	/**
	 * IsPK and IsWinAddPHY hold numeric strings, for example "1" and "6" in the sample item above.
	 */
	public String Plot;// 大关剧情
	public String FoeID;// 怪物ID
	public String IsPK;// 是否可以挑战
	public String IsWinAddPHY;// 胜利后获得PHY
	public String BigBarrierName;// 大关名
	public String Description;// 大关描述

}
