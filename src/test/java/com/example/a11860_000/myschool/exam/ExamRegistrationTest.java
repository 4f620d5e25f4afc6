package com.example.a11860_000.myschool.exam;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** J19: 首页 → 考试报名 → the exam → 报名 form; then 我的 → 我的活动 and 我的收藏. Seed user 1 (school 1) signed up for exams 1–3. */
public class ExamRegistrationTest extends ServerTestBase {

    private MainActivity main;
    private View root;

    //--以种子用户 1 登录（像登录页那样写 prefs），首页已选学校 schoolId
    private void start(String schoolId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("mUser_Id2", "1").putString("isLogin", "2").putString("schoolId", schoolId).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = main.getWindow().getDecorView();
    }

    private void openResearch() {
        waitUntil(() -> root.findViewById(R.id.Home_brn_id3) != null);
        root.findViewById(R.id.Home_brn_id3).performClick();
        waitUntil(() -> root.findViewById(R.id.Home_research_lv_id) != null
                && ((ListView) root.findViewById(R.id.Home_research_lv_id)).getAdapter() != null);
    }

    //--在“考试报名”里按关键字搜出一场考试，打开它，等详情和用户学校都已回复
    private void openExam(String keyword, String title) {
        ((EditText) root.findViewById(R.id.searchContent_id)).setText(keyword);
        root.findViewById(R.id.search_iv_id).performClick();
        waitUntil(() -> findText(root, title) != null);
        ((View) findText(root, title).getParent().getParent()).performClick();
        waitUntil(() -> root.findViewById(R.id.examCollect_id) != null && findText(root, title) != null);
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private void fill(String name, String idCard, String studentNumber, String phone) {
        ((EditText) root.findViewById(R.id.examineeName_EditText_id)).setText(name);
        ((EditText) root.findViewById(R.id.IdentificationCard_EditText_id)).setText(idCard);
        ((EditText) root.findViewById(R.id.studentNumber_EditText_id)).setText(studentNumber);
        ((EditText) root.findViewById(R.id.MoblieNumber_EditText_id)).setText(phone);
        findText(root, "提交").performClick();
    }

    private void tab(String name) {
        ((View) findText(root, name).getParent()).performClick();
    }

    @Test
    public void registerForAnExamThenFindItUnderMyActivitiesAndCollections() {
        start("1");
        openResearch();
        root.findViewById(R.id.search_iv_id).performClick();
        assertEquals("请输如查询内容！", ShadowToast.getTextOfLatestToast());
        openExam("教师", "教师资格证笔试");
        findText(root, "收藏").performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        findText(root, "报名").performClick();
        waitUntil(() -> findText(root, "计算机学院") != null);
        fill("张小明", "110101200401011234", "2022010101", "13800000000");
        waitUntil(() -> "报名成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> root.findViewById(R.id.Home_research_lv_id) != null);
        //--再打开应用：我的 → 我的活动 → 考试报名
        start("1");
        waitUntil(() -> findText(root, "我的") != null);
        findText(root, "我的").performClick();
        waitUntil(() -> root.findViewById(R.id.myActivity_id) != null);
        root.findViewById(R.id.myActivity_id).performClick();
        waitUntil(() -> findText(root, "考试报名") != null);
        tab("考试报名");
        waitUntil(() -> findText(root, "教师资格证笔试") != null);
        View row = (View) findText(root, "教师资格证笔试").getParent().getParent().getParent();
        assertNotNull(findText(row, "待审核"));
        main.onBackPressed();
        waitUntil(() -> findText(root, "我的") != null);
        findText(root, "我的").performClick();
        waitUntil(() -> root.findViewById(R.id.myCollection_id) != null);
        root.findViewById(R.id.myCollection_id).performClick();
        waitUntil(() -> findText(root, "考试报名") != null);
        tab("考试报名");
        waitUntil(() -> findText(root, "教师资格证笔试") != null);
    }

    @Test
    public void applyIsRefusedForAnExamAlreadySignedUpAndForAnotherSchool() {
        start("1");
        openResearch();
        openExam("四级", "全国大学英语四级考试报名");
        findText(root, "报名").performClick();
        assertEquals("请勿重复申请", ShadowToast.getTextOfLatestToast());
        //--首页选了别的学校（2），用户的学校是 1
        start("2");
        openResearch();
        openExam("会计", "初级会计职称考试");
        findText(root, "报名").performClick();
        assertEquals("所选学校与您的学校不符，请修改后重试", ShadowToast.getTextOfLatestToast());
        assertNull(root.findViewById(R.id.examineeName_EditText_id));
    }

    @Test
    public void theFormChecksItsFieldsAndIsNotTakenTwice() {
        start("1");
        openResearch();
        openExam("教师", "教师资格证笔试");
        findText(root, "报名").performClick();
        waitUntil(() -> findText(root, "计算机学院") != null);
        fill("张小明", "", "2022010101", "13800000000");
        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        fill("张小明", "11010120040101123", "2022010101", "13800000000");
        assertEquals("身份证号错误", ShadowToast.getTextOfLatestToast());
        fill("张小明", "11010120040101123X", "2022010101", "12800000000");
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        fill("张小明", "11010120040101123X", "2022010101", "13800000000");
        waitUntil(() -> "报名成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        //--返回到填过的表单再提交一次
        waitUntil(() -> findText(root, "教师资格证笔试") != null);
        main.onBackPressed();
        waitUntil(() -> findText(root, "计算机学院") != null);
        findText(root, "提交").performClick();
        waitUntil(() -> "您已报名该考试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
