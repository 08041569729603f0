package com.miui.zeus.mimo.sdk;

/**
 * Stand-in for the ad SDK's loaded native ad data; the game reads nothing from it.
 */
public class NativeAdData {
}
