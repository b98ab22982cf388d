/*
 * Fetches skill-piece data for the current group from a SOAP service in the background and hands
 * the parsed list to LilianActivity. onPreExecute shows a progress dialog. doInBackground posts
 * the group ID and MAC address and parses the XML reply into listCanzhang with a SAX handler.
 * onPostExecute closes the dialog and calls fresh with both list fields. doInBackground returns
 * null only for the "device" reply, which skips fresh; any other exception is printed and "0" is
 * still returned, so fresh runs with whatever the lists hold.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.model.CanzhangInfo;
import com.lannonex.dota.model.SkillPieceFoeInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.CanzhangSAXHandler;
import com.lannonex.dota.ui.LilianActivity;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.util.MLog;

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

public class LilianTask extends AsyncTask<String, Integer, String>{

	/**
	 * Set from the SAX handler's result; stays null if the request or parse throws before that
	 * point.
	 */
	private List<CanzhangInfo> listCanzhang;
	private List<SkillPieceFoeInfo> listSilver;
	private LilianActivity activity;
	private XMLReader reader;
	private SAXParserFactory factory;
	private SAXParser parser;
	public LilianTask(LilianActivity activity){
		this.activity=activity;
	}
	@Override
	protected String doInBackground(String... arg0) {
		WebServiceClient client=new WebServiceClient();
		
		String methodName_canzhang="GetSkillPieceInfo";
		String url="http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl";
		String SOAP_ACTION_canzhang = "http://tempuri.org/ITrainingInfo/GetSkillPieceInfo";
		try {
			factory = SAXParserFactory.newInstance();
			parser = factory.newSAXParser();
			reader = parser.getXMLReader();
			LinkedHashMap<String,String> canzhang_params=new LinkedHashMap<String, String>();
			// Reads the groupId of the MenpaiInfo already stored in SuiApplication, so that must
			// be loaded before this task runs.
			canzhang_params.put("GroupID", activity.getSuiApplication().getMenpaiInfo().groupId);
			canzhang_params.put("MAC", LilianActivity.macAddress);
			String canzhang_value=client.post(url, methodName_canzhang, SOAP_ACTION_canzhang, canzhang_params,activity);
			// Shows the device toast and returns null so onPostExecute skips fresh.
			if (canzhang_value!=null&&canzhang_value.equals("device")) {
				activity.showToast(activity, activity.getResources().getString(R.string.device));
				return null;
			}
			CanzhangSAXHandler handler = new CanzhangSAXHandler();
			reader.setContentHandler(handler);
			// Both the reader and the parse call get the same handler, which collects the records
			// that getResult returns.
			parser.parse(new InputSource(new StringReader(canzhang_value)),handler);
			listCanzhang = handler.getResult();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// The "0" only tells onPostExecute that the result is non-null; its value is not read.
		return "0";
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProcess(activity.getParent(),"");
		
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.closeProcess();
		MLog.println("closeProcess->29");
		if (result!=null) {
			activity.fresh(listCanzhang, listSilver);
		}
	}

}
