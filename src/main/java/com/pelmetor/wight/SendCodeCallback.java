package com.pelmetor.wight;

import com.pelmetor.network.HttpClient;
import com.pelmetor.utils.LoadingUtils;

import org.json.JSONObject;

/**
 * The answer to a request for an SMS code: the loading indicator goes away and the outcome shows
 * on the dialog's message line.
 */
public class SendCodeCallback implements HttpClient.Callback {
    final VerifyDialog dialog;

    public SendCodeCallback(VerifyDialog dialog, String path, Object extra) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject answer) {
        LoadingUtils.hide();
        dialog.tvToast.setText(answer.optInt("code", -1) == 0 ? "验证码已发送" : answer.optString("msg"));
    }

    @Override
    public void onFailure(String message) {
        LoadingUtils.hide();
        dialog.tvToast.setText(message);
    }
}
