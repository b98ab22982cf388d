/*
 * Runs the program from its first screen against the servers WayIn.open starts, and prints each
 * screen's visible view tree instead of asserting anything. MainActivity is set up and the main
 * looper drained, and the intent it starts is printed and then passed to WayIn.serverScreen. The
 * WayIn steps then carry a player through server choice, the intro and the first hero to the home
 * tab and its dialog. The servers are stopped in finally, so they stop even when a step throws.
 */
package com.lannonex.dota;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannonex.dota.ui.ChooseDiziActivity;
import com.lannonex.dota.ui.ChooseServerActivity;
import com.lannonex.dota.ui.MainActivity;
import com.lannonex.dota.ui.R;
import com.lannonex.dota.ui.ShouYeActivity;
import com.lannonex.dota.ui.WayIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Standins;

/**
 * Starts the program in its host, Robolectric, and prints what each screen shows:
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Standins servers = WayIn.open();
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			print(main);
			Intent next = shadowOf(main).getNextStartedActivity();
			System.out.println("next screen: " + next.getComponent().getShortClassName() + " "
					+ next.getExtras());
			// A new player on the first server: the server list, the intro (skipped), the
			// starting hero, then the tab screen's home tab with its naming dialog.
			ChooseServerActivity screen = WayIn.serverScreen(next);
			print(screen);
			WayIn.enter(screen, "一区");
			ChooseDiziActivity choice = WayIn.skipIntro(screen);
			WayIn.chooseFirstHero(choice);
			ShouYeActivity home = WayIn.homeTab(choice, R.id.group_name_edit);
			print(home);
			System.out.println("== dialog");
			print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "  ");
		} finally {
			servers.stop();
		}
	}

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
		// The latest toast is application-wide and is never reset here, so a toast raised on an
		// earlier screen is printed again under later ones.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids above 0x7f000000 are named through the resources; NO_ID (-1) and lower ids
		// print no name.
		String id = view.getId() > 0x7f000000 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// A container with no id and no text prints no line, yet its children are still printed
		// one step deeper. For example, a LinearLayout without an id holding a TextView "OK"
		// prints only the TextView line.
		if (!id.isEmpty() || !text.isEmpty() || !(view instanceof ViewGroup)) {
			System.out.println(indent + view.getClass().getSimpleName() + id + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
