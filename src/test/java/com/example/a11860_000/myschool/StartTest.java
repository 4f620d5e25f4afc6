package com.example.a11860_000.myschool;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.a11860_000.myschool.OpeningThePage.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest extends ServerTestBase {

    @Test
    public void guideOpensMainWithTheStudentTabs() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        assertEquals(3, pager.getAdapter().getCount());
        Intent next = clickAndWaitStart(guide, R.id.btnJumpOne);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = root(main);
        waitUntil(() -> findText(root, "首页") != null);
        System.out.println(screenText(root));
        tapAndWait(root, "我的", "登录/注册");
        tapAndWait(root, "消息", "站内信");
        assertNotNull(findText(root, "公告"));
    }
}
