/*
 * Fetches the group info and two training-service replies and gives them to LunJianActivity as a
 * map of raw reply strings. doInBackground refreshes the stored MenpaiInfo, then sends its groupId
 * and the MAC address to two calls, putting non-empty replies under "jifen" and "lunjian".
 * onPreExecute shows a progress dialog; onPostExecute closes it and passes the map to updateDates
 * unless the map is null. The map is null only after a "device" reply; other failures after the
 * group lookup are swallowed and leave one or both keys out.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.ui.LunJianActivity;
import com.lannonex.dota.ui.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class LunJianTask extends AsyncTask<Object, Map<String,String>, Map<String,String>>{

	private LunJianActivity activity;
	
	public LunJianTask(LunJianActivity activity){
		this.activity=activity;
	}

	@Override
	protected Map<String, String> doInBackground(Object... params) {
		// Keys are added only for non-empty replies, so an empty map means neither training call
		// returned data.
		Map<String, String>  rstmap=new HashMap<String, String>();
		WebServiceClient client=new WebServiceClient();
		String  methodname_menpai="GetGroupInfo";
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
		//门派信息回掉处理
		MenPaiInfoHandler menPaiInfoHandler=new MenPaiInfoHandler(); 
		MenpaiInfo menPaiInfo=menPaiInfoHandler.getMenpaiInfo(menpaiInfo);
		// On a null result the earlier MenpaiInfo in SuiApplication stays in place and its groupId
		// is used below.
		if (menPaiInfo!=null) {
			 activity.getSuiApplication().setMenpaiInfo(menPaiInfo);
			}
		String  methodname_jifen="NewIntegration";
		  String 	SOAP_ACTION_jifen="http://tempuri.org/ITrainingInfo/NewIntegration";
			LinkedHashMap<String,String> lunjianparams=new LinkedHashMap<String, String>();
			// This read is outside any try, so a MenpaiInfo must be stored either by the call
			// above or by an earlier screen.
			lunjianparams.put("GroupID", activity.getSuiApplication().getMenpaiInfo().groupId);
			lunjianparams.put("MAC", LunJianActivity.macAddress);
		try {
			
			String url_jifen="http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl";
			
			String jifen_result=client.post(url_jifen, methodname_jifen, SOAP_ACTION_jifen, lunjianparams,activity);
		    
			// Returning here skips the second call, and onPostExecute then skips updateDates.
			if (jifen_result!=null&&jifen_result.equals("device")) {
				activity.showToast(activity, activity.getResources().getString(R.string.device));
				return null;
			}
		
			if(jifen_result!=null&&jifen_result.length()>0){
				rstmap.put("jifen", jifen_result);
			}
			
			String methodname_lunjian="GetSwordFightInfo";
			String url_lunjian="http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl";
			String SOAP_ACTION_lunjian="http://tempuri.org/ITrainingInfo/GetSwordFightInfo";
			// Reuses lunjianparams, so both training calls send the same GroupID and MAC.
			String lunjian_result=client.post(url_lunjian, methodname_lunjian, SOAP_ACTION_lunjian, lunjianparams,activity);
			if(lunjian_result!=null&&lunjian_result.length()>0){
				System.out.println(lunjian_result);
				rstmap.put("lunjian", lunjian_result);
			}
			
		} catch (Exception e) {
		}
		
		return rstmap;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Map<String, String>  values) {
		// Closed before the null check so the dialog goes away on every outcome.
		activity.closeProcess();
		System.out.println("LunJianTask.jva   onPostExecute");
		if (values!=null) {
			activity.updateDates(values);
		}
		
		super.onPostExecute(values);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.showProcess(activity.getParent(),"");
	}
	
	
	

}
