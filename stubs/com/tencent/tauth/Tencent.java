// Stand-in for the unserved QQ Connect SDK (QQ sign-in is not rebuilt; no QQ app exists here).
// login() never signs anyone in by itself: it reports onCancel() to the listener.
// Test hook: set Tencent.sNextLogin to the JSON a QQ login would return (e.g. {"openid":..,
// "access_token":..,"expires_in":..,"nickname":..,"figureurl_qq_2":..}); the next login() takes it
// (and clears the hook), reports it through onComplete, and UserInfo.getUserInfo on this instance's
// token then reports its nickname and figureurl_qq_2.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {

    public static JSONObject sNextLogin;

    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        JSONObject account = sNextLogin;
        sNextLogin = null;
        if (account == null) {
            listener.onCancel();
            return;
        }
        mToken.setAccount(account);
        listener.onComplete(account);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return mToken;
    }

    //--登录结果在 login() 里已直接报告，这里没有要转交的结果
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
