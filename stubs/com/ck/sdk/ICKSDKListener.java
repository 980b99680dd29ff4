// Stand-in for the channel SDK's callback interface.
package com.ck.sdk;

public interface ICKSDKListener {
    void onInitResult(InitResult initResult);
    void onLoginResult(LoginResult loginResult);
    void onPayResult(PayResult payResult);
    void onLogout();
    void onAuthResult(boolean success, int age, String name, String idCard);
    void onBindResult(long id);
    void onSwitchAccount();
    void onSwitchAccount(LoginResult loginResult);
    void onResult(int code, String msg);
}
