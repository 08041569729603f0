/*
 * Contract an ad module implements: application and activity hooks, then show, hide and readiness
 * calls for banner, interstitial, rewarded and native ads. Calls other than banner ones are keyed
 * by a scene portal string, and rewards also by a sub portal. RedEyeAdvert reaches it through
 * BaseApp's sdk.iAdvert.
 */
package com.calsanex.sdk_module_i;

import android.app.Activity;
import android.app.Application;

/**
 * @ClassName: IAdvert
 * @Description: sdk advert implement this interface
 */
public interface IAdvert {

    void OnApplication(Application application);

    void OnCreate(Activity activity);

    /*
        BannerShow
     */
    void BannerShow();

    /*
        BannerHide
     */
    void BannerHide();

    /*
        InterstitialShow
     */
    void InterstitialShow(String ScenePortal);

    /*
        InterstitialIsReady
     */
    boolean InterstitialIsReady(String ScenePortal);

    /*
        RewardShow
     */
    void RewardShow(String ScenePortal, String SubPortal);

    /*
        RewardIsReady
     */
    boolean RewardIsReady(String ScenePortal, String SubPortal);

    /*
        RewardBadgeCheck
     */
    void RewardBadgeCheck(String ScenePortal, String... SubPortal);

    /*
        NativeShow
     */
    void NativeShow(String ScenePortal);

    /*
        NativeHide
     */
    void NativeHide(String ScenePortal);
}
