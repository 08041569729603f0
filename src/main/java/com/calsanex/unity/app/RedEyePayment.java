package com.calsanex.unity.app;

import android.util.Log;

/**
 * @ClassName: RedEyePayment
 * @Description: RedEyePayment
 */
public class RedEyePayment {
    /**
     * The constant TAG.
     */
    public static final String TAG = RedEyePayment.class.getSimpleName();

    /**
     * Consume query.
     *
     * @param SkuList the sku list
     */
    public static void ConsumeQuery(String[] SkuList) {
        // Every payment call is forwarded on the caller's thread, without the handler posting the
        // ad calls use.
        Log.d(TAG, "PayConsumeQuery");
        BaseApp.instance().sdk.iPay.ConsumeQuery(SkuList);
    }

    /**
     * Consume buy boolean.
     *
     * @param Sku the sku
     * @return the boolean
     */
    public static boolean ConsumeBuy(String Sku) {
        Log.d(TAG, "PayConsumeBuy");
        // Returns iPay.ConsumeBuy's result as is, so the caller sees the SDK's immediate answer.
        return BaseApp.instance().sdk.iPay.ConsumeBuy(Sku);
    }

    /**
     * Consume consume.
     *
     * @param Sku the sku
     */
    public static void ConsumeConsume(String Sku) {
        Log.d(TAG, "PayConsumeConsume");
        BaseApp.instance().sdk.iPay.ConsumeConsume(Sku);
    }

    /**
     * Restore boolean.
     *
     * @param Sku the sku
     * @return the boolean
     */
    public static boolean Restore(String Sku) {
        Log.d(TAG, "PayRestore");
        return BaseApp.instance().sdk.iPay.Restore(Sku);
    }

    /**
     * Subs query.
     *
     * @param SkuList the sku list
     */
    public static void SubsQuery(String[] SkuList) {
        Log.d(TAG, "PaySubsQuery");
        BaseApp.instance().sdk.iPay.SubsQuery(SkuList);
    }

    /**
     * Subs buy boolean.
     *
     * @param Sku the sku
     * @return the boolean
     */
    public static boolean SubsBuy(String Sku) {
        Log.d(TAG, "PaySubsBuy");
        return BaseApp.instance().sdk.iPay.SubsBuy(Sku);
    }

    /**
     * Subs manager.
     *
     * @param Sku the sku
     */
    public static void SubsManager(String Sku) {
        Log.d(TAG, "PaySubsManager");
        BaseApp.instance().sdk.iPay.SubsManager(Sku);
    }

}
