package com.pelmetor.wight;

import android.content.DialogInterface;

/**
 * Retry: the form stays for a new try, with the message line cleared.
 */
class RetryConfirmListener implements DialogInterface.OnClickListener {
    final VerifyDialog dialog;

    RetryConfirmListener(VerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface retryDialog, int which) {
        dialog.tvToast.setText("");
    }
}
