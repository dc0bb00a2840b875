/*
 * Clears the host's showing flag whenever the bind dialog is dismissed, so later show calls are
 * not blocked.
 */
package com.dordavex.blend.state;

import android.content.DialogInterface;

class FirstDismissListener implements DialogInterface.OnDismissListener {
	final GlobalConfig host;
	FirstDismissListener(GlobalConfig host){this.host = host;}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		GlobalConfig.setDialogShowing(host,false);
	}
}
