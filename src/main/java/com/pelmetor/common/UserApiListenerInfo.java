package com.pelmetor.common;

/**
 * The channel's account events; does nothing unless overridden.
 */
public class UserApiListenerInfo {
    public void onLogout(Object obj) {
    }
}
