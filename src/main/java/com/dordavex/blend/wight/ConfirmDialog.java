/*
 * Message dialog whose clicks go straight to a DialogButtonListener together with the pressed
 * view.
 */
package com.dordavex.blend.wight;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Shows only the accept button.
 */
public class ConfirmDialog extends MessageDialog {
    private final DialogButtonListener listener;

    public ConfirmDialog(Context context, String message, DialogButtonListener listener) {
        super(context, message);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which sets the layout that findViewById searches, so
        // btn_accept is left as the only button.
        findViewById(id("btn_cancel")).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        listener.onDialogClick(this, view);
    }
}
