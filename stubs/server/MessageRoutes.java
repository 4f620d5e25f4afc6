// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The student's inbox: club/union notices and exam notices (one recipient row per
 * user, rec_id), company letters, and the platform's announcements.
 */
class MessageRoutes {
    private static final int PAGE = 10;
    private final Store st;

    MessageRoutes(Server s) {
        st = s.store;
        s.route("server/SignUp/clubnotice", q -> inbox(q, false));
        s.route("server/SignUp/examnotice", q -> inbox(q, true));
        s.route("server/SignUp/service", this::notice);
        s.route("server/SignUp/dele", this::deleteNotice);
        s.route("server/Inform/inmail", this::letters);
        s.route("server/inform/service", this::letter);
        s.route("Company/Inform/dele", this::deleteLetter);
        s.route("server/Inform/gonggao", this::announcements);
    }

    /** Notices to the user: exam (level 3) or club/union (levels 1, 2); id = rec_id (cursor). */
    private Object inbox(Req q, boolean exam) {
        List<Row> rows = new ArrayList<>();
        for (Row r : Store.newest(st.where("notice_recipients", "user_id", q.i("user_id")), "rec_id")) {
            Row n = st.get("notices", "id", r.i("notice_id"));
            if (n != null && (n.i("level") == 3) == exam) {
                rows.add(new Row().with("id", r.s("rec_id")).with("rec_id", r.s("rec_id")).with("notice_id", n.s("id"))
                        .with("title", n.s("title")).with("content", n.s("content")).with("send_time", n.s("send_time"))
                        .with("level", n.i("level")).with("from", sender(n)).with("read", r.i("read")));
            }
        }
        return Server.list(Server.after(rows, "id", q.s("id"), PAGE));
    }

    private String sender(Row n) {
        Row o = n.i("level") == 1 ? st.get("branches", "branch_id", n.i("admin_id"))
                : n.i("level") == 2 ? st.get("clubs", "id", n.i("admin_id")) : null;
        return o == null ? "系统通知" : o.s(n.i("level") == 1 ? "name" : "club_name");
    }

    /** One notice (as a one-element list), marked read. */
    private Object notice(Req q) {
        Row r = st.get("notice_recipients", "rec_id", q.i("id"));
        Row n = r == null ? null : st.get("notices", "id", r.i("notice_id"));
        if (n == null) {
            return Server.env(201, "通知不存在");
        }
        r.put("read", 1);
        return Server.list(Collections.singletonList(n.pick("title", "content").with("send_time", n.s("send_time"))));
    }

    private Object deleteNotice(Req q) {
        Row r = st.get("notice_recipients", "rec_id", q.i("id"));
        if (r == null) {
            return Server.env(201, "通知不存在");
        }
        st.t("notice_recipients").remove(r);
        return Server.env(200, "删除成功");
    }

    /** A letter as the app shows it: the company's name heads it; the user's own message to a
     *  company (server/inform/inmails, direction to_company) is headed "发给" + that name. */
    private Row letterRow(Row l) {
        Row c = st.get("companies", "id", l.i("company_id"));
        String name = (l.s("direction").equals("to_company") ? "发给" : "") + (c == null ? "" : c.s("company_name"));
        return new Row().with("id", l.s("id")).with("company_id", l.i("company_id"))
                .with("company_name", name).with("title", name)
                .with("content", l.s("content")).with("add_time", l.s("add_time")).with("read", l.i("read"));
    }

    /** The user's letters: those companies sent and the user's own messages to companies. */
    private Object letters(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row l : Store.newest(st.where("letters", "user_id", q.i("user_id")), "add_time")) {
            rows.add(letterRow(l));
        }
        return Server.list(Server.after(rows, "id", q.s("id"), PAGE));
    }

    private Object letter(Req q) {
        Row l = st.get("letters", "id", q.i("id"));
        if (l == null) {
            return Server.env(201, "站内信不存在");
        }
        l.put("read", 1);
        return Server.list(Collections.singletonList(letterRow(l)));
    }

    private Object deleteLetter(Req q) {
        Row l = st.get("letters", "id", q.i("id"));
        if (l == null) {
            return Server.env(201, "站内信不存在");
        }
        st.t("letters").remove(l);
        return Server.env(200, "删除成功");
    }

    /** Announcements for everybody, newest first; time = add_time (seconds). */
    private Object announcements(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row a : Store.newest(st.t("announcements"), "id")) {
            rows.add(a.pick("id", "title", "content").with("time", a.s("add_time")).with("add_time", a.s("add_time")));
        }
        return Server.list(Server.after(rows, "id", q.s("id"), PAGE));
    }
}
