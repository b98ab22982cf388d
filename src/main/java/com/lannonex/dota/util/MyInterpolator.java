package com.lannonex.dota.util;

import android.view.animation.Interpolator;

/**
 * Eases an animation by raising its progress to the given power: 1 runs it at an even pace
 * (the server-list background and the notice bar slide steadily), above 1 starts slow.
 */
public class MyInterpolator implements Interpolator {
	private float factor;

	public MyInterpolator(float factor) {
		this.factor = factor;
	}

	@Override
	public float getInterpolation(float input) {
		return (float) Math.pow(input, factor);
	}
}
