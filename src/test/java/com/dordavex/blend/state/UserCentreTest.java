/*
 * Robolectric tests of GlobalConfig's static login state and its one-at-a-time prompt dialogs, and
 * of UserActicity's binding screen. Each test gets a plain activity and a GlobalConfig whose close
 * callback increments closes, so dialog outcomes are checked by that count and by isShowing.
 * Static fields are read back directly after each call.
 */
package com.dordavex.blend.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.dordavex.blend.component.UserActicity;
import com.dordavex.blend.data.model.LoginResult;
import com.game.bzsc.R;
import com.pelmetor.wight.VerifyDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    private Activity activity;
    private GlobalConfig config;
    /**
     * JUnit builds a new instance per test, so this count starts at 0 in each.
     */
    private int closes;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        config = new GlobalConfig(activity, () -> closes++);
    }

    /**
     * Works on the newest dialog Robolectric recorded, and idles the main looper after the click
     * so dismiss listeners and posted work finish before the caller asserts.
     */
    private static Dialog click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void applyLoginResultSavesExitInfoOnlyWhenGiven() throws Exception {
        // This result has exitInfo, so both URLs go to the saveExitDialogUrl preferences; account
        // lands in userDataMap under userName, userName in GlobalConfig.userName, and
        // realNameRequired true sets isLocal.
        GlobalConfig.applyLoginResult(activity, new LoginResult(new JSONObject("{\"account\":\"acc\",\"userName\":\"Li\","
                + "\"sessionId\":\"s1\",\"retryLimit\":5,\"realNameRequired\":true,"
                + "\"exitInfo\":{\"exitImageUrl\":\"http://img\",\"exitUrl\":\"http://exit\"}}")));
        assertEquals("acc", GlobalConfig.userDataMap.get("userName"));
        assertEquals("Li", GlobalConfig.userName);
        assertEquals("s1", GlobalConfig.sessionId);
        assertEquals(5, GlobalConfig.retryLimit);
        assertTrue(GlobalConfig.isLocal);
        SharedPreferences saved = activity.getSharedPreferences("saveExitDialogUrl", Activity.MODE_PRIVATE);
        assertEquals("http://img", saved.getString("exitImg", null));
        assertEquals("http://exit", saved.getString("exitUrl", null));

        // No exitInfo here: the saved URL and exitImageCache keep the first result's values
        // instead of being cleared.
        GlobalConfig.applyLoginResult(activity, new LoginResult(new JSONObject("{\"userName\":\"Wang\"}")));
        assertEquals("Wang", GlobalConfig.userName);
        assertEquals("http://img", GlobalConfig.exitImageCache);
        assertEquals("http://exit", saved.getString("exitUrl", null));
    }

    @Test
    public void clearCacheKeepsAccountsAndResetStateClearsThem() {
        GlobalConfig.saveAccount("u", "p", "1");
        GlobalConfig.requestMap.put("k", "v");
        GlobalConfig.isInitialized = true;
        // clearCache empties requestMap only, so the saved account with uid 1 survives, while
        // resetState also clears accounts and isInitialized.
        GlobalConfig.clearCache();
        assertTrue(GlobalConfig.requestMap.isEmpty());
        assertEquals("1", GlobalConfig.accountMap.get("uid"));
        GlobalConfig.resetState();
        assertTrue(GlobalConfig.accountMap.isEmpty());
        assertFalse(GlobalConfig.isInitialized);
    }

    @Test
    public void bindDialogCancelClosesAndLetsANewDialogShow() {
        config.showBindDialog();
        // Cancel dismisses and reports one close; the second show building a new, showing dialog
        // proves the one-dialog flag was released.
        Dialog first = click(R.id.btn_cancel);
        assertFalse(first.isShowing());
        assertEquals(1, closes);
        config.showBindDialog();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bindDialogAcceptOpensBinding() {
        config.showBindDialog();
        // Accept also counts as a close and starts UserActicity with the type extra "binding".
        assertFalse(click(R.id.btn_accept).isShowing());
        assertEquals(1, closes);
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(UserActicity.class.getName(), started.getComponent().getClassName());
        assertEquals("binding", started.getStringExtra("type"));
    }

    @Test
    public void confirmDialogShowsOneButtonAndCloses() {
        config.showConfirmDialog("ok?");
        // The confirm variant hides cancel, leaving accept as its only button.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(click(R.id.btn_accept).isShowing());
        assertEquals(1, closes);
    }

    @Test
    public void simpleDialogConfirmsAndCloses() {
        config.showSimpleDialog("done");
        assertFalse(click(R.id.btn_accept).isShowing());
        // Either button closes the simple dialog and reports once, so two rounds give two.
        config.showSimpleDialog("done");
        assertFalse(click(R.id.btn_cancel).isShowing());
        assertEquals(2, closes);
    }

    @Test
    public void secondShowWhileOneShowsDoesNothing() {
        config.showConfirmDialog("first");
        Dialog first = ShadowDialog.getLatestDialog();
        // A request while one dialog shows is dropped, so the latest dialog is still the first.
        config.showSimpleDialog("second");
        assertSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void dismissalWithoutButtonClearsTheFlag() {
        config.showSimpleDialog("done");
        Dialog first = ShadowDialog.getLatestDialog();
        // A dismiss without a button still frees the slot for another dialog, but reports no
        // close.
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        config.showSimpleDialog("again");
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertEquals(0, closes);
    }

    @Test
    public void bindingShowsPhoneVerificationAndFinishesWithIt() {
        // Type "binding" opens a VerifyDialog in phone mode: the code field shown and the mode
        // switch hidden.
        UserActicity user = Robolectric.buildActivity(UserActicity.class,
                UserActicity.getCreateIntent(activity, "binding", "")).setup().get();
        VerifyDialog dialog = (VerifyDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.et_verification_code).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_rn_change).getVisibility());
        // Its close button both dismisses the dialog and finishes the hosting activity.
        click(R.id.btn_rn_close);
        assertFalse(dialog.isShowing());
        assertTrue(user.isFinishing());
    }
}
