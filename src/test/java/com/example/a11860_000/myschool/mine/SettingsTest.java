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
import static org.junit.Assert.assertTrue;

/** 我的 → 设置: J11 change the payment password by SMS, J26 about us and feedback, and logging out. */
public class SettingsTest extends MineTestBase {

    @Test
    public void changePaymentPassword() {
        login("1", "13800000000");
        MainActivity main = openSettings();
        main.findViewById(R.id.setting_psw_id).performClick();
        waitUntil(() -> main.findViewById(R.id.update_tv_btn) != null);
        EditText psw1 = main.findViewById(R.id.update_psw1);
        EditText psw2 = main.findViewById(R.id.update_psw2);
        EditText yan = main.findViewById(R.id.update_et_yan);
        assertEquals("13800000000(手机号)", text(main, R.id.user_id_phone));

        clickShowsToast(main, R.id.update_tv_btn, "支付密码不能为空");
        psw1.setText("654321");
        psw2.setText("654320");
        clickShowsToast(main, R.id.update_tv_btn, "支付密码不一致");
        psw1.setText("65432");
        psw2.setText("65432");
        clickShowsToast(main, R.id.update_tv_btn, "支付密码为6位");
        psw1.setText("654321");
        psw2.setText("654321");
        clickShowsToast(main, R.id.update_tv_btn, "请填写验证码");

        main.findViewById(R.id.update_tv_fa).performClick();
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.Main_frameLayout_id);
        assertTrue(screen instanceof updatePSWFragment);
        waitToast("验证码已发送");
        yan.setText(smsCode("13800000000"));
        main.findViewById(R.id.update_tv_btn).performClick();
        waitUntil(() -> main.findViewById(R.id.setting_psw_id) != null);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        //-- 旧密码不再能提现，新密码可以（到账与否由支付决定）
        assertTrue(post("server/pay/alipayTranPayment", "user_id=1&amount=1&payment=123456").contains("支付密码错误"));
        assertFalse(post("server/pay/alipayTranPayment", "user_id=1&amount=1&payment=654321").contains("支付密码错误"));
    }

    @Test
    public void aboutFeedbackAndLogout() {
        login("1", "13800000000");
        MainActivity main = openSettings();
        main.findViewById(R.id.setting_about_id).performClick();
        waitUntil(() -> main.findViewById(R.id.AboutUs_TextView_id) != null
                && text(main, R.id.AboutUs_TextView_id).startsWith("校园助手"));
        assertEquals("关于我们", text(main, R.id.AboutUs_EditText_id));
        main.findViewById(R.id.AUF_tv_tui).performClick();
        waitUntil(() -> main.findViewById(R.id.setting_feedback_tv_id) != null);

        clickShowsToast(main, R.id.setting_feedback_tv_id, "请输入反馈内容");
        EditText feedback = main.findViewById(R.id.setting_feedback_et_id);
        feedback.setText("希望增加夜间模式");
        main.findViewById(R.id.setting_feedback_tv_id).performClick();
        waitToast("感谢您的反馈");
        assertEquals("", feedback.getText().toString());

        main.findViewById(R.id.setting_out_id).performClick();
        assertEquals("", prefs().getString("mUser_Id2", ""));
        tapWhenShown(root(main), "我的");
        waitUntil(() -> findText(root(main), "登录/注册") != null);
    }

    private static MainActivity openSettings() {
        MainActivity main = openMine();
        main.findViewById(R.id.Mine_btn_setup_id).performClick();
        waitUntil(() -> main.findViewById(R.id.setting_psw_id) != null);
        return main;
    }
}
