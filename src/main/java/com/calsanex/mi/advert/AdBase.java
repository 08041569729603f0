package com.calsanex.mi.advert;

public abstract class AdBase {
    protected final MiAdvert mAdvert;
    protected final String mAdUnit;
    protected boolean mIsLoading = false;
    protected boolean mIsReady = false;
    public static final String TAG = MiAdvert.TAG;

    public AdBase(MiAdvert advert, String adUnit) {
        mAdvert = advert;
        mAdUnit = adUnit;
    }

    public abstract void OnCreate();

    protected abstract void AdUnitLoad();

    /**
     * Skips the call while a load is pending, and before MiAdvert has set the ads up. Every load
     * callback must clear mIsLoading, or no later load starts.
     */
    protected void AdLoad() {
        if (mIsLoading || !mAdvert.isAdvertInit) return;
        mIsLoading = true;

        // 执行load脚本
        AdUnitLoad();
    }
}
