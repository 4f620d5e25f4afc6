package com.example.a11860_000.myschool.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.a11860_000.myschool.Fragment.HomePage.ItemCompanyActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: 我的 → 待审核 / 进行中 / 待互评 / 已结束 and 全部兼职; seed user 1 has one application in each state 0, 1, 2, 5. */
public class MyPartTimeJobsTest extends ServerTestBase {

    private MainActivity main;
    private View root;

    //--以种子用户 1 登录（像登录页那样写 prefs），打开底部“我的”
    private void openMine() {
        if (main == null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                    .putString("mUser_Id2", "1").putString("isLogin", "2").putString("schoolId", "1").commit();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            root = main.getWindow().getDecorView();
        }
        waitUntil(() -> findText(root, "我的") != null);
        findText(root, "我的").performClick();
        waitUntil(() -> root.findViewById(R.id.allpart_llayout_id) != null);
    }

    //--“我的”里的一项，等它列出这一条
    private void openList(int entry, String title) {
        openMine();
        root.findViewById(entry).performClick();
        waitUntil(() -> findText(root, title) != null);
    }

    //--标题所在的那一行（可点的 RelativeLayout）
    private View row(String title) {
        return (View) findText(root, title).getParent().getParent();
    }

    @Test
    public void eachListShowsTheApplicationsOfItsStateAndARowOpensTheJob() {
        openList(R.id.Mine_ll_id1, "餐厅服务员");
        assertNull(findText(root, "初中数学家教"));
        row("餐厅服务员").performClick();
        waitUntil(() -> findText(root, "负责点餐、传菜，提供工作餐。") != null && root.findViewById(R.id.collect_id1) != null);
        main.onBackPressed();
        waitUntil(() -> findText(root, "餐厅服务员") != null);
        main.onBackPressed();
        openList(R.id.Mine_ll_id2, "初中数学家教");
        assertNull(findText(root, "餐厅服务员"));
        main.onBackPressed();
        openList(R.id.Mine_ll_id3, "英语培训助教");
        assertNotNull(findText(root, "启明教育科技有限公司"));
        assertNull(findText(root, "初中数学家教"));
        main.onBackPressed();
        openList(R.id.Mine_ll_id4, "毕业季活动服务员");
        assertNull(findText(root, "英语培训助教"));
        main.onBackPressed();
        //--全部兼职：四个标签，先是待审核
        openList(R.id.allpart_llayout_id, "餐厅服务员");
        ((View) findText(root, "已结束").getParent()).performClick();
        waitUntil(() -> findText(root, "毕业季活动服务员") != null);
        assertNull(findText(root, "餐厅服务员"));
    }

    @Test
    public void finishingAnOngoingJobMovesItToMutualReviewOnce() {
        openList(R.id.Mine_ll_id2, "初中数学家教");
        View finish = findText(root, "完成兼职");
        finish.performClick();
        waitUntil(() -> "已完成，等待商家评价".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = root.findViewById(R.id.MyMine_underway_lv_id);
        waitUntil(() -> list.getAdapter() == null);
        //--同一行再点一次（连点）：服务端已不是进行中
        finish.performClick();
        waitUntil(() -> "只有进行中的兼职可以完成".equals(ShadowToast.getTextOfLatestToast()));
        main.onBackPressed();
        openList(R.id.Mine_ll_id3, "英语培训助教");
        //--新到的一条在下面：滚到第二行
        ListView mutual = root.findViewById(R.id.mine_mutual_lv_id);
        assertEquals(2, mutual.getAdapter().getCount());
        mutual.setSelection(1);
        waitUntil(() -> findText(root, "初中数学家教") != null);
    }

    @Test
    public void theCompanyRowOfAJobUnderReviewOpensTheComplaintForm() {
        openList(R.id.Mine_ll_id3, "启明教育科技有限公司");
        ((View) findText(root, "启明教育科技有限公司").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemCompanyActivity.class.getName(), next.getComponent().getClassName());
        ItemCompanyActivity company = Robolectric.buildActivity(ItemCompanyActivity.class, next).setup().get();
        View form = company.getWindow().getDecorView();
        findText(form, "提交").performClick();
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.Inform_content_id)).setText("课时费未按约定结算。");
        findText(form, "提交").performClick();
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(company.isFinishing());
    }
}
