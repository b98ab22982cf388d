package com.lannonex.dota;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabActivity;

/**
 * Host setting: as Android's TabActivity does, getTabHost answers the TabHost of the content
 * (@android:id/tabhost), so the views laid out in it, the tab bar's cells, are found through it
 * (ZhiyinActivity.getTabHostView); Robolectric's own answers a TabHost of its own making.
 * Named in robolectric.properties.
 */
@Implements(TabActivity.class)
public class HostTabActivity extends ShadowTabActivity {
	@RealObject
	private TabActivity real;

	@Implementation
	@Override
	protected TabHost getTabHost() {
		TabHost content = real.findViewById(android.R.id.tabhost);
		return content != null ? content : super.getTabHost();
	}
}
