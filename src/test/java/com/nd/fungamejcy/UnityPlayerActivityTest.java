/*
 * Robolectric tests that launch the game activity and check the log lines written under three
 * tags: CKSDK by the channel SDK, Unity by the player view, and test by the SDK listener. Each
 * test gets a fresh activity from launch(). Tests that compare whole log lists first call
 * ShadowLog.clear(), so lines written during setup drop out. The logs helper is public and static
 * because unityTest reads the same logs.
 */
package com.nd.fungamejcy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ck.sdk.PayResult;
import com.sdk.unity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Kept so a test can drive more lifecycle steps, such as configurationChange, newIntent, pause
     * or destroy, after setup.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so
        // every startup log line is written before a test body runs.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /** The messages logged under tag, in order. */
    public static List<String> logs(String tag) {
        // Returns only the message text of each line, in the order logged since the last clear,
        // and an empty list when nothing was logged under tag.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchHostsThePlayerAndInitialisesTheSdk() {
        // The other tests call the static methods of unity, so the application that hosts the
        // activity must be that class.
        assertTrue(activity.getApplication() instanceof unity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player view must be the first child of the content frame, not wrapped in another
        // layout.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        // This test does not clear the log, so the line written by the listener during launch is
        // still there. The match is exact, including the trailing space.
        assertTrue(logs("test").contains("Init finish && Succ "));
    }

    @Test
    public void lifecycleReachesTheSdkAndThePlayer() {
        ShadowLog.clear();
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The expected lists hold no destroy or create lines at this point, so the activity must
        // handle the orientation change itself rather than be recreated.
        controller.configurationChange(config);
        Intent intent = new Intent("again");
        controller.newIntent(intent);
        // newIntent must also replace the intent that getIntent returns.
        assertSame(intent, activity.getIntent());
        // RESULT_OK is -1, which is why the expected SDK line reads "onActivityResult 1 -1".
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        activity.onWindowFocusChanged(true);
        activity.onLowMemory();
        // Three low-memory calls are made, but the expected Unity list holds only two lowMemory
        // lines, so one of the three must not reach the player.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // restart() also runs onStart, so no start() call is needed before resume(). destroy must
        // end the player with quit.
        controller.pause().stop().restart().resume().pause().stop().destroy();

        assertEquals(Arrays.asList("onConfigurationChanged", "onNewIntent " + intent, "onActivityResult 1 -1",
                "onRequestPermissionsResult 2", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onPause", "onStop", "onDestroy"), logs("CKSDK"));
        // Window focus reaches only the player. Configuration, intent, activity-result and
        // permission calls reach only the SDK list.
        assertEquals(Arrays.asList("configurationChanged", "windowFocusChanged true", "lowMemory", "lowMemory",
                "pause", "stop", "start", "resume", "pause", "stop", "quit"), logs("Unity"));
    }

    @Test
    public void inputGoesToThePlayer() {
        ShadowLog.clear();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        // This constructor makes an ACTION_MULTIPLE event that carries the characters "ab".
        KeyEvent multiple = new KeyEvent(0, "ab", 0, 0);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0);
        // Giving the hover event a mouse source makes it a pointer event, so it travels through
        // dispatchGenericMotionEvent.
        hover.setSource(InputDevice.SOURCE_MOUSE);

        // Each event must be reported as handled and must show up once, in dispatch order, as an
        // injectEvent line.
        assertTrue(activity.dispatchKeyEvent(down));
        assertTrue(activity.dispatchKeyEvent(up));
        assertTrue(activity.dispatchKeyEvent(multiple));
        assertTrue(activity.dispatchTouchEvent(touch));
        assertTrue(activity.dispatchGenericMotionEvent(hover));
        assertEquals(Arrays.asList("injectEvent " + down, "injectEvent " + up, "injectEvent " + multiple,
                "injectEvent " + touch, "injectEvent " + hover), logs("Unity"));
    }

    @Test
    public void sdkResultsAreLogged() {
        ShadowLog.clear();
        PayResult payResult = new PayResult();
        // Code 2 maps to init failure, 11 to pay failure and 5 to login failure. Any other code,
        // such as 7, gets the generic line. The expected texts must match character for character,
        // spacing included.
        UnityPlayerActivity.icksdkListener.onResult(2, "a");
        UnityPlayerActivity.icksdkListener.onResult(11, "b");
        UnityPlayerActivity.icksdkListener.onResult(5, "c");
        UnityPlayerActivity.icksdkListener.onResult(7, "d");
        // PayResult has no toString of its own, so the line holds Object's default text. It
        // matches because the same object is used on both sides.
        UnityPlayerActivity.icksdkListener.onPayResult(payResult);
        assertEquals(Arrays.asList("SDK Init failed, msg : a", "pay falied code  11msg b",
                "login falied code  5msg c", "code  7msg d", "SDK pay succ, msg : " + payResult), logs("test"));
    }
}
