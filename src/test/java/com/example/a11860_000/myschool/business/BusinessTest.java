/*
 * Drives the company side and the student side of part-time jobs through the test server. It
 * covers publishing a job, a student applying, the company consenting, signing in and appraising
 * participants, lists of jobs by state, and the company pages. The single field main is reassigned
 * as a test switches roles. A role switch clears or writes the "user" prefs before a new
 * MainActivity is set up. Toasts are counted across a whole test, because some screens answer an
 * empty list only with 暂无数据.
 */
package com.example.a11860_000.myschool.business;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * findText skips views that are not shown, so rows laid out beyond the screen would never be
 * found.
 */
@Config(qualifiers = "h1200dp")   //--列表一屏显示全部行
public class BusinessTest extends ServerTestBase {

    /**
     * Reassigned each time a test opens a side or a user, so openBusinessSide or setupActivity
     * must run before root(main) is used.
     */
    MainActivity main;

    /** Waits for the n-th toast of the test: an empty applicant list answers 暂无数据 with one. */
    static void toasts(int n) {
        // shownToastCount covers the whole test, so n is a running total; for example, the fourth
        // toast in signInAndAppraiseParticipants is awaited with toasts(4).
        waitUntil(() -> ShadowToast.shownToastCount() >= n);
    }

    static String dialogText() {
        // An empty string when no dialog exists lets waitUntil poll with contains() without a null
        // check.
        return dialog() == null ? "" : screenText(dialog());
    }

    /** Logged out, 我的 → 登录/注册 → the tab 企业: the business side's bottom bar. */
    void openBusinessSide() {
        // No company credentials are typed: the tests use the business tabs reached straight from
        // the gate.
        main = openLoginGate();
        tapAndWait(root(main), "企业", "企业登录");
    }

    /** A student of school 1 logged in as RegisterLoginFragment leaves it. */
    void loginStudent() {
        // Writes user "1", school 1 and isLogin "1" in one commit; a MainActivity created
        // afterwards reads them as the logged-in student.
        login("1").putInt("mUser_SchoolId", 1).putString("isLogin", "1").commit();
    }

    @Test
    public void publishApplyConsentLoop() {
        openBusinessSide();
        tapWhenShown(root(main), "消息");
        tapWhenShown(root(main), "兼职发布");
        tapWhenShown(root(main), "发布");
        // Waits for any toast, not the expected one, so that a wrong text shows up in the
        // assertion instead of as a timeout.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请填写完整的兼职信息", ShadowToast.getTextOfLatestToast());
        // ids and values pair by index: title, company name, amount, time, address and content.
        int[] ids = {R.id.company_job_title_id, R.id.company_job_name_id, R.id.company_job_amount_id,
                R.id.company_job_jobTime_id, R.id.company_job_address_id, R.id.company_job_jobContent_id};
        String[] values = {"图书馆整理员", "启明教育科技有限公司", "90", "周三下午", "北方理工大学图书馆", "整理归还的图书"};
        for (int i = 0; i < ids.length; i++) {
            type(main, ids[i], values[i]);
        }
        tapWhenShown(root(main), "发布");
        tapWhenShown(root(main), "消息");
        waitUntil(() -> findText(root(main), "图书馆整理员") != null);

        //--the student, on another phone: 首页 → 热门兼职 → the job → 报名
        loginStudent();
        // A fresh activity reads the student prefs just written, like the student's own phone.
        main = Robolectric.setupActivity(MainActivity.class);
        tapWhenShown(root(main), "热门兼职");
        tapWhenShown(root(main), "图书馆整理员");
        waitUntil(() -> findText(root(main), "启明教育科技有限公司") != null);
        tap(root(main), "申请");
        waitUntil(() -> dialogText().contains("申请成功"));

        //--the company: its job's applicants → 申请管理 → 申请列表 → the student's résumé → 同意
        prefs().edit().clear().commit();
        // Clearing prefs logs the student out, so the company side is reached from the gate again.
        openBusinessSide();
        tapWhenShown(root(main), "消息");
        tapWhenShown(root(main), "图书馆整理员");
        waitUntil(() -> findText(root(main), "张小明") != null);
        tapWhenShown(root(main), "申请管理");
        waitUntil(() -> findText(root(main), "申请列表") != null && findText(root(main), "图书馆整理员") != null);
        tapWhenShown(root(main), "张小明");
        waitUntil(() -> findText(root(main), "曾任初中数学家教一年。") != null);
        tapWhenShown(root(main), "同意");
        // A second 同意 on the same application is expected to be refused with 该申请已处理.
        waitToast("已同意该申请");
        tapWhenShown(root(main), "同意");
        waitToast("该申请已处理");

        //--the student: 我的 → 进行中
        loginStudent();
        main = Robolectric.setupActivity(MainActivity.class);
        tapWhenShown(root(main), "我的");
        // The 进行中 entry is clicked by id, not by its text.
        main.findViewById(R.id.Mine_ll_id2).performClick();
        waitUntil(() -> findText(root(main), "图书馆整理员") != null);
    }

