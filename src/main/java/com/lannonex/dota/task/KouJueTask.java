/*
 * Loads the current group's dizi list (IsUse "0") and hunpo list for KouJueActivity while the
 * activity's progress dialog is shown. Both requests and both parses sit in one try block, so the
 * first checked exception skips every later step. The results land in diziList and hunpoList.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.HunPoInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.DiziInfoSAXHandler;
import com.lannonex.dota.sax.HunPoInfoSAXHandler;
import com.lannonex.dota.ui.KouJueActivity;
import com.lannonex.dota.ui.R;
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

public class KouJueTask extends AsyncTask<String, Integer, String> {

	private KouJueActivity activity;
	private List<Dizi> diziList;
	private List<HunPoInfo> hunpoList;

	public KouJueTask(KouJueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(String... arg0) {
		
		WebServiceClient client = new WebServiceClient();
		// MenpaiInfo must already be stored on the application before this task runs, since the
		// group id is read straight from it.
		String GroupID = activity.getSuiApplication().getMenpaiInfo().groupId;

		try {
			LinkedHashMap<String, String> diziparams = new LinkedHashMap<String, String>();
			diziparams.put("GroupID", GroupID);
			diziparams.put("IsUse", "0");
			diziparams.put("MAC", KouJueActivity.macAddress);
			String diziInfoResult = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl",
					"GetGenInfo",
					"http://tempuri.org/IGenInfo/GetGenInfo", diziparams,
					activity);
			// A "device" reply shows a toast and skips the hunpo request and both parses, leaving
			// both lists null.
			if(diziInfoResult!=null&&diziInfoResult.equals("device")){
				activity.showToast(activity, activity.getResources().getString(R.string.device));
			}else{

				LinkedHashMap<String, String> hunpoparams = new LinkedHashMap<String, String>();
				hunpoparams.put("GroupID", GroupID);
				hunpoparams.put("MAC", KouJueActivity.macAddress);
				// The hunpo request is made only after the dizi reply has come back as something
				// other than "device".
				String hunpoInfoResult = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl",
						"GetSoulInfoNew",
						"http://tempuri.org/IGenInfo/GetSoulInfoNew", hunpoparams,
						activity);
				// One parser is built per run and reused for the two parses, dizi first, then
				// hunpo.
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser;
				parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();

				DiziInfoSAXHandler dizihandler = new DiziInfoSAXHandler();
				reader.setContentHandler(dizihandler);
				parser.parse(new InputSource(new StringReader(diziInfoResult
						.toString())), dizihandler);
				diziList = dizihandler.getResult();
				
				HunPoInfoSAXHandler hunpoHandler = new HunPoInfoSAXHandler();
				reader.setContentHandler(hunpoHandler);
				parser.parse(new InputSource(new StringReader(hunpoInfoResult
						.toString())), hunpoHandler);
				hunpoList = hunpoHandler.getResult();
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
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is shown on the parent activity, and onPostExecute closes it before any other
		// handling.
		activity.showProcess(activity.getParent(), "");
	}

	@Override
	protected void onPostExecute(String result) {
		activity.closeProcess();
		MLog.println("closeProcess->28");
		super.onPostExecute(result);
	}

}
