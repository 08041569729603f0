/*
 * Base Unity player activity that connects the game to the SDK and detects a return from the Home
 * key. Lifecycle callbacks forward to BaseApp's sdk. While the activity is resumed, a receiver for
 * system-dialog-close broadcasts marks Home or recent-apps presses. On the next resume after a
 * stop, it notifies Unity through RedEyeBridge after a short delay. ExitGame sends the user to the
 * home screen and finishes the activity 15 seconds later if it is still stopped.
 */
package com.calsanex.unity.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * @ClassName: BaseGameAct
 * @Description: BaseGameAct base class RedEyeBridge
 */
public abstract class BaseGameAct extends UnityPlayerActivity {

    /**
     * The constant isStop.
     */
    public boolean isStop = false;

    /**
     * Bound to the looper of the thread that builds the activity, so posted runnables run there.
     */
    private final Handler handler = new Handler(Looper.myLooper());
    private final Runnable runExit = new Runnable() {
        @Override
        public void run() {
            // Finishes only if the activity is still stopped when the timer fires; a resume within
            // the delay clears isStop and the exit does nothing.
            if (isStop) {
                finish();
            }
        }
    };

    /**
     * Set by the receiver or by ExitGame, then read and cleared on the next resume after a stop.
     */
    private boolean isHomeKeyPressed = false;
    private final InnerReceiver mReceiver = new InnerReceiver();
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gives RedEyeBridge, and through it RedEyeApp, this activity as the context they use for
        // Unity messages and app actions.
        RedEyeBridge.OnCreate(this);
        BaseApp.instance().sdk.OnCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        BaseApp.instance().sdk.OnResume();

        // Must run before isStop is cleared, because checkFromStop acts only when the activity is
        // coming back from onStop.
        checkFromStop();
        this.isStop = false;

        startWatch();
    }

    @Override
    protected void onPause() {
        super.onPause();

        BaseApp.instance().sdk.OnPause();

        // The receiver is registered only between onResume and onPause, so each unregister matches
        // one register.
        stopWatch();
    }

    @Override
    protected void onStop() {
        super.onStop();

        this.isStop = true;
    }

    /**
     * Exit game.
     */
    public void ExitGame() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        // Marks the exit as a Home press, so resuming later sends OnAppResumeByHome to Unity.
        OnHomeKeyPress("Home");

        try {
            // Drops any pending exit so that repeated calls keep a single timer.
            handler.removeCallbacks(runExit);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1000 * 15 = 15000 ms before runExit checks isStop.
        handler.postDelayed(runExit, 1000 * 15);
    }

    private void checkFromStop() {
        if (isStop) {
            if (isHomeKeyPressed) {
                // Unity is notified 350 ms after the resume rather than at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RedEyeBridge.OnAppResumeByHome();
                    }
                }, 350);
            }

            // Cleared on every return from a stop, so a later stop without a Home press sends
            // nothing.
            isHomeKeyPressed = false;
        }
    }

    private void OnHomeKeyPress(String reason) {
        isHomeKeyPressed = true;
    }

    /**
     * Start watch.
     */
    public void startWatch() {
        registerReceiver(mReceiver, mFilter);
    }

    /**
     * Stop watch.
     */
    public void stopWatch() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Send msg to Unity.
     *
     * @param function  the function
     * @param parameter the parameter
     */
    public void SendMsgToUnity(String function, String parameter) {
        // Messages go to the Unity object named RedEye; a null parameter is sent as an empty
        // string.
        UnityPlayer.UnitySendMessage("RedEye", function, parameter == null ? "" : parameter);
    }

    private class InnerReceiver extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @SuppressWarnings("deprecation")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    // The homekey and recentapps reasons both set the same flag; any other reason,
                    // such as globalactions, is ignored.
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                        // 短按Home键&长按Home键
                        BaseGameAct.this.OnHomeKeyPress("Home");
                    } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                        // 长按Home键
                        BaseGameAct.this.OnHomeKeyPress("Recent");
                    }
                }
            }
        }
    }
}
