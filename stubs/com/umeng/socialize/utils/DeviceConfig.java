// Stand-in for the unserved UMeng social SDK: the application context the SDK keeps; set by
// UMShareAPI.get(context) (the app's Application should call that once at start).
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
