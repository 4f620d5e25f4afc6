package com.example.a11860_000.myschool.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.PersonalDataActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的: a seeded user logged in the way RegisterLoginFragment writes the prefs, and the screens' entry points. */
public abstract class MineTestBase extends ServerTestBase {

    static void login(String id, String mobile) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("mUser_Id2", id).putString("mobiles", mobile).commit();
    }

    /** MainActivity with the 我的 tab shown. */
    static MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> findText(main.getWindow().getDecorView(), "我的") != null);
        findText(main.getWindow().getDecorView(), "我的").performClick();
        waitUntil(() -> main.findViewById(R.id.perfect_ll_id) != null);
        return main;
    }

    /** 我的 → 完善资料, loaded. */
    static ActivityController<PersonalDataActivity> openPersonalData() {
        MainActivity main = openMine();
        main.findViewById(R.id.perfect_ll_id).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PersonalDataActivity> data = Robolectric.buildActivity(PersonalDataActivity.class, intent).setup();
        waitUntil(() -> !text(data.get(), R.id.Mine_pd_tv_id_Mobile).isEmpty());
        return data;
    }

    /** The activity the screen started last, set up. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The SMS code the server sent: the screen keeps it in its field "phone" (no phone exists here). */
    static String smsCode(Object screen) {
        try {
            Field f = screen.getClass().getDeclaredField("phone");
            f.setAccessible(true);
            return (String) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Asks the server directly (form POST), to see its state. */
    String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection(Proxy.NO_PROXY);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                return b.toString("UTF-8");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
