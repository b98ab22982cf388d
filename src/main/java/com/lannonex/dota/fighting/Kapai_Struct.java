package com.lannonex.dota.fighting;

import android.graphics.Bitmap;

public class Kapai_Struct {
	public int id;// 卡片ID
	public int state;// 状态(返回血、死亡)
	public int Rank;// 当前卡片等级
	public float x;// 卡片所在的x坐标值
	public float y;// 卡片所在的y坐标值
	public Bitmap pic;// 卡片头像
	public int zhenying;// 1）守护(阵营) 2）进攻（阵营）
	public int HP;// 卡片总血量
	/**
	 * Boxed, so it is null until assigned, and unboxing it before then throws.
	 */
	public Boolean isVisible;
	public int CurHP;// 卡片当前剩余血量

}
