/*
 * Shows the result screen after a fight and saves its rewards. onCreate reads the intent extras: a
 * PKInfo parcel, a semicolon-separated reward string, and an optional semicolon list of "id,level"
 * entries. setValues picks victory or defeat artwork from the star count and number of rounds,
 * shows the stars and rewards, and fills a grid with one cell per level entry. When the grid's
 * last cell is first built, update() writes levels and experience to the database, guarded by
 * isUpdated. Buttons replay the fight, close it (possibly opening LevelUpActivity), or jump to the
 * equipment screen.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.dota.db.DataDiziHelper;
import com.lannonex.dota.db.DiziHelper;
import com.lannonex.dota.model.DialogInfos;
import com.lannonex.dota.model.Dizi;
import com.lannonex.dota.model.PKInfo;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.MLog;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

import java.util.List;

public class FightFinishActivity extends ZhiyinActivity {
	private TextView tv_pingjia;//星级
	private TextView tv_fightcount;//对战次数
	private TextView tv_weiwang;
	private TextView tv_yinliang;
	private ImageView iv_star1, iv_star2, iv_star3;
	private GridView gv;
	private Animation ani_left_in, ani_scale1;
	private Button btn_replay, btn_close;
	private ImageView iv_isVictor;
	private ImageView iv_jian;
	private LinearLayout bk_fighting;
	private RelativeLayout rl;
	private Button btn_goqianghua;
	/**
	 * Filled from the "xingji" extra, but setValues declares a local of the same name taken from
	 * the first field of getInfo and uses that instead.
	 */
	private int xingji;
	/**
	 * Counts the non-empty strings among PK1, PK2 and FinalPK, so it ranges 0 to 3; setValues
	 * increments it and must run only once.
	 */
	private int pkCount=0;
	private PKInfo pkInfo;
	private boolean isLJ,isReplay;
	/**
	 * Set once levels and experience are written; kept in the saved state so a recreated activity
	 * does not write them again.
	 */
	private boolean isUpdated;
	
	
	private String getInfo,jingyan,newLevel;
	/**
	 * One "id,level" string per grid cell; an empty array when there is no newLevel extra, so
	 * getCount returns 0.
	 */
	private String[] levelInfo;
	DiziHelper dizi_help;
	DataDiziHelper helper;
	/**
	 * Grid position i is matched to index i of this list, so both must follow the same order
	 * ("d.GenOrderNum").
	 */
	List<Dizi> diziList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before setValues attaches the adapter, so the write guard in getView already
		// sees the saved value.
		if (savedInstanceState!=null) {
			isUpdated=savedInstanceState.getBoolean("isUpdated", false);
		}
		setContentView(R.layout.acticity_fighting_finished);
		getSuiApplication().addActivity(this);
		init();
		// These extras must be read before setValues, which dereferences pkInfo.
		pkInfo=getIntent().getParcelableExtra("pkInfo");
		xingji=getIntent().getIntExtra("xingji", 0);
		isLJ=getIntent().getBooleanExtra("isLJ", false);
		isReplay=getIntent().getBooleanExtra("isReplay", false);
		setValues();
		// The guide is shown only for steps 3 and 12, anchored on the close button, and advances
		// to zhiyin_flag+1.
		if (getIsNeedZhiyin()&&(zhiyin_flag==3||zhiyin_flag==12)) {
			showZhiyinDialog(this, btn_close, listener, zhiyin_flag+1);
		}
		changeFonts((ViewGroup)findViewById(android.R.id.content),this);
	}

	private void init() {
		bk_fighting = (LinearLayout) findViewById(R.id.bk_fighting);
		tv_pingjia = (TextView) findViewById(R.id.tv_fight_finish_pingjia);
		tv_fightcount=(TextView) findViewById(R.id.tv_fight_finish_count);
		tv_weiwang = (TextView) findViewById(R.id.tv_fight_finish_weiwang);
		tv_yinliang = (TextView) findViewById(R.id.tv_fight_finish_yinliang);
		iv_star1 = (ImageView) findViewById(R.id.iv_fight_finish_star1);
		iv_star2 = (ImageView) findViewById(R.id.iv_fight_finish_star2);
		iv_star3 = (ImageView) findViewById(R.id.iv_fight_finish_star3);
		gv = (GridView) findViewById(R.id.gv_fight_finish);
		btn_replay = (Button) findViewById(R.id.btn_fight_finish_replay);
		btn_close = (Button) findViewById(R.id.btn_fight_finish_close);
		iv_isVictor = (ImageView) findViewById(R.id.iv_fight_finish_victor);
		iv_jian = (ImageView) findViewById(R.id.iv_fight_finish_jian);
		rl = (RelativeLayout) findViewById(R.id.rl_fightfinish);
		btn_goqianghua=(Button) findViewById(R.id.btn_fight_finish_goqianghua);
		
		btn_close.setOnClickListener(listener);
		btn_replay.setOnClickListener(listener);
		
		btn_goqianghua.setOnClickListener(listener);
	}
	
	
	private void setValues() {
		getInfo = getIntent().getStringExtra("getInfo");
		MLog.d("", "getInfo==="+getInfo);
		// The regex "[;]" matches a literal semicolon: "2;15;300;40" gives 2 stars, 15 prestige,
		// 300 silver and 40 experience; fewer than four fields throws at index 3.
		String[] temp_info = getInfo.split("[;]");
		// 星级；威望；银两；经验
		String xingji = temp_info[0];
		String weiwang = temp_info[1];
		String yinliang = temp_info[2];
		
		if (pkInfo.PK1!=null&&pkInfo.PK1.length()>0) {
			pkCount++;
		}
		if (pkInfo.PK2!=null&&pkInfo.PK2.length()>0) {
			pkCount++;
		}
		if (pkInfo.FinalPK!=null&&pkInfo.FinalPK.length()>0) {
			pkCount++;
		}
		// A "0" star count means defeat, which shows the button to the equipment screen; 1 round
		// shows bigfaild, 2 rounds tips_fighting_failure, and 0 or 3 rounds xibai. A win with 0
		// rounds sets no image.
		if (xingji.equals("0")) {
			bk_fighting.setBackgroundResource(R.drawable.bk_fighting_failure);
			btn_goqianghua.setVisibility(View.VISIBLE);
			if (pkCount==1) {
				iv_isVictor.setBackgroundResource(R.drawable.bigfaild);
			}else if (pkCount==2) {
				iv_isVictor.setBackgroundResource(R.drawable.tips_fighting_failure);
			}else {
				iv_isVictor.setBackgroundResource(R.drawable.xibai);
			}
		} else {
			bk_fighting.setBackgroundResource(R.drawable.bk_fighting_victor);
			if (pkCount==1) {
				iv_isVictor.setBackgroundResource(R.drawable.dasheng);
			}else if (pkCount==2) {
				iv_isVictor.setBackgroundResource(R.drawable.tips_fighting_victory);
			}else if (pkCount==3) {
				iv_isVictor.setBackgroundResource(R.drawable.xiansheng);
			}
		}
		jingyan = temp_info[3];
		newLevel = getIntent().getStringExtra("newLevel");
		if (newLevel!=null&&newLevel.length()>0) {
			// For example "12,5;18,4" yields two cells.
			levelInfo = newLevel.split("[;]");
		} else {
			levelInfo=new String[0];
		}
		
		
		
		// parseInt throws on non-numeric text; values outside 1 to 3 leave the stars as the layout
		// defines them.
		switch (Integer.parseInt(xingji)) {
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
		tv_weiwang.setText("+" + weiwang);
		tv_yinliang.setText("+" + yinliang);
		tv_fightcount.setText("战斗回合数: "+pkCount);
		dizi_help = new DiziHelper(this);
		helper=new DataDiziHelper(this);
		
		openReadDb();
		diziList = helper.getGenInfoListNew(1, "d.GenOrderNum");
		closeDb();
		
		ani_left_in = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		ani_scale1 = AnimationUtils.loadAnimation(this, R.anim.fail1);

		ani_left_in.setAnimationListener(animationListener);
		ani_scale1.setAnimationListener(animationListener);
		
		// Each grid child fades in and slides from 50 of its own widths to the right over 500 ms;
		// the 0.5 delay starts each child 250 ms after the previous one.
		AnimationSet set = new AnimationSet(true); 
		Animation animation = new AlphaAnimation(0.0f, 1.0f); 
        animation.setDuration(500); 
        set.addAnimation(animation);
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, +50.0f, Animation.RELATIVE_TO_SELF, 0.0f, 
        		Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f); 
        animation.setDuration(500); 
        set.addAnimation(animation); 
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
		gv.setLayoutAnimation(controller); 
		// Through animationListener, this hides the result image until the panel has slid in.
		rl.startAnimation(ani_left_in);
	
		gv.setAdapter(new MyAdapter());
	}
	
	/**
	 * getItem returns null; each cell is rebuilt from levelInfo and diziList at its position.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return levelInfo.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views skip inflation, so fonts are applied only to new ones.
			if (convertView == null) {
				convertView = LayoutInflater.from(FightFinishActivity.this).inflate(R.layout.gridview_fight_finish, null);
				changeFonts((ViewGroup)convertView,FightFinishActivity.this);
			}
				TextView tv_name=(TextView) convertView.findViewById(R.id.tv_gridview_fight_finish_name);
				TextView tv_jingyan=(TextView) convertView.findViewById(R.id.tv_gridview_fight_finish_jingyan);
				TextView tv_level=(TextView) convertView.findViewById(R.id.tv_gridview_fight_finish_level);
				TextView tv_newLevel=(TextView) convertView.findViewById(R.id.tv_gridview_fight_finish_newlevel);
				ImageView iv=(ImageView) convertView.findViewById(R.id.iv_gridview_fight_finish);
				ImageView iv_jiantou=(ImageView) convertView.findViewById(R.id.iv_gridView_fight_finish_jiantou);
				ImageView iv_kuang=(ImageView) convertView.findViewById(R.id.iv_gridview_fight_finish_kuang);
				if (levelInfo!=null&&levelInfo.length>0) {
					// The id is the first comma field; the name and rank come from
					// Utils.getDialogInfosNew, with the database open around the call.
					String id=levelInfo[position].split("[,]")[0];
					openWriteDb();
					DialogInfos infos=Utils.getDialogInfosNew(FightFinishActivity.this, id,"0",false,null);
					closeDb();
					tv_name.setText(infos.name);
					int level=Integer.parseInt(levelInfo[position].split("[,]")[1]);
					int oldLevel=Integer.parseInt(diziList.get(position).GenLevel);
					// With an old level of 4 and a new one of 5, the cell shows "4", an arrow and
					// "5"; otherwise the arrow is hidden and only the new level shows. Visibility
					// is set both ways because recycled views keep their earlier state.
					if (level>oldLevel) {
						tv_newLevel.setVisibility(View.VISIBLE);
						iv_jiantou.setVisibility(View.VISIBLE);
						tv_level.setText(oldLevel+"");
						tv_newLevel.setText(level+"");
					}else {
						tv_newLevel.setVisibility(View.GONE);
						iv_jiantou.setVisibility(View.GONE);
						tv_level.setText(levelInfo[position].split("[,]")[1]);
					}
					
					tv_jingyan.setText(jingyan);
					// The drawable is looked up by the name from getDiziPicName; getIdentifier
					// returns 0 when no such drawable exists.
					iv.setImageResource(getResources().getIdentifier(
							getDiziPicName(levelInfo[position].split("[,]")[0]), "drawable",
							"com.lannonex.dota.ui"));
					iv.setBackgroundResource(ImageUtils.getSmallBackgroud(infos.Rank, true));
					iv_kuang.setBackgroundResource(ImageUtils.getKuangId(infos.Rank, true));
				}
				
				// 最后一项显示后写入等级和经验（回放时不写）
				if (position==levelInfo.length-1&&!isReplay&&!isUpdated) {
					// Runs only when the last cell is first shown, and never on a replay, so
					// levels and experience are written once per fight. With no level entries the
					// grid has no cells and nothing is written.
					isUpdated=true;
					update();
				}
				
			return convertView;
		}
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isUpdated", isUpdated);
	}

	/**
	 * For each list index, raises the stored level when the new one is higher (4 to 6 passes 6 and
	 * a gain of 2), then adds the fight's experience whatever the level change, using the group
	 * degree from the menpai info. All writes share one open database.
	 */
	public void update(){
		openWriteDb();
		for (int i = 0; i < diziList.size(); i++) {
			if (levelInfo!=null&&levelInfo.length>0) {
				int level=Integer.parseInt(levelInfo[i].split("[,]")[1]);
				int oldLevel=Integer.parseInt(diziList.get(i).GenLevel);
				if (level>oldLevel) {
					helper.updateDiziLevelNew(diziList.get(i),level, level-oldLevel);
				}
				MLog.i("jingyan", jingyan+"");
				helper.updateLevelExpNew(diziList.get(i), jingyan+"",helper,getSuiApplication().getMenpaiInfo().groupDegree);
			}
		}
		closeDb();
	}
	/**
	 * Shared by both animations, but only ani_left_in is acted on; it then starts the scale
	 * animation on the result image.
	 */
	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			if (animation == ani_left_in) {
				iv_isVictor.setVisibility(View.GONE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (animation == ani_left_in) {
				iv_isVictor.setVisibility(View.VISIBLE);
				iv_isVictor.startAnimation(ani_scale1);
			}
		}
	};
	/**
	 * Shared by the three buttons and the guide image; each click first plays a sound.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundPlayer.boom();
			Intent intent;
			switch (v.getId()) {
			// The same pkInfo goes back with isReplay true, so the next result screen shows the
			// levels without writing them again.
			case R.id.btn_fight_finish_replay:
				intent = new Intent(FightFinishActivity.this,FightingActivity.class);
				intent.putExtra("pkInfo", pkInfo);
				intent.putExtra("isReplay", true);
				intent.putExtra("isLJ", isLJ);
				startActivity(intent);
				finish();
				break;
			case R.id.zhiyin_image:
				// 关闭指引后继续执行关闭逻辑
				closeZhiyinDialog();
			case R.id.btn_fight_finish_close:
				// LevelUpActivity is started only when the upgrade message is non-empty, and this
				// screen finishes either way.
				if (pkInfo.UpgradeMsg!=null&&pkInfo.UpgradeMsg.length()>0) {
					intent=new Intent(FightFinishActivity.this, LevelUpActivity.class);
					MLog.println("pkInfo.UpgradeMsg="+pkInfo.UpgradeMsg);
					intent.putExtra("UpgradeMsg", pkInfo.UpgradeMsg);
					startActivity(intent);
				}
				finish();
				break;
			case R.id.btn_fight_finish_goqianghua:
				// Switches the tab host to tab 0 and starts ZhuangBeiActivity inside
				// ShouYeActivityGroup with FLAG_ACTIVITY_CLEAR_TOP before closing this screen.
				TabHostActivity tab=TabHostActivity.getInstance();
				tab.mTabHost.setCurrentTab(0);
				ShouYeActivityGroup group = ShouYeActivityGroup.getInstance();
				intent = new Intent(group, ZhuangBeiActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				group.startChildActivity("ZhuangBeiActivity", intent);
				finish();
			default:
				break;
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key after exit is called with the parent activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit(getParent());// 调用基类exit方法
			return true;
		}
		// Other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
