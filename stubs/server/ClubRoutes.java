// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Clubs, club activities, student-union branches and their admins.
 * Organisation applications: type 1 = club (zuzhi_id), type 2 = union branch (branch_id, zuzhi_id =
 * the union). Notice level: 1 = union branch admin, 2 = club admin, 3 = exam (system) notices.
 */
class ClubRoutes {
    private static final int PAGE = 10;
    private final Store st;

    ClubRoutes(Server s) {
        st = s.store;
        //-- 社团、活动
        s.route("server/SignUp/branchlist", this::clubs);
        s.route("server/SignUp/chlist", this::clubDetail);
        s.route("server/SignUp/index", this::applyOrg);
        s.route("server/SignUp/signlist", q -> myOrgs(q, 1));
        s.route("server/SignUp/signdetail2", this::myClub);
        s.route("server/SignUp/activelist", this::activities);
        s.route("server/SignUp/activedetail", this::activityDetail);
        s.route("server/SignUp/apply", this::applyActivity);
        s.route("server/Schools/activity", this::myActivities);
        //-- 学生会部门
        s.route("server/SignUp/unionlist", this::branches);
        s.route("server/SignUp/banlist", this::branchDetail);
        s.route("server/SignUp/signlist2", q -> myOrgs(q, 2));
        s.route("server/SignUp/signdetail", this::myBranch);
        //-- 社团 / 学生会管理员
        s.route("server/Schools/login", this::adminLogin);
        s.route("server/Schools/student", this::members);
        s.route("server/Schools/notice", this::sendNotice);
        s.route("server/Schools/record", this::sentNotices);
        s.route("server/Schools/details", this::noticeDetail);
        s.route("server/schools/dete", this::deleteNotice);
    }

    private Row club(int id) {
        return st.get("clubs", "id", id);
    }

    private Row branch(int id) {
        return st.get("branches", "branch_id", id);
    }

    /** The user's application to a club (type 1) or a branch (type 2), latest first. */
    private Row orgApplication(int userId, int type, int id) {
        for (Row a : Store.newest(st.where("org_applications", "user_id", userId), "pid")) {
            if (a.i("type") == type && (type == 1 ? a.i("zuzhi_id") : a.i("branch_id")) == id) {
                return a;
            }
        }
        return null;
    }

