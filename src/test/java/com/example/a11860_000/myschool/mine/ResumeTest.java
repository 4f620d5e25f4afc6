/*
 * Writes a resume for seeded user 2 in ResumeFragment and checks what the server keeps. Applying
 * for job 2 gives code 202 before a resume exists and 200 after saving. openResume waits until
 * both spinners have adapters, then calls settle, because a spinner reports its selection only
 * after a layout pass. selected reads the text view inside a spinner's selected row. After saving,
 * the resume is reopened to check that the fields and the major come back from the server.
 */
package com.example.a11860_000.myschool.mine;

import android.widget.Spinner;
import android.widget.TextView;

import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的 → 个人简历 (ResumeFragment). */
public class ResumeTest extends MineTestBase {

    @Test
    public void writeResume() {
        login("2", "13900000000");
        // Applying with no resume yields code 202.
        assertTrue(post("server/Partjob/baoming", "part_id=2&user_id=2").contains("\"code\":202"));
        MainActivity main = openResume();

        // An empty form is refused.
        tapShowsToast(root(main), "保存", "请填全简历！");
        type(main, R.id.resume_name, "李小红");
        type(main, R.id.resume_age, "19");
        type(main, R.id.resume_intention, "书法家教");
        // Too short, so the save below is refused with 手机号错误.
        type(main, R.id.resume_phone, "1390000");
        type(main, R.id.resume_experience, "书法社社长");
        type(main, R.id.resume_introduce, "耐心细致");
        type(main, R.id.resume_place, "江宁区");
        tapShowsToast(root(main), "保存", "手机号错误");
        type(main, R.id.resume_phone, "13900000000");
        tap(root(main), "女");
        // The school and college spinners start on the school on file for the user.
        assertEquals("北方理工大学", selected(main, R.id.resume_graduateSchool, R.id.one_tv));
        assertEquals("计算机学院", selected(main, R.id.resume_Schoolcourt_id, R.id.one_tv));
        ((Spinner) main.findViewById(R.id.resume_majors)).setSelection(1);
        settle();
        assertEquals("网络工程", selected(main, R.id.resume_majors, R.id.three_tv));
        tap(root(main), "保存");
        // A successful save leaves the fragment, so its name field is gone.
        waitUntil(() -> main.findViewById(R.id.resume_name) == null);

        String resume = post("server/Schools/resume", "user_id=2");
        assertTrue(resume, resume.contains("\"username\":\"李小红\"") && resume.contains("\"sex\":\"2\"")
                && resume.contains("\"schoolname\":\"北方理工大学\"") && resume.contains("\"major\":\"102\""));
        String apply = post("server/Partjob/baoming", "part_id=2&user_id=2");
        // With a resume on file, the same application now yields code 200.
        assertTrue(apply, apply.contains("\"code\":200"));

        MainActivity again = openMine();
        tap(root(again), "个人简历");
        // The reopened form has loaded once the saved name fills the name field.
        waitUntil(() -> again.findViewById(R.id.resume_name) != null
                && "李小红".equals(text(again, R.id.resume_name)));
        assertEquals("13900000000", text(again, R.id.resume_phone));
        settle();
        assertEquals("网络工程", selected(again, R.id.resume_majors, R.id.three_tv));
    }

    private static MainActivity openResume() {
        MainActivity main = openMine();
        tap(root(main), "个人简历");
        // Both spinners need adapters before settle can let them report their first selection.
        waitUntil(() -> main.findViewById(R.id.resume_majors) != null
                && ((Spinner) main.findViewById(R.id.resume_majors)).getAdapter() != null
                && ((Spinner) main.findViewById(R.id.resume_Schoolcourt_id)).getAdapter() != null);
        settle();
        return main;
    }

    private static String selected(MainActivity main, int spinner, int text) {
        return ((TextView) ((Spinner) main.findViewById(spinner)).getSelectedView().findViewById(text)).getText().toString();
    }
}
