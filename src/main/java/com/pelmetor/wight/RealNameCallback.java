package com.pelmetor.wight;

/**
 * The real-name verification's answer, handled as the phone verification's.
 */
public class RealNameCallback extends MobileVerifyCallback {

    public RealNameCallback(VerifyDialog dialog, String path, Object extra) {
        super(dialog, path, extra);
    }
}
