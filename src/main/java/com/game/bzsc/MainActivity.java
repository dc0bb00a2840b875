/*
 * Runs the game as a local HTML page in a WebView and hands every lifecycle event and the back key
 * to SDKHelper. onCreate sets Instance, builds the WebView with JavaScript enabled, adds the
 * bridge before loading the page, and only then calls SDKHelper.onCreate. Messages flow page →
 * onRecevieMessage → SDKHelper, and back through TransmitMsg, which can be called from any thread.
 */
package com.game.bzsc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.game.sdk.SDKHelper;

import org.json.JSONObject;

/**
 * Shows the game page and joins it to SDKHelper: the page's messages come in through the "Android"
 * JavaScript interface, and SDKHelper's answers go back through TransmitMsg.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    /**
     * Static handle to the most recently created activity, assigned in onCreate.
     */
    public static MainActivity Instance;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to the page as window.Android. Only @JavascriptInterface methods
        // are callable, here just onRecevieMessage.
        webView.addJavascriptInterface(this, "Android");
        // The bridge is added before this load because an interface takes effect only on the next
        // page load.
        webView.loadUrl("file:///android_asset/index.html");
        SDKHelper.onCreate(this);
    }

    //页面发来的消息
    @JavascriptInterface
    public void onRecevieMessage(String message) {
        // JavaScript calls arrive on a WebView background thread, not the UI thread, so
        // SDKHelper.onRecevieMessage must not touch views directly.
        SDKHelper.onRecevieMessage(message);
    }

    //把消息发给页面
    public void TransmitMsg(final String message) {
        Log.i(TAG, "TransmitMsg " + message);
        // evaluateJavascript has to run on the UI thread, and callers of TransmitMsg may be on any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote makes a JavaScript string literal, escaping quotes and
                // newlines; for example a"b becomes onNativeMessage("a\"b"). The null callback
                // discards the script's result.
                webView.evaluateJavascript("onNativeMessage(" + JSONObject.quote(message) + ")", null);
            }
        });
    }

    //页面回到登录
    public void RestartGame() {
        SDKHelper.LogoutCallback();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity by itself; SDKHelper.OnKeyBack
        // decides what happens.
        SDKHelper.OnKeyBack(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKHelper.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKHelper.onDestroy(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKHelper.onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKHelper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKHelper.onPause(this);
    }
}
