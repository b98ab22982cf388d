/*
 * Shows an initialising dialog, builds a SAX parser on the worker thread, and then chooses where
 * to go next. If the value passed in args[0] is "0", it starts ChooseDiziActivity for a new game;
 * any other value starts TabHostActivity to continue. In both cases the current activity finishes.
 * The choice uses the argument saved in result, not the return value of doInBackground, which is
 * always null.
 */
package com.lannonex.dota.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.FoeInfo;
import com.lannonex.dota.model.GoodsInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.ui.ChooseDiziActivity;
import com.lannonex.dota.ui.TabHostActivity;
import com.lannonex.dota.ui.TopActivity;
import com.lannonex.dota.util.MLog;

import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 初始化数据，并根据传入结果进入新游戏或继续游戏
 * 
 */
public class InitBaseDataTask extends AsyncTask<String, Integer, String> {

	private TopActivity activity;

	/**
	 * Holds args[0] from doInBackground for the navigation choice in onPostExecute.
	 */
	private String result;

	// 物品信息列表
	private List<GoodsInfo> listGoods;

	// 角色信息列表
	private List<Dizi> listDizi;

	// 装备信息列表
	private List<EquInfo> listEqu;

	// 武功信息列表
	private List<SkillInfo> listSkill;

	// 敌人信息列表
	private List<FoeInfo> listFoes;

	private SAXParserFactory factory;

	private SAXParser parser;

	private XMLReader reader;

	public InitBaseDataTask(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... args) {

		// args must hold at least one element.
		result = args[0];

		new WebServiceClient();

		try {

			factory = SAXParserFactory.newInstance();
			parser = factory.newSAXParser();
			reader = parser.getXMLReader();

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProcess("正在初始化数据.....");
	}

	@Override
	protected void onPostExecute(String value) {
		super.onPostExecute(value);

		activity.closeProcess();
		MLog.println("closeProcess->6");

		// Null-safe comparison: a null argument, like any value other than "0", takes the
		// continue-game branch.
		if ("0".equals(result)) {
			Toast.makeText(activity, "这是新区，开始新游戏", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, ChooseDiziActivity.class);
			activity.startActivity(intent);
			// Finishing removes the launching activity, so pressing back does not return to it.
			activity.finish();
		} else {
			Toast.makeText(activity, "继续游戏", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, TabHostActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
