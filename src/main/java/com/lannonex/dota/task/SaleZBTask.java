/*
 * Sells one equipment item through a SOAP call and passes the raw reply to TopActivity.getResult.
 * onPreExecute shows a progress dialog. onPostExecute closes it and calls getResult only when the
 * reply is not null. A "device" reply, a caught network or parse error, or a null reply all skip
 * getResult.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.TopActivity;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class SaleZBTask extends AsyncTask<String,Integer,String>{

	private TopActivity activity;
	
	public SaleZBTask(TopActivity activity){
		this.activity=activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// execute must get the group ID first and the equipment ID second; fewer than two
		// arguments throw here.
		String GroupID=params[0];
		String EquInfoID=params[1];
		
		WebServiceClient client=new WebServiceClient();
		
		String url="http://203.0.113.10/SanGuoOL/Equ/EquInfo.svc?wsdl";
		String  methodname="EquInfoSell";
		String  SOAP_ACTION="http://tempuri.org/IEquInfo/EquInfoSell";
		LinkedHashMap<String,String> params1=new LinkedHashMap<String, String>();
		params1.put("GroupID", GroupID);
		params1.put("EquInfoID", EquInfoID);
		params1.put("MAC", TopActivity.macAddress);
		String result=null;
		try {
			
			result = client.post(url, methodname, SOAP_ACTION, params1,activity);
			// Returns null so onPostExecute skips getResult.
			if (result!=null&&result.equals("device")) {
				activity.showToast(activity, activity.getResources().getString(R.string.device));
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		
		
		// Still null if post threw one of the caught exceptions.
		return result;
	}

	@Override
	protected void onPreExecute() {
		
		activity.showProcess(activity.getParent(),"");
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		
		activity.closeProcess();
		if(result!=null){
			activity.getResult(result) ;
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		
		super.onProgressUpdate(values);
	}
	
	
}
