package com.baidu.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the Baidu game SDK, a sign-in and billing service that can't be had here: the
 * members the channel calls, with plain dialogs for login and exit and a button for the float
 * window. Pay never charges: it answers unpaid.
 */
public class BDGameSDK {
    private static final String TAG = "BDGameSDK";
    private static String uid;
    private static String token;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        boolean ok = setting.appId > 0 && !TextUtils.isEmpty(setting.appKey);
        Log.i(TAG, "init appId=" + setting.appId + " ok=" + ok);
        response.onResponse(ok ? 0 : -10, ok ? "init success" : "bad app id or key", null);
    }

    public static void getAnnouncementInfo(Activity activity) {
        Log.i(TAG, "getAnnouncementInfo: none");
    }

    /**
     * Log in answers 0 with a new account, Cancel answers -20.
     */
    public static void login(Activity activity, final IResponse<Void> response) {
        new AlertDialog.Builder(activity).setTitle("Baidu login").setCancelable(false)
                .setPositiveButton("Log in", (dialog, which) -> {
                    newAccount();
                    response.onResponse(0, "login success", null);
                })
                .setNegativeButton("Cancel", (dialog, which) -> response.onResponse(-20, "login cancelled", null))
                .show();
    }

    private static void newAccount() {
        uid = String.valueOf(100000 + new Random().nextInt(900000));
        token = UUID.randomUUID().toString();
        Log.i(TAG, "logged in uid=" + uid);
    }

    public static void queryLoginUserAuthenticateState(Context context, IResponse<Integer> response) {
        response.onResponse(0, "authenticate state", 0);
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return token;
    }

    /**
     * The float window: one small button whose tap switches to a new account.
     */
    public static void showFloatView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag(TAG) != null) {
            return;
        }
        Button button = new Button(activity);
        button.setTag(TAG);
        button.setText("Switch account");
        button.setOnClickListener(view -> {
            newAccount();
            changeAccountListener.onResponse(0, "account changed", null);
        });
        decor.addView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    /**
     * Ends the session, as the SDK would when the login runs out; for runs and tests.
     */
    public static void expireSession() {
        uid = null;
        token = null;
        sessionInvalidListener.onResponse(0, "session invalid", null);
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        Log.i(TAG, "pay " + order);
        response.onResponse(-31, "unpaid: no billing service here", order);
    }

    /**
     * Exit asks first; its confirm calls onGameExit.
     */
    public static void gameExit(Activity activity, final OnGameExitListener listener) {
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onGameExit())
                .setNegativeButton("Cancel", null)
                .show();
    }
}
