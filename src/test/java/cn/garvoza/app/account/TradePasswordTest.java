/*
 * Covers the trade password flows from the settings screen that PersonSetTest.personSet opens. For
 * a user without a trade password, the row opens the set screen. After it is set, the tab reloads
 * "dealStr" to "1" and the same row opens the reset screen, which takes an SMS code read by sms()
 * from the codes the server recorded. formRules runs the rejected inputs on both screens and
 * checks that the server's stored password is unchanged.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.*;
import static org.junit.Assert.*;

import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Set the trade password, then reset it with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void setFromTheSettingsRowThenResetIt() {
        PersonSetActivity set = PersonSetTest.personSet("lisi0002");
        tap(set, R.id.rl_bank_pwd);
        UpdateDealPwdActivity setPwd = next(set, UpdateDealPwdActivity.class);
        type(setPwd, R.id.et_trade_pwd, "135790");
        type(setPwd, R.id.et_affirm_pwd, "135790");
        tap(setPwd, R.id.btn_register);
        // The request ends asynchronously, so the screen must finish before the toast and the
        // server state are read.
        assertTrue(waitFor(setPwd::isFinishing));
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", server().state.userByName("lisi0002").tradePassword);

        // the tab reloads its flags, so the same row now leads to the reset
        assertTrue(waitFor(() -> "1".equals(pref("dealStr"))));
        tap(set, R.id.rl_bank_pwd);
        FindDealPwdActivity reset = next(set, FindDealPwdActivity.class);
        // The phone is shown with its first three and last four digits.
        assertEquals("手机号: 138****0002", text(reset, R.id.tv_phone_number));
        tap(reset, R.id.btn_code);
        // sms waits until the server has recorded a code for this phone, so it must come after the
        // code button tap.
        type(reset, R.id.et_phone_code, sms("13800000002"));
        type(reset, R.id.et_newpwd, "246800");
        type(reset, R.id.et_affirmpwd, "246800");
        tap(reset, R.id.btn_register);
        assertTrue(waitFor(reset::isFinishing));
        assertEquals("交易密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("246800", server().state.userByName("lisi0002").tradePassword);
    }

    /** Both screens' checks. */
    @Test
    public void formRules() {
        PersonSetActivity set = PersonSetTest.personSet("lisi0002");
        tap(set, R.id.rl_bank_pwd);
        UpdateDealPwdActivity setPwd = next(set, UpdateDealPwdActivity.class);
        // Each case is password, confirm and expected toast: five digits is rejected as a bad
        // format, and two different entries as a mismatch.
        String[][] cases = {{"12345", "12345", "交易密码格式错误"}, {"135790", "135791", "密码不一致"}};
        for (String[] c : cases) {
            type(setPwd, R.id.et_trade_pwd, c[0]);
            type(setPwd, R.id.et_affirm_pwd, c[1]);
            tap(setPwd, R.id.btn_register);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The server's password is still empty after both rejected submissions.
        assertEquals("", server().state.userByName("lisi0002").tradePassword);


        PersonSetActivity set2 = PersonSetTest.personSet("zhangsan01");
        tap(set2, R.id.rl_bank_pwd);
        FindDealPwdActivity reset = next(set2, FindDealPwdActivity.class);
        // Each case is SMS code, new password, confirm and toast. The first case has valid
        // passwords, so only the five-digit code is at fault; the next two have a six-digit code
        // and fail on the password.
        String[][] resets = {{"12345", "246800", "246800", "请输入正确的手机验证码"}, {"123456", "24680", "24680", "交易密码格式错误"},
                {"123456", "246800", "246801", "密码不一致"}};
        for (String[] c : resets) {
            type(reset, R.id.et_phone_code, c[0]);
            type(reset, R.id.et_newpwd, c[1]);
            type(reset, R.id.et_affirmpwd, c[2]);
            tap(reset, R.id.btn_register);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The seeded password 123456 is unchanged, so no rejected reset reached the server.
        assertEquals("123456", server().state.userByName("zhangsan01").tradePassword);
    }
}
