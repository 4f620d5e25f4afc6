package com.example.a11860_000.myschool;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.a11860_000.myschool.chart.ClipImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement on a free port for each test and points the app at it through the proxy settings;
 *  the helpers the tests share to drive the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected Server server;

    @Before
    public void startServer() {
        server = Server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive on OkHttp's threads and are posted to it. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for a while: for replies that leave no sign to wait for (an empty list). */
    public static void waitMs(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    //-- What the screen shows

    /** The first shown view under root whose text is the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every shown text under root, one a line: what the screen shows. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The activity's whole window: the root to look for texts under. */
    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The latest dialog's window, or null. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    /** The latest popup window's content. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits until a form's spinner holds the list the server sent, as a user does before submitting. */
    public static void waitFilled(View root, int spinnerId) {
        waitUntil(() -> ((AdapterView<?>) root.findViewById(spinnerId)).getAdapter() != null);
    }

    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    //-- What the user does

    /** Clicks the shown view with the text, or the nearest clickable view around it (a row, a tab). */
    public static void tap(View root, String text) {
        View v = findText(root, text);
        assertNotNull(text + " not shown in:\n" + screenText(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the text, then waits until the screen shows the other. */
    public static void tapAndWait(View root, String text, String shown) {
        tap(root, text);
        waitUntil(() -> findText(root, shown) != null);
    }

    /** Waits until the text shows, taps it and lets the click's work run. */
    public static void tapWhenShown(View root, String text) {
        waitUntil(() -> findText(root, text) != null);
        tap(root, text);
        waitUntil(() -> true);
    }

    /** Taps the word shown in the row that shows the text (the nearest view around the text that shows the word). */
    public static void tapInRow(View root, String text, String word) {
        View row = findText(root, text);
        assertNotNull(text + " not shown in:\n" + screenText(root), row);
        while (findText(row, word) == null && row.getParent() instanceof View) row = (View) row.getParent();
        tap(row, word);
    }

    /** Taps the text: the screen toasts the other at once (a check it makes itself). */
    public static void tapShowsToast(View root, String text, String toast) {
        tap(root, text);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the text and waits for the activity it starts: its intent. */
    public static Intent tapAndWaitStart(Activity a, String text) {
        shadowOf(a).clearNextStartedActivities();
        tap(root(a), text);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Types into the EditText with the id (a code field made of boxes: into its first). */
    public static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        if (v instanceof ViewGroup) v = ((ViewGroup) v).getChildAt(0);
        ((EditText) v).setText(text);
    }

    /** Clicks the view with the id: the screen toasts the text at once (a check it makes itself). */
    public static void clickShowsToast(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the view with the id and waits for the activity it starts: its intent. */
    public static Intent clickAndWaitStart(Activity a, int id) {
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(id).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The view with the id → 从相册选择: the user picks the picture from the album and confirms the crop screen. */
    public static void pickPicture(Activity screen, int id, BufferedImage picture) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(id).performClick();
        tap(popup(), "从相册选择");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop).setup().get();
        tap(root(clip), "确定");
        shadowOf(screen).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
    }

    //-- The app's own ways in, and the server

    /** The prefs file "user" where the app keeps who is logged in. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** A seeded user logged in as RegisterLoginFragment writes it (mUser_Id2): put the other keys the screens read, then commit(). */
    public static SharedPreferences.Editor login(String userId) {
        return prefs().edit().putString("mUser_Id2", userId);
    }

    /** A new MainActivity on the login gate: 我的 → 登录/注册. */
    public static MainActivity openLoginGate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapWhenShown(root(main), "我的");
        tapWhenShown(root(main), "登录/注册");
        return main;
    }

    /** 我的 → the entry showing the word, until the screen shows the text. */
    public static void openMineEntry(Activity main, String entry, String shown) {
        tapWhenShown(root(main), "我的");
        tapWhenShown(root(main), entry);
        waitUntil(() -> findText(root(main), shown) != null);
    }

    /** The last code the server replacement texted to the mobile (it stands in for the SMS gateway). */
    public String smsCode(String mobile) {
        String code = "";
        for (Map<String, Object> sms : server.rows("sms")) {
            if (mobile.equals(sms.get("mobile"))) code = (String) sms.get("code");
        }
        return code;
    }

    /** What the server answers the app for a form post (the state the app's screens read). */
    public static String post(String path, String form) {
        try {
            okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://school.example/" + path)
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)).build()).execute();
            return r.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
