/*
 * Shows the result of a battle run from the PKInfo passed in the intent. setValues counts the
 * rounds fought from PK1, PK2 and FinalPK and parses GetInfo, sections split on '#' and fields on
 * ';'. A first field of "0" selects the failure layout, a grid of defeated disciples and a summary
 * dialog shown on close; any other value is the star count and shows the victory details. The
 * buttons replay the same battle, close, or jump to the equipment screen in the first tab.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

/**
 * 雪战结算界面
 * 
 */
public class XueZhanFinishActivity extends TopActivity {

	/**
	 * Read from the "pkInfo" extra and handed back unchanged on replay.
	 */
	private PKInfo pkInfo;

	private RelativeLayout bk;
	private TextView tv_congra, tv_getstar, tv_pingjia, tv_fightcount,
			tv_notice1, tv_left1, tv_left2, tv_midnotice;
	private ImageView iv_star1, iv_star2, iv_star3, iv_isVictor;
	private Button btn_replay, btn_close, btn_goqianghua;
	private LinearLayout ll_success1, ll_success2, ll_titile, ll_mid;
	private GridView gv_mid;

	private String getInfo;
	private String[] failInfo, starInfo;
	private DiziHelper dizi_help;

	/**
	 * Rounds actually fought, from 0 to 3.
	 */
	private int pkCount = 0;

	private View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			// These buttons exist only in the dialog built by showDialog, so `dialog` is set when
			// they fire.
			case R.id.btn_dialog_finish_config:
			case R.id.ib_dialog_finish_ca:
				dialog.dismiss();
				finish();
				break;
			case R.id.btn_xuezhan_finish_close:
				// A victory closes at once; a failure first shows the summary dialog, whose
				// buttons then finish.
				if (isSuccess) {
					finish();
				} else {
					showDialog();
				}
				break;
			case R.id.btn_xuezhan_finish_replay:
				// Replays with extras xingji 3, isXZ and isReplay, then finishes so this screen is
				// not left on the stack.
				Intent intent = new Intent(XueZhanFinishActivity.this,
						FightingActivity.class);
				intent.putExtra("pkInfo", pkInfo);
				intent.putExtra("xingji", 3);
				intent.putExtra("isXZ", true);
				intent.putExtra("isReplay", true);
				startActivity(intent);
				finish();
				break;
			case R.id.btn_xuezhan_finish_goqianghua:
				// Selects the first tab, then starts ZhuangBeiActivity inside the home tab group
				// with FLAG_ACTIVITY_CLEAR_TOP.
				TabHostActivity th = TabHostActivity.getInstance();
				th.mTabHost.setCurrentTab(0);

