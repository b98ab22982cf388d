/*
 * Runs a step-by-step newcomer guide shown over a tabbed activity hierarchy. setZhiYin reads the
 * server-side progress value isNeedYindao, records a step in the static zhiyin_flag, and moves to
 * a screen or tab. showZhiyinDialog builds a non-cancelable dialog whose text is picked from a
 * string array by that step, and getLocation places a circular highlight over a target view once
 * layout has run. Each shown step is reported to a web service on a background thread. The handler
 * then installs a background tap listener that checks the stored reply, and tapping the highlight
 * routes through listener by the recorded step.
 */
package com.lannonex.dota.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.util.MLog;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class ZhiyinActivity extends TopActivity {
	/**
	 * skipToView dereferences this group, so it must be assigned before any step that navigates to
	 * a child screen.
	 */
	protected TabGroupActivity parentActivity1;
	private LinearLayout.LayoutParams lp;
	private FrameLayout fl;
	private LinearLayout layout;
	private LinearLayout layout_bg;
	/**
	 * yuan is the clickable circular highlight; showZhiyinDialog hides jiantou each time it builds
	 * a dialog.
	 */
	protected ImageView yuan,	jiantou;
	private Activity activity;
	/**
	 * 新指引 前缀
	 */
	public static final String ZHIYINSENDTYPE = "ZHIYIN";
	/*
	 * 指引步骤
	 */
		public static final int BAOGUO        = 0; 
		/**
		 * Values 0 to 20 are guide steps; 21 to 26 are extra server values that setZhiYin folds
		 * into earlier steps, e.g. CHUANG_SUC (22) leads to the JISHI step.
		 */
		public static final int BAOGUO_OPEN   = 1; 
		public static final int JIANGHU       = 2; 
		public static final int CHUANG        = 3; 
		public static final int JIANGHU_CLOSE = 4; 
		public static final int JISHI         = 5; 
		public static final int ZHAOMU        = 6; 
		public static final int ZHANGMU_JIXU  = 7; 
		public static final int CHOOSE_DIZI   = 8; 
		public static final int CHANGE_DIZI   = 9; 
		public static final int SUBMIT        = 10; 
		public static final int JIANGHU2      = 11; 
		public static final int CHUANG2       = 12; 
		public static final int JIANGHU_CLOSE2= 13; 
		public static final int JIESHOU       = 14; 
		public static final int ZHENRONG      = 15; 
		public static final int EQU           = 16; 
		public static final int CHOOSE_EQU    = 17; 
		public static final int EQU_SUBMIT    = 18; 
		public static final int JIANGHU3      = 19; 
		public static final int FINISH        = 20; 
		public static final int TISHI         = 21; 	
		public static final int CHUANG_SUC    = 22; 
		public static final int SUBMIT_SUC    = 23; 
		public static final int ZHAOMU_SUC    = 24; 
		public static final int CHUANG2_SUC   = 25;
		public static final int EQU_SUBMIT_SUC= 26;
		/**
		 * Static, so one activity can close a dialog that another activity opened; only one guide
		 * dialog is tracked at a time.
		 */
		protected static TopActivity.Mydialog zhiyin_dialog;
		// 用于判断指引所处阶段的步骤
		public static int zhiyin_flag = -1;
		/**
		 * Server reply to the last progress report, or null when the request threw.
		 */
		private String blackInfo;
		/**
		 * A static constant so it can serve as a case label in listener's switch.
		 */
		public static final int YUANID =R.id.zhiyin_image;
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 特殊的指引的入口；
	 * @param act
	 * @param view
	 */
	public void showZhiyinTishiDialog(Activity act, View view) {
		if(zhiyin_dialog !=null){
			closeZhiyinDialog();			
		}
		// The throwaway button only carries the target view and activity in its tags, which the
		// BAOGUO branch of setZhiYin reads back.
		Button btn=new Button(this);
		btn.setTag(R.id.tag_first,view);
		btn.setTag(R.id.tag_second,act);
		setZhiYin(btn);
	}
	/**
	 * 点击确定按钮后的执行事件
	 * @param view
	 */
	public void setZhiYin(final View view) {
		// Several server values collapse into one recorded step; e.g. SUBMIT_SUC (23) records
		// SUBMIT and switches the tab host to tab 1.
		switch (getZhiYinStep()) {
		case BAOGUO: {// 指向标签里保存的目标view
			View v = (View) view.getTag(R.id.tag_first);
			Activity act = (Activity) view.getTag(R.id.tag_second);
			// This works only with a view tagged by showZhiyinTishiDialog; any other view leaves
			// act null and the call fails.
			showZhiyinDialog((Activity) act.getParent(), v, null, 0);
			break;
		}
		case BAOGUO_OPEN:// 到包裹
			zhiyin_flag = BAOGUO;
			skipToView(BaoGuoActivity.class);
			break;
		case JIANGHU:
		case TISHI:// 特殊的错误指引;
			zhiyin_flag = JIANGHU;
			showZhiyinDialog(getParent(), getTabHostView(R.id.fl_zhengrong), null, zhiyin_flag);
			break;
		case CHUANG:
			zhiyin_flag = JIANGHU;
			getToTab(getParent().getParent(), 1);	
			break;
		case JIANGHU_CLOSE:
		case JISHI:
		case ZHAOMU:
		case CHUANG_SUC:
			zhiyin_flag = JISHI;
			showZhiyinDialog(getParent(), getTabHostView(R.id.fl_jishi), null, zhiyin_flag);
			break;
		case ZHANGMU_JIXU:
		case CHOOSE_DIZI:
		case CHANGE_DIZI:
		case SUBMIT:
		case ZHAOMU_SUC:
			zhiyin_flag = ZHANGMU_JIXU;
			zhiyin_flag = ZHANGMU_JIXU;
			skipToView(ZhenRongActivity.class);
			ZhenRongActivity.defaultPage = 1;
			break;
		case JIANGHU2:
		case SUBMIT_SUC: {
			zhiyin_flag = SUBMIT;
			TabHostActivity th = TabHostActivity.getInstance();
			th.mTabHost.setCurrentTab(1);
			break;
		}
		case CHUANG2:
			zhiyin_flag = JIANGHU2;
			getToTab(getParent().getParent(), 1);
			break;
		case JIANGHU_CLOSE2:
		case JIESHOU:
		case CHUANG2_SUC:
			zhiyin_flag = ZHENRONG;
			showZhiyinDialog(getParent(), getTabHostView(R.id.fl_zhengrong), null, zhiyin_flag);
			break;
		case ZHENRONG:
		case EQU:
		case CHOOSE_EQU:
		case EQU_SUBMIT:
			zhiyin_flag = ZHENRONG;
			skipToView(ZhenRongActivity.class);
			ZhenRongActivity.defaultPage = 1;
			break;
		case EQU_SUBMIT_SUC:// 洗练之后；
			zhiyin_flag = EQU_SUBMIT;
			skipToView(ZhenRongActivity.class);
			ZhenRongActivity.defaultPage = 1;
			break;
		case JIANGHU3:
		case FINISH:// 结束提示；
			zhiyin_flag = JIANGHU3;
			getToTab(getParent().getParent(), 1);
			break;
		// Values outside 0 to 26, such as -1 after the guide ends, do nothing.
		default:
			break;
		}
	}
	
	public void skipToView(Class cls) {
		Intent i = new Intent(this, cls)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The class's simple name is the key handed to the parent group together with the intent.
		parentActivity1.startChildActivity(cls.getSimpleName(), i);
	}
	

	/**
	 * Posts the group id, the step as IsSprog and the MAC address, but only while progress is
	 * within 0 to 26. The finally block signals mHandler even after a failure.
	 */
	protected void sendZhiyinRequest(final int flag) {
		if (getIsNeedZhiyin()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("GroupID",getSuiApplication().getMenpaiInfo().groupId);
					params.put("IsSprog", flag+"");
					params.put("MAC", macAddress);
					WebServiceClient client = new WebServiceClient();
					try {
						blackInfo = client.post("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl","AlterSprogPoint","http://tempuri.org/IGroupInfo/AlterSprogPoint",params,ZhiyinActivity.this);
					} catch (IOException e) { 
						blackInfo = null;
						e.printStackTrace();
					} catch (XmlPullParserException e) {
						blackInfo = null;
						e.printStackTrace();
					} finally {
						// This is sent even on failure, so the tap listener is installed anyway;
						// blackInfo is then null, so a tap resends the request.
						mHandler.sendEmptyMessage(0);
					}
				}
			}).start();
		}

	}
	/**
	 * 	新手指引
	 */
	public void showZhiyinDialog(Activity act,final View cur_view, View.OnClickListener cur_listener, int flag) {
		// Dismisses any earlier dialog first, because the static field is about to be overwritten.
		closeZhiyinDialog();
		zhiyin_flag = flag;
		Log.e("zhiyin_flag===", zhiyin_flag + "");
		activity = act;
		// The array is indexed by flag, so it needs at least flag+1 entries; an empty entry hides
		// the text view.
		final String[] zhiyin_infos = act.getResources().getStringArray(R.array.zhiyin_info);
		if (shouye_menpai_name !=null) {
			shouye_menpai_name.setText(getSuiApplication().getMenpaiInfo().groupName);

		}
		zhiyin_dialog = new Mydialog(act, R.style.zhiyin_dialog);
		View view;
		// The two submit steps and JIESHOU use their own layouts; every other step uses the common
		// one.
		if (zhiyin_flag ==SUBMIT||zhiyin_flag==EQU_SUBMIT) {
			view = LayoutInflater.from(act).inflate(R.layout.dialog_zhiyin1, null);
		}else if (zhiyin_flag==JIESHOU) {
			view = LayoutInflater.from(act).inflate(R.layout.dialog_zhiyin2, null);
		} else {
			view = LayoutInflater.from(act).inflate(R.layout.dialog_zhiyin, null);
		}
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		zhiyin_dialog.setContentView(view);
		// 新手指引不能用返回键
		 zhiyin_dialog.setCancelable(false);//点击Back键不能取消Dialog  
	
		zhiyin_dialog.show();
		layout_bg=(LinearLayout) view.findViewById(R.id.zhiyin_duihuankuan_bg);
		
		fl=(FrameLayout) view.findViewById(R.id.zhiyin_duihuankuan_first);
		
		Animation anim=AnimationUtils.loadAnimation(this, R.anim.zhiyin_kuan_go);
		fl.startAnimation(anim);
		
		DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				exit(ZhiyinActivity.this);
				return true;
			}
		};
		jiantou=(ImageView) view.findViewById(R.id.zhiyin_jiantou);
		jiantou.setVisibility(View.GONE);
		yuan=(ImageView) view.findViewById(R.id.zhiyin_image);
		TextView tv=(TextView) view.findViewById(R.id.newzhiyin_tv);
		if (zhiyin_infos[flag]!=null&&zhiyin_infos[flag].length() >= 1) {
			tv.setText(zhiyin_infos[flag]);
		} else {
			tv.setVisibility(View.GONE);
		}
		layout = (LinearLayout) view.findViewById(R.id.zhiyin_layout);
		if (getIsNeedZhiyin()) {
			sendZhiyinRequest(zhiyin_flag);
		}
		
		// With a target, the highlight is positioned over it. Without one, tapping anywhere
		// reports -1 and sets progress to -1, which is outside 0 to 26, so getIsNeedZhiyin returns
		// false from then on.
		if (cur_view != null) {//===由指引步骤判断;
			cur_view.setVisibility(View.GONE);
			cur_view.setVisibility(View.VISIBLE);
			
			ImageView dianjijixu=(ImageView) view.findViewById(R.id.newzhiyin_iv_dianjijixu);
			Animation anim2=AnimationUtils.loadAnimation(this, R.anim.zhiyin_move2);
			dianjijixu.startAnimation(anim2);
			getLocation(cur_view);
			// A caller's listener receives the target's tag through yuan; otherwise yuan carries
			// the activity and uses the shared listener.
			if (cur_listener != null) {
				Object obj = cur_view.getTag();
				yuan.setTag(obj);
				yuan.setOnClickListener(cur_listener);
			} else {
				yuan.setTag(act);
				yuan.setOnClickListener(listener);
			}
		}else{
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendZhiyinRequest(-1);
					getSuiApplication().getMenpaiInfo().isNeedYindao=-1;
					getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
					closeZhiyinDialog();
				}
			});
		}
	}
	/**
	 * 判断目标view在屏幕上的位置
	 */
	public int[]getLocation(final View view){
		// The array is returned at once and stays all zeros until the layout callback fills it.
		final int[] rect=new int[4];
		ViewTreeObserver vto2 = view.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				int[] arrs=new int[2];
				// Removed on first call so the highlight is positioned only once per request.
				view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				view.getLocationOnScreen(arrs);
				rect[0]=arrs[0];//x坐标
				rect[1]=arrs[1];//y坐标
				rect[2]=view.getWidth();//控件的宽度
				rect[3]=view.getHeight();//控件的高度
				// For EQU the height is forced to the width, giving a square target.
				if (zhiyin_flag==ZhiyinActivity.EQU) {
					rect[3]= rect[2]; 
				}
				lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
				LinearLayout.LayoutParams yuan_lp = (LinearLayout.LayoutParams) yuan.getLayoutParams();
				// Diameter is target width plus 40, e.g. width 100 gives 140 and radius y_x 70.
				yuan_lp.width=rect[2]+40;
				yuan_lp.height=rect[2]+40;
				
				/**
				 * 这几个步骤按控件高度确定圆的大小；
				 */
				if (zhiyin_flag ==ZhiyinActivity.JIANGHU_CLOSE 
						|| zhiyin_flag ==ZhiyinActivity.JIANGHU_CLOSE2
						|| zhiyin_flag ==ZhiyinActivity.ZHAOMU) {
					// These steps size the circle by height plus 60 instead, e.g. height 50 gives
					// 110.
					yuan_lp.width=rect[3]+60;
					yuan_lp.height=rect[3]+60;
				}
				yuan.setLayoutParams(yuan_lp);
				
				int y_x=yuan_lp.width/2;//后面使用频繁;
				
				if (zhiyin_flag  ==ZhiyinActivity.CHANGE_DIZI || zhiyin_flag  ==ZhiyinActivity.CHOOSE_EQU) {
					// Centers the circle horizontally on the target: x 200, width 100, radius 70
					// gives 200+50-70 = 180.
					lp.leftMargin = (rect[0] + (rect[2] / 2)-(y_x));
				} else {
					lp.leftMargin = (rect[0] + (rect[2] / 2)-(y_x));
				}
				if (zhiyin_flag  ==ZhiyinActivity.CHANGE_DIZI|| zhiyin_flag  ==ZhiyinActivity.CHOOSE_EQU){
					// Uses the inherited screen height: 1280 - y 600 - 100/2 - 70 = 560 from the
					// bottom.
					lp.bottomMargin = (height - rect[1] - (rect[3] / 2)-(y_x));
				} else {
					lp.bottomMargin = (height - rect[1] - (rect[3] / 2)-(y_x));
				}
				layout.setLayoutParams(lp);
			}
		});
		return rect;
	}
 
	/**
	 * Nulling after dismiss makes repeated calls harmless.
	 */
	protected void closeZhiyinDialog() {
		if (null != zhiyin_dialog) {
			zhiyin_dialog.dismiss();
			zhiyin_dialog = null;
		}
	}
	
	/**
	 *   获取xml 文件里任意组件的id
	 * @param resid  组件的id
	 * @return  该组件对应的view
	 */
	public View getTabHostView(int resid){
		// Looks the id up inside the singleton tab host's view tree, so it finds tab widgets from
		// any child activity.
		TabHost th=TabHostActivity.getInstance().mTabHost;
		return th.findViewById(resid);
 	}
	
	public boolean getIsNeedZhiyin() {//获取新手指引的步骤----判断服务器返回的值在0-26之间
		// False when the info is missing or progress lies outside 0 to 26.
		return getSuiApplication().getMenpaiInfo() != null&& (getSuiApplication().getMenpaiInfo().isNeedYindao >=BAOGUO&& getSuiApplication().getMenpaiInfo().isNeedYindao <=EQU_SUBMIT_SUC);
	}
	/**
	 * 这个方法时用于区分服务端所返回的分数，再细分步骤，进行流处理
	 * 
	 * @return
	 */
	public int getZhiYinStep() {//获取新手指引的步骤
		MLog.i("isNeedYindao", Long.toString(getSuiApplication().getMenpaiInfo().isNeedYindao));
		return getSuiApplication().getMenpaiInfo().isNeedYindao;
	}
	public void setIsNeedZhiyin(int isNeedZhiyin) {
		getSuiApplication().getMenpaiInfo().isNeedYindao = isNeedZhiyin;
	}
 	private View.OnClickListener listener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Closes before dispatching. The sure button re-runs setZhiYin, while the highlight
			// navigates by the recorded step, e.g. JISHI goes to tab 4. Other steps only close the
			// dialog.
			closeZhiyinDialog();
			switch (v.getId()) {
			case R.id.yindao_sure_btn:
				setZhiYin(v);
				break;
			case YUANID:
				switch (zhiyin_flag) {
				case BAOGUO:// 到 包裹 界面
					skipToView(BaoGuoActivity.class);
					break;
				case JIANGHU:// 到 酒馆界面
				case JIANGHU2:// 到 酒馆界面
				case JIANGHU3:
					getToTab(getParent().getParent(), 1);
					break;
				case ZHENRONG:// 到 人物 界面
					skipToView(ZhenRongActivity.class);
					ZhenRongActivity.defaultPage = 1;
					break;
				case JISHI: {
					TabHostActivity th = TabHostActivity.getInstance();
					th.mTabHost.setCurrentTab(4);
				}
					break;
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Created with the activity, so handleMessage runs on the main thread and may touch views
	 * after the worker thread posts.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// Replacing the listener on each message keeps one listener active. A reply of "1" or
			// "3" animates the frame out and shows the highlight layout (except on FINISH); any
			// other reply, including null, resends the current step.
			layout_bg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (blackInfo != null&& (blackInfo.equals("1") ||(blackInfo).equals("3"))) {
						final Animation anim=AnimationUtils.loadAnimation(ZhiyinActivity.this, R.anim.zhiyin_kuan_back);
						fl.startAnimation(anim);
						yuan.startAnimation(AnimationUtils.loadAnimation(ZhiyinActivity.this, R.anim.yd_scale));
						layout_bg.setVisibility(View.GONE);
						
						if (zhiyin_flag!=ZhiyinActivity.FINISH) {
						layout.setVisibility(View.VISIBLE);
						}
					} else {
						sendZhiyinRequest(zhiyin_flag);
					}
				}
			});
		};
	};
}
