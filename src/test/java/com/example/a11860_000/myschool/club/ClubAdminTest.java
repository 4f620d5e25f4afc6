package com.example.a11860_000.myschool.club;

import android.view.View;
import android.widget.EditText;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J27: the club / student-union admin logs in beside the student login, picks members, posts them a notice, reads the record. */
public class ClubAdminTest extends ServerTestBase {

    /** Clicks the view showing the text, or the nearest clickable view around it (a tab). */
    static void tap(View root, String text) {
        View v = findText(root, text);
        assertNotNull(text + " not shown in:\n" + screenText(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** What the server answers the app for a form post (the state the app's screens read). */
    static String post(String path, String form) {
        try {
            okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://school.example/" + path)
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)).build()).execute();
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** 我的 → 登录/注册 → the 管理员登录 tab of the login gate. */
    static MainActivity openAdminLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> findText(root, "我的") != null);
        tap(root, "我的");
        waitUntil(() -> findText(root, "登录/注册") != null);
        tap(root, "登录/注册");
        waitUntil(() -> findText(root, "管理员登录") != null);
        tap(root, "管理员登录");
        waitUntil(() -> main.findViewById(R.id.clubLogin_name_id) != null);
        return main;
    }

    @Test
    public void clubAdminPostsANoticeToAMember() {
        MainActivity main = openAdminLogin();
        View root = main.getWindow().getDecorView();
        ((EditText) main.findViewById(R.id.clubLogin_name_id)).setText("club1");
        ((EditText) main.findViewById(R.id.clubLogin_psw_id)).setText("123456");
        tap(root, "登录");
        waitUntil(() -> findText(root, "张小明") != null);
        tap(root, "张小明");
        tap(root, "发布通知");
        waitUntil(() -> main.findViewById(R.id.notice_title_et_id) != null);
        ((EditText) main.findViewById(R.id.notice_title_et_id)).setText("周末外拍");
        ((EditText) main.findViewById(R.id.notice_content_id)).setText("周六早八点校门集合");
        tap(root, "发布");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "发送成功"));
        tap(dialog, "确定");
        assertTrue(post("server/SignUp/clubnotice", "user_id=1").contains("周末外拍"));

        tap(root, "返回");
        waitUntil(() -> findText(root, "消息记录") != null);
        tap(root, "消息记录");
        waitUntil(() -> findText(root, "周末外拍") != null);
        View row = (View) findText(root, "周末外拍").getParent().getParent();   //--allRLayout_id
        row.performClick();
        waitUntil(() -> findText(root, "周六早八点校门集合") != null);
        assertNotNull(findText(root, "张小明"));
        tap(root, "返回");
        waitUntil(() -> findText(root, "周末外拍") != null);
        ((View) findText(root, "周末外拍").getParent().getParent().getParent()).findViewById(R.id.work_delete_id).performClick();
        waitUntil(() -> findText(root, "周末外拍") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        tap(root, "返回");
        waitUntil(() -> findText(root, "退出登录") != null);
        tap(root, "退出登录");
        waitUntil(() -> findText(root, "学生登录") != null);
        assertEquals("", main.getSharedPreferences("user", 0).getString("clubAdmin_id", ""));
    }

    @Test
    public void unionAdminLoginAndNoticeRules() {
        MainActivity main = openAdminLogin();
        View root = main.getWindow().getDecorView();
        EditText name = main.findViewById(R.id.clubLogin_name_id), psw = main.findViewById(R.id.clubLogin_psw_id);
        tap(root, "登录");
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        name.setText("branch1");
        psw.setText("654321");
        tap(root, "登录");
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        psw.setText("123456");
        tap(root, "登录");
        waitUntil(() -> findText(root, "张小明") != null);
        assertTrue(((android.support.design.widget.TabLayout) main.findViewById(R.id.studentUnion_TabLayout_id)).getTabAt(0).isSelected());
        assertEquals("1", main.getSharedPreferences("user", 0).getString("isstudents", ""));

        tap(root, "张小明");
        tap(root, "发布通知");
        waitUntil(() -> main.findViewById(R.id.notice_title_et_id) != null);
        tap(root, "发布");
        waitUntil(() -> "请填写标题和内容".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) main.findViewById(R.id.notice_title_et_id)).setText("部门例会");
        ((EditText) main.findViewById(R.id.notice_content_id)).setText("周五晚七点");
        tap(root, "发布");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(root, "返回");
        waitUntil(() -> findText(root, "消息记录") != null);
        tap(root, "消息记录");
        waitUntil(() -> findText(root, "部门例会") != null);
        assertNotNull(findText(root, "宣传部工作安排"));
        assertNull(findText(root, "摄影社例会通知"));
    }
}
