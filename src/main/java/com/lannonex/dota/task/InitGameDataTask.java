/*
 * Loads the player's group data from the game's web services on a background thread, parses each
 * XML reply with SAX, and rebuilds the local database from it. doInBackground first resolves the
 * group id from the UID and area. Only when that yields a non-empty id does it fetch the recruit
 * count, dizi, equipment, skill, kismet, hunpo, koujue, announcement and title data, then copy and
 * open the database, clear its tables, and write each list through its helper before closing it.
 * Results are kept in fields so onPostExecute, on the UI thread, can push titles and announcements
 * to the screens and free the other lists.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.lannonex.dota.db.DataChenghaoHelper;
import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataEquHelper;
import com.lannonex.dota.db.DataHunpoHelper;
import com.lannonex.dota.db.DataKismetHelper;
import com.lannonex.dota.db.DataKoujueHelper;
import com.lannonex.dota.db.DataManage;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.model.ChenghaoInfo;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.GongGaoInfo;
import com.lannonex.dota.model.HunPoInfo;
import com.lannonex.dota.model.JiShiInfo;
import com.lannonex.dota.model.KouJueInfo;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.model.MingGeInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.model.TitleInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.ChenghaoSAXHandler;
import com.lannonex.dota.sax.EquSAXHandler;
import com.lannonex.dota.sax.GongGaoInfoSAXHandler;
import com.lannonex.dota.sax.HunPoInfoSAXHandler;
import com.lannonex.dota.sax.JiShiInfoHandler;
import com.lannonex.dota.sax.KouJueInfoSAXHandler;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.sax.MingGeSAXHandler;
import com.lannonex.dota.sax.N_DiziInfoSAXHandler;
import com.lannonex.dota.sax.SkillSAXHandler;
import com.lannonex.dota.sax.TitleInfoSAXHandler;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.ShouYeActivity;
import com.lannonex.dota.ui.TabHostActivity;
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

/**
 * 初始化游戏数据的异步任务类
 * 
 */
public class InitGameDataTask extends AsyncTask<String, Integer, String> 
{
	/**
	 * Each list field is filled by doInBackground on the worker thread and read or cleared in
	 * onPostExecute, which AsyncTask runs only after doInBackground has returned.
	 */
	private List<SkillInfo> listSkill;// 武将单个技能信息集合
	private List<EquInfo> listEqu;// 武将装备信息集合
	private List<Dizi> listDizi;// 弟子信息集合
	private List<ChenghaoInfo> listChenghao;// 称号信息集合
	private List<HunPoInfo> listHunpo;// 武将魂魄信息集合

	private List<TitleInfo> titleList;// 称号信息集合
	
	private List<GongGaoInfo> listGonggao;// 公告信息对象集合
	
	private List<MingGeInfo> listKismet;// 获取名格信息

	/**
	 * The owning screen: it supplies the application object holding UID, area and group state, the
	 * context for every post and database helper, and the progress and toast methods.
	 */
	private ShouYeActivity activity;
	
	/**
	 * Given through setmHandler; doInBackground sends empty message 0 on it right after the
	 * recruit count is stored in the application object.
	 */
	private Handler mHandler;
	
	public InitGameDataTask(ShouYeActivity activity)
	{
		this.activity = activity;
	}


