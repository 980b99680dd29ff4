// Stand-in for the channel SDK's billing service: it logs the request and always answers unpaid.
package com.ck.sdk.plugin;

import android.util.Log;

import com.ck.sdk.CKSDK;
import com.ck.sdk.PayParams;

public class CKPay {
    private static final CKPay instance = new CKPay();

    public static CKPay getInstance() { return instance; }

    public void pay(PayParams params) {
        Log.d(CKSDK.TAG, "pay " + params);
        CKSDK.getInstance().getSDKListener().onResult(11, "billing stand-in: unpaid");
    }
}
