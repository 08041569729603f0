package com.calsanex.unity.app;

import android.util.Log;

/**
 * @ClassName: RedEyeAdvert
 * @Description: RedEyeAdvert
 */
public class RedEyeAdvert {
    /**
     * The constant TAG.
     */
    public static final String TAG = RedEyeAdvert.class.getSimpleName();

    /**
     * Banner show.
     */
    public static void BannerShow() {
        Log.d(TAG, "BannerShow");

        // Posted to BaseApp's handler, so the SDK call runs on that handler's thread and this
        // method returns before it runs.
        BaseApp.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                BaseApp.instance().sdk.iAdvert.BannerShow();
            }
        });
    }

    /**
     * Banner hide.
     */
    public static void BannerHide() {
        Log.d(TAG, "BannerHide");

        BaseApp.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                BaseApp.instance().sdk.iAdvert.BannerHide();
            }
        });
    }

    /**
     * Interstitial show.
     *
     * @param ScenePortal the scene portal
     */
    public static void InterstitialShow(final String ScenePortal) {
        // ScenePortal is final so the posted runnable can capture it.
        Log.d(TAG, "InterstitialShow " + ScenePortal);

        BaseApp.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                BaseApp.instance().sdk.iAdvert.InterstitialShow(ScenePortal);
            }
        });
    }

    /**
     * Interstitial is ready boolean.
     *
     * @param ScenePortal the scene portal
     * @return the boolean
     */
    public static boolean InterstitialIsReady(String ScenePortal) {
        Log.d(TAG, "InterstitialIsReady " + ScenePortal);
        // Not posted: runs on the calling thread and returns the SDK's answer at once.
        return BaseApp.instance().sdk.iAdvert.InterstitialIsReady(ScenePortal);
    }

    /**
     * Reward show.
     *
     * @param ScenePortal the scene portal
     * @param SubPortal   the sub portal
     */
    public static void RewardShow(final String ScenePortal, final String SubPortal) {
        // Only ScenePortal is logged; SubPortal still goes through to the SDK.
        Log.d(TAG, "RewardShow " + ScenePortal);

        BaseApp.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                BaseApp.instance().sdk.iAdvert.RewardShow(ScenePortal, SubPortal);
            }
        });
    }

    /**
     * Reward is ready boolean.
     *
     * @param ScenePortal the scene portal
     * @param SubPortal   the sub portal
     * @return the boolean
     */
    public static boolean RewardIsReady(String ScenePortal, String SubPortal) {
        Log.d(TAG, "RewardIsReady " + ScenePortal);
        // Synchronous like InterstitialIsReady; not routed through the handler.
        return BaseApp.instance().sdk.iAdvert.RewardIsReady(ScenePortal, SubPortal);
    }

    /**
     * Reward badge check.
     *
     * @param ScenePortal the scene portal
     * @param SubPortal   the sub portal
     */
    public static void RewardBadgeCheck(String ScenePortal, String... SubPortal) {
        Log.d(TAG, "RewardBadgeCheck " + ScenePortal);

        // Not posted to the handler; SubPortal may be an empty array when Unity passes no sub
        // portals.
        BaseApp.instance().sdk.iAdvert.RewardBadgeCheck(ScenePortal, SubPortal);
    }

    /**
     * Native show.
     *
     * @param ScenePortal the scene portal
     */
    public static void NativeShow(final String ScenePortal) {
        Log.d(TAG, "NativeShow " + ScenePortal);

        BaseApp.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                BaseApp.instance().sdk.iAdvert.NativeShow(ScenePortal);
            }
        });
    }

    /**
     * Native hide.
     *
     * @param ScenePortal the scene portal
     */
    public static void NativeHide(final String ScenePortal) {
        Log.d(TAG, "NativeHide " + ScenePortal);

        BaseApp.instance().handler.post(new Runnable() {
            @Override
            public void run() {
                BaseApp.instance().sdk.iAdvert.NativeHide(ScenePortal);
            }
        });
    }
}
