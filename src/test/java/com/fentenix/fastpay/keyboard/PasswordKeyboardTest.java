/*
 * Drives PasswordKeyboard through its popup as a user would. The pad is shown over an anchor view
 * in a Robolectric activity, its keys are found by their labels and clicked, and the typed text is
 * read back from the pad's field. The callback appends each confirmed password to a list, so the
 * list shows how many times confirm reported and with what text.
 */
package com.fentenix.fastpay.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shuffled PIN pad, driven as a caller would: its keys are found by the labels they show. */
@RunWith(RobolectricTestRunner.class)
public class PasswordKeyboardTest {

	/**
	 * Searches depth-first from v, children in index order, for the first Button whose whole text
	 * equals label. It returns null when none matches, so a missing label fails as a
	 * NullPointerException at the click.
	 */
	private static Button key(View v, String label) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(label)) {
			return (Button) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			Button b = key(((ViewGroup) v).getChildAt(i), label);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	@Test
	public void digitsDeleteClearAndConfirmHandTheTypedPasswordToTheCallback() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View anchor = new View(activity);
		activity.setContentView(anchor);
		List<String> entered = new ArrayList<String>();
		PasswordKeyboard keyboard = new PasswordKeyboard(activity, "支付密码");
		keyboard.setAnchorView(anchor);
		keyboard.setCallback(entered::add);
		keyboard.show("");
		// The pad is taken as the popup most recently shown in the application, so it must be the
		// last popup opened before this line.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View pad = popup.getContentView();
		TextView field = (TextView) pad.findViewById(com.lannonex.dota.ui.R.string.fentenix_car_date);

		// Three characters at most: the fourth digit is not taken.
		for (String d : new String[] { "1", "2", "3", "4" }) {
			key(pad, d).performClick();
		}
		assertEquals("123", field.getText().toString());
		key(pad, "删除").performClick();
		assertEquals("12", field.getText().toString());
		key(pad, "清空").performClick();
		key(pad, "7").performClick();
		key(pad, "0").performClick();
		key(pad, "确定").performClick();
		assertEquals("[70]", entered.toString());
		assertFalse(popup.isShowing());
	}
}
