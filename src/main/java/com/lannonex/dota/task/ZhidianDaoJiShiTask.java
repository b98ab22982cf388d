/*
 * Runs several second countdowns at once, one per TextView, showing the first two values from
 * Utils.getEndDate joined by ':'. When an entry reaches zero, timeEndToDo is called with that
 * entry's ID. The constructor copies the starting values into an Integer array. doInBackground
 * then publishes the array, subtracts 60 from every non-null entry and waits a minute, repeating
 * until cancelled or flag is cleared. tv_list, ID_list and the array are matched by index, so both
 * lists must be at least as long as miaocha_list.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;
import android.widget.TextView;

import com.lannonex.dota.ui.TopActivity;
import com.lannonex.dota.util.Utils;

import java.util.List;

public class ZhidianDaoJiShiTask extends AsyncTask<Object, Integer, String> {

	private int hours = 0;
	private int minutes = 0;
	private int seconds = 0;

	private boolean flag = true;

	private TopActivity activity;

	private List<TextView> tv_list;
	
	private List<Integer> miaocha_list;
	
	private Integer[] miaocha;
	
	private List<String> ID_list;

	public ZhidianDaoJiShiTask(TopActivity activity, List<TextView> tv_list, List<Integer> miaocha_list, List<String> ID_list) {
		this.activity = activity;
		this.tv_list = tv_list;
		this.miaocha_list = miaocha_list;
		this.ID_list = ID_list;
		
		// An array is used so it can be passed whole to publishProgress and so finished entries
		// can be set to null.
		miaocha = new Integer[miaocha_list.size()];
		
		for (int i = 0; i < miaocha_list.size(); i++) {
			miaocha[i] = miaocha_list.get(i);
		}
		
	}

	@Override
	protected String doInBackground(Object... params) {
		
		// cancel() only runs onCancelled after this returns, so the loop checks isCancelled too.
		while (flag && !isCancelled()) {
			// An Integer[] argument is passed as the varargs array itself, so onProgressUpdate
			// receives this same array object, not a copy.
			publishProgress(miaocha);
			for(int i = 0; i<miaocha.length;i++) {
				// Null entries are finished ones, and skipping them means they are neither
				// decremented nor reported again.
				if(miaocha[i]!= null) miaocha[i]-=60;
			}
			long time =  System.currentTimeMillis();
			// Waits 60000 ms, matching the 60 seconds subtracted per tick, unless cancelled.
			while(System.currentTimeMillis() - time < 60000 && !isCancelled()) {	//控制时间流速，不然太快了= =
				
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		refresh(values);
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onCancelled() {
		flag = false;
		super.onCancelled();
	}

	private void refresh(Integer[] values) {
		
		for(int i=0;i<values.length;i++){
			
			if(values[i] != null) {
				int mc = values[i];
				TextView showTextView = tv_list.get(i);
				
				String ID = ID_list.get(i);
				
				// At zero or below, the entry's ID is reported and its slot is nulled, which also
				// stops the background loop from decrementing it. Other entries keep counting.
				if(mc <= 0) {
					activity.timeEndToDo(ID);
					miaocha[i] = null;
				}else {
					
					int[] is = Utils.getEndDate(mc);
					hours = is[0];
					minutes = is[1];
					seconds = is[2];
					
					StringBuilder sb = new StringBuilder();
					// Seconds are computed but not shown, so the display only changes by whole
					// minutes, matching the 60-second step.
					sb.append(new StringBuilder(String.valueOf(Utils.addZero(hours))).append(":").append(Utils.addZero(minutes)));
					showTextView.setText(sb);

				}
			}
			
			
		}

	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

}
