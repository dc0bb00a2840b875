/*
 * End-to-end Robolectric tests of the game host. MainActivity loads the page into its WebView and
 * takes JSON commands through the "Android" JavaScript interface; each reply goes to the page as
 * JavaScript and is logged under the MainActivity tag with a "TransmitMsg " prefix, which
 * pageMessages strips. Effects on the channel SDK, SDKHelper and TalkingDataGA are read from logs,
 * TalkingDataGA.records and shown dialogs. Most commands need INIT first, and login() runs INIT,
 * LOGIN and the dialog's accept.
 */
package com.game.bzsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.baidu.gamesdk.BDGameSDK;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.channel.newrh.InitActivity;
import com.dordavex.rh.entity.GameRoleInfo;
import com.game.sdk.SDKHelper;
import com.game.stubs.StandInServer;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.Sjyx;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.tendcloud.tenddata.TalkingDataGA;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    private static final String INIT = "{\"cmd\":\"INIT\",\"appId\":\"10001\",\"key1\":\"k1\",\"key2\":\"k2\"}";
    private static final String LOGIN = "{\"cmd\":\"LOGIN\"}";
    /**
     * SUBMITDATA with eventId 2; roleId, roleLevel and zoneName are read back from the adapter's
     * GameRoleInfo and from TalkingDataGA.records.
     */
    private static final String ROLE = "{\"cmd\":\"SUBMITDATA\",\"eventId\":\"2\",\"roleId\":\"r1\",\"roleName\":\"hero\","
            + "\"roleLevel\":\"12\",\"zoneName\":\"S1\",\"zoneId\":\"1\",\"Vip\":\"3\",\"roleCreateTime\":1700000000,"
            + "\"roleUpdateTime\":1700000100,\"partyName\":\"guild\"}";
    /**
     * amount is a string: "6" shows up as 6.0 CNY and 60.0 in the charge record and as
     * totalPriceCent=600, that is 6 × 100, in the channel log.
     */
    private static final String BUY = "{\"cmd\":\"GOBUY\",\"amount\":\"6\",\"productName\":\"60 gems\",\"server_name\":\"S1\","
            + "\"server_id\":\"1\",\"heroName\":\"hero\",\"orderId\":\"o1\",\"extend\":\"x\",\"productId\":\"p1\"}";

    private ActivityController<MainActivity> controller;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        // SDKHelper and Sjyx keep their state in statics, which outlive one test's app.
        for (String flag : new String[] {"bInit", "bInitSuccess", "bLogin"}) {
            staticField(SDKHelper.class, flag).set(null, false);
        }
        // Cleared the same way; the role test later reads this field to reach the GameRoleInfo.
        staticField(Sjyx.class, "adapter").set(null, null);
        // Started before the activity is built, so requests sent from startup on have a server to
        // reach.
        StandInServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        webView = controller.get().findViewById(R.id.webview);
    }

    @After
    public void tearDown() {
        // records is static; without clearing, entries from one test would leak into the next, and
        // the start test reads index 0.
        TalkingDataGA.records.clear();
    }

    private static Field staticField(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Sends a message as the page does, through the "Android" JavaScript interface. */
    private void send(String message) {
        ((MainActivity) shadowOf(webView).getJavascriptInterface("Android")).onRecevieMessage(message);
        // Idling runs whatever handling the message posted to the main looper, such as dialogs and
        // replies, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> pageMessages() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
            messages.add(item.msg.substring("TransmitMsg ".length()));
        }
        return messages;
    }

    private static String lastPageMessage() {
        List<String> messages = pageMessages();
        return messages.get(messages.size() - 1);
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks the positive or negative button of the newest dialog whose text equals this exactly;
     * when neither matches nothing is clicked, and the cast throws if the newest dialog is no
     * AlertDialog.
     */
    private static void tap(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if (text.contentEquals(dialog.getButton(which).getText())) {
                dialog.getButton(which).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Leaves two page messages, the INIT and LOGIN replies, which later message counts build on.
     */
    private void login() {
        send(INIT);
        send(LOGIN);
        tap("Log in");
    }

    @Test
    public void startShowsThePageAndTheChannelWelcome() {
        // With records cleared between tests, the app's analytics init record sits at index 0.
        assertEquals("init DEMO-TD-APP-ID baidu", TalkingDataGA.records.get(0));
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        // MainActivity asks for InitActivity, which Robolectric does not launch on its own, so the
        // test builds it from the recorded intent.
        Intent welcome = shadowOf(controller.get().getApplication()).getNextStartedActivity();
        InitActivity init = Robolectric.buildActivity(InitActivity.class, welcome).setup().get();
        assertTrue(logged("BDGameSDK", "init appId=10001 ok=true"));
        // InitActivity finishes only after a delay, so three seconds of looper time are run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(init.isFinishing());
    }

    @Test
    public void failedChannelSetupShowsToastAndFinishes() {
        // A BDAppId of 0 in the package meta-data makes channel init fail: the failure toast shows
        // and the activity still finishes.
        shadowOf(controller.get().getPackageManager()).getInternalMutablePackageInfo("com.game.bzsc")
                .applicationInfo.metaData.putInt("BDAppId", 0);
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertEquals("百度初始化失败", ShadowToast.getTextOfLatestToast());
        assertTrue(init.isFinishing());
    }

    @Test
    public void initAnswersOnceAndASecondInitIsIgnored() {
        send(INIT);
        send(INIT);
        // A second INIT gives no second reply; the one reply carries ret 1.
        assertEquals(List.of("{\"cmd\":\"INIT\",\"ret\":\"1\"}"), pageMessages());
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("INIT"));
    }

    @Test
    public void loginReportsTheAccountAndChecksIt() throws Exception {
        login();
        JSONObject reply = new JSONObject(lastPageMessage());
        assertEquals("LOGIN", reply.getString("cmd"));
        // Both uid and uName carry the channel's login uid; token carries its access token.
        assertEquals(BDGameSDK.getLoginUid(), reply.getString("uid"));
        assertEquals(BDGameSDK.getLoginUid(), reply.getString("uName"));
        assertEquals(BDGameSDK.getLoginAccessToken(), reply.getString("token"));
        // The login check is a background request to StandInServer, so the test polls the
        // SDKHelper log for a code 0 result.
        TestSupport.waitFor(() -> logged("SDKHelper", "LoginCheck code result = {\"code\":0"));
    }

    @Test
    public void loginBeforeInitShowsNoLogin() {
        send(LOGIN);
        // Before INIT no login dialog is ever created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelledLoginGivesNoReply() {
        send(INIT);
        send(LOGIN);
        tap("Cancel");
        // Cancel leaves only the INIT reply.
        assertEquals(1, pageMessages().size());
    }

    @Test
    public void accountSwitchResetsTheGameAndReportsTheNewAccountLater() throws Exception {
        login();
        String firstUid = new JSONObject(lastPageMessage()).getString("uid");
        // The channel's view tagged BDGameSDK switches account: LOGOUT reaches the page at once,
        // and after 40 s of looper time a LOGIN follows with a different uid.
        controller.get().getWindow().getDecorView().findViewWithTag("BDGameSDK").performClick();
        assertEquals("{\"cmd\":\"LOGOUT\"}", lastPageMessage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        JSONObject reply = new JSONObject(lastPageMessage());
        assertEquals("LOGIN", reply.getString("cmd"));
        assertNotEquals(firstUid, reply.getString("uid"));
    }

    @Test
    public void expiredSessionRunsTheLoginAgain() {
        login();
        // Expiry reopens the login dialog; accepting adds another LOGIN reply, giving INIT, LOGIN,
        // LOGIN.
        BDGameSDK.expireSession();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap("Log in");
        assertEquals(3, pageMessages().size());
    }

    @Test
    public void submitDataHandsTheRoleToChannelAndAnalytics() throws Exception {
        // Needs no login: zoneName arrives as the role's serverName, and TalkingDataGA gets a
        // level and a server record for the role.
        send(ROLE);
        GameRoleInfo role = ((IAdapter) staticField(Sjyx.class, "adapter").get(null)).getIUserAdapter().getGameRoleInfo();
        assertEquals("r1", role.roleId);
        assertEquals("12", role.roleLevel);
        assertEquals("S1", role.serverName);
        assertTrue(TalkingDataGA.records.containsAll(List.of("r1 level 12", "r1 server S1")));
    }

    @Test
    public void buyRecordsTheChargeAndPaysInCentsUnpaid() {
        login();
        send(ROLE);
        send(BUY);
        // cpUid is the logged-in uid, hence the login first; the test also expects a close entry
        // under the kk tag.
        assertTrue(TalkingDataGA.records.contains("chargeRequest o1 p1 6.0 CNY 60.0 baidu"));
        assertTrue(logged("BDGameSDK", "totalPriceCent=600 ratio=1 ext=x cpUid=" + BDGameSDK.getLoginUid()));
        assertTrue(logged("kk", "close"));
    }

    @Test
    public void emptyAmountIsZeroCents() {
        SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
        payInfo.setAmount("");
        Sjyx.payment(controller.get(), payInfo, new ApiListenerInfo());
        // An empty string pays zero cents instead of failing; the trailing space in the checked
        // text makes the match end right after the 0.
        assertTrue(logged("BDGameSDK", "totalPriceCent=0 "));
    }

    @Test
    public void logoutRestartsOnlyWhenLoggedIn() {
        login();
        // The first LOGOUT, sent while logged in, is echoed; the second adds nothing, leaving
        // INIT, LOGIN and LOGOUT.
        send("{\"cmd\":\"LOGOUT\"}");
        assertEquals("{\"cmd\":\"LOGOUT\"}", lastPageMessage());
        send("{\"cmd\":\"LOGOUT\"}");
        assertEquals(3, pageMessages().size());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        // Runs the lifecycle around a restart, plus onNewIntent and onActivityResult; the expected
        // list opens with onApplicationInit from app startup and onCreate from setUp.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        controller.get().onActivityResult(1, 0, null);
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("blend")) {
            // Only INFO entries starting with "on" count, so other blend logging does not shift
            // the list.
            if (item.type == Log.INFO && item.msg.startsWith("on")) {
                calls.add(item.msg);
            }
        }
        assertEquals(List.of("onApplicationInit", "onCreate", "onResume", "onPause", "onStop", "onRestart",
                "onResume", "onNewIntent", "onActivityResult", "onPause", "onStop", "onDestroy"), calls);
    }

    @Test
    public void backKeyAsksTheChannelToExit() {
        // Back goes to the channel, which answers with an exit dialog whose positive button reads
        // Exit.
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void malformedAndUnknownMessagesAreIgnored() {
        send("not json");
        send("{\"cmd\":\"DANCE\"}");
        // Bad JSON and an unknown cmd are dropped without reply or crash, and a later INIT still
        // answers.
        assertTrue(pageMessages().isEmpty());
        send(INIT);
        assertEquals(List.of("{\"cmd\":\"INIT\",\"ret\":\"1\"}"), pageMessages());
    }
}
