/*
 * Checks the first launch path: the three-page guide, its 跳过 button starting MainActivity, the
 * main tabs, and the exit dialog shown on the back key. Screens are read through the
 * ServerTestBase helpers, which idle the main looper until the expected text shows.
 */
package com.example.a11860_000.myschool;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.example.a11860_000.myschool.OpeningThePage.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ServerTestBase {

    @Test
    public void guideOpensMainWithTheStudentTabs() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        assertEquals(3, pager.getAdapter().getCount());
        // The intent the guide starts is only captured, not followed, so MainActivity is built
        // from it by hand.
        Intent next = tapAndWaitStart(guide, "跳过");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = root(main);
        waitUntil(() -> findText(root, "首页") != null);
        assertNotNull(findText(root, "校园新闻"));
        // Each tab switch waits for a text only that tab shows, so the checks after it run against
        // the new tab's views.
        tapAndWait(root, "我的", "登录/注册");
        tapAndWait(root, "消息", "站内信");
        assertNotNull(findText(root, "公告"));

        //--在根页面按返回键：退出应用程序？ → 确定 关闭主界面
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full key press is sent, down then up, before the latest shown dialog is taken as the
        // exit prompt.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出应用程序？", shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's click work run before isFinishing is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
