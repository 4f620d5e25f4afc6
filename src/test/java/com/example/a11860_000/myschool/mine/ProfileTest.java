/*
 * Tests editing seeded user 2's profile through PersonalDataActivity and the Update screens it
 * starts. Each screen is opened with next and saves by finishing itself; pausing and resuming the
 * profile reloads it from the server to show the saved values. changeAvatar runs a solid blue
 * picture through the picker, then checks by pixel colour the image the server holds and the
 * avatar shown on both the profile and 我的. profileChecks covers choosing a major before any school
 * is known, a malformed phone number and a number taken by user 1.
 */
package com.example.a11860_000.myschool.mine;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateMajorActivity;
import com.example.a11860_000.myschool.PersonalDataActivity;
import com.example.a11860_000.myschool.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.net.Proxy;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的 → 完善资料 → PersonalDataActivity and its Update* screens. */
public class ProfileTest extends MineTestBase {

    @Test
    public void editProfile() {
        login("2", "13900000000");
        ActivityController<PersonalDataActivity> data = openPersonalData();
        PersonalDataActivity screen = data.get();
        // The sex starts as 女, so the sex step below really changes it.
        assertEquals("女", text(screen, R.id.Mine_pd_tv_id_sex));

        //-- 姓名
        Activity update = next(screen, "姓名");
        type(update, R.id.Mine_item_uf_et_id, "李红");
        tap(root(update), "确定");
        waitUntil(update::isFinishing);

        //-- 性别：当前为女，点男后提交
        Activity sex = next(screen, "性别");
        tap(root(sex), "男");
        tap(root(sex), "确定");
        waitUntil(sex::isFinishing);

        //-- 学校：按拼音排序，选 北方理工大学
        Activity school = next(screen, "学校");
        ListView schools = school.findViewById(R.id.updateSchool_lv_id);
        // Waits until both rows are laid out; the first row's catalog header reads B because the
        // list is sorted by pinyin.
        waitUntil(() -> schools.getChildCount() == 2);
        assertEquals("B", ((TextView) schools.getChildAt(0).findViewById(R.id.sort_catalog_id)).getText().toString());
        tap(schools.getChildAt(0), "北方理工大学");
        waitUntil(school::isFinishing);

        //-- 回到资料页重新载入，再选专业
        data.pause().resume();
        waitUntil(() -> "北方理工大学".equals(text(screen, R.id.Mine_pd_tv_id_school)));
        Activity major = next(screen, "专业");
        ListView majors = major.findViewById(R.id.updateMajor_lv_id);
        waitUntil(() -> majors.getChildCount() > 0);
        // Takes whatever major comes first, so the test does not depend on that school's major
        // names.
        String majorName = ((TextView) majors.getChildAt(0).findViewById(R.id.sort_name_id)).getText().toString();
        tap(majors.getChildAt(0), majorName);
        waitUntil(major::isFinishing);

        data.pause().resume();
        waitUntil(() -> majorName.equals(text(screen, R.id.Mine_pd_tv_id_majors)));
        assertEquals("李红", text(screen, R.id.Mine_pd_tv_id3));
        assertEquals("男", text(screen, R.id.Mine_pd_tv_id_sex));
        assertEquals("北方理工大学", text(screen, R.id.Mine_pd_tv_id_school));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   //-- 真实像素：看得出显示的是哪张图
    public void changeAvatar() throws Exception {
        login("2", "13900000000");
        PersonalDataActivity screen = openPersonalData().get();
        //-- 头像：相册里选一张 1600x1200 的蓝色照片，裁成正方形、边长缩到 800 以内后上传
        BufferedImage blue = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Graphics g = blue.getGraphics();
        g.setColor(new Color(BLUE));
        g.fillRect(0, 0, 1600, 1200);
        // tapped gives the id of the clickable view around 头像, which pickPicture needs.
        pickPicture(screen, tapped(root(screen), "头像"), blue);

        //-- 服务器存下了裁好的 600x600 蓝图作为该用户的头像
        waitUntil(() -> post("server/user/center", "user_id=2").contains("/uploads/"));
        String pic = new JSONObject(post("server/user/center", "user_id=2")).getJSONObject("data").getString("head_pic");
        // Fetched with no proxy, straight from the local test server at head_pic's path.
        BufferedImage held = ImageIO.read(new URL("http://127.0.0.1:" + server.port() + pic).openConnection(Proxy.NO_PROXY).getInputStream());
        assertEquals(600, held.getWidth());
        assertEquals(600, held.getHeight());
        // Samples the centre pixel of the 600x600 image.
        assertTrue(near(held.getRGB(300, 300)));
        //-- 资料页重新打开时显示它
        ImageView head = openPersonalData().get().findViewById(R.id.Home_company_iv_id13);
        waitUntil(() -> head.getDrawable() instanceof BitmapDrawable && near(((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(0, 0)));
        //-- “我的”页的头像也是它
        ImageView mine = openMine().findViewById(R.id.Mine_imageview_id);
        waitUntil(() -> mine.getDrawable() instanceof BitmapDrawable && near(((BitmapDrawable) mine.getDrawable()).getBitmap().getPixel(0, 0)));
    }

    /**
     * Fill colour of the test picture, with channels 0x20, 0x60 and 0xC0 in red, green, blue
     * order.
     */
    private static final int BLUE = 0x2060C0;

    /** The colour is BLUE, give or take what JPEG changes. */
    private static boolean near(int rgb) {
        // Checks blue (shift 0), green (8) and red (16) apart; e.g. 0x2262BE differs by 2 in each
        // channel, so it passes, while a difference of 9 in any channel fails.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((rgb >> shift & 255) - (BLUE >> shift & 255)) > 8) return false;
        }
        return true;
    }

    @Test
    public void profileChecks() {
        login("2", "13900000000");
        //-- 还不知道学校（资料未载入）时选专业
        Robolectric.buildActivity(UpdateMajorActivity.class).setup();
        assertEquals("请先选择学校", ShadowToast.getTextOfLatestToast());

        PersonalDataActivity screen = openPersonalData().get();
        Activity phone = next(screen, "电话");
        EditText number = phone.findViewById(R.id.Mine_item_uf_et_id);
        // Eleven digits that the app rejects on its own with 手机号错误.
        number.setText("12345678901");
        tapShowsToast(root(phone), "确定", "手机号错误");
        number.setText("13800000000");  //-- 用户1的号码
        tap(root(phone), "确定");
        waitToast("该手机号已被使用");
    }
}
