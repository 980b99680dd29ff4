// Stand-in for the channel SDK's SharedPreferences helper.
package com.ck.sdk.utils.files;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ck_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
