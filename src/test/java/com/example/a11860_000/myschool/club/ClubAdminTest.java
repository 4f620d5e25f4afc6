/*
 * Drives the admin side of the login gate against the test server: openAdminLogin reaches the
 * 管理员登录 tab, logInAsAdmin types the fixed password and waits for the seeded member list, and each
 * test acts from that list. The tests cover posting a notice to a selected member, reading and
 * deleting it in 消息记录, logging out by button or by the back key, and the validation toasts of the
 * login and notice forms. They also check that 发布通知 opens the notice page only while a member is
 * selected, and that the branch account's record holds a seeded 宣传部 notice but not the seeded 摄影社
 * one.
 */
package com.example.a11860_000.myschool.club;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The club / student-union admin logs in beside the student login, picks members, posts them a notice, reads the record. */
public class ClubAdminTest extends ServerTestBase {

    /** 我的 → 登录/注册 → the 管理员登录 tab of the login gate. */
    static MainActivity openAdminLogin() {
        MainActivity main = openLoginGate();
        tapWhenShown(root(main), "管理员登录");
        // Waits for the name field itself, so that typing after the tab switch finds a view.
        waitUntil(() -> main.findViewById(R.id.clubLogin_name_id) != null);
        return main;
    }

    /** Logs in on the 管理员登录 tab and waits for the member list. */
    private static View logInAsAdmin(MainActivity main, String name) {
        View root = root(main);
        type(main, R.id.clubLogin_name_id, name);
        type(main, R.id.clubLogin_psw_id, "123456");
        // The member list showing is the sign that the login reply came and the admin page
        // replaced the form.
        tapAndWait(root, "登录", "张小明");
        return root;
    }

    @Test
    public void clubAdminPostsANoticeToAMember() {
        MainActivity main = openAdminLogin();
        View root = logInAsAdmin(main, "club1");
        tap(root, "张小明");
        tap(root, "发布通知");
        waitUntil(() -> main.findViewById(R.id.notice_title_et_id) != null);
        type(main, R.id.notice_title_et_id, "周末外拍");
        type(main, R.id.notice_content_id, "周六早八点校门集合");
        tap(root, "发布");
        waitUntil(() -> dialog() != null);
        assertNotNull(findText(dialog(), "发送成功"));
        tap(dialog(), "确定");
        // Checks the server as well as the dialog: the clubnotice endpoint must return the new
        // title for user 1.
        assertTrue(post("server/SignUp/clubnotice", "user_id=1").contains("周末外拍"));

        tapAndWait(root, "返回", "消息记录");
        tapAndWait(root, "消息记录", "周末外拍");
        tapAndWait(root, "周末外拍", "周六早八点校门集合");
        assertNotNull(findText(root, "张小明"));
        tapAndWait(root, "返回", "周末外拍");
        // Deletes through the row that holds the title; the row then leaves the list and a toast
        // confirms.
        tapInRow(root, "周末外拍", "删除");
        waitUntil(() -> findText(root, "周末外拍") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        tapAndWait(root, "返回", "退出登录");
        tapAndWait(root, "退出登录", "学生登录");
        // Logging out empties clubAdmin_id; with "" as the default, a missing key and an empty
        // value read the same.
        assertEquals("", prefs().getString("clubAdmin_id", ""));
    }

    @Test
    public void backKeyLogsTheClubAdminOut() {
        MainActivity main = openAdminLogin();
        View root = logInAsAdmin(main, "club1");
        // A full back press needs both the down and the up event; the app answers with a confirm
        // dialog rather than leaving.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> dialog() != null && findText(dialog(), "退出登录？") != null);
        tap(dialog(), "确定");
        waitUntil(() -> findText(root, "学生登录") != null);
        assertEquals("", prefs().getString("clubAdmin_id", ""));
    }

    @Test
    public void unionAdminLoginAndNoticeRules() {
        MainActivity main = openAdminLogin();
        View root = root(main);
        EditText name = main.findViewById(R.id.clubLogin_name_id), psw = main.findViewById(R.id.clubLogin_psw_id);
        // With both fields empty the check runs before any request, so the toast is read at once;
        // the wrong password below needs the server and so uses waitToast.
        tap(root, "登录");
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        name.setText("branch1");
        psw.setText("654321");
        tap(root, "登录");
        waitToast("账号或密码错误");
        psw.setText("123456");
        tapAndWait(root, "登录", "张小明");
        // A branch login opens the union page on its first tab and stores isstudents as "1".
        assertTrue(((android.support.design.widget.TabLayout) main.findViewById(R.id.studentUnion_TabLayout_id)).getTabAt(0).isSelected());
        assertEquals("1", prefs().getString("isstudents", ""));

        tap(root, "张小明");
        tap(root, "发布通知");
        waitUntil(() -> main.findViewById(R.id.notice_title_et_id) != null);
        tap(root, "发布");
        waitToast("请填写标题和内容");
        type(main, R.id.notice_title_et_id, "部门例会");
        type(main, R.id.notice_content_id, "周五晚七点");
        tap(root, "发布");
        waitUntil(() -> dialog() != null);
        tap(dialog(), "确定");
        tapAndWait(root, "返回", "消息记录");
        tapAndWait(root, "消息记录", "部门例会");
        assertNotNull(findText(root, "宣传部工作安排"));
        assertNull(findText(root, "摄影社例会通知"));
    }

    @Test
    public void unionAdminsPublishButtonFollowsTheSelection() {
        MainActivity main = openAdminLogin();
        View root = logInAsAdmin(main, "branch1");
        //-- 选了又取消：发布通知变灰，点它不再打开通知页
        tap(root, "张小明");
        tap(root, "张小明");
        tapWhenShown(root, "发布通知");
        assertNull(main.findViewById(R.id.notice_title_et_id));
        //-- 选中后切到社团再切回：名单重新加载，没有人被选中，发布通知也就不再可点
        tapWhenShown(root, "社团");
        // Switching tabs and back reloads the list; waiting for the member again makes sure the
        // reload has landed before the next tap.
        tapAndWait(root, "学生会", "张小明");
        tap(root, "张小明");
        tapWhenShown(root, "社团");
        tapAndWait(root, "学生会", "张小明");
        tapWhenShown(root, "发布通知");
        assertNull(main.findViewById(R.id.notice_title_et_id));
    }
}
