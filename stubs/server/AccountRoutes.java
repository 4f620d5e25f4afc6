// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import java.util.Map;

/**
 * Accounts: SMS registration, login, password reset, QQ/WeChat login and
 * binding, profile completion and edits, avatar upload, the user's own school.
 */
class AccountRoutes {
    private final Store st;

    AccountRoutes(Server s) {
        st = s.store;
        s.route("server/user/UserRegister", this::register);
        s.route("server/User/UserLogin", this::login);
        s.route("server/User/mobile", this::resetCode);
        s.route("server/User/resetPassword", this::resetPassword);
        s.route("server/User/perfectinfo", q -> perfect(q, st.userByMobile(q.s("mobile"))));
        s.route("server/user/qqperfectinfo", q -> perfect(q, bound("qqopenid", q.s("qqopenid"))));
        s.route("server/user/wxperfectinfo", q -> perfect(q, bound("wxoppenid", q.s("wxoppenid"))));
        s.route("server/user/wxloag", q -> thirdLogin(bound("wxoppenid", q.s("openid"))));
        // Login.getIsQQLogin: the QQ sibling of wxloag (posts openid, reads LoginIsQQ)
        s.route("server/user/qqloag", q -> thirdLogin(bound("qqopenid", q.s("openid"))));
        s.route("server/User/Qqfix", q -> bindByPassword(q, "qqopenid", q.s("openid"), "qqname", q.s("qqname")));
        s.route("server/user/wechatfix", q -> bindByPassword(q, "wxoppenid", q.s("wxoppenid"), "wxname", q.s("wxname")));
        s.route("server/User/Qqfix1", q -> bindUser(q, "qqopenid", q.s("openid"), "qqname", q.s("qqname")));
        s.route("server/user/wxfix", q -> bindUser(q, "wxoppenid", q.s("wxoppenid"), "wxname", q.s("wxname")));
        s.route("server/user/center", this::center);
        s.route("server/user/centerEdit", this::centerEdit);
        s.route("server/User/modifyschool", this::modifySchool);
        s.route("server/User/modifymajor", this::modifyMajor);
        s.route("server/User/modifyimg", this::modifyImg);
        s.route("server/SignUp/school", this::mySchool);
    }

    private Row bound(String key, String openid) {
        return openid.isEmpty() ? null : st.get("users", key, openid);
    }

    //-- 发送短信验证码：code 207，phonecode = 令牌；phone = 验证码本身，只给在本地比对它的注册和找回密码
    static Map<String, Object> smsReply(Row sms) {
        Map<String, Object> m = Server.env(207, "验证码已发送");
        if (sms.s("purpose").equals("register") || sms.s("purpose").equals("reset")) {
            m.put("phone", sms.s("code"));
        }
        m.put("phonecode", sms.s("token"));
        return m;
    }

    /** Three steps on one path: request a code (mobile), verify it (sjcode), set the password (pwd). */
    private Object register(Req q) {
        if (q.has("pwd")) {
            String mobile = q.s("phone");
            String pwd = q.s("pwd");
            if (pwd.length() < 6) {
                return Server.env(201, "密码不能少于6位");
            }
            if (!pwd.equals(q.s("pwd2"))) {
                return Server.env(201, "两次输入的密码不一致");
            }
            if (st.userByMobile(mobile) != null) {
                return Server.env(201, "该手机号已注册");
            }
            if (!st.useVerified(mobile, "register")) {
                return Server.env(201, "请先验证手机号");
            }
            st.add("users", "id", new Row().with("mobile", mobile).with("password", pwd).with("username", "")
                    .with("sex", 0).with("age", "").with("school_id", 0).with("major", 0).with("specialty", "")
                    .with("head_pic", "").with("qqopenid", "").with("qqname", "").with("wxoppenid", "")
                    .with("wxname", "").with("alipay", "").with("payment", "").with("user_money", 0.0)
                    .with("single", ""));
            return Server.env(200, "注册成功");
        }
        if (q.has("sjcode")) {
            return verify(q, "register", 200);
        }
        String mobile = q.s("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Server.env(201, "请输入正确的手机号");
        }
        if (st.userByMobile(mobile) != null) {
            return Server.env(201, "该手机号已注册");
        }
        return smsReply(st.newSms(mobile, "register"));
    }

