package com.lannonex.dota.petal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Random;

/**
 * 花瓣集合类，里面包含一个ArrayList，ArrayList里面一个一个元素就是Petal
 *
 */
public class PetalSet {
	/**
	 * Filled and pruned by PetalThread and read by PetalView.onDraw on the UI thread.
	 */
	ArrayList<Petal> petalSet = new ArrayList<Petal>();// 花瓣集合

	/**
	 * 添加指定数量的花板
	 * @param number 添加的数量
	 * @param startTime 开始时间
	 * @param res 资源
	 */
	public void add(int number, double startTime, Resources res) {
		for (int i = 0; i < number; i++) {
			Random ran = new Random();
			Bitmap tempImage = BitmapFactory.decodeResource(res, this.getImageId());
			// X is in [0, 600) and every petal starts at Y 10.
			int tempX = (int) (0 + (600 * Math.random()));// 初始花瓣的 X 坐标
			int tempY = 10;// 初始花瓣的 Y 坐标
			// Vertical speed is 1..6 and horizontal speed is -3..2, so every petal falls at some
			// speed.
			int tempv_v = ran.nextInt(6) + 1;
			int tempv_h = ran.nextInt(6) - 3;
			Petal tempPetal = new Petal(tempImage, tempX, tempY, tempv_v, tempv_h,
					startTime);
			petalSet.add(tempPetal);
		}
	}

	/**
	 * 获得花瓣图片资源
	 * @return 图片资源 id
	 */
	public int getImageId() {
		new Random();
		return 0;
	}
}
