/*
 * Keeps MainActivity references in a static map keyed by name, so the app can be closed from
 * anywhere. addActivity registers an instance. exitApp asks the user through a two-button
 * DialogUtils dialog, and confirming runs finishApp, which finishes one registered activity and
 * drops it from the map.
 */
package com.example.a11860_000.myschool.OpeningThePage.tui;

import android.content.Context;
import android.content.DialogInterface;

import com.example.a11860_000.myschool.MainActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class APPActivityManager {
    /**
     * The static map lives as long as the process. Putting the same name twice replaces the
     * earlier activity, so only the latest instance under a name can be finished later.
     */
    private static Map<String, MainActivity> actMapRef
            = new HashMap<String, MainActivity>();

    // MainActivity 启动时登记，退出应用时由 finishApp 关闭
    public static void addActivity(String name, MainActivity activity) {
        // Stores the reference itself, so the map keeps the activity reachable until finishApp
        // removes it.
        actMapRef.put(name, activity);
    }

    public static void exitApp(final Context context) {
        DialogUtils.showWithTwoBtn(context,
                "退出应用程序？","确定","取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finishApp();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
    }

    /**
     * 强制退出
     */
    public static void finishApp() {
        Iterator<Map.Entry<String,MainActivity>> mapItera = actMapRef.entrySet().iterator();
        // Acts on the first entry the HashMap iterator yields; on an empty map nothing happens.
        if (mapItera.hasNext()) {
            Map.Entry<String,MainActivity> actEntry = mapItera.next();
            MainActivity actTemp = actEntry.getValue();
            actTemp.finish();
            // Removing through the iterator drops the finished activity from the map without a
            // ConcurrentModificationException.
            mapItera.remove();
        }
    }
}
