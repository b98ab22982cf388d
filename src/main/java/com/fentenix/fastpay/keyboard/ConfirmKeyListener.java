package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Keeps the typed password, closes the pad and hands the password to the callback, if one is set. */
final class ConfirmKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    ConfirmKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.pendingText = keyboard.inputText.toString();
        keyboard.popupWindow.dismiss();
        if (keyboard.callback != null) {
            keyboard.callback.onPasswordEntered(keyboard.pendingText);
        }
    }
}
