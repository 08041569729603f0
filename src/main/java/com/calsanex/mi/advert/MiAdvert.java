/*
 * Implements IAdvert on top of the mediation SDK. It owns one helper per ad kind and the activity,
 * handler and result callback those helpers share. The constructor picks helpers from AdConfig,
 * OnApplication stores the app and makes the handler, and OnAgreed starts SDK init, whose success
 * is posted to the handler. AdvertInit starts every helper once the SDK is ready and OnCreate has
 * supplied the activity, in whichever order those two arrive. Show, hide and ready calls are
 * forwarded to the helpers.
 */
package com.calsanex.mi.advert;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.calsanex.sdk_module_i.IAdvert;
import com.calsanex.sdk_module_i.IAdvertCB;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.ArrayList;
import java.util.List;

public class MiAdvert implements IAdvert {
    private Application app;
    /**
     * The activity every helper draws into; null until OnCreate.
     */
    public Activity ctx;
    /**
     * Assigned after the helpers are built, but they read it through this field only when
     * reporting.
     */
    public IAdvertCB irst;
    public static String TAG = MiAdvert.class.getSimpleName();
    /**
     * InterstitialShow does nothing for any portal in this list.
     */
    public final List<String> ignore = new ArrayList<>();
    /**
     * Made by OnApplication with no looper argument, so it runs posts on that caller's thread.
     */
    public Handler handler;

    private boolean isInitOk = false;
    /**
     * Package-private because AdBase.AdLoad reads it. Loads requested before it is set are
     * dropped.
     */
    boolean isAdvertInit = false;
    public static boolean IsAgreed = false;

    private final AdBanner bannerAd;
    private final AdNative nativeAd;
    private final AdInterstitial interstitialAd;
    private final AdReward rewardAd;
    private final AdSplash splashAd;

    public MiAdvert(IAdvertCB irst) {
        // Banner, native and splash helpers exist only for non-null, non-empty unit strings. Every
        // use checks them for null.
        if (AdConfig.AdUnitBanner != null && !AdConfig.AdUnitBanner.isEmpty())
            bannerAd = new AdBanner(this);
        else bannerAd = null;
        if (AdConfig.AdUnitNative != null && !AdConfig.AdUnitNative.isEmpty())
            nativeAd = new AdNative(this, AdConfig.AdUnitNative);
        else nativeAd = null;
        // Interstitial and reward helpers are always built, even with a null unit string.
        interstitialAd = new AdInterstitial(this, AdConfig.AdUnitInterstitial);
        rewardAd = new AdReward(this, AdConfig.AdUnitReward);
        if (AdConfig.AdUnitSplash != null && !AdConfig.AdUnitSplash.isEmpty())
            splashAd = new AdSplash(this);
        else splashAd = null;

        this.irst = irst;
    }

    @Override
    public void OnApplication(Application app) {
        this.app = app;
        // OnAgreed's success callback posts to this handler, so OnApplication must run before
        // OnAgreed.
        handler = new Handler();
    }

    public void OnAgreed() {
        Log.d(TAG, "On Agreed");
        MiMoNewSdk.init(app, AdConfig.AppId, AdConfig.AppName, new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "mediation config init success");
                // Posting makes OnInitOk, and the view work it leads to, run on the handler's
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnInitOk();
                    }
                });
            }

            @Override
            public void onFailed(int e) {
                // On failure, isInitOk stays false, so AdvertInit returns early and no ad loads.
                Log.d(TAG, "mediation config init failed " + e);
            }
        });
    }

    public void OnInitOk() {
        isInitOk = true;
        // If the activity arrived first, init finishes here; otherwise OnCreate finishes it.
        if (ctx != null) AdvertInit();
    }

    @Override
    public void OnCreate(Activity activity) {
        ctx = activity;
        // The banner container is added before the SDK is ready, so it exists when the banner's
        // first Load clears it.
        if (bannerAd != null) bannerAd.OnCreateBefore();
        if (isInitOk) AdvertInit();
    }

    /**
     * Runs once. The splash container is added after the banner container, so it is drawn above
     * it. Does nothing until SDK init has succeeded and an activity is set.
     */
    private void AdvertInit() {
        if (isAdvertInit || !isInitOk || ctx == null) return;
        // Set before the helpers' OnCreate, so the AdLoad calls inside them pass AdBase's init
        // check.
        isAdvertInit = true;

        if (bannerAd != null) bannerAd.OnCreate();
        if (splashAd != null) splashAd.OnCreate();
        if (nativeAd != null) nativeAd.OnCreate();
        interstitialAd.OnCreate();
        rewardAd.OnCreate();
        requestPermission();
    }

    @Override
    public void BannerShow() {
        Log.d(TAG, "AdvertBannerShow");
        if (bannerAd != null) bannerAd.Show();
    }

    @Override
    public void BannerHide() {
        Log.d(TAG, "AdvertBannerHide");
        if (bannerAd != null) {
            bannerAd.Hide();
        }
    }

    @Override
    public void InterstitialShow(String portal) {
        // AdvertInit does nothing until the SDK is ready and an activity is set, and after its
        // first run.
        AdvertInit();
        // Init runs before the ignore check, so an ignored portal still triggers init.
        if (ignore.contains(portal)) {
            return;
        }
        if (interstitialAd != null) interstitialAd.Show(portal);
    }

    @Override
    public boolean InterstitialIsReady(String portal) {
        // The portal is not used, so every portal gets the same answer. Unlike the reward check,
        // this starts no load.
        return interstitialAd.IsReady();
    }

    @Override
    public void RewardShow(String portal, String subPortal) {
        AdvertInit();
        if(rewardAd != null) rewardAd.Show(portal, subPortal);
    }

    @Override
    public boolean RewardIsReady(String portal, String subPortal) {
        // AdReward.IsReady may also start a load.
        return rewardAd.IsReady();
    }

    @Override
    public void RewardBadgeCheck(String portal, String... subPortal) {
    }

    @Override
    public void NativeShow(String portal) {
        if (nativeAd != null) {
            nativeAd.Show(portal);
        }
    }

    @Override
    public void NativeHide(String portal) {
        if (nativeAd != null) {
            nativeAd.Hide(portal);
        }
    }

    public void OnStop() {
        if (splashAd != null) splashAd.onStop();
    }

    public void OnRestart() {
        if (splashAd != null) splashAd.onRestart();
    }

    public void OnHideSplash() {
        if (splashAd != null) splashAd.hide();
    }

    // 请求权限
    private void requestPermission() {
        // Any exception from the permission calls is printed and goes no further than AdvertInit.
        try {
            //穿山甲Sdk
            TTAdSdk.getAdManager().requestPermissionIfNecessary(ctx);
            // 如果没有写sd卡权限，请求写sd卡权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Runtime permission checks apply from API level 23 (M).
                int writeExternalStorage = ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
                    // Storage and phone-state permissions are requested together under request
                    // code 100.
                    ActivityCompat.requestPermissions(ctx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE}, 100);
                }
            }

            // Each check below runs whether or not an earlier request was made, and each uses
            // request code 1.
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(ctx, perms, 1);
            }
            if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                String[] perms = {Manifest.permission.READ_PHONE_STATE};
                ActivityCompat.requestPermissions(ctx, perms, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
