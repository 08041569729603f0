/*
 * Drives RedEyeAdvert's static bridge calls on the launched game and checks what the ad module
 * does to the views and what it reports to Unity. content(i) is the i-th child of the window's
 * content layout: here 0 is the banner container, 1 the splash container and 2 a native scene's
 * container.
 */
package com.calsanex.unity.app;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calsanex.mi.advert.AdConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdvertTest extends GameTest {

    private ViewGroup content(int index) {
        return (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(index);
    }

    @Test
    public void bannerIs80dpAtTheBottomShownAfter30sAndHiddenKeepingItsSlot() {
        launchAgreed();
        ViewGroup banner = content(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The expected height is density times 80, truncated: at density 2.75 this gives 220
        // pixels.
        assertEquals((int) (act.getResources().getDisplayMetrics().density * 80), lp.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, lp.gravity);
        // The banner stays empty for 29 more seconds, then one more second places one ad view in
        // it.
        idle(29000);
        assertEquals(0, banner.getChildCount());
        idle(1000);
        assertEquals(1, banner.getChildCount());

        // Hiding makes the container INVISIBLE rather than GONE, so it keeps its 80 dp slot in the
        // layout.
        RedEyeAdvert.BannerHide();
        idle(10);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // With AutoBanner off, BannerShow leaves a hidden banner hidden. The finally restores the
        // static flag so it cannot leak into later tests.
        AdConfig.AutoBanner = false;
        try {
            RedEyeAdvert.BannerShow();
            idle(10);
            assertEquals(View.INVISIBLE, banner.getVisibility());
        } finally {
            AdConfig.AutoBanner = true;
        }
        RedEyeAdvert.BannerShow();
        idle(10);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialWaitsForTheSdkIgnoresPortalsReportsShowAndSpaces30s() {
        launch();
        // Scenes added to ignore are never shown and report nothing.
        advert().ignore.add("menu");
        // Before the player agrees the SDK isn't ready: nothing is set up, shown or loaded.
        RedEyeAdvert.InterstitialShow("level");
        idle(10);
        // No interstitial view was added, so the content layout still holds only its single child.
        assertEquals(1, ((ViewGroup) act.findViewById(android.R.id.content)).getChildCount());
        assertTrue(unity("OnAdInterstitialRst").isEmpty());
        assertFalse(RedEyeAdvert.InterstitialIsReady("level"));
        agree();
        // The second after Agree lets the SDK finish starting and load, after which the scene
        // reports ready.
        idle(1000);
        assertTrue(RedEyeAdvert.InterstitialIsReady("level"));
        RedEyeAdvert.InterstitialShow("menu");
        idle(10);
        assertTrue(unity("OnAdInterstitialRst").isEmpty());
        RedEyeAdvert.InterstitialShow("level");
        idle(10);
        assertEquals(Collections.singletonList("OnAdInterstitialRst 1"), unity("OnAdInterstitialRst"));
        // The ad is ready again right after a show, yet a second show at once is dropped, so the
        // result count stays at 1.
        assertTrue(RedEyeAdvert.InterstitialIsReady("level"));
        RedEyeAdvert.InterstitialShow("level");
        idle(10);
        assertEquals(1, unity("OnAdInterstitialRst").size());
    }

    @Test
    public void rewardNoFillThenRewardedDebouncedSkippedAndFailed() throws InterruptedException {
        launch();
        // Each show is preceded by 500 ms of real time, which idle does not advance.
        Thread.sleep(500);
        RedEyeAdvert.RewardShow("shop", "coins");
        idle(10);
        // Before agreement a show reports NoFill with an empty parameter.
        assertEquals(Collections.singletonList("OnAdRewardNoFill "), unity("OnAdRewardNoFill"));
        assertFalse(RedEyeAdvert.RewardIsReady("shop", "coins"));
        agree();
        idle(1000);
        assertTrue(RedEyeAdvert.RewardIsReady("shop", "coins"));
        Thread.sleep(500);
        RedEyeAdvert.RewardShow("shop", "coins");
        // Two shows in a row give a single result: the second is dropped as a repeat.
        RedEyeAdvert.RewardShow("shop", "coins");
        idle(10);
        assertEquals(Collections.singletonList("OnAdRewardRst {\"result\":1}"), unity("OnAdRewardRst"));
        Thread.sleep(500);
        // skipNext makes the next video report result 0. failNext makes the one after that add a
        // third result, and the ad is still ready afterwards.
        MMRewardVideoAd.skipNext = true;
        RedEyeAdvert.RewardShow("shop", "coins");
        idle(10);
        assertEquals(Arrays.asList("OnAdRewardRst {\"result\":1}", "OnAdRewardRst {\"result\":0}"), unity("OnAdRewardRst"));
        Thread.sleep(500);
        MMRewardVideoAd.failNext = true;
        RedEyeAdvert.RewardShow("shop", "coins");
        idle(10);
        assertEquals(3, unity("OnAdRewardRst").size());
        assertTrue(RedEyeAdvert.RewardIsReady("shop", "coins"));
        // These calls only have to run without throwing; nothing about badges is asserted.
        RedEyeAdvert.RewardBadgeCheck("shop");
        RedEyeAdvert.RewardBadgeCheck("shop", "coins", "gems");
    }

    @Test
    public void nativeShowWaitsForTheSdkReportsSceneAndSizeAndHideHidesIt() {
        launch();
        // A show and a hide made before agreement report nothing.
        RedEyeAdvert.NativeShow("menu");
        RedEyeAdvert.NativeHide("menu");
        idle(10);
        assertTrue(unity("OnAdNativeShow").isEmpty());
        agree();
        idle(1000);
        RedEyeAdvert.NativeShow("menu");
        idle(10);
        // 100 dp is the height NativeAd.render gives its view. The width comes from the laid-out
        // container and must be positive.
        int height = (int) (act.getResources().getDisplayMetrics().density * 100);
        View view = content(2);
        assertEquals(Collections.singletonList("OnAdNativeShow {\"scene\":\"menu\",\"width\":" + view.getWidth() + ",\"height\":" + height + "}"), unity("OnAdNativeShow"));
        assertTrue(view.getWidth() > 0);
        RedEyeAdvert.NativeHide("menu");
        idle(10);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void splashClosesOnTimeoutWithFocusThenOncePerStopAndRestart() {
        launchAgreed();
        ViewGroup splash = content(1);
        assertEquals(1, splash.getChildCount());
        // The splash closes by itself within 3.5 s and reports its close once.
        idle(3500);
        assertEquals(0, splash.getChildCount());
        assertEquals(1, unity("OnAdSplashClose").size());
        // A stop and a restart bring the splash back, and it closes and reports a second time.
        controller.pause().stop();
        controller.restart().start().resume();
        idle(5000);
        assertEquals(2, unity("OnAdSplashClose").size());
    }

    @Test
    public void splashLoadFailureHidesTheContainerAndTheTimeoutReportsClose() {
        launch();
        // Emptied before Agree, so the splash load that follows the agreement fails.
        AdConfig.AdUnitSplash = "";
        agree();
        idle(3000);
        // A failed load hides the container at once, but the close is only reported when the
        // timeout runs out, between 3 and 4 s.
        assertEquals(View.GONE, content(1).getVisibility());
        assertTrue(unity("OnAdSplashClose").isEmpty());
        idle(1000);
        assertEquals(1, unity("OnAdSplashClose").size());
    }
}
