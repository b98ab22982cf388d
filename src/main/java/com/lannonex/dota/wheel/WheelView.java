package com.lannonex.dota.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items with one current item in the middle. scroll() spins it by a number
 * of items over a time, slowing down, and stops on the item that many places on; a cyclic wheel
 * wraps past its last item to the first.
 */
public class WheelView extends View {

	/** Items shown at once: the current one and one above and below it. */
	private static final int VISIBLE_ITEMS = 3;

	private NumericWheelAdapter adapter;

	private int currentItem = 0;

	private boolean cyclic = false;

	/** Items passed so far in the running scroll, counted from currentItem. */
	private float scrollOffset = 0;

	private ValueAnimator scroller;

	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setFakeBoldText(true);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		currentItem = itemAt(index);
		invalidate();
	}

	/**
	 * Spins the wheel forward by itemsToScroll items over time milliseconds, then makes the item
	 * it stops on current. A running scroll is first finished on its own target.
	 */
	public void scroll(final int itemsToScroll, int time) {
		if (scroller != null) {
			scroller.end();
		}
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
		scroller = ValueAnimator.ofFloat(0, itemsToScroll);
		scroller.setDuration(time);
		scroller.setInterpolator(new DecelerateInterpolator());
		scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollOffset = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		scroller.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				scroller = null;
				scrollOffset = 0;
				setCurrentItem(currentItem + itemsToScroll);
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(WheelView.this);
				}
			}
		});
		scroller.start();
	}

	/** The item an index falls on: wrapped on a cyclic wheel, else held to the first or last. */
	private int itemAt(int index) {
		int count = adapter.getItemsCount();
		if (cyclic) {
			return ((index % count) + count) % count;
		}
		return Math.max(0, Math.min(count - 1, index));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		float itemHeight = (float) getHeight() / VISIBLE_ITEMS;
		float centerY = getHeight() / 2f;
		paint.setTextSize(itemHeight * 0.7f);
		float baseline = -(paint.ascent() + paint.descent()) / 2;
		float position = currentItem + scrollOffset;
		int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
		for (int i = first; i <= first + VISIBLE_ITEMS + 1; i++) {
			if (!cyclic && (i < 0 || i >= adapter.getItemsCount())) {
				continue;
			}
			float y = centerY + (i - position) * itemHeight;
			// The middle row is drawn darkest, so the digit the wheel stops on stands out.
			paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? Color.BLACK : Color.DKGRAY);
			canvas.drawText(adapter.getItem(itemAt(i)), getWidth() / 2f, y + baseline, paint);
		}
	}
}
