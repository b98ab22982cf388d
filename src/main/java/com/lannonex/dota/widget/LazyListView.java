package com.lannonex.dota.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the market's item and gift pages and of the arena's rank and reward pages. Its
 * callers (JiShiActivity, LunJianActivity) only set an adapter and a selection, so it is a
 * plain ListView that layouts can name.
 */
public class LazyListView extends ListView {

	public LazyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
