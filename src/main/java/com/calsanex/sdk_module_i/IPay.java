/*
 * Declares the store calls for consumable SKUs and subscriptions. Query and purchase answers come
 * back later through IPayCB, as MiPay posts them to the main looper.
 */
package com.calsanex.sdk_module_i;

/**
 * @ClassName: IPay
 * @Description: sdk payment implement this interface; results come back through IPayCB
 */
public interface IPay {

    void ConsumeQuery(String[] SkuList);

    boolean ConsumeBuy(String Sku);

    void ConsumeConsume(String Sku);

    boolean Restore(String Sku);

    void SubsQuery(String[] SkuList);

    boolean SubsBuy(String Sku);

    void SubsManager(String Sku);
}
