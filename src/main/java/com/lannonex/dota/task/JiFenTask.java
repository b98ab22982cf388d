/*
 * Counts down on a background thread: every ten minutes it takes 600 off miaocha and publishes the
 * value, and onProgressUpdate calls the activity's timeEndToDo whenever the published value is
 * zero or less.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.ui.TopActivity;
import com.lannonex.dota.util.MLog;

public class JiFenTask extends AsyncTask<Object, Integer, String> {

	private TopActivity activity;
	private boolean flag = true;
	public static final int PERTIME = 120;
	private int miaocha = PERTIME;

	public JiFenTask(TopActivity activity) {
		this.activity = activity;
	}

	public int getMiaocha() {
		return miaocha;
	}

	public void setMiaocha(int miaocha) {
		this.miaocha = miaocha;
	}

	@Override
	protected String doInBackground(Object... arg0) {
		// 每十分钟减去600秒并通知界面
		while (flag) {
			MLog.i("JiFenTask", "a");
			// Starting from PERTIME 120, the first pass publishes -480, so timeEndToDo fires on
			// the first update unless setMiaocha raised the start before execute.
			miaocha -= 600;
			this.publishProgress(miaocha);
			try {
				Thread.sleep(10 * 60 * 1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		refresh(values[0]);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled() {
		flag = false;
		super.onCancelled();
	}

	private void refresh(Integer values) {
		if (values <= 0) {
			// 时间到点后通知界面
			activity.timeEndToDo();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
