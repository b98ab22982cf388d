package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Appends the digit that the two key position shows now (labels are shuffled on each show). */
final class TwoKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    TwoKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.append(keyboard.twoButton.getText());
    }
}
