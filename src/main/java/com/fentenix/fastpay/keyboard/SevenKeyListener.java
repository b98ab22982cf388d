package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Appends the digit that the seven key position shows now (labels are shuffled on each show). */
final class SevenKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    SevenKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.append(keyboard.sevenButton.getText());
    }
}
