/*
 * Shows a team lineup screen. A strip of small portraits sits on top, a ViewPager holds one detail
 * page per member, and two three-row lists below show that member's skills and equipment, kismet
 * slots, or titles. onResume reloads members from the local database by GenOrderNum, initPerson
 * rebuilds portraits and pages, and fresh sets the current member Gen from defaultPage and rebinds
 * both lists. Portrait taps go through touxiangListener and every other tap goes through listener.
 * Both use clickFlag to decide which extras skipToView puts in the Intent for child screens
 * started through the parent TabGroupActivity. A reorder dialog swaps members in listDizi, keeps a
 * backup in buzhenDizi for cancel, and sends the new order in a request whose reply busiFinish
 * handles.
 */
package com.lannonex.dota.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannonex.dota.db.DataChenghaoHelper;
import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataEquHelper;
import com.lannonex.dota.db.DataKismetHelper;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.model.ChenghaoInfo;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.MingGeInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.BitMapUtil;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.widget.MyHorizontalScrollView;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 阵容
 * 
 */
public class ZhenRongActivity extends ZhiyinActivity{
	
	/**
	 * Member whose data the lists and actions use. It is left at the last member after the
	 * initPerson loop, and fresh resets it to listDizi.get(defaultPage) on member pages.
	 */
	private Dizi Gen;
	private TextView phase;
	/**
	 * Static, set in onCreate from getParent(). Every child screen is started through its
	 * startChildActivity.
	 */
	public static TabGroupActivity parentActivity1;
	/**
	 * True makes fresh and the footer toggle show skills and equipment (adapter flags 0 and 1).
	 * False shows kismet places 1-3 and 4-6 (flags 3 and 4).
	 */
	private boolean isDiziPage = true;

	private ImageView img,book;
	private TextView name, name_rank, xue, gong, fang,bar_value, level,
	nei,yuan_view;
	private ProgressBar bar;
	
	private WugongAdapter wugong_adapter;

	private WugongAdapter zhuangbei_adapter;

	private List<Dizi> listDizi;

	/**
	 * busiFinish only reacts to a reply while this holds "BUZHEN", which the reorder submit sets.
	 */
	private String sendRequestFlag = "DIZI";
	/**
	 * Decides which extras skipToView writes and how the change and strengthen buttons behave, so
	 * it must be set before each of those calls.
	 */
	private String clickFlag="WUGONG";
	/**
	 * Static index of the shown pager page, so the choice survives re-creation. Values below
	 * listDizi.size() are member pages, and the index equal to the size is the pick-a-member page
	 * when isCanChooseDizi holds.
	 */
	public static int defaultPage = 0;
	private LinearLayout.LayoutParams lp;
	private MyViewPagerAdapter pagerAdapter;
	/**
	 * Sum of every member's SumPrice, rebuilt in initPerson and shown by makeZhenrongAll.
	 */
	private int allPrice;
	BitMapUtil bitmapUtil = new BitMapUtil(this);
	private static final String WUGONG_P = "WUGONG_P";
	/**
	 * BUZHEN and ZHENRONG pick the row layout and binding in BuzhenAdapter.
	 */
	private static final String BUZHEN = "BUZHEN";
	private static final String ZHENRONG = "ZHENRONG";
	private static final String ZHUANGBEI_P = "ZHUANGBEI_P";
	private static final String QIANG_HUA = "QIANG_HUA";
	private static final String CANWU = "CANWU";
	private ListView list_wugong,list_zhuangbei;
	private LinearLayout person_bg;
	private ViewPager mPager;
	private TextView buzhen;
	private LinearLayout touxiang_layout;
	private MyHorizontalScrollView hScrollView;
	/**
	 * Side length in pixels of each square portrait, and also the scroll step per page in
	 * onPageSelected.
	 */
	private int margin_length;
	/**
	 * Pager pages in order. The optional pick page comes last, so viewsFlag, which only covers
	 * member pages, can be one shorter.
	 */
	private List<View> views;	
	/**
	 * viewsFlag.get(i) becomes true once setBigImageValue has filled views.get(i). Pages are
	 * filled lazily so only visible or adjacent members pay for the bitmap and text setup.
	 */
	private List<Boolean> viewsFlag;//记录当前界面的显示情况
	/**
	 * Computed in onResume from the group degree and member count. When true, one extra portrait
	 * and one extra pager page offer picking a new member.
	 */
	private boolean isCanChooseDizi=false;
	private DataDiziHelper dataDiziHelper;
	private DataEquHelper dataEquHelper;
	private DataSkillHelper dataskillHelper;
	private DataKismetHelper dataKismetHelper;
	/**
	 * Holds the last frame inflated by makeTopImage or the pick page. onPageSelected calls
	 * requestLayout on it.
	 */
	FrameLayout layout = null;
	private List<ChenghaoInfo> listChenghao;
	private DataChenghaoHelper dataChenghaoHelper;
	/**
	 * Kismet info popup. closeMgPopwindow dismisses it so only one is open.
	 */
	private PopupWindow popupWindow;
	
	/**
	 * 触发布阵事件
	 */
	private int buzhen_position = -1;
	
