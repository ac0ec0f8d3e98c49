/*
 * Drives the wallet cash-out screens end to end with Robolectric. Each test seeds canned JSON
 * answers for backend paths, opens an activity and taps its views, then reads back the requests
 * the app recorded and the texts, toasts and popups it showed. Before every test the member is
 * logged in as user 7 with a stored phone, and the SMS and hint checks expect that phone. The
 * fixtures fix the balance at 35.50 and the least amount at 10, so amounts can be picked on either
 * side of both limits. The helpers at the end press keypad digits, read a TextView and read the
 * latest popup's message.
 */
package com.elrenix.elrenix.home.shopv2.cashout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.home.shop.ShopTestBase;
import com.elrenix.elrenix.home.shopv2.account.WalletAty;
import com.elrenix.elrenix.home.shopv2.account.WalletBalanceAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cashing out the wallet balance, with the SMS code and the wallet password. */
public class CashOutJobTest extends ShopTestBase {
    /**
     * Balance answer for the wallet detail; the detail screen's two number fields are asserted to
     * show its balance and cashing values.
     */
    static final String BAG = "{\"code\":200,\"data\":{\"balance\":\"35.50\",\"cashing\":\"5\"}}";

    /**
     * Builds the cash-out terms answer from three flags that pick the screen's state. init(1, 3,
     * 2) is a verified member who has a wallet password, and init(1, 3, 1) brings up the
     * set-password alert. init(0, 0, 1) leads to the verify screen even though its password flag
     * is also 1. cash_condition 10 and balance 35.50 set the amount limits checked later.
     */
    static String init(int identify, int audit, int payPassword) {
        return "{\"code\":200,\"data\":{\"balance\":\"35.50\",\"cash_condition\":10,\"identify\":" + identify + ",\"identify_is_audit\":" + audit
                + ",\"is_pay_password\":" + payPassword + ",\"mobile\":\"13800000001\",\"open_id\":\"wx-7\"}}";
    }

    /**
     * Runs before each test. The requests are later asserted to carry user_id 7 and this phone, so
     * changing either means changing those asserted values.
     */
    @Before
    public void member() {
        logIn("7");
        Config.getInstance().setPhone("13800000001");
    }

