/*
 * A clickable row of a small square icon and a single-line red label that behaves as a checkbox.
 * The checked flag picks which of two drawables backs the icon, and refreshIcon must run after any
 * change to the flag or to the drawables, as setChecked and setResource do. A click on the row
 * does not change the flag; it only hands the current value to the registered listener, which has
 * to call setChecked itself for the box to toggle.
 */
package com.lannonex.sdk.ui.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannonex.sdk.util.Util;

public class SdkCheckbox extends LinearLayout{
	private Context mContext;
	private int mWidth;
	private int mCheckedRes;
	private int mUnCheckedRes;
	private View mIcon;
	private TextView mTextView;
	private boolean mIsChecked;
	private OnCheckListener mOnCheckLinstener;
	
	public SdkCheckbox(Context context,boolean defaultChecked) {
		super(context);
		// mWidth is both the icon's side length and, halved, the left margin before the icon and
		// before the label.
		mWidth=Util.getInt(context, 16);
		mContext=context;
		mIsChecked=defaultChecked;
		
		setGravity(Gravity.CENTER_VERTICAL);
		initIcon();
		initTextView();
		
		// Applies the drawable for the constructor's default state; without it the icon has no
		// background until setChecked or setResource runs.
		refreshIcon();
		
		setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// With no listener set, clicks do nothing.
				if(mOnCheckLinstener!=null){
					mOnCheckLinstener.onCheck(mIsChecked);
				}
				
			}});
	}
	
	private void initIcon(){
		mCheckedRes=Util.getDrawableId(mContext, "mop_login_checkbox_choosed");
		mUnCheckedRes=Util.getDrawableId(mContext, "mop_login_checkbox");
		mIcon=new View(mContext);
		LayoutParams bbLP=new LayoutParams(mWidth,mWidth);
		bbLP.leftMargin=mWidth/2;
		mIcon.setLayoutParams(bbLP);
		addView(mIcon);
	}
	
	private void initTextView(){
		mTextView=new TextView(mContext);
		LayoutParams lp=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		mTextView.setLayoutParams(lp);
		// Set after setLayoutParams, this still takes effect because lp is the same object the
		// view holds and is read when the view is measured.
		lp.leftMargin=mWidth/2;
		mTextView.setTextColor(Color.RED);
		mTextView.setTextSize(Util.getTextSize(mContext, 18));
		mTextView.setSingleLine(true);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		addView(mTextView);
	}
	
	private void refreshIcon(){
		if(mIsChecked){
			mIcon.setBackgroundResource(mCheckedRes);
		}else{
			mIcon.setBackgroundResource(mUnCheckedRes);
		}
	}
	
	public View getIconView(){
		return mIcon;
	}
	
	public boolean isChecked(){
		return mIsChecked;
	}
	
	public void setChecked(boolean checked){
		mIsChecked=checked;
		refreshIcon();
	}
	
	/**
	 * @see TextView#setText(CharSequence)
	 */
	public void setText(String text){
		mTextView.setText(text);
	}
	
	public void setTextSize(int size){
		mTextView.setTextSize(size);
	}
	
	/**
	 * 点击回调
	 */
	public void setOnCheckListener(OnCheckListener l){
		mOnCheckLinstener=l;
	}
	
	public void setResource(int checkRes,int unCheckRes){
		mCheckedRes=checkRes;
		mUnCheckedRes=unCheckRes;
		refreshIcon();
	}
	
	public static interface OnCheckListener{
		/**
		 * 回调
		 * @param isChecked 当前这个,是否被选中
		 */
		void onCheck(boolean isChecked);
	}

}
