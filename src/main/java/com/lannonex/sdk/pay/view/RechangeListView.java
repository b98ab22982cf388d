/*
 * Builds the denomination picker shown inside a dialog: a green title bar sits above a list of the
 * amounts in money. Tapping a row stores its index in selectMoney, passes that amount string to
 * the given RechargeView through setText, and cancels the given dialog.
 */
package com.lannonex.sdk.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.util.Util;

public class RechangeListView extends RelativeLayout {
	private Context context;
	/**
	 * Amounts as digit strings; a row's position indexes this array, and each row shows its entry
	 * with 元 appended, so "50" appears as 50元.
	 */
	public String money[] = { "10", "20", "30", "50"};
	/**
	 * Index into money of the last tapped row; it stays 0 until a row is clicked.
	 */
	public int selectMoney;

	public RechangeListView(Context context, final RechargeView layout, final Dialog dialog) {
		super(context);
		this.context = context;
		this.setBackgroundResource(Util.getDrawableId(this.context, "mop_list_bg_normal"));
		
		LayoutParams tvLp = new LayoutParams(LayoutParams.FILL_PARENT,Util.getInt(context, 60));
		RelativeLayout tvLayout = new RelativeLayout(this.context);
		// Fixed id 1001 is the anchor for the list's BELOW rule, which keeps the list under the
		// title bar instead of overlapping it.
		tvLayout.setId(1001);
		tvLayout.setBackgroundColor(0xFF70A90E);
		tvLayout.setLayoutParams(tvLp);
		
		LayoutParams tvtv = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		TextView title = new TextView(context);
		title.setText("选择充值卡面额");
		title.setTextSize(Util.getTextSize(context, 26));
		title.setTextColor(Color.WHITE);
		tvtv.addRule(RelativeLayout.CENTER_IN_PARENT);
		title.setLayoutParams(tvtv);
		tvLayout.addView(title);
		this.addView(tvLayout);

		ListView list = new ListView(context);
		list.setCacheColorHint(0);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int position, long id) {
						// Position maps straight to money: tapping the third row gives position 2,
						// selectMoney becomes 2, and the form's denomination text becomes "面
						// 值 30元".
						selectMoney = position;
						layout.setText(money[position]);
						dialog.cancel();
					}
				});

		RelativeLayout.LayoutParams listRl = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);

		listRl.addRule(RelativeLayout.BELOW, 1001);
		
		this.addView(list, listRl);
		list.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is built on every call; convertView is not reused.
				RelativeLayout main = new RelativeLayout(context);
				TextView TV = new TextView(context);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.leftMargin = Util.getInt(context, 20);
				TV.setLayoutParams(lp);
				TV.setGravity(Gravity.CENTER_VERTICAL);
				TV.setHeight(Util.getInt(context, 60));
				TV.setTextColor(0xFF4C4C4C);
				TV.setTextSize(Util.getTextSize(context, 24));
				TV.setText(money[position] + "元");
				main.addView(TV);
				return  main;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public Object getItem(int position) {
				return money[position];
			}
			@Override
			public int getCount() {
				// The row count follows the array length, so an entry added to money gets its own
				// row with no other change.
				return money.length;
			}
		});
	}
}