    @Test
    public void theBalanceIsCashedOutWithTheCodeAndPassword() {
        // Every answer the whole flow needs is seeded up front, before the first screen opens.
        backend.seed("/v6/MemberBalance/bag", BAG);
        backend.seed("/v6/MemberCash/find", "{\"code\":200,\"data\":[{\"title\":\"To WeChat\",\"create_time\":\"12-01\",\"status\":\"1\",\"statusStr\":\"Pending\"}]}");
        backend.seed("/v6/MemberCash/init", init(1, 3, 2));
        backend.seed("/v6/Sms/send", "{\"code\":\"1\",\"msg\":\"sent\",\"verification_code\":\"4321\"}");
        backend.seed("/v6/MemberPayPassword/validate", "{\"code\":200,\"msg\":\"ok\"}");
        backend.seed("/v6/MemberCash/cash", "{\"code\":200,\"msg\":\"ok\"}");

        // The wallet's balance detail: the balance, the amount being cashed and the past cash-outs.
        WalletAty wallet = open(WalletAty.class, null);
        tap(wallet.findViewById(R.id.tv_detail));
        Activity balance = follow(wallet);
        assertTrue(balance instanceof WalletBalanceAty);
        assertEquals("35.50", text(balance, R.id.tv_wallet_balance_num));
        assertEquals("5", text(balance, R.id.tv_wallet_cashing_num));
        // texts(balance) is passed as the failure message, so a mismatch prints every text on the
        // screen.
        assertTrue(texts(balance).toString(), texts(balance).containsAll(java.util.Arrays.asList("To WeChat", "Pending")));

        // Cash out: the member's cash-out terms are loaded and handed on.
        tap(balance.findViewById(R.id.rl_cash));
        // settle() comes before the request is read, so the terms request made by the tap is
        // already in the record.
        settle();
        assertEquals("7", request("/v6/MemberCash/init").query.get("user_id"));
        Activity cash = follow(balance);
        assertTrue(cash instanceof CashOutAty);
        // The terms line joins cash_condition 10, shown as 10.0, with the balance 35.50 from init.
        assertEquals("满10.0元可提现，可提现金额 35.50元", text(cash, R.id.tv_money));
        // With open_id set, this row is visible; the binding test blanks open_id and expects the
        // row gone.
        assertEquals(View.VISIBLE, cash.findViewById(R.id.rl_check_status).getVisibility());

        ((EditText) cash.findViewById(R.id.et_money)).setText("20");
        tap(cash.findViewById(R.id.rl_send_code));
        settle();
        // The SMS request carries the phone set in member() and a type naming the cash-out. The
        // forget-password and bind tests expect types of their own.
        assertEquals("13800000001", request("/v6/Sms/send").form.get("mobile"));
        assertEquals("申请提现", request("/v6/Sms/send").form.get("type"));
        ((EditText) cash.findViewById(R.id.et_code)).setText("4321");
        tap(cash.findViewById(R.id.btn_ok));
        // Confirming starts the password keypad rather than sending the cash-out.
        // getNextStartedActivity takes this intent off Robolectric's queue of started activities,
        // so the final call in this test sees the result screen.
        Intent pwd = shadowOf(cash).getNextStartedActivity();
        assertEquals(CashPwdInputAty.class.getName(), pwd.getComponent().getClassName());
        // The keypad is told which screen called it; the forget-password test opens it with the
        // same from value.
        assertEquals("CashOutAty", pwd.getStringExtra("from"));

        // The wallet password on the keypad: checked, then the cash-out sent with it.
        Activity keypad = open(CashPwdInputAty.class, pwd);
        type(keypad, "123456");
        settle();
        assertEquals("123456", request("/v6/MemberPayPassword/validate").form.get("pay_password"));
        // Once the password validates, the keypad closes. The cash request that follows carries
        // the same password, the typed amount and user 7.
        assertTrue(keypad.isFinishing());
        assertEquals("20", request("/v6/MemberCash/cash").form.get("amount"));
        assertEquals("123456", request("/v6/MemberCash/cash").form.get("pay_password"));
        assertEquals("7", request("/v6/MemberCash/cash").form.get("user_id"));
        assertTrue(ShadowToast.showedToast("申请提现成功"));
        assertEquals(CashResultAty.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        // After a successful cash-out, the amount field on the cash-out screen is emptied.
        assertEquals("", ((EditText) cash.findViewById(R.id.et_money)).getText().toString());
    }

    @Test
    public void aZeroBalanceCannotBeCashedOutAndTheResultLeadsToTheRecords() {
        // With the member flag off, the VIP block on the balance screen is expected hidden.
        Config.getInstance().setIsVip(false);
        // A 0.00 balance with an empty record list shows the empty-state text instead of records.
        backend.seed("/v6/MemberBalance/bag", "{\"code\":200,\"data\":{\"balance\":\"0.00\",\"cashing\":\"0\"}}");
        backend.seed("/v6/MemberCash/find", "{\"code\":200,\"data\":[]}");
        WalletBalanceAty balance = open(WalletBalanceAty.class, null);
        assertEquals(View.GONE, balance.findViewById(R.id.ll_vip).getVisibility());
        assertEquals("暂时没余额\n购买会员马上赚余额", text(balance, R.id.tv_null));
        tap(balance.findViewById(R.id.rl_cash));
        settle();
        // A zero balance stops the cash button before anything else happens: no terms request is
        // recorded and no activity is queued.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/v6/MemberCash/init")));
        assertNull(shadowOf(balance).getNextStartedActivity());

        // After a cash-out: on to the records.
        logIn("8");
        // A record with status 4 and a refuse_msg; the list is expected to show both the status
        // text and the refusal reason.
        backend.seed("/v6/MemberCash/find", "{\"code\":200,\"data\":[{\"title\":\"To WeChat\",\"create_time\":\"12-01\",\"status\":\"4\","
                + "\"statusStr\":\"Refused\",\"refuse_msg\":\"Name does not match\"}]}");
        Activity result = open(CashResultAty.class, null);
        tap(result.findViewById(R.id.tv_01));
        Activity records = follow(result);
        assertTrue(records instanceof CashListAty);
        assertEquals("8", request("/v6/MemberCash/find").query.get("user_id"));
        assertTrue(texts(records).toString(), texts(records).containsAll(java.util.Arrays.asList("To WeChat", "Refused", "Name does not match")));
        // The empty-state text hides because the list has one record.
        assertEquals(View.GONE, records.findViewById(R.id.tv_null).getVisibility());
        // The back arrow closes the records screen.
        tap(records.findViewById(R.id.title_back_img));
        assertTrue(records.isFinishing());
    }

    @Test
    public void theCashOutAccountIsBoundToWeChatOnlyOnceWeChatSignsIn() {
        // Blanking open_id gives a member with no bound WeChat account: the bind link shows and
        // the check row hides.
        String unbound = init(1, 3, 2).replace("\"wx-7\"", "\"\"");
        CashOutAty cash = cashOut(unbound);
        assertEquals(View.VISIBLE, cash.findViewById(R.id.tv_go_bind).getVisibility());
        assertEquals(View.GONE, cash.findViewById(R.id.rl_check_status).getVisibility());

        // No WeChat sign-in on this device: nothing is bound.
        tap(cash.findViewById(R.id.tv_go_bind));
        settle();
        // No sign-in result has been prepared, so tapping bind sends no editOpenId request.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/v6/Member/editOpenId")));

        // WeChat signs in: its account is bound and the terms reload.
        java.util.HashMap<String, Object> user = new java.util.HashMap<>();
        user.put("openid", "wx-7");
        user.put("unionid", "un-7");
        user.put("nickname", "Ann");
        user.put("headimgurl", "https://img.service.example/ann.png");
        Platform.setNextResultForTest(Wechat.NAME, user);
        backend.seed("/v6/Member/editOpenId", "{\"code\":\"1\",\"msg\":\"ok\"}");
        backend.seed("/v6/MemberCash/init", init(1, 3, 2));
        // Requests are cleared so the editOpenId and init lookups below can only match calls made
        // by the second tap.
        backend.clearRequests();
        // pastGetMemory runs before the tap, as it does elsewhere wherever a reload must see newly
        // seeded answers.
        com.elrenix.elrenix.Screens.pastGetMemory();
        tap(cash.findViewById(R.id.tv_go_bind));
        settle();
        assertEquals("wx-7", request("/v6/Member/editOpenId").form.get("openid"));
        assertEquals("un-7", request("/v6/Member/editOpenId").form.get("unionid"));
        assertEquals("7", request("/v6/Member/editOpenId").form.get("user_id"));
        assertTrue(ShadowToast.showedToast("绑定成功"));
        // Looked up after clearRequests, so only a terms request made after the bind can match it.
        request("/v6/MemberCash/init");
        // After the reload the bind link hides; the reseeded terms carry open_id wx-7 again.
        assertEquals(View.GONE, cash.findViewById(R.id.tv_go_bind).getVisibility());
    }

    /**
     * Seeds the given terms for later reloads, and also parses them with the app's Gson helper
     * into CashInitBean, whose data goes into the data extra of the cash-out screen.
     */
    private CashOutAty cashOut(String init) {
        backend.seed("/v6/MemberCash/init", init);
        Intent intent = new Intent().putExtra("data", com.elrenix.elrenix.utils.GsonUtil.GsonToBean(init,
                com.elrenix.elrenix.bean.CashInitBean.class).getData());
        return open(CashOutAty.class, intent);
    }

    @Test
    public void theAmountAndCodeAreCheckedBeforeAnythingIsSent() {
        backend.seed("/v6/Sms/send", "{\"code\":\"1\",\"verification_code\":\"4321\"}");
        CashOutAty cash = cashOut(init(1, 3, 2));
        EditText money = cash.findViewById(R.id.et_money);
        // Below the least amount, above the balance: refused before a code is sent.
        money.setText("5");
        tap(cash.findViewById(R.id.rl_send_code));
        assertEquals("提现金额不能小于10.0元", alert());
        money.setText("50");
        tap(cash.findViewById(R.id.rl_send_code));
        assertEquals("提现金额超出本次可提现金额", alert());
        settle();
        // settle() runs first, so a late SMS request would still be caught by this check.
        assertTrue(backend.requests().toString(), backend.requests().stream().noneMatch(r -> r.path.equals("/v6/Sms/send")));

        // No code asked for yet, then a wrong one: no password is asked.
        money.setText("20");
        // Confirming before any code was requested gives a toast rather than a popup alert.
        tap(cash.findViewById(R.id.btn_ok));
        assertEquals("请发送验证码", ShadowToast.getTextOfLatestToast());
        tap(cash.findViewById(R.id.rl_send_code));
        settle();
        ((EditText) cash.findViewById(R.id.et_code)).setText("1111");
        tap(cash.findViewById(R.id.btn_ok));
        // 1111 differs from the seeded verification_code 4321, so the alert shows and the keypad
        // is never started.
        assertEquals("验证码无效或过期", alert());
        assertNull(shadowOf(cash).getNextStartedActivity());
    }

    @Test
    public void withoutAWalletPasswordOneIsSetTwiceAlikeFirst() {
        backend.seed("/v6/MemberPayPassword/save", "{\"code\":200,\"msg\":\"ok\"}");
        CashOutAty cash = cashOut(init(1, 3, 1));
        // With is_pay_password 1, the screen opens with an alert asking for a wallet password; its
        // tv_go_dredge button leads to the set-password screen.
        assertEquals("为了您的现金安全，请设置钱包密码", alert());
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_go_dredge));
        Activity set = follow(cash);
        assertTrue(set instanceof CashPwdSetAty);

