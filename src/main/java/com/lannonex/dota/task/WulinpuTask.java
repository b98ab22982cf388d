/*
 * Gathers three local lists from DiziHelper, SkillHelper and EquHelper plus matching server data,
 * then hands all six to WuLinPuActivity.freshUi. The constructor creates the helpers and three
 * empty map lists, and opens a readable database through diziHelper. doInBackground reads the
 * local lists, closes that database, then calls GetGroupShow for isType 1, 2 and 3. Each reply is
 * split at '|' into two XML parts, and saxString parses each part into a String-to-Boolean map. A
 * progress dialog is shown in onPreExecute and closed in onPostExecute, which refreshes the UI
 * only for a non-null result.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;

import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.EquHelper;
import com.lannonex.dota.db.SkillHelper;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.WulinpuSAXHandler;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.WuLinPuActivity;
import com.lannonex.dota.util.MLog;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

public class WulinpuTask extends AsyncTask<String, Integer, String> {

	private WuLinPuActivity activity;

	DiziHelper diziHelper;
	EquHelper equHelper;
	SkillHelper skillHelper;

	private List<DialogInfos> listDizi;
	private List<DialogInfos> listEqu;
	private List<DialogInfos> listSkill;

	/**
	 * On success each of these lists holds two maps, parsed from the first and second
	 * '|'-separated parts of the reply for that type.
	 */
	private List<Map<String, Boolean>> listDiziMap;
	private List<Map<String, Boolean>> listEquMap;
	private List<Map<String, Boolean>> listSkillMap;

	public WulinpuTask(WuLinPuActivity activity) {
		this.activity = activity;

		diziHelper = new DiziHelper(activity);
		equHelper = new EquHelper(activity);
		skillHelper = new SkillHelper(activity);		

		listDiziMap = new ArrayList<Map<String, Boolean>>();	//用来装武林谱中服务器返回的数据
		listEquMap = new ArrayList<Map<String, Boolean>>();		//用来装武林谱中服务器返回的数据
		listSkillMap = new ArrayList<Map<String, Boolean>>();	//用来装武林谱中服务器返回的数据

		// This is opened before the task runs and closed in doInBackground after the local lists
		// are read.
		diziHelper.openReadDb();
	}
	
	//distype为需要取的类型,分别是武将(1),装备(2),技能(3)
	public String getStringWulin(String distype) throws IOException, XmlPullParserException{
		// The call posts GetGroupShow with the group ID, the requested type and the static
		// macAddress. The raw reply is returned unparsed, and network or pull-parser exceptions
		// propagate to doInBackground.
		WebServiceClient client = new WebServiceClient();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", activity.getSuiApplication().getMenpaiInfo().groupId);
		params.put("isType", distype);
		params.put("MAC", WuLinPuActivity.macAddress);
		String diziresutlt = client.post("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "GetGroupShow", "http://tempuri.org/IGroupInfo/GetGroupShow", params, activity);
		return diziresutlt;
	}

	@Override
	protected String doInBackground(String... params) {
		listDizi = diziHelper.getDiziListNew();
		listSkill = skillHelper.getSkillListNew();
		listEqu = equHelper.getEquListNew();
		
		diziHelper.closeDb();

		LinkedHashMap<String, String> daojishiparams = new LinkedHashMap<String, String>();
		String GroupID = activity.getSuiApplication().getMenpaiInfo().groupId;
		daojishiparams.put("GroupID", GroupID);
		daojishiparams.put("MAC", WuLinPuActivity.macAddress);
		try {
			
			//每种返回结果用|分成两段,分别解析
			String diziresutlt = getStringWulin("1");
			// A "device" reply for type 1 returns null, so onPostExecute skips freshUi, and types
			// 2 and 3 are never requested.
			if(diziresutlt != null && diziresutlt.equals("device")) {
				activity.showToast(activity, activity.getResources().getString(R.string.device));
				return null;
			}
			// The regex [|] matches a literal pipe, so "<a/>|<b/>" splits into two XML strings,
			// while a reply without a pipe gives a single element.
			String[] dizi_result = diziresutlt.split("[|]");
			
			String[] equ_result = getStringWulin("2").split("[|]");
			String[] skill_result = getStringWulin("3").split("[|]");
			// If any reply has fewer than two parts, the whole load fails and all map lists stay
			// empty. Parts after the second are ignored.
			if (dizi_result.length < 2 || equ_result.length < 2 || skill_result.length < 2) {
				return null;
			}

			listDiziMap.add(saxString(dizi_result[0]));
			listDiziMap.add(saxString(dizi_result[1]));

			listEquMap.add(saxString(equ_result[0]));
			listEquMap.add(saxString(equ_result[1]));

			listSkillMap.add(saxString(skill_result[0]));
			listSkillMap.add(saxString(skill_result[1]));

		} catch (IOException e1) {
			e1.printStackTrace();
			return null;
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
			return null;
		}
		// Any non-null value tells onPostExecute the load succeeded, and the string itself is
		// never read.
		return "0";
	}
	
	//把XML解析成map
	public Map<String, Boolean> saxString(String value){
		// This map is returned unchanged when parsing throws, so a bad part yields an empty map
		// rather than null.
		Map<String, Boolean> map = new HashMap<String, Boolean>();

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser;

			parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			WulinpuSAXHandler hanlder = new WulinpuSAXHandler();
			reader.setContentHandler(hanlder);
			parser.parse(new InputSource(new StringReader(value)), hanlder);
			map = hanlder.getResult();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
		
	}

	/**
	 * Each list is cleared before its field is dropped, so a caller still holding one of these
	 * lists, such as the activity after freshUi, sees it empty. The null checks make repeated
	 * calls harmless.
	 */
	public void clearData() {
		if (listDizi != null) {
			listDizi.clear();
			listDizi = null;
		}
		if (listSkill != null) {
			listSkill.clear();
			listSkill = null;
		}
		if (listEqu != null) {
			listEqu.clear();
			listEqu = null;
		}
		if (listDiziMap != null) {
			listDiziMap.clear();
			listDiziMap = null;
		}
		if (listEquMap != null) {
			listEquMap.clear();
			listEquMap = null;
		}
		if (listSkillMap != null) {
			listSkillMap.clear();
			listSkillMap = null;
		}
	}

	@Override
	protected void onPreExecute() {
		// The dialog is shown on the parent activity and closed in onPostExecute before the result
		// is checked.
		activity.showProcess(activity.getParent(), "");
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		activity.closeProcess();
		MLog.println("closeProcess->33");
		// A null result means a "device" reply, a reply with fewer than two parts, or a caught
		// exception, and in those cases the UI is left unchanged.
		if (result != null) {
			activity.freshUi(listDizi, listEqu, listSkill, listDiziMap, listEquMap, listSkillMap);
		}
		super.onPostExecute(result);
	}

}
