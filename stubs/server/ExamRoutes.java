// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import java.util.ArrayList;
import java.util.List;

/** Exams of a school and the student's exam sign-ups. */
class ExamRoutes {
    private static final int PAGE = 10;
    private final Store st;

    ExamRoutes(Server s) {
        st = s.store;
        s.route("server/Exam/examlist", q -> Server.list(Server.after(exams(q.i("school_id"), ""), "id", q.s("id"), PAGE)));
        s.route("server/SignUp/searchexam", q -> Server.list(exams(q.i("school_id"), q.s("keyword"))));
        s.route("server/Exam/examxiang", this::detail);
        s.route("server/SignUp/examsign", this::signUp);
        s.route("server/User/examlist", this::mine);
    }

    /** The school's exams, newest first, whose title holds the keyword. */
    private List<Row> exams(int schoolId, String keyword) {
        List<Row> out = new ArrayList<>();
        for (Row e : Store.newest(st.where("exams", "school_id", schoolId), "id")) {
            if (e.s("title").contains(keyword)) {
                out.add(e.pick("id", "title", "publish_time", "start_time", "end_time", "thumb", "type"));
            }
        }
        return out;
    }

    private Row signup(int userId, int examId) {
        for (Row s : st.where("exam_signups", "user_id", userId)) {
            if (s.i("base_id") == examId) {
                return s;
            }
        }
        return null;
    }

    /** Detail; is_pass is null when the user has not signed up. */
    private Object detail(Req q) {
        Row e = st.get("exams", "id", q.i("id"));
        if (e == null) {
            return Server.env(201, "考试不存在");
        }
        Row s = signup(q.i("user_id"), e.i("id"));
        return Server.ok("获取成功", e.pick("id", "title", "content", "description1", "type", "thumb")
                .with("publish_time", e.s("publish_time")).with("start_time", e.s("start_time"))
                .with("end_time", e.s("end_time")).with("is_pass", s == null ? null : s.s("is_pass")));
    }

    private Object signUp(Req q) {
        Row e = st.get("exams", "id", q.i("base_id"));
        if (st.user(q.i("user_id")) == null) {
            return Server.env(201, "请先登录");
        }
        if (e == null) {
            return Server.env(201, "考试不存在");
        }
        if (e.l("end_time") < Store.now()) {
            return Server.env(201, "报名已截止");
        }
        for (String k : new String[]{"name", "phone", "idcard", "student_id"}) {
            if (q.s(k).isEmpty()) {
                return Server.env(201, "请填写完整的报名信息");
            }
        }
        if (signup(q.i("user_id"), e.i("id")) != null) {
            return Server.env(201, "您已报名该考试");
        }
        st.add("exam_signups", "id", new Row().with("base_id", e.i("id")).with("user_id", q.i("user_id"))
                .with("school_id", q.i("school_id")).with("department_id", q.i("department_id"))
                .with("system_id", q.i("system_id")).with("major_id", q.i("major_id")).with("idcard", q.s("idcard"))
                .with("student_id", q.s("student_id")).with("phone", q.s("phone")).with("name", q.s("name"))
                .with("is_pass", "0").with("add_time", Store.now()));
        return Server.env(200, "报名成功，请等待审核");
    }

    /** My exam sign-ups: id = sign-up id (cursor), eid = exam id. */
    private Object mine(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row s : Store.newest(st.where("exam_signups", "user_id", q.i("user_id")), "id")) {
            Row e = st.get("exams", "id", s.i("base_id"));
            if (e != null) {
                rows.add(new Row().with("id", s.s("id")).with("eid", e.s("id")).with("title", e.s("title"))
                        .with("publish_time", e.s("publish_time")).with("start_time", e.s("start_time"))
                        .with("end_time", e.s("end_time")).with("thumb", e.s("thumb")).with("is_pass", s.s("is_pass")));
            }
        }
        return Server.list(Server.after(rows, "id", q.s("id"), PAGE));
    }
}
