/*
 * Writes info-level lines to the Android log under the tag "pelmetor".
 */
package com.pelmetor.utils;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.i("pelmetor", msg);
    }
}
