/*
 * Shows a scrollable vertical menu of payment methods and tracks which one is selected. initView
 * adds three items whose view ids equal the public constants. It preselects the alipayId item and
 * gives every added item a click handler that runs setBack over all children with the clicked id.
 * setBack selects the matching view, records it for getSelectId and notifies the changePayView
 * listener; all other items are deselected.
 */
package com.lannonex.sdk.pay.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lannonex.sdk.util.Util;

public class PayMenuLayout extends ScrollView {
	private Context context;
	/**
	 * These constants double as the menu items' view ids, so getSelectId and changeView report one
	 * of them.
	 */
	public final static int alipayId = 1;
	public final static int upPayPluginId = 2;
	public final static int rechangeId = 3;
	private static final int mao =5;
	public static final int duanDai = 4;
    PayMenuItemView itemView1;

	LinearLayout mainLayout;
	private View selectView;
	
	public PayMenuLayout(Context context) {
		super(context);
		this.context =context;
		initView();
		setBackgroundResource(Util.getDrawableId(context, "mop_menu_n"));
	}
	
	private void initView(){
		mainLayout = new LinearLayout(context);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(Util.getInt(context, 120), Util.getInt(context, 50));
		lp.gravity =Gravity.CENTER;
		itemView1 = new PayMenuItemView(context,"支付宝");
		itemView1.setId(alipayId);
        itemView1.setLayoutParams(lp);
        mainLayout.addView(itemView1);
        // Preselects the first item during construction. No listener is registered yet, so this
        // choice raises no changeView callback, and selectView is non-null from here on.
        setBack(itemView1,alipayId);
        PayMenuItemView itemView2 = new PayMenuItemView(context,"银联");
        itemView2.setId(upPayPluginId);
        itemView2.setLayoutParams(lp);
         mainLayout.addView(itemView2);
         PayMenuItemView itemView5 = new PayMenuItemView(context,"充值卡");
         itemView5.setId(rechangeId);
         itemView5.setLayoutParams(lp);
         mainLayout.addView(itemView5);
         // built but not added to the menu
         PayMenuItemView itemView3 = new PayMenuItemView(context,"猫毛");
         itemView3.setId(mao);
         itemView3.setLayoutParams(lp);
         PayMenuItemView itemView4 = new PayMenuItemView(context,"短代");
         itemView4.setId(duanDai);
         itemView4.setLayoutParams(lp);
         addView(mainLayout, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT));
         // Only the three children of mainLayout get handlers. Clicking any of them, including the
         // one already selected, fires changeView once with that item's id.
         for(int i=0;i<mainLayout.getChildCount();i++){
        	 View view = mainLayout.getChildAt(i);
        	 view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					for(int j=0;j<mainLayout.getChildCount();j++){
						setBack(mainLayout.getChildAt(j), arg0.getId());
					}
				}
			});
         }
	}
	
    changePayView listener;
	/**
	 * Called once per child with the target id, and only the matching child is selected. For
	 * example, clicking 银联 passes 2: itemView2 is selected and the listener gets 2, while ids 1
	 * and 3 are deselected.
	 */
	public void setBack(View view,int id){
		if(view.getId() ==id){
			selectView = view;
			view.setSelected(true);
			if(listener !=null)
				listener.changeView(id);
		}else{
			view.setSelected(false);
		}
	}	
	
	
	public void setSelectMenuListener(changePayView payview){
		listener = payview;
	}
	
	public interface changePayView{
		public void changeView(int id);
	}
	
	public int getSelectId(){
		return selectView.getId();
	}
}