    @Test
    public void aJobPublishedThisSecondShowsItsOwnAge() {
        //-- 企业的两部手机：一部在“消息”的进行中，另一部填好兼职发布
        openBusinessSide();
        // list keeps the first activity after the next openBusinessSide replaces main, so both
        // screens can be driven.
        MainActivity list = main;
        tapWhenShown(root(list), "消息");
        waitUntil(() -> findText(root(list), "招生海报设计") != null);
        tapWhenShown(root(list), "进行中");
        waitUntil(() -> findText(root(list), "初中数学家教") != null);
        openBusinessSide();
        tapWhenShown(root(main), "消息");
        tapWhenShown(root(main), "兼职发布");
        int[] ids = {R.id.company_job_title_id, R.id.company_job_name_id, R.id.company_job_amount_id,
                R.id.company_job_jobTime_id, R.id.company_job_address_id, R.id.company_job_jobContent_id};
        String[] values = {"图书馆整理员", "启明教育科技有限公司", "90", "周三下午", "北方理工大学图书馆", "整理归还的图书"};
        for (int i = 0; i < ids.length; i++) {
            type(main, ids[i], values[i]);
        }
        // The count taken before publishing lets the wait below end once the server has stored the
        // new row.
        int jobs = server.rows("jobs").size();
        // The clock is polled until its millisecond part is under 100, for example 5040 ms gives
        // 40, which leaves up to 900 ms for the publish and the refresh.
        waitUntil(() -> System.currentTimeMillis() % 1000 < 100);   //--发布和列出落在同一秒里
        tap(root(main), "发布");
        waitUntil(() -> server.rows("jobs").size() > jobs);
        tapWhenShown(root(list), "待审核");
        waitUntil(() -> findText(root(list), "图书馆整理员") != null);
        //--新发布的一条在上，种子里的招生海报设计在下
        assertNotNull(findText(root(list), "招生海报设计"));
        // Climbs from the title to the AdapterView's direct child, so the age is read from the
        // same row.
        View row = findText(root(list), "图书馆整理员");
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        String age = ((TextView) row.findViewById(R.id.business_bpfai_tv_id3)).getText().toString();
        // A whole count of seconds such as 0秒前 matches; a minus sign or another unit fails.
        assertTrue(age, age.matches("\\d+秒前"));
    }

    @Test
    public void companyJobsByStateAndAJobsPage() {
        openBusinessSide();
        tapWhenShown(root(main), "消息");
        waitUntil(() -> findText(root(main), "招生海报设计") != null);
        tapWhenShown(root(main), "进行中");
        waitUntil(() -> findText(root(main), "初中数学家教") != null);
        // Each state tab is checked both ways: its own job shows and the other state's job is
        // absent.
        assertNull(findText(root(main), "招生海报设计"));
        assertNotNull(findText(root(main), "进行中"));
        tapWhenShown(root(main), "待审核");
        waitUntil(() -> findText(root(main), "招生海报设计") != null);
        assertNull(findText(root(main), "初中数学家教"));

        tapWhenShown(root(main), "招生海报设计");
        waitUntil(() -> findText(root(main), "启明教育科技有限公司") != null);
        assertNotNull(findText(root(main), "设计秋季招生海报三张。"));
        // The job page answers its empty applicant list with exactly one toast.
        toasts(1);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        tapWhenShown(root(main), "返回");
        waitUntil(() -> findText(root(main), "兼职发布") != null);
    }

    @Test
    public void signInAndAppraiseParticipants() {
        openBusinessSide();
        tapWhenShown(root(main), "消息");
        tapWhenShown(root(main), "初中数学家教");
        // Toasts accumulate: the job page and 申请管理 each add one, so the second job's pages wait
        // for 3 and 4.
        toasts(1);
        tapWhenShown(root(main), "申请管理");
        toasts(2);
        waitUntil(() -> findText(root(main), "初中数学家教") != null);
        tapAndWait(root(main), "兼职列表", "张小明");
        tapInRow(root(main), "张小明", "签到");
        waitUntil(() -> dialogText().contains("签到成功"));
        // Once the sign-in succeeds, no 签到 is left on screen.
        assertNull(findText(root(main), "签到"));
        tapWhenShown(root(main), "返回");   //--回到兼职的页面
        waitUntil(() -> findText(root(main), "申请管理") != null);

        openBusinessSide();
        tapWhenShown(root(main), "消息");
        tapWhenShown(root(main), "进行中");
        tapWhenShown(root(main), "英语培训助教");
        toasts(3);
        tapWhenShown(root(main), "申请管理");
        toasts(4);
        waitUntil(() -> findText(root(main), "英语培训助教") != null);
        tapWhenShown(root(main), "兼职列表");
        waitUntil(() -> findText(root(main), "张小明") != null);
        // This participant has no 签到 to offer; 评价 is used instead.
        assertNull(findText(root(main), "签到"));
        tapWhenShown(root(main), "评价");
        tap(dialog(), "确定");
        waitToast("请填写评价内容");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.appraise_ET_id)).setText("认真负责");
        tap(dialog(), "确定");
        // The row is expected to show 完成 once the appraisal text is accepted.
        waitUntil(() -> findText(root(main), "完成") != null);
    }

    @Test
    public void companyPagesOpenAndReturn() {
        openBusinessSide();
        tapWhenShown(root(main), "信息完善");
        waitUntil(() -> findText(root(main), "完善企业信息") != null);
        tapWhenShown(root(main), "返回");
        // The return is confirmed by 企业登录 showing again.
        waitUntil(() -> findText(root(main), "企业登录") != null);
        tapWhenShown(root(main), "企业账号");
        // Leaving for 企业账号 is confirmed by 企业登录 disappearing.
        waitUntil(() -> findText(root(main), "企业登录") == null);
        tapWhenShown(root(main), "返回");
        waitUntil(() -> findText(root(main), "企业登录") != null);
    }
}
