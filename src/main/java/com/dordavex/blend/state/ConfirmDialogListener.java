/*
 * Closes the confirm dialog on any button press: it clears the host's showing flag, dismisses the
 * dialog, and then runs the host's close report.
 */
package com.dordavex.blend.state;

import android.view.View;

import com.dordavex.blend.wight.ConfirmDialog;
import com.dordavex.blend.wight.DialogButtonListener;

class ConfirmDialogListener implements DialogButtonListener {
    final GlobalConfig host;

    ConfirmDialogListener(GlobalConfig host) {
        this.host = host;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, View view) {
        GlobalConfig.setDialogShowing(this.host, false);
        dialog.dismiss();
        GlobalConfig.onDialogClosed(this.host);
    }
}
