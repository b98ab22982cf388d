package com.lannonex.dota.petal;

import android.content.res.Resources;

import java.util.ArrayList;

/**
 * Each loop adds petals on schedule, recomputes positions, sleeps sleepSpan ms and requests a
 * redraw, until flag turns false.
 */
public class PetalThread extends Thread {

	int sleepSpan = 30;// 控制花瓣飞舞速度的参数 （即线程睡眠时间间隔）
	double time = 0;// 花瓣轨迹的时间
	double span = 1;// 线程每次醒来时时间的增加量（也是影响花瓣飞舞速度的一个参数）
	PetalView pv;// PetalView 的成员变量
	volatile boolean flag = false;// 线程的标志位

	Resources res = null;

	public PetalThread(PetalView pv, Resources res) {
		this.pv = pv;
		flag = true;
		this.res = res;
	}

	public void setStop(boolean flag) {
		this.flag = flag;
	}

	// 线程的 run 方法（核心函数）
	@Override
	public void run() { // 通过 flag 控制循环
		ArrayList<Petal> tempSet = null;
		Petal tempPetal = null;
		int tempX = 0;
		int tempY = 0;
		double timeSpan = 0;
		while (flag) {// 分别处理每个花瓣对象
			synchronized (pv.ps.petalSet) {// PetalView.onDraw reads the petals under the same lock
				// time grows by 1 from 0, so the check is exact. One petal is added at ticks 0, 20, 40
				// and so on, about every 600 ms with sleepSpan 30.
				if (time % 20 == 0) {// 每隔足够时间添加一个花瓣
					pv.ps.add(1, time, res);
				}
				tempSet = pv.ps.petalSet;
				for (int i = 0; i < tempSet.size(); i++) {
					tempPetal = tempSet.get(i); // time 为花瓣处于空中时的时间 （这个是为了方便表观运动效果引入的）
					// Position moves linearly at half the tick rate. Example: startY 10 and vertical_v
					// 4, 40 ticks later, gives timeSpan 20 and y = 10 + 80 = 90.
					timeSpan = (time - tempPetal.startTime) / 2;
					// 计算坐标 平抛运动……
					tempX = (int) (tempPetal.startX + (tempPetal.horizontal_v * timeSpan));
					tempY = (int) (tempPetal.startY + (tempPetal.vertical_v * timeSpan));
					if (tempY > PetalView.DIE_OUT_LINE) {
						tempSet.remove(i);
						i--;
					}
					tempPetal.x = tempX;
					tempPetal.y = tempY;

				}
			}

			time += span;// 时间自增

			try {
				Thread.sleep(sleepSpan);// 规定时间睡眠
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// postInvalidate, because this runs off the UI thread.
			pv.postInvalidate();// 通知界面重画

		}

	}
}
