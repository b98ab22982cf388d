/*
 * Loads a group's remaining game data in the background, using the group id from the MenpaiInfo
 * that InitPreGameDataTask stores on the application. One WebServiceClient makes separate SOAP
 * calls for skills, kismet, esoterica, announcements, sign-in info, group titles and the area
 * title list. The replies are kept as strings and fed one by one through a single SAXParser, with
 * the handler swapped each time. Skill, kismet, chenghao and koujue results are written to local
 * tables. Announcements, the sign-in text and the title list go back to the UI in onPostExecute,
 * which also signals busiFinish and closes the progress dialog.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.db.DataChenghaoHelper;
import com.lannonex.dota.db.DataKismetHelper;
import com.lannonex.dota.db.DataKoujueHelper;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.model.ChenghaoInfo;
import com.lannonex.dota.model.GongGaoInfo;
import com.lannonex.dota.model.KouJueInfo;
import com.lannonex.dota.model.MingGeInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.model.TitleInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.ChenghaoSAXHandler;
import com.lannonex.dota.sax.GongGaoInfoSAXHandler;
import com.lannonex.dota.sax.KouJueInfoSAXHandler;
import com.lannonex.dota.sax.MingGeSAXHandler;
import com.lannonex.dota.sax.SkillSAXHandler;
import com.lannonex.dota.sax.TitleInfoSAXHandler;
import com.lannonex.dota.ui.TabHostActivity;
import com.lannonex.dota.ui.TopActivity;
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

public class InitLaterGameDataTask extends AsyncTask<String, Integer, String> {

	/**
	 * Used from both threads: doInBackground reads application state through it and passes it to
	 * the client and helpers, while onPreExecute and onPostExecute drive its dialog and callbacks.
	 */
	private TopActivity activity;
	
	/**
	 * These fields are filled in doInBackground and read in onPostExecute; AsyncTask makes the
	 * background writes visible to the UI-thread callback.
	 */
	private List<SkillInfo> listSkill;
	private List<MingGeInfo> listKismet;
    private List<ChenghaoInfo> listChenghao;
    private List<GongGaoInfo> listGonggao;
    /**
     * Stays null when the application holds no MenpaiInfo; doInBackground and onPostExecute both
     * test it, so it decides whether any fetching or busiFinish happens.
     */
    private String gourpId;
    /**
     * Kept as the raw reply string; it is never parsed here and goes straight to setGonggaoList.
     */
    private String qiandaoInfo;  //签到信息
    private List<TitleInfo> titleList;
	
	public InitLaterGameDataTask(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... arg0) {
		WebServiceClient client = new WebServiceClient();
		if(activity.getSuiApplication().getMenpaiInfo()!=null){
			gourpId = activity.getSuiApplication().getMenpaiInfo().groupId;
		}
		
		// All requests, parsing and database writes sit under this check. With no group id,
		// doInBackground returns null at once, and onPostExecute skips busiFinish.
		if(gourpId!=null&&gourpId.length()>0){
			// LinkedHashMap keeps insertion order, so the parameters reach client.post in the
			// order they are put.
			LinkedHashMap<String, String> skill_params = new LinkedHashMap<String, String>();
			skill_params.put("GroupID", gourpId);
			skill_params.put("GenID", "1");
			skill_params.put("MAC", TopActivity.macAddress);
			String skillInfoResult = null;
			try {
				// Only IOException and XmlPullParserException are caught here; after either,
				// skillInfoResult stays null and the later parse of it fails inside its own catch.
				skillInfoResult = client.post("http://203.0.113.10/SanGuoOL/Skill/SkillInfo.svc?wsdl", "GetSkillInfoNew",
						"http://tempuri.org/ISkillInfo/GetSkillInfoNew", skill_params, activity);

			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			
			LinkedHashMap<String, String> kismet_params = new LinkedHashMap<String, String>();
			kismet_params.put("GroupID", gourpId);
			kismet_params.put("MAC", TopActivity.macAddress);
			String kismetResult = null;
			try {
				kismetResult = client.post("http://203.0.113.10/SanGuoOL/Kismet/TKismet.svc?wsdl", "GroupKismet_GetList",
						"http://tempuri.org/ITKismet/GroupKismet_GetList", kismet_params, activity);

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			String koujueResult = null;
			LinkedHashMap<String, String> koujue_params = new LinkedHashMap<String, String>();
			koujue_params.put("GroupID", gourpId);
			koujue_params.put("MAC", TopActivity.macAddress);
			try {
				koujueResult = client.post("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "GetEsoterica",
						"http://tempuri.org/IGroupInfo/GetEsoterica", koujue_params, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			String gonggaoInfoResult = null;
			LinkedHashMap<String, String> gonggao_params = new LinkedHashMap<String, String>();
			// Announcements are keyed by area rather than group and read from the AreaID field,
			// whereas the title request below uses getAreaID().
			gonggao_params.put("AreaID", activity.getSuiApplication().AreaID);
			try {
				gonggaoInfoResult = client.post("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", "Announcement_GetList",
						"http://tempuri.org/IActivity/Announcement_GetList", gonggao_params, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			


			//请求签到信息
			LinkedHashMap<String, String> qiandaoparams = new LinkedHashMap<String, String>();
			// Reads the group id again from MenpaiInfo; it equals gourpId, which was copied from
			// the same object above.
			qiandaoparams.put("GroupID", activity.getSuiApplication()
					.getMenpaiInfo().groupId);
			qiandaoparams.put("MAC", TopActivity.macAddress);
			try {
				qiandaoInfo = client.post("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl",
						"GetLanding",
						"http://tempuri.org/IActivity/GetLanding", qiandaoparams,
						activity);

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// One parser and reader serve all six parses, run strictly one after another; each
			// parse passes its own handler, so results never mix.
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
			
			
			GongGaoInfoSAXHandler gonggao_handler = new GongGaoInfoSAXHandler();
			reader.setContentHandler(gonggao_handler);
			try {
				// If the reply is null, the StringReader constructor throws NullPointerException,
				// which this catch prints; getResult is then read from a handler that parsed
				// nothing.
				parser.parse(new InputSource(new StringReader(gonggaoInfoResult)), gonggao_handler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			listGonggao = gonggao_handler.getResult();
			
			SkillSAXHandler handler = new SkillSAXHandler();
			reader.setContentHandler(handler);
			try {
				parser.parse(new InputSource(new StringReader(skillInfoResult)), handler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			listSkill= handler.getResult();
			
			
			MingGeSAXHandler kismetHandler = new MingGeSAXHandler();
			reader.setContentHandler(kismetHandler);
			try {
				parser.parse(new InputSource(new StringReader(kismetResult)), kismetHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			listKismet = kismetHandler.getResult();
			
			KouJueInfoSAXHandler koujueHandler = new KouJueInfoSAXHandler();
			reader.setContentHandler(koujueHandler);
			try {
				parser.parse(new InputSource(new StringReader(koujueResult)), koujueHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The esoterica result is a single object, kept only in this local for the database
			// write below.
			KouJueInfo koujueInfo = koujueHandler.getResult();

			// The group's titles (the chenghao table the lineup reads).
			LinkedHashMap<String, String> chenghao_params = new LinkedHashMap<String, String>();
			chenghao_params.put("GroupID", gourpId);
			ChenghaoSAXHandler chenghaoHandler = new ChenghaoSAXHandler();
			reader.setContentHandler(chenghaoHandler);
			try {
				// The request runs inline as the parser's input, so a failing post and a failing
				// parse land in the same catch and leave chenghaoHandler unfilled.
				parser.parse(new InputSource(new StringReader(client.post("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl",
						"GetTitleInfo", "http://tempuri.org/IGroupInfo/GetTitleInfo", chenghao_params, activity))), chenghaoHandler);
			} catch (Exception e) {
				e.printStackTrace();
			}
			listChenghao = chenghaoHandler.getResult();
			
			// openDb is called only on the skill helper, and the kismet, chenghao and koujue
			// writes all happen before its closeDb, while that database is open.
			DataSkillHelper skillHelper = new DataSkillHelper(activity);
			skillHelper.openDb();
			skillHelper.initAppInfoDataNew(listSkill);
			
			DataKismetHelper kismetHelper = new DataKismetHelper(activity);
			kismetHelper.initAppInfoDataNew(listKismet);
			
			DataChenghaoHelper chenghaoHelper = new DataChenghaoHelper(activity);
			chenghaoHelper.initAppInfoData(listChenghao);
			
			DataKoujueHelper koujueHelper = new DataKoujueHelper(activity);
			koujueHelper.addKoujue(koujueInfo);
			
			skillHelper.closeDb();
			
			// The area title list is fetched after the database writes and is never stored; it
			// only feeds the title bar in onPostExecute.
			String titleResult = null;
			LinkedHashMap<String, String> title_params = new LinkedHashMap<String, String>();
			title_params.put("AreaID",  activity.getSuiApplication().getAreaID());
			try {
				titleResult = client.post("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "GTitle_GetList",
						"http://tempuri.org/IGroupInfo/GTitle_GetList", title_params, activity);

				
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			
			TitleInfoSAXHandler title_handler = new TitleInfoSAXHandler();
			reader.setContentHandler(title_handler);
			try {
				// SAXException, IOException and runtime exceptions are caught for this parse.
				parser.parse(
						new InputSource(new StringReader(titleResult)),
						title_handler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			
			titleList = title_handler.getResult();
		}
		
		// onPostExecute ignores this value and works only from the fields.
		return null;
	}



	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The progress dialog is shown on the parent activity. onPostExecute closes it.
		activity.showProcess(activity.getParent(), "");
	}
	

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		// Skill and chenghao lists are released because their rows are now in the database;
		// listGonggao is left intact because that same list object is handed to setGonggaoList
		// below.
		if (listSkill != null) {
			listSkill.clear();
			listSkill = null;
		}
		
		if (listChenghao != null) {
			listChenghao.clear();
			listChenghao = null;
		}

		
		// A null or empty title list leaves setTitleBar uncalled.
		if(titleList!=null&&titleList.size()>0){
			TabHostActivity.getInstance().setTitleBar(titleList);
		}

		// Same test as in doInBackground, so busiFinish("Ok") follows only a run that actually
		// fetched data.
		if(gourpId!=null&&gourpId.length()>0){
			activity.setGonggaoList(listGonggao, qiandaoInfo);
			activity.busiFinish("Ok");
		}
		// Runs in every case, pairing with the showProcess call in onPreExecute.
		activity.closeProcess();
		MLog.println("closeProcess->8");
		
	}

	
}
