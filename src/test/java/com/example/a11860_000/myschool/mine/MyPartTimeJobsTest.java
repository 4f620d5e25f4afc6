/*
 * Checks the 我的 lists of applications for seeded user 1, who has one application in each of four
 * states. openList logs in and builds MainActivity only on its first call in a test and keeps main
 * and root afterwards. Each later call, after back presses, taps 我的 and an entry, then waits for
 * the expected job title. The tests check that each list holds only its own state's job and that a
 * row opens the job page. They also check that finishing an ongoing job moves it to mutual review
 * once, and that the company row of a job under review opens the complaint form.
 */
package com.example.a11860_000.myschool.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.a11860_000.myschool.Fragment.HomePage.ItemCompanyActivity;
import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 待审核 / 进行中 / 待互评 / 已结束 and 全部兼职; seed user 1 has one application in each state 0, 1, 2, 5. */
public class MyPartTimeJobsTest extends ServerTestBase {

    /**
     * Null until the first openList in a test; later calls reuse this activity and its root.
     */
    private MainActivity main;
    private View root;

    //--以种子用户 1 登录（像登录页那样写 prefs），“我的”里的一项，等它列出这一条
    private void openList(String entry, String title) {
        if (main == null) {
            login("1").putString("isLogin", "2").putString("schoolId", "1").commit();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            root = root(main);
        }
        // Tapped on every call because back presses return to the 我的 tab, not to the home screen.
        tapWhenShown(root, "我的");
        tapWhenShown(root, entry);
        waitUntil(() -> findText(root, title) != null);
    }

    @Test
    public void eachListShowsTheApplicationsOfItsStateAndARowOpensTheJob() {
        openList("待审核", "餐厅服务员");
        assertNull(findText(root, "初中数学家教"));
        tap(root, "餐厅服务员");
        // The detail page has loaded once the job description and the collect button are both
        // present.
        waitUntil(() -> findText(root, "负责点餐、传菜，提供工作餐。") != null && root.findViewById(R.id.collect_id1) != null);
        // The first back press returns to the list, the second to 我的.
        main.onBackPressed();
        waitUntil(() -> findText(root, "餐厅服务员") != null);
        main.onBackPressed();
        openList("进行中", "初中数学家教");
        assertNull(findText(root, "餐厅服务员"));
        main.onBackPressed();
        openList("互评", "英语培训助教");
        assertNotNull(findText(root, "启明教育科技有限公司"));
        assertNull(findText(root, "初中数学家教"));
        main.onBackPressed();
        openList("已结束", "毕业季活动服务员");
        assertNull(findText(root, "英语培训助教"));
        main.onBackPressed();
        //--全部兼职：四个标签，先是待审核
        openList("全部兼职", "餐厅服务员");
        tapAndWait(root, "已结束", "毕业季活动服务员");
        assertNull(findText(root, "餐厅服务员"));
    }

    @Test
    public void finishingAnOngoingJobMovesItToMutualReviewOnce() {
        openList("进行中", "初中数学家教");
        // Held so the same button can be clicked again after its row has left the list.
        View finish = findText(root, "完成兼职");
        finish.performClick();
        waitToast("已完成，等待商家评价");
        ListView list = root.findViewById(R.id.MyMine_underway_lv_id);
        // Finishing the only ongoing job empties the list, which clears the adapter.
        waitUntil(() -> list.getAdapter() == null);
        //--同一行再点一次（连点）：服务端已不是进行中
        finish.performClick();
        // The server refuses because the application is no longer in the ongoing state.
        waitToast("只有进行中的兼职可以完成");
        main.onBackPressed();
        openList("互评", "英语培训助教");
        //--新到的一条在下面：滚到第二行
        ListView mutual = root.findViewById(R.id.mine_mutual_lv_id);
        // Two entries: the seeded one plus the job finished above.
        assertEquals(2, mutual.getAdapter().getCount());
        // Scrolls to the second row so its title is rendered and can be found.
        mutual.setSelection(1);
        waitUntil(() -> findText(root, "初中数学家教") != null);
    }

    @Test
    public void theCompanyRowOfAJobUnderReviewOpensTheComplaintForm() {
        openList("互评", "启明教育科技有限公司");
        tap(root, "启明教育科技有限公司");
        // The tap only records the intent, so the complaint activity is built from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemCompanyActivity.class.getName(), next.getComponent().getClassName());
        ItemCompanyActivity company = Robolectric.buildActivity(ItemCompanyActivity.class, next).setup().get();
        View form = root(company);
        tap(form, "提交");
        // An empty complaint is refused at once with no request, so the toast is checked without
        // waiting.
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        type(company, R.id.Inform_content_id, "课时费未按约定结算。");
        tap(form, "提交");
        waitToast("举报成功");
        // A successful report finishes the form.
        assertTrue(company.isFinishing());
    }
}
