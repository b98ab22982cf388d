/*
 * Runs the game's home screen inside a TabGroupActivity parent: it shows the hero portrait row,
 * the feature buttons and group info, and chains the announcement and reward dialogs. Startup
 * order matters: onCreate loads sound settings and binds the views, and only when started with
 * isFromLogin does it launch a data task. That task reports back through busiFinish and
 * setGonggaoList, and setGonggaoList sets isTaskFinish so initDate can refresh the screen. Every
 * server call first sets the shared type field, because busiFinish reads type to decide how to
 * parse the reply; the first reply also triggers a one-time update request. A static handler shows
 * a chat popup above enyuan_btn and closes it five seconds later, and onDestroy stops the chat
 * service and clears that handler.
 */
package com.lannonex.dota.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DataHunpoHelper;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.EquHelper;
import com.lannonex.dota.db.FoeHelper;
import com.lannonex.dota.db.GoodsHelper;
import com.lannonex.dota.db.Share;
import com.lannonex.dota.db.SkillHelper;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.GongGaoInfo;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.model.QianDaoInfo;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.service.ChatService;
import com.lannonex.dota.task.InitGameDataTask;
import com.lannonex.dota.task.InitLaterGameDataTask;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.TextFilterUtil;
import com.lannonex.dota.util.UmengEvent;
import com.lannonex.dota.util.Utils;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class ShouYeActivity extends ZhiyinActivity{

	public static Intent intentChatService;
	public static boolean isActive=false;
	private ImageButton dizi_btn,zhuangbei_btn,wugong_btn,lianqi_btn,koujue_btn,baoguo_btn,wulinpu_btn,chuangshu_btn,enyuan_btn,liaotian_btn,shezhi_btn,shouye_btn_zhenfa,shouye_btn_lunjian,shouye_btn_jianghu2,shouye_btn_qiangduo;
	private List<QianDaoInfo> qianDao_list;
	private QianDaoInfo m_qiandaoInfo;
	private PopupWindow mPopupWindow;
	private TopActivity.Mydialog popupWindow;
	private DiziHelper helper;
	private DataDiziHelper dataDiziHelper;
	DataHunpoHelper dataHunpoHelper;
	private boolean flag=false;
	private boolean isTaskFinish = false;
	int update=-1;
	private DialogInfos infos=null;
	private List<DialogInfos> list;

	private TextView chuangshu_num;
	private View view;
	public static Handler handler;

	private SkillHelper skillHelper;
	private EquHelper equHelper;
	private GoodsHelper goodsHelper;
	private LinearLayout touxiang_layout;
	private int margin_length;
	private LinearLayout.LayoutParams lp;
	private List<Dizi> upDizi_list;
	private DiziHelper diziHelper;
	private EditText menpai_et;
	private Button menpai_suiji,menpai_submit;
	private MenpaiInfo menPaiInfo;
	private String qiandaoInfo;
	private int getDay=0;
	private Runnable myRunnable;
	private Runnable myRunnableClose;
	public static boolean isTestPopup=false;

	private View[] btns;

	private boolean isopen_yinyue ;
	private boolean isopen_yinxiao ;
	/**
	 * Reads both sound switches from the "isOpenMusic" preferences, defaulting to on when they are
	 * absent. It copies them into the application object so other screens see the same values.
	 * onCreate must call this before configuring SoundPlayer, which reads these fields.
	 */
	private void getSharedPreferences(){
		SharedPreferences sp = getSharedPreferences("isOpenMusic", 0);
		isopen_yinyue = sp.getBoolean("isopen_yinyue", true);
		isopen_yinxiao = sp.getBoolean("isopen_yinxiao", true);
		getSuiApplication().setIsopen_yinyue(isopen_yinyue);
		getSuiApplication().setIsopen_yinxiao(isopen_yinxiao);
	}
	private String[] QDinfo=null;
	/**
	 * Tag for the request in flight. busiFinish switches on it and resets it to 0, so every
	 * sendRequest in this class sets it right before sending.
	 */
	private int type=0;
	private static final int MENPAI_NAME=1;

	private static final int MENPAI_INFO=2;
	private static final int SUBMIT_QIANDAO=3;
	private static final int FRESH_MENPAI=4;
	private static final int JIANG=5;

	private InitGameDataTask initGameDataTask;

	/**
	 * Order matters here. init binds touxiang_layout and the buttons before getMenPaiInfo123
	 * starts the task whose results rebuild the portrait row. flag (isFromLogin) decides whether
	 * the data task starts, and later whether the announcement dialog opens.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Parent tab group. Dialogs and popups use it, or getParent(), as their window context
		// instead of this embedded activity.
		parentActivity1=(TabGroupActivity) getParent();
		setContentView(R.layout.activity_shouye);
			dataDiziHelper = new DataDiziHelper(this);
		if(getIntent()!=null){
			flag=getIntent().getBooleanExtra("isFromLogin", false);
		}
		getSharedPreferences();
		SoundPlayer.init(this);
		SoundPlayer.setMusicSt(isopen_yinyue);
		SoundPlayer.setSoundSt(isopen_yinxiao);
		SoundPlayer.changeToBackMusic();
		init();
		if(flag){
			getMenPaiInfo123();
		}
		
		initMsg();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}


	/**
	 * Builds the static handler and its two runnables. what=1 builds and shows the chat popup, and
	 * what=2 closes it. Because the handler is static, other classes can post to it; onDestroy
	 * clears it and sets it to null.
	 */
	private void initMsg(){
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						String [] value_s;
						// Test mode fills only slots 2 and 3 with fixed text, so case 1 works even
						// though myRunnable sends a message without obj.
						if(isTestPopup){
							value_s = new String[4];
							value_s[2]="吊死帮";
							value_s[3]="今天";
						}else{
							value_s = msg.obj.toString().split("[|]");
						}
						// [2] is the sender and the rest is the content, less a numeric last field past [3] (the horn count).
						int end = value_s.length;
						// Example: "x|y|Alice|hi|there|3" splits into 6 fields; the last is
						// numeric, so end drops to 5 and the text shown is "Alice：hi|there". With
						// exactly 4 fields nothing is dropped, even when the last field is
						// numeric.
						if (end > 4 && value_s[end - 1].matches("-?\\d+")) {
							end--;
						}
						// Joining with "|" restores any pipes that were inside the message content
						// and were removed by the split.
						initPopupWindow(R.layout.popwindow_search, value_s[2]+"："+TextUtils.join("|", Arrays.copyOfRange(value_s, 3, end)));
						showPopupWindow(enyuan_btn);
						// Each popup schedules its own close, which posts what=2 five seconds
						// later.
						handler.postDelayed(myRunnableClose, 5000);
						break;
					case 2:
						closePopupWindow();
						break;
					default:
						break;
				}
			super.handleMessage(msg);			
			}
		};
		// Posts what=1 with no obj. It is scheduled only when isTestPopup is set, three seconds
		// after initMsg runs.
		myRunnable=new Runnable() {
			
			@Override
			public void run() {

				Message msg = Message.obtain();
				msg.what=1;
				handler.sendMessage(msg);
			}
		};
		
		myRunnableClose=new Runnable() {
			
			@Override
			public void run() {

				Message msg = Message.obtain();
				msg.what=2;
				handler.sendMessage(msg);
			}
		};
		
		if(isTestPopup){
			handler.postDelayed(myRunnable, 3000);
		}
	}
	/**
	 * Calls initDate on every resume, so the portrait row and group info refresh after the user
	 * returns from a child screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MLog.println("ShouYeActivity->onResume()");
		isActive=true;
		initDate();
		UMGameAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		MLog.println("ShouYeActivity->onStop");
		super.onStop();
		isActive=false;
	}
	/**
	 * Does nothing until setGonggaoList has set isTaskFinish and the group has a non-empty name.
	 * Before the first data task finishes, or while the naming dialog is still open, a resume
	 * changes nothing.
	 */
	public void initDate() {
		if(isTaskFinish&&getSuiApplication().menpaiInfo != null && getSuiApplication().menpaiInfo.groupName != null && getSuiApplication().getMenpaiInfo().groupName.length() > 0){
			getDiziListInfo();
			FreshMenPaiInfo();
			menpaiInfo_shouye_show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}
	/**
	 * Sets type to FRESH_MENPAI so busiFinish parses the reply with MenPaiInfoHandler. The
	 * LinkedHashMap keeps UID before AreaID in insertion order.
	 */
	private void FreshMenPaiInfo() {
		type=FRESH_MENPAI;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("UID", getSuiApplication().getUID());
		params.put("AreaID", getSuiApplication().getAreaID());
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "GetGroupInfo", "http://tempuri.org/IGroupInfo/GetGroupInfo", params, this);
	}
	/**
	 * Builds one square LayoutParams, dimen_55_dip on each side with a dimen_6_dip right gap and
	 * dimen_2_dip above and below, which every portrait tile shares. It then binds the home
	 * buttons to the shared listener.
	 */
	private void init(){
		margin_length=(width-18-40-20)/4;
		margin_length=(int) (getResources().getDimension(R.dimen.dimen_55_dip));
		lp=new LinearLayout.LayoutParams(margin_length, margin_length);
		int intervalMargin=(int)getResources().getDimension(R.dimen.dimen_6_dip);
		int topBottomMargin=(int)getResources().getDimension(R.dimen.dimen_2_dip);
		lp.setMargins(0,topBottomMargin, intervalMargin, topBottomMargin);
		chuangshu_num=(TextView)findViewById(R.id.tv_shouye_sl);
		dizi_btn=(ImageButton)findViewById(R.id.shouye_btn_dizi);
		zhuangbei_btn=(ImageButton)findViewById(R.id.shouye_btn_zhuangbei);
		wugong_btn=(ImageButton)findViewById(R.id.shouye_btn_wugong);
		lianqi_btn=(ImageButton)findViewById(R.id.shouye_btn_lianqi);
		koujue_btn=(ImageButton)findViewById(R.id.shouye_btn_koujue);
		baoguo_btn=(ImageButton)findViewById(R.id.shouye_btn_baoguo);
		wulinpu_btn=(ImageButton)findViewById(R.id.shouye_btn_wulinpu);
		chuangshu_btn=(ImageButton)findViewById(R.id.shouye_btn_chuangshu);
		enyuan_btn=(ImageButton)findViewById(R.id.shouye_btn_enyuan);
		liaotian_btn=(ImageButton)findViewById(R.id.shouye_btn_liaotian);
		shezhi_btn=(ImageButton)findViewById(R.id.shouye_btn_shezhi);
		shouye_btn_zhenfa=(ImageButton)findViewById(R.id.shouye_btn_zhenfa);
		touxiang_layout=(LinearLayout)findViewById(R.id.shouye_touxiang_layout);

		dizi_btn.setOnClickListener(listener);
		zhuangbei_btn.setOnClickListener(listener);
		wugong_btn.setOnClickListener(listener);
		lianqi_btn.setOnClickListener(listener);
		koujue_btn.setOnClickListener(listener);
		shouye_btn_zhenfa.setOnClickListener(listener);
		baoguo_btn.setOnClickListener(listener);
		wulinpu_btn.setOnClickListener(listener);
		chuangshu_btn.setOnClickListener(listener);
		enyuan_btn.setOnClickListener(listener);
		liaotian_btn.setOnClickListener(listener);
		shezhi_btn.setOnClickListener(listener);
		upDizi_list=new ArrayList<Dizi>();

	}


	/**
	 * Reloads the team from the database ordered by GenOrderNum and rebuilds the portrait row. If
	 * the guidance tip is needed, flag is cleared so the announcement dialog does not also open.
	 * Otherwise the announcement dialog appears only while flag is still true, and
	 * show_gonggao_dialog clears flag itself.
	 */
	private void getDiziListInfo() {
		openReadDb();
		upDizi_list = dataDiziHelper.getGenInfoListNew(1,"d.GenOrderNum");
		closeDb();
		diziScrollVuew();
		if(getIsNeedZhiyin()){
			flag = false;
			showZhiyinTishiDialog(getParent(),baoguo_btn);
		}else if(flag){
			show_gonggao_dialog();
		}
	}

	/**
	 * Tile tags are what touxiang_listener compares with the team size. Each member gets tag
	 * 0..size-1. If Utils.calDiziNum allows another member at this groupDegree, a default tile is
	 * tagged with the old size and size is incremented. Fewer than 8 members adds a lock tile
	 * tagged size+1. Example: 3 members with a slot open gives tags 0,1,2,3 and a lock tagged 5.
	 */
	private void diziScrollVuew(){
		touxiang_layout.removeAllViews();
		int size=upDizi_list.size();
		MLog.println("size==="+size);
	   for(int i=0;i<size;i++){
		   // getIdentifier returns 0 when no drawable with that name exists in the package.
		   makeTopImage(i, getResources().getIdentifier(getDiziPicName(upDizi_list.get(i).GenId), "drawable", "com.lannonex.dota.ui")
				   ,upDizi_list.get(i).GenRank);
	   }
		if(Utils.calDiziNum(getSuiApplication().getMenpaiInfo().groupDegree, size)){
			MLog.i("getSuiApplication().getMenpaiInfo().groupDegree", getSuiApplication().getMenpaiInfo().groupDegree);
			makeTopImage(size,R.drawable.dizi_default,null);
			size++;
		}
		if(upDizi_list.size()<8){
			MLog.println("最后一个lock图片" );
			makeTopImage(size+1,R.drawable.zhengrong_kiemet_lock,"lock");
		}
	}

	/**
	 * Builds a tile whose image resource is i and whose click tag is postion, using the same
	 * shared tile layout and listener as the overload below.
	 */
	private void makeTopImage(int i,int postion){
		LinearLayout layout=(LinearLayout) View.inflate(this, R.layout.shouye_dizi_img_k, null);
		ImageView img=(ImageView) layout.findViewById(R.id.shouye_dizi_img_small);
		layout.setLayoutParams(lp);
		img.setImageResource(i);
		layout.setBackgroundResource(R.drawable.libao_default_bg);
		img.setOnClickListener(touxiang_listener);
		img.setTag(postion);
		touxiang_layout.addView(layout);
	}

	/**
	 * The frame layer is chosen by rank. "lock" puts drawable i into the frame and leaves the
	 * portrait layer empty. A real rank maps to a frame through ImageUtils.getKuangId. A null rank
	 * (the open default slot) gets k_bai.
	 */
	private void makeTopImage(int position, int i, String rank) {
		FrameLayout layout = (FrameLayout) View.inflate(this, R.layout.shouye_dizi_img_k, null);
		ImageView img = (ImageView) layout.findViewById(R.id.shouye_dizi_img_small);
		ImageView img_k = (ImageView) layout.findViewById(R.id.shouye_dizi_img_k);
		layout.setLayoutParams(lp);
		if(!"lock".equals(rank)){
			img.setBackgroundResource(i);
		}
		if(rank!=null){
			if("lock".equals(rank)){
				img_k.setBackgroundResource(i);
			}else{
				img_k.setBackgroundResource(ImageUtils.getKuangId(rank, true));
			}
		}else{
			img_k.setBackgroundResource(R.drawable.k_bai);
		}
		img.setTag(position);
		img.setOnClickListener(touxiang_listener);
		touxiang_layout.addView(layout);
	}


	/**
	 * Compares the tapped tile's tag with the current team size. Example with 3 members: tags 0-2
	 * open ZhenRongActivity on that member's page. Tag 3 opens it on the empty page only when
	 * calDiziNum allows a fourth member at getLevel(). Tags of 4 or more only show the unlock
	 * message from Utils.calDiziLock.
	 */
	private View.OnClickListener touxiang_listener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position=(Integer) v.getTag();
			int size=upDizi_list.size();
			MLog.println("position="+position+",,"+size);
			if(position<size){
				// ZhenRongActivity reads the static defaultPage, so it must be set before
				// skipToView.
				ZhenRongActivity.defaultPage=position;
				skipToView(ZhenRongActivity.class);
			}else if(position==size){
				if(Utils.calDiziNum(getLevel()+"", size)){
					ZhenRongActivity.defaultPage=position;
					skipToView(ZhenRongActivity.class);
				}else{
					String str=Utils.calDiziLock(getSuiApplication().getMenpaiInfo().groupDegree);
					if(str!=null && str.length()>0){
						showToast(ShouYeActivity.this, Utils.calDiziLock(getLevel()+""));
					}
				}
			}else if(position>=size+1){
				String str=Utils.calDiziLock(getSuiApplication().getMenpaiInfo().groupDegree);
				if(str!=null && str.length()>0){
					showToast(ShouYeActivity.this, Utils.calDiziLock(getLevel()+""));
				}
			}
		}
	};


	/**
	 * One listener serves the home buttons and the buttons inside the naming and announcement
	 * dialogs, dispatched by view id. Every click plays SoundPlayer.boom first.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View arg0) {
			SoundPlayer.boom();
			switch (arg0.getId()) {
				case R.id.shouye_btn_dizi:
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_yingxiong);
					skipToView(DiziActivity.class);
					break;
				case R.id.shouye_btn_zhuangbei:
					skipToView(ZhuangBeiActivity.class);
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_zhuangbei);
					break;
				case R.id.shouye_btn_wugong:
					skipToView(WuGongActivity.class);
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_wugong);
					break;
				case R.id.shouye_btn_lianqi:
					skipToView(LilianActivity.class);
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_lilian);
					break;
				case R.id.shouye_btn_koujue:
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_koujue);
					// Below level 10 this button only shows a toast.
					if(getLevel()<10){
						showToast(ShouYeActivity.this, R.string.koujueopen5);
					}else{
						skipToView(MiJiActivity.class);
					}
					break;
				case R.id.shouye_btn_baoguo:
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_baoguo);
					skipToView(BaoGuoActivity.class);
					break;
				case R.id.shouye_btn_wulinpu:
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_tupu);
					skipToView(WuLinPuActivity.class);
					break;
				case R.id.shouye_btn_chuangshu:
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_chuanshu);
					skipToView(ChuanShuActivity.class);
					break;
				case R.id.shouye_btn_enyuan:
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_enyuan);
					skipToView(EnYuanActivity.class);
					break;
				case R.id.shouye_btn_liaotian:
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_liaotian);
					skipToView(LiaoTianActivity.class);
					break;
				case R.id.shouye_btn_shezhi:
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_setting);
					skipToView(SheZhiActivity.class);
					break;

				case R.id.group_suiji_btn:
					menpai_et.setText(Utils.getMenpaiName(ShouYeActivity.this));
					break;
				case R.id.group_change_name_submit:
					// initPattern loads the filter before the checks run. The checks are then
					// applied in order to the trimmed text: more than 7 characters, a failed
					// isRight, then a doFilter hit. Only input that passes all three is sent.
					// Example: "  abcdefgh " trims to 8 characters and is rejected before any
					// filtering.
					TextFilterUtil.initPattern(ShouYeActivity.this);
                    if( menpai_et.getText().toString().trim().length() > 7){
                        showToast(ShouYeActivity.this, R.string.namesizenotbig7);
                    }else if(!TextFilterUtil.isRight(menpai_et.getText().toString().trim())){
                        showToast(ShouYeActivity.this, R.string.illegalityname2);
                    }else if(TextFilterUtil.doFilter(menpai_et.getText().toString().trim())){
                        showToast(ShouYeActivity.this, R.string.illegalityname);
                    }else{
                        UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_jiaoshe, menpai_et.getText().toString());
                        submitMenpaiName();
                    }
					break;
				case R.id.shouye_btn_zhenfa:
					skipToView(ZhenRongActivity.class);
					UmengEvent.sendEvent(ShouYeActivity.this, UmengEvent.umeng_zhenfa);
					break;
				// Closing the announcement goes straight on to getQianDao, so the reward dialog
				// follows. The announcement list and dialog are then released.
				case R.id.gonggao_close:
					MLog.i("this1", "this1");
					getQianDao();
					if(gongGao_list!=null){
						gongGao_list.clear();
						gongGao_list=null;
					}
					if(gonggao_dialog!=null){
						gonggao_dialog.dismiss();
						gonggao_dialog=null;
					}
					break;
			default:
				break;

			}
		}
	};
	/**
	 * Sets type to MENPAI_NAME before sending; busiFinish treats a reply of "1" as success.
	 * menPaiInfo must already be set by the MENPAI_INFO branch, because groupId is read from it.
	 */
	private void submitMenpaiName() {
		type=MENPAI_NAME;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		ShouYeActivity.this.showProcess(getParent(), "");
		params.put("GroupID", menPaiInfo.groupId);
		params.put("GroupName", menpai_et.getText().toString().trim());
		params.put("AlterSource", "0");
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl", "AlterGroupName", "http://tempuri.org/IGroupInfo/AlterGroupName", params, this);
	}

	/**
	 * Any earlier name dialog is dismissed first, so only one exists. Outside touches are ignored
	 * and back is swallowed, so only the close button or a successful rename closes it. busiFinish
	 * dismisses it through the popupWindow field.
	 */
	protected void showMenpaiDialog(Context c,String defaultName) {
		if(popupWindow != null){
			popupWindow.dismiss();
			popupWindow = null;
		}
        View contentView = ((LayoutInflater)getParent().getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.menpai_info_dialog, null);
        changeFonts((ViewGroup)contentView, ShouYeActivity.this);
        popupWindow = new TopActivity.Mydialog(getParent(), R.style.menpai_dialog);
        popupWindow.setContentView(contentView);
        popupWindow.show();
        popupWindow.setCanceledOnTouchOutside(false);//点击其他地方不关闭Dialog
        popupWindow.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				MLog.println("KEYCODE_BACK1");
		           // Consumes only the first back-key event; repeats and other keys fall through
		           // with false.
		           if(arg2.getKeyCode() == KeyEvent.KEYCODE_BACK && arg2.getRepeatCount() == 0) {//屏蔽返回键
		        	   MLog.println("KEYCODE_BACK2");
		                 return true;
		          }
				return false;
			}
		});
        menpai_et = (EditText)contentView.findViewById(R.id.group_name_edit);
        menpai_suiji = (Button)contentView.findViewById(R.id.group_suiji_btn);
        menpai_submit = (Button)contentView.findViewById(R.id.group_change_name_submit);
        menpai_et.setText(defaultName);
        menpai_suiji.setOnClickListener(listener);
        menpai_submit.setOnClickListener(listener);
        ImageButton btn_dialog_menpai_close = (ImageButton)contentView.findViewById(R.id.btn_dialog_menpai_close);
		btn_dialog_menpai_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
 
	}
	/**
	 * Sets type to MENPAI_INFO, since the task's result is routed to that branch of busiFinish. A
	 * new area runs InitGameDataTask with clockHandler and then clears isNewArea, so the full task
	 * runs once. Later launches run InitLaterGameDataTask.
	 */
	private void getMenPaiInfo123() {
		type=MENPAI_INFO;
		if(getSuiApplication().isNewArea){
			initGameDataTask = new InitGameDataTask(this);
			initGameDataTask.setmHandler(clockHandler);
			initGameDataTask.execute();
			getSuiApplication().isNewArea = false;
		}else{
			InitLaterGameDataTask laterTask = new InitLaterGameDataTask(this);
			laterTask.execute();
		}
	}
	//	获取签到情况
	private void getQianDao() {
		// Parses qiandaoInfo, which setGonggaoList stored. Field [1] minus 1 becomes getDay, the
		// zero-based row that may claim. Items are read from the fifth character on, split by "|",
		// then ",", then "*" into ID and Num. Example: "0|3|4037*50,4008*2,1001*1|..." gives
		// getDay 2, and parsing starts at "4037*50". With a single field, no dialog opens.
		qianDao_list=new ArrayList<QianDaoInfo>();
	MLog.i("qiandaoInfo", qiandaoInfo);
	
		String[] m_QDinfo =qiandaoInfo .split("[|]");
		if(m_QDinfo.length>1){
		getDay=Integer.valueOf(m_QDinfo[1])-1;
		String[] m_Wupin=qiandaoInfo.substring(4).split("[|]");
		for(int i=0;i<m_Wupin.length;i++){
			String[] m_Wupin_item=m_Wupin[i].split("[,]");
			for(int j=0;j<m_Wupin_item.length;j++){
				String[] m_Wupin_detail=m_Wupin_item[j].split("[*]");
				 m_qiandaoInfo=new QianDaoInfo();
					m_qiandaoInfo.ID=m_Wupin_detail[0];
					m_qiandaoInfo.Num=m_Wupin_detail[1];
					qianDao_list.add(m_qiandaoInfo);
			}
		}
		show_qiandaodialog();
		}else if(qiandaoInfo.equals("1")){
		}
		
	}
	
	
	/**
	 * Sets type to SUBMIT_QIANDAO. The reply is handled in busiFinish, which then calls putInfo.
	 */
	private void submitQianDao() {
		type=SUBMIT_QIANDAO;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("Isok", "1");
		params.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Activity/Activity.svc?wsdl", "getUserLogin5OK", "http://tempuri.org/IActivity/getUserLogin5OK", params, this);
	}

	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String value=obj.toString();
		if(value!=null && !value.equals("device")){
		switch (type) {
			case MENPAI_NAME:
				// On success the dialog is closed and the portrait row reloads with the new name
				// in place.
				if(value.equals("1")){//改名字
					menPaiInfo.groupName = menpai_et.getText().toString().trim();
					shouye_menpai_name.setText(info.groupName);
					if(popupWindow != null){
						popupWindow.dismiss();
						popupWindow = null;
					}
					getIsNeedZhiyin();
					getDiziListInfo();
				}else{
					showToast(ShouYeActivity.this, getApplication().getResources().getString(R.string.menpai_change_failed));
				}
				break;
			// The data task has already filled the application's menpaiInfo. A group with an empty
			// name opens the naming dialog prefilled by Utils.getMenpaiName; otherwise the team
			// loads.
			case MENPAI_INFO:
				this.menPaiInfo=getSuiApplication().getMenpaiInfo();

                if(this.menPaiInfo!=null){
                    if(this.menPaiInfo.groupName != null && this.menPaiInfo.groupName.length() >= 1){
                       getDiziListInfo();
                    }else{
						MLog.println("");
                       showMenpaiDialog(this,Utils.getMenpaiName(this));
                    }
                   menpaiInfo_shouye_show();
                    MLog.i("dsafsfsfsa", "dsfsafsf");
					showChuangshuNum();
               }
				break;
			case SUBMIT_QIANDAO://签到状态
				// Returning here skips the type reset and the update check at the end of the
				// method.
				if(obj.toString().equals("-1")){
					showToast(ShouYeActivity.this, R.string.operatefail);
					return;
				}
				if(obj.toString().contains("*")){
				
					// Each comma item is id*num*uniqueId. Example: "2001*1*55" stores equipment
					// 2001 with ID "55" through getDialogInfosNew while the write database is
					// open.
					String[] result=obj.toString().split("[,]");
				
					
		    		list=new ArrayList<DialogInfos>();
					openWriteDb();
					for(int i=0;i<result.length;i++){
						String[] rs=result[i].split("[*]");
						infos=new DialogInfos(rs[0], rs[1]);
						list.add( getDialogInfosNew(ShouYeActivity.this,infos.id,infos.num,false,rs[2]));
					}
					closeDb();
					
				}
				
				// Applies the claimed day's rewards locally and closes the reward dialog.
				putInfo();//更新数据库
				break;
			case FRESH_MENPAI:
				// The stored group info is replaced only when parsing yields a groupId. Either way
				// the display and badge refresh, and ChatService starts with a new intent kept in
				// the static intentChatService, which onDestroy stops.
				if(obj!=null){
					MenPaiInfoHandler menPaiInfoHandler = new MenPaiInfoHandler();
						MenpaiInfo menPaiInfo=null;
						menPaiInfo = menPaiInfoHandler.getMenpaiInfo(obj.toString());
					if (menPaiInfo != null && menPaiInfo.groupId != null) {
						getSuiApplication().setMenpaiInfo(menPaiInfo);
					}
					menpaiInfo_shouye_show();
					showChuangshuNum();
					intentChatService = null;
					intentChatService = new Intent(this, ChatService.class);
					startService(intentChatService);
				}
				break;
			default:
				break;
		}	
		}
		
		type=0;
		if(update==-1){//检测更新
			update=0;
			type=JIANG;
			updateService();
		}
	}
	/**
	 * Sends MAC, groupId, AreaID and the app version code. busiFinish calls it only once, when
	 * update is still -1.
	 */
	private void updateService() {// 检测更新
		Share.getUpdate(this);
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("MAC", macAddress);
		params.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		params.put("AreaID", getSuiApplication().getAreaID());
		params.put("VersionCode",""+ Utils.getVersionCode(this));
		MLog.i("GetApkUpdatedReward", "GetApkUpdatedReward");
		sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "getApkUpdatedReward", "http://tempuri.org/IGoodsInfo/getApkUpdatedReward", params, this);	
	
	}
	/**
	 * Maps an id to a DialogInfos by numeric range and, for several ranges, writes the item into
	 * local data. 1000-1999 is a hero (type 1), and flag true also records hunpo through
	 * setFanPaiHunPoNew. 2000-2999 is equipment stored with only_ID (type 4). 3000-3999 is a skill
	 * stored with only_ID (type 3). 4000-4999 is goods (0), and 10000-14999 is foe (6).
	 * 30000-39999 drops the last digit: "30015" looks up "3001" with index_CZ "5" (type 5).
	 * Anything else, such as 7000, is type 7. A non-numeric id throws NumberFormatException.
	 */
	public static final DialogInfos getDialogInfosNew(Context context,
			String id, String num,boolean flag,String only_ID) {
		DialogInfos infos = new DialogInfos(id, num);
		int type = Integer.valueOf(id.trim());
		if (1000 <= type && type < 2000) {
			DiziHelper dizi_help = new DiziHelper(context);
			Dizi dizi = dizi_help.getDiziNew(id);
			if(flag){
			   DataHunpoHelper hunpoHelper = new DataHunpoHelper(context);					 
			   hunpoHelper.setFanPaiHunPoNew(id);
			}
			
			infos.name = dizi.GenName;
			infos.explain = dizi.GenDirections;
			infos.Rank = dizi.GenRank;
			infos.type = 1;
		} else if (1999 < type && type < 3000) {
			EquInfo equ = Utils.getEquFromBaseNew(id,context);
			equ.ID= only_ID;
			infos.name = equ.EquName;
			infos.explain = equ.EquDirections;
			infos.Rank = equ.EquRank;
			infos.ATT = equ.ATT;
			infos.DEF = equ.DEF;
			infos.HP = equ.HP;
			infos.Price = equ.EquPrice;
			infos.equType = equ.EquType;
			infos.type = 4;
			Utils.addEquToDataNew(equ,context);
		} else if (2999 < type && type < 4000) {
			SkillInfo skillInfo = Utils.getSkillFromBaseNew(id, context);
			skillInfo.ID= only_ID;
			infos.name = skillInfo.SkillName;
			infos.explain = skillInfo.SkillDirections;
			infos.ATT = skillInfo.ATT;
			infos.DEF = skillInfo.DEF;
			infos.MAG = skillInfo.MAG;
			infos.STR = skillInfo.STR;
			infos.Rank = skillInfo.SkillRank;
			infos.Price = skillInfo.SkillPrice;
			infos.skillType = skillInfo.SkillType;
			infos.type = 3;
			Utils.addSkillToDataNew(skillInfo, context);
		} else if (3999 < type && type < 5000) {
			GoodsHelper goods_help = new GoodsHelper(context);
			goods_help.getGoodsNew(infos);
			infos.type = 0;
		}else if(9999<type&&type<15000){
	    	FoeHelper foe_help = new 	FoeHelper(context);
	    	foe_help.getFoeNew(infos);
	    	infos.type=6;
	    }else if(29999<type&&type<40000){
	    	infos=new DialogInfos(id.substring(0, id.length()-1),num);
	    	SkillHelper skill_help = new  SkillHelper(context);
	        skill_help.getSkillNew(infos);
	    	infos.type=5;
	    	infos.index_CZ = id.substring(id.length()-1);
	    }else{
	    	infos.type=7;
	    }
		return infos;
	}
	private Dialog qiandao_dialog;
	private Dialog gonggao_dialog;

	/**
	 * Clears flag so the announcement shows once per launch from login. The key listener returns
	 * true for every key, which blocks back. Both close controls lead to getQianDao. If setup
	 * throws, the exception is ignored and show is never reached.
	 */
	public void show_gonggao_dialog(){
		flag=false;
		gonggao_dialog=new Dialog(getParent(),R.style.jishi_dialog_zc);
		View view=LayoutInflater.from(this).inflate(R.layout.gonggao_dialog2, null);
		changeFonts((ViewGroup) view, this);
		gonggao_dialog.setContentView(view);
		gonggao_dialog.setCanceledOnTouchOutside(true);
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		};
		gonggao_dialog.setOnKeyListener(keyListener);
		try {
			ListView lv_gg=(ListView) view.findViewById(R.id.lv_gonggao_info);
			Button close=(Button) view.findViewById(R.id.gonggao_close);
			lv_gg.setAdapter(new GongGaoAdapter());			
			close.setOnClickListener(listener);
			ImageButton gonggao_close_1 = (ImageButton)view.findViewById(R.id.gonggao_close_1);
			gonggao_close_1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					gonggao_dialog.dismiss();
					getQianDao();
				}
			});
			gonggao_dialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Outside touches do not close this dialog; putInfo dismisses it after a successful claim.
	 */
	public void show_qiandaodialog(){
		flag=false;
		qiandao_dialog=new Dialog(getParent(),R.style.jishi_dialog_zc);
		View view=LayoutInflater.from(this).inflate(R.layout.qiandao_dialog, null);
		changeFonts((ViewGroup) view, this);
		qiandao_dialog.setContentView(view);
		qiandao_dialog.show();
		qiandao_dialog.setCanceledOnTouchOutside(false);
		ListView lv_qiandao=(ListView) view.findViewById(R.id.lv_qiandao_info);
		lv_qiandao.setAdapter(new QianDaoAdapter());
	}
		/**
		 * Builds a fresh row view on every call. ClickLink has the form "target|index".
		 * "jiShiActivity" switches to tab 4 and "QiYuActivity" to tab 3, after the static index is
		 * set on the target class. Content has the form "time|body"; without a "|", the row keeps
		 * the layout's default text.
		 */
		private class GongGaoAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return gongGao_list.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(ShouYeActivity.this, R.layout.listview_gonggao, null);
			 changeFonts((ViewGroup) view, ShouYeActivity.this);
			TextView gg_tittle=(TextView) view.findViewById(R.id.tv_gg_tittle);
			TextView gg_time=(TextView) view.findViewById(R.id.tv_gg_time);
			TextView gg_content=(TextView) view.findViewById(R.id.tv_gg_content);
			Button gg_config=(Button) view.findViewById(R.id.bn_config);
			if(gongGao_list.get(position).ClickLink!=null){
				String _ClickLink=gongGao_list.get(position).ClickLink;
				MLog.i("_ClickLink", _ClickLink);
				gg_config.setVisibility(View.VISIBLE);
				gg_config.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
					String link=gongGao_list.get(position).ClickLink.split("[|]")[0];
					int index=Integer.valueOf(gongGao_list.get(position).ClickLink.split("[|]")[1]);
						if(link.equals("jiShiActivity")){
							gonggao_dialog.dismiss();
							JiShiActivity.JishiShow =index;
							TabHostActivity.getInstance().mTabHost.setCurrentTab(4);
						}else if(link.equals("QiYuActivity")){
							gonggao_dialog.dismiss();
							QiYuActivity.Show_index=index;
							TabHostActivity.getInstance().mTabHost.setCurrentTab(3);
						}
					}
				});
			}
			gg_tittle.setText(gongGao_list.get(position).Title);
			if(gongGao_list.get(position).Content.contains("|")){
			gg_time.setText(gongGao_list.get(position).Content.split("[|]")[0]);
			MLog.i("gonggaocontent", gongGao_list.get(position).Content.split("[|]")[0]);
			MLog.i("gonggaocontent1", gongGao_list.get(position).Content.split("[|]")[1]);
			gg_content.setText(gongGao_list.get(position).Content.split("[|]")[1]);
			}
			return view;
		}
		
	}
	/**
	 * Each row groups three consecutive reward items: row r uses indices 3r, 3r+1 and 3r+2. The
	 * row label is the fourth "*" field of the matching qiandao_info string. Only the row equal to
	 * getDay gets the red button and can submit; other rows are grayed.
	 */
	private class QianDaoAdapter extends BaseAdapter{
		String[] qd_info={
				getResources().getString(R.string.qiandao_info1),
				getResources().getString(R.string.qiandao_info2),
				getResources().getString(R.string.qiandao_info3),
				getResources().getString(R.string.qiandao_info4),
				getResources().getString(R.string.qiandao_info5), 			
				getResources().getString(R.string.qiandao_info6), 	
				getResources().getString(R.string.qiandao_info7), 
				getResources().getString(R.string.qiandao_info8),	
				getResources().getString(R.string.qiandao_info9),	
				getResources().getString(R.string.qiandao_info10)};
		int[] kuan={
				R.drawable.k_cheng_1,
				R.drawable.k_zi_2,
				R.drawable.k_lan_3,
				R.drawable.k_bai_4,
				R.drawable.k_bai_4};
		int[] bg={
				R.drawable.k_bai,
				R.drawable.k_bai,
				R.drawable.k_bai,
				R.drawable.k_bai,
				R.drawable.k_bai};
	
		@Override
		public int getCount() {
			// Integer division: 10 items give 3 rows, and the tenth item is not shown.
			return qianDao_list.size()/3;
			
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(ShouYeActivity.this, R.layout.listview_qiandao, null);
				 changeFonts((ViewGroup) convertView, ShouYeActivity.this);
				holder.item_bg=(LinearLayout) convertView.findViewById(R.id.qiandao_item_bg);
				holder.iv1=(ImageView) convertView.findViewById(R.id.iv_qiandao_iv1);
				holder.iv2=(ImageView) convertView.findViewById(R.id.iv_qiandao_iv2);	
				holder.iv3=(ImageView) convertView.findViewById(R.id.iv_qiandao_iv3);	
				holder.iv4=(ImageView) convertView.findViewById(R.id.iv_qiandao_kuan1);
				holder.iv5=(ImageView) convertView.findViewById(R.id.iv_qiandao_kuan2);	
				holder.iv6=(ImageView) convertView.findViewById(R.id.iv_qiandao_kuan3);
				holder.iv7=(ImageView) convertView.findViewById(R.id.iv_kuan_gone);
				holder.lingqu=(Button) convertView.findViewById(R.id.btn_qiandao_lingqu);				
				holder.psd=(TextView) convertView.findViewById(R.id.tv_qiandao_psd);
				holder.yuanbao1=(TextView) convertView.findViewById(R.id.tv_qiandao_yuanbao1);			
				holder.yuanbao2=(TextView) convertView.findViewById(R.id.tv_qiandao_yuanbao2);
				holder.day=(TextView) convertView.findViewById(R.id.tv_qiandao_day);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			
	
			holder.iv1.setBackgroundResource(getResoursID(position*3,qianDao_list));
			holder.iv2.setBackgroundResource(getResoursID(position*3+1,qianDao_list));
			holder.iv3.setBackgroundResource(getResoursID(position*3+2,qianDao_list));
			holder.iv4.setBackgroundResource(getResoursKuangID(position*3,qianDao_list,kuan));
			holder.iv5.setBackgroundResource(getResoursKuangID(position*3+1,qianDao_list,kuan));
			holder.iv6.setBackgroundResource(getResoursKuangID(position*3+2,qianDao_list,kuan));
		
			// IDs 1000-3999 show just the name, whose rank label already comes from getName. Other
			// IDs append the count and "个".
			if(Integer.valueOf(qianDao_list.get(position*3).ID)>=1000&&Integer.valueOf(qianDao_list.get(position*3).ID)<4000){
				holder.psd.setText(getName(position*3,qianDao_list));
				}else{
					holder.psd.setText(getName(position*3,qianDao_list)+qianDao_list.get(position*3).Num+"个");
				}
			if(Integer.valueOf(qianDao_list.get(position*3+1).ID)>=1000&&Integer.valueOf(qianDao_list.get(position*3+1).ID)<4000){
				holder.yuanbao1.setText(getName(position*3+1,qianDao_list));
				}else{
					holder.yuanbao1.setText(getName(position*3+1,qianDao_list)+qianDao_list.get(position*3+1).Num+"个");
				}
			if(Integer.valueOf(qianDao_list.get(position*3+2).ID)>=1000&&Integer.valueOf(qianDao_list.get(position*3+2).ID)<4000){
				holder.yuanbao2.setText(getName(position*3+2,qianDao_list));
				}else{
					holder.yuanbao2.setText(getName(position*3+2,qianDao_list)+qianDao_list.get(position*3+2).Num+"个");
				}
			holder.day.setText(qd_info[position].split("[*]")[3]);
			if(getDay==position){
				holder.lingqu.setBackgroundResource(R.drawable.selector_btn_red2);
				holder.lingqu.setTextColor(getResources().getColor(R.color.btn_text_color));
				holder.day.setTextColor(getResources().getColor(R.color.btn_text_color));
			}else {
				holder.lingqu.setBackgroundResource(R.drawable.btn_red_gray);
				holder.day.setTextColor(getResources().getColor(R.color.gray));
				holder.lingqu.setTextColor(getResources().getColor(R.color.gray));
			}
			
			
			getVIP();
			holder.lingqu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(getDay==position){
					submitQianDao();
					}else {
						holder.lingqu.setClickable(false);
					}
				}
			});
			
		
			return convertView;
	
		}
		private class ViewHolder{
			LinearLayout item_bg;
			ImageView iv1,iv2,iv3,iv4,iv5,iv6,iv7;
			Button lingqu;
			TextView psd,yuanbao1,yuanbao2,day;
		}
	
	}
	
	
	/**
	 * Maps the item's ID range to the category number passed to getResId: 0 for 4000s, 3 for
	 * 3000s, 4 for 2000s and 2 for 1000s. IDs outside 1000-4999 return 0.
	 */
	private int getResoursID(int postion, List<QianDaoInfo> qianDao_list) {
		int m_id=Integer.valueOf(qianDao_list.get(postion).ID);
		if(m_id>=4000&&m_id<5000){
			return getResId(qianDao_list.get(postion).ID, 0);
		}else if(m_id>=3000&&m_id<4000){
			return getResId(qianDao_list.get(postion).ID, 3);
		}else if(m_id>=2000&&m_id<3000){
			return getResId(qianDao_list.get(postion).ID, 4);
		}else if(m_id>=1000&&m_id<2000){
			return getResId(qianDao_list.get(postion).ID, 2);
		}
		return 0;
	}
	/**
	 * Goods return their name. Skills and equipment return their name plus a Utils.getRank1 label
	 * in parentheses. Heroes return "英雄(" plus a getRank2 label. Any other ID returns "". New
	 * helpers are created on each call.
	 */
	private String getName(int postion, List<QianDaoInfo> qianDao_list) {
		skillHelper=new SkillHelper(this);
		equHelper=new EquHelper(this);
		diziHelper=new DiziHelper(this);
		goodsHelper=new GoodsHelper(this);
		int m_id=0;
		m_id=Integer.valueOf(qianDao_list.get(postion).ID);
		if(m_id>=4000&&m_id<5000){
			return goodsHelper.getGoodName(qianDao_list.get(postion).ID);
		}else if(m_id>=3000&&m_id<4000){
			return skillHelper.getSkillName(qianDao_list.get(postion).ID)+"("+Utils.getRank1(skillHelper.getSkillRank(qianDao_list.get(postion).ID))+")";
		}else if(m_id>=2000&&m_id<3000){
			return equHelper.getEquName(qianDao_list.get(postion).ID)+"("+Utils.getRank1(equHelper.getEquRank(qianDao_list.get(postion).ID))+")";
		}else if(m_id>=1000&&m_id<2000){
			return "英雄("+Utils.getRank2(diziHelper.getDiziRank(qianDao_list.get(postion).ID))+")";
		}
		return "";
	}
	/**
	 * Goods always use kuan[4]. Skills and equipment index kuan by their numeric rank, and heroes
	 * index kuan1. Example: equipment rank "2" gives kuan[2], k_lan_3. A rank outside 0-4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int getResoursKuangID(int postion, List<QianDaoInfo> qianDao_list,int[] kuan) {
		skillHelper=new SkillHelper(this);
		equHelper=new EquHelper(this);
		diziHelper=new DiziHelper(this);
		int kuan_id=0;
		int m_id=0;
		m_id=Integer.valueOf(qianDao_list.get(postion).ID);
		if(m_id>=4000&&m_id<5000){
			kuan_id=kuan[4];
		}else if(m_id>=3000&&m_id<4000){
			kuan_id=kuan[Integer.valueOf(skillHelper.getSkillRank(qianDao_list.get(postion).ID))];
		}else if(m_id>=2000&&m_id<3000){
			kuan_id=kuan[Integer.valueOf(equHelper.getEquRank(qianDao_list.get(postion).ID))];
		}else if(m_id>=1000&&m_id<2000){
			MLog.i("m_id", m_id+"");
			MLog.i("kuan", Integer.valueOf(diziHelper.getDiziRank(qianDao_list.get(postion).ID))+"");
			kuan_id=kuan1[Integer.valueOf(diziHelper.getDiziRank(qianDao_list.get(postion).ID))];
		}
		return kuan_id;
	}
	
	/**
	 * Hero frame by rank index, rising from k_bai_4 to k_cheng_1, the reverse order of the
	 * adapter's kuan array.
	 */
	int[] kuan1 = { 
			R.drawable.k_bai_4,
			R.drawable.k_bai_4,
			R.drawable.k_lan_3,
			R.drawable.k_zi_2,
			R.drawable.k_cheng_1
	};

	/**
	 * Applies the three items of row getDay. 4037 adds Num to getGold() and stores the result in
	 * groupYuanbao. 4036 does the same for getYin() and groupYinliang. 4008 adds to the getPydNum
	 * count, and IDs 1000-1999 go to Add_QianDao_Gen. Example: gold 120 and Num "50" give "170",
	 * because the int sum is computed before the string append. The description strings are
	 * rebuilt afterwards so the header matches.
	 */
	public void putInfo(){
		if(qiandao_dialog!=null){
			qiandao_dialog.dismiss();
			qiandao_dialog=null;
		}
		MLog.i("getDay", getDay+"");
		MLog.i("qianDao_list.get(getDay).ID1", qianDao_list.get(getDay*3).ID);
		MLog.i("qianDao_list.get(getDay).ID2", qianDao_list.get(getDay*3+1).ID);
		MLog.i("qianDao_list.get(getDay).ID3", qianDao_list.get(getDay*3+2).ID);

		if(qianDao_list.get(getDay*3).ID.equals("4037")){
			MenpaiInfo menpaiInfo=getSuiApplication().getMenpaiInfo();
			int gold=getGold();
			String s=gold+Integer.valueOf(qianDao_list.get(getDay*3).Num)+"";
			menpaiInfo.groupYuanbao=s;
		}else if(qianDao_list.get(getDay*3).ID.equals("4008")){
			setPydNum(getPydNum()+Integer.valueOf(qianDao_list.get(getDay*3).Num));
		}else if(qianDao_list.get(getDay*3).ID.equals("4036")){
			MenpaiInfo menpaiInfo=getSuiApplication().getMenpaiInfo();
			int yin=getYin();
			String s=yin+Integer.valueOf(qianDao_list.get(getDay*3).Num)+"";
			menpaiInfo.groupYinliang=s;
		}else if( Integer.valueOf(qianDao_list.get(getDay*3).ID)>=1000&&	Integer.valueOf(qianDao_list.get(getDay*3).ID)<2000){
			MLog.i("ok1", "ok1");
			Add_QianDao_Gen(qianDao_list.get(getDay*3).ID);
		}
		if(qianDao_list.get(getDay*3+1).ID.equals("4037")){
			MenpaiInfo menpaiInfo=getSuiApplication().getMenpaiInfo();
			int gold=getGold();
			String s=gold+Integer.valueOf(qianDao_list.get(getDay*3+1).Num)+"";
			menpaiInfo.groupYuanbao=s;
		}else if(qianDao_list.get(getDay*3+1).ID.equals("4008")){
			setPydNum(getPydNum()+Integer.valueOf(qianDao_list.get(getDay*3+1).Num));
		}else if(qianDao_list.get(getDay*3+1).ID.equals("4036")){
			MenpaiInfo menpaiInfo=getSuiApplication().getMenpaiInfo();
			int yin=getYin();
			String s=yin+Integer.valueOf(qianDao_list.get(getDay*3+1).Num)+"";
			menpaiInfo.groupYinliang=s;
		}else if( Integer.valueOf(qianDao_list.get(getDay*3+1).ID)>=1000&&	Integer.valueOf(qianDao_list.get(getDay*3+1).ID)<2000){
			MLog.i("ok2", "ok2");
			Add_QianDao_Gen(qianDao_list.get(getDay*3+1).ID);
		}
		if(qianDao_list.get(getDay*3+2).ID.equals("4037")){
			MenpaiInfo menpaiInfo=getSuiApplication().getMenpaiInfo();
			int gold=getGold();
			String s=gold+Integer.valueOf(qianDao_list.get(getDay*3+2).Num)+"";
			menpaiInfo.groupYuanbao=s;
		}else if(qianDao_list.get(getDay*3+2).ID.equals("4008")){
			setPydNum(getPydNum()+Integer.valueOf(qianDao_list.get(getDay*3+2).Num));
		}else if(qianDao_list.get(getDay*3+2).ID.equals("4036")){
			MenpaiInfo menpaiInfo=getSuiApplication().getMenpaiInfo();
			int yin=getYin();
			String s=yin+Integer.valueOf(qianDao_list.get(getDay*3+2).Num)+"";
			menpaiInfo.groupYinliang=s;
		}else if( Integer.valueOf(qianDao_list.get(getDay*3+2).ID)>=1000&&	Integer.valueOf(qianDao_list.get(getDay*3+2).ID)<2000){
			MLog.i("ok3", "ok3");
			Add_QianDao_Gen(qianDao_list.get(getDay*3+2).ID);
		}
		getSuiApplication().menpaiInfo.groupYuanbaoDesc=
				getYuanBaoStr(getSuiApplication().getMenpaiInfo().groupYuanbao);
		getSuiApplication().menpaiInfo.groupYinliangDesc=
				getYinLiangStr(getSuiApplication().getMenpaiInfo().groupYinliang);
		showToast(ShouYeActivity.this, "恭喜英雄获得礼品");
		menpaiInfo_shouye_show();
	}

	/**
	 * 添加签到英雄
	 * @param ID
	 */
	private void Add_QianDao_Gen(String ID) {
		// The range check here excludes 1000 itself. A hero not yet owned gets its skill and
		// starting stats through addTfSkillAndSetDizi before it is inserted. One already owned
		// adds hunpo through setShouTuHunPoNew instead. The write database stays open for both
		// paths.
		if(Integer.valueOf(ID)>1000&&Integer.valueOf(ID)<2000){
			helper = new DiziHelper(ShouYeActivity.this);
			ShouYeActivity.this.openWriteDb();
			Dizi dizi =helper.getDiziByGenIdNew(ID);
			dataDiziHelper = new DataDiziHelper(ShouYeActivity.this);
			if(!dataDiziHelper.IS_have_dizi(ID)){
				addTfSkillAndSetDizi(dizi,ID);
				dataDiziHelper.addDiziNew(dizi,true);
				MLog.i("this001", "this001");
			}else{
				dataHunpoHelper=new DataHunpoHelper(ShouYeActivity.this);
				dataHunpoHelper.setShouTuHunPoNew(dizi);
				MLog.i("this002", "this002");
			}
			ShouYeActivity.this.closeDb();
		}
	}
	/**
	 * Saves the hero's skill tagged with ID, GenId, GenName and place "1". It then resets the hero
	 * to level 1 with zero experience, copies base stats into the PI fields, and sets GenNexEXP
	 * from Utils.getNextExp. SumPrice becomes GenPrice combined with the skill price by
	 * DataUtils.getSumOrJian with true. addDiziNew needs these fields, so this must run first.
	 */
	private void addTfSkillAndSetDizi( Dizi dizi,String ID) {
		 SkillHelper skillHelper=new SkillHelper(ShouYeActivity.this);
		SkillInfo skillInfo = skillHelper.getSkillFromIdNew(dizi.SkillID);
		skillInfo.ID = ID;
		skillInfo.GenID = dizi.GenId;
		skillInfo.GenName=dizi.GenName;
		skillInfo.Place = "1";
		DataSkillHelper dataSkillHelper = new DataSkillHelper(ShouYeActivity.this);
		dataSkillHelper.addSkillNew(skillInfo,true);
		dizi.PIATT = dizi.IATT;
        dizi.PIDEF = dizi.IDEF;
        dizi.PIHP = dizi.IHP;
        dizi.PIMAG = dizi.IMAG;
		dizi.GenLevel = "1";
		dizi.GenEXP = "0";
		dizi.GenNexEXP = Utils.getNextExp(dizi.GenLevel,dizi.GenRank)+"";
		dizi.GenOrderNum = "0";
		dizi.IsUse = "false";
		dizi.GenSumEXP = "0";
		dizi.SumPrice = DataUtils.getSumOrJian(dizi.GenPrice,
				skillInfo.SkillPrice, true);
	}
	private List<GongGaoInfo> gongGao_list;

	/**
	 * Shows the badge with the count only when it is above 0. A null count leaves the badge as it
	 * was, and a non-numeric one throws NumberFormatException.
	 */
	public void showChuangshuNum() {
		MLog.i("chuangshu_num", getSuiApplication().getMenpaiInfo().chuangShuNum);
		if(getSuiApplication().getMenpaiInfo().chuangShuNum!=null){
			if(Integer.valueOf(getSuiApplication().getMenpaiInfo().chuangShuNum)>0){
				chuangshu_num.setVisibility(View.VISIBLE);
				chuangshu_num.setText(getSuiApplication().getMenpaiInfo().chuangShuNum);
			}else{
				chuangshu_num.setVisibility(View.GONE);
			}
			
			

		}
		
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and handed to exit on the parent tab group.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		    
			exit(getParent());
			return true;
		}
    	return super.onKeyDown(keyCode, event);
	}
	//退出游戏
	private void exitGame(){
		// GameInterface.exit shows the billing library's exit prompt. Confirming ends the process
		// with System.exit(0), and cancelling only shows a toast.
		GameInterface.exit(ShouYeActivity.this, new GameInterface.GameExitCallback() {
			
			@Override
			public void onConfirmExit() {
				System.exit(0);
			}
			
			@Override
			public void onCancelExit() {
				Toast.makeText(ShouYeActivity.this, "取消退出", Toast.LENGTH_SHORT).show();			
			}
		});
	}

	@Override
	public void setGonggaoList(List<GongGaoInfo> listGonggao,String qiandaoinfo) {
		this.gongGao_list=listGonggao;
		this.qiandaoInfo=qiandaoinfo;
		this.isTaskFinish=true;
		initDate();
	}



	private void initPopupWindow(int resId,String content){
		try{
			// Uses the parent's inflater and replaces mPopupWindow on each call. If inflation
			// throws, the exception is printed and the earlier popup object stays in place.
			view = ((LayoutInflater)parentActivity1.getSystemService(Context. LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
	        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        changeFonts((ViewGroup) view, this);
	        
	        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
	        if(!TextUtils.isEmpty(content)){
	        	tv_content.setText(content);
	        }
	        
	        //PopupWindow背景图，如果不设置，按两次back和menu键无效,注意这不是popupWindow背景，是windown背景。。默认没有背景
	        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bk_common_0));

	        mPopupWindow.setOutsideTouchable(true);
	        //出现和消失得效果
	        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
	        mPopupWindow.update();
	        mPopupWindow.setTouchable(true);  
	        mPopupWindow.setFocusable(true);  
	        // Any touch release on the popup opens the chat screen and dismisses the popup.
	        // Returning false lets normal touch handling continue.
	        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {  
	            @Override  
	            public boolean onTouch(View arg0, MotionEvent arg1) {  
	                if(arg1.getAction() == MotionEvent.ACTION_UP){
	                		skipToView(LiaoTianActivity.class);
		                    if(mPopupWindow.isShowing()){
		         	        	mPopupWindow.dismiss();  
		         	        }
	                }  
	                return false;  
	            }  
	        }) ; 
		}catch (Exception e) {			
			System.err.println("initPopupWindow=error");			
			e.printStackTrace();
		}
		
	}
	
	private void closePopupWindow(){
		if(mPopupWindow.isShowing()){
			mPopupWindow.dismiss();  
		}
		
	}
	
	private void showPopupWindow(View view){
		try{
	        // Shows only when not already visible, anchored to the bottom of the anchor view's
	        // window and raised 150 pixels.
	        if(!mPopupWindow.isShowing()){
	        	mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 150);
	        }
		}catch (Exception e) {
			
			System.err.println("showPopupWindow=error");			
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// Stops the chat service started in the FRESH_MENPAI branch. It removes every pending
		// message and runnable, including a scheduled popup close, before the static handler is
		// set to null.
		super.onDestroy();
		MLog.println("ShouYeActivity->onDestroy()");
		MLog.println("ChatService->onDestroy000");
		if(intentChatService!=null){
			stopService(intentChatService);
		}
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
			handler=null;
		}
	}

	/**
	 * Every message reschedules message 0 after 100 ms. removeMessages first keeps at most one
	 * pending, so once started it repeats until its messages are removed.
	 */
	@SuppressLint("HandlerLeak")
class RefreshHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		 //继续发送消息，达到间隔运行Handler的效果
		 sleep(100);
	}
	 public void sleep(long delayMillis) {
		  this.removeMessages(0);
		  sendMessageDelayed(obtainMessage(0), delayMillis); 
	}
}
}
