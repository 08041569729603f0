/*
 * Shows a full-screen splash ad over the activity and tells MiAdvert's callback when the splash is
 * over. OnCreate adds a covering container, asks the SDK to load and show into it, and posts a 3.5
 * second timeout message. When that message is handled while the activity has window focus, jump
 * clears the container and reports OnAdSplashClose. hasPaused limits the report to once until
 * onRestart clears it. onStop cancels a pending timeout, and onRestart closes again.
 */
package com.calsanex.mi.advert;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.SplashAd;

public class AdSplash {
    /**
     * The message code for the timeout. hide sends the same code.
     */
    private static final int MSG_AD_TIMEOUT = 1001;
    /**
     * 3500 ms after OnCreate.
     */
    private static final int AD_TIMEOUT = 3500;

    private FrameLayout adContainer;
    private SplashAd mSplashAd;

    private final MiAdvert advert;

    private boolean hasPaused = false;

    /**
     * Bound to the looper of the thread that constructs this object, so timeout messages run on
     * that thread.
     */
    private final Handler timeoutHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Without window focus, the message is consumed with no close. Only a later hide or
            // onRestart can then report it.
            if (advert.ctx.hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    public AdSplash(MiAdvert advert) {
        this.advert = advert;
    }

    protected void OnCreate() {
        if (adContainer == null) {
            adContainer = new FrameLayout(advert.ctx);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            advert.ctx.addContentView(adContainer, lp);
        }
        mSplashAd = new SplashAd();
        // AdUnitSplash is non-null and non-empty here, because MiAdvert creates AdSplash only in
        // that case.
        mSplashAd.loadAndShow(adContainer, AdConfig.AdUnitSplash, mSplashAdListener);
        // The timeout is posted whatever the load outcome, so the close report does not wait on
        // SDK callbacks.
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);

    }

    /**
     * Reports close at most once until onRestart clears hasPaused. The splash views are removed
     * first. Nothing to close before OnCreate has added the container.
     */
    private void jump() {
        if (!hasPaused && adContainer != null) {
            hasPaused = true;
            adContainer.removeAllViews();
            advert.irst.OnAdSplashClose();
        }
    }

    private SplashAd.SplashAdListener mSplashAdListener = new SplashAd.SplashAdListener() {
        @Override
        public void onAdShow() {
            Log.e(MiAdvert.TAG, "Splash onAdShow");
        }

        @Override
        public void onAdDismissed() {
            Log.e(MiAdvert.TAG, "Splash onAdDismissed");
        }

        @Override
        public void onAdClick() {
            Log.e(MiAdvert.TAG, "Splash onAdClick");
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMsg) {
            Log.e(MiAdvert.TAG, "Splash  onAdLoadFailed errorCode=" + errorCode + ",errorMessage=" + errorMsg);
            dismissContainer();
        }

        @Override
        public void onAdLoaded() {
            Log.e(MiAdvert.TAG, "Splash onAdLoaded");
        }

        @Override
        public void onAdRenderFailed() {
            Log.e(MiAdvert.TAG, "Splash onAdRenderFailed");
            dismissContainer();
        }

        // The visibility change runs on the UI thread. GONE frees the layout space. This path
        // never calls jump; the timeout still reports OnAdSplashClose.
        private void dismissContainer() {
            advert.ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adContainer.setVisibility(View.GONE);
                }
            });
        }
    };

    /**
     * Closes the splash the way the timeout does.
     */
    protected void hide() {
        timeoutHandler.sendEmptyMessage(MSG_AD_TIMEOUT);
    }

    protected void onStop() {
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // While stopped, jump does nothing. For example, a hide call now reports no close.
        hasPaused = true;
    }

    protected void onRestart() {
        // Clearing first lets jump report again, so each restart reports OnAdSplashClose once
        // OnCreate has added the container.
        hasPaused = false;
        jump();
    }
}
