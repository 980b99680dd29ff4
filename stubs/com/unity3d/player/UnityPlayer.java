// Stand-in for the Unity engine's player view: no engine runs here, each call is only logged.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /** Where a message reaches the game's scripts. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }

    /**
     * Returns true for every event in this stub, unlike Unity, where the result says whether the
     * engine used the event.
     */
    public boolean injectEvent(InputEvent event) {
        Log.d(TAG, "injectEvent " + event);
        return true;
    }

    public void configurationChanged(Configuration config) { Log.d(TAG, "configurationChanged"); }
    public void quit() { Log.d(TAG, "quit"); }
    public void pause() { Log.d(TAG, "pause"); }
    public void resume() { Log.d(TAG, "resume"); }
    public void start() { Log.d(TAG, "start"); }
    public void stop() { Log.d(TAG, "stop"); }
    public void lowMemory() { Log.d(TAG, "lowMemory"); }
    public void windowFocusChanged(boolean hasFocus) { Log.d(TAG, "windowFocusChanged " + hasFocus); }
}
