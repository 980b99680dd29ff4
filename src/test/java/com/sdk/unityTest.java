/*
 * Robolectric tests for the static bridge class unity that the game's scripts call. Each test
 * launches the activity, clears the log and calls Init. What reached the game is read from the
 * UnitySendMessage lines aimed at GameControl. What reached the SDK is read from the CKSDK log
 * written by the SDK stubs. Because results are read back from log lines, the expected strings
 * follow the stubs' toString formats exactly.
 */
package com.sdk;

import static com.nd.fungamejcy.UnityPlayerActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;

import com.ck.sdk.CKSDK;
import com.ck.sdk.utils.files.SPUtil;
import com.nd.fungamejcy.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class unityTest {
    /**
     * Keys and values alternate in one comma-separated list. playerID 9001 and serverID 12
     * reappear in the role reports and in the pay extension "12:9001".
     */
    private static final String ROLE = "playerID,9001,serverID,12,playerName,Ann,level,3,serverName,S1,create,0";
    private UnityPlayerActivity activity;

    @Before
    public void launchAndInit() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Clearing here drops the lines the activity wrote at launch but keeps everything Init
        // writes.
        ShadowLog.clear();
        unity.Init("appID", "appKey");
    }

    /** What reached the game: "Method(message)" for each message to GameControl. */
    private static List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (String msg : logs("Unity")) {
            // Only messages to GameControl lose the prefix. A message to any other object keeps it
            // and would not match an expected value.
            messages.add(msg.replace("UnitySendMessage GameControl.", ""));
        }
        return messages;
    }

    /** What reached the SDK, each cut to its first two words. */
    private static List<String> reports() {
        List<String> messages = new ArrayList<>();
        for (String msg : logs(CKSDK.TAG)) {
            String[] words = msg.split(" ");
            // Keeps two words so random values drop out. "login guest <uuid>" becomes "login
            // guest", and "toOLStore" stays whole.
            messages.add(words.length > 1 ? words[0] + " " + words[1] : words[0]);
        }
        return messages;
    }

    @Test
    public void initTellsTheGameWhatTheChannelSupports() {
        // AddLogOut(1) and AddCenter(1) follow the stub's isSupportLogout and
        // isSupportAccountCenter, which are true. 1000 is the stub's channel id.
        assertEquals(Arrays.asList("Log(SDK Init!!!!!!)", "AddLogOut(1)", "AddCenter(1)", "SetChannel(1000)"), sent());
    }

    @Test
    public void loginSendsTheSdkAnswerToTheGame() {
        ShadowLog.clear();
        unity.Login();
        // Read after Login because the stub saves a new random id under USER_ID on the first
        // sign-in.
        String uid = SPUtil.getString(activity, "USER_ID", null);
        String message = sent().get(0);
        // The token is a fresh random UUID on each sign-in, so code is matched by any text without
        // @. The other fields are fixed.
        assertTrue(message, message.matches("LoginSuccess\\(uin@" + uid + "@code@[^@]+@time@1@level@1000\\)"));
        // A sign-in reports online events 300 and 302 after the guest login.
        assertEquals(Arrays.asList("login guest", "submitOlExtraEvent 300", "submitOlExtraEvent 302"), reports());
    }

    @Test
    public void logoutTellsTheGame() {
        unity.Login();
        ShadowLog.clear();
        unity.LogOut();
        // Logout must send exactly one LogOff() and nothing else to the game.
        assertEquals(Collections.singletonList("LogOff()"), sent());
    }

    @Test
    public void loginRoleReportsTheRole() throws Exception {
        ShadowLog.clear();
        unity.LoginRole(ROLE);
        // gameName is fixed and does not come from ROLE. serverID 12 fills both zoneId and
        // serverID, and S1 fills both zoneName and serverName.
        String fields = " roleID=9001 roleName=Ann roleLevel=3 gameName=Fun Game zoneId=12 zoneName=S1 serverID=12 serverName=S1";
        // With create 0 the order is online event 150, then callType 3, then callType 0.
        assertEquals(Arrays.asList("submitOlExtraEvent 150", "submitExtraData callType=3" + fields,
                "submitExtraData callType=0" + fields), logs(CKSDK.TAG));

        ShadowLog.clear();
        // With create 1 only the callType 0 report is sent. Keys that are missing, or whose value
        // is empty, give empty strings, not null.
        unity.LoginRole("playerID,9001,create,1,serverName,");
        assertEquals(Collections.singletonList("submitExtraData callType=0 roleID=9001 roleName= roleLevel="
                + " gameName=Fun Game zoneId= zoneName= serverID= serverName="), logs(CKSDK.TAG));
    }

    @Test
    public void payAsksTheSdkAndLogsTheUnpaidAnswer() throws Exception {
        unity.Login();
        // Pay needs a signed-in user, and the role supplies the extension serverID:playerID, here
        // 12:9001.
        unity.LoginRole(ROLE);
        ShadowLog.clear();
        unity.Pay("pid", "order1", "Gems", "5", "extra", "1", "account");
        // The second argument becomes productId, the fourth becomes price, and the third fills
        // both name and description. Currency is fixed at USD. The first, fifth, sixth and seventh
        // arguments appear nowhere in the request.
        assertEquals(Collections.singletonList("pay productId=order1 price=5 productName=Gems productDesc=Gems"
                + " currency=USD extension=12:9001 payNotifyUrl=" + unity.PayUrl), logs(CKSDK.TAG));
        // The billing stub always answers code 11, which the listener logs as a pay failure.
        assertEquals(Collections.singletonList("pay falied code  11msg billing stand-in: unpaid"), logs("test"));
    }

    @Test
    public void payNeedsASignedInUserAndAnIntegerPrice() {
        ShadowLog.clear();
        unity.Pay("pid", "order1", "Gems", "5", "extra", "1", "account");
        // No Login has run in this test, so Pay must report nothing to the SDK.
        assertEquals(Collections.emptyList(), reports());
        // The price goes through integer parsing even without a sign-in, so "6.99" throws
        // NumberFormatException to the caller.
        assertThrows(NumberFormatException.class, () -> unity.Pay("pid", "o", "Gems", "6.99", "", "1", ""));
    }

    @Test
    public void sdkEventsReachTheSdk() {
        ShadowLog.clear();
        unity.SDKEvent("LevelUp", "10");
        unity.SDKEvent("VipShop", "");
        unity.SDKEvent("Customer", "");
        unity.SDKEvent("GuideEnd", "6");
        unity.SDKEvent("Facebook", "");
        unity.SDKEvent("EnterGame", "");
        // LevelUp "10" yields callType 1 and then 10. VipShop opens the store and Customer opens
        // the account centre. The last three reports come from GuideEnd "6" and EnterGame.
        // Facebook reports nothing.
        assertEquals(Arrays.asList("submitExtraData callType=1", "submitExtraData callType=10", "toOLStore",
                "showAccountCenter", "submitExtraData callType=2", "submitOlExtraEvent 310",
                "submitOlExtraEvent 312"), reports());
        // The Facebook event must start a VIEW intent for the page.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://www.facebook.com/examplegame/"), page.getData());
    }

    @Test
    public void sdkEventRules() {
        ShadowLog.clear();
        unity.SDKEvent("LevelUp", "20");
        unity.SDKEvent("LevelUp", "30");
        unity.SDKEvent("LevelUp", "50");
        unity.SDKEvent("GuideEnd", "5");
        unity.SDKEvent("Unknown", "1");
        // LevelUp always reports callType 1. Of the levels tried, 10, 30 and 50 add callType 10
        // and 20 does not. GuideEnd "5" and unknown names report nothing.
        assertEquals(Arrays.asList("submitExtraData callType=1", "submitExtraData callType=1",
                "submitExtraData callType=10", "submitExtraData callType=1", "submitExtraData callType=10"), reports());
        assertEquals(Collections.emptyList(), sent());
    }

    @Test
    public void exitShowsTheDialogAndCancelOnlyClosesIt() {
        ShadowLog.clear();
        // The stub's exitGame calls showExit at once, so the game's own dialog appears.
        unity.Exit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出游戏", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dismiss from the button click is posted to the main looper, so the looper must run
        // before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.emptyList(), sent());
    }

    @Test
    public void batteryReachesTheGame() {
        ShadowLog.clear();
        // Level 45 of scale 90 is 45 * 100 / 90 = 50 percent, and charging gives 1, so the message
        // is "50@1". Level 0 of 100 gives an empty percent and discharging gives 0, so the message
        // is "@0".
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 90)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        unity.SDKEvent("Battry", "");
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 0).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // GetBattry and the "Battry" event must send the same message to the game.
        unity.GetBattry();
        assertEquals(Arrays.asList("GetBattryAndIsCharging(50@1)", "GetBattryAndIsCharging(@0)"), sent());
    }
}
