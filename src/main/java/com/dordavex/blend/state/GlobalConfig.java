/*
 * Holds two kinds of state. Static fields are process-wide session data: login details, flags and
 * three maps, filled by saveAccount and applyLoginResult and partly emptied by clearCache and
 * resetState. Each instance owns a host context and a close report, and shows the user centre's
 * dialogs one at a time. The show methods set dialogShowing and attach a dismiss listener. The
 * button handlers in this package clear the flag, dismiss the dialog, and then run the close
 * report, while the dismiss listeners clear the flag for any other dismissal.
 */
package com.dordavex.blend.state;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.dordavex.blend.data.model.LoginResult;
import com.dordavex.blend.wight.BindDialog;
import com.dordavex.blend.wight.ConfirmDialog;
import com.dordavex.blend.wight.SimpleDialog;

import java.util.HashMap;
import java.util.Map;

public class GlobalConfig {
    public static final int VERSION_CODE = 102;
    public static final String VERSION_NAME = "8.1";
    public static final String PLATFORM_CODE = "11";
    public static final String MIN_OS_VERSION = "8.0.1";
    public static final String LOGIN_TYPE_GUEST = "0";
    public static final String LOGIN_TYPE_ACCOUNT = "1";
    public static final String LOGIN_TYPE_PHONE = "2";
    public static final String MODE_DEFAULT = "0";
    public static final String MODE_ALT = "1";
    public static final String STATE_IDLE = "0";
    public static final String STATE_ACTIVE = "1";
    public static final String STATE_PAUSED = "2";
    public static final String STATE_CLOSED = "3";
    public static final String GAME_TIME_PACKAGE = "com.game.time";

    /**
     * These mutable statics are shared across the process. The defaults here hold until a method
     * below or another class assigns them.
     */
    public static String channelId = "";
    public static int loginType = 0;
    public static String exitImageUrl = "";
    public static String gameName = "";
    public static String sessionToken = "";
    public static String userAgentText = "";
    public static boolean isInitialized = false;
    public static boolean isLoggedIn = false;
    public static boolean isPaying = false;
    public static boolean isSoundEnabled = true;
    public static boolean isAutoLogin = true;
    public static boolean isDebug = false;
    public static int loginCount = 0;
    public static boolean isRealNameRequired = false;
    public static boolean isExitShown = false;
    public static boolean isBindShown = false;

    public static String appId = "";
    public static String appKey = "";
    public static String cpId = "";
    public static String serverId = "";
    public static String roleId = "";
    public static String userName = "";
    public static String sessionId = "";
    public static String phoneNumber = "";
    public static String realNameStatus = "";
    public static boolean isLocal = false;
    public static int retryLimit = 3;
    public static String exitImageCache = null;
    public static String exitUrlCache = null;
    public static Map<String, String> requestMap = new HashMap<String, String>();
    public static Map<String, String> accountMap = new HashMap<String, String>();
    public static Map<String, Object> userDataMap = new HashMap<String, Object>();

    /**
     * Empties only requestMap; accountMap and userDataMap keep their entries, unlike in
     * resetState.
     */
    public static void clearCache() {
        requestMap.clear();
    }

    /**
     * Empties all three maps and restores isAutoLogin and isInitialized to their defaults. Other
     * statics, such as isLoggedIn, sessionId and the exit caches, keep their values.
     */
    public static void resetState() {
        requestMap.clear();
        accountMap.clear();
        userDataMap.clear();
        isAutoLogin = true;
        isInitialized = false;
    }

    /**
     * Writes the same three keys each time, so a second call replaces the earlier account instead
     * of adding another one.
     */
    public static void saveAccount(String user, String pwd, String uid) {
        accountMap.put("user", user);
        accountMap.put("pwd", pwd);
        accountMap.put("uid", uid);
    }

    /**
     * userDataMap's "userName" entry comes from getAccount, while the static userName comes from
     * getUserName, so the two values can differ.
     */
    public static void applyLoginResult(Context ctx, LoginResult result) {
        userDataMap.put("userName", result.getAccount());
        userDataMap.put("password", result.getPassword());
        userName = result.getUserName();
        sessionId = result.getSessionId();
        isDebug = true;
        phoneNumber = result.getPhoneNumber();
        realNameStatus = result.getRealNameStatus();
        if ("haiwai".equals("northpeak")) {
            isLocal = false;
        } else {
            isLocal = result.isRealNameRequired();
        }
        if ("gs".equals("northpeak") || "haiwai".equals("northpeak")) {
            retryLimit = 0;
        } else {
            retryLimit = result.getRetryLimit();
        }
        // Exit info is optional. When it is absent, both caches and the stored preferences keep
        // whatever an earlier login set. When it is present, apply writes in the background, and a
        // null passed to putString removes that key.
        if (result.getExitInfo() != null) {
            exitImageCache = result.getExitInfo().getExitImageUrl();
            exitUrlCache = result.getExitInfo().getExitUrl();
            SharedPreferences sp = ctx.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("exitImg", exitImageCache);
            editor.putString("exitUrl", exitUrlCache);
            editor.apply();

        }
    }

    private final Context hostContext;
    private final Runnable closeReport;
    /**
     * Guards the one-dialog rule. show sets it true, and both the button handlers and the dismiss
     * listeners set it false, so it is cleared even when a dialog closes without a button press.
     */
    private boolean dialogShowing = false;

    /**
     * An instance shows the user centre's dialogs, one at a time, over hostContext; closeReport
     * runs when a button closes one.
     */
    public GlobalConfig(Context hostContext, Runnable closeReport) {
        this.hostContext = hostContext;
        this.closeReport = closeReport;
    }

    /**
     * These static helpers take the instance so that listener classes in this package can reach
     * its private fields.
     */
    static void setDialogShowing(GlobalConfig host, boolean showing) {
        host.dialogShowing = showing;
    }

    static Context getHostContext(GlobalConfig host) {
        return host.hostContext;
    }

    /**
     * Runs closeReport on the calling thread. The shown listeners call it only after dismissing
     * their dialog.
     */
    static void onDialogClosed(GlobalConfig host) {
        host.closeReport.run();
    }

    public void showBindDialog() {
        // A request made while this instance has a dialog open is dropped, not queued. For
        // example, showConfirmDialog does nothing while the bind dialog is up.
        if (!dialogShowing) {
            show(new BindDialog(hostContext, new BindDialogListener(this)), new FirstDismissListener(this));
        }
    }

    public void showConfirmDialog(String message) {
        if (!dialogShowing) {
            show(new ConfirmDialog(hostContext, message, new ConfirmDialogListener(this)), new SecondDismissListener(this));
        }
    }

    public void showSimpleDialog(String message) {
        if (!dialogShowing) {
            show(new SimpleDialog(hostContext, message, new LoginDialogCallback(this)), new ExitDismissListener(this));
        }
    }

    /**
     * The flag and the dismiss listener are both in place before show, so any later dismissal
     * clears the flag.
     */
    private void show(Dialog dialog, DialogInterface.OnDismissListener dismissListener) {
        dialogShowing = true;
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }


}
