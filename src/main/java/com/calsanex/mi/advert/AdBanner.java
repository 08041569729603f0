/*
 * Puts a banner ad strip at the bottom of the activity and loads one banner into it through the
 * mediation SDK. OnCreateBefore adds the container as soon as an activity exists. OnCreate, which
 * MiAdvert calls once the SDK is ready, creates the banner loader and starts Load. Show and Hide
 * only toggle the container's visibility. A loaded banner is shown 30 seconds after it arrives,
 * through MiAdvert's shared handler. isLoading keeps at most one load in flight.
 */
package com.calsanex.mi.advert;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * The listener methods this class itself implements only log.
 */
public class AdBanner implements MMBannerAd.AdBannerActionListener {
    private final MiAdvert advert;
    private MMAdBanner mAdBanner;
    private boolean isLoading = false;
    private FrameLayout bannerContainer;
    /**
     * Set by OnCreateBefore. Show and Hide do nothing until then, so bannerContainer is non-null
     * whenever they touch it.
     */
    private boolean isInitOk = false;

    public AdBanner(MiAdvert advert) {
        this.advert = advert;
    }

    public void OnCreateBefore() {
        // Runs once, so a second activity OnCreate does not add a second container.
        if (isInitOk) return;
        isInitOk = true;
        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(advert.ctx);
            // This is 80 dp in pixels. For example, a density of 2.75 gives (int) 220.0, which is
            // 220 px.
            int height = (int) (advert.ctx.getResources().getDisplayMetrics().density * 80);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            advert.ctx.addContentView(bannerContainer, lp);
        }
    }

    public void OnCreate() {
        // Load clears and hands over bannerContainer, so OnCreateBefore must have run first.
        // MiAdvert.OnCreate calls it before AdvertInit, which keeps that order.
        mAdBanner = new MMAdBanner(advert.ctx, AdConfig.AdUnitBanner);
        mAdBanner.onCreate();
        Load();
    }

    public void Show() {
        if (!isInitOk) return;

        // With AutoBanner false, Show never makes the strip visible, while Hide still hides it.
        if (!AdConfig.AutoBanner) return;
        bannerContainer.setVisibility(View.VISIBLE);
    }

    public void Hide() {
        if (!isInitOk) return;
        // INVISIBLE hides the strip but keeps its layout size, unlike GONE.
        bannerContainer.setVisibility(View.INVISIBLE);
    }

    public void Load() {
        Log.i(MiAdvert.TAG, "Banner Load Begin 0");
        // Returns before OnCreate has made the loader. isLoading is cleared only in the two load
        // callbacks below.
        if (mAdBanner == null) return;
        if (isLoading) return;
        isLoading = true;
        Log.i(MiAdvert.TAG, "Banner Load Begin 1");
        // Drops the previous banner's views before the new one renders into the same container.
        bannerContainer.removeAllViews();
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        mAdConfig.imageWidth = 640;
        mAdConfig.imageHeight = 320;
        mAdConfig.viewWidth = 600;
        mAdConfig.viewHeight = 90;
        mAdConfig.setBannerContainer(bannerContainer);
        mAdConfig.setBannerActivity(advert.ctx);
        mAdBanner.load(mAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                isLoading = false;
                Log.i(MiAdvert.TAG, "Banner Load Over 1");
                // Only the first ad in the list is used. A null or empty list ends the load with
                // nothing shown.
                if (list != null && list.size() > 0) {
                    final MMBannerAd ad = list.get(0);
                    // The delay is 30 * 1000 = 30000 ms, on the handler made in
                    // MiAdvert.OnApplication.
                    advert.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This per-show listener ignores every event.
                            ad.show(new MMBannerAd.AdBannerActionListener() {
                                @Override
                                public void onAdShow() {

                                }

                                @Override
                                public void onAdClicked() {

                                }

                                @Override
                                public void onAdDismissed() {

                                }

                                @Override
                                public void onAdRenderFail(int i, String s) {

                                }
                            });
                        }
                    }, 30 * 1000);

                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                // Clearing the flag lets a later Load call retry. No retry is scheduled here.
                isLoading = false;

                Log.i(MiAdvert.TAG, "Banner Load Over 2 " + mmAdError.errorCode + "  " + mmAdError.errorMessage);
            }
        });
    }

    @Override
    public void onAdClicked() {
        Log.d(MiAdvert.TAG, "onAdClick");
    }

    @Override
    public void onAdShow() {
        Log.d(MiAdvert.TAG, "onAdShow");
    }

    @Override
    public void onAdDismissed() {
        Log.d(MiAdvert.TAG, "onAdDismiss");
    }

    @Override
    public void onAdRenderFail(int errorCode, String msg) {
        Log.e(MiAdvert.TAG, "Banner onRenderFail errorCode " + errorCode + " errorMsg " + msg);
    }
}
