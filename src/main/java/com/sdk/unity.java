/*
 * Static bridge methods that pass game requests to the CK SDK user and payment plugins and report
 * results back through SendToUnity. Init caches the current activity and reports which SDK
 * features exist. LoginRole parses a comma-separated key,value string into static role fields.
 * SendInfo packs those fields into UserExtraData with a call type, and Pay and SDKEvent read the
 * same fields. Role data is therefore only filled once LoginRole has run.
 */
package com.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;

import com.ck.sdk.CKApplication;
import com.ck.sdk.CKSDK;
import com.ck.sdk.PayParams;
import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.plugin.CKPay;
import com.ck.sdk.plugin.CKUser;
import com.ck.sdk.utils.files.SPUtil;
import com.unity3d.player.UnityPlayer;

public class unity extends CKApplication{
    static Activity mActivity;
    static Context mContext;
    /**
     * These stay null until LoginRole sets them; LEVEL is also updated by the LevelUp event.
     */
    static String SERVERID;
    static String PLAYERID;
    static String SERVERNAME;
    static String PLAYERNAME;
    static String LEVEL;
    static String GAMENAME;
    public static String PayUrl = "http://pay.example:8881/lmyxLoginServer/chuangKuPay";
    public static void SendToUnity(String func,String value){
        UnityPlayer.UnitySendMessage("GameControl",func,value);
    }
    public static void Init(String appID,String appKey){

        mActivity = UnityPlayer.currentActivity;
        mContext = mActivity;
        unity.SendToUnity("Log","SDK Init!!!!!!");
        // Feature flags go to the game as "1" or "0".
        unity.SendToUnity("AddLogOut", CKUser.getInstance().isSupportLogout()?"1":"0");
        unity.SendToUnity("AddCenter", CKUser.getInstance().isSupportAccountCenter()?"1":"0");
        // Concatenating with "" turns the channel value into a string.
        unity.SendToUnity("SetChannel", CKSDK.getInstance().getCurrChannel()+"");
    }
    public static void Login()
    {
        CKUser.getInstance().login();
        // The get-role events are submitted right after login is requested, without waiting for a
        // login result.
        CKUser.getInstance().submitOlExtraEvent(TYPE_GET_ROLE,null);
        CKUser.getInstance().submitOlExtraEvent(TYPE_GET_ROLE_SUC,null);
    }

    public static void LogOut()
    {
        CKUser.getInstance().logout();
    }

    /**
     * Expects input such as
     * "playerID,42,serverID,3,playerName,Ann,level,5,serverName,S3,create,0". A missing key yields
     * "". It throws NameNotFoundException if the package lookup fails.
     */
    public static void LoginRole(String info) throws PackageManager.NameNotFoundException {
        PLAYERID = StrSplit(info,"playerID");
        SERVERID = StrSplit(info,"serverID");
        PLAYERNAME = StrSplit(info,"playerName");
        LEVEL = StrSplit(info,"level");
        SERVERNAME = StrSplit(info,"serverName");
        GAMENAME = GetAppName(mContext);
        String create = StrSplit(info,"create");
        // A new role sends the create-role event and SendInfo(3) first, and then SendInfo(0) like
        // every login.
        if (create.equals("0")){ //创建角色
            CKUser.getInstance().submitOlExtraEvent(TYPE_CREATE_ROLE,null);
            SendInfo(3);
        }
        SendInfo(0);
    }

    public static void Pay(String pid, String orderID,String productName, String price, String payExtra, String payPidCount, String payAccount)
    {
        // A price that is not an integer, such as "9.99", makes parseInt throw
        // NumberFormatException before any payment starts.
        int priceInt = Integer.parseInt(price);
        PayParams payParams = new PayParams();
        payParams.setProductId(orderID);
        payParams.setPrice(priceInt);
        payParams.setProductName(productName);
        payParams.setProductDesc(productName);
        payParams.setCurrency("USD");
        // The extension is "serverID:playerID", for example "3:42", or "null:null" if LoginRole
        // has not run.
        payParams.setExtension(SERVERID+":"+PLAYERID);
        payParams.setPayNotifyUrl(PayUrl);
        String uid = SPUtil.getString(mActivity,"USER_ID",null);
        // Payment starts only when SPUtil holds a USER_ID; otherwise Pay returns without telling
        // the game.
        if (uid!=null){
            CKPay.getInstance().pay(payParams);
        }

    }
    /**
     * These codes go to submitOlExtraEvent; SendInfo takes a separate set of call types (0, 1, 2,
     * 3 and 10).
     */
    public static final int TYPE_CREATE_ROLE=150;
    public static final int TYPE_ENTER_ZONE=310;
    public static final int TYPE_GET_ROLE=300;
    public static final int TYPE_ENTER_ZONE_SUC=312;
    public static final int TYPE_GET_ROLE_SUC =302;
    static void SendInfo(int Type)
    {
        UserExtraData oData = new UserExtraData();
        oData.setRoleID(PLAYERID);
        oData.setRoleName(PLAYERNAME);
        oData.setRoleLevel(LEVEL);
        oData.setGameName(GAMENAME);
        oData.setZoneId(SERVERID);
        oData.setZoneName(SERVERNAME);
        // Zone and server are filled with the same ID and name.
        oData.setServerID(SERVERID);
        oData.setServerName(SERVERNAME);
        oData.setCallType(Type);
        CKUser.getInstance().submitExtraData(oData);
    }
    // Returns the entry that follows Match in a comma-separated key,value list
    static String StrSplit(String CmdStr,String Match)
    {
        // A limit of -1 keeps trailing empty entries, so "level," gives an empty value rather than
        // an element that is not there. The first element equal to Match wins, whether it is in a
        // key or a value position. With "a,1,b,2" and Match "b", the result is "2".
        String[] strGroup = CmdStr.split(",", -1);
        String res = "";
        for (int i=0;i<strGroup.length;i++){
            if (strGroup[i].equals(Match)){
                i=i+1;
                res=strGroup[i];
                break;
            }
        }
        return res;
    }