				ShouYeActivityGroup p = ShouYeActivityGroup.getInstance();
				TabGroupActivity tb = p;
				Intent intent1 = new Intent(p, ZhuangBeiActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				tb.startChildActivity("ZhuangBeiActivity", intent1);
				finish();
				break;
			}
		}
	};

	/**
	 * Starts true and is set false only by the failure branch of setValues.
	 */
	private boolean isSuccess = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_xuezhan_finished);
		init();
		// init must run first so setValues can fill the views, and setValues needs pkInfo.
		pkInfo = getIntent().getParcelableExtra("pkInfo");
		setValues();
		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	private void init() {
		bk = (RelativeLayout) findViewById(R.id.bk_all);
		tv_pingjia = (TextView) findViewById(R.id.tv_xuezhan_finish_pingjia);
		tv_fightcount = (TextView) findViewById(R.id.tv_xuezhan_finish_count);
		tv_congra = (TextView) findViewById(R.id.tv_xuezhan_finish_notice);
		tv_notice1 = (TextView) findViewById(R.id.tv_xuezhan_finish_notice1);
		tv_left1 = (TextView) findViewById(R.id.tv_xuezhan_finish_left1);
		tv_left2 = (TextView) findViewById(R.id.tv_xuezhan_finish_left2);
		tv_getstar = (TextView) findViewById(R.id.tv_xuezhan_finish_getstar);
		iv_star1 = (ImageView) findViewById(R.id.iv_xuezhan_finish_star1);
		iv_star2 = (ImageView) findViewById(R.id.iv_xuezhan_finish_star2);
		iv_star3 = (ImageView) findViewById(R.id.iv_xuezhan_finish_star3);
		btn_replay = (Button) findViewById(R.id.btn_xuezhan_finish_replay);
		btn_close = (Button) findViewById(R.id.btn_xuezhan_finish_close);
		iv_isVictor = (ImageView) findViewById(R.id.iv_xuezhan_finish_victor);
		ll_success1 = (LinearLayout) findViewById(R.id.ll_xuezhan_finish_success1);
		ll_success2 = (LinearLayout) findViewById(R.id.ll_xuezhan_finish_success2);
		ll_titile = (LinearLayout) findViewById(R.id.ll_xuezhan_finish_titleinfo);
		ll_mid = (LinearLayout) findViewById(R.id.ll_xuezhan_finish_mid);
		tv_midnotice = (TextView) findViewById(R.id.tv_xuezhan_finish_midnotify);
		gv_mid = (GridView) findViewById(R.id.gv_xuezhan_finish);

		btn_goqianghua = (Button) findViewById(R.id.btn_xuezhan_finish_goqianghua);

		btn_close.setOnClickListener(listener);
		btn_replay.setOnClickListener(listener);
		btn_goqianghua.setOnClickListener(listener);
	}

	private void setValues() {
		getInfo = pkInfo.GetInfo;
		// For example, a first section "2;a;15;3;7" shows two stars, sets the star text to "15"
		// and puts 3 and 7 in the two "再打" lines.
		String[] temp_info = getInfo.split("[#]");
		String[] what1 = temp_info[0].split("[;]");
		// One count per non-empty round string: PK1 and PK2 set with FinalPK empty gives 2.
		if (pkInfo.PK1 != null && pkInfo.PK1.length() > 0)
			pkCount++;
		if (pkInfo.PK2 != null && pkInfo.PK2.length() > 0)
			pkCount++;
		if (pkInfo.FinalPK != null && pkInfo.FinalPK.length() > 0)
			pkCount++;
		// The failure branch needs at least three '#' sections: [1] lists defeated disciples and
		// [2] feeds the dialog.
		if (what1[0].equals("0")) {
			bk.setBackgroundResource(R.drawable.bk_fighting_failure);
			isSuccess = false;

			starInfo = temp_info[2].split("[;]");

			// One or two rounds show the same failure tip; 0 or 3 rounds show xibai.
			if (pkCount == 1) {
				iv_isVictor
						.setImageResource(R.drawable.tips_fighting_failure);
			} else if (pkCount == 2) {
				iv_isVictor
						.setImageResource(R.drawable.tips_fighting_failure);
			} else {
				iv_isVictor.setImageResource(R.drawable.xibai);
			}
			ll_success1.setVisibility(View.GONE);
			ll_success2.setVisibility(View.GONE);
			ll_titile.setVisibility(View.VISIBLE);
			ll_mid.setVisibility(View.VISIBLE);
			btn_goqianghua.setVisibility(View.VISIBLE);

			failInfo = temp_info[1].split("[;]");

			dizi_help = new DiziHelper(this);
			// Opens a writable database around the adapter setup for the disciple grid.
			openWriteDb();
			gv_mid.setAdapter(new MyAdapter());
			closeDb();
		} else {
			// One round shows dasheng and three show xiansheng; two rounds keep the image from the
			// layout.
			if (pkCount == 1) {
				iv_isVictor.setImageResource(R.drawable.dasheng);
			} else if (pkCount == 3) {
				iv_isVictor.setImageResource(R.drawable.xiansheng);
			}
			// A non-numeric first field throws NumberFormatException; values other than 1 to 3
			// show no stars.
			switch (Integer.parseInt(what1[0])) {
			case 1:
				iv_star1.setVisibility(View.VISIBLE);
				break;
			case 2:
				iv_star1.setVisibility(View.VISIBLE);
				iv_star2.setVisibility(View.VISIBLE);
				break;
			case 3:
				iv_star1.setVisibility(View.VISIBLE);
				iv_star2.setVisibility(View.VISIBLE);
				iv_star3.setVisibility(View.VISIBLE);
				break;
			}
			// Html.fromHtml renders the round count in red inside the label.
			Spanned countinfo = Html
					.fromHtml("战斗回合数: <font color='#ff0000'>"
							+ pkCount + "</FONT>");
			Spanned pkagain1 = Html
					.fromHtml("再打: <font color='#ff0000'>" + what1[3]
							+ "</FONT>关加强属性");
			Spanned pkagain2 = Html
					.fromHtml("再打: <font color='#ff0000'>" + what1[4]
							+ "</FONT>关结算奖励");
			tv_getstar.setText(what1[2]);
			tv_fightcount.setText(countinfo);
			tv_left1.setText(pkagain1);
			tv_left2.setText(pkagain2);
		}
	}

	private Mydialog dialog;

	/**
	 * Only reached on failure, where starInfo is set; it is not cancelable, so only its two
	 * buttons close it.
	 */
	private void showDialog() {

		dialog = new Mydialog(this, R.style.menpai_dialog);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.dialog_xuezhan_finish, null);
		changeFonts((ViewGroup) contentView,this);
		dialog.setContentView(contentView);
		dialog.setCancelable(false);
		dialog.show();

		TextView tv_guancount = (TextView) contentView
				.findViewById(R.id.tv_dialog_finish_chuangguan);
		TextView tv_getstar = (TextView) contentView
				.findViewById(R.id.tv_dialog_finish_getstar);
		TextView tv_notice1 = (TextView) contentView
				.findViewById(R.id.tv_dialog_finish_notice1);
		TextView tv_notice2 = (TextView) contentView
				.findViewById(R.id.tv_dialog_finish_notice2);
		ImageButton ib = (ImageButton) contentView
				.findViewById(R.id.ib_dialog_finish_ca);
		Button btn_config = (Button) contentView
				.findViewById(R.id.btn_dialog_finish_config);

		ib.setOnClickListener(listener);
		btn_config.setOnClickListener(listener);

		tv_guancount
				.setText(getResources().getString(R.string.xuezhan_finish)
						+ starInfo[0] + "关");
		tv_getstar.setText(starInfo[1]);
	}

	/**
	 * One cell per failInfo entry, each an "id,round" pair.
	 */
	private class MyAdapter extends BaseAdapter {

		public int getCount() {
			return failInfo.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(XueZhanFinishActivity.this).inflate(
						R.layout.gridview_xuezhan_finish, null);
				changeFonts((ViewGroup) convertView, XueZhanFinishActivity.this);
			}
			TextView tv_name = (TextView) convertView
					.findViewById(R.id.tv_gridview_xuezhan_finish_name);
			TextView tv_lun = (TextView) convertView
					.findViewById(R.id.tv_gridview_xuezhan_finish_lun);
			ImageView iv = (ImageView) convertView
					.findViewById(R.id.iv_gridview_xuezhan_finish);
			ImageView iv_kuang = (ImageView) convertView
					.findViewById(R.id.iv_gridview_xuezhan_finish_kuang);

			if (failInfo != null && failInfo.length > 0) {
				// For example "105,2" looks up id "105" as a disciple (type 2) and labels it 次轮落败.
				String id = failInfo[position].split("[,]")[0];
				DialogInfos infos = Utils.getDialogInfosNew(
						XueZhanFinishActivity.this, id, "0", false, null);
				tv_name.setText(infos.name);
				iv.setImageResource(getResId(id, 2));
				iv.setBackgroundResource(ImageUtils.getSmallBackgroud(
						infos.Rank, true));
				iv_kuang.setBackgroundResource(ImageUtils.getKuangId(
						infos.Rank, true));
				tv_lun.setText(getLun(failInfo[position].split("[,]")[1]));
			}
			return convertView;
		}

	}

	/**
	 * Rounds 1, 2 and 3 map to their labels, any other number gives an empty string, and
	 * non-numeric text throws.
	 */
	private String getLun(String id) {
		String result = "";
		switch (Integer.parseInt(id)) {
		case 1:
			result = "首轮落败";
			break;
		case 2:
			result = "次轮落败";
			break;
		case 3:
			result = "智力比拼落败";
			break;
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Calls exit for the back key, then still passes the event to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit(XueZhanFinishActivity.this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
