// Stand-in for the channel SDK (sign-in, billing, data reports), which is not rebuilt here: it keeps
// the listener, reports init success and logs the calls it gets.
package com.ck.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.ck.sdk.interfaces.ExitIAPListener;

public class CKSDK {
    public static final String TAG = "CKSDK";
    /** The stand-in channel's id. */
    private static final int CHANNEL = 1000;
    private static final CKSDK instance = new CKSDK();
    private ICKSDKListener listener;

    public static CKSDK getInstance() { return instance; }

    public void setSDKListener(ICKSDKListener listener) { this.listener = listener; }

    public ICKSDKListener getSDKListener() { return listener; }

    public void init(Activity activity) {
        Log.d(TAG, "init");
        listener.onInitResult(new InitResult());
    }

    public int getCurrChannel() { return CHANNEL; }

    /** The stand-in channel has no exit screen of its own, so the game shows its own. */
    public void exitGame(ExitIAPListener exitListener) { exitListener.showExit(); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
    public void onConfigurationChanged(Configuration config) { Log.d(TAG, "onConfigurationChanged"); }
    public void onPause() { Log.d(TAG, "onPause"); }
    public void onResume() { Log.d(TAG, "onResume"); }
    public void onStart() { Log.d(TAG, "onStart"); }
    public void onStop() { Log.d(TAG, "onStop"); }
    public void onRestart() { Log.d(TAG, "onRestart"); }
    public void onDestroy() { Log.d(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent " + intent); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }
    public void release() { Log.d(TAG, "release"); }
}
