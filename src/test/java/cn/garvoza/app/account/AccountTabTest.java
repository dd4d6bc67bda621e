/*
 * Checks the account tab of a logged-in user against the server state that freshStart resets
 * before each test. The first test reads the tab's five figures, the three flags saved in
 * preferences and the loaded head image. It then changes the user's balance on the server, pulls
 * to refresh, and carries the new sum into the withdraw screen. The second test blanks the user's
 * phone, real name, card and trade password, then restores them one at a time, so each withdraw
 * attempt is stopped by the next missing step.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.*;
import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.RegisterActivity;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** The account tab of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void tabShowsTheAccountReloadsOnPullAndOpensWithdraw() {
        MainActivity main = accountTab("zhangsan01");
        View tab = tab(main);
        // Joins account name, earnings, support money, due-in and red count with spaces, so one
        // assertion compares all five fields.
        assertEquals("zhangsan01 1840.00 56000.00 39000.00 3", text(tab, R.id.mtv_accountname) + " " + text(tab, R.id.mtv_earnings)
                + " " + text(tab, R.id.mtv_support_money) + " " + text(tab, R.id.mtv_duein) + " " + text(tab, R.id.mv_rednum));
        // Polled, because the three flags may be stored after the tab is first shown.
        assertTrue(waitFor(() -> "1".equals(pref("dealStr")) && "1".equals(pref("cardStr")) && "1".equals(pref("bankStr"))));
        // the stand-in's head image (120 x 80) in place of the default one
        ImageView head = tab.findViewById(R.id.civ_head);
        assertTrue(waitFor(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 120));
        assertNotNull(((ImageView) tab.findViewById(R.id.iv_xin)).getDrawable());

        State.User u = server().state.userByName("zhangsan01");
        // Changes the balance on the server only; the tab shows the new sum 5105.00 just after the
        // pull below fetches the account again.
        server().state.move(u, 1, new BigDecimal("100.00"), State.now());
        ((BGARefreshLayout) tab.findViewById(R.id.refresh_view)).beginRefreshing();
        assertTrue(waitFor(() -> text(tab, R.id.mtv_sum).equals("5105.00")));

        tap(tab, R.id.iv_deposit);
        WithdrawdepositActivity withdraw = await(main, WithdrawdepositActivity.class);
        // The withdraw screen must show the refreshed balance, 5105.00, not the figure shown
        // before the pull.
        assertTrue(waitFor(() -> text(withdraw, R.id.mtv_balance).equals("5105.00")));
    }

    /** Withdraw checks, in order: phone, real name, bank card, trade password; each opens its screen. */
    @Test
    public void withdrawChecksLeadToTheMissingStep() {
        MainActivity main = accountTab("zhangsan01");
        State.User u = server().state.userByName("zhangsan01");
        // The original values are kept so they can be put back one step at a time below.
        String phone = u.phone, name = u.realName;
        State.Card card = u.card;
        // With all four cleared, the first check, the phone, fails, and the screen it opens is the
        // registration one.
        u.phone = "";
        u.realName = "";
        u.card = null;
        u.tradePassword = "";
        tap(tab(main), R.id.iv_deposit);
        await(main, RegisterActivity.class);

        u.phone = phone;
        // With the phone back, the real name is the next failing check; withdrawCheck returns the
        // message shown, and the matching screen follows.
        assertEquals("请先实名认证", withdrawCheck(main));
        await(main, AutoymActivity.class);

        u.realName = name;
        assertEquals("请先绑定银行卡", withdrawCheck(main));
        await(main, CreateBankInfoActivity.class);

        u.card = card;
        assertEquals("请先设置交易密码", withdrawCheck(main));
        await(main, UpdateDealPwdActivity.class);
    }
}
