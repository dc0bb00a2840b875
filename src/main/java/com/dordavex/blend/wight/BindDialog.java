/*
 * Message dialog asking the user to bind a phone number. It passes both buttons' clicks unfiltered
 * to a listener, which tells them apart by view.
 */
package com.dordavex.blend.wight;

import android.content.Context;
import android.view.View;

public class BindDialog extends MessageDialog {
    private final BindDialogButtonListener listener;

    public BindDialog(Context context, BindDialogButtonListener listener) {
        super(context, "绑定手机号，保护账号安全");
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onBindDialogClick(this, view);
    }
}
