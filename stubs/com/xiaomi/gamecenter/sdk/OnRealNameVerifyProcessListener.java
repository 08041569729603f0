package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the game centre SDK's real-name check listener.
 */
public interface OnRealNameVerifyProcessListener {
    void onSuccess();

    void closeProgress();

    void onFailure();
}