	/**
	 * Each portrait image carries its index as the tag, and the pick page frame carries -1, which
	 * opens the member chooser.
	 */
	private OnClickListener touxiangListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(getIsNeedZhiyin()){
				closeZhiyinDialog();
			}
			if(listDizi!=null){
				// Example: with 3 members and the pick slot, size becomes 4 and the lock icon has
				// tag 5 (=size+1), so tapping it shows the unlock toast. Without the slot, the
				// lock has tag 4, which again equals size+1.
				int num = Integer.valueOf(v.getTag().toString());
				if (num < 0) {//选择门客
					clickFlag = "DIZI";
					skipToView(ChangeDiziActivity.class, null);
				} else {
					int size=listDizi.size();
					if(isCanChooseDizi){
						size++;
					}
					if(num<=size){
						defaultPage=num;
						// Fills the target page first if it is a member page not yet filled, so
						// jumping past neighbours never shows an empty page.
						if(defaultPage<listDizi.size()&&!viewsFlag.get(defaultPage)){
							setBigImageValue(views.get(defaultPage), listDizi.get(defaultPage));
							viewsFlag.set(defaultPage, true);
						}
						mPager.setCurrentItem(defaultPage);
						// The lists below the pager follow defaultPage, so they are rebound after
						// the jump.
						fresh();
					}else if(num==size+1){
						showToast(ZhenRongActivity.this,Utils.calDiziLock(getSuiApplication().getMenpaiInfo().groupDegree));
					}
				}
			}
		}
	};
	private boolean isOpenChenghao=false;//条幅
	private boolean isOpenChenghaoAll=false;//成就小灰框
	
	/**
	 * 处理所有按钮事件
	 */
	Dialog zhenrong_popupWindowAll;
	/**
	 * Shared handler for every button in the screen, its lists and its dialogs, dispatched on view
	 * id. It plays the click sound before any branch.
	 */
	OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(getIsNeedZhiyin()){
				closeZhiyinDialog();
			}
			SoundPlayer.boom();
			switch (v.getId()) {
				case R.id.zhengrong_person_img:
					clickFlag = "DIZI";
					// Tapping the large portrait opens the member info popup with the DIZI flag.
					showInfoPopWindow(v,listener,clickFlag,0);
					break;
				case R.id.mingge_close:
				case R.id.mingge_close2:
					closeMgPopwindow();
					break;
				// The update button's tag is the MingGeInfo set in showKismetInfoPopwindow. Its
				// ID, type and place go to the kismet change screen as the entry being replaced.
				case R.id.mingge_update:
					closeMgPopwindow();
					Intent changeKismetIntent2 = new Intent(ZhenRongActivity.this,MingGeChangActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MingGeInfo kismetInfo = (MingGeInfo)v.getTag();
					int place = Integer.valueOf(kismetInfo.Place);				
					changeKismetIntent2.putExtra("pre_kismetId", kismetInfo.ID);//ID
					changeKismetIntent2.putExtra("pre_lismetType", kismetInfo.KismetType);//KismetType
					changeKismetIntent2.putExtra("position", place);
					changeKismetIntent2.putExtra("genId", Gen.GenId);
					parentActivity1.startChildActivity("MingGeChangActivity", changeKismetIntent2);
					break;
				case R.id.zhiyin_image:
					clickFlag = "ZHUANGBEI_P";
					// Opens the equipment chooser for slot 4 of the current member, in
					// "slot;GenId" form.
					skipToView(ChangeZhuangBeiActivity.class, 4 + ";"+ Gen.GenId);
					break;
				case R.id.kismet_layout:
					// Filled kismet slots carry a MingGeInfo tag and open the info popup. Empty
					// slots carry their 1-based place number as an Integer, set in WugongAdapter
					// cases 3 and 4.
					Object kismet = v.getTag();
					Intent changeKismetIntent = new Intent(ZhenRongActivity.this,MingGeChangActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					if(kismet instanceof MingGeInfo){
						showKismetInfoPopwindow((MingGeInfo)kismet,v);
					}else{						
						int position = Integer.valueOf(kismet.toString());
						changeKismetIntent.putExtra("position", position);
						// A positive value is the member level still needed to open this place, so
						// only a toast is shown. Zero means the place is open.
						int kismetlevel = calMinggeLevel(position);
						if (kismetlevel > 0) {
							showToast(ZhenRongActivity.this,String.valueOf(kismetlevel)+ getResources().getString(R.string.kismet_open_level));
							break;
						} else {
							changeKismetIntent.putExtra("genId", Gen.GenId);
							parentActivity1.startChildActivity("MingGeChangActivity",changeKismetIntent);
						}
					}
					break;
				case R.id.zhengrong_buzhen:
					showBuzhenPopWinow(v);
				break;
				case R.id.rw_changedizi_btn:/*重新选择武将*/
					clickFlag = "DIZI";
					// The current member is passed as dizi_info so the chooser knows whom to
					// replace.
					skipToView(ChangeDiziActivity.class,Gen);
					closeZRpopupWindow();
					break;
				case R.id.rw_chuangong_btn:/*传功*/
					// Only starts the transfer screen while the member level is below four times
					// the group level. Example: group level 10 allows members below level 40.
					if(Integer.valueOf(Gen.GenLevel)<getMenpaiLevel()*4){
						Intent intent_cg = new Intent(ZhenRongActivity.this, ChuangongActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						MLog.println("ChuangongActivity->>>444");
						intent_cg.putExtra("page_show", "dizi");
						intent_cg.putExtra("object_jieshou", Gen);
						intent_cg.putExtra("iszhenrong", true);
						parentActivity1.startChildActivity("ChuangongActivity",intent_cg);
						closeZRpopupWindow();
					}
					break;
				case R.id.change_zb_btn:/*更换、替换*/
					if(clickFlag.equals("ZHUANGBEI")){
						skipToView(ChangeZhuangBeiActivity.class,v.getTag());
					}else if(clickFlag.equals("WUGONG")){
						SkillInfo skill = (SkillInfo)v.getTag();
						// A skill in place "1" cannot be swapped, but the popup still closes.
						if(!skill.Place.equals("1")){						
							skipToView(ChangeWugongActivity.class,v.getTag());
						}
					}
					closeZRpopupWindow();
					break;
				case R.id.qianghua_zb_btn:/*强化*/
					EquInfo equInfo = null;
					if(clickFlag.equals("ZHUANGBEI")){
						equInfo = (EquInfo)v.getTag();
						// Equipment first checks IsCanStrong. When it fails, a notice is shown and
						// the popup stays open. The skill path always opens the study screen with
						// the CANWU flag.
						boolean isStrong = IsCanStrong(equInfo);
						if(!isStrong){
							ShowTishiDialog("以强化到当前角色的最大等级",getParent());
							break;
						}else{
							clickFlag = "QIANG_HUA";
							skipToView(ZhuangBeiQianghuaActivity.class,equInfo);
							closeZRpopupWindow();
						}					
					}else{
						clickFlag = "CANWU";
						SkillInfo skill = (SkillInfo)v.getTag();
						skipToView(WuGongCanWuActivity.class,skill);
						closeZRpopupWindow();
					}
					break;
				case R.id.qianghua_exit_btn:/*关闭pop*/
				case R.id.renwu_ca_btn:
				case R.id.zhangbei_ca_btn:
					closeZRpopupWindow();
					break;
				case R.id.close_all_chenghao:
					MLog.println("close_all_chenghao===isOpenChenghao2->"+isOpenChenghaoAll);
					// isOpenChenghaoAll marks that the all-titles dialog was replaced while open.
					// In that case the close re-shows it once instead of dismissing.
					if(isOpenChenghaoAll){
						showAllChenghaoPopWindow(mPager);
						isOpenChenghaoAll=false;
					}else{
						closePopwindowChenghaoAll();
					}
					break;
				case R.id.buzhen_submit:
					// Builds "id1;id2;..." in current list order and drops the trailing semicolon.
					// Example: GenIds 11 and 12 give "11;12". This needs at least one member,
					// since with none substring(0, -1) throws.
					String buzhen_shunxu="";
					for(Dizi g:listDizi){
						buzhen_shunxu+=g.GenId+";";
					}
					sendRequestFlag = "BUZHEN";
					showProcess(getParent(), "");
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("GroupID",getSuiApplication().getMenpaiInfo().groupId);
					params.put("GenLine",buzhen_shunxu.substring(0, buzhen_shunxu.length()-1));
					params.put("MAC",macAddress);
					// The reply comes back through busiFinish, which checks sendRequestFlag.
					sendRequest("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl","GenLineUp","http://tempuri.org/IGenInfo/GenLineUp",params,ZhenRongActivity.this);
					break;
				case R.id.buzhen_cancle:
					// buzhenDizi only exists after a row was tapped in the reorder dialog. Copying
					// it back undoes every swap made since the dialog opened.
					if(buzhenDizi!=null){
						listDizi.clear();
						listDizi.addAll(buzhenDizi);
						buzhenDizi.clear();
						buzhenDizi=null;
					}
					closeZRpopupWindow();
					break;
				case R.id.chenghao_all:
					MLog.println("close_all_chenghao===isOpenChenghao2->"+isOpenChenghaoAll);
					// The title info rides on mPager's tag so showAllChenghaoPopWindow can copy it
					// onto its close button.
					mPager.setTag(v.getTag());
					showAllChenghaoPopWindow(mPager);
					break;
				case R.id.close:
				case R.id.chenghao_close:
					// After showChenghaoPopWindow has replaced an open dialog, the first close
					// re-shows the title from the button's tag and clears the mark. Later closes
					// dismiss.
					if(isOpenChenghao){
						showChenghaoPopWindow(mPager, (ChenghaoInfo)v.getTag());//关闭掉自己展示的条幅框
						isOpenChenghao=false;
					}else{
						closePopwindow();
					}
					break;
				case R.id.wugong_layout:
					// tag_first is the row slot set in WugongAdapter: 0-2 are skill rows and 3-5
					// are equipment rows.
					Integer pos=(Integer) v.getTag(R.id.tag_first);
					if (!IscanClick()) {
						// On the title view there is no current member, and the layout's plain tag
						// holds the ChenghaoInfo.
						showChenghaoPopWindow(v, (ChenghaoInfo)v.getTag());
					}else{
						if (pos < 3) {
							SkillInfo skill= (SkillInfo) v
									.getTag(R.id.tag_second);
							if (skill == null) {
								clickFlag = "WUGONG_P";
								// Empty skill slots open the chooser with a 1-based "slot;GenId".
								// Example: row 0 gives "1;" plus GenId.
								skipToView(ChangeWugongActivity.class,
										(pos + 1) + ";" + Gen.GenId);
							} else {
								clickFlag="WUGONG";
								// The plain tag is replaced by the item itself. The keyed tags
								// stay, so rebinding still works.
								v.setTag(skill);
								showInfoPopWindow(v,listener,clickFlag,0);
							}
						} else if (pos > 2) {
							EquInfo equ=(EquInfo) v.getTag(R.id.tag_second);
							if (equ == null) {
								clickFlag = "ZHUANGBEI_P";
								// Equipment slots are numbered from 4. Example: pos 4 sends
								// "5;GenId".
								skipToView(ChangeZhuangBeiActivity.class,
										(pos + 1) + ";" + Gen.GenId);
							} else {
								clickFlag = "ZHUANGBEI";
								v.setTag(v.getTag(R.id.tag_second));
								showInfoPopWindow(v,listener,clickFlag,0);
							}
						}
					}
					break;
				default:break;
			}
		}
	
	// Dismisses the shared dialog and clears the title re-show mark. Does nothing when no dialog
	// is open.
	public void closePopwindow(){
		if(zhenrong_popupWindow!=null){
			zhenrong_popupWindow.dismiss();
			zhenrong_popupWindow=null;
			isOpenChenghao=false;
		}
	}
	
	// Same for the all-titles dialog and its mark.
	public void closePopwindowChenghaoAll(){
		MLog.println("close_all_chenghao===zhenrong_popupWindowAll->"+zhenrong_popupWindowAll);
		if(zhenrong_popupWindowAll!=null){
			zhenrong_popupWindowAll.dismiss();
			zhenrong_popupWindowAll=null;
			isOpenChenghaoAll=false;
		}
	}
};

	/**
	 * Copy of listDizi taken on the first row tap in the reorder dialog. Null means nothing to
	 * restore.
	 */
	private List<Dizi> buzhenDizi;
	private LinearLayout shenjia=null;
	private ImageView chenghao_image=null;

	/**
	 * Runs on the main thread because it is created there. Message 1 rebinds the lists after a
	 * page change.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					fresh();
					break;
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before any child screen is started, since every start goes through it.
		parentActivity1 = (TabGroupActivity) getParent();
		setContentView(R.layout.acticity_zhenrong);
		// Helpers are created before initView. onResume queries them, after opening the database.
		dataDiziHelper = new DataDiziHelper(this);
		dataEquHelper = new DataEquHelper(this);
		dataskillHelper = new DataSkillHelper(this);
		dataChenghaoHelper = new DataChenghaoHelper(this);
		dataKismetHelper = new DataKismetHelper(this);
		// initView only looks up views. The pager adapter is attached later by initPerson in
		// onResume.
		initView();
		mPager.setCurrentItem(defaultPage);
		changeFonts((ViewGroup) findViewById(android.R.id.content),this);
	}


	
	@Override
	protected void onResume() {
		super.onResume();
		openWriteDb();
		// Reloaded on every resume because onPause clears and nulls listDizi. Ordered by
		// GenOrderNum, which the reorder dialog rewrites.
		listDizi = dataDiziHelper.getGenInfoListNew( 1, "d.GenOrderNum");
		try{
			if (listDizi != null) {
				// Decides whether the pick slot exists before initPerson builds pages, so the page
				// count matches.
				isCanChooseDizi=Utils.calDiziNum(getSuiApplication().getMenpaiInfo().groupDegree,listDizi.size());
				initPerson();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when listDizi is null. In that case fresh falls through to the title view.
		fresh();
		
		// Guide step 10 advances to 11 and step 18 to 19 on this tab.
		if(getIsNeedZhiyin()&&zhiyin_flag==10){
			showZhiyinDialog(getParent(), getTabHostView(R.id.fl_zhengrong), null, 11);
		}
		
		if(getIsNeedZhiyin()&&zhiyin_flag==18){
			showZhiyinDialog(getParent(), getTabHostView(R.id.fl_zhengrong), null, 19);
		}
		

		// 进入页面SDK统计
		UMGameAgent.onResume(this);
	}
	
	/**
	 * 初始化按钮
	 */
	private void initView() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		// Keeps one page on each side alive. onPageScrolled fills those neighbours lazily.
		mPager.setOffscreenPageLimit(1);//设置要预加载几个View
		views = new ArrayList<View>();
		viewsFlag = new ArrayList<Boolean>();
		touxiang_layout = (LinearLayout) findViewById(R.id.zhengrong_touxiang_layout);
		buzhen = (TextView)findViewById(R.id.zhengrong_buzhen);
		list_zhuangbei = (ListView) findViewById(R.id.zhenrong_zhuangbei_list);
		list_wugong = (ListView) findViewById(R.id.zhenrong_wugong_list);
		buzhen.setOnClickListener(listener);
	}

	
	
	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result = obj.toString();
		// A "device" reply is ignored. For reorder, "0" means failure and "1" means success.
		if (result != null&&!result.equals("device")) {
			if (sendRequestFlag.equals("BUZHEN")) {//更新布阵信息
				if("0".equals(obj.toString())){
					showToast(this, getResources().getString(R.string.change_dizi_failed));
				}else if("1".equals(obj.toString())){
					// On success the portraits and pages are rebuilt in the new order, the lists
					// are refreshed, the order is written to the local database, and the reorder
					// dialog is closed.
					initPerson();
					fresh();
					dataDiziHelper.updateBuzhen(listDizi);
					showToast(this, getResources().getString(R.string.change_dizi_success));
					zhenrong_popupWindow.dismiss();
					zhenrong_popupWindow = null;
				}
			}
		}
	}
	
	/**
	 * True only while the pager shows a member page, not the pick page or the title view.
	 */
	private boolean IscanClick() {
		int size=listDizi.size();
		if(defaultPage<size){
			return true;
		}
		else{
			return false;
		}
	}



	/**
	 * 布置武将
	 */
	private void initPerson() {
		// Clears the old portraits and pages first, since this runs on every resume and after
		// reorders.
		touxiang_layout.removeAllViews();
		views.clear();
		mPager.removeAllViews();
		int size = listDizi.size();
		hScrollView = (MyHorizontalScrollView) findViewById(R.id.zhengrong_myscrollView);
		ImageView left = (ImageView)findViewById(R.id.zhengrong_left);
		int leftWidth = left.getMeasuredWidth();
		int buzhenWidth = buzhen.getMeasuredWidth();
		MLog.println(width + "," + leftWidth + "," +buzhenWidth);
		margin_length = (width - leftWidth * 2 - buzhenWidth - 40 - 20) / 4;
		margin_length = (int)getResources().getDimension(R.dimen.dimen_52_dip);
		// Each portrait is a square of dimen_52_dip with a 6dip right margin.
		lp = new LinearLayout.LayoutParams(margin_length,margin_length);
		int right_margin = (int)getResources().getDimension(R.dimen.dimen_6_dip);
		int bottom_margin = (int)getResources().getDimension(R.dimen.dimen_6_dip);
		lp.setMargins(0,0,right_margin,0);//各元素的间距
		// Reset so the total is not added onto the previous build.
		allPrice=0;
		for (int i = 0; i < size; i++) {
			Gen = listDizi.get(i);
			// A null SumPrice counts as 0.
			allPrice+=Integer.valueOf(Gen.SumPrice==null?"0":Gen.SumPrice);			
			// Picture ids are looked up by name from the member id at runtime.
			makeTopImage(i,getResources().getIdentifier(getDiziPicName(Gen.GenId), "drawable", "com.lannonex.dota.ui"),Gen.GenRank);
			View page = View.inflate(this,R.layout.zhengrong_person_info2, null);
			changeFonts((ViewGroup)page, this);
			// Only the page to be shown is filled now. The others wait for touxiangListener or
			// onPageScrolled.
			if(i == defaultPage){
				setBigImageValue(page, Gen);//显示第几个人物初始状态
				viewsFlag.add(i, true);
			}else{
				viewsFlag.add(i, false);
			}
			views.add(page);
		}
		if(isCanChooseDizi){//如果路霸等级足够则显示选择门客的图像
			// Pick-slot portrait: a null rank selects the white frame in makeTopImage.
			makeTopImage(size,R.drawable.dizi_default,null);
			layout = (FrameLayout)View.inflate(this,R.layout.zhengrong_shangzhen_img, null);
			layout.setOnClickListener(touxiangListener);//武将径向事件
			layout.setTag(-1);
			views.add(layout);
			size++;
			// Guide step 7 moves to page 1 and points step 8 at the pick page.
			if(getIsNeedZhiyin()&&zhiyin_flag==7){
				defaultPage=1;
				showZhiyinDialog(getParent(),layout,touxiangListener,8);//选择门客
			}
		}
		// The lock icon shows while there are fewer than 8 members. Its tag is size+1 after any
		// pick-slot increment, which touxiangListener treats as locked.
		if(listDizi.size()<8){
			makeTopImage(size + 1, R.drawable.zhengrong_kiemet_lock,"lock");
		}	
		pagerAdapter = new MyViewPagerAdapter(views);
		mPager.setAdapter(pagerAdapter);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPager.setCurrentItem(defaultPage);
	}

	/**
	 * rank "lock" uses resId as the frame and leaves the picture empty. A null rank uses the white
	 * frame. Any other rank picks a frame from ImageUtils.getKuangId. The image's tag is the
	 * position that touxiangListener reads.
	 */
	private void makeTopImage(int position,int resId,String rank){
		layout = (FrameLayout)View.inflate(this,R.layout.zhengrong_person_img, null);
		ImageView img = (ImageView) layout.findViewById(R.id.zhengrong_person_img_small);
		ImageView img_kuang = (ImageView) layout.findViewById(R.id.zhengrong_person_img_kuang);
		layout.setLayoutParams(lp);
		if(!"lock".equals(rank)){
			img.setBackgroundResource(resId);
		}
		if (rank != null) {
			if("lock".equals(rank)){
				img_kuang.setBackgroundResource(resId);
			}else{
				img_kuang.setBackgroundResource(ImageUtils.getKuangId(rank,true));
			}
		} else {
			img_kuang.setBackgroundResource(R.drawable.k_bai);
		}
		img.setTag(position);
		img.setOnClickListener(touxiangListener);
		touxiang_layout.addView(layout);
	}

	/**
	 * 显示门客信息
	 * @param page
	 * @param dizi 门客
	 */
	private void setBigImageValue(View page,final Dizi dizi){
		// The view fields below end up pointing into the most recently filled page only.
		img = (ImageView)page.findViewById(R.id.zhengrong_person_img);
		img.setImageBitmap(BitMapUtil.getBitmap(getResources().getIdentifier(getDizibigPicName(dizi.GenId), "drawable", "com.lannonex.dota.ui"),0));
		img.setOnClickListener(listener);
		img.setTag(dizi);
		person_bg=(LinearLayout)page.findViewById(R.id.person_layout);
		name = (TextView)page.findViewById(R.id.zhengrong_person_name);
		name_rank = (TextView)page.findViewById(R.id.zhengrong_person_level);
		xue = (TextView)page.findViewById(R.id.zhengrong_person_xue);
		gong = (TextView)page.findViewById(R.id.zhengrong_person_gong);
		fang = (TextView)page.findViewById(R.id.zhengrong_person_fang);
		nei = (TextView)page.findViewById(R.id.zhengrong_person_nei);
		phase=(TextView)page.findViewById(R.id.tv_renwu_jingyan_jia);
		book =(ImageView)page.findViewById(R.id.zhengrong_book);
		book.setImageResource(Utils.getBookResId(dizi.book));
		int[] yuan={R.id.zhengrong_person_yuan1,R.id.zhengrong_person_yuan2,R.id.zhengrong_person_yuan3,R.id.zhengrong_person_yuan4,R.id.zhengrong_person_yuan5,R.id.zhengrong_person_yuan6};
		// Fate holds up to six '#'-separated entries, one per text view. An entry containing "A"
		// is shown white with every "A" removed. Example: "X#AY" shows "X" in the default color
		// and "Y" in white.
		String[] yuan_value=dizi.Fate.split("[#]");
		MLog.println("fate-14>"+yuan_value);
		for(int i=0;i<yuan_value.length;i++){
			MLog.i("yuanaaa",yuan_value[i]);
			yuan_view=(TextView)page.findViewById(yuan[i]);
			if(yuan_value[i].contains("A")){
				yuan_view.setTextColor(getResources().getColor(R.color.white));
			}
			yuan_view.setText(yuan_value[i].replace("A", "").trim());
		}
		bar_value = (TextView)page.findViewById(R.id.tv_renwu_jingyan);
		level = (TextView)page.findViewById(R.id.tv_renwu_dengji);
		bar = (ProgressBar) page.findViewById(R.id.renwu_progress);
		// The bar runs from 0 to the next-level experience, with the current experience as
		// progress. Both must parse as integers.
		bar.setMax(Integer.valueOf(dizi.GenNexEXP));
		bar.setProgress(Integer.valueOf(dizi.GenEXP));
		bar_value.setText(dizi.GenEXP+"/"+dizi.GenNexEXP);
		name.setText(dizi.GenName);
		name.setBackgroundResource(ImageUtils.getGenTitlteID(dizi.GenRank));
		// Long names get smaller text: over 9 characters use size 10, 6 to 9 use 13, and shorter
		// ones keep the layout size.
		if(dizi.GenName.length()>9){
			name.setTextSize(10);
		}else if(dizi.GenName.length()>5){
			name.setTextSize(13);
		}
		name_rank.setText(Utils.getRank2(dizi.GenRank));
		level.setText(dizi.GenLevel);
		xue.setText(dizi.IHP);
		gong.setText(dizi.IATT);
		fang.setText(dizi.IDEF);
		nei.setText(dizi.IMAG);
		// A null Phase shows "+0".
		phase.setText("+"+(dizi.Phase==null?"0":dizi.Phase));
	}

	
	/**
	 * 显示详细布阵信息
	 * @return
	 */
	public View makeZhenrongAll(){
		// Builds the lineup summary view: total price, a value from the group info, and one
		// ZHENRONG row per member.
		View zhenrong_all = View.inflate(this,R.layout.zhenrong_all,null);
		changeFonts((ViewGroup)zhenrong_all, this);
		TextView all_price_value = (TextView)zhenrong_all.findViewById(R.id.shenjia_value);
		TextView all_weiwang_value = (TextView)zhenrong_all.findViewById(R.id.weiwang_value);
		all_price_value.setText(allPrice+"");
		all_weiwang_value.setText(getSuiApplication().getMenpaiInfo().qishi);
		ListView listView = (ListView)zhenrong_all.findViewById(R.id.zhenrong_all_listView);
		listView.setAdapter(new BuzhenAdapter(this,ZHENRONG));
		listView.setCacheColorHint(0x00000000);
		return zhenrong_all;
	}
	
	
	/**
	 * Binds exactly three rows whose content depends on flag. 0 shows skills, 1 equipment, 2
	 * titles from list starting at start_id, 3 kismet places 1-3, 4 places 4-6, and 6 only the
	 * empty equipment type icons. Flag 5 matches no case, so its rows only get the slot tags and
	 * listeners.
	 */
	private class WugongAdapter extends BaseAdapter{
		/**
		 * These hold the item bound to the latest row, shared by all rows of this adapter.
		 */
		SkillInfo info1 = null;
		EquInfo info2= null;
		ChenghaoInfo info3=null;
		MingGeInfo minggeInfo = null;
		Dizi dizi;
		int flag;
		List<ChenghaoInfo> list;
		private int start_id; 
		
		/**
		 * Used for member flags. The title list stays null.
		 */
		public WugongAdapter(Dizi dizi, int flag){
			this.dizi = dizi;
			this.flag = flag;
		}
		
		/**
		 * Used for titles. start_id 0 or 3 picks which half of the six titles this list shows.
		 */
		public WugongAdapter(List<ChenghaoInfo> listChenghao2, int flag,int start_id){
			this.list = listChenghao2;
			this.flag = flag;
			this.start_id = start_id;
			dizi=null;
		}
		
		@Override
		public int getCount() {
			// Every mode shows three slots.
			return 3;
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Viewholder holder;
			if (convertView == null) {
				holder = new Viewholder();
				convertView = LayoutInflater.from(ZhenRongActivity.this).inflate(R.layout.zhenrong_item, null);
				changeFonts((ViewGroup)convertView, ZhenRongActivity.this);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.kuang = (ImageView) convertView.findViewById(R.id.kuang);
				holder.level = (TextView) convertView.findViewById(R.id.level);
				holder.type = (ImageView) convertView.findViewById(R.id.type);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.layout = (FrameLayout)convertView.findViewById(R.id.wugong_layout);
				holder.kismet_layout = (FrameLayout)convertView.findViewById(R.id.kismet_layout);
				holder.mingge = (ProgressBar)convertView.findViewById(R.id.mingge_img);
				holder.mingge_bg = (ImageView)convertView.findViewById(R.id.mingge_img_bg);
				holder.mingge_level_tv = (TextView)convertView.findViewById(R.id.mingge_level_tv);
				convertView.setTag(holder);
			}else{
				holder = (Viewholder) convertView.getTag();
			}
			if(flag==1){
				// Equipment rows are tagged 3-5 and all other modes 0-2. The listener uses this to
				// tell skills from equipment.
				holder.layout.setTag(R.id.tag_first,position+3);//第4到6号位
			}else{
				holder.layout.setTag(R.id.tag_first, position);//0-2
			}
			switch(flag){
				case 0:
					switch(position){
						case 0:info1 = dizi.skill1;break;
						case 1:info1 = dizi.skill2;break;
						case 2:info1= dizi.skill3;break;
					}
					
					// The keyed tag holds the skill, or null for an empty slot, which the listener
					// turns into the chooser.
					holder.layout.setTag(R.id.tag_second, info1);
					if(info1!=null){
						holder.layout.setVisibility(View.VISIBLE);
						holder.kismet_layout.setVisibility(View.GONE);
						holder.level.setVisibility(View.VISIBLE);
						holder.type.setVisibility(View.GONE);
						holder.image.setBackgroundResource(getResources().getIdentifier(getSkillPicName(info1.SkillID), "drawable", "com.lannonex.dota.ui"));
						holder.kuang.setImageResource(ImageUtils.getKuangId(info1.SkillRank,false));
						holder.level.setText(info1.SkillLevel);
						holder.name.setText(info1.SkillName);
						holder.name.setVisibility(View.VISIBLE);
						ImageUtils.setRankTextBg(ZhenRongActivity.this, holder.level, info1.SkillRank);
					}else{
						holder.layout.setVisibility(View.VISIBLE);
						holder.kismet_layout.setVisibility(View.GONE);
						holder.level.setVisibility(View.INVISIBLE);
						holder.type.setVisibility(View.VISIBLE);
						holder.name.setText("");
					}
				break;
				case 1:
					switch(position){
						case 0:info2 = dizi.equ1;holder.type.setImageResource(R.drawable.zhengrong_wuqi);break;
						case 1:info2 = dizi.equ2;holder.type.setImageResource(R.drawable.zhengrong_fangshi);break;
						case 2:info2= dizi.equ3;holder.type.setImageResource(R.drawable.zhengrong_shipin);break;
					}
					holder.layout.setTag(R.id.tag_second, info2);
					if(info2!=null){
						holder.layout.setVisibility(View.VISIBLE);
						holder.kismet_layout.setVisibility(View.GONE);
						holder.level.setVisibility(View.VISIBLE);
						holder.type.setVisibility(View.GONE);
						holder.image.setBackgroundResource(ImageUtils.getSmallBackgroud(info2.EquRank,false));
						holder.image.setImageResource(getResId(info2.EquID,5));
						holder.kuang.setImageResource(ImageUtils.getKuangId(info2.EquRank,false));
						holder.level.setText(info2.EquLevel);
						holder.name.setText(info2.EquName);
						holder.name.setVisibility(View.VISIBLE);
						ImageUtils.setRankTextBg(ZhenRongActivity.this, holder.level, info2.EquRank);
					}else{
						holder.layout.setVisibility(View.VISIBLE);
						holder.kismet_layout.setVisibility(View.GONE);
						holder.level.setVisibility(View.INVISIBLE);
						holder.type.setVisibility(View.VISIBLE);
						holder.name.setText("");
						// Empty equipment slots also reset the frame to the default background.
						holder.kuang.setImageResource(R.drawable.libao_default_bg);
					}
					
					break;
				case 2:
					// Titles are only bound when exactly six exist. The skill list shows 0-2 and
					// the equipment list shows 3-5.
					if(list!=null&&list.size()==6){					
						info3=list.get(start_id+position);
						// The plain tag holds the title so the listener's title branch can show
						// it.
						holder.layout.setTag(info3);
						if(info3!=null){
							holder.level.setVisibility(View.VISIBLE);
							holder.type.setVisibility(View.GONE);
							holder.image.setBackgroundResource(ImageUtils.getChenghao(info3.TitleID));
							holder.level.setText(info3.NowLevel);
							holder.name.setText(info3.TitleName);
							holder.name.setVisibility(View.VISIBLE);
							holder.level.setBackgroundResource(R.drawable.level_chenghao);
							
						}else{
							holder.kuang.setImageResource(R.drawable.kuang_touming);
						}
					}
					break;
				case 3:
					// Queries by the field Gen, not this adapter's dizi. Place numbers are 1-3
					// here.
					minggeInfo = dataKismetHelper.getMingGeInfoNew("Place ="+(position+1) + " and GenID= '"+Gen.GenId + "'");
					holder.layout.setVisibility(View.GONE);
					holder.kismet_layout.setVisibility(View.VISIBLE);	
					if(minggeInfo!=null){
						holder.kismet_layout.setTag(minggeInfo);
						holder.mingge.setVisibility(View.VISIBLE);
						holder.mingge_level_tv.setVisibility(View.VISIBLE);
						holder.mingge_level_tv.setText(minggeInfo.Kismetgrade);						
						holder.name.setText(minggeInfo.KismetName);
						holder.name.setVisibility(View.VISIBLE);
						holder.mingge_bg.setImageResource(R.drawable.mingge_yuan_bg);
						// A null KismetID falls back to the kismet_29 animation.
						holder.mingge.setIndeterminateDrawable(getResources().getDrawable(minggeInfo.KismetID != null ? getKismetAnimation(minggeInfo.KismetID) : R.anim.kismet_29_animation));
						holder.mingge.setIndeterminate(false);//取消不确定模式
					}else{ //为没有得到机密
						holder.mingge_level_tv.setVisibility(View.GONE);
						// An empty slot is tagged with its 1-based place number, which the
						// listener checks against calMinggeLevel.
						holder.kismet_layout.setTag(position+1);
						holder.name.setText("");
						holder.mingge.setVisibility(View.GONE);
					}
					break;
				case 4://布阵的机密
					// Same as case 3 for places 4-6.
					minggeInfo = dataKismetHelper.getMingGeInfoNew("Place ="+(position+4) + " and GenID= '"+Gen.GenId + "'");
					holder.layout.setVisibility(View.GONE);
					holder.kismet_layout.setVisibility(View.VISIBLE);	
					if(minggeInfo!=null){
						holder.kismet_layout.setTag(minggeInfo);
						holder.mingge.setVisibility(View.VISIBLE);
						holder.mingge_level_tv.setVisibility(View.VISIBLE);
						holder.mingge_level_tv.setText(minggeInfo.Kismetgrade);						
						holder.name.setText(minggeInfo.KismetName);
						holder.name.setVisibility(View.VISIBLE);
						holder.mingge_bg.setImageResource(R.drawable.mingge_yuan_bg);
						holder.mingge.setIndeterminateDrawable(getResources().getDrawable(minggeInfo.KismetID != null ? getKismetAnimation(minggeInfo.KismetID) : R.anim.kismet_29_animation));
						holder.mingge.setIndeterminate(false);//取消不确定模式
					}else{ //为没有得到机密
						holder.kismet_layout.setTag(position+4);
						holder.mingge_level_tv.setVisibility(View.GONE);
						holder.name.setText("");
						holder.mingge.setVisibility(View.GONE);
					}
					break;
				case 6://左下布阵界面
					switch(position){
						case 0:holder.type.setImageResource(R.drawable.zhengrong_wuqi);break;
						case 1:holder.type.setImageResource(R.drawable.zhengrong_fangshi);break;
						case 2:holder.type.setImageResource(R.drawable.zhengrong_shipin);break;
					}
					break;
			}
			if(getIsNeedZhiyin()){
				// Guide step 15 points step 16 at the equipment list when its first row binds.
				if(position==0&&flag==1){						
					if(zhiyin_flag==15){
						showZhiyinDialog(getParent(), list_zhuangbei, listener, 16);
					}
				}
			}
			// Each row routes taps to the shared listener, which tells modes apart by id and tags.
			holder.layout.setOnClickListener(listener);
			holder.kismet_layout.setOnClickListener(listener);
			return convertView;
		}




		private class Viewholder{
			ImageView image;
			ImageView kuang;
			TextView level;
			ImageView type;
			TextView name;
			FrameLayout layout;
			ProgressBar mingge;
			TextView mingge_level_tv;
			ImageView mingge_bg;
			FrameLayout kismet_layout;			
		}
	}
	
	
	/**
	 * With isFirst it shows one cell per title, and tapping a cell opens that title's detail.
	 * Without it, it shows ten question-mark placeholder cells.
	 */
	private class ChenghaoAdapter extends BaseAdapter{
		public class ViewHolder{
			ImageView imageView;
			TextView textView;
		}
		private List<ChenghaoInfo> listChenghao;
		private boolean isFirst;
		public ChenghaoAdapter(List<ChenghaoInfo> list,boolean isFirst) {
			listChenghao=list;
			this.isFirst=isFirst;
		}
		@Override
		public int getCount() {
			return isFirst?listChenghao.size():10;
		}

		@Override
		public Object getItem(int position) {
			return listChenghao.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Placeholder cells have no title.
			final ChenghaoInfo info=isFirst?listChenghao.get(position):null;
			ViewHolder holder;
			if(convertView==null){
				convertView=LayoutInflater.from(ZhenRongActivity.this).inflate(R.layout.chenghao_item_popwindow, null);
				changeFonts((ViewGroup)convertView, ZhenRongActivity.this);
				holder=new ViewHolder();
				holder.imageView=(ImageView) convertView.findViewById(R.id.chenghao_image);
				holder.textView=(TextView) convertView.findViewById(R.id.chenghao_name);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			
			ViewGroup.LayoutParams params=holder.imageView.getLayoutParams();
			// Cells are square at a fifth of (width - 40). Example: width 720 gives 136 pixels.
			params.height=(int) ((width-40)/5);
			params.width=(int) ((width-40)/5);
			
			if(isFirst){
				holder.imageView.setTag(info);
				holder.imageView.setImageResource(ImageUtils.getChenghao(info.TitleID));
				holder.textView.setText(info.TitleName);
				holder.imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {			
						showChenghaoPopWindow(v,(ChenghaoInfo)v.getTag());
					}
				});
			}else{
				holder.imageView.setImageResource(R.drawable.wenhao_wulinpu);
				holder.textView.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
		
	}
	
	/***
	 * 跳转到子界面
	 */
	private void skipToView(Class cls, Object object){
		// The extras depend on clickFlag, and object must match that flag's type. WUGONG needs a
		// SkillInfo, ZHUANGBEI and QIANG_HUA an EquInfo, DIZI a Dizi, and the _P flags any object
		// whose toString is "slot;GenId". The screen is started as a child under its simple class
		// name.
		Intent it = new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if(clickFlag.equals("WUGONG")){
			it.putExtra("dizi", Gen);
			it.putExtra("skillInfo", (SkillInfo)object);
		}else if(clickFlag.equals("WUGONG_P")){
			it.putExtra("skill_place", object.toString());
			it.putExtra("dizi", Gen);
		}else if(clickFlag.equals("ZHUANGBEI")){
			it.putExtra("equinfo", (EquInfo)object);
		}else if(clickFlag.equals("ZHUANGBEI_P")){
			it.putExtra("equ_place", object.toString());
		}else if(clickFlag.equals("DIZI")){
			it.putExtra("dizi_info",(Dizi)object);
		}else if(clickFlag.equals("QIANG_HUA")){//装备强化界面
			it.putExtra("qinghua_equ", (EquInfo)object);
		}else if(clickFlag.equals("CANWU")){//武将参悟
			it.putExtra("skillInfo",(SkillInfo) object);
		}
		parentActivity1.startChildActivity(cls.getSimpleName(), it);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leads to exit; other keys get the default handling.
		if(keyCode ==  KeyEvent.KEYCODE_BACK){
			exit(getParent());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Places 1-6 need member levels 50, 60, 70, 80, 90 and 100. The method returns the needed
	 * level while the member is below it, else 0, and also 0 for any other place. Example: place 3
	 * at level 65 returns 70, and at level 75 returns 0.
	 */
	private int calMinggeLevel(int position) {
		int level = 0;
		switch (position) {
		case 1:
			level = 50;
			break;
		case 2:
			level = 60;
			break;
		case 3:
			level = 70;
			break;
		case 4:
			level = 80;
			break;
		case 5:
			level = 90;
			break;
		case 6:
			level = 100;
			break;
		default:
			break;
		}
		if (Integer.valueOf(Gen.GenLevel) >= level) {
			level = 0;
		}
		return level;
	}

	private void showKismetInfoPopwindow(MingGeInfo kismet,View v) {
		// Null entries, entries with no KismetID and KismetIDs above 15028 show no popup. Only one
		// info popup is open at a time.
		if(kismet==null||kismet.KismetID==null||Integer.valueOf(kismet.KismetID)>15028){
			return;
		}
		closeMgPopwindow();
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mingge_info_popwindow, null);
		// -2 is WRAP_CONTENT in both directions. The popup takes focus, and a background drawable
		// is set so touches outside can dismiss it.
		popupWindow = new PopupWindow(contentView, -2, -2, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		
		ProgressBar kismet_img = (ProgressBar) contentView.findViewById(R.id.mingge_type_img);
		ImageButton close = (ImageButton)contentView.findViewById(R.id.mingge_close);
		Button update = (Button)contentView.findViewById(R.id.mingge_update);
		update.setText(R.string.kismet_change);
		Button close2 = (Button)contentView.findViewById(R.id.mingge_close2);
		TextView name_tv = (TextView)contentView.findViewById(R.id.mingge_name_tv);
		TextView info_tv = (TextView)contentView.findViewById(R.id.mingge_info_tv);
		TextView jia_tv = (TextView)contentView.findViewById(R.id.mingge_jia_tv);
		
		kismet_img.setIndeterminateDrawable(getResources().getDrawable(getKismetAnimation(kismet.KismetID)));
		kismet_img.setIndeterminate(false);//取消不确定模式
		jia_tv.setText("+"+kismet.KismetValue);
		jia_tv.setCompoundDrawablesWithIntrinsicBounds(Utils.getMinggeTypeImg(kismet.KismetType), 0, 0, 0);
		name_tv.setText(kismet.KismetName);
		// Shows rank and grade in dark red, separated by four non-breaking spaces.
		info_tv.setText(Html.fromHtml(getString(R.string.pingzhi) + "<font color=\"#b10000\">" + Utils.getRank1(kismet.KismetLV) + "</font>"+"&#160;&#160;&#160;&#160;" + getString(R.string.jibie) + "<font color=\"#b10000\">"+kismet.Kismetgrade+"</font>"));
		close.setOnClickListener(listener);
		close2.setOnClickListener(listener);
		// The tag hands this kismet to the listener's update branch.
		update.setTag(kismet);
		update.setOnClickListener(listener);
	}

	private void closeMgPopwindow(){
		if(popupWindow!=null){
			popupWindow.dismiss();
			popupWindow=null;
		}
	}

	public class MyOnPageChangeListener implements OnPageChangeListener{
	public void onPageScrollStateChanged(int arg0) {}
	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
		// Fills the page before defaultPage when it is a member page not yet filled. The upper
		// bound lets this also work from the pick page, whose index equals the member count.
		// Example: defaultPage 2 fills page 1.
		if(defaultPage>0&&defaultPage<=listDizi.size()&&!viewsFlag.get(defaultPage-1)){//进入和退出的时候处理
			setBigImageValue(views.get(defaultPage-1), listDizi.get(defaultPage-1));
			viewsFlag.set(defaultPage-1, true);
		}
		// Fills the page after defaultPage only while it is still a member page. Example: 5
		// members and defaultPage 2 fills page 3.
		if(defaultPage<listDizi.size()-1&&!viewsFlag.get(defaultPage+1)){//进入和退出的时候处理
			setBigImageValue(views.get(defaultPage+1), listDizi.get(defaultPage+1));
			viewsFlag.set(defaultPage+1, true);
		}
	}

		@Override
		public void onPageSelected(int arg0) {
			// The portrait strip scrolls by one portrait per page. Example: page 3 with a 78-pixel
			// portrait scrolls to 234.
			defaultPage=arg0;
			MLog.println("defaultPage="+defaultPage+","+listDizi.size());
			layout.requestLayout();
			hScrollView.scrollTo(margin_length * arg0,0);
			// The background thread only posts message 1, so fresh runs on the main thread 200 ms
			// later.
			new Thread(new Runnable() {						
				@Override
				public void run() {
					mHandler.sendEmptyMessageDelayed(1,200);
				}
			}).start();
		}
		
	}

	/**
	 * Each page object is its own View, so isViewFromObject compares identity. Pages are added at
	 * index 0 and removed by position.
	 */
	public class MyViewPagerAdapter extends PagerAdapter{
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews){
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * Three cases. The pick page hides the price footer and uses flags 5 and 6. A member page
	 * loads skills and equipment into Gen once, guarded by isSave, and binds flags 0/1 or 3/4 by
	 * isDiziPage. Any other state shows the title view with both lists hidden.
	 */
	public void fresh(){
		if(isCanChooseDizi&&listDizi!=null&&defaultPage==listDizi.size()){
			// Child 3 is the price footer after the three item rows.
			if(list_wugong.getFooterViewsCount()>0&&list_wugong.getChildAt(3)!=null){
				list_wugong.getChildAt(3).setVisibility(View.INVISIBLE);
			}
			wugong_adapter = new WugongAdapter(Gen, 5);
			zhuangbei_adapter = new WugongAdapter(Gen, 6);
			list_wugong.setAdapter(wugong_adapter);
			list_zhuangbei.setAdapter(zhuangbei_adapter);
		}else if(listDizi!=null&&defaultPage<listDizi.size()){
			Gen=listDizi.get(defaultPage);
			if(!Gen.isSave){
				dataskillHelper.setSkillValueForGen(Gen);
				dataEquHelper.setEquValueForGen(Gen);
				Gen.isSave=true;
			}
			list_wugong.setVisibility(View.VISIBLE);
			list_zhuangbei.setVisibility(View.VISIBLE);
			addShenjiaFoot();
			addChenghaoFoot();
			if (isDiziPage) {
				MLog.println("WugongAdapter");
				wugong_adapter = new WugongAdapter(Gen,0);
				zhuangbei_adapter = new WugongAdapter(Gen,1);
			} else {
				wugong_adapter = new WugongAdapter(Gen, 3);
				zhuangbei_adapter = new WugongAdapter(Gen, 4);
			}
			list_wugong.setAdapter(wugong_adapter);
			list_zhuangbei.setAdapter(zhuangbei_adapter);
		}else{//成就界面
			if(listChenghao==null){
				// Titles are loaded once and kept until onPause clears them.
				listChenghao=dataChenghaoHelper.getChenghaoListNew();
			}
			list_wugong.setVisibility(View.GONE);
			list_zhuangbei.setVisibility(View.GONE);
			wugong_adapter = new WugongAdapter(listChenghao, 2,0);
			list_wugong.setAdapter(wugong_adapter);
			zhuangbei_adapter = new WugongAdapter(listChenghao, 2,3);
			list_zhuangbei.setAdapter(zhuangbei_adapter);
		}
	}
	
	/**
	 * Adds the price footer to the skill list once. Later calls show it again and update the value
	 * for the current Gen.
	 */
	private void addShenjiaFoot(){
		if(list_wugong.getFooterViewsCount()>0&&list_wugong.getChildAt(3)!=null){					
			list_wugong.getChildAt(3).setVisibility(View.VISIBLE);
			TextView shenjia_tv=(TextView) list_wugong.findViewById(R.id.zhengrong_shenjia_value);
			shenjia_tv.setText(Gen.SumPrice);
		}else if(list_wugong.getFooterViewsCount() == 0){
			shenjia = (LinearLayout)LayoutInflater.from(ZhenRongActivity.this).inflate(R.layout.zhenrong_shenjia_foot, null);
			changeFonts((ViewGroup)shenjia, this);
			TextView shenjia_tv=(TextView) shenjia.findViewById(R.id.zhengrong_shenjia_value);
			shenjia_tv.setText(Gen.SumPrice);
			list_wugong.addFooterView(shenjia);
		}
	}
	
	/**
	 * The equipment list's footer image is created hidden. On member pages its click toggles
	 * between skill/equipment and kismet rows. Otherwise it opens the all-titles dialog. The click
	 * handler is re-attached on every call.
	 */
	private void addChenghaoFoot(){
		// Kismet mode hides the price footer.
		if(list_wugong.getFooterViewsCount()>0&&list_wugong.getChildAt(3)!=null&&!isDiziPage){					
			list_wugong.getChildAt(3).setVisibility(View.GONE);		
		}
		if(list_zhuangbei.getFooterViewsCount() == 0){
			chenghao_image=new ImageView(ZhenRongActivity.this);
			chenghao_image.setVisibility(View.GONE);
			if(listDizi==null||defaultPage>=listDizi.size()){
				chenghao_image.setImageResource(R.drawable.all_chenghao);
			}
			list_zhuangbei.addFooterView(chenghao_image);
		}else{
			if(list_wugong.getChildAt(3)!=null){
				if(listDizi==null||defaultPage>=listDizi.size()){
					chenghao_image.setImageResource(R.drawable.all_chenghao);
				}
			}
		}
		chenghao_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(defaultPage<listDizi.size()){	
					if(!isDiziPage){
						if(list_wugong.getFooterViewsCount()>0&&list_wugong.getChildAt(3)!=null){					
						list_wugong.getChildAt(3).setVisibility(View.VISIBLE);
						}
					}else{
						if(list_wugong.getFooterViewsCount()>0&&list_wugong.getChildAt(3)!=null){					
							list_wugong.getChildAt(3).setVisibility(View.GONE);
						}	
					}
					if(isDiziPage){
						isDiziPage = false;
						wugong_adapter = new WugongAdapter(Gen, 3);
						list_wugong.setAdapter(wugong_adapter);
						zhuangbei_adapter = new WugongAdapter(Gen, 4);
						list_zhuangbei.setAdapter(zhuangbei_adapter);
					}else{
						isDiziPage = true;
						wugong_adapter = new WugongAdapter(Gen,0);
						list_wugong.setAdapter(wugong_adapter);
						zhuangbei_adapter = new WugongAdapter(Gen,1);
						list_zhuangbei.setAdapter(zhuangbei_adapter);
					}
					MLog.println("addShenjiaFoot->1");
					addShenjiaFoot();
				}else{
					showAllChenghaoPopWindow(chenghao_image);
				}
			}
		});
	}
	
	/**
	 * 显示成就条幅弹出框
	 * 
	 * @param v
	 * @param info
	 */
	private void showChenghaoPopWindow(View v, ChenghaoInfo info) {
		// A null title does nothing. When a dialog is already open it is replaced, and
		// isOpenChenghao is set so the next close re-shows this title.
		if(info!=null){
			if(zhenrong_popupWindow!=null){
				zhenrong_popupWindow.dismiss();
				zhenrong_popupWindow = null;		
				isOpenChenghao=true;
			}
			View contentView = LayoutInflater.from(getParent()).inflate(R.layout.chenghao2_popwindow,null);
			changeFonts((ViewGroup)contentView, this);
			zhenrong_popupWindow=new Dialog(getParent(),R.style.move_dialog);
			zhenrong_popupWindow.setContentView(contentView);
			zhenrong_popupWindow.show();
			ImageView chenghao_img = (ImageView) contentView.findViewById(R.id.chenghao_img);
			TextView chenghao_name = (TextView) contentView.findViewById(R.id.chenghao_name_tv);
			TextView chenghao_tiaojian = (TextView) contentView.findViewById(R.id.chenghao_tiaojian);
			TextView chenghao_shi = (TextView) contentView.findViewById(R.id.chenghao_shi);
			TextView chenghao_shi_jia = (TextView) contentView.findViewById(R.id.chenghao_shi_jia);
			TextView chenghao_level = (TextView) contentView.findViewById(R.id.chenghao_level);
			TextView chenghao_own = (TextView) contentView.findViewById(R.id.chenghao_own);
			ImageView close_top = (ImageView) contentView.findViewById(R.id.close);
			Button all=(Button) contentView.findViewById(R.id.chenghao_all);
			Button close=(Button) contentView.findViewById(R.id.chenghao_close);
			chenghao_img.setBackgroundResource(ImageUtils.getBigChenghao(info.TitleID));
			chenghao_name.setText(info.TitleName);
			chenghao_level.setText(info.NowLevel);
			chenghao_tiaojian.setText(info.UpgradeCON);
			chenghao_shi.setText(info.GetVIG);

			String shi=info.GetVIG;
			// A level above 0 marks the title as owned. NowLevel must parse as an integer.
			if(Integer.valueOf(info.NowLevel)>0){
				chenghao_own.setText(getString(R.string.chenghao_get));
			}
			chenghao_shi.setText(shi);
			chenghao_shi_jia.setText("+"+info.UpgradeVIG);
			close_top.setTag(info);
			close_top.setOnClickListener(listener);
			close.setOnClickListener(listener);
			all.setTag(info);
			all.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					zhenrong_popupWindow.dismiss();
					zhenrong_popupWindow=null;
				}
			});
			// This second assignment decides the button's behaviour: taps reach listener's
			// chenghao_all case, which passes the tag on through mPager.
			all.setOnClickListener(listener);	
		}
	}
	
	
	private void showAllChenghaoPopWindow(View v){
		// Tells the listener's close_all_chenghao case that this dialog is the one open.
		isOpenChenghaoAll=true;
		View contentView = LayoutInflater.from(this).inflate(R.layout.chenghao_all_popwindow,null);
		changeFonts((ViewGroup)contentView, this);
		zhenrong_popupWindowAll=new Dialog(getParent(),R.style.move_dialog);
		zhenrong_popupWindowAll.setContentView(contentView);
		zhenrong_popupWindowAll.show();
		
		GridView gridView=(GridView) contentView.findViewById(R.id.chenghao_gridview);
		gridView.setAdapter(new ChenghaoAdapter(listChenghao,true));
		
		GridView gridView2=(GridView) contentView.findViewById(R.id.chenghao_gridview2);
		gridView2.setAdapter(new ChenghaoAdapter(listChenghao,false));
		
		ImageButton close= (ImageButton) contentView.findViewById(R.id.close_all_chenghao);
		// The close button keeps the tag of the view that opened the dialog.
		close.setTag(v.getTag());
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				zhenrong_popupWindowAll.dismiss();
				zhenrong_popupWindowAll=null;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 离开页面SDK统计
		UMGameAgent.onPause(this);
		// Database access stops here and reopens in onResume, which also rebuilds everything
		// released below.
		closeDb();
		//清空所有占有的资源
		img = null;
		name_rank = null;
		name = null;
		xue = null;
		gong = null;
		fang = null;
		nei = null;
		book=null;
		bar_value = null;
		level = null;
		bar = null;
		wugong_adapter = null;
		zhuangbei_adapter = null;
		bitmapUtil.destoryAll();
		touxiang_layout.removeAllViews();
		mPager.removeAllViews();
		views.clear();
		viewsFlag.clear();
		if(listDizi!=null){
			listDizi.clear();
			listDizi=null;
		}
		if(listChenghao!=null){
			listChenghao.clear();
			listChenghao=null;
		}
		System.gc();
	}
	
	/**
	 * One row per member in listDizi. BUZHEN rows have a swap button and highlight the chosen row.
	 * ZHENRONG rows only show rank, name and level.
	 */
	public class BuzhenAdapter extends BaseAdapter{
		TopActivity activity;
		String tag;
		
		public BuzhenAdapter(TopActivity activity,String tag){
			this.activity = activity;
			this.tag = tag;
		}
		
		@Override
		public int getCount() {
			return listDizi.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			Dizi dizi = listDizi.get(position);
			final ViewHolder holder;
		    HashMap<Integer, View> lmap = new HashMap<Integer, View>();
			if(lmap.get(position)==null){
				holder = new ViewHolder();
				if(tag.equals(BUZHEN)){
					MLog.println("BUZHEN1");
					convertView = View.inflate(activity,R.layout.buzhen_listview_item, null);
				}else{
					System.out.println("BUZHEN2");
					convertView = View.inflate(activity,R.layout.zhenrong_all_item, null);
				}
				changeFonts((ViewGroup)convertView, ZhenRongActivity.this);
				
				holder.img = (ImageView)convertView.findViewById(R.id.wujiang_img);
				holder.img_kuang = (ImageView)convertView.findViewById(R.id.wujiang_img_kuang);
				holder.name = (TextView)convertView.findViewById(R.id.wujiang_name);
				holder.rank = (TextView)convertView.findViewById(R.id.wujiang_rank);
				holder.pinzhi = (TextView)convertView.findViewById(R.id.wujiang_pinzhi);
				holder.level = (TextView)convertView.findViewById(R.id.wujiang_level);
				holder.level.getPaint().setFakeBoldText(true);//加粗
				holder.changeBtn = (Button)convertView.findViewById(R.id.change);//换位置按钮
				holder.layout = (FrameLayout)convertView.findViewById(R.id.buzhen_icon_layout);
				if(holder.changeBtn!=null){
					// The swap button's tag is its row index, read back on click.
					holder.changeBtn.setTag(Integer.valueOf(position));
				}
				lmap.put(position, convertView);
				convertView.setTag(holder);
			}else{
				convertView = lmap.get(position);
				holder = (ViewHolder) convertView.getTag();
			}
			if(tag.equals(BUZHEN)){			
				// Once a row is chosen, it is highlighted and loses its swap button while all
				// other rows show theirs.
				if(buzhen_position>-1){
					if(buzhen_position==position){
						convertView.setBackgroundResource(R.drawable.buzhen_item_on);
						holder.changeBtn.setVisibility(View.INVISIBLE);
					}else{
						holder.changeBtn.setVisibility(View.VISIBLE);
					}
				}
				holder.layout.setBackgroundResource(R.drawable.k_bai_bk_4);
				holder.img.setBackgroundResource(getResources().getIdentifier(getDiziPicName(dizi.GenId), "drawable", "com.lannonex.dota.ui"));
				holder.img_kuang.setBackgroundResource(ImageUtils.getKuangId(dizi.GenRank,true));
				holder.name.setText(dizi.GenName);	
				holder.level.setText("级别："+dizi.GenLevel);
				holder.rank.setText(Utils.getRank2(dizi.GenRank));
				holder.changeBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						SoundPlayer.boom();
						// Swaps the chosen row with this one and rewrites both GenOrderNum values
						// 1-based. Example: chosen row 0 and tapped row 2 give the first member
						// "3" and the other "1". The selection then resets to -1.
						int targetPosition=(Integer) v.getTag();
						Dizi preDizi=listDizi.get(buzhen_position);
						Dizi targetDizi=listDizi.get(targetPosition);
						preDizi.GenOrderNum=targetPosition+1+"";
						targetDizi.GenOrderNum=(buzhen_position+1)+"";
						listDizi.set(targetPosition, preDizi);						
						listDizi.set(buzhen_position, targetDizi);
						buzhen_position=-1;
						notifyDataSetChanged();
					}
				});
				
			}else if(tag.equals(ZHENRONG)){
				holder.rank.setText(Utils.getRank2(dizi.GenRank));
				holder.name.setText(dizi.GenName);
				holder.level.setText(dizi.GenLevel+"级");
			}
			return convertView;
		}
		
	}

	public static class ViewHolder {
		ImageView img ;
		ImageView img_kuang;
		TextView rank ;
		TextView pinzhi ;
		TextView level ;
		TextView name ;
		Button changeBtn;
		FrameLayout layout;
		
	}

	private void showBuzhenPopWinow(final View v) {
		// Each opening starts with no backup and no chosen row.
		buzhenDizi = null;
		buzhen_position = -1;
		View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.buzhen_popwindow,null);
		changeFonts((ViewGroup) contentView, this);
		// The dialog is built on the parent activity, as are the other dialogs here.
		zhenrong_popupWindow= new Dialog(getParent(), R.style.move_dialog);
		zhenrong_popupWindow.setContentView(contentView);
		zhenrong_popupWindow.show();
		ListView listView = (ListView)contentView.findViewById(R.id.buzhen_listView);
		Button submit = (Button)contentView.findViewById(R.id.buzhen_submit);
		Button cancle = (Button)contentView.findViewById(R.id.buzhen_cancle);
		submit.setOnClickListener(listener);
		cancle.setOnClickListener(listener);
		final BuzhenAdapter adapter=new BuzhenAdapter(this,BUZHEN);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(0x00000000);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				buzhen_position = position;
				// The backup is taken only on the first row tap after opening. This keeps the
				// order from before any swaps, and the cancel case restores it.
				if(buzhenDizi==null){//布置武将前把所有武将备份一下
					buzhenDizi = new ArrayList<Dizi>();
					buzhenDizi.addAll(listDizi);
				}
				// Rebinds rows so the chosen one is highlighted and the others offer swapping.
				adapter.notifyDataSetChanged();
			}
		});
	}

}
