/*
 * Application-wide store for session ids, server area, sect and PK info, screen size and scale
 * factors, sound switches and a countdown value, set and read through plain accessors. It also
 * keeps a registry of activities; exit finishes each one registered and then ends the process.
 * onCreate loads the native library, gets the crash handler and creates the clock thread.
 */
package com.lannonex.dota.ui;

import android.app.Activity;
import android.app.Application;

import com.lannonex.dota.exception.CrashHandler;
import com.lannonex.dota.model.JiShiInfo;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.task.ClockThread;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SuiApplication extends Application
{
	/**
	 * Defaults to 1; the setter copies each new value to CrashHandler.pintaiType so crash reports
	 * carry it.
	 */
	private int PingTaiType = 1;
	
	private String UIN;
	public String token;
	public String qihuID;
	private String usename;
	public String UID;
	public String AreaID;// 服务器ID
	public MenpaiInfo menpaiInfo;
	private String nowTime;
	public ClockThread clockThread;
	private int daojishi;
	public float X_factor, Y_factor;
	public PKInfo m_pkinfo;
	/**
	 * 系统奖励返回的银币数量
	 */
	public int silvercount = 0;
	private boolean isopen_yinyue, isopen_yinxiao;
	private JiShiInfo jishiInfo;
	public int pic_height = 0, pic_width = 0, bg_height = 0, bg_width = 0;
	public int ScreenWidth = 0, ScreenHeight = 0;
	private CrashHandler crashHandler;
	public boolean isNewArea = false;
	private int lunjianCount;

	public int getLunjianCount() {
		return lunjianCount;
	}

	public void setLunjianCount(int lunjianCount) {
		this.lunjianCount = lunjianCount;
	}
	
	/**
	 * 对Activity管理类
	 */
	private Map<String, Activity> activityList = new HashMap<String, Activity>();
	
	/**
	 * Entries are keyed by local class name, so a second instance of the same class replaces the
	 * first, and exit then finishes only the later one.
	 */
	public void addActivity(Activity activity)
	{
		activityList.put(activity.getLocalClassName(), activity);
	}

	/**
	 * Entries are never removed, so a finished activity stays referenced until exit. System.exit
	 * ends the process right after the finish calls.
	 */
	public void exit()
	{
		Iterator<Map.Entry<String, Activity>> iter = activityList.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, Activity> entry = iter.next();
			Activity activity = entry.getValue();
			activity.finish();
		}
		System.exit(0);
	}
	
	public void setPKInfo(PKInfo pkinfo)
	{
		this.m_pkinfo = pkinfo;
	}
	
	public PKInfo getPKInfo()
	{
		return m_pkinfo;
	}
	
	public String getUIN()
	{
		return UIN;
	}
	
	public void setUIN(String uIN)
	{
		UIN = uIN;
	}

	public void setToken(String utoken)
	{
		this.token = utoken;
	}
	
	public String getToken()
	{
		return token;
	}
	
	public void setQihuID(String uqihuID)
	{
		qihuID = uqihuID;
	}
	
	public String getqihuID()
	{
		return qihuID;
	}

	public int getPingTaiType()
	{
		return PingTaiType;
	}

	public void setPingTaiType(int t)
	{
		PingTaiType = t;
		CrashHandler.pintaiType = t;
	}

	public String getUseName()
	{
		return usename;
	}

	public void setUseName(String useName)
	{
		usename = useName;
	}
	
	public float getX_factor()
	{
		return X_factor;
	}
	
	/**
	 * menpaiInfo must already be set, or this throws; the flag is stored as "1" or "0".
	 */
	public void set_Shouchong(boolean t)
	{
		if (t)
			menpaiInfo.isShouchong = "1";
		else
			menpaiInfo.isShouchong = "0";
	}
	
	public void setX_factor(float x_factor)
	{
		X_factor = x_factor;
	}
	
	public void setY_factor(float y_factor)
	{
		Y_factor = y_factor;
	}
	
	public int getScreenWidth()
	{
		return ScreenWidth;
	}

	public void setScreenWidth(int screenWidth)
	{
		ScreenWidth = screenWidth;
	}

	public int getScreenHeight()
	{
		return ScreenHeight;
	}

	public void setScreenHeight(int screenHeight)
	{
		ScreenHeight = screenHeight;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		// The native library is loaded at startup, so if it cannot be loaded, the process fails
		// here.
		System.loadLibrary("megjb");
		//程序crash异常处理
		crashHandler = CrashHandler.getInstance();
		// The thread is created but not started here.
		clockThread = new ClockThread();
	}
	
	public String getNowTime()
	{
		return nowTime;
	}
	
	public void setNowTime(String nowTime)
	{
		this.nowTime = nowTime;
	}
	
	public int getDaojishi()
	{
		return daojishi;
	}
	
	public void setDaojishi(int daojishi)
	{
		this.daojishi = daojishi;
	}
	
	public boolean isIsopen_yinyue()
	{
		return isopen_yinyue;
	}
	
	public void setIsopen_yinyue(boolean isopen_yinyue)
	{
		this.isopen_yinyue = isopen_yinyue;
	}
	
	public boolean isIsopen_yinxiao()
	{
		return isopen_yinxiao;
	}
	
	public void setIsopen_yinxiao(boolean isopen_yinxiao)
	{
		this.isopen_yinxiao = isopen_yinxiao;
	}
	
	public String getUID()
	{
		return UID;
	}
	
	public void setUID(String uID)
	{
		UID = uID;
	}
	
	public String getAreaID()
	{
		return AreaID;
	}
	
	public void setAreaID(String areaID)
	{
		AreaID = areaID;
	}
	
	public MenpaiInfo getMenpaiInfo()
	{
		return menpaiInfo;
	}
	
	/**
	 * A null argument is ignored, which keeps the previous info. crashHandler comes from onCreate,
	 * which must have run first.
	 */
	public void setMenpaiInfo(MenpaiInfo menpaiInfo)
	{
		if (menpaiInfo != null)
		{
			this.menpaiInfo = menpaiInfo;
			crashHandler.setGroupId(menpaiInfo.groupId);//设置崩溃异常时的门派ID
		}
	}
	
	public JiShiInfo getJishiInfo()
	{
		return jishiInfo;
	}
	
	public void setJishiInfo(JiShiInfo jishiInfo)
	{
		this.jishiInfo = jishiInfo;
	}
}
