/*
 * Counts a second value down on a background thread and shows it in a TextView as three
 * colon-separated fields, calling the activity's timeEndToDo once the value reaches zero.
 * doInBackground publishes the current value and then waits about one second; onProgressUpdate
 * hands each published value to refresh on the UI thread. The loop runs until flag is false, which
 * setFlag, onCancelled or refresh can set.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;
import android.widget.TextView;

import com.lannonex.dota.ui.TopActivity;
import com.lannonex.dota.util.Utils;

public class TongRenDaoJiShiTask extends AsyncTask<Object, Integer, String> {

	private int hours = 0;
	private int minutes = 0;
	private int seconds = 0;

	private boolean flag = true;

	private TopActivity activity;

	private TextView showTextView;
	
	private int miaocha = 0;

	public TongRenDaoJiShiTask(TopActivity activity, TextView showTextView, int miaocha) {
		this.activity = activity;
		this.showTextView = showTextView;

		this.miaocha = miaocha;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	protected String doInBackground(Object... params) {
		while (flag) {
			// Post-decrement publishes the value before lowering it, so a start of 3 publishes 3,
			// 2, 1 and then 0, and 0 triggers the end handling in refresh.
			publishProgress(miaocha --);
			long time =  System.currentTimeMillis();
			while(System.currentTimeMillis() - time < 1000) {	//控制时间流速，不然太快了= =
				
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

	private void refresh(Integer integer) {
		// Zero or less ends the count, and clearing flag stops the background loop when it next
		// checks the flag after a one-second wait.
		if(integer <= 0) {
			activity.timeEndToDo();
			flag = false;
		}else {
			int[] is = Utils.getEndDate(integer);
			hours = is[0];
			minutes = is[1];
			seconds = is[2];
			
			StringBuilder sb = new StringBuilder();
			// The three values from Utils.getEndDate are each passed through Utils.addZero and
			// joined with ':'.
			sb.append(new StringBuilder(String.valueOf(Utils.addZero(hours))).append(":").append(Utils.addZero(minutes)).append(":").append(Utils.addZero(seconds)));
			showTextView.setText(sb);

		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

}
