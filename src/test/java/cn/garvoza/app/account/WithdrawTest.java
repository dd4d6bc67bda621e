/*
 * Covers withdrawal from the account tab. open taps the withdraw button, takes the screen once the
 * server has replied and waits for the balance 5005.00; submit types an amount and a trade
 * password and taps withdraw. The first test confirms the amount dialog, closes the success dialog
 * and sees the tab's sum fall by 500. The second walks through the screen's refusals, the
 * server's, and the path taken when no trade password is set.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.*;
import static org.junit.Assert.*;

import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void withdrawFromTheTabLowersTheBalance() {
        MainActivity main = accountTab("zhangsan01");
        WithdrawdepositActivity w = open(main);
        // Name, card type and masked card number are joined so one assert covers all three.
        assertEquals("*三 借记卡 6222 **** **** 3445", text(w, R.id.mtv_name) + " " + text(w, R.id.mtv_bankname) + " " + text(w, R.id.mtv_num));
        submit(w, "500", "123456");
        assertEquals("提现金额：500元", dialogText(R.id.tv_content));
        dialogTap(R.id.btn_affirm);
        assertTrue(waitFor(() -> dialog().findViewById(R.id.tv_fistlin_first) != null));
        assertEquals("提现申请已提交", dialogText(R.id.tv_fistlin_first));
        dialogTap(R.id.mtv_affirm);
        back(main, w);
        // The tab shows 5005.00 - 500 = 4505.00 once it reloads.
        assertTrue(waitFor(() -> text(tab(main), R.id.mtv_sum).equals("4505.00")));
    }

    /** The screen's amount rules, the stand-in's refusal of a wrong trade password, and the "no trade password" path. */
    @Test
    public void amountRulesAndRefusals() {
        MainActivity main = accountTab("zhangsan01");
        WithdrawdepositActivity w = open(main);
        // 6000 is above the 5005.00 balance.
        submit(w, "6000", "123456");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // 50 is below the 100 minimum that the toast names.
        submit(w, "50", "123456");
        assertEquals("请输入合法金额（100元-50000元）", ShadowToast.getTextOfLatestToast());
        submit(w, "500", "000000");
        dialogTap(R.id.btn_affirm);
        assertTrue(toast("交易密码错误"));
        // After the server rejects the wrong trade password the amount field is cleared.
        assertEquals("", text(w, R.id.et_sum));

        // Clearing the password on the server sends the next submission down the "not set" path,
        // whose dialog leads to the set screen.
        server().state.userByName("zhangsan01").tradePassword = "";
        submit(w, "500", "123456");
        dialogTap(R.id.btn_affirm);
        assertTrue(waitFor(() -> dialog().findViewById(R.id.mtv_affirm) != null && dialog().isShowing()));
        assertEquals("未设置交易密码", dialogText(R.id.tv_content));
        dialogTap(R.id.mtv_affirm);
        next(w, UpdateDealPwdActivity.class);
        // None of these submissions changed the balance.
        assertEquals("5005.00", server().state.userByName("zhangsan01").balance.toPlainString());
    }

    static WithdrawdepositActivity open(MainActivity main) {
        tap(tab(main), R.id.iv_deposit);
        // The withdraw screen starts only after a server reply, so await waits for it instead of
        // calling next at once.
        WithdrawdepositActivity w = await(main, WithdrawdepositActivity.class);
        assertTrue(waitFor(() -> text(w, R.id.mtv_balance).equals("5005.00")));
        return w;
    }

    static void submit(WithdrawdepositActivity w, String amount, String tradePwd) {
        type(w, R.id.et_sum, amount);
        type(w, R.id.et_dealpwd, tradePwd);
        tap(w, R.id.btn_deposit);
    }
}
