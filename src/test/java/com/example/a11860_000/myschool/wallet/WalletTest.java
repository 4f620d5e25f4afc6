/*
 * Robolectric tests of the wallet against the test server. Each test opens MainActivity as a
 * seeded user on 我的, then walks through the account, recharge or withdrawal screens with the
 * helper methods. The helpers share the main field and build on each other. Server.setPaid(true)
 * is static state, so tests that set it restore false in finally. Otherwise a failed test would
 * leave later tests paid. In these tests user 1 has a 128.50 balance with records and an Alipay
 * binding, and user 2 has 0 and no binding.
 */
package com.example.a11860_000.myschool.wallet;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.example.a11860_000.myschool.Fragment.Mine.Update.BindingZFBActivity;
import com.example.a11860_000.myschool.MainActivity;
import com.example.a11860_000.myschool.R;
import com.example.a11860_000.myschool.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 钱包：账户余额与明细、充值（支付宝/微信）、提现到支付宝。 */
public class WalletTest extends ServerTestBase {

    /**
     * Set by openMine; every other helper reads it, so openMine must run first.
     */
    MainActivity main;

    /** A seeded user logged in the way RegisterLoginFragment keeps it; MainActivity on 我的. */
    void openMine(String userId) {
        // The login is committed before the activity is built, so MainActivity finds it when it
        // starts.
        login(userId).commit();
        // setup() takes the activity through create, start and resume before any tap.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapWhenShown(root(main), "我的");
        waitUntil(() -> findText(root(main), "账户") != null);
    }

    void openAccount() {
        tap(root(main), "账户");
        // Waits for both the records list and the 充值/提现 button.
        waitUntil(() -> main.findViewById(R.id.account_lv_id) != null && findText(root(main), "充值/提现") != null);
    }

    /** 账户 → 充值/提现 → amount → 确定: the dialog that offers 支付宝 / 微信. */
    Dialog chargeDialog(String amount) {
        openAccount();
        tap(root(main), "充值/提现");
        waitUntil(() -> main.findViewById(R.id.charge_et_content) != null);
        type(main, R.id.charge_et_content, amount);
        tap(root(main), "确定");
        // Null when no dialog has been shown; emptyRechargeAmountIsRefused relies on this.
        return ShadowDialog.getLatestDialog();
    }

    /** 我的 → 提现 (WithdrawalFragment) with its balance shown. */
    void openWithdrawal(String amount) {
        tap(root(main), "提现");
        // The amount is part of the label waited for. With "128", it waits for "最多可提现128元",
        // although the account screen shows 128.50元.
        waitUntil(() -> findText(root(main), "最多可提现" + amount + "元") != null);
    }

    void withdraw(String amount) {
        type(main, R.id.tixian_et_content, amount);
        tap(root(main), "确定");
    }

    @Test
    public void accountShowsBalanceRecordsAndJoinsTopUps() {
        openMine("1");
        openAccount();
        waitUntil(() -> findText(root(main), "128.50元") != null && findText(root(main), "兼职收入") != null);
        assertNotNull(findText(root(main), "50.00"));
        assertNotNull(findText(root(main), "提现到支付宝(提现中)"));
        tap(root(main), "充值/提现");
        waitUntil(() -> main.findViewById(R.id.charge_et_content) != null);
        // The withdrawal page reached from 充值/提现 shows the same 128 limit.
        tapAndWait(root(main), "提现", "最多可提现128元");
    }

    @Test
    public void alipayRechargeEndsUnpaidAndBalanceStays() {
        openMine("1");
        tap(chargeDialog("20").getWindow().getDecorView(), "支付宝支付");
        waitToast("支付失败");
        main.findViewById(R.id.return_id21).performClick();
        // A failed Alipay recharge leaves 128.50 unchanged.
        waitUntil(() -> findText(root(main), "128.50元") != null);
    }

    @Test
    public void paidWeChatRechargeCreditsTheTypedAmount() {
        Server.setPaid(true);
        try {
            openMine("1");
            Dialog dialog = chargeDialog("20");
            tap(dialog.getWindow().getDecorView(), "微信支付");
            //-- 订单交给了微信 SDK（这里没有微信，SDK 拒绝）
            waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
            // One return closes the dialog and the next closes the recharge page, back to the
            // account.
            dialog.findViewById(R.id.return_id21).performClick();
            main.findViewById(R.id.return_id21).performClick();
            // 128.50 + 20 = 148.50, with a 微信充值 record of 20.00.
            waitUntil(() -> findText(root(main), "148.50元") != null && findText(root(main), "微信充值") != null);
            assertNotNull(findText(root(main), "20.00"));
        } finally {
            Server.setPaid(false);
        }
    }

    @Test
    public void withdrawalEndsUnpaidAndBalanceStays() {
        openMine("1");
        openWithdrawal("128");
        withdraw("50");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The password dialog echoes the amount typed.
        assertEquals("50", ((TextView) dialog.findViewById(R.id.dialog_rmb_id)).getText().toString());
        ((EditText) dialog.findViewById(R.id.gpv_normal)).setText("123456");
        waitToast("提现未完成：支付宝转账未到账");
        main.findViewById(R.id.return_id22).performClick();
        tapWhenShown(root(main), "我的");
        waitUntil(() -> findText(root(main), "账户") != null);
        // The limit is still 128 after the failure, so the balance stayed.
        openWithdrawal("128");
    }

    /** A paid withdrawal of a decimal amount takes that amount off the balance. */
    @Test
    public void paidDecimalWithdrawalLowersTheBalance() {
        Server.setPaid(true);
        try {
            openMine("1");
            openWithdrawal("128");
            withdraw("12.5");
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gpv_normal)).setText("123456");
            waitToast("提现成功");
            // 128.50 − 12.5 = 116.00, shown as "最多可提现116元".
            waitUntil(() -> findText(root(main), "最多可提现116元") != null);
        } finally {
            Server.setPaid(false);
        }
    }

    @Test
    public void withdrawalChecksAmountPasswordBalanceAndAlipay() {
        openMine("1");
        openWithdrawal("128");
        withdraw("");
        // Read at once without waiting, so the empty-amount check runs before any dialog.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        withdraw("0");
        assertEquals("0元不用提现", ShadowToast.getTextOfLatestToast());
        withdraw("50");
        waitUntil(() -> dialog() != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gpv_normal)).setText("111111");
        waitToast("支付密码错误");
        withdraw("200");
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gpv_normal)).setText("123456");
        // 200 exceeds 128.50, but this toast comes only after a correct password.
        waitToast("余额不足");

        // The first activity is finished before a second one is built for user 2.
        main.finish();
        openMine("2");
        openWithdrawal("0");
        withdraw("5");
        // User 2's balance is 0, yet 5 gives the binding toast, not 余额不足, so the binding check
        // comes first here.
        waitToast("请绑定支付宝");
        // The refusal also starts BindingZFBActivity.
        assertEquals(BindingZFBActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyRechargeAmountIsRefused() {
        openMine("1");
        openAccount();
        tap(root(main), "充值/提现");
        waitUntil(() -> main.findViewById(R.id.charge_et_content) != null);
        tap(root(main), "确定");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // No dialog at all, so the empty amount stops before the payment choice.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
