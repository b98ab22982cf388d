/*
 * Lets the player pick a game server area and then enter the game. onCreate restores the
 * remembered area and sound flags and may send a login check. Every server reply arrives in
 * busiFinish, which picks a branch from the shared sendType field, so each request sets sendType
 * before sendRequest. A good login stores the UID and asks for the server list, which fills two
 * grids. Tapping a grid cell stores and persists the chosen area. The enter button then checks the
 * server status and starts InitPreGameDataTask, and once isChoose is true busiFinish reads later
 * default-branch replies as the result of entering the game.
 */
package com.lannonex.dota.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;
import com.downjoy.util.Util;
import com.lannonex.dota.appserver.TokenInfo;
import com.lannonex.dota.appserver.TokenInfoListener;
import com.lannonex.dota.appserver.TokenInfoTask;
import com.lannonex.dota.task.InitPreGameDataTask;
import com.lannonex.dota.util.Constant;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.MyInterpolator;
import com.lannonex.dota.util.UmengEvent;
import com.lannonex.dota.widget.LazyScrollView;
import com.lannonex.sdk.activity.CallBackLoadingListener;
import com.lannonex.sdk.activity.MopError;
import com.lannonex.sdk.activity.MopSDK;
import com.umeng.analytics.game.UMGameAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseServerActivity extends TopActivity implements TokenInfoListener{

	/**
	 * Points at the most recently created instance; onCreate sets it.
	 */
	public static ChooseServerActivity instance;

	private LazyScrollView lsv;
	private RelativeLayout rl;
	private Button btn_ingame;
	private TextView tv_servername;
	private GridView gv_1,gv_2;
	
	/**
	 * Entries have the form "areaId,name[,type]" and come from splitting the server-list reply on
	 * ";".
	 */
	private String[] server_usual,server_all;
	
	public static final int LOGIN = 2;
	public static final int LOGIN360 = 3;
	
	//右边文字
	private String areaId; //0区的
	private String serverName; //西陆-北海
	/**
	 * Compared as a string in onClick: "2" and "3" block entry, any other value allows it.
	 */
	private String serverType;//0-推荐、1-爆满、2-维护、3-待开服

	private Context context;

	private TokenInfoTask mTokenTask;
	
	private ProgressDialog mProgress;
	
	private TokenInfo mTokenInfo;
	
	// 控制动画 跳转 时的处理
	private boolean juage = true;
	
	
	/**
	 * Read from the "isOpenMusic" preferences; both default to true when nothing is stored.
	 */
	private boolean isopen_yinyue, isopen_yinxiao;
	
	/**
	 * Mode 0 is Context.MODE_PRIVATE.
	 */
	private void getSharedPreferencesSound() {
		SharedPreferences sp = getSharedPreferences("isOpenMusic", 0);
		isopen_yinyue = sp.getBoolean("isopen_yinyue", true);
		isopen_yinxiao = sp.getBoolean("isopen_yinxiao", true);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_chooseserver);
		context = this;
		instance = this;
		init();
		// The launching intent is expected to carry a "userid" extra, because the check below
		// calls equals on it.
		UserId = getIntent().getStringExtra("userid");
		getSharedPreferencesSound();
		// substring(3, 5) takes the fourth and fifth characters of the app id; the login check
		// runs only when they differ from "04" and the user id is not "0".
		if(!Constant.appid.substring(3, 5).equals("04") && !UserId.equals("0")){
			requestYDCheckToken(UserId);	
		}
		ViewGroup vg = (ViewGroup) getWindow().getDecorView();
		changeFonts(vg, this);
	}

	MopSDK mopGame;
	
	final String merchantId = "YOUR_MERCHANT_ID";
	final String appId = "YOUR_APP_ID";
	final String appKey = "YOUR_APP_KEY";
	final String channle = "100x00x";
	private void showMopLogin(){
		try {
			mopGame = MopSDK.getInstance(this, merchantId, appId, appKey, "1");
			mopGame.openLoginActivity(this,new CallBackLoadingListener(){

				@Override
				public void onError(Error error) {
					Constant.appid.substring(3, 5).equals("04");
				}

				@Override
				public void onLoginError(MopError arg0) {
				}

				@Override
				public void onLoginSuccess(Map arg0) {
				}
				
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	//登录验证
	public void requestYDCheckToken(String userid) {
		// Set before sending so busiFinish passes the reply to login_isSuccess.
		sendType = LOGIN;
		// LinkedHashMap keeps insertion order, so the parameters are sent in the order they are
		// put.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", userid);
		params.put("key", "");
		params.put("userName", "");
		sendRequest("http://203.0.113.10/SanGuoOL/User/UserInfo.svc?wsdl",
				Constant.mopPlateLogin, Constant.mopPlateAction, params, ChooseServerActivity.this);
	}

	//360登录验证
	public void requestCheck360Token(String code){
			// Shares the login branch with LOGIN, so this reply is also parsed by login_isSuccess.
			sendType = LOGIN360;
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("Code", code);
			sendRequest("http://203.0.113.10/SanGuoOL/User/UserInfo.svc?wsdl",
					"Plate360Login", "http://tempuri.org/IUserInfo/Plate360Login", params, ChooseServerActivity.this);
	}
	/**
	 * Both the initial 0 and DOWNJOYTYPE fall into busiFinish's default branch; only LOGIN and
	 * LOGIN360 take the login path.
	 */
	private int sendType = 0;
	public static final int DOWNJOYTYPE = 1;
	
	/**
	 * Sets DOWNJOYTYPE so the server-list reply reaches the default branch; only platform types
	 * 24, 23, 0, 1 and 22 fetch the list here. Fonts are reapplied to the content view afterwards.
	 */
	public void setV2ChooseArea(){
		sendType = DOWNJOYTYPE;
		switch (getSuiApplication().getPingTaiType()) {
		case 24://点金
		case 23:
		case 0:
		case 1:
		case 22:
			getServerInfo();
			break;
		default:
			break;
		}
		ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
		changeFonts(vg, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	
	/**
	 * The views must be looked up before getServerNumSpf, because it writes the restored name into
	 * tv_servername.
	 */
	private void init(){
		btn_ingame=(Button)findViewById(R.id.btn_ingame);
		imageView_middle = (ImageView) findViewById(R.id.iv_choose_middle);
		rl=(RelativeLayout)findViewById(R.id.rl_choose);
		lsv=(LazyScrollView)findViewById(R.id.sv_choose);
		tv_servername = (TextView) findViewById(R.id.tv_choosed_servername);
		gv_1 = (GridView)findViewById(R.id.gv_choose_1);
		gv_2 = (GridView)findViewById(R.id.gv_choose_2);
		TextView version_tv = (TextView) findViewById(R.id.version_tv);
		version_tv.setText(getVersionInfo());
		
		btn_ingame.setOnClickListener(listener);
		rl.setOnClickListener(listener);
		
		startMove();
		
		getServerNumSpf();
	}

	/**
	 * Builds "v" plus the package version name plus a platform suffix; for example version "1.2"
	 * on platform type 1 gives "v1.2(官方正式版)". If the package lookup fails, the result stays "v"
	 * with a suffix, and unknown types get no suffix.
	 */
	private String getVersionInfo(){
		String versionName = "v";
		try {
			String pkName = this.getPackageName();
			versionName = new StringBuilder(versionName).append(this.getPackageManager().getPackageInfo(
					pkName, 0).versionName).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		int pingType = getSuiApplication().getPingTaiType();
		switch (pingType) {
		case 0:
			versionName = new StringBuilder(versionName).append("(官方测式版)").toString();
			break;
		case 1:
			versionName = new StringBuilder(versionName).append("(官方正式版)").toString();
			break;
		case 24:
			versionName = new StringBuilder(versionName).append("(点金版)").toString();
			break;
		case 21:
			versionName = new StringBuilder(versionName).append("(当乐版)").toString();
			break;
		case 23:
			versionName = new StringBuilder(versionName).append("(UC版)").toString();
			break;
		case 22:
			versionName = new StringBuilder(versionName).append("(91版)").toString();
			break;
		default:
			break;
		}
		return versionName;
	}
	
	/**
	 * beginGame sets this to true, which switches busiFinish's default branch from parsing the
	 * server list to handling the entry result.
	 */
	private boolean isChoose = false;
	/**
	 * 滑动动画
	 */
	private MyInterpolator interpolator = new MyInterpolator(1);
	private Handler handler = new Handler();
	private ImageView imageView_middle;
	/**
	 * Posts itself again after 10000 ms, so it keeps running until onDestroy removes it from the
	 * handler.
	 */
	private Runnable runnable = new Runnable() {

				@Override
		public void run() {

			AnimationSet set_middle = new AnimationSet(true);
			AnimationSet set_right = new AnimationSet(true);

					 // Moves from 0 to -100% of the view's own width, sliding left by one full
					 // width over 10 seconds; tran_right instead moves from +100% back to 0.
					 TranslateAnimation tran_middle = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			tran_middle.setDuration(10000);
			set_middle.addAnimation(tran_middle);
			set_middle.setFillAfter(true);
	
			set_middle.setInterpolator(interpolator);

			TranslateAnimation tran_right = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			tran_right.setDuration(10000);
			set_right.addAnimation(tran_right);
 			set_right.setFillAfter(true);
			set_right.setInterpolator(interpolator);

 			handler.postDelayed(runnable, 10000);
		}

	};

	@Override
	public void onDestroy() {
		// Removing the callbacks ends the self-reposting loop, so the handler stops running the
		// runnable after the activity is destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	private void startMove() {
		// A zero delay makes the runnable's first pass run on the next message-loop turn; the
		// middle image separately plays R.anim.move.
		handler.postDelayed(runnable, 0);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.move);
		imageView_middle.startAnimation(anim);

 
	}
	
	/**
	 * Shared by the enter button, the area row and every grid cell's text view, and told apart by
	 * view id.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_ingame:
				try {
					String uid = getSuiApplication().getUID();
					// With an empty UID the click does nothing, so entry waits until a login has
					// stored the UID.
					if(!TextUtils.isEmpty(uid)){
						if(areaId!=null&&areaId.length()>0){
							
							if("2".equals(serverType)){
								showToast(ChooseServerActivity.this, R.string.serverweihu);
				                return;
							}
							if("3".equals(serverType)){
								showToast(ChooseServerActivity.this, R.string.serverwit);
				                return;
							}
							beginGame();
						}else{
							showToast(ChooseServerActivity.this, R.string.pleseselectarea);
						}
					}
				} catch (Exception e) {
				}
				break;
			case R.id.rl_choose:
				try {
					// Toggles the server-list scroll view each time the area row is tapped.
					if(!lsv.isShown()){
						lsv.setVisibility(View.VISIBLE);
					}else{
						lsv.setVisibility(View.GONE);
					}
					UmengEvent.sendEvent(ChooseServerActivity.this, UmengEvent.umeng_chooseserver_event);
				} catch (Exception e) {
				}
				break;
			case R.id.tv_gridview_choose:
				try {
					lsv.setVisibility(View.GONE);
					
					// The tag is the raw entry set in getView; for example "5,North,0" gives
					// areaId "5", serverName "North" and serverType "0". An entry with only two
					// fields throws at temp[2], and the catch swallows it after areaId and
					// serverName are already replaced.
					String name = (String)v.getTag();
					UmengEvent.sendEvent(ChooseServerActivity.this, UmengEvent.umeng_chooseserver_checked,name);
					String[] temp = name.split("[,]");
					areaId = temp[0];
					serverName = temp[1];
					serverType = temp[2];
					tv_servername.setText(serverName);
					getSuiApplication().setAreaID(areaId);
					// Persisting the choice lets getServerNumSpf restore it on the next launch.
					initServerNumSpf();
					
					
				} catch (Exception e) {
				}
			default:
				break;
			}
		}
	};

	/**
	 * isChoose is set before the task starts so the replies that follow are handled as the entry
	 * result; the progress dialog is closed in busiFinish.
	 */
	private void beginGame() {
		isChoose = true;
		showProcess("");
		InitPreGameDataTask preGameDataTask = new InitPreGameDataTask(this);
		preGameDataTask.setmHandler(clockHandler);
		preGameDataTask.execute(new String[0]);
	}

//  请求服务器列表
	private void getServerInfo(){
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("UID", getSuiApplication().getUID());
		showProcess("");
		sendRequest("http://203.0.113.10/SanGuoOL/User/UserInfo.svc?wsdl",
				"GetServer","http://tempuri.org/IUserInfo/GetServer",
				params,ChooseServerActivity.this);
	}

//GetServer 
	@Override
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		switch (sendType) {
		case LOGIN://360
			login_isSuccess(obj.toString());		
			break;
		case LOGIN360://360
			login_isSuccess(obj.toString());
			break;
		default:
			String str = obj.toString();
			// A "device" reply is ignored on this branch.
			if(str!=null&&!str.equals("device")){
				if(isChoose){
					closeProcess();
					MLog.println("closeProcess->35");
					// Any reply containing "error" or "anyType{}" counts as failure. Otherwise "0"
					// replaces the content with a GameMh view, "BusiOK" opens TabHostActivity and
					// finishes this activity, "-1" shows the server-stopped toast, and other
					// values only close the progress dialog.
					if(!obj.toString().contains("error")&&!obj.toString().contains("anyType{}")){
						if("0".equals(obj.toString())){
							setContentView(new GameMh(ChooseServerActivity.this));
							
						}else if("BusiOK".equals(obj.toString())){
							
							Intent intent = new Intent(this,TabHostActivity.class);
							startActivity(intent);
							finish();
						}else if("-1".equals(obj.toString())){
							showToast(this, R.string.error_server_stop);
						}
					}else{
						showToast(this, R.string.systemerroy);
					}
				}else{
					String result = obj.toString();
					if(result!=null&&result.length()>0){
						
						if(!result.contains("error")&&!result.contains("anyType{}")){
							// Expected format is "usual|all". For example "1,A,0|1,A,0;2,B,3"
							// gives server_usual ["1,A,0"] and server_all ["1,A,0","2,B,3"]. The
							// part after "|" must be present, because str1[1] is read
							// unconditionally.
							String[] str1 = result.split("[|]");
							if(str1[0]!=null&&str1[0].length()>0){
								server_usual = str1[0].split("[;]");
								gv_1.setAdapter(new MyGridAdapter(server_usual,false));
							}
							
							server_all = str1[1].split("[;]");
							//初始化右边的文字
							if(areaId!=null){									
								for (String temp:server_all) {
									String tempAreaId = temp.split("[,]")[0];
									if(tempAreaId.equals(areaId)){
										serverType = temp.split("[,]")[2];
										break;
									}
								}								
							}
							gv_2.setAdapter(new MyGridAdapter(server_all,true));
							
						}else{
							showToast(this, R.string.getserverfail);
						}
					}else{
						showToast(this, R.string.getserverfail);
					}
				}
			}
		}
	}

	/**
	 * "0" means wrong credentials. "1|||uid" stores the UID and continues to the area list; for
	 * example "1|||12345" splits into ["1","12345"]. "-1|||msg" shows msg in a dialog, an empty or
	 * null value shows the generic login failure, and any other value is ignored.
	 */
	private void login_isSuccess(String value) {
		MLog.i("login_isSuccess", value);

		if(value != null && value.length() >0){
			if(value.equals("0")){
				showToast(this, R.string.usenameormimaerroy);
			}else if(value.startsWith("1|||")){
				String[]	arrays = value.split("\\|\\|\\|");
				getSuiApplication().setUID(arrays[1]);
				if(Constant.appid.substring(3, 5).equals("04")){
				showToast(this, "登录成功，欢迎您回到游戏。");
				}
				setV2ChooseArea();
			}else if(value.startsWith("-1|||")){
				String[] arrays = value.split("\\|\\|\\|");
				showDialog(arrays[1], this, false);
			}
		}else{
			showDialog(getResources().getString(R.string.loginfail), this, false);
		}
		
	}
//downjoy
	private void busiDownJoyinfo(Object obj) {
		// A reply shorter than 50 characters that is not "-1" is taken as the UID, shows the
		// controls and fetches the server list; every other outcome shows a toast and reopens the
		// login dialog.
		if(obj!=null){
			try {
				if(obj.toString().length()<50&&!obj.toString().equals("-1")){
					getSuiApplication().setUID(obj.toString());
					showView(true, btn_ingame);
					showView(true, rl);
					getServerInfo();
				} else {
					showToast(this, R.string.loginfail);
					downjoy.openLoginDialog(context, dlCallbackListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToast(this, R.string.loginfail);
				downjoy.openLoginDialog(context, dlCallbackListener);
			}
			
		}else {
			showToast(this, R.string.loginfail);
			downjoy.openLoginDialog(context, dlCallbackListener);
		}
	}
	
	//服务器id存储到sharedpreference
	private void initServerNumSpf(){
		// commit writes synchronously; both keys are overwritten on each selection.
		SharedPreferences sp = getSharedPreferences("RememberServer",0);
		SharedPreferences.Editor e = sp.edit();
		e.putString("areaId", areaId);
		e.putString("serverName", serverName);
		e.commit();
	}
	//服务器id取出
	private void getServerNumSpf(){
		SharedPreferences sp = getSharedPreferences("RememberServer",
				0);
		// Defaults to "" when nothing is saved, which leaves areaId empty, so the enter button
		// asks the player to pick an area.
		String id = sp.getString("areaId", "");
		MLog.println("getServerNumSpf===" + id);
		getSuiApplication().setAreaID(id);
		String name = sp.getString("serverName", "");
		areaId=id;
		serverName=name;
		tv_servername.setText(serverName);
	}
	
	@Override
	public void onPause() {
		// Cleared on every pause.
		juage = false;
		UMGameAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and never reaches the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			exit(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Any previous dialog is dismissed first so only one exit prompt shows; the prompt cannot be
	 * cancelled by tapping outside, so a button must be chosen.
	 */
	private void exit() {
		if (null != alertDialog) {
			alertDialog.dismiss();
			alertDialog.cancel();
			alertDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setMessage("您确定要退出程序吗?").setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						UmengEvent.sendEvent(ChooseServerActivity.this, "exit");
						quit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						alertDialog.cancel();
						UmengEvent.sendEvent(ChooseServerActivity.this, UmengEvent.umeng_exit_cancel);
						dialog.cancel();
					}
				});

		alertDialog = builder.create();
		alertDialog.show();
	}
	
	String UserId = "";
	private int	count = 0;
	/**
	 * Message 100 opens ChooseDiziActivity and finishes this one; other message codes are ignored.
	 */
	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case 100:
				Intent intent = new Intent(ChooseServerActivity.this,ChooseDiziActivity.class);
				startActivity(intent);
				finish();
				break;
			}
		}
	};
	
	/**********************************  DownJoy ***************************************/
	
	AlertDialog	alertDialog = null;		// 对话框
	/**
	 * On success the user id is stored as the UIN and then checked with the server together with
	 * the token. A login error whose message equals the cancel text opens the exit prompt; other
	 * login errors do nothing.
	 */
	CallbackListener dlCallbackListener = new CallbackListener() {

		@Override
		public void onLoginSuccess(Bundle bundle) {
			String mid = bundle.getString("dj_mid");// 用户ID 唯一标示 数字 字符串
			String ts = bundle.getString("dj_token");// 验证此次登录是否有效
			getSuiApplication().setUIN(mid);
			getDownJoy_loginInfo(mid, ts);
		}

		@Override
		public void onLoginError(DownjoyError error) {
			int errorCode = error.getMErrorCode();
			String errorMsg = error.getMErrorMessage();
			if("用户取消登录".equals(errorMsg)){
				exit();
			}
		}

		@Override
		public void onError(Error error) {
			String errorMessage = error.getMessage();
			Util.alert(context, "onError:" + errorMessage);
		}

		@Override
		public void onLogoutSuccess() {
			super.onLogoutSuccess();
		}
		
	};
	
	/**
	 * DOWNJOYTYPE routes the reply to busiFinish's default branch.
	 */
	private void getDownJoy_loginInfo(String UName, String SessinId){
		sendType = DOWNJOYTYPE;
		showProcess(ChooseServerActivity.this, "");
		LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
		params.put("UName", UName);
		params.put("SessionID", SessinId);
		sendRequest("http://203.0.113.10/SanGuoOL/Interface/DL.svc?wsdl", 
				"DLUseLogin", "http://tempuri.org/IDL/DLUseLogin", params, this);
	}

	/**
	 * 获取TokenInfo
	 */
	@Override
	public void onGotTokenInfo(TokenInfo tokenInfo) {
		
	}

	/**
	 * 清除登录结果
	 */
	private void clearLoginResult() {
		mTokenInfo = null;
	}
	
	/**
	 * 解析callback中返回的json数据，获取code
	 * @param data callback中的json数据
	 * @return code
	 */
	protected String parseAuthorizationCode(String data) {
		// Expects JSON like {"errno":0,"data":{"code":"abc"}}. On success it returns the code and
		// sends it to requestCheck360Token. A non-empty input that fails to parse or has a nonzero
		// errno shows a format-error toast and returns null; empty input returns null without a
		// toast.
		String authorizationCode = null;
		if (!TextUtils.isEmpty(data)) {
			boolean isCallbackParseOk = false;
			try {
				JSONObject json = new JSONObject(data);
				int errCode = json.getInt("errno");
				if (errCode == 0) {
					JSONObject content = json.getJSONObject("data");
					if (content != null) {
						MLog.i("Code", content.getString("code"));
						authorizationCode = content.getString("code");
						isCallbackParseOk = true;
						requestCheck360Token(content.getString("code"));	
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			if (!isCallbackParseOk) {
			
				Toast.makeText(this,
						getString(R.string.data_format_error),
						Toast.LENGTH_LONG).show();
			}
		}
		return authorizationCode;
	}
	

	
	/**
	 * GridView 适配器
	 */
	class MyGridAdapter extends BaseAdapter{
		
		/**
		 * Holds one list; isAll is false for the usual-servers grid, whose names are drawn in
		 * bold.
		 */
		private String[] server;
		private boolean isAll;
		public MyGridAdapter(String[] server,boolean isAll){
			this.server = server;
			this.isAll = isAll;
		}
		
		@Override
		public int getCount() {
			return server.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns null, so cell clicks read the entry from the text view's tag instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and applies the activity's fonts to it.
			View view = LayoutInflater.from(ChooseServerActivity.this)
					.inflate(R.layout.griview_chooseserver, null);
			changeFonts((ViewGroup)view,ChooseServerActivity.this);
			TextView tv = (TextView)view.findViewById(R.id.tv_gridview_choose);
			ImageView iv = (ImageView)view.findViewById(R.id.iv_gridview_choose);
			if(!isAll){
				TextPaint tp = tv.getPaint();
				tp.setFakeBoldText(true);
			}
			
			// Null or empty entries leave the row's default text and icon.
			if(server[position]!=null&&server[position].length()>0){
				String[] temp = server[position].split("[,]");
				String name = temp[1];
				tv.setText(name);
				tv.setTag(server[position]);
				tv.setOnClickListener(listener);
				
				// Type "0" to "3" picks the recommended, full, maintenance or opening-soon icon;
				// any other type leaves the icon visible with its layout default, and an entry
				// with only two fields hides it.
				if(temp.length>2){
					iv.setVisibility(View.VISIBLE);
				
					if(temp[2].equals("0"))
						iv.setImageResource(R.drawable.tuijian);
					else if(temp[2].equals("1"))
						iv.setImageResource(R.drawable.baoman);
					else if(temp[2].equals("2"))
						iv.setImageResource(R.drawable.weihu);
					else if(temp[2].equals("3"))
						iv.setImageResource(R.drawable.daikaifu);
						
				}else{
					iv.setVisibility(View.INVISIBLE);
				}
			}
				
			return view;
		}
		
	}
}
