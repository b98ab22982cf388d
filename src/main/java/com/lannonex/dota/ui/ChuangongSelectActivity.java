/*
 * Shows the Dizi records that can be picked for a transfer to a target Dizi, lets the user pick
 * one, sort or rank-filter the list, and hands the pick back to ChuangongActivity. onCreate binds
 * views through init, and every onResume runs getObject, which reads the intent extras, builds
 * select_list, sums GenSumEXP and attaches a fresh adapter. Adapter rows keep a single selection
 * in select_on_list, and the shared listener turns that selection into a result. The filter popup
 * stores its checkboxes in fields, and its close button, routed to that same listener, reads them,
 * so the popup must be shown first.
 */
package com.lannonex.dota.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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

import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChuangongSelectActivity extends TopActivity {

	private ListView lv_chuangong_select;
	private Button pailie, saixuan, chuangong_select_yes;
	private TextView peiyang_show, sg_dizi_allExp, sg_dizi_Exp, js_dizi_exp,
			shuoming;
	/**
	 * all_info is the unfiltered list from the intent and is passed back as is; select_list is
	 * what the adapter shows and is rewritten by sort and filter; select_on_list holds at most one
	 * item, because it is cleared before each add.
	 */
	private List<Dizi> all_info, select_list, select_on_list;
	/**
	 * Becomes true only when a row is tapped to select it; the confirm button picks its branch
	 * from this flag.
	 */
	private boolean isSelect = false;
	/**
	 * dizi is the target read from "object2"; dizi_oneself is preselected only when sg_qufen is
	 * "chuangong_page2"; dizi_back is the last row tapped to select.
	 */
	private Dizi dizi, dizi_oneself, dizi_back;
	private int all_rank_allExp;
	private MyListAdapter adapter;
	private TabGroupActivity parentActivity1;
	private String dizi_exp, dizi_nextExp;
	Mydialog popupWindow;
	/**
	 * getView appends each GenRank it binds, and the popup replaces the whole list with
	 * Utils.getRankList(select_list).
	 */
	private List<String> rank_list = new ArrayList<String>();
	private List<Dizi> backup_sel_diziInfo = new ArrayList<Dizi>();
	/**
	 * Sort direction passed to Utils.SortList; the sort button toggles it, and the filter popup
	 * sets it from its radio button.
	 */
	Boolean IsDown = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chuangong_select_page);
		parentActivity1 = (TabGroupActivity) getParent();
		init();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the candidate list, the sum and the adapter from the intent extras on every
		// resume, not only on the first start.
		getObject();
	}

	private void getObject() {
		Intent intent = getIntent();
		// sg_qufen must be present, since equals is called on it directly and a missing extra
		// throws.
		String qufen = intent.getStringExtra("sg_qufen");
		dizi = intent.getParcelableExtra("object2");
		all_info = intent.getParcelableArrayListExtra("diziInfo");
		if (qufen.equals("chuangong_page2")) {
			dizi_oneself = intent.getParcelableExtra("oneself");
			sg_dizi_Exp.setText(dizi_oneself.GenSumEXP);
			select_on_list.add(dizi_oneself);
		}

		// 处理数据，剔除正在培养的弟子以及传功弟子；
		Iterator<Dizi> it = all_info.iterator();
		select_list = new ArrayList<Dizi>();
		while (it.hasNext()) {
			Dizi info = it.next();
			// A row is kept only if IsUse is "false", GenLevel parses above 1, and GenName differs
			// from the target's; a level "1" row or the target itself never appears.
			if (info.IsUse.equals("false")
					&& Integer.valueOf(info.GenLevel) > 1
					&& !info.GenName.equals(dizi.GenName)) {
				select_list.add(info);
			}
		}

		// 计算所有弟子经验总和
		all_rank_allExp = 0;
		// Integer.valueOf throws on a non-numeric GenSumEXP; for two candidates with 120 and 80
		// the label shows 200.
		for (int i = 0; i < select_list.size(); i++) {
			int sg_allExp_now = Integer.valueOf(select_list.get(i).GenSumEXP);
			all_rank_allExp += sg_allExp_now;
		}

		dizi_exp = dizi.GenEXP;
		dizi_nextExp = dizi.GenNexEXP;
		int exp = Integer.valueOf(dizi_exp);
		int nextExp = Integer.valueOf(dizi_nextExp);
		// Shows what the target still needs: with GenNexEXP "500" and GenEXP "320" the label ends
		// in 180.
		js_dizi_exp.setText(getString(R.string.dizi_choangong_select_shuoming3)
				+ String.valueOf(nextExp - exp));
		sg_dizi_allExp.setText(getString(R.string.dizi_choangong_select_shuoming)
				+ all_rank_allExp);
		// Holds the full candidate list before any rank filter; the rank filter reads from
		// this copy, so repeated filtering never shrinks its source.
		backup_sel_diziInfo.clear();
		backup_sel_diziInfo.addAll(select_list);
		adapter = new MyListAdapter();
		lv_chuangong_select.setAdapter(adapter);
	}

	private void init() {
		peiyang_show = (TextView) findViewById(R.id.peiyang_page_tv_show);
		lv_chuangong_select = (ListView) findViewById(R.id.lv_chuangong_select);
		sg_dizi_allExp = (TextView) findViewById(R.id.chuangong_select_shuoming1);
		sg_dizi_Exp = (TextView) findViewById(R.id.chuangong_select_shuoming2);
		js_dizi_exp = (TextView) findViewById(R.id.chuangong_select_shuoming3);
		shuoming = (TextView) findViewById(R.id.chuangong_select_shuoming4);
		shuoming.setVisibility(View.VISIBLE);
		pailie = (Button) findViewById(R.id.select_pailie);
		saixuan = (Button) findViewById(R.id.select_shaixuan);
		chuangong_select_yes = (Button) findViewById(R.id.peiyang_select_yes);
		chuangong_select_yes.setOnClickListener(listener);
		pailie.setOnClickListener(listener);
		saixuan.setOnClickListener(listener);
		select_on_list = new ArrayList<Dizi>();
		menpai_info_bar();
	}

	/**
	 * Reads select_list directly, so every change to that list must be followed by
	 * notifyDataSetChanged.
	 */
	class MyListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return select_list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns no item; getView fetches rows from select_list by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Dizi info = select_list.get(position);
			RecentViewHolder holder;
			// Inflates a row only when no recycled view is given; a recycled row reuses the holder
			// stored in its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(ChuangongSelectActivity.this)
						.inflate(R.layout.listview_chuangong_dizi, null);
				holder = new RecentViewHolder();
				holder.dizi = (ImageView) convertView
						.findViewById(R.id.chuangong_select_icon);
				holder.kuang = (ImageView) convertView
						.findViewById(R.id.chuangong_select_kuang);
				holder.dizi_name = (TextView) convertView
						.findViewById(R.id.chuangong_select_name);
				holder.dizi_pinzhi = (TextView) convertView
						.findViewById(R.id.chuangong_select_pinzi);
				holder.dizi_denji = (TextView) convertView
						.findViewById(R.id.chuangong_select_level);
				holder.dizi_shenjia = (TextView) convertView
						.findViewById(R.id.chuangong_select_shenjia);
				holder.select_tv_shenjia = (TextView) convertView
						.findViewById(R.id.select_tv_shenjia);
				holder.gou_di_select = (ImageView) convertView
						.findViewById(R.id.dizi_select);
				convertView.setTag(holder);
			} else {
				holder = (RecentViewHolder) convertView.getTag();
			}
			setDiziIconBackgroud(holder.kuang, holder.dizi, info.GenRank,
					info.GenId, 2);
			// The checkmark reflects membership in select_on_list, so a recycled row gets its
			// correct state back on every bind.
			if (!select_on_list.isEmpty() && select_on_list.contains(info)) {
				holder.gou_di_select
						.setBackgroundResource(R.drawable.gou_di_select_on);
			} else {
				holder.gou_di_select
						.setBackgroundResource(R.drawable.gou_di_select_bg);
			}
			holder.dizi_name.setText(info.GenName);
			holder.dizi_shenjia.setText("  " + info.GenPrice);
			setXing(info, holder.dizi_pinzhi);
			holder.dizi_denji.setText("级别：" + info.GenLevel);
			// The tag carries this row's Dizi, so the click handler reads the item from the view
			// that was clicked.
			holder.gou_di_select.setTag(info);
			if (!rank_list.contains(info.GenRank))
				rank_list.add(info.GenRank);
			final RecentViewHolder holder1 = holder;
			// A new listener is made on each bind and captures this row's info and holder.
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImageView layout = holder1.gou_di_select;
					Dizi dizi = (Dizi) v.getTag();
					// Tapping the selected row clears the selection; tapping another row replaces
					// it, so with A selected, tapping B leaves select_on_list as [B] and dizi_back
					// as B.
					if (select_on_list.contains(info)) {
						if (!select_on_list.isEmpty()) {
							select_on_list.clear();
						}
						layout.setBackgroundResource(R.drawable.gou_di_select_bg);
						isSelect = false;
					} else {
						// Cleared again on deselect; while set, the confirm button sends
						// dizi_back, the last row picked.
						isSelect = true;
						layout.setBackgroundResource(R.drawable.gou_di_select_on);
						if (!select_on_list.isEmpty()) {
							select_on_list.clear();
						}
						select_on_list.add(dizi);
						dizi_back = dizi;
						sg_dizi_Exp
								.setText(getString(R.string.dizi_choangong_select_shuoming2)
										+ info.GenSumEXP + ", ");
					}
					// Rebinds all rows, so the checkmark of a row that was replaced is reset.
					adapter.notifyDataSetChanged();
				}
			};
			holder.gou_di_select.setOnClickListener(listener);
			return convertView;
		}

	}

	public class RecentViewHolder {
		ImageView dizi, kuang, gou_di_select;
		TextView dizi_name, dizi_pinzhi, dizi_denji,
				dizi_shenjia, select_tv_shenjia;
	}

	/**
	 * Serves the confirm button, the sort button, the filter button and the popup's close button.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.peiyang_select_yes:
				Intent intent;
				// With no row picked in this screen, a still-present dizi_oneself is returned;
				// otherwise the screen goes back without a result.
				if (isSelect == false) {
					if (!select_on_list.isEmpty()
							&& select_on_list.contains(dizi_oneself)) {
						MLog.println("ChuangongActivity->>>111");
						intent = new Intent(ChuangongSelectActivity.this,
								ChuangongActivity.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("page_show", "select");
						intent.putExtra("object_jieshou", dizi);
						intent.putExtra("select_dizi", dizi_oneself);
						intent.putParcelableArrayListExtra("diziInfo",
								(ArrayList<? extends Parcelable>) all_info);
						// Returns the target, the pick and the unfiltered all_info to
						// ChuangongActivity with RESULT_FIRST_USER.
						gobackWithResult("ChuangongActivity",
								Activity.RESULT_FIRST_USER, intent);
					} else {
						parentActivity1.goBack();
						return;
					}
				} else {
					intent = new Intent(ChuangongSelectActivity.this,
							ChuangongActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("page_show", "select");
					intent.putExtra("object_jieshou", dizi);
					intent.putExtra("select_dizi", dizi_back);
					intent.putParcelableArrayListExtra("diziInfo",
							(ArrayList<? extends Parcelable>) all_info);
					gobackWithResult("ChuangongActivity",
							Activity.RESULT_FIRST_USER, intent);
				}
				break;
			case R.id.select_pailie:
				// The first press switches from descending to ascending, then re-sorts the shown
				// list in place.
				if(IsDown){
					IsDown = false;;
					pailie.setText("升序排列");
				}else{
					IsDown = true;
					pailie.setText("降序排列");
				}
				Utils.SortList(select_list, IsDown);
				adapter.notifyDataSetChanged();
				break;
			case R.id.select_shaixuan:
				MLog.println("ChuangongSelectActivity->select_shaixuan");
				showPersonInfoPopWindow();
				break;
			// The popup stays open with a toast unless the category box and at least one rank box
			// are checked.
			case R.id.shuaixuan_close_btn:
				if(!shuaixuan_dizi_cb.isChecked()){
					showToast(ChuangongSelectActivity.this, R.string.selectcategory);
					return;
				}
				if(!(shuaixuan_sixing_cb.isChecked()||shuaixuan_sanxing_cb.isChecked()||shuaixuan_erxing_cb.isChecked()||shuaixuan_yixing_cb.isChecked())){
					showToast(ChuangongSelectActivity.this, R.string.selectrank);
					return;
				}
				// Filters from backup_sel_diziInfo rather than select_list, so a later filter can
				// bring back ranks an earlier one removed.
				List<Dizi> teList=getShaixuanResult(backup_sel_diziInfo, shuaixuan_sixing_cb,shuaixuan_sanxing_cb,shuaixuan_erxing_cb,shuaixuan_yixing_cb);
				select_list.clear();
				select_list.addAll(teList);
				// The radio button sets the sort direction, and the sort button's label is synced
				// to match.
				IsDown = rb_shaixuan_down.isChecked();
				Utils.SortList(select_list, IsDown);
				if (rb_shaixuan_down.isChecked())
					pailie.setText(R.string.downorder);
				else
					pailie.setText(R.string.uporder);

				adapter.notifyDataSetChanged();
				popupWindow.dismiss();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Assigned in showPersonInfoPopWindow and read by the close handler, so they are null until
	 * the popup has been shown once.
	 */
	CheckBox shuaixuan_dizi_cb;
	CheckBox shuaixuan_sixing_cb;
	CheckBox shuaixuan_sanxing_cb;
	CheckBox shuaixuan_erxing_cb;
	CheckBox shuaixuan_yixing_cb;

	RadioButton rb_shaixuan_down;

	/**
	 * 显示选择弟子排序与筛选的pop窗口
	 */
	private void showPersonInfoPopWindow() {
		// Any exception while building the popup is printed and swallowed, which can leave the
		// dialog shown but only partly wired.
		try {
			MLog.println("showPersonInfoPopWindow...1");
			// Ranks are taken from the list as currently shown, so ranks removed by an earlier
			// filter come up disabled.
			rank_list=Utils.getRankList(select_list);
			View contentView = LayoutInflater.from(getParent()).inflate(
					R.layout.shuaixuan_popwindow, null);
			popupWindow = new Mydialog(getParent(), R.style.my_dialog);
			popupWindow.setContentView(contentView);
			popupWindow.show();
			MLog.println("showPersonInfoPopWindow...2");
			final Button shuaixuan_ca_btn = (Button) contentView
					.findViewById(R.id.shuaixuan_ca_btn);
			shuaixuan_ca_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Cancel dismisses the dialog and drops the reference without touching the
					// list.
					popupWindow.dismiss();
					popupWindow = null;
				}
			});
			MLog.println("showPersonInfoPopWindow...3");
			shuaixuan_dizi_cb = (CheckBox) contentView
					.findViewById(R.id.shuaixuan_dizi_cb);
			CheckBox shuaixuan_wuqi_cb = (CheckBox) contentView
					.findViewById(R.id.shuaixuan_wuqi_cb);
			CheckBox shuaixuan_fangju_cb = (CheckBox) contentView
					.findViewById(R.id.shuaixuan_fangju_cb);
			CheckBox shuaixuan_shipin_cb = (CheckBox) contentView
					.findViewById(R.id.shuaixuan_shipin_cb);
			CheckBox shuaixuan_wugong_cb = (CheckBox) contentView
					.findViewById(R.id.shuaixuan_wugong_cb);
			TextView shuaixuan_pinzhi_tv = (TextView) contentView
					.findViewById(R.id.shuaixuan_pinzhi_tv);
			TextView shuaixuan_kapai_tv = (TextView) contentView
					.findViewById(R.id.shuaixuan_kapai_tv);
			TextView shuaixuan_paixu_tv = (TextView) contentView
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
			RadioButton rb_shaixuan_up = (RadioButton) contentView
					.findViewById(R.id.rb_shaixuan_up);
			final Button shuaixuan_close_btn = (Button) contentView
					.findViewById(R.id.shuaixuan_close_btn);
			shuaixuan_close_btn.setOnClickListener(listener);
			shuaixuan_dizi_cb.setEnabled(true);
			shuaixuan_dizi_cb.setChecked(true);
			// Rank "4" to "1" map to the four checkboxes in order; a rank absent from rank_list is
			// disabled and unchecked.
			shuaixuan_sixing_cb.setEnabled(rank_list.contains("4"));
			shuaixuan_sanxing_cb.setEnabled(rank_list.contains("3"));
			shuaixuan_erxing_cb.setEnabled(rank_list.contains("2"));
			shuaixuan_yixing_cb.setEnabled(rank_list.contains("1"));
			
			shuaixuan_sixing_cb.setChecked(rank_list.contains("4"));
			shuaixuan_sanxing_cb.setChecked(rank_list.contains("3"));
			shuaixuan_erxing_cb.setChecked(rank_list.contains("2"));
			shuaixuan_yixing_cb.setChecked(rank_list.contains("1"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The checkboxes must be passed in rank order 4, 3, 2, 1, matching the digits appended below.
	 */
	private List<Dizi> getShaixuanResult(List<Dizi> list,CheckBox ...cbxs){
		StringBuffer sb=new StringBuffer();
		if(cbxs[0].isChecked())
			sb.append("4");
		if(cbxs[1].isChecked())
			sb.append("3");
		if(cbxs[2].isChecked())
			sb.append("2");
		if(cbxs[3].isChecked())
			sb.append("1");
		List<Dizi> list1=new ArrayList<Dizi>();
		// Uses a substring test: with ranks 4 and 2 checked the string is "42", so GenRank "2" is
		// kept and "3" dropped.
		for(Dizi info:list){
			if(sb.toString().contains(info.GenRank))
				list1.add(info);
		}
		return list1;
	}

}
