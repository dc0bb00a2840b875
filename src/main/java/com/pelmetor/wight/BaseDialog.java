package com.pelmetor.wight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.pelmetor.utils.LoadingUtils;

/**
 * The SDK's dialogs open on an activity; LoadingUtils shows its indicator over that one.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int theme) {
        super(context, theme);
        LoadingUtils.activity = (Activity) context;
    }
}
