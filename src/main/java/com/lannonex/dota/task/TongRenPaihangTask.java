/*
 * Fetches a ranking for the current group on a background thread, parses the XML reply with
 * HarmHPRankingSAXHandler, and passes the result to the activity's doWhenGetInfo2 in
 * onPostExecute. The request carries the group ID from the application's menpai info and the
 * activity's static macAddress. rankingList is written in doInBackground and read on the UI thread
 * after it finishes. It stays null when the server answers "device" or when a parse or network
 * exception is caught.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.model.HarmHPRankingInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.HarmHPRankingSAXHandler;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.TongRenActivity;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

public class TongRenPaihangTask extends AsyncTask<Object, Integer, String> {
	
	private HarmHPRankingInfo rankingList;
	
	private TongRenActivity activity;
	
	public TongRenPaihangTask(TongRenActivity activity) {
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
		param.put("MAC", TongRenActivity.macAddress);
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser;
		try {
			String result = client.post("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "HarmHPRanking",
					"http://tempuri.org/ITrainingInfo/HarmHPRanking", param, activity);
			// A reply of exactly "device" shows a toast with the R.string.device text and skips
			// parsing, so rankingList stays null.
			if (result != null && result.equals("device")) {
				activity
						.showToast(activity, activity.getResources().getString(R.string.device));
			} else {
				parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				HarmHPRankingSAXHandler hanlder = new HarmHPRankingSAXHandler();
				reader.setContentHandler(hanlder);
				// The reply string is read from memory through a StringReader, and getResult then
				// exposes what the handler built during the parse.
				parser.parse(new InputSource(new StringReader(result.toString())), hanlder);
				rankingList = hanlder.getResult();
			}
		} catch (ParserConfigurationException e) {
			// Each failure is only logged, so the task still completes and onPostExecute runs with
			// whatever rankingList holds.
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
		// This runs even when nothing was fetched, so doWhenGetInfo2 can receive null.
		activity.doWhenGetInfo2(rankingList);
	}

}
