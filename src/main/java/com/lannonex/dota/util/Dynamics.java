package com.lannonex.dota.util;

/**
 * Base of a one-dimensional fling/scroll model: holds a position and a velocity (units per second)
 * between optional limits, and on each update() hands the elapsed milliseconds to onUpdate(),
 * where a subclass moves the position.
 */
public abstract class Dynamics {
	protected float mPosition;
	protected float mVelocity;
	protected float mMaxPosition = Float.MAX_VALUE;
	protected float mMinPosition = -Float.MAX_VALUE;
	protected long mLastTime;

	public void setState(float position, float velocity, long now) {
		mPosition = position;
		mVelocity = velocity;
		mLastTime = now;
	}

	public float getPosition() {
		return mPosition;
	}

	public void setMaxPosition(float maxPosition) {
		mMaxPosition = maxPosition;
	}

	public void setMinPosition(float minPosition) {
		mMinPosition = minPosition;
	}

	/** Advances the model to the time now, in milliseconds on the clock given to setState(). */
	public void update(long now) {
		int dt = (int) (now - mLastTime);
		mLastTime = now;
		onUpdate(dt);
	}

	/** How far the position must move to get back within the limits; 0 when it is within them. */
	protected float getDistanceToLimit() {
		if (mPosition > mMaxPosition) {
			return mMaxPosition - mPosition;
		}
		if (mPosition < mMinPosition) {
			return mMinPosition - mPosition;
		}
		return 0;
	}

	protected abstract void onUpdate(int dt);
}
