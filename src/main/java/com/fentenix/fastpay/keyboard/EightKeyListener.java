package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Appends the digit that the eight key position shows now (labels are shuffled on each show). */
final class EightKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    EightKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.append(keyboard.eightButton.getText());
    }
}
