/*
 * Holds the process-wide application, its main-looper handler and the channel sdk, all built once
 * in onCreate when Android starts the app from the manifest. instance() returns null until that
 * has run.
 */
package com.calsanex.unity.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.calsanex.xiaomi.MiSdk;

/**
 * @ClassName: BaseApp
 * @Description: BaseApp creates the channel's RedEyeSdk
 */
public class BaseApp extends Application {

    private static BaseApp app = null;

    /**
     * The channel's sdk.
     */
    public RedEyeSdk sdk;
    /**
     * Main-looper handler; the bridges post their calls to it.
     */
    public Handler handler;

    /**
     * Instance base app.
     *
     * @return the base app
     */
    public static BaseApp instance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the sdk is built, because MiSdk.OnApplication reads instance().handler while
        // it runs.
        app = this;
        handler = new Handler(Looper.getMainLooper());
        sdk = new MiSdk();
        sdk.OnApplication(this);
    }
}
