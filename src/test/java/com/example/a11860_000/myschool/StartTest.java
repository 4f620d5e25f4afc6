package com.example.a11860_000.myschool;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.example.a11860_000.myschool.OpeningThePage.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ServerTestBase {

    @Test
    public void guideOpensMainWithTheStudentTabs() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        assertEquals(3, pager.getAdapter().getCount());
        guide.findViewById(R.id.btnJumpOne).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> findText(main.getWindow().getDecorView(), "首页") != null);
        System.out.println(screenText(main.getWindow().getDecorView()));
        findText(main.getWindow().getDecorView(), "我的").performClick();
        waitUntil(() -> findText(main.getWindow().getDecorView(), "登录/注册") != null);
        findText(main.getWindow().getDecorView(), "消息").performClick();
        waitUntil(() -> findText(main.getWindow().getDecorView(), "站内信") != null);
        assertNotNull(findText(main.getWindow().getDecorView(), "公告"));
    }
}
