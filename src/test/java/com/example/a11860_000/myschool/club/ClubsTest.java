package com.example.a11860_000.myschool.club;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.example.a11860_000.myschool.club.ClubAdminTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J20–J23: clubs, club activities, the student union and my organisations, from the home page and 我的.
 *  A tall screen, so that the flat layouts show every row of a list without scrolling. */
@Config(qualifiers = "h1200dp")
public class ClubsTest extends ServerTestBase {

    /** The seeded user logged in (the prefs the login writes) with the home page on their school. */
    static MainActivity start(String userId, String schoolId, String schoolName) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("mUser_Id2", userId).putString("isLogin", "2")
                .putString("schoolId", schoolId).putString("schoolName", schoolName).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> findText(root, schoolName) != null);
        return main;
    }

    /** Back until the view showing the text is there again. */
    static void backTo(MainActivity main, String text) {
        View root = main.getWindow().getDecorView();
        while (findText(root, text) == null) {
            main.onBackPressed();
            waitUntil(() -> true);
        }
    }

    static void fill(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void joinAClub() {
        MainActivity main = start("2", "2", "南湖师范学院");
        View root = main.getWindow().getDecorView();
        tap(root, "社团");
        waitUntil(() -> findText(root, "话剧社") != null);
        assertNotNull(findText(root, "书法社"));
        tap(root, "社团新闻");
        waitUntil(() -> findText(root, "话剧社新剧目开始排练") != null);
        tap(root, "社团报名");
        waitUntil(() -> findText(root, "话剧社") != null);
        tap(root, "话剧社");
        waitUntil(() -> findText(root, "排演原创与经典话剧。") != null);
        tap(root, "申请加入");
        waitUntil(() -> root.findViewById(R.id.apply_myName_id) != null);
        tap(root, "提交");
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        fill(root, R.id.apply_myName_id, "李小红");
        fill(root, R.id.apply_myphone_id, "1390000");
        tap(root, "提交");
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        fill(root, R.id.apply_myphone_id, "13900000000");
        tap(root, "提交");
        waitUntil(() -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> findText(root, "排演原创与经典话剧。") != null);
        tap(root, "申请加入");
        assertEquals("请勿重复申请", ShadowToast.getTextOfLatestToast());
        assertTrue(ClubAdminTest.post("server/SignUp/signlist", "user_id=2").contains("话剧社"));
    }

    @Test
    public void anotherSchoolsClubIsRefused() {
        MainActivity main = start("2", "1", "北方理工大学");
        View root = main.getWindow().getDecorView();
        tap(root, "社团");
        waitUntil(() -> findText(root, "摄影社") != null);
        tap(root, "摄影社");
        waitUntil(() -> findText(root, "用镜头记录校园，每周外拍与后期分享。") != null);
        tap(root, "申请加入");
        assertEquals("所选学校与您的学校不符，请修改后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpForAClubActivity() {
        MainActivity main = start("2", "2", "南湖师范学院");
        View root = main.getWindow().getDecorView();
        tap(root, "社团");
        waitUntil(() -> findText(root, "社团活动") != null);
        tap(root, "社团活动");
        waitUntil(() -> findText(root, "话剧排练招募") != null);
        tap(root, "话剧排练招募");
        waitUntil(() -> findText(root, "招募演员与幕后人员。") != null);
        tap(root, "收藏");
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(root, "报名");
        waitUntil(() -> root.findViewById(R.id.active_myName_id) != null);
        fill(root, R.id.active_myName_id, "李小红");
        fill(root, R.id.active_myphone_id, "13900000000");
        tap(root, "提交");
        waitUntil(() -> "报名成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> findText(root, "招募演员与幕后人员。") != null);
        tap(root, "报名");
        assertEquals("请勿重复申请", ShadowToast.getTextOfLatestToast());

        backTo(main, "我的");
        tap(root, "我的");
        waitUntil(() -> root.findViewById(R.id.myActivity_id) != null);
        root.findViewById(R.id.myActivity_id).performClick();
        waitUntil(() -> findText(root, "话剧排练招募") != null);
        assertNotNull(findText(root, "待审核"));
        backTo(main, "我的");
        tap(root, "我的");
        waitUntil(() -> root.findViewById(R.id.myCollection_id) != null);
        root.findViewById(R.id.myCollection_id).performClick();
        waitUntil(() -> findText(root, "活动报名") != null);
        tap(root, "活动报名");
        waitUntil(() -> findText(root, "话剧排练招募") != null);
    }

    @Test
    public void joinAStudentUnionBranch() {
        MainActivity main = start("2", "2", "南湖师范学院");
        View root = main.getWindow().getDecorView();
        tap(root, "学生会");
        waitUntil(() -> findText(root, "文艺部") != null);
        assertNotNull(findText(root, "体育部"));
        tap(root, "文艺部");
        waitUntil(() -> findText(root, "组织迎新晚会与校园歌手大赛。") != null);
        tap(root, "申请加入");
        waitUntil(() -> root.findViewById(R.id.myName_id) != null);
        tap(root, "提交");
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        fill(root, R.id.myName_id, "李小红");
        fill(root, R.id.myphone_id, "13900000000");
        tap(root, "提交");
        waitUntil(() -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> findText(root, "组织迎新晚会与校园歌手大赛。") != null);
        tap(root, "申请加入");
        assertEquals("请勿重复申请", ShadowToast.getTextOfLatestToast());
        assertTrue(ClubAdminTest.post("server/SignUp/signlist2", "user_id=2").contains("\"branch_name\":\"文艺部\""));
    }

    @Test
    public void myOrganisations() {
        MainActivity main = start("1", "1", "北方理工大学");
        View root = main.getWindow().getDecorView();
        tap(root, "我的");
        waitUntil(() -> findText(root, "组织") != null);
        tap(root, "组织");
        waitUntil(() -> findText(root, "摄影社") != null);
        assertNotNull(findText(root, "已通过"));
        assertNotNull(findText(root, "已申请"));
        tap(root, "摄影社");
        waitUntil(() -> findText(root, "用镜头记录校园，每周外拍与后期分享。") != null);
        tap(root, "返回");
        waitUntil(() -> findText(root, "街舞社") != null);
        tap(root, "学生会");
        waitUntil(() -> findText(root, "北方理工大学学生会-宣传部") != null);
        assertNotNull(findText(root, "未通过"));
        tap(root, "北方理工大学学生会-宣传部");
        waitUntil(() -> findText(root, "负责学生会的海报、公众号与新闻稿。") != null);
    }
}
