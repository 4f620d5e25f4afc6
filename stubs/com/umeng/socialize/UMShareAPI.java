// Stand-in for the unserved UMeng social SDK (WeChat sign-in is not rebuilt; no WeChat app exists
// here). getPlatformInfo never signs anyone in by itself: it reports onStart then onCancel.
// Test hook: set UMShareAPI.sNextPlatformInfo to the map a sign-in would return (keys such as
// "uid", "openid", "unionid", "name", "iconurl"); the next getPlatformInfo takes it (and clears the
// hook) and reports it through onComplete.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.Map;

public class UMShareAPI {

    public static Map<String, String> sNextPlatformInfo;

    //--获取用户资料的动作
    private static final int ACTION_GET_INFO = 2;

    private static UMShareAPI sInstance;

    public static UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> info = sNextPlatformInfo;
        sNextPlatformInfo = null;
        if (info == null) {
            listener.onCancel(platform, ACTION_GET_INFO);
        } else {
            listener.onComplete(platform, ACTION_GET_INFO, info);
        }
    }

    //--授权结果在 getPlatformInfo 里已直接报告，这里没有要转交的结果
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
