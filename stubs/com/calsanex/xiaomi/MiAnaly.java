package com.calsanex.xiaomi;

import android.util.Log;

import com.calsanex.sdk_module_i.IAnaly;

import org.json.JSONObject;

/**
 * Stand-in for the channel's analytics service, which cannot be had here: each event is logged
 * under the tag "MiAnaly" with its category and JSON.
 */
public class MiAnaly implements IAnaly {
    @Override
    public void AnalysisLog(String Category, JSONObject Content) {
        Log.i("MiAnaly", Category + " " + Content);
    }
}
