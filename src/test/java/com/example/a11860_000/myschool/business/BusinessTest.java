package com.example.a11860_000.myschool.business;

import android.support.design.widget.TabLayout;
import android.widget.EditText;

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

@Config(qualifiers = "h1200dp")   //--列表一屏显示全部行
public class BusinessTest extends ServerTestBase {

    MainActivity main;

    /** Clicks the view with the given id in the row that shows the text. */
    void clickRow(String text, int id) {
        waitUntil(() -> findText(root(main), text) != null);
        inRow(root(main), text, id).performClick();
        waitUntil(() -> true);
    }

    /** Waits for the n-th toast of the test: an empty applicant list answers 暂无数据 with one. */
    static void toasts(int n) {
        waitUntil(() -> ShadowToast.shownToastCount() >= n);
    }

    static String dialogText() {
        return dialog() == null ? "" : screenText(dialog());
    }

    /** Logged out, 我的 → 登录/注册 → the tab 企业: the business side's bottom bar. */
    void openBusinessSide() {
        main = openLoginGate();
        TabLayout tabs = main.findViewById(R.id.logins_TabLayout_id);
        tabs.getTabAt(2).select();
        waitUntil(() -> findText(root(main), "企业登录") != null);
    }

    /** A student of school 1 logged in as RegisterLoginFragment leaves it. */
    void loginStudent() {
        login("1").putInt("mUser_SchoolId", 1).putString("isLogin", "1").commit();
    }

    @Test
    public void publishApplyConsentLoop() {
        openBusinessSide();
        tapWhenShown(root(main), "消息");
        tapWhenShown(root(main), "兼职发布");
        tapWhenShown(root(main), "发布");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请填写完整的兼职信息", ShadowToast.getTextOfLatestToast());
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
        main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> findText(root(main), "热门兼职") != null);
        ((TabLayout) main.findViewById(R.id.Home_tablayout_main)).getTabAt(1).select();
        clickRow("图书馆整理员", R.id.rlAll_id);
        waitUntil(() -> findText(root(main), "启明教育科技有限公司") != null);
        main.findViewById(R.id.Home_itemarea_textview_id77).performClick();
        waitUntil(() -> dialogText().contains("申请成功"));

        //--the company: its job's applicants → 申请管理 → 申请列表 → the student's résumé → 同意
        prefs().edit().clear().commit();
        openBusinessSide();
        tapWhenShown(root(main), "消息");
        clickRow("图书馆整理员", R.id.firmLayout_id);
        waitUntil(() -> findText(root(main), "张小明") != null);
        clickRow("申请管理", R.id.BusinessDescription_id);
        waitUntil(() -> findText(root(main), "申请列表") != null && findText(root(main), "图书馆整理员") != null);
        clickRow("张小明", R.id.item_ipta_two_ll_id);
        waitUntil(() -> findText(root(main), "曾任初中数学家教一年。") != null);
        tapWhenShown(root(main), "同意");
        waitToast("已同意该申请");
        tapWhenShown(root(main), "同意");
        waitToast("该申请已处理");

        //--the student: 我的 → 进行中
        loginStudent();
        main = Robolectric.setupActivity(MainActivity.class);
        tapWhenShown(root(main), "我的");
        main.findViewById(R.id.Mine_ll_id2).performClick();
        waitUntil(() -> findText(root(main), "图书馆整理员") != null);
    }

    void selectTab(int tabLayout, int position) {
        ((TabLayout) main.findViewById(tabLayout)).getTabAt(position).select();
        waitUntil(() -> true);
    }

    @Test
    public void companyJobsByStateAndAJobsPage() {
        openBusinessSide();
        tapWhenShown(root(main), "消息");
        waitUntil(() -> findText(root(main), "招生海报设计") != null);
        selectTab(R.id.Business_ptf_tl_id, 2);
        waitUntil(() -> findText(root(main), "初中数学家教") != null);
        assertNull(findText(root(main), "招生海报设计"));
        assertNotNull(findText(root(main), "进行中"));
        selectTab(R.id.Business_ptf_tl_id, 1);
        waitUntil(() -> findText(root(main), "招生海报设计") != null);
        assertNull(findText(root(main), "初中数学家教"));

        clickRow("招生海报设计", R.id.firmLayout_id);
        waitUntil(() -> findText(root(main), "启明教育科技有限公司") != null);
        assertNotNull(findText(root(main), "设计秋季招生海报三张。"));
        toasts(1);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        tapWhenShown(root(main), "返回");
        waitUntil(() -> findText(root(main), "兼职发布") != null);
    }

    @Test
    public void signInAndAppraiseParticipants() {
        openBusinessSide();
        tapWhenShown(root(main), "消息");
        clickRow("初中数学家教", R.id.firmLayout_id);
        toasts(1);
        clickRow("申请管理", R.id.BusinessDescription_id);
        toasts(2);
        waitUntil(() -> findText(root(main), "初中数学家教") != null);
        selectTab(R.id.Business_cf_tablayout, 1);
        clickRow("张小明", R.id.item_ipta_three_btn_id);
        waitUntil(() -> dialogText().contains("签到成功"));
        assertNull(findText(root(main), "签到"));

        openBusinessSide();
        tapWhenShown(root(main), "消息");
        selectTab(R.id.Business_ptf_tl_id, 2);
        clickRow("英语培训助教", R.id.firmLayout_id);
        toasts(3);
        clickRow("申请管理", R.id.BusinessDescription_id);
        toasts(4);
        waitUntil(() -> findText(root(main), "英语培训助教") != null);
        selectTab(R.id.Business_cf_tablayout, 1);
        waitUntil(() -> findText(root(main), "张小明") != null);
        assertNull(findText(root(main), "签到"));
        tapWhenShown(root(main), "评价");
        ShadowDialog.getLatestDialog().findViewById(R.id.dui_penta_tv).performClick();
        waitToast("请填写评价内容");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.appraise_ET_id)).setText("认真负责");
        ShadowDialog.getLatestDialog().findViewById(R.id.dui_penta_tv).performClick();
        waitUntil(() -> findText(root(main), "完成") != null);
    }

    @Test
    public void companyPagesOpenAndReturn() {
        openBusinessSide();
        tapWhenShown(root(main), "信息完善");
        waitUntil(() -> findText(root(main), "完善企业信息") != null);
        tapWhenShown(root(main), "返回");
        waitUntil(() -> findText(root(main), "企业登录") != null);
        clickRow("企业账号", R.id.Business_fbm_ll_id);
        waitUntil(() -> findText(root(main), "企业登录") == null);
        tapWhenShown(root(main), "返回");
        waitUntil(() -> findText(root(main), "企业登录") != null);
    }
}
