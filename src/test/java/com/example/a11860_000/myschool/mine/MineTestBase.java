package com.example.a11860_000.myschool.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.PersonalDataActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 我的: a seeded user logged in the way RegisterLoginFragment writes the prefs, and the screens' entry points. */
public abstract class MineTestBase extends ServerTestBase {

    static void login(String id, String mobile) {
        login(id).putString("mobiles", mobile).commit();
    }

    /** MainActivity with the 我的 tab shown. */
    static MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapWhenShown(root(main), "我的");
        waitUntil(() -> findText(root(main), "完善资料") != null);
        return main;
    }

    /** 我的 → 完善资料, loaded. */
    static ActivityController<PersonalDataActivity> openPersonalData() {
        MainActivity main = openMine();
        Intent intent = tapAndWaitStart(main, "完善资料");
        assertEquals(PersonalDataActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PersonalDataActivity> data = Robolectric.buildActivity(PersonalDataActivity.class, intent).setup();
        waitUntil(() -> !text(data.get(), R.id.Mine_pd_tv_id_Mobile).isEmpty());
        return data;
    }

    /** Taps the text and sets up the activity that starts. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from, String text) {
        Intent intent = tapAndWaitStart(from, text);
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The id of the view a tap on the shown text reaches (the text itself or the row around it): for the
     *  helpers that take an id. */
    static int tapped(View root, String text) {
        View v = findText(root, text);
        assertNotNull(text + " not shown in:\n" + screenText(root), v);
        while (!v.isClickable()) v = (View) v.getParent();
        return v.getId();
    }

    /** Runs the main looper, its clock and layout passes included, for a while: for screens that chain several
     *  requests with no sign of the last (a spinner reports its first selection only after a layout pass). */
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return System.currentTimeMillis() > end;
        });
    }
}
