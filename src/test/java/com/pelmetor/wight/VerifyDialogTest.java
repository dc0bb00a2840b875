/*
 * Robolectric tests of VerifyDialog against StandInServer. Type 0 opens in phone mode and
 * tv_rn_change toggles it to real-name mode; types 1 and 2 hide the toggle and fix one mode each.
 * Phone and name share et_rn_name, outcomes appear in tv_rn_toast, and a failed verification opens
 * an AlertDialog offering retry or cancel. Server answers come back asynchronously, so tests wait
 * through TestSupport.waitFor.
 */
package com.pelmetor.wight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.game.bzsc.R;
import com.game.bzsc.TestSupport;
import com.game.stubs.StandInServer;
import com.pelmetor.config.ApiConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VerifyDialogTest {
    private static final String PHONE = "13800000001";
    private Activity activity;
    private VerifyDialog dialog;
    /**
     * Counts onCloseClick calls from the callback each shown dialog gets.
     */
    private int closes;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = show(0);
    }

    /**
     * setUp uses type 0, the one mode with the toggle; the looper is idled so the shown dialog's
     * setup has run.
     */
    private VerifyDialog show(int type) {
        VerifyDialog shown = new VerifyDialog(activity, type);
        shown.setCallback(d -> closes++);
        shown.show();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private void type(int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private void click(int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String message() {
        return ((TextView) dialog.findViewById(R.id.tv_rn_toast)).getText().toString();
    }

    /**
     * Waits for the text SendCodeCallback sets when the server answers code 0.
     */
    private void sendCode() throws Exception {
        type(R.id.et_rn_name, PHONE);
        click(R.id.btn_rn_send);
        TestSupport.waitFor(() -> message().equals("验证码已发送"));
    }

    private void answerRetryDialog(int button) throws Exception {
        // The retry dialog appears only after the asynchronous verification answer, so it is
        // awaited before clicking.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendCodeRefusesAMalformedNumberAndSendsToAGoodOne() throws Exception {
        // Starting with 2, the number fails the phone pattern: the error shows at once and no code
        // is stored, the sleep giving any request time to arrive before the null check.
        type(R.id.et_rn_name, "23800000001");
        click(R.id.btn_rn_send);
        assertEquals("电话号码格式错误", message());
        Thread.sleep(200);
        assertNull(StandInServer.smsCodes.get("23800000001"));
        sendCode();
        assertEquals(6, StandInServer.smsCodes.get(PHONE).length());
    }

    @Test
    public void phoneVerifyRefusesEmptyFieldsAndPassesWithTheSentCode() throws Exception {
        click(R.id.btn_bind_identify);
        assertEquals("电话号码格式错误", message());
        sendCode();
        // The code is read straight from StandInServer.smsCodes; a passing verification dismisses
        // the dialog.
        type(R.id.et_verification_code, StandInServer.smsCodes.get(PHONE));
        click(R.id.btn_bind_identify);
        TestSupport.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void wrongCodeOffersRetryThatKeepsTheFormOrCancelThatCloses() throws Exception {
        sendCode();
        type(R.id.et_verification_code, "x");
        click(R.id.btn_bind_identify);
        // A wrong code puts the server's message in the toast line, then the retry dialog opens;
        // Retry clears the line and keeps the form, and a second failure's Cancel reports one
        // close.
        TestSupport.waitFor(() -> message().equals("验证码错误"));
        answerRetryDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", message());
        assertTrue(dialog.isShowing());
        click(R.id.btn_bind_identify);
        answerRetryDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, closes);
    }

    @Test
    public void realNameVerifyRefusesBadInputAndPassesWithAGoodId() throws Exception {
        click(R.id.tv_rn_change);
        EditText id = dialog.findViewById(R.id.et_rn_id);
        assertEquals(View.VISIBLE, id.getVisibility());
        id.requestFocus();
        // Key events pass through the field's input filtering: the letter key is dropped and the
        // digit kept.
        id.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        id.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        assertEquals("1", id.getText().toString());
        // An empty name with id "1" fails the local format check, shown without waiting.
        click(R.id.btn_bind_identify);
        assertEquals("名字或者证件号码格式错误", message());
        type(R.id.et_rn_name, "张三");
        type(R.id.et_rn_id, "1101011990");
        click(R.id.btn_bind_identify);
        // The ten-digit id ends in the retry dialog; after Retry, an 18-character id ending in X
        // passes and closes the dialog.
        answerRetryDialog(AlertDialog.BUTTON_POSITIVE);
        type(R.id.et_rn_id, "11010119900101123X");
        click(R.id.btn_bind_identify);
        TestSupport.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void typeZeroSwitchesModesAndTypesOneAndTwoFixOne() {
        // Each tap on tv_rn_change toggles type 0, seen as the code field hiding and coming back.
        click(R.id.tv_rn_change);
        assertEquals(View.GONE, dialog.findViewById(R.id.et_verification_code).getVisibility());
        click(R.id.tv_rn_change);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.et_verification_code).getVisibility());
        dialog = show(2);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.et_rn_id).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_rn_change).getVisibility());
        dialog = show(1);
        // Type 1 leaves the id field INVISIBLE rather than GONE, still without the toggle.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.et_rn_id).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_rn_change).getVisibility());
    }

    @Test
    public void touchOnEmptySpaceHidesTheKeyboard() {
        View name = dialog.findViewById(R.id.et_rn_name);
        name.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(name, 0);
        // A touch down at (0, 0), away from any field, makes the dialog hide the soft keyboard.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void requestWithoutServerAddressFailsWithAMessage() throws Exception {
        // With the server-address property cleared the request URL is malformed, and the failure
        // text, naming the exception, reaches the toast line.
        System.clearProperty(ApiConstants.SERVER_URL_PROPERTY);
        type(R.id.et_rn_name, PHONE);
        click(R.id.btn_rn_send);
        TestSupport.waitFor(() -> message().contains("MalformedURLException"));
    }
}
