/*
 * Two-button message dialog that turns clicks into DialogCallback calls.
 */
package com.dordavex.blend.wight;

import android.content.Context;
import android.view.View;

/**
 * Accept confirms, cancel closes.
 */
public class SimpleDialog extends MessageDialog {
    private final DialogCallback callback;

    public SimpleDialog(Context context, String message, DialogCallback callback) {
        super(context, message);
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Only btn_accept confirms, and every other view, btn_cancel included, closes. The dialog
        // is not dismissed here, so that is left to the callback.
        if (view.getId() == id("btn_accept")) {
            callback.onFinishConfirm(this);
        } else {
            callback.onFinishClose(this);
        }
    }
}
