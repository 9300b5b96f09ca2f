package com.torvatro.cobank.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.torvatro.cobank.R;

/**
 * Input checks of the account and wallet screens: each says what is wrong in a toast and returns
 * false. The wallet checks run on worker threads.
 */
public class CommonUtils {

    public static boolean getphonecode(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(activity.getText(R.string.phone_empty), 200);
            return false;
        }
        return true;
    }

    public static boolean getemailcode(Activity activity, String account) {
        return getphonecode(activity, account);
    }

    /** Login and registration: account and code must be given; the loading dialog closes if not. */
    public static boolean checkusername(Activity activity, LoadingDialog dialog, String account, String code, int type) {
        if (!getphonecode(activity, account)) {
            dialog.dismiss();
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(activity.getText(R.string.code_empty), 200);
            dialog.dismiss();
            return false;
        }
        return true;
    }

    /** Wallet import: a password of 8 or more, typed the same twice; the loading dialog closes if not. */
    public static boolean importMnemonicWord(LoadingDialog dialog, String pwd, String confirm, String hint) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showLong(R.string.please_input_login_password);
            dialog.dismiss();
            return false;
        }
        if (pwd.length() < 8) {
            ToastUtil.showLong(R.string.password_judge);
            dialog.dismiss();
            return false;
        }
        if (!TextUtils.equals(pwd, confirm)) {
            ToastUtil.showLong(R.string.password_comparison);
            dialog.dismiss();
            return false;
        }
        return true;
    }

    /** Keystore import: the keystore's password must be given; the loading dialog closes if not. */
    public static boolean importkeystoreWord(LoadingDialog dialog, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showLong(R.string.please_input_login_password);
            dialog.dismiss();
            return false;
        }
        return true;
    }

    /** Whether the text holds a letter (the password strength meter counts it stronger then). */
    public static boolean judgeContainsStr(String text) {
        return text.matches(".*[a-zA-Z].*");
    }
}
