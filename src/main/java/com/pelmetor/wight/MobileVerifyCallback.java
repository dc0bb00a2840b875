package com.pelmetor.wight;

import com.pelmetor.utils.LoadingUtils;

import org.json.JSONObject;

/**
 * The answer to a verification: one that passes dismisses the dialog; one that fails shows the
 * server's message and offers the retry dialog.
 */
public class MobileVerifyCallback extends SendCodeCallback {

    public MobileVerifyCallback(VerifyDialog dialog, String path, Object extra) {
        super(dialog, path, extra);
    }

    @Override
    public void onResponse(JSONObject answer) {
        LoadingUtils.hide();
        if (answer.optInt("code", -1) == 0) {
            dialog.dismiss();
        } else {
            dialog.tvToast.setText(answer.optString("msg"));
            dialog.showRetryDialog();
        }
    }
}
