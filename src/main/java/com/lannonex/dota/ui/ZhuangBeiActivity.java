/*
 * Shows the player's equipment list from the local database, lets the player filter it by type
 * through a radio group, and switches into a sale mode where unequipped items can be ticked and
 * sold through a remote call. equInfo_all is the list the adapter draws, while backup_equInfo_all
 * keeps the full database result and equinfo_map groups it by EquType, so filters and mode
 * switches only replace equInfo_all's contents. IsSale decides how each row is drawn and how
 * clicks are handled, and the sale button toggles it. The server reply arrives through busiFinish,
 * which on success deletes the sold rows and reloads from the database.
 */
package com.lannonex.dota.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.db.DataEquHelper;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZhuangBeiActivity extends TopActivity {

	private TextView zb_miaoshu_tv;
	private RadioGroup rg_zb;
	private ListView lv_shouye_zb;
	/**
	 * Keyed by EquType and rebuilt by putIntoDiff after every load; a type absent from the loaded
	 * data has no entry, so get returns null for it.
	 */
	private Map<String, List<EquInfo>> equinfo_map;
	private DataEquHelper equHelper;
	/**
	 * The adapter reads this field on every call, so it is cleared and refilled in place, and
	 * notifyDataSetChanged must follow each change.
	 */
	private List<EquInfo> equInfo_all = new ArrayList<EquInfo>();
	private Button btn_quchuangjianghu;
	private Button zb_sale_btn, zb_sale_iv1;
	/**
	 * Full, unfiltered result of the last database load, used to restore the "all" view after a
	 * filter or sale mode.
	 */
	private List<EquInfo> backup_equInfo_all = new ArrayList<EquInfo>();
	private ZhuangBeiListAdapter adapter;
	/**
	 * Items ticked in sale mode; emptied each time sale mode opens, and its IDs form the sell
	 * request. contains and remove compare with EquInfo.equals.
	 */
	private List<EquInfo> sale_equ_list = new ArrayList<EquInfo>();
	/**
	 * True while sale mode is shown: set by InitSaleView, cleared by clickSureBtn before the
	 * request is sent.
	 */
	private Boolean IsSale = false;
	/**
	 * Current filter: "0" means all, "1" to "3" match the three radio buttons; EquNotChange
	 * reapplies it.
	 */
	private String EquType = "0";
	private TabGroupActivity parentActivity1;
	private ViewStub zb_viewstub1, radio_view_stub;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_zhuangbei);
		MLog.println("onCreate  装备");
		// The screen must run inside a TabGroupActivity, otherwise this cast throws
		// ClassCastException.
		parentActivity1 = (TabGroupActivity) getParent();
		equHelper = new DataEquHelper(this);
		// init inflates the view stubs first, so changeFonts also reaches the views they contain.
		init();
		changeFonts((ViewGroup) this.findViewById(android.R.id.content), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
		// Reloads on every resume, so data changed on the strengthen or refine screens shows when
		// the player comes back.
		getEquInfo();
		MLog.println("uiHandler->onResume===1");
		menpai_info_bar();
		// Posts one more adapter refresh, handled after the current main-thread work finishes.
		uiHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	private void init() {
		zb_viewstub1 = (ViewStub) findViewById(R.id.zb_viewstub1);
		radio_view_stub = (ViewStub) findViewById(R.id.radio_view_stub);
		// Views inside the stubs exist only after inflate; the findViewById calls below would
		// otherwise return null.
		zb_viewstub1.inflate();
		radio_view_stub.inflate();
		zb_sale_btn = (Button) findViewById(R.id.zb_sale_btn);
		zb_sale_iv1 = (Button) findViewById(R.id.zb_sale_iv1);
		rg_zb = (RadioGroup) findViewById(R.id.rg_zb);
		zb_miaoshu_tv = (TextView) findViewById(R.id.zb_miaoshu_tv);
		// The footer is inflated apart from the content view, so changeFonts in onCreate would not
		// reach it and it is applied here.
		View view11 = LayoutInflater.from(this).inflate(
				R.layout.lv_footview, null);
		changeFonts((ViewGroup) view11, this);
		btn_quchuangjianghu = (Button) view11
				.findViewById(R.id.btn_quchuangjianghu);

		zb_sale_btn.setOnClickListener(listener);
		equinfo_map = new LinkedHashMap<String, List<EquInfo>>();
		lv_shouye_zb = (ListView) findViewById(R.id.lv_shouye_zb);

		lv_shouye_zb.addFooterView(view11);
	}

	/**
	 * 出售装备
	 * */
	private void InitSaleView() {
		// Sale mode is set before showEqu so the adapter draws tick boxes instead of strengthen
		// buttons.
		IsSale = true;
		if (!sale_equ_list.isEmpty()) {
			sale_equ_list.clear();
		}
		ImageView line = (ImageView) findViewById(R.id.xiantiao);
		line.setVisibility(View.GONE);
		ImageView xiantiao_1 = (ImageView) findViewById(R.id.xiantiao_1);
		xiantiao_1.setVisibility(View.VISIBLE);
		zb_sale_iv1.setVisibility(View.VISIBLE);
		rg_zb.setVisibility(View.GONE);
		zb_miaoshu_tv.setText("通过出售装备来获取银子。");
		zb_sale_btn.setText("确定");
		btn_quchuangjianghu.setVisibility(View.GONE);
		// getSaleEqu filters equInfo_all, which holds the active filter's items, so with type "2"
		// selected only unequipped type 2 items are offered.
		showEqu(getSaleEqu());
	}

	/**
	 * 装备管理
	 * */
	private void InitZhuangBeiView() {
		// Restores the management layout only; IsSale and the list are untouched, so callers
		// follow it with EquNotChange or getEquInfo.
		ImageView line = (ImageView) findViewById(R.id.xiantiao);
		line.setVisibility(View.VISIBLE);
		ImageView xiantiao_1 = (ImageView) findViewById(R.id.xiantiao_1);
		xiantiao_1.setVisibility(View.GONE);
		zb_sale_iv1.setVisibility(View.GONE);
		rg_zb.setVisibility(View.VISIBLE);
		zb_miaoshu_tv.setText(getString(R.string.zhuangbei_miaoshu));
		zb_sale_btn.setText("出售");
		radio_view_stub.setVisibility(View.VISIBLE);
	}

	/**
	 * 选择出售装备 发送请求
	 * */
	private void clickSureBtn() {
		// Cleared first, so the next tap on the sale button opens sale mode again rather than
		// confirming twice.
		IsSale = false;
		if (!sale_equ_list.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for (EquInfo info : sale_equ_list) {
				sb.append(info.ID + ",");
			}
			// Drops the trailing comma: IDs 12 and 40 give "12,40". The list is non-empty here, so
			// the buffer has at least one character.
			sb.delete(sb.length() - 1, sb.length());
			showProcess(getParent(), "");
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
			params.put("EquInfoID", sb.toString());
			params.put("MAC", macAddress);
			// 发送服务
			sendRequest("http://203.0.113.10/SanGuoOL/Equ/EquInfo.svc?wsdl",
					"EquInfoSell", "http://tempuri.org/IEquInfo/EquInfoSell",
					params, this);
		} else {
			// Nothing ticked: no request is sent and the management view returns with the current
			// filter reapplied.
			InitZhuangBeiView();
			EquNotChange();
			btn_quchuangjianghu.setVisibility(View.VISIBLE);
			btn_quchuangjianghu.setOnClickListener(listener);
		}
	}

	private List<EquInfo> getSaleEqu() {
		List<EquInfo> list = new ArrayList<EquInfo>();
		for (EquInfo info : equInfo_all) {
			// Saleable when no GenName is set, or when GenID is "0"; an item with a GenName and a
			// null GenID is left out.
			if ((info.GenName == null)
					|| (info.GenID != null && info.GenID.equals("0"))) {
				list.add(info);
			}
		}
		return list;
	}

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		// A null reply is dropped here; in this file busiFinish is the only caller of BusiSaleEqu,
		// so its null branch is not reached from here.
		if (obj != null) {
			BusiSaleEqu(obj.toString());
		}
	}

	private OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// SoundPlayer.boom runs on every click, before the button is identified.
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.zb_sale_btn:
				if (IsSale) {
					clickSureBtn();
				} else {
					InitSaleView();
				}
				break;
			case R.id.btn_quchuangjianghu:
				// The footer button switches the grandparent tab host to tab index 1.
				getToTab(getParent().getParent(), 1);
				break;
			}
		}
	};

	private void getEquInfo() {
		try {
			openReadDb();
			// Sorted by EquRank, then level and price descending; every load replaces equInfo_all
			// with the full list.
			List<EquInfo> equInfo_all_db = equHelper.getEquInfoListNew(0, "",
					"e_base.EquRank,e.EquLevel desc,e.EquPrice desc");
			equInfo_all.clear();
			equInfo_all.addAll(equInfo_all_db);
			for (int i = 0; i < equInfo_all.size(); i++) {
				EquInfo e = equInfo_all.get(i);
				MLog.println("Equlist===1==getEquInfo==" + e.EquName + ",,,,"
						+ e.EquLevel + ",,,," + e.EquRank);
			}
			closeDb();
			// The backup is a separate list from equInfo_all, so showEqu(backup_equInfo_all) can
			// clear equInfo_all and still copy from an intact source.
			if (!backup_equInfo_all.isEmpty()) {
				backup_equInfo_all.clear();
			}
			backup_equInfo_all.addAll(equInfo_all);
			putIntoDiff(equinfo_map, equInfo_all);
			if (IsSale) {
				btn_quchuangjianghu.setVisibility(View.GONE);
			} else {
				btn_quchuangjianghu.setVisibility(View.VISIBLE);
				btn_quchuangjianghu.setOnClickListener(listener);
			}
			MLog.println("Equlist===1==adapter == null==" + (adapter == null));
			// First load creates and attaches the adapter and shows everything, matching EquType's
			// start value "0"; later loads notify and then reapply the saved filter.
			if (adapter == null) {
				adapter = new ZhuangBeiListAdapter();
				lv_shouye_zb.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
				EquNotChange();
			}
			MLog.println("Equlist===111==adapter == null=="
					+ (adapter == null));
		} catch (Exception e) {
			MLog.println("Equlist===4==adapter == null==" + (adapter == null)
					+ "," + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * 是否可以精炼: the base data gives the equipment a gain per refine stage (EquRefining).
	 * */
	private Boolean IsCanJinglian(EquInfo info) {
		// True only when EquRefining parses to a positive integer: null or "0" give false, and a
		// non-numeric string makes parseInt throw.
		Boolean isJInglian = info.EquRefining != null && Integer.parseInt(info.EquRefining) > 0;
		return isJInglian;

	}

	/**
	 * 出售装备
	 * */
	public void BusiSaleEqu(String result) {

		// Reply "device" only shows a message, any reply containing "-" (such as "-1") is a
		// failure, and anything else is the silver gained.
		if (result != null) {
			if (result.equals("device")) {
				showToast(getApplicationContext(), getResources().getString(
						R.string.device));
			} else if (result.contains("-")) {
				ShowTishiDialog("英雄， 出售失败" + result, getParent());
				InitZhuangBeiView();
				EquNotChange();
				btn_quchuangjianghu.setVisibility(View.VISIBLE);
				btn_quchuangjianghu.setOnClickListener(listener);
				menpaiInfo_shouye_show();
			} else {
				// Sold items are deleted from the local database before the reload, so getEquInfo
				// no longer returns them.
				openWriteDb();
				DataEquHelper dataEquHelper = new DataEquHelper(this);
				dataEquHelper.deleteNew(sale_equ_list);
				closeDb();
				ShowTishiDialog("英雄， 出售成功，获得" + result + "银子", getParent());
				MLog.i("thisying1", "thisying1");
				InitZhuangBeiView();
				getEquInfo();
				int ylNum = getYin();
				// New silver is current plus reply: 1200 held and a reply of "350" give 1550.
				int leftylNum = ylNum + Integer.parseInt(result);
				setTitleYin(leftylNum+"");
			}
		} else {
			ShowTishiDialog("英雄， 出售失败" + result, getParent());
			InitZhuangBeiView();
			EquNotChange();
			btn_quchuangjianghu.setVisibility(View.VISIBLE);
			btn_quchuangjianghu.setOnClickListener(listener);
		}
	}

	/**
	 * 归类
	 * */
	private void putIntoDiff(Map<String, List<EquInfo>> equinfo_map,
			List<EquInfo> equInfo_all) {

		// Emptied first so groups from an earlier load do not linger; as a LinkedHashMap it keeps
		// first-seen type order, so types 2, 1, 2 give keys "2" then "1".
		if (!equinfo_map.isEmpty()) {
			equinfo_map.clear();
		}
		for (EquInfo info : equInfo_all) {
			String key = info.EquType;
			if (equinfo_map.get(key) == null) {
				equinfo_map.put(key, new ArrayList<EquInfo>());
			}
			equinfo_map.get(key).add(info);
		}
	}

	/**
	 * 装备数据改变，显示
	 * */
	private void showEqu(List<EquInfo> list) {
		// Copies into the existing list so the adapter keeps reading the same object; a null list,
		// such as a type with no items, shows an empty screen.
		if (list != null) {
			if (equInfo_all != null) {
				equInfo_all.clear();
				equInfo_all.addAll(list);
			} else {
				equInfo_all = list;
			}
		} else {
			equInfo_all = new ArrayList<EquInfo>();
		}
		// Relies on the adapter created by the first getEquInfo in onResume.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 界面显示类型没有发生改变
	 * */
	private void EquNotChange() {
		// Reapplies the current filter from the cached backup and map, without touching the
		// database.
		if (EquType.equals("0")) {
			showEqu(backup_equInfo_all);
		} else {
			showEqu(equinfo_map.get(EquType));
		}
	}

	/**
	 * Rows come straight from equInfo_all; getItem returns null, so click handlers get each item
	 * from tags set on the row's views.
	 */
	class ZhuangBeiListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return equInfo_all.size();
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
		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent) {
			MLog.println("Equlist===30==getView==");
			EquInfo info = equInfo_all.get(position);
			MLog.println("Equlist===3==getView==" + info.EquName + ",,,,"
					+ info.EquLevel + ",,,," + info.EquRank);
			HolderView holder;
			// A recycled row reuses the holder stored in its tag, so the view lookups run once per
			// row view.
			if (convertView == null) {
				convertView = LayoutInflater.from(ZhuangBeiActivity.this)
						.inflate(R.layout.public_list_item, null);
				changeFonts((ViewGroup) convertView, ZhuangBeiActivity.this);
				holder = new HolderView();
				holder.pub_lv_img_kuang = (ImageView) convertView
						.findViewById(R.id.pub_lv_img_kuang);
				holder.pub_lv_imgbtn = (ImageView) convertView
						.findViewById(R.id.pub_lv_imgbtn);

				holder.tv_zhuangbeiming = (TextView) convertView
						.findViewById(R.id.tv_zhuangbeiming);
				holder.tv_pinzhi = (TextView) convertView
						.findViewById(R.id.tv_pinzhi_zb);
				holder.tv_denji = (TextView) convertView
						.findViewById(R.id.tv_denji_zb);
				holder.tv_shenjiashu = (TextView) convertView
						.findViewById(R.id.tv_shenjiashu_zb);
				holder.pub_btn_qianghua = (Button) convertView
						.findViewById(R.id.pub_btn_qianghua);
				holder.pub_btn_jinglian = (Button) convertView
						.findViewById(R.id.pub_btn_jinglian);
				holder.tv_pub_yongyou = (TextView) convertView
						.findViewById(R.id.tv_pub_yongyou);
				holder.pub_btn_jieshu = (TextView) convertView
						.findViewById(R.id.pub_btn_jieshu);

				holder.pub_list_rl = (RelativeLayout) convertView
						.findViewById(R.id.pub_list_rl);

				holder.tv_type_content = (TextView) convertView
						.findViewById(R.id.tv_type_content);
				holder.iv_type_zb = (ImageView) convertView
						.findViewById(R.id.iv_type_zb);
				holder.tv_shenjia = (TextView) convertView
						.findViewById(R.id.tv_shenjia);
				holder.pub_ll_icon = (FrameLayout) convertView
						.findViewById(R.id.pub_ll_icon);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// Only EquIDs of 300 or more get an icon set from star count and ID; EquID must parse
			// as an integer.
			if (Integer.parseInt(info.EquID) < 300) {
				MLog.e("info.EquID==", ("300"));
			} else {
				MLog.e("info.EquID==", ("" + info.EquID));
				setDiziIconBackgroud(holder.pub_lv_img_kuang,
						holder.pub_lv_imgbtn, Utils.getStarNum1(info.EquRank)
								+ "", info.EquID, 5);
			}

			holder.tv_type_content = (TextView) convertView
					.findViewById(R.id.tv_type_content);
			// Any exception while filling the type label and image is ignored, and the row is
			// still filled.
			try {
				Utils.setImageAndValue(info, holder.tv_type_content,
						holder.iv_type_zb, true);
			} catch (Exception e) {
			}

			// Sale mode shrinks the strengthen button to a square tick box whose state comes from
			// sale_equ_list, so ticks survive scrolling and row recycling.
			if (IsSale) {// 出售界面
				holder.pub_btn_qianghua.getLayoutParams().width = (int) ZhuangBeiActivity.this
						.getResources().getDimension(R.dimen.dimen_21_dip);
				holder.pub_btn_qianghua.getLayoutParams().height = (int) ZhuangBeiActivity.this
						.getResources().getDimension(R.dimen.dimen_21_dip);
				if (!sale_equ_list.contains(info)) {
					holder.pub_btn_qianghua
							.setBackgroundResource(R.drawable.gou_di_select_bg);
					holder.pub_btn_qianghua.setText("");
				} else {
					holder.pub_btn_qianghua
							.setBackgroundResource(R.drawable.gou_di_select_on);
					holder.pub_btn_qianghua.setText("");
					// 改变选中背景
					holder.pub_list_rl
							.setBackgroundResource(R.drawable.canzhang_list_bg);
				}
				holder.tv_pub_yongyou.setText("");
				holder.pub_btn_jieshu.setVisibility(View.GONE);
				holder.pub_btn_jinglian.setVisibility(View.GONE);
				// Keyed tags carry both the item and the row layout, since the click handler
				// changes both.
				holder.pub_btn_qianghua.setTag(R.id.tag_first, info);
				holder.pub_btn_qianghua.setTag(R.id.tag_second,
						holder.pub_list_rl);
			} else {// 装备管理界面
				holder.pub_btn_qianghua.getLayoutParams().width = (int) ZhuangBeiActivity.this
						.getResources().getDimension(R.dimen.dimen_64_dip);
				holder.pub_btn_qianghua.getLayoutParams().height = (int) ZhuangBeiActivity.this
						.getResources().getDimension(R.dimen.dimen_33_dip);
				// The plain tag is a separate slot from the keyed tags used in sale mode, and the
				// management branch of the handler reads it.
				holder.pub_btn_qianghua.setTag(info);
				holder.pub_list_rl
						.setBackgroundResource(R.drawable.canzhang_list_bg);
				// The button stays clickable either way; its background only signals whether
				// strengthening is allowed, and the click handler checks again.
				if (IsCanStrong(info)) {
					holder.pub_btn_qianghua
							.setBackgroundResource(R.drawable.selector_btn_red2);
					holder.pub_btn_qianghua.setText("强化");
				} else {
					holder.pub_btn_qianghua
							.setBackgroundResource(R.drawable.btn_red_gray);
					holder.pub_btn_qianghua.setText("强化");
				}
				if (info.GenName == null || info.GenName.equals("")) {
					holder.tv_pub_yongyou.setText("");
				} else {
					holder.tv_pub_yongyou.setText("装备于" + info.GenName);
				}
				// 可精炼时显示精练按钮和阶数
				if (IsCanJinglian(info)) {
					holder.pub_btn_jieshu.setVisibility(View.VISIBLE);
					holder.pub_btn_jinglian.setVisibility(View.VISIBLE);
					holder.pub_btn_jieshu.setText(Utils
							.getJieshuStr(info.refiningLevel));
					holder.pub_btn_jinglian.setTag(info);
					holder.pub_btn_jinglian.setText("精炼");
					// Inside the adapter, listener means the adapter's own field, which hides the
					// activity's listener of the same name.
					holder.pub_btn_jinglian.setOnClickListener(listener);
				} else {
					holder.pub_btn_jieshu.setVisibility(View.GONE);
					holder.pub_btn_jinglian.setVisibility(View.GONE);
				}
				holder.pub_ll_icon.setTag(info);
				holder.pub_ll_icon.setOnClickListener(listener);
			}
			holder.pub_btn_qianghua.setOnClickListener(listener);
			holder.tv_zhuangbeiming.setText(info.EquName);
			// Spans start at index 3, right after the three-character label "品质：", so only the
			// value is colored.
			SpannableString s_pinzhi = new SpannableString("品质："
					+ Utils.getRank1(info.EquRank));
			s_pinzhi.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.zhuangbei_red)), 3, s_pinzhi.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_pinzhi.setText(s_pinzhi);

			SpannableString s_level = new SpannableString("级别："
					+ info.EquLevel);
			s_level.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.zhuangbei_red)), 3, s_level.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_denji.setText(s_level);

			holder.tv_shenjiashu.setText(info.EquPrice);

			return convertView;
		}

		class HolderView {
			ImageView pub_lv_img_kuang;
			ImageView pub_lv_imgbtn;
			TextView tv_zhuangbeiming;
			TextView tv_pinzhi;
			TextView tv_denji;
			TextView tv_shenjiashu;
			TextView tv_shenjia;
			Button pub_btn_qianghua;
			Button pub_btn_jinglian;
			RelativeLayout pub_list_rl;
			TextView tv_pub_yongyou;
			TextView pub_btn_jieshu;
			FrameLayout pub_ll_icon;

			TextView tv_type_content;
			ImageView iv_type_zb;
		}

		/**
		 * Also passed to showInfoPopWindow, so buttons in the item popup report back to this
		 * handler.
		 */
		private OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.pub_btn_jinglian:
					EquInfo info = (EquInfo) v.getTag();
					skipToView(ZhuangBeiJingLianActivity.class, info);
					break;
				case R.id.pub_ll_icon:
					if (!IsSale) {
						MLog.println("showInfoPopWindow");
						showInfoPopWindow(v, listener, "ZHUANGBEI",
								1);
					}
					break;
				case R.id.zhangbei_ca_btn:
				// Popup buttons only close the popup, and only outside sale mode.
				case R.id.qianghua_zb_btn:
					if (!IsSale) {
						closeZRpopupWindow();
					}
					break;
				case R.id.pub_btn_qianghua:

				// pub_btn_qianghua falls through to this case and is handled the same way.
				case R.id.change_zb_btn:
					if (IsSale) {
						Button imgbtn = (Button) v;
						EquInfo info1 = (EquInfo) v.getTag(R.id.tag_first);
						RelativeLayout rl = (RelativeLayout) v
								.getTag(R.id.tag_second);
						// Tapping toggles membership: the first tap adds the item and shows the
						// ticked box, a second tap removes it.
						if (sale_equ_list.contains(info1)) {
							sale_equ_list.remove(info1);
							imgbtn.setBackgroundResource(R.drawable.gou_di_select_bg);
							rl.setBackgroundResource(R.drawable.canzhang_list_bg);
						} else {
							imgbtn.setBackgroundResource(R.drawable.gou_di_select_on);
							rl.setBackgroundResource(R.drawable.canzhang_list_bg);
							sale_equ_list.add(info1);
						}
					} else {
						EquInfo info2 = (EquInfo) v.getTag();
						// An item that cannot be strengthened shows the max-level message instead
						// of opening the strengthen screen.
						if (!IsCanStrong(info2)) {
							ShowTishiDialog(getString(R.string.havestrongMaxLevel),getParent());
						} else {
							closeZRpopupWindow();
							skipToView(ZhuangBeiQianghuaActivity.class, info2);
						}
					}
					break;
				}
			}
		};

	}

	void skipToView(Class<?> cls, Object obj) {
		// The object must be an EquInfo, as it is cast for the "qinghua_equ" extra; the child is
		// started in the parent tab group under the target class's simple name.
		Intent intent = new Intent(this, cls)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("qinghua_equ", (EquInfo) obj);
		parentActivity1.startChildActivity(cls.getSimpleName(), intent);
	}

	/**
	 * 根据点击按钮切换显示出来的武器类型
	 * */
	public void btnOnClick(View v) {
		// Sets the filter and shows that group; the keys "1" to "3" must match EquType values in
		// the data, and a missing group shows an empty list.
		switch (v.getId()) {
		case R.id.rb_suoyou:
			EquType = "0";
			showEqu(backup_equInfo_all);
			break;
		case R.id.rb_bingqi:
			EquType = "1";
			showEqu(equinfo_map.get("1"));
			break;
		case R.id.rb_fuzhuang:
			EquType = "2";
			showEqu(equinfo_map.get("2"));
			break;
		case R.id.rb_shipin:
			EquType = "3";
			showEqu(equinfo_map.get("3"));
			break;
		}
	}

	/**
	 * The message content is ignored; any message refreshes the adapter on the thread that created
	 * this handler.
	 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MLog.println("uiHandler->onResume===2");
			adapter.notifyDataSetChanged();
		}
	};

}
