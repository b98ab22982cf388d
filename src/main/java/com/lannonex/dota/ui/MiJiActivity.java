/*
 * Lists up to four technique entries for the current group, each shown only when the server sends
 * a "1" flag for it. onResume resets count and sends the request. busiFinish parses the XML reply
 * with KouJueInfoSAXHandler, copies the four flags, counts the visible ones and installs a fresh
 * adapter. The adapter's realPosition maps each row to a fixed type number, fills in value, level
 * and experience, and the upgrade button opens KouJueActivity inside the parent tab group.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.model.KouJueInfo;
import com.lannonex.dota.sax.KouJueInfoSAXHandler;
import com.lannonex.dota.util.SoundPlayer;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * @类功能 秘技
 */
public class MiJiActivity extends TopActivity {
	
	/** 列表 */
	private ListView lv;
	
	/** 秘技说明 */
	private TextView miji_shuoming;
	
	/**
	 * Last parsed reply; rows read it when drawn and it is passed whole to KouJueActivity.
	 */
	private KouJueInfo koujueInfo;
	
	private String isXueShow;
	private String isGongShow;
	private String isFangShow;
	private String isNeiShow;
	/**
	 * Number of visible rows, rebuilt by getCount after each parse.
	 */
	private int count =0;
	private TextView tv_show_miji;
	/**
	 * The activity must be hosted by a TabGroupActivity, or this cast fails.
	 */
	private TabGroupActivity parentActivity1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_miji);
		menpai_info_bar();
		parentActivity1 = ((TabGroupActivity)getParent());
		init();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// count is reset before each request so getCount does not add onto the previous total.
		count=0;
		UMGameAgent.onResume(this);
		getKouJueInfo();
	}

	@Override
	protected void onPause() {
		super.onPause();

		UMGameAgent.onPause(this);

	}

	private void getCount(){
		// Adds one for each flag equal to "1"; the flags must already be set by busiFinish, or
		// equals throws on null.
		if (isXueShow.equals("1")) {
			count++;
		}
		if (isGongShow.equals("1")) {
			count++;
		}
		if (isFangShow.equals("1")) {
			count++;
		}
		if (isNeiShow.equals("1")) {
			count++;
		}
	}
	
	private void init() {		
		miji_shuoming = (TextView) findViewById(R.id.miji_shuoming);
		lv = (ListView)findViewById(R.id.lv_miji_show);		
	}

	/**
	 * 口诀信息
	 */
	private void getKouJueInfo(){
		// The progress indicator is shown on the parent tab activity.
		showProcess(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();// 请求参数
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "GetEsoterica",
				"http://tempuri.org/IGroupInfo/GetEsoterica", params, this);
	}

	/**
	 * 秘籍界面刷新
	 */
	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result = obj.toString();

		// A reply equal to "device" is not parsed, and the list keeps its earlier contents.
		if (result != null && !result.equals("device")) {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser;
			try {
				parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				KouJueInfoSAXHandler KouJueInfoSAXHanlder = new KouJueInfoSAXHandler();
				reader.setContentHandler(KouJueInfoSAXHanlder);
				InputSource iss = new InputSource(new StringReader(obj.toString()));
				parser.parse(iss, KouJueInfoSAXHanlder);

				koujueInfo = KouJueInfoSAXHanlder.getResult();
				isXueShow = koujueInfo.IHPShow;
				isGongShow = koujueInfo.IATTShow;
				isFangShow = koujueInfo.IDEFShow;
				isNeiShow = koujueInfo.IMAGShow;
				// 显示列表数据
				getCount();
				lv.setAdapter(new MyListAdapter());
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * @类功能 显示列表适配器
	 */
	class MyListAdapter extends BaseAdapter {
		

		@Override
		public int getCount() {
			// Hidden types add no rows, so a reply with two flags set gives two rows.
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holderView = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(MiJiActivity.this).inflate(R.layout.listview_miji, null);
				changeFonts((ViewGroup) convertView, MiJiActivity.this);
				holderView = new HolderView();
				holderView.tv_name = (TextView) convertView.findViewById(R.id.tv_koujie_name);
				// 属性赋值
				holderView.tv_xue = (TextView) convertView.findViewById(R.id.miji_xue);
				holderView.tv_rank = (TextView) convertView.findViewById(R.id.miji_level);
				holderView.tv_poli = (TextView) convertView.findViewById(R.id.miji_poli);
				holderView.btn_upgrade = (Button) convertView.findViewById(R.id.upgrade);
				holderView.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_listview_miji);
				holderView.iv_smallimg = (ImageView) convertView.findViewById(R.id.iv_miji_item_smallimg);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			
			// The row position is turned into a fixed type number, so the branches below test type
			// rather than position.
			final int type = realPosition(position);
			// 血
			if (type == 0) {
				if (isXueShow.equals("1")) {
					holderView.iv_smallimg.setImageResource(R.drawable.xue_red);
					holderView.iv_touxiang.setImageResource(R.drawable.xue_icon);
					holderView.tv_name.setTextColor(getResources().getColor(R.color.labazhou_red));
					holderView.tv_name.setText("血字诀");
					holderView.tv_xue.setText(koujueInfo.IHP);
					holderView.tv_rank.setText(koujueInfo.IHPLevel);
					// The target experience is (level + 1) * 4; for example level 3 shows
					// "EXP/16". The level must be an integer string or parseInt throws.
					holderView.tv_poli.setText(koujueInfo.IHPEXP + "/"
							+ (Integer.parseInt(koujueInfo.IHPLevel) + 1) * 4);
				} else {
					convertView.setVisibility(View.GONE);
				}
			}

			// 功
			if (type == 3) {
				if (isGongShow.equals("1")) {
					holderView.iv_smallimg.setImageResource(R.drawable.gong_red);
					holderView.iv_touxiang.setImageResource(R.drawable.gong_icon);
					holderView.tv_name.setText("力字诀");
					holderView.tv_name.setTextColor(getResources().getColor(R.color.orange));
					holderView.tv_xue.setText(koujueInfo.IATT);
					holderView.tv_rank.setText(koujueInfo.IATTLevel);
					holderView.tv_poli.setText(koujueInfo.IATTEXP + "/"
							+ (Integer.parseInt(koujueInfo.IATTLevel) + 1) * 4);
				} else {
					convertView.setVisibility(View.GONE);
				}
			}

			// 防
			if (type == 2) {
				if (isFangShow.equals("1")) {
					holderView.iv_smallimg.setImageResource(R.drawable.fang_red);
					holderView.iv_touxiang.setImageResource(R.drawable.fang_icon);
					holderView.tv_name.setText("防字诀");
					holderView.tv_name.setTextColor(getResources().getColor(R.color.green));
					holderView.tv_xue.setText(koujueInfo.IDEF);
					holderView.tv_rank.setText(koujueInfo.IDEFLevel);
					holderView.tv_poli.setText(koujueInfo.IDEFEXP + "/"
							+ (Integer.parseInt(koujueInfo.IDEFLevel) + 1) * 4);
				} else {
					convertView.setVisibility(View.GONE);
				}
			}

			// 内
			if (type == 1) {
				if (isNeiShow.equals("1")) {
					holderView.iv_smallimg.setImageResource(R.drawable.nei_red);
					holderView.iv_touxiang.setImageResource(R.drawable.nei_icon);
					holderView.tv_name.setText("智字诀");
					holderView.tv_name.setTextColor(getResources().getColor(R.color.Blue));
					holderView.tv_xue.setText(koujueInfo.IMAG);
					holderView.tv_rank.setText(koujueInfo.IMAGLevel);
					holderView.tv_poli.setText(koujueInfo.IMAGEXP + "/"
							+ (Integer.parseInt(koujueInfo.IMAGLevel) + 1) * 4);
				} else {
					convertView.setVisibility(View.GONE);
				}
			}
			
			holderView.btn_upgrade.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SoundPlayer.boom();
					// CLEAR_TOP reuses any KouJueActivity already in the stack. The type number
					// and the whole parsed info travel as extras.
					Intent intent = new Intent(MiJiActivity.this, KouJueActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("type", type);
					intent.putExtra("koujueInfo", koujueInfo);
					parentActivity1.startChildActivity("KouJueActivity",intent);
				}
			});
			
			return convertView;
		}

		private int realPosition(int position) {
			// Array order sets the type numbers: 0 血, 1 内, 2 防, 3 功. Example: with only 内 and 功
			// set to "1", position 0 maps to 1 and position 1 maps to 3. A position with no match
			// is returned unchanged.
			String[] shows = {isXueShow, isNeiShow, isFangShow, isGongShow};
			int shown = -1;
			for (int i = 0; i < shows.length; i++) {
				if (shows[i].equals("1") && ++shown == position) {
					return i;
				}
			}
			return position;
		}

		/** 包装类 */
		private class HolderView {
			TextView tv_name, tv_xue, tv_rank, tv_poli;
			Button btn_upgrade;
			ImageView iv_smallimg;
			ImageView iv_touxiang;
		}
	}
}