        // The first six digits fill the first entry, and the second label turns into the confirm
        // prompt.
        type(set, "123456");
        assertEquals("再次填写确认", text(set, R.id.tv_text2));
        // A different confirmation shows the mismatch text and hides the confirm button, so the
        // member starts again with two fresh entries.
        type(set, "654321");
        tap(set.findViewById(R.id.bt_ok));
        assertEquals("两次密码输入不一致，请重新设置", text(set, R.id.tv_text2));
        assertEquals(View.GONE, set.findViewById(R.id.bt_ok).getVisibility());

        // Two equal entries bring the button back with its confirm label.
        type(set, "123456");
        type(set, "123456");
        // Cleared after typing, so the save request found below comes from the confirm tap.
        backend.clearRequests();
        assertEquals("确认", ((TextView) set.findViewById(R.id.bt_ok)).getText().toString());
        assertEquals(View.VISIBLE, set.findViewById(R.id.bt_ok).getVisibility());
        tap(set.findViewById(R.id.bt_ok));
        settle();
        assertEquals("123456", request("/v6/MemberPayPassword/save").form.get("pay_password"));
        assertTrue(ShadowToast.showedToast("支付密码设置成功"));
        assertTrue(set.isFinishing());
        // The cash-out screen reloads the member's terms.
        request("/v6/MemberCash/init");
    }

    @Test
    public void anUnverifiedMemberIsSentToVerifyAndAnErrorFromTheServerIsShown() {
        CashOutAty cash = cashOut(init(0, 0, 1));
        // The popup button starts the verification screen with the identity extra "0"; this
        // fixture's identify is also 0.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_go_dredge));
        Intent verify = shadowOf(cash).getNextStartedActivity();
        assertEquals(com.elrenix.elrenix.home.mine.authentication.AuthenticationAty.class.getName(), verify.getComponent().getClassName());
        assertEquals("0", verify.getStringExtra("identity"));

        // The cash-out refused by the server: its message shows and no result screen opens.
        logIn("8");
        backend.seed("/v6/Sms/send", "{\"code\":\"1\",\"verification_code\":\"4321\"}");
        backend.seed("/v6/MemberPayPassword/validate", "{\"code\":200,\"msg\":\"ok\"}");
        // The cash answer has code "400" as a string. Its msg is expected as the toast, and no
        // result screen may follow.
        backend.seed("/v6/MemberCash/cash", "{\"code\":\"400\",\"msg\":\"今日提现次数已用完\"}");
        CashOutAty second = cashOut(init(1, 3, 2));
        ((EditText) second.findViewById(R.id.et_money)).setText("20");
        tap(second.findViewById(R.id.rl_send_code));
        settle();
        ((EditText) second.findViewById(R.id.et_code)).setText("4321");
        tap(second.findViewById(R.id.btn_ok));
        // The keypad is opened from the intent the confirm tap queued, and the password is typed
        // into it in the same step.
        type(open(CashPwdInputAty.class, shadowOf(second).getNextStartedActivity()), "123456");
        settle();
        // The cash request is looked up because the refusal comes back from it.
        request("/v6/MemberCash/cash");
        assertEquals("今日提现次数已用完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentToTheMembersPhone() {
        backend.seed("/v6/MemberCash/init", init(1, 3, 2));
        backend.seed("/v6/Sms/send", "{\"code\":\"1\",\"verification_code\":\"8765\"}");
        backend.seed("/v6/MemberPayPassword/save", "{\"code\":200,\"msg\":\"ok\"}");
        // Opened directly with the from value that CashOutAty puts on the intent.
        Activity keypad = open(CashPwdInputAty.class, new Intent().putExtra("from", "CashOutAty"));
        tap(keypad.findViewById(R.id.tv_forget_password));
        Activity forget = follow(keypad);
        assertTrue(forget instanceof CashPwdForgetAty);
        // The hint masks the stored phone, keeping its first three and last two digits. The full
        // hint is the failure message.
        assertTrue(text(forget, R.id.tv_hint), text(forget, R.id.tv_hint).contains("请输入138******01收到的短信验证码"));

        // Committing before requesting a code gives the same prompt toast as on the cash-out
        // screen.
        tap(forget.findViewById(R.id.btn_commit));
        assertEquals("请发送验证码", ShadowToast.getTextOfLatestToast());
        tap(forget.findViewById(R.id.tv_captcha));
        settle();
        assertEquals("13800000001", request("/v6/Sms/send").form.get("mobile"));
        assertEquals("重置钱包密码", request("/v6/Sms/send").form.get("type"));
        ((EditText) forget.findViewById(R.id.et_captcha)).setText("1111");
        tap(forget.findViewById(R.id.btn_commit));
        // 1111 does not match the seeded 8765. Here the refusal is a toast, not the popup alert of
        // the cash-out screen.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) forget.findViewById(R.id.et_captcha)).setText("8765");
        // With the right code, the six digits typed become the new pay_password in the save
        // request, and the screen then closes.
        type(forget, "246810");
        tap(forget.findViewById(R.id.btn_commit));
        settle();
        assertEquals("246810", request("/v6/MemberPayPassword/save").form.get("pay_password"));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void bindingACashAccountSendsTheCodeToTheMembersPhone() {
        backend.seed("/v6/Sms/send", "{\"code\":\"1\",\"verification_code\":\"8765\"}");
        // Opened for the Alipay type. Only the SMS request is checked: it carries the phone from
        // member() and a binding type.
        Activity bind = open(CashBindAccountAty.class, new Intent().putExtra("type", CashBindAccountAty.Type_Alipay));
        tap(bind.findViewById(R.id.tv_captcha));
        settle();
        assertEquals("13800000001", request("/v6/Sms/send").form.get("mobile"));
        assertEquals("绑定收款账户", request("/v6/Sms/send").form.get("type"));
    }

    /**
     * Presses one key per character by tapping the view in the window whose text is that single
     * digit, so the keypad keys must be labelled that way.
     */
    static void type(Activity keypad, String digits) {
        for (char c : digits.toCharArray()) {
            tap(withText(keypad.getWindow().getDecorView(), String.valueOf(c)));
        }
    }

    /**
     * Reads a view's text by id; the view must be a TextView for the cast to hold.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the message of the most recent popup window shown in the application, read from its
     * tv_content view. Toasts and dialogs are not seen here.
     */
    static String alert() {
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((TextView) pop.findViewById(R.id.tv_content)).getText().toString();
    }
}
