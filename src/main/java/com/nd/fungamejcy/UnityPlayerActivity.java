/*
 * Hosts the Unity player view in an activity and forwards lifecycle, configuration, permission,
 * activity-result and input callbacks to the CK SDK singleton and to the UnityPlayer. onCreate
 * builds the player, stores the current activity in static fields, and registers a static listener
 * before starting SDK init, so SDK callbacks have somewhere to land. The listener turns login and
 * logout callbacks into messages for the Unity object "GameControl" through SendToUnity. For init,
 * pay and error codes it only writes to the log.
 */
package com.nd.fungamejcy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ck.sdk.CKSDK;
import com.ck.sdk.ICKSDKListener;
import com.ck.sdk.InitResult;
import com.ck.sdk.LoginResult;
import com.ck.sdk.PayResult;
import com.ck.sdk.plugin.CKUser;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    private static final String TAG = "test";
    protected UnityPlayer mUnityPlayer;
    /**
     * Static and set only in onCreate; the static listener reads mActivity, so its callbacks rely
     * on onCreate having already run.
     */
    static Activity mActivity;
    static Context mContext;
    /**
     * Invokes the method named func on the Unity object "GameControl" with one string argument;
     * the listener below uses it for login and logout.
     */
    public static void SendToUnity(String func,String value){
        UnityPlayer.UnitySendMessage("GameControl",func,value);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        // Only ACTION_MULTIPLE key events are injected here. Down and up events take the normal
        // dispatch path, which reaches onKeyDown or onKeyUp below, and those inject them as well.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CKSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(
            Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CKSDK.getInstance().onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content view is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The static activity is read from UnityPlayer.currentActivity after the player is built,
        // not taken from this.
        mActivity = UnityPlayer.currentActivity;
        mContext = mActivity;
        CKUser.getInstance().setGameType(1,mContext);
        // The listener is registered before init so that the init result and later login results
        // can reach it.
        CKSDK.getInstance().setSDKListener(icksdkListener);
        CKSDK.getInstance().init(mActivity);
    }

    @Override
    protected void onDestroy ()
    {
        // The player quits before the SDK is torn down and before the framework's own onDestroy
        // runs.
        mUnityPlayer.quit();
        CKSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        CKSDK.getInstance().onPause();
        // The SDK is paused before the player; onResume keeps the same order, SDK first and then
        // player.
        mUnityPlayer.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CKSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        CKSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CKSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CKSDK.getInstance().onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        CKSDK.getInstance().onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        CKSDK.getInstance().onStop();
        mUnityPlayer.stop();
    }

    // Low Memory Support
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Support
    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is treated as low memory; all other trim levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
    @Override
    public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }

    /**
     * A single static instance is shared by every activity instance, and it reads the static
     * mActivity.
     */
    static  ICKSDKListener icksdkListener = new ICKSDKListener(){
        @Override
        public void onInitResult(InitResult initResult) {
            Log.d(TAG,"Init finish && Succ ");
        }

        @Override
        public void onLoginResult(LoginResult loginResult) {
            Log.d(TAG,"login finish && Succ ");
            // If a getter returns a null object, String.valueOf yields the text "null" rather than
            // throwing.
            String gameId = String.valueOf(loginResult.getGameId());
            String channel = String.valueOf(loginResult.getChannel());
            String uid = String.valueOf(loginResult.getUid());
            String token = String.valueOf(loginResult.getToken());
            // Keys go by position, not by field name: uid 1001, token "abc", gameId 7 and channel
            // 3 give "uin@1001@code@abc@time@7@level@3", so the token sits under code, the gameId
            // under time and the channel under level.
            String res = String.format("uin@%s@code@%s@time@%s@level@%s",uid,token,gameId,channel);
            SendToUnity("LoginSuccess",res);
        }

        @Override
        public void onPayResult(PayResult payResult) {
            Log.d(TAG,"SDK pay succ, msg : "+ payResult);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onLogout() {
            // Tells the game about a logout with an empty argument.
            SendToUnity("LogOff","");
            Log.d(TAG,"SDK onLogout succ, msg : "+"退出登陆");
        }

        @Override
        public void onAuthResult(boolean b, int i, String s, String s1) {
        }

        @Override
        public void onBindResult(long l) {

        }

        @Override
        public void onSwitchAccount() {

        }

        @Override
        public void onSwitchAccount(LoginResult loginResult) {

        }

        @Override
        public void onResult(int code, String msg) {
            // 2: init failed, 11: pay failed, 5: login failed
            switch (code) {
                case 2:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    Log.e(TAG,"SDK Init failed, msg : "+msg);
                    break;
                case 11:
                    Log.e(TAG,"pay falied code  "+code+ "msg "+msg);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    break;
                case 5:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    Log.e(TAG,"login falied code  "+code+ "msg "+msg);
                    break;
                // Any code not listed above is only logged.
                default:
                    Log.e(TAG,"code  "+code+ "msg "+msg);
                    break;
            }
        }
    };
}
