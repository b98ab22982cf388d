/*
 * Holds one falling petal's bitmap, current and starting position, per-axis speeds and spawn time;
 * PetalThread recomputes x and y from the start values.
 */
package com.lannonex.dota.petal;

import android.graphics.Bitmap;

public class Petal {

	public Petal(Bitmap Image, int initx, int inity, double vertical_v,
			double horizontal_v, double startTime) {
		this.Image = Image;
		this.x = initx;
		this.y = inity;
		this.startX = initx;
		this.startY = inity;
		this.vertical_v = vertical_v;
		this.horizontal_v = horizontal_v;
		this.startTime = startTime;
	}

	Bitmap Image;
	int x;
	int y;
	int startX;
	int startY;

	double vertical_v;// 垂直方向的速度
	double horizontal_v;// 水平方向的速度
	double startTime;// 花瓣的初始化时间

}
