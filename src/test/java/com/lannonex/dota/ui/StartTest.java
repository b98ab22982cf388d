/*
 * Checks the first screen: MainActivity goes through its lifecycle step by step, with a touch sent
 * after create only, which must change nothing. After the main looper idles, the screen shows
 * LogoView, has started ChooseServerActivity with a userid other than "0", and has toasted the
 * sign-in message.
 */
package com.lannonex.dota.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theStartShowsTheSplashAndTheSignInOpensTheServerScreen() {
		ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create();
		// A tap before the logo shows does nothing.
		start.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		MainActivity main = start.start().postCreate(null).resume().visible().topActivityResumed(true).get();
		// Runs work MainActivity posted to the main looper, which the sign-in and the next
		// screen's start depend on.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(main.currentview instanceof LogoView);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ChooseServerActivity.class.getName(), next.getComponent().getClassName());
		assertNotEquals("0", next.getStringExtra("userid"));
		assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());
	}
}
