/*
 * Extends ScrollView and, at construction, works out a vertical overscroll limit from the display
 * height. Each constructor reads the default display through the window service and stores half
 * its height in a static field. initBounceScrollView then scales that value by the screen density
 * into the per-instance limit.
 */
package com.lannonex.dota.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

public class LazyScrollView extends ScrollView {

	/**
	 * ScrollView滚动到最大距离最大是屏幕高度的1/2
	 */
	private static int MAX_Y_OVERSCROLL_DISTANCE;
	/**
	 * Set once per instance in initBounceScrollView. For example, a 1920 px tall display with
	 * density 3 gives 960 * 3 = 2880.
	 */
	private int mMaxYOverscrollDistance;
	private Context mContext;

	public LazyScrollView(Context context) {
		super(context);
		mContext = context;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// The field is static, so each new instance rewrites it for the whole class just before
		// initBounceScrollView reads it.
		MAX_Y_OVERSCROLL_DISTANCE = wm.getDefaultDisplay().getHeight() / 2;
		initBounceScrollView();
	}

	public LazyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		MAX_Y_OVERSCROLL_DISTANCE = wm.getDefaultDisplay().getHeight() / 2;
		initBounceScrollView();
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		MAX_Y_OVERSCROLL_DISTANCE = wm.getDefaultDisplay().getHeight() / 2;
		initBounceScrollView();
	}

	private void initBounceScrollView() {

		final DisplayMetrics metrics = mContext.getResources()
				.getDisplayMetrics();
		final float density = metrics.density;
		mMaxYOverscrollDistance = (int) (density * MAX_Y_OVERSCROLL_DISTANCE);

	}

}
