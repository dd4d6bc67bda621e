/*
 * Tests the support flow from the project details to BidMoneyActivity against the server state. A
 * logged-in user opens the details, bidScreen opens the amount screen, and enter types an amount
 * and taps the bid button. The dialog that follows decides the outcome. The first test checks that
 * a support lowers the balance, finishes with result code 501, and that both the details and the
 * home list show the new rate. The second test covers the refusals for an uncertified user and for
 * a full project. The third walks through the amount limits.
 */
package cn.garvoza.app.items;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.items.CrowdDetailsTest.details;
import static cn.garvoza.app.items.CrowdDetailsTest.shown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.garvoza.app.account.AutoymActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Supporting a project from its details: certification, status, quota, the amount rules, support. */
@RunWith(RobolectricTestRunner.class)
public class BidMoneyTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    /** The support screen as the details' button opens it for a logged-in user. */
    static BidMoneyActivity bidScreen(CrowdDetailsActivity details) {
        // The wait lets the button's work finish and start the next activity before next() takes
        // it.
        details.findViewById(R.id.btn_support).performClick();
        assertTrue(waitFor(() -> shadowOf(details).peekNextStartedActivity() != null));
        BidMoneyActivity bid = next(details, BidMoneyActivity.class);
        // The screen counts as ready once an amount in 元 is shown, that is, once the remaining
        // amount and the balance have been rendered.
        assertTrue(waitFor(() -> shown(bid).contains("元")));
        return bid;
    }

    static void enter(BidMoneyActivity bid, String amount) {
        ((EditText) bid.findViewById(R.id.et_borrowmoney)).setText(amount);
        bid.findViewById(R.id.btn_bid).performClick();
        // idle() runs the work posted by the click, so the toast or dialog it causes is there when
        // the caller asserts.
        idle();
    }

    @Test
    public void supportMovesMoneyAndReloadsDetailsAndLists() {
        State.User user = logIn("zhangsan01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.lv_newbid_list);
        String title = server().state.project("1001").title;
        assertTrue(waitFor(() -> texts(home).contains(title)));
        // Project 1001 has raised 67000.00 of 150000.00, with 83000.00 remaining. That is 44.67%,
        // shown rounded down as 44%. After a support of 1000, 68000/150000 is 45.33%, shown as
        // 45%.
        assertTrue(texts(row(home, title)).contains("44%"));
        find(home, R.id.mm_itemlayout, title).performClick();
        CrowdDetailsActivity details = next(main, CrowdDetailsActivity.class);
        assertTrue(waitFor(() -> shown(details).contains(title)));

        BidMoneyActivity bid = bidScreen(details);
        assertTrue(shown(bid).contains("83000.00元 | 5005.00"));
        enter(bid, "1000");
        // The confirm dialog shows the maximum sale period and the entered amount. Nothing is sent
        // until btn_affirm is tapped.
        assertEquals("最长销售期:90天 支持金额：1000元", dialogText(R.id.tv_content) + " " + dialogText(R.id.tv_content_down));
        dialogTap(R.id.btn_affirm);
        assertTrue(waitFor(bid::isFinishing));
        assertEquals("支持成功", ShadowToast.getTextOfLatestToast());
        assertEquals(501, shadowOf(bid).getResultCode());
        // 5005.00 minus the 1000 supported is 4005.00. BigDecimal.equals also compares scale, so
        // the expected value is written with two decimals.
        assertEquals(new BigDecimal("4005.00"), user.balance);

        // back() hands the result to the details screen, which then shows the new total, count and
        // rate.
        back(details, bid);
        assertTrue(waitFor(() -> shown(details).contains("150000.00元 | 30天 | 4次 | 45%")));
        assertTrue(waitFor(() -> texts(row(home, title)).contains("45%")));
    }

    @Test
    public void certificationAndAFullProjectStopTheSupport() {
        // This user is not yet certified, so the support button stops at a dialog whose affirm
        // leads to AutoymActivity.
        logIn("lisi0002");
        CrowdDetailsActivity details = details("1001");
        details.findViewById(R.id.btn_support).performClick();
        assertTrue(waitFor(() -> dialogText(R.id.tv_content).equals("请先实名认证")));
        dialogTap(R.id.mtv_affirm);
        next(details, AutoymActivity.class);

        logIn("zhangsan01");
        CrowdDetailsActivity full = details("1003");
        full.findViewById(R.id.btn_support).performClick();
        assertTrue(waitFor(() -> dialogText(R.id.tv_content).equals("该项目已满")));
        // For a full project the dialog is the only outcome, and no activity is started.
        assertNull(shadowOf(full).getNextStartedActivity());
    }

    @Test
    public void amountRules() {
        logIn("zhangsan01");
        BidMoneyActivity bid = bidScreen(details("1001"));
        assertTrue(shown(bid).contains("83000.00元 | 5005.00"));
        View button = bid.findViewById(R.id.btn_bid);
        // The bid button is disabled while nothing has been entered.
        assertFalse(button.isEnabled());
        enter(bid, "0.5");
        assertEquals("一元起投", ShadowToast.getTextOfLatestToast());
        // 5005.01 is one cent over the 5005.00 balance.
        enter(bid, "5005.01");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        enter(bid, "5004.5"); // the balance keeps 0.50, the project far more: no refusal
        assertEquals("最长销售期:90天 支持金额：5004.5元", dialogText(R.id.tv_content) + " " + dialogText(R.id.tv_content_down));

        // Raising the balance in the server state to 100000.00 makes the remaining 83000.00 the
        // binding limit. bidScreen opens a fresh screen, so the new balance is read.
        server().state.userByName("zhangsan01").balance = new BigDecimal("100000.00");
        BidMoneyActivity rich = bidScreen(details("1001"));
        enter(rich, "83000.01");
        assertEquals("支持金额大于剩余众筹金额", ShadowToast.getTextOfLatestToast());
        // 82999.5 would leave 0.50 remaining, which is under 1 yuan, so a warning dialog appears
        // instead of the plain confirm.
        enter(rich, "82999.5");
        assertTrue(dialogText(R.id.tv_content).startsWith("您的支持金额导致项目剩余金额小于1元"));

        // Keeping the current dialog lets the wait tell the newly shown one apart from it.
        Dialog before = dialog();
        enter(rich, "83000");
        // The total drops to 67500.00 after the confirm is already open. With 67000 raised, only
        // 500 can still be supported, so submitting 83000 is refused with 支持金额大于可投金额.
        server().state.project("1001").money = new BigDecimal("67500.00");
        dialogTap(R.id.btn_affirm);
        assertTrue(waitFor(() -> dialog() != before && dialogText(R.id.tv_content).startsWith("支持金额大于可投金额")));
        dialogTap(R.id.mtv_affirm);
        // Closing the refusal finishes the screen with the same result code 501 as a success.
        assertTrue(rich.isFinishing());
        assertEquals(501, shadowOf(rich).getResultCode());
    }
}
