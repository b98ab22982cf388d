/*
 * Lets the player pick one hero from a locally stored list and either swap it with the hero passed
 * in through the Intent or put it into an empty slot. onCreate builds the screen in init, then
 * getNoGenOnInfo loads, sorts and binds the list. Rows toggle a single selection in
 * change_diziInfo_list, while the sort and filter controls reorder or narrow sel_diziInfo in
 * place. The confirm button sends ChangeGen or GenUp to the server. busiFinish then runs
 * OpdateBase on a "1" reply to rewrite stats, skills and equipment in the local database, and
 * returns to the previous screen whatever the reply.
 */
package com.lannonex.dota.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataEquHelper;
import com.lannonex.dota.db.DataKismetHelper;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChangeDiziActivity extends ZhiyinActivity {
	private Context mContext;
	private DataDiziHelper dataDiziHelper;
	private DataEquHelper dataEquHelper;
	private DataSkillHelper dataSkillHelper;
	private DataKismetHelper kismetSkillHelper;
	private List<Dizi> sel_diziInfo;
	private ListView lv_shouye_zb;
	/**
	 * Hero being replaced, read from the "dizi_info" extra; when null the screen fills an empty
	 * slot, which switches both the request sent in clickSureBtn and the branch taken in
	 * OpdateBase.
	 */
	private Dizi Gen;
	private TabGroupActivity parentActivity1;
	/**
	 * Unfiltered copy of the loaded list; every filter starts from it, so ranks hidden by an
	 * earlier filter can come back.
	 */
	private List<Dizi> backup_sel_diziInfo = new ArrayList<Dizi>();

	private ChangeDiziListAdapter adapter;
	/**
	 * Current sort direction passed to Utils.SortList; starts true to match the initial sort in
	 * getNoGenOnInfo.
	 */
	Boolean IsDown = true;
	/**
	 * Holds the chosen hero; every handler clears it before adding, so it has at most one element
	 * and clickSureBtn and OpdateBase read index 0.
	 */
	private List<Dizi> change_diziInfo_list;
	private Button ghzb_pailie_btn;// 排列按钮
	private Button ghzb_shaixuan_btn;// 筛选按钮
	private Button ghzb_queding_btn;

	/**
	 * Ranks present in the full loaded list, used only to enable and pre-check the filter
	 * checkboxes; filtering never recomputes it.
	 */
	private List<String> rank_list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_zhuangbei);
		// Assumes this activity is hosted inside a TabGroupActivity; the parent is used for
		// dialogs and goBack.
		parentActivity1 = (TabGroupActivity) getParent();
		mContext = this;
		dataDiziHelper = new DataDiziHelper(this);
		dataEquHelper = new DataEquHelper(this);
		dataSkillHelper = new DataSkillHelper(this);
		kismetSkillHelper = new DataKismetHelper(this);
		Gen = getIntent().getParcelableExtra("dizi_info");
		// init must run first, because getNoGenOnInfo sets the adapter on the ListView that init
		// looks up and gives a footer.
		init();
		getNoGenOnInfo();
		changeFonts((ViewGroup) findViewById(android.R.id.content),this);
	}

	private void addFootView() {
		View view = LayoutInflater.from(this).inflate(R.layout.lv_footview, null);
		changeFonts((ViewGroup) view,this);
		Button btn_quchuangjianghu = (Button) view.findViewById(R.id.btn_quchuangjianghu);
		btn_quchuangjianghu.setText(R.string.dizi_go_shuotu);
		// The footer is added here, before getNoGenOnInfo calls setAdapter; older platform
		// versions require addFooterView to come before setAdapter.
		lv_shouye_zb.addFooterView(view);
		btn_quchuangjianghu.setOnClickListener(listener);
	}

	private void init() {
		// Both stubs are inflated before the lookups below, since views inside a ViewStub do not
		// exist until it is inflated.
		ViewStub zb_viewstub2 = (ViewStub) findViewById(R.id.zb_viewstub2);
		zb_viewstub2.inflate();
		ViewStub zb_viewstub3 = (ViewStub) findViewById(R.id.zb_viewstub3);
		zb_viewstub3.inflate();
		ghzb_pailie_btn = (Button) findViewById(R.id.ghzb_pailie_btn);
		ghzb_shaixuan_btn = (Button) findViewById(R.id.ghzb_shaixuan_btn);
		ghzb_queding_btn = (Button) findViewById(R.id.ghzb_queding_btn);
		RadioButton radio = (RadioButton) findViewById(R.id.zb_miaoshu_iv);
		radio.setText("更换上阵英雄");
		showView(false, R.id.zb_menpaiinfo_layout);
		rank_list = new ArrayList<String>();
		change_diziInfo_list = new ArrayList<Dizi>();
		ghzb_pailie_btn.setOnClickListener(listener);
		ghzb_shaixuan_btn.setOnClickListener(listener);
		ghzb_queding_btn.setOnClickListener(listener);
		lv_shouye_zb = (ListView) findViewById(R.id.lv_shouye_zb);
		addFootView();
	}

	/**
	 * Shared handler for the toolbar buttons, the list footer, the filter dialog buttons and the
	 * guide overlay on the confirm button.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			// The guide overlay that itemlistener shows over the confirm button (step 10) routes
			// here, so tapping it confirms too.
			case R.id.zhiyin_image:
			case R.id.ghzb_queding_btn:
				clickSureBtn();
				break;
			case R.id.btn_quchuangjianghu:
				// The footer button switches the grandparent activity to tab index 4.
				getToTab(getParent().getParent(), 4);
				break;
			case R.id.ghzb_shaixuan_btn:// 筛选按钮弹窗
				if (sel_diziInfo.isEmpty())
					ShowTishiDialog("英雄，你还没有英雄哦！", parentActivity1);
				else
					showPersonInfoPopWindow();

				break;
			case R.id.ghzb_pailie_btn:// 排列按钮
				if (IsDown) {
					IsDown = false;
					ghzb_pailie_btn.setText("升序排列");
				} else {
					IsDown = true;
					ghzb_pailie_btn.setText("降序排列");
				}
				// Sorts in place; the adapter reads sel_diziInfo directly, so notifying is enough
				// to redraw.
				Utils.SortList(sel_diziInfo, IsDown);
				adapter.notifyDataSetChanged();
				break;

			case R.id.shuaixuan_ca_btn:// 取消弹窗
				popupWindow.dismiss();
				break;
			case R.id.shuaixuan_close_btn:// 筛选按钮
				// The category box is always checked when the dialog opens, but the user can
				// uncheck it, so it is still validated.
				if (!shuaixuan_dizi_cb.isChecked()) {
					ShowTishiDialog("请选择一个类别", parentActivity1);
					break;
				}

				if (!shuaixuan_sixing_cb.isChecked()
						&& !shuaixuan_sanxing_cb.isChecked()
						&& !shuaixuan_erxing_cb.isChecked()
						&& !shuaixuan_yixing_cb.isChecked()) {
					ShowTishiDialog("请选择一个品质", parentActivity1);
					break;
				}

				// Filters from the backup rather than the current list, so each filter replaces
				// the last one instead of narrowing it further.
				List<Dizi> teList = getShaixuanResult(backup_sel_diziInfo,
						shuaixuan_sixing_cb, shuaixuan_sanxing_cb,
						shuaixuan_erxing_cb, shuaixuan_yixing_cb);
				sel_diziInfo.clear();
				sel_diziInfo.addAll(teList);
				// The sort direction comes from the dialog's radio button, and IsDown and the sort
				// button label are synced so the next toggle flips from this state.
				Utils.SortList(sel_diziInfo, rb_shaixuan_down.isChecked());
				IsDown = rb_shaixuan_down.isChecked();
				if (rb_shaixuan_down.isChecked())
					ghzb_pailie_btn.setText("降序排列");
				else
					ghzb_pailie_btn.setText("升序排列");
				adapter.notifyDataSetChanged();
				popupWindow.dismiss();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Builds a digit string from the checked boxes in argument order (4, 3, 2, 1) and keeps
	 * entries whose GenRank occurs in it; with the first and third boxes checked the string is
	 * "42", so rank "2" is kept and rank "3" dropped. Fewer than four boxes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private List<Dizi> getShaixuanResult(List<Dizi> list, CheckBox... cbxs) {
		StringBuffer sb = new StringBuffer();
		if (cbxs[0].isChecked()) {
			sb.append("4");
		}
		if (cbxs[1].isChecked()) {
			sb.append("3");
		}
		if (cbxs[2].isChecked()) {
			sb.append("2");
		}
		if (cbxs[3].isChecked()) {
			sb.append("1");
		}
		List<Dizi> list1 = new ArrayList<Dizi>();
		for (Dizi info : list) {
			if (sb.toString().contains(info.GenRank)) {
				list1.add(info);
			}
		}
		return list1;
	}
	private void clickSureBtn() {
		// With nothing selected, confirm just goes back without any request.
		if (!change_diziInfo_list.isEmpty()) {
			showProcess(getParent(), "");
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

			params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
			// DownGenID is sent only when replacing; GenUp gets just the group, the incoming hero
			// and MAC.
			if (Gen != null) {
				params.put("DownGenID", Gen.GenId);
			}
			params.put("UpGenID", change_diziInfo_list.get(0).GenId);
			params.put("MAC", macAddress);
			// The reply comes back through busiFinish, because this activity is passed as the
			// callback.
			if (Gen != null) {
				sendRequest("http://203.0.113.1/SanGuoOL/Gen/GenInfo.svc?wsdl", "ChangeGen",
						"http://tempuri.org/IGenInfo/ChangeGen", params, this);
			} else {
				sendRequest("http://203.0.113.1/SanGuoOL/Gen/GenInfo.svc?wsdl", "GenUp",
						"http://tempuri.org/IGenInfo/GenUp", params, this);
			}
		} else {
			parentActivity1.goBack();
		}
	}

	/**
	 * Dialog views are reassigned on every showPersonInfoPopWindow call, and the filter branch of
	 * listener reads them, so it works only after the dialog has been opened at least once.
	 */
	Dialog popupWindow;
	CheckBox shuaixuan_dizi_cb;
	CheckBox shuaixuan_sixing_cb;
	CheckBox shuaixuan_sanxing_cb;
	CheckBox shuaixuan_erxing_cb;
	CheckBox shuaixuan_yixing_cb;
	RadioButton rb_shaixuan_down;

	// 筛选弹框
	private void showPersonInfoPopWindow() {
		// 利用layoutInflater获得View
		LayoutInflater layoutInflater = LayoutInflater.from(getParent());
		View view = layoutInflater.inflate(R.layout.shuaixuan_popwindow, null);
		changeFonts((ViewGroup) view,getParent());
		// Built on the parent's context because this activity is embedded in a tab group.
		popupWindow = new Dialog(getParent(), R.style.my_dialog);
		popupWindow.setContentView(view);
		popupWindow.show();
		Button shuaixuan_ca_btn = (Button) view
				.findViewById(R.id.shuaixuan_ca_btn);
		shuaixuan_ca_btn.setOnClickListener(listener);
		shuaixuan_dizi_cb = (CheckBox) view.findViewById(R.id.shuaixuan_dizi_cb);
		shuaixuan_sixing_cb = (CheckBox) view
				.findViewById(R.id.shuaixuan_sixing_cb);
		shuaixuan_sanxing_cb = (CheckBox) view
				.findViewById(R.id.shuaixuan_sanxing_cb);
		shuaixuan_erxing_cb = (CheckBox) view
				.findViewById(R.id.shuaixuan_erxing_cb);
		shuaixuan_yixing_cb = (CheckBox) view
				.findViewById(R.id.shuaixuan_yixing_cb);
		rb_shaixuan_down = (RadioButton) view
				.findViewById(R.id.rb_shaixuan_down);
		Button shuaixuan_close_btn = (Button) view
				.findViewById(R.id.shuaixuan_close_btn);
		// A rank box is enabled and checked only when that rank exists; for a list holding only
		// ranks 3 and 1, just those two boxes start enabled and checked.
		shuaixuan_dizi_cb.setEnabled(true);
		shuaixuan_dizi_cb.setChecked(true);
		shuaixuan_sixing_cb.setEnabled(rank_list.contains("4"));
		shuaixuan_sanxing_cb.setEnabled(rank_list.contains("3"));
		shuaixuan_erxing_cb.setEnabled(rank_list.contains("2"));
		shuaixuan_yixing_cb.setEnabled(rank_list.contains("1"));
		shuaixuan_sixing_cb.setChecked(rank_list.contains("4"));
		shuaixuan_sanxing_cb.setChecked(rank_list.contains("3"));
		shuaixuan_erxing_cb.setChecked(rank_list.contains("2"));
		shuaixuan_yixing_cb.setChecked(rank_list.contains("1"));
		shuaixuan_close_btn.setOnClickListener(listener);

	}

	/**
	 * 获取所有未上阵的英雄
	 */
	private void getNoGenOnInfo() {
		// The database is opened only around the query and closed before sorting and binding.
		openReadDb();
		sel_diziInfo = dataDiziHelper.getGenInfoListNew(
				0,null);
		closeDb();
		// Sorted with true, matching the initial IsDown, and copied into the backup after sorting,
		// so a filter result keeps that order until it is re-sorted.
		Utils.SortList(sel_diziInfo, true);
		backup_sel_diziInfo.addAll(sel_diziInfo);
		rank_list = Utils.getRankList(sel_diziInfo);
		adapter = new ChangeDiziListAdapter();
		lv_shouye_zb.setAdapter(adapter);

	}

	class ChangeDiziListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return sel_diziInfo.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null; rows read sel_diziInfo by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Dizi info = sel_diziInfo.get(position);
			CZHolderView holder;
			// View-holder pattern: child views are looked up once per inflated row and reused from
			// the tag on recycled rows.
			if (convertView == null) {
				convertView = LayoutInflater.from(ChangeDiziActivity.this)
						.inflate(R.layout.public_list_item, null);
				changeFonts((ViewGroup) convertView, ChangeDiziActivity.this);
				holder = new CZHolderView();
				holder.pub_lv_imgbtn = (ImageView) convertView
						.findViewById(R.id.pub_lv_imgbtn);
				holder.pub_lv_img_kuang = (ImageView) convertView
						.findViewById(R.id.pub_lv_img_kuang);
				holder.tv_zhuangbeiming = (TextView) convertView
						.findViewById(R.id.tv_zhuangbeiming);
				holder.tv_pinzhi = (TextView) convertView
						.findViewById(R.id.tv_pinzhi_zb);
				holder.tv_denji = (TextView) convertView
						.findViewById(R.id.tv_denji_zb);
				holder.tv_shenjiashu = (TextView) convertView
						.findViewById(R.id.tv_shenjiashu_zb);
				holder.tv_pub_yongyou = (TextView) convertView
						.findViewById(R.id.tv_pub_yongyou);
				holder.pub_btn_qianghua = (Button) convertView
						.findViewById(R.id.pub_btn_qianghua);
				holder.pub_list_rl = (RelativeLayout) convertView
						.findViewById(R.id.pub_list_rl);
				holder.iv_type_zb = (ImageView) convertView.findViewById(R.id.iv_type_zb);
				holder.tv_type_content = (TextView) convertView.findViewById(R.id.tv_type_content);
				holder.tv_shenjia = (TextView)convertView.findViewById(R.id.tv_shenjia);
				holder.pub_ll_icon = (FrameLayout)convertView.findViewById(R.id.pub_ll_icon);
				convertView.setTag(holder);
			} else {
				holder = (CZHolderView) convertView.getTag();
			}
			// The select button is forced square at the 21dip dimension on every bind.
			int w = (int)getResources().getDimension(R.dimen.dimen_21_dip);
			ViewGroup.LayoutParams lp = holder.pub_btn_qianghua.getLayoutParams();
			lp.width = w;
			lp.height = w;
			holder.pub_btn_qianghua.setLayoutParams(lp);
			// Rebound on every bind because recycled rows reuse the holder; the click handlers
			// read the hero from it through the view tag.
			holder.info = info;
			// 设置选中状态
			if (!change_diziInfo_list.isEmpty()
					&& change_diziInfo_list.contains(info)) {
				holder.pub_btn_qianghua
						.setBackgroundResource(R.drawable.gou_di_select_on);
			} else {
				holder.pub_btn_qianghua
						.setBackgroundResource(R.drawable.gou_di_select_bg);
			}
			// 设置英雄是否上阵状态
			holder.tv_pub_yongyou.setTextColor(mContext.getResources()
					.getColor(R.color.black));
			// IsUse is a string, so only the exact text "true" shows the on-lineup label.
			if (info.IsUse != null && info.IsUse.equals("true"))
				holder.tv_pub_yongyou.setText("已上阵");
			else
				holder.tv_pub_yongyou.setText("");

			setDiziIconBackgroud(holder.pub_lv_img_kuang,
					holder.pub_lv_imgbtn, info.GenRank,
					info.GenId, 2);
			holder.tv_denji.setVisibility(View.GONE);
			holder.iv_type_zb.setVisibility(View.GONE);
			holder.tv_zhuangbeiming.setText(info.GenName);
			holder.tv_pinzhi.setText("品质：" + Utils.getRank2(info.GenRank));
			holder.tv_type_content.setText("级别："+info.GenLevel);
			holder.tv_shenjiashu.setText(info.GenPrice);
			// Both the select button and the icon carry the holder as their tag, which
			// itemlistener casts back.
			holder.pub_btn_qianghua.setTag(holder);
			holder.pub_btn_qianghua.setOnClickListener(itemlistener);
			holder.pub_ll_icon.setTag(holder);
			holder.pub_ll_icon.setOnClickListener(itemlistener);
			// While the guide is active and zhiyin_flag is 8, the first row's select button gets a
			// guide dialog for step 9.
			if (position == 0 && getIsNeedZhiyin() && zhiyin_flag == 8) {
				showZhiyinDialog(getParent(), holder.pub_btn_qianghua, itemlistener,
						9);
			}
			return convertView;
		}


		class CZHolderView {
			ImageView pub_lv_imgbtn;
			ImageView pub_lv_img_kuang;
			TextView tv_zhuangbeiming;
			TextView tv_pinzhi;
			TextView tv_denji;
			TextView tv_type_content;
			TextView tv_shenjiashu;
			TextView tv_pub_yongyou;
			Button pub_btn_qianghua;
			RelativeLayout pub_list_rl;
			ImageView iv_type_zb;
			TextView tv_shenjia;
			FrameLayout pub_ll_icon;
			Dizi info;
		}

		private View.OnClickListener itemlistener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Dizi info;
				Button btn;
				switch (v.getId()) {
				case R.id.zhiyin_image:
				case R.id.pub_btn_qianghua:
					if (getIsNeedZhiyin()) {
						closeZhiyinDialog();
					}
					CZHolderView holder = (CZHolderView) v.getTag();
					info = holder.info;
					btn = holder.pub_btn_qianghua;
					RelativeLayout pub_list_rl = holder.pub_list_rl;
					// Single-choice toggle: tapping the selected row empties the list; tapping
					// another row replaces the selection, e.g. with A chosen, tapping B gives [B],
					// and tapping B again gives [].
					if (change_diziInfo_list.contains(info)) {
						if (!change_diziInfo_list.isEmpty())
							change_diziInfo_list.clear();
						btn.setBackgroundResource(R.drawable.gou_di_select_bg);
					} else {
						btn.setBackgroundResource(R.drawable.gou_di_select_on);
						if (!change_diziInfo_list.isEmpty())
							change_diziInfo_list.clear();
						change_diziInfo_list.add(info);
					}
					// After a selection the guide moves to the confirm button (step 10), wired to
					// the outer listener.
					if (getIsNeedZhiyin()) {
						showZhiyinDialog(getParent(),ghzb_queding_btn, listener, 10);
					}
					// Needed so the previously selected row redraws with the unselected
					// background.
					adapter.notifyDataSetChanged();
					break;
				case R.id.pub_ll_icon:
					// Opens the hero info popup; its buttons report back to this same listener.
					showInfoPopWindow(v, itemlistener,"DIZI",5);
					break;
				case R.id.rw_chuangong_btn:		//传功按钮
				case R.id.renwu_ca_btn:
					closeZRpopupWindow();
					break;
				// Selecting from the popup always selects and never toggles, using the holder
				// taken from the clicked view's tag.
				case R.id.rw_changedizi_btn:		//替换英雄按钮 
					closeZRpopupWindow();
					holder = (CZHolderView) v.getTag();
					btn = holder.pub_btn_qianghua;
					info = holder.info;
					pub_list_rl = holder.pub_list_rl;
					btn.setBackgroundResource(R.drawable.gou_di_select_on);
					if (!change_diziInfo_list.isEmpty())
						change_diziInfo_list.clear();
					change_diziInfo_list.add(info);
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			}
		};

	}

	/**
	 * Applies a confirmed change locally; called only from busiFinish on success, and needs a
	 * non-empty change_diziInfo_list.
	 */
	private void OpdateBase() {
		openWriteDb();
		Dizi uDizi = change_diziInfo_list.get(0);
		if (Gen != null) {		//替换操作
			// The outgoing hero is reset and its first skill applied with the flag set, the
			// incoming hero's first skill is loaded, then slot, skills and equipment are moved
			// across before the equipment and skill tables are updated.
			resetGen(Gen);
			DataUtils.setValueBySkill(Gen, Gen.skill1, true);
			uDizi.skill1 = dataSkillHelper.getTFSkillNew(uDizi.GenId);
			setUpAndDownDizi(Gen, uDizi);
			dataEquHelper.updateEqu_changeDiziNew(Gen, uDizi);
			dataSkillHelper.updateSkill_changeDiziNew(Gen, uDizi);
			// The lineup list is queried before the hero rows are written, so it still contains
			// the outgoing hero; that hero is filtered out by GenId and the incoming one appended.
			List<Dizi> list = dataDiziHelper.getGenInfoListNew(1,null);
			List<Dizi> upDizis = new ArrayList<Dizi>();
			for(Dizi dizi : list){
				if(!dizi.GenId.equals(Gen.GenId)){
					resetGen(dizi);
					upDizis.add(dizi);
				}
			}
			resetGen(uDizi);
			upDizis.add(uDizi);
			for(Dizi diziinfo : upDizis){
				// Each hero's placed skills and equipment (Place > 0, ordered by Place) are
				// reapplied on top of the reset base values.
				List<SkillInfo> skillList = dataSkillHelper.getSkillInfoListNew("GenName='"+diziinfo.GenName+"' and Place>0", "Place");
				for(SkillInfo info : skillList){
					DataUtils.setValueBySkill(diziinfo, info, true);
				}
				
				List<EquInfo> equList = dataEquHelper.getEquInfoListNew(0,"GenName='"+diziinfo.GenName+"' and Place>0", "Place");
				for(EquInfo info : equList){
					DataUtils.setValueByEqu(diziinfo, info, true);
				}
				// Fate bonuses are computed against the whole new lineup, so every hero sees who
				// else is on it.
				DataUtils.setChangDiziYuanInfoNew(diziinfo, upDizis, true, mContext, skillList, equList);
				DataUtils.setZhangMenJueNew(diziinfo, true, mContext);
			}

			// The outgoing hero and its kismet data are saved first, then each lineup hero.
			dataDiziHelper.updatechangeDiziNew(Gen);
			kismetSkillHelper.changeDiziNew(Gen);
			for(Dizi dizi : upDizis){
				dataDiziHelper.updatechangeDiziNew(dizi);
			}
		} else {				//空位时上阵操作
			List<Dizi> upDizilist = dataDiziHelper.getGenInfoListNew(1,null);
			uDizi.IsUse = "true";
			// The new hero takes the next order number: with three heroes on the lineup it becomes
			// "4".
			uDizi.GenOrderNum = (upDizilist.size() + 1)+"";
			upDizilist.add(uDizi);
			/** 重置上阵英雄信息 **/
			for(Dizi dizi : upDizilist){
				// Every lineup hero is reset before recalculation so bonuses are not stacked on
				// values already raised.
				resetGen(dizi);
			}
			/** 按技能、装备和缘分重新计算上阵英雄属性 **/
			for(Dizi diziinfo : upDizilist){
				List<SkillInfo> skillList = dataSkillHelper.getSkillInfoListNew("GenName='"+diziinfo.GenName+"' and Place>0", "Place");
				for(SkillInfo info : skillList){
					DataUtils.setValueBySkill(diziinfo, info, true);
				}
				
				List<EquInfo> equList = dataEquHelper.getEquInfoListNew(0,"GenName='"+diziinfo.GenName+"' and Place>0", "Place");
				for(EquInfo info : equList){
					DataUtils.setValueByEqu(diziinfo, info, true);
				}
				DataUtils.setChangDiziYuanInfoNew(diziinfo, upDizilist, true, mContext, skillList, equList);
				DataUtils.setZhangMenJueNew(diziinfo, true, mContext);
			}

			for(Dizi diziinfo : upDizilist){
				dataDiziHelper.updatechangeDiziNew(diziinfo);
			}
		}
		closeDb();
	}

	/**
	 * 重置上阵英雄信息
	 * @param dizi2
	 */
	private void resetGen(Dizi dizi2) {
		// Restores current stats from the P-prefixed base fields, resets SumPrice to GenPrice and
		// strips every "A" from Fate; an empty or null Fate becomes "" first so replace cannot
		// throw.
		dizi2.IHP = dizi2.PIHP;
		dizi2.IATT = dizi2.PIATT;
		dizi2.IDEF = dizi2.PIDEF;
		dizi2.IMAG = dizi2.PIMAG;
		dizi2.SumPrice = dizi2.GenPrice;
		if(TextUtils.isEmpty(dizi2.Fate))dizi2.Fate = "";
		dizi2.Fate = dizi2.Fate.replace("A", "");
	}

	/**
	 * Swaps lineup state: the incoming hero takes the outgoing hero's order number and the
	 * outgoing one gets "0". Skills 2 and 3 carry over only when they differ from the incoming
	 * hero's skill1, which must be non-null. Equipment references are copied, while the outgoing
	 * hero's own fields are left unchanged.
	 */
	private void setUpAndDownDizi(Dizi dizi, Dizi uDizi) {
		uDizi.IsUse = "true";
		dizi.IsUse = "false";
		uDizi.GenOrderNum = dizi.GenOrderNum;
		dizi.GenOrderNum = "0";
		if (dizi.skill2 != null
				&& !uDizi.skill1.SkillID.equals(dizi.skill2.SkillID))
			uDizi.skill2 = dizi.skill2;
		if (dizi.skill3 != null
				&& !uDizi.skill1.SkillID.equals(dizi.skill3.SkillID))
			uDizi.skill3 = dizi.skill3;

		uDizi.equ1 = dizi.equ1;
		uDizi.equ2 = dizi.equ2;
		uDizi.equ3 = dizi.equ3;
	}

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		if (getIsNeedZhiyin()) {
			closeZhiyinDialog();
		}
		// "1" means success: the local database is updated and the guide request 23 sent; "-2"
		// shows a failure toast; any result, including null, ends in goBack.
		if (obj != null) {
			if (obj.toString().equals("1")) {
				OpdateBase();
				sendZhiyinRequest(23);
			} else if (obj.toString().equals("-2"))
				showToast(this, R.string.add_dizi_failed);
		}
		parentActivity1.goBack();
	}
}
