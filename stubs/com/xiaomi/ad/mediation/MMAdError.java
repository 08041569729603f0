package com.xiaomi.ad.mediation;

/**
 * Stand-in for the ad mediation SDK's error: a code and its message.
 */
public class MMAdError {
    /**
     * The code of a request made without an app id or ad unit.
     */
    public static final int NO_ID = -100;

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
