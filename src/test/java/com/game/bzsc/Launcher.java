package com.game.bzsc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.stubs.StandInServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part of a run (the README's start command): Robolectric builds MyApp, MainActivity
 * and each activity the app starts, as Android would. Each line of the file named by -Dscript is
 * then done as the page or the player would: a JSON line goes to the page's "Android" interface,
 * "tap TEXT" clicks the button saying TEXT in the dialog in front (else on the screen), "back"
 * presses back. The log, with each message sent to the page, prints as it comes.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final List<Activity> activities = new ArrayList<Activity>();

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activities.add(main);
        WebView webView = main.findViewById(R.id.webview);
        step();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            System.out.println("> " + line);
            if (line.startsWith("{")) {
                ((MainActivity) shadowOf(webView).getJavascriptInterface("Android")).onRecevieMessage(line);
            } else if (line.startsWith("tap ")) {
                tap(line.substring(4));
            } else if (line.equals("back")) {
                main.onBackPressed();
            }
            step();
        }
    }

    /** Runs the main looper on past the timed steps and starts each activity the app asked for. */
    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activities.add(Robolectric.buildActivity(cls, intent).setup().get());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        }
        Thread.sleep(300);
    }

    private void tap(String text) {
        List<View> screens = new ArrayList<View>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                screens.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                screens.add(activities.get(i).getWindow().getDecorView());
            }
        }
        for (View screen : screens) {
            ArrayList<View> found = new ArrayList<View>();
            screen.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (view.isClickable() && text.contentEquals(((TextView) view).getText())) {
                    view.performClick();
                    return;
                }
            }
        }
        System.out.println("no button says " + text);
    }
}
