/*
 * Stand-in for the PasswordKeypad library (no registry serves it): what the keypad tells its
 * screen.
 */
package com.mock.alipay;

public interface Callback {

    void onForgetPassword();

    void onInputCompleted(CharSequence password);

    void onPasswordCorrectly();

    void onCancel();
}
