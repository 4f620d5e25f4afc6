// Stand-in for the unserved QQ Connect SDK (QQ sign-in is not rebuilt): the signed-in QQ identity
// of one Tencent instance, handed to UserInfo.
package com.tencent.connect.auth;

import org.json.JSONObject;

public class QQToken {
    private final String mAppId;
    private String mAccessToken;
    private String mExpiresIn;
    private String mOpenId;
    private JSONObject mAccount;

    public QQToken(String appId) {
        mAppId = appId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    //--登录时报告的账号（含 nickname、figureurl_qq_2），未登录为 null
    public JSONObject getAccount() {
        return mAccount;
    }

    public void setAccount(JSONObject account) {
        mAccount = account;
    }
}
