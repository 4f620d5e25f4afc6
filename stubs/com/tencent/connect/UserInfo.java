// Stand-in for the unserved QQ Connect SDK (QQ sign-in is not rebuilt): asks for the QQ nickname and
// avatar of a signed-in token. Reports {"nickname","figureurl_qq_2"} of the account that
// Tencent.login took from the Tencent.sNextLogin test hook; without one it reports onCancel().
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject account = mToken.getAccount();
        if (account == null) {
            listener.onCancel();
            return;
        }
        JSONObject info = new JSONObject();
        try {
            info.put("nickname", account.optString("nickname"));
            info.put("figureurl_qq_2", account.optString("figureurl_qq_2"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        listener.onComplete(info);
    }
}
