/*
 * Loads and shows full-screen interstitial ads through the mediation SDK, reporting results
 * through MiAdvert's callback. Loads go through AdBase.AdLoad, and both load callbacks clear its
 * mIsLoading flag. A loaded ad waits in mAd with mIsReady set until Show uses it. Show keeps at
 * least 30 seconds between shows. Closing an ad, or a failed render, starts the next load.
 */
package com.calsanex.mi.advert;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class AdInterstitial extends AdBase implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    private MMAdFullScreenInterstitial mInterstitialAd;
    private MMFullScreenInterstitialAd mAd;

    /**
     * Epoch milliseconds of the last actual show. The initial 0 lets the first Show pass the gap
     * check.
     */
    private long lastShowTime = 0;

    public AdInterstitial(MiAdvert advert, String adUnit) {
        super(advert, adUnit);
    }

    @Override
    public void OnCreate() {
        mInterstitialAd = new MMAdFullScreenInterstitial(mAdvert.ctx, AdConfig.AdUnitInterstitial);
        mInterstitialAd.onCreate();
        AdLoad();
    }

    @Override
    protected void AdUnitLoad() {
        Log.i(TAG, "Inter Load Begin");
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mInterstitialListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                mIsLoading = false;
                // Stays true until Show consumes the ad.
                mIsReady = true;
                Log.i(TAG, "Inter Load End 1");
                mAd = mmFullScreenInterstitialAd;
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                // An error leaves mIsReady and mAd unchanged and schedules no retry; a later Show
                // call starts the next load.
                mIsLoading = false;
                Log.i(TAG, "Inter Load End 2 ");
            }
        };

        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        mAdConfig.viewWidth = 1080;
        mAdConfig.viewHeight = 1920;
        mAdConfig.setInsertActivity(mAdvert.ctx);
        mInterstitialAd.load(mAdConfig, mInterstitialListener);
    }

    public void Show(String sce) {
        long curTime = System.currentTimeMillis();
        // Inside 30000 ms of the last show, the call reports nothing and only starts a load if no
        // ad waits. For example, with the last show at 100000 and a call at 120000, the gap is
        // 20000, which is less than 30000, so it returns.
        if (curTime - lastShowTime < 30 * 1000) {
            if (!mIsReady || mAd == null) {
                AdLoad();
            }
            return;
        }
        if (!mIsReady || mAd == null) {
            // No-fill is reported before the new load is attempted.
            mAdvert.irst.OnAdInterstitialNoFill();
            AdLoad();
            return;
        }
        // The time is recorded only when an ad is really shown, so no-fill calls do not restart
        // the 30 second gap.
        lastShowTime = curTime;
        mAdvert.irst.OnAdInterstitialRst(true, sce);
        // This object receives the close and render-fail events, which start the next load.
        mAd.setInteractionListener(this);
        mAd.showAd(mAdvert.ctx);
        // Once this is cleared, the check above blocks reshowing the ad still held in mAd.
        mIsReady = false;
    }

    public boolean IsReady() {
        return mIsReady;
    }

    // 广告关闭时回调
    @Override
    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
        // Calls AdUnitLoad directly, bypassing AdBase.AdLoad's mIsLoading and init checks.
        AdUnitLoad();
    }

    // 视频播放完成时回调
    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

    }

    // 广告点击时回调
    @Override
    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

    }

    // 广告展示时回调
    @Override
    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

    }

    // 广告跳过时回调
    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

    }

    // 广告渲染失败时回调
    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
        AdUnitLoad();
    }
}
