/*
 * Runs the first loading stage: it calls ChooseServer for the user, then fetches the group, parses
 * it into MenpaiInfo and stores it on the application, where InitLaterGameDataTask later reads it.
 * For a non-empty group id it fetches the recruit countdown, then the dizi, equipment and hunpo
 * replies. It parses those three with one SAX parser and writes them into the local database after
 * deleteTable runs. The string doInBackground returns reaches activity.busiFinish unchanged, so
 * the early-return values and "BusiOK" are what the activity acts on.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataEquHelper;
import com.lannonex.dota.db.DataHunpoHelper;
import com.lannonex.dota.db.DataManage;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.HunPoInfo;
import com.lannonex.dota.model.JiShiInfo;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.EquSAXHandler;
import com.lannonex.dota.sax.HunPoInfoSAXHandler;
import com.lannonex.dota.sax.JiShiInfoHandler;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.sax.N_DiziInfoSAXHandler;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.TopActivity;
import com.lannonex.dota.util.Constant;
import com.lannonex.dota.util.MLog;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

public class InitPreGameDataTask extends AsyncTask<String, Integer, String> {

	private TopActivity activity;
	/**
	 * Obtained in doInBackground only on the path that rewrites the database.
	 */
	private DataManage dataManage;
	
	private List<Dizi> listDizi;
	private List<EquInfo> listEqu;
	private List<HunPoInfo> listHunpo;
	private String gourpId;

	/**
	 * Supplied through setmHandler before execute; it receives empty message 0 once the countdown
	 * info is on the application.
	 */
	private Handler mHandler;
	
	public InitPreGameDataTask(TopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(String... arg0) {
		WebServiceClient client = new WebServiceClient();
		
		LinkedHashMap<String, String> params_choose = new LinkedHashMap<String, String>();
		params_choose.put("UID", activity.getSuiApplication().getUID());
		params_choose.put("AreaID", activity.getSuiApplication().getAreaID());
		params_choose.put("MAC", TopActivity.macAddress);
		params_choose.put("IP", activity.getIpAddres());
		params_choose.put("APPID", Constant.appid);
		try {
			String result = client.post("http://203.0.113.10/SanGuoOL/User/UserInfo.svc?wsdl", "ChooseServer",
					"http://tempuri.org/IUserInfo/ChooseServer", params_choose, activity);
			// Trace of the reply: "device" or null is returned as is; text containing "error" or
			// "anyType{}" is returned; exactly "0" or "-1" is returned; any other reply, such as
			// "1", falls through to loading the group.
			if(result!=null&&!result.equals("device")){
				if (result.contains("error") || result.contains("anyType{}")) {
					return result;
				}
				if("0".equals(result) || "-1".equals(result)){
					return result;
				}
			}else{
				if(result!=null&&result.equals("device")){
					return result;
				}else if(result==null){
					return result;
				}
			}

		} catch (Exception e1) {
			// If ChooseServer throws, the exception is printed and "error" is returned, which the
			// caller shows as a system error.
			e1.printStackTrace();
			return "error";
		}
		
		// menpaiInfo holds the raw reply string, while menPaiInfo below is the parsed object; the
		// two names differ only in case.
		String menpaiInfo = null;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("UID", activity.getSuiApplication().getUID());
		params.put("AreaID", activity.getSuiApplication().getAreaID());
		// On IOException or XmlPullParserException the raw string stays null and is still handed
		// to getMenpaiInfo.
		try {
			menpaiInfo = client.post("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl",
					"GetGroupInfo", "http://tempuri.org/IGroupInfo/GetGroupInfo",
					params, activity);
			MLog.println("InitPreGameDataTask->menpaiInfo="+menpaiInfo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		

		MenPaiInfoHandler menPaiInfoHandler = new MenPaiInfoHandler();
		MenpaiInfo menPaiInfo = menPaiInfoHandler.getMenpaiInfo(menpaiInfo);
		// A null parse keeps whatever MenpaiInfo the application already had and leaves gourpId
		// null, so the data block is skipped.
		if (menPaiInfo != null) {
			activity.getSuiApplication().setMenpaiInfo(menPaiInfo);
			gourpId = menPaiInfo.groupId;
		}
		
		if(gourpId!=null&&gourpId.length()>0){
			
			LinkedHashMap<String, String> daojishiparams = new LinkedHashMap<String, String>();
			daojishiparams.put("GroupID", gourpId);
			daojishiparams.put("MAC", TopActivity.macAddress);
			JiShiInfoHandler jiShiInfoHandler = new JiShiInfoHandler();
			// The catch is empty, so any failure in this countdown step is dropped silently and
			// loading goes on.
			try {
				String jishi_result = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl",
						"GenRecruitCount",
						"http://tempuri.org/IGenInfo/GenRecruitCount", daojishiparams,
						activity);
				// A "device" reply shows a toast, yet the reply is still parsed and stored below.
				if(jishi_result!=null&&jishi_result.equals("device")){
					activity.showToast(activity, activity.getResources().getString(R.string.device));
				}
				
				JiShiInfo info = jiShiInfoHandler.getJishiInfo(jishi_result);
				// Stored before the handler message, so whatever handles message 0 can read it
				// from the application.
				activity.getSuiApplication().setJishiInfo(info);
				mHandler.sendEmptyMessage(0);
			} catch (Exception e) {
			}
			
			String diziInfoResult = null;
			LinkedHashMap<String, String> dizi_params = new LinkedHashMap<String, String>();
			dizi_params.put("GroupID", gourpId);
			// IsUse is "2" here; KouJueTask calls the same method with "0".
			dizi_params.put("IsUse", "2");
			dizi_params.put("MAC", TopActivity.macAddress);
			try {
				diziInfoResult = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", "GetGenInfo",
						"http://tempuri.org/IGenInfo/GetGenInfo", dizi_params, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}

			
			String equInfoResult = null;
			LinkedHashMap<String, String> equ_params = new LinkedHashMap<String, String>();
			equ_params.put("GroupID", gourpId);
			equ_params.put("GenID", "0");
			equ_params.put("MAC", TopActivity.macAddress);
			try {
				equInfoResult = client.post("http://203.0.113.10/SanGuoOL/Equ/EquInfo.svc?wsdl", "GetEquInfoNew",
						"http://tempuri.org/IEquInfo/GetEquInfoNew", equ_params, activity);

			} catch (Exception e) {
				e.printStackTrace();
			}

			String hunpoResult = null;
			LinkedHashMap<String, String> hunpo_params = new LinkedHashMap<String, String>();
			hunpo_params.put("GroupID", gourpId);
			hunpo_params.put("MAC", TopActivity.macAddress);
			try {
				hunpoResult = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", "GetSoulInfoNew",
						"http://tempuri.org/IGenInfo/GetSoulInfoNew", hunpo_params, activity);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// One parser serves all three parses in sequence, each with its own handler.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = null;
			try {
				parser = factory.newSAXParser();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
			XMLReader reader = null;
			try {
				reader = parser.getXMLReader();
			} catch (SAXException e) {
				e.printStackTrace();
			}
			
			// Unlike the other handlers, this one is given the activity.
			N_DiziInfoSAXHandler dizi_handler = new N_DiziInfoSAXHandler(activity);
			reader.setContentHandler(dizi_handler);
			try {
				parser.parse(new InputSource(new StringReader(diziInfoResult)), dizi_handler);

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			listDizi = dizi_handler.getResult();
			
			EquSAXHandler equHandler = new EquSAXHandler();
			reader.setContentHandler(equHandler);
			try {
				parser.parse(new InputSource(new StringReader(equInfoResult)), equHandler);

			} catch (Exception e) {
				e.printStackTrace();
			}
			listEqu = equHandler.getResult();
			
			HunPoInfoSAXHandler hunpo_handler = new HunPoInfoSAXHandler();
			reader.setContentHandler(hunpo_handler);
			try {
				// toString() on a null reply throws NullPointerException, caught below, so
				// listHunpo is read from an unfilled handler.
				parser.parse(
						new InputSource(new StringReader(hunpoResult.toString())),
						hunpo_handler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			listHunpo = hunpo_handler.getResult();
			
			// This check comes after the parses, so a missing reply still gets a caught parse
			// attempt, but the database is left untouched and "error" goes to busiFinish.
			if (diziInfoResult == null || equInfoResult == null || hunpoResult == null) {
				return "error";
			}

			// Order matters: the database is copied, opened for writing and deleteTable is run
			// before the three helpers insert the new lists.
			DataManage.copyDatabase(activity);
			dataManage = DataManage.getInstance(activity);
			dataManage.openWrite();
			dataManage.deleteTable();
			
			DataDiziHelper dizihelper = new DataDiziHelper(activity);
			dizihelper.initAppInfoDataNew(listDizi);
			
			DataEquHelper equHelper = new DataEquHelper(activity);
			equHelper.initAppInfoData(listEqu);
			
			DataHunpoHelper hunpoHelper = new DataHunpoHelper(activity);
			hunpoHelper.initAppInfoData(listHunpo);

			// Closed only after all three helpers have written.
			dataManage.close();
		}
		
		// "BusiOK" is returned whenever no early return happened, even when the group id was empty.
		return "BusiOK";
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The lists are released once written; busiFinish needs only the result string.
		if (listEqu != null) {
			listEqu.clear();
			listEqu = null;
		}
		if (listDizi != null) {
			listDizi.clear();
			listDizi = null;
		}
		if (listHunpo != null) {
			listHunpo.clear();
			listHunpo = null;
		}

		// Receives the doInBackground value unchanged, which can be null, the raw ChooseServer
		// reply, "error" or "BusiOK".
		activity.busiFinish(result);
		
	}

	public Handler getmHandler() {
		return mHandler;
	}

	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

}
