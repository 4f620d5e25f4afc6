// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tabs and what hangs off them: schools, departments, majors, districts,
 * carousel, news, part-time jobs, companies, applications, collections, résumé.
 */
class HomeRoutes {
    private static final int PAGE = 10;
    private final Store st;

    HomeRoutes(Server s) {
        st = s.store;
        //-- 学校、院系、专业、区域、轮播
        s.route("server/user/school", q -> Server.list(schools("")));
        s.route("server/Schools/sou", q -> Server.list(schools(q.s("schoolname"))));
        s.route("server/Partjob/school", this::schoolByDistrict);
        s.route("server/Schools/school_query", this::schoolQuery);
        s.route("server/user/yuanxi", this::departments);
        s.route("server/User/zhuanye", q -> Server.list(pick(st.where("majors", "school_id", q.i("school_id")), "id", "name")));
        s.route("server/Exam/branch", this::sections);
        s.route("server/schools/carousel", q -> Server.list(pick(st.t("carousel"), "id", "thumb")));
        //-- 新闻
        s.route("server/News/schoolnews", q -> news(q, "campus"));
        s.route("server/News/newslist", q -> news(q, "club"));
        s.route("server/News/newsxiang", this::newsDetail);
        s.route("server/News/hot", this::hotNews);
        //-- 兼职
        s.route("server/Partjob/index", this::jobs);
        s.route("server/Partjob/hotsearch", this::searchJobs);
        s.route("server/Partjob/district", q -> Server.list(pick(st.where("districts", "school_id", q.i("school_id")), "id", "name")));
        s.route("company/Publish/jobcaty", q -> Server.list(categories()));
        s.route("server/Partjob/detils", this::jobDetail);
        s.route("server/Partjob/company_detile", this::company);
        s.route("server/Partjob/baoming", this::apply);
        s.route("company/Publish/judge", this::judge);
        s.route("server/inform/inmails", this::letterToCompany);
        s.route("server/Schools/complaint", this::complaint);
        //-- 我的兼职
        s.route("server/User/myjob", this::myJobs);
        s.route("server/User/endpart", this::finishJob);
        //-- 收藏
        s.route("server/User/collectionAction", this::toggleCollect);
        s.route("server/user/collecylevel", q -> collection(q) != null
                ? Server.env(200, "已收藏") : Server.env(201, "未收藏"));
        s.route("server/User/cancel", this::cancelCollect);
        s.route("server/User/information", q -> Server.list(collected(q, 1)));
        s.route("server/User/examination", q -> Server.list(collected(q, 2)));
        s.route("server/User/sign_up", q -> Server.list(collected(q, 3)));
        //-- 简历
        s.route("server/Schools/resume", this::resume);
        s.route("server/user/addJianli", this::saveResume);
        s.route("company/publish/detail", this::applicantResume);
    }

    static List<Row> pick(List<Row> rows, String... keys) {
        List<Row> out = new ArrayList<>();
        for (Row r : rows) {
            out.add(r.pick(keys));
        }
        return out;
    }

    private List<Row> schools(String keyword) {
        List<Row> out = new ArrayList<>();
        for (Row s : st.t("schools")) {
            if (s.s("schoolname").contains(keyword)) {
                out.add(s.pick("id", "schoolname"));
            }
        }
        return out;
    }

    /** The school of the district the phone is in ("qu"); 201 when none matches. */
    private Object schoolByDistrict(Req q) {
        String name = q.s("name");
        if (!name.isEmpty()) {
            for (Row s : st.t("schools")) {
                if (name.contains(s.s("district")) || s.s("district").contains(name) || s.s("schoolname").contains(name)) {
                    return Server.ok("获取成功", s.pick("id", "schoolname"));
                }
            }
        }
        return Server.env(201, "当前位置附近没有学校");
    }

