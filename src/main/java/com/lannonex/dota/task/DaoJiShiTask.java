/*
 * Drives three recruit countdown labels on ZhiyinActivity. onPreExecute takes any cached JiShiInfo
 * from the application and shows a progress dialog only when none is cached. doInBackground
 * fetches GenRecruitCount if needed, turns each of the three recruit times into remaining seconds,
 * and then decrements and publishes them once per second until flag is cleared. onProgressUpdate
 * renders each slot either as a countdown or as a free-chance message and toggles the ingot views.
 * onPostExecute closes the dialog after a "device" or "error" return.
 */
package com.lannonex.dota.task;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.lannonex.dota.model.JiShiInfo;
import com.lannonex.dota.network.WebServiceClient;
import com.lannonex.dota.sax.JiShiInfoHandler;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.ZhiyinActivity;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.Utils;

import java.util.LinkedHashMap;

/**
 * 倒计时
 * 
 */
public class DaoJiShiTask extends AsyncTask<Object, Integer, String> {

	private ZhiyinActivity activity;

	private int hours = 0;
	private int minutes = 0;
	private int seconds = 0;
	/**
	 * Loop condition of the worker tick; cleared by setFlag(false) or by onCancelled.
	 */
	private boolean flag = true;


	/** 剩余 本日诗力免费次数的 剩余次数*/
	private int shiLeftCount;

	/** 招募计时信息 */
	private JiShiInfo info;
	
	
	 
	
	public int getShiLeftCount() {
		return shiLeftCount;
	}


	public void setShiLeftCount(int shiLeftCount) {
		this.shiLeftCount = shiLeftCount;
	}


	/**
	 * Returns the same array that the worker loop decrements, not a copy.
	 */
	public Integer[] getMiaocha() {
		return miaocha;
	}


	public void setMiaocha(Integer[] miaocha) {
		this.miaocha = miaocha;
	}


	/**
	 * True once the dialog is closed or was never shown. onPreExecute sets it to info != null, so
	 * refresh closes the dialog only on the first tick after a fetch.
	 */
	private Boolean isclose = false;

	/** 三种招募各自的免费间隔秒数 */
	private final int[] shijianCha = {10*60, 24*60*60, 72*60*60 };

	/** 最终的秒差。 */
	private Integer[] miaocha = new Integer[3];

	/**
	 * Must hold at least three labels, indexed 0 to 2 to match the three recruit types.
	 */
	private TextView[] tv_djs;

