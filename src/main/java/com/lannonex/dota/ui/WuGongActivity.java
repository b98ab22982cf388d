/*
 * Shows skills read from the database in a list and lets the player open an info popup for a skill
 * or move on to WuGongCanWuActivity for it. The screen runs as a child of a TabGroupActivity, and
 * navigation goes through that group's startChildActivity, so getParent must return one. onCreate
 * builds the fixed layout once in init, while onResume refreshes the info bar and reloads the list
 * with a new adapter each time. WuGongListAdapter stores each row's SkillInfo as the tag of its
 * icon and button, and one shared click listener reads it back.
 */
package com.lannonex.dota.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;
import com.umeng.analytics.game.UMGameAgent;

import java.util.List;

public class WuGongActivity extends TopActivity {

	private ListView lv_shouye_zb;
	private Button btn_quchuangjianghu;
	private Context mContext;

	private List<SkillInfo> list_all_skill;
	private DataSkillHelper skillHelper;

	private TextView zb_miaoshu_tv;
	private ViewStub zb_viewstub1;
	long runTime = 0;
	int i = 0;
	/**
	 * Cast from getParent in onCreate; a parent that is not a TabGroupActivity makes that cast
	 * throw ClassCastException.
	 */
	private TabGroupActivity parentActivity1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_zhuangbei);
		parentActivity1 = (TabGroupActivity) getParent();
		mContext = this;
		skillHelper = new DataSkillHelper(this);
		init();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
        UMGameAgent.onResume(this);
		menpai_info_bar();
		getSkillInfo();
	}

	@Override
	protected void onPause() {
		super.onPause();
        UMGameAgent.onPause(this);
	}

	private void init() {
		zb_viewstub1 = (ViewStub) findViewById(R.id.zb_viewstub1);
		ViewStub radio_view_stub = (ViewStub) findViewById(R.id.radio_view_stub);
		// Each stub must be inflated before the ids it holds can be found below, and a stub can be
		// inflated only once.
		zb_viewstub1.inflate();
		radio_view_stub.inflate();

		lv_shouye_zb = (ListView) findViewById(R.id.lv_shouye_zb);

		// The sale button and radio group are hidden, while showView(true, ...) returns the view
		// that is then restyled as the single tab header.
		showView(false, R.id.zb_sale_btn);
		showView(false, R.id.rg_zb);

		ImageView xiantiao = (ImageView) findViewById(R.id.xiantiao);
		xiantiao.setVisibility(View.GONE);
		ImageView xiantiao_1 = (ImageView) findViewById(R.id.xiantiao_1);
		xiantiao_1.setVisibility(View.VISIBLE);
		Button zb_sale_iv1 = (Button) showView(true, R.id.zb_sale_iv1);
		zb_sale_iv1.setText("技能");
		zb_sale_iv1.setTextColor(Color.WHITE);
		// getDimension returns pixels for the current density, truncated here to int.
		zb_sale_iv1.getLayoutParams().width = (int) getResources().getDimension(R.dimen.dimen_80_dip);
		zb_sale_iv1.getLayoutParams().height = (int) getResources().getDimension(R.dimen.dimen_37_dip);
		zb_sale_iv1.setBackgroundResource(R.drawable.js_st_radio_on);

		zb_miaoshu_tv = (TextView) findViewById(R.id.zb_miaoshu_tv);
		zb_miaoshu_tv.setText(getString(R.string.canwuwugong));

		// init runs in onCreate, before onResume sets the adapter, so the footer is added before
		// any setAdapter call as older platform versions require.
		View footView = LayoutInflater.from(this).inflate(R.layout.lv_footview, null);
		changeFonts((ViewGroup) footView, this);
		btn_quchuangjianghu = (Button) footView.findViewById(R.id.btn_quchuangjianghu);
		btn_quchuangjianghu.setText(R.string.wg_qulilian);
		lv_shouye_zb.addFooterView(footView);
		btn_quchuangjianghu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.boom();
				TabHostActivity.getInstance();
				// Passes the activity above the tab group and index 1 to getToTab.
				getToTab(getParent().getParent(), 1);
			}
		});
	}

	@SuppressWarnings("rawtypes")
	protected void skipToView(Class cls) {
		Intent intent = new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		parentActivity1.startChildActivity(cls.getSimpleName(), intent);
	}

	private void getSkillInfo() {
		// The database is closed before the adapter exists, so the whole list is loaded up front;
		// rows sort by SkillRank, then SkillLevel and SkillPrice descending.
		openReadDb();
		list_all_skill = skillHelper.getSkillInfoListNew("Place != 1", "s_base.SkillRank,s.SkillLevel desc,s.SkillPrice desc");
		closeDb();
		lv_shouye_zb.setAdapter(new WuGongListAdapter());
	}

	/** 适配器 全部武功 */
	class WuGongListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list_all_skill.size();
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
			// Rows are recycled: a new row is inflated only when convertView is null, and
			// otherwise its HolderView is read back from the tag.
			SkillInfo info = list_all_skill.get(position);
			HolderView holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(WuGongActivity.this).inflate(R.layout.public_list_item, null);
				changeFonts((ViewGroup) convertView, WuGongActivity.this);
				holder = new HolderView();
				holder.pub_lv_imgbtn = (ImageView) convertView.findViewById(R.id.pub_lv_imgbtn);
				holder.pub_lv_img_kuang = (ImageView) convertView.findViewById(R.id.pub_lv_img_kuang);
				holder.tv_zhuangbeiming = (TextView) convertView.findViewById(R.id.tv_zhuangbeiming);
				holder.tv_pinzhi = (TextView) convertView.findViewById(R.id.tv_pinzhi_zb);
				holder.tv_denji = (TextView) convertView.findViewById(R.id.tv_denji_zb);
				holder.tv_shenjiashu = (TextView) convertView.findViewById(R.id.tv_shenjiashu_zb);
				holder.tv_pub_yongyou = (TextView) convertView.findViewById(R.id.tv_pub_yongyou);
				holder.pub_btn_qianghua = (Button) convertView.findViewById(R.id.pub_btn_qianghua);
				holder.tv_shenjia = (TextView) convertView.findViewById(R.id.tv_shenjia);
				holder.tv_type_content = (TextView) convertView.findViewById(R.id.tv_type_content);
				holder.tv_wg_type = (TextView) convertView.findViewById(R.id.tv_wg_type);
				holder.iv_type_zb = (ImageView) convertView.findViewById(R.id.iv_type_zb);
				holder.pub_ll_icon = (FrameLayout) convertView.findViewById(R.id.pub_ll_icon);
				convertView.setTag(holder);

			} else {
				holder = (HolderView) convertView.getTag();
			}

			// If either call throws, the exception is dropped and the remaining fields of the row
			// are still filled.
			try {
				setDiziIconBackgroud(holder.pub_lv_img_kuang, holder.pub_lv_imgbtn, "" + Utils.getStarNum1(info.SkillRank), info.SkillID, 3);
				Utils.setImageAndValue(info, holder.tv_type_content, holder.iv_type_zb, true);
			} catch (Exception e) {

			}
			holder.tv_wg_type.setText(Utils.getWgType(info.SkillType));
			holder.pub_btn_qianghua.setText("参悟");

			holder.tv_zhuangbeiming.setText(info.SkillName);

			SpannableString s_pinzhi = new SpannableString("品质：" + Utils.getRank1(info.SkillRank));
			// The span starts at 3, the length of the prefix, so only the value after the colon is
			// shown red; for a value one character long the span covers 3 to 4.
			s_pinzhi.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zhuangbei_red)), 3, s_pinzhi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_pinzhi.setText(s_pinzhi);

			SpannableString s_level = new SpannableString("级别：" + info.SkillLevel);
			s_level.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zhuangbei_red)), 3, s_level.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_denji.setText(s_level);

			holder.tv_shenjiashu.setText(info.SkillPrice);

			// A null or empty GenName clears the text so a recycled row shows no leftover owner.
			if (info.GenName != null && !info.GenName.equals("")) {
				holder.tv_pub_yongyou.setText("装备于" + info.GenName);
			} else {
				holder.tv_pub_yongyou.setText("");
			}
			// Tags are reset on every bind, so a recycled row hands the listener the skill now
			// shown.
			holder.pub_ll_icon.setTag(info);
			holder.pub_ll_icon.setOnClickListener(listener);
			holder.pub_btn_qianghua.setTag(info);
			holder.pub_btn_qianghua.setOnClickListener(listener);

			return convertView;
		}

		class HolderView {
			FrameLayout pub_ll_icon;
			ImageView pub_lv_img_kuang, iv_type_zb;
			ImageView pub_lv_imgbtn;
			TextView tv_zhuangbeiming, tv_wg_type;
			TextView tv_pinzhi, tv_shenjia, tv_denji, tv_shenjiashu, tv_pub_yongyou, tv_type_content;
			Button pub_btn_qianghua;
		}

		/**
		 * The popup opened by showInfoPopWindow is also given this listener, so it can receive
		 * clicks from ids beyond the two row views.
		 */
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundPlayer.boom();
				switch (v.getId()) {
					case R.id.pub_ll_icon :
						showInfoPopWindow(v, listener, "WUGONG", 2);
						break;
					case R.id.pub_btn_qianghua :
					case R.id.change_zb_btn :
						// The clicked view's tag must be a SkillInfo, as getView sets for the row
						// button.
						SkillInfo clickedSkill = (SkillInfo) v.getTag();
						Intent intent = new Intent(WuGongActivity.this, WuGongCanWuActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("skillInfo", clickedSkill);
						parentActivity1.startChildActivity(WuGongCanWuActivity.class.getSimpleName(), intent);
						closeZRpopupWindow();
						break;
					// Falls through to the next case, so this button also just closes the popup.
					case R.id.zhangbei_ca_btn :

					case R.id.qianghua_zb_btn :
						closeZRpopupWindow();
						break;
					default :
						break;
				}
			}
		};
	}
}
