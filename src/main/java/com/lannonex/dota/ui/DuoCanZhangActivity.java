/*
 * Lets the player pick an opponent to fight for a piece of the skill named in the incoming
 * CanzhangInfo, then reports whether the fight won that piece. onCreate loads the opponent list
 * from the server. A list button starts a LootSkillPiecePK request, whose reply launches
 * FightingActivity; when the player returns, onResume reads the fight result, shows the won or
 * failed dialog and refreshes the player's MenpaiInfo. Every request first stores its kind in the
 * shared type field, because busiFinish uses that field to decide how to parse the reply. One
 * OnClickListener serves the screen, the list rows and every dialog, switching on the view id.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonex.dota.model.CanzhangInfo;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.MenpaiInfo;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.model.SkillPieceFoeInfo;
import com.lannonex.dota.sax.MenPaiInfoHandler;
import com.lannonex.dota.sax.PKInfoSAXHandler;
import com.lannonex.dota.sax.SkillPieceFoeInfoSAXHandler;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;
import com.lannonex.dota.widget.MyListView;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Runs inside a TabGroupActivity parent, which is used for navigation and as the window for
 * dialogs. The request helpers (showProcess, sendRequest, busiFinish) come from TopActivity.
 */
public class DuoCanZhangActivity extends TopActivity {
	private DuiShouListAdapter adapter;
	private Button btn_back;
	private String skillName;
	private String skillID;
	private TextView tv_wugong_name;
	private Button btn_changeduishou;
	private MyListView lv;
	private List<SkillPieceFoeInfo> list;
	private TabGroupActivity parentActivity1;
	/**
	 * Opponent of the most recent list tap, kept so that "fight again" can repeat the same
	 * request.
	 */
	private SkillPieceFoeInfo nowDuoinfo;
	private PKInfo pkInfo;
	/**
	 * Request kinds stored in type; busiFinish switches on these values.
	 */
	public static final int type_GetSkillPieceFoe = 1;
	public static final int type_GetMenpaiINfo = 2;
	public static final int type_LootSkillPiecePK = 3;
	public static final int TYPE_GoodsEatPHYVIT = 4;
	private MenpaiInfo menPaiInfo;
	/**
	 * Set when a fight reply launches FightingActivity, so the next onResume handles the result
	 * exactly once and then clears it.
	 */
	private boolean isFinishFight = false;
	/**
	 * Piece number taken from the tapped opponent; getHaveCzCoutn uses it to choose which counter
	 * to raise and the won dialog uses it in its text.
	 */
	private String canZhangNum;
	private Mydialog dialog;
	private Mydialog leveldialog;
	/**
	 * Kind of the request most recently sent; any reply is parsed according to this value, not
	 * according to the request it answers.
	 */
	private int type;
	/**
	 * Yuanqi value read just before a fight request; after a successful reply it is written back
	 * to the shared MenpaiInfo reduced by one.
	 */
	private int yuanqi;
	private CanzhangInfo canZhangInfo;
	/**
	 * Count of the won piece after getHaveCzCoutn has raised it, shown in the won dialog.
	 */
	private int have_cz_count;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_duocanzhang);
		parentActivity1 = (TabGroupActivity) getParent();
		menpai_info_bar();
		canZhangInfo = (CanzhangInfo) getIntent().getSerializableExtra(
				"CanzhangInfo");
		skillName = canZhangInfo.SkillName;
		skillID = canZhangInfo.SkillID;
		openWriteDb();
		init();
		// The opponent request must be sent after init, because its reply fills lv through a new
		// adapter.
		SkillPieceFoeInfo();

		changeFonts((ViewGroup) findViewById(android.R.id.content), this);
	}

	/**
	 * Raises the local counter for piece canZhangNum (1 to 5) in canZhangInfo and copies the new
	 * value into have_cz_count. For example, with canZhangNum "3" and CZ_3_Count 2, the counter
	 * becomes 3 and the dialog shows 3. For any other number nothing changes, and have_cz_count
	 * keeps its old value.
	 */
	private void getHaveCzCoutn() {
		switch (Integer.parseInt(canZhangNum)) {
		case 1:
			canZhangInfo.CZ_1_Count = canZhangInfo.CZ_1_Count + 1;
			have_cz_count = canZhangInfo.CZ_1_Count;
			break;
		case 2:
			canZhangInfo.CZ_2_Count = canZhangInfo.CZ_2_Count + 1;
			have_cz_count = canZhangInfo.CZ_2_Count;
			break;
		case 3:
			canZhangInfo.CZ_3_Count = canZhangInfo.CZ_3_Count + 1;
			have_cz_count = canZhangInfo.CZ_3_Count;
			break;
		case 4:
			canZhangInfo.CZ_4_Count = canZhangInfo.CZ_4_Count + 1;
			have_cz_count = canZhangInfo.CZ_4_Count;
			break;
		case 5:
			canZhangInfo.CZ_5_Count = canZhangInfo.CZ_5_Count + 1;
			have_cz_count = canZhangInfo.CZ_5_Count;
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// True only on the first resume after FightingActivity was started from busiFinish.
		if (isFinishFight) {
			SoundPlayer.changeToBackMusic();
			// GetInfo is a ';'-separated string. Field 4 equal to "1" means the piece was won, and
			// field 0 is passed to the failed dialog as a level. For "0;a;b;c;0" the failed dialog
			// runs with level 0.
			String getDiaoLuo = pkInfo.GetInfo.split("[;]")[4];
			int level = Integer.parseInt(pkInfo.GetInfo.split("[;]")[0]);
			if (getDiaoLuo.equals("1")) {
				getHaveCzCoutn();
				showgetCanZhangDialog();
			} else {
				showFalidCZDialog(level);
			}
			// A non-empty TitleMsg is shown in a separate dialog, whether the piece was won or
			// not.
			if (pkInfo.TitleMsg != null && pkInfo.TitleMsg.length() > 0)
				showCHDialog(this, pkInfo.TitleMsg);
			// Refreshes the player's data after the fight; that reply also sets pkInfo to null.
			getMenPaiInfo();
			// Cleared so that later resumes, for example after a dialog or tab switch, do not show
			// the result again.
			isFinishFight = false;
		}
	}

	private void init() {
		lv = (MyListView) findViewById(R.id.lv_duocanzhang);
		btn_back = (Button) findViewById(R.id.btn_duocanzhang_back);
		tv_wugong_name = (TextView) findViewById(R.id.tv_duocanzhang_name);
		btn_changeduishou = (Button) findViewById(R.id.btn_duocanzhang_changeduishou);
		tv_wugong_name.setText(skillName);
		btn_back.setOnClickListener(listener);
		btn_changeduishou.setOnClickListener(listener);
	}

	/**
	 * Replaces any open dialog with the failed-fight dialog. Its "fight again" button goes back
	 * through the listener, which reuses nowDuoinfo.
	 */
	private void showFalidCZDialog(final int level) {
		if (dialog != null)
			dialog.dismiss();
		dialog = new Mydialog(getParent(), R.style.menpai_dialog);
		View view = LayoutInflater.from(getParent()).inflate(
				R.layout.dialog_faildcanzhang, null);
		changeFonts((ViewGroup) view, this);
		dialog.setContentView(view);
		dialog.show();
		ImageView btn_ca = (ImageView) view
				.findViewById(R.id.ib_falidcanzhang_close);
		Button btn_close = (Button) view.findViewById(R.id.btn_falidcanzhang_close);
		Button btn_fightagain = (Button) view
				.findViewById(R.id.btn_falidcanzhang_fightagain);
		TextView tv_title = (TextView) view
				.findViewById(R.id.tv_falidcanzhang_title);
		TextView tv_notice = (TextView) view
				.findViewById(R.id.tv_falidcanzhang_notice);
		// The notice text is changed only when level is 0; otherwise the layout's own text
		// remains.
		if(level==0)
		tv_notice.setText("败给对手，未能获取宝典");
		btn_ca.setOnClickListener(listener);
		btn_close.setOnClickListener(listener);
		btn_fightagain.setOnClickListener(listener);
	}

	/**
	 * Replaces any open dialog with the won-piece dialog. It needs have_cz_count to be set first,
	 * so onResume calls getHaveCzCoutn before this method.
	 */
	private void showgetCanZhangDialog() {

		if (dialog != null)
			dialog.dismiss();
		dialog = new Mydialog(getParent(), R.style.menpai_dialog);
		View view = LayoutInflater.from(getParent()).inflate(
				R.layout.dialog_getcanzhang, null);
		changeFonts((ViewGroup) view, this);
		dialog.setContentView(view);
		// Touching outside does not close this dialog; only its close buttons do, and both also
		// navigate back through the parent.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		ImageView btn_ca = (ImageView) view
				.findViewById(R.id.btn_dialog_getcanzhang_ca);
		ImageView iv = (ImageView) view
				.findViewById(R.id.iv_dialog_getcanzhang_img);
		Button btn_close = (Button) view
				.findViewById(R.id.btn_dialog_getcanzhang_close);
		Button btn_fenxiang = (Button) view
				.findViewById(R.id.btn_dialog_getcanzhang_fenxiang);
		TextView tv_congra = (TextView) view
				.findViewById(R.id.tv_dialog_getcanzhang_congratulation);
		TextView tv_name = (TextView) view
				.findViewById(R.id.tv_dialog_getcanzhang_name);
		TextView tv_tedian = (TextView) view
				.findViewById(R.id.tv_dialog_getcanzhang_tedian);
		TextView tv_have = (TextView) view
				.findViewById(R.id.tv_dialog_getcanzhang_have);
		TextView tv_bottom = (TextView) view
				.findViewById(R.id.tv_dialog_getcanzhang_bottom);
		btn_close.setOnClickListener(listener);
		btn_ca.setOnClickListener(listener);
		btn_fenxiang.setOnClickListener(listener);

		// The share button is wired to the listener but hidden here, so it cannot be pressed from
		// this dialog.
		btn_fenxiang.setVisibility(View.GONE);
		tv_name.setText(skillName + "宝典" + canZhangNum);
		tv_have.setText("拥有数量：" + have_cz_count);
		String format = getResources().getString(R.string.getcanzhang_1);
		String got = String.format(format, skillName, canZhangNum, skillName);
		tv_congra.setText(got);
		format = getResources().getString(R.string.getcanzhang_3);
		got = String.format(format, skillName, canZhangNum, skillName,
				canZhangInfo.CZ_Count);
		tv_bottom.setText(got);

		tv_tedian.setText(canZhangInfo.skillDirections);
		iv.setImageResource(getCanZhangResID());

	}

	/**
	 * Sends a goods-use request that spends item 4017 once to restore yuanqi. The reply is an
	 * integer code that busiFinish handles under TYPE_GoodsEatPHYVIT.
	 */
	private void GoodsEatPHYVIT() {
		type = TYPE_GoodsEatPHYVIT;
		LinkedHashMap<String, String> paramPost = new LinkedHashMap<String, String>();
		paramPost.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		paramPost.put("GoodsID", "4017");
		paramPost.put("GoodsNum", "1");
		paramPost.put("MAC", macAddress);
		showProcess(getParent(), "");
		sendRequest("http://203.0.113.10/SanGuoOL/Goods/GoodsInfo.svc?wsdl", "GoodsEatPHYVIT",
				"http://tempuri.org/IGoodsInfo/GoodsEatPHYVIT", paramPost, this);
	}

	/**
	 * Requests the list of opponents for skillID. It runs on create and on each "change opponent"
	 * press, and every reply builds a new adapter.
	 */
	private void SkillPieceFoeInfo() {
		type = type_GetSkillPieceFoe;
		showProcess(getParent(), "");
		LinkedHashMap<String, String> paramPost = new LinkedHashMap<String, String>();
		paramPost.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
		paramPost.put("SkillID", this.skillID);
		paramPost.put("MAC", macAddress);
		sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl",
				"GetSkillPieceFoe",
				"http://tempuri.org/ITrainingInfo/GetSkillPieceFoe", paramPost, this);
	}

	/**
	 * Sends the fight request for one opponent and piece. The yuanqi read here is kept for
	 * busiFinish, which lowers it by one once the fight reply parses.
	 */
	private void LootSkillPiecePK(String FoeGroupID, String CZ_Numnber) {
		yuanqi = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanqi);
		// With no yuanqi the no-vit dialog appears instead; its go button leads to GoodsEatPHYVIT
		// through the listener.
		if (yuanqi == 0) {
			ShowNoVitOrYuanqi(getParent(), 1, listener);
		} else {
			type = type_LootSkillPiecePK;
			showProcess(getParent(), "");
			LinkedHashMap<String, String> paramPost = new LinkedHashMap<String, String>();
			paramPost.put("GroupID", getSuiApplication().getMenpaiInfo().groupId);
			paramPost.put("FoeGroupID ", FoeGroupID);
			paramPost.put("SkillID", this.skillID);
			paramPost.put("CZ_Number ", CZ_Numnber);
			paramPost.put("MAC", macAddress);
			sendRequest("http://203.0.113.10/SanGuoOL/Training/TrainingInfo.svc?wsdl",
					"LootSkillPiecePK",
					"http://tempuri.org/ITrainingInfo/LootSkillPiecePK", paramPost, this);

		}
	}

	/**
	 * Reloads the player's MenpaiInfo by UID and area; busiFinish stores the result in the
	 * application object and redraws the info bar.
	 */
	private void getMenPaiInfo() {
		type = type_GetMenpaiINfo;
		showProcess(getParent(), "");
		menPaiInfo = new MenpaiInfo();
		LinkedHashMap<String, String> paramPost = new LinkedHashMap<String, String>();
		paramPost.put("UID", getSuiApplication().getUID());
		paramPost.put("AreaID", getSuiApplication().getAreaID());
		sendRequest("http://203.0.113.10/SanGuoOL/Group/GroupInfo.svc?wsdl",
				"GetGroupInfo",
				"http://tempuri.org/IGroupInfo/GetGroupInfo", paramPost, this);
	}

	/**
	 * Handles every reply for this screen, using type as set by the latest request. Replies equal
	 * to "device" are ignored. Parse exceptions are only printed, so the screen is then left as it
	 * was.
	 */
	public void busiFinish(Object obj) {
		super.busiFinish(obj);
		String result = obj.toString();
		if (result != null && !result.equals("device")) {
			int i;
			switch (type) {
			case type_GetSkillPieceFoe:
				SAXParserFactory factory = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					SkillPieceFoeInfoSAXHandler sh = new SkillPieceFoeInfoSAXHandler();
					reader.setContentHandler(sh);
					parser.parse(new InputSource(new StringReader(obj
							.toString())), sh);
					list = sh.getResult();
					adapter = new DuiShouListAdapter();
					lv.setAdapter(adapter);
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case type_LootSkillPiecePK:
				factory = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory.newSAXParser();
					XMLReader reader = parser.getXMLReader();
					PKInfoSAXHandler sh = new PKInfoSAXHandler();
					reader.setContentHandler(sh);
					parser.parse(new InputSource(new StringReader(result
							.toString())), sh);
					pkInfo = sh.getResult();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// pkInfo is null here only if no earlier value survived: parsing failed and the
				// previous value had been cleared by a MenpaiInfo refresh.
				if (pkInfo != null) {
					// The yuanqi change is applied locally right away, so the info bar and the
					// next zero check see the cost before the MenpaiInfo refresh.
					getSuiApplication().getMenpaiInfo().groupYuanqi = yuanqi - 1
							+ "";
					Intent intent = new Intent(this, FightingActivity.class);
					intent.putExtra("pkInfo", pkInfo);
					intent.putExtra("isLJ", true);
					startActivity(intent);
					// Set after startActivity so that onResume, which runs when the player comes
					// back from FightingActivity, shows the result.
					isFinishFight = true;
				} else {
					showToast(this, R.string.systemerroy);
				}
				break;
			case type_GetMenpaiINfo:
				MenPaiInfoHandler menPaiInfoHandler = new MenPaiInfoHandler();
				menPaiInfo = menPaiInfoHandler.getMenpaiInfo(obj.toString());
				if (menPaiInfo != null) {
					getSuiApplication().setMenpaiInfo(menPaiInfo);
					menpai_info_bar();
					// Clearing pkInfo means a later fight reply that fails to parse shows the
					// error toast instead of reusing this fight's result.
					pkInfo = null;
				}
				break;
			case TYPE_GoodsEatPHYVIT:
				// Positive means success; -26 and -99 have their own messages; anything else,
				// including 0, shows the system error. A reply that is not a number makes parseInt
				// throw.
				i = Integer.parseInt(result);
				if (i > 0) {
					showToast(this, "恭喜英雄获得12点元气!");
					// The success branch mirrors the purchase locally as 36 yuanbao spent and 12
					// yuanqi gained, then redraws the home info.
					int yuanbao = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanbao);
					getSuiApplication().getMenpaiInfo().groupYuanbao = String.valueOf(yuanbao - 36);
					
					int yuanqi = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanqi);
					getSuiApplication().getMenpaiInfo().groupYuanqi =String.valueOf(yuanqi+12); 
					menpaiInfo_shouye_show();
				} else if (i == -26) {
					showToast(this, "您的元宝不足!");
				} else if (i == -99) {
					showToast(this, "您的VIP等级不够!");
				} else {
					showToast(this, R.string.systemerroy);
				}
				break;
			}
		}
	}

	/**
	 * Fills the level-up dialog from pkInfo.UpgradeMsg, split on ';' into level, then the values
	 * for tv_jin and tv_yin. It needs a pkInfo whose UpgradeMsg has at least three fields.
	 */
	public void showLevelUpDialog() {

		if (leveldialog != null)
			leveldialog.dismiss();
		leveldialog = new Mydialog(getParent(), R.style.my_dialog);
		View view = LayoutInflater.from(getParent()).inflate(
				R.layout.dialog_levelup, null);
		changeFonts((ViewGroup) view, this);
		leveldialog.setContentView(view);
		leveldialog.show();
		String[] levelUpInfo = pkInfo.UpgradeMsg.split("[;]");
		TextView tv_level = (TextView) view
				.findViewById(R.id.tv_dialog_levelup_level);
		TextView tv_dizicount = (TextView) view
				.findViewById(R.id.tv_dialog_levelup_dizicount);
		TextView tv_vit = (TextView) view
				.findViewById(R.id.tv_dialog_levelup_vit);
		TextView tv_yuanqi = (TextView) view
				.findViewById(R.id.tv_dialog_levelup_yuanqi);
		TextView tv_notice1 = (TextView) view
				.findViewById(R.id.tv_dialog_levelup_notice1);
		TextView tv_jin = (TextView) view
				.findViewById(R.id.tv_dialog_levelup_jin);
		TextView tv_yin = (TextView) view
				.findViewById(R.id.tv_dialog_levelup_yin);
		Button ib_close = (Button) view
				.findViewById(R.id.ib_dialog_levelup_close);
		Button ib_fenxiang = (Button) view
				.findViewById(R.id.ib_dialog_levelup_fenxiang);
		tv_level.setText("恭喜英雄等级达到" + levelUpInfo[0]);
		tv_dizicount.setText(Utils.getShanZhenNum(levelUpInfo[0]) + "");
		tv_jin.setText(levelUpInfo[1]);
		tv_yin.setText(levelUpInfo[2]);

		ib_close.setOnClickListener(listener);
		ib_fenxiang.setOnClickListener(listener);
		ImageView iv_jiantou = (ImageView) view
				.findViewById(R.id.iv_dialog_levelup_jiantou);
		// The arrow animates only when the count from Utils.getShanZhenNum for the new level is
		// greater than the count for the current level, read through getMenpaiLevel.
		int newdiziCount = Utils.getShanZhenNum(levelUpInfo[0]);
		int olddiziCount = Utils.getShanZhenNum(getMenpaiLevel() + "");
		if (newdiziCount > olddiziCount) {
			iv_jiantou.setVisibility(View.VISIBLE);
			tv_dizicount.setTextColor(getResources().getColor(
					R.color.labazhou_red));

			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.jiantou_move);
			iv_jiantou.startAnimation(animation);
		}

		// Only these six levels trigger ShowNewFunction.
		int level = Integer.parseInt(levelUpInfo[0]);
		if (level == 5 || level == 10 || level == 15 || level == 16
				|| level == 20 || level == 25)
			ShowNewFunction(getParent(), level);

		ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_close);
		btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				leveldialog.dismiss();
			}
		});

	}

	/**
	 * Shows one row per SkillPieceFoeInfo in list; getItem returns null, so each row's data
	 * reaches the click handler through the button tag instead.
	 */
	class DuiShouListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Callers must not rely on this; the row's SkillPieceFoeInfo is stored as the btn_duo
			// tag in getView.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final SkillPieceFoeInfo info = list.get(position);
			HolderView hv;
			if (convertView == null) {
				convertView = LayoutInflater.from(
						DuoCanZhangActivity.this).inflate(
						R.layout.duocanzhang_list_item, null);
				changeFonts((ViewGroup) convertView, DuoCanZhangActivity.this);
				hv = new HolderView();
				hv.btn_duo = (Button) convertView
						.findViewById(R.id.btn_duocanzhang_list);
				hv.tv_canzhang_num = (TextView) convertView
						.findViewById(R.id.tv_duocanzhang_list_num);
				hv.tv_level = (TextView) convertView
						.findViewById(R.id.tv_duocanzhang_list_level);
				hv.tv_menpai_name = (TextView) convertView
						.findViewById(R.id.tv_duocanzhang_list_name);

				hv.iv1 = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv1);
				hv.iv2 = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv2);
				hv.iv3 = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv3);
				hv.iv1_kuang = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv1_kuang);
				hv.iv2_kuang = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv2_kuang);
				hv.iv3_kuang = (ImageView) convertView
						.findViewById(R.id.iv_duocanzhang_list_iv3_kuang);
				hv.fl1 = (FrameLayout) convertView
						.findViewById(R.id.fl_duocanzhang_list_1);
				hv.fl2 = (FrameLayout) convertView
						.findViewById(R.id.fl_duocanzhang_list_2);
				hv.fl3 = (FrameLayout) convertView
						.findViewById(R.id.fl_duocanzhang_list_3);
				convertView.setTag(hv);
			} else {
				hv = (HolderView) convertView.getTag();
			}
			hv.tv_menpai_name.setText(info.GroupName);
			hv.tv_level.setText("Lv" + info.Level);
			hv.tv_canzhang_num.setText("宝典" + info.CZ_Number);

			// FoeGenID ends with a trailing separator, drop it before splitting
			String FoeGenID = info.FoeGenID.substring(0,
					info.FoeGenID.length() - 1);
			// For example "a;b;" becomes "a;b" and splits into two ids.
			String[] genids = FoeGenID.split("[;]");
			// Rows are recycled, so slots 2 and 3 are hidden first and shown again only when there
			// are enough ids.
			hv.fl2.setVisibility(View.GONE);
			hv.fl3.setVisibility(View.GONE);
			// The cases fall through on purpose: three ids fill slots 3, 2 and 1, two ids fill
			// slots 2 and 1, and one id fills slot 1 only. Slot 1's frame is never hidden.
			switch (genids.length) {
			case 3:
				hv.fl3.setVisibility(View.VISIBLE);
				DialogInfos dialogInfos3 = Utils.getDialogInfosNew(
						DuoCanZhangActivity.this, genids[2], "0",
						false, null);
				setDiziIconBackgroud(hv.iv3_kuang, hv.iv3,
						dialogInfos3.Rank, genids[2], 2);
			case 2:
				hv.fl2.setVisibility(View.VISIBLE);
				DialogInfos dialogInfos2 = Utils.getDialogInfosNew(
						DuoCanZhangActivity.this, genids[1], "0",
						false, null);
				setDiziIconBackgroud(hv.iv2_kuang, hv.iv2,
						dialogInfos2.Rank, genids[1], 2);
			case 1:
				DialogInfos dialogInfos1 = Utils.getDialogInfosNew(
						DuoCanZhangActivity.this, genids[0], "0",
						false, null);
				setDiziIconBackgroud(hv.iv1_kuang, hv.iv1,
						dialogInfos1.Rank, genids[0], 2);
				break;
			}
			// The tag carries this row's opponent to the listener's btn_duocanzhang_list case.
			hv.btn_duo.setTag(info);
			hv.btn_duo.setOnClickListener(listener);
			return convertView;
		}

		private class HolderView {
			ImageView iv1, iv2, iv3, iv1_kuang, iv2_kuang, iv3_kuang;
			Button btn_duo;
			TextView tv_menpai_name, tv_level, tv_canzhang_num;
			FrameLayout fl1, fl2, fl3;
		}

	}

	/**
	 * Shared by the screen buttons, every row button and all dialogs opened here, including the
	 * no-vit dialog from ShowNoVitOrYuanqi. Each click plays a sound first.
	 */
	private OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			switch (v.getId()) {
			case R.id.btn_duocanzhang_back:
				// Navigation goes through the TabGroupActivity parent rather than finish().
				parentActivity1.goBack();
				break;
			case R.id.btn_dialog_getcanzhang_close: {
				dialog.dismiss();
				parentActivity1.goBack();
				break;
			}
			case R.id.btn_dialog_getcanzhang_ca:
				dialog.dismiss();
				parentActivity1.goBack();
				break;
			// Closes the no-vit dialog and sends the goods-use request to restore yuanqi.
			case R.id.btn_dialog_novit_go: {
				if (novitDialog != null)
					novitDialog.dismiss();
				GoodsEatPHYVIT();
				break;
			}
			case R.id.btn_dialog_getcanzhang_fenxiang:
				if (novitDialog != null)
					novitDialog.dismiss();
				dialog.dismiss();
				showShareShowDialog(getParent(), DuoCanZhangActivity.this);
				break;
			case R.id.ib_falidcanzhang_close:
				dialog.dismiss();
				break;
			case R.id.ib_dialog_levelup_close:
				leveldialog.dismiss();
				break;
			case R.id.ib_dialog_levelup_fenxiang:
				leveldialog.dismiss();
				showShareShowDialog(getParent(), DuoCanZhangActivity.this);
				break;
			case R.id.btn_falidcanzhang_close:
				dialog.dismiss();
				break;
			case R.id.btn_falidcanzhang_fightagain: {

				// Fight again repeats the last tapped opponent and piece. The failed dialog closes
				// either way, and a zero yuanqi opens the no-vit dialog.
				int yuanqi = 0;
				yuanqi = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanqi);
				if (yuanqi > 0) {
					LootSkillPiecePK(nowDuoinfo.GroupID, nowDuoinfo.CZ_Number);
				} else {
					ShowNoVitOrYuanqi(getParent(), 1,
							listener);
				}
				dialog.dismiss();
				break;
			}
			// Checks yuanqi before reading the tag, so with zero yuanqi nowDuoinfo and canZhangNum
			// keep their previous values.
			case R.id.btn_duocanzhang_list: {
				int yuanqi = 0;
				yuanqi = Integer.parseInt(getSuiApplication().getMenpaiInfo().groupYuanqi);
				if (yuanqi > 0) {
					// Saved before the request so that getHaveCzCoutn and fight again use the
					// opponent that was actually fought.
					nowDuoinfo = (SkillPieceFoeInfo) v.getTag();
					canZhangNum = nowDuoinfo.CZ_Number;
					LootSkillPiecePK(nowDuoinfo.GroupID, nowDuoinfo.CZ_Number);
				} else {
					ShowNoVitOrYuanqi(getParent(), 1,
							listener);
				}

				break;
			}
			// Reloads the opponent list; the reply replaces the adapter.
			case R.id.btn_duocanzhang_changeduishou:
				SkillPieceFoeInfo();
				break;
			}
		}
	};
}
