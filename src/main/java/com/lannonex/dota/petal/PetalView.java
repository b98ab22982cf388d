/*
 * Draws falling petals: start() creates the PetalSet and a PetalThread that repositions the petals
 * and calls postInvalidate, and onDraw paints each bitmap at its x, y.
 */
package com.lannonex.dota.petal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lannonex.dota.util.ConstantUtil;

import java.util.ArrayList;

public class PetalView extends View {
	/**
	 * PetalThread removes a petal once its computed y exceeds this line, 60 less than
	 * ConstantUtil.SCREEN_H as read at class load.
	 */
	public static final int DIE_OUT_LINE = ConstantUtil.SCREEN_H - 60;// 花瓣飘落半飞的高度

	PetalSet ps;// 花瓣集合对象
	PetalThread pt;// 花瓣线程对象

	public PetalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PetalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PetalView(Context context) {
		super(context);
	}

	public void start() {
		ps = new PetalSet();
		pt = new PetalThread(this, this.getResources());// 注意此处有 this 和 getResourse
														// 方法的调用
		pt.start();
	}

	public void stop() {
		// Only clears the loop flag; the thread finishes its current pass, including one
		// postInvalidate, then exits.
		pt.setStop(false);
		pt = null;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		ArrayList<Petal> tempSet = ps.petalSet;
		Paint p = new Paint();// 默认画笔

		synchronized (tempSet) {// PetalThread adds and removes petals under the same lock
			for (int i = 0; i < tempSet.size(); i++) {
				Petal tempPetal = tempSet.get(i);
				int tempX = tempPetal.x;
				int tempY = tempPetal.y;
				canvas.drawBitmap(tempPetal.Image, tempX, tempY, p);// 画出花瓣
			}
		}

	}
}
