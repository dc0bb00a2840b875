/*
 * Handles the bind dialog's buttons: cancel only closes it, and accept closes it and then opens
 * the user activity in binding mode. Both paths clear the host's showing flag, dismiss, and run
 * the host's close report last.
 */
package com.dordavex.blend.state;

import android.content.Intent;
import android.view.View;

import com.dordavex.blend.component.UserActicity;
import com.dordavex.blend.utils.ResourceHelper;
import com.dordavex.blend.wight.BindDialog;
import com.dordavex.blend.wight.BindDialogButtonListener;

class BindDialogListener implements BindDialogButtonListener {
    final GlobalConfig host;

    BindDialogListener(GlobalConfig host) {
        this.host = host;
    }

    @Override
    public void onBindDialogClick(BindDialog dialog, View view) {
        int id = view.getId();
        // Ids are looked up by name on every click. A view that matches neither name leaves the
        // dialog open and the flag set.
        if (id == ResourceHelper.getResourceId(GlobalConfig.getHostContext(this.host), "btn_cancel", "id")) {
            GlobalConfig.setDialogShowing(this.host, false);
            dialog.dismiss();
            GlobalConfig.onDialogClosed(this.host);
        } else if (id == ResourceHelper.getResourceId(GlobalConfig.getHostContext(this.host), "btn_accept", "id")) {
            GlobalConfig.setDialogShowing(this.host, false);
            dialog.dismiss();
            // NEW_TASK lets a non-Activity host context start the activity, and
            // EXCLUDE_FROM_RECENTS keeps that task out of recents.
            GlobalConfig.getHostContext(this.host).startActivity(
                    UserActicity.getCreateIntent(GlobalConfig.getHostContext(this.host), "binding", "").setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            GlobalConfig.onDialogClosed(this.host);
        }
    }
}