    /** School header; the school id comes in admin_id. */
    private Object schoolQuery(Req q) {
        Row s = st.get("schools", "id", q.i("admin_id"));
        return s == null ? Server.env(201, "学校不存在")
                : Server.ok("获取成功", s.pick("id", "badge", "cover", "schoolname", "post_bar", "school_website"));
    }

    /** 院 → 系 (er) → 专业 (san). */
    private Object departments(Req q) {
        List<Row> out = new ArrayList<>();
        for (Row d : st.where("departments", "school_id", q.i("school_id"))) {
            List<Row> er = new ArrayList<>();
            for (Row sys : st.where("systems", "department_id", d.i("id"))) {
                er.add(sys.pick("id", "name").with("san", pick(st.where("majors", "system_id", sys.i("id")), "id", "name")));
            }
            out.add(d.pick("id", "name", "school_id").with("er", er));
        }
        return Server.list(out);
    }

    private Object sections(Req q) {
        List<Row> out = new ArrayList<>();
        for (Row d : st.where("departments", "school_id", q.i("school_id"))) {
            out.add(new Row().with("branch_id", d.i("id")).with("branch_name", d.s("name")));
        }
        return Server.list(out);
    }

    //-- 新闻：article_id 倒序，id = 上一页最后一条
    private Object news(Req q, String category) {
        List<Row> rows = new ArrayList<>();
        for (Row n : Store.newest(st.where("news", "school_id", q.i("school_id")), "article_id")) {
            if (n.s("category").equals(category)) {
                rows.add(n.pick("article_id", "title", "thumb").with("add_time", n.s("add_time")).with("click", n.s("click")));
            }
        }
        return Server.list(Server.after(rows, "article_id", q.s("id"), PAGE));
    }

    private Object newsDetail(Req q) {
        Row n = st.get("news", "article_id", q.i("article_id"));
        if (n == null) {
            return Server.env(201, "新闻不存在");
        }
        n.put("click", n.l("click") + 1);
        return Server.ok("获取成功", n.pick("article_id", "title", "content", "thumb")
                .with("add_time", n.s("add_time")).with("click", n.s("click")));
    }

    private Object hotNews(Req q) {
        List<Row> rows = q.has("school_id") ? st.where("news", "school_id", q.i("school_id")) : st.t("news");
        List<Row> out = new ArrayList<>();
        for (Row n : Store.newest(rows, "click")) {
            out.add(n.pick("article_id", "title", "thumb").with("add_time", n.s("add_time")).with("click", n.s("click")));
        }
        return Server.list(Server.after(out, "article_id", "", 5));
    }

    //-- 兼职列表
    /** Still recruiting: not ended (status 0 pending / 1 ongoing) and the end date not passed. */
    private boolean open(Row j) {
        return (j.i("status") == 0 || j.i("status") == 1) && j.l("end_time") >= Store.now();
    }

    private Row company(int id) {
        Row c = st.get("companies", "id", id);
        return c == null ? new Row() : c;
    }

    Row jobRow(Row j) {
        Row c = company(j.i("company_id"));
        return j.pick("id", "company_id", "school_id", "district_id", "cat_id", "sex", "title", "content", "wage",
                "part_time", "address", "cityname").with("company_name", c.s("company_name"))
                .with("company_logo", c.s("company_logo")).with("add_time", j.s("add_time"))
                .with("start_time", j.s("start_time")).with("end_time", j.s("end_time"));
    }

