package com.lannonex.dota.wheel;

/**
 * Told when a WheelView starts and stops a scroll.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
