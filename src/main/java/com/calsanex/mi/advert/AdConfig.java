/*
 * Static ad settings read by MiAdvert and every ad class. Set them before MiAdvert is constructed,
 * because its constructor decides from the unit strings which ad kinds to create.
 */
package com.calsanex.mi.advert;

public class AdConfig {
    public static String AppId;
    public static String AppName;
    public static String AdUnitBanner;
    public static String AdUnitInterstitial;
    public static String AdUnitReward;
    public static String AdUnitNative;
    public static String AdUnitSplash;
    public static boolean AutoBanner = true;
    public static AdNative.INativeFill iNativeFill;

    public static void SetDebug() {
        AppId = "YOUR_APP_ID";
        AdUnitBanner = "YOUR_BANNER_AD_UNIT_ID";
        AdUnitInterstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdUnitReward = "YOUR_REWARD_AD_UNIT_ID";
        AdUnitSplash = null;
        AdUnitNative = null;
    }
}
