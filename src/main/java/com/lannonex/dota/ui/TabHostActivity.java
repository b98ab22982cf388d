/*
 * Hosts five tabs in a TabActivity, each backed by a child activity and switched through its own
 * FrameLayout button; the TabWidget indicators get empty labels. onCreate sizes those buttons from
 * the screen width, binds PlayService so playback starts once it connects, and selects the tab
 * given by the "currentTab" extra. Each later tab change runs through the OnTabChangeListener,
 * which hides every tab ImageView but the chosen one and animates it through endDH then startDH,
 * with aminationDrawable holding the one running animation between them. A click first resets the
 * ShouYe and ZhenRong activity groups to their root child before switching tabs.
 */
package com.lannonex.dota.ui;

import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.lannonex.dota.model.TitleInfo;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.ToastUtil;
import com.lannonex.dota.widget.PublicNoticeView;

import java.util.List;

public class TabHostActivity extends TabActivity implements View.OnClickListener {
	private FrameLayout fl_shouye, fl_zhengrong, fl_jianghu, fl_qiyu, fl_jishi;
	private RadioButton huodong_btn;
	public TabHost mTabHost;
	private TabWidget mTabWidget;
	private int margin_length;
	private LinearLayout.LayoutParams lp1;
	private ImageView iv_shouye, iv_zhengrong, iv_jianghu, iv_qiyu, iv_jishi;
	/**
	 * Set in onCreate and handed out by getInstance; it is null until the first onCreate has run.
	 */
	static TabHostActivity th;
	/**
	 * Set by the runnable that startDH posts, then stopped and cleared by the next endDH.
	 */
	private AnimationDrawable aminationDrawable;
	/**
	 * Filled when the PlayService binding connects and set back to null on disconnect.
	 */
	private PlayService psService;
	
	private int width;
	private boolean isPushHome=false;
	public static TabHostActivity getInstance() {
		return th;
	}

	protected void onDestroy() {
		super.onDestroy();
		// Unbinds through the application context because onCreate bound through that same context
		// with this same connection object.
		getApplicationContext().unbindService(conn);
	}

