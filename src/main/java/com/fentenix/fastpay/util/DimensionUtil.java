package com.fentenix.fastpay.util;

import android.content.Context;

import com.lannonex.dota.util.Utils;

/**
 * Converts density-independent sizes to pixels for code built without layout files.
 */
public final class DimensionUtil {
    private DimensionUtil() {
    }

    /** Scales dp by the display's density, rounded to the nearest pixel. */
    public static int dpToPx(float dp, Context context) {
        return Utils.dip2px(context, dp);
    }
}
