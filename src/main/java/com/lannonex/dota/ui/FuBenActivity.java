/*
 * Runs a three-page screen backed by a remote training web service: page 0 is a staged training
 * challenge, and pages 1 and 2 are two scheduled group battles with countdowns. Each request
 * method stores its kind in the type field, shows a progress indicator and calls sendRequest.
 * busiFinish then parses the text or XML reply according to that same field, fills the widgets and
 * often chains the next request. Page 0 is one slot whose View is swapped among five inflated
 * training layouts as reply flags and fight results move the player through summary, bonus choice,
 * opponent choice, attribute pick and reward claim. Fights run in FightingActivity, and onResume
 * reads the returned PK info to pick the next stage; onDestroy stops the countdown tasks.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.HarmHPRankingInfo;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.model.XzPaiHangInfo;
import com.lannonex.dota.sax.HarmHPRankingSAXHandler;
import com.lannonex.dota.sax.PKInfoSAXHandler;
import com.lannonex.dota.sax.XzPaiHangInfoSAXHandler;
import com.lannonex.dota.task.TongRenDaoJiShiTask;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.UmengEvent;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.widget.MyHorizontalScrollView;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Relies on inherited helpers (sendRequest, showProcess, showToast, changeFonts,
 * getSuiApplication, macAddress, width/height) and overrides busiFinish and timeEndToDo to receive
 * replies and countdown ends.
 */
public class FuBenActivity extends TopActivity {
	/**
	 * The two top tab buttons; fuben is drawn as the selected one, and huodong jumps to another
	 * tab.
	 */
	Button huodong, fuben;
	private TabGroupActivity parentActivity1;

	/**
	 * Request codes: each request method writes one into type, and busiFinish switches on it to
	 * choose the parser, so the codes must stay distinct.
	 */
	private static final int TYPE_BEGIN = 0;
	private static final int TYPE_INSERTFIGHTRECORD = 1;
	private static final int TYPE_GetFightPkInfo = 2;
	private static final int TYPE_FightPK = 3;
	private static final int TYPE_AddAttributeInfo = 4;
	private static final int TYPE_GetAttribute = 5;
	private static final int TYPE_AwardInfo = 6;
	private static final int TYPE_GetAward = 7;
	private static final int TYPE_GetBronzeLevel = 8;
	private static final int TYPE_GetFightRanking = 9;
	private static final int TYPE_HarmHPRanking = 10;
	private static final int TYPE_GetWDLevel = 11;
	private static final int TYPE_HarmHPRanking_WD = 12;

	/**
	 * Holds only the latest request code, so a reply is always parsed as the most recently started
	 * request; requests are meant to run one at a time.
	 */
	private int type = TYPE_BEGIN;

	/**
	 * Created on the first TYPE_BEGIN reply, so any page swap before that reply has no adapter to
	 * notify.
	 */
	private MyViewPagerAdapter pagerAdapter;
	/**
	 * Pager pages in order: index 0 is the training slot (one of view_xuezhan1..5), index 1 the
	 * tongren page, index 2 the wendao page; the adapter shares this list, so views.set(0, ...)
	 * changes what it returns.
	 */
	private List<View> views;

	/**
	 * The five training layouts are inflated once and reused; swapping a layout into slot 0 keeps
	 * its widgets and the field references to them valid.
	 */
	private View view_xuezhan1;
	private View view_xuezhan2;
	private View view_xuezhan3;
	private View view_xuezhan4;
	private View view_xuezhan5;

	private View view_tongren1, view_wendao1;

	private TextView tv_xz1_count, tv_xz1_mostguan, tv_xz1_moststar, tv_xz1_paihang;
	private ImageButton ib_xz1_fight;
	private Button btn_xz1_paihang;

	private TextView tv_xz2_count, tv_xz2_percent;
	private ImageView iv_xz2_xue, iv_xz2_gong, iv_xz2_fang, iv_xz2_nei;

	private ImageView iv_xz3_1, iv_xz3_2, iv_xz3_3;
	private ImageView iv_xz3_1_kuang, iv_xz3_2_kuang, iv_xz3_3_kuang;
	private TextView tv_xz3_guancount, tv_xz3_starcount, tv_xz3_leftcount;
	private TextView tv_xz3_leftguancount, tv_xz3_mostguan, tv_xz3_moststar;
	private TextView tv_xz3_vs1_1, tv_xz3_vs1_2, tv_xz3_vs2_1, tv_xz3_vs2_2;
	private TextView tv_xz3_vs3_1, tv_xz3_vs3_2;
	private TextView tv_xz3_percent_xue, tv_xz3_percent_gong, tv_xz3_percent_fang, tv_xz3_percent_nei;
	private Button btn_xz3_sizhan, btn_xz3_lizhan, btn_xz3_zhan, btn_xz3_paihang;

	private TextView tv_xz4_guancount, tv_xz4_starcount, tv_xz4_leftstar;
	private TextView tv_xz4_percent_xue, tv_xz4_percent_gong, tv_xz4_percent_fang, tv_xz4_percent_nei;
	private ImageView iv_xz4_1, iv_xz4_2, iv_xz4_3;
	private Button btn_xz4_1, btn_xz4_2, btn_xz4_3;

	private TextView tv_xz5_guanqia, tv_xz5_getstar, tv_xz5_noaward;
	private TextView tv_xz5_getcount1, tv_xz5_getcount2, tv_xz5_getcount3, tv_xz5_getcount4;
	private TextView tv_xz5_notice1, tv_xz5_notice2, tv_xz5_notice3, tv_xz5_notice4, tv_xz5_notice5, tv_xz5_notice6;
	private ImageView iv_xz5_1, iv_xz5_2, iv_xz5_3, iv_xz5_4;
	private Button btn_xz5_linqu;
	private LinearLayout ll_xz5_1, ll_xz5_2, ll_xz5_3, ll_xz5_4;
	private HorizontalScrollView hsl_xz5;

	private TextView tv_tr1_level, tv_tr1_time, tv_tr1_qiansan, tv_tr1_beijisha, tv_tr1_hasbegin;
	private Button btn_tr1_lastfight, btn_tr1_canzhan;
	private LinearLayout ll_tr1_daojishi, ll_tr1_canzhan;

	private TextView tv_wd1_level, tv_wd1_time, tv_wd1_qiansan, tv_wd1_beijisha, tv_wd1_hasbegin;
	private Button btn_wd1_lastfight, btn_wd1_canzhan;
	private LinearLayout ll_wd1_daojishi, ll_wd1_canzhan;

	private ViewPager mPager;// 页卡内容
	private LinearLayout touxiang_layout;
	private MyHorizontalScrollView sv;
	/**
	 * Side in pixels of each top icon, and also the scroll step per page for the icon strip in
	 * onPageSelected.
	 */
	private int margin_length;
	/**
	 * Square layout params shared by all three top icons.
	 */
	private LinearLayout.LayoutParams lp;

	/**
	 * Each entry has the form "id,count"; non-null means rewards are waiting to be claimed, and it
	 * is set back to null once GetAward succeeds.
	 */
	private String[] jiangliInfo;// 奖励的物品的信息
	/**
	 * The one dialog shown at a time; every show method dismisses the previous one before
	 * replacing it, and the close buttons dismiss whichever is current.
	 */
	private Mydialog dialog;

	/**
	 * Per-lineup ranking caches for types 5 to 8; showXzPhDialog clears all four so each opening
	 * of the dialog fetches fresh data, while tab clicks inside one opening reuse them.
	 */
	private List<XzPaiHangInfo> list_xzph_5, list_xzph_6, list_xzph_7, list_xzph_8;
	private XzPhAdapter xzphAdapter5, xzphAdapter6, xzphAdapter7, xzphAdapter8;
	/**
	 * Lineup type of the ranking tab currently selected; it decides which cache a GetFightRanking
	 * reply fills and whether the player's own rank is shown.
	 */
	private int tyep_xzph;
	private ImageButton ib_xzph_colse, ib_trdialog_ca;
	private RadioGroup rg_xzph;
	private RadioButton rb_xzph_5, rb_xzph_6, rb_xzph_7, rb_xzph_8;
	private TextView tv_xzph_yourpm, tv_xzph_yuce;
	private int paiming_count;// 您的排名
	private ListView lv_xzph, lv_trdialog;

	private int lastStarCount;// 上次攻破关数得到的星数
	private String addPercent;// 属性的加成百分比
	private String leftFight;// 今日剩余机会
	/**
	 * Read through getYin when the reward page is filled, and used as the base for values.
	 */
	private int yinliang = 0;// 银两
	private int yuanbao = 0;// 元宝
	private String sysTime;// 系统时间
	private String tongrenBlood;// 同仁阵营

	/**
	 * Server time of the last wendao reply; null until that page is first loaded, which is how
	 * onPageSelected decides to fetch it.
	 */
	private String sysTime_wd;// 系统时间
	/**
	 * Passed to WenDaoActivity under the same "tongrenBlood" extra key that the tongren page uses.
	 */
	private String wdBlood;
	private TextView tv_trdialog_title, tv_trdialog_shuoming;
	/**
	 * Countdown tasks for the tongren and wendao pages; each refresh stops and replaces the old
	 * task so only one runs per page.
	 */
	private TongRenDaoJiShiTask task, wdTask;
	/**
	 * Last parsed battle ranking; TrPhAdapter reads it directly, so it must be set before that
	 * adapter is attached.
	 */
	private HarmHPRankingInfo finalHarmRankList;
	/**
	 * Kept after FightingActivity is launched so onResume can read its GetInfo string when the
	 * player returns.
	 */
	private PKInfo pkInfo;

