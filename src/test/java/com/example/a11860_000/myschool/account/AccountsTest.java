/*
 * Drives the student account screens end to end against the test server. It covers phone and
 * password login, registration by SMS code, password reset, QQ and WeChat sign-in with account
 * binding, and completing a profile with a cropped avatar. Each test starts at MainActivity's
 * login form through openLogin, types into fields by id and taps visible texts. It then waits for
 * a toast, a text on screen or the next started activity. Started activities are never followed on
 * their own: the intent is checked by class name and, where the flow goes on, built into a new
 * activity by hand.
 */
package com.example.a11860_000.myschool.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.RegisterLogin.Perfecting;
import com.example.a11860_000.myschool.RegisterLogin.QqLogin.registration.LoginBinDingActivity;
import com.example.a11860_000.myschool.ServerTestBase;
import com.example.a11860_000.myschool.chart.ClipImageActivity;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class AccountsTest extends ServerTestBase {

    //--主页 → 我的 → 登录/注册 → 学生登录
    private MainActivity openLogin() {
        // openLoginGate already taps 我的 and 登录/注册; waiting for 登录 makes sure the login form has
        // rendered before any field is typed into.
        MainActivity main = openLoginGate();
        waitUntil(() -> findText(root(main), "登录") != null);
        return main;
    }

    private static void clickAndWaitToast(Activity a, int id, String toast) {
        // Resetting first keeps waitToast from matching an earlier toast with the same text, as
        // when two failed logins in a row both give 账号或密码错误.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitToast(toast);
    }

    //--点屏幕上的字，等提示出现
    private static void tapAndWaitToast(Activity a, String text, String toast) {
        // Works the same way as clickAndWaitToast, but finds the target by its shown text rather
        // than by id.
        ShadowToast.reset();
        tap(root(a), text);
        waitToast(toast);
    }

    /**
     * Types the phone into the first field and the password into the second, then returns the
     * intent of the activity that 登录 starts. If no activity starts, waitUntil fails with "timed
     * out" after 30 seconds, so use this only where a login is expected to succeed.
     */
    private static Intent logIn(MainActivity main, String mobile, String password) {
        type(main, R.id.RegisterLogin_edittext_number, mobile);
        type(main, R.id.RegisterLogin_edittext_number2, password);
        return tapAndWaitStart(main, "登录");
    }

    @Test
    public void logInWithPhoneAndPassword() {
        MainActivity main = openLogin();
        Intent next = logIn(main, "13800000000", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = root(again);
        // The account 13800000000 is expected to show the name 张小明 under 我的 after logging in.
        tapAndWait(root, "我的", "张小明");
    }

    @Test
    public void loginChecksFieldsPasswordAndProfile() {
        MainActivity main = openLogin();
        // The first tap has both fields empty and expects the 请输入账号密码 toast.
        tapAndWaitToast(main, "登录", "请输入账号密码");
        type(main, R.id.RegisterLogin_edittext_number, "13800000000");
        type(main, R.id.RegisterLogin_edittext_number2, "654321");
        tapAndWaitToast(main, "登录", "账号或密码错误");
        //--只注册未完善资料的用户先去完善资料
        assertEquals(Perfecting.class.getName(), logIn(main, "13700000000", "123456").getComponent().getClassName());
        // Even on the Perfecting route, the login has already stored user id "3" for 13700000000
        // in the "user" prefs.
        assertEquals("3", prefs().getString("mUser_Id2", ""));
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        MainActivity main = openLogin();
        tapAndWait(root(main), "注册", "获取验证码");
        type(main, R.id.RegisterLogin_edittext_number, "13600000000");
        // 获取验证码 makes the server record a code for the number; once 下一步 shows, smsCode can read
        // the last recorded code.
        tapAndWait(root(main), "获取验证码", "下一步");
        type(main, R.id.RegisterLogin_vf_et_id, smsCode("13600000000"));   //--短信里的验证码
        tapAndWait(root(main), "下一步", "完成");
        type(main, R.id.RegisterLogin_amend_et_psw_id1, "abc123");
        type(main, R.id.RegisterLogin_amend_et_psw_id2, "abc123");
        tapAndWaitToast(main, "完成", "注册成功");
        waitUntil(() -> findText(root(main), "登录") != null);
        // A freshly registered account has no profile yet, so its first login is expected to lead
        // to Perfecting, not MainActivity.
        assertEquals(Perfecting.class.getName(), logIn(main, "13600000000", "abc123").getComponent().getClassName());
    }

    @Test
    public void registerChecksPhoneCodeAndPassword() {
        MainActivity main = openLogin();
        tapAndWait(root(main), "注册", "获取验证码");
        tap(root(main), "《用户协议》");
        assertNotNull(findText(dialog(), "用户协议"));
        tapAndWaitToast(main, "获取验证码", "请输入手机号");
        type(main, R.id.RegisterLogin_edittext_number, "13800000000");
        tapAndWaitToast(main, "获取验证码", "该手机号已注册");
        type(main, R.id.RegisterLogin_edittext_number, "13600000000");
        tapAndWait(root(main), "获取验证码", "下一步");
        String code = smsCode("13600000000");
        // Picks a wrong code that is sure to differ from the real one: if the server sent 111111
        // it types 222222, otherwise it types 111111.
        type(main, R.id.RegisterLogin_vf_et_id, code.equals("111111") ? "222222" : "111111");
        tapAndWaitToast(main, "下一步", "验证码有误，请重新输入！");
        type(main, R.id.RegisterLogin_vf_et_id, code);
        tapAndWait(root(main), "下一步", "完成");
        // Five characters is one short of the six-character minimum; the next pair is long enough
        // but differs in its last character.
        type(main, R.id.RegisterLogin_amend_et_psw_id1, "abc12");
        type(main, R.id.RegisterLogin_amend_et_psw_id2, "abc12");
        tapAndWaitToast(main, "完成", "密码长度最少6位！");
        type(main, R.id.RegisterLogin_amend_et_psw_id1, "abc123");
        type(main, R.id.RegisterLogin_amend_et_psw_id2, "abc124");
        tapAndWaitToast(main, "完成", "两次输入的密码不一致");
    }

    @Test
    public void resetForgottenPassword() {
        MainActivity main = openLogin();
        tapAndWait(root(main), "忘记密码", "获取验证码");
        type(main, R.id.RegisterLogin_edittext_two_number, "13900000001");
        // A number with no account is expected to be refused with 该手机号未注册.
        tapAndWaitToast(main, "获取验证码", "该手机号未注册");
        type(main, R.id.RegisterLogin_edittext_two_number, "13800000000");
        tapAndWait(root(main), "获取验证码", "下一步");
        type(main, R.id.RegisterLogin_vf_ed_two_id, smsCode("13800000000"));
        tapAndWait(root(main), "下一步", "确定");
        type(main, R.id.modification_ed_id1, "12345");
        type(main, R.id.modification_ed_id2, "12345");
        tapAndWaitToast(main, "确定", "密码长度最少6位！");
        type(main, R.id.modification_ed_id1, "newpass");
        type(main, R.id.modification_ed_id2, "newpass");
        tapAndWaitToast(main, "确定", "密码修改成功");
        waitUntil(() -> findText(root(main), "登录") != null);
        type(main, R.id.RegisterLogin_edittext_number, "13800000000");
        type(main, R.id.RegisterLogin_edittext_number2, "123456");
        // The old password 123456 must now fail, which shows the reset replaced it; the new
        // password then leads to MainActivity.
        tapAndWaitToast(main, "登录", "账号或密码错误");
        assertEquals(MainActivity.class.getName(), logIn(main, "13800000000", "newpass").getComponent().getClassName());
    }

    @Test
    public void qqSignInBindsToAccountThenLogsIn() throws Exception {
        MainActivity main = openLogin();
        // Before sNextLogin is set, a click on the QQ button is expected to end in the 登录取消 toast.
        clickAndWaitToast(main, R.id.RegisterLogin_imageview_qq, "登录取消");
        JSONObject qq = new JSONObject().put("openid", "QQ-OPENID-1").put("access_token", "token").put("expires_in", "7776000")
                .put("nickname", "小企鹅").put("figureurl_qq_2", "");
        // The same JSON object is set again before the second sign-in, so the same openid comes
        // back both times.
        Tencent.sNextLogin = qq;
        Intent next = clickAndWaitStart(main, R.id.RegisterLogin_imageview_qq);
        assertEquals(LoginBinDingActivity.class.getName(), next.getComponent().getClassName());
        // The bind screen asks for an existing phone and password: first empty, then a wrong
        // password, each checked by its toast, before the right password binds.
        LoginBinDingActivity bind = Robolectric.buildActivity(LoginBinDingActivity.class, next).setup().get();
        tapAndWaitToast(bind, "绑定", "请输入要绑定的账户密码");
        type(bind, R.id.qq_club_RegisterLogin_edittext_number, "13800000000");
        type(bind, R.id.qq_club_RegisterLogin_edittext_number2, "000000");
        tapAndWaitToast(bind, "绑定", "账号或密码错误");
        type(bind, R.id.qq_club_RegisterLogin_edittext_number2, "123456");
        assertEquals(MainActivity.class.getName(), tapAndWaitStart(bind, "绑定").getComponent().getClassName());
        //--再用同一个 QQ 登录：直接进入绑定的账号
        prefs().edit().clear().commit();
        // With prefs cleared, nobody is logged in, so the second QQ sign-in can only reach an
        // account through the binding. It is expected to go straight to MainActivity with user id
        // "1", the account bound above.
        main = openLogin();
        Tencent.sNextLogin = qq;
        assertEquals(MainActivity.class.getName(), clickAndWaitStart(main, R.id.RegisterLogin_imageview_qq).getComponent().getClassName());
        assertEquals("1", prefs().getString("mUser_Id2", ""));
    }

    @Test
    public void weChatSignInOfIncompleteAccountGoesToPerfecting() {
        MainActivity main = openLogin();
        Map<String, String> wx = new HashMap<>();
        wx.put("unionid", "WX-UNION-1");
        wx.put("name", "微信同学");
        // Holds the map the next WeChat sign-in is to receive; its unionid is later expected in
        // the prefs.
        UMShareAPI.sNextPlatformInfo = wx;
        Intent next = clickAndWaitStart(main, R.id.RegisterLogin_imageview_weixin);
        assertEquals(LoginBinDingActivity.class.getName(), next.getComponent().getClassName());
        LoginBinDingActivity bind = Robolectric.buildActivity(LoginBinDingActivity.class, next).setup().get();
        type(bind, R.id.qq_club_RegisterLogin_edittext_number, "13700000000");
        type(bind, R.id.qq_club_RegisterLogin_edittext_number2, "123456");
        assertEquals(Perfecting.class.getName(), tapAndWaitStart(bind, "绑定").getComponent().getClassName());
        // The bind is expected to store isThreeLogin as 1 in the prefs next to the login.
        assertEquals(1, prefs().getInt("isThreeLogin", 0));
        //--再用同一个微信登录：进入绑定的账号，资料不全仍去完善
        prefs().edit().clear().commit();
        main = openLogin();
        UMShareAPI.sNextPlatformInfo = wx;
        // WX-UNION-1 was bound to 13700000000, user "3", whose profile is still incomplete, so the
        // repeat sign-in is again expected to lead to Perfecting.
        assertEquals(Perfecting.class.getName(), clickAndWaitStart(main, R.id.RegisterLogin_imageview_weixin).getComponent().getClassName());
        assertEquals("3", prefs().getString("mUser_Id2", ""));
        assertEquals("WX-UNION-1", prefs().getString("unionid", ""));
    }

    @Test
    public void completeProfileAfterFirstLogin() throws Exception {
        MainActivity main = openLogin();
        // logIn for 13700000000 returns the Perfecting intent, which is built into an activity so
        // its form can be filled.
        Perfecting perfecting = Robolectric.buildActivity(Perfecting.class, logIn(main, "13700000000", "123456")).setup().get();
        View root = root(perfecting);
        // Submitting the empty form is expected to toast 请填全信息!.
        tapAndWaitToast(perfecting, "完成", "请填全信息!");
        type(perfecting, R.id.insert_name, "王新生");
        type(perfecting, R.id.insert_specialty, "篮球");
        tap(root, "女");
        //--年龄：在弹出的选择器里输入 20
        tap(root, "请选择");   // age_text1
        // The NumberPicker's first child is its text field; typing with focus and then clearing
        // focus makes the picker take 20.
        EditText age = (EditText) ((ViewGroup) popup().findViewById(R.id.age_NumberPicker_id)).getChildAt(0);
        age.requestFocus();
        age.setText("20");
        age.clearFocus();
        tap(root, "学校");
        View schools = popup();
        // The school and major lists arrive from the server inside popups, so each popup is
        // captured and polled until its entry shows.
        waitUntil(() -> findText(schools, "北方理工大学") != null);
        tap(schools, "北方理工大学");
        waitUntil(() -> findText(root, "软件工程") != null);   //--选了学校，专业默认第一个
        tap(root, "专业");
        View majors = popup();
        waitUntil(() -> findText(majors, "网络工程") != null);
        tap(majors, "网络工程");
        //--头像：相册里选一张图，裁剪后显示并随资料上传
        pickPicture(perfecting, R.id.perfect_civ_id, new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB));
        // Read after the picture flow: the album and crop round trip must not have reset the age
        // field.
        assertEquals("20", text(perfecting, R.id.age_text1));
        //--提交后回到主页，“我的”显示新名字；再登录直接进主页
        Intent home = tapAndWaitStart(perfecting, "完成");
        MainActivity again = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        tap(root(again), "我的");
        waitUntil(() -> findText(root(again), "王新生") != null);
        prefs().edit().clear().commit();
        // With prefs cleared, the same login now leads straight to MainActivity, because the
        // submitted profile counts as complete.
        assertEquals(MainActivity.class.getName(), logIn(openLogin(), "13700000000", "123456").getComponent().getClassName());
    }

    @Test
    public void cameraPhotoGoesToTheCropScreen() throws Exception {
        // Built without an intent: only the avatar button and the camera path of Perfecting are
        // used here.
        Perfecting perfecting = Robolectric.buildActivity(Perfecting.class).setup().get();
        // The storage permission is granted before the tap so that 拍照 goes on to start the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        perfecting.findViewById(R.id.perfect_civ_id).performClick();
        tap(popup(), "拍照");
        Intent camera = shadowOf(perfecting).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        //--相机把照片写进给它的 Uri（FileProvider 的 image/ 即外部存储的 image/ 目录）
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStorageDirectory(), "image/" + output.getLastPathSegment());
        // A 90x120 PNG is written where the camera would save it; the result carries null data, so
        // the screen must read the photo through the Uri it passed out.
        ImageIO.write(new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(perfecting).receiveResult(camera, Activity.RESULT_OK, null);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, shadowOf(perfecting).getNextStartedActivityForResult().intent).setup().get();
        // ClipImageActivity is expected to stay open after setup with the intent built from that
        // photo.
        assertEquals(false, clip.isFinishing());
    }
}
