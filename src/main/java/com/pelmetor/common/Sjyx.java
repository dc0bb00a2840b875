/*
 * Translates between the game's listener types and the channel's RH listeners, so the game never
 * deals with the adapter interfaces. Each setup, account, payment, exit or lifecycle call takes
 * the matching sub-adapter from the single IAdapterImpl and calls it at once. setExtData and
 * payment are linked: setExtData feeds the user adapter's setGameRoleInfo, and payment hands the
 * channel whatever that adapter's getGameRoleInfo returns.
 */
package com.pelmetor.common;

import android.app.Activity;
import android.content.Intent;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.listener.RHInitLisener;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;
import com.dordavex.rh.listener.RHPayLisenter;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;
import com.pelmetor.user.UserManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The SDK facade the game calls: each call is handed on to the channel adapter, created once.
 */
public class Sjyx {
    private static IAdapter adapter;

    /**
     * Built on first use; every later call reuses the same IAdapterImpl, so all methods here talk
     * to one channel instance.
     */
    private static IAdapter adapter() {
        if (adapter == null) {
            adapter = new IAdapterImpl();
        }
        return adapter;
    }

    public static void initInterface(Activity activity, int appId, String appKey, String sdcard,
                                     boolean debug, final InitListener listener) {
        // appId is sent as its decimal string, for example 1024 becomes "1024". The login info and
        // extra map go in empty, and only the success message reaches the game.
        adapter().getISdkAdapter().init(activity, String.valueOf(appId), new JSONObject(),
                new HashMap<String, Object>(), new RHInitLisener() {
                    @Override
                    public void Success(String msg) {
                        listener.Success(msg);
                    }
                });
    }

    /**
     * A failed login reaches the listener as onSuccess(null).
     */
    public static void login(Activity activity, LoginInfo info, final ApiListenerInfo listener) {
        adapter().getIUserAdapter().login(activity, new RHLoginListener() {
            @Override
            public void onSuccess(RHUserInfo userInfo) {
                // Records the channel uid as the current user id before the game's listener runs,
                // so code reading UserManager inside onSuccess already sees it.
                UserManager.getInstance().getUserInfo().userId = userInfo.getUid();
                // Whole seconds since the epoch, because integer division drops the remainder; for
                // example 1234567 ms becomes "1234".
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // The uid fills both the uid and the user-name slots.
                listener.onSuccess(new LoginMessageInfo(userInfo.getUid(), userInfo.getToken(), time, userInfo.getUid()));
            }

            @Override
            public void fail(int code) {
                listener.onSuccess(null);
            }
        });
    }

    public static void setUserListener(final UserApiListenerInfo listener) {
        adapter().getIUserAdapter().setLogoutLisenter(new RHLogoutLisenter() {
            @Override
            public void logoutSuccess() {
                // No account data comes with a channel logout, so onLogout always receives null.
                listener.onLogout(null);
            }
        });
    }

    public static void setExtData(Activity activity, String extra, String eventId, String roleId,
                                  String roleName, String roleLevel, String serverId, String serverName,
                                  String balance, String vip, String partyName, long roleCreateTime,
                                  long roleUpdateTime) {
        // Each call builds a new GameRoleInfo from the twelve arguments and hands it on; nothing
        // from an earlier call is kept here.
        GameRoleInfo info = new GameRoleInfo();
        info.extra = extra;
        info.eventId = eventId;
        info.roleId = roleId;
        info.roleName = roleName;
        info.roleLevel = roleLevel;
        info.serverId = serverId;
        info.serverName = serverName;
        info.balance = balance;
        info.vip = vip;
        info.partyName = partyName;
        info.roleCreateTime = roleCreateTime;
        info.roleUpdateTime = roleUpdateTime;
        adapter().getIUserAdapter().setGameRoleInfo(activity, info);
    }

    public static void payment(Activity activity, SjyxPaymentInfo payInfo, final ApiListenerInfo listener) {
        // Channel settings go in as an empty JSONObject.
        adapter().getIPayAdapter().pay(activity, new JSONObject(), payInfo,
                adapter().getIUserAdapter().getGameRoleInfo(), new RHPayLisenter() {
                    @Override
                    public void success(String msg) {
                        listener.onSuccess(msg);
                    }
                });
    }

    /**
     * When the channel has no exit screen of its own, the exit is reported at once.
     */
    public static void exit(Activity activity, ExitListener listener) {
        // The channel gets a null RHExitListener. The game's listener hears of the exit only when
        // exit returns false.
        if (!adapter().getISdkAdapter().exit(activity, null)) {
            listener.ExitSuccess("exit");
        }
    }

    public static void startWelcomanie(Activity activity) {
        // The boolean from the channel is dropped.
        adapter().getISdkAdapter().startWelcomanie(activity);
    }

    public static void applicationInit(Activity activity) {
        // Adapters get the application context, which lives as long as the process, rather than
        // the activity.
        adapter().getISdkAdapter().onApplicationInit(activity.getApplicationContext());
    }

    public static void applicationDestroy(Activity activity) {
        adapter().getISdkAdapter().applicationDestroy(activity.getApplicationContext());
    }

    public static void onCreate(Activity activity) {
        adapter().getIActivityAdapter().onCreate(activity);
    }

    public static void onstop(Activity activity) {
        adapter().getIActivityAdapter().onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        adapter().getIActivityAdapter().onDestroy(activity);
    }

    public static void onRestart(Activity activity) {
        adapter().getIActivityAdapter().onRestart(activity);
    }

    public static void onNewIntent(Intent intent) {
        adapter().getIActivityAdapter().onNewIntent(intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        adapter().getIActivityAdapter().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onResume(Activity activity) {
        adapter().getIActivityAdapter().onResume(activity);
    }

    public static void onPause(Activity activity) {
        adapter().getIActivityAdapter().onPause(activity);
    }
}