    public static String GetAppName(Context c) throws PackageManager.NameNotFoundException {
        PackageManager PM = c.getPackageManager();
        PackageInfo PI =  PM.getPackageInfo(c.getPackageName(),0);
        // The label is read from its resource ID through the context's resources.
        int labelRes = PI.applicationInfo.labelRes;
        return  c.getResources ().getString(labelRes);
    }
    public static void SDKEvent(String eventType,String arg1)
    {
        switch (eventType){
            case "LevelUp":
                // Every level-up sends call type 1. Reaching level 10, 30 or 50 also sends call
                // type 10.
                LEVEL= arg1;
                unity.SendInfo(1);
                if (arg1.equals("10")){
                    unity.SendInfo(10);
                }else if (arg1.equals("30")){
                    unity.SendInfo(10);
                }else if (arg1.equals("50")){
                    unity.SendInfo(10);
                }
                break;
            case "VipShop":
                CKUser.getInstance().toOLStore();
                break;
            case "Customer":
                CKUser.getInstance().showAccountCenter();
                break;
            case "GuideEnd":
                // Call type 2 is sent only when the guide step is "6"; other steps do nothing.
                if (arg1.equals("6")){
                    unity.SendInfo(2);
                }
                break;
            case "Facebook":
                Uri uri = Uri.parse("https://www.facebook.com/examplegame/");
                // An ACTION_VIEW intent hands the page to whichever app handles the URI.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(it);
                break;
            case "Battry":
                unity.GetBattry();
                break;
            case "EnterGame":
                CKUser.getInstance().submitOlExtraEvent(TYPE_ENTER_ZONE,null);
                CKUser.getInstance().submitOlExtraEvent(TYPE_ENTER_ZONE_SUC,null);
                break;
        }
    }
    public static void Exit()
    {
        // The SDK either calls showExit, so the game shows its own confirm dialog, or calls
        // onFinish. On both paths the SDK is released and the process ends; the dialog path also
        // sends ExitGame to the game first.
        CKSDK.getInstance().exitGame(new ExitIAPListener() {
            @Override
            public void showExit() {
                new AlertDialog.Builder(mActivity)
                        .setMessage("退出游戏")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CKSDK.getInstance().release();
                                SendToUnity("ExitGame","");
                                mActivity.finish();
                                System.exit(0);
                            }
                        })
                        .create().show();
            }
            @Override
            public void onCancle() {

            }
            @Override
            public void onFinish() {
                CKSDK.getInstance().release();
                mActivity.finish();
                System.exit(0);
            }
        });
    }
    public static void GetBattry()
    {
        IntentFilter Filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver only returns the sticky battery intent; nothing stays
        // registered.
        Intent Info = mActivity.registerReceiver(null,Filter);
        int BattryLevel = Info.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
        int BattryScale = Info.getIntExtra(BatteryManager.EXTRA_SCALE,0);
        String values = "";
        // Level 45 on a scale of 100 gives "45". A zero level or scale leaves the percentage
        // empty, so the game receives "@0" or "@1".
        if (BattryLevel>0 && BattryScale>0){
            values = String.valueOf(BattryLevel*100/BattryScale);
        }
        int Charge = Info.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Only the charging status counts as "1"; full, discharging and unknown all give "0".
        boolean isCharge = Charge == BatteryManager.BATTERY_STATUS_CHARGING;
        String mes = isCharge?"1":"0";
        unity.SendToUnity("GetBattryAndIsCharging",values+"@"+mes);
    }
}
