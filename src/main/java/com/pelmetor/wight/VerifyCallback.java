/*
 * Single-method listener told which VerifyDialog its user closed, including through the retry
 * dialog's cancel.
 */
package com.pelmetor.wight;

public interface VerifyCallback {
    void onCloseClick(VerifyDialog dialog);
}