	public DaoJiShiTask(ZhiyinActivity activity, TextView[] tv_djs) {
		this.activity = activity;
		this.tv_djs = tv_djs;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	protected String doInBackground(Object... params) {
		MLog.i("aaaaaaaabbbbbbbb", "s");
		// info is null here only when onPreExecute found no cached data.
		if (info == null) {

			WebServiceClient client = new WebServiceClient();

			LinkedHashMap<String, String> daojishiparams = new LinkedHashMap<String, String>();

			String GroupID = activity.getSuiApplication().getMenpaiInfo().groupId;
			daojishiparams.put("GroupID", GroupID);
			daojishiparams.put("MAC", ZhiyinActivity.macAddress);

			JiShiInfoHandler handler = new JiShiInfoHandler();

			try {
				String s = client.post("http://203.0.113.10/SanGuoOL/Gen/GenInfo.svc?wsdl",
						"GenRecruitCount",
						"http://tempuri.org/IGenInfo/GenRecruitCount", daojishiparams, activity);

				// Returning early leaves info null and skips the countdown; onPostExecute sees
				// "device" and closes the dialog.
				if (s != null && s.equals("device")) {
					activity.showToast(activity,activity.getResources().getString(R.string.device));
					return s;
				}

				// Any exception from the post or the parse becomes "error", which onPostExecute
				// turns into a toast.
				info = handler.getJishiInfo(s);
			} catch (Exception e) {
				e.printStackTrace();
				return "error";
			}

		}


		if (info != null) {

			// The free shi chances left today out of 5; for example, a shiliCount of "2" leaves 3.
			shiLeftCount = 5 - Integer.parseInt( info.shiliCount);

			//十里 百里 万里 当前秒差, 可能返回-1或-2 两个标志。
			int[] BetweenTimes = new int[3];
			BetweenTimes[0] = Utils.getMiaoCha(info.shiliTime,info.serverNowTime );
			BetweenTimes[1] = Utils.getMiaoCha(info.bailiTime ,info.serverNowTime);
			BetweenTimes[2] = Utils.getMiaoCha(info.wanliTime,info.serverNowTime);

			// A -1 gives 0, which means free now. A -2 leaves the slot null, so that slot is never
			// decremented or drawn. Other values give the interval plus 30 minus the elapsed
			// seconds. For example, a baili value of 3600 gives 86400 + 30 - 3600 = 82830. The shi
			// slot is forced to 0 once no chances are left.
			for (int i = 0; i < 3; i++) {

				//  -1 直接免费
				if (BetweenTimes[i] == -1) {
					miaocha[i] = 0;
				}
				// -2 为建号时的保护期，不设置秒差
				else if (BetweenTimes[i] != -2) {
					//今日 诗力免费次数完毕。
					//如果是诗力， 并且 次数 小于等于 0的时候 显示免费
					if (shiLeftCount <= 0 && i == 0) {
						miaocha[i] = 0; //秒差 0，表示没有免费机会。
					} else {
						miaocha[i] = shijianCha[i] + 30 - BetweenTimes[i];
					}
				}
			}


			// Each tick decrements every non-null slot, including slots already at 0. These go
			// negative, and refresh treats any value <= 0 as finished.
			while (flag) {
				for (int i = 0; i < 3; i++) {
					if (miaocha[i] != null) {
						miaocha[i]--;
					}
				}

				publishProgress(miaocha);
				try {
					// An interrupt is only logged; the loop stops only when flag is cleared.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		refresh(values);

		MLog.i("aaaaaaaacccccccccc", "s");
		super.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled() {
		flag = false;
		super.onCancelled();
	}

	/**
	 * @return 倒计时结束后显示的免费次数字符串
	 */
	private String getTimeOverStr(int type) {

		String str = "";

		// Type 0 reports the remaining shi chances or, once they are used up, switches the views
		// to show the ingot cost. Types 1 and 2 always report one chance; any other type yields an
		// empty string.
		switch (type) {
			case 0:
				if(shiLeftCount > 0) {
					str = "今日" + shiLeftCount + "/5次免费机会";
				}
				else {
					str = "今天的免费机会已用完";
					//免费次数用完时显示元宝
					showYuanbao(type);
				}
				break;
			case 1:
				str = "今日1次免费机会";
				break;
			case 2:
				str = "今日1次免费机会";
				break;
		}

		return str;
	}

	/** 不显示元宝和元宝数字 */
	private void notShowYuanbao(int type) {
		switch (type) {
		case 0:
			activity.findViewById(R.id.iv_shi_yuanbao).setVisibility(View.GONE);
			activity.findViewById(R.id.tv_shi_moneynum).setVisibility(View.GONE);
			break;
		case 1:
			activity.findViewById(R.id.iv_bai_yuanbao).setVisibility(View.GONE);
			activity.findViewById(R.id.tv_bai_moneynum).setVisibility(View.GONE);
			break;
		case 2:
			activity.findViewById(R.id.iv_wan_yuanbao).setVisibility(View.GONE);
			activity.findViewById(R.id.tv_wan_moneynum).setVisibility(View.GONE);
			break;

		}
	}
	


	/** 显示元宝数字，隐藏元宝图标 */
	private void showYuanbao(int type) {
		switch (type) {
		case 0:
			activity.findViewById(R.id.iv_shi_yuanbao).setVisibility(View.GONE);
			activity.findViewById(R.id.tv_shi_moneynum).setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.findViewById(R.id.iv_bai_yuanbao).setVisibility(View.GONE);
			activity.findViewById(R.id.tv_bai_moneynum).setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.findViewById(R.id.iv_wan_yuanbao).setVisibility(View.GONE);
			activity.findViewById(R.id.tv_wan_moneynum).setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 刷新界面
	 */
	private void refresh(Integer[] values) {
		for (int i = 0; i < 3; i++) {
			if (values[i] == null) {
				continue;
			}
			if (values[i] <= 0) {
				// Hiding comes first because getTimeOverStr may then show the ingot count again
				// for an exhausted shi slot.
				notShowYuanbao(i);
				tv_djs[i].setText(getTimeOverStr(i));
			} else {
				showYuanbao(i);
				// The returned array is read as hours, minutes and seconds at indexes 0, 1 and 2.
				int[] dates = Utils.getEndDate(values[i]);
				hours = dates[0];
				minutes = dates[1];
				seconds = dates[2];
				StringBuilder sb = new StringBuilder();
				sb.append(Utils.addZero(hours));
				sb.append(":");
				sb.append(Utils.addZero(minutes));
				sb.append(":");
				sb.append(Utils.addZero(seconds));
				sb.append("  后免费");
				tv_djs[i].setText(sb);
			}
		}
		// Closes the dialog once, on the first refresh, after the data has been fetched.
		if (!isclose) {
			isclose = true;
			activity.closeProcess();
			MLog.println("closeProcess->25");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Runs on the UI thread before doInBackground, so whether a network fetch happens depends
		// on the cached info.
		info = activity.getSuiApplication().getJishiInfo();
		isclose = info != null;
		if (info == null) {
			activity.showProcess("");
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			// A result of null, which comes from the normal end of the loop, needs no cleanup
			// here.
			if (result.contains("device")) {
				activity.closeProcess();
				MLog.println("closeProcess->23");
			}
			if (result.contains("error")) {
				activity.closeProcess();
				MLog.println("closeProcess->24");
				activity.showToast(activity, "服务器无应答");
			}
		}
	}

}
