package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the game centre's sign-in SDK, which cannot be had here. Every answer comes on the
 * main looper: Init reports finishInitProcess, then the end of its splash; miLogin signs in a
 * local account for this app (code 0, a uid kept for the app and a new session); realNameVerify
 * passes. A test that needs another answer sets loginCode or realNameAnswer on the instance.
 */
public class MiCommplatform {
    public static final int REAL_NAME_PASSED = 0;
    public static final int REAL_NAME_IN_PROGRESS = 1;
    public static final int REAL_NAME_FAILED = 2;

    private static MiCommplatform instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MiAppInfo appInfo;
    public int loginCode = 0;
    public int realNameAnswer = REAL_NAME_PASSED;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, final OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        instance.handler.post(() -> {
            listener.finishInitProcess(new ArrayList<>(), 0);
            listener.onMiSplashEnd();
        });
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.d("MiCommplatform", "user agreed");
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final int code = loginCode;
        final String uid = UUID.nameUUIDFromBytes((appInfo.getAppId() + activity.getPackageName()).getBytes()).toString();
        handler.post(() -> listener.finishLoginProcess(code,
                code == 0 ? new MiAccountInfo(uid, UUID.randomUUID().toString()) : null));
    }

    public void realNameVerify(Activity activity, boolean isForce, final OnRealNameVerifyProcessListener listener) {
        final int answer = realNameAnswer;
        handler.post(() -> {
            if (answer == REAL_NAME_PASSED) listener.onSuccess();
            else if (answer == REAL_NAME_IN_PROGRESS) listener.closeProgress();
            else listener.onFailure();
        });
    }
}
