package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the ad mediation SDK's loaded reward video: a shown video plays through (shown,
 * reward, complete, closed) on the main looper. A test that plays the player who skips sets
 * skipNext, which the next show uses up (shown, skipped, closed); one that plays a video that
 * breaks sets failNext (shown, error).
 */
public class MMRewardVideoAd {
    public static boolean skipNext = false;
    public static boolean failNext = false;

    private RewardVideoAdInteractionListener listener;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener l = listener;
        final boolean skipped = skipNext;
        final boolean failed = failNext;
        skipNext = false;
        failNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onAdShown(this);
            if (failed) {
                l.onAdError(this, new MMAdError(-1, "video failed to play"));
                return;
            }
            if (skipped) {
                l.onAdVideoSkipped(this);
            } else {
                l.onAdReward(this, new MMAdReward());
                l.onAdVideoComplete(this);
            }
            l.onAdClosed(this);
        });
    }
}
