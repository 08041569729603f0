/*
 * Hands a native ad loader to the app's INativeFill renderer, which shows and hides it per scene.
 * OnCreate makes the loader. AdUnitLoad loads mAdUnit and is reached through AdBase.AdLoad, and
 * both of its callbacks clear mIsLoading. AdConfig.iNativeFill must be set before Show or Hide,
 * since both call it directly.
 */
package com.calsanex.mi.advert;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

public class AdNative extends AdBase {
    private NativeAd mAdNative;

    public interface INativeFill {
        void AdNativeShow(String scene, NativeAd adNative);

        void AdNativeHide(String scene);
    }

    public AdNative(MiAdvert advert, String adUnit) {
        super(advert, adUnit);
    }

    @Override
    public void OnCreate() {
        mAdNative = new NativeAd();
    }

    @Override
    protected void AdUnitLoad() {
        mAdNative.load(mAdUnit, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData nativeAdData) {
                mIsLoading = false;
            }

            @Override
            public void onAdLoadFailed(int i, String s) {
                mIsLoading = false;
            }
        });
    }

    public void Show(String scene) {
        if (mAdNative == null) {
            AdLoad();
            return;
        }
        AdConfig.iNativeFill.AdNativeShow(scene, mAdNative);
    }

    public void Hide(String scene) {
        AdConfig.iNativeFill.AdNativeHide(scene);
        AdLoad();
    }
}