    private Object jobs(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row j : Store.newest(st.where("jobs", "school_id", q.i("school_id")), "add_time")) {
            if (!open(j)
                    || q.has("district_id") && j.i("district_id") != q.i("district_id")
                    || q.has("cat_id") && j.i("cat_id") != q.i("cat_id") && parentCat(j.i("cat_id")) != q.i("cat_id")
                    || q.has("sex") && q.i("sex") != 0 && j.i("sex") != 0 && j.i("sex") != q.i("sex")) {
                continue;
            }
            rows.add(j);
        }
        if ("wage".equals(q.s("paixu"))) {
            rows.sort((a, b) -> Double.compare(b.d("wage"), a.d("wage")));
        } else if ("id".equals(q.s("paixu"))) {
            rows = Store.newest(rows, "id");
        }
        List<Row> out = new ArrayList<>();
        for (Row j : Server.page(rows, Math.max(q.i("page"), 1), PAGE)) {
            out.add(jobRow(j));
        }
        return Server.list(out);
    }

    private int parentCat(int catId) {
        Row c = st.get("categories", "cat_id", catId);
        return c == null ? -1 : c.i("parent_id");
    }

    private Object searchJobs(Req q) {
        String k = q.s("keyword");
        List<Row> out = new ArrayList<>();
        for (Row j : Store.newest(st.t("jobs"), "add_time")) {
            if (open(j) && (j.s("title").contains(k) || j.s("content").contains(k))) {
                out.add(jobRow(j));
            }
        }
        return Server.list(out);
    }

    private List<Row> categories() {
        List<Row> out = new ArrayList<>();
        for (Row c : st.where("categories", "parent_id", 0)) {
            out.add(c.pick("cat_id", "cat_name").with("er", pick(st.where("categories", "parent_id", c.i("cat_id")), "cat_id", "cat_name")));
        }
        return out;
    }

    private Row application(int userId, int jobId) {
        for (Row a : st.where("applications", "user_id", userId)) {
            if (a.i("part_id") == jobId) {
                return a;
            }
        }
        return null;
    }

    private Object jobDetail(Req q) {
        Row j = st.get("jobs", "id", q.i("part_id"));
        if (j == null) {
            return Server.env(201, "兼职不存在");
        }
        Row a = application(q.i("user_id"), j.i("id"));
        return Server.ok("获取成功", jobRow(j).with("jing", j.s("jing")).with("wei", j.s("wei"))
                .with("status", j.i("status")).with("is_pass", a == null ? null : a.s("is_pass")));
    }

    private Object company(Req q) {
        Row c = st.get("companies", "id", q.i("company_id"));
        return c == null ? Server.env(201, "公司不存在")
                : Server.ok("获取成功", c.pick("id", "company_name", "content", "company_logo", "company_img", "company_addr"));
    }

    private boolean blacklisted(int companyId, int userId) {
        for (Row b : st.where("blacklist", "company_id", companyId)) {
            if (b.i("user_id") == userId) {
                return true;
            }
        }
        return false;
    }

    /** Applies for a job: 202 when the user has no résumé yet. */
    private Object apply(Req q) {
        Row u = st.user(q.i("user_id"));
        Row j = st.get("jobs", "id", q.i("part_id"));
        if (u == null) {
            return Server.env(201, "请先登录");
        }
        if (j == null || !open(j)) {
            return Server.env(201, j == null ? "兼职不存在" : "该兼职已停止招聘");
        }
        if (st.get("resumes", "user_id", u.i("id")) == null) {
            return Server.env(202, "请先完善简历");
        }
        if (application(u.i("id"), j.i("id")) != null) {
            return Server.env(201, "您已报名该兼职");
        }
        if (blacklisted(j.i("company_id"), u.i("id"))) {
            return Server.env(201, "您已被该商家加入黑名单");
        }
        st.add("applications", "aid", new Row().with("user_id", u.i("id")).with("part_id", j.i("id"))
                .with("is_pass", 0).with("is_sign_in", 0).with("comment", "").with("add_time", Store.now()));
        return Server.env(200, "报名成功，请等待商家审核");
    }

    private Object judge(Req q) {
        Row j = st.get("jobs", "id", q.i("part_id"));
        if (j == null) {
            return Server.env(201, "兼职不存在");
        }
        return blacklisted(j.i("company_id"), q.i("user_id"))
                ? Server.env(201, "您已被该商家加入黑名单，无法沟通") : Server.env(200, "可以沟通");
    }

    private Object letterToCompany(Req q) {
        if (st.user(q.i("user_id")) == null || st.get("companies", "id", q.i("company_id")) == null) {
            return Server.env(201, "用户或商家不存在");
        }
        if (q.s("content").isEmpty()) {
            return Server.env(201, "请输入内容");
        }
        st.add("letters", "id", new Row().with("company_id", q.i("company_id")).with("user_id", q.i("user_id"))
                .with("direction", "to_company").with("content", q.s("content")).with("add_time", Store.now()));
        return Server.env(200, "发送成功");
    }

    private Object complaint(Req q) {
        if (st.user(q.i("user_id")) == null) {
            return Server.env(201, "请先登录");
        }
        if (q.s("content").isEmpty()) {
            return Server.env(201, "请填写举报内容");
        }
        st.add("complaints", "id", new Row().with("company_id", q.i("company_id")).with("user_id", q.i("user_id"))
                .with("part_id", q.i("id")).with("content", q.s("content")).with("add_time", Store.now()));
        return Server.env(200, "举报成功");
    }

    //-- 我的兼职：is_pass 0 待审核 / 1 进行中 / 2 互评 / 5 已结束，aid 为游标
    private Object myJobs(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row a : Store.newest(st.where("applications", "user_id", q.i("user_id")), "aid")) {
            Row j = st.get("jobs", "id", a.i("part_id"));
            if (j != null && a.i("is_pass") == q.i("is_pass")) {
                Row c = company(j.i("company_id"));
                rows.add(new Row().with("aid", a.s("aid")).with("id", j.i("id")).with("company_id", j.i("company_id"))
                        .with("company_name", c.s("company_name")).with("title", j.s("title")).with("content", j.s("content"))
                        .with("wage", j.s("wage")).with("address", j.s("address")).with("company_logo", c.s("company_logo"))
                        .with("add_time", a.l("add_time")).with("end", j.l("end_time")).with("is_pass", a.i("is_pass"))
                        .with("is_sign_in", a.i("is_sign_in")));
            }
        }
        return Server.list(Server.after(rows, "aid", q.s("id"), PAGE));
    }

    /** The student finishes an ongoing job: 1 → 2 (awaiting evaluation). */
    private Object finishJob(Req q) {
        Row a = application(q.i("user_id"), q.i("part_id"));
        if (a == null || a.i("is_pass") != 1) {
            return Server.env(201, a == null ? "没有这条兼职" : "只有进行中的兼职可以完成");
        }
        a.put("is_pass", 2);
        return Server.env(200, "已完成，等待商家评价");
    }

    //-- 收藏：type 1 兼职 / 2 考试 / 3 活动
    private Row collection(Req q) {
        for (Row c : st.where("collections", "user_id", q.i("user_id"))) {
            if (c.i("type") == q.i("type") && c.i("part_id") == q.i("part_id")) {
                return c;
            }
        }
        return null;
    }

    private Object toggleCollect(Req q) {
        Row c = collection(q);
        if (c != null) {
            st.t("collections").remove(c);
            return Server.env(200, "取消收藏");
        }
        if (st.user(q.i("user_id")) == null) {
            return Server.env(201, "请先登录");
        }
        String table = q.i("type") == 1 ? "jobs" : q.i("type") == 2 ? "exams" : q.i("type") == 3 ? "activities" : "";
        if (st.get(table, "id", q.i("part_id")) == null) {
            return Server.env(201, "收藏的内容不存在");
        }
        st.add("collections", "aid", new Row().with("user_id", q.i("user_id")).with("type", q.i("type"))
                .with("part_id", q.i("part_id")).with("addtime", Store.now()));
        return Server.env(200, "收藏成功");
    }

    private Object cancelCollect(Req q) {
        Row c = collection(q);
        if (c == null) {
            return Server.env(201, "未收藏");
        }
        st.t("collections").remove(c);
        return Server.env(200, "已取消收藏");
    }

    private List<Row> collected(Req q, int type) {
        List<Row> rows = new ArrayList<>();
        for (Row c : Store.newest(st.where("collections", "user_id", q.i("user_id")), "aid")) {
            if (c.i("type") != type) {
                continue;
            }
            if (type == 1) {
                Row j = st.get("jobs", "id", c.i("part_id"));
                if (j != null) {
                    Row co = company(j.i("company_id"));
                    rows.add(c.pick("aid", "type", "part_id", "user_id").with("aid", c.s("aid")).with("id", j.i("id"))
                            .with("company_id", j.i("company_id")).with("address", j.s("address")).with("title", j.s("title"))
                            .with("content", j.s("content")).with("wage", j.s("wage"))
                            .with("company_logo", co.s("company_logo")).with("addtime", c.s("addtime")));
                }
            } else if (type == 2) {
                Row e = st.get("exams", "id", c.i("part_id"));
                if (e != null) {
                    rows.add(e.pick("id", "title", "publish_time", "start_time", "end_time", "thumb")
                            .with("aid", c.s("aid")).with("part_id", e.i("id")));
                }
            } else {
                Row a = st.get("activities", "id", c.i("part_id"));
                if (a != null) {
                    rows.add(a.pick("id", "title", "content", "thumb", "add_time", "zuzhi_id").with("aid", c.s("aid"))
                            .with("part_id", a.i("id")).with("signup", signedUp(q.i("user_id"), a.i("id")) ? 1 : 0));
                }
            }
        }
        return Server.after(rows, "aid", q.s("id"), PAGE);
    }

    private boolean signedUp(int userId, int activityId) {
        for (Row s : st.where("activity_signups", "user_id", userId)) {
            if (s.i("active_id") == activityId) {
                return true;
            }
        }
        return false;
    }

    //-- 简历
    private Row resumeRow(Row r) {
        return r.pick("username", "age", "contact", "place", "intention", "school", "department_id", "major",
                "experience", "introduce").with("sex", r.s("sex")).with("schoolname", st.schoolName(r.i("school")));
    }

    private Object resume(Req q) {
        List<Row> out = new ArrayList<>();
        Row r = st.get("resumes", "user_id", q.i("user_id"));
        if (r != null) {
            out.add(resumeRow(r));
        }
        return Server.list(out);
    }

    private Object saveResume(Req q) {
        if (st.user(q.i("user_id")) == null) {
            return Server.env(201, "请先登录");
        }
        if (q.s("username").isEmpty() || q.s("contact").isEmpty()) {
            return Server.env(201, "请填写姓名和联系方式");
        }
        Row r = st.get("resumes", "user_id", q.i("user_id"));
        if (r == null) {
            r = new Row().with("user_id", q.i("user_id")).with("school", "").with("department_id", "").with("major", "");
            st.t("resumes").add(r);
        }
        for (String k : new String[]{"username", "sex", "age", "intention", "contact", "school", "department_id",
                "major", "experience", "introduce", "place"}) {
            if (q.has(k)) {
                r.put(k, q.s(k));
            }
        }
        r.put("submit_time", Store.now());
        return Server.env(200, "简历保存成功");
    }

    /** A job applicant's résumé as the company sees it (school and major by name). */
    private Object applicantResume(Req q) {
        Row r = st.get("resumes", "user_id", q.i("user_id"));
        if (r == null) {
            return Server.env(201, "该用户还没有简历");
        }
        Row a = application(q.i("user_id"), q.i("part_id"));
        return Server.ok("获取成功", r.pick("username", "age", "contact", "experience", "intention", "introduce", "place")
                .with("sex", r.i("sex")).with("major", st.majorName(r.i("major"))).with("school", st.schoolName(r.i("school")))
                .with("submit_time", Server.date(a == null ? r.l("submit_time") : a.l("add_time")))
                .with("user_id", q.i("user_id")).with("part_id", q.i("part_id")));
    }
}
