package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's splash ad, which cannot be had here: loadAndShow puts a plain dark
 * grey placeholder over the container and reports it loaded and shown on the main looper, or
 * reports a load failure when there is no ad unit.
 */
public class SplashAd {

    public interface SplashAdListener {
        void onAdShow();

        void onAdDismissed();

        void onAdClick();

        void onAdLoadFailed(int errorCode, String errorMsg);

        void onAdLoaded();

        void onAdRenderFailed();
    }

    public void loadAndShow(final ViewGroup container, final String adUnit, final SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnit)) {
                listener.onAdLoadFailed(-100, "no ad unit");
                return;
            }
            View ad = new View(container.getContext());
            ad.setBackgroundColor(Color.DKGRAY);
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
            listener.onAdShow();
        });
    }
}
