/*
 * Covers two ways to top up. The first test opens the recharge web page from the account tab's
 * top-up button and from the support screen's recharge link. For both, rechargePage checks the
 * title and the user's recharge URL on the test server. The second drives the native recharge
 * screen: an empty amount is refused, and an amount of 100 places one order that the payer answers
 * as unpaid, so the balance stays the same.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cn.garvoza.app.account.view.RechargeWebActivity;
import cn.garvoza.app.items.BidMoneyActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Top up. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void theTabAndTheSupportScreenOpenTheRechargePage() {
        MainActivity main = accountTab("zhangsan01");
        tap(tab(main), R.id.iv_topup);
        rechargePage(next(main, RechargeWebActivity.class));

        // The support screen is built directly, with project "1001" passed as the bidId extra.
        BidMoneyActivity support = Robolectric.buildActivity(BidMoneyActivity.class,
                new Intent(main, BidMoneyActivity.class).putExtra("bidId", "1001")).setup().get();
        tap(support, R.id.mtv_recharge);
        rechargePage(next(support, RechargeWebActivity.class));
    }

    /** The screen's title and the page it loads: the recharge page of the user. */
    static void rechargePage(RechargeWebActivity web) {
        assertEquals("充值", text(web, R.id.tv_centertitle));
        // The URL is the server's base plus the recharge path with the logged-in user's id 10001
        // and source=1.
        assertEquals(server().baseUrl() + "recharge?user_id=10001&source=1",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void nativeRechargeOrdersThenShowsThePayersUnpaidAnswer() {
        logIn("zhangsan01");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)).setup().get();
        tap(recharge, R.id.mbtn_affirm);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.met_credit, "100");
        tap(recharge, R.id.mbtn_affirm);
        // The payer's answer arrives as an alert dialog after the server replies, so the test
        // waits before it reads the message.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("用户取消支付，交易状态码:1006", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // the app placed one order; the balance stays as it was
        assertEquals(1, server().state.orders.size());
        // 5005.00 is the seeded balance, the same one WithdrawTest.open waits for.
        assertEquals("5005.00", server().state.userByName("zhangsan01").balance.toPlainString());
    }
}
