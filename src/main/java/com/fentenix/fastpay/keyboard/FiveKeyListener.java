package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Appends the digit that the five key position shows now (labels are shuffled on each show). */
final class FiveKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    FiveKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.append(keyboard.fiveButton.getText());
    }
}
