package com.example.a11860_000.myschool;

import android.content.Intent;

import com.example.a11860_000.myschool.OpeningThePage.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the launcher under Robolectric against the server that the proxy settings name
 * and prints what the screen shows. Not a test of its own: surefire runs it only when asked by -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        System.out.println("== GuideActivity\n" + ServerTestBase.screenText(guide.getWindow().getDecorView()));
        ServerTestBase.tap(guide.getWindow().getDecorView(), "跳过");
        Intent next = shadowOf(guide).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("== MainActivity\n" + ServerTestBase.screenText(main.getWindow().getDecorView()));
    }
}