    /** Checks code against the token: 204 unknown/expired token, 203 wrong code, else okCode. */
    private Object verify(Req q, String purpose, int okCode) {
        Row sms = st.get("sms", "token", q.s("sjcode"));
        if (sms == null || !sms.s("purpose").equals(purpose) || sms.l("expires") < Store.now()) {
            return Server.env(204, "验证码已失效，请重新获取");
        }
        if (st.checkSms(q.s("sjcode"), q.s("code"), purpose) == null) {
            return Server.env(203, "验证码错误");
        }
        sms.put("verified", true);
        return Server.env(okCode, "验证成功");
    }

    private Object login(Req q) {
        Row u = st.userByMobile(q.s("mobile"));
        if (u == null || !u.s("password").equals(q.s("password"))) {
            return Server.env(201, "账号或密码错误");
        }
        u.put("single", st.token());
        Map<String, Object> m = Server.env(200, "登录成功");
        m.put("mobile", u.s("mobile"));
        m.put("user_id", u.i("id"));
        m.put("single", new Row().with("single", u.s("single")));
        m.put("school_id", u.i("school_id") > 0 ? (Object) u.i("school_id") : null);
        m.put("username", u.s("username").isEmpty() ? null : u.s("username"));
        m.put("head_pic", u.s("head_pic").isEmpty() ? null : u.s("head_pic"));
        return m;
    }

    private Object resetCode(Req q) {
        String mobile = q.s("mobile");
        if (st.userByMobile(mobile) == null) {
            return Server.env(201, "该手机号未注册");
        }
        return smsReply(st.newSms(mobile, "reset"));
    }

    /** Step 2 (sjcode: verify, 506 = ok) or step 3 (mobile + password + password1). */
    private Object resetPassword(Req q) {
        if (q.has("sjcode")) {
            return verify(q, "reset", 506);
        }
        Row u = st.userByMobile(q.s("mobile"));
        String pwd = q.s("password");
        if (u == null) {
            return Server.env(201, "该手机号未注册");
        }
        if (pwd.length() < 6) {
            return Server.env(201, "密码不能少于6位");
        }
        if (!pwd.equals(q.s("password1"))) {
            return Server.env(201, "两次输入的密码不一致");
        }
        if (!st.useVerified(u.s("mobile"), "reset")) {
            return Server.env(201, "请先验证手机号");
        }
        u.put("password", pwd);
        return Server.env(200, "密码修改成功");
    }

    //-- 完善资料（multipart）：用户名、性别、年龄、学校、专业、特长、头像
    private Object perfect(Req q, Row u) {
        if (u == null) {
            return Server.env(201, "用户不存在");
        }
        if (q.s("username").isEmpty()) {
            return Server.env(201, "请填写用户名");
        }
        if (st.get("schools", "id", q.i("school_id")) == null) {
            return Server.env(201, "请选择学校");
        }
        u.put("username", q.s("username"));
        u.put("sex", q.i("sex"));
        u.put("age", q.s("age"));
        u.put("school_id", q.i("school_id"));
        u.put("major", q.i("major"));
        u.put("specialty", q.s("specialty"));
        byte[] img = q.files.get("image");
        if (img != null && img.length > 0) {
            u.put("head_pic", st.saveImage(img));
        }
        return Server.env(200, "资料完善成功");
    }

    /** LoginIsQQ: user_id at the top and in data, a fresh token in single.single. */
    private Map<String, Object> loginIsQQ(Row u, String info) {
        u.put("single", st.token());
        Map<String, Object> m = Server.env(200, info);
        m.put("user_id", u.i("id"));
        m.put("data", new Row().with("mobile", u.s("mobile")).with("user_id", u.s("id"))
                .with("username", u.s("username")).with("head_pic", u.s("head_pic")));
        m.put("single", new Row().with("single", u.s("single")));
        return m;
    }

    private Object thirdLogin(Row u) {
        return u == null ? Server.env(201, "该账号尚未绑定") : loginIsQQ(u, "登录成功");
    }

