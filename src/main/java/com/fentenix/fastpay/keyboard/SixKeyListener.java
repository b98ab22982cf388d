package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Appends the digit that the six key position shows now (labels are shuffled on each show). */
final class SixKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    SixKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.append(keyboard.sixButton.getText());
    }
}
