package com.pelmetor.common;

/**
 * A call's outcome; does nothing unless overridden.
 */
public class ApiListenerInfo {
    public void onSuccess(Object obj) {
    }
}
