/*
 * Lets the player pick one skill from the local skill table, either to replace a skill a hero
 * already has (a SkillInfo passed in the intent) or to fill an empty slot (a place and hero id
 * passed as one "place;id" string). onCreate reads the intent, init builds the views, and
 * getSkillInfo loads the candidates, filters them through getWantToShow, sorts them and binds
 * ChangeWGListAdapter. Row taps keep at most one picked skill in change_skillInfo_list. The
 * confirm button sends a ChangeSkill request, and busiFinish, on a "1" reply, copies the change
 * into the local database through opDataBase and goes back. A filter dialog narrows the shown list
 * by rank from a saved full copy, and the sort button flips IsDown and sorts again.
 */
package com.lannonex.dota.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChangeWugongActivity extends TopActivity {
	private Context mContext;
	private TabGroupActivity parentActivity1;
	private DataDiziHelper dataDiziHelper;
	private DataSkillHelper dataSkillHelper;
	private ListView lv_shouye_zb;
	/**
	 * Every skill returned by the "Place != 1" query; getSkillInfo replaces this list.
	 */
	private List<SkillInfo> skillInfo_all = new ArrayList<SkillInfo>();
	private Dizi dizi;
	/**
	 * The user's pick. The row handlers clear it before each add, so it holds zero or one entry,
	 * and clickSureBtn and opDataBase read index 0.
	 */
	private List<SkillInfo> change_skillInfo_list;
	/**
	 * GenId and skill_place are set only in empty-slot mode, when no skillInfo extra was passed.
	 */
	private String GenId;
	private SkillInfo srcskillinfo;
	private Button ghzb_pailie_btn;
	private Button ghzb_shaixuan_btn;
	private Button ghzb_queding_btn;
	/**
	 * Backs the adapter directly. The filter and sort handlers change it in place, so the ListView
	 * shows their result after notifyDataSetChanged.
	 */
	private List<SkillInfo> sel_skillInfo;
	private ChangeWGListAdapter adapter;
	private String skill_place;
	/**
	 * Sorted full candidate set, copied once in getSkillInfo, so each filter starts from all
	 * candidates rather than from the previous filter's result.
	 */
	private List<SkillInfo> backup_sel_skillInfo = new ArrayList<SkillInfo>();
	Dialog popupWindow;
	CheckBox shuaixuan_erxing_cb;
	CheckBox shuaixuan_sanxing_cb;
	CheckBox shuaixuan_show_cb;
	CheckBox shuaixuan_sixing_cb;
	CheckBox shuaixuan_yixing_cb;
	RadioButton rb_shaixuan_down;
	/**
	 * Rank codes found among the candidates; used to enable only the quality boxes that can match
	 * a row.
	 */
	private List<String> rank_list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_zhuangbei);
		parentActivity1 = (TabGroupActivity) getParent();
		mContext = this;
		dataDiziHelper = new DataDiziHelper(mContext);
		dataSkillHelper = new DataSkillHelper(mContext);
		// A non-null srcskillinfo selects replace mode; otherwise the "skill_place" extra is
		// required.
		srcskillinfo = getIntent().getParcelableExtra("skillInfo");
		dizi = getIntent().getParcelableExtra("dizi");
		if (srcskillinfo == null) {
			// The extra must hold a place and an id joined by ';'. For example, "2;105" gives
			// skill_place "2" and GenId "105"; a value without ';' makes arrs[1] throw.
			String[] arrs = getIntent().getStringExtra("skill_place").split(";");
			skill_place = arrs[0];
			GenId = arrs[1];
		}
		// init must run first, because getSkillInfo sets the adapter on the ListView that init
		// looks up.
		init();
		getSkillInfo();// 得到武功
		changeFonts((ViewGroup) this.findViewById(android.R.id.content), this);
	}

	private void init() {
		ViewStub zb_viewstub2 = (ViewStub) findViewById(R.id.zb_viewstub2);
		// Inflating both stubs adds their layouts to the view tree before the buttons are looked
		// up below.
		zb_viewstub2.inflate();
		ViewStub zb_viewstub3 = (ViewStub) findViewById(R.id.zb_viewstub3);
		zb_viewstub3.inflate();
		ghzb_pailie_btn = (Button) findViewById(R.id.ghzb_pailie_btn);
		ghzb_shaixuan_btn = (Button) findViewById(R.id.ghzb_shaixuan_btn);
		ghzb_queding_btn = (Button) findViewById(R.id.ghzb_queding_btn);
		RadioButton zb_miaoshu_iv = (RadioButton) findViewById(R.id.zb_miaoshu_iv);
		zb_miaoshu_iv.setText("更换英雄技能");
		showView(false, R.id.zb_menpaiinfo_layout);
		change_skillInfo_list = new ArrayList<SkillInfo>();
		ghzb_pailie_btn.setOnClickListener(listener);
		ghzb_shaixuan_btn.setOnClickListener(listener);
		ghzb_queding_btn.setOnClickListener(listener);
		lv_shouye_zb = (ListView) findViewById(R.id.lv_shouye_zb);
		// The footer is added here, before getSkillInfo calls setAdapter; older Android versions
		// reject addFooterView after an adapter is set.
		addFootView();
		// Placeholder; getSkillInfo replaces it with the rank codes of the loaded candidates.
		rank_list = new ArrayList<String>();
	}

	// 增加底部
	private void addFootView() {
		// Inflated with the parent's context, since this activity is hosted inside a
		// TabGroupActivity.
		View view1 = LayoutInflater.from(getParent()).inflate(R.layout.lv_footview, null);
		changeFonts((ViewGroup) view1, this);
		Button btn_quchuangjianghu = (Button) view1.findViewById(R.id.btn_quchuangjianghu);
		btn_quchuangjianghu.setText(R.string.qcjhhuodecanzhang);
		lv_shouye_zb.addFooterView(view1);
		// Its click reaches the btn_quchuangjianghu case, which switches the grandparent to tab 2.
		btn_quchuangjianghu.setOnClickListener(listener);
	}

	// 显示武功筛选框
	private void showWuGongSelectPopWindow() {
		// Each call builds a new Dialog and rebinds the checkbox fields, so the close handler
		// reads the state of the dialog shown last.
		View contentView = LayoutInflater.from(getParent()).inflate(R.layout.shuaixuan_popwindow, null);
		changeFonts((ViewGroup) contentView, this);
		popupWindow = new Dialog(getParent(), R.style.move_dialog);
		popupWindow.setContentView(contentView);
		popupWindow.show();
		Button shuaixuan_ca_btn = (Button) contentView.findViewById(R.id.shuaixuan_ca_btn);
		shuaixuan_ca_btn.setOnClickListener(listener);
		shuaixuan_show_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_wugong_cb);
		shuaixuan_sixing_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_sixing_cb);
		shuaixuan_sanxing_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_sanxing_cb);
		shuaixuan_erxing_cb = (CheckBox) contentView.findViewById(R.id.shuaixuan_erxing_cb);
		shuaixuan_yixing_cb = (CheckBox) contentView
				.findViewById(R.id.shuaixuan_yixing_cb);
		rb_shaixuan_down = (RadioButton) contentView
				.findViewById(R.id.rb_shaixuan_down);
		Button shuaixuan_close_btn = (Button) contentView
				.findViewById(R.id.shuaixuan_close_btn);
		shuaixuan_show_cb.setEnabled(true);
		// The category box starts enabled and checked, so the "choose a category" prompt appears
		// only if the user unticks it.
		shuaixuan_show_cb.setChecked(true);
		shuaixuan_sixing_cb.setText("橙");
		shuaixuan_sanxing_cb.setText("紫");
		shuaixuan_erxing_cb.setText("蓝");
		shuaixuan_yixing_cb.setText("白");
		// The box order here matches the order passed to getShaixuanResult: the first box stands
		// for rank code "1", the last for "4".
		shuaixuan_sixing_cb.setEnabled(rank_list.contains("1"));
		shuaixuan_sanxing_cb.setEnabled(rank_list.contains("2"));
		shuaixuan_erxing_cb.setEnabled(rank_list.contains("3"));
		shuaixuan_yixing_cb.setEnabled(rank_list.contains("4"));
		shuaixuan_close_btn.setOnClickListener(listener);
	}

	private void clickSureBtn() {
		// With nothing picked, confirm just goes back and sends no request.
		if (!change_skillInfo_list.isEmpty()) {
			showProcess(this.getParent(), "");
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			// Replace mode sends the current skill's owner, place and ID. Empty-slot mode sends
			// the parsed hero and place, with DownSysID "0".
			if (srcskillinfo != null) {
				params.put("UseGenID", srcskillinfo.GenID);
				params.put("Place", srcskillinfo.Place);
				params.put("DownSysID", srcskillinfo.ID);
			} else {
				params.put("UseGenID", GenId);
				params.put("Place", skill_place);
				params.put("DownSysID", "0");
			}
			// Only the single picked skill is sent as the one to equip.
			params.put("UpSysID", change_skillInfo_list.get(0).ID);
			params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
			params.put("MAC", macAddress);
			sendRequest("http://203.0.113.10/SanGuoOL/Skill/SkillInfo.svc?wsdl", "ChangeSkill",
					"http://tempuri.org/ISkillInfo/ChangeSkill", params, this);
		} else {
			parentActivity1.goBack();
		}
	}

	/**
	 * Builds a string of rank codes from the first four boxes and keeps the skills whose SkillRank
	 * occurs in it. For example, with boxes one and three checked, sb is "13": a skill with rank
	 * "3" is kept and one with rank "2" is dropped. The result is a new list and the input list is
	 * not changed.
	 */
	protected List<SkillInfo> getShaixuanResult(List<SkillInfo> list, CheckBox... cbxs) {
		StringBuffer sb = new StringBuffer();
		if (cbxs[0].isChecked()) {
			sb.append("1");
		}
		if (cbxs[1].isChecked()) {
			sb.append("2");
		}
		if (cbxs[2].isChecked()) {
			sb.append("3");
		}
		if (cbxs[3].isChecked()) {
			sb.append("4");
		}
		List<SkillInfo> list1 = new ArrayList<SkillInfo>();
		for (SkillInfo info : list) {
			if (sb.toString().contains(info.SkillRank)) {
				list1.add(info);
			}
		}
		return list1;
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.shuaixuan_close_btn:// 武功筛选关闭事件
				// Checks run in order: category first, then at least one quality box. Only when
				// both pass are the list and the dialog changed.
				if (!shuaixuan_show_cb.isChecked()) {
					ShowTishiDialog("请选择一个类别", parentActivity1);

				} else if (!shuaixuan_sixing_cb.isChecked()
						&& !shuaixuan_sanxing_cb.isChecked()
						&& !shuaixuan_erxing_cb.isChecked()
						&& !shuaixuan_yixing_cb.isChecked()) {

					ShowTishiDialog("请选择一个品质", parentActivity1);
				} else {
					// Filters from the backup rather than sel_skillInfo, so a wider filter can
					// bring back rows that an earlier filter removed.
					List<SkillInfo> teList = getShaixuanResult(
							backup_sel_skillInfo, shuaixuan_sixing_cb,
							shuaixuan_sanxing_cb, shuaixuan_erxing_cb,
							shuaixuan_yixing_cb);
					sel_skillInfo.clear();
					sel_skillInfo.addAll(teList);
					// IsDown follows the dialog's radio button, so the next sort-button tap
					// toggles from the order chosen here.
					IsDown = rb_shaixuan_down.isChecked();
					Utils.SortList(sel_skillInfo, IsDown);
					if (rb_shaixuan_down.isChecked())
						ghzb_pailie_btn.setText("降序排列");
					else
						ghzb_pailie_btn.setText("升序排列");
					adapter.notifyDataSetChanged();
					popupWindow.dismiss();
				}
				break;
			case R.id.shuaixuan_ca_btn:// 武功筛选取消事件
				popupWindow.dismiss();
				break;
			case R.id.ghzb_pailie_btn:
				// Flips the order and sets the label to the new order, then sorts the currently
				// filtered list.
				if (IsDown) {
					IsDown = false;
					ghzb_pailie_btn.setText("升序排列");
				} else {
					IsDown = true;
					ghzb_pailie_btn.setText("降序排列");
				}
				Utils.SortList(sel_skillInfo, IsDown);
				adapter.notifyDataSetChanged();
				break;
			case R.id.ghzb_shaixuan_btn:
				// Checks the shown, possibly filtered list, so a filter that left no rows also
				// blocks reopening the dialog.
				if (sel_skillInfo.isEmpty())
					ShowTishiDialog("英雄，你还没有武功哦！", parentActivity1);
				else
					showWuGongSelectPopWindow();
				break;
			case R.id.ghzb_queding_btn:
				clickSureBtn();
				break;
			case R.id.btn_quchuangjianghu:
				getToTab(getParent().getParent(), 2);
				break;
			default:
				break;
			}

		}

	};
	/**
	 * Starts true to match the Utils.SortList(sel_skillInfo, true) call in getSkillInfo.
	 */
	Boolean IsDown = true;

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);

		// Only a "1" reply updates the database and leaves. A null reply leaves without changes,
		// and any other reply keeps the screen open.
		if (obj != null) {
			if (obj.toString().equals("1")) {
				opDataBase();
				parentActivity1.goBack();
			}
		} else {
			parentActivity1.goBack();
		}
	}

	class ChangeWGListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads sel_skillInfo on each call, so filtering and sorting in place are reflected
			// after notifyDataSetChanged.
			return sel_skillInfo.size();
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
			HolderView holder;
			SkillInfo info = sel_skillInfo.get(position);
			// Inflates a row only when no recycled view is offered; otherwise it reuses the
			// HolderView stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(ChangeWugongActivity.this).inflate(
						R.layout.public_list_item, null);
				changeFonts((ViewGroup) convertView, ChangeWugongActivity.this);
				holder = new HolderView();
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
				holder.iv_type_zb = (ImageView) convertView
						.findViewById(R.id.iv_type_zb);
				holder.tv_type_content = (TextView) convertView
						.findViewById(R.id.tv_type_content);
				holder.tv_shenjia = (TextView) convertView
						.findViewById(R.id.tv_shenjia);
				holder.tv_wg_type = (TextView) convertView
						.findViewById(R.id.tv_wg_type);
				holder.pub_ll_icon = (FrameLayout) convertView 
						.findViewById(R.id.pub_ll_icon);
				convertView.setTag(holder);

			} else
				holder = (HolderView) convertView.getTag();
			// The check state is worked out again on every bind, and both branches set the
			// background and size, because a recycled view still carries the look of its previous
			// row.
			if (!change_skillInfo_list.isEmpty()
					&& change_skillInfo_list.contains(info)) {
				holder.pub_btn_qianghua
						.setBackgroundResource(R.drawable.gou_di_select_on);
				int w = (int) getResources().getDimension(R.dimen.dimen_22_dip);
				holder.pub_btn_qianghua.setLayoutParams(new LinearLayout.LayoutParams(w, w));
				holder.pub_list_rl
						.setBackgroundResource(R.drawable.canzhang_list_bg);
			} else {
				holder.pub_btn_qianghua
						.setBackgroundResource(R.drawable.gou_di_select_bg);
				int w = (int) getResources().getDimension(R.dimen.dimen_22_dip);
				holder.pub_btn_qianghua.setLayoutParams(new LinearLayout.LayoutParams(w, w));
				holder.pub_list_rl
						.setBackgroundResource(R.drawable.canzhang_list_bg);
			}
			// Any exception from the icon or type setup is swallowed, so the row still shows its
			// text fields.
			try {
				setDiziIconBackgroud(holder.pub_lv_img_kuang, holder.pub_lv_imgbtn, ""
						+ Utils.getStarNum1(info.SkillRank), info.SkillID, 3);
				Utils.setImageAndValue(info, holder.tv_type_content,
						holder.iv_type_zb, true);
			} catch (Exception e) {
			}
			// Refreshed on every bind because the click handlers read the skill from the holder,
			// not from a position.
			holder.info = info;

			holder.tv_wg_type.setText(Utils.getWgType(info.SkillType));
			holder.tv_zhuangbeiming.setText(info.SkillName);
			holder.tv_pinzhi.setText("品质: " + Utils.getRank1(info.SkillRank));
			holder.tv_denji.setText("级别: " + info.SkillLevel);
			holder.tv_shenjiashu.setText(info.SkillPrice);
			holder.tv_pub_yongyou
					.setTextColor(mContext.getResources().getColor(R.color.red));// 红色
			// A null or "0" GenID means no hero owns the skill, so the owner label is blanked.
			if (info.GenID != null && !info.GenID.equals("0")) {
				holder.tv_pub_yongyou.setText("装备于" + info.GenName);
			} else
				holder.tv_pub_yongyou.setText("");
			// Both clickable views carry the holder, so a click can find its row's skill and
			// views.
			holder.pub_btn_qianghua.setTag(holder);
			holder.pub_btn_qianghua.setOnClickListener(listener);
			holder.pub_ll_icon.setTag(holder);
			holder.pub_ll_icon.setOnClickListener(listener);
			return convertView;
		}

		private View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int w = (int) getResources().getDimension(R.dimen.dimen_22_dip);
				HolderView holder;
				Button btn;
				SkillInfo info;
				RelativeLayout rl;
				switch (v.getId()) {
				case R.id.pub_btn_qianghua:
					holder = (HolderView) v.getTag();
					btn = holder.pub_btn_qianghua;
					info = holder.info;
					rl = holder.pub_list_rl;
					// Tapping the picked row clears the pick. Tapping any other row replaces it,
					// which keeps at most one entry.
					if (change_skillInfo_list.contains(info)) {
						if (!change_skillInfo_list.isEmpty())
							change_skillInfo_list.clear();
						btn.setBackgroundResource(R.drawable.gou_di_select_bg);
						btn.setLayoutParams(new LinearLayout.LayoutParams(w, w));
						rl.setBackgroundResource(R.drawable.canzhang_list_bg);
					} else {
						btn.setBackgroundResource(R.drawable.gou_di_select_on);
						btn.setLayoutParams(new LinearLayout.LayoutParams(w, w));
						rl.setBackgroundResource(R.drawable.canzhang_list_bg);
						if (!change_skillInfo_list.isEmpty())
							change_skillInfo_list.clear();
						change_skillInfo_list.add(info);
					}
					// Redraws every row so the row picked before loses its check mark.
					adapter.notifyDataSetChanged();
					break;
				case R.id.pub_ll_icon:				// 点击头像显示
					// This adapter listener is passed along with the "WUGONG" tag and type 3.
					showInfoPopWindow(v, listener,"WUGONG", 3);
					break;
				case R.id.qianghua_zb_btn:
				case R.id.zhangbei_ca_btn:// 取消
					closeZRpopupWindow();
					break;
				case R.id.change_zb_btn:// 更换武功
					closeZRpopupWindow();
					// This case needs the clicked view to carry the row's HolderView as its tag;
					// it then makes that row the only pick.
					holder = (HolderView) v.getTag();
					btn = holder.pub_btn_qianghua;
					info = holder.info;
					rl = holder.pub_list_rl;
					btn.setBackgroundResource(R.drawable.gou_di_select_on);
					btn.setLayoutParams(new LinearLayout.LayoutParams(w, w));
					rl.setBackgroundResource(R.drawable.canzhang_list_bg);
					if (!change_skillInfo_list.isEmpty())
						change_skillInfo_list.clear();
					change_skillInfo_list.add(info);
					adapter.notifyDataSetChanged();
					break;

				default:
					break;
				}

			}
		};

		/**
		 * Caches a row's views together with the skill bound to it, for reuse and for the click
		 * handlers.
		 */
		class HolderView {
			SkillInfo info;
			ImageView pub_lv_imgbtn;
			ImageView pub_lv_img_kuang;
			TextView tv_zhuangbeiming;
			TextView tv_pinzhi;
			TextView tv_denji;
			TextView tv_shenjiashu;
			TextView tv_pub_yongyou;
			Button pub_btn_qianghua;
			RelativeLayout pub_list_rl;
			ImageView iv_type_zb;
			TextView tv_type_content;
			TextView tv_shenjia;
			TextView tv_wg_type;
			FrameLayout pub_ll_icon;
		}
	}

	/**
	 * Runs only after the server returns "1". It needs a picked skill in change_skillInfo_list and
	 * keeps every write between openWriteDb and closeDb.
	 */
	private void opDataBase() {
		openWriteDb();
		SkillInfo uskill = change_skillInfo_list.get(0);
		// If another hero owns the picked skill, that hero is updated with DataUtils calls passing
		// false before the skill moves.
		if (uskill.GenID != null && !uskill.GenID.equals("0")) {
			Dizi udizi = dataDiziHelper.getDiziNew(uskill.GenID, null);
			DataUtils.setValueBySkill(udizi, uskill, false);
			DataUtils.setWGAndEquYuanInfoNew(udizi, uskill, false, mContext);
			dataDiziHelper.updatechangeDiziNew(udizi);
		}
		// Replace mode: the hero gets the DataUtils calls with false for the old skill and true
		// for the new one, and then the two skill records are swapped in the skill table.
		if (srcskillinfo != null) {
			Dizi dizi = dataDiziHelper.getDiziNew(srcskillinfo.GenID, null);
			DataUtils.setValueBySkill(dizi, srcskillinfo, false);
			DataUtils.setValueBySkill(dizi, uskill, true);
			DataUtils.setWGAndEquYuanInfoNew(dizi, srcskillinfo, false, mContext);
			DataUtils.setWGAndEquYuanInfoNew(dizi, uskill, true, mContext);
			dataDiziHelper.updatechangeDiziNew(dizi);
			dataSkillHelper.updateSkill_changeWuGongNew(srcskillinfo, uskill);
		} else {
			Dizi dizi = dataDiziHelper.getDiziNew(GenId, null);
			DataUtils.setValueBySkill(dizi, uskill, true);
			DataUtils.setWGAndEquYuanInfoNew(dizi, uskill, true, mContext);
			// Place is set to the target slot before updateSkill_AddWuGongNew writes the skill.
			uskill.Place = skill_place;
			dataDiziHelper.updatechangeDiziNew(dizi);
			dataSkillHelper.updateSkill_AddWuGongNew(dizi, uskill);
		}
		closeDb();
	}

	/**
	 * Needs the dizi extra. It joins the names of the hero's equipped skills and removes the name
	 * of the skill being replaced, so only the other slots block a name. For example, equipped
	 * "A", "B", "C" with "B" replaced gives "AC": a different skill named "B" can be listed, but
	 * not one named "A". The skill being replaced (same ID) and skills with Place "1" are skipped.
	 */
	private List<SkillInfo> getWantToShow(List<SkillInfo> skillInfo_all,
			SkillInfo srcskillinfo) {
		List<SkillInfo> list = new ArrayList<SkillInfo>();
		String skills = (dizi.skill1 == null ? ""
				: dizi.skill1.SkillName)
				+ (dizi.skill2 == null ? ""
						: dizi.skill2.SkillName)
				+ (dizi.skill3 == null ? ""
						: dizi.skill3.SkillName);
		skills = skills.replace(srcskillinfo.SkillName, "");
		for (SkillInfo info : skillInfo_all) {
			if (!info.ID.equals(srcskillinfo.ID) && !info.Place.equals("1")
					&& !skills.contains(info.SkillName)) {
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * Empty-slot version. A skill with no GenID is listed if its name is not already equipped. An
	 * owned skill must also belong to another hero and have a Place other than "1".
	 */
	private List<SkillInfo> getWantToShow(List<SkillInfo> skillInfo_all,
			String GenId) {
		List<SkillInfo> list = new ArrayList<SkillInfo>();
		String skills = (dizi.skill1 == null ? "" : dizi.skill1.SkillName)
				+ (dizi.skill2 == null ? "" : dizi.skill2.SkillName)
				+ (dizi.skill3 == null ? "" : dizi.skill3.SkillName);
		for (SkillInfo info : skillInfo_all) {
			if (info.GenID == null) {
				if (!skills.contains(info.SkillName))
					list.add(info);
			} else if (!info.GenID.equals(GenId) && !info.Place.equals("1")
					&& !skills.contains(info.SkillName)) {
				list.add(info);
			}
		}
		return list;
	}

	private void getSkillInfo() {
		openReadDb();
		// The read database is opened only for this query and closed before any filtering.
		skillInfo_all = dataSkillHelper.getSkillInfoListNew("Place != 1", null);
		closeDb();
		if (srcskillinfo != null) {
			sel_skillInfo = getWantToShow(skillInfo_all, srcskillinfo);
		} else {
			sel_skillInfo = getWantToShow(skillInfo_all, GenId);
		}
		// Sorted before the backup copy is taken, so filtering from the backup keeps this order
		// until the dialog sorts again.
		Utils.SortList(sel_skillInfo, true);
		backup_sel_skillInfo.addAll(sel_skillInfo);
		// Taken from the full list before any filter, so the dialog's enabled boxes match all the
		// candidates.
		rank_list = Utils.getRankList(sel_skillInfo);
		adapter = new ChangeWGListAdapter();
		lv_shouye_zb.setAdapter(adapter);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
