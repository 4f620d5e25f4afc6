// Backend replacement (stubs/server): stands in for the app's server, which can't be had; see Server.java.
package server;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet: balance, history, Alipay binding by SMS, pay password, recharge and
 * withdrawal. No real payment exists here: a recharge order is made and handed to the app (for the
 * Alipay / WeChat SDK) but stays unpaid, and a withdrawal answers unpaid (201); no balance changes,
 * unless a test has called Server.setPaid(true); then the recharge is credited at once and the
 * withdrawal is paid out from the balance, each with a history row.
 * History cat: 1 recharge, 3 income (+), 2/5 expense (-), 4 withdrawal, 6 withdrawal refused (+).
 */
class WalletRoutes {
    private final Store st;

    WalletRoutes(Server s) {
        st = s.store;
        s.route("server/User/balance", this::balance);
        s.route("server/User/account", this::history);
        s.route("server/User/query", this::query);
        s.route("server/User/binding", this::bindAlipay);
        s.route("server/User/cipher", this::setPayPassword);
        s.route("server/user/modify", this::changePayPassword);
        s.route("server/pay/alipayTranPayment", this::withdraw);
        s.route("server/pay/alipayRechargePay", this::alipayRecharge);
        s.route("server/pay/WxAppPay", this::wxRecharge);
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private Object balance(Req q) {
        Row u = st.user(q.i("user_id"));
        return u == null ? Server.env(201, "用户不存在")
                : Server.ok("获取成功", new Row().with("user_money", money(u.d("user_money"))));
    }

    private Object history(Req q) {
        List<Row> rows = new ArrayList<>();
        for (Row t : Store.newest(st.where("transactions", "user_id", q.i("user_id")), "id")) {
            rows.add(new Row().with("id", t.s("id")).with("type", t.s("type")).with("cat", t.s("cat"))
                    .with("payment_time", t.s("payment_time")).with("sch__order", money(t.d("amount"))));
        }
        return Server.list(rows);
    }

    /** Withdrawal prerequisites: alipay account and whether a pay password is set ("" when not). */
    private Object query(Req q) {
        Row u = st.user(q.i("user_id"));
        return u == null ? Server.env(201, "用户不存在") : Server.ok("获取成功", new Row()
                .with("alipay", u.s("alipay")).with("payment", u.s("payment").isEmpty() ? "" : "已设置"));
    }

    /** Without alipay: send an SMS code to the user's mobile (207). With alipay: check it and bind. */
    private Object bindAlipay(Req q) {
        Row u = st.user(q.i("id"));
        if (u == null) {
            return Server.env(201, "用户不存在");
        }
        if (!q.has("alipay")) {
            return AccountRoutes.smsReply(st.newSms(u.s("mobile"), "alipay"));
        }
        if (q.s("alipay").isEmpty()) {
            return Server.env(201, "请输入支付宝账号");
        }
        Row sms = st.checkSms(q.s("sjcode"), q.s("code"), "alipay");
        if (sms == null || !sms.s("mobile").equals(u.s("mobile"))) {
            return Server.env(201, "验证码错误或已失效");
        }
        st.t("sms").remove(sms);
        u.put("alipay", q.s("alipay"));
        return Server.env(200, "支付宝绑定成功");
    }

    private static String checkPassword(String p, String again) {
        if (!p.matches("\\d{6}")) {
            return "支付密码须为6位数字";
        }
        return p.equals(again) ? null : "两次输入的密码不一致";
    }

    /** First pay password (changing one goes through user/modify with an SMS code). */
    private Object setPayPassword(Req q) {
        Row u = st.user(q.i("user_id"));
        if (u == null) {
            return Server.env(201, "用户不存在");
        }
        if (!u.s("payment").isEmpty()) {
            return Server.env(201, "支付密码已设置，请通过修改支付密码更改");
        }
        String err = checkPassword(q.s("payment"), q.s("payment1"));
        if (err != null) {
            return Server.env(201, err);
        }
        u.put("payment", q.s("payment"));
        return Server.env(200, "支付密码设置成功");
    }

    /** Without payment: send an SMS code (207). With payment + code + sjcode: set the new password. */
    private Object changePayPassword(Req q) {
        Row u = st.user(q.i("id"));
        if (u == null) {
            return Server.env(201, "用户不存在");
        }
        if (!q.has("payment")) {
            return AccountRoutes.smsReply(st.newSms(u.s("mobile"), "paypwd"));
        }
        Row sms = st.checkSms(q.s("sjcode"), q.s("code"), "paypwd");
        if (sms == null || !sms.s("mobile").equals(u.s("mobile"))) {
            return Server.env(201, "验证码错误或已失效");
        }
        String err = checkPassword(q.s("payment"), q.s("payment"));
        if (err != null) {
            return Server.env(201, err);
        }
        st.t("sms").remove(sms);
        u.put("payment", q.s("payment"));
        return Server.env(200, "支付密码修改成功");
    }

    private void record(Row u, String cat, String type, double amount, String channel) {
        st.add("transactions", "id", new Row().with("user_id", u.i("id")).with("cat", cat).with("type", type)
                .with("amount", amount).with("payment_time", Store.now()).with("channel", channel));
    }

    /** Withdrawal to the bound Alipay account (amount in yuan). */
    private Object withdraw(Req q) {
        Row u = st.user(q.i("user_id"));
        double amount = q.d("amount");
        if (u == null) {
            return Server.env(201, "用户不存在");
        }
        if (u.s("alipay").isEmpty()) {
            return Server.env(201, "请先绑定支付宝");
        }
        if (u.s("payment").isEmpty() || !u.s("payment").equals(q.s("payment"))) {
            return Server.env(201, "支付密码错误");
        }
        if (amount <= 0) {
            return Server.env(201, "请输入提现金额");
        }
        if (amount > u.d("user_money")) {
            return Server.env(201, "余额不足");
        }
        if (!Server.paid()) {
            return Server.env(201, "提现未完成：支付宝转账未到账");
        }
        u.put("user_money", u.d("user_money") - amount);
        record(u, "4", "提现到支付宝 " + u.s("alipay"), amount, "alipay");
        return Server.env(200, "提现成功");
    }

    /** Creates the recharge order (answered whether paid or not); unpaid unless Server.setPaid(true), which credits it at once. */
    private Row recharge(Req q, String channel, String type) {
        Row u = st.user(q.i("user_id"));
        if (u == null || q.d("wages") <= 0) {
            return null;
        }
        Row order = st.add("orders", "id", new Row().with("user_id", u.i("id")).with("amount", q.d("wages"))
                .with("channel", channel).with("order_no", channel + Store.now() + st.token().substring(0, 6))
                .with("status", Server.paid() ? "paid" : "unpaid").with("add_time", Store.now()));
        if (Server.paid()) {
            u.put("user_money", u.d("user_money") + q.d("wages"));
            record(u, "1", type, q.d("wages"), channel);
        }
        return order;
    }

    private Object alipayRecharge(Req q) {
        Row o = recharge(q, "alipay", "支付宝充值");
        if (o == null) {
            return Server.env(201, "用户不存在或金额有误");
        }
        return Server.ok("下单成功", "out_trade_no=" + o.s("order_no") + "&total_amount=" + money(o.d("amount"))
                + "&subject=" + "账户充值");
    }

    private Object wxRecharge(Req q) {
        Row o = recharge(q, "wx", "微信充值");
        if (o == null) {
            return Server.env(201, "用户不存在或金额有误");
        }
        return Server.ok("下单成功", new Row().with("appid", "wx-campus").with("noncestr", st.token())
                .with("package", "Sign=WXPay").with("partnerid", 1000 + o.i("id")).with("prepayid", o.s("order_no"))
                .with("sign", Integer.toHexString(o.s("order_no").hashCode())).with("timestamp", o.s("add_time")));
    }
}
