package com.lannonex.dota.widget;

/* 抛体类 */
class MovingObject {

	public final double G = 9.8; // 加速度
	public double T; // 飞行时间
	public double V0; // 初速度
	public double Smax; // 最大水平位置
	public double H; // 最大高度位置
	public double Sita; // 与水平面的夹角
	public double X; // 位置坐标
	public double Y; // 位置坐标
	public int Color; // 颜色

	// 初始化抛体物体
	public MovingObject(double iv0, double iSita, int iColor) {
		// Only V0, Sita and Color are set; T, Smax, H, X and Y start at 0.
		V0 = iv0;
		Sita = iSita;
		Color = iColor;
	}

}
