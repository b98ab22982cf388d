/*
 * Runs the campaign screen: a horizontal bar of big barriers and, for the selected one, an
 * expandable list of small barriers with fight and sweep controls, all loaded from web-service
 * calls. Each request method here stores its kind in sendType before calling sendRequest, and
 * busiFinish switches on that field to parse the reply, either as XML through a SAX handler or as
 * a '#'-separated status code. A fight reply launches FightingActivity and sets isFinishFight, so
 * onResume later applies the drop, stars, unlocks and refresh. A sweep reply is shown in a dialog
 * and its experience is written to the local disciple data. One shared click listener serves the
 * buttons of every dialog, reading shared fields such as type, popupWindow, dialog and
 * now_position.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.ui.R;
import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.FoeHelper;
import com.lannonex.dota.model.BigBarrierInfo;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.model.SmallBarrierInfo;
import com.lannonex.dota.sax.BigBarrierInfoSAXHandler;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.sax.PKInfoSAXHandler;
import com.lannonex.dota.sax.SaoDangInfoSAXHandler;
import com.lannonex.dota.sax.SmallBarrierInfoSAXHandler;
import com.lannonex.dota.util.BitMapUtil;
import com.lannonex.dota.util.ConstantUtil;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.UmengEvent;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.widget.MyHorizontalScrollView;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class JiangHuActivity extends ChongzhiActivity {

	/**
	 * The header carries the chapter story text and is added once in initView; the footer (replay,
	 * next chapter, first-win stamina) is attached and removed by initListView and lightNext
	 * depending on whether the chapter is cleared.
	 */
	private View view_header, view_foot;
	private MyHorizontalScrollView hsv;
	private LinearLayout rg_bar;
	private ExpandableListView lv;
	private TextView tv_juqing; // 战斗剧情
	/**
	 * The fight button disabled while a fight request is pending; the TYPE_FIGHT branch of
	 * busiFinish makes it clickable again and clears this field.
	 */
	private TextView nowButton;
	private Button btn_goon,btn_eat;
	private RelativeLayout rl_eat;
	private ViewStub stub_a, stub_b;

	/**
	 * Order matches the children of rg_bar, so pre_button_id indexes both this list and the bar
	 * views.
	 */
	private List<BigBarrierInfo> bigBarrerinfoList;
	private List<SmallBarrierInfo> smallBarrerinfoList;// 当前大关卡下的小关卡信息
	/**
	 * Groups shown in the list: the opened small barriers plus the next locked one; ExpandAdapter
	 * reads its group count and group data from here.
	 */
	private List<SmallBarrierInfo> visibleSmallBarrerinfoList;
	/**
	 * Small-barrier lists cached by bar index, so switching back to a chapter already loaded skips
	 * the server call.
	 */
	private Map<Integer, List<SmallBarrierInfo>> smallBarrerinfoMap = new HashMap<Integer, List<SmallBarrierInfo>>();

	/**
	 * Kind of the dialog built from the last fight drop, copied from DialogInfos.type; the shared
	 * listener reads it again when dialog buttons are pressed.
	 */
	private int type;
	/**
	 * Holds one request kind, so busiFinish interprets whatever reply arrives according to the
	 * request that was sent most recently.
	 */
	private int sendType;
	/**
	 * Request kinds matched by the switch in busiFinish; each request method sets one of them
	 * before sending.
	 */
	private final int TYPE_GETBIG = 0;
	private final int TYPE_GETSMALL = 1;
	private final int TYPE_FIGHT = 2;
	private final int MENPAI_INFO = 3;
	private final int TYPE_cleanPkCount = 4;
	private final int TYPE_IsWinAddPHY = 5;
	private final int TYPE_WinAddPHY = 6;
	private final int TYPE_BarrierCleanOut = 7;
	private final int TYPE_GoodsEatPHYVIT = 8;
	/**
	 * Index of the last big barrier in the leading run whose IsPK is "1"; set while parsing the
	 * big-barrier reply and used to pick, highlight and scroll to the starting chapter.
	 */
	private int defalt_guanka = 0;
	/**
	 * Index of the selected big barrier in bigBarrerinfoList and rg_bar; it is the key for
	 * smallBarrerinfoMap.
	 */
	private Integer pre_button_id = 0;
	private String bigBarrierID;
	/**
	 * Set from a group position of the visible list and then used as an index into
	 * smallBarrerinfoList, which lines up while the opened barriers form a leading run of that
	 * list.
	 */
	private int now_position;// 点击的小关卡位置
	/**
	 * Position of the expanded group, or -1 when none is expanded; the expand listener uses it to
	 * collapse the previous group.
	 */
	private int pre_position = -1;// 展开的那个group的位置
	/**
	 * Frame animation running on the selected bar item; it is stopped before the animation of a
	 * newly selected item starts.
	 */
	private AnimationDrawable anim_btn;
	/**
	 * Yuanbao price quoted in the stamina prompt; it is subtracted locally when the GoodsEatPHYVIT
	 * reply reports success.
	 */
	int payTili = 20;

	/**
	 * dialog is shared by the level-up, clear-count and no-fight-count dialogs, and popupWindow by
	 * the drop and story-replay dialogs; the show methods dismiss the previous instance before
	 * replacing it.
	 */
	private TopActivity.Mydialog dialog, popupWindow, saodangdialog,
			suggestDialog;
	/**
	 * Result of the last fight; onResume reads its GetInfo and TitleMsg after FightingActivity
	 * returns.
	 */
	private PKInfo pkInfo;

	private ImageView gen_img, gen_img1;
	private LinearLayout juqing_gen_img_k, juqing_gen_img1_k;
	private TextView gen_name_tv, gen_name_tv1;
	private TextView juqing_tv, juqing_tv1;
	private ImageView replay_click_continue, replay_click_continue1;
	/**
	 * Index of the story segment currently shown in the replay dialog; each tap advances it.
	 */
	private int replay_position ;
	private MenpaiInfo menPaiInfo;
	FightingView m_FightingView;

	Animation animation_continue;

	private ExpandAdapter adapter;
	private DataDiziHelper diziHelper;
	/**
	 * Number of won rounds in the last sweep; it is added to the barrier's PKCount.
	 */
	private int saodang_victor_count=0;
	/**
	 * Set when a sweep ends in a level-up screen, so onResume refreshes the group info once that
	 * screen returns.
	 */
	private boolean isFinishSaodang=false;
	/**
	 * Lets initListView auto-expand the current barrier the first time only.
	 */
	private boolean isFirst = true;
	/**
	 * Set when FightingActivity is started; onResume processes pkInfo and clears it.
	 */
	private boolean isFinishFight = false;
	
	/**
	 * UpgradeMsg of the final sweep round; a non-empty value makes the sweep dialog's close button
	 * open LevelUpActivity.
	 */
	String SaoDangUpgradeMsg;
	List<Dizi> diziList;
	/**
	 * 1 or 2, chosen in onResume; it picks the suggestion text and what the suggestion button
	 * does.
	 */
	private int suggestId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The database helper is created before initView, which already sends the first
		// big-barrier request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_jianghu);
		diziHelper = new DataDiziHelper(JiangHuActivity.this);
		initView();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closing the database here pairs with openWriteDb in onResume, so the database is open
		// only while the screen is in front.
		UMGameAgent.onPause(this);
		closeDb();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
		// Reopens the database closed in onPause before any reply handling or dialog below touches
		// it.
		openWriteDb();
		// Refetches the chapters when none have been loaded yet or the last load produced an empty
		// list.
		if (bigBarrerinfoList == null) {
			getBigBarrierInfo();
		} else {
			if (bigBarrerinfoList.size() == 0) {
				getBigBarrierInfo();
			}
		}

		// Runs when coming back from FightingActivity. GetInfo is ';'-separated: field 0 holds the
		// stars won and field 4 the drop, which may carry a second id after a comma, e.g. "X,Y"
		// gives drop id X and id Y.
		if (isFinishFight) {// 战斗完成后会执行
			SoundPlayer.changeToBackMusic();
			String get = pkInfo.GetInfo.split("[;]")[4]; // 掉落显示
			String getDiaoLuoID = null;
			String id = null;
			if (get.contains(",")) {
				getDiaoLuoID = get.split("[,]")[0];
				id = get.split("[,]")[1];
			} else {
				getDiaoLuoID = get;
			}
			MLog.println("diaoluo->"+getDiaoLuoID+"////"+id);
			// A drop of "0" or one of the letters A to D shows no drop dialog.
			if (!getDiaoLuoID.equals("0") && !getDiaoLuoID.equals("A")
					&& !getDiaoLuoID.equals("B") && !getDiaoLuoID.equals("C")
					&& !getDiaoLuoID.equals("D")) {
				DialogInfos info = Utils.getDialogInfosNew(JiangHuActivity.this,
						getDiaoLuoID, "0", true, id);
				// Dialog kind 7 gets the dianbo dialog, kinds 1 and 5 the canzhang dialog, and
				// other kinds the equipment-style dialog.
				type = info.type;
				if (type == 7) {
					showDianBoPW();
				} else if (type == 1 || type == 5) { // 宝典 灵魂 走这里
					showCZPopWindow(info, type);
				} else {
					showDiaoLuoPW(info, type);
				}
	
			}
			// Non-zero stars count as a win: the next barrier is opened, PKCount goes up by one,
			// and Record is raised when beaten, e.g. Record "1" with xingji "3" becomes "3", while
			// xingji "1" leaves "3" alone.
			String xingji = pkInfo.GetInfo.split("[;]")[0]; // 战斗后，点亮下一组，刷新列表
			if (!xingji.equals("0")) {
				// lightNext runs before Record is updated, so it still sees "0" on a first clear
				// and can attach the footer then.
				adapter.lightNext();
				smallBarrerinfoList.get(now_position).PKCount = new StringBuilder(
						String.valueOf(Integer
								.valueOf(smallBarrerinfoList.get(now_position).PKCount) + 1))
						.toString();
				// 刷新战火,关卡中星级信息,关卡列表中的所有信息
				if (Integer.parseInt(xingji) > Integer
						.parseInt(smallBarrerinfoList.get(now_position).Record)) // 刷新战火
				{
					smallBarrerinfoList.get(now_position).Record = xingji;
				}
			}else{
				// A loss on barrier 1044 or 1034 that has never been cleared opens the suggestion
				// dialog, with suggestId choosing its content.
				if(smallBarrerinfoList.get(now_position).SmallBarrierID.equals("1044")&&smallBarrerinfoList.get(now_position).Record.equals("0")){
					suggestId=1;
					showSuggestDialog();
				}else if(smallBarrerinfoList.get(now_position).SmallBarrierID.equals("1034")&&smallBarrerinfoList.get(now_position).Record.equals("0")){
					suggestId=2;
					showSuggestDialog();				
				}
			}
			// A non-empty TitleMsg from the fight opens the title dialog.
			if (pkInfo.TitleMsg != null && pkInfo.TitleMsg.length() > 0) {
				showCHDialog(JiangHuActivity.this, pkInfo.TitleMsg);
			}
			// Refreshing group info after the fight also updates the header, and its reply can
			// trigger the first-win stamina check.
			getMenPaiInfo();
			isFinishFight = false;
		}
		// After a sweep that showed the level-up screen, group info is refreshed here instead of
		// from the sweep dialog's close button.
		if(isFinishSaodang){
			getMenPaiInfo();
			isFinishSaodang=false;
		}
		// Redraws the rows so PKCount, stars and opened barriers changed above show up.
		if (adapter != null){
			adapter.notifyDataSetChanged();
		}
		menpaiInfo_shouye_show();
		// Guide step 4 leads to step 5 pointing at the fl_jishi tab, and step 19 leads to step 20
		// with no target view.
		if(getIsNeedZhiyin()){
			if(zhiyin_flag==4){
				showZhiyinDialog(JiangHuActivity.this, getTabHostView(R.id.fl_jishi), null, 5);
			}
		}
		if(getIsNeedZhiyin()){
			if(zhiyin_flag==19){
				showZhiyinDialog(JiangHuActivity.this, null, null, 20);
			}
		}
	}

	private void showDianBoPW() {
		// The dialog is created on the parent activity; all three of its buttons go to the shared
		// listener, which also sets QiYuActivity.isFromJiangHu.
		View contentView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.dialog_finddianbo, null);
		changeFonts((ViewGroup) contentView, this);
		MLog.println("diaoluo->showDianBoPW=" + type);
		popupWindow = new Mydialog(getParent(), R.style.my_dialog);
		popupWindow.setContentView(contentView);
		popupWindow.show();
		Button btn_look = (Button) contentView
				.findViewById(R.id.ib_dialog_getdianbo_look);
		Button btn_close = (Button) contentView
				.findViewById(R.id.ib_dialog_getdianbo_close);
		ImageButton iv_ca = (ImageButton) contentView
				.findViewById(R.id.ib_getdianbo_ca);
		btn_look.setOnClickListener(listener);
		btn_close.setOnClickListener(listener);
		iv_ca.setOnClickListener(listener);
	}

	private void showDiaoLuoPW(DialogInfos info, final int type) {
		// Fills the equipment-style drop dialog from DialogInfos; the passed type selects which
		// layout parts are shown and how the buttons are labelled.
		MLog.println("diaoluo->showDiaoLuoPW=" + type);

		View contentView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.zhangbeiinfo_popwindow, null);
		changeFonts((ViewGroup) contentView, this);
		popupWindow = new Mydialog(getParent(), R.style.my_dialog);
		if(getIsNeedZhiyin()){
			if(zhiyin_flag==13){
				popupWindow.setContentView(contentView);
			}else{
				popupWindow.setContentView(contentView);
			}
		}else{
			popupWindow.setContentView(contentView);
		}
		popupWindow.show();

		final TextView zhuangbei_name = (TextView) contentView
				.findViewById(R.id.zhuangbei_name_tv);
		TextView zhangbei_tittle = (TextView) contentView
				.findViewById(R.id.zhangbei_tittle);
		ImageView zhuangbei_icon_iv = (ImageView) contentView
				.findViewById(R.id.zhuangbei_icon_iv);
		ImageView zhuangbei_icon_kuang = (ImageView) contentView
				.findViewById(R.id.zhuangbei_icon_kuang);
		ImageView zb_book_iv = (ImageView) contentView
				.findViewById(R.id.zb_book_iv);
		TextView zhangbei_dengji_tv = (TextView) contentView
				.findViewById(R.id.zhangbei_dengji_tv);
		TextView jiahao_tv = (TextView) contentView
				.findViewById(R.id.jiahao_tv);
		FrameLayout layout = (FrameLayout) contentView
				.findViewById(R.id.qhzb_touxiang_fl);
		FrameLayout zbqh_ff = (FrameLayout) contentView
				.findViewById(R.id.zbqh_ff);
		TextView zhangbei_lv_tv = (TextView) contentView
				.findViewById(R.id.zhangbei_lv_tv);
		ImageView zhuangbei_jia_iv = (ImageView) contentView
				.findViewById(R.id.zhuangbei_jia_iv);
		TextView zhuangbei_jia_sxnum = (TextView) contentView
				.findViewById(R.id.zhuangbei_jia_sxnum);
		TextView tv_shenjiashu = (TextView) contentView
				.findViewById(R.id.shenjiashu_tv);
		TextView jianjiecontent_tv = (TextView) contentView
				.findViewById(R.id.jianjiecontent_tv);
		final Button change_zb_btn = (Button) contentView
				.findViewById(R.id.change_zb_btn);
		Button qianghua_zb_btn = (Button) contentView
				.findViewById(R.id.qianghua_zb_btn);
		ImageView zhangbei_ca_btn = (ImageView) contentView
				.findViewById(R.id.zhangbei_ca_btn);

		TextView tv_popwg_type = (TextView) contentView
				.findViewById(R.id.tv_popwg_type);

		final TextView zhuangbei_name1 = (TextView) contentView.findViewById(R.id.zhuangbei_name_tv1);

		zhuangbei_name.setText(info.name);
		setTextViewLight(info.name, zhuangbei_name1, 2);		
		tv_shenjiashu.setText(info.Price);
		jianjiecontent_tv.setText(info.explain);
		zhangbei_lv_tv.setText("级别:" + 1);

		// The icon resource comes from the drop id and dialog type, and the frame background from
		// the rank.
		zhuangbei_icon_iv.setImageResource(getResId(info.id, type));
		ImageUtils.setEquSkillKuangBackgroud(this, zhuangbei_icon_kuang,
				info.Rank);
        
		// Types 0 and 3 show the decorative background and scale the icon to 195/248 of pic_width,
		// e.g. 248 px becomes 195 px square.
		if (type == 3 || type == 0) {
			contentView.findViewById(R.id.wg_bg_hua).setVisibility(
					View.VISIBLE);
			zhuangbei_icon_iv.getLayoutParams().height = pic_width * 195 / 248;
			zhuangbei_icon_iv.getLayoutParams().width = pic_width * 195 / 248;
		}
		if (type != 3 && type != 4)
		{
			// Type 0 turns the two buttons into accept and close, and hides the level, plus sign,
			// book and attribute widgets.
			if (type == 0) {
				zhangbei_tittle.setText("哈哈！捡到宝了！");
				zhangbei_tittle.setTextSize(16);
				change_zb_btn.setBackgroundResource(R.drawable.selector_btn_red2);
				change_zb_btn.setText("接收");
				qianghua_zb_btn.setBackgroundResource(R.drawable.selector_btn_red2);
				qianghua_zb_btn.setText("关闭");
				jiahao_tv.setVisibility(View.INVISIBLE);
				zhangbei_dengji_tv.setVisibility(View.INVISIBLE);
				zb_book_iv.setVisibility(View.INVISIBLE);
				zhuangbei_jia_sxnum.setVisibility(View.INVISIBLE);
				zhuangbei_jia_iv.setVisibility(View.INVISIBLE);
			}
		}else{  
			// Types 3 and 4 show the quality rank, attribute value and skill type, and hide the
			// second button.
			ImageUtils.setEquSkillKuangBackgroud(JiangHuActivity.this,
					zbqh_ff, info.Rank);
			zhangbei_tittle.setText("意外收获");
			change_zb_btn.setText("接收");
			qianghua_zb_btn.setText("分享有奖");
			qianghua_zb_btn.setVisibility(View.GONE);
			zhangbei_dengji_tv.setText("品质:" + Utils.getRank1(info.Rank));
			Utils.setImageAndValue(info, zhuangbei_jia_sxnum, zhuangbei_jia_iv, false);
			String wgtype=Utils.getWgType(info.skillType);
			tv_popwg_type.setText(wgtype);
			if (info.equType.equals("1") || info.equType.equals("2")) {
			} else if (info.equType.equals("3")) {
			} else {
			}
		}

		// The buttons share the activity-wide listener, which dispatches on their view ids.
		change_zb_btn.setOnClickListener(listener);
		qianghua_zb_btn.setOnClickListener(listener);
		zhangbei_ca_btn.setOnClickListener(listener);
		// During guide step 13 the guide points at the accept button and moves to step 14.
		if(getIsNeedZhiyin()){
			if(zhiyin_flag==13){
				showZhiyinDialog(JiangHuActivity.this, change_zb_btn, listener, 14);
			}
		}
	}

	/**
	 * 宝典、灵魂掉落提示框
	 * 
	 * @param info
	 * @param type
	 */
	private void showCZPopWindow(DialogInfos info, int type) {
		// Fills the canzhang dialog for type 1 or type 5 drops; inflation and fonts use the parent
		// activity, where the dialog is also attached.
		View contentView = LayoutInflater.from(getParent()).inflate(
				R.layout.dialog_getcanzhang, null);
		changeFonts((ViewGroup) contentView, getParent());
		MLog.println("diaoluo->showCZPopWindow=" + type);

		popupWindow = new Mydialog(getParent(), R.style.my_dialog);
		popupWindow.setContentView(contentView);
		popupWindow.show();
		ImageView btn_ca = (ImageView) contentView
				.findViewById(R.id.btn_dialog_getcanzhang_ca);
		Button btn_close = (Button) contentView
				.findViewById(R.id.btn_dialog_getcanzhang_close);
		Button btn_fenxiang = (Button) contentView
				.findViewById(R.id.btn_dialog_getcanzhang_fenxiang);
		// The share button stays hidden, so its branch in the shared listener is reached from no
		// visible button here.
		btn_fenxiang.setVisibility(View.GONE);
		TextView tv_title = (TextView) contentView
				.findViewById(R.id.tv_dialog_getcanzhang_title);
		TextView tv_congra = (TextView) contentView
				.findViewById(R.id.tv_dialog_getcanzhang_congratulation);
		TextView tv_name = (TextView) contentView
				.findViewById(R.id.tv_dialog_getcanzhang_name);
		TextView tv_tedian = (TextView) contentView
				.findViewById(R.id.tv_dialog_getcanzhang_tedian);
		TextView tv_have = (TextView) contentView
				.findViewById(R.id.tv_dialog_getcanzhang_have);
		TextView tv_bottom = (TextView) contentView
				.findViewById(R.id.tv_dialog_getcanzhang_bottom);
		ImageView img = (ImageView) contentView
				.findViewById(R.id.iv_dialog_getcanzhang_img);
		ImageView img_kuang = (ImageView) contentView
				.findViewById(R.id.iv_dialog_getcanzhang_img_kuang);
		ImageView img_hunpo = (ImageView) contentView
				.findViewById(R.id.iv_dialog_getcanzhang_hunpo);

		// The close button gets the shared listener first; for type 1 it is replaced below by a
		// listener that opens the soul list.
		btn_close.setOnClickListener(listener);
		btn_ca.setOnClickListener(listener);
		btn_fenxiang.setOnClickListener(listener);

		if (type == 1) // 灵魂
		{
			img_hunpo.setVisibility(View.VISIBLE);
			tv_title.setText("英雄！有惊喜!");
			btn_close.setText("灵魂列表");
			btn_fenxiang.setText("知道了");
			tv_congra.setText("恭喜英雄获得 " + info.name + "灵魂一个");
			tv_bottom.setText("英雄灵魂列表中，查看当前拥有全部灵魂");
			tv_tedian.setText(getResources().getString(R.string.gethunpo_notice));

			img.setImageResource(getResId(info.id, 2));
			img_kuang.setBackgroundResource(ImageUtils.getKuangId(info.Rank,
					true));

			// Switches the tab host to tab 0 and starts HunPoActivity in the ShouYeActivityGroup,
			// clearing activities above it.
			btn_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SoundPlayer.boom();
					popupWindow.dismiss();
					TabHostActivity th = TabHostActivity.getInstance();
					th.mTabHost.setCurrentTab(0);
					TabGroupActivity tb = ShouYeActivityGroup.getInstance();
					Intent intent = new Intent(tb, HunPoActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tb.startChildActivity("HunPoActivity", intent);
				}
			});
		} else if (type == 5) { // 宝典
			// Type 5 fills the texts from string templates with the name and index_CZ of the drop.
			img.setImageResource(getCanZhangResID());
			String text1 = String.format(getResources().getString(
					R.string.getcanzhang_1), info.name, info.index_CZ,
					info.name);
			tv_congra.setText(text1);
			String text2 = String.format(getResources().getString(
					R.string.getcanzhang_3), info.name, info.index_CZ,
					info.name, info.index_CZ);
			tv_tedian.setText(info.explain);
			tv_bottom.setText(text2);

		}
		tv_name.setText(info.name);
		// The owned count is shown as 1 for this drop.
		tv_have.setText("拥有数量：" + 1);

	}

	private void initView() {
		// Wires the bar, list, header and footer views; the header is added before any adapter is
		// set, which older Android versions require for list headers.
		hsv = (MyHorizontalScrollView) findViewById(R.id.sv_jianghu);
		rg_bar = (LinearLayout) findViewById(R.id.ll_jianghu_bar);
		lv = (ExpandableListView) findViewById(R.id.lv_jianghu);
		view_header = LayoutInflater.from(this).inflate(
				R.layout.listview_jianghu_header, null);
		changeFonts((ViewGroup) view_header, this);
		tv_juqing = (TextView) view_header.findViewById(R.id.tv_jianghu_juqing);
		view_foot = LayoutInflater.from(this).inflate(
				R.layout.listview_jianghu_foot, null);
		changeFonts((ViewGroup) view_foot, this);

		// The footer's three buttons are wired here, but the footer itself is attached only later
		// by initListView or lightNext.
		Button btn_replay = (Button) view_foot
				.findViewById(R.id.btn_listview_jianghu_foot_replay);
		btn_goon = (Button) view_foot.findViewById(R.id.btn_listview_jianghu_foot_goon);
		btn_eat = (Button) view_foot.findViewById(R.id.btn_listview_jianghu_foot_eatchicken);
		rl_eat=(RelativeLayout) view_foot.findViewById(R.id.rl_eatchicken);
		btn_replay.setOnClickListener(listener);
		btn_goon.setOnClickListener(listener);
		btn_eat.setOnClickListener(listener);
		lv.addHeaderView(view_header);

		// Starts the load chain: big barriers, then the small barriers of the default chapter.
		getBigBarrierInfo();

	}

	private void initVisibleSmallBarrierInfo() {
		// Collects the small barriers whose IsPK is "1", remembers the index of the last one, then
		// adds the entry after it so the next locked barrier shows. E.g. IsPK 1,1,0,0 gives
		// visible entries 0, 1 and 2, and firtExpandPosition 1; if the last entry is opened,
		// nothing extra is added.
		visibleSmallBarrerinfoList = new ArrayList<SmallBarrierInfo>();
		int position = 0;
		for (int i = 0; i < smallBarrerinfoList.size(); i++) {
			SmallBarrierInfo info = smallBarrerinfoList.get(i);
			if (info.IsPK.equals("1")) {
				position = i;
				visibleSmallBarrerinfoList.add(info);
			}
		}
		if (position < smallBarrerinfoList.size() - 1) {
			visibleSmallBarrerinfoList.add(smallBarrerinfoList.get(position + 1)); // 显示最后一个的下一个
		}
		firtExpandPosition = position;
	}

	private void getMenPaiInfo() {
		// menPaiInfo is reset here; the MENPAI_INFO branch of busiFinish parses the reply and
		// stores it in the application.
		sendType = MENPAI_INFO;
		showProcess(JiangHuActivity.this, "");
		menPaiInfo = new MenpaiInfo();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("UID", getSuiApplication().getUID());
		params.put("AreaID", getSuiApplication().getAreaID());

		sendRequest("http://203.0.113.1/SanGuoOL/Group/GroupInfo.svc?wsdl", "GetGroupInfo",
				"http://tempuri.org/IGroupInfo/GetGroupInfo", params, this);
	}

	private void getBigBarrierInfo() {
		// Sends the current group id and the device MAC; the reply is parsed in the TYPE_GETBIG
		// branch.
		sendType = TYPE_GETBIG;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("MAC", macAddress);
		showProcess("");
		sendRequest("http://203.0.113.1/SanGuoOL/Barrier/BarrierInfo.svc?wsdl", "GetBigBarrierInfo",
				"http://tempuri.org/IBarrierInfo/GetBigBarrierInfo", params,
				this);
	}

	private void getSmallBarrierInfo() {
		// bigBarrierID must already point at the selected chapter; the TYPE_GETSMALL branch caches
		// the reply under pre_button_id.
		sendType = TYPE_GETSMALL;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("BigBarrierID", bigBarrierID);
		params.put("MAC", macAddress);
		showProcess("");
		sendRequest("http://203.0.113.1/SanGuoOL/Barrier/BarrierInfo.svc?wsdl", "GetSmallBarrierInfo",
				"http://tempuri.org/IBarrierInfo/GetSmallBarrierInfo", params,
				this);
	}

	private void getFightingInfo(String smallBarrierID) {
		// pkInfo is cleared first so a reply that fails to parse leaves it null and shows the
		// system-error toast instead of reusing the previous fight.
		sendType = TYPE_FIGHT;
		pkInfo = null;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("BigBarrierID", bigBarrierID);
		params.put("SmallBarrierID", smallBarrierID);
		params.put("MAC", macAddress);
		showProcess("");
		sendRequest("http://203.0.113.1/SanGuoOL/Barrier/BarrierInfo.svc?wsdl", "BarrierPK",
				"http://tempuri.org/IBarrierInfo/BarrierPK", params, this);
	}

	private void cleanPkCount(String smallBarrierID) {
		// Asks the server to reset today's fight count for one small barrier; the confirm button
		// checks VIP level and yuanbao before calling this.
		sendType = TYPE_cleanPkCount;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("SmallBarrierID", smallBarrierID);
		params.put("MAC", macAddress);
		showProcess("");
		sendRequest("http://203.0.113.1/SanGuoOL/Barrier/BarrierInfo.svc?wsdl", "CleanPkCount",
				"http://tempuri.org/IBarrierInfo/CleanPkCount", params, this);
	}

	private void IsWinAddPHY() {
		// Asks whether the selected chapter's first-win stamina reward is available; a "1" reply
		// shows the eat row in the footer.
		sendType = TYPE_IsWinAddPHY;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("BigBarrierID", bigBarrierID);
		params.put("MAC", macAddress);
		showProcess("");
		sendRequest("http://203.0.113.1/SanGuoOL/Barrier/BarrierInfo.svc?wsdl", "IsWinAddPHY",
				"http://tempuri.org/IBarrierInfo/IsWinAddPHY", params, this);
	}

	private void WinAddPHY() {
		// Claims the first-win reward for the selected chapter; on success the TYPE_WinAddPHY
		// branch adds 8 stamina locally.
		sendType = TYPE_WinAddPHY;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("BigBarrierID", bigBarrierID);
		params.put("MAC", macAddress);
		showProcess("");
		sendRequest("http://203.0.113.1/SanGuoOL/Barrier/BarrierInfo.svc?wsdl", "WinAddPHY",
				"http://tempuri.org/IBarrierInfo/WinAddPHY", params, this);
	}

	private void BarrierCleanOut(String count) {
		// The small barrier comes from now_position, so the sweep button sets that index before
		// calling; the count is sent as a decimal string.
		sendType = TYPE_BarrierCleanOut;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("BigBarrierID", bigBarrierID);
		params.put("SmallBarrierID", smallBarrerinfoList.get(now_position).SmallBarrierID);
		params.put("Count", count);
		params.put("MAC", macAddress);
		showProcess("");
		sendRequest("http://203.0.113.1/SanGuoOL/Barrier/BarrierInfo.svc?wsdl", "BarrierCleanOut",
				"http://tempuri.org/IBarrierInfo/BarrierCleanOut", params, this);
	}

	private void GoodsEatPHYVIT() {
		// Sends a fixed goods id with a quantity of one; the TYPE_GoodsEatPHYVIT branch applies
		// the result locally.
		sendType = TYPE_GoodsEatPHYVIT;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("GoodsID", "4016");
		params.put("GoodsNum", "1");
		params.put("MAC", macAddress);
		showProcess("");
		sendRequest("http://203.0.113.1/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GoodsEatPHYVIT",
				"http://tempuri.org/IGoodsInfo/GoodsEatPHYVIT", params, this);
	}

	@Override
	public void busiFinish(Object obj) {
		// A "device" reply is dropped before sendType is looked at.
		super.busiFinish(obj);
		String result = obj.toString();
		if (result == null || result.equals("device")) {
			return;
		} else {
			MLog.d("sendType=======", "" + sendType);
			MLog.println("result===" + result);
			switch (sendType) {
			case TYPE_GETBIG:// 获取大关卡信息
				SAXParserFactory factory = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					BigBarrierInfoSAXHandler handler = new BigBarrierInfoSAXHandler();
					reader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(result.toString())),
							handler);
					bigBarrerinfoList = handler.getResult();	
					// Walks the leading run of opened chapters and stops at the first one whose
					// IsPK is not "1"; e.g. IsPK 1,1,0 gives defalt_guanka 1, and a locked first
					// chapter leaves 0.
					for(int i=0;i<bigBarrerinfoList.size();i++){
						BigBarrierInfo info=bigBarrerinfoList.get(i);
						if(!info.IsPK.equals("1"))
						{
						   break;
						}
						defalt_guanka=i;
				    }
					
					// The default chapter becomes the selection, its bar items are built, and its
					// small barriers are requested.
					pre_button_id=defalt_guanka;
					bigBarrierID=bigBarrerinfoList.get(defalt_guanka).BigBarrierID;
					initGuanQia();
					// Scrolls by 136 px per item now; the runnable posted by initGuanQia runs
					// after layout and sets the final scroll position.
					hsv.scrollTo(defalt_guanka*136, 0);
					getSmallBarrierInfo();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				break;
			case TYPE_GETSMALL:// 获取小关卡信息
				// Re-enables the next-chapter button, which the listener disables while this
				// request is pending.
				btn_goon.setClickable(true);
				SAXParserFactory factory1 = SAXParserFactory.newInstance();
				try {
					MLog.println("TYPE_GETSMALL===1");
					SAXParser parser = factory1.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					SmallBarrierInfoSAXHandler handler = new SmallBarrierInfoSAXHandler();
					reader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(result.toString())),
							handler);
					MLog.println("TYPE_GETSMALL===2");
					smallBarrerinfoList = handler.getResult();
					MLog.println("TYPE_GETSMALL===3");
					// Cached under the selected index so later switches to this chapter reuse the
					// list without a request.
					smallBarrerinfoMap.put(pre_button_id, smallBarrerinfoList);
					initVisibleSmallBarrierInfo();
				     MLog.println("TYPE_GETSMALL===4");
					initListView();
					MLog.println("TYPE_GETSMALL===4");
				} catch (ParserConfigurationException e) {
					MLog.println("initView->1"+e.toString());
					e.printStackTrace();
				} catch (SAXException e) {
					MLog.println("initView->2"+e.toString());
					e.printStackTrace();
				} catch (IOException e) {
					MLog.println("initView->3"+e.toString());
					e.printStackTrace();
				}
				break;
			case TYPE_FIGHT:// 战斗
				MLog.i("result1", result.toString());
				// Replies starting with a status code are '#'-separated; anything else is fight
				// XML parsed into pkInfo.
				String[] _result=result.split("#");
				// Code "1" means the barrier's fights for today are used up: during the guide the
				// guide is closed and its flag set to 1, otherwise a toast and the clear-count
				// dialog appear.
				if (_result[0].equals("1")) {
					if(getIsNeedZhiyin()){
						closeZhiyinDialog();
						setIsNeedZhiyin(1);
						break;
					}else{
						showToast(this, R.string.nofighttoday);
						showClearCountDialog();
					}
				} else if (_result[0].equals("-10")) {
					showNoFightCountDialog();
				} else if (_result[0].equals("-1")) {
					MLog.i("result", _result.toString());
					if(_result.length==3){
						payTili = Integer.valueOf(_result[2]);
						ShowNoVitOrYuanqi(JiangHuActivity.this, 0, "英雄体力不足，是否花费"+_result[2]+"元宝回复8点体力？（今天还能打"
								+_result[1]+"场）", listener);
					}else{
						payTili = 18;
						ShowNoVitOrYuanqi(JiangHuActivity.this, 0, "英雄体力不足，是否花费18元宝回复8点体力？（今天还能打"
								+_result[1]+"场）", listener);
					}
				}else{
					SAXParserFactory factory2 = SAXParserFactory.newInstance();
					try {
						SAXParser parser = factory2.newSAXParser();
						XMLReader reader = parser.getXMLReader();
						PKInfoSAXHandler handler = new PKInfoSAXHandler();
						reader.setContentHandler(handler);
						parser.parse(new InputSource(new StringReader(result
								.toString())), handler);
						pkInfo = handler.getResult();
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Guide steps 3 and 12 report progress to the server before the fight screen
					// opens.
					if (pkInfo != null) {
						if(zhiyin_flag==3){
							sendZhiyinRequest(22);
						}else if(zhiyin_flag==12){
							sendZhiyinRequest(25);
						}
						Intent intent = new Intent(JiangHuActivity.this,
								FightingActivity.class);
						intent.putExtra("pkInfo", pkInfo);
						// Passes the barrier's current star record, so the fight screen starts
						// from the stars already earned.
						intent.putExtra("xingji", Integer.parseInt(smallBarrerinfoList
								.get(now_position).Record));
						startActivity(intent);
						// Flags the return so onResume handles drops, stars and unlocking once
						// FightingActivity finishes.
						isFinishFight = true;
					} else {
						showToast(JiangHuActivity.this, R.string.systemerroy);
					}
				}
				if (nowButton != null) {
					nowButton.setClickable(true);
					nowButton=null;
				}
				break;

			case MENPAI_INFO:// 获取get部队信息
				// A reply of "1" during the guide ends the guide instead of being parsed as group
				// info.
				if(result.equals("1")&&getIsNeedZhiyin()){
					closeZhiyinDialog();
					setIsNeedZhiyin(1);
				}else{
					MenPaiInfoHandler menPaiInfoHandler = new MenPaiInfoHandler();
					menPaiInfo = menPaiInfoHandler.getMenpaiInfo(obj.toString());
					if (menPaiInfo != null) {
						getSuiApplication().setMenpaiInfo(menPaiInfo);
						menpaiInfo_shouye_show();
						pkInfo = null;
						// IsWinAddPHY is "1" when the reward is known to be available and "-2"
						// once it has been claimed; any other value asks the server again.
						String IsWinAddPHY=bigBarrerinfoList.get(pre_button_id).IsWinAddPHY;
						if(!IsWinAddPHY.equals("1")&&!IsWinAddPHY.equals("-2"))
						{
							IsWinAddPHY();
						}
					}
				}
				break;

			case TYPE_cleanPkCount:// 清除挑战次数
				// On success the 10-yuanbao cost is subtracted locally, matching the 10-yuanbao
				// check in the confirm button, and the barrier's PKCount is reset to "0".
				if (result.equals("1")) {
					showToast(JiangHuActivity.this, R.string.gxjixuchuangguan);
					dialog.dismiss();
					int yuanbao=Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanbao);
					getSuiApplication().getMenpaiInfo().groupYuanbao=String.valueOf(yuanbao-10);
					getSuiApplication().menpaiInfo.groupYuanbaoDesc=getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
					menpaiInfo_shouye_show();
					smallBarrerinfoList.get(now_position).PKCount = "0";
					adapter.notifyDataSetChanged();
				} else {
					showToast(JiangHuActivity.this, R.string.removefail);
				}
				break;
			case TYPE_IsWinAddPHY:// 判断大关卡是否首胜
				// Caches "1" on the chapter so initListView can show the eat row without asking
				// again.
				if (result.equals("1")) {
					rl_eat.setVisibility(View.VISIBLE);
					bigBarrerinfoList.get(pre_button_id).IsWinAddPHY="1";
				}else{
					// The row is hidden only when the footer is attached and the row is showing.
					if(lv.getFooterViewsCount()>0&&rl_eat.isShown()){
						rl_eat.setVisibility(View.GONE);
					}
				}
				break;
			case TYPE_WinAddPHY:// 首胜回复8点体力
				if(result!=null){
					// On success the chapter is marked "-2" so later group-info replies skip the
					// availability check, and stamina rises by 8 locally, e.g. "12" becomes "20".
					if(result.equals("1"))
					{
						showToast(JiangHuActivity.this, getResources().getString(R.string.jianghu_eatchicken));
						bigBarrerinfoList.get(pre_button_id).IsWinAddPHY="-2";
						rl_eat.setVisibility(View.GONE);
						getSuiApplication().getMenpaiInfo().groupTili =new StringBuilder(String.valueOf(Integer.parseInt(getSuiApplication().getMenpaiInfo().groupTili)+8)).toString();
						menpaiInfo_shouye_show();
					}else if(result.contains("error")){
						showToast(JiangHuActivity.this, getResources().getString(R.string.systemerroy));
					}
				}else{
					showToast(JiangHuActivity.this,getResources().getString(R.string.systemerroy));
				}
				break;
			case TYPE_BarrierCleanOut://扫荡
				MLog.i("resultzzzzzzzzzz", result);
				// A three-field reply is checked first and opens the stamina prompt with price and
				// fights left; the single codes follow: "-10" no daily capacity, "-5" sweeps used
				// up today, "-3" count above the fights left.
				String[] _result1=result.split("#");
				if(_result1.length==3){
					payTili = Integer.valueOf(_result1[2]);
					ShowNoVitOrYuanqi(JiangHuActivity.this, 0, "英雄体力不足，是否花费"+_result1[2]+"元宝回复8点体力？（今天还能打"
							+_result1[1]+"场）", listener);
				}else if(_result1[0].equals("-10")){
					showNoFightCountDialog();
				}else if(_result1[0].equals("-5")){
					showToast(JiangHuActivity.this, R.string.finishtodaysaodang);
				}else if(_result1[0].equals("-3")){
					showToast(JiangHuActivity.this, "输入扫荡次数大于该关卡剩余挑战次数");
				}else if(result.contains("PKInfo")){
					SAXParserFactory factory3 = SAXParserFactory.newInstance();
					try {
						SAXParser parser = factory3.newSAXParser();
						XMLReader reader = parser.getXMLReader();
						SaoDangInfoSAXHandler handler = new SaoDangInfoSAXHandler();
						reader.setContentHandler(handler);
						parser.parse(new InputSource(new StringReader(result.toString())),
								handler);
						List<PKInfo> saodangList = handler.getResult();
						showSaoDangDialog(saodangList);
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{
					showToast(JiangHuActivity.this,R.string.systemerroy);
				}
				break;	
			case TYPE_GoodsEatPHYVIT:// 元宝回复体力
			// Expects a plain integer reply: positive means success, -26 and -99 are the two known
			// failure codes, and other values show the system-error toast.
			int i=Integer.parseInt(result);
			 MLog.i("TYPE_GoodsEatPHYVIT", new StringBuilder(String.valueOf(i)).toString());
			 if(i>0){
				 showToast(JiangHuActivity.this, "恭喜英雄获得8点体力!");
				 int yuanbao=Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanbao);
				 // Deducts payTili, which stays at 20 until a fight or sweep reply sets it. Stamina
				 // rises by 8 whatever the cost.
				 getSuiApplication().getMenpaiInfo().groupYuanbao=String.valueOf(yuanbao-payTili);
				 getSuiApplication().menpaiInfo.groupYuanbaoDesc=getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
				 int tili=Integer.parseInt(getSuiApplication().getMenpaiInfo().groupTili);
				 getSuiApplication().getMenpaiInfo().groupTili=String.valueOf(tili+8);
				 menpaiInfo_shouye_show();
			 }else if(i==-26){
				 showToast(JiangHuActivity.this, "您的元宝不足!");
			 }else if(i==-99){
				 showToast(JiangHuActivity.this, "您今日的使用次数已用完!");
			 }else{
			     showToast(JiangHuActivity.this, R.string.systemerroy);
			 }		 
			break;
			default:
				break;
			}
		}
	}
	

	private void showSuggestDialog() {
		// Replaces any open suggestion dialog; suggestId 2 shows plain text and relabels the
		// action button, other values show HTML text.
		MLog.println("diaoluo->showSuggestDialog=");
		if (suggestDialog != null) {
			suggestDialog.dismiss();
		}
		suggestDialog = new Mydialog(JiangHuActivity.this, R.style.my_dialog);
		View view = LayoutInflater.from(JiangHuActivity.this).inflate(
				R.layout.dialog_suggest, null);
		changeFonts((ViewGroup) view, this);
		suggestDialog.setContentView(view);
		suggestDialog.show();

		Button ib_close = (Button) view
				.findViewById(R.id.btn_dialog_suggest_close);
		Button ib_cz = (Button) view.findViewById(R.id.btn_dialog_suggest_cz);
		TextView tv = (TextView) view.findViewById(R.id.tv_dialog_suggest);
		if(suggestId==2){
			tv.setText(getResources().getString(R.string.suggest_notice1));
			ib_cz.setText(getResources().getString(R.string.goqhequ));
		}else{
			tv.setText(Html.fromHtml(getResources().getString(R.string.suggest_notice)));
		}

		ib_close.setOnClickListener(listener);
		ib_cz.setOnClickListener(listener);
	}

	private void showSaoDangDialog(List<PKInfo> result) {
		// Shows the rounds of one sweep, then applies their results locally: experience to the
		// disciples, won rounds to the barrier's PKCount, and the last round's upgrade message to
		// SaoDangUpgradeMsg.
		MLog.println("diaoluo->showSaoDangDialog=");
		if (saodangdialog != null) {
			saodangdialog.dismiss();
		}
		saodangdialog = new Mydialog(JiangHuActivity.this, R.style.my_dialog);
		View view = LayoutInflater.from(JiangHuActivity.this).inflate(
				R.layout.dialog_saodang, null);
		changeFonts((ViewGroup) view, this);
		saodangdialog.setContentView(view);
		saodangdialog.show();

		ListView lv = (ListView) view.findViewById(R.id.lv_saodang);
		ImageButton ib = (ImageButton) view.findViewById(R.id.ib_saodangdialog_ca);
		ib.setOnClickListener(listener);

		lv.setAdapter(new SaodangAdapter(result));
		SaoDangUpgradeMsg=null;
		saodang_victor_count=0;
		int jingyan=0;
	    // The helper and disciple list are loaded here because update reads both fields.
	    helper=new DataDiziHelper(JiangHuActivity.this);
	    diziList=helper.getGenInfoListNew(1, "d.GenOrderNum");
		for(int i=0;i<result.size();i++){
			PKInfo info=result.get(i);
			// Sweep round fields are ';'-separated: 1 is the win flag, 4 the disciple experience,
			// 5 the drop with an optional ",id" suffix.
			String[] getinfo=info.GetInfo.split( "[;]");
			if (!getinfo[5].equals("0")) {
				String getDiaoLuoID = null;
				String id = null;
				if (getinfo[5].contains(",")) {
					getDiaoLuoID = getinfo[5].split("[,]")[0];
					id = getinfo[5].split("[,]")[1];
				} else {
					getDiaoLuoID = getinfo[5];
				}
				DialogInfos info1 = Utils.getDialogInfosNew(JiangHuActivity.this,
						getDiaoLuoID, "0", true, id);
			}
			// A win flag other than "0" counts as a won round.
			if(!info.GetInfo.split("[;]")[1].equals("0")){
				saodang_victor_count++;
			}
			if(i==result.size()-1){
				SaoDangUpgradeMsg=info.UpgradeMsg;
			}
			// Experience is summed over the rounds, e.g. 30, 30 and 0 give 60, and applied in a
			// single update call.
			jingyan+=Integer.parseInt(info.GetInfo.split("[;]")[4]);		
		}
	    update(new StringBuilder(String.valueOf(jingyan)).toString());
	    // PKCount grows by the won rounds only, e.g. "2" with 3 wins becomes "5".
	    smallBarrerinfoList.get(now_position).PKCount=new StringBuilder(String.valueOf(Integer.valueOf(smallBarrerinfoList.get(now_position).PKCount)+saodang_victor_count)).toString();
	    adapter.notifyDataSetChanged();
	}
	
	
    public void update(String jingyan){
    	// Adds the experience to each disciple's total, lets Utils recompute level and current
    	// experience against the group degree, and writes the level only when it rose, e.g. 9 to
    	// 11 passes a gain of 2. Requires diziList and helper to be set, as showSaoDangDialog
    	// does.
    	for(int position=0;position<diziList.size();position++){
			Dizi dizi=diziList.get(position);
			dizi.GenSumEXP = DataUtils.getSumOrJian(jingyan, dizi.GenSumEXP, true);
			int oldLevel=Integer.parseInt(dizi.GenLevel);
			Utils.setGenLevelAndNowExp(dizi, jingyan,getSuiApplication().getMenpaiInfo().groupDegree);
			int level=Integer.parseInt(dizi.GenLevel);
			if (level > oldLevel) {
				helper.updateDiziLevelNew(dizi, level, (level - oldLevel));
			}
			helper.updateDiziExpNew(dizi, diziHelper);
		}
    }

	/**
	 * 升级提示框
	 */
	public void showLevelUpDialog(String UpgradeMsg) {
		// Builds the level-up dialog from UpgradeMsg, whose ';' fields 0 to 2 are the new level
		// and the two values shown in the jin and yin views.
		MLog.println("diaoluo->showLevelUpDialog=");
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new Mydialog(JiangHuActivity.this, R.style.my_dialog);
		View view = LayoutInflater.from(JiangHuActivity.this).inflate(
				R.layout.dialog_levelup, null);
		changeFonts((ViewGroup) view, this);
		dialog.setContentView(view);
		dialog.show();
		
		String[] levelUpInfo=UpgradeMsg.split("[;]");
		TextView tv_level = (TextView) view.findViewById(R.id.tv_dialog_levelup_level);
		TextView tv_dizicount=(TextView) view.findViewById(R.id.tv_dialog_levelup_dizicount);
		TextView view1 = (TextView) view.findViewById(R.id.tv_dialog_levelup_vit);
		TextView view2 = (TextView) view.findViewById(R.id.tv_dialog_levelup_yuanqi);
		TextView view3 = (TextView) view.findViewById(R.id.tv_dialog_levelup_notice1);
		TextView tv_jin=(TextView) view.findViewById(R.id.tv_dialog_levelup_jin);
		TextView tv_yin=(TextView) view.findViewById(R.id.tv_dialog_levelup_yin);
		Button ib_close = (Button) view.findViewById(R.id.ib_dialog_levelup_close);
		Button ib_fenxiang=(Button) view.findViewById(R.id.ib_dialog_levelup_fenxiang);
		
		tv_level.setText("恭喜英雄等级达到"+levelUpInfo[0]);
		tv_dizicount.setText(new StringBuilder(String.valueOf(Utils.getShanZhenNum(levelUpInfo[0]))).toString());
		tv_jin.setText(levelUpInfo[1]);
		tv_yin.setText(levelUpInfo[2]);
		ib_close.setOnClickListener(listener);
		ib_fenxiang.setOnClickListener(listener);
		
		ImageView iv_jiantou=(ImageView) view.findViewById(R.id.iv_dialog_levelup_jiantou);
		// Compares the count from Utils.getShanZhenNum at the new level with the count at the
		// current group level; a rise turns the count red and animates the arrow.
		int newdiziCount = Utils.getShanZhenNum(levelUpInfo[0]);
		int olddiziCount=Utils.getShanZhenNum(new StringBuilder(String.valueOf(getMenpaiLevel())).toString());
		if(newdiziCount>olddiziCount)
		{
			iv_jiantou.setVisibility(View.VISIBLE);
			tv_dizicount.setTextColor(getResources().getColor(R.color.labazhou_red));
			iv_jiantou.startAnimation(AnimationUtils.loadAnimation(JiangHuActivity.this, R.anim.jiantou_move));
		}
		
		int level=Integer.parseInt(levelUpInfo[0]);
		// Levels 5, 10, 15, 16, 20 and 25 also open the new-function notice for that level.
		if(level==5||level==10||level==15||level==16||level==20||level==25){
			ShowNewFunction(JiangHuActivity.this, level);
		}	
	}

	/**
	 * 今日挑战次数已达上限,消耗元宝增加一次挑战力
	 */
	public void showClearCountDialog() {
		// Offers to reset today's fight count; the confirm button requires VIP level 3 or more and
		// at least 10 yuanbao before cleanPkCount is sent.
		MLog.println("diaoluo->showClearCountDialog=");
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new Mydialog(JiangHuActivity.this, R.style.my_dialog);
		View view = LayoutInflater.from(JiangHuActivity.this).inflate(
				R.layout.dialog_clearfightcount, null);
		changeFonts((ViewGroup) view, this);
		dialog.setContentView(view);
		dialog.show();

		TextView view1 = (TextView) view
				.findViewById(R.id.tv_dialog_clearfightcount_title);
		TextView view2 = (TextView) view
				.findViewById(R.id.tv_dialog_clearfightcount_notice1);
		TextView view3 = (TextView) view
				.findViewById(R.id.tv_dialog_clearfightcount_notice2);
		ImageButton ib_ca = (ImageButton) view
				.findViewById(R.id.ib_dialog_clearfightcount_ca);
		Button ib_close = (Button) view
				.findViewById(R.id.ib_dialog_clearfightcount_close);
		Button ib_config = (Button) view
				.findViewById(R.id.ib_dialog_clearfightcount_config);

		ib_ca.setOnClickListener(listener);
		ib_close.setOnClickListener(listener);
		ib_config.setOnClickListener(listener);
	}

	// 创建关卡
	private void initGuanQia() {
		// Inflates one bar item per big barrier, in list order, tagging each button with its index
		// so the click handler can recover pre_button_id.
		for (int i = 0; i < bigBarrerinfoList.size(); i++) {
			RelativeLayout view = (RelativeLayout) View.inflate(this,
					R.layout.item_bar_jianghu, null);
			changeFonts((ViewGroup) view, this);
			RadioButton tv = (RadioButton) view
					.findViewById(R.id.btn_bar_jianghu);
			final ImageView iv = (ImageView) view
					.findViewById(R.id.iv_bar_jianghu);
			BigBarrierInfo info = bigBarrerinfoList.get(i);
			tv.setText(info.BigBarrierName);
			tv.setTag(i);
			if (defalt_guanka == i) {
				tv.setChecked(true);
				tv.setTextColor(getResources().getColor(R.color.yellow_guanqia1_on));
				iv.setVisibility(View.VISIBLE);
				// The frame animation is started from a posted runnable so it runs after the view
				// is attached.
				iv.post(new Runnable() {
					public void run() {
						anim_btn = (AnimationDrawable) iv.getBackground();
						anim_btn.start();
					}
				});
				
			}
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					UmengEvent.sendEvent(JiangHuActivity.this, UmengEvent.tanxian_guanqia_checked,((TextView)v).getText().toString());
					// A click on the chapter already selected does nothing.
					if (pre_button_id != (Integer) v.getTag()) {     //点击同一个关卡不触发事件
						// The old item must be restored before pre_button_id changes, since
						// setChangeButtonColor reads it.
						setChangeButtonColor();
						v.setBackgroundResource(R.drawable.jianghu_guanqia_on);
						((RadioButton) v).setTextColor(getResources().getColor(R.color.yellow_guanqia1_on));
						pre_button_id = (Integer) v.getTag();
						ImageView iv = (ImageView) rg_bar
								.getChildAt(pre_button_id).findViewById(R.id.iv_bar_jianghu);
						iv.setVisibility(View.VISIBLE);

						if (anim_btn != null) {
							anim_btn.stop();
						}
						anim_btn = (AnimationDrawable) iv.getBackground();
						anim_btn.start();

						bigBarrierID = bigBarrerinfoList.get(pre_button_id).BigBarrierID;
						// Uses the cached list when this chapter was loaded before, otherwise
						// requests it.
						if (smallBarrerinfoMap.get(pre_button_id) == null) {
							getSmallBarrierInfo();
						} else {
							smallBarrerinfoList = smallBarrerinfoMap.get(pre_button_id);
							initVisibleSmallBarrierInfo();
							initListView();
						}
					}
				}
			});
			// Locked chapters are made unclickable and grey; lightNext makes the next one
			// clickable when its chapter is cleared.
			if (!info.IsPK.equals("1")) {
				tv.setClickable(false);
				tv.setBackgroundResource(R.drawable.jianghu_guanqia_gray);
				tv.setTextColor(getResources().getColor(R.color.gray_guanqia1));
			}
			rg_bar.addView(view);
		}

		hsv.post(new Runnable() {
			@Override
			public void run() {
				// Scrolls by width*102/400 per item, e.g. width 800 and defalt_guanka 2 scroll 408
				// px.
				hsv.scrollTo((width*102/400)*defalt_guanka, 0);
			}
		});

	}

	// 切换关卡时，还原上一个关卡
	private void setChangeButtonColor() {
		// Resets the bar item at pre_button_id to the unselected look and hides its animation
		// view; callers run it before changing the selection.
		RadioButton button = (RadioButton) rg_bar.getChildAt(pre_button_id).findViewById(R.id.btn_bar_jianghu);
		ImageView iv = (ImageView) rg_bar.getChildAt(pre_button_id).findViewById(R.id.iv_bar_jianghu);
		iv.setVisibility(View.GONE);
		button.setBackgroundResource(R.drawable.jianghu_guanqia);
		button.setTextColor(getResources().getColor(R.color.yellow_guanqia1));
	}

	/**
	 * Index of the last opened small barrier, set by initVisibleSmallBarrierInfo; the list expands
	 * and scrolls to it the first time it is built.
	 */
	private int firtExpandPosition;

	private void initListView() {
		// Shows the chapter description, then decides the footer: it appears when every small
		// barrier is visible and the last one has a non-zero Record. E.g. 5 barriers, 5 visible
		// and Record "2" attach it; Record "0" leaves it off.
		tv_juqing.setText(bigBarrerinfoList.get(pre_button_id).Description);
		int i = visibleSmallBarrerinfoList.size();
		
		if (lv.getFooterViewsCount() == 0) {
			if (i == smallBarrerinfoList.size()&&!visibleSmallBarrerinfoList.get(i-1).Record.equals("0")) {
				lv.addFooterView(view_foot);
				// The eat row inside the footer shows only when the chapter's IsWinAddPHY is "1".
				if(bigBarrerinfoList.get(pre_button_id).IsWinAddPHY!=null){
					if(bigBarrerinfoList.get(pre_button_id).IsWinAddPHY.equals("1")){
						rl_eat.setVisibility(View.VISIBLE);
					}else{
						rl_eat.setVisibility(View.GONE);
					}
				}else{
		            rl_eat.setVisibility(View.GONE);
				}
			}
		} else {
			if (i >= smallBarrerinfoList.size()&&!visibleSmallBarrerinfoList.get(i-1).Record.equals("0")) {
				if(bigBarrerinfoList.get(pre_button_id).IsWinAddPHY!=null){
					if(bigBarrerinfoList.get(pre_button_id).IsWinAddPHY.equals("1")){
						rl_eat.setVisibility(View.VISIBLE);
					}else{
						rl_eat.setVisibility(View.GONE);
					}
				}else{
		            rl_eat.setVisibility(View.GONE);
				}
			}else{
				// A footer kept from another chapter is removed when this chapter is not cleared.
				lv.removeFooterView(view_foot);
			}
		}
		
		// A new adapter is built on each call, so the list replays its slide-in layout animation
		// with a 0.2 delay per item.
		adapter = new ExpandAdapter();
		AnimationSet set = new AnimationSet(true);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.push_right_in_jh);
		set.addAnimation(animation);
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.2f);
		lv.setLayoutAnimation(controller);
		lv.setAdapter(adapter);

		lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapsing the old group fires the collapse listener, which sets pre_position to
				// -1; the assignment after it then records the new group, so one group stays open.
				if (pre_position != groupPosition) {
					lv.collapseGroup(pre_position);
				}
				pre_position = groupPosition;
			}
		});
		lv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {
				pre_position = -1;
			}
		});
		
		// Auto-expansion happens on the first build only and is skipped while the guide runs.
		if(isFirst&&!getIsNeedZhiyin()){
			isFirst=false;
			lv.expandGroup(firtExpandPosition); 
			lv.setSelection(firtExpandPosition);
		}
	}

	/**
	 * Maps each visible small barrier to one group row with a single child row holding its
	 * details, rewards and sweep controls.
	 */
	class ExpandAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return visibleSmallBarrerinfoList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return visibleSmallBarrerinfoList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewHolder holder;

			// Fills the row from the barrier: enemy portrait by FirstFoeID, stars, boss styling
			// and the fight button.
			final SmallBarrierInfo info = visibleSmallBarrerinfoList.get(groupPosition);
			HashMap<Integer, View> lmap = new HashMap<Integer, View>();

			if (lmap.get(groupPosition) == null) {
				holder = new GroupViewHolder();
				convertView = LayoutInflater.from(JiangHuActivity.this).inflate(R.layout.listview_jianghu, null);
				changeFonts((ViewGroup) convertView, JiangHuActivity.this);
				holder.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_listview_jianghu);
				holder.tv_name = (TextView)convertView.findViewById(R.id.tv_item_jianghu_name);
				holder.btn_chuang = (TextView) convertView.findViewById(R.id.btn_item_jianghu_name);
				holder.iv_star1 = (ImageView) convertView.findViewById(R.id.iv_item_jianghu_star1);
				holder.iv_star2 = (ImageView) convertView.findViewById(R.id.iv_item_jianghu_star2);
				holder.iv_star3 = (ImageView) convertView.findViewById(R.id.iv_item_jianghu_star3);
				holder.iv_p = (ImageView) convertView.findViewById(R.id.iv_listview_jianghu);
				holder.iv_yuanbao=(ImageView) convertView.findViewById(R.id.iv_item_jianghu_yuanbao);
				convertView.setTag(holder);
			} else {
				convertView = lmap.get(groupPosition);
				holder = (GroupViewHolder) convertView.getTag();
			}

			MLog.println("info.FirstFoeID="+info.FirstFoeID);
			holder.iv_p.setBackgroundResource(getResId(info.FirstFoeID, 6));
			
			// The switch falls through on purpose: Record 3 lights three stars, 2 lights two, 1
			// lights one, and 0 lights none.
			int getStar=Integer.parseInt(info.Record.trim());
			switch (getStar) {
			case 3:
				holder.iv_star3.setBackgroundResource(R.drawable.star);
			case 2:
				holder.iv_star2.setBackgroundResource(R.drawable.star);
			case 1:
				holder.iv_star1.setBackgroundResource(R.drawable.star);			
			   break;
			}
			/**
			 * 1为大boss，2为小boss
			 */
			if (info.IsBoss.equals("1")) { // 大boss
				holder.rl_bg.setBackgroundResource(R.drawable.jianghu_gaoshoubg_boss);
				holder.btn_chuang.setBackgroundResource(R.drawable.selector_btn_red2);
				holder.tv_name.setTextColor(getResources().getColor(R.color.white));
			} else if (info.IsBoss.equals("2")) { // 小boss
				holder.rl_bg.setBackgroundResource(R.drawable.jianghu_gaoshoubg_smallboss);
				holder.btn_chuang.setBackgroundResource(R.drawable.selector_btn_red2);
				holder.tv_name.setTextColor(getResources().getColor(R.color.white));
			}
			holder.tv_name.setText(info.SmallBarrierName);
			
			final View.OnClickListener chuanglistener=new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UmengEvent.sendEvent(JiangHuActivity.this, UmengEvent.umeng_chuang);
					if(getIsNeedZhiyin()){
						closeZhiyinDialog();
					}
					SoundPlayer.boom();
					// Stores the clicked group as now_position, which the fight reply and onResume
					// use as an index into smallBarrerinfoList.
					now_position = groupPosition;
					int vit = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupTili);
					// The request is sent whatever the stamina; with positive stamina and no guide
					// the button is also disabled until the fight reply re-enables it.
					if (vit > 0) 
					{ 
						getFightingInfo(info.SmallBarrierID);
						if(!getIsNeedZhiyin()){
							nowButton = (TextView) v;
							nowButton.setClickable(false);
						}
					} else// 没体力了
					{
						getFightingInfo(info.SmallBarrierID);
					}
				}
			};
			// Only opened barriers get the fight listener; the locked next barrier is shown grey
			// without one.
			if (info.IsPK.equals("1")) { // 已开启的关卡
				holder.btn_chuang.setOnClickListener(chuanglistener);
				holder.btn_chuang.setFocusable(false);
			} else {
				holder.btn_chuang.setBackgroundResource(R.drawable.btn_red_gray);
				holder.btn_chuang.setText("闯");
				holder.btn_chuang.setTextColor(getResources().getColor(R.color.gray_guanqia1));
			}
			
			// The yuanbao icon appears once today's PKCount reaches MaxPK, e.g. "5" of "5".
			if(Integer.parseInt(info.PKCount)==Integer.parseInt(info.MaxPK)){
				holder.iv_yuanbao.setVisibility(View.VISIBLE);
			}else{
				holder.iv_yuanbao.setVisibility(View.INVISIBLE);
			}
			// Guide step 2 points at the first row's fight button and step 11 at the second row's,
			// moving to steps 3 and 12.
			if(getIsNeedZhiyin()){
				if(groupPosition==0){
					if(zhiyin_flag==2){
						showZhiyinDialog(JiangHuActivity.this,holder.btn_chuang, chuanglistener, 3);
					}
				}
			}
			if(getIsNeedZhiyin()){
				if(groupPosition==1){
					if(zhiyin_flag==11){
						showZhiyinDialog(JiangHuActivity.this,holder.btn_chuang, chuanglistener, 12);
					}
				}
			}
			return convertView;
		}

		/**
		 * Called after a won fight: opens the barrier after now_position and, when one exists two
		 * ahead that is not yet visible, adds it and expands and scrolls to the newly opened one.
		 * E.g. 5 barriers and now_position 1 open index 2 and show index 3.
		 */
		public void lightNext() {
			if (now_position + 1 < smallBarrerinfoList.size()) {
				smallBarrerinfoList.get(now_position + 1).IsPK = "1";
				if (now_position + 2 < smallBarrerinfoList.size()&&!visibleSmallBarrerinfoList.contains(smallBarrerinfoList.get(now_position + 2))) { // 该关卡最后一个不展开
					visibleSmallBarrerinfoList.add(smallBarrerinfoList.get(now_position + 2));
					lv.expandGroup(now_position+1); //展开下一个
					lv.setSelection(now_position+1);// 定位到下一个
				}
			} else {
				// Clearing the last barrier unlocks the next chapter's bar item, unless this is
				// the last chapter.
				if(pre_button_id!=bigBarrerinfoList.size()-1){
					//下一个关卡设置为可亮
					RadioButton rb = (RadioButton) rg_bar.getChildAt(pre_button_id + 1).findViewById(R.id.btn_bar_jianghu);
					rb.setBackgroundResource(R.drawable.jianghu_guanqia);
					rb.setTextColor(getResources().getColor(R.color.yellow_guanqia1));
					rb.setClickable(true);
				}
				// 最后一个，完成了全部关卡
				if (smallBarrerinfoList.get(now_position).Record.equals("0")) {
					rl_eat.setVisibility(View.GONE);
					MLog.println("btn_goon==="+btn_goon.getVisibility()+",8,0,4");
					MLog.println("btn_goon=view_foot=="+btn_goon.getVisibility()+",8,0,4");
					lv.addFooterView(view_foot);
				}
			}
			adapter.notifyDataSetChanged();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildViewHolder holder;
			HashMap<Integer, View> lmap = new HashMap<Integer, View>();
			// Reads the full list by group position, which matches the visible list while the
			// opened barriers form a leading run.
			SmallBarrierInfo info = smallBarrerinfoList.get(groupPosition);
			String getThing=info.GetThing;
			if (lmap.get(groupPosition) == null) {
				holder = new ChildViewHolder();
				convertView = LayoutInflater.from(JiangHuActivity.this).inflate(R.layout.listview_jianghu_child, null);

				changeFonts((ViewGroup) convertView, JiangHuActivity.this);
				holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_listview_jianghu_child);
				holder.tv_description = (TextView) convertView.findViewById(R.id.smallbarrier_description);
				holder.tv_getexp = (TextView) convertView.findViewById(R.id.smallbarrier_getexp);
				holder.tv_getsilver = (TextView) convertView.findViewById(R.id.smallbarrier_getsilver);
				holder.tv_neetvit = (TextView) convertView.findViewById(R.id.smallbarrier_neetvit);
				holder.tv_pkcount = (TextView) convertView.findViewById(R.id.smallbarrier_pkcount);
				holder.tv_suggestlevel = (TextView) convertView.findViewById(R.id.smallbarrier_suggestlevel);
				holder.ll_chance = (LinearLayout) convertView.findViewById(R.id.smallbarrier_ll_chancetoget);
				holder.ll_chance1 = (LinearLayout) convertView.findViewById(R.id.smallbarrier_ll_getchance1);
				holder.ll_chance2 = (LinearLayout) convertView.findViewById(R.id.smallbarrier_ll_getchance2);
				holder.iv_chance1 = (ImageView) convertView.findViewById(R.id.smallbarrier_iv_getchance1);
				holder.iv_chance2 = (ImageView) convertView.findViewById(R.id.smallbarrier_iv_getchance2);
				holder.iv_chance1_kuang=(ImageView) convertView.findViewById(R.id.smallbarrier_iv_getchance1_kuang);
				holder.iv_chance2_kuang=(ImageView) convertView.findViewById(R.id.smallbarrier_iv_getchance2_kuang);
				holder.tv_chance1=(TextView) convertView.findViewById(R.id.smallbarrier_tv_getchance1);
				holder.tv_chance2=(TextView) convertView.findViewById(R.id.smallbarrier_tv_getchance2);
				holder.ll_saodang=(LinearLayout) convertView.findViewById(R.id.ll_jianghuchild_saodang);
				holder.et_saodang=(EditText) convertView.findViewById(R.id.et_jianghuchild_saodang);
				holder.btn_saodang=(Button) convertView.findViewById(R.id.btn_jianghuchild_saodang);
			} else {
				convertView = lmap.get(groupPosition);
				holder = (ChildViewHolder) convertView.getTag();
			}
			// GetThing holds up to two ';'-separated item ids, or "0" for none; type 4 uses the
			// resource kind of type 5 when the icon is looked up.
			if(!getThing.equals("0")){
				holder.ll_chance.setVisibility(View.VISIBLE);
				String[] thingsID=getThing.split("[;]");
				DialogInfos thingInfo = Utils.getDialogInfosNew(JiangHuActivity.this,
						thingsID[0], "0", false, null);
				int type = Utils.getType(thingsID[0]);
				if (type == 4)
					type = 5;
				holder.iv_chance1.setImageResource(getResId(thingsID[0],type));
				holder.iv_chance1.setBackgroundResource(ImageUtils.getSmallBackgroud(thingInfo.Rank, false));
				holder.iv_chance1_kuang.setBackgroundResource(ImageUtils.getKuangId(thingInfo.Rank, false));
				MLog.println("thingInfo.name="+thingInfo.name);
				holder.tv_chance1.setText(thingInfo.name);
				if(thingsID.length>1){
					holder.ll_chance2.setVisibility(View.VISIBLE);
					DialogInfos thingInfo2 = Utils.getDialogInfosNew(JiangHuActivity.this,
							thingsID[1], "0", false, null);
					int type2 = Utils.getType(thingsID[1]);
					if (type2 == 4)
						type2 = 5;
					holder.iv_chance2.setImageResource(getResId(thingsID[1],type2));
					holder.iv_chance2.setBackgroundResource(ImageUtils.getSmallBackgroud(thingInfo2.Rank, false));
					holder.iv_chance2_kuang.setBackgroundResource(ImageUtils.getKuangId(thingInfo2.Rank, false));
					holder.tv_chance2.setText(thingInfo2.name);
				}
			}
			
			// The sweep controls show for barriers cleared at least once, once the group degree
			// reaches 15.
			if(!info.Record.equals("0")&&Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree)>=15){
					holder.et_saodang.setFocusable(true);
					holder.btn_saodang.setFocusable(true);
					holder.ll_saodang.setVisibility(View.VISIBLE);	
					final ChildViewHolder holder1=holder;
					holder.et_saodang.addTextChangedListener(new TextWatcher() {		
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Caps the typed count at 10, e.g. typing "25" resets the field to
							// "10".
							if(holder1.et_saodang.getText()!=null&&holder1.et_saodang.getText().length()>0){
								if(Integer.parseInt(holder1.et_saodang.getText().toString())>10){
									holder1.et_saodang.setText("10");
								}
							}
						}			
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,int after) {
						}			
						@Override
						public void afterTextChanged(Editable s) {
						
						}
					});
				
					holder.btn_saodang.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SoundPlayer.boom();
							now_position = groupPosition;
							int vit = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupTili);
							String saodang_text=holder1.et_saodang.getText().toString();
							// An empty field counts as 0.
							int saodang_count=saodang_text.length()>0?Integer.parseInt(saodang_text):0;
							// With stamina left, the count must be non-empty and not "0", fit in
							// today's remaining fights (e.g. MaxPK 10 and PKCount 7 allow up to
							// 3), and not exceed the stamina.
							if (vit > 0) {
								if(holder1.et_saodang.getText()!=null&&holder1.et_saodang.getText().length()>0&&!holder1.et_saodang.getText().toString().equals("0"))
								{
									int pkCount=Integer.parseInt(info.PKCount);
									int maxCount=Integer.parseInt(info.MaxPK);
									if(saodang_count<=(maxCount-pkCount))
									{ 
										if(vit>=saodang_count){
										BarrierCleanOut(new StringBuilder(String.valueOf(saodang_count)).toString());
										}else{
											showToast(JiangHuActivity.this, R.string.novitforpk);
										}
									}else{
										showToast(JiangHuActivity.this, R.string.chaochupkcishu);
									}
								}else{
									showToast(JiangHuActivity.this, R.string.pleaseintputsaodang);
								}
							}else{
								// With no stamina the request goes out unchecked; a three-field
								// reply then opens the stamina prompt in busiFinish.
								BarrierCleanOut(new StringBuilder(String.valueOf(saodang_count)).toString());
							}
							 
						}
					});
			}
			
			holder.tv_description.setText(info.Description);
			holder.tv_getexp.setText(info.GetEXP);
			holder.tv_getsilver.setText(info.GetSilver);
			holder.tv_neetvit.setText("体力消耗："+ info.NeedVIT);
			holder.tv_pkcount.setText("今日挑战次数：" + info.PKCount + "/"+ info.MaxPK);
			holder.tv_suggestlevel.setText("建议等级："+info.SuggestLevel);
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		private class GroupViewHolder {
			TextView tv_name;
			TextView btn_chuang;
			ImageView iv_star1;
			ImageView iv_star2;
			ImageView iv_star3;
			ImageView iv_p;
			ImageView iv_yuanbao;
			ImageView iv_kuang;
			RelativeLayout rl_bg;

		}

		private class ChildViewHolder {
			LinearLayout ll_bg;
			TextView tv_description;// 关卡描述
			TextView tv_getexp, tv_getsilver;// 获得经验,银两
			TextView tv_neetvit;// 消耗的体力
			TextView tv_pkcount;// 今日挑战次数/最大挑战次数
			TextView tv_suggestlevel;// 建议级别
			LinearLayout ll_chance, ll_chance1, ll_chance2;
			ImageView iv_chance1, iv_chance2;
			ImageView iv_chance1_kuang,iv_chance2_kuang;
			TextView tv_chance1,tv_chance2;
			LinearLayout ll_saodang;
			EditText et_saodang;
			Button btn_saodang;
		}

	}
	
	/**
	 * Lists the rounds of one sweep, one row per PKInfo, reusing recycled row views through
	 * SDHolder.
	 */
	class SaodangAdapter extends BaseAdapter{
		List<PKInfo> list;
        
		public SaodangAdapter(List<PKInfo> list){
			this.list=list;
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SDHolder holder;
			if(convertView==null){
				convertView=LayoutInflater.from(JiangHuActivity.this).inflate(R.layout.listview_saodang, null);
				changeFonts((ViewGroup) convertView, JiangHuActivity.this);
				holder=new SDHolder();
				holder.tv_isvictor=(TextView) convertView.findViewById(R.id.tv_sdlv_isvictor);
				holder.tv_count=(TextView) convertView.findViewById(R.id.tv_sdlv_count);
				holder.tv_weiwang=(TextView) convertView.findViewById(R.id.tv_saodanglv_weiwang);
				holder.tv_yinliang=(TextView) convertView.findViewById(R.id.tv_saodanglv_yinliang);
				holder.tv_dizijingyan=(TextView) convertView.findViewById(R.id.tv_sdlv_dizijingyan);
				holder.ll=(LinearLayout) convertView.findViewById(R.id.ll_sdlv_get);
				holder.tv_getname=(TextView) convertView.findViewById(R.id.tv_sdlv_getname);
				holder.tv_yiwaihuode=(TextView) convertView.findViewById(R.id.tv_sdlv_yiwaihuode);
				convertView.setTag(holder);
			}else{
				holder=(SDHolder) convertView.getTag();
			}
			// Same ';' layout as in showSaoDangDialog: field 1 win flag, 2 and 3 the shown gains,
			// 4 disciple experience, 5 the drop.
			String[] info=list.get(position).GetInfo.split("[;]");
			
			// Rounds are numbered from 1 in the row text.
			String text = String.format(	getResources().getString(R.string.saodang_count),new StringBuilder(String.valueOf(position+1)).toString());
			holder.tv_count.setText(text);
			if(info[1].equals("0")){
				holder.tv_isvictor.setText(getResources().getString(R.string.shibai));
				holder.tv_isvictor.setTextColor(getResources().getColor(R.color.gray_saodang));
			}else{
				holder.tv_isvictor.setText(getResources().getString(R.string.shengli));
				holder.tv_isvictor.setTextColor(getResources().getColor(R.color.labazhou_red));
			}
			holder.tv_weiwang.setText("+"+info[2]);
			holder.tv_yinliang.setText("+"+info[3]);
			String text1 = String.format(	getResources().getString(R.string.saodang_dizijingyan),info[4]);
			holder.tv_dizijingyan.setText(text1);
			if(info[5].equals("0")){
				holder.ll.setVisibility(View.INVISIBLE);
				holder.tv_yiwaihuode.setVisibility(View.INVISIBLE);
			}else{
				holder.ll.setVisibility(View.VISIBLE);
				holder.tv_yiwaihuode.setVisibility(View.VISIBLE);
				String getDiaoLuoID = null;
				String id = null;
				if (info[5].contains(",")) {
					getDiaoLuoID = info[5].split("[,]")[0];
					id = info[5].split("[,]")[1];
				} else {
					getDiaoLuoID = info[5];
				}
				DialogInfos thingInfo2 = Utils.getDialogInfosNew(JiangHuActivity.this,
						getDiaoLuoID, "0", false, id);
				// Dialog kind 7 gets a fixed label and sets QiYuActivity.isFromJiangHu; kinds 1
				// and 5 append a suffix to the item name.
				if(thingInfo2.type==7){
					holder.tv_getname.setText("高人点拨");
					QiYuActivity.isFromJiangHu=true;
				}else if(thingInfo2.type==1){
					holder.tv_getname.setText(new StringBuilder(String.valueOf(thingInfo2.name)).append("灵魂").toString());
				}else if(thingInfo2.type==5){
					holder.tv_getname.setText(new StringBuilder(String.valueOf(thingInfo2.name)).append("宝典").toString());
				}else{
					holder.tv_getname.setText(thingInfo2.name);	
				}
			}
			
			return convertView;
		}
		
		
		private class SDHolder{
			public TextView tv_isvictor;
			public TextView tv_count;
			public TextView tv_weiwang;
			public TextView tv_yinliang;
			public TextView tv_dizijingyan;
			public TextView tv_getname;
			public TextView tv_yiwaihuode;
			public LinearLayout ll;
		}
		
	}
	
	/**
	 * One listener for the footer and all dialogs shown here, dispatched by view id; every click
	 * plays the button sound first.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.btn_dialog_getcanzhang_close:
				// 查看灵魂列表
				if(type==1){
					popupWindow.dismiss();
				}else{
					popupWindow.dismiss(); 
				}
				break;
			case R.id.btn_dialog_getcanzhang_fenxiang:
				// 知道了
				if(type==1){
					popupWindow.dismiss();
				}else{
					popupWindow.dismiss(); 
					showShareShowDialog(JiangHuActivity.this, JiangHuActivity.this);
				}
				break;
			case R.id.btn_dialog_getcanzhang_ca:
				popupWindow.dismiss();
				break;
			case R.id.ib_dialog_levelup_close:
				dialog.dismiss();
				break;
			case R.id.ib_dialog_levelup_fenxiang:
				dialog.dismiss();
				showShareShowDialog(JiangHuActivity.this, JiangHuActivity.this);
				break;
			// Confirming the stamina prompt buys stamina through GoodsEatPHYVIT at the price held
			// in payTili.
			case R.id.btn_dialog_novit_go:
				novitDialog.dismiss();
				GoodsEatPHYVIT();
				break;
			case R.id.ib_saodangdialog_ca:
				saodangdialog.dismiss();
				// With an upgrade message, LevelUpActivity opens and onResume refreshes group info
				// later; otherwise group info is refreshed right away.
				if(SaoDangUpgradeMsg!=null&&SaoDangUpgradeMsg.length()>0){
					Intent intent=new Intent(JiangHuActivity.this,LevelUpActivity.class);
					intent.putExtra("UpgradeMsg", SaoDangUpgradeMsg);
					isFinishSaodang=true;
					startActivity(intent);
				}else{
					getMenPaiInfo();
				}
				break;
			case R.id.btn_dialog_suggest_close:
				suggestDialog.dismiss();
				break;
			case R.id.btn_dialog_suggest_cz:
				suggestDialog.dismiss();
				// suggestId 1 opens the recharge dialog; 2 switches to tab 0 and opens
				// ZhuangBeiActivity in the ShouYeActivityGroup.
				if(suggestId==1){
					showChongzhiDialog(lv, JiangHuActivity.this);
				}else{
					TabHostActivity th = TabHostActivity.getInstance();
					th.mTabHost.setCurrentTab(0);
					TabGroupActivity tb = ShouYeActivityGroup.getInstance();
					Intent intent = new Intent(tb, ZhuangBeiActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					tb.startChildActivity("ZhuangBeiActivity", intent);
				}
				break;
			case R.id.ib_dialog_clearfightcount_ca:
				dialog.dismiss();
				break;
			case R.id.ib_dialog_clearfightcount_close:
				dialog.dismiss();
				break;
			case R.id.ib_dialog_clearfightcount_config:// 确认消耗
				MenpaiInfo info = getSuiApplication().getMenpaiInfo();
				// Requires VIP level 3 and at least 10 yuanbao before asking the server to reset
				// today's fight count.
				if (Integer.parseInt(info.groupVip) < 3) {
					// 提示提高vip等级
					showToast(JiangHuActivity.this, R.string.novippower);
					UmengEvent.sendEvent(JiangHuActivity.this, UmengEvent.umeng_nexterror,"vip<3");
				} else {
					if (Integer.parseInt(info.groupYuanbao) < 10) {
						// 元宝不足
						showToast(JiangHuActivity.this, R.string.noenoughgold);
						UmengEvent.sendEvent(JiangHuActivity.this,UmengEvent.umeng_nexterror, "yuanbao<3");
					} else {
						// 清除挑战次数
						cleanPkCount(smallBarrerinfoList.get(now_position).SmallBarrierID);
					}
				}
				break;
			case R.id.ib_dialog_getdianbo_look:
				popupWindow.dismiss();
				
				QiYuActivity.isFromJiangHu=true;
				
				// Switches the parent activity to tab 3 after closing the drop dialog.
				getToTab(getParent(),3);

				break;
			case R.id.ib_dialog_getdianbo_close:
				QiYuActivity.isFromJiangHu=true;
				popupWindow.dismiss();
				break;
			case R.id.ib_getdianbo_ca:
				QiYuActivity.isFromJiangHu=true;
				popupWindow.dismiss();
				break;
			case R.id.change_zb_btn:// 更换得装备
				if (type == 2) {

					popupWindow.dismiss();

				} else {
					
					popupWindow.dismiss();
				}

				break;
			// Tapping the guide image closes the drop dialog and, during the guide, switches to
			// tab 0 and sets the guide step to 15.
			case R.id.zhiyin_image:
				if(popupWindow!=null){
					popupWindow.dismiss();
				}
				if(getIsNeedZhiyin()){
					TabHostActivity th = TabHostActivity.getInstance();
					th.mTabHost.setCurrentTab(0);
					zhiyin_flag=15;
				}
				break;
			case R.id.qianghua_zb_btn:// 强化得装备
				UmengEvent.sendEvent(JiangHuActivity.this, UmengEvent.umeng_share);
				if (type == 3 || type == 4) {
					showToast(JiangHuActivity.this, "暂未开放，敬请期待!");
					popupWindow.dismiss();
				} else {
					popupWindow.dismiss();
				}
				break;
			case R.id.zhangbei_ca_btn:// 擦叉
				popupWindow.dismiss();
				break;
			case R.id.btn_listview_jianghu_foot_eatchicken:// 领取首胜体力
				UmengEvent.sendEvent(JiangHuActivity.this, UmengEvent.umeng_nexterror,"yuanbao<3");
				WinAddPHY();
				break;
			case R.id.btn_listview_jianghu_foot_replay:// 剧情重播
				UmengEvent.sendEvent(JiangHuActivity.this, UmengEvent.umeng_chongbo);
				getJuqingReplay();
				break;
			case R.id.btn_listview_jianghu_foot_goon:// 下一章
			    UmengEvent.sendEvent(JiangHuActivity.this, UmengEvent.umeng_nextzhangdou);
			    // On the last chapter only a toast is shown; otherwise the selection moves to the
			    // next chapter.
			    if(pre_button_id==bigBarrerinfoList.size()-1){
			    	showToast(JiangHuActivity.this, "已经是最后一关了,敬请期待更新！");
			    }else{
			    setChangeButtonColor();
			    pre_button_id++;
				bigBarrierID =bigBarrerinfoList.get(pre_button_id).BigBarrierID;
				if (smallBarrerinfoMap.get(pre_button_id) == null) {
					// The button stays disabled until the small-barrier reply re-enables it, so
					// repeated taps cannot advance several chapters.
					btn_goon.setClickable(false);
					getSmallBarrierInfo();
				} else {
					smallBarrerinfoList = smallBarrerinfoMap.get(pre_button_id);
					initVisibleSmallBarrierInfo();
					initListView();
				}
		
				// Highlights the new chapter's bar item and moves the frame animation to it, as
				// the bar click handler does.
				RadioButton rb=(RadioButton) rg_bar.getChildAt(pre_button_id).findViewById(R.id.btn_bar_jianghu);
		
				rb.setBackgroundResource(R.drawable.jianghu_guanqia_on);
				rb.setTextColor(getResources().getColor(R.color.yellow_guanqia1_on));
				ImageView iv = (ImageView) rg_bar.getChildAt(pre_button_id).findViewById(R.id.iv_bar_jianghu);
				iv.setVisibility(View.VISIBLE);
		
				if (anim_btn != null) {
					anim_btn.stop();
				}
				anim_btn = (AnimationDrawable) iv.getBackground();
				anim_btn.start();
			    }
				break;
			default:
				break;
			}

		}
	};
	
	private void getJuqingReplay() { 
		// Splits the chapter plot on '*' into segments, e.g. "Ahi*Bbye" gives two. A null plot
		// becomes "", which still yields one empty segment and shows the placeholder text.
		String plot = bigBarrerinfoList.get(pre_button_id).Plot;
		if (plot == null) {
			plot = "";
		}
		final String[] dialog_values = plot.split("[*]");

		if (dialog_values != null && dialog_values.length > 0) {
			showJuqingReplyPop(dialog_values);
		}
	}
	
	DataDiziHelper helper;
	String name2="";
	Dizi first_dizi = null;

	private void showJuqingReplyPop(final String[] value) {
		// Shows the story replay as a full-screen dialog on the parent activity; each tap advances
		// one segment and the tap on the last one closes it. Exceptions are logged and no dialog
		// is left behind.
		try {

			MLog.println("diaoluo->showJuqingReplyPop=");
			if (popupWindow != null) {
				popupWindow.dismiss();
				popupWindow = null;
			}

			// Resets the cached foe name, portrait source and position, so each replay starts from
			// its first segment.
			name2="";
			first_dizi = null;
			replay_position=0;
			View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.jianghu_juqing_replay,null);
			
			changeFonts((ViewGroup) contentView, this);
            
			stub_a=(ViewStub) contentView.findViewById(R.id.huanghu_reply_a);
			stub_b=(ViewStub) contentView.findViewById(R.id.huanghu_reply_b);
			// Both stubs are inflated before their views are looked up; setReplayValue then
			// toggles which side is visible.
			stub_a.inflate();
			stub_b.inflate();
			MLog.println("diaoluo->showJuqingReplyPop=2");
			popupWindow = new Mydialog(getParent(), R.style.my_dialog);
			popupWindow.setContentView(contentView,
					new ViewGroup.LayoutParams(ConstantUtil.SCREEN_W, ConstantUtil.SCREEN_H));
			popupWindow.show();
			MLog.println("diaoluo->showJuqingReplyPop=3");
			
			gen_img = (ImageView) contentView
					.findViewById(R.id.juqing_gen_img);
			gen_name_tv = (TextView) contentView
					.findViewById(R.id.juqing_gen_name);
			juqing_tv = (TextView) contentView
					.findViewById(R.id.juqing_text);
			gen_img1 = (ImageView) contentView
					.findViewById(R.id.juqing_gen_img1);
			MLog.println("diaoluo->showJuqingReplyPop=4");
			juqing_gen_img_k = (LinearLayout) contentView
					.findViewById(R.id.juqing_gen_img_k);
			juqing_gen_img1_k = (LinearLayout) contentView
					.findViewById(R.id.juqing_gen_img1_k);
			MLog.println("juqing_gen_img_k0="+(juqing_gen_img_k==null)+","+(juqing_gen_img1_k==null));
			gen_name_tv1 = (TextView) contentView
					.findViewById(R.id.juqing_gen_name1);
			juqing_tv1 = (TextView) contentView
					.findViewById(R.id.juqing_text1);
			replay_click_continue = (ImageView) contentView
					.findViewById(R.id.replay_click_continue);
			replay_click_continue1 = (ImageView) contentView
					.findViewById(R.id.replay_click_continue1);
			animation_continue=AnimationUtils.loadAnimation(this, R.anim.zhiyin_move);
			replay_click_continue.setAnimation(animation_continue);
			replay_click_continue1.setAnimation(animation_continue);

			// The first disciple supplies the portrait and name for segments marked A.
			first_dizi = diziHelper.getDiziNew(null, "1");
			MLog.println("diaoluo->showJuqingReplyPop=5");
			setReplayValue(value,replay_position);
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (replay_position == value.length - 1) {
						if (null != bitmap && bitmap.isRecycled()) {
							bitmap.recycle();
							bitmap = null;
							first_dizi = null;
							name2 = null;
							replay_position=0;
						}
						popupWindow.dismiss();
						popupWindow = null;
					} else {
						setReplayValue(value,++replay_position);
					}
				}
			});
			MLog.println("diaoluo->showJuqingReplyPop=6");
		} catch (Exception e) {
		    MLog.println("diaoluo->showJuqingReplyPop="+e.toString());
			e.printStackTrace();
		}
	}
	
	BitMapUtil bitmapUtil = new BitMapUtil(JiangHuActivity.this);
	/**
	 * Last portrait decoded by setReplayValue for the replay dialog.
	 */
	private Bitmap bitmap;

	public void showNoFightCountDialog() {
		// Uses the clear-count layout ids with new texts; only the two close buttons are wired, so
		// this dialog has no confirm action.
		MLog.println("diaoluo->showClearCountDialog=");
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new Mydialog(JiangHuActivity.this, R.style.my_dialog);
		View view = LayoutInflater.from(JiangHuActivity.this).inflate(
				R.layout.dialog_nofightcount, null);
		changeFonts((ViewGroup) view, this);
		dialog.setContentView(view);
		dialog.show();

		TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_clearfightcount_title);
		TextView tv_notice1 = (TextView) view.findViewById(R.id.tv_dialog_clearfightcount_notice1);
		tv_title.setText("今日消耗上限 ");
		tv_notice1.setText("英雄，您今日消耗的体力和气力已达上限！");
		ImageButton ib_ca = (ImageButton) view.findViewById(R.id.ib_dialog_clearfightcount_ca);
		Button ib_close = (Button) view.findViewById(R.id.ib_dialog_clearfightcount_close);
		Button button = (Button) view.findViewById(R.id.ib_dialog_clearfightcount_config);

		ib_ca.setOnClickListener(listener);
		ib_close.setOnClickListener(listener);
	}

	public void setReplayValue(String[] value , int position) {
		// A segment containing 'A' shows side A with the first disciple's portrait and name; other
		// segments show side B with a fixed portrait and the chapter foe's name. Every 'A' and 'B'
		// is stripped from the displayed text.
		String juqing_text = value[position];
		if (TextUtils.isEmpty(juqing_text)) {
			juqing_text = "暂无剧情...";
		}
		if (juqing_text.contains("A")) {
			stub_a.setVisibility(View.VISIBLE);
			stub_b.setVisibility(View.GONE);
			// Portraits are decoded at two fifths of the screen width, e.g. 720 px gives 288 px.
			bitmap = BitMapUtil.getBitmap(getResId(first_dizi.GenId, 2),
					width * 2 / 5);
			
			gen_name_tv.setText(first_dizi.GenName);
			MLog.println("diaoluo->showJuqingReplyPop=bitmap-"+(bitmap==null));
			int bet_width = bitmap.getWidth();
			int bit_height = bitmap.getHeight();
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			gen_img.setBackgroundDrawable(bd);
			MLog.println("juqing_gen_img_k="+(juqing_gen_img_k==null));
			juqing_gen_img_k.setBackgroundResource(R.drawable.k_bai);
			juqing_tv
					.setText(juqing_text.replace("A", "")
							.replace("B", ""));
		} else {
			stub_a.setVisibility(View.GONE);
			stub_b.setVisibility(View.VISIBLE);
			bitmap = BitMapUtil.getBitmap(getResId("1412", 2),
					width * 2 / 5);
			// The foe name is looked up once per replay through FoeHelper and reused for later B
			// segments.
			if (null == name2 || name2.length() < 1) {
				FoeHelper foeHelper = new FoeHelper(this);
				name2 = foeHelper.getFoeNew(bigBarrerinfoList.get(pre_button_id).FoeID);
			}
			gen_name_tv1.setText(name2);
			int bet_width = bitmap.getWidth();
			int bit_height = bitmap.getHeight();
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			gen_img1.setBackgroundDrawable(bd);
			juqing_gen_img1_k.setBackgroundResource(R.drawable.k_bai);
			juqing_tv1
					.setText(juqing_text.replace("A", "")
							.replace("B", ""));

		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit(JiangHuActivity.this.getParent());
			return true;
		}
		// Back exits through the parent; other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

}
