package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Appends the digit that the nine key position shows now (labels are shuffled on each show). */
final class NineKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    NineKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.append(keyboard.nineButton.getText());
    }
}
