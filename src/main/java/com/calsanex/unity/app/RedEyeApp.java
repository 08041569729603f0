/*
 * Static app-level services for the game: splash hiding, store rating, sharing, OS version,
 * channel metadata, vibration, toasts and exit. Every call except AppHideSplash and AppOSVersion
 * uses the activity stored by OnCreate. RedEyeBridge.OnCreate supplies that activity from
 * BaseGameAct.onCreate, and ctx is null until then. Activity starts and toasts are posted with
 * runOnUiThread.
 */
package com.calsanex.unity.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

/**
 * @ClassName: RedEyeApp
 * @Description: RedEyeApp
 */
public class RedEyeApp {
    /**
     * The constant TAG.
     */
    public static final String TAG = RedEyeApp.class.getSimpleName();

    /**
     * Holds the activity most recently passed to OnCreate; every method here that needs a context
     * shares it.
     */
    private static BaseGameAct ctx = null;

    /**
     * On create.
     *
     * @param ctx the ctx
     */
    public static void OnCreate(BaseGameAct ctx) {
        RedEyeApp.ctx = ctx;
    }

    /**
     * App hide splash.
     */
    public static void AppHideSplash() {
        Log.d(TAG, "AppHideSplash");
        BaseApp.instance().sdk.iApp.OnHideSplash();
    }

    /**
     * App star.
     */
    public static void AppStar() {
        Log.d(TAG, "AppStar");
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String PackageName = BaseApp.instance().getPackageName();
                try {
                    ctx.startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + PackageName)));
                } catch (Exception ex) {
                    ctx.startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=" + PackageName)));
                }
            }
        });

    }

    /**
     * App share.
     *
     * @param Title   the title
     * @param Content the content
     */
    public static void AppShare(final String Title, final String Content) {
        Log.d(TAG, "AppShare " + Content);
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, Content);
                shareIntent.setType("text/plain");
                // Wrapped in a chooser so the user picks the share target, with Title shown as the
                // chooser's title.
                ctx.startActivity(Intent.createChooser(shareIntent, Title));
            }
        });
    }

    /**
     * App os version int.
     *
     * @return the int
     */
    public static int AppOSVersion() {
        // The device's API level, read directly without needing ctx.
        return Build.VERSION.SDK_INT;
    }

    /**
     * App channel string.
     *
     * @return the string
     */
    public static String AppChannel() {
        // Reads the RedEye.Channel meta-data entry from the application manifest.
        return AppReadMeta("RedEye.Channel");
    }

    /**
     * App vibrate.
     *
     * @param MilliSec the milli sec
     */
    public static  void AppVibrate(long MilliSec) {
        Log.d(TAG, "AppVibrate");

        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is skipped when no vibrator service is returned.
        if (vibrator != null) {
            vibrator.vibrate(MilliSec);
        }
    }

    /**
     * App toast.
     *
     * @param Content the content
     * @param Time    the time
     */
    public static  void AppToast(final String Content, final int Time) {
        Log.d(TAG, "AppToast");
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Time is passed as the Toast duration, so Toast.LENGTH_SHORT or Toast.LENGTH_LONG
                // are the values it accepts.
                Toast.makeText(ctx, Content, Time).show();
            }
        });
    }

    /**
     * App game exit.
     */
    public static void AppGameExit() {
        Log.d(TAG, "AppGameExit");

        // Delegates to BaseGameAct.ExitGame, which goes to the home screen and finishes the
        // activity after 15 seconds if it is still stopped.
        ctx.ExitGame();
    }

    /**
     * App read meta string.
     *
     * @param Key the key
     * @return the string
     */
    public static String AppReadMeta(String Key) {
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the key is absent from the meta-data bundle.
            return appInfo.metaData.getString(Key);
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            // An empty string is returned only when the package itself cannot be found.
            return "";
        }
    }


}
