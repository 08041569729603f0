/*
 * Unlike GameTest, this idles in whole seconds: 2 s for the agreement dialog to appear, 1 s for
 * the SDK to start after Agree, and 35 s so the banner's 30 s wait and every posted answer come
 * through before printing. Nothing is asserted.
 */
package com.calsanex.unity.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start, not a test: Android starts the app from its manifest, a new player agrees,
 * and Unity calls the bridges; every message that reached Unity is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        BaseApp app = BaseApp.instance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is loaded by name from the package's launch intent, so the example
        // follows whatever activity the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup().windowFocusChanged(true);
        idle(2);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);

        RedEyeAdvert.RewardShow("shop", "coins");
        RedEyeAdvert.InterstitialShow("level_end");
        RedEyeAdvert.NativeShow("menu");
        RedEyeAdvert.BannerShow();
        System.out.println("AppChannel: " + RedEyeApp.AppChannel());
        RedEyeAnaly.Log("level", "{\"id\":3}");
        RedEyePayment.ConsumeQuery(new String[]{"gems_100"});
        System.out.println("ConsumeBuy: " + RedEyePayment.ConsumeBuy("gems_100"));
        idle(35);

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            System.out.println("Unity <- " + item.msg);
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
