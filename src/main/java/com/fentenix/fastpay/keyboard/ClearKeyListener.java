/*
 * Clear key for PasswordKeyboard: empties the shared inputText that the digit keys append to and
 * the confirm key reads.
 */
package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Empties the password field. */
final class ClearKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    ClearKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.clear();
    }
}
