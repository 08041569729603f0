/*
 * Takes billing answers as JSON strings; MiSdk receives them from MiPay.
 */
package com.calsanex.sdk_module_i;

/**
 * @ClassName: IPayCB
 * @Description: IPayCB callback result
 */
public interface IPayCB {

    void OnPaySkuInfo(String json);

    void OnPaySuccess(String json);

    void OnPaySubs(String json);
}
