package com.pelmetor.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A loading indicator over the activity in front: the one the SDK's last dialog was opened on
 * (BaseDialog sets it).
 */
public class LoadingUtils {
    public static Activity activity;
    private static ProgressDialog dialog;

    public static void show() {
        hide();
        dialog = ProgressDialog.show(activity, null, "加载中...");
    }

    public static void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
