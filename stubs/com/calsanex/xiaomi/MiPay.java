package com.calsanex.xiaomi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calsanex.sdk_module_i.IPay;
import com.calsanex.sdk_module_i.IPayCB;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the channel's billing service, which cannot be had here. It answers unpaid: no buy
 * or restore goes through, and a query reports the asked SKUs as not owned, on the main looper.
 * Only a test's own call to MarkPaid makes a SKU owned and reports the payment.
 */
public class MiPay implements IPay {
    private static final String TAG = MiPay.class.getSimpleName();

    private final IPayCB cb;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> owned = new HashSet<>();

    public MiPay(IPayCB cb) {
        this.cb = cb;
    }

    public void MarkPaid(String Sku) {
        owned.add(Sku);
        handler.post(() -> cb.OnPaySuccess(SkuInfo(new String[]{Sku}).optString(0)));
    }

    private JSONArray SkuInfo(String[] SkuList) {
        JSONArray list = new JSONArray();
        try {
            for (String sku : SkuList) {
                list.put(new JSONObject().put("sku", sku).put("owned", owned.contains(sku)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void ConsumeQuery(String[] SkuList) {
        final String json = SkuInfo(SkuList).toString();
        handler.post(() -> cb.OnPaySkuInfo(json));
    }

    @Override
    public boolean ConsumeBuy(String Sku) {
        return false;
    }

    @Override
    public void ConsumeConsume(String Sku) {
        owned.remove(Sku);
    }

    @Override
    public boolean Restore(String Sku) {
        return false;
    }

    @Override
    public void SubsQuery(String[] SkuList) {
        final String json = SkuInfo(SkuList).toString();
        handler.post(() -> cb.OnPaySubs(json));
    }

    @Override
    public boolean SubsBuy(String Sku) {
        return false;
    }

    @Override
    public void SubsManager(String Sku) {
        Log.d(TAG, "SubsManager " + Sku);
    }
}
