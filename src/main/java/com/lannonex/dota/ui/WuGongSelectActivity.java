/*
 * Lets the player choose up to five skill records from a database list, then sends the chosen IDs
 * and their loaded SkillInfo records back toward WuGongCanWuActivity. onCreate must call getValues
 * before init, because init prints select_count, and init before getSkillInfo, because that method
 * labels btn_pailie and attaches the adapter to lv. Tapping a row adds its ID to or removes it
 * from the shared selectedList, which the adapter reads for checkmarks and the confirm button
 * sends on. The sort button and the filter dialog both reorder or refill skillInfoList in place
 * and then notify the adapter.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class WuGongSelectActivity extends TopActivity {
	private TextView tv_title;
	private Button btn_pailie, btn_saixuan, btn_config;
	private TextView tv_notice1,tv_notice2, tv_notice3;
	private String skillID;
	private ListView lv;
	private int select_count = 0;
	/**
	 * Holds record IDs, not SkillIDs; getValues replaces this empty list with the one passed in
	 * the intent.
	 */
	private ArrayList<String> selectedList = new ArrayList<String>();
	private ArrayList<SkillInfo> selectedSkillInfoList = new ArrayList<SkillInfo>();
	/**
	 * The list the adapter displays; filtering refills this same object rather than reassigning
	 * it, so the adapter keeps seeing it.
	 */
	private List<SkillInfo> skillInfoList;
	private MyListAdapter adapter;
	private Boolean IsDown = false;
	/**
	 * Unfiltered copy of the loaded records, so every filter run starts from the full set and
	 * filters never compound.
	 */
	private List<SkillInfo> backup_sel_skillInfo = new ArrayList<SkillInfo>();
	/**
	 * Ranks present in the loaded records; the filter dialog enables only the rank boxes found
	 * here.
	 */
	private List<String> rank_list = new ArrayList<String>();
	private DataSkillHelper skillHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chuangong_select_page);
		skillHelper = new DataSkillHelper(this);
		getValues();
		menpai_info_bar();
		init();
		getSkillInfo();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	private void getValues() {
		// getStringArrayListExtra yields null when the extra is absent, and the size() call below
		// would then throw, so callers must always pass "selectedList".
		selectedList = getIntent().getStringArrayListExtra("selectedList");
		skillID = getIntent().getStringExtra("skillID");
		select_count = selectedList.size();

	}


	private void init() {
		tv_title = (TextView) findViewById(R.id.peiyang_page_tv_show);
		lv = (ListView) findViewById(R.id.lv_chuangong_select);
		tv_notice1=(TextView) findViewById(R.id.chuangong_select_shuoming1);
		tv_notice2=(TextView) findViewById(R.id.chuangong_select_shuoming2);
		tv_notice3=(TextView) findViewById(R.id.chuangong_select_shuoming3);
		btn_pailie = (Button) findViewById(R.id.select_pailie);
		btn_saixuan = (Button) findViewById(R.id.select_shaixuan);
		btn_config = (Button) findViewById(R.id.peiyang_select_yes);
		tv_title.setText("");
		tv_notice1.setText(getResources().getString(R.string.wugong_select_notice));
		tv_notice2.setText(getResources().getString(R.string.wugong_select_notice2));
		tv_notice3.setText(getResources().getString(R.string.wugong_select_notice3)+select_count);
		btn_config.setOnClickListener(listener);
		btn_pailie.setOnClickListener(listener);
		btn_saixuan.setOnClickListener(listener);
	}
	/**
	 * Loads one SkillInfo per selected ID, in selection order, inside a single open/close of the
	 * read database.
	 */
	private List<SkillInfo> getselectedSkillInfoList(){
		this.openReadDb();
		List<SkillInfo> newList=new ArrayList<SkillInfo>();
		for(String id :selectedList){
			newList.add(skillHelper.getSkillInfoNew(id));
		}
		this.closeDb();
		return newList;
	}
	/**
	 * One listener serves the page buttons and the filter dialog's buttons, which are wired to it
	 * each time the dialog opens.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.peiyang_select_yes:
			
				Intent intent = new Intent(
						WuGongSelectActivity.this, WuGongCanWuActivity.class);
				intent.putStringArrayListExtra("backList", selectedList);
				// The cast holds because getselectedSkillInfoList builds an ArrayList.
				selectedSkillInfoList=(ArrayList<SkillInfo>) getselectedSkillInfoList();
				intent.putParcelableArrayListExtra("selectedSkillInfoList", selectedSkillInfoList);
				gobackWithResult("WuGongCanWuActivity", 1, intent);
				break;

			case R.id.select_pailie:
				// Flips the sort direction and relabels the button to match the new direction
				// before re-sorting the displayed list.
				if (IsDown) {
					IsDown = false;
					btn_pailie.setText("升序排列");
				} else {
					IsDown = true;
					btn_pailie.setText("降序排列");
				}

				Utils.SortList(skillInfoList, IsDown);
				adapter.notifyDataSetChanged();
				break;
			case R.id.select_shaixuan:
				showPersonInfoPopWindow(v);
				break;
			case R.id.shuaixuan_ca_btn:
				popupWindow.dismiss();
				break;

			case R.id.shuaixuan_close_btn:

				// Closing the filter requires the dialog's category box and at least one rank box
				// to be checked; otherwise a toast is shown and the dialog stays open.
				if (!shuaixuan_show_cb.isChecked()) {
					showToast(WuGongSelectActivity.this, R.string.selectclassess);
					return;
				}
				if (!shuaixuan_sixing_cb.isChecked()
						&& !shuaixuan_sanxing_cb.isChecked()
						&& !shuaixuan_erxing_cb.isChecked()
						&& !shuaixuan_yixing_cb.isChecked()) {
					showToast(WuGongSelectActivity.this, R.string.selectreank);
					return;
				}
				// The four rank boxes are passed in the order that getShaixuanResult maps to ranks
				// "1" through "4".
				List<SkillInfo> teList = getShaixuanResult(backup_sel_skillInfo,
						shuaixuan_sixing_cb, shuaixuan_sanxing_cb,
						shuaixuan_erxing_cb, shuaixuan_yixing_cb);

				skillInfoList.clear();
				skillInfoList.addAll(teList);
				// The dialog's radio button, not the page's previous state, decides the direction
				// after filtering.
				IsDown = rb_shaixuan_down.isChecked();
				Utils.SortList(skillInfoList, IsDown);

				if (rb_shaixuan_down.isChecked())
					btn_pailie.setText(R.string.downorder);
				else
					btn_pailie.setText(R.string.uporder);
				adapter.notifyDataSetChanged();
				popupWindow.dismiss();
				break;
			}
		}
	};
	/**
	 * Builds a string from the digits of the checked boxes and keeps each record whose SkillRank
	 * occurs in it. For example, if only boxes 0 and 2 are checked, the string is "13", so a rank
	 * "3" record is kept and a rank "2" record is dropped. At least four checkboxes must be
	 * passed, or indexing throws.
	 */
	protected List<SkillInfo> getShaixuanResult(List<SkillInfo> list, CheckBox... cbxs) {
		StringBuffer sb = new StringBuffer();
		if (cbxs[0].isChecked())
			sb.append("1");
		if (cbxs[1].isChecked())
			sb.append("2");
		if (cbxs[2].isChecked())
			sb.append("3");
		if (cbxs[3].isChecked())
			sb.append("4");
		List<SkillInfo> list1 = new ArrayList<SkillInfo>();
		for (SkillInfo info : list) {
			if (sb.toString().contains(info.SkillRank)) {
				list1.add(info);
			}
		}
		return list1;

	}

	/**
	 * The query excludes the record whose ID equals the incoming skillID and every record with
	 * Place 1. The database order is then replaced by Utils.SortList, which starts ascending
	 * because IsDown starts false.
	 */
	private void getSkillInfo() {
		this.openReadDb();
		skillInfoList = skillHelper
				.getSkillInfoListNew(
						"ID!='" + skillID + "' and Place != 1",
						"s_base.SkillRank,s.SkillLevel,s.SkillPrice desc");
		this.closeDb();
		
		
		// The backup and rank_list are taken before sorting, so filtering later works from the
		// full result.
		backup_sel_skillInfo.addAll(skillInfoList);
		rank_list = Utils.getRankList(skillInfoList);
		Utils.SortList(skillInfoList, IsDown);
		btn_pailie.setText("升序排列");
		adapter = new MyListAdapter();
		lv.setAdapter(adapter);
	}

	/**
	 * Rows read skillInfoList directly; getItem returning null is not used by this class.
	 */
	private class MyListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return skillInfoList.size();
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
		public View getView(int pos, View v, ViewGroup parent) {
			final SkillInfo info = skillInfoList.get(pos);
			final ViewHolder holder;
			if (v == null) {
				v = LayoutInflater.from(WuGongSelectActivity.this).inflate(
						R.layout.listview_chuangong_dizi, null);
				holder = new ViewHolder();
				holder.iv_img = (ImageView) v
						.findViewById(R.id.chuangong_select_icon);
				holder.iv_kuang = (ImageView) v  
						.findViewById(R.id.chuangong_select_kuang);
				holder.tv_name = (TextView) v
						.findViewById(R.id.chuangong_select_name);
				holder.tv_pinzhi = (TextView) v  
						.findViewById(R.id.chuangong_select_pinzi);
				holder.tv_level = (TextView) v
						.findViewById(R.id.chuangong_select_level);
				holder.tv_shenjia = (TextView) v
						.findViewById(R.id.chuangong_select_shenjia);
				holder.iv_gou_select = (ImageView) v
						.findViewById(R.id.dizi_select);
			
				holder.tv_genName = (TextView)v.findViewById(R.id.tv_listview_chuanggong);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			// The icon is looked up by drawable name only for SkillIDs of 3000 or above; parseInt
			// throws if SkillID is not numeric.
			if (Integer.parseInt(info.SkillID) >= 3000) {
				holder.iv_img
						.setBackgroundResource(getResources()
								.getIdentifier(
										getSkillPicName(info.SkillID
								), "drawable", "com.lannonex.dota.ui"));
			}
			holder.iv_kuang.setBackgroundResource(ImageUtils.getKuangId(
					info.SkillRank, false));
            
                
			// The checkmark is recomputed from selectedList on every bind, because recycled row
			// views keep their last background.
			if (selectedList.contains(info.ID))
				holder.iv_gou_select.setBackgroundResource(R.drawable.gou_di_select_on);
			else
				holder.iv_gou_select.setBackgroundResource(R.drawable.gou_di_select_bg);

			holder.tv_name.setText(info.SkillName);
			holder.tv_shenjia.setText("  "+info.SkillPrice);
			holder.tv_pinzhi.setText("品质："
					+ Utils.getRank1(info.SkillRank));
			holder.tv_level.setText("级别："
					+ info.SkillLevel);
			// The "equipped" line shows only when GenID is non-null and not "0".
			if(info.GenID!=null&&!info.GenID.equals("0")){
				holder.tv_genName.setVisibility(View.VISIBLE);
				holder.tv_genName.setText("装备于"+info.GenName);
			}else{
				holder.tv_genName.setVisibility(View.GONE);
			}
			final ViewHolder finalHolder = holder;
			// A fresh listener is made per bind, so it captures this row's record and holder
			// rather than a recycled view's previous record.
			View.OnClickListener itemListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SoundPlayer.boom();
					if (selectedList.contains(info.ID)) {
						selectedList.remove(info.ID);
						finalHolder.iv_gou_select
								.setBackgroundResource(R.drawable.gou_di_select_bg);
                    } else {
						// Selection is capped at five, but removal is always allowed. With five
						// chosen, tapping an unchosen row only shows a toast and the count stays
						// 5.
						if (selectedList.size() < 5) {
							finalHolder.iv_gou_select
									.setBackgroundResource(R.drawable.gou_di_select_on);
							selectedList.add(info.ID);
						} else {
							showToast(WuGongSelectActivity.this,
									R.string.mastusefivabooks);
						}
					}
					select_count = selectedList.size();
				
					// The notice switches from its initial prefix to the "now selected" prefix
					// after the first tap.
					tv_notice3.setText(getResources().getString(R.string.nowselectnum)+select_count);
				}
			};
			v.setOnClickListener(itemListener);

			return v;
		}
	}

	private class ViewHolder {
		ImageView iv_img, iv_kuang, iv_gou_select;
		TextView tv_name, tv_pinzhi,tv_genName, tv_level, tv_shenjia;
	}

	@Override
	public void busiFinish(Object obj) {

	}
	/**
	 * These fields are set only by showPersonInfoPopWindow; the close-button handler reads them,
	 * so it works only after the dialog has been shown.
	 */
	Mydialog popupWindow;
	RadioButton rb_shaixuan_down;
	CheckBox shuaixuan_show_cb, shuaixuan_sixing_cb,
			shuaixuan_sanxing_cb, shuaixuan_erxing_cb, shuaixuan_yixing_cb;

	/**
	 * The dialog is inflated anew on every open, so its boxes reset to checked for each rank
	 * present instead of keeping the last filter. The dialog is built on the parent activity.
	 */
	private void showPersonInfoPopWindow(View anchor) {
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.shuaixuan_popwindow, null);
		changeFonts((ViewGroup) contentView, this);
		popupWindow = new Mydialog(getParent(),
				R.style.menpai_dialog);
		popupWindow.setContentView(contentView);
		popupWindow.show();

		Button shuaixuan_ca_btn = (Button) contentView
				.findViewById(R.id.shuaixuan_ca_btn);
		shuaixuan_ca_btn.setOnClickListener(listener);

		CheckBox dizi_cb = (CheckBox) contentView
				.findViewById(R.id.shuaixuan_dizi_cb);
		CheckBox wuqi_cb = (CheckBox) contentView
				.findViewById(R.id.shuaixuan_wuqi_cb);
		CheckBox fangju_cb = (CheckBox) contentView
				.findViewById(R.id.shuaixuan_fangju_cb);
		CheckBox shipin_cb = (CheckBox) contentView
				.findViewById(R.id.shuaixuan_shipin_cb);
		shuaixuan_show_cb = (CheckBox) contentView
				.findViewById(R.id.shuaixuan_wugong_cb);
		TextView pinzhi_tv = (TextView) contentView
				.findViewById(R.id.shuaixuan_pinzhi_tv);
		TextView kapai_tv = (TextView) contentView
				.findViewById(R.id.shuaixuan_kapai_tv);
		TextView paixu_tv = (TextView) contentView
				.findViewById(R.id.shuaixuan_paixu_tv);
		shuaixuan_sixing_cb = (CheckBox) contentView
				.findViewById(R.id.shuaixuan_sixing_cb);
		shuaixuan_sanxing_cb = (CheckBox) contentView
				.findViewById(R.id.shuaixuan_sanxing_cb);
		shuaixuan_erxing_cb = (CheckBox) contentView
				.findViewById(R.id.shuaixuan_erxing_cb);
		shuaixuan_yixing_cb = (CheckBox) contentView
				.findViewById(R.id.shuaixuan_yixing_cb);
		rb_shaixuan_down = (RadioButton) contentView
				.findViewById(R.id.rb_shaixuan_down);
		RadioButton up_rb = (RadioButton) contentView
				.findViewById(R.id.rb_shaixuan_up);
		Button  shuaixuan_close_btn = (Button) contentView
				.findViewById(R.id.shuaixuan_close_btn);

		shuaixuan_show_cb.setEnabled(true);
		shuaixuan_show_cb.setChecked(true);
		
		// For example, if rank_list holds only "2" and "4", just the sanxing and yixing boxes are
		// enabled and checked, and the other two stay disabled and unchecked.
		shuaixuan_sixing_cb.setEnabled(rank_list.contains("1"));
		shuaixuan_sanxing_cb.setEnabled(rank_list.contains("2"));
		shuaixuan_erxing_cb.setEnabled(rank_list.contains("3"));
		shuaixuan_yixing_cb.setEnabled(rank_list.contains("4"));
		shuaixuan_sixing_cb.setChecked(rank_list.contains("1"));
		shuaixuan_sanxing_cb.setChecked(rank_list.contains("2"));
		shuaixuan_erxing_cb.setChecked(rank_list.contains("3"));
		shuaixuan_yixing_cb.setChecked(rank_list.contains("4"));

		shuaixuan_sixing_cb.setText("橙");
		shuaixuan_sanxing_cb.setText("紫");
		shuaixuan_erxing_cb.setText("蓝");
		shuaixuan_yixing_cb.setText("白");

		shuaixuan_close_btn.setOnClickListener(listener);

	}
}
