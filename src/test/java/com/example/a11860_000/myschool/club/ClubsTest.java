/*
 * Runs the student side of clubs and the student union against the test server, starting
 * MainActivity with login prefs already written and the home page set to a school. Each test then
 * walks the screens by tapping texts: joining a club or a union branch through its form, signing
 * up for and collecting a club activity, being refused by another school's club, and reading 我的 →
 * 组织. openClubForm, choose and lastApplicationIds let the form tests check which 学院, 系 and 专业 ids
 * the server stored for the newest application. The tall-screen qualifier keeps every list row on
 * screen, since rows are found by their text.
 */
package com.example.a11860_000.myschool.club;

import android.view.View;
import android.widget.Spinner;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Clubs, club activities, the student union and my organisations, from the home page and 我的.
 *  A tall screen, so that the flat layouts show every row of a list without scrolling. */
@Config(qualifiers = "h1200dp")
public class ClubsTest extends ServerTestBase {

    /** The seeded user logged in (the prefs the login writes) with the home page on their school. */
    static MainActivity start(String userId, String schoolId, String schoolName) {
        // isLogin "2" with schoolId and schoolName stands for a finished login; login(userId)
        // gives the editor the other prefs chain onto, and commit writes them before the activity
        // reads them.
        login(userId).putString("isLogin", "2").putString("schoolId", schoolId).putString("schoolName", schoolName).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The school's name showing means the home page has read the prefs.
        waitUntil(() -> findText(root(main), schoolName) != null);
        return main;
    }

    /** Back until the view showing the text is there again. */
    static void backTo(MainActivity main, String text) {
        // Checks before each press, so nothing is pressed when the text already shows;
        // waitUntil(() -> true) lets pending work run after each back.
        while (findText(root(main), text) == null) {
            main.onBackPressed();
            waitUntil(() -> true);
        }
    }

    /** 社团报名 → 话剧社 → 申请加入: the form, once its 学院 list has come. */
    static void openClubForm(View root) {
        tapAndWait(root, "社团报名", "话剧社");
        tapAndWait(root, "话剧社", "排演原创与经典话剧。");
        waitMs(500);   //--用户学校的回复也已到，否则点了只提示“获取失败”
        tap(root, "申请加入");
        waitUntil(() -> root.findViewById(R.id.apply_myName_id) != null);
        // The form is only used once its 学院 spinner has been filled from the server.
        waitFilled(root, R.id.apply_schoolFaculty_id);
    }

    /** Picks the row at the position in the form's spinner, as its dropdown does when the row is tapped, and waits
     *  until the spinner shows it. */
    static void choose(View root, int spinnerId, int position, String shown) {
        Spinner spinner = root.findViewById(spinnerId);
        // Setting the selection stands in for a tap on the dropdown row; the wait then holds until
        // the spinner shows the row's text.
        spinner.setSelection(position);
        waitUntil(() -> findText(spinner, shown) != null);
    }

    /** The 学院, 系 and 专业 ids of the last application the server holds. */
    String lastApplicationIds() {
        List<Map<String, Object>> rows = server.rows("org_applications");
        // The last row is taken as the newest application; with no rows, get(-1) throws
        // IndexOutOfBoundsException.
        Map<String, Object> last = rows.get(rows.size() - 1);
        // The three ids are joined with spaces, e.g. department 3, system 31 and major 201 give "3
        // 31 201".
        return last.get("department_id") + " " + last.get("system_id") + " " + last.get("major");
    }

    @Test
    public void joinAClub() {
        MainActivity main = start("2", "2", "南湖师范学院");
        View root = root(main);
        tapAndWait(root, "社团", "话剧社");
        assertNotNull(findText(root, "书法社"));
        tapAndWait(root, "社团新闻", "话剧社新剧目开始排练");
        openClubForm(root);
        tap(root, "提交");
        // The empty-form check runs before any request, so the toast is read without waiting.
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        type(main, R.id.apply_myName_id, "李小红");
        type(main, R.id.apply_myphone_id, "1390000");
        tap(root, "提交");
        // A 7-digit number fails the phone check.
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        type(main, R.id.apply_myphone_id, "19912345678");   //--19 开头的也是手机号
        tap(root, "提交");
        waitToast("申请已提交，请等待审核");
        assertEquals("3 31 201", lastApplicationIds());   //--默认的第一个学院：文学院/中文系/汉语言文学
        waitUntil(() -> findText(root, "排演原创与经典话剧。") != null);
        // Back on the club page, a second 申请加入 is refused with a toast.
        tap(root, "申请加入");
        assertEquals("请勿重复申请", ShadowToast.getTextOfLatestToast());
        // The signlist endpoint for user 2 must now list the club.
        assertTrue(post("server/SignUp/signlist", "user_id=2").contains("话剧社"));
    }

    @Test
    public void theFormSendsTheChosenDepartmentAndMajor() {
        MainActivity main = start("2", "2", "南湖师范学院");
        View root = root(main);
        tapAndWait(root, "社团", "话剧社");
        openClubForm(root);
        // Choosing the second 学院 reloads the 专业 spinner, so the test waits for its first entry
        // before picking the second.
        choose(root, R.id.apply_schoolFaculty_id, 1, "教育学院");
        waitUntil(() -> findText(root.findViewById(R.id.apply_schoolMajor_id1), "学前教育") != null);
        choose(root, R.id.apply_schoolMajor_id1, 1, "小学教育");
        type(main, R.id.apply_myName_id, "李小红");
        type(main, R.id.apply_myphone_id, "13900000000");
        tap(root, "提交");
        waitToast("申请已提交，请等待审核");
        assertEquals("4 41 204", lastApplicationIds());   //--教育学院/教育系/小学教育
    }

