package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's activity, which hosts the game; the engine itself is not part
 * of this project. A plain Activity, so the game's activities can run without it.
 */
public class UnityPlayerActivity extends Activity {
}