	/**
	 * The cast requires PlayService to return a PlayService.MyBinder; playback is started as soon
	 * as the connection arrives.
	 */
	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			psService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			PlayService.MyBinder binder = (PlayService.MyBinder) service;
			psService = binder.getPlayService();
			psService.play();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		SoundPlayer.pauseMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundPlayer.startMusic();
	}

	/**
	 * Needs the layout from onCreate in place, since the notice view is looked up by id on every
	 * call.
	 */
	public void setTitleBar(List<TitleInfo> titleList) {
		PublicNoticeView pnw=(PublicNoticeView)findViewById(R.id.noticeview);
		pnw.setTitleList(titleList);
		pnw.bindLinearLayout();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The framework requires requestWindowFeature before setContentView and setFeatureInt for
		// the custom title after it, so these three calls must keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.tabhost);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.tittle_guanggao1);

		width = getWindowManager().getDefaultDisplay().getWidth();
		th = this;
		Intent intent = new Intent(this, PlayService.class);
		getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
		mTabHost = getTabHost();
		mTabHost.setPadding(mTabHost.getPaddingLeft(), mTabHost.getPaddingTop(), mTabHost.getPaddingRight(), mTabHost.getPaddingBottom() - 3);
		Intent syIntent = new Intent(this, ShouYeActivityGroup.class);
		// The add order fixes the indexes 0 to 4 that the "currentTab" extra and the tabIvs array
		// below rely on.
		mTabHost.addTab(mTabHost.newTabSpec("首页").setIndicator("").setContent(syIntent));
		mTabHost.addTab(mTabHost.newTabSpec("阵容").setIndicator("").setContent(new Intent(this, JiangHuActivity.class)));
		mTabHost.addTab(mTabHost.newTabSpec("江湖").setIndicator("").setContent(new Intent(this, LunJianActivity.class)));
		mTabHost.addTab(mTabHost.newTabSpec("奇遇").setIndicator("").setContent(new Intent(this, QiYuActivity.class)));
		mTabHost.addTab(mTabHost.newTabSpec("酒馆").setIndicator("").setContent(new Intent(this, JiShiActivity.class)));
		fl_shouye = (FrameLayout) findViewById(R.id.fl_shouye);
		fl_zhengrong = (FrameLayout) findViewById(R.id.fl_zhengrong);
		fl_jianghu = (FrameLayout) findViewById(R.id.fl_jianghu);
		fl_qiyu = (FrameLayout) findViewById(R.id.fl_qiyu);
		fl_jishi = (FrameLayout) findViewById(R.id.fl_jishi);
		iv_shouye = (ImageView) findViewById(R.id.tab_iv_shoueye);
		iv_zhengrong = (ImageView) findViewById(R.id.tab_iv_zhengrong);
		iv_jianghu = (ImageView) findViewById(R.id.tab_iv_jianghu);
		iv_qiyu = (ImageView) findViewById(R.id.tab_iv_qiyu);
		iv_jishi = (ImageView) findViewById(R.id.tab_iv_jishi);
		// Example: a 480 px wide screen gives (480 - 60) / 5 = 84, so each button is 84 by 84 with
		// 5 px side margins, 470 px in all.
		margin_length = (width - 60) / 5;
		lp1 = new LinearLayout.LayoutParams(margin_length, margin_length);
		lp1.setMargins(5, 0, 5, 0);
		fl_shouye.setLayoutParams(lp1);
		fl_zhengrong.setLayoutParams(lp1);
		fl_jianghu.setLayoutParams(lp1);
		fl_jishi.setLayoutParams(lp1);
		fl_qiyu.setLayoutParams(lp1);
		fl_shouye.setOnClickListener(this);
		fl_zhengrong.setOnClickListener(this);
		fl_jianghu.setOnClickListener(this);
		fl_qiyu.setOnClickListener(this);
		fl_jishi.setOnClickListener(this);
		// The change listener is registered only further down, so the icon state for this first
		// selection is set by hand in the next lines.
		int position = getIntent().getIntExtra("currentTab", 0);
		mTabHost.setCurrentTab(position);

		fl_shouye.setBackgroundResource(R.drawable.shouye);
		ImageView[] tabIvs = {iv_shouye, iv_zhengrong, iv_jianghu, iv_qiyu, iv_jishi};
		ImageView selectedIv = tabIvs[mTabHost.getCurrentTab()];
		// endDH hides every view it gets and then shows only its first argument, so passing
		// selectedIv first leaves it the one visible icon.
		endDH(selectedIv, iv_shouye, iv_zhengrong, iv_jianghu, iv_qiyu, iv_jishi);
		startDH(selectedIv);

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Each branch resets all five button backgrounds, then keeps only the matching
				// icon visible and animates it.
				if (tabId.equals("首页")) {
					fl_shouye.setBackgroundResource(R.drawable.shouye);
					fl_zhengrong.setBackgroundResource(R.drawable.zhenrong);
					fl_jianghu.setBackgroundResource(R.drawable.jianghu);
					fl_qiyu.setBackgroundResource(R.drawable.qiyu);
					fl_jishi.setBackgroundResource(R.drawable.jishi);
					endDH(iv_shouye, iv_jishi, iv_zhengrong, iv_jianghu, iv_qiyu);
					startDH(iv_shouye);
				} else if (tabId.equals("阵容")) {
					fl_shouye.setBackgroundResource(R.drawable.shouye);
					fl_zhengrong.setBackgroundResource(R.drawable.zhenrong);
					fl_jianghu.setBackgroundResource(R.drawable.jianghu);
					fl_qiyu.setBackgroundResource(R.drawable.qiyu);
					fl_jishi.setBackgroundResource(R.drawable.jishi);
					endDH(iv_zhengrong, iv_shouye, iv_jishi, iv_jianghu, iv_qiyu);
					startDH(iv_zhengrong);
				} else if (tabId.equals("江湖")) {
					fl_shouye.setBackgroundResource(R.drawable.shouye);
					fl_zhengrong.setBackgroundResource(R.drawable.zhenrong);
					fl_jianghu.setBackgroundResource(R.drawable.jianghu);
					fl_qiyu.setBackgroundResource(R.drawable.qiyu);
					fl_jishi.setBackgroundResource(R.drawable.jishi);
					endDH(iv_jianghu, iv_shouye, iv_zhengrong, iv_jishi, iv_qiyu);
					startDH(iv_jianghu);
				} else if (tabId.equals("奇遇")) {
					fl_shouye.setBackgroundResource(R.drawable.shouye);
					fl_zhengrong.setBackgroundResource(R.drawable.zhenrong);
					fl_jianghu.setBackgroundResource(R.drawable.jianghu);
					fl_qiyu.setBackgroundResource(R.drawable.qiyu);
					fl_jishi.setBackgroundResource(R.drawable.jishi);
					endDH(iv_qiyu, iv_shouye, iv_zhengrong, iv_jianghu, iv_jishi);
					startDH(iv_qiyu);
				} else if (tabId.equals("酒馆")) {
					fl_shouye.setBackgroundResource(R.drawable.shouye);
					fl_zhengrong.setBackgroundResource(R.drawable.zhenrong);
					fl_jianghu.setBackgroundResource(R.drawable.jianghu);
					fl_qiyu.setBackgroundResource(R.drawable.qiyu);
					fl_jishi.setBackgroundResource(R.drawable.jishi);
					endDH(iv_jishi, iv_shouye, iv_zhengrong, iv_jianghu, iv_qiyu);
					startDH(iv_jishi);
				}
			}
		});

		mTabWidget = mTabHost.getTabWidget();
		mTabWidget.setPadding(mTabWidget.getPaddingLeft(), mTabWidget.getPaddingTop(), mTabWidget.getPaddingRight(), mTabWidget.getPaddingBottom() + 5);
	}

	/**
	 * Starts at index 1, so the child at index 0 is kept; a list of size 1 destroys nothing.
	 */
	private void destoryActivity(TabGroupActivity ta) {
		for (int i = 1; i < ta.mIdList.size(); i++) {
			ta.getLocalActivityManager().destroyActivity(ta.mIdList.get(i), true);
		}
	}

	private void destoryShouye() {
		TabGroupActivity ta = ShouYeActivityGroup.getInstance();
		// Only acts when the group exists and holds more than one child; after destroying the
		// extra children it empties the id list and starts ShouYeActivity under its id again.
		if (ta != null && ta.mIdList.size() > 1) {
			destoryActivity(ta);
			ta.mIdList.clear();
			ta.startChildActivity("ShouYeActivity", new Intent(this, ShouYeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
	}

	private void destoryZhenrong() {
		TabGroupActivity ta = ZhenRongActivityGroup.getInstance();
		if (ta != null && ta.mIdList.size() > 1) {
			destoryActivity(ta);
			ta.mIdList.clear();
			ta.startChildActivity("ZhenRongActivity", new Intent(this, ZhenRongActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
	}

	@Override
	public void onClick(View v) {
		// The reset of both groups runs on every click, even a tap on the tab already shown.
		SoundPlayer.boom();
		destoryShouye();
		destoryZhenrong();
		switch (v.getId()) {
			case R.id.fl_shouye :
				mTabHost.setCurrentTabByTag("首页");
				break;
			case R.id.fl_zhengrong :
				mTabHost.setCurrentTabByTag("阵容");
				break;
			case R.id.fl_jianghu :
				int level = getLevel();
				// Below level 5 the tab does not change and only a toast is shown.
				if (level < 5) {
					ToastUtil.showToast(this, R.string.lunjian10);
				} else {
					mTabHost.setCurrentTabByTag("江湖");
				}
				break;
			case R.id.fl_qiyu :
				mTabHost.setCurrentTabByTag("奇遇");
				MLog.println("fl_qiyu...");
				break;
			case R.id.fl_jishi :
				mTabHost.setCurrentTabByTag("酒馆");
				break;
			default :
				break;
		}
	}

	public SuiApplication getSuiApplication() {
		return (SuiApplication) getApplication();
	}

	/**
	 * Returns 0 when the application holds no MenpaiInfo, which keeps the level-gated tab closed.
	 */
	protected int getLevel() {
		int level = 0;
		if (getSuiApplication().getMenpaiInfo() != null) {
			level = Integer.valueOf(getSuiApplication().getMenpaiInfo().groupDegree);
		}
		return level;
	}

	/**
	 * The drawable is fetched and started in a runnable posted through iv_shouye, which runs later
	 * on the UI thread rather than inside this call; the cast needs R.anim.tabhoast_animation to
	 * yield an AnimationDrawable.
	 */
	private void startDH(final ImageView v) {
		v.setBackgroundResource(R.anim.tabhoast_animation);
		iv_shouye.post(new Runnable() {
			@Override
			public void run() {
				aminationDrawable = (AnimationDrawable) v.getBackground();
				aminationDrawable.start();
			}
		});
	}

	/**
	 * Needs at least one view, since v[0] is read; nulling the field afterwards means a second
	 * endDH will not stop the same animation again.
	 */
	private void endDH(View... v) {
		if (aminationDrawable != null) {
			aminationDrawable.stop();
		}
		for (View view : v) {
			view.setVisibility(View.GONE);
		}
		v[0].setVisibility(View.VISIBLE);
		aminationDrawable = null;
	}
}