    @Test
    public void anotherSchoolsClubIsRefused() {
        // The home school is 1 while user 2 is of school 2, so applying is refused with the
        // mismatch toast.
        MainActivity main = start("2", "1", "北方理工大学");
        View root = root(main);
        tapAndWait(root, "社团", "摄影社");
        tapAndWait(root, "摄影社", "用镜头记录校园，每周外拍与后期分享。");
        tap(root, "申请加入");
        assertEquals("所选学校与您的学校不符，请修改后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpForAClubActivity() {
        MainActivity main = start("2", "2", "南湖师范学院");
        View root = root(main);
        tapAndWait(root, "社团", "社团活动");
        tapAndWait(root, "社团活动", "话剧排练招募");
        tapAndWait(root, "话剧排练招募", "招募演员与幕后人员。");
        tap(root, "收藏");
        waitToast("收藏成功");
        tap(root, "报名");
        waitUntil(() -> root.findViewById(R.id.active_myName_id) != null);
        waitFilled(root, R.id.active_schoolFaculty_id);
        type(main, R.id.active_myName_id, "李小红");
        type(main, R.id.active_myphone_id, "16612345678");   //--16 开头的也是手机号
        tap(root, "提交");
        waitToast("报名成功，请等待审核");
        waitUntil(() -> findText(root, "招募演员与幕后人员。") != null);
        tap(root, "报名");
        assertEquals("请勿重复申请", ShadowToast.getTextOfLatestToast());

        backTo(main, "我的");
        openMineEntry(main, "我的活动", "话剧排练招募");
        assertNotNull(findText(root, "待审核"));
        backTo(main, "我的");
        openMineEntry(main, "我的收藏", "活动报名");
        tapAndWait(root, "活动报名", "话剧排练招募");
    }

    @Test
    public void joinAStudentUnionBranch() {
        MainActivity main = start("2", "2", "南湖师范学院");
        View root = root(main);
        tapAndWait(root, "学生会", "文艺部");
        assertNotNull(findText(root, "体育部"));
        tapAndWait(root, "文艺部", "组织迎新晚会与校园歌手大赛。");
        waitMs(500);   //--用户学校的回复也已到
        tap(root, "申请加入");
        waitUntil(() -> root.findViewById(R.id.myName_id) != null);
        waitFilled(root, R.id.schoolMajor_id1);
        tap(root, "提交");
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        type(main, R.id.myName_id, "李小红");
        type(main, R.id.myphone_id, "13900000000");
        tap(root, "提交");
        waitToast("申请已提交，请等待审核");
        waitUntil(() -> findText(root, "组织迎新晚会与校园歌手大赛。") != null);
        tap(root, "申请加入");
        assertEquals("请勿重复申请", ShadowToast.getTextOfLatestToast());
        // Checks the exact JSON key and value, not just that the word appears somewhere in the
        // reply.
        assertTrue(post("server/SignUp/signlist2", "user_id=2").contains("\"branch_name\":\"文艺部\""));
    }

    @Test
    public void theBranchFormListsTheDepartmentsWhenTheFirstHasNoFaculty() {
        // With every systems row of department 3 deleted, the first 学院 has no 系; the form must
        // still list the departments and load the 系 of another one chosen.
        server.delete("systems", "department_id", 3);   //--文学院还没有系
        MainActivity main = start("2", "2", "南湖师范学院");
        View root = root(main);
        tapAndWait(root, "学生会", "文艺部");
        tapAndWait(root, "文艺部", "组织迎新晚会与校园歌手大赛。");
        waitMs(500);   //--用户学校的回复也已到
        tap(root, "申请加入");
        waitUntil(() -> findText(root, "文学院") != null);
        choose(root, R.id.schoolName_id2, 1, "教育学院");
        waitUntil(() -> findText(root.findViewById(R.id.schoolFaculty_id), "教育系") != null);
    }

    @Test
    public void myOrganisations() {
        MainActivity main = start("1", "1", "北方理工大学");
        View root = root(main);
        tapAndWait(root, "我的", "组织");
        tapAndWait(root, "组织", "摄影社");
        // The club list shows each application's status, here both 已通过 and 已申请.
        assertNotNull(findText(root, "已通过"));
        assertNotNull(findText(root, "已申请"));
        tapAndWait(root, "摄影社", "用镜头记录校园，每周外拍与后期分享。");
        tapAndWait(root, "返回", "街舞社");
        tapAndWait(root, "学生会", "北方理工大学学生会-宣传部");
        assertNotNull(findText(root, "未通过"));
        tapAndWait(root, "北方理工大学学生会-宣传部", "负责学生会的海报、公众号与新闻稿。");
    }

    @Test
    public void leavingMyClubBeforeItsDetailsCome() {
        MainActivity main = start("1", "1", "北方理工大学");
        View root = root(main);
        tapAndWait(root, "我的", "组织");
        tapAndWait(root, "组织", "摄影社");
        tap(root, "摄影社");
        main.getSupportFragmentManager().executePendingTransactions();  //-- 详情已在请求，回复还没到
        // Backing out while the detail request is open; a second later, after the reply lands, the
        // organisation list must still show.
        main.onBackPressed();
        waitMs(1000);
        assertNotNull(findText(root, "街舞社"));
    }
}
