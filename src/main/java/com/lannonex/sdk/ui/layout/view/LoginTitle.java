/*
 * Builds a two-tab title bar, with a login label on the left and a register label on the right, by
 * placing plain views and text views at fixed offsets inside a RelativeLayout. Dimensions are
 * computed with Util.getInt from the bar width and a few base sizes. The constructor lays out all
 * children once and selects the left tab. After that, refresh swaps which tab shows its highlight
 * background and tag, and which label gets the accent colour. Callers attach click handlers to two
 * transparent overlay views and can read the current choice with isLeft.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannonex.sdk.util.Util;

public class LoginTitle extends RelativeLayout{

	private Context mContext;
	private int mWidth;
	private View mTitleleftBg;
	private View mTitleRightBg;
	private View mTitleleftTag;
	private View mTitleRightTag;
	private View mTitleleft;
	private View mTitleRight;
	private TextView mTitleleftText;
	private TextView mTitleRightText;
	
	/**
	 * Holds the tab last chosen through refresh and starts as the left tab.
	 */
	private boolean mIsLeft = true;
	
	public LoginTitle(Context context) {
		super(context);
		mContext = context;
		// Total bar width, from which every right-side offset below is derived.
		mWidth =Util.getInt(mContext,430);
		initTitle();
	}
	private void initTitle(){
		View mTitleBG = new View(mContext);
		int tgH = Util.getInt(mContext, 45);
		int tgT = Util.getInt(mContext,10);
		RelativeLayout.LayoutParams tgLP = new RelativeLayout.LayoutParams(mWidth,tgH);
		tgLP.topMargin = tgT;
		mTitleBG.setLayoutParams(tgLP);
		mTitleBG.setBackgroundResource(Util.getDrawableId(mContext, "mop_public_title_bg"));
		addView(mTitleBG);
		
		int tbW = Util.getInt(mContext, 210);
		int tbgH = Util.getInt(mContext, 55);
		int tbH = Util.getInt(mContext,45);
		int tbC = Util.getInt(mContext,1); 
		mTitleleftBg =new View(mContext);
		RelativeLayout.LayoutParams tbglLP = new RelativeLayout.LayoutParams(tbW,tbgH);
		tbglLP.leftMargin = tbC;		
		mTitleleftBg.setLayoutParams(tbglLP);
		mTitleleftBg.setBackgroundResource(Util.getDrawableId(mContext, "mop_login_title_bg"));
		addView(mTitleleftBg);	
		
		mTitleRightBg = new View(mContext);
		RelativeLayout.LayoutParams tbgrLP = new RelativeLayout.LayoutParams(tbW,tbgH);
		// Places the right highlight one unit in from the right edge; with the raw arguments that
		// is 430 - 1 - 210 = 219 from the left.
		tbgrLP.leftMargin = mWidth -tbC - tbW;
		mTitleRightBg.setLayoutParams(tbgrLP);
		mTitleRightBg.setBackgroundResource(Util.getDrawableId(mContext, "mop_login_title_bg"));
		addView(mTitleRightBg);
		
		mTitleleftText = new TextView(mContext);
		RelativeLayout.LayoutParams tblLP = new RelativeLayout.LayoutParams(tbW,tbH);
		tblLP.leftMargin = tbC;
		tblLP.topMargin = tgT;
		mTitleleftText.setLayoutParams(tblLP);
		mTitleleftText.setText("登录游戏");
		mTitleleftText.setTextSize(Util.getTextSize(mContext, 22));
		mTitleleftText.setGravity(Gravity.CENTER);
		addView(mTitleleftText);
			
		mTitleRightText = new TextView(mContext);
		RelativeLayout.LayoutParams tbrLP = new RelativeLayout.LayoutParams(tbW,tbH);
		tbrLP.leftMargin = mWidth -tbC - tbW;
		tbrLP.topMargin = tgT;
		mTitleRightText.setLayoutParams(tbrLP);
		mTitleRightText.setText("注册账号");
		mTitleRightText.setTextSize(Util.getTextSize(mContext, 22));
		mTitleRightText.setGravity(Gravity.CENTER);
		mTitleRightText.setTextColor(Util.getColor(mContext, "mop_button_t_unchoosed"));
		addView(mTitleRightText);	
		
		int ttW = Util.getInt(mContext,100);
		int ttH = Util.getInt(mContext,6);	  
		mTitleleftTag = new View(mContext);	
		RelativeLayout.LayoutParams ttlLP = new RelativeLayout.LayoutParams(ttW,ttH);
		// Centres the tag under the left tab: (210 - 100) / 2 + 1 = 56 from the left edge.
		ttlLP.leftMargin = (tbW-ttW)/2 +tbC;
		mTitleleftTag.setLayoutParams(ttlLP);
		mTitleRightTag = new View(mContext);
		RelativeLayout.LayoutParams ttrLP = new RelativeLayout.LayoutParams(ttW,ttH);
		// Mirrors the left tag by anchoring to the parent's right edge with the same 56 margin.
		ttrLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ttrLP.rightMargin = (tbW-ttW)/2 + tbC;
		mTitleRightTag.setLayoutParams(ttrLP);
				
		mTitleleft = new View(mContext);
		mTitleleft.setLayoutParams(new RelativeLayout.LayoutParams(mWidth/2,tbgH));	
		   
		mTitleRight = new View(mContext);
		RelativeLayout.LayoutParams trLP =  new RelativeLayout.LayoutParams(mWidth,tbgH);
		mTitleRight.setLayoutParams(trLP);
		
		// The full-width right click area is added before the half-width left one, so the left
		// view sits on top and receives touches on the left half, leaving only the right half to
		// mTitleRight.
		addView(mTitleRight);
		addView(mTitleleft);
		
		// Selects the left tab at start, which also replaces the unchosen colour given to the
		// right label above.
		refresh(true);
	}
	
	
	/**
	 * Shows the chosen tab's background and tag and hides the other tab's with GONE so they take
	 * no space. The chosen label gets colour 0xff70a90e and the other label gets white.
	 */
	public void refresh(boolean isLeft){
		mIsLeft = isLeft;
		if(mIsLeft){
			mTitleleftBg.setVisibility(VISIBLE);
			mTitleRightBg.setVisibility(GONE);
			mTitleleftTag.setVisibility(VISIBLE);
			mTitleRightTag.setVisibility(GONE);
			mTitleleftText.setTextColor(0xff70a90e);
			mTitleRightText.setTextColor(0xffffffff);
			
		}else{
			mTitleRightBg.setVisibility(VISIBLE);
			mTitleleftBg.setVisibility(GONE);
			mTitleleftTag.setVisibility(GONE);
			mTitleRightTag.setVisibility(VISIBLE);
			mTitleleftText.setTextColor(0xffffffff);
			mTitleRightText.setTextColor(0xff70a90e);
		}
	}
	
	public boolean isLeft(){
		return mIsLeft;
	}
	
	public void setLeftButtonOnClickListener(OnClickListener l){
		mTitleleft.setOnClickListener(l);
	}
	
	public void setRightButtonOnClickListener(OnClickListener l){
		mTitleRight.setOnClickListener(l);
	}

}
