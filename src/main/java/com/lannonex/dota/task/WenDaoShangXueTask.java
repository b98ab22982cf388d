/*
 * Loads two data sets for the current group using the _wdzn variants of the RealTimePkData and
 * HarmHPRanking service operations. The parameter map with the group ID and the static macAddress
 * is sent with both calls. The first reply becomes a RealTimePkDataInfo list and the second
 * becomes a HarmHPRankingInfo, each through its own SAX handler. Both are kept in fields until
 * onPostExecute passes them to doWhenGetInfo and then doWhenGetInfo2 on the UI thread.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.model.HarmHPRankingInfo;
import com.lannonex.dota.model.RealTimePkDataInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.HarmHPRankingSAXHandler;
import com.lannonex.dota.sax.RealTimePkDataSAXHandler;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.TopActivity;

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

public class WenDaoShangXueTask extends AsyncTask<Object, Integer, String> {
	private List<RealTimePkDataInfo> realTimeList;
	private HarmHPRankingInfo rankingList;
	
	private TopActivity activity;
	
	public WenDaoShangXueTask(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Object... params) {
		getInfo();
		return null;
	}
	
	private void getInfo() {
		WebServiceClient client = new WebServiceClient();
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		String GroupID = activity.getSuiApplication().getMenpaiInfo().groupId;
		param.put("GroupID", GroupID);
		param.put("MAC", TopActivity.macAddress);
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser;
		try {
			String result = client.post("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "RealTimePkData_wdzn",
					"http://tempuri.org/ITrainingInfo/RealTimePkData_wdzn", param, activity);
			// A "device" reply to the first call shows a toast and ends the work, so the ranking
			// request is not sent and both fields remain null.
			if (result != null && result.equals("device")) {
				activity
						.showToast(activity, activity.getResources().getString(R.string.device));
			} else {
				// This request goes out before the first reply is parsed, so an IOException here
				// leaves both results unset.
				String result2 = client.post("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "HarmHPRanking_wdzn",
						"http://tempuri.org/ITrainingInfo/HarmHPRanking_wdzn", param, activity);
				parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				// The same reader is reused, and setting a fresh handler before each parse keeps
				// the two results apart.
				RealTimePkDataSAXHandler hanlder = new RealTimePkDataSAXHandler();
				reader.setContentHandler(hanlder);
				parser.parse(new InputSource(new StringReader(result.toString())), hanlder);
				realTimeList = hanlder.getResult();
				
				// This parse only runs if the first one succeeded, because any exception jumps
				// straight to the catch blocks.
				HarmHPRankingSAXHandler hanlder2 = new HarmHPRankingSAXHandler();
				reader.setContentHandler(hanlder2);
				parser.parse(new InputSource(new StringReader(result2.toString())), hanlder2);
				rankingList = hanlder2.getResult();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// These calls happen even after a failure, so each callback must accept null.
		activity.doWhenGetInfo(realTimeList);
		activity.doWhenGetInfo2(rankingList);
	}

}
