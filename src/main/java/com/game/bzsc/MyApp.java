/*
 * Application that keeps a static reference to itself, set in onCreate just before
 * SDKHelper.onAppCreate. GetInstance returns null until that point.
 */
package com.game.bzsc;

import android.app.Application;

import com.game.sdk.SDKHelper;

public class MyApp extends Application {
    private static MyApp instance;

    public static MyApp GetInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SDKHelper.onAppCreate(this);
    }
}
