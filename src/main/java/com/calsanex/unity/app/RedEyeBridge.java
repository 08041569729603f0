package com.calsanex.unity.app;

import android.util.Log;

/**
 * @ClassName: RedEyeBridge
 * @Description: RedEyeBridge
 */
public class RedEyeBridge {
    /**
     * The constant TAG.
     */
    public static final String TAG = RedEyeBridge.class.getSimpleName();

    private static BaseGameAct ctx = null;

    /**
     * On create.
     *
     * @param ctx the ctx
     */
    public static void OnCreate(BaseGameAct ctx) {
        // Must run before OnAppResumeByHome or any RedEyeApp call, since both use the activity
        // kept in static fields.
        RedEyeBridge.ctx = ctx;
        RedEyeApp.OnCreate(ctx);
    }

    /**
     * On app resume by home.
     */
    public static void OnAppResumeByHome() {
        Log.d(TAG, "OnAppResumeByHome");
        ctx.SendMsgToUnity("OnAppResumeByHome", null);
    }
}
