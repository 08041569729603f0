package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's native ad, which cannot be had here: a load answers on the main
 * looper with the ad's data, or fails when there is no ad unit; render puts a plain green
 * placeholder, 100 dp high, into the container that the game gives.
 */
public class NativeAd {

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData data);

        void onAdLoadFailed(int code, String msg);
    }

    public void load(final String adUnit, final NativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnit)) {
                listener.onAdLoadFailed(-100, "no ad unit");
            } else {
                listener.onAdLoadSuccess(new NativeAdData());
            }
        });
    }

    public void render(ViewGroup container) {
        View ad = new View(container.getContext());
        ad.setBackgroundColor(Color.GREEN);
        int height = (int) (container.getResources().getDisplayMetrics().density * 100);
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
