// Stand-in for the channel SDK's Application base class.
package com.ck.sdk;

import android.app.Application;

public class CKApplication extends Application {
}
