/*
 * Handles both finish actions of the simple dialog in the same way: clear the host's showing flag,
 * dismiss, then run the host's close report. The report therefore cannot tell confirm from close.
 */
package com.dordavex.blend.state;

import com.dordavex.blend.wight.DialogCallback;
import com.dordavex.blend.wight.SimpleDialog;

class LoginDialogCallback implements DialogCallback {
	final GlobalConfig host;
	LoginDialogCallback(GlobalConfig host){this.host = host;}

	@Override
	public void onFinishConfirm(SimpleDialog dialog) {
		GlobalConfig.setDialogShowing(host,false);
		dialog.dismiss();
		GlobalConfig.onDialogClosed(host);
	}

	@Override
	public void onFinishClose(SimpleDialog dialog) {
		GlobalConfig.setDialogShowing(host,false);
		dialog.dismiss();
		GlobalConfig.onDialogClosed(host);
	}
}
