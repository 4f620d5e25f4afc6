package com.example.a11860_000.myschool.mine;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.a11860_000.myschool.Fragment.Mine.Update.UpdateMajorActivity;
import com.example.a11860_000.myschool.PersonalDataActivity;
import com.example.a11860_000.myschool.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J8: 我的 → 完善资料 → PersonalDataActivity and its Update* screens. */
public class ProfileTest extends MineTestBase {

    @Test
    public void editProfile() {
        login("2", "13900000000");
        ActivityController<PersonalDataActivity> data = openPersonalData();
        PersonalDataActivity screen = data.get();
        assertEquals("女", text(screen, R.id.Mine_pd_tv_id_sex));

        //-- 姓名
        screen.findViewById(R.id.Mine_pdf_id_iv1).performClick();
        Activity update = next(screen);
        ((EditText) update.findViewById(R.id.Mine_item_uf_et_id)).setText("李红");
        update.findViewById(R.id.Mine_item_uf_tv_id2).performClick();
        waitUntil(update::isFinishing);

        //-- 性别：当前为女，点男后提交
        screen.findViewById(R.id.Mine_pdf_id_iv3).performClick();
        Activity sex = next(screen);
        sex.findViewById(R.id.Mine_uftwo_sex_nan).performClick();
        sex.findViewById(R.id.Mine_item_uftwo_tv_id2).performClick();
        waitUntil(sex::isFinishing);

        //-- 学校：按拼音排序，选 北方理工大学
        screen.findViewById(R.id.Mine_pdf_id_iv5).performClick();
        Activity school = next(screen);
        ListView schools = school.findViewById(R.id.updateSchool_lv_id);
        waitUntil(() -> schools.getChildCount() == 2);
        assertEquals("B", ((TextView) schools.getChildAt(0).findViewById(R.id.sort_catalog_id)).getText().toString());
        schools.getChildAt(0).findViewById(R.id.sort_ll_id).performClick();
        waitUntil(school::isFinishing);

        //-- 回到资料页重新载入，再选专业
        data.pause().resume();
        waitUntil(() -> "北方理工大学".equals(text(screen, R.id.Mine_pd_tv_id_school)));
        screen.findViewById(R.id.Mine_pdf_id_iv6).performClick();
        Activity major = next(screen);
        ListView majors = major.findViewById(R.id.updateMajor_lv_id);
        waitUntil(() -> majors.getChildCount() > 0);
        String majorName = ((TextView) majors.getChildAt(0).findViewById(R.id.sort_name_id)).getText().toString();
        majors.getChildAt(0).findViewById(R.id.sort_ll_id).performClick();
        waitUntil(major::isFinishing);

        data.pause().resume();
        waitUntil(() -> majorName.equals(text(screen, R.id.Mine_pd_tv_id_majors)));
        assertEquals("李红", text(screen, R.id.Mine_pd_tv_id3));
        assertEquals("男", text(screen, R.id.Mine_pd_tv_id_sex));
        assertEquals("北方理工大学", text(screen, R.id.Mine_pd_tv_id_school));
    }

    @Test
    public void profileChecks() {
        login("2", "13900000000");
        //-- 还不知道学校（资料未载入）时选专业
        Robolectric.buildActivity(UpdateMajorActivity.class).setup();
        assertEquals("请先选择学校", ShadowToast.getTextOfLatestToast());

        PersonalDataActivity screen = openPersonalData().get();
        screen.findViewById(R.id.Mine_pdf_id_iv2).performClick();
        Activity phone = next(screen);
        EditText number = phone.findViewById(R.id.Mine_item_uf_et_id);
        number.setText("12345678901");
        phone.findViewById(R.id.Mine_item_uf_tv_id2).performClick();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        number.setText("13800000000");  //-- 用户1的号码
        phone.findViewById(R.id.Mine_item_uf_tv_id2).performClick();
        waitUntil(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
