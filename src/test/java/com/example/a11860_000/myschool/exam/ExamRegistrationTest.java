/*
 * Tests exam registration against the test server with seed user 1 logged in: start writes the
 * login prefs and builds MainActivity, openResearch waits until the exam list has an adapter,
 * openExam searches for and opens one exam, and fill types the four form fields and submits. The
 * tests cover a full sign-up that then shows as 待审核 under 我的活动 and in 我的收藏, refusals for an exam
 * already taken and for another school, a form whose first department has no faculty, and the
 * form's checks on empty, ID and phone input.
 */
package com.example.a11860_000.myschool.exam;

import android.view.View;
import android.widget.ListView;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** 首页 → 考试报名 → the exam → 报名 form; then 我的 → 我的活动 and 我的收藏. Seed user 1 (school 1) signed up for exams 1–3. */
public class ExamRegistrationTest extends ServerTestBase {

    /**
     * Both are replaced by every start call, so a test can restart the app part-way and the
     * helpers act on the new activity.
     */
    private MainActivity main;
    private View root;

    //--以种子用户 1 登录（像登录页那样写 prefs），首页已选学校 schoolId
    private void start(String schoolId) {
        login("1").putString("isLogin", "2").putString("schoolId", schoolId).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = root(main);
    }

    private void openResearch() {
        tapWhenShown(root, "考试报名");
        // Waits for the adapter as well, so the search that follows acts on a loaded list.
        waitUntil(() -> root.findViewById(R.id.Home_research_lv_id) != null
                && ((ListView) root.findViewById(R.id.Home_research_lv_id)).getAdapter() != null);
    }

    //--在“考试报名”里按关键字搜出一场考试，打开它，等详情和用户学校都已回复
    private void openExam(String keyword, String title) {
        type(main, R.id.searchContent_id, keyword);
        root.findViewById(R.id.search_iv_id).performClick();
        tapWhenShown(root, title);
        waitUntil(() -> root.findViewById(R.id.examCollect_id) != null && findText(root, title) != null);
        waitMs(300);
    }

    private void fill(String name, String idCard, String studentNumber, String phone) {
        type(main, R.id.examineeName_EditText_id, name);
        type(main, R.id.IdentificationCard_EditText_id, idCard);
        type(main, R.id.studentNumber_EditText_id, studentNumber);
        type(main, R.id.MoblieNumber_EditText_id, phone);
        tap(root, "提交");
    }

    @Test
    public void registerForAnExamThenFindItUnderMyActivitiesAndCollections() {
        start("1");
        openResearch();
        // An empty search is refused by toast before any request.
        clickShowsToast(main, R.id.search_iv_id, "请输如查询内容！");
        openExam("教师", "教师资格证笔试");
        assertNotNull(findText(root, "中小学教师资格考试笔试报名。"));   //--考试内容是纯文本
        tap(root, "收藏");
        waitToast("收藏成功");
        // 报名 opens the form; the first department's name shows once its list has loaded.
        tapAndWait(root, "报名", "计算机学院");
        fill("张小明", "110101200401011234", "2022010101", "13800000000");
        waitToast("报名成功，请等待审核");
        waitUntil(() -> root.findViewById(R.id.Home_research_lv_id) != null);
        //--再打开应用：我的 → 我的活动 → 考试报名
        start("1");
        openMineEntry(main, "我的活动", "考试报名");
        tapAndWait(root, "考试报名", "教师资格证笔试");
        // Climbs three parents from the title to the list row, so the 待审核 status is checked in
        // this exam's own row.
        View row = (View) findText(root, "教师资格证笔试").getParent().getParent().getParent();
        assertNotNull(findText(row, "待审核"));
        main.onBackPressed();
        openMineEntry(main, "我的收藏", "考试报名");
        tapAndWait(root, "考试报名", "教师资格证笔试");
    }

    @Test
    public void applyIsRefusedForAnExamAlreadySignedUpAndForAnotherSchool() {
        start("1");
        openResearch();
        openExam("四级", "全国大学英语四级考试报名");
        tap(root, "报名");
        assertEquals("请勿重复申请", ShadowToast.getTextOfLatestToast());
        //--首页选了别的学校（2），用户的学校是 1
        start("2");
        openResearch();
        openExam("会计", "初级会计职称考试");
        tap(root, "报名");
        assertEquals("所选学校与您的学校不符，请修改后重试", ShadowToast.getTextOfLatestToast());
        // After the refusal the form was never opened.
        assertNull(root.findViewById(R.id.examineeName_EditText_id));
    }

    @Test
    public void theFormListsTheDepartmentsWhenTheFirstHasNoFaculty() {
        // With every systems row of department 1 deleted, the form must still open and list 计算机学院.
        server.delete("systems", "department_id", 1);   //--计算机学院还没有系
        start("1");
        openResearch();
        openExam("教师", "教师资格证笔试");
        tapAndWait(root, "报名", "计算机学院");
    }

    @Test
    public void theFormChecksItsFieldsAndIsNotTakenTwice() {
        start("1");
        openResearch();
        openExam("教师", "教师资格证笔试");
        tapAndWait(root, "报名", "计算机学院");
        fill("张小明", "", "2022010101", "13800000000");
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        // 17 characters fail the ID check; the next fill, 17 digits plus X, passes it and fails
        // only on the 12 prefix of the phone.
        fill("张小明", "11010120040101123", "2022010101", "13800000000");
        assertEquals("身份证号错误", ShadowToast.getTextOfLatestToast());
        fill("张小明", "11010120040101123X", "2022010101", "12800000000");
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        fill("张小明", "11010120040101123X", "2022010101", "19912345678");   //--19 开头的也是手机号
        waitToast("报名成功，请等待审核");
        //--返回到填过的表单再提交一次
        waitUntil(() -> findText(root, "教师资格证笔试") != null);
        // Back from the exam page returns to the filled form; submitting it again gets the
        // server's 您已报名该考试 rather than the app's 请勿重复申请.
        main.onBackPressed();
        waitUntil(() -> findText(root, "计算机学院") != null);
        tap(root, "提交");
        waitToast("您已报名该考试");
    }
}
