// Stand-in for the unserved JPush SDK (push messages are not rebuilt; no push server exists here):
// keeps what the app registers (context, debug mode, alias) in static fields and logs it.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    public static Context sContext;
    public static boolean sDebugMode;
    public static String sAlias;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        Log.d(TAG, "init");
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        Log.d(TAG, "setAlias " + sequence + " " + alias);
    }
}
