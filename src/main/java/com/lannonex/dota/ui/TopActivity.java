/*
 * Supplies the screens of a tabbed game client with shared helpers: server calls, popup dialogs,
 * header displays of the player's currencies, the exit flow and social sharing. A request such as
 * sendRequest records its key in queue and starts a worker thread. The thread posts its result to
 * a handler bound to the main looper, and that handler calls handleResponse or handleManyResponse,
 * which subclasses can extend through busiFinish and busiManyFinish. Most display helpers read or
 * change the MenpaiInfo held by the application object, then store it back with setMenpaiInfo.
 * Local database lookups are made between openReadDb or openWriteDb and closeDb.
 */
package com.lannonex.dota.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.downjoy.Downjoy;
import com.lannonex.dota.db.DataManage;
import com.lannonex.dota.db.DataSkillHelper;
import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.db.EquHelper;
import com.lannonex.dota.db.FoeHelper;
import com.lannonex.dota.db.SkillHelper;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.EquInfo;
import com.lannonex.dota.model.GongGaoInfo;
import com.lannonex.dota.model.HarmHPRankingInfo;
import com.lannonex.dota.model.HunPoInfo;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.model.RealTimePkDataInfo;
import com.lannonex.dota.model.RequestModel;
import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.network.ConnectionManage;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.service.ChatService;
import com.lannonex.dota.task.menpaiDJSTask;
import com.lannonex.dota.util.AccessTokenKeeper;
import com.lannonex.dota.util.Constant;
import com.lannonex.dota.util.DataUtils;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.ToastUtil;
import com.lannonex.dota.util.UpdateManager;
import com.lannonex.dota.util.Utils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParserException;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TopActivity extends Activity {
	/**
	 * Logging tag, shared by every subclass because it is protected.
	 */
	protected static final String TAG = "MainActivity";
	/**
	 * Flag strings passed to showInfoPopWindow; DIZI selects the character popup, and WUGONG and
	 * ZHUANGBEI select the two variants of the item popup layout.
	 */
	protected static final String ZHUANGBEI = "ZHUANGBEI";
	protected static final String WUGONG = "WUGONG";
	protected static final String DIZI = "DIZI";
	/**
	 * List-kind codes that callers pass as the type argument of showInfoPopWindow; each code fixes
	 * which object the clicked view's tag must hold (for example 5 expects a change-list holder
	 * and 7 a HunPoInfo).
	 */
	protected static final int ZHUANGBEILIEBIAO = 1;
	protected static final int WUGONGLIEBIAO = 2;
	protected static final int CHANGEWUGONGLIEBIAO = 3;
	protected static final int CHANGEEQULIEBIAO = 4;
	protected static final int CHANGEDIZILIEBIAO = 5;
	protected static final int DIZILIEBIAO = 6;
	protected static final int HUNPOLIEBIAO = 7;
	protected static final int WULINPU = 8;
	private static final int TIMELINE_SUPPORTED_VERSION = 553779201;
	/**
	 * Screen size in pixels, static so that every activity shares it; filled in onCreate only by
	 * the first activity created while suiApplication is still null.
	 */
	protected static int height, width;

	protected Weibo mWeibo;
	/**
	 * Static Weibo token, reloaded from AccessTokenKeeper before each Weibo share and replaced by
	 * AuthDialogListener after a login.
	 */
	public static Oauth2AccessToken accessToken;
	/**
	 * Despite its name, this holds the telephony device ID returned by getIMEI, not a network MAC
	 * address.
	 */
	public static String macAddress;

	protected LinearLayout renwu_name_title;
	protected LinearLayout top_layout;
	protected Mydialog newfcDialog, chenghao_dialog, shareDialog, novitDialog;
	protected Dialog tf_popupWindow, zhenrong_popupWindow;
	protected Downjoy downjoy;
	protected TextView dizi_menpaiming;
	protected TextView dizi_jinyuanbao_tv;
	protected TextView dizi_yinyuanbao_tv;
	protected TextView menpai_jinyuanbao, menpai_yinlinag, shoueye_menpai_exp,
			shoueye_menpai_tili, shoueye_menpai_yuanqi, shouye_menpai_name;
	protected Button shouye_btn_dengji;
	protected ImageView vip_left;
	protected ProgressBar pb_tili;
	/**
	 * Static cache of the application object; the one-time setup in onCreate runs only while it is
	 * null, so the first activity created does that setup for the whole process.
	 */
	public static SuiApplication suiApplication;
	long exitTime;
	/**
	 * Click handler shared by several popups: it closes the title, equipment, new-feature,
	 * no-stamina and share dialogs, opens the share prompt from the strengthen button, and opens
	 * the talent-skill popup from the skill frame.
	 */
	protected View.OnClickListener tf_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.ib_dialog_chenghao_ca:
			case R.id.btn_dialog_chenghao_look:
			case R.id.btn_dialog_chenghao_close:
				chenghao_dialog.dismiss();
				break;
			case R.id.change_zb_btn:
			case R.id.zhangbei_ca_btn:
				tf_popupWindow.dismiss();
				break;
			case R.id.qianghua_zb_btn:
				showShareShowDialog(getParent(), TopActivity.this);
				break;
			case R.id.ib_newfunction_close:
			case R.id.ib_newfunction_continue:
			case R.id.ib_newfunction_ca:
				newfcDialog.dismiss();
				break;
			case R.id.btn_dialog_novit_close:
			case R.id.ib_dialog_novit_ca:
				novitDialog.dismiss();
				break;
			case R.id.btn_dialog_share_close:
				shareDialog.dismiss();
				break;
			// The skill frame's tag is either a Dizi or a HunPoInfo, set by showInfoPopWindow, and
			// a SkillInfo is built from whichever it holds before showtfPopWindow is called.
			case R.id.tfwg_fl:
				Object o = v.getTag();
				SkillInfo skillInfo = new SkillInfo();
				if (o instanceof Dizi) {
					Dizi dzinfo = (Dizi) v.getTag();
					// A Dizi with ATT set already carries its skill stats, so they are copied
					// directly; otherwise the skill is read from the local database by GenId
					// between openReadDb and closeDb.
					if (dzinfo.ATT != null) {
						skillInfo.SkillID = dzinfo.SkillID;
						skillInfo.SkillName = dzinfo.SkillName;
						skillInfo.SkillLevel = dzinfo.SkillLevel;
						skillInfo.SkillType = dzinfo.SkillType;
						skillInfo.SkillRank = dzinfo.SkillRank;
						skillInfo.SkillDirections = dzinfo.SkillDirections;
						skillInfo.ATT = dzinfo.ATT;
						skillInfo.DEF = dzinfo.DEF;
						skillInfo.STR = dzinfo.STR;
						skillInfo.MAG = dzinfo.MAG;
					} else {
						openReadDb();
						DataSkillHelper dataSkillHelper = new DataSkillHelper(
								TopActivity.this);
						skillInfo = dataSkillHelper.getTFSkillNew(dzinfo.GenId);
						closeDb();
					}
				} else {
					// For a HunPoInfo the level is fixed at "1" and MAG is not copied, so the
					// popup shows only the fields set here.
					HunPoInfo dzinfo = (HunPoInfo) v.getTag();
					skillInfo.SkillID = dzinfo.SkillID;
					skillInfo.SkillName = dzinfo.SkillName;
					skillInfo.SkillLevel = "1";
					skillInfo.SkillType = dzinfo.SkillType;
					skillInfo.SkillRank = dzinfo.SkillRank;
					skillInfo.SkillDirections = dzinfo.SkillDirections;
					skillInfo.ATT = dzinfo.ATT;
					skillInfo.DEF = dzinfo.DEF;
					skillInfo.STR = dzinfo.STR;
				}
				showtfPopWindow(tf_listener, skillInfo);
				break;
			default:
				break;
			}
		}

	};
	private Dialog alertDialog = null;
	/**
	 * Handler for the back-confirm dialog: one button cancels the dialog, the other runs quit().
	 */
	private View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.btn_back_jixu:
				alertDialog.cancel();
				break;
			case R.id.btn_back_guiyin:
				quit();
				break;
			}
		}
	};
	protected IWXAPI weixin_api = null;

	protected int bg_width;

	protected int bg_height;

	public Dialog show_menpaiinfo_dialog;

	/**
	 * Screen waiting for a result from a child screen; gobackWithResult hands the result to it
	 * before the tab group goes back.
	 */
	private TopActivity requestSubActivity;

	private Handler mHandler = new Handler();
	/**
	 * onDestroy kills the process only when this flag is true.
	 */
	private boolean mShouldGameKillProcessExit = false;

	public TopActivity getRequestSubActivity() {
		return requestSubActivity;
	}

	public void setRequestSubActivity(TopActivity requestSubActivity) {
		this.requestSubActivity = requestSubActivity;
	}

	/**
	 * From API 11 on, AsyncTask.execute runs tasks one after another, so newer systems get a new
	 * cached thread pool for each call and the tasks run in parallel; older systems use plain
	 * execute.
	 */
	protected void executeTask(AsyncTask task) {
		if (Build.VERSION.SDK_INT > 10) {
			task.executeOnExecutor(Executors.newCachedThreadPool());
		} else {
			task.execute();
		}
	}

	/**
	 * Records the device ID on each create, and runs the one-time setup (screen size, image sizes,
	 * fixed orientation, application cache, stopping any running chat service) only while the
	 * static suiApplication is still null.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		macAddress = getIMEI();
		MLog.println("suiApplication--1" + (suiApplication == null));
		if (suiApplication == null) {
			top_layout = (LinearLayout) findViewById(R.id.meipai_relativeLayout);
			height = getWindowManager().getDefaultDisplay().getHeight();
			width = getWindowManager().getDefaultDisplay().getWidth();
			MLog.println("TopActivity===onCreate()," + height + "," + width);
			getSomePicWH();

			if (TextUtils.isEmpty(macAddress)) {
				macAddress = getIMEI();
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
			suiApplication = getSuiApplication();
			MLog.println("suiApplication--2" + (suiApplication == null));

			// Exceptions thrown while stopping the chat service are swallowed, so a failure there
			// does not stop activity creation.
			try {
				if (ChatService.instance != null) {
					ChatService.instance
							.stopService(ShouYeActivity.intentChatService);
					ShouYeActivity.intentChatService = null;
				}

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Walks the view tree depth first and gives every TextView the shared typeface; buttons and
	 * edit texts are TextView subclasses, so the first branch already handles them, and only
	 * non-text groups are recursed into.
	 */
	public void changeFonts(ViewGroup root, Activity act) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			if (v instanceof TextView) {
				((TextView) v).setTypeface(Constant.typeFaceLuoli);
			} else if (v instanceof Button) {
				((Button) v).setTypeface(Constant.typeFaceLuoli);
			} else if (v instanceof EditText) {
				((EditText) v).setTypeface(Constant.typeFaceLuoli);
			} else if (v instanceof ViewGroup) {
				changeFonts((ViewGroup) v, act);
			}
		}
	}

	/**
	 * Measures the bk_person_info drawable once per application and caches its size there;
	 * pic_height of 0 means not yet measured, and later calls copy the cached values so the bitmap
	 * is not decoded again.
	 */
	private void getSomePicWH() {
		if (getSuiApplication().pic_height == 0) {
			Bitmap bm = BitmapFactory.decodeResource(getResources(),
					R.drawable.bk_person_info);
			pic_width = bm.getWidth();
			pic_height = bm.getHeight();
			// Picture size and background size both come from the same bitmap.
			bg_width = bm.getWidth();
			bg_height = bm.getHeight();

			getSuiApplication().pic_width = pic_width;
			getSuiApplication().pic_height = pic_height;
			getSuiApplication().bg_width = bg_width;
			getSuiApplication().bg_height = bg_height;
		} else {
			pic_width = getSuiApplication().pic_width;
			pic_height = getSuiApplication().pic_height;
			bg_width = getSuiApplication().bg_width;
			bg_height = getSuiApplication().bg_height;
		}
	}

	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * Returns TelephonyManager.getDeviceId(), which can be null, for example on devices without
	 * telephony; onCreate stores it in macAddress.
	 */
	public String getIMEI() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);
		String deviceID = tm.getDeviceId();
		return deviceID;
	}

	protected Downjoy getDownjoy() {
		downjoy = Downjoy.getInstance(this, "YOUR_MERCHANT_ID",
				"YOUR_APP_ID", "1",
				"YOUR_APP_KEY");
		return downjoy;
	}

	/**
	 * Equipment can be strengthened only while its level is below three times the sect level; for
	 * example, at sect level 10 an item at level 29 returns true and one at level 30 returns
	 * false. Both values are parsed from strings, so a non-numeric value throws
	 * NumberFormatException.
	 */
	protected Boolean IsCanStrong(EquInfo info) {
		int degree = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree);
		int EquLevel = Integer.parseInt(info.EquLevel);
		if (EquLevel >= degree * 3) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Clearing the field after dismissing lets showInfoPopWindow build a fresh dialog each time.
	 */
	protected void closeZRpopupWindow() {
		if (zhenrong_popupWindow != null) {
			zhenrong_popupWindow.dismiss();
			zhenrong_popupWindow = null;
		}
	}

	/**
	 * Nulling the field makes the next getMenpaiInfo2 call rebuild the dialog and start a new
	 * countdown task.
	 */
	protected void closeMPWindow() {
		if(this.show_menpaiinfo_dialog!=null){
			show_menpaiinfo_dialog.cancel();
			show_menpaiinfo_dialog=null;
		}
	}

	protected int pic_height = 0;
	protected int pic_width = 0;

	/**
	 * Maps an id string and a picture kind to a drawable resource id, with the app icon as the
	 * default. Kind 0 indexes Utils.goods_arrs at id minus 4000, so "4003" gives goods_arrs[3].
	 * Kinds 1 to 7 look up a picture name in the local tables and resolve it with getIdentifier in
	 * the com.lannonex.dota.ui package.
	 */
	public int getResId(String id, int type) {
		int result = R.drawable.icon;
		try {
			int resId = Integer.parseInt(id);
			switch (type) {
			case 0:
				result = Utils.goods_arrs[resId - 4000];
				break;
			case 1:
				result = getResources().getIdentifier(getDizibigPicName(id),
						"drawable", "com.lannonex.dota.ui");
				break;
			case 2:
				// A looked-up picture name of "0" switches to the picture of id "1412".
				if (getDiziPicName(id)=="0") {
					result = getResources().getIdentifier(getDiziPicName("1412"),
							"drawable", "com.lannonex.dota.ui");
				}else{
					result = getResources().getIdentifier(getDiziPicName(id),
							"drawable", "com.lannonex.dota.ui");
				}
				break;
			case 3:
				result = getResources().getIdentifier(getSkillPicName(id),
						"drawable", "com.lannonex.dota.ui");
				break;
			case 4:
				result = getResources().getIdentifier(getEquPicName(id),
						"drawable", "com.lannonex.dota.ui");
				break;
			case 5:
				result = getResources().getIdentifier(getEquPicName(id),
						"drawable", "com.lannonex.dota.ui");
				break;
			case 6:
				// This kind checks the name through getDiziPicName but loads the picture through
				// getDiJiangPic, with "1201" as the replacement id.
				if (getDiziPicName(id)=="0") {
					result = getResources().getIdentifier(getDiJiangPic("1201"),
							"drawable", "com.lannonex.dota.ui");
				}else{
					result = getResources().getIdentifier(getDiJiangPic(id),
							"drawable", "com.lannonex.dota.ui");
				}
				break;
			case 7:
				if (getDiziPicName(id)=="0") {
					result = getResources().getIdentifier(getDiziPicName("1412"),
							"drawable", "com.lannonex.dota.ui");
				}else{
					result = getResources().getIdentifier(getDiziPicName(id),
							"drawable", "com.lannonex.dota.ui");
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			switch (type) {
			case 0:
				result = Utils.goods_arrs[0];
				break;
			case 2:
				result = getResources().getIdentifier(getDiziPicName("1412"),
						"drawable", "com.lannonex.dota.ui");
				break;
			default:
				break;
			}
		}
		return result;
	}

	/**
	 * Ids below 15028 index Utils.kismet_anim at id minus 15000, so "15005" gives kismet_anim[5];
	 * any higher id shares kismet_29_animation.
	 */
	public int getKismetAnimation(String id) {
		int resId = Integer.parseInt(id);
		int result = 0;

		if (resId < 15028) {
			result = Utils.kismet_anim[resId - 15000];
		} else {
			result = R.anim.kismet_29_animation;
		}

		return result;
	}

	/**
	 * Picks a frame drawable for rank levels 1 to 4 (the four colours from white to orange) and
	 * leaves the frame as it is for any other level; the icon comes from getResId.
	 */
	public void setDiziIconBackgroud(ImageView img_kuang, ImageView img_icon,
			String level, String GenId, int type) {
		switch (Integer.valueOf(level)) {
		case 1:
			img_kuang.setBackgroundResource(R.drawable.k_bai_4);
			break;
		case 2:
			img_kuang.setBackgroundResource(R.drawable.k_lan_3);
			break;
		case 3:
			img_kuang.setBackgroundResource(R.drawable.k_zi_2);
			break;
		case 4:
			img_kuang.setBackgroundResource(R.drawable.k_cheng_1);
			break;
		default:
			break;
		}
		img_icon.setImageResource(getResId(GenId, type));
	}

	/**
	 * For kind 4 every level from 1 to 4 gets the same white frame, and the icon is set as the
	 * image resource of the second view; the first view is not used.
	 */
	public void setZBWGInfoIcon(ImageView img, ImageView img1, String level,
			String GenId, int type) {
		if (type == 4) {
			switch (Integer.valueOf(level)) {
			case 1:
				img1.setBackgroundResource(R.drawable.k_bai);
				break;
			case 2:
				img1.setBackgroundResource(R.drawable.k_bai);
				break;
			case 3:
				img1.setBackgroundResource(R.drawable.k_bai);
				break;
			case 4:
				img1.setBackgroundResource(R.drawable.k_bai);
				break;
			default:
				break;
			}
		}
		img1.setImageResource(getResId(GenId, type));
	}

	/**
	 * Only the icon's background is set; the frame layout and level do not change the result.
	 */
	public void setZBWGInfoIcon(FrameLayout fl, ImageView img, String level,
			String GenId, int type) {
		if (type == 4) {
			switch (Integer.valueOf(level)) {
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			default:
				break;
			}
		}
		img.setBackgroundResource(getResId(GenId, type));
	}

	/**
	 * Keys of requests in flight, used by the send methods to drop a repeated request. Each
	 * response handler clears the whole queue, as does onPause, so a request left unanswered while
	 * the screen is paused can be sent again.
	 */
	private Queue<String> queue = new LinkedList<String>();

	protected void onPause() {
		super.onPause();
		queue.clear();
		SoundPlayer.pauseMusic();
	}

	protected void onResume() {
		super.onResume();
		SoundPlayer.startMusic();
	}

	protected void onStop() {
		super.onStop();
	}

	/**
	 * The context must be a TabHostActivity, or the cast throws ClassCastException.
	 */
	public void getToTab(Activity context, final int page) {
		TabHostActivity th = ((TabHostActivity) context);
		th.mTabHost.setCurrentTab(page);
	}

	/**
	 * Loads an asset named "pic/zhangbei" followed by the number, with no file extension; a
	 * missing asset throws IOException to the caller.
	 */
	protected Drawable setImage1(int num) throws Exception {

		return Drawable.createFromStream(
				getAssets().open("pic/zhangbei" + num), null);
	}

	public void showToast(Context activity, String str) {
		ToastUtil.showToast(activity, str);
	}

	public void showToast(Context activity, int res) {
		ToastUtil.showToast(activity, res);
	}

	/**
	 * Looks the view up by id and toggles it between VISIBLE and GONE; an id missing from the
	 * current layout makes findViewById return null and this throws.
	 */
	public View showView(Boolean isShow, int resid) {
		View view = findViewById(resid);
		if (!isShow) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
		return view;
	}

	public View showView(Boolean isShow, View view) {
		if (!isShow) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
		return view;
	}

	protected MenpaiInfo info = new MenpaiInfo();

	protected menpaiDJSTask menpaiTask;

	/**
	 * Builds the sect-details dialog only when none exists, so repeated calls just show it again;
	 * a new countdown task filling the four recovery labels starts only when the dialog is built.
	 */
	public void getMenpaiInfo2(View v) {
		if (show_menpaiinfo_dialog == null) {
			show_menpaiinfo_dialog = new Dialog(getParent(),
					R.style.jishi_dialog_zc);
			View view = LayoutInflater.from(this).inflate(
					R.layout.menpai_all_info_dialog, null);
			changeFonts((ViewGroup) view, this);
			show_menpaiinfo_dialog.setContentView(view);
			info = getSuiApplication().getMenpaiInfo();
			TextView tv_info_name = (TextView) view
					.findViewById(R.id.menpai_info_menpainame);
			TextView tv_info_denji = (TextView) view
					.findViewById(R.id.menpai_info_denji);
			TextView tv_info_weiwang = (TextView) view
					.findViewById(R.id.menpai_info_weiwang);
			TextView tv_info_updizi = (TextView) view
					.findViewById(R.id.menpai_info_updizi);
			TextView tv_info_yuanbao = (TextView) view
					.findViewById(R.id.menpai_info_yuanbao);
			TextView tv_info_yinliang = (TextView) view
					.findViewById(R.id.menpai_info_yingliang);
			TextView tv_info_tili = (TextView) view
					.findViewById(R.id.menpai_info_tili);
			TextView tv_info_tilihuifu = (TextView) view
					.findViewById(R.id.menpai_info_tili_huifu1);
			TextView tv_info_alltilihuifu = (TextView) view
					.findViewById(R.id.menpai_info_alltili_huifu1);
			TextView tv_info_yuanqi = (TextView) view
					.findViewById(R.id.menpai_info_yuanqi);
			TextView tv_info_yuanqihuifu = (TextView) view
					.findViewById(R.id.menpai_info_yuanqi_huifu1);
			TextView tv_info_allyuanqihuifu = (TextView) view
					.findViewById(R.id.menpai_info_allyuanqi_huifu1);

			// Nothing is filled in unless both name and degree are known. The second group of
			// setText calls overwrites the first, so stamina and energy end up shown as
			// current/max.
			if (info.groupName != null && info.groupDegree != null) {
				tv_info_name.setText(getString(R.string.menpai_info_name)
						+ info.groupName);
				tv_info_denji.setText(getString(R.string.menpai_info_dengji)
						+ info.groupDegree);
				tv_info_weiwang.setText(getString(R.string.menpai_info_weiwang)
						+ info.groupWeiwang);
				tv_info_updizi.setText(getString(R.string.menpai_info_updizi)
						+ info.groupDizi);
				tv_info_yuanbao.setText(getString(R.string.menpai_info_yuanbao)
						+ info.groupYuanbaoDesc);
				tv_info_yinliang.setText(getString(R.string.menpai_info_yinliang)
						+ info.groupYinliangDesc);
				tv_info_tili.setText(getString(R.string.menpai_info_tili)
						+ "  " + info.groupTili);
				tv_info_yuanqi.setText(getString(R.string.menpai_info_yuanqi)
						+ "  " + info.groupYuanqi);

				tv_info_denji.setText(getString(R.string.menpai_info_dengji)
						+ info.groupDegree);
				tv_info_weiwang.setText(getString(R.string.menpai_info_weiwang)
						+ info.groupWeiwang);
				tv_info_updizi.setText(getString(R.string.menpai_info_updizi)
						+ info.groupDizi);
				tv_info_yuanbao.setText(getString(R.string.menpai_info_yuanbao)
						+ info.groupYuanbaoDesc);
				tv_info_yinliang.setText(getString(R.string.menpai_info_yinliang)
						+ info.groupYinliangDesc);
				tv_info_tili.setText(getString(R.string.menpai_info_tili)
						+ "  " + info.groupTili + "/" + info.maxgroupTili);
				tv_info_yuanqi.setText(getString(R.string.menpai_info_yuanqi)
						+ "  " + info.groupYuanqi + "/" + info.maxgroupYuanqi);
			}

			show_menpaiinfo_dialog.setCanceledOnTouchOutside(true);
			// swallows every key, including back
			DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					return true;
				}
			};

			show_menpaiinfo_dialog.setOnKeyListener(keyListener);
			final ImageButton close = (ImageButton) view
					.findViewById(R.id.menpiinfo_close);
			final Button btn_config = (Button) view
					.findViewById(R.id.menpai_info_config);
			// Closing cancels and stops the countdown task before the home bar is refreshed, so
			// the task does not keep writing into the detached labels.
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeMPWindow();
					menpaiTask.cancel(true);
					menpaiTask.setFlag(false);
					menpaiInfo_shouye_show();
				}
			};
			close.setOnClickListener(listener);
			btn_config.setOnClickListener(listener);
			TextView[] tvs = { tv_info_tilihuifu, tv_info_alltilihuifu,
					tv_info_yuanqihuifu, tv_info_allyuanqihuifu };

			menpaiTask = new menpaiDJSTask(this, tvs);
			executeTask(menpaiTask);
		}
		show_menpaiinfo_dialog.show();
	}

	/**
	 * Refreshes the home-page header from the application's MenpaiInfo, and all failures are
	 * caught and logged so a half-loaded record cannot crash the screen.
	 */
	protected void menpaiInfo_shouye_show() {
		try{
		info = getSuiApplication().getMenpaiInfo();
		shouye_menpai_name = ((TextView) findViewById(R.id.shouye_tv_menpai));
		shoueye_menpai_exp = ((TextView) findViewById(R.id.menpai_tv_tili));
		menpai_jinyuanbao = (TextView) findViewById(R.id.menpai_jinyuanbao_tv);
		menpai_yinlinag = (TextView) findViewById(R.id.menpai_yinyuanbao_tv);
		shouye_btn_dengji = (Button) findViewById(R.id.shouye_btn_denji);
		vip_left = (ImageView) findViewById(R.id.shouye_tv_vip1);
		shoueye_menpai_tili = (TextView) findViewById(R.id.shouye_tili);
		shoueye_menpai_yuanqi = (TextView) findViewById(R.id.shouye_yuanqi);
		pb_tili = (ProgressBar) findViewById(R.id.tili_progress);
		if (info != null && info.groupName != null && info.groupYinliang != null) {
			shouye_menpai_name.setText(info.groupName);
			menpai_yinlinag.setText(info.groupYinliangDesc);
			menpai_jinyuanbao.setText(info.groupYuanbaoDesc);
			shouye_btn_dengji.setText(info.groupDegree);
			MLog.println("info.groupVip=" + info.groupVip);
			showVIP(Integer.valueOf(info.groupVip));
			shoueye_menpai_tili.setText("体:" + info.groupTili + "/"
					+ info.maxgroupTili);
			shoueye_menpai_yuanqi.setText("气:" + info.groupYuanqi + "/"
					+ info.maxgroupYuanqi);

			// groupWeiwang is expected as "now/max"; "350/1000" gives a bar maximum of 1000,
			// progress 350 and the label "350/1000". A value without a slash throws and is caught
			// below.
			String info[] = this.info.groupWeiwang.split("[/]");
			int weiwangMax = Integer.valueOf(info[1]);
			int weiwangNow = Integer.valueOf(info[0]);
			pb_tili.setMax(weiwangMax);
			pb_tili.setProgress(weiwangNow);
			shoueye_menpai_exp.setText(weiwangNow + "/" + weiwangMax);

		}
		}catch(Exception e){
			e.printStackTrace();
			MLog.println("menpaiInfo_shouye_show:");
			e.toString();
		}
	}

	/**
	 * Levels above 12 are clamped to 12 so the index stays within Utils.vips, for example vip 15
	 * uses vips[12]; a negative value would still throw.
	 */
	protected void showVIP(int vip) {
		if (vip > 12) {
			vip = 12;
		}
		vip_left.setImageResource(Utils.vips[vip]);
	}

	protected void menpai_info_bar() {
		dizi_menpaiming = (TextView) findViewById(R.id.menpaiming_tv);
		dizi_jinyuanbao_tv = (TextView) findViewById(R.id.menpai_jinyuanbaoshu_tv);
		dizi_yinyuanbao_tv = (TextView) findViewById(R.id.menpai_yinyuanbaoshu_tv);

		dizi_menpaiming.setText(getSuiApplication().getMenpaiInfo().groupName);
		dizi_jinyuanbao_tv
				.setText(getSuiApplication().getMenpaiInfo().groupYuanbaoDesc);
		dizi_yinyuanbao_tv
				.setText(getSuiApplication().getMenpaiInfo().groupYinliangDesc);
		System.out.println("getSuiApplication().getMenpaiInfo().groupYinliangDesc="
				+ getSuiApplication().getMenpaiInfo().groupYinliangDesc);
	}

	/**
	 * Formats a silver amount given as a digit string. Empty input returns "" and text that
	 * already contains "万" is returned as is. For more than 8 digits the last 8 are split into two
	 * groups of four and only the upper group is kept, so "123456789" becomes "1亿2345万". For 5 to
	 * 8 digits "56789" becomes "5万6789", and shorter values are returned unchanged.
	 */
	protected String getYinLiangStr(String yinliang) {
		StringBuffer sb = new StringBuffer();
		MLog.i("yinliang", yinliang + "");
		if (TextUtils.isEmpty(yinliang)) {
			return yinliang = "";
		} else if (yinliang.contains("万")) {
			return yinliang;
		} else {
			if (yinliang.length() > 8) {
				MLog.i("yinliang1", yinliang + "");
				String yi = yinliang.substring(0, yinliang.length() - 8);
				String wan = yinliang.substring(yinliang.length() - 8,
						yinliang.length() - 4);
				String qian = yinliang.substring(yinliang.length() - 4,
						yinliang.length());
				sb.append(yi).append("亿").append(wan).append("万");
				return yinliang = sb.toString();
			} else if (yinliang.length() > 4) {
				MLog.i("yinliang2", yinliang + "");
				String wan = yinliang.substring(0, yinliang.length() - 4);
				String qian = yinliang.substring(yinliang.length() - 4,
						yinliang.length());
				sb.append(wan).append("万").append(qian);
				return yinliang = sb.toString();
			} else {
				return yinliang;
			}
		}
	}

	/**
	 * Same grouping as getYinLiangStr, but input already containing either "万" or "亿" is returned
	 * as is, and the last four digits are kept in the longest case, so "123456789" becomes
	 * "1亿2345万6789".
	 */
	protected String getYuanBaoStr(String yuanbao) {
		StringBuffer sb = new StringBuffer();
		if (TextUtils.isEmpty(yuanbao)) {
			return yuanbao = "";
		} else if (yuanbao.contains("万") || yuanbao.contains("亿")) {
			return yuanbao;
		} else {
			if (yuanbao.length() > 8) {
				String yi = yuanbao.substring(0, yuanbao.length() - 8);
				String wan = yuanbao.substring(yuanbao.length() - 8,
						yuanbao.length() - 4);
				String qian = yuanbao.substring(yuanbao.length() - 4,
						yuanbao.length());
				sb.append(yi).append("亿").append(wan).append("万").append(qian);
				return yuanbao = sb.toString();
			} else if (yuanbao.length() > 4) {
				String wan = yuanbao.substring(0, yuanbao.length() - 4);
				String qian = yuanbao.substring(yuanbao.length() - 4,
						yuanbao.length());
				sb.append(wan).append("万").append(qian);
				return yuanbao = sb.toString();
			} else {
				return yuanbao;
			}
		}
	}

	/**
	 * Writes the new VIP level into the shared record and stores it back, but does not refresh any
	 * view.
	 */
	protected void getHuodongVIP(String vip) {
		getSuiApplication().getMenpaiInfo().groupVip = vip;
		getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
	}

	/**
	 * Parses the gold count from the shared record, returning 0 when there is no record; a null or
	 * non-numeric string still throws. getVIP, getLevel and getYin follow the same pattern.
	 */
	protected int getGold() {
		int yuanbao = 0;
		if (getSuiApplication().getMenpaiInfo() != null) {
			yuanbao = Integer.valueOf(getSuiApplication().getMenpaiInfo()
					.groupYuanbao);
		}
		return yuanbao;
	}
	protected int getVIP() {
		int vip = 0;
		if (getSuiApplication().getMenpaiInfo() != null) {
			vip = Integer.valueOf(getSuiApplication().getMenpaiInfo()
					.groupVip);
		}
		return vip;
	}
	protected int getLevel() {
		int level = 0;
		if (getSuiApplication().getMenpaiInfo() != null) {
			level = Integer.valueOf(getSuiApplication().getMenpaiInfo()
					.groupDegree);
		}
		return level;
	}
	protected int getYin() {
		int yuanbao = 0;
		if (getSuiApplication().getMenpaiInfo() != null) {
			yuanbao = Integer.valueOf(getSuiApplication().getMenpaiInfo()
					.groupYinliang);
		}
		MLog.i("yuanbao", yuanbao + "");
		return yuanbao;
	}

	/**
	 * Updates gold in the shared record, reformats its display text through getYuanBaoStr, stores
	 * the record back and shows it in the header label menpai_jinyuanbaoshu_tv.
	 */
	protected void setTitleGold(String gold) {
		getSuiApplication().getMenpaiInfo().groupYuanbao = gold;
		getSuiApplication().menpaiInfo.groupYuanbaoDesc = getYuanBaoStr(getSuiApplication()
				.getMenpaiInfo().groupYuanbao);
		getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
		dizi_jinyuanbao_tv = (TextView) findViewById(R.id.menpai_jinyuanbaoshu_tv);
		dizi_jinyuanbao_tv.setText(getSuiApplication().menpaiInfo.groupYuanbaoDesc);
	}

	/**
	 * Same update as setTitleGold, but it writes to the menpai_jinyuanbao_tv label used by the
	 * home-page header.
	 */
	protected void setTitleGoldQiYu(String gold) {
		getSuiApplication().getMenpaiInfo().groupYuanbao = gold;
		getSuiApplication().menpaiInfo.groupYuanbaoDesc = getYuanBaoStr(getSuiApplication()
				.getMenpaiInfo().groupYuanbao);
		getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
		dizi_jinyuanbao_tv = (TextView) findViewById(R.id.menpai_jinyuanbao_tv);
		dizi_jinyuanbao_tv.setText(getSuiApplication().menpaiInfo.groupYuanbaoDesc);
	}

	/**
	 * Updates silver and its display text, stores the record back and writes the text into the
	 * menpai_yinyuanbaoshu_tv header label; setTitleYin_fuben differs only in writing to
	 * menpai_yinyuanbao_tv.
	 */
	protected void setTitleYin(String yin) {
		getSuiApplication().getMenpaiInfo().groupYinliang = yin;
		getSuiApplication().getMenpaiInfo().groupYinliangDesc = getYinLiangStr(yin);
		getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
		dizi_yinyuanbao_tv = (TextView) findViewById(R.id.menpai_yinyuanbaoshu_tv);
		MLog.i("groupYinliangDesc", getSuiApplication().getMenpaiInfo().groupYinliangDesc);
		dizi_yinyuanbao_tv.setText(getSuiApplication().getMenpaiInfo().groupYinliangDesc);
	}

	protected void setTitleYin_fuben(String yin) {
		getSuiApplication().getMenpaiInfo().groupYinliang = yin;
		getSuiApplication().getMenpaiInfo().groupYinliangDesc = getYinLiangStr(yin);
		getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
		dizi_yinyuanbao_tv = (TextView) findViewById(R.id.menpai_yinyuanbao_tv);
		MLog.i("groupYinliangDesc", getSuiApplication().getMenpaiInfo().groupYinliangDesc);
		dizi_yinyuanbao_tv.setText(getSuiApplication().getMenpaiInfo().groupYinliangDesc);
	}

	/**
	 * Computes the new silver total from the current amount and degreeYin through
	 * DataUtils.getSumOrJian and reformats its text; unlike the setTitle methods it does not call
	 * setMenpaiInfo or update any label.
	 */
	protected void setSuiYinliang(String degreeYin) {
		MLog.println("setSuiYinliang-degreeYin>" + degreeYin);
		String yin = DataUtils.getSumOrJian(getSuiApplication().getMenpaiInfo()
				.groupYinliang, degreeYin, true);
		getSuiApplication().getMenpaiInfo().groupYinliang = yin;
		getSuiApplication().getMenpaiInfo().groupYinliangDesc = getYinLiangStr(yin);
	}

	protected void setTitleMeipaiName(String name) {
		getSuiApplication().getMenpaiInfo().groupName = name;
		getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
		dizi_menpaiming = (TextView) findViewById(R.id.menpaiming_tv);
		dizi_menpaiming.setText(name);
	}

	protected int getPydNum() {
		int pyd = Integer.valueOf(getSuiApplication().getMenpaiInfo().pyd);
		return pyd;
	}

	protected void setPydNum(int pyd) {
		getSuiApplication().getMenpaiInfo().pyd = String.valueOf(pyd);
		getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
	}

	/**
	 * Type "mizi" sets mizhi_dan; any other type, null excepted, sets putong_dan.
	 */
	protected void setCGDNum(String type, int danNum) {
		if (type.equals("mizi")) {
			getSuiApplication().getMenpaiInfo().mizhi_dan =
					String.valueOf(danNum);
		} else {
			getSuiApplication().getMenpaiInfo().putong_dan =
					String.valueOf(danNum);
		}

		getSuiApplication().setMenpaiInfo(getSuiApplication().getMenpaiInfo());
	}

	/**
	 * Maps GenRank "4", "3" and "2" to the orange, purple and blue quality labels; any other value
	 * shows white. A null GenRank throws here, which setXing2 avoids by checking first.
	 */
	protected void setXing(Dizi info, TextView view) {
		if (info.GenRank.equals("4")) {
			view.setText("品质:橙");
		} else if (info.GenRank.equals("3")) {
			view.setText("品质:紫");
		} else if (info.GenRank.equals("2")) {
			view.setText("品质:蓝");
		} else {
			view.setText("品质:白");
		}
	}

	protected void setXing2(HunPoInfo info, TextView view) {
		if (info != null && info.GenRank != null) {
			if (info.GenRank.equals("4")) {
				view.setText("品质:橙");
			} else if (info.GenRank.equals("3")) {
				view.setText("品质:紫");
			} else if (info.GenRank.equals("2")) {
				view.setText("品质:蓝");
			} else {
				view.setText("品质:白");
			}

		}
	}

	/**
	 * Shortcut for the full popup with onlyView false, so the action buttons stay available.
	 */
	protected void showInfoPopWindow(View view, View.OnClickListener listener,
			String flag, int type) {
		showInfoPopWindow(view, listener, flag, type, false);
	}

	private EquHelper m_equHelper;
	private SkillHelper m_skillHelper;

	/**
	 * Builds and shows the detail popup for a character (flag DIZI) or for a skill or item (WUGONG
	 * or ZHUANGBEI), closing any earlier one first. The type must match what the clicked view's
	 * tag holds, since each case casts it. Buttons receive the shown object as their tag, so the
	 * caller's listener can tell which one was acted on. Any failure is printed and the popup may
	 * then not appear.
	 */
	protected void showInfoPopWindow(View view, View.OnClickListener listener,
			String flag, int type, boolean onlyView) {
		try {
			m_equHelper = new EquHelper(this);
			m_skillHelper = new SkillHelper(this);
			closeZRpopupWindow();
			if (flag.equals(DIZI)) {
				Dizi Gen = null;
				View contentView = LayoutInflater.from(this).inflate(
						R.layout.renwuxx_popwindow, null);
				changeFonts((ViewGroup) contentView, this);
				zhenrong_popupWindow = new Dialog(getParent(),
						R.style.move_dialog);
				zhenrong_popupWindow.setContentView(contentView);
				zhenrong_popupWindow.setCanceledOnTouchOutside(true);

				ImageButton renwu_ca_btn = (ImageButton) contentView
						.findViewById(R.id.renwu_ca_btn);
				ImageView dizi_touxiang_rl = (ImageView) contentView
						.findViewById(R.id.dizi_touxiang_rl);


				ImageView renwu_book_iv = (ImageView) contentView
						.findViewById(R.id.renwu_book_iv);
				TextView tupo_iv = (TextView) contentView
						.findViewById(R.id.tv_tupo);
				TextView renwu_name_tv = (TextView) contentView
						.findViewById(R.id.renwu_name_tv);
				LinearLayout renwu_name_title = (LinearLayout) contentView
						.findViewById(R.id.renwu_name_title);
				TextView renwu_pinzhi_tv = (TextView) contentView
						.findViewById(R.id.renwu_pinzhi_tv);
				ProgressBar renwu_jingyan_bar = (ProgressBar) contentView
						.findViewById(R.id.renwu_progress);
				TextView tv_renwu_jingyan = (TextView) contentView
						.findViewById(R.id.tv_renwu_jingyan);
				TextView tv_renwu_jingyan_jia = (TextView) contentView
						.findViewById(R.id.tv_renwu_jingyan_jia);
				TextView tv_renwu_dengji = (TextView) contentView
						.findViewById(R.id.tv_renwu_dengji);
				TextView renwu_xue_tv = (TextView) contentView
						.findViewById(R.id.renwu_xue_tv);
				TextView renwu_gong_tv = (TextView) contentView
						.findViewById(R.id.renwu_gong_tv);
				TextView renwu_fang_tv = (TextView) contentView
						.findViewById(R.id.renwu_fang_tv);
				TextView renwu_nei_tv = (TextView) contentView
						.findViewById(R.id.renwu_nei_tv);
				TextView renwu_jianjie_neirong_tv = (TextView) contentView
						.findViewById(R.id.renwu_jianjie_neirong_tv);
				FrameLayout tfwg_fl = (FrameLayout) contentView
						.findViewById(R.id.tfwg_fl);
				ImageView renwu_tfwugong_iv = (ImageView) contentView
						.findViewById(R.id.renwu_tfwugong_iv);
				ImageView renwu_tfwugong_kuang_iv = (ImageView) contentView
						.findViewById(R.id.renwu_tfwugong_kuang_iv);
				TextView renwu_tfwugong_name_tv = (TextView) contentView
						.findViewById(R.id.renwu_tfwugong_name_tv);
				TextView renwu_shenjiashu_tv = (TextView) contentView
						.findViewById(R.id.renwu_shenjiashu_tv);
				RelativeLayout layout = (RelativeLayout) contentView
						.findViewById(R.id.rw_person_fl);
				Button rw_changedizi_btn = (Button) contentView
						.findViewById(R.id.rw_changedizi_btn);
				Button rw_chuangong_btn = (Button) contentView
						.findViewById(R.id.rw_chuangong_btn);
				TextView renwu_yuan_tv = (TextView) contentView
						.findViewById(R.id.renwu_yuan_tv);
				switch (type) {
				// For the martial-ranking kind the share button ends up hidden (it is set visible,
				// then GONE), and the second button becomes a plain close button.
				case 8:
					tupo_iv.setVisibility(View.GONE);
					rw_changedizi_btn.setVisibility(View.VISIBLE);
					rw_changedizi_btn.setText("分享有奖");
					rw_changedizi_btn.setVisibility(View.GONE);
					Gen = (Dizi) view.getTag();

					rw_chuangong_btn.setBackgroundResource(R.drawable.btn_red4);
					rw_chuangong_btn.setText("关    闭");
					break;

				case 0:
					Gen = (Dizi) view.getTag();
					int level = Integer.valueOf(Gen.GenLevel);
					// The pass-skill button turns grey once the character's level reaches four
					// times the sect level; at sect level 10 a level-40 character gets the grey
					// button. Its tag is still set, so the listener must check the level itself.
					if (level >= getMenpaiLevel()*4) {
						rw_chuangong_btn
								.setBackgroundResource(R.drawable.btn_red4_gray);
					}
					rw_chuangong_btn.setTag(Gen);
					break;
				case 5:
					// On the change list the tag is the adapter's holder, which is also passed on
					// as the select button's tag.
					Object tag = view.getTag();
					ChangeDiziActivity.ChangeDiziListAdapter.CZHolderView holder = (ChangeDiziActivity.ChangeDiziListAdapter.CZHolderView) tag;
					Gen = holder.info;
					rw_changedizi_btn.setBackgroundResource(R.drawable.btn_red4);
					rw_changedizi_btn.setText("选   择");

					rw_chuangong_btn.setBackgroundResource(R.drawable.btn_red4);
					rw_chuangong_btn.setText("关    闭");
					rw_changedizi_btn.setTag(holder);

					break;
				case 6:
					Gen = (Dizi) view.getTag();
					rw_changedizi_btn.setText("传功");
					rw_chuangong_btn
							.setBackgroundResource(R.drawable.selector_btn_red2);
					rw_chuangong_btn.setText("关闭");
					rw_chuangong_btn.setTag(Gen);
					break;
				case 7:
					tupo_iv.setVisibility(View.GONE);
					HunPoInfo hunpo_info = (HunPoInfo) view.getTag();
					rw_chuangong_btn
							.setBackgroundResource(R.drawable.selector_btn_red2);
					rw_chuangong_btn.setText("关闭");

					// The action button follows the soul's BtnText: "突破" and "招募" are shown as
					// text, any text containing "可" hides the button, and any other text leaves
					// the layout's default.
					if (hunpo_info.BtnText.equals("突破")) {
						rw_changedizi_btn.setText(hunpo_info.BtnText);
					} else if (hunpo_info.BtnText.equals("招募")) {
						rw_changedizi_btn.setText("招募");
					} else if (hunpo_info.BtnText
							.contains("可")) {
						rw_changedizi_btn.setVisibility(View.GONE);
					}

					break;
				default:
					break;
				}

				// A soul entry is first written to the local database through setHunPoInfoNew
				// under a write connection; its stats are then shown at level 1 with no experience
				// bar, and icon errors are ignored so the text fields still fill in.
				if (type == 7) {
					HunPoInfo hunpo = (HunPoInfo) view.getTag();

					DiziHelper diziHelper = new DiziHelper(this);
					openWriteDb();
					diziHelper.setHunPoInfoNew(hunpo);
					closeDb();
					try {
						dizi_touxiang_rl.setBackgroundResource(getResId(
								hunpo.SoulGenID, 1));
						renwu_tfwugong_iv.setImageResource(getResId(
								hunpo.SkillID, 3));

						setDiziIconBackgroud(
								renwu_tfwugong_kuang_iv,
								renwu_tfwugong_iv,
								"" + Utils.getStarNum1(hunpo.SkillRank),
								hunpo.SkillID, 3);
						renwu_tfwugong_name_tv.setText(hunpo.SkillName);
					} catch (Exception e) {
					}
					renwu_name_tv.setText(hunpo.GenName);
					renwu_name_title.setBackgroundResource(ImageUtils
							.getGenTitlteID(hunpo.GenRank));
					// Long names get smaller text: more than 9 characters use size 10, 6 to 9 use
					// size 13, and shorter names keep the layout size.
					if (hunpo.GenName.length() > 9) {
						renwu_name_tv.setTextSize(10);
					} else if (hunpo.GenName.length() > 5) {
						renwu_name_tv.setTextSize(13);
					}
					renwu_pinzhi_tv
							.setText(Utils.getRank2(hunpo.GenRank));
					renwu_xue_tv.setText(hunpo.IHP);
					renwu_gong_tv.setText(hunpo.IATT);
					renwu_fang_tv.setText(hunpo.IDEF);
					renwu_nei_tv.setText(hunpo.IMAG);
					tv_renwu_dengji.setText("1");
					renwu_jianjie_neirong_tv.setText(hunpo.GenDirections);
					renwu_book_iv.setImageResource(Utils
							.getBookResId(hunpo.book));

					renwu_shenjiashu_tv.setText(hunpo.GenPrice);

					tv_renwu_jingyan.setVisibility(View.GONE);
					renwu_jingyan_bar.setVisibility(View.GONE);
					contentView.findViewById(R.id.renwu_hunpo_iv).setVisibility(
							View.VISIBLE);
					renwu_yuan_tv.setText(Utils.getYuanStr(hunpo.XGFNDirections));
					tfwg_fl.setTag(hunpo);
				} else {
					// The talent skill is read from the local database by SkillID; closeDb runs in
					// finally so the connection is released even when the lookup or an icon fails.
					try {
						openReadDb();
						SkillHelper skillHelper = new SkillHelper(this);
						SkillInfo skillInfo = skillHelper.getSkillFromIdNew(Gen.SkillID);
						dizi_touxiang_rl.setBackgroundResource(getResId(
								Gen.GenId, 1));
						renwu_tfwugong_iv.setBackgroundResource(getResId(
								skillInfo.SkillID, 3));
						ImageUtils.setEquSkillKuangBackgroud(getParent(),
								renwu_tfwugong_kuang_iv, skillInfo.SkillRank);
						renwu_tfwugong_name_tv.setText(skillInfo.SkillName);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						closeDb();
					}
					renwu_name_tv.setText(Gen.GenName);
					renwu_name_title.setBackgroundResource(ImageUtils.getGenTitlteID(Gen.GenRank));
					if (Gen.GenName.length() > 9) {
						renwu_name_tv.setTextSize(10);
					}else if (Gen.GenName.length() > 5) {
						renwu_name_tv.setTextSize(13);
					}
					renwu_pinzhi_tv.setText(Utils.getRank2(Gen.GenRank));
					tv_renwu_dengji.setText(Gen.GenLevel);
					renwu_xue_tv.setText(Gen.IHP);
					renwu_gong_tv.setText(Gen.IATT);
					renwu_fang_tv.setText(Gen.IDEF);
					renwu_nei_tv.setText(Gen.IMAG);
					renwu_jianjie_neirong_tv.setText(Gen.GenDirections);
					renwu_shenjiashu_tv.setText(Gen.GenPrice);
					renwu_book_iv.setImageResource(Utils
							.getBookResId(Gen.book));
					MLog.println("showInfoPopWindow=a=" + Gen.Phase);
					if (Gen.Phase != null) {
						tv_renwu_jingyan_jia.setText("+" + Gen.Phase);
					}
					MLog.println("showInfoPopWindow=b=" + Gen.GenEXP + "/"
							+ Gen.GenNexEXP);
					// The experience bar is filled only outside the ranking view and requires
					// GenEXP and GenNexEXP to be numeric; the ranking view shows "0/0" instead.
					if (type != 8) {
						tv_renwu_jingyan.setText(Gen.GenEXP + "/"
								+ Gen.GenNexEXP);
						renwu_jingyan_bar.setMax(Integer
								.parseInt(Gen.GenNexEXP));
						renwu_jingyan_bar.setProgress(Integer
								.parseInt(Gen.GenEXP));
					} else {
						tv_renwu_jingyan.setText("0/0");
					}

					renwu_yuan_tv.setText(Utils.getYuanStr(Gen.XGFNDirections));
					tfwg_fl.setTag(Gen);
				}
				tfwg_fl.setOnClickListener(tf_listener);
				renwu_ca_btn.setOnClickListener(listener);
				rw_changedizi_btn.setOnClickListener(listener);
				rw_chuangong_btn.setOnClickListener(listener);
			} else {
				View contentView = LayoutInflater.from(this).inflate(
						R.layout.zhangbeiinfo_popwindow_new, null);
				changeFonts((ViewGroup) contentView, this);
				// Inside a tab group the dialog must be created with the parent activity as its
				// context; the popup falls back to this activity when there is no parent.
				Context c = getParent();
				if(c!=null){
					zhenrong_popupWindow = new Dialog(c, R.style.move_dialog);
				}else{
					zhenrong_popupWindow = new Dialog(this, R.style.move_dialog);
				}
				
				zhenrong_popupWindow.setContentView(contentView);
				

				TextView zhuangbei_name = (TextView) contentView
						.findViewById(R.id.zhuangbei_name_tv);

				TextView zhangbei_tittle = (TextView) contentView
						.findViewById(R.id.zhangbei_tittle);
				TextView zb_jieshu = (TextView) contentView
						.findViewById(R.id.zb_jieshu);

				TextView zhuangbei_name1 = (TextView) contentView
						.findViewById(R.id.zhuangbei_name_tv1);

				TextView zhangbei_dengji_tv1 = (TextView) contentView
						.findViewById(R.id.zhangbei_dengji_tv1);

				ImageView zhuangbei_icon_iv = (ImageView) contentView
						.findViewById(R.id.zhuangbei_icon_iv);
				ImageView view1 = (ImageView) contentView
						.findViewById(R.id.zb_book_iv);

				TextView zhangbei_dengji_tv = (TextView) contentView
						.findViewById(R.id.zhangbei_dengji_tv);
				FrameLayout qhzb_touxiang_fl = (FrameLayout) contentView
						.findViewById(R.id.qhzb_touxiang_fl);
				ImageView zhuangbei_icon_k = (ImageView) contentView
						.findViewById(R.id.zhuangbei_icon_k);
				TextView zhangbei_lv_tv = (TextView) contentView
						.findViewById(R.id.zhangbei_lv_tv);
				TextView zbqh_jianum_tv = (TextView) contentView
						.findViewById(R.id.zhuangbei_jia_sxnum);
				ImageView zhuangbei_jia_iv = (ImageView) contentView
						.findViewById(R.id.zhuangbei_jia_iv);
				TextView zhuangbei_jia_sxnum = (TextView) contentView
						.findViewById(R.id.zhuangbei_jia_sxnum);
				TextView jiahao_tv = (TextView) contentView
						.findViewById(R.id.jiahao_tv);

				TextView tv_shenjiashu = (TextView) contentView
						.findViewById(R.id.shenjiashu_tv);

				TextView jianjiecontent_tv = (TextView) contentView
						.findViewById(R.id.jianjiecontent_tv);


				Button change_zb_btn = (Button) contentView
						.findViewById(R.id.change_zb_btn);
				Button qianghua_zb_btn = (Button) contentView
						.findViewById(R.id.qianghua_zb_btn);
				Button qianghua_exit_btn = (Button) contentView
						.findViewById(R.id.qianghua_exit_btn);
				ImageView zhangbei_ca_btn = (ImageView) contentView
						.findViewById(R.id.zhangbei_ca_btn);
				TextView tv_popwg_type = (TextView) contentView
						.findViewById(R.id.tv_popwg_type);

				MLog.println("TopActivity->showInfoPopWindow3-" + flag);
				if (WUGONG.equals(flag)) {
					SkillInfo skill = null;
					switch (type) {
					case 0:
						skill = (SkillInfo) view.getTag();
						// Place "1" gives a close button plus, unless onlyView is set, a "参悟"
						// button; otherwise the first button becomes "更换武功". onlyView in either
						// case hides the second button.
						if (skill.Place.equals("1")) {
							change_zb_btn
									.setBackgroundResource(R.drawable.btn_red4);
							change_zb_btn.setText("关闭");
							if (!onlyView) {
								qianghua_zb_btn.setText("参悟");
								change_zb_btn.setTag(skill);
								qianghua_zb_btn.setTag(skill);
							} else {
								qianghua_zb_btn.setVisibility(View.GONE);
							}
						} else {
							change_zb_btn.setBackgroundResource(R.drawable.btn_red4);
							change_zb_btn.setText("更换武功");
							if (onlyView) {
								MLog.i("zzzaaaaaaaaaaaa", "zzzzzzzzzzzz");
								qianghua_zb_btn.setVisibility(View.GONE);
								change_zb_btn.setText("关闭");
							} else {
								qianghua_zb_btn.setVisibility(View.VISIBLE);
								qianghua_exit_btn.setVisibility(View.VISIBLE);
								qianghua_exit_btn.setText("关闭");
								qianghua_zb_btn.setText("参悟");
								change_zb_btn.setTag(skill);
								qianghua_zb_btn.setTag(skill);
							}
						}
						break;
					case 8:
						skill = (SkillInfo) view.getTag();
						change_zb_btn.setVisibility(View.GONE);
						qianghua_zb_btn
								.setBackgroundResource(R.drawable.btn_red4);
						qianghua_zb_btn.setText("关闭");
						break;
					case 3:
						Object tag1 = view.getTag();
						ChangeWugongActivity.ChangeWGListAdapter.HolderView holder1 = (ChangeWugongActivity.ChangeWGListAdapter.HolderView) tag1;
						skill = holder1.info;
						change_zb_btn.setBackgroundResource(R.drawable.btn_red4);
						change_zb_btn.setText("选择");
						qianghua_zb_btn.setBackgroundResource(R.drawable.btn_red4);
						qianghua_zb_btn.setText("关闭");
						change_zb_btn.setTag(holder1);
						break;
					case 2:
						skill = (SkillInfo) view.getTag();
						change_zb_btn.setBackgroundResource(R.drawable.btn_red4);
						change_zb_btn.setText("参悟");
						qianghua_zb_btn.setBackgroundResource(R.drawable.btn_red4);
						qianghua_zb_btn.setText("关闭");
						change_zb_btn.setTag(skill);
						break;
					default:
						break;
					}
					contentView.findViewById(R.id.wg_bg_hua).setVisibility(
							View.VISIBLE);
					if (skill != null) {
						ImageUtils.setEquSkillKuangBackgroud(this,
								zhuangbei_icon_k, skill.SkillRank);
						zhuangbei_icon_iv.setBackgroundResource(getResId(
								skill.SkillID, 3));
						zhangbei_tittle.setText(this
								.getString(R.string.wugongxx));

						zhuangbei_name.setText(skill.SkillName);
						setTextViewLight(skill.SkillName, zhuangbei_name1, 1);
						setTextViewLight(Utils.getRank1(skill.SkillRank),
								zhangbei_dengji_tv1, 1);

						zhangbei_dengji_tv.setText("品质:"
								+ Utils.getRank1(skill.SkillRank) + "");


						Utils.setImageAndValue(skill, zhuangbei_jia_sxnum,
								zhuangbei_jia_iv, false);
						// When the skill carries no bonus values at all, the bonus number and plus
						// sign are cleared.
						if (skill.ATT == null && skill.DEF == null
								&& skill.STR == null && skill.MAG == null) {
							zbqh_jianum_tv.setText("");
							jiahao_tv.setText("");
						}
						zhangbei_lv_tv.setText("等级:" + skill.SkillLevel);
						tv_shenjiashu.setText(skill.SkillPrice);
						tv_popwg_type.setText(Utils.getWgType(skill.SkillType));
						jianjiecontent_tv.setText(m_skillHelper
								.getSkillDirections(skill.SkillID));
					}
				} else if (ZHUANGBEI.equals(flag)) {
					EquInfo equInfo = null;

					switch (type) {
					case 1:
						equInfo = (EquInfo) view.getTag();
						// Both branches give the same red "强化" button, so IsCanStrong does not
						// change this case.
						if (!IsCanStrong(equInfo)) {
							change_zb_btn
									.setBackgroundResource(R.drawable.btn_red4);
							change_zb_btn.setText("强化");
						} else {
							change_zb_btn
									.setBackgroundResource(R.drawable.btn_red4);
							change_zb_btn.setText("强化");
						}
						qianghua_zb_btn
								.setBackgroundResource(R.drawable.btn_red4);
						qianghua_zb_btn.setText("关闭");
						change_zb_btn.setTag(equInfo);
						break;
					case 8:
						equInfo = (EquInfo) view.getTag();
						change_zb_btn.setVisibility(View.GONE);
						qianghua_zb_btn.setBackgroundResource(R.drawable.btn_red4);
						qianghua_zb_btn.setText("关闭");
						break;
					case 4:
						Object tag = view.getTag();
						ChangeZhuangBeiActivity.ChangeZbListAdapter.ZBHolderView holder = (ChangeZhuangBeiActivity.ChangeZbListAdapter.ZBHolderView) tag;
						equInfo = holder.info;
						change_zb_btn.setBackgroundResource(R.drawable.btn_red4);
						change_zb_btn.setText("选择");
						qianghua_zb_btn.setBackgroundResource(R.drawable.btn_red4);
						qianghua_zb_btn.setText("关闭");
						change_zb_btn.setTag(holder);
						break;
					case 0:
						equInfo = (EquInfo) view.getTag();
						// The strengthen button gets its red style only when the item has reached
						// the level cap; onlyView hides it and turns the first button into a close
						// button.
						if (!IsCanStrong(equInfo)) {
							qianghua_zb_btn
									.setBackgroundResource(R.drawable.btn_red4);
							qianghua_zb_btn.setText("强化");
						}
						if (onlyView) {
							qianghua_zb_btn.setVisibility(View.GONE);
							change_zb_btn.setText("关闭");
						} else {
							qianghua_zb_btn.setVisibility(View.VISIBLE);
							qianghua_exit_btn.setVisibility(View.VISIBLE);
							qianghua_exit_btn.setText("关闭");
						}
						change_zb_btn.setTag(equInfo);
						qianghua_zb_btn.setTag(equInfo);
						break;
					default:
						break;
					}
					if (equInfo != null) {

						ImageUtils.setEquSkillKuangBackgroud(this,
								zhuangbei_icon_k, equInfo.EquRank);
						zhuangbei_name.setText(equInfo.EquName);
						setTextViewLight(equInfo.EquName, zhuangbei_name1, 1);
						setTextViewLight(Utils.getRank1(equInfo.EquRank),
								zhangbei_dengji_tv1, 1);
						// The frame-layout overload of setZBWGInfoIcon is used, so only the icon
						// background is set here.
						setZBWGInfoIcon(qhzb_touxiang_fl, zhuangbei_icon_iv,
								equInfo.EquRank, equInfo.EquID, 4);

						zhangbei_dengji_tv.setText("品质:"
								+ Utils.getRank1(equInfo.EquRank));


						Utils.setImageAndValue(equInfo, zhuangbei_jia_sxnum,
								zhuangbei_jia_iv, false);
						zhangbei_lv_tv.setText("等级:" + equInfo.EquLevel);
						tv_shenjiashu.setText(equInfo.EquPrice);

						if (equInfo.ATT == null && equInfo.DEF == null
								&& equInfo.HP == null && equInfo.MAG == null) {
							jiahao_tv.setText("");
						}
						jianjiecontent_tv
								.setText(m_equHelper.getEquDirections(equInfo.EquID));
						zb_jieshu.setText(Utils
								.getJieshuStr(equInfo.refiningLevel));
					}
				}
				qianghua_exit_btn.setOnClickListener(listener);
				change_zb_btn.setOnClickListener(listener);
				qianghua_zb_btn.setOnClickListener(listener);
				zhangbei_ca_btn.setOnClickListener(listener);
			}
			zhenrong_popupWindow.show();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Draws the text with stroke plus fill and fake bold, giving a thicker outline look; sp is the
	 * stroke width in pixels.
	 */
	protected void setTextViewLight(String name, TextView zhuangbei_name1,
			int sp) {
		zhuangbei_name1.setText(name);
		TextPaint tp1 = zhuangbei_name1.getPaint();
		tp1.setStrokeWidth(sp);
		tp1.setStyle(Paint.Style.FILL_AND_STROKE);
		tp1.setFakeBoldText(true);
	}

	/**
	 * Replaces any open talent-skill popup with a new one under the tab-group parent. The dialog
	 * is shown before its fields are filled, the share button is hidden and the first button
	 * closes it through the given listener.
	 */
	protected void showtfPopWindow(View.OnClickListener listener, SkillInfo skill) {
		if (tf_popupWindow != null) {
			tf_popupWindow.dismiss();
			tf_popupWindow = null;
		}
		MLog.println("showtfPopWindow...1");
		tf_popupWindow = new Dialog(getParent(), R.style.move_dialog);
		View contentView = LayoutInflater.from(getParent()).inflate(
				R.layout.zhangbeiinfo_popwindow, null);
		changeFonts((ViewGroup) contentView, this);
		tf_popupWindow.setContentView(contentView);
		tf_popupWindow.show();

		TextView zhuangbei_name = (TextView) contentView
				.findViewById(R.id.zhuangbei_name_tv);
		
		TextView zhangbei_tittle = (TextView) contentView
				.findViewById(R.id.zhangbei_tittle);
		ImageView zhuangbei_icon_iv = (ImageView) contentView
				.findViewById(R.id.zhuangbei_icon_iv);
		TextView zhangbei_dengji_tv = (TextView) contentView
				.findViewById(R.id.zhangbei_dengji_tv);
		ImageView zhuangbei_icon_kuang = (ImageView) contentView
				.findViewById(R.id.zhuangbei_icon_kuang);
		TextView zhangbei_lv_tv = (TextView) contentView
				.findViewById(R.id.zhangbei_lv_tv);
		ImageView zhuangbei_jia_iv = (ImageView) contentView
				.findViewById(R.id.zhuangbei_jia_iv);
		TextView zhuangbei_jia_sxnum = (TextView) contentView
				.findViewById(R.id.zhuangbei_jia_sxnum);
		TextView tv_shenjia = (TextView) contentView
				.findViewById(R.id.tv_shenjia);
		LinearLayout yuanbao_layout = (LinearLayout) contentView.findViewById(R.id.yuanbao_layout);
		TextView jianjiecontent_tv = (TextView) contentView
				.findViewById(R.id.jianjiecontent_tv);
		TextView tv_popwg_type = (TextView) contentView
				.findViewById(R.id.tv_popwg_type);

		TextView view = (TextView) contentView
				.findViewById(R.id.zhuangbei_name_tv1);
		TextView view1 = (TextView) contentView
				.findViewById(R.id.zhangbei_dengji_tv1);
		Button change_zb_btn = (Button) contentView
				.findViewById(R.id.change_zb_btn);
		Button qianghua_zb_btn = (Button) contentView
				.findViewById(R.id.qianghua_zb_btn);
		ImageView zhangbei_ca_btn = (ImageView) contentView
				.findViewById(R.id.zhangbei_ca_btn);
		// The frame comes from ImageUtils.getKuangId with the skill's rank; the price row and gold
		// row are hidden because a talent skill has no price.
		zhuangbei_icon_kuang.setBackgroundResource(ImageUtils.getKuangId(
				skill.SkillRank, false));
		contentView.findViewById(R.id.wg_bg_hua).setVisibility(View.VISIBLE);
		tv_shenjia.setVisibility(View.INVISIBLE);
		yuanbao_layout.setVisibility(View.INVISIBLE);
		tv_popwg_type.setText(Utils.getWgType(skill.SkillType));
		change_zb_btn.setText("关   闭");
		qianghua_zb_btn.setText("分享有奖");
		qianghua_zb_btn.setVisibility(View.GONE);
		zhangbei_tittle.setText(this.getString(R.string.wugongxx));

		zhuangbei_icon_iv.setBackgroundResource(getResId(skill.SkillID, 3));
		zhuangbei_name.setText(skill.SkillName);
		zhangbei_dengji_tv.setText("品质:" + Utils.getRank1(skill.SkillRank));



		Utils.setImageAndValue(skill, zhuangbei_jia_sxnum, zhuangbei_jia_iv,
				false);
		zhangbei_lv_tv.setText("级别:" + skill.SkillLevel);
		jianjiecontent_tv.setText(skill.SkillDirections);


		change_zb_btn.setOnClickListener(listener);
		qianghua_zb_btn.setOnClickListener(listener);
		zhangbei_ca_btn.setOnClickListener(listener);
	}

	/**
	 * Shows a progress dialog stretched to the stored screen size and not closed by outside
	 * touches. Back runs the exit flow instead of just closing it, msg2 is the text shown, and msg
	 * is not used. A failure to show is printed and the dialog is still returned.
	 */
	public Mydialog showProgressDialogWithCancelButton(
			final Context paramContext, final String msg, final String msg2) {
		Mydialog localProgressDialog = new Mydialog(paramContext,
				R.style.move_dialog);
		localProgressDialog.setCanceledOnTouchOutside(false);
		View contentView = LayoutInflater.from(paramContext).inflate(
				R.layout.dialog_progress, null);
		localProgressDialog.setContentView(contentView);
		Window dialogWindow = localProgressDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		MLog.println("width=" + width + ",height=" + height);
		lp.width = width;
		lp.height = height;
		dialogWindow.setAttributes(lp);

		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					exit(paramContext);
					return true;
				}
				return false;
			}

		};

		TextView tv = (TextView) contentView.findViewById(R.id.jiazai_tv);
		tv.setText(msg2);

		localProgressDialog.setOnKeyListener(keyListener);
		try {
			localProgressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localProgressDialog;
	}

	/**
	 * Characters 3 and 4 of Constant.appid choose the exit path: when they are "04" this method
	 * does nothing, so back does not leave the game. appid must be at least five characters long.
	 */
	protected void exit(final Context context) {
		String code = Constant.appid.substring(3, 5);
		if (!code.equals("04")) {
			exit(context, null, null);
		}
	}

	/**
	 * Except on platform type 22, closes the back-confirm dialog and hands control to the billing
	 * SDK's exit dialog; confirming stops the chat service and calls quit(). The two listener
	 * arguments are not used.
	 */
	protected void exit(final Context context,
			DialogInterface.OnClickListener cancalListener,
			DialogInterface.OnKeyListener keyListener) {
		
		// platform type 22 skips the billing SDK exit dialog
		if (getSuiApplication().getPingTaiType() != 22) {
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog.cancel();
				alertDialog = null;
			}
			GameInterface.exit(context, new GameInterface.GameExitCallback() {
	
				public void onConfirmExit() {
					try {
						if (ChatService.instance != null) {
							ChatService.instance
									.stopService(ShouYeActivity.intentChatService);
						}
						ShouYeActivity.intentChatService = null;
					} catch (Exception e) {
					}
					quit();
				}
	
				public void onCancelExit() {
				}
	
			});
		}

	}

	/**
	 * When appid characters 3 and 4 are "04" the chat service is stopped here, since exit()
	 * skipped that path. With a known group id the server is told of the exit on a background
	 * thread and exitSystem runs after the call whether or not it succeeded; without one,
	 * exitSystem runs at once.
	 */
	public void quit() {
		String code = Constant.appid.substring(3, 5);
		if (code.equals("04")) {
			try {
				if (ChatService.instance != null) {
					ChatService.instance
							.stopService(ShouYeActivity.intentChatService);
				}
				ShouYeActivity.intentChatService = null;
			} catch (Exception e) {
			}
		}

		if (getSuiApplication().getMenpaiInfo() != null&&getSuiApplication().menpaiInfo.groupId!=null) {
			// Created on the calling thread, normally the main thread, so exitSystem runs there
			// after the worker finishes; the finally block sends the message even after an
			// IOException or parse error.
			final Handler exitHandler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);
					exitSystem();
				};
			};
			new Thread(new Runnable() {
				@Override
				public void run() {
					WebServiceClient client = new WebServiceClient(1000);
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("GroupID",
							getSuiApplication().menpaiInfo.groupId);
					params.put("ExitType", "0");
					try {
						client.post("http://203.0.113.10/SanGuoOL/User/UserInfo.svc?wsdl", "ExitSys",
								"http://tempuri.org/IUserInfo/ExitSys", params,
								TopActivity.this);
					} catch (IOException e) {
						e.printStackTrace();
					} catch (XmlPullParserException e) {
						e.printStackTrace();
					}finally{
						exitHandler.sendEmptyMessage(0);
					}
					
				}
			}).start();
			UpdateManager.apkNew = null;
		}else{
			exitSystem();
		}

	}

	/**
	 * Below API 8 the package is restarted through ActivityManager; otherwise the home screen is
	 * brought to front and the application object's exit() is called.
	 */
	public void exitSystem() {
		if (Build.VERSION.SDK_INT < 8) {
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			am.restartPackage(getPackageName());
		} else {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			getSuiApplication().exit();
		}
		MLog.println("ChatService->onDestroyexitSystem");


	}

	public SuiApplication getSuiApplication() {
		return (SuiApplication) getApplication();
	}

	/**
	 * A result of "device" shows the device message; any other result, null included, is ignored.
	 */
	public void getResult(String result) {
		if (result != null && result.equals("device")) {
			showToast(getApplicationContext(),
					getResources().getString(R.string.device));
		}
	}

	/**
	 * Receives single-request results on the main looper. A null or "error" result closes the
	 * progress dialog, shows a server-failure toast and resets JiShiActivity.isClickFirst; any
	 * other result goes to handleResponse unless isProgressCancle is set. The no-argument
	 * constructor leaves activity null, so it would fail on a result that reaches it.
	 */
	public class BusyHandler extends Handler {

		private TopActivity activity;

		public BusyHandler() {
			super(TopActivity.this.getMainLooper());
		}

		public BusyHandler(TopActivity c) {
			super(c.getMainLooper());
			activity = c;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			queue.clear();
			if (msg.obj == null || msg.obj.equals("error")) {
				closeProcess();
				MLog.println("closeProcess->3");
				showToast(activity, getResources().getString(R.string
						.severnotanswer));
				JiShiActivity.isClickFirst = true;
			} else {
				if (isProgressCancle) {
					return;
				} else {
					activity.handleResponse(msg);
				}
			}

		}

	}

	/**
	 * Same as BusyHandler for batched requests, but a successful result goes to handleManyResponse
	 * and the click flag is not reset.
	 */
	public class BusiManyHandler extends Handler {

		private TopActivity activity;

		public BusiManyHandler() {
			super(TopActivity.this.getMainLooper());
		}

		public BusiManyHandler(TopActivity c) {
			super(c.getMainLooper());
			activity = c;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			queue.clear();
			if (msg.obj == null || msg.obj.equals("error")) {
				closeProcess();
				MLog.println("closeProcess->2");
				showToast(activity, R.string.severnotanswer);
			} else {
				if (isProgressCancle) {
					return;
				} else {
					activity.handleManyResponse(msg);
				}
			}

		}

	}

	/**
	 * The response handlers drop a result while this is true; every assignment in this class sets
	 * it to false.
	 */
	private boolean isProgressCancle = false;

	/**
	 * Hook called by gobackWithResult on the screen that asked for a result; subclasses override
	 * it.
	 */
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * data must not be null when a requesting screen is set, because its requestCode extra is
	 * read, with 0 as the default. The parent must be a TabGroupActivity, since goBack is called
	 * on it.
	 */
	public void gobackWithResult(String id, int resultCode, Intent data) {
		if(requestSubActivity!=null){
			requestSubActivity.handleActivityResult(data.getIntExtra("requestCode", 0), resultCode, data);
		}
		((TabGroupActivity) getParent()).goBack();
	}

	/**
	 * Targets that are this class or a subclass are opened as children of the tab group, with the
	 * caller's class name added as "fromSubActivity"; if the parent is not a TabGroupActivity,
	 * nothing starts. Any other target goes through the normal startActivityForResult.
	 */
	public void startActivityForResult(String id, Intent intent,
			int requestCode) {
		if (getTargetClass(intent) != null
				&& TopActivity.class.isAssignableFrom(getTargetClass(intent))) {
			if (getParent() instanceof TabGroupActivity) {
				intent.putExtra("fromSubActivity",
						this.getClass().getName());
				((TabGroupActivity) getParent()).startChildActivityForResult(
						TopActivity.this, id, intent, requestCode);
			}
		} else {
			super.startActivityForResult(intent, requestCode);
		}

	}

	/**
	 * Resolves the intent's explicit component to a class; an intent without a component, or a
	 * class that cannot be loaded, gives null.
	 */
	private Class getTargetClass(Intent intent) {
		Class clazz = null;
		try {
			if (intent.getComponent() != null) {
				clazz = Class.forName(intent.getComponent().getClassName());
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return clazz;
	}

	/**
	 * The key url+method+soap_action skips a request already in flight. With no network the queue
	 * is cleared, the progress dialog closed and a toast shown; otherwise a BusyThread posts the
	 * result to a BusyHandler bound to the given activity.
	 */
	public void sendRequest(String url, String method_name, String soap_action,
			LinkedHashMap<String, String> params, TopActivity activity) {

		if (!queue
				.contains(url + method_name	+ soap_action)) {
			queue.add(url + method_name + soap_action);
			if (!ConnectionManage.validConnect(this)) {
				queue.clear();
				closeProcess();
				showToast(this, getResources().getString(R.string.no_netconnect));
			} else {
				isProgressCancle = false;
				Handler handler = new BusyHandler(activity);
				BusyThread busiThread = new BusyThread(url, method_name,
						soap_action, params, handler);
				busiThread.start();
			}
		}
	}

	/**
	 * Same flow as sendRequest, keyed by the URL alone, with the form post done by SZFThread.
	 */
	public void sendSZFRequest(String url, List<NameValuePair> params,
			TopActivity activity) {

		if (!queue.contains(url)) {
			queue.add(url);
			if (!ConnectionManage.validConnect(this)) {
				queue.clear();
				closeProcess();
				MLog.println("closeProcess->37");
				showToast(this, getResources().getString(R.string.no_netconnect));
			} else {
				isProgressCancle = false;
				Handler busiHandler = new BusyHandler(activity);
				SZFThread busiThread = new SZFThread(url, params, busiHandler);
				busiThread.start();
			}
		}

	}

	/**
	 * At least one model is required, and only the first model's key is used to detect a repeat,
	 * so two batches that start with the same request count as the same one.
	 */
	public void sendManyRequest(TopActivity activity, RequestModel... models) {

		if (!queue.contains(models[0].url + models[0].method_name
				+ models[0].soap_action)) {
			queue.add(models[0].url + models[0].method_name
					+ models[0].soap_action);
			if (!ConnectionManage.validConnect(this)) {
				queue.clear();
				closeProcess();
				MLog.println("closeProcess->9");
				showToast(this, getResources().getString(R.string.no_netconnect));
			} else {
				isProgressCancle = false;
				Handler busiHandler = new BusiManyHandler(activity);
				BusiManyThread busiThread = new BusiManyThread(models, busiHandler);
				busiThread.start();
			}
		}
	}

	/**
	 * Posts the form parameters UTF-8 encoded and turns the plain-text reply code into a message.
	 * On HTTP 200 the handler gets "message|||code", and a code not in the table maps to "其他错误".
	 * Another status gives a network-error text with the status number, and an exception gives
	 * "error". The request is aborted in finally to free the connection.
	 */
	class SZFThread extends Thread {
		private String url;

		private List<NameValuePair> params;

		private Handler handler;

		public SZFThread(String url, List<NameValuePair> params,
				Handler handler) {
			this.url = url;
			this.params = params;
			this.handler = handler;
		}

		@Override
		public void run() {
			String error = "";
			WebServiceClient post = new WebServiceClient();
			HttpPost httpPost = null;
			try {
				httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				HttpResponse httpResponse = new DefaultHttpClient()
						.execute(httpPost);

				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String result1 = EntityUtils.toString(httpResponse
							.getEntity());

					if ("101".equals(result1)) {
						error = "md5 验证失败";
					} else if ("102".equals(result1)) {
						error = "订单号重复";
					} else if ("103".equals(result1)) {
						error = "恶意用户";
					} else if ("104".equals(result1)) {
						error = "序列号，密码简单验证失败或之前曾提交过的卡密已验证失败";
					} else if ("105".equals(result1)) {
						error = "密码正在处理中";
					} else if ("106".equals(result1)) {
						error = "系统繁忙，暂停提交";
					} else if ("107".equals(result1)) {
						error = "多次充值时卡内余额不足";
					} else if ("109".equals(result1)) {
						error = "des 解密失败";
					} else if ("201".equals(result1)) {
						error = "证书验证失败";
					} else if ("501".equals(result1)) {
						error = "插入数据库失败";
					} else if ("502".equals(result1)) {
						error = "插入数据库失败";
					} else if ("200".equals(result1)) {
						error = "请求成功，神州付收单";
					} else if ("902".equals(result1)) {
						error = "商户参数不全";
					} else if ("903".equals(result1)) {
						error = "商户 ID 不存在";
					} else if ("904".equals(result1)) {
						error = "商户没有激活";
					} else if ("905".equals(result1)) {
						error = "商户没有使用该接口的权限";
					} else if ("906".equals(result1)) {
						error = "商户没有设置  密钥（privateKey）";
					} else if ("907".equals(result1)) {
						error = "商户没有设置  DES 密钥";
					} else if ("908".equals(result1)) {
						error = "该笔订单已经处理完成（订单状态已经为确定的状态：成功  或者  失败）";
					} else if ("910".equals(result1)) {
						error = "服务器返回地址，不符合规范";
					} else if ("911".equals(result1)) {
						error = "订单号，不符合规范";
					} else if ("912".equals(result1)) {
						error = "非法订单";
					} else if ("913".equals(result1)) {
						error = "该地方卡暂时不支持";
					} else if ("914".equals(result1)) {
						error = "金额非法";
					} else if ("915".equals(result1)) {
						error = "卡面额非法";
					} else if ("916".equals(result1)) {
						error = "商户不支持该充值卡";
					} else if ("917".equals(result1)) {
						error = "参数格式不正确";
					} else if ("0".equals(result1)) {
						error = "网络连接失败";
					} else {
						error = "其他错误";
					}

					MLog.println("result1=" + result1);

					Message message = new Message();
					MLog.println("result=" + result1);
					message.obj = error + "|||" + result1;
					message.arg1 = 0;
					handler.sendMessage(message);
				} else {
					Message message = new Message();
					message.obj = "网络连接错误,错误代码："
							+ httpResponse.getStatusLine().getStatusCode();
					message.arg1 = 0;
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Message message = new Message();
				message.obj = "error";
				handler.sendMessage(message);
			} finally {
				httpPost.abort();
			}
		}

	}

	/**
	 * Runs one web-service call off the main thread and always posts one message: the reply text
	 * with arg1 0, or "error" when the call throws.
	 */
	class BusyThread extends Thread {
		private String url;

		private String method_name;

		private String soap_action;

		private LinkedHashMap<String, String> params;

		private Handler handler;

		public BusyThread(String url, String method_name, String soap_action,
				LinkedHashMap<String, String> params, Handler handler) {
			this.url = url;
			this.method_name = method_name;
			this.soap_action = soap_action;
			this.params = params;
			this.handler = handler;
		}

		@Override
		public void run() {
			WebServiceClient post = new WebServiceClient();
			String result;
			try {
				MLog.println("BusyThread=" + url);
				MLog.println("BusyThread=" + method_name);
				MLog.println("BusyThread=" + soap_action);
				MLog.println("BusyThread=" + params);
				MLog.i("BusyThread1", url);
				MLog.i("BusyThread2", method_name);
				MLog.i("BusyThread3", soap_action);
				MLog.i("BusyThread4", params + "");
				result = post.post(url, method_name, soap_action, params,
						TopActivity.this);
				Message message = new Message();
				MLog.println("result=" + result);
				message.obj = result;
				message.arg1 = 0;
				handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
				Message message = new Message();
				message.obj = "error";
				handler.sendMessage(message);
			}
		}

	}

	/**
	 * Calls each model in order and stores each reply under its result_key, so a repeated key
	 * keeps only the last reply. The first exception stops the batch and only "error" is posted,
	 * so partial results are discarded.
	 */
	class BusiManyThread extends Thread {
		private RequestModel[] models;

		private Handler handler;

		public BusiManyThread(RequestModel[] models, Handler handler) {
			this.models = models;
			this.handler = handler;
		}

		@Override
		public void run() {
			WebServiceClient post = new WebServiceClient();
			String result;
			try {
				Map<String, String> resultMap = new HashMap<String, String>();
				for (RequestModel model : models) {
					result = post
							.post(model.url, model.method_name,
									model.soap_action, model.params,
									TopActivity.this);
					resultMap.put(model.result_key, result);
				}
				Message message = new Message();
				message.obj = resultMap;
				message.arg1 = 0;
				handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
				Message message = new Message();
				message.obj = "error";
				handler.sendMessage(message);
			}
		}

	}

	/**
	 * Dialog whose back key also runs the exit flow through the outer activity before the default
	 * key handling.
	 */
	public class Mydialog extends Dialog {
		Context context;

		public Mydialog(Context context) {
			super(context);
			this.context = context;
		}

		protected Mydialog(Context context, int theme) {
			super(context, theme);
			this.context = context;
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				TopActivity.this.exit(context);
			}
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Also resets isProgressCancle, so a later response is handled again.
	 */
	public void closeProcess() {
		MLog.println("mProgressDialog->closeProcess()");
		if (mProgressDialog != null) {
			mProgressDialog.cancel();
			mProgressDialog = null;
		}
		this.isProgressCancle = false;
	}

	Dialog mProgressDialog;


	public Dialog showProcess(String msg) {
		showProcess(this, msg);
		return mProgressDialog;
	}

	/**
	 * A new dialog is built only when none exists or the current one is hidden, so repeated calls
	 * do not stack dialogs. Its cancel listener does nothing, so after a cancel the field still
	 * points at the closed dialog until closeProcess or the next showProcess.
	 */
	public void showProcess(Context context, String msg) {
		MLog.println("mProgressDialog->showProcess()");
		if (mProgressDialog == null || !mProgressDialog.isShowing()) {
			mProgressDialog = new Dialog(context, R.style.theme_dialog_alert);
			mProgressDialog.setContentView(R.layout.window_layout);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			mProgressDialog.show();
		}

	}

	/**
	 * A "device" result shows the device message and resets JiShiActivity.isClickFirst; subclasses
	 * override this hook for their own results.
	 */
	public void busiFinish(Object obj) {
		if (obj != null && obj.toString() != null
				&& obj.toString().equals("device")) {
			showToast(getApplicationContext(), getResources()
					.getString(R.string.device));
			JiShiActivity.isClickFirst = true;
		}
	}

	public void handleResponse(Message msg) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			closeProcess();
			MLog.println("closeProcess->4");
		}
		try {
			// The worker threads in this class leave arg2 at its default of 0, so busiFinish runs
			// for each result that gets this far.
			if (msg.arg2 == 0 ) {
				busiFinish(msg.obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void busiManyFinish(Map<String, String> resultMap) {
		if (resultMap != null && !resultMap.isEmpty()) {
			if (resultMap.containsValue("device")) {
				showToast(getApplicationContext(), getResources()
						.getString(R.string.device));
			}
		}
	}

	public void handleManyResponse(Message msg) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			closeProcess();
			MLog.println("closeProcess->5");
		}
		try {
			// The cast assumes msg.obj is the result map built by BusiManyThread; any other object
			// is caught and printed.
			if (msg.arg1 == 0 ) {
				busiManyFinish((Map<String, String>) msg.obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Dialog t_dialog;

	/**
	 * Replaces any open message dialog. When flag is true, the button finishes this activity
	 * rather than the activity passed in; nothing is shown if that activity is already finishing.
	 */
	public void showDialog(String msg, final Activity activity, final boolean flag) {
		if (!activity.isFinishing()) {
			if (t_dialog != null) {
				t_dialog.cancel();
				t_dialog = null;
			}
			t_dialog = new Dialog(this, R.style.my_dialog);
			View view = LayoutInflater.from(activity).inflate(R.layout.dialog,
					null);
			changeFonts((ViewGroup) view, this);

			TextView tv_msg = (TextView) view.findViewById(R.id.tv_dialog);
			tv_msg.setText(msg);
			Button btn_dialog = (Button) view.findViewById(R.id.btn_dialog);
			btn_dialog.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					t_dialog.cancel();
					t_dialog=null;
					if (flag) {
						finish();
					}
				}
			});
			MLog.println("showDialog--->3");
			t_dialog.setContentView(view);
			t_dialog.show();
		}

	}

	public void setDefaultPage(int mCurScreen) {
	}

	public void timeEndToDo() {
	}

	public void timeEndToDo(String ID) {
	}

	/**
	 * The progress dialog is dismissed before super.onDestroy so its window is gone before the
	 * activity is destroyed; the process kill is posted to run after this method returns.
	 */
	@Override
	protected void onDestroy() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		super.onDestroy();
		closeDb();
		System.gc();
		if (mShouldGameKillProcessExit) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
		}
	}

	/**
	 * Shows a text that moves with the move_tv2 animation and closes the dialog when the animation
	 * ends; the whole view is hidden first so nothing stays visible while the dialog closes.
	 */
	protected void ShowTishiDialog(String content, Activity a) {
		try {
			MLog.println("ShowTishiDialog");

			final Dialog move_dialog = new Dialog(a, R.style.move_dialog);
			final View contentView = LayoutInflater.from(this).inflate(
					R.layout.dialog_move, null);
			
			changeFonts((ViewGroup) contentView, a);
			move_dialog.setContentView(contentView);
			TextView tv_dialog_move = (TextView) contentView.findViewById(R.id.tv_dialog_move);
			tv_dialog_move.setText(content);
			Animation rl_anim = AnimationUtils.loadAnimation(this, R.anim.move_tv2);
			
			
			move_dialog.show();
			tv_dialog_move.startAnimation(rl_anim);
			tv_dialog_move.setVisibility(View.VISIBLE);
			rl_anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					contentView.setVisibility(View.GONE);
					move_dialog.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onGotAuthorizationCode(String authorizationCode) {

	}

	/**
	 * Builds a token from the Weibo login reply and keeps it only when the session is valid;
	 * errors and cancels just show a toast.
	 */
	class AuthDialogListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			accessToken = new Oauth2AccessToken(token, expires_in);
			if (accessToken.isSessionValid()) {
				showToast(getApplicationContext(), "认证成功");
				AccessTokenKeeper.keepAccessToken(getApplicationContext(),
						accessToken);
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			Toast.makeText(getApplicationContext(),
					"Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(), "Auth cancel",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(getApplicationContext(),
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

	}



	protected void showCHDialog(Context context, String titleMsg) { 

	
	}

	protected void skipToZhenRongView(Activity a, String groupID) {
		
		Intent intent = new Intent(a, ZhenRongDialogActivity.class);
		intent.putExtra("groupID", groupID);
		startActivity(intent);
	}
	
	protected void skipToZhenRongView(Activity a, String groupID,String groupName) {
		
		Intent intent = new Intent(a, ZhenRongDialogActivity.class);
		intent.putExtra("groupID", groupID);
		intent.putExtra("groupName", groupName);
		startActivity(intent);
	}

	/**
	 * nextInt(4) returns 0 to 3, so each of the four pictures is picked with equal chance.
	 */
	protected int getCanZhangResID() {
		int res;
		switch (new Random().nextInt(4)) {
		case 0:
			res = R.drawable.canzhang_1;
			break;
		case 1:
			res = R.drawable.canzhang_2;
			break;
		case 2:
			res = R.drawable.canzhang_3;
			break;
		case 3:
			res = R.drawable.canzhang_4;
			break;
		default:
			res = R.drawable.canzhang_4;
			break;
		}
		return res;
	}

	public void setGonggaoList(List<GongGaoInfo> listGonggao,String qiandaoinfo) {
	
		
	}
	
	/**
	 * Points the application's shared clock thread at this screen's handler, so the screen that
	 * called this last gets the ticks. The clock is set and started only when the server time
	 * parses to a positive second count, and it is not started again while it is running.
	 */
	public void startClock(){
		getSuiApplication().clockThread.setHandler(clockHandler);
		long nowMiao = Utils.getMiaoTime(getSuiApplication().getJishiInfo().serverNowTime);
		if(nowMiao>0){
			getSuiApplication().clockThread.setNowMiao(nowMiao);
			if(!getSuiApplication().clockThread.isAlive()){
				getSuiApplication().clockThread.start();
			}
		}
	}
	
	/**
	 * Ticks with what 1 go to busiClockThing, which subclasses override; other message codes are
	 * ignored.
	 */
	protected Handler clockHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 1:
				busiClockThing(msg.obj);
				break;
			}
		}
	};

	protected void busiClockThing(Object obj) {
		
	}

	public String getIpAddres(){
		return "0";
	}
	protected String intToIp(int i) {       
		  
	    return (i & 0xFF ) + "." +       
	    ((i >> 8 ) & 0xFF) + "." +       
	    ((i >> 16 ) & 0xFF) + "." +       
	    ( i >> 24 & 0xFF) ;  
	 }

	public void setAnimValue() {
		
	}

	/**
	 * Returns the first non-loopback address of any interface, which may be an IPv6 address; it
	 * returns null when there is none or listing the interfaces fails.
	 */
	public String getLocalIpAddress() {   
	    try {   
	        for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {   
	            NetworkInterface intf = (NetworkInterface) en.nextElement();  
	            for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {   
	                InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();   
	                if (!inetAddress.isLoopbackAddress()) {   
	                    return inetAddress.getHostAddress().toString();   
	                }   
	            }   
	        }   
	    } catch (SocketException ex) {   
	        MLog.e("WifiPreference IpAddress", ex.toString());   
	    }   
	    return null;   
	}
	
	public void doWhenGetInfo(List<RealTimePkDataInfo> list) {
		
	}

	public void doWhenGetInfo2(HarmHPRankingInfo info) {
		
	}

	/**
	 * DataManage is a shared instance, so each openReadDb or openWriteDb should be paired with
	 * closeDb once the helper queries are done.
	 */
	public void openReadDb() {
		DataManage dataManage = DataManage.getInstance(this);
		dataManage.openRead();
	}
	
	public void openWriteDb() {
		DataManage dataManage = DataManage.getInstance(this);
		dataManage.openWrite();
	}
	
	public void closeDb() {
		DataManage dataManage = DataManage.getInstance(this);
		dataManage.close();
	}
	
	/**
	 * Shows the feature-unlock notice for a level. Only levels 5, 10, 15, 16, 20, 25 and 30 have
	 * text; any other level leaves res at 0 and getString throws. Each text must hold a feature
	 * name and a description separated by "*".
	 */
	protected void ShowNewFunction(Context context,int level){
		if (newfcDialog != null) {
			newfcDialog.dismiss();
		}
		MLog.println("ShowNewFunction");
		newfcDialog = new Mydialog(context, R.style.my_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_noticelevel, null);
		changeFonts((ViewGroup) view, this);
		newfcDialog.setContentView(view);
		newfcDialog.show();
		
  
		
		TextView tv_level = (TextView) view.findViewById(R.id.tv_newfunction_level);
		TextView tv_function = (TextView) view.findViewById(R.id.tv_newfunction_function);
		TextView tv_des = (TextView) view.findViewById(R.id.tv_newfunction_description);
		ImageButton ib_ca = (ImageButton) view.findViewById(R.id.ib_newfunction_ca);
		Button btn_close = (Button) view.findViewById(R.id.ib_newfunction_close);
		Button btn_continue = (Button) view.findViewById(R.id.ib_newfunction_continue);
		int res = 0;
			
			switch (level) {
			case 5:
				res = R.string.newfunction_5;
				break;
			case 10:
				res = R.string.newfunction_10;
				break;
			case 15:
				res = R.string.newfunction_15;
				break;
			case 16:
				res = R.string.newfunction_16;
				break;
			case 20:
				res = R.string.newfunction_20;
				break;
			case 25:
				res = R.string.newfunction_25;
				break;
			case 30:
				res = R.string.newfunction_30;
				break;
			default:
				break;
			}
		String[] info = context.getResources().getString(res).split("[*]");
		tv_level.setText(level+"级");
		tv_function.setText(info[0]);
		tv_des.setText(info[1]);
		ib_ca.setOnClickListener(tf_listener);
		btn_close.setOnClickListener(tf_listener);
		btn_continue.setOnClickListener(tf_listener);
	}
	

	protected int getMenpaiLevel() {
		return getSuiApplication().getMenpaiInfo()==null?0:Integer.parseInt(getSuiApplication().getMenpaiInfo().groupDegree==null?"0":getSuiApplication().getMenpaiInfo().groupDegree);
	}

	
	/**
	 * Type 0 keeps the layout's stamina texts, 1 shows the energy texts, 2 the contest-count texts
	 * and 3 the silver texts; types 0 and 1 also relabel the buttons "否" and "是". The go button
	 * carries the type as its tag so the caller's listener can tell which case was shown.
	 */
	protected void ShowNoVitOrYuanqi(Context context,int type,View.OnClickListener listener){
		if (novitDialog != null) {
			novitDialog.dismiss();
		}
		MLog.println("ShowNoVitOrYuanqi");
		novitDialog = new Mydialog(context, R.style.my_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_novitoryuanqi, null);
		changeFonts((ViewGroup) view, this);
		novitDialog.setContentView(view);
		novitDialog.show();
		novitDialog.setCanceledOnTouchOutside(false);
		
		TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_novit_title);
		TextView tv_notice = (TextView) view.findViewById(R.id.tv_dialog_novit_notice);
		ImageButton ib_ca = (ImageButton) view.findViewById(R.id.ib_dialog_novit_ca);
		Button btn_close = (Button) view.findViewById(R.id.btn_dialog_novit_close);
		Button btn_go = (Button) view.findViewById(R.id.btn_dialog_novit_go);
		switch (type) {
		case 0:
			btn_close.setText("否");
			btn_go.setText("是");
			break;
		case 1:
			tv_title.setText(getResources().getString(R.string.noenoughyuanqi));
			tv_notice.setText(getResources().getString(R.string.noenoughyuanqi_notice));
			btn_close.setText("否");
			btn_go.setText("是");
			break;
		case 2:
			tv_title.setText(getResources().getString(R.string.nolunjianCount));
			tv_notice.setText(getResources().getString(R.string.noenoughlunjiancount_notice));
			break;
		case 3:
			tv_title.setText(getResources().getString(R.string.noenoughyingliang));
			tv_notice.setText(getResources().getString(R.string.noenoughyingliang_notice));
			break;
		default:
			break;
		}
		btn_go.setTag(type);
		ib_ca.setOnClickListener(tf_listener);
		btn_close.setOnClickListener(tf_listener);
		btn_go.setOnClickListener(listener);
	}
	
	/**
	 * The given content is set first, so types 2 and 3 replace it with their own notice while
	 * types 0 and 1 keep it.
	 */
	protected void ShowNoVitOrYuanqi(Context context,int type,String content,View.OnClickListener listener){
		if (novitDialog != null) {
			novitDialog.dismiss();
		}
		MLog.println("ShowNoVitOrYuanqi");
		novitDialog = new Mydialog(context, R.style.my_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_novitoryuanqi, null);
		changeFonts((ViewGroup) view, this);
		novitDialog.setContentView(view);
		novitDialog.show();
		
		TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_novit_title);
		TextView tv_notice = (TextView) view.findViewById(R.id.tv_dialog_novit_notice);
		ImageButton ib_ca = (ImageButton) view.findViewById(R.id.ib_dialog_novit_ca);
		Button btn_close = (Button) view.findViewById(R.id.btn_dialog_novit_close);
		Button btn_go = (Button) view.findViewById(R.id.btn_dialog_novit_go);
		tv_notice.setText(content);
		switch (type) {
		case 0:
			btn_close.setText("否");
			btn_go.setText("是");
			break;
		case 1:
			tv_title.setText(getResources().getString(R.string.noenoughyuanqi));
			btn_close.setText("否");
			btn_go.setText("是");
			break;
		case 2:
			tv_title.setText(getResources().getString(R.string.nolunjianCount));
			tv_notice.setText(getResources().getString(R.string.noenoughlunjiancount_notice));
			break;
		case 3:
			tv_title.setText(getResources().getString(R.string.noenoughyingliang));
			tv_notice.setText(getResources().getString(R.string.noenoughyingliang_notice));
			break;
		default:
			break;
		}
		btn_go.setTag(type);
		ib_ca.setOnClickListener(tf_listener);
		btn_close.setOnClickListener(tf_listener);
		btn_go.setOnClickListener(listener);
	}
	
	/**
	 * Replaces any open share dialog; choosing share opens the platform picker, which takes over
	 * the same shareDialog field.
	 */
	protected void showShareShowDialog(final Context context,final TopActivity activity) {
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
		MLog.println("showShareShowDialog");
		shareDialog = new Mydialog(context, R.style.my_dialog);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_shareshow, null);
		changeFonts((ViewGroup) view, this);
		shareDialog.setContentView(view);
		shareDialog.show();
		
		Button btn_close = (Button) view.findViewById(R.id.btn_dialog_shareshow_close);
		Button btn_share = (Button) view.findViewById(R.id.btn_dialog_shareshow_share);
		View.OnClickListener shareshowlistener = new View.OnClickListener() { 
			
			@Override
			public void onClick(View v) { 
				
				switch (v.getId()) {
				case R.id.btn_dialog_shareshow_close:
					shareDialog.dismiss();
					break;
				case R.id.btn_dialog_shareshow_share: 
					showShareFSDialog(context,activity);
					break;
				default:
					break;
				}
			}
		};
		
		btn_close.setOnClickListener(shareshowlistener);
		btn_share.setOnClickListener(shareshowlistener);
	}


	protected void showShareFSDialog(final Context context,final TopActivity activity) {
		try {
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
			MLog.println("showShareFSDialog");
			shareDialog = new Mydialog(context, R.style.my_dialog);
			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_share, null);
			changeFonts((ViewGroup) view, this);
			shareDialog.setContentView(view);
			shareDialog.show();
			
			ImageView iv_weibo = (ImageView) view.findViewById(R.id.iv_dialog_share_weibo);
			ImageView iv_weixin = (ImageView) view.findViewById(R.id.iv_dialog_share_weixin);
			Button btn_close = (Button) view.findViewById(R.id.btn_dialog_share_close);
			View.OnClickListener sharelistener = new View.OnClickListener() { 
				
				@Override
				public void onClick(View v) { 
					
					switch (v.getId()) {
					// With a valid saved token the share text is posted as a status, and
					// completing it requests the silver reward and closes the dialog; otherwise a
					// Weibo login starts and the user must tap share again after logging in.
					case R.id.iv_dialog_share_weibo:
						mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://www.sina.com");
						accessToken = AccessTokenKeeper.readAccessToken(context);
						if (accessToken.isSessionValid()) {
							StatusesAPI shareApi = new StatusesAPI(accessToken);
							shareApi.update(getString(R.string.share_content),
									"", "", new RequestListener() {

										@Override
										public void onIOException(IOException e) {
											Utils.showToast(activity, "分享异常");
										}

										@Override
										public void onError(WeiboException e) {
											e.printStackTrace();
											Utils.showToast(activity, "分享失败");
										}

										@Override
										public void onComplete(String response) {
											sendShareSilverQequest();
											shareDialog.dismiss();
										}
									});
						} else {
							mWeibo.authorize(context,
									new AuthDialogListener());
						}
						break;
					case R.id.iv_dialog_share_weixin: 
						// WeChat sharing is offered only on platform types 1 and 21; others get a
						// not-supported toast.
						if (getSuiApplication().getPingTaiType()==1||getSuiApplication().getPingTaiType()==21) {
								
							initWeixinApi();
						}else{
							showToast(getApplicationContext(), "本版本暂不支持！");
						}
						break;
					default:
						break;
					}
				}
			};
			
			iv_weibo.setOnClickListener(sharelistener);
			iv_weixin.setOnClickListener(sharelistener);
			
			btn_close.setOnClickListener(tf_listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the app with WeChat and sends the share text as a text message, using the current
	 * time in milliseconds as the transaction id.
	 */
	protected void initWeixinApi() {
		weixin_api = WXAPIFactory.createWXAPI(this,"YOUR_WEIXIN_APP_ID", true);
		weixin_api.registerApp("YOUR_WEIXIN_APP_ID");
		
		WXTextObject textObj = new WXTextObject();
		textObj.text = getString(R.string.share_content);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = getString(R.string.share_content);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		weixin_api.sendReq(req);
	}

	/**
	 * A null type gives only the time in milliseconds; otherwise the type is put in front of it.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
	}
	
	/**
	 * The reward request is sent only while silvercount is at most 3; since it rises only when
	 * silver is granted, at most four shares give a reward and later shares just show a success
	 * toast.
	 */
	protected void sendShareSilverQequest(){
		final SilverHandler silverHandler = new SilverHandler();
		if(getSuiApplication().silvercount>3){
			showToast(this, "分享成功");
		}else{
			new Thread(new Runnable() {
                @Override
                public void run() {
                        // The worker thread prepares its own looper, but the reply goes to
                        // SilverHandler, which is bound to the main looper.
                        Looper.prepare();
                       WebServiceClient client = new WebServiceClient(5000);
                       LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                       params.put("GroupID", getSuiApplication().menpaiInfo.groupId);
                       try {
                               String result = client.post("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl","SendWBNum","http://tempuri.org/IGroupInfo/SendWBNum",params, TopActivity.this);
                               Message msg = new Message();
                               msg.what = 0;
                                  msg.obj = result;
                                  silverHandler.sendMessage(msg);
                       } catch (Exception e) {
                               e.printStackTrace();
                               Message msg = new Message();
                               msg.what = 1;
                        silverHandler.sendMessage(msg);
                       }
                        
                }
        }).start();
		}
	}
	
	/**
	 * A reply that is not empty and not "-1" is treated as the amount of silver: it is added to
	 * the shared record, silvercount rises and a toast shows the amount. Any other reply, or a
	 * failed call, shows only the success toast.
	 */
	protected class SilverHandler extends Handler {


		public SilverHandler() {
			super(TopActivity.this.getMainLooper());
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				String value = msg.obj==null?"":msg.obj.toString();
				if(value.length()>0&&!value.equals("-1")){
					setSuiYinliang(value);
					getSuiApplication().silvercount++;
					showToast(TopActivity.this, "恭喜英雄，获得"+value+"银子");
				}else{
					showToast(TopActivity.this, "分享成功");
				}
			}else{
				showToast(TopActivity.this, "分享成功");
				
			}
		}
	}
	
	/**
	 * Maps the enemy id to a name through FoeHelper, then maps that name to a character picture
	 * name; the result is also kept in m_foe_pic_name.
	 */
	public String getDiJiangPic(String resID) {
		FoeHelper helper = new FoeHelper(this);
		m_foe_pic_name = helper.getFoeName(resID);
		DiziHelper dizier = new DiziHelper(this);
		m_foe_pic_name = dizier.getJiangHuDiziPicName(m_foe_pic_name);
		return m_foe_pic_name;
	}
	String m_foe_pic_name = "";

	/**
	 * These lookups store the last picture name in a field and return it, so the field holds
	 * whatever the latest call found.
	 */
	public String getDiziPicName(String resID) {
		DiziHelper dizier = new DiziHelper(this);
		m_dizi_pic_name = dizier.getDiziPicName(resID);
		return m_dizi_pic_name;
	}
	String m_dizi_pic_name = "";
	public String getDizibigPicName(String resID){
		DiziHelper dizier = new DiziHelper(this);
		m_dizi_pic_name = dizier.getDizibigPicName(resID);
		return m_dizi_pic_name;
	}

	public String getSkillPicName(String resID) {
		SkillHelper skiller = new SkillHelper(this);
		m_skill_pic_name = skiller.getSkillPicName(resID);
		return m_skill_pic_name;
	}
	String m_skill_pic_name = "";

	public String getEquPicName(String resID) {
		EquHelper equ = new EquHelper(this);
		m_equ_pic_name = equ.getEquPicName(resID);
		return m_equ_pic_name;
	}
	String m_equ_pic_name = "";
}
