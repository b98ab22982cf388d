package com.lannonex.dota.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;

/**
 * A tab's own stack of screens: each child started here is shown in place of the one before it,
 * and goBack returns to the previous child.
 */
public class TabGroupActivity extends ActivityGroup {
	/** Ids of the children on the stack; index 0 is the tab's root screen. */
	public ArrayList<String> mIdList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mIdList == null) {
			mIdList = new ArrayList<String>();
		}
	}

	public void startChildActivity(String id, Intent intent) {
		Window window = getLocalActivityManager().startActivity(id,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			mIdList.remove(id);
			mIdList.add(id);
			setContentView(window.getDecorView());
		}
	}

	/**
	 * Starts a child whose gobackWithResult answers caller's handleActivityResult; the request
	 * code travels in the intent as "requestCode".
	 */
	public void startChildActivityForResult(TopActivity caller, String id, Intent intent,
			int requestCode) {
		intent.putExtra("requestCode", requestCode);
		startChildActivity(id, intent);
		Activity child = getLocalActivityManager().getActivity(id);
		if (child instanceof TopActivity) {
			((TopActivity) child).setRequestSubActivity(caller);
		}
	}

	/** Closes the child on top and shows the one below it; the root screen stays. */
	public void goBack() {
		int index = mIdList.size() - 1;
		if (index < 1) {
			return;
		}
		LocalActivityManager manager = getLocalActivityManager();
		manager.destroyActivity(mIdList.remove(index), true);
		String lastId = mIdList.get(index - 1);
		Activity last = manager.getActivity(lastId);
		// Without CLEAR_TOP the screen below is shown again as it was and resumed, not made anew,
		// so it keeps what gobackWithResult handed it.
		Intent intent = last.getIntent();
		Window window = manager.startActivity(lastId, intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_CLEAR_TOP));
		setContentView(window.getDecorView());
	}

	@Override
	public void onBackPressed() {
		goBack();
	}
}
