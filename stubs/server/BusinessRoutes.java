// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * The business side: publish a job, the company's jobs by state, a job's applicants
 * and participants, consent, sign-in and evaluation. Job status: 0 pending, 1 ongoing, 2 to evaluate,
 * 4 ended. Times here are milliseconds, and logos/avatars are full URLs (the screens load them
 * as they come).
 */
class BusinessRoutes {
    /** Host put before image paths where the app wants a full URL. */
    static final String IMG_HOST = "http://img.example";
    private final Store st;

    BusinessRoutes(Server s) {
        st = s.store;
        s.route("company/Publish/parttime", this::publish);
        s.route("company/Publish/partState", this::jobs);
        s.route("Company/Publish/detils", this::detail);
        s.route("company/publish/apply", this::applicants);
        s.route("Company/Publish/apply1", this::participants);
        s.route("Company/Publish/sign", this::sign);
        s.route("Company/Publish/consent", this::consent);
        s.route("Company/Publish/comment", this::comment);
    }

    private static String url(String path) {
        return path.isEmpty() ? "" : IMG_HOST + path;
    }

    /** A new job of the company, pending, at the company's school, open for 30 days. */
    private Object publish(Req q) {
        Row c = st.get("companies", "id", q.i("company_id"));
        if (c == null) {
            return Server.env(201, "商家不存在");
        }
        for (String k : new String[]{"title", "content", "wage", "address"}) {
            if (q.s(k).isEmpty()) {
                return Server.env(201, "请填写完整的兼职信息");
            }
        }
        List<Row> districts = st.where("districts", "school_id", c.i("school_id"));
        long now = Store.now();
        st.add("jobs", "id", new Row().with("company_id", c.i("id")).with("school_id", c.i("school_id"))
                .with("district_id", districts.isEmpty() ? 0 : districts.get(0).i("id")).with("cat_id", 0).with("sex", 0)
                .with("title", q.s("title")).with("content", q.s("content")).with("wage", q.s("wage"))
                .with("part_time", q.s("part_time")).with("address", q.s("address")).with("cityname", "")
                .with("jing", "").with("wei", "").with("start_time", now).with("end_time", now + 30 * 86400L)
                .with("add_time", now).with("status", 0));
        return Server.env(200, "发布成功，等待审核");
    }

    /** The company's jobs, optionally of one status (asked as is_pass, answered as is_pay). */
    private Object jobs(Req q) {
        Row c = st.get("companies", "id", q.i("company_id"));
        List<Row> rows = new ArrayList<>();
        for (Row j : Store.newest(st.where("jobs", "company_id", q.i("company_id")), "add_time")) {
            if (c != null && (!q.has("is_pass") || q.s("is_pass").isEmpty() || j.i("status") == q.i("is_pass"))) {
                rows.add(j.pick("id", "company_id", "title", "address", "wage", "content")
                        .with("company_logo", url(c.s("company_logo"))).with("add_time", j.l("add_time") * 1000)
                        .with("is_pay", j.i("status")));
            }
        }
        return Server.list(rows);
    }

    private Object detail(Req q) {
        Row j = st.get("jobs", "id", q.i("part_id"));
        if (j == null) {
            return Server.env(201, "兼职不存在");
        }
        Row c = st.get("companies", "id", j.i("company_id"));
        return Server.ok("获取成功", j.pick("id", "address", "company_id", "content", "title", "wage", "part_time")
                .with("add_time", j.l("add_time") * 1000).with("company_logo", url(c == null ? "" : c.s("company_logo")))
                .with("company_name", c == null ? "" : c.s("company_name"))
                .with("start_time", Server.date(j.l("start_time"))).with("end_time", Server.date(j.l("end_time")))
                .with("status", j.i("status")));
    }

    /** Pending applications of a job (avatar as a path). */
    private Object applicants(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row a : Store.newest(st.where("applications", "part_id", q.i("part_id")), "aid")) {
            Row u = st.user(a.i("user_id"));
            if (u != null && a.i("is_pass") == 0) {
                rows.add(new Row().with("id", a.i("aid")).with("username", u.s("username")).with("head_pic", u.s("head_pic"))
                        .with("part_id", a.i("part_id")).with("user_id", u.i("id")).with("add_time", a.l("add_time")));
            }
        }
        return Server.list(rows);
    }

    /** Everybody who applied, with state 0..4 (the student's 5 "ended" is 4 here) and sign-in. */
    private Object participants(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row a : Store.newest(st.where("applications", "part_id", q.i("part_id")), "aid")) {
            Row u = st.user(a.i("user_id"));
            if (u != null) {
                rows.add(new Row().with("id", a.i("aid")).with("user_id", u.i("id")).with("part_id", a.i("part_id"))
                        .with("username", u.s("username")).with("head_pic", url(u.s("head_pic")))
                        .with("is_pass", a.i("is_pass") == 5 ? 4 : a.i("is_pass")).with("is_sign_in", a.i("is_sign_in")));
            }
        }
        return Server.list(rows);
    }

    private Row application(int jobId, int userId) {
        for (Row a : st.where("applications", "part_id", jobId)) {
            if (a.i("user_id") == userId) {
                return a;
            }
        }
        return null;
    }

    /** The company accepts a pending applicant: 0 → 1 (the student's 进行中). */
    private Object consent(Req q) {
        Row a = application(q.i("part_id"), q.i("user_id"));
        if (a == null) {
            return Server.env(201, "没有这条报名");
        }
        if (a.i("is_pass") != 0) {
            return Server.env(201, "该申请已处理");
        }
        a.put("is_pass", 1);
        return Server.env(200, "已同意该申请");
    }

    /** Marks an accepted participant as arrived. */
    private Object sign(Req q) {
        Row a = application(q.i("part_id"), q.i("user_id"));
        if (a == null || a.i("is_pass") != 1) {
            return Server.env(201, a == null ? "没有这条报名" : "该学生当前不能签到");
        }
        if (a.i("is_sign_in") == 1) {
            return Server.env(201, "已签到");
        }
        a.put("is_sign_in", 1);
        return Server.env(200, "签到成功");
    }

    /** The company evaluates a finished participant: 2 → ended. */
    private Object comment(Req q) {
        Row a = st.get("applications", "aid", q.i("id"));
        if (a == null || a.i("user_id") != q.i("user_id")) {
            return Server.env(201, "没有这条报名");
        }
        if (a.i("is_pass") != 2) {
            return Server.env(201, "当前状态不能评价");
        }
        if (q.s("content").isEmpty()) {
            return Server.env(201, "请填写评价内容");
        }
        a.put("comment", q.s("content"));
        a.put("is_pass", 5);
        return Server.env(200, "评价成功");
    }
}
