/*
 * Shows the outcome of a skill upgrade attempt with the skill's level and attribute before and
 * after. The intent always holds the original skill and holds the upgraded one only when the
 * attempt succeeded; with no upgraded skill, the original values fill both sides and the default
 * result image stays. The back button and the back key pop two screens from the tab group, leaving
 * both this screen and the upgrade screen. The continue button returns result code 2 to
 * WuGongCanWuActivity, which then shows the upgraded skill or clears its picks.
 */
package com.lannonex.dota.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonex.dota.model.SkillInfo;
import com.lannonex.dota.util.ImageUtils;
import com.lannonex.dota.util.SoundPlayer;
import com.lannonex.dota.util.Utils;

public class WuGongCanWuResultActivity extends TopActivity {
	private TextView tv_name;
	private TextView tv_rank;
	private TextView tv_level;
	private TextView tv_qiang;
	private ImageView iv_isSuccess;
	private ImageView iv_qiang;
	private TextView tv_level_before;
	private TextView tv_level_after;
	private TextView tv_qiang_before;
	private ImageView iv_qiang_before;
	private TextView tv_qiang_after;
	private ImageView iv_qiang_after;
	private ImageView iv_wugong;
	private ImageView iv_wugong_kuang;
	private TabGroupActivity parentActivity1;
	private Button btn_back;
	private Button btn_canwu;
	//被参悟的武功
	private SkillInfo skillInfo;
	/**
	 * Null after a failed attempt; getValue uses this to choose which values and which result
	 * image to show.
	 */
	private SkillInfo successInfo;
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wugongcanwu_result);
		parentActivity1=(TabGroupActivity)this.getParent();
		menpai_info_bar();
		init();
		getValue();
		changeFonts((ViewGroup)findViewById(android.R.id.content), this);
	}
	private void init()
	{
		tv_name=(TextView)findViewById(R.id.tv_wugongcanwu_result_name);
		tv_rank=(TextView)findViewById(R.id.tv_wugongcanwu_resutl_rank);
		tv_level=(TextView)findViewById(R.id.tv_wugongcanwu_resutl_level);
		tv_qiang=(TextView)findViewById(R.id.tv_wugongcanwu_resutl_qiang);
		iv_qiang=(ImageView)findViewById(R.id.iv_wugongcanwu_resutl_qiang);
		iv_isSuccess=(ImageView)findViewById(R.id.iv_wugongcanwu_result_issuccess);
		tv_level_before=(TextView)findViewById(R.id.tv_wugongcanwu_resutl_beforelevel);
		tv_level_after=(TextView)findViewById(R.id.tv_wugongcanwu_resutl_afterlevel);
		tv_qiang_before=(TextView)findViewById(R.id.tv_wugongcanwu_resutl_beforeqiang);
		iv_qiang_before=(ImageView)findViewById(R.id.iv_wugongcanwu_resutl_beforeqiang);
		tv_qiang_after=(TextView)findViewById(R.id.tv_wugongcanwu_resutl_afterqiang);
		iv_qiang_after=(ImageView)findViewById(R.id.iv_wugongcanwu_resutl_afterqiang);
		iv_wugong=(ImageView)findViewById(R.id.iv_wugongcanwu_result);
		iv_wugong_kuang=(ImageView)findViewById(R.id.iv_wugongcanwu_result_kuang);
		
		btn_back = (Button) this.findViewById(R.id.btn_wugongcanwu_result_back);
		btn_canwu = (Button) this.findViewById(R.id.btn_wugongcanwu_result_canwu);
		btn_back.setOnClickListener(listener);
		btn_canwu.setOnClickListener(listener);
	}
	private void getValue()
	{
		skillInfo=getIntent().getParcelableExtra("faildSkillInfo");
		successInfo=getIntent().getParcelableExtra("successSkillInfo");
		iv_wugong.setImageResource(this.getResId(skillInfo.SkillID, 3));
		iv_wugong.setBackgroundResource(ImageUtils.getSmallBackgroud(skillInfo.SkillRank, false));
		iv_wugong_kuang.setBackgroundResource(ImageUtils.getKuangId(skillInfo.SkillRank, false));
		tv_name.setText(skillInfo.SkillName);
		tv_level_before.setText(skillInfo.SkillLevel+"级");
		Utils.setImageAndValue(skillInfo, tv_qiang_before, iv_qiang_before, true);
		// On failure both the main display and the "after" side repeat the original level and
		// attribute.
		if(successInfo==null)
		{
			tv_rank.setText(Utils.getRank1(skillInfo.SkillRank));
			tv_level.setText(skillInfo.SkillLevel+"级");
			Utils.setImageAndValue(skillInfo, tv_qiang, iv_qiang, true);
			tv_level_after.setText(skillInfo.SkillLevel+"级");
			Utils.setImageAndValue(skillInfo, tv_qiang_after, iv_qiang_after, true);
		}
		else
		{
			// On success the result image changes, and rank, level and attribute come from the
			// upgraded skill.
			iv_isSuccess.setImageResource(R.drawable.canwusuccess);
			tv_rank.setText(Utils.getRank1(successInfo.SkillRank));
			tv_level.setText(successInfo.SkillLevel+"级");
			Utils.setImageAndValue(successInfo, tv_qiang, iv_qiang, true);
			tv_level_after.setText(successInfo.SkillLevel+"级");
			Utils.setImageAndValue(successInfo, tv_qiang_after, iv_qiang_after, true);
		}
	}

	private View.OnClickListener listener=new View.OnClickListener(){
		public void onClick(View v) {
			SoundPlayer.boom();
			switch(v.getId())
			{
			case R.id.btn_wugongcanwu_result_back:
				parentActivity1.goBack();
				// Popping twice removes this screen and the upgrade screen beneath it.
				parentActivity1.goBack();
				break;
			case R.id.btn_wugongcanwu_result_canwu:
				Intent intent=new Intent(WuGongCanWuResultActivity.this,WuGongCanWuActivity.class);
				// Code 2 tells the upgrade screen to refresh from its own saved state; the intent
				// carries no extras.
				gobackWithResult("WuGongCanWuActivity",2,intent);
				break;
			}
		}
	};
	/**
	 * Back key presses are taken here on any action other than key-up, popping two screens and
	 * consuming the event. Key-up and all other keys go to the default dispatch.
	 */
	public boolean dispatchKeyEvent (KeyEvent event) {
	    boolean result = true;

	    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
	        	 parentActivity1.goBack();
	        	 parentActivity1.goBack();
	          }else {
	              result = super.dispatchKeyEvent(event);
	          }
	    return result;
}
}