    private Object clubs(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row c : Store.newest(st.where("clubs", "school_id", q.i("school_id")), "id")) {
            if (c.s("kind").equals("club")) {
                rows.add(c.pick("club_name", "introduce", "thumb", "add_time", "start_time", "end_time").with("id", c.s("id")));
            }
        }
        return Server.list(Server.after(rows, "id", q.s("id"), PAGE));
    }

    /** Club detail; is_pass null when the user never applied. */
    private Object clubDetail(Req q) {
        Row c = club(q.i("id"));
        if (c == null) {
            return Server.env(201, "社团不存在");
        }
        Row a = orgApplication(q.i("user_id"), 1, c.i("id"));
        return Server.ok("获取成功", c.pick("id", "club_name", "introduce", "thumb", "add_time", "start_time", "end_time")
                .with("is_pass", a == null ? null : a.s("is_pass")));
    }

    private Object applyOrg(Req q) {
        int type = q.i("type");
        Row u = st.user(q.i("user_id"));
        Row org = type == 1 ? club(q.i("zuzhi_id")) : type == 2 ? branch(q.i("branch_id")) : null;
        if (u == null) {
            return Server.env(201, "请先登录");
        }
        if (org == null) {
            return Server.env(201, type == 1 ? "社团不存在" : "部门不存在");
        }
        if (q.s("name").isEmpty() || q.s("phone").isEmpty()) {
            return Server.env(201, "请填写姓名和电话");
        }
        Row old = orgApplication(u.i("id"), type, type == 1 ? org.i("id") : org.i("branch_id"));
        if (old != null && !old.s("is_pass").equals("2")) {
            return Server.env(201, old.s("is_pass").equals("1") ? "您已是成员" : "您已提交申请，请等待审核");
        }
        st.add("org_applications", "pid", new Row().with("user_id", u.i("id")).with("type", type)
                .with("zuzhi_id", type == 1 ? org.i("id") : org.i("club_id"))
                .with("branch_id", type == 2 ? org.i("branch_id") : 0).with("school_id", q.i("school_id"))
                .with("department_id", q.i("department_id")).with("system_id", q.i("system_id"))
                .with("major", q.i("major")).with("name", q.s("name")).with("phone", q.s("phone"))
                .with("is_pass", "0").with("add_time", Store.now()));
        return Server.env(200, "申请已提交，请等待审核");
    }

    /** My club (type 1) or branch (type 2) applications, pid as cursor. */
    private Object myOrgs(Req q, int type) {
        List<Row> rows = new ArrayList<>();
        for (Row a : Store.newest(st.where("org_applications", "user_id", q.i("user_id")), "pid")) {
            if (a.i("type") != type) {
                continue;
            }
            Row c = club(a.i("zuzhi_id"));
            Row b = type == 2 ? branch(a.i("branch_id")) : null;
            if (c == null || type == 2 && b == null) {
                continue;
            }
            Row shown = type == 1 ? c : b;
            Row r = new Row().with("pid", a.s("pid")).with("zuzhi_id", c.s("id")).with("school_id", c.s("school_id"))
                    .with("club_id", c.s("id")).with("club_name", c.s("club_name"))
                    .with("introduce", shown.s("introduce")).with("thumb", shown.s("thumb"))
                    .with("add_time", a.s("add_time")).with("is_pass", a.s("is_pass"));
            if (type == 2) {
                r.with("branch_id", b.s("branch_id")).with("branch_name", b.s("name"));
            }
            rows.add(r);
        }
        return Server.list(Server.after(rows, "pid", q.s("id"), PAGE));
    }

    private Object myClub(Req q) {
        Row c = club(q.i("zuzhi_id"));
        return c == null ? Server.env(201, "社团不存在") : Server.ok("获取成功", c.pick("id", "club_name", "introduce", "thumb"));
    }

    private Object myBranch(Req q) {
        Row b = branch(q.i("branch_id"));
        if (b == null) {
            return Server.env(201, "部门不存在");
        }
        Row u = club(b.i("club_id"));
        return Server.ok("获取成功", b.pick("branch_id", "name", "introduce", "thumb").with("branch_name", b.s("name"))
                .with("club_name", u == null ? "" : u.s("club_name")).with("schoolname", st.schoolName(b.i("school_id"))));
    }

    //-- 活动
    private Row activitySignup(int userId, int activityId) {
        for (Row s : st.where("activity_signups", "user_id", userId)) {
            if (s.i("active_id") == activityId) {
                return s;
            }
        }
        return null;
    }

    private Object activities(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row a : Store.newest(st.where("activities", "school_id", q.i("school_id")), "id")) {
            Row c = club(a.i("zuzhi_id"));
            rows.add(a.pick("zuzhi_id", "title", "content", "thumb", "type", "add_time", "start_time", "end_time")
                    .with("id", a.s("id")).with("club_name", c == null ? "" : c.s("club_name"))
                    .with("sigup", activitySignup(q.i("user_id"), a.i("id")) == null ? 0 : 1));
        }
        return Server.list(Server.after(rows, "id", q.s("id"), PAGE));
    }

    /** Activity detail; is_pass null when the user has not signed up. */
    private Object activityDetail(Req q) {
        Row a = st.get("activities", "id", q.i("id"));
        if (a == null) {
            return Server.env(201, "活动不存在");
        }
        Row s = activitySignup(q.i("user_id"), a.i("id"));
        return Server.ok("获取成功", a.pick("id", "zuzhi_id", "title", "content", "thumb", "type", "add_time",
                "start_time", "end_time").with("is_pass", s == null ? null : s.s("is_pass")));
    }

    private Object applyActivity(Req q) {
        Row u = st.user(q.i("user_id"));
        Row a = st.get("activities", "id", q.i("active_id"));
        if (u == null) {
            return Server.env(201, "请先登录");
        }
        if (a == null) {
            return Server.env(201, "活动不存在");
        }
        if (a.l("end_time") < Store.now()) {
            return Server.env(201, "活动已结束");
        }
        if (q.s("name").isEmpty() || q.s("phone").isEmpty()) {
            return Server.env(201, "请填写姓名和电话");
        }
        if (activitySignup(u.i("id"), a.i("id")) != null) {
            return Server.env(201, "您已报名该活动");
        }
        st.add("activity_signups", "aid", new Row().with("active_id", a.i("id")).with("user_id", u.i("id"))
                .with("zuzhi_id", a.i("zuzhi_id")).with("school_id", q.i("school_id"))
                .with("department_id", q.i("department_id")).with("system_id", q.i("system_id"))
                .with("major", q.i("major")).with("name", q.s("name")).with("phone", q.s("phone"))
                .with("is_pass", "0").with("add_time", Store.now()));
        return Server.env(200, "报名成功，请等待审核");
    }

    private Object myActivities(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row s : Store.newest(st.where("activity_signups", "user_id", q.i("user_id")), "aid")) {
            Row a = st.get("activities", "id", s.i("active_id"));
            if (a != null) {
                rows.add(a.pick("id", "title", "content", "thumb", "add_time").with("aid", s.s("aid"))
                        .with("is_pass", s.s("is_pass")));
            }
        }
        return Server.list(Server.after(rows, "aid", q.s("id"), PAGE));
    }

    //-- 学生会部门
    private Object branches(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row b : Store.newest(st.where("branches", "school_id", q.i("school_id")), "branch_id")) {
            rows.add(b.pick("name", "introduce", "thumb", "add_time").with("branch_id", b.s("branch_id"))
                    .with("club_id", b.s("club_id")));
        }
        return Server.list(Server.after(rows, "branch_id", q.s("id"), PAGE));
    }

    private Object branchDetail(Req q) {
        Row b = branch(q.i("branch_id"));
        if (b == null) {
            return Server.env(201, "部门不存在");
        }
        Row a = orgApplication(q.i("user_id"), 2, b.i("branch_id"));
        return Server.ok("获取成功", b.pick("branch_id", "club_id", "name", "introduce", "thumb", "start_time", "end_time")
                .with("add_time", b.s("add_time")).with("is_pass", a == null ? null : a.s("is_pass")));
    }

    //-- 管理员：admin_id = 社团 id（level 2）或部门 branch_id（level 1）
    private Object adminLogin(Req q) {
        String name = q.s("users_name");
        for (Row c : st.t("clubs")) {
            if (!name.isEmpty() && c.s("users_name").equals(name) && c.s("passwords").equals(q.s("passwords"))) {
                return Server.ok("登录成功", new Row().with("admin_id", c.i("id")).with("level", 2)
                        .with("isstudents", "0").with("name", c.s("club_name")).with("school_id", c.i("school_id")));
            }
        }
        for (Row b : st.t("branches")) {
            if (!name.isEmpty() && b.s("users_name").equals(name) && b.s("passwords").equals(q.s("passwords"))) {
                return Server.ok("登录成功", new Row().with("admin_id", b.i("branch_id")).with("level", 1)
                        .with("isstudents", "1").with("name", b.s("name")).with("school_id", b.i("school_id")));
            }
        }
        return Server.env(201, "账号或密码错误");
    }

    /** Approved members: type 2 of branch branch_id, type 1 of club admin_id; 1-based page. */
    private Object members(Req q) {
        boolean union = q.i("type") == 2;
        int org = union ? q.i("branch_id") : q.i("admin_id");
        List<Row> rows = new ArrayList<>();
        for (Row a : st.t("org_applications")) {
            if (a.s("is_pass").equals("1") && a.i("type") == (union ? 2 : 1)
                    && (union ? a.i("branch_id") : a.i("zuzhi_id")) == org) {
                Row u = st.user(a.i("user_id"));
                if (u != null) {
                    rows.add(new Row().with("user_id", u.i("id")).with("username", u.s("username").isEmpty()
                            ? a.s("name") : u.s("username")).with("head_pic", u.s("head_pic")));
                }
            }
        }
        return Server.list(Server.page(rows, Math.max(q.i("page"), 1), PAGE));
    }

    /** Sends a notice to the comma-separated user ids; each gets a recipient row (their inbox). */
    private Object sendNotice(Req q) {
        if (q.s("title").isEmpty() || q.s("content").isEmpty()) {
            return Server.env(201, "请填写标题和内容");
        }
        List<Integer> users = new ArrayList<>();
        for (String id : q.s("user_id").split("[,，\\s]+")) {
            Row u = id.isEmpty() ? null : st.user(id.trim());
            if (u != null && !users.contains(u.i("id"))) {
                users.add(u.i("id"));
            }
        }
        if (users.isEmpty()) {
            return Server.env(201, "请选择接收通知的成员");
        }
        Row n = st.add("notices", "id", new Row().with("admin_id", q.i("admin_id")).with("level", q.i("level"))
                .with("title", q.s("title")).with("content", q.s("content")).with("send_time", Store.now()));
        for (Integer u : users) {
            st.add("notice_recipients", "rec_id", new Row().with("notice_id", n.i("id")).with("user_id", u).with("read", 0));
        }
        return Server.env(200, "通知已发送");
    }

    private Object sentNotices(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row n : Store.newest(st.where("notices", "admin_id", q.i("admin_id")), "id")) {
            if (n.i("level") == q.i("level") && n.get("deleted") == null) {
                rows.add(new Row().with("id", n.s("id")).with("title", n.s("title")).with("content", n.s("content"))
                        .with("send_time", n.s("send_time")));
            }
        }
        return Server.list(rows);
    }

    /** Flat reply whose field names the screen reads as: user = recipients, school_id = title,
     *  username = content, head_pic = send time (seconds). */
    private Object noticeDetail(Req q) {
        Row n = st.get("notices", "id", q.i("id"));
        if (n == null || n.get("deleted") != null) {
            return Server.env(201, "通知不存在");
        }
        StringBuilder names = new StringBuilder();
        for (Row r : st.where("notice_recipients", "notice_id", n.i("id"))) {
            Row u = st.user(r.i("user_id"));
            if (u != null) {
                names.append(names.length() == 0 ? "" : "、").append(u.s("username"));
            }
        }
        Map<String, Object> m = Server.env(200, "获取成功");
        m.put("user", names.toString());
        m.put("school_id", n.s("title"));
        m.put("username", n.s("content"));
        m.put("head_pic", n.s("send_time"));
        return m;
    }

    /** Removes the notice from the sender's record; recipients keep their copy. */
    private Object deleteNotice(Req q) {
        Row n = st.get("notices", "id", q.i("id"));
        if (n == null || n.get("deleted") != null) {
            return Server.env(201, "通知不存在");
        }
        n.put("deleted", true);
        return Server.env(200, "删除成功");
    }
}
