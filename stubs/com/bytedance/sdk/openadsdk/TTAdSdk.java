package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an ad network's SDK that the mediation SDK drives, which cannot be had here. The
 * game asks it for the permissions it wants; the game asks for its own right after, so this only
 * logs.
 */
public class TTAdSdk {
    private static final AdManager manager = new AdManager();

    public static AdManager getAdManager() {
        return manager;
    }

    public static class AdManager {
        public void requestPermissionIfNecessary(Context context) {
            Log.d("TTAdSdk", "requestPermissionIfNecessary");
        }
    }
}
