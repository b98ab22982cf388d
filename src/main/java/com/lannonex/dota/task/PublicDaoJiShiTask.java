/*
 * Runs a countdown in a TextView, in one-minute steps, from a start time and period given to the
 * constructor. doInBackground fetches the server's current time through the recruit-count service.
 * It sets miaocha to perTime minus the seconds between startTime and that time, then subtracts 60,
 * publishes the result and spins for 60 seconds, over and over. refresh, on the UI thread, shows
 * the remaining seconds as days, hours and minutes. Once the value reaches zero or below, it calls
 * timeEndToDo and clears flag to end the loop.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.lannonex.dota.model.JiShiInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.JiShiInfoHandler;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.TopActivity;
import com.lannonex.dota.util.Utils;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class PublicDaoJiShiTask extends AsyncTask<Object,Integer,String>{
	private TopActivity activity;
	private int days=0,hours=0,minutes=0,seconds=0;
	private boolean flag=true;
	/**
	 * Remaining seconds. If the fetch fails it stays 1, so the first published value is -59 and
	 * refresh ends the countdown at once.
	 */
	private int miaocha=1;
	private JiShiInfo info;
	private TextView showTextView;
	private int perTime;
	private String startTime;
	
	
	public PublicDaoJiShiTask(TopActivity activity,TextView showTextView,String startTime,int perTime){
		this.activity=activity;
		this.showTextView=showTextView;
		this.startTime=startTime;
		this.perTime=perTime;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	@Override
	protected String doInBackground(Object... params) {
		
		 WebServiceClient client=new WebServiceClient();
		 LinkedHashMap<String,String> daojishiparams=new LinkedHashMap<String, String>();
		  
		  String GroupID=activity.getSuiApplication().getMenpaiInfo().groupId;
		  daojishiparams.put("GroupID", GroupID);
		  daojishiparams.put("MAC", TopActivity.macAddress);
		 
		 String  methodname_dijia_jishi="GenRecruitCount";
		 String url_dijia="http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl";
		 String SOAP_ACTION_dijia_jishi="http://tempuri.org/IGenInfo/GenRecruitCount";
		 JiShiInfoHandler handler=new JiShiInfoHandler();
		 try {
			 	
				String result=client.post(url_dijia, methodname_dijia_jishi, SOAP_ACTION_dijia_jishi, daojishiparams, activity);
				if (result!=null&&result.equals("device")) {
					activity.showToast(activity, activity.getResources().getString(R.string.device));
					return null;
				}
					   
				info=handler.getJishiInfo(result);
				// For example, perTime 3600 with 600 seconds elapsed gives miaocha 3000, and the
				// first value shown is 2940.
				int betweenTimes=Utils.getMiaoCha(startTime, info.serverNowTime);
				miaocha=perTime-betweenTimes;
				
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		 while (flag) {
			 // 60 is subtracted before publishing, so the first value shown is already one minute
			 // below the computed time.
			 publishProgress(miaocha = miaocha - 60);
	          long time = System.currentTimeMillis();
	          // A busy wait instead of a sleep, so an interrupt from cancel(true) does not break
	          // it; only flag, checked once a minute, ends the outer loop.
	          while (System.currentTimeMillis() - time < 60000) {
	  			;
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
		flag=false;
		
		super.onCancelled();
	}

	private void refresh(int miaocha) {
		if (miaocha <= 0) {
			activity.timeEndToDo();
		 // Stops the worker loop at its next check, which may come up to a minute later.
		 flag = false;
		} else {
		 int[] dates = Utils.getEndDateAndDay(miaocha);
					//显示天数
		 days = dates[0];
		 hours = dates[1];
		 minutes = dates[2];
		 seconds = dates[3];
		// days, hours and minutes come from Utils.getEndDateAndDay; seconds are taken but not
		// shown.
		String s = days + "天" + Utils.addZero(hours) + "小时"
				+ Utils.addZero(minutes) + "分";
		showTextView.setText(Html.fromHtml("" + s));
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
