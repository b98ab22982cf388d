/*
 * Creates new background drawables on each call, so no two keys share one. The key and action
 * builders produce the same rounded, bordered shape, whose fill switches to the darker color while
 * pressed. The popup gets a flat translucent fill.
 */
package com.fentenix.fastpay.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.fentenix.fastpay.util.DimensionUtil;

/**
 * Builds the key and popup backgrounds of PasswordKeyboard in code: rounded keys that darken while
 * pressed, action keys in a darker tone than digit keys, and a dimmed backdrop behind the pad.
 */
final class DrawableFactory {
    private DrawableFactory() {
    }

    static Drawable createKeyBackground(Context context) {
        return createPressable(context, "#eef1f4", "#aab4be");
    }

    static Drawable createActionBackground(Context context) {
        return createPressable(context, "#c3ccd5", "#7f8b97");
    }

    static Drawable createPopupBackground() {
        // The color is in #AARRGGBB form, and an alpha of 0x80 out of 0xFF makes the black about
        // half opaque.
        return new ColorDrawable(Color.parseColor("#80000000"));
    }

    private static Drawable createPressable(Context context, String normal, String pressed) {
        StateListDrawable states = new StateListDrawable();
        // The pressed entry must come first because StateListDrawable uses the first state set
        // that matches. The empty set added next matches every state, so swapping the two would
        // hide the pressed color.
        states.addState(new int[]{android.R.attr.state_pressed}, createRounded(context, pressed));
        states.addState(new int[0], createRounded(context, normal));
        return states;
    }

    private static GradientDrawable createRounded(Context context, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor(color));
        shape.setStroke(DimensionUtil.dpToPx(1.0f, context), Color.parseColor("#212a37"));
        shape.setCornerRadius(DimensionUtil.dpToPx(4.0f, context));
        return shape;
    }
}
