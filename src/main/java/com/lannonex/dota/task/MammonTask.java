/*
 * Gathers several data sets for the current group in one background pass and passes them to
 * QiYuActivity.fresh. The SOAP calls run in a fixed order. First come a chicken-leg list kept as a
 * raw string and the mammon info parsed with SAX. Next come a list for the mammon type derived
 * from that info and the recruit-count info for the server time. Last come two more raw string
 * replies and an adventure list parsed with a second SAX parser. Results are kept in fields that
 * onPostExecute reads on the UI thread once doInBackground returns. A "device" reply to the first
 * call returns null and skips fresh; a caught parse or I/O exception partway leaves the later
 * fields null but still returns "0".
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.model.JiShiInfo;
import com.lannonex.dota.model.MammonInfo;
import com.lannonex.dota.model.MammonListInfo;
import com.lannonex.dota.model.PlantInfo;
import com.lannonex.dota.model.QiYuInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.JiShiInfoHandler;
import com.lannonex.dota.sax.MammonInfoSAXHandler;
import com.lannonex.dota.sax.MammonListInfoSAXHandler;
import com.lannonex.dota.sax.QiYuInfoSAXHandler;
import com.lannonex.dota.ui.QiYuActivity;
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

public class MammonTask extends AsyncTask<String, Integer, String> {

	private QiYuActivity activity;
	private PlantInfo plantInfo;
	private MammonInfo mammonInfo;
	private List<MammonListInfo> mammonListInfoList;
	private List<QiYuInfo> qiyuList;
	private String getLevelAwardResult;
	private String repentCliffResult;
	private String serverNowTime;
	private String chickenResult;

	public MammonTask(QiYuActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... arg0) {
		WebServiceClient client = new WebServiceClient();
		

		// Read before the try, so a MenpaiInfo with its groupId must already be stored in
		// SuiApplication.
		String GroupID = activity.getSuiApplication().getMenpaiInfo().groupId;
		try {

			// 鸡年大吉
			String methodname_jinian = "ChickenLeg_GetList";
			String url_jinian = "http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl";
			String SOAP_ACTION_jinian = "http://tempuri.org/IActivity/ChickenLeg_GetList";
			LinkedHashMap<String, String> chickenparams = new LinkedHashMap<String, String>();
			chickenparams.put("GroupID", GroupID);
			chickenparams.put("MAC", QiYuActivity.macAddress);
			chickenResult = client.post(url_jinian, methodname_jinian,SOAP_ACTION_jinian, chickenparams,activity);
			
			// Only this first reply is checked for "device"; the later replies are used as they
			// come.
			if (chickenResult!=null&&chickenResult.equals("device")) {
				activity.showToast(activity, activity.getResources().getString(R.string.device));
				return null;
			}
			
			// 提子劫
			String methodname_mammon = "GetMammon";
			String url_mammon = "http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl";
			String SOAP_ACTION_mammon = "http://tempuri.org/IActivity/GetMammon";
			LinkedHashMap<String, String> mammonparams = new LinkedHashMap<String, String>();
			mammonparams.put("GroupID", GroupID);
			mammonparams.put("MAC", QiYuActivity.macAddress);
			String mammonResult = client.post(url_mammon, methodname_mammon,
					SOAP_ACTION_mammon, mammonparams,activity);
			
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// 数据回调处理
			MammonInfoSAXHandler mammonhandler = new MammonInfoSAXHandler();
			reader.setContentHandler(mammonhandler);
			parser.parse(
					new InputSource(new StringReader(mammonResult.toString())),
					mammonhandler);
			// mammonInfo.num is used below to pick which list to request.
			mammonInfo = mammonhandler.getResult();

			MLog.i("mammonInfo", mammonInfo.time);

			// 劫数+1
			String mammonType = (Integer.parseInt(mammonInfo.num) + 1) + "";

			String methodname_mammon_list = "GetMammon_List";
			String url_mammon_list = "http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl";
			String SOAP_ACTION_mammon_list = "http://tempuri.org/IActivity/GetMammon_List";

			LinkedHashMap<String, String> mamonListparams = new LinkedHashMap<String, String>();
			// The type sent is the parsed num plus one; for example, num "2" sends MammonType "3".
			// num must hold an integer string or parseInt throws.
			mamonListparams.put("MammonType", mammonType);
			// This request sends MammonType and MAC but no GroupID.
			mamonListparams.put("MAC", QiYuActivity.macAddress);
			String mammonListResult = client.post(url_mammon_list,
					methodname_mammon_list, SOAP_ACTION_mammon_list,
					mamonListparams,activity);

			// 数据回调处理
			MammonListInfoSAXHandler mammonListHandler = new MammonListInfoSAXHandler();
			// The parser and reader from the first parse are used again, one parse after the
			// other, with a new handler.
			reader.setContentHandler(mammonListHandler);
			parser.parse(
					new InputSource(new StringReader(mammonListResult
							.toString())), mammonListHandler);
			mammonListInfoList = mammonListHandler.getResult();
			
			
			//得到服务器时间
			
			
			LinkedHashMap<String,String> daojishiparams=new LinkedHashMap<String, String>();
			
			daojishiparams.put("GroupID", GroupID);
			daojishiparams.put("MAC", QiYuActivity.macAddress);

			String 	 methodname_dj_ji_shi="GenRecruitCount";
			String  url_dj_jishi="http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl";
			String SOAP_ACTION_dj_ji_shi="http://tempuri.org/IGenInfo/GenRecruitCount";
			JiShiInfoHandler handler=new JiShiInfoHandler();
			// This reply goes straight to the handler; only its serverNowTime string is kept and
			// passed to fresh.
			String result=client.post(url_dj_jishi, methodname_dj_ji_shi, SOAP_ACTION_dj_ji_shi, daojishiparams, activity);
			JiShiInfo  info=handler.getJishiInfo(result);
			
			
			serverNowTime=info.serverNowTime;

			// 等级奖励
			String methodname_leveldaily = "GetLevelAward";
			String url_leveldaily = "http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl";
			String SOAP_ACTION_level = "http://tempuri.org/IActivity/GetLevelAward";
			LinkedHashMap<String, String> getLevelAwardparams = new LinkedHashMap<String, String>();
			getLevelAwardparams.put("GroupID", GroupID);
			getLevelAwardparams.put("MAC", QiYuActivity.macAddress);
			// Kept as the raw reply string and passed to fresh without parsing here.
			getLevelAwardResult = client.post(url_leveldaily,
					methodname_leveldaily, SOAP_ACTION_level,
					getLevelAwardparams,activity);

			// 回头是岸
			String methodname_repent = "RepentCliff_GetModel";
			String url_repent = "http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl";
			String SOAP_ACTION_repent = "http://tempuri.org/IActivity/RepentCliff_GetModel";
			LinkedHashMap<String, String> repentCliffparams = new LinkedHashMap<String, String>();
			repentCliffparams.put("GroupID", GroupID);
			repentCliffparams.put("MAC", QiYuActivity.macAddress);
			// Also kept as the raw reply string for fresh.
			repentCliffResult = client.post(url_repent, methodname_repent,
					SOAP_ACTION_repent, repentCliffparams,activity);
			
			
			
			
			//历练奇遇
			String methodname_qiyu = "GroupAdventure_GetList";
			String url_qiyu = "http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl";
			String SOAP_ACTION_qiyu = "http://tempuri.org/IActivity/GroupAdventure_GetList";
			LinkedHashMap<String, String> qiyuparams = new LinkedHashMap<String, String>();
			qiyuparams.put("GroupID", GroupID);
			qiyuparams.put("MAC", QiYuActivity.macAddress);
			String qiyuResult = client.post(url_qiyu, methodname_qiyu,
					SOAP_ACTION_qiyu, qiyuparams,activity);
			
			// A separate parser and reader are built for the adventure list.
			SAXParserFactory factory1 = SAXParserFactory.newInstance();
			SAXParser parser1 = factory1.newSAXParser();
			XMLReader reader1 = parser1.getXMLReader();
			// 回调处理
			QiYuInfoSAXHandler qiyuhandler = new QiYuInfoSAXHandler();
			reader1.setContentHandler(qiyuhandler);
			parser1.parse(
					new InputSource(new StringReader(qiyuResult
							.toString())), qiyuhandler);
			qiyuList = qiyuhandler.getResult();
			
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		return "0";
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProcess(activity.getParent(), "");
	}

	@Override
	protected void onPostExecute(String result) {
		// Closed before the null check so the dialog goes away even when fresh is skipped.
		activity.closeProcess();

		if (result != null) {
			activity.fresh(mammonListInfoList, mammonInfo, getLevelAwardResult,
					repentCliffResult,serverNowTime,chickenResult,qiyuList,plantInfo);
		}
		super.onPostExecute(result);
	}

}
