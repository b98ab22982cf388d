/*
 * Lists the player's Dizi entries, which onResume reloads from a local database sorted by
 * GenOrderNum then GenRank, both descending, into a ListView with a footer button. Each row's
 * buttons lead to other child activities through the TabGroupActivity parent. The peiyang button
 * sets type to PEIYANG and sends a web-service request through genfoster, and busiFinish then
 * routes the reply. The reply is "0" (open PeiYangActivity1) or XML parsed by DiziInfoSAXHandler
 * (open PeiYangActivity2). The adapter's menpai_degree gates the row buttons and is refreshed on
 * every resume after the first.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.sax.DiziInfoSAXHandler;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DiziActivity extends TopActivity {

	public final static int PEIYANG = 1; // 设置页面切换的标记
	public final static int DIZIINFO = 2;
	/**
	 * Stays 0 until genfoster sets it to PEIYANG, so busiFinish ignores replies that arrive before
	 * any peiyang request.
	 */
	private int type = 0; // 设置页面切换的标记
	private ListView dizi_lv;
	private TabGroupActivity parentActivity1;
	private Intent intent = null;
	private DataDiziHelper helper;
	private List<Dizi> dizi_list;
	private List<Dizi> back_list;
	private Button dizi_go_shoutu;
	private Button hunpo_info;
	/**
	 * Dizi whose peiyang was last requested; busiFinish passes it to either PeiYang screen.
	 */
	private Dizi tentDizi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_dizi);

		// The cast requires this activity to be hosted inside a TabGroupActivity, whose
		// startChildActivity and goBack are used for all navigation here.
		parentActivity1 = (TabGroupActivity) getParent();
		helper = new DataDiziHelper(this);
		init();
		changeFonts((ViewGroup) this.findViewById(android.R.id.content), this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
		// The database is only open for this query; closeDb at the end of the method closes it
		// again.
		openReadDb();
		dizi_list = helper.getGenInfoListNew(2,
				"d.GenOrderNum desc,d_base.GenRank desc");

		// The adapter is built on the first resume only, after init has added the footer; older
		// ListView versions accept footers only before setAdapter.
		if (adapter == null) {
			adapter = new MyListAdapter();
			dizi_lv.setAdapter(adapter);
		} else {
			// menpai_degree is read once when the adapter is constructed, so later resumes must
			// copy the current group degree in before redrawing.
			adapter.menpai_degree = Integer.valueOf(getSuiApplication().getMenpaiInfo().groupDegree);
			adapter.notifyDataSetChanged();
		}
		// The handler only calls notifyDataSetChanged on the adapter, which already exists at this
		// point.
		uiHandler.sendEmptyMessage(1);
		menpai_info_bar();
		closeDb();
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	private void init() {
		hunpo_info = (Button) findViewById(R.id.btn_hunpo_info2);
		hunpo_info.setOnClickListener(listener);

		// 初始化参数
		dizi_lv = (ListView) findViewById(R.id.lv_dizi_show);
		dizi_list = new ArrayList<Dizi>();

		// The footer's button shares the activity-level listener with the hunpo button.
		View view = LayoutInflater.from(getParent()).inflate(
				R.layout.lv_footview, null);
		changeFonts((ViewGroup) view, this);
		dizi_go_shoutu = (Button) view.findViewById(R.id.btn_quchuangjianghu);
		dizi_go_shoutu.setBackgroundResource(R.drawable.btn_base_blue5);
		dizi_go_shoutu.setText("去酒馆招募");
		dizi_go_shoutu.setOnClickListener(listener);
		dizi_lv.addFooterView(view);

		menpai_info_bar();
	}

	private void genfoster(Dizi info) {

		// Set before sending so that busiFinish takes the PEIYANG branch for this reply.
		type = 1;

		showProcess(getParent(), "");
		// sendRequest Webservice
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("GenID", info.GenId);
		// Both foster values are sent as "0".
		params.put("FosterType", "0");
		params.put("FosterNum", "0");
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl", "Genfoster",
				"http://tempuri.org/IGenInfo/Genfoster", params, this);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.btn_hunpo_info2: // 魂魄信息
				// Goes back in the parent first, then starts HunPoActivity under the same parent
				// with CLEAR_TOP.
				parentActivity1.goBack();
				intent = new Intent(DiziActivity.this, HunPoActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				parentActivity1.startChildActivity("HunPoActivity", intent);
				break;
			case R.id.btn_quchuangjianghu:
				// Resets JiShiActivity's static JishiShow before switching the grandparent's tab
				// host to tab index 4.
				JiShiActivity.JishiShow = 0;
				getToTab(getParent().getParent(), 4);
				break;
			}

		}
	};

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);

		String value = obj.toString();
		// A "device" reply is ignored; any other reply is handled according to type.
		if (value != null && !value.equals("device")) {
			SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
			switch (type) {
			case PEIYANG:
				MLog.println("peiyang...obj.toString()=" + obj.toString());

				// A "0" reply opens PeiYangActivity1 directly with tentDizi; any other reply is
				// taken to be XML describing Dizi entries.
				if (obj.toString().equals("0")) {
					intent = new Intent(this, PeiYangActivity1.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("page_show", "dizi");
					intent.putExtra("object_jieshou", tentDizi);
					parentActivity1.startChildActivity("PeiYangActivity1",
							intent);
				} else {
					try {
						SAXParser saxParser = saxParserFactory.newSAXParser();
						XMLReader xmlReader = saxParser.getXMLReader();
						DiziInfoSAXHandler handler = new DiziInfoSAXHandler();
						xmlReader.setContentHandler(handler);
						saxParser.parse(new InputSource(new StringReader(obj
								.toString())), handler);
						back_list = handler.getResult();

						// Only the first parsed entry is used, so the reply must contain at least
						// one; it goes out as object1 and the row's own Dizi as object2.
						Dizi info = back_list.get(0);
						MLog.println("peiyang...info=" + info);
						Intent intent = new Intent(this, PeiYangActivity2.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("show", "page1");
						intent.putExtra("flag", "false");
						intent.putExtra("object1", info);
						intent.putExtra("object2", tentDizi);

						parentActivity1.startChildActivity("PeiYangActivity2",
								intent);

					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				break;

			default:
				break;
			}
		}

	}

	private MyListAdapter adapter;
	Handler uiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
		}
	};

	class MyListAdapter extends BaseAdapter {

		RecentViewHolder holder;
		/**
		 * Parses groupDegree as an integer; a non-numeric value throws NumberFormatException when
		 * the adapter is created.
		 */
		int menpai_degree = Integer.valueOf(getSuiApplication().getMenpaiInfo().groupDegree);

		@Override
		public int getCount() {
			return dizi_list.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {

			final Dizi diziInfo = dizi_list.get(position);
			SpannableString s_pinzhi;
			if (convertView == null) {
				convertView = LayoutInflater.from(DiziActivity.this).inflate(
						R.layout.listview_dizi, null);
				changeFonts((ViewGroup) convertView, DiziActivity.this);
				
				holder = new RecentViewHolder();
				holder.dizi_icon = (ImageView) convertView
						.findViewById(R.id.nei_dizi_btn2);
				holder.nei_dizi_btn_kuang = (ImageView) convertView
						.findViewById(R.id.nei_dizi_btn_kuang);
				holder.dizi_name = (TextView) convertView
						.findViewById(R.id.tv_renwuming2);
				holder.dizi_rank = (TextView) convertView
						.findViewById(R.id.dizi_rank);
				holder.dizi_denji = (TextView) convertView
						.findViewById(R.id.tv_denji2);
				holder.tv_shenjia2 = (TextView) convertView
						.findViewById(R.id.tv_shenjia2);
				holder.dizi_shenjia = (TextView) convertView
						.findViewById(R.id.dizi_shenjia2);
				holder.dizi_chuangong = (Button) convertView
						.findViewById(R.id.dizi_chuangong2);
				holder.dizi_peiyang = (Button) convertView
						.findViewById(R.id.dizi_peiyang2);

				convertView.setTag(holder);

			} else {
				holder = (RecentViewHolder) convertView.getTag();
			}
			
			// Level cap is four times the group degree: with degree 3 the cap is 12, so a Dizi at
			// level 12 or higher gets the gray chuangong button.
			if(Integer.valueOf(diziInfo.GenLevel) >= menpai_degree*4){
				holder.dizi_chuangong.setBackgroundResource(R.drawable.btn_red_gray);
				holder.dizi_chuangong.setTextColor(getResources().getColor(R.color.white));
			}else{
				holder.dizi_chuangong.setBackgroundResource(R.drawable.btn_red2);
			}

			// Peiyang opens only from group degree 5; below that the button is drawn gray and the
			// click shows a toast instead.
			if(menpai_degree < 5){
				holder.dizi_peiyang.setBackgroundResource(R.drawable.btn_red_gray);
				holder.dizi_peiyang.setTextColor(getResources().getColor(R.color.white));
			}
			
			setXing(diziInfo, holder.dizi_rank);
			MLog.e("diziInfo.GenId", "" + diziInfo.GenId);
			// The icon background is set only for GenId strictly between 1000 and 2000, so 1500
			// qualifies while 1000 and 2000 do not.
			if (1000 < Integer.valueOf(diziInfo.GenId) && Integer.valueOf(diziInfo.GenId) < 2000) {
				setDiziIconBackgroud(holder.nei_dizi_btn_kuang,	holder.dizi_icon, diziInfo.GenRank, diziInfo.GenId, 2);
			}

			s_pinzhi = new SpannableString("级别：" + diziInfo.GenLevel);

			holder.dizi_shenjia.setText("  " + diziInfo.GenPrice);

			holder.dizi_denji.getPaint().setFakeBoldText(true);
			holder.dizi_denji.setText(s_pinzhi);

			holder.dizi_name.setText(diziInfo.GenName);
			
			// Captured as a final local because holder is an adapter field that later getView
			// calls overwrite.
			final Button chuangong = holder.dizi_chuangong;
			// One listener per row serves the row's buttons and icon, and is also passed to the
			// info popup, whose buttons reach the rw_ cases.
			View.OnClickListener listener2 = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SoundPlayer.boom();
					switch (v.getId()) {

					case R.id.nei_dizi_btn2: // 弟子信息框
						MLog.println("nei_dizi_btn2-->");
						showInfoPopWindow(v, this, "DIZI", 6);
						break;
					case R.id.rw_chuangong_btn: // 授艺
					case R.id.renwu_ca_btn:
						closeZRpopupWindow();
						break;
					case R.id.rw_changedizi_btn: // 替换
					case R.id.dizi_chuangong2: // 授艺
						closeZRpopupWindow();
						// At or above the level cap the button is just made unclickable; otherwise
						// ChuangongActivity opens with this Dizi and the whole list.
						if( Integer.valueOf(diziInfo.GenLevel) >= menpai_degree*4){
							chuangong.setClickable(false);
						}else{
							intent = new Intent(DiziActivity.this,
									ChuangongActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							MLog.println("ChuangongActivity->>>333");
							intent.putExtra("page_show", "dizi");
							intent.putExtra("object_jieshou", diziInfo);
							// The cast only holds if getGenInfoListNew returned an ArrayList of
							// Parcelable elements.
							intent.putParcelableArrayListExtra("diziInfo",
									(ArrayList<? extends Parcelable>) dizi_list);
							parentActivity1.startChildActivity("ChuangongActivity", intent);
						}
						break;
					case R.id.dizi_peiyang2: // 培养
						if (Integer.valueOf(getSuiApplication().getMenpaiInfo().groupDegree) < 5) {
							showToast(DiziActivity.this, "5级开放，英雄继续努力升级吧！");
						} else {
							MLog.println("peiyang...genfoster=");
							// The request and tentDizi must both refer to this row's Dizi, since
							// busiFinish forwards tentDizi with the reply.
							genfoster(diziInfo);
							tentDizi = diziInfo;
						}
					}
				}
			};
			holder.dizi_peiyang.setOnClickListener(listener2);
			holder.dizi_chuangong.setOnClickListener(listener2);

			// The icon carries its Dizi as a tag, which the info popup can read from the clicked
			// view.
			holder.dizi_icon.setTag(diziInfo);
			holder.dizi_icon.setOnClickListener(listener2);

			return convertView;
		}

		private class RecentViewHolder {
			ImageView dizi_icon;
			ImageView nei_dizi_btn_kuang;
			TextView dizi_name;
			TextView dizi_rank;
			TextView dizi_denji;
			TextView tv_shenjia2;
			TextView dizi_shenjia;
			Button dizi_peiyang;
			Button dizi_chuangong;
			TextView shangzheng;
		}
	}
}
