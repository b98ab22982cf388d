/*
 * Lets the player spend selected dizi entries (left grid) and hunpo souls (right grid) to raise
 * one of four zhanjue tracks, picked by the "type" intent extra. Each icon click adds experience
 * by rank and levels up on the screen using the progress bar. It records the pick in
 * genID_choiceList or map_hunpo_choice. Confirming sends the picks as comma-joined request
 * parameters. The reply in busiFinish is parsed with KouJueInfoSAXHandler, and on success
 * updateData deletes the consumed rows and stores the level gain, then the tab group goes back.
 */
package com.lannonex.dota.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataHunpoHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.HunPoInfo;
import com.lannonex.dota.model.KouJueInfo;
import com.lannonex.dota.sax.KouJueInfoSAXHandler;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class KouJueActivity extends TopActivity {
	private TextView tv_name;
	private TextView tv_level;
	private TextView tv_koujue_level_ball;
	private TextView tv_xue_now;
	private TextView tv_xue_next;
	private TextView tv_exp;
	private ImageView iv_top;
	private ImageView iv_smallimg1;
	private ImageView iv_smallimg2;
	private Button btn_config;
	private Button btn_giveup;
	private ProgressBar pb;
	private GridView gv_left;
	private GridView gv_right;

	private PersonAdapter diziAdapter;
	private PersonAdapter hunpoAdapter;
	/**
	 * type is the track code sent as EsotericaType; level is the working level, raised by clicks
	 * before anything is sent; pre_level is the level at load; plus_value is the stat gain per
	 * level used for the displayed values.
	 */
	private int type, level, pre_level, plus_value;
	private String name, xue_now, exp_now;
	private TabGroupActivity parentActivity1;
	private DataDiziHelper diziHelper;
	private DataHunpoHelper hunpoHelper;

	private List<Dizi> diziList = new ArrayList<Dizi>();
	private List<HunPoInfo> hunpoList = new ArrayList<HunPoInfo>();
	/**
	 * Ids of chosen dizi entries; the click handler adds an id only if it is not already present,
	 * so no id appears twice.
	 */
	private List<String> genID_choiceList = new ArrayList<String>();
	/**
	 * Maps a SoulGenID to how many of that entry's souls are chosen; clicks stop once none remain,
	 * so a value never exceeds the entry's SoulCount.
	 */
	private Map<String, Integer> map_hunpo_choice = new HashMap<String, Integer>();
	private KouJueInfo koujueInfo;
	private KouJueInfo updateInfo;
	/**
	 * Set once any chosen dizi or soul has rank 4; the confirm button then asks through showDialog
	 * before sending.
	 */
	private boolean isContainHigh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_koujue);
		parentActivity1 = (TabGroupActivity) getParent();
		diziHelper = new DataDiziHelper(this);
		hunpoHelper = new DataHunpoHelper(this);
		// init must bind the views first, because getKouJueInfo writes into them; fresh then fills
		// both grids.
		init();
		getKouJueInfo();
		fresh();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	private void init() {
		tv_name = (TextView) findViewById(R.id.tv_koujue_name);
		tv_level = (TextView) findViewById(R.id.tv_koujue_level);
		tv_koujue_level_ball = (TextView) findViewById(R.id.tv_koujue_level_ball);
		tv_xue_now = (TextView) findViewById(R.id.tv_koujue_xue_now);
		tv_xue_next = (TextView) findViewById(R.id.tv_koujue_xue_next);
		tv_exp = (TextView) findViewById(R.id.tv_koujue_exp);
		iv_top = (ImageView) findViewById(R.id.iv_koujue_xue);
		iv_smallimg1 = (ImageView) findViewById(R.id.iv_koujue_smallimg1);
		iv_smallimg2 = (ImageView) findViewById(R.id.iv_koujue_smallimg2);
		btn_config = (Button) findViewById(R.id.btn_koujue_config);
		btn_giveup = (Button) findViewById(R.id.btn_koujue_giveup);
		pb = (ProgressBar) findViewById(R.id.progressbar_koujue);
		gv_left = (GridView) findViewById(R.id.gv_koujue_left);
		gv_right = (GridView) findViewById(R.id.gv_koujue_right);

		btn_config.setOnClickListener(listener);
		btn_giveup.setOnClickListener(listener);

	}

	/**
	 * Maps the extra position to a track, and the position differs from the type code sent later:
	 * position 0 gives type 1, 1 gives 4, 2 gives 3, and 3 gives 2. A position outside 0..3
	 * matches no case, leaving name null and level 0.
	 */
	private void getKouJueInfo() {
		Intent intent = getIntent();
		int position = intent.getIntExtra("type", 0);
		koujueInfo = (KouJueInfo) intent.getSerializableExtra("koujueInfo");
		switch (position) {
		case 0:
			plus_value = 6;
			name = "血字诀";
			tv_name.setTextColor(getResources()
					.getColor(R.color.lianghong_color));
			type = 1;
			level = Integer.parseInt(koujueInfo.IHPLevel);
			xue_now = koujueInfo.IHP;
			exp_now = koujueInfo.IHPEXP;
			iv_top.setImageResource(R.drawable.xue_icon);
			break;
		case 1:
			tv_name.setTextColor(getResources().getColor(R.color.Blue));
			iv_smallimg1.setImageResource(R.drawable.nei_red);
			iv_smallimg2.setImageResource(R.drawable.nei_red);
			plus_value = 8;
			name = "智字诀";
			type = 4;
			level = Integer.parseInt(koujueInfo.IMAGLevel);
			xue_now = koujueInfo.IMAG;
			exp_now = koujueInfo.IMAGEXP;
			iv_top.setImageResource(R.drawable.nei_icon);
			break;
		case 2:
			tv_name.setTextColor(getResources().getColor(R.color.green));
			iv_smallimg1.setImageResource(R.drawable.fang_red);
			iv_smallimg2.setImageResource(R.drawable.fang_red);
			plus_value = 2;
			name = "防字诀";
			type = 3;
			level = Integer.parseInt(koujueInfo.IDEFLevel);
			xue_now = koujueInfo.IDEF;
			exp_now = koujueInfo.IDEFEXP;
			iv_top.setImageResource(R.drawable.fang_icon);
			break;
		case 3:
			tv_name.setTextColor(getResources()
					.getColor(R.color.lianghuang_color));
			iv_smallimg1.setImageResource(R.drawable.gong_red);
			iv_smallimg2.setImageResource(R.drawable.gong_red);
			plus_value = 3;
			name = "力字诀";
			type = 2;
			level = Integer.parseInt(koujueInfo.IATTLevel);
			xue_now = koujueInfo.IATT;
			exp_now = koujueInfo.IATTEXP;
			iv_top.setImageResource(R.drawable.gong_icon);
			break;
		}
		// Baseline for the level difference that updateData writes after a successful update.
		pre_level = level;

		tv_name.setText(name);
		tv_level.setText(level + "");
		tv_koujue_level_ball.setText(level + "");
		tv_xue_now.setText(xue_now);
		// The next value is (level + 1) * plus_value; for example, level 5 on the first track
		// (plus_value 6) shows 36.
		tv_xue_next.setText((level + 1) * plus_value + "");
		// Experience needed for the next level is (level + 1) * 4, so level 5 needs 24; the bar's
		// max uses the same formula so progress and text agree.
		tv_exp.setText(exp_now + "/" + (level + 1) * 4);
		pb.setMax((level + 1) * 4);
		pb.setProgress(Integer.parseInt(exp_now));

	}

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result = obj.toString();
		MLog.i("result", obj.toString());
		// A "device" reply is ignored, and "-96" only shows a toast; the screen stays open in both
		// cases.
		if (result != null && !result.equals("device")) {
			if (result.equals("-96")) {
				showToast(KouJueActivity.this, "英雄！战诀等级已达到玩家等级了！");
				return;
			}
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser;
			try {
				parser = factory.newSAXParser();
				XMLReader reader = parser.getXMLReader();
				KouJueInfoSAXHandler handler = new KouJueInfoSAXHandler();
				reader.setContentHandler(handler);
				parser.parse(new InputSource(new StringReader(obj.toString())),
						handler);
				// A null result from the handler counts as a failed upgrade; a non-null one is
				// applied locally at once.
				updateInfo = handler.getResult();
				if (updateInfo != null) {
					updateData();
					// level was already raised by the clicks, so a gain over pre_level means at
					// least one level-up rather than only added experience.
					if (level > pre_level) {
						KouJueActivity.this.showToast(KouJueActivity.this,
								"恭喜英雄，升级 " + name + " 成功！！");
					} else {
						KouJueActivity.this.showToast(KouJueActivity.this,
								"恭喜英雄， " + name + " 魄力增加！！");
					}
				} else {
					MLog.i("updateInfo", "updateInfo");
					KouJueActivity.this.showToast(KouJueActivity.this, "升级 "
							+ name + " 失败！！");
				}
				// Reached after both success and failure toasts; a parse exception skips it and
				// leaves the screen open.
				parentActivity1.goBack();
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
	 * Removes the consumed dizi and soul rows, then adds the level gain only if there is one; for
	 * example, pre_level 5 and level 7 give degree 2.
	 */
	private void updateData() {
		openWriteDb();
		diziHelper.deleteListNew(genID_choiceList);
		hunpoHelper.deleteListNew(map_hunpo_choice);
		int degree = level - pre_level;
		if (degree > 0) {
			diziHelper.updateKoujueNew(type, level, degree);
		}
		closeDb();
	}

	/**
	 * Reloads both lists from the databases in the given sort orders and builds new adapters; the
	 * adapters read the activity's lists directly, so this is needed after the lists are replaced.
	 */
	public void fresh() {
		openReadDb();
		diziList = diziHelper.getGenInfoListNew(0,
				"d_base.GenRank,d.GenLevel");
		hunpoList = hunpoHelper.getHunpoListNew("d.GenRank,h.SoulCount");
		diziAdapter = new PersonAdapter(true);
		hunpoAdapter = new PersonAdapter(false);
		gv_left.setAdapter(diziAdapter);
		gv_right.setAdapter(hunpoAdapter);
	}

	/**
	 * One class serves both grids: flag true shows diziList, and false shows hunpoList.
	 */
	class PersonAdapter extends BaseAdapter {
		private boolean flag;

		public PersonAdapter(boolean flag) {
			this.flag = flag;
		}

		@Override
		public int getCount() {
			int count = 0;
			if (flag) {
				if (diziList != null)
					count = diziList.size();
			} else {
				if (hunpoList != null)
					count = hunpoList.size();
			}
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder = null;
			// Standard holder reuse; the tag set here lets a recycled view skip the lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(KouJueActivity.this).inflate(
						R.layout.gridview_koujue_person, null);
				changeFonts((ViewGroup) convertView, KouJueActivity.this);
				holder = new HolderView();
				holder.iv = (ImageView) convertView
						.findViewById(R.id.iv_grid_koujue_person);
				holder.iv_kuang = (ImageView) convertView
						.findViewById(R.id.iv_grid_koujue_person_kuang);
				holder.iv_black = (ImageView) convertView
						.findViewById(R.id.iv_grid_koujue_person_black);
				holder.iv_hunpo = (ImageView) convertView
						.findViewById(R.id.iv_grid_koujue_hunpo);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_grid_koujue_person);
				holder.tv_soulcount = (TextView) convertView
						.findViewById(R.id.tv_grid_koujue_soulcount);
				holder.tv_level = (TextView) convertView
						.findViewById(R.id.tv_grid_koujue_dizilevel);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			if (flag) {
				holder.tv_name.setText(diziList.get(position).GenName);
				String rank = diziList.get(position).GenRank;
				holder.iv.setImageResource(getResId(
						diziList.get(position).GenId,
						2));
				holder.tv_level.setText(Utils.getRank2(rank));
				holder.iv.setBackgroundResource(ImageUtils.getSmallBackgroud(
						diziList.get(position).GenRank,true));
				holder.iv_kuang.setBackgroundResource(ImageUtils.getKuangId(
						diziList.get(position).GenRank,true));
				// The dark overlay marks entries already chosen, so recycled views must be reset
				// both ways.
				if (!genID_choiceList.contains(diziList.get(position).GenId)) {
					holder.iv_black.setVisibility(View.GONE);
				}
				else{
					holder.iv_black.setVisibility(View.VISIBLE);
				}
			} else {
				holder.tv_name.setText(hunpoList.get(position).GenName);
				holder.tv_soulcount.setVisibility(View.VISIBLE);
				holder.iv_hunpo.setVisibility(View.VISIBLE);
				// Shows the souls still unchosen; for example, SoulCount 5 with 2 chosen shows 3,
				// and choosing all 5 shows 0 with the overlay.
				if (map_hunpo_choice
						.containsKey(hunpoList.get(position).SoulGenID)) {
					int count = map_hunpo_choice
							.get(hunpoList.get(position).SoulGenID);
					if(count==Integer.parseInt(hunpoList.get(position).SoulCount)){
						holder.tv_soulcount.setText("0");
						holder.iv_black.setVisibility(View.VISIBLE);
					}
					else{
						holder.iv_black.setVisibility(View.GONE);
						holder.tv_soulcount.setText(Integer
								.parseInt(hunpoList.get(position).SoulCount) - count + "");
					}
				} else {
					holder.tv_soulcount
							.setText(hunpoList.get(position).SoulCount);
					holder.iv_black.setVisibility(View.GONE);
				}
				holder.iv.setBackgroundResource(ImageUtils.getSmallBackgroud(
						hunpoList.get(position).GenRank,true));
				holder.iv.setImageResource(getResId(
						hunpoList.get(position).SoulGenID,
						2));
				holder.iv_kuang.setBackgroundResource(ImageUtils.getKuangId(
						hunpoList.get(position).GenRank,true));
			}
			final HolderView view = holder;
			// Reattached on every bind, so the listener captures the position and holder this view
			// now shows.
			holder.iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int plus = 0;
					int soulcount = 0;
					if (flag) {
						if (!genID_choiceList.contains(diziList
								.get(position).GenId)) {
							MLog.i("flag", "flag");
							String rank = diziList.get(position).GenRank;
							// Dizi experience by rank is 1, 6, 27 or 72; an already chosen entry
							// gives 0, so clicking it again adds nothing.
							if (rank.equals("1")) {
								plus = 1;
							} else if (rank.equals("2")) {
								plus = 6;
							} else if (rank.equals("3")) {
								plus = 27;
							} else if (rank.equals("4")) {
								plus = 72;
							}
						}
					} else {
						// soulcount is the number of souls left unchosen; one more soul adds
						// experience equal to its rank (1 to 4) only while some remain.
						if (map_hunpo_choice
								.containsKey(hunpoList.get(position).SoulGenID)) {
							soulcount = Integer.parseInt(hunpoList.get(position).SoulCount)- map_hunpo_choice.get(hunpoList.get(position).SoulGenID);
						} else {
							soulcount = Integer.parseInt(hunpoList.get(
									position).SoulCount);
						}
						if (soulcount > 0) {
							int rank = Integer.parseInt(hunpoList.get(position).GenRank);
							switch (rank) {
							case 1:
								plus = 1;
								break;
							case 2:
								plus = 2;
								break;
							case 3:
								plus = 3;
								break;
							case 4:
								plus = 4;
								break;
							}
						}
					}
					int max = pb.getMax();
					int progress = pb.getProgress();
					int tempLevel = level;
					// Spends the experience across level-ups. For example, level 5 (max 24),
					// progress 20 and plus 27: the first pass reaches 24, so tempLevel becomes 6,
					// plus becomes 27 - 4 = 23, max becomes 28 and progress 0. The second pass
					// stops at progress 23 of 28.
					while (plus > 0) {
						if (progress + plus >= max) {
							tempLevel++;
							plus -= max - progress;
							max = (tempLevel + 1) * 4;
							progress = 0;
						} else {
							progress += plus;
							plus = 0;
						}
					}
					// The result is applied only if it stays within getMenpaiLevel(); otherwise
					// nothing is recorded, and the bar and labels keep their earlier values.
					if (tempLevel <= getMenpaiLevel()) {
						if (flag) {
							MLog.i("flag1", "flag1");
							view.iv_black.setVisibility(View.VISIBLE);
							if (!genID_choiceList.contains(diziList
									.get(position).GenId)) {
								genID_choiceList.add(diziList.get(position).GenId);
								if(diziList.get(position).GenRank.equals("4")){
									isContainHigh = true;
								}
							}
						} else {
							if (soulcount > 0) {
								if(Integer.parseInt(hunpoList.get(position).GenRank)==4){
									isContainHigh = true;
								}
								// One soul is taken per click, so each click on a hunpo icon adds
								// a single soul's experience.
								--soulcount;
								view.tv_soulcount.setText(soulcount + "");
								if (soulcount == 0) {
									view.iv_black.setVisibility(View.VISIBLE);
								}
								// Stores the total chosen from this entry (SoulCount minus what
								// remains), not the step just taken.
								map_hunpo_choice
										.put(hunpoList.get(position).SoulGenID,
												Integer.parseInt(hunpoList.get(
														position).SoulCount)- soulcount);
							}
						}
						pb.setMax(max);
						pb.setProgress(progress);
						level = tempLevel;
						tv_level.setText("" + level);
						tv_koujue_level_ball.setText(level + "");
						// After a click the current value is computed as level * plus_value, while
						// at load it is the value stored in koujueInfo.
						tv_xue_now.setText((level * plus_value) + "");
						tv_xue_next.setText((level + 1) * plus_value + "");
						tv_exp.setText(pb.getProgress() + "/" + (level + 1) * 4);
					} else {
						ShowTishiDialog("英雄！战诀等级不能超过英雄等级！", getParent());
					}
				}
			});

			return convertView;
		}

		private class HolderView {
			private ImageView iv;
			private ImageView iv_black;
			private ImageView iv_kuang;
			private ImageView iv_hunpo;
			private TextView tv_name;
			private TextView tv_soulcount;
			private TextView tv_level;
		}
	}

	/**
	 * Handles the two buttons: confirm sends the picks, and give-up returns to the tab group
	 * without sending.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.btn_koujue_config:
				if (genID_choiceList.size() > 0
						|| map_hunpo_choice.size() > 0) {
					// Checked against groupDegree from the application's group info, in addition
					// to the per-click getMenpaiLevel check.
					if (level > Integer.parseInt(getSuiApplication()
							.getMenpaiInfo().groupDegree)) {
						KouJueActivity.this.showToast(KouJueActivity.this,
								"战诀升级不可超过玩家等级");
					} else {
						if(isContainHigh){
							showDialog();
						}
						else{
							sendKouJueUpdate();
						}
					}
				} else {
					showToast(KouJueActivity.this, R.string.selectfriendorsoul);
				}
				break;
			case R.id.btn_koujue_giveup:
				parentActivity1.goBack();
				break;
			}
		}
	};

	/**
	 * Each list is sent as comma-joined text, or "0" when empty. For example, souls {a→2, b→1}
	 * give SOULGenID "a,b" and SOULGenNum "2,1". Ids and counts come from the same pass over the
	 * map, so their orders match even though HashMap order is unspecified.
	 */
	private void sendKouJueUpdate() {
		String GenID = "0";
		String SOULGenID = "0";
		String SOULGenNum = "0";
		if (map_hunpo_choice.size() > 0) {
			// hunpo_choice不为空，则新加一段
			StringBuffer sb_soulID = new StringBuffer();
			StringBuffer sb_soulNum = new StringBuffer();
			Iterator<Map.Entry<String, Integer>> iter = map_hunpo_choice.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) iter
						.next();
				String key = entry.getKey();
				Integer val = entry.getValue();
				sb_soulID.append(key + ",");
				sb_soulNum.append(val + ",");
			}
			// substring drops the trailing comma left by the loop.
			SOULGenID = sb_soulID.substring(0, sb_soulID.length() - 1)
					.toString();
			SOULGenNum = sb_soulNum.substring(0, sb_soulNum.length() - 1)
					.toString();
		}
		if (genID_choiceList.size() > 0) {
			StringBuffer sb_genId = new StringBuffer();
			for (String genID : genID_choiceList) {
				sb_genId.append(genID + ",");
			}
			GenID = sb_genId.substring(0, sb_genId.length() - 1).toString();
		}
		showProcess(getParent(), "");
		// LinkedHashMap keeps the parameters in insertion order; this activity is passed to
		// sendRequest as the target, and its busiFinish handles the reply.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("GenID", GenID);
		params.put("SOULGenID", SOULGenID);
		params.put("SOULGenNum", SOULGenNum);
		params.put("EsotericaType", type+"");
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "GenInfo_SOULInfo_Update",
				"http://tempuri.org/IGroupInfo/GenInfo_SOULInfo_Update", params,
				this);
	}

	/**
	 * Built on the parent activity; the positive button sends the update, and the negative button
	 * just closes the dialog, keeping every pick.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle("提示");
		builder.setMessage("确定要消耗橙色英雄或灵魂吗?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendKouJueUpdate();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}
	
}