	@Override
	protected String doInBackground(String... params) 
	{
		// One client serves every request below; each post names the service, the method and its
		// action, the ordered parameters and the activity.
		WebServiceClient client = new WebServiceClient();
        String menpaiInfo = null;
        // LinkedHashMap keeps parameters in insertion order, so UID is passed before AreaID.
        LinkedHashMap<String, String> queryParam = new LinkedHashMap<String, String>();
        queryParam.put("UID", activity.getSuiApplication().getUID());
        queryParam.put("AreaID", activity.getSuiApplication().getAreaID());
        // Network and XML pull errors are only printed; menpaiInfo then stays null and is handed
        // to the handler as it is.
        try {
        	menpaiInfo = client.post("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", 
        			"GetGroupInfo", 
        			"http://tempuri.org/IGroupInfo/GetGroupInfo", 
        			queryParam, 
        			activity);
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

        System.out.println("doInBackground->2");
        
        MenPaiInfoHandler menPaiInfoHandler = new MenPaiInfoHandler();
        MenpaiInfo menPaiInfo = menPaiInfoHandler.getMenpaiInfo(menpaiInfo);
        // The group id is adopted only when the reply parsed to a MenpaiInfo with a non-null
        // groupId; otherwise gourpId stays null and every later step is skipped.
        if (menPaiInfo != null && menPaiInfo.groupId != null) {
            activity.getSuiApplication().setMenpaiInfo(menPaiInfo); 
            gourpId = menPaiInfo.groupId;
        }
        
        // An empty id counts as no group: doInBackground returns null at once and onPostExecute
        // only closes the progress dialog.
        if(this.gourpId != null && this.gourpId.length() > 0)
        {
        	LinkedHashMap<String, String> param5 = new LinkedHashMap<String, String>();
            param5.put("GroupID", gourpId);
            param5.put("MAC", ShouYeActivity.macAddress);
            JiShiInfoHandler jiShiInfoHandler = new JiShiInfoHandler();
            // Any exception in this block, whether from the post, the parse or the handler
            // message, is swallowed, so the remaining downloads still run.
            try {
				String jishi_result = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl",
	            			"GenRecruitCount",
	            			"http://tempuri.org/IGenInfo/GenRecruitCount",
	            			param5,
	            			activity);
				// A reply of exactly "device" shows the R.string.device toast, and that reply is
				// still passed to the parser below.
				if( jishi_result != null&& jishi_result.equals("device")){
					activity.showToast(activity, activity.getResources().getString(R.string.device));
				}
				JiShiInfo info  = jiShiInfoHandler.getJishiInfo(jishi_result);  
	            activity.getSuiApplication().setJishiInfo(info); 
	            mHandler.sendEmptyMessage(0);
			} catch (Exception e) {
				
			}

            LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
            param.put("GroupID", this.gourpId);
            param.put("IsUse", "2");
            param.put("MAC", ShouYeActivity.macAddress);
        	// Each reply variable starts as null, so a failed post leaves null, which most of the
        	// parses below turn into empty input.
        	String diziInfoResult = null;
            try {
            	diziInfoResult = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl",
            			"GetGenInfo",
            			"http://tempuri.org/IGenInfo/GetGenInfo",
            			param,
            			activity);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}

            LinkedHashMap<String, String> param2 = new LinkedHashMap<String, String>();
            param2.put("GroupID", this.gourpId);
            param2.put("GenID", "0");
            param2.put("MAC", ShouYeActivity.macAddress);
        	String equInfoResult = null;
            try {
				equInfoResult = client.post("http://203.0.113.10/SanGuoOL/Equ/EquInfo.svc?wsdl", 
						"GetEquInfoNew",
						"http://tempuri.org/IEquInfo/GetEquInfoNew",
						param2,
						activity				
						);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}

            LinkedHashMap<String, String> param3 = new LinkedHashMap<String, String>();
            param3.put("GroupID", this.gourpId);
            param3.put("GenID", "1");
            param3.put("MAC", ShouYeActivity.macAddress);
        	String skillInfoResult = null;
            try {
				skillInfoResult = client.post("http://203.0.113.10/SanGuoOL/Skill/SkillInfo.svc?wsdl", 
						"GetSkillInfoNew", 
						"http://tempuri.org/ISkillInfo/GetSkillInfoNew", 
						param3, 
						activity
						);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
            
            //获取名格信息
            LinkedHashMap<String, String> param4 = new LinkedHashMap<String, String>();
            param4.put("GroupID", this.gourpId);
            param4.put("MAC", ShouYeActivity.macAddress);
        	String kismetResult = null;
            try {
				kismetResult = client.post("http://203.0.113.10/SanGuoOL/Kismet/TKismet.svc?wsdl", 
						"GroupKismet_GetList", 
						"http://tempuri.org/ITKismet/GroupKismet_GetList", 
						param4, 
						activity);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
        	
            LinkedHashMap<String, String> param6 = new LinkedHashMap<String, String>();
            param6.put("GroupID", this.gourpId);
            param6.put("MAC", ShouYeActivity.macAddress);
        	String hunpoResult = null;
            try {
            	hunpoResult = client.post(
            			"http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", 
            			"GetSoulInfoNew", 
            			"http://tempuri.org/IGenInfo/GetSoulInfoNew", 
            			param6, 
            			activity
            			);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
        	
            LinkedHashMap<String, String> param7 = new LinkedHashMap<String, String>();
            param7.put("GroupID", this.gourpId);
            param7.put("MAC", ShouYeActivity.macAddress);
        	String koujueResult = null;
            try {
            	koujueResult = client.post(
            			"http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", 
            			"GetEsoterica", 
            			"http://tempuri.org/IGroupInfo/GetEsoterica", 
            			param7, 
            			activity
            			);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}

            
        	// Announcements are requested by area only, not by group.
        	String gonggaoInfoResult = null;
            LinkedHashMap<String, String> gonggaoparam = new LinkedHashMap<String, String>();
            gonggaoparam.put("AreaID", activity.getSuiApplication().AreaID);
            try {
				gonggaoInfoResult = client.post("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", 
						"Announcement_GetList", 
						"http://tempuri.org/IActivity/Announcement_GetList", 
						gonggaoparam, 
						activity
						);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
            
            
        	// One parser and reader are built once and reused for every reply below; a SAXParser
        	// may be reused once each parse call has returned.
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
			
	        //获取公告信息
			GongGaoInfoSAXHandler gonggao_handler = new GongGaoInfoSAXHandler();
	        reader.setContentHandler(gonggao_handler);
	        try {
				// A null reply becomes empty input, which the SAX parser rejects with a
				// SAXException caught here, so getResult is read in every case.
				parser.parse(new InputSource(new StringReader(gonggaoInfoResult == null ? "" : gonggaoInfoResult)), gonggao_handler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        listGonggao = gonggao_handler.getResult();
			
        	
	        //获取弟子信息
	        N_DiziInfoSAXHandler dizi_handler = new N_DiziInfoSAXHandler(activity);
	        reader.setContentHandler(dizi_handler);
	        try {
				parser.parse(new InputSource(new StringReader(diziInfoResult == null ? "" : diziInfoResult)), dizi_handler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        listDizi = dizi_handler.getResult();
	        //SkillInfo单个技能信息
	        SkillSAXHandler handler = new SkillSAXHandler();
	        reader.setContentHandler(handler);
	        try {
				// This catch takes any Exception, so a failure of this parse of any kind is
				// printed and getResult is still read.
				parser.parse(new InputSource(new StringReader(skillInfoResult)), handler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
	        listSkill = handler.getResult();

	        
	        
	        //获取装备信息
	        EquSAXHandler equHandler = new EquSAXHandler();
	        reader.setContentHandler(equHandler);
	        try {
				parser.parse(new InputSource(new StringReader(equInfoResult == null ? "" : equInfoResult)), equHandler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        listEqu = equHandler.getResult();
	        
	        //获取名格信息
	        MingGeSAXHandler kismetHandler = new MingGeSAXHandler();
	        reader.setContentHandler(kismetHandler);
	        try {
				parser.parse(new InputSource(new StringReader(kismetResult == null ? "" : kismetResult)), kismetHandler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        listKismet = kismetHandler.getResult();
	        

	        //获取武将魂魄信息
			HunPoInfoSAXHandler hunpo_handler = new HunPoInfoSAXHandler();
	        reader.setContentHandler(hunpo_handler);
	        try {
				// As with the skill parse, any exception here is caught and printed before
				// getResult is read.
				parser.parse(new InputSource(new StringReader(hunpoResult.toString())), hunpo_handler);
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
	        listHunpo = hunpo_handler.getResult();

	        
	        //获取帮会秘诀信息
			KouJueInfoSAXHandler koujueHandler = new KouJueInfoSAXHandler();
	        reader.setContentHandler(koujueHandler);
	        try {
				parser.parse(new InputSource(new StringReader(koujueResult == null ? "" : koujueResult)), koujueHandler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        // The koujue handler yields a single KouJueInfo rather than a list, and it is written
	        // to the database as one record.
	        KouJueInfo koujueInfo = koujueHandler.getResult();

	        //获取称号信息 (the group's titles, the chenghao table the lineup reads)
	        LinkedHashMap<String, String> chenghaoparam = new LinkedHashMap<String, String>();
	        chenghaoparam.put("GroupID", this.gourpId);
	        ChenghaoSAXHandler chenghaoHandler = new ChenghaoSAXHandler();
	        reader.setContentHandler(chenghaoHandler);
	        try {
				// The title-info request and its parse share one try: a failed request, a null
				// reply or malformed XML all land in the same catch, and getResult is read
				// afterwards.
				parser.parse(new InputSource(new StringReader(client.post("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl",
						"GetTitleInfo", "http://tempuri.org/IGroupInfo/GetTitleInfo", chenghaoparam, activity))), chenghaoHandler);
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
	        listChenghao = chenghaoHandler.getResult();

	        //拷贝数据库
	        DataManage.copyDatabase(activity);
	        // copyDatabase runs before the shared DataManage instance is fetched and opened for
	        // writing; deleteTable then empties the tables, so the helpers below write into a
	        // cleared store rather than adding to old rows.
	        DataManage dataManage = null;
	        dataManage = DataManage.getInstance(this.activity);
			dataManage.openWrite();// 打开数据库
			dataManage.deleteTable();

			
			//添加弟子信息到数据库
			DataDiziHelper diziHhelper = new DataDiziHelper(activity);
			// Each helper writes one parsed list, and all of them run between deleteTable and
			// close.
			diziHhelper.initAppInfoDataNew(listDizi);
			//添加装备信息到数据库
			DataEquHelper equHelper = new DataEquHelper(activity);
			equHelper.initAppInfoData(listEqu);
			//添加名格信息到数据库
			DataKismetHelper kismetHelper = new DataKismetHelper(activity);
			kismetHelper.initAppInfoDataNew(listKismet);
			//添加单个技能信息到数据库
			DataSkillHelper skillHelper = new DataSkillHelper(activity);
			skillHelper.initAppInfoDataNew(listSkill);
			//添加魂魄信息到数据库
			DataHunpoHelper hunpoHelper = new DataHunpoHelper(activity);
			hunpoHelper.initAppInfoData(listHunpo);
			//装载称号信息到数据库
			DataChenghaoHelper chenghaoHelper = new DataChenghaoHelper(activity);
			chenghaoHelper.initAppInfoData(listChenghao);
			
			//装载帮会秘诀信息到数据库
			DataKoujueHelper koujueHelper = new DataKoujueHelper(activity);
			koujueHelper.addKoujue(koujueInfo);
			
			// The database is closed before the title request, so a slow or failing title fetch
			// does not keep it open.
			dataManage.close();

	        //获取称号信息
	        String titleResult = null;
	        LinkedHashMap<String, String> titleparam = new LinkedHashMap<String, String>();
	        titleparam.put("AreaID", activity.getSuiApplication().getAreaID());
	        try {
	        	titleResult = client.post(
	        			"http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", 
	        			"GTitle_GetList", 
	        			"http://tempuri.org/IGroupInfo/GTitle_GetList", 
	        			titleparam, 
	        			activity);
	        } catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}
			TitleInfoSAXHandler title_handler = new TitleInfoSAXHandler();
	        reader.setContentHandler(title_handler);
	        try {
				parser.parse(new InputSource(new StringReader(titleResult == null ? "" : titleResult)), title_handler);
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        titleList = title_handler.getResult();
        }
        // The return value is always null; onPostExecute reads the results from the fields, not
        // from this string.
        return null;
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();

		// Runs on the UI thread before doInBackground and shows the progress dialog on the parent
		// activity.
		activity.showProcess(activity.getParent(), "");
	}
	

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
		
		// The lists already written to the database are cleared and dropped to free memory;
		// listGonggao is not cleared, since it is handed to the activity below.
		if(listSkill != null)
		{
			listSkill.clear();
			listSkill = null;
		}
		if(listEqu != null)
		{
			listEqu.clear();
			listEqu = null;
		}
		if(listDizi != null)
		{
			listDizi.clear();
			listDizi = null;
		}
		if(listChenghao != null)
		{
			listChenghao.clear();
			listChenghao = null;
		}
		if(listHunpo != null)
		{
			listHunpo.clear();
			listHunpo = null;
		}

		// The title bar is updated only when at least one title was parsed.
		if(titleList != null && titleList.size() > 0)
		{
			TabHostActivity.getInstance().setTitleBar(titleList);
		}

		// With a group, the announcements are shown and busiFinish("Ok") is called before the
		// dialog closes; without one, only the dialog closes.
		if(this.gourpId != null && this.gourpId.length() > 0)
		{
			System.out.println("listGonggao-1=" + listGonggao.size());
			activity.setGonggaoList(listGonggao, null);
	  		activity.busiFinish("Ok");

			activity.closeProcess();
	        MLog.println("closeProcess->7");
		}
		else
		{
			activity.closeProcess();
		}
	}
	
	
	
	//当前用户的群组ID
	private String gourpId;

	public Handler getmHandler() {
		return mHandler;
	}

	/**
	 * This setter is the only place mHandler gets a value; the worker thread reads it after the
	 * recruit-count request.
	 */
	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

}
