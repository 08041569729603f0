/*
 * Loads and shows rewarded video ads through the mediation SDK and reports through MiAdvert's
 * callback whether the reward was earned. A loaded ad waits in mAd with mIsReady set. Show
 * consumes it, records the scene and sub-portal, and makes this object receive the playback
 * events. A reward, or a skip without a reward, reports the result and starts the next load, and
 * onAdError is handled as a skip. A 500 ms click guard shared by all instances drops repeated Show
 * calls.
 */
package com.calsanex.mi.advert;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class AdReward extends AdBase implements MMRewardVideoAd.RewardVideoAdInteractionListener {
    private MMAdRewardVideo mRewardedAd;
    private MMRewardVideoAd mAd;
    private String scene;
    private String subPortal;
    /**
     * Reset on each show. It tells the skip path whether onAdReward has already reported.
     */
    private boolean mIsRewarded = false;

    /**
     * Static, so it is shared across instances. It holds the time of the last Show call that
     * passed the guard, starting at 0 so the first call passes.
     */
    private static long mLastClickTime;
    private static final long CLICK_INTERVAL = 500;

    public AdReward(MiAdvert advert, String adUnit) {
        super(advert, adUnit);
    }

    @Override
    public void OnCreate() {
        mRewardedAd = new MMAdRewardVideo(mAdvert.ctx, AdConfig.AdUnitReward);
        mRewardedAd.onCreate();
        AdLoad();
    }

    @Override
    protected void AdUnitLoad() {
        // An unused ad is already held, so this clears the flag AdLoad set and sends no request.
        if (mIsReady) {
            mIsLoading = false;
            return;
        }
        mIsLoading = true;
        Log.i(TAG, "Reward Load Begin");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // The reward count, name and user id are fixed values sent with every request.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "UserId";
        adConfig.setRewardVideoActivity(mAdvert.ctx);
        mRewardedAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                mIsLoading = false;
                mIsReady = true;
                mAd = rewardVideoAd;
                Log.i(TAG, "Reward Load End 1");
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                mIsLoading = false;
                Log.e(TAG, "Reward Load End 2  ");
            }
        });
    }

    public void Show(String sce, String sub) {
        // A dropped call reports nothing: no result and no no-fill.
        if (isFastClick()) return;
        scene = sce;
        subPortal = sub;

        if (!mIsReady || mAd == null) {
            AdLoad();
            mAdvert.irst.OnAdRewardNoFill();
            return;
        }
        // Clearing mIsLoading ensures the AdLoad calls from the reward and skip callbacks are not
        // blocked by a pending load.
        mIsLoading = false;
        mIsReady = false;
        mIsRewarded = false;
        mAd.setInteractionListener(this);
        mAd.showAd(mAdvert.ctx);
    }

    @Override
    public void onAdShown(MMRewardVideoAd rewardVideoAd) {
    }

    @Override
    public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
    }

    @Override
    public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {
        // If the reward already arrived, the skip stays silent, since onAdReward has already
        // reported and reloaded.
        if (!mIsRewarded) {
            mAdvert.irst.OnAdRewardRst(false, null, scene, subPortal);
            AdLoad();
        }
    }

    @Override
    public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError mmAdError) {
        // Reported like a skip: failure unless the reward was granted, then the next load.
        onAdVideoSkipped(rewardVideoAd);
    }

    @Override
    public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward mmAdReward) {
        mIsRewarded = true;
        // Success passes an empty string where failure passes null.
        mAdvert.irst.OnAdRewardRst(true, "", scene, subPortal);
        AdLoad();
    }

    @Override
    public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
    }

    @Override
    public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
    }

    private static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // For example, if the last accepted call was at 10000 and a new call comes at 10300, 300
        // is less than 500, so it is dropped. mLastClickTime stays 10000, so a call at 10500
        // passes.
        if ((currentClickTime - mLastClickTime) < CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = System.currentTimeMillis();
        return false;
    }

    public boolean IsReady() {
        // Also starts a load when no ad waits, so polling readiness keeps requesting ads.
        if (!mIsReady) AdLoad();
        return mIsReady;
    }
}
