package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Appends the digit that the four key position shows now (labels are shuffled on each show). */
final class FourKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    FourKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.append(keyboard.fourButton.getText());
    }
}
