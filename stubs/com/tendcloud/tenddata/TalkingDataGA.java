package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TalkingData's game analytics, a service that can't be had here: each call the app
 * makes is recorded in order and logged, nothing is sent.
 */
public class TalkingDataGA {
    public static final List<String> records = new ArrayList<String>();

    static void record(String call) {
        records.add(call);
        Log.i("TalkingData", call);
    }

    public static void init(Context context, String appId, String channel) {
        record("init " + appId + " " + channel);
    }
}
