package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: the game is not here, so every message that it would
 * receive is logged under the tag "UnityPlayer" (object, function, parameter).
 */
public class UnityPlayer {
    /**
     * Unlike Unity, which calls the named method on that game object in the running scene, this
     * stub only logs.
     */
    public static void UnitySendMessage(String gameObject, String function, String parameter) {
        Log.i("UnityPlayer", gameObject + " " + function + " " + parameter);
    }
}
