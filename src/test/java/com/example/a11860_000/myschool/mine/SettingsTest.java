/*
 * Robolectric UI tests that drive MainActivity through the settings screen of the 我的 tab, using
 * helpers from MineTestBase to log in, tap views by their text and wait for views or toasts. Each
 * test logs in user 1 and reaches settings through openSettings. It then follows one path: the
 * payment-password form with its checks and SMS code, the about-us page, feedback, logout, or
 * leaving the about-us page early. Server-side results are checked with direct post calls to the
 * test server.
 */
package com.example.a11860_000.myschool.mine;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.example.a11860_000.myschool.Fragment.Mine.MyMine.updatePSWFragment;
import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 我的 → 设置: change the payment password by SMS, about us and feedback, and logging out. */
public class SettingsTest extends MineTestBase {

    @Test
    public void changePaymentPassword() {
        login("1", "13800000000");
        MainActivity main = openSettings();
        tap(root(main), "修改支付密码");
        waitUntil(() -> main.findViewById(R.id.update_tv_btn) != null);
        EditText psw1 = main.findViewById(R.id.update_psw1);
        EditText psw2 = main.findViewById(R.id.update_psw2);
        EditText yan = main.findViewById(R.id.update_et_yan);
        // The user's phone is shown with the suffix "(手机号)".
        assertEquals("13800000000(手机号)", text(main, R.id.user_id_phone));

        // Each step fixes only the failure before it, so each toast shows the next check in turn.
        // 654321 against 654320 has the right length but does not match. 65432 matches but has 5
        // digits.
        tapShowsToast(root(main), "确定", "支付密码不能为空");
        psw1.setText("654321");
        psw2.setText("654320");
        tapShowsToast(root(main), "确定", "支付密码不一致");
        psw1.setText("65432");
        psw2.setText("65432");
        tapShowsToast(root(main), "确定", "支付密码为6位");
        psw1.setText("654321");
        psw2.setText("654321");
        tapShowsToast(root(main), "确定", "请填写验证码");

        tap(root(main), "发送验证码");
        // After the code is sent, the update-password fragment must still fill the main frame.
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.Main_frameLayout_id);
        assertTrue(screen instanceof updatePSWFragment);
        waitToast("验证码已发送");
        String reply = post("server/user/modify", "id=3&product=1");   //-- 回复里有令牌，没有验证码
        // The reply is passed as the assertion message, so a failure prints what the server
        // returned.
        assertTrue(reply, reply.contains("phonecode") && !reply.contains("\"phone\""));
        // The code typed is the one smsCode gives for the same phone, so this tap passes all four
        // checks.
        yan.setText(smsCode("13800000000"));
        tap(root(main), "确定");
        // Success goes back to the settings screen, and the toast is read only after that.
        waitUntil(() -> main.findViewById(R.id.setting_psw_id) != null);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        //-- 旧密码不再能提现，新密码可以（到账与否由支付决定）
        assertTrue(post("server/pay/alipayTranPayment", "user_id=1&amount=1&payment=123456").contains("支付密码错误"));
        // This asserts only that the wrong-password message is absent.
        assertFalse(post("server/pay/alipayTranPayment", "user_id=1&amount=1&payment=654321").contains("支付密码错误"));
    }

    @Test
    public void aboutFeedbackAndLogout() {
        login("1", "13800000000");
        MainActivity main = openSettings();
        tap(root(main), "关于我们");
        // The view can exist before its text arrives, so the wait also requires the text.
        waitUntil(() -> main.findViewById(R.id.AboutUs_TextView_id) != null
                && text(main, R.id.AboutUs_TextView_id).startsWith("校园助手"));
        assertEquals("关于我们", text(main, R.id.AboutUs_EditText_id));
        tap(root(main), "返回");
        waitUntil(() -> main.findViewById(R.id.setting_feedback_tv_id) != null);

        // Empty feedback is refused with a toast.
        tapShowsToast(root(main), "提交反馈", "请输入反馈内容");
        EditText feedback = main.findViewById(R.id.setting_feedback_et_id);
        feedback.setText("希望增加夜间模式");
        tap(root(main), "提交反馈");
        waitToast("感谢您的反馈");
        // The feedback field is emptied after a successful submit.
        assertEquals("", feedback.getText().toString());

        tap(root(main), "退出登录");
        // The default is "", so a removed key and an emptied value both pass.
        assertEquals("", prefs().getString("mUser_Id2", ""));
        tapWhenShown(root(main), "我的");
        waitUntil(() -> findText(root(main), "登录/注册") != null);
    }

    /** 关于我们, and back before its text has come: the reply finds the page gone, and the settings stay. */
    @Test
    public void leavingAboutUsBeforeItsTextComes() {
        login("1", "13800000000");
        MainActivity main = openSettings();
        tap(root(main), "关于我们");
        //-- the page opens and asks for its text; the user goes back before the reply is handled
        main.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(main.findViewById(R.id.AboutUs_TextView_id));
        main.onBackPressed();
        // Gives the pending reply time to be handled, then checks that settings are still showing.
        waitMs(1000);
        assertTrue(main.findViewById(R.id.setting_psw_id).isShown());
    }

    private static MainActivity openSettings() {
        MainActivity main = openMine();
        tap(root(main), "设置");
        waitUntil(() -> main.findViewById(R.id.setting_psw_id) != null);
        return main;
    }
}
