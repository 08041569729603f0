package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Stand-in for the game centre SDK's login listener; the account is null unless code is 0.
 */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo info);
}
