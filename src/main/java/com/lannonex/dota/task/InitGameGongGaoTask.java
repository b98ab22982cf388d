/*
 * Refreshes the announcement list for the current area in the background and hands it to a
 * TopActivity. The group id comes from the MenpaiInfo cached on the application object, where
 * InitGameDataTask stores it, and with no id nothing is fetched. doInBackground returns null when
 * the request or the parse fails and "Ok" otherwise. onPostExecute updates the screen only for a
 * non-null result with a group, but always closes the progress dialog.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.model.ChenghaoInfo;
import com.lannonex.dota.model.GongGaoInfo;
import com.lannonex.dota.model.MingGeInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.model.TitleInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.GongGaoInfoSAXHandler;
import com.lannonex.dota.sax.SkillSAXHandler;
import com.lannonex.dota.ui.TopActivity;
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

/**
 * 异步刷新公告的类
 *
 */
public class InitGameGongGaoTask extends AsyncTask<String, Integer, String> 
{
	private List<SkillInfo> listSkill;// 武将单个技能信息集合
	private List<MingGeInfo> listKismet;// 获取名格信息
	private List<ChenghaoInfo> listChenghao;// 称号信息集合

	private String qiandaoInfo;

	private List<TitleInfo> titleList;// 称号信息集合
	
	private List<GongGaoInfo> listGonggao;// 公告信息对象集合
	

	private TopActivity activity;
	
	public InitGameGongGaoTask(TopActivity activity)
	{
		this.activity = activity;
	}


	@Override
	protected String doInBackground(String... params) 
	{
		WebServiceClient client = new WebServiceClient();
        // Without a cached MenpaiInfo, gourpId stays null, the refresh is skipped and the task
        // still returns "Ok".
        if( activity.getSuiApplication().getMenpaiInfo()!=null)
        gourpId = activity.getSuiApplication().getMenpaiInfo().groupId;
        
        if(this.gourpId != null && this.gourpId.length() > 0)
        {
            //获取公告信息
        	String gonggaoInfoResult = null;
            LinkedHashMap<String, String> gonggaoparam = new LinkedHashMap<String, String>();
            gonggaoparam.put("AreaID", activity.getSuiApplication().AreaID);
            // Unlike the full load, a failed post ends the task with null, so onPostExecute skips
            // the update.
            try {
            	gonggaoInfoResult = client.post("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", 
						"Announcement_GetList", 
						"http://tempuri.org/IActivity/Announcement_GetList", 
						gonggaoparam, 
						activity
						);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
            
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
				// A parse failure also returns null, so listGonggao is assigned only after a
				// successful parse.
				parser.parse(new InputSource(new StringReader(gonggaoInfoResult)), gonggao_handler);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
	        listGonggao = gonggao_handler.getResult();
        	
	        //SkillInfo单个技能信息
	        SkillSAXHandler handler = new SkillSAXHandler();
	        reader.setContentHandler(handler);
        }
        return "Ok";
	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();

		activity.showProcess(activity.getParent(), "");
	}
	

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);

		
		// All three checks must pass for the list to be applied; when any fails, setGonggaoList
		// and busiFinish are not called.
		if(result != null && this.gourpId != null && this.gourpId.length() > 0)
		{
			activity.setGonggaoList(listGonggao, qiandaoInfo);
	  		activity.busiFinish("Ok");
		}

		// The dialog opened in onPreExecute is closed on every path.
		activity.closeProcess();
		MLog.println("closeProcess->27");
	}
	
	
	
	//当前用户的群组ID
	private String gourpId;

}
