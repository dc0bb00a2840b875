/*
 * Forwards a cancel on the retry dialog to the VerifyDialog's close callback, as its close button
 * would.
 */
package com.pelmetor.wight;

import android.content.DialogInterface;

/**
 * Cancel acts as the close button.
 */
class RetryCancelListener implements DialogInterface.OnClickListener {
    final VerifyDialog dialog;

    RetryCancelListener(VerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface retryDialog, int which) {
        // A callback is optional; without one the click does nothing here.
        if (dialog.mVerifyCallback != null) {
            dialog.mVerifyCallback.onCloseClick(dialog);
        }
    }
}
