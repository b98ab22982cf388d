/*
 * Ticks every two seconds while isStartThread is true, adding 2 to nowMiao and sending it to the
 * handler as a message with what 1 and a Long in obj. Call setHandler before start(). Clearing the
 * flag or interrupting the thread ends the loop.
 */
package com.lannonex.dota.task;

import android.os.Handler;
import android.os.Message;

import com.lannonex.dota.util.MLog;

public class ClockThread extends Thread {

	/** s 总秒 */
	private long nowMiao;

	private Handler handler;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public long getNowMiao() {
		return nowMiao;
	}

	public void setNowMiao(long nowMiao) {
		this.nowMiao = nowMiao;
	}

	/**
	 * Volatile so that a clear from another thread is seen by run; the exit can lag by up to one
	 * sleep.
	 */
	public volatile boolean isStartThread = false;

	@Override
	public void run() {
		while (isStartThread) {
			nowMiao += 2;
			Message msg = new Message();
			msg.obj = nowMiao;
			MLog.i("clockthread", "s");
			msg.what = 1;
			handler.sendMessage(msg);
			try {
				Thread.sleep(2 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Restores the interrupt status before leaving the loop.
				Thread.currentThread().interrupt();
				break;
			}
		}
	}
}