    private Object bindByPassword(Req q, String key, String openid, String nameKey, String name) {
        Row u = st.userByMobile(q.s("mobile"));
        if (u == null || !u.s("password").equals(q.s("password"))) {
            return Server.env(201, "账号或密码错误");
        }
        return bind(u, key, openid, nameKey, name);
    }

    private Object bindUser(Req q, String key, String openid, String nameKey, String name) {
        Row u = st.user(q.i("user_id"));
        return u == null ? Server.env(201, "用户不存在") : bind(u, key, openid, nameKey, name);
    }

    private Object bind(Row u, String key, String openid, String nameKey, String name) {
        if (openid.isEmpty()) {
            return Server.env(201, "授权信息缺失");
        }
        Row other = st.get("users", key, openid);
        if (other != null && other != u) {
            return Server.env(201, "该账号已绑定其他用户");
        }
        u.put(key, openid);
        u.put(nameKey, name);
        return loginIsQQ(u, "绑定成功");
    }

    //-- 个人资料：所有键都要有（客户端用 org.json getString）
    private Object center(Req q) {
        Row u = st.user(q.i("user_id"));
        if (u == null) {
            return Server.env(201, "用户不存在");
        }
        Row d = new Row().with("mobile", u.s("mobile")).with("username", u.s("username"))
                .with("sex", u.i("sex")).with("age", u.s("age")).with("school_id", u.i("school_id"))
                .with("schoolname", st.schoolName(u.i("school_id")))
                .with("major", u.i("major") > 0 ? u.s("major") : "").with("specialty", u.s("specialty"))
                .with("head_pic", u.s("head_pic")).with("name", st.majorName(u.i("major")))
                .with("qqopenid", u.s("qqopenid")).with("wxoppenid", u.s("wxoppenid")).with("alipay", u.s("alipay"));
        return Server.ok("获取成功", d);
    }

    private Object centerEdit(Req q) {
        Row u = st.user(q.i("user_id"));
        if (u == null) {
            return Server.env(201, "用户不存在");
        }
        if (q.has("mobile")) {
            Row other = st.userByMobile(q.s("mobile"));
            if (!q.s("mobile").matches("1\\d{10}")) {
                return Server.env(201, "请输入正确的手机号");
            }
            if (other != null && other != u) {
                return Server.env(201, "该手机号已被使用");
            }
        }
        for (String k : new String[]{"username", "mobile", "age", "specialty"}) {
            if (q.has(k)) {
                u.put(k, q.s(k));
            }
        }
        if (q.has("sex")) {
            u.put("sex", q.i("sex"));
        }
        return Server.env(200, "修改成功");
    }

    private Object modifySchool(Req q) {
        Row u = st.user(q.i("user_id"));
        if (u == null || st.get("schools", "id", q.i("school_id")) == null) {
            return Server.env(201, u == null ? "用户不存在" : "学校不存在");
        }
        if (u.i("school_id") != q.i("school_id")) {
            u.put("school_id", q.i("school_id"));
            u.put("major", 0);
        }
        return Server.env(200, "修改成功");
    }

    private Object modifyMajor(Req q) {
        Row u = st.user(q.i("user_id"));
        Row m = st.get("majors", "id", q.i("major"));
        if (u == null || m == null) {
            return Server.env(201, u == null ? "用户不存在" : "专业不存在");
        }
        u.put("major", m.i("id"));
        return Server.env(200, "修改成功");
    }

    private Object modifyImg(Req q) {
        Row u = st.user(q.i("user_id"));
        byte[] img = q.files.get("image");
        if (u == null) {
            return Server.env(201, "用户不存在");
        }
        if (img == null || img.length == 0) {
            return Server.env(201, "请选择图片");
        }
        u.put("head_pic", st.saveImage(img));
        return Server.env(200, "头像修改成功");
    }

    /** The user's own school (sign-up screens compare it with the school being browsed). */
    private Object mySchool(Req q) {
        Row u = st.user(q.i("user_id"));
        if (u == null || u.i("school_id") == 0) {
            return Server.env(201, "请先登录并完善个人资料");
        }
        return Server.ok("获取成功", new Row().with("school_id", u.i("school_id")));
    }
}
