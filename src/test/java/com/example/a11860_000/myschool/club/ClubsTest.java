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
    static View start(String userId, String schoolId, String schoolName) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("mUser_Id2", userId).putString("isLogin", "2")
                .putString("schoolId", schoolId).putString("schoolName", schoolName).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitUntil(() -> findText(root, schoolName) != null);
        return root;
    }

    static void fill(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void joinAClub() {
        View root = start("2", "2", "南湖师范学院");
        tap(root, "社团");
        waitUntil(() -> findText(root, "话剧社") != null);
        assertNotNull(findText(root, "书法社"));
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
        View root = start("2", "1", "北方理工大学");
        tap(root, "社团");
        waitUntil(() -> findText(root, "摄影社") != null);
        tap(root, "摄影社");
        waitUntil(() -> findText(root, "用镜头记录校园，每周外拍与后期分享。") != null);
        tap(root, "申请加入");
        assertEquals("所选学校与您的学校不符，请修改后重试", ShadowToast.getTextOfLatestToast());
    }
}
