// Stand-in for the channel SDK's exit callbacks.
package com.ck.sdk.interfaces;

public interface ExitIAPListener {
    void showExit();
    void onCancle();
    void onFinish();
}
