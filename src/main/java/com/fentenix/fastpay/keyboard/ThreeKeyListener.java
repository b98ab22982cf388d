package com.fentenix.fastpay.keyboard;

import android.view.View;

/** Appends the digit that the three key position shows now (labels are shuffled on each show). */
final class ThreeKeyListener implements View.OnClickListener {
    private final PasswordKeyboard keyboard;

    ThreeKeyListener(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        keyboard.inputText.append(keyboard.threeButton.getText());
    }
}
