/*
 * Checks the app, analytics and payment bridges end to end. Each static RedEye call is made on the
 * launched MainAct, and its effect is read from Robolectric's shadows (started intents, the
 * vibrator, toasts, logs) or from what reached Unity.
 */
package com.calsanex.unity.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.Vibrator;
import android.widget.Toast;

import com.calsanex.xiaomi.MainAct;
import com.calsanex.xiaomi.MiPay;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppTest extends GameTest {

    @Test
    public void startCreatesTheChannelSdkAndHandsItTheLauncherActivity() {
        BaseApp app = BaseApp.instance();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must be MainAct, and launching hands that same activity to both
        // the sdk and its ad module.
        assertEquals(MainAct.class.getName(), launcher.getComponent().getClassName());
        launch();
        assertSame(act, sdk().ctx);
        assertSame(act, advert().ctx);
    }

    @Test
    public void hideSplashClosesTheSplashAd() {
        launchAgreed();
        RedEyeApp.AppHideSplash();
        idle(10);
        assertEquals(Collections.singletonList("OnAdSplashClose "), unity("OnAdSplashClose"));
    }

    @Test
    public void starOpensTheMarketPageElseTheStorePage() {
        launch();
        RedEyeApp.AppStar();
        assertEquals(Uri.parse("market://details?id=com.calsanex.unity.app"), shadowOf(act).getNextStartedActivity().getData());

        // The intent must match the one AppStar builds, including the package id, for this resolve
        // info to apply.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calsanex.unity.app"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, only intents that resolve can be started. Only the web store
        // page is registered, so AppStar falls back to it.
        shadowOf(act.getApplication()).checkActivities(true);
        RedEyeApp.AppStar();
        assertEquals(web.getData(), shadowOf(act).getNextStartedActivity().getData());
    }

    @Test
    public void shareOpensAChooserWithTheText() {
        launch();
        RedEyeApp.AppShare("Title", "Play with me");
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Title", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void osVersionAndManifestMetaData() {
        launch();
        // The channel and meta values come from the manifest's meta-data; a key that is absent
        // gives null.
        assertEquals(Build.VERSION.SDK_INT, RedEyeApp.AppOSVersion());
        assertEquals("xiaomi", RedEyeApp.AppChannel());
        assertNull(RedEyeApp.AppReadMeta("RedEye.Absent"));
    }

    @Test
    public void vibrateAndToast() {
        launch();
        RedEyeApp.AppVibrate(200);
        assertEquals(200, shadowOf((Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        RedEyeApp.AppToast("Saved", Toast.LENGTH_SHORT);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitGoesHomeAndFinishesOnlyIfStillStopped15sLater() {
        launch();
        // AppGameExit starts the home screen and finishes the activity 15 s later only if it is
        // still stopped. In the first round it is stopped for 10 s and then resumed, so 16 s pass
        // without a finish, and the return is reported once. In the second round it stays stopped:
        // at 14999 ms it is not finishing, at 15000 ms it is.
        RedEyeApp.AppGameExit();
        assertTrue(shadowOf(act).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        controller.pause().stop();
        idle(10000);
        controller.restart().start().resume();
        idle(6000);
        assertFalse(act.isFinishing());
        assertEquals(1, unity("OnAppResumeByHome").size());

        RedEyeApp.AppGameExit();
        controller.pause().stop();
        idle(14999);
        assertFalse(act.isFinishing());
        idle(1);
        assertTrue(act.isFinishing());
    }

    @Test
    public void homeOrRecentAppsThenReturnSendsResumeByHome350msLater() {
        launch();
        for (String reason : Arrays.asList("globalactions", "recentapps", "homekey")) {
            // The broadcast carries the reason as an extra. globalactions doesn't count as leaving
            // the game; recentapps and homekey do.
            act.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            idle(10);
            controller.pause().stop().restart().start().resume();
            // 349 ms after resume nothing new has arrived; at 350 ms one OnAppResumeByHome arrives
            // for recentapps and homekey.
            idle(349);
            int sent = unity("OnAppResumeByHome").size();
            idle(1);
            assertEquals(sent + (reason.equals("globalactions") ? 0 : 1), unity("OnAppResumeByHome").size());
        }
        // A null parameter reaches Unity as "".
        assertEquals(Arrays.asList("OnAppResumeByHome ", "OnAppResumeByHome "), unity("OnAppResumeByHome"));
    }

    @Test
    public void analyticsSendsJsonNullForEmptyAndDropsMalformed() {
        launch();
        // Valid JSON is logged as sent. An empty string reaches IAnaly as null and logs as "null".
        // Malformed JSON logs nothing.
        RedEyeAnaly.Log("level", "{\"id\":3}");
        RedEyeAnaly.Log("start", "");
        RedEyeAnaly.Log("bad", "{id");
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiAnaly")) logged.append(item.msg).append('|');
        assertEquals("level {\"id\":3}|start null|", logged.toString());
    }

    @Test
    public void paymentAnswersReachUnity() {
        launch();
        // Query answers and the MarkPaid report are posted to the main looper, so they reach Unity
        // only after the idle below. Buys and restore answer false here.
        RedEyePayment.ConsumeQuery(new String[]{"gems"});
        RedEyePayment.SubsQuery(new String[]{"vip"});
        assertFalse(RedEyePayment.ConsumeBuy("gems"));
        assertFalse(RedEyePayment.SubsBuy("vip"));
        assertFalse(RedEyePayment.Restore("gems"));
        ((MiPay) sdk().iPay).MarkPaid("gems");
        idle(10);
        assertEquals(Collections.singletonList("OnPaySkuInfo [{\"sku\":\"gems\",\"owned\":false}]"), unity("OnPaySkuInfo"));
        assertEquals(Collections.singletonList("OnPaySubs [{\"sku\":\"vip\",\"owned\":false}]"), unity("OnPaySubs"));
        assertEquals(Collections.singletonList("OnPaySuccess {\"sku\":\"gems\",\"owned\":true}"), unity("OnPaySuccess"));
    }
}
