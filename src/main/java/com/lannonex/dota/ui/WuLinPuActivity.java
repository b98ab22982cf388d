/*
 * Shows a catalog grid of disciples, equipment and skills, one grid with three category buttons.
 * onCreate builds the three database helpers and starts a WulinpuTask; freshUi, when called,
 * receives the three item lists and their state maps, builds one adapter per category and shows
 * disciples first. The category buttons only swap which adapter the grid uses, and `type` records
 * that choice. Clicking an unlocked cell's frame loads the full record through the matching
 * helper, sets its levels to "1" and opens an info popup with the grid as anchor and the record as
 * the grid's tag.
 */
package com.lannonex.dota.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.EquHelper;
import com.lannonex.dota.db.SkillHelper;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.task.WulinpuTask;
import com.lannonex.dota.util.BitMapUtil;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.SoundPlayer;
import com.umeng.analytics.game.UMGameAgent;

import java.util.List;
import java.util.Map;

/**
 * 武林谱
 * 
 */
public class WuLinPuActivity extends TopActivity {

	private RadioButton btn_renwu, btn_zhuangbei, btn_wugong;
	private GridView gridview;

	private WulinpuAdapter diziAdapter, skillAdapter, equAdapter;

	private WulinpuTask task = null;

	/**
	 * Category codes kept in `type`; the category button clicks set them.
	 */
	private static final int DIZI = 0x00;
	private static final int EQU = 0x01;
	private static final int SKILL = 0x02;
	private int type = DIZI;

	DiziHelper diziHelper;

	EquHelper equHelper;

	SkillHelper skillHelper;

	private BitMapUtil util = new BitMapUtil(this);

	/**
	 * One handler serves the category buttons, each unlocked cell's frame and the popup buttons,
	 * since this same listener is passed to showInfoPopWindow.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@SuppressLint("NewApi")
		public void onClick(View v) {
			// Runs before the switch on every click, so the helper lookups in the frame case find
			// a readable database.
			openReadDb();
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.wulinpu_btn_renwu:
				type = DIZI;
				// The adapters stay null until freshUi runs, so a click before then leaves the
				// grid empty.
				gridview.setAdapter(diziAdapter);
				break;
			case R.id.wulinpu_btn_zhuanbei:
				type = EQU;
				gridview.setAdapter(equAdapter);
				break;
			case R.id.wulinpu_btn_wugong:
				type = SKILL;
				gridview.setAdapter(skillAdapter);
				break;
			// 点击头像
			case R.id.wulinpu_image_kuang:
				// getView sets this tag and listener only on cells found in either state map, so a
				// click here always carries a DialogInfos.
				DialogInfos dialogInfos = (DialogInfos) v.getTag();
				int what = dialogInfos.type;
				// item type: 2 = disciple, 3 = skill, 4 = equipment
				switch (what) {
				// The disciple record lacks its skill details, so they are copied from the skill
				// found by its SkillID, with both levels set to "1" to show base values.
				case 2:
					Dizi dizi = diziHelper
							.getDiziFromIdNew(dialogInfos.id);
					SkillInfo s = skillHelper.getSkillFromIdNew(dizi.SkillID);
					dizi.GenLevel = "1";
					dizi.SkillRank = s.SkillRank;
					dizi.SkillLevel = "1";
					dizi.SkillType = s.SkillType;
					dizi.SkillName = s.SkillName;
					dizi.ATT = s.ATT;
					dizi.DEF = s.DEF;
					dizi.STR = s.STR;
					dizi.MAG = s.MAG;
					dizi.SkillDirections = s.SkillDirections;
					gridview.setTag(dizi);
					showInfoPopWindow(gridview, listener, "DIZI", 8);
					break;
				case 3:
					SkillInfo skill_info = skillHelper
							.getSkillFromIdNew(dialogInfos.id);
					skill_info.SkillLevel = "1";
					gridview.setTag(skill_info);
					showInfoPopWindow(gridview, listener, "WUGONG", 8);
					break;
				case 4:
					EquInfo equ_info = equHelper
							.getEquFromIdNew(dialogInfos.id);
					equ_info.EquLevel = "1";
					gridview.setTag(equ_info);
					showInfoPopWindow(gridview, listener, "ZHUANGBEI", 8);
					break;
				}
				// Closes the database only after a frame click; the category buttons leave it
				// open.
				closeDb();
				break;
			case R.id.rw_changedizi_btn:
				showShareFSDialog(getParent(), WuLinPuActivity.this);
				break;
			// These popup buttons only close the popup.
			case R.id.renwu_ca_btn:
			case R.id.qianghua_zb_btn:
			case R.id.zhangbei_ca_btn:
			case R.id.rw_chuangong_btn:
				closeZRpopupWindow();
				break;
			}
		}
	};

	/**
	 * Releases bitmaps, clears and cancels the task, drops the adapters and grid, then asks for a
	 * garbage collection.
	 */
	protected void onDestroy() {
		super.onDestroy();
		util.destoryAll();
		if (task != null) {
			task.clearData();
			task.cancel(true);
			task = null;
		}
		diziAdapter = null;
		skillAdapter = null;
		equAdapter = null;
		gridview = null;
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_wulinpu);
		init();
		setListener();

