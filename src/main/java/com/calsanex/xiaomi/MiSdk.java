/*
 * Wires the channel's services into RedEyeSdk. OnApplication fills AdConfig, builds the ad module,
 * analytics, billing and game centre, and sets the shared slots iAdvert, iApp, iAnaly and iPay.
 * OnCreate then passes the activity to them in the same order, ad module first. The class also
 * serves as each module's callback target: an accepted agreement starts the ad module, link taps
 * open the agreement or privacy page, and native ads are drawn into one FrameLayout per scene that
 * is kept and reused.
 */
package com.calsanex.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.calsanex.mi.advert.AdConfig;
import com.calsanex.mi.advert.AdNative;
import com.calsanex.mi.advert.MiAdvert;
import com.calsanex.sdk_module_i.IApp;
import com.calsanex.unity.app.BaseApp;
import com.calsanex.unity.app.RedEyeSdk;
import com.miui.zeus.mimo.sdk.NativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel's RedEyeSdk: MiAdvert for ads, MiGame for the game centre. The ids below are
 * placeholders, to be replaced by the ones the channel issues for the game.
 */
public class MiSdk extends RedEyeSdk implements IMiCB, IApp, AdNative.INativeFill {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_NAME = "YOUR_APP_NAME";
    public static final String AGREEMENT_URL = "https://www.example.com/agreement.html";
    public static final String PRIVACY_URL = "https://www.example.com/privacy.html";

    private MiAdvert advert;
    public MiGame game;
    /**
     * Holds one container per scene name, created on the first show and never removed; hiding only
     * sets it GONE.
     */
    private final Map<String, FrameLayout> natives = new HashMap<>();

    @Override
    public void OnApplication(Application application) {
        AdConfig.AppId = APP_ID;
        AdConfig.AppName = APP_NAME;
        AdConfig.AdUnitBanner = "YOUR_BANNER_AD_UNIT_ID";
        AdConfig.AdUnitInterstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdConfig.AdUnitReward = "YOUR_REWARD_AD_UNIT_ID";
        AdConfig.AdUnitNative = "YOUR_NATIVE_AD_UNIT_ID";
        AdConfig.AdUnitSplash = "YOUR_SPLASH_AD_UNIT_ID";
        AdConfig.iNativeFill = this;

        advert = new MiAdvert(this);
        iAdvert = advert;
        advert.OnApplication(application);
        iApp = this;
        iAnaly = new MiAnaly();
        iPay = new MiPay(this);

        // After the ad module: MiGame reports a stored agreement at once.
        game = new MiGame(this, APP_ID, APP_KEY);
        game.OnApplication(application, BaseApp.instance().handler);
    }

    @Override
    public void OnCreate(Activity activity) {
        super.OnCreate(activity);
        advert.OnCreate(activity);
        game.OnCreate(activity);
    }

    @Override
    public void OnResume() {
    }

    @Override
    public void OnPause() {
    }

    @Override
    public void OnAgreed() {
        advert.OnAgreed();
    }

    @Override
    public void OnTapPrivacy(boolean isPrivacy) {
        // Needs OnCreate to have run, since ctx is the activity. True opens the privacy page,
        // false the agreement page.
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(isPrivacy ? PRIVACY_URL : AGREEMENT_URL)));
    }

    @Override
    public void OnHideSplash() {
        advert.OnHideSplash();
    }

    @Override
    public void AdNativeShow(final String scene, NativeAd adNative) {
        FrameLayout view = natives.get(scene);
        if (view == null) {
            view = new FrameLayout(ctx);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            // Added to the window's content layout after the ad module's own containers, so in the
            // tests a scene's container is content child 2.
            ctx.addContentView(view, lp);
            natives.put(scene, view);
        }
        adNative.render(view);
        // Undoes an earlier AdNativeHide for this scene.
        view.setVisibility(View.VISIBLE);
        // Posted, so the size is read once the view is laid out.
        final View shown = view;
        shown.post(new Runnable() {
            @Override
            public void run() {
                OnAdNativeShow(scene, shown.getWidth(), shown.getHeight());
            }
        });
    }

    @Override
    public void AdNativeHide(String scene) {
        FrameLayout view = natives.get(scene);
        // A scene that was never shown has no container, so hiding it does nothing.
        if (view != null) view.setVisibility(View.GONE);
    }
}
