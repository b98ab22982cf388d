package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Appends the digit that the zero key position shows now (labels are shuffled on each show). */
final class ZeroKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    ZeroKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.append(keyboard.zeroButton.getText());
    }
}
