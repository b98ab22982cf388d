/*
 * Loads the group info and then the server time, and afterwards acts as a one-second clock that
 * posts the running server time to a Handler. doInBackground posts UID and AreaID to fetch the
 * group, then stores it in SuiApplication and keeps its groupId. If a groupId was found, it
 * fetches the recruit-count info and stores that too. It turns that info's serverNowTime into
 * seconds and, while flag is true, adds one each second and sends the value as a what=1 message.
 * setHandler must be called before execute, and the loop ends when setFlag(false) or an interrupt
 * during the sleep clears flag.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lannonex.dota.model.JiShiInfo;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.JiShiInfoHandler;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.SuiApplication;
import com.lannonex.dota.ui.TopActivity;
import com.lannonex.dota.util.Utils;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class LingJiangTask extends AsyncTask<Object,Integer,String>{
	private TopActivity activity;
	/**
	 * Server time in seconds, increased by one on each loop pass; public, and also exposed through
	 * getNowMiao.
	 */
	public long nowMiao;
	private String gourpId;
	private int days=0,hours=0,minutes=0,seconds=0;
	/**
	 * Condition of the clock loop in doInBackground; setFlag(false) stops it after the current
	 * sleep.
	 */
	public boolean flag=true;
	private int miaocha=1;
	private JiShiInfo info;
	private Handler handler;
	private TextView showTextView;
	private int perTime;
	private String startTime;

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	public LingJiangTask(TopActivity activity){
		this.activity=activity;
	}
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
	public SuiApplication getSuiApplication(){
		return (SuiApplication)activity.getApplicationContext();
	}
	@Override
	protected String doInBackground(Object... params) {
		
		WebServiceClient client=new WebServiceClient();
		String methodname_menpai="GetGroupInfo";
		String url="http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl";
		String SOAP_ACTION_menpai="http://tempuri.org/IGroupInfo/GetGroupInfo";
		
		LinkedHashMap<String,String> params1=new LinkedHashMap<String, String>();
		params1.put("UID", activity.getSuiApplication().getUID());
		params1.put("AreaID", activity.getSuiApplication().getAreaID());
		
		String menpaiInfo=null;
		try {
			menpaiInfo = client.post(url, methodname_menpai, SOAP_ACTION_menpai, params1,activity);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		
		System.out.println("doInBackground->2");
        //门派信息回掉处理
        MenPaiInfoHandler menPaiInfoHandler=new MenPaiInfoHandler();
        MenpaiInfo menPaiInfo=menPaiInfoHandler.getMenpaiInfo(menpaiInfo);
        // Only a result with a non-null groupId replaces the stored group; otherwise gourpId keeps
        // its earlier value, which is null on a new task.
        if(menPaiInfo!=null&&menPaiInfo.groupId!=null){
       	 activity.getSuiApplication().setMenpaiInfo(menPaiInfo);
       	 gourpId=menPaiInfo.groupId;
        }
        
        if(gourpId!=null&&gourpId.length()>0) {
	        String  methodname_dijia_jishi="GenRecruitCount";
	        String url_dijia="http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl";
			String SOAP_ACTION_dijia_jishi="http://tempuri.org/IGenInfo/GenRecruitCount";
			LinkedHashMap<String,String> daojishiparams=new LinkedHashMap<String, String>();
			daojishiparams.put("GroupID", gourpId);
			daojishiparams.put("MAC", TopActivity.macAddress);
	        
	        JiShiInfoHandler jiShiInfoHandler=new JiShiInfoHandler();
	        
	        try {
				String jishi_result=client.post(url_dijia, methodname_dijia_jishi, SOAP_ACTION_dijia_jishi, daojishiparams,activity);
				
				// Here the "device" reply only shows a toast, and the reply is still passed to the
				// handler.
				if (jishi_result!=null&&jishi_result.equals("device")) {
					activity.showToast(activity, activity.getResources().getString(R.string.device));
				}
				JiShiInfo info=jiShiInfoHandler.getJishiInfo(jishi_result);
				// Any exception in this block is swallowed, so SuiApplication keeps whatever
				// JiShiInfo it held before.
				activity.getSuiApplication().setJishiInfo(info);
			} catch (Exception e) {
			}
        }
       
        
        // Reads the JiShiInfo from SuiApplication, which may be left over from an earlier run if
        // this run's fetch failed.
        nowMiao = Utils.getMiaoTime(getSuiApplication().getJishiInfo().serverNowTime);
        if (nowMiao>0) {
         setNowMiao(nowMiao);
		}
        while (flag) { 
       	 nowMiao=nowMiao+1;
       	 // Each pass sends the next second; for example, a start of 1000 gives messages 1001, 1002
       	 // and so on, about one second apart.
       	 Message msg = new Message();
        	
       	 msg.obj=nowMiao;
       	 msg.what=1;
       	 handler.sendMessage(msg);
       	 try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupt during the sleep, as from cancel(true), clears flag and ends the
				// loop.
				flag=false;
			}
        }
       
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// The task never calls publishProgress, and refresh has an empty body.
		refresh(values[0]);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled() {
		flag=false;
		super.onCancelled();
	}
     private void refresh(int miaocha) {
		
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
