/*
 * Abstract base for a concrete SDK that holds the module interfaces (analytics, ads, payment, fill
 * and app) and receives their ad and payment callbacks. The module fields are public and are set
 * outside this class. Subclasses implement the application, resume and pause hooks. OnCreate
 * stores the game activity, and each callback that reports to Unity builds its message and sends
 * it through that activity's SendMsgToUnity. ctx is null until OnCreate runs.
 */
package com.calsanex.unity.app;

import android.app.Activity;
import android.app.Application;

import com.calsanex.sdk_module_i.IAdvert;
import com.calsanex.sdk_module_i.IAdvertCB;
import com.calsanex.sdk_module_i.IAnaly;
import com.calsanex.sdk_module_i.IApp;
import com.calsanex.sdk_module_i.IH5Fill;
import com.calsanex.sdk_module_i.IPay;
import com.calsanex.sdk_module_i.IPayCB;

import org.json.JSONObject;

/**
 * @ClassName: RedEyeSdk
 * @Description: RedEyeSdk interface implements sdk module
 */
public abstract class RedEyeSdk implements IPayCB, IAdvertCB {

    /**
     * The Ctx.
     */
    protected BaseGameAct ctx;

    /**
     * The I analy.
     */
    public IAnaly iAnaly;
    /**
     * The I advert.
     */
    public IAdvert iAdvert;
    /**
     * The I pay.
     */
    public IPay iPay;
    /**
     * The I h 5 fill.
     */
    public IH5Fill iFill;
    /**
     * The I App.
     */
    public IApp iApp;

    /**
     * Application life cycle.
     *
     * @param application the application
     */
    public abstract void OnApplication(Application application);

    /**
     * Activity life cycle onCreate.
     *
     * @param activity the activity
     */
    public void OnCreate(Activity activity) {
        // Throws ClassCastException if the activity is not a BaseGameAct; BaseGameAct.onCreate
        // passes itself here.
        this.ctx = (BaseGameAct) activity;
    }

    /**
     * Called from BaseGameAct.onResume and onPause respectively.
     */
    public abstract void OnResume();
    public abstract void OnPause();

    @Override
    public void OnAdBannerShow() {

    }

    @Override
    public void OnAdBannerNoFill() {

    }

    @Override
    public void OnAdSplashClose() {
        ctx.SendMsgToUnity("OnAdSplashClose", null);
    }

    @Override
    public void OnAdInterstitialRst(boolean resultOK, String error) {
        // The result is reduced to "1" or "0"; the error text is not forwarded.
        ctx.SendMsgToUnity("OnAdInterstitialRst", resultOK == true ? "1" : "0");
    }

    @Override
    public void OnAdInterstitialNoFill() {

    }

    @Override
    public void OnAdRewardNoFill() {
        ctx.SendMsgToUnity("OnAdRewardNoFill", null);
    }

    @Override
    public void OnAdRewardRst(boolean resultOK, Object tag, String ScenePortal, String SubPortal) {
        JSONObject json = new JSONObject();
        try {
            // Sent as {"result":1} or {"result":0}; tag, ScenePortal and SubPortal are not
            // included.
            json.put("result", resultOK == true ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ctx.SendMsgToUnity("OnAdRewardRst", json.toString());
    }

    @Override
    public void OnAdNativeShow(String tag, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            // Example: tag "shop" with 320 by 50 gives {"scene":"shop","width":320,"height":50}; a
            // null tag leaves out the scene key, because JSONObject.put with a null value removes
            // the key.
            json.put("scene", tag);
            json.put("width", width);
            json.put("height", height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ctx.SendMsgToUnity("OnAdNativeShow", json.toString());
    }

    @Override
    public void OnPaySkuInfo(String json) {
        // Payment JSON strings are passed through unchanged, and a null becomes an empty string in
        // SendMsgToUnity.
        ctx.SendMsgToUnity("OnPaySkuInfo", json);
    }

    @Override
    public void OnPaySuccess(String json) {
        ctx.SendMsgToUnity("OnPaySuccess", json);
    }

    @Override
    public void OnPaySubs(String json) {
        ctx.SendMsgToUnity("OnPaySubs", json);
    }
}
