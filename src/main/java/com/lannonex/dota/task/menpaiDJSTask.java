/*
 * Counts down to two group timers and their half-hour remainders, and shows all four in the given
 * TextViews. doInBackground makes two web-service posts: the first gives the server's current time
 * and the second gives the group info with its two full-time strings. From these it fills the
 * shared miaocha array. It then loops, subtracting 60 from each entry about once a minute and
 * publishing the array. On the UI thread, refresh shows entry i in showTextViews[i] until the flag
 * goes false.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;
import android.widget.TextView;

import com.lannonex.dota.model.JiShiInfo;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.JiShiInfoHandler;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.TopActivity;
import com.lannonex.dota.util.Utils;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 门派倒计时的异步任务
 */
public class menpaiDJSTask extends AsyncTask<Object, Integer, String>{
	
	private int hours = 0;		//小时
	private int minutes = 0;		//分钟数
	private int seconds = 0;		//秒钟数
	/**
	 * Written from the UI thread through setFlag and read by the background loop, so volatile
	 * makes the change visible to that loop.
	 */
	private volatile boolean flag = true ;
	/**
	 * Indices pair with showTextViews: 1 and 3 are the two full differences, and 0 and 2 are their
	 * remainders modulo 1800. refresh reads all four, so showTextViews needs at least four
	 * entries.
	 */
	private Integer[] miaocha = {0,0,0,0};
	private TopActivity activity;
	private TextView[] showTextViews;		//TextView数组

	public menpaiDJSTask(TopActivity activity,TextView[] showTextViews) {
		super();
		this.showTextViews = showTextViews;
		this.activity = activity;
	}

	/**
	 * @return the miaocha
	 */
	public Integer[] getMiaocha() {
		return miaocha;
	}
	/**
	 * @param miaocha the miaocha to set
	 */
	public void setMiaocha(Integer[] miaocha) {
		this.miaocha = miaocha;
	}
	
	/**
	 * 界面进行跳转时停止线程
	 */
	public void setFlag(boolean flag) {
		// Setting false ends the loop in doInBackground, but only at its next check, which comes
		// after the current one-minute wait.
		this.flag = flag;
	}

	@Override
	protected String doInBackground(Object... params) {
		WebServiceClient client = new WebServiceClient();
		
		LinkedHashMap<String,String> daojishiparams = new LinkedHashMap<String,String>();
		String GroupID = activity.getSuiApplication().getMenpaiInfo().groupId;
		daojishiparams.put("GroupID", GroupID);
		daojishiparams.put("MAC", TopActivity.macAddress);
		
		JiShiInfoHandler handler = new JiShiInfoHandler();
		
		JiShiInfo info;
		try {
			String result = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", "GenRecruitCount",
					"http://tempuri.org/IGenInfo/GenRecruitCount", daojishiparams, activity);
			// A "device" reply shows a toast and ends the task before any timer is computed or
			// published.
			if(result!=null && result.equals("device")){
				activity.showToast(activity, activity.getResources().getString(R.string.device));
				return null;
			}
			info = handler.getJishiInfo(result);
			
			LinkedHashMap<String,String> params1 = new LinkedHashMap<String,String>();
			params1.put("UID", activity.getSuiApplication().getUID());
			params1.put("AreaID",activity.getSuiApplication().getAreaID());
			
			String result1 = client.post("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "GetGroupInfo",
					"http://tempuri.org/IGroupInfo/GetGroupInfo", params1, activity);
			
			MenPaiInfoHandler handler2 = new MenPaiInfoHandler();
			MenpaiInfo menpaiInfo = handler2.getMenpaiInfo(result1);
			// Fresh group info replaces the copy held by the application; without it the task ends
			// and no countdown runs.
			if(menpaiInfo!=null){
				activity.getSuiApplication().setMenpaiInfo(menpaiInfo);
			} else {
				return null;
			}
			String time2 = menpaiInfo.allTiLiTime;
			String time4 = menpaiInfo.allYuanQiTime;
			
			miaocha[1] = Utils.getMiaoCha(info.serverNowTime, time2);
			// The remainder within a 30*60 cycle; for example, a difference of 4000 gives 4000 %
			// 1800 = 400.
			miaocha[0] = miaocha[1]%(30*60);
			miaocha[3] = Utils.getMiaoCha(info.serverNowTime, time4);
			miaocha[2] = miaocha[3]%(30*60);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		}
		while(flag){
			for(int i=0;i<4;i++){
				// Each pass subtracts 60 before publishing, so even the first display is one
				// minute below the computed values.
				miaocha[i]=miaocha[i]-60;
			}
			// The same array object is passed each time, so onProgressUpdate receives miaocha
			// itself.
			publishProgress(miaocha);
			//每分钟刷新一次
			long end =System.currentTimeMillis();
			// Spins on the clock until 60000 ms have passed since the publish.
			while(System.currentTimeMillis()-end < 60*1000){	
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

	private void refresh(Integer[] values){
        for(int i=0;i<4;i++){
        	// Zero or negative values show "00:00" rather than a negative time.
        	if(values[i]<=0){
        		showTextViews[i].setText("00:00");
        	} else{
        		// getEndDate splits the value into hours, minutes and seconds. Only hours and
        		// minutes are shown, each zero-padded by addZero.
        		int[] dates = Utils.getEndDate(values[i]);
        		hours = dates[0];
        		minutes = dates[1];
        		seconds = dates[2];
        		StringBuilder sb = new StringBuilder();
        	    sb.append(Utils.addZero(hours)+":");
        	    sb.append(Utils.addZero(minutes));
        		showTextViews[i].setText(sb);
        	}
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
}
