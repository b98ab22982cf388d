package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Appends the digit that the one key position shows now (labels are shuffled on each show). */
final class OneKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    OneKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.append(keyboard.oneButton.getText());
    }
}