		diziHelper = new DiziHelper(WuLinPuActivity.this);
		equHelper = new EquHelper(WuLinPuActivity.this);
		skillHelper = new SkillHelper(WuLinPuActivity.this);

		// Started after the helpers exist.
		task = new WulinpuTask(WuLinPuActivity.this);
		task.execute();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	private void init() {
		showProcess(this.getParent(), "");
		btn_renwu = (RadioButton) findViewById(R.id.wulinpu_btn_renwu);
		btn_zhuangbei = (RadioButton) findViewById(R.id.wulinpu_btn_zhuanbei);
		btn_wugong = (RadioButton) findViewById(R.id.wulinpu_btn_wugong);
		gridview = (GridView) findViewById(R.id.wulinpu_gridview);
		menpai_info_bar();
	}

	private void setListener() {
		btn_renwu.setOnClickListener(listener);
		btn_wugong.setOnClickListener(listener);
		btn_zhuangbei.setOnClickListener(listener);
	}

	/**
	 * Each item list is paired with a list of two maps, the first map stored as mapHui and the
	 * second as mapLiang.
	 */
	public void freshUi(List<DialogInfos> dizi_list, List<DialogInfos> equ_list,
			List<DialogInfos> skill_list, List<Map<String, Boolean>> dizi_map,
			List<Map<String, Boolean>> equ_map, List<Map<String, Boolean>> skill_map) {
		diziAdapter = new WulinpuAdapter(dizi_list,dizi_map);
		skillAdapter = new WulinpuAdapter(skill_list,skill_map);
		equAdapter = new WulinpuAdapter(equ_list,equ_map);
		gridview.setAdapter(diziAdapter);
		// A transparent cache hint keeps the grid from filling with a solid colour while
		// scrolling.
		gridview.setCacheColorHint(0);
	}

	class WulinpuAdapter extends BaseAdapter {

		private Map<String, Boolean> mapHui, mapLiang;

		private List<DialogInfos> list;
		List<Map<String, Boolean>> listMap;

		public WulinpuAdapter(List<DialogInfos> list,
				List<Map<String, Boolean>> listMap) {
			this.list = list;
			this.listMap = listMap;

			// With a null or empty map list both maps stay null and getView skips its state block,
			// leaving a recycled cell as it was.
			if (listMap != null && listMap.size() > 0) {
				mapHui = listMap.get(0);
				mapLiang = listMap.get(1);
			}
		}

		public int getCount() {
			return list != null ? list.size() : 0;
		}

		public Object getItem(int position) {
			// Returns the boxed position when there is no list.
			return list != null ? list.get(position) : position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			if (list != null) {
				DialogInfos infos = list.get(position);
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = View.inflate(WuLinPuActivity.this,
							R.layout.gridview_wulinpu_item, null);
					changeFonts((ViewGroup) convertView,WuLinPuActivity.this);
					holder.img_kuang = (ImageView) convertView
							.findViewById(R.id.wulinpu_image_kuang);
					holder.wulinpu_touxiang = (ImageView) convertView
							.findViewById(R.id.wulinpu_touxiang);
					holder.black_bg = (ImageView) convertView.findViewById(R.id.black_bg);
					holder.name = (TextView) convertView.findViewById(R.id.wulinpu_name);
					holder.layout = (FrameLayout) convertView
							.findViewById(R.id.wulinpu_layout);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// True only for disciples (type 2), choosing the disciple frame in getKuangId.
				boolean flag = false;
				if (infos.type == 2) {
					flag = true;
				}

				// An id only in mapHui gets the kuang_touming overlay and stays clickable; an id
				// in mapLiang gets no overlay; an id in neither map shows the question-mark
				// placeholder with no name and no click.
				if (listMap != null && listMap.size() > 0) {
					if (mapHui.get(infos.id) != null
							&& mapLiang.get(infos.id) == null) {
						holder.black_bg.setImageResource(R.drawable.kuang_touming);
					} else {
						holder.black_bg.setImageDrawable(null);
					}
					if (mapHui.get(infos.id) != null || mapLiang.get(infos.id)!= null) {
						holder.name.setText(infos.name);
						holder.wulinpu_touxiang.setBackgroundResource(getResId(
								infos.id, infos.type));
						holder.img_kuang.setBackgroundDrawable(getResources().getDrawable(
								ImageUtils.getKuangId(infos.Rank, flag)));
						// The click handler reads this tag for the item type and id.
						holder.img_kuang.setTag(infos);
						holder.img_kuang.setOnClickListener(listener);
					} else {
						holder.name.setText("");
						holder.wulinpu_touxiang.setBackgroundResource(R.drawable.wenhao_wulinpu);
						holder.img_kuang.setBackgroundDrawable(null);
						// Recycled cells must lose the old tag and listener, or a locked cell
						// would open the previous item.
						holder.img_kuang.setTag(null);
						holder.img_kuang.setOnClickListener(null);
					}
				}
				v = convertView;
			}
			return v;
		}

	}

	/**
	 * Caches a cell's child views so recycled cells skip findViewById.
	 */
	static class ViewHolder {
		ImageView img_kuang;
		ImageView wulinpu_touxiang,black_bg;
		TextView name;
		FrameLayout layout;
	}

}
