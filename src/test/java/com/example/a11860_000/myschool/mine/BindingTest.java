/*
 * Tests binding QQ, WeChat and Alipay to seeded user 2 from PersonalDataActivity. Before each tap
 * on QQ or WeChat, the login result is set through the static sNextLogin / sNextPlatformInfo
 * fields, which fixes the account id the app receives. Accounts already taken are set up by
 * posting the same ids to the server's bind endpoints for user 1 first. The Alipay test walks the
 * form's checks in order: empty account, empty code, wrong SMS code, right code. That opens the
 * withdrawal-password dialog, and the result is checked against the server's user query.
 */
package com.example.a11860_000.myschool.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.example.a11860_000.myschool.PersonalDataActivity;
import com.example.a11860_000.myschool.R;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** QQ / WeChat and Alipay binding from PersonalDataActivity. */
public class BindingTest extends MineTestBase {

    @Test
    public void bindQQAndWeChat() throws Exception {
        login("2", "13900000000");
        ActivityController<PersonalDataActivity> data = openPersonalData();
        PersonalDataActivity screen = data.get();
        // The QQ bound indicator starts hidden for a user with no QQ bound.
        assertEquals(View.GONE, screen.findViewById(R.id.isbinding_id).getVisibility());

        // Set before the tap so the QQ login returns openid qq-2, an id that no user has yet.
        Tencent.sNextLogin = new JSONObject("{openid:'qq-2',access_token:'t',expires_in:'7776000',nickname:'小红'}");
        tap(root(screen), "QQ");
        waitUntil(() -> screen.findViewById(R.id.isbinding_id).getVisibility() == View.VISIBLE);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        UMShareAPI.sNextPlatformInfo = wx("wx-2");
        tap(root(screen), "微信");
        // The WeChat toast has the same text as the earlier QQ one, so a count of two is what
        // tells the second bind apart.
        waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
        // Pausing and resuming reloads the profile, which is what makes the WeChat indicator show.
        data.pause().resume();
        waitUntil(() -> screen.findViewById(R.id.iswxbinding_id).getVisibility() == View.VISIBLE);
    }

    @Test
    public void accountsBoundElsewhere() throws Exception {
        // Binds qq-1 and wx-1 to user 1 directly on the server, so the same ids sent for user 2
        // must be refused.
        post("server/User/Qqfix1", "user_id=1&openid=qq-1&qqname=a");
        post("server/user/wxfix", "user_id=1&wxoppenid=wx-1&wxname=a");
        login("2", "13900000000");
        PersonalDataActivity screen = openPersonalData().get();

        Tencent.sNextLogin = new JSONObject("{openid:'qq-1',access_token:'t',expires_in:'7776000',nickname:'a'}");
        tap(root(screen), "QQ");
        waitToast("该qq账号已绑定");
        UMShareAPI.sNextPlatformInfo = wx("wx-1");
        tap(root(screen), "微信");
        waitToast("该微信已经绑定账号");
        // User 2's QQ openid is still empty, so the refused bind stored nothing.
        assertTrue(post("server/user/center", "user_id=2").contains("\"qqopenid\":\"\""));
    }

    @Test
    public void bindAlipayAndSetWithdrawalPassword() throws Exception {
        login("2", "13900000000");
        PersonalDataActivity screen = openPersonalData().get();
        Activity zfb = next(screen, "支付宝");
        EditText account = zfb.findViewById(R.id.binding_et_content);
        EditText code = zfb.findViewById(R.id.binding_et_id);

        // Empty fields are rejected one at a time: the account first, then the code.
        tapShowsToast(root(zfb), "绑定", "请填写支付宝账号");
        account.setText("xiaohong@example.com");
        tapShowsToast(root(zfb), "绑定", "请填写验证码");

        tap(root(zfb), "发送验证码");
        waitToast("验证码已发送");
        String sms = smsCode("13900000000");
        // Picks whichever of the two fixed codes differs from the one sent, e.g. a sent 123456
        // gives 654321.
        code.setText(sms.equals("123456") ? "654321" : "123456");  //-- 填错的验证码
        tap(root(zfb), "绑定");
        waitToast("验证码错误或已失效");
        code.setText(sms);
        tap(root(zfb), "绑定");
        // A correct code binds the account, then opens a dialog asking for a withdrawal password.
        waitUntil(() -> dialog() != null);
        assertEquals("请设置提现密码", ShadowToast.getTextOfLatestToast());

        // Kept in a local so its fields can be filled and its dismissal awaited.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog(), "确定");
        // An empty password is refused with a toast.
        assertEquals("请输入提现密码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_pswone)).setText("112233");
        ((EditText) dialog.findViewById(R.id.dialog_pswtwo)).setText("112233");
        tap(dialog(), "确定");
        waitUntil(() -> !dialog.isShowing());
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        String query = post("server/User/query", "user_id=2");
        // The response is the assertion message, so a failure shows what the server returned.
        assertTrue(query, query.contains("\"alipay\":\"xiaohong@example.com\"") && query.contains("\"payment\":\"已设置\""));
        assertFalse(query.contains("\"payment\":\"\""));
    }

    /**
     * Platform info map for the next WeChat login: the unionid becomes the account id that is
     * checked for duplicates.
     */
    private static Map<String, String> wx(String unionid) {
        Map<String, String> m = new HashMap<>();
        m.put("unionid", unionid);
        m.put("name", "小红");
        return m;
    }
}
