/*
 * Linear layout that shows a list of notice titles in a ViewFlipper that cycles with slide
 * animations. The owner calls setTitleList and then bindLinearLayout. bindLinearLayout inflates
 * the flipper layout into this view, attaches the in and out animations, fills the flipper through
 * bindNotices and starts flipping. bindNotices adds one inflated TextView page per TitleInfo. The
 * constructors only keep the context, so nothing appears until bindLinearLayout is called.
 */
package com.lannonex.dota.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lannonex.dota.model.TitleInfo;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.util.MyInterpolator;

import java.util.List;

public class PublicNoticeView extends LinearLayout {
	private Context mContext;

	private List<TitleInfo> titleList;
	private ViewFlipper viewFlipper; // 广告滚动条
	private View scrollTitleView; // 包含广告滚动条的View
 
	private Intent intent;

	/**
	 * 消息处理
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only a default case exists, so every message is ignored.
			switch (msg.what) {

			default:
				break;
			}

		}
	};

	/**
	 * This one instance is set on both the in and the out animation.
	 */
	private MyInterpolator interpolator = new MyInterpolator(1);

	public PublicNoticeView(Context context) {
		super(context);
		mContext = context;
	}

	public PublicNoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Must be called before bindLinearLayout or bindNotices, because both iterate this list.
	 */
	public void setTitleList(List<TitleInfo> titleList) {
		this.titleList = titleList;
	}

	/**
	 * 展示公告信息
	 */
	protected void bindNotices() {
		// Clearing first makes a rebind replace the pages instead of appending to them. An empty
		// list leaves the flipper with no pages.
		viewFlipper.removeAllViews();
		for (int i = 0; i < titleList.size(); i++) {
			// Each page shows the Contest field of its TitleInfo, in list order.
			String text = titleList.get(i).Contest;
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.textview_tittle, null);
			TextView textView = (TextView) view.findViewById(R.id.tv_ggtitle);
			textView.setTextColor(mContext.getResources().getColor(R.color.white));
			textView.setText(text);
			viewFlipper.addView(view);
			
		}
	}

	/**
	 * 初始化方法
	 */
	private void init() {
		bindLinearLayout();
	}

	/**
	 * 滚动条视图布局加载
	 */
	public void bindLinearLayout() {

		// Each call inflates and adds another copy of the layout, and viewFlipper then points at
		// the newest copy.
		scrollTitleView = LayoutInflater.from(mContext).inflate(
				R.layout.main_public_notice_title, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		addView(scrollTitleView, layoutParams);
		viewFlipper = (ViewFlipper) scrollTitleView
				.findViewById(R.id.flipper_scrollTitle);

		Animation ani_in = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_right_in);
		ani_in.setInterpolator(interpolator);
		Animation ani_out = AnimationUtils.loadAnimation(mContext,
				R.anim.slide_left_out);
		ani_out.setInterpolator(interpolator);
		viewFlipper.setInAnimation(ani_in);
		viewFlipper.setOutAnimation(ani_out);
		// The pages are bound before flipping starts, so the flipper cycles through the whole list
		// from the start.
		bindNotices();
		viewFlipper.startFlipping();

		viewFlipper.getCurrentView();
	}

	/**
	 * Click listener that keeps the context and the text passed as whichText, stored as titleid,
	 * from its construction.
	 */
	class NoticeTitleOnClickListener implements OnClickListener {
		private Context context;
		private String titleid;

		public NoticeTitleOnClickListener(Context context, String whichText) {
			this.context = context;
			titleid = whichText;
		}

		@Override
		public void onClick(View v) {
		}

	}

	public void getPublicNotices() {

	}

	public void disPlayNoticeContent(Context context, String titleid) {

	}

}
