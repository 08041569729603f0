/*
 * Callbacks an ad module reports results through; RedEyeSdk implements them, relaying some to
 * Unity and leaving others empty.
 */
package com.calsanex.sdk_module_i;

/**
 * @ClassName: IAdvertCB
 * @Description: IAdvertCB callback result
 */
public interface IAdvertCB {

    void OnAdSplashClose();

    void OnAdBannerShow();

    void OnAdBannerNoFill();

    void OnAdInterstitialRst(boolean resultOK, String error);

    void OnAdInterstitialNoFill();

    void OnAdRewardNoFill();

    void OnAdRewardRst(boolean resultOK, Object tag, String ScenePortal, String SubPortal);

    void OnAdNativeShow(String tag, int width, int height);
}
