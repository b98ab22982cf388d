/*
 * Horizontal scroll view whose horizontal overscroll limit comes from the display width. Each
 * constructor reads the width into a static field, and initBounceScrollView copies it into the
 * instance. overScrollBy passes that copy to the framework, and setOverScrollMode pins the mode so
 * overscroll stays enabled. Every touch event still goes to HorizontalScrollView. Once setActivity
 * has supplied a TabHostActivity, events are also fed to a VelocityTracker that lives from the
 * first tracked event until ACTION_UP.
 */
package com.lannonex.dota.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.lannonex.dota.ui.TabHostActivity;

/**
 * Allows horizontal overscroll of up to half the display width, and tracks swipe
 * velocity once an activity is attached.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	private static int MAX_X_OVERSCROLL_DISTANCE;

	/**
	 * Snapshot of the static value taken at construction time, so a later instance built on
	 * another display does not change this one's limit.
	 */
	private int mMaxXOverscrollDistance;
	private Context mContext;
	/**
	 * Stays null until setActivity is called, and while it is null onTouchEvent skips all
	 * tracking.
	 */
	private TabHostActivity activity;

	// 判定为拖动的速度
	private static final int SNAP_VELOCITY = 50;
	/**
	 * Obtained lazily on the first tracked event, then recycled and set to null on ACTION_UP, so
	 * each gesture starts with a fresh tracker and no old samples.
	 */
	private VelocityTracker mVelocityTracker;
	private float mLastMotionX;

	public MyHorizontalScrollView(Context context) {
		super(context);
		mContext = context;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// Half the display width; being static, every construction rewrites it for all instances.
		MAX_X_OVERSCROLL_DISTANCE = wm.getDefaultDisplay().getWidth() / 2;
		initBounceScrollView();
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		MAX_X_OVERSCROLL_DISTANCE = wm.getDefaultDisplay().getWidth() / 2;
		initBounceScrollView();
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		MAX_X_OVERSCROLL_DISTANCE = wm.getDefaultDisplay().getWidth() / 2;
		initBounceScrollView();
	}

	private void initBounceScrollView() {

		mMaxXOverscrollDistance = MAX_X_OVERSCROLL_DISTANCE;

	}

 
	@Override
	@SuppressLint("NewApi")
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

	}

	@Override
	@SuppressLint("NewApi")
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Only the horizontal limit is replaced, and the vertical one passed in is kept. E.g.
		// width 1080 gives 540 px.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, mMaxXOverscrollDistance,
				maxOverScrollY, isTouchEvent);
	}

	@Override
	@SuppressLint("NewApi")
	public void setOverScrollMode(int mode) {
		// The requested mode is ignored and OVER_SCROLL_ALWAYS is set instead, so neither XML
		// attributes nor callers can turn overscroll off.
		super.setOverScrollMode(OVER_SCROLL_ALWAYS);
	}

	public void setActivity(TabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (activity == null) {
			return super.onTouchEvent(event);
			
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();

		}
		// Every event, DOWN and UP included, is added before the switch, so the velocity computed
		// at UP covers the whole gesture.
		mVelocityTracker.addMovement(event);
		// 获取触摸动作
		int action = event.getAction();
		float motionX = event.getX();
		float motionY = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = motionX;

			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves left: a last x of 300 and a new x of 280 give 20.
			final int deltaX = (int) (mLastMotionX - motionX);
			mLastMotionX = motionX;

			break;
		case MotionEvent.ACTION_UP:

			/*
			 * VelocityTracker.computeCurrentVelocity(int)对加速度/速度进行单位换算
			 * int代表单位，设为1000代表着时间是1000ms，也就是1s
			 */
			mVelocityTracker.computeCurrentVelocity(1000);
			// With units of 1000 the velocity is in pixels per second. The cast drops the
			// fraction, and a leftward swipe gives a negative value.
			int initialVelocityX = (int) mVelocityTracker.getXVelocity();
			 
			if (initialVelocityX <= SNAP_VELOCITY) {
			}

			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			break;
		}
		// Tracking only observes the gesture; the framework still performs the actual scrolling
		// for every event.
		return super.onTouchEvent(event);
	}
}
