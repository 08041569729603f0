/*
 * Base for the Robolectric tests. launch builds MainAct through setup with window focus; agree
 * waits 2 s for the agreement dialog and taps Agree; idle advances the paused main looper; unity
 * filters the UnityPlayer log by function. controller and act are replaced on every launch.
 */
package com.calsanex.unity.app;

import android.app.AlertDialog;
import android.os.Looper;

import com.calsanex.mi.advert.MiAdvert;
import com.calsanex.xiaomi.MainAct;
import com.calsanex.xiaomi.MiSdk;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as Android does (BaseApp from the manifest, then the launcher activity) and
 * reads what reached Unity from the Unity stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<MainAct> controller;
    protected MainAct act;

    protected MiSdk sdk() {
        return (MiSdk) BaseApp.instance().sdk;
    }

    protected MiAdvert advert() {
        return (MiAdvert) BaseApp.instance().sdk.iAdvert;
    }

    protected MainAct launch() {
        // Window focus is given because the splash timeout needs it, as the splash test shows.
        controller = Robolectric.buildActivity(MainAct.class).setup().windowFocusChanged(true);
        return act = controller.get();
    }

    /** Launches as a new player, who taps Agree on the agreement dialog. */
    protected MainAct launchAgreed() {
        launch();
        agree();
        // The extra second lets the SDK finish starting after Agree, which the ready checks need.
        idle(1000);
        return act;
    }

    /** Waits for the agreement dialog and taps Agree. */
    protected static void agree() {
        // The dialog appears 2 s after launch; before that dialog() is null.
        idle(2000);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages that reached Unity, as "function parameter". */
    protected static List<String> unity(String function) {
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // A log entry reads like "RedEye OnAdRewardNoFill ". substring(7) drops the 7
            // characters of "RedEye ", so a call with an empty parameter yields "OnAdRewardNoFill
            // ".
            if (item.msg.startsWith("RedEye " + function + " ")) got.add(item.msg.substring(7));
        }
        return got;
    }
}
