/*
 * Forwards an analytics event from Unity to the SDK's analytics module, after parsing the content
 * string as JSON.
 */
package com.calsanex.unity.app;

import android.util.Log;

import org.json.JSONObject;

/**
 * @ClassName: RedEyeAnaly
 * @Description: RedEyeAnaly
 */
public class RedEyeAnaly {
    /**
     * The constant TAG.
     */
    public static final String TAG = RedEyeAnaly.class.getSimpleName();

    private static final String Empty = "";

    /**
     * Log.
     *
     * @param Category the category
     * @param Content  the content
     */
    public static void Log(String Category, String Content) {
        Log.d(TAG, "AnalysisLog category:" + Category + Content);
        JSONObject json = null;
        try {
            // Null or empty content is sent as a null JSON object. Malformed JSON throws, is
            // caught below, and the event is then not sent.
            if (Content != null && !Empty.equals(Content)) {
                json = new JSONObject(Content);
            }
            BaseApp.instance().sdk.iAnaly.AnalysisLog(Category, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
