/*
 * Backspace key for PasswordKeyboard: shortens the shared inputText by one character.
 */
package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Removes the last typed character, if any. */
final class DeleteKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    DeleteKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        int length = keyboard.inputText.length();
        // An empty field is skipped; otherwise the span from length-1 to length is deleted, so
        // "1234" (length 4) loses index 3 and becomes "123".
        if (length > 0) {
            keyboard.inputText.delete(length - 1, length);
        }
    }
}
