// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

/** About page, feedback, version check and the generic upload. */
class MiscRoutes {
    private final Store st;

    MiscRoutes(Server s) {
        st = s.store;
        s.route("server/user/about", this::about);
        s.route("server/user/feedback", this::feedback);
        s.route("server/Login/checkVersion", this::version);
        s.route("UpdateServlet/servlet/Upload", this::upload);
    }

    private Object about(Req q) {
        Row a = st.t("about").isEmpty() ? null : st.t("about").get(0);
        return a == null ? Server.env(201, "暂无数据") : Server.ok("获取成功", a.pick("id", "title", "content", "img"));
    }

    private Object feedback(Req q) {
        if (st.user(q.i("user_id")) == null) {
            return Server.env(201, "请先登录");
        }
        if (q.s("content").isEmpty()) {
            return Server.env(201, "请填写反馈内容");
        }
        st.add("feedback", "id", new Row().with("user_id", q.i("user_id")).with("content", q.s("content"))
                .with("add_time", Store.now()));
        return Server.env(200, "感谢您的反馈");
    }

    /** The latest version; the app compares it with its own. */
    private Object version(Req q) {
        Row v = Store.newest(st.t("versions"), "id").get(0);
        return Server.ok("获取成功", v.pick("version", "url", "note"));
    }

    /** Saves the uploaded file (any part) and answers its path. */
    private Object upload(Req q) {
        for (byte[] f : q.files.values()) {
            if (f.length > 0) {
                return Server.ok("上传成功", st.saveImage(f));
            }
        }
        return Server.env(201, "没有收到文件");
    }
}
