package com.lannonex.dota.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theStartShowsTheSplashAndTheSignInOpensTheServerScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(main.currentview instanceof LogoView);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ChooseServerActivity.class.getName(), next.getComponent().getClassName());
		assertNotEquals("0", next.getStringExtra("userid"));
		assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());
	}
}