	/**
	 * Set when a fight screen is launched; onResume consumes it once and clears it so later
	 * resumes do not reprocess the same pkInfo.
	 */
	private boolean isFinishFight = false;
	/**
	 * True until the first TYPE_BEGIN reply builds the pager; later TYPE_BEGIN replies only
	 * refresh the summary page.
	 */
	private boolean isFirst = true;
	/**
	 * Amount shown through setTitleYin_fuben after a reward claim: yinliang, plus the count of the
	 * reward whose id is "4036" when one is pending.
	 */
	private int values = 0;
	private Intent intent = null;
	/**
	 * True when both sides went down in the same round; a successful GetAttribute then leads to
	 * the reward page instead of the opponent page.
	 */
	private boolean isSameTime = false;
	/**
	 * Lineup type used for the ranking dialog and the player's own rank.
	 */
	private int now_LineupType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_qiyu);

		// The lineup type comes from the sect level through Utils.getShanZhenNum and is raised to
		// at least 5 because the ranking tabs cover only 5 to 8; for example, a result of 3
		// becomes 5.
		String menpaiLevel = getSuiApplication().getMenpaiInfo().groupDegree;
		now_LineupType = Utils.getShanZhenNum(menpaiLevel);
		if (now_LineupType < 5) {
			now_LineupType = 5;
		}

		huodong = (Button) findViewById(R.id.btn_huodong);
		fuben = (Button) findViewById(R.id.btn_fuben);
		huodong.setBackgroundResource(R.drawable.js_st_radio);
		// Switches the host to tab 0 and opens QiYuActivity in that tab's group, with CLEAR_TOP
		// and a "from" extra naming this screen.
		huodong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengEvent.sendEvent(FuBenActivity.this, UmengEvent.umeng_tab_a_action_checked);
				TabHostActivity th = TabHostActivity.getInstance();
				th.mTabHost.setCurrentTab(0);
				TabGroupActivity parentActivity = ShouYeActivityGroup.getInstance();
				parentActivity.startChildActivity("QiYuActivity",
						new Intent(parentActivity, QiYuActivity.class).putExtra("from", "FuBenActivity")
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		});

		fuben.setBackgroundResource(R.drawable.js_st_radio_on);
		// initTopView must run before InitViewPager, because page changes scroll the icon strip it
		// builds and InitViewPager already sends the first request.
		initTopView();
		InitViewPager();
		changeFonts((ViewGroup) this.findViewById(android.R.id.content), FuBenActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the shared sect header on every resume.
		menpaiInfo_shouye_show();

		// Handles the return from FightingActivity: the first segment of GetInfo decides which
		// training stage comes next.
		if (isFinishFight == true) {
			SoundPlayer.changeToBackMusic();
			String getInfo, what1[];
			getInfo = pkInfo.GetInfo;
			// GetInfo is split on '#'; its first segment is either "0" (run over, back to the
			// summary) or a ';' list whose fields 3 and 4 pick the next stage.
			String[] temp_info = getInfo.split("[#]");
			MLog.println("xuezhan->busiFinish->getInfo=" + getInfo);
			if (temp_info[0].equals("0")) {// 回到第一页，第一页更新
				// Page swap pattern: replace slot 0, notify (getItemPosition returns
				// POSITION_NONE, so every page is dropped), clear the pager's children and
				// reattach the adapter so instantiateItem adds the pages afresh, then show page 0.
				views.set(0, view_xuezhan1);
				pagerAdapter.notifyDataSetChanged();
				mPager.removeAllViews();
				mPager.setAdapter(pagerAdapter);
				mPager.setCurrentItem(0);
				getBeginInfo();
			} else {
				what1 = temp_info[0].split("[;]");
				// Example: a segment "a;b;c;0;0" matches this branch, "a;b;c;0;2" the next one,
				// "a;b;c;2;0" the one after, and "a;b;c;2;2" falls to the last branch, which
				// reloads the opponent page.
				if (what1[3].equals("0") && what1[4].equals("0")) {// 本回合下阵
					views.set(0, view_xuezhan4);
					pagerAdapter.notifyDataSetChanged();
					mPager.removeAllViews();
					mPager.setAdapter(pagerAdapter);
					mPager.setCurrentItem(0);
					AddAttributeInfo();
					// Remembered so that the GetAttribute reply routes to the reward page after
					// the attribute is chosen.
					isSameTime = true;
				} else if (what1[3].equals("0") && !what1[4].equals("0")) {// 对方下阵
					views.set(0, view_xuezhan4);
					pagerAdapter.notifyDataSetChanged();
					mPager.removeAllViews();
					mPager.setAdapter(pagerAdapter);
					mPager.setCurrentItem(0);
					AddAttributeInfo();
					isSameTime = false;
				} else if (!what1[3].equals("0") && what1[4].equals("0")) {// 己方下阵
					views.set(0, view_xuezhan5);
					pagerAdapter.notifyDataSetChanged();
					mPager.removeAllViews();
					mPager.setAdapter(pagerAdapter);
					mPager.setCurrentItem(0);
					AwardInfo();
					isSameTime = false;
				} else {
					GetFightPkInfo();
					isSameTime = false;
				}
			}
			isFinishFight = false;
		} else {
			// Without a finished fight, only the tongren page is refreshed, and only when it is
			// the visible page.
			if (mPager.getCurrentItem() == 1) {
				GetBronzeLevel();
			} else if (mPager.getCurrentItem() == 2) {

			}
		}
	}

	@Override
	protected void onDestroy() {
		// setFlag(false) is called before cancel(true) on each countdown task, and the reference
		// is dropped so nothing is left running after the activity ends.
		super.onDestroy();
		if (task != null) {
			task.setFlag(false);
			task.cancel(true);
			task = null;
		}
		if (wdTask != null) {
			wdTask.setFlag(false);
			wdTask.cancel(true);
			wdTask = null;
		}
	}

	private void initTopView() {
		sv = (MyHorizontalScrollView) findViewById(R.id.zhengrong_myscrollView);
		// 动态添加头像在touxiang_layout里面
		margin_length = (width - 40 - 30 - 20) / 4;
		// The icon size and scroll step actually used come from this dimension resource, in
		// pixels.
		margin_length = (int) getResources().getDimension(R.dimen.dimen_56_dip);
		lp = new LinearLayout.LayoutParams(margin_length, margin_length);
		// Margins of 5 pixels on every side of each icon.
		lp.setMargins(5, 5, 5, 5);

		touxiang_layout = (LinearLayout) findViewById(R.id.zhengrong_touxiang_layout);
		// Three icons whose positions 0, 1 and 2 match the pager page indexes, so a click selects
		// that page.
		makeTopImage(0, R.drawable.fuben_chuangguan);
		makeTopImage(1, R.drawable.jianghu_gaoshoubg_boss);
		makeTopImage(2, R.drawable.jianghu_gaoshoubg_smallboss);
	}

	private void makeTopImage1(int position, int imageId) {
		LinearLayout layout = (LinearLayout) View.inflate(FuBenActivity.this, R.layout.zhengrong_person_img, null);
		ImageView img = (ImageView) layout.findViewById(R.id.zhengrong_person_img_small);
		img.setLayoutParams(lp);
		img.setPadding(5, 0, 5, 0);
		img.setImageResource(imageId);
		img.setOnClickListener(new MyOnClickListener(position));
		touxiang_layout.addView(layout);
	}

	/**
	 * Wraps one icon in a frame sized by lp; the icon is tagged with its position and selects that
	 * pager page when clicked.
	 */
	private void makeTopImage(int position, int imageId) {
		FrameLayout layout = (FrameLayout) View.inflate(FuBenActivity.this, R.layout.shouye_dizi_img_k, null);
		ImageView img_k = (ImageView) layout.findViewById(R.id.shouye_dizi_img_k);
		layout.setLayoutParams(lp);
		img_k.setBackgroundResource(imageId);
		img_k.setTag(position);
		img_k.setOnClickListener(new MyOnClickListener(position));
		touxiang_layout.addView(layout);
	}

	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		// Keeps one page on each side of the current one attached, so neighbouring pages stay
		// built while the user swipes.
		mPager.setOffscreenPageLimit(1);
		// Left empty here; the first TYPE_BEGIN reply decides which training layout goes into slot
		// 0 and then appends the two battle pages.
		views = new ArrayList<View>();

		LayoutInflater inflater = getLayoutInflater();
		view_xuezhan1 = inflater.inflate(R.layout.acticity_fuben_first, null);
		view_xuezhan2 = inflater.inflate(R.layout.acticity_fuben_second, null);
		view_xuezhan3 = inflater.inflate(R.layout.acticity_fuben_third, null);
		view_xuezhan4 = inflater.inflate(R.layout.acticity_fuben_fourth, null);
		view_xuezhan5 = inflater.inflate(R.layout.acticity_fuben_fifth, null);
		view_tongren1 = inflater.inflate(R.layout.acticity_tongren_first, null);
		view_wendao1 = inflater.inflate(R.layout.acticity_wendao_first, null);

		// Fonts are applied to each inflated layout separately, because the pages are not yet
		// under the content view that onCreate processes.
		changeFonts((ViewGroup) view_xuezhan1, FuBenActivity.this);
		changeFonts((ViewGroup) view_xuezhan2, FuBenActivity.this);
		changeFonts((ViewGroup) view_xuezhan3, FuBenActivity.this);
		changeFonts((ViewGroup) view_xuezhan4, FuBenActivity.this);
		changeFonts((ViewGroup) view_xuezhan5, FuBenActivity.this);
		changeFonts((ViewGroup) view_tongren1, FuBenActivity.this);
		changeFonts((ViewGroup) view_wendao1, FuBenActivity.this);

		// initXZView2 is not called here: the bonus page shows lastStarCount and addPercent, which
		// are known only after a summary reply, so it is filled when that page is shown.
		initXZView1();
		initXZView3();
		initXZView4();
		initXZView5();
		initTRView1();
		initWDView1();

		// The first request; its reply builds the pager.
		getBeginInfo();
	}

	/**
	 * Binds the summary page; the fight and ranking buttons both go to listenerFuben.
	 */
	private void initXZView1() {
		tv_xz1_count = (TextView) view_xuezhan1.findViewById(R.id.tv_fuben1_count);
		tv_xz1_mostguan = (TextView) view_xuezhan1.findViewById(R.id.tv_fuben1_mostguan);
		tv_xz1_moststar = (TextView) view_xuezhan1.findViewById(R.id.tv_fuben1_moststar);
		tv_xz1_paihang = (TextView) view_xuezhan1.findViewById(R.id.tv_fuben1_paihang);
		ib_xz1_fight = (ImageButton) view_xuezhan1.findViewById(R.id.ib_fuben1_startfight);
		btn_xz1_paihang = (Button) view_xuezhan1.findViewById(R.id.btn_fuben1_paihang);
		ib_xz1_fight.setOnClickListener(listenerFuben);
		btn_xz1_paihang.setOnClickListener(listenerFuben);
	}

	/**
	 * Called each time the bonus page is shown, so it formats the latest lastStarCount and
	 * addPercent; each of the four icons starts a fight with bonus codes 1 to 4.
	 */
	private void initXZView2() {
		tv_xz2_count = (TextView) view_xuezhan2.findViewById(R.id.tv_fuben2_laststar);
		tv_xz2_percent = (TextView) view_xuezhan2.findViewById(R.id.tv_fuben2_jiacheng_value);
		String text;
		iv_xz2_xue = (ImageView) view_xuezhan2.findViewById(R.id.iv_fuben2_xue);
		iv_xz2_gong = (ImageView) view_xuezhan2.findViewById(R.id.iv_fuben2_gong);
		iv_xz2_fang = (ImageView) view_xuezhan2.findViewById(R.id.iv_fuben2_fang);
		iv_xz2_nei = (ImageView) view_xuezhan2.findViewById(R.id.iv_fuben2_nei);
		// The resource string is a format that receives the star count as its only argument.
		text = String.format(getResources().getString(R.string.fuben_shangcidexing), lastStarCount);
		tv_xz2_count.setText(text);
		tv_xz2_percent.setText(addPercent);
		iv_xz2_xue.setOnClickListener(listenerFuben);
		iv_xz2_gong.setOnClickListener(listenerFuben);
		iv_xz2_fang.setOnClickListener(listenerFuben);
		iv_xz2_nei.setOnClickListener(listenerFuben);
	}

	/**
	 * Binds the opponent page: three opponent portraits with rank frames, score fields, three
	 * difficulty buttons and a ranking button.
	 */
	private void initXZView3() {
		iv_xz3_1 = (ImageView) view_xuezhan3.findViewById(R.id.iv_fuben3_1);
		iv_xz3_2 = (ImageView) view_xuezhan3.findViewById(R.id.iv_fuben3_2);
		iv_xz3_3 = (ImageView) view_xuezhan3.findViewById(R.id.iv_fuben3_3);
		iv_xz3_1_kuang = (ImageView) view_xuezhan3.findViewById(R.id.iv_fuben3_1_kuang);
		iv_xz3_2_kuang = (ImageView) view_xuezhan3.findViewById(R.id.iv_fuben3_2_kuang);
		iv_xz3_3_kuang = (ImageView) view_xuezhan3.findViewById(R.id.iv_fuben3_3_kuang);

		tv_xz3_guancount = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_guancount);
		tv_xz3_starcount = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_starcount);
		tv_xz3_leftcount = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_leftcount);

		tv_xz3_leftguancount = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_leftguancount);
		tv_xz3_vs1_1 = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_vs1_1);
		tv_xz3_vs2_1 = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_vs2_1);
		tv_xz3_vs3_1 = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_vs3_1);
		tv_xz3_vs1_2 = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_vs1_2);
		tv_xz3_vs2_2 = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_vs2_2);
		tv_xz3_vs3_2 = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_vs3_2);

		tv_xz3_percent_xue = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_percent_xue);
		tv_xz3_percent_gong = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_percent_gong);

		tv_xz3_percent_fang = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_percent_fang);
		tv_xz3_percent_nei = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_percent_nei);

		tv_xz3_mostguan = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_mostguan);
		tv_xz3_moststar = (TextView) view_xuezhan3.findViewById(R.id.tv_fuben3_moststar);

		btn_xz3_paihang = (Button) view_xuezhan3.findViewById(R.id.btn_fuben3_paihang);
		btn_xz3_sizhan = (Button) view_xuezhan3.findViewById(R.id.btn_fuben3_sizhan);
		btn_xz3_lizhan = (Button) view_xuezhan3.findViewById(R.id.btn_fuben3_lizhan);
		btn_xz3_zhan = (Button) view_xuezhan3.findViewById(R.id.btn_fuben3_zhan);

		btn_xz3_sizhan.setOnClickListener(listenerFuben);
		btn_xz3_lizhan.setOnClickListener(listenerFuben);
		btn_xz3_zhan.setOnClickListener(listenerFuben);

		btn_xz3_paihang.setOnClickListener(listenerFuben);
	}

	/**
	 * Binds the attribute page; the three buttons receive their attribute code as a tag in
	 * setValueOfXZ4View before they can be used.
	 */
	private void initXZView4() {
		tv_xz4_guancount = (TextView) view_xuezhan4.findViewById(R.id.tv_fuben4_guancount);
		tv_xz4_starcount = (TextView) view_xuezhan4.findViewById(R.id.tv_fuben4_starcount);
		tv_xz4_leftstar = (TextView) view_xuezhan4.findViewById(R.id.tv_fuben4_leftcount);

		tv_xz4_percent_xue = (TextView) view_xuezhan4.findViewById(R.id.tv_fuben4_percent_xue);
		tv_xz4_percent_gong = (TextView) view_xuezhan4.findViewById(R.id.tv_fuben4_percent_gong);

		tv_xz4_percent_fang = (TextView) view_xuezhan4.findViewById(R.id.tv_fuben4_percent_fang);
		tv_xz4_percent_nei = (TextView) view_xuezhan4.findViewById(R.id.tv_fuben4_percent_nei);

		iv_xz4_1 = (ImageView) view_xuezhan4.findViewById(R.id.iv_fuben4_1);
		iv_xz4_2 = (ImageView) view_xuezhan4.findViewById(R.id.iv_fuben4_2);
		iv_xz4_3 = (ImageView) view_xuezhan4.findViewById(R.id.iv_fuben4_3);

		btn_xz4_1 = (Button) view_xuezhan4.findViewById(R.id.btn_fuben4_1);
		btn_xz4_2 = (Button) view_xuezhan4.findViewById(R.id.btn_fuben4_2);
		btn_xz4_3 = (Button) view_xuezhan4.findViewById(R.id.btn_fuben4_3);

		btn_xz4_1.setOnClickListener(listenerFuben);
		btn_xz4_2.setOnClickListener(listenerFuben);
		btn_xz4_3.setOnClickListener(listenerFuben);
	}

	/**
	 * Binds the reward page: up to four reward slots, the empty-reward text and the claim button.
	 */
	private void initXZView5() {
		tv_xz5_guanqia = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_guanqia);
		tv_xz5_getstar = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_getstar);

		tv_xz5_getcount1 = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_getcount1);
		tv_xz5_getcount2 = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_getcount2);
		tv_xz5_getcount3 = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_getcount3);
		tv_xz5_getcount4 = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_getcount4);

		tv_xz5_notice1 = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_notice1);
		tv_xz5_notice2 = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_notice2);
		tv_xz5_notice3 = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_notice3);
		tv_xz5_notice4 = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_notice4);
		tv_xz5_notice5 = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_notice5);
		tv_xz5_notice6 = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_notice6);

		iv_xz5_1 = (ImageView) view_xuezhan5.findViewById(R.id.iv_fuben5_1);
		iv_xz5_2 = (ImageView) view_xuezhan5.findViewById(R.id.iv_fuben5_2);
		iv_xz5_3 = (ImageView) view_xuezhan5.findViewById(R.id.iv_fuben5_3);
		iv_xz5_4 = (ImageView) view_xuezhan5.findViewById(R.id.iv_fuben5_4);

		btn_xz5_linqu = (Button) view_xuezhan5.findViewById(R.id.btn_fuben5_lingqu);

		ll_xz5_1 = (LinearLayout) view_xuezhan5.findViewById(R.id.ll_fuben5_1);
		ll_xz5_2 = (LinearLayout) view_xuezhan5.findViewById(R.id.ll_fuben5_2);
		ll_xz5_3 = (LinearLayout) view_xuezhan5.findViewById(R.id.ll_fuben5_3);
		ll_xz5_4 = (LinearLayout) view_xuezhan5.findViewById(R.id.ll_fuben5_4);
		hsl_xz5 = (HorizontalScrollView) view_xuezhan5.findViewById(R.id.hsl_fuben5);
		tv_xz5_noaward = (TextView) view_xuezhan5.findViewById(R.id.tv_fuben5_noaward);

		btn_xz5_linqu.setOnClickListener(listenerFuben);
	}

	/**
	 * Binds the tongren page: level, countdown, last results, and the two rows that switch between
	 * countdown and join.
	 */
	private void initTRView1() {
		tv_tr1_level = (TextView) view_tongren1.findViewById(R.id.tv_tongren1_level);
		tv_tr1_time = (TextView) view_tongren1.findViewById(R.id.tv_tongren1_time);
		tv_tr1_qiansan = (TextView) view_tongren1.findViewById(R.id.tv_tongren1_qiansan);
		tv_tr1_beijisha = (TextView) view_tongren1.findViewById(R.id.tv_tongren1_beijisha);
		tv_tr1_hasbegin = (TextView) view_tongren1.findViewById(R.id.tv_tongren1_hasbegin);
		ll_tr1_daojishi = (LinearLayout) view_tongren1.findViewById(R.id.ll_tongren1_daojishi);
		ll_tr1_canzhan = (LinearLayout) view_tongren1.findViewById(R.id.ll_tongren1_canzhan);

		btn_tr1_lastfight = (Button) view_tongren1.findViewById(R.id.btn_tongren1_lastfight);
		btn_tr1_canzhan = (Button) view_tongren1.findViewById(R.id.btn_tongren1_canzhan);

		btn_tr1_lastfight.setOnClickListener(listenerFuben);
		btn_tr1_canzhan.setOnClickListener(listenerFuben);
	}

	/**
	 * Same structure as the tongren page; the countdown and join rows use the same ids as on the
	 * tongren layout, looked up inside view_wendao1.
	 */
	private void initWDView1() {
		tv_wd1_level = (TextView) view_wendao1.findViewById(R.id.tv_wendao1_level);
		tv_wd1_time = (TextView) view_wendao1.findViewById(R.id.tv_wendao1_time);
		tv_wd1_qiansan = (TextView) view_wendao1.findViewById(R.id.tv_wendao1_qiansan);
		tv_wd1_beijisha = (TextView) view_wendao1.findViewById(R.id.tv_wendao1_beijisha);
		tv_wd1_hasbegin = (TextView) view_wendao1.findViewById(R.id.tv_wendao1_hasbegin);
		ll_wd1_daojishi = (LinearLayout) view_wendao1.findViewById(R.id.ll_tongren1_daojishi);
		ll_wd1_canzhan = (LinearLayout) view_wendao1.findViewById(R.id.ll_tongren1_canzhan);

		btn_wd1_lastfight = (Button) view_wendao1.findViewById(R.id.btn_wendao1_lastfight);
		btn_wd1_canzhan = (Button) view_wendao1.findViewById(R.id.btn_wendao1_canzhan);

		btn_wd1_lastfight.setOnClickListener(listenerFuben);
		btn_wd1_canzhan.setOnClickListener(listenerFuben);
	}

	/**
	 * 获取学战开始
	 */
	private void getBeginInfo() {
		// Requests the start state; the reply carries summary data plus flags that pick the
		// current training stage.
		MLog.println("getBeginInfo===");
		// Every request method sets type before sending, because busiFinish chooses the parser
		// from it.
		type = TYPE_BEGIN;
		// The progress indicator is shown on the parent activity, since this screen lives inside a
		// tab group.
		showProcess(getParent(), "");
		// LinkedHashMap keeps insertion order, so parameters are sent in the order they are put.
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "GetBeginInfo",
				"http://tempuri.org/ITrainingInfo/GetBeginInfo", param, this);
	}

	/**
	 * 修改西关旗帜
	 */
	private void InsertFightRecord(String AddType) {
		// 1（血加成） 2（攻加成） 3（防加成） 4（内力加成）
		type = TYPE_INSERTFIGHTRECORD;
		// AddType "0" is sent when the player has no bonus to choose; a reply of "1" then loads
		// the opponent page.
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("AddType", AddType);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "InsertFightRecord",
				"http://tempuri.org/ITrainingInfo/InsertFightRecord", param, this);
	}

	/**
	 * 获取攻破阵营信息
	 */
	private void GetFightPkInfo() {
		// The reply is a '|' and ';' delimited string parsed by setValueOfXZ3View after slot 0 is
		// switched to the opponent page.
		type = TYPE_GetFightPkInfo;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "GetFightPkInfo",
				"http://tempuri.org/ITrainingInfo/GetFightPkInfo", param, this);
	}

	/**
	 * 攻打阵营
	 */
	private void FightPK(String PkDiff) {
		// 1、易战 2、力战 3、死战
		type = TYPE_FightPK;
		// The reply is XML describing the fight; busiFinish parses it into pkInfo and opens
		// FightingActivity.
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("PkDiff", PkDiff);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "FightPK",
				"http://tempuri.org/ITrainingInfo/FightPK", param, this);
	}

	/**
	 * 选择属性加成
	 */
	private void AddAttributeInfo() {
		// The reply fills the attribute page through setValueOfXZ4View.
		type = TYPE_AddAttributeInfo;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "AddAttributeInfo",
				"http://tempuri.org/ITrainingInfo/AddAttributeInfo", param, this);
	}

	/**
	 * 修改选择属性加成
	 */
	private void GetAttribute(String AddType) {
		// 1（血加成） 2（攻加成） 3（防加成） 4（内力加成）
		type = TYPE_GetAttribute;
		// AddType is the tag of the pressed attribute button; a reply of "1" leads to the reward
		// page or the opponent page depending on isSameTime.
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("AddType", AddType);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "GetAttribute",
				"http://tempuri.org/ITrainingInfo/GetAttribute", param, this);
	}

	/**
	 * 得到可领取奖励
	 */
	private void AwardInfo() {
		// The reply fills the reward page through setValueOfXZ5View, which also sets jiangliInfo
		// and values.
		type = TYPE_AwardInfo;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "AwardInfo",
				"http://tempuri.org/ITrainingInfo/AwardInfo", param, this);
	}

	/**
	 * 领取奖励
	 */
	private void GetAward() {
		// A reply of "1" updates the header amount with values, closes the reward dialog and
		// returns to the opponent page.
		type = TYPE_GetAward;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "GetAward",
				"http://tempuri.org/ITrainingInfo/GetAward", param, this);
	}

	/**
	 * 获取铜人阵
	 */
	private void GetBronzeLevel() {
		// The reply is the '|' delimited schedule string parsed by setValueOfTR1View.
		type = TYPE_GetBronzeLevel;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "GetBronzeLevel",
				"http://tempuri.org/ITrainingInfo/GetBronzeLevel", param, this);
	}

	/**
	 * 获取问道战宁
	 */
	private void GetWDLevel() {
		// Same reply layout as GetBronzeLevel, but for the wendao page; parsed by
		// setValueOfWD1View.
		type = TYPE_GetWDLevel;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "GetBronzeLevel_wdzn",
				"http://tempuri.org/ITrainingInfo/GetBronzeLevel_wdzn", param, this);
	}

	/**
	 * 学战排行榜
	 */
	private void GetFightRanking(String LineupType) {
		// 5 五行极兵 6 五行将阵 7 五行天罡 8 五行天神
		type = TYPE_GetFightRanking;
		// Only the lineup type is sent; the player's own rank is found on the client by matching
		// groupId in the returned list.
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("LineupType", LineupType);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "GetFightRanking",
				"http://tempuri.org/ITrainingInfo/GetFightRanking", param, this);
	}

	/**
	 * 同仁阵最终排行榜
	 */
	private void HarmHPRanking() {
		// The XML reply fills the dialog opened by showTrPhDialog; it shares a parse branch with
		// HarmHPRanking_WD.
		type = TYPE_HarmHPRanking;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "HarmHPRanking",
				"http://tempuri.org/ITrainingInfo/HarmHPRanking", param, this);
	}

	/**
	 * 问道山排行榜
	 */
	private void HarmHPRanking_WD() {
		// Same reply handling as HarmHPRanking, but with the wendao explanation string.
		type = TYPE_HarmHPRanking_WD;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		param.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		param.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl", "HarmHPRanking_wdzn",
				"http://tempuri.org/ITrainingInfo/HarmHPRanking_wdzn", param, this);
	}

	@Override
	public void busiFinish(Object obj) {
		// Each reply is dispatched on type; a null result or the literal "device" is ignored.
		super.busiFinish(obj);
		String what1[];
		String result = obj.toString();
		MLog.i("result=", result);
		if (result != null && !result.equals("device")) {
			switch (type) {
			case TYPE_BEGIN:
				// 得到页面的开始信息
				String[] what = result.split("[|]");
				what1 = what[2].split("[;]");
				MLog.println("xuezhan->busiFinish->what1[0]=" + result);
				MLog.println("xuezhan->busiFinish->what1[0]=" + what1[0]);
				// On the first reply, slot 0 gets the stage layout and its data request is
				// chained; the two battle pages are always appended, so the pager has exactly
				// three pages.
				if (isFirst) {// 第一次进界面
					isFirst = false;
					if (what1[0].equals("1")) {// 显示阵营信息页面
						views.add(view_xuezhan3);
						GetFightPkInfo();
					} else if (what1[1].equals("1")) {// 显示领取奖励页面
						views.add(view_xuezhan5);
						AwardInfo();
					} else if (what1[2].equals("1")) {// 显示属性添加页面
						views.add(view_xuezhan4);
						AddAttributeInfo();
					} else {// 显示信息概要页面
						views.add(view_xuezhan1);
						setValueOfXZ1View(result);
					}
					views.add(view_tongren1);
					views.add(view_wendao1);

					pagerAdapter = new MyViewPagerAdapter(views);
					mPager.setAdapter(pagerAdapter);
					mPager.setCurrentItem(0);
					// The page listener is attached only once the pager has pages, so lazy loading
					// of the battle pages starts from here.
					mPager.setOnPageChangeListener(new MyOnPageChangeListener());
				} else {
					// Later TYPE_BEGIN replies, for example after a run ends, only refresh the
					// summary fields and do not rebuild the pager.
					setValueOfXZ1View(result);
				}
				break;
			case TYPE_INSERTFIGHTRECORD:
				MLog.println("xuezhan->busiFinish->TYPE_INSERTFIGHTRECORD->result=" + result);
				// 显示攻破阵营的界面
				if (result.equals("1")) {
					GetFightPkInfo();
				}
				break;
			case TYPE_GetFightPkInfo:
				MLog.println("xuezhan->busiFinish->TYPE_GetFightPkInfo->result=" + result);
				// Slot 0 is switched to the opponent page on every reply, whatever stage it was
				// showing before.
				views.set(0, view_xuezhan3);
				pagerAdapter.notifyDataSetChanged();
				mPager.removeAllViews();
				mPager.setAdapter(pagerAdapter);
				mPager.setCurrentItem(0);
				setValueOfXZ3View(result);
				break;
			case TYPE_FightPK:
				// 返回pkinfo的信息，跳转到战斗界面
				MLog.println("xuezhan->busiFinish->TYPE_FightPK->result=" + result);

				SAXParserFactory factory1 = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory1.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					PKInfoSAXHandler handler = new PKInfoSAXHandler();
					reader.setContentHandler(handler);
					// The XML is parsed from the reply string; on success, the fight screen is
					// opened and isFinishFight tells onResume to handle the outcome.
					parser.parse(new InputSource(new StringReader(result.toString())), handler); // 解析输入流
					pkInfo = handler.getResult();
					if (pkInfo != null) {
						Intent intent = new Intent(FuBenActivity.this, FightingActivity.class);
						intent.putExtra("pkInfo", pkInfo);
						intent.putExtra("isXZ", true);
						startActivity(intent);
						isFinishFight = true;
					} else {
						showToast(FuBenActivity.this, getResources().getString(R.string.erroyback));
						// With no parsed PK info, a toast is shown and nothing else changes.
						return;
					}

				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case TYPE_AddAttributeInfo:
				MLog.println("xuezhan->busiFinish->TYPE_AddAttributeInfo->result=" + result);
				// 刷新内容
				setValueOfXZ4View(result);
				break;
			case TYPE_GetAttribute:
				MLog.println("xuezhan->busiFinish->TYPE_GetAttribute->result=" + result);
				// Only the reply "1" counts as success; any other reply leaves the attribute page
				// as it is.
				if (result.equals("1")) {// 提交成功
					if (isSameTime) {
						views.set(0, view_xuezhan5);
						pagerAdapter.notifyDataSetChanged();
						mPager.removeAllViews();
						mPager.setAdapter(pagerAdapter);
						mPager.setCurrentItem(0);
						AwardInfo();
						isSameTime = false;
					} else {
						GetFightPkInfo();
					}

				}
				break;
			case TYPE_AwardInfo:
				MLog.println("xuezhan->busiFinish->TYPE_AwardInfo->result=" + result);
				// 刷新内容
				setValueOfXZ5View(result);
				break;
			case TYPE_GetAward:
				MLog.println("xuezhan->busiFinish->TYPE_GetAward->result=" + result);
				if (result.equals("1")) {// 提交成功
					// values was computed when the reward page was filled, so the header shows the
					// amount after the claim.
					setTitleYin_fuben(values + "");
					// 成功的话：更新奖励信息页面
					dialog.dismiss();
					// Cleared so the claim button does not reopen the dialog for rewards already
					// taken.
					jiangliInfo = null;
					GetFightPkInfo();
				}
				break;
			case TYPE_GetBronzeLevel:
				// 界面刷新
				setValueOfTR1View(result);
				break;
			case TYPE_GetFightRanking:
				System.out.println("xuezhan->busiFinish->TYPE_GetFightRanking->result=" + result);
				SAXParserFactory factory2 = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory2.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					XzPaiHangInfoSAXHandler handler = new XzPaiHangInfoSAXHandler();
					reader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(result.toString())), handler); // 解析输入流
					List<XzPaiHangInfo> list = handler.getResult();
					if (list != null) {
						// The own rank is computed only when the reply belongs to the player's own
						// lineup and the list is not empty.
						if (list.size() > 0 && tyep_xzph == now_LineupType) {
							paiming_count = 0;
							for (int i = 0; i < list.size(); i++) {
								XzPaiHangInfo info = list.get(i);
								if (getSuiApplication().getMenpaiInfo().groupId.equals(info.GroupID)) {
									// Rank is the 1-based index of the entry whose GroupID equals
									// the player's group; for example, a match at index 2 gives
									// rank 3, and the last match wins.
									paiming_count = i + 1;
								}
							}
							if (paiming_count > 0) {
								SpannableString s_pinzhi = new SpannableString("您的排名：" + paiming_count);
								// The colour span starts at 5, the length of the fixed prefix, so
								// only the number is coloured.
								s_pinzhi.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zhuangbei_red)), 5, s_pinzhi.length(),
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								tv_xzph_yourpm.setText(s_pinzhi);
								tv_xzph_yuce.setText("预测今日排名：" + paiming_count);
							} else {
								// A rank of 0 after the loop means the group is not in the list.
								tv_xzph_yourpm.setText("您的排名：未进榜");
								tv_xzph_yuce.setText("预测今日排名:20开外");
							}

						}
						if (list != null) {
							// The parsed list is cached and shown under the tab selected when the
							// reply arrives; values outside 5 to 8 are neither cached nor shown.
							switch (tyep_xzph) {
							case 5:
								list_xzph_5 = list;
								xzphAdapter5 = new XzPhAdapter(list_xzph_5);
								lv_xzph.setAdapter(xzphAdapter5);
								break;
							case 6:
								list_xzph_6 = list;
								xzphAdapter6 = new XzPhAdapter(list_xzph_6);
								lv_xzph.setAdapter(xzphAdapter6);
								break;
							case 7:
								list_xzph_7 = list;
								xzphAdapter7 = new XzPhAdapter(list_xzph_7);
								lv_xzph.setAdapter(xzphAdapter7);
								break;
							case 8:
								list_xzph_8 = list;
								xzphAdapter8 = new XzPhAdapter(list_xzph_8);
								lv_xzph.setAdapter(xzphAdapter8);
								break;
							}
						}
					} else {
						showToast(this, R.string.systemerroy);
					}
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case TYPE_GetWDLevel:
				// 界面刷新
				setValueOfWD1View(result);
				break;
			case TYPE_HarmHPRanking:
			case TYPE_HarmHPRanking_WD:
				MLog.println("xuezhan->busiFinish->TYPE_HarmHPRanking->result=" + result);
				int strId;
				// Both ranking replies share this branch and differ only in the explanation
				// string.
				if (type == TYPE_HarmHPRanking) {
					strId = R.string.lasttr_dialog_shuoming;
				} else {
					strId = R.string.lastwd_dialog_shuoming;
				}
				SAXParserFactory factory3 = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory3.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					HarmHPRankingSAXHandler handler = new HarmHPRankingSAXHandler();
					reader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(result.toString())), handler); // 解析输入流
					finalHarmRankList = handler.getResult();
					// The explanation is filled only when the list has entries; otherwise the
					// string is formatted with blanks.
					if (finalHarmRankList != null && finalHarmRankList.list != null && finalHarmRankList.list.size() > 0) {
						HarmHPRankingInfo.LastInfo info = finalHarmRankList.lastInfo;
						// The format receives three values from lastInfo: level, duration and last
						// PK.
						String text = String.format(getResources().getString(strId), info.BroLevel, info.Duration,
								info.LastPK);
						if (finalHarmRankList.finalKill != null) {
							tv_trdialog_shuoming.setText(text);
						}
						// TrPhAdapter reads finalHarmRankList directly, which was just assigned
						// above.
						lv_trdialog.setAdapter(new TrPhAdapter());
					} else {
						String text = String.format(getResources().getString(strId), " ", " ", " ");
						tv_trdialog_shuoming.setText(text);
					}
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * 设置修炼的界面1的内容
	 * 
	 * @param value
	 */
	private void setValueOfXZ1View(String value) {
		// Reply layout: part 0 is "fought;left;bestLevel;bestStars[;rank]" and part 1 starts with
		// "lastStars;bonusPercent"; leftFight and addPercent are kept for the start button.
		String[] what = value.split("[|]");
		String[] what1 = what[0].split("[;]");
		String[] what2 = what[1].split("[;]");
		String haveFight = what1[0];// 已经攻打阵营数
		leftFight = what1[1];// 剩余攻打阵营数
		String chuangCount = what1[2];// 创造的最高关
		String starCount = what1[3];// 创造的最高星
		// A non-numeric star count throws NumberFormatException here.
		lastStarCount = Integer.parseInt(what2[0]);
		addPercent = what2[1];
		tv_xz1_count.setText("已守卫" + haveFight + "场，剩" + leftFight + "场机会");
		tv_xz1_mostguan.setText(chuangCount);
		tv_xz1_moststar.setText(starCount);
		// The rank field is optional: it is shown only when part 0 has exactly five fields, and
		// "0" shows the fixed not-ranked text instead of a number.
		if (what1.length == 5) {
			String paiming = what1[4];
			if (paiming.equals("0")) {
				tv_xz1_paihang.setText("20开外");
			} else {
				tv_xz1_paihang.setText(paiming);
			}
		}
	}

	/**
	 * 设置修炼的界面3的内容
	 * 
	 * @param value
	 */
	private void setValueOfXZ3View(String value) {
		// Reply layout: part 0 holds three opponents as "score,id" separated by ';', and part 1
		// holds ten ';' fields shown in order below.
		String[] what = value.split("[|]");
		String[] what1 = what[0].split("[;]");
		String[] what2 = what[1].split("[;]");
		String[] xuezhan = what1[0].split("[,]");
		String[] lizhan = what1[1].split("[,]");
		String[] zhan = what1[2].split("[,]");
		// Field 1 of each opponent is an id used both for the portrait resource (getResId with 7)
		// and for the local DiziHelper lookup that gives the rank frame.
		iv_xz3_1.setImageResource(getResId(xuezhan[1], 7));
		iv_xz3_2.setImageResource(getResId(lizhan[1], 7));
		iv_xz3_3.setImageResource(getResId(zhan[1], 7));

		DiziHelper dizi_help = new DiziHelper(FuBenActivity.this);
		Dizi dizi1 = dizi_help.getDiziNew(xuezhan[1]);
		Dizi dizi2 = dizi_help.getDiziNew(lizhan[1]);
		Dizi dizi3 = dizi_help.getDiziNew(zhan[1]);

		iv_xz3_1_kuang.setBackgroundResource(ImageUtils.getKuangId(dizi1.GenRank, true));
		iv_xz3_2_kuang.setBackgroundResource(ImageUtils.getKuangId(dizi2.GenRank, true));
		iv_xz3_3_kuang.setBackgroundResource(ImageUtils.getKuangId(dizi3.GenRank, true));

		// Characters 0 and 2 of each score field are shown on either side of the vs mark; for
		// example, "3:5" shows "3" and "5". Each score must be at least three characters long.
		tv_xz3_vs1_1.setText(xuezhan[0].subSequence(0, 1));
		tv_xz3_vs1_2.setText(xuezhan[0].subSequence(2, 3));

		tv_xz3_vs2_1.setText(lizhan[0].subSequence(0, 1));
		tv_xz3_vs2_2.setText(lizhan[0].subSequence(2, 3));

		tv_xz3_vs3_1.setText(zhan[0].subSequence(0, 1));
		tv_xz3_vs3_2.setText(zhan[0].subSequence(2, 3));

		tv_xz3_guancount.setText(what2[0]);
		tv_xz3_starcount.setText(what2[1]);
		tv_xz3_leftcount.setText(what2[2]);
		tv_xz3_leftguancount.setText(what2[3]);

		MLog.println("xuezhan->busiFinish->TYPE_GetFightPkInfo->result=" + what2[4] + "," + what2[5] + "," + what2[6] + "," + what2[7]);

		// Fields 4 to 7 are bonus percentages and get a "%" appended.
		tv_xz3_percent_xue.setText(what2[4] + "%");
		tv_xz3_percent_gong.setText(what2[5] + "%");
		tv_xz3_percent_fang.setText(what2[6] + "%");
		tv_xz3_percent_nei.setText(what2[7] + "%");

		tv_xz3_mostguan.setText(what2[8]);
		tv_xz3_moststar.setText(what2[9]);
	}

	/**
	 * 设置修炼的界面4的内容
	 * 
	 * @param value
	 */
	private void setValueOfXZ4View(String value) {
		// Reply layout: part 0 has seven ';' fields (level, stars, left, four percentages), and
		// part 1 has three choices, each of at least three characters.
		String[] what = value.split("[|]");
		String[] what1 = what[0].split("[;]");
		String[] what2 = what[1].split("[;]");
		tv_xz4_guancount.setText(what1[0]);
		tv_xz4_starcount.setText(what1[1]);
		tv_xz4_leftstar.setText(what1[2]);
		tv_xz4_percent_xue.setText(what1[3] + "%");
		tv_xz4_percent_gong.setText(what1[4] + "%");
		tv_xz4_percent_fang.setText(what1[5] + "%");
		tv_xz4_percent_nei.setText(what1[6] + "%");
		// Character 0 of a choice is its availability: "0" greys the button out and makes it
		// unclickable, and anything else enables it.
		if (what2[0].substring(0, 1).equals("0")) {// 不可选择该属性
			btn_xz4_1.setBackgroundResource(R.drawable.btn_red_gray);
			btn_xz4_1.setClickable(false);
		} else {
			btn_xz4_1.setBackgroundResource(R.drawable.selector_btn_red2);
			btn_xz4_1.setClickable(true);
		}
		if (what2[1].substring(0, 1).equals("0")) {// 不可选择该属性
			btn_xz4_2.setBackgroundResource(R.drawable.btn_red_gray);
			btn_xz4_2.setClickable(false);
		} else {
			btn_xz4_2.setBackgroundResource(R.drawable.selector_btn_red2);
			btn_xz4_2.setClickable(true);
		}
		if (what2[2].substring(0, 1).equals("0")) {// 不可选择该属性
			btn_xz4_3.setBackgroundResource(R.drawable.btn_red_gray);
			btn_xz4_3.setClickable(false);
		} else {
			btn_xz4_3.setBackgroundResource(R.drawable.selector_btn_red2);
			btn_xz4_3.setClickable(true);
		}

		// Character 2 of a choice is the attribute code 1 to 4; for example, "1,3" enables the
		// button, shows the defence icon and tags the button "3".
		String type1 = what2[0].substring(2, 3).toString();
		String type2 = what2[1].substring(2, 3).toString();
		String type3 = what2[2].substring(2, 3).toString();

		iv_xz4_1.setImageResource(getAttributeImgID(type1));
		iv_xz4_2.setImageResource(getAttributeImgID(type2));
		iv_xz4_3.setImageResource(getAttributeImgID(type3));
		// The tag is the AddType that a click sends to GetAttribute.
		btn_xz4_1.setTag(type1);
		btn_xz4_2.setTag(type2);
		btn_xz4_3.setTag(type3);
	}

	/**
	 * 获取属性图片的id
	 * 
	 * @param id
	 * @return
	 */
	private int getAttributeImgID(String id) {
		// Maps codes 1 to 4 to their icons; any other number returns 0, and a non-numeric code
		// throws NumberFormatException.
		int res = 0;
		switch (Integer.parseInt(id)) {
		case 1:// 气血
			res = R.drawable.xue_icon;
			break;
		case 2:// 攻击
			res = R.drawable.gong_icon;
			break;
		case 3:// 防御
			res = R.drawable.fang_icon;
			break;
		case 4:// 内力
			res = R.drawable.nei_icon;
			break;
		}
		return res;
	}

	/**
	 * 设置修炼的界面5的内容
	 * 
	 * @param value
	 */
	private void setValueOfXZ5View(String value) {
		// Reply layout: part 0 is "level;stars", part 1 lists rewards as "id,count" separated by
		// ';', and may be empty.
		try {
			// 数据处理
			String[] what = value.split("[|]");
			String[] what1 = what[0].split("[;]");
			int guanqia = Integer.parseInt(what1[0]);

			// values starts at the current amount and is raised below only if a reward with id
			// "4036" is present.
			yinliang = getYin();
			values = yinliang;
			MLog.i("yinliang....", Long.toString(yinliang));
			
			// Shows a range of five levels ending at the reported one; for example, 15 shows
			// "11-15".
			tv_xz5_guanqia.setText(String.valueOf(guanqia - 4) + "-" + String.valueOf(guanqia));
			tv_xz5_getstar.setText(what1[1]);
			MLog.println("xuezhan->setValueOfXZ5View4=" + what1[1] + "," + (hsl_xz5 == null) + "," + (tv_xz5_notice5 == null) + ","
					+ (tv_xz5_noaward == null) + "," + (ll_xz5_4 == null));

			// Every slot is hidden first so that rewards from an earlier reply do not stay
			// visible.
			hsl_xz5.setVisibility(View.INVISIBLE);
			tv_xz5_notice5.setVisibility(View.INVISIBLE);
			tv_xz5_noaward.setVisibility(View.GONE);
			ll_xz5_4.setVisibility(View.INVISIBLE);
			MLog.println("xuezhan->setValueOfXZ5View5=" + what1[1]);
			ll_xz5_3.setVisibility(View.INVISIBLE);
			ll_xz5_2.setVisibility(View.INVISIBLE);
			ll_xz5_1.setVisibility(View.INVISIBLE);
			MLog.println("xuezhan->setValueOfXZ5View6=" + what1[1]);
			MLog.println("xuezhan->value=" + value.trim().indexOf("|") + ",,," + value.trim().length());
			// If the first '|' is the last character of the trimmed reply, nothing follows it and
			// there is no reward; for example, "12;3|".
			if (value.trim().indexOf("|") == value.trim().length() - 1) {// 没有物品可领取
				hsl_xz5.setVisibility(View.GONE);
				tv_xz5_notice5.setVisibility(View.GONE);
				tv_xz5_noaward.setVisibility(View.VISIBLE);
				btn_xz5_linqu.setText(getResources().getString(R.string.config));
			} else {
				if (what[1] != null && what[1].length() > 0) {
					hsl_xz5.setVisibility(View.VISIBLE);
					tv_xz5_notice5.setVisibility(View.VISIBLE);
					tv_xz5_noaward.setVisibility(View.GONE);
					MLog.println("xuezhan->setValueOfXZ5View=" + what[1]);
					String[] what2 = what[1].split("[;]");
					// All entries are kept for the claim dialog, even though the page shows at
					// most four.
					jiangliInfo = what2;

					int length;
					// The number of displayed slots is capped at four; for example, six rewards
					// show slots 1 to 4.
					if (what2.length > 4) {
						length = 4;
					} else {
						length = what2.length;
					}

					// Cases fall through on purpose: starting at the slot count, each case fills
					// its slot and continues down to slot 1, so three rewards fill slots 3, 2 and
					// 1.
					switch (length) {
					case 4:
						ll_xz5_4.setVisibility(View.VISIBLE);
						String[] get4 = what2[3].split("[,]");
						iv_xz5_4.setImageResource(getResId(get4[0], 0));
						tv_xz5_getcount4.setText(get4[1]);
						// If several entries carry id "4036", the lowest-numbered one is processed
						// last and sets values.
						if (get4[0].equals("4036")) {
							values = yinliang + Integer.valueOf(get4[1]);
							MLog.i("values4", String.valueOf(values));
						}
					case 3:
						ll_xz5_3.setVisibility(View.VISIBLE);
						String[] get3 = what2[2].split("[,]");
						iv_xz5_3.setImageResource(getResId(get3[0], 0));
						tv_xz5_getcount3.setText(get3[1]);
						if (get3[0].equals("4036")) {
							values = yinliang + Integer.valueOf(get3[1]);
							MLog.i("values3", String.valueOf(values));
						}
					case 2:
						ll_xz5_2.setVisibility(View.VISIBLE);
						String[] get2 = what2[1].split("[,]");
						iv_xz5_2.setImageResource(getResId(get2[0], 0));
						tv_xz5_getcount2.setText(get2[1]);
						if (get2[0].equals("4036")) {
							values = yinliang + Integer.valueOf(get2[1]);
							MLog.i("values2", String.valueOf(values));
						}
					case 1:
						ll_xz5_1.setVisibility(View.VISIBLE);
						String[] get1 = what2[0].split("[,]");
						iv_xz5_1.setImageResource(getResId(get1[0], 0));
						tv_xz5_getcount1.setText(get1[1]);
						if (get1[0].equals("4036")) {
							values = yinliang + Integer.valueOf(get1[1]);
							MLog.i("values1", String.valueOf(values));
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			MLog.println("xuezhan->setValueOfXZ5View->error=" + e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * 显示奖励弹框
	 */
	private void showJiangliDialog() {
		// Lists every pending reward from jiangliInfo; both dialog buttons send GetAward.
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new Mydialog(getParent(), R.style.menpai_dialog);
		View contentView = LayoutInflater.from(getParent()).inflate(R.layout.dialog_xuezhan_jiangli, null);
		dialog.setContentView(contentView);
		changeFonts((ViewGroup) contentView, FuBenActivity.this.getParent());
		dialog.show();

		ListView lv = (ListView) contentView.findViewById(R.id.lv_dialog_jiangli);
		Button ib_config = (Button) contentView.findViewById(R.id.ib_dialog_jiangli_config);
		ImageButton ib_ca = (ImageButton) contentView.findViewById(R.id.ib_dialog_jiangli_ca);
		ib_config.setOnClickListener(listenerFuben);
		ib_ca.setOnClickListener(listenerFuben);
		lv.setAdapter(new MyAdapter());
	}

	/**
	 * 显示学战排行榜的对话框
	 */
	private void showXzPhDialog() {
		// The caches are cleared so the dialog always loads fresh rankings when it opens.
		list_xzph_5 = null;
		list_xzph_6 = null;
		list_xzph_7 = null;
		list_xzph_8 = null;
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new Mydialog(getParent(), R.style.menpai_dialog);
		View contentView = LayoutInflater.from(getParent()).inflate(R.layout.dialog_xuezhanpaihang, null);
		dialog.setContentView(contentView);
		changeFonts((ViewGroup) contentView, FuBenActivity.this);
		// Touching outside closes this dialog, unlike the reward dialog.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		ib_xzph_colse = (ImageButton) contentView.findViewById(R.id.ib_xz_paihang_close);
		rg_xzph = (RadioGroup) contentView.findViewById(R.id.rg_xz_paihang);
		rb_xzph_5 = (RadioButton) contentView.findViewById(R.id.rb_xz_paihang_5);// 极兵
		rb_xzph_6 = (RadioButton) contentView.findViewById(R.id.rb_xz_paihang_6);
		rb_xzph_7 = (RadioButton) contentView.findViewById(R.id.rb_xz_paihang_7);
		rb_xzph_8 = (RadioButton) contentView.findViewById(R.id.rb_xz_paihang_8);

		tv_xzph_yourpm = (TextView) contentView.findViewById(R.id.tv_xz_paihang_yourpm);
		tv_xzph_yuce = (TextView) contentView.findViewById(R.id.tv_xz_paihang_yuce);
		lv_xzph = (ListView) contentView.findViewById(R.id.lv_xz_paihang);

		// The dialog opens on the player's own lineup tab, which also shows the own-rank lines.
		tyep_xzph = now_LineupType;
		
		setXzPmShowOrNot();
		// Only lineup types 5 to 8 check a radio button; check() does not fire the click listener,
		// so the first list is fetched explicitly below.
		switch (now_LineupType) {
		case 5:// 极兵
			rg_xzph.check(R.id.rb_xz_paihang_5);
			break;
		case 6:// 将阵
			rg_xzph.check(R.id.rb_xz_paihang_6);
			break;
		case 7:// 天罡
			rg_xzph.check(R.id.rb_xz_paihang_7);
			break;
		case 8:// 天神
			rg_xzph.check(R.id.rb_xz_paihang_8);
			break;
		}

		ib_xzph_colse.setOnClickListener(listenerFuben);
		rb_xzph_5.setOnClickListener(listenerFuben);
		rb_xzph_6.setOnClickListener(listenerFuben);
		rb_xzph_7.setOnClickListener(listenerFuben);
		rb_xzph_8.setOnClickListener(listenerFuben);
		GetFightRanking(String.valueOf(now_LineupType));

	}

	/**
	 * 设置显示名次和预测名次
	 */
	private void setXzPmShowOrNot() {
		// INVISIBLE rather than GONE keeps the layout from shifting when switching between the own
		// tab and other tabs.
		if (tyep_xzph == now_LineupType) {
			tv_xzph_yourpm.setVisibility(View.VISIBLE);
			tv_xzph_yuce.setVisibility(View.VISIBLE);
		} else {
			tv_xzph_yourpm.setVisibility(View.INVISIBLE);
			tv_xzph_yuce.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 同仁阵界面刷新
	 * 
	 * @param value
	 */
	private void setValueOfTR1View(String value) {
		// Reply layout: server time with '/' dates, level, camp value, a five-field comma result
		// string, and "1" when joining is open.
		String[] what = value.split("[|]");
		sysTime = what[0].replaceAll("/", "-");
		tongrenBlood = what[2];
		int betweenTimes;
		String finghtTime;
		String[] sysTimes = sysTime.split("[ ]");
		// The battle starts at 20:30:00 on the server's date.
		finghtTime = sysTimes[0] + " 20:30:00";
		// The difference is treated as seconds, since dividing by 60 gives the minutes shown as
		// elapsed since the start.
		betweenTimes = Utils.getMiaoCha(finghtTime, sysTime);
		int hasBeginMinite = betweenTimes / 60;

		tv_tr1_level.setText(what[1]);

		if (what[4].equals("1")) {// 可以参战
			ll_tr1_canzhan.setVisibility(View.VISIBLE);
			ll_tr1_daojishi.setVisibility(View.GONE);
			tv_tr1_hasbegin.setText("战斗已经开始" + hasBeginMinite + "分钟了，赶快加入吧。");
		} else {// 不可以参战
			ll_tr1_canzhan.setVisibility(View.GONE);
			ll_tr1_daojishi.setVisibility(View.VISIBLE);
			String[] qianshan = what[3].split("[,]");
			// The last results are shown only when the field has exactly five comma-separated
			// parts: top three, minutes and the final killer.
			if (qianshan.length == 5) {
				tv_tr1_qiansan.setText("前三名是:" + qianshan[0] + "," + qianshan[1] + "," + qianshan[2]);
				tv_tr1_beijisha.setText("开战" + qianshan[3] + "分钟后被" + qianshan[4] + "击杀");
			}

			// A negative difference means the start is still ahead today, so the countdown runs to
			// today's start; otherwise it runs to the same time tomorrow.
			if (betweenTimes < 0) {// 战斗还未开始
				betweenTimes = Utils.getMiaoCha(sysTime, finghtTime);
			} else {
				finghtTime = getSpecifiedDayAfter(finghtTime);
				betweenTimes = Utils.getMiaoCha(sysTime, finghtTime);
			}
			// The old countdown is stopped before a new one is created, so refreshes do not stack
			// tasks on the same TextView.
			if (task != null) {
				task.setFlag(false);
				task.cancel(true);
				task = null;
			}
			task = new TongRenDaoJiShiTask(this, tv_tr1_time, betweenTimes);
			executeTask(task);
		}
	}

	/**
	 * 问道战宁界面刷新
	 * 
	 * @param value
	 */
	private void setValueOfWD1View(String value) {
		// Same reply layout and countdown logic as setValueOfTR1View, with the battle starting at
		// 13:00:00 and its own time field and task.
		String[] what = value.split("[|]");
		sysTime_wd = what[0].replaceAll("/", "-");
		wdBlood = what[2];
		int betweenTimes;
		String finghtTime;
		String[] sysTimes = sysTime_wd.split("[ ]");
		finghtTime = sysTimes[0] + " 13:00:00";
		betweenTimes = Utils.getMiaoCha(finghtTime, sysTime_wd);
		int hasBeginMinite = betweenTimes / 60;

		tv_wd1_level.setText(what[1]);

		if (what[4].equals("1")) {// 可以参战
			ll_wd1_canzhan.setVisibility(View.VISIBLE);
			ll_wd1_daojishi.setVisibility(View.GONE);
			tv_wd1_hasbegin.setText("战斗已经开始" + hasBeginMinite + "分钟了，赶快加入吧。");
		} else {// 不可以参战
			ll_wd1_canzhan.setVisibility(View.GONE);
			ll_wd1_daojishi.setVisibility(View.VISIBLE);
			String[] qianshan = what[3].split("[,]");
			if (qianshan.length == 5) {
				tv_wd1_qiansan.setText("前三名是:" + qianshan[0] + "," + qianshan[1] + "," + qianshan[2]);
				tv_wd1_beijisha.setText("开战" + qianshan[3] + "分钟后被" + qianshan[4] + "击杀");
			}

			if (betweenTimes < 0) {// 战斗还未开始
				betweenTimes = Utils.getMiaoCha(sysTime_wd, finghtTime);
			} else {
				finghtTime = getSpecifiedDayAfter(finghtTime);
				betweenTimes = Utils.getMiaoCha(sysTime_wd, finghtTime);
			}
			if (wdTask != null) {
				wdTask.setFlag(false);
				wdTask.cancel(true);
				wdTask = null;
			}
			wdTask = new TongRenDaoJiShiTask(this, tv_wd1_time, betweenTimes);
			executeTask(wdTask);
		}
	}

	/**
	 * 副本界面的按钮响应
	 * 
	 */

	private View.OnClickListener listenerFuben = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UmengEvent.sendEvent(FuBenActivity.this, UmengEvent.umeng_tab_a_fuben_acion);
			MLog.i("aaaaaaaaaaaaaaaaaaaaccccc", "s");
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.ib_fuben1_startfight:// 修炼界面，点击开始挑战
				// 判断剩余数量
				MLog.i("aaaaaaaaaaaaaaaaaaaaccccc1", "s");
				// Sect level below 10 blocks the challenge; groupDegree must be numeric or
				// parseInt throws.
				if (Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree) < 10) {// 门派等级不足10级时不能挑战
					showToast(FuBenActivity.this, R.string.notarrive16);
				} else {
					// Relies on leftFight and addPercent having been set by the last
					// setValueOfXZ1View; "0" remaining fights shows a come-back-tomorrow toast.
					if (leftFight.equals("0")) {
						showToast(FuBenActivity.this, R.string.gobacktomorrow);
					} else {
						// 先看是否有加成，有加成之后选择界面，没有加成直接攻打
						if (addPercent.equals("0%")) {
							// 攻打阵营
							InsertFightRecord("0");
							MLog.e("过关斩将", "2222222222");
						} else {
							views.set(0, view_xuezhan2);
							pagerAdapter.notifyDataSetChanged();
							mPager.removeAllViews();
							mPager.setAdapter(pagerAdapter);
							mPager.setCurrentItem(0);
							initXZView2();
							MLog.e("过关斩将", "11111111");
						}
					}
				}
				break;
			case R.id.btn_fuben1_paihang:// 修炼界面，点击查看排行榜
			case R.id.btn_fuben3_paihang:
				showXzPhDialog();
				break;
			case R.id.iv_fuben2_xue:// 选择气血加成
				InsertFightRecord("1");
				break;
			case R.id.iv_fuben2_gong:// 选择攻击加成
				InsertFightRecord("2");
				break;
			case R.id.iv_fuben2_fang:// 选择防御加成
				InsertFightRecord("3");
				break;
			case R.id.iv_fuben2_nei:// 选择内力加成
				InsertFightRecord("4");
				break;
			// The tag holds the attribute code set in setValueOfXZ4View.
			case R.id.btn_fuben4_1:// 选择属性加成1
				String attribute = (String) v.getTag();
				GetAttribute(attribute);
				break;
			case R.id.btn_fuben4_2:// 选择属性加成2
				attribute = (String) v.getTag();
				GetAttribute(attribute);
				break;
			case R.id.btn_fuben4_3:// 选择属性加成3
				attribute = (String) v.getTag();
				GetAttribute(attribute);
				break;
			// Difficulty codes sent as PkDiff: 3 for sizhan, 2 for lizhan and 1 for zhan.
			case R.id.btn_fuben3_sizhan:// 阵营界面，选择死战
				FightPK("3");
				break;
			case R.id.btn_fuben3_lizhan:// 阵营界面，选择力战
				FightPK("2");
				break;
			case R.id.btn_fuben3_zhan:// 阵营界面，选择易战
				FightPK("1");
				break;
			case R.id.btn_fuben5_lingqu:// 奖励界面，领取奖励
				// 先看是否有奖励可领取，可以领取的奖励先弹出对话框显示出来
				if (jiangliInfo != null) {
					showJiangliDialog();
				} else {
					GetFightPkInfo();
				}
				break;
			// Each ranking tab fetches its list once per dialog opening and reuses the cached
			// adapter afterwards.
			case R.id.rb_xz_paihang_5:// 学战界面，点击极兵
				tyep_xzph = 5;
				setXzPmShowOrNot();
				if (list_xzph_5 == null) {
					GetFightRanking("5");
				} else {
					lv_xzph.setAdapter(xzphAdapter5);
				}
				break;
			case R.id.rb_xz_paihang_6:// 学战界面，点击将阵
				tyep_xzph = 6;
				setXzPmShowOrNot();
				if (list_xzph_6 == null) {
					GetFightRanking("6");
				} else {
					lv_xzph.setAdapter(xzphAdapter6);
				}
				break;
			case R.id.rb_xz_paihang_7:// 学战界面，点击天罡
				tyep_xzph = 7;
				setXzPmShowOrNot();
				if (list_xzph_7 == null) {
					GetFightRanking("7");
				} else {
					lv_xzph.setAdapter(xzphAdapter7);
				}
				break;
			case R.id.rb_xz_paihang_8:// 学战界面，点击天神
				tyep_xzph = 8;
				setXzPmShowOrNot();
				if (list_xzph_8 == null) {
					GetFightRanking("8");
				} else {
					lv_xzph.setAdapter(xzphAdapter8);
				}
				break;
			case R.id.ib_xz_paihang_close:// 关闭
				dialog.dismiss();
				break;
			case R.id.btn_tongren1_lastfight:// 查看上轮战斗
				showTrPhDialog();
				break;
			case R.id.btn_wendao1_lastfight:// 查看上轮战斗
				showWDPhDialog();
				break;
			case R.id.btn_tongren1_canzhan:// 同仁界面，点击可以参战
				// Joining either battle needs sect level 20 or higher.
				int level = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree);
				if (level < 20) {
					showToast(FuBenActivity.this, R.string.notarrive20);
				} else {
					Intent intent = new Intent(FuBenActivity.this, TongRenActivity.class);
					intent.putExtra("tongrenBlood", tongrenBlood);
					startActivity(intent);
				}
				break;
			case R.id.btn_wendao1_canzhan:// 问道战宁，点击可以参战
				int level2 = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree);
				if (level2 < 20) {
					showToast(FuBenActivity.this, R.string.notarrive20);
				} else {
					Intent intent = new Intent(FuBenActivity.this, WenDaoActivity.class);
					intent.putExtra("tongrenBlood", wdBlood);
					startActivity(intent);
				}
				break;
			case R.id.ib_trdialog_ca:
				MLog.i("aaaaaaaaaaaaaaaaaaaaccccc4", "s");
				dialog.dismiss();
				break;
			// Both dialog buttons claim the rewards; the dialog is dismissed only when GetAward
			// replies "1".
			case R.id.ib_dialog_jiangli_config:
				MLog.i("aaaaaaaaaaaaaaaaaaaaccccc2", "s");
				// 领取奖励
				GetAward();
				break;
			case R.id.ib_dialog_jiangli_ca:
				MLog.i("aaaaaaaaaaaaaaaaaaaaccccc2", "s");
				// 领取奖励
				GetAward();
				break;

			}
		}
	};

	/**
	 * 自定义视图的点击事件
	 * 
	 */

	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	};

	/**
	 * 定义PagerAdapter适配器
	 * 
	 */

	public class MyViewPagerAdapter extends PagerAdapter {
		/**
		 * Serves the shared views list directly, adding and removing the page Views themselves.
		 */
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;// 构造方法，参数是我们的页卡，
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));// 删除页卡
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) { // 这个方法用来实例化页卡
			// Each page View is added to the container and returned as its own key, which
			// isViewFromObject compares by identity.
			container.addView(mListViews.get(position), 0);// 添加页卡
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size(); // 返回页卡的数量
		}

		@Override
		public Parcelable saveState() {
			// Returns null, so the pager keeps no adapter state to restore.
			return null;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which is what lets
			// slot 0 show a different View.
			return POSITION_NONE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * 定义OnPageChangeListener页卡切换监听
	 * 
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}

		/**
		 * Scrolls the icon strip by one icon width per page, and loads each battle page the first
		 * time it is shown, using its null server time as the marker.
		 */
		public void onPageSelected(int arg0) {
			sv.scrollTo(margin_length * arg0, 0);// 滚动标签
			switch (arg0) {
			case 1:
				if (sysTime == null) {
					GetBronzeLevel();
				}
				break;
			case 2:
				if (sysTime_wd == null) {
					GetWDLevel();
				}
				break;
			}
		}
	}

	/**
	 * Lists jiangliInfo; getCount dereferences it, so it must be non-null while this adapter is
	 * attached.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return jiangliInfo.length;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = LayoutInflater.from(FuBenActivity.this).inflate(R.layout.listview_jiangli, null);
				changeFonts((ViewGroup) convertView, FuBenActivity.this.getParent());
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_listview_jiangli_name);
				holder.tv_count = (TextView) convertView.findViewById(R.id.tv_listview_jiangli_count);
				holder.iv = (ImageView) convertView.findViewById(R.id.iv_listview_jiangli);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			if (jiangliInfo != null && jiangliInfo.length > 0) {
				String id = jiangliInfo[position].split("[,]")[0];
				DialogInfos infos;
				// The database is opened and closed around each row's name lookup, which returns
				// the item name for its id.
				openWriteDb();
				infos = Utils.getDialogInfosNew(FuBenActivity.this, id, "0", false, null);
				closeDb();
				holder.tv_name.setText(infos.name);
				holder.iv.setImageResource(getResId(id, 0));
				// Each entry is "id,count"; only the count after the comma is shown.
				holder.tv_count.setText("数量：" + jiangliInfo[position].split("[,]")[1]);
			}

			return convertView;
		}

		private class HolderView {
			TextView tv_name;
			TextView tv_count;
			ImageView iv;
		}
	}

	/**
	 * Rows show their 1-based position as the rank, so the list order from the server is the
	 * ranking.
	 */
	private class XzPhAdapter extends BaseAdapter {
		private List<XzPaiHangInfo> list;

		public XzPhAdapter(List<XzPaiHangInfo> list) {
			super();
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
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
			final XzPaiHangInfo info = list.get(position);
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = LayoutInflater.from(FuBenActivity.this).inflate(R.layout.listview_xzpaihang, null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_xzlistview_name);
				holder.tv_num = (TextView) convertView.findViewById(R.id.tv_xzlistview_num);
				holder.tv_chuangguan = (TextView) convertView.findViewById(R.id.tv_xzlistview_chuangguan);
				holder.tv_level = (TextView) convertView.findViewById(R.id.tv_xzlistview_level);
				holder.tv_getstar = (TextView) convertView.findViewById(R.id.tv_xzlistview_dexing);
				holder.btn_zhenrong = (Button) convertView.findViewById(R.id.btn_xzlistview_zhenrong);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			holder.tv_num.setText(String.valueOf(position + 1));
			holder.tv_name.setText(info.GroupName);
			holder.tv_level.setText(info.Level);
			// The colour span starts at 3, the length of the prefix, so only the level value is
			// coloured.
			SpannableString s_pinzhi = new SpannableString("闯关:" + info.Barrier);
			s_pinzhi.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.zhuangbei_red)), 3, s_pinzhi.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_chuangguan.setText(s_pinzhi);
			Spanned levelawardinfo = Html.fromHtml("得星:" + "<font color='" + "#b10000" + "'>" + info.GetStar + "</FONT>");
			holder.tv_getstar.setText(levelawardinfo);
			// The click handler is set on every bind, so a recycled row always opens the lineup of
			// its current entry.
			holder.btn_zhenrong.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					skipToZhenRongView(FuBenActivity.this, info.GroupID, info.GroupName);
				}
			});
			return convertView;
		}

		private class HolderView {
			TextView tv_name;
			TextView tv_num;
			TextView tv_chuangguan;
			TextView tv_level;
			TextView tv_getstar;
			Button btn_zhenrong;
		}
	}

	/**
	 * Row 0 shows the final killer and rows 1 to n show list entries; for example, a list of ten
	 * gives eleven rows.
	 */
	private class TrPhAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return finalHarmRankList.list.size() + 1;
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
			if (convertView == null) {
				holder = new HolderView();
				convertView = LayoutInflater.from(FuBenActivity.this).inflate(R.layout.listview_trpaihang, null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_trlistview_name);
				holder.tv_num = (TextView) convertView.findViewById(R.id.tv_trlistview_num);
				holder.tv_level = (TextView) convertView.findViewById(R.id.tv_trlistview_level);
				holder.tv_hurt = (TextView) convertView.findViewById(R.id.tv_trlistview_hurt);
				holder.btn_zhenrong = (Button) convertView.findViewById(R.id.btn_trlistview_zhenrong);
				holder.iv_finalkill = (ImageView) convertView.findViewById(R.id.iv_trlistview_finalkill);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			if (position == 0) {
				holder.iv_finalkill.setVisibility(View.VISIBLE);
				holder.tv_num.setVisibility(View.GONE);
				// finalKill may be null; the recycled row then keeps whatever text it had before.
				if (finalHarmRankList.finalKill != null) {
					holder.tv_name.setText(finalHarmRankList.finalKill.GroupName);
					holder.tv_hurt.setText("伤害血量:" + finalHarmRankList.finalKill.HarmHP);
					holder.tv_level.setText(finalHarmRankList.finalKill.level);
				}
			} else {
				holder.iv_finalkill.setVisibility(View.GONE);
				holder.tv_num.setVisibility(View.VISIBLE);
				// Row positions are shifted by one to skip the final-killer row, and the rank
				// shown equals the position.
				final HarmHPRankingInfo.HarmHpInfo info = finalHarmRankList.list.get(position - 1);
				holder.tv_num.setText(String.valueOf(position));
				holder.tv_name.setText(info.GroupName);
				holder.tv_hurt.setText("伤害血量:" + info.HarmHP);
				holder.tv_level.setText(info.Level);
				holder.btn_zhenrong.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						skipToZhenRongView(FuBenActivity.this, info.GroupID);;
					}
				});
			}
			return convertView;
		}

		private class HolderView {
			TextView tv_name;
			TextView tv_num;
			TextView tv_level;
			TextView tv_hurt;
			Button btn_zhenrong;
			ImageView iv_finalkill;
		}
	}

	/**
	 * 显示上轮同仁战的排行榜
	 */
	private void showTrPhDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new Mydialog(getParent(), R.style.menpai_dialog);
		View contentView = LayoutInflater.from(getParent()).inflate(R.layout.dialog_tongrenpaihang, null);
		changeFonts((ViewGroup) contentView, FuBenActivity.this);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		tv_trdialog_title = (TextView) contentView.findViewById(R.id.tv_trdialog_title);
		tv_trdialog_shuoming = (TextView) contentView.findViewById(R.id.tv_trdialog_shuoming);
		ib_trdialog_ca = (ImageButton) contentView.findViewById(R.id.ib_trdialog_ca);
		lv_trdialog = (ListView) contentView.findViewById(R.id.lv_trdialog);
		tv_trdialog_title.setText(getResources().getString(R.string.lasttrinfo));
		HarmHPRanking();
		ib_trdialog_ca.setOnClickListener(listenerFuben);
	}

	/**
	 * 显示上轮问道战宁的排行榜
	 */
	private void showWDPhDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new Mydialog(getParent(), R.style.menpai_dialog);
		View contentView = LayoutInflater.from(getParent()).inflate(R.layout.dialog_tongrenpaihang, null);
		dialog.setContentView(contentView, new LinearLayout.LayoutParams((int) (width * 0.9), (int) (height * 0.8)));
		dialog.show();

		tv_trdialog_title = (TextView) contentView.findViewById(R.id.tv_trdialog_title);
		tv_trdialog_shuoming = (TextView) contentView.findViewById(R.id.tv_trdialog_shuoming);
		ib_trdialog_ca = (ImageButton) contentView.findViewById(R.id.ib_trdialog_ca);
		lv_trdialog = (ListView) contentView.findViewById(R.id.lv_trdialog);
		tv_trdialog_title.setText(getResources().getString(R.string.lasttrinfo));
		HarmHPRanking_WD();
		ib_trdialog_ca.setOnClickListener(listenerFuben);
	}

	/*
	 * 获取指定日期的后一天
	 */
	public static String getSpecifiedDayAfter(String specifiedDay) {
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(specifiedDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.setTime(date);
		int day = c.get(Calendar.DATE);
		c.set(Calendar.DATE, day + 1);

		String dayAfter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
		return dayAfter;
	}

	@Override
	public void timeEndToDo() {
		super.timeEndToDo();
		ll_tr1_daojishi.setVisibility(View.GONE);
		ll_tr1_canzhan.setVisibility(View.VISIBLE);
		tv_tr1_hasbegin.setText("战斗已经开始了，赶快加入吧。");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit(getParent());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
