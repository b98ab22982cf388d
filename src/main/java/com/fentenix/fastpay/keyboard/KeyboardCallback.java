package com.fentenix.fastpay.keyboard;

/**
 * Receives the password typed on a PasswordKeyboard when its confirm key is pressed.
 */
public interface KeyboardCallback {
    void onPasswordEntered(String password);
}
