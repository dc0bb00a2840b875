/*
 * Picks what to show from the intent's "type" extra. Only "binding" is handled: it opens a
 * VerifyDialog whose close button dismisses it, and whose dismissal ends the activity. Any other
 * type sets no content and leaves the activity running until something else finishes it.
 */
package com.dordavex.blend.component;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.pelmetor.wight.VerifyCallback;
import com.pelmetor.wight.VerifyDialog;

/**
 * Hosts the user centre's screens; "binding" shows the phone verification and finishes with it.
 */
public class UserActicity extends Activity {

    /**
     * Builds the intent onCreate reads: "type" chooses the screen, for example "binding", and
     * "extra" is carried along as given.
     */
    public static Intent getCreateIntent(Context context, String type, String extra) {
        return new Intent(context, UserActicity.class).putExtra("type", type).putExtra("extra", extra);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("binding".equals(getIntent().getStringExtra("type"))) {
            VerifyDialog dialog = new VerifyDialog(this, 1);
            dialog.setCallback(new VerifyCallback() {
                @Override
                public void onCloseClick(VerifyDialog dialog) {
                    dialog.dismiss();
                }
            });
            // Finishing here rather than in onCloseClick means any dismissal ends the activity,
            // whether from the close button or from a back-key cancel, which also dismisses.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }
    }
}
