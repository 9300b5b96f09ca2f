package com.torvatro.cobank.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.torvatro.cobank.R;

/**
 * Input checks of the account screens: each says what is wrong in a toast and returns false.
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

    /** Resetting the PIN: phone, code and both passwords given, and the two passwords the same. */
    public static boolean forgetpassword(Activity activity, String phone, String code, String password, String confirm) {
        if (!getphonecode(activity, phone)) {
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(activity.getText(R.string.code_empty), 200);
            return false;
        }
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {
            ToastUtil.show(activity.getText(R.string.password_empty), 200);
            return false;
        }
        if (!password.equals(confirm)) {
            ToastUtil.show(activity.getText(R.string.Two_inconsistent_password_input), 200);
            return false;
        }
        return true;
    }
}
