// Stand-in for the channel SDK's sign-in service: it signs in a local guest and logs the reports.
package com.ck.sdk.plugin;

import android.content.Context;
import android.util.Log;

import com.ck.sdk.CKSDK;
import com.ck.sdk.LoginResult;
import com.ck.sdk.bean.UserExtraData;
import com.ck.sdk.utils.files.SPUtil;

import java.util.UUID;

public class CKUser {
    private static final CKUser instance = new CKUser();
    private int gameType;
    private Context context;

    public static CKUser getInstance() { return instance; }

    public void setGameType(int gameType, Context context) {
        this.gameType = gameType;
        this.context = context;
    }

    public boolean isSupportLogout() { return true; }

    public boolean isSupportAccountCenter() { return true; }

    public void login() {
        String uid = SPUtil.getString(context, "USER_ID", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            SPUtil.setString(context, "USER_ID", uid);
        }
        Log.d(CKSDK.TAG, "login guest " + uid);
        CKSDK.getInstance().getSDKListener().onLoginResult(new LoginResult(uid,
                UUID.randomUUID().toString(), gameType, CKSDK.getInstance().getCurrChannel()));
    }

    public void logout() {
        SPUtil.remove(context, "USER_ID");
        CKSDK.getInstance().getSDKListener().onLogout();
    }

    public void submitOlExtraEvent(int type, Object data) { Log.d(CKSDK.TAG, "submitOlExtraEvent " + type); }

    public void submitExtraData(UserExtraData data) { Log.d(CKSDK.TAG, "submitExtraData " + data); }

    public void toOLStore() { Log.d(CKSDK.TAG, "toOLStore"); }

    public void showAccountCenter() { Log.d(CKSDK.TAG, "showAccountCenter"); }
}
