/*
 * Shows short toasts through one shared instance created when the class loads; getToastUtils
 * returns that same object every time.
 */
package com.ml.yunmonitord.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static final ToastUtils TOAST_UTILS = new ToastUtils();

    public static ToastUtils getToastUtils() {
        return TOAST_UTILS;
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
