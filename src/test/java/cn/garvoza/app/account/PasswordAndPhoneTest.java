/*
 * Changes a user's login password and phone number through the settings screen, and checks each
 * form's refusals. Both changes end on the login screen, with the login state cleared on the
 * device and the user's token cleared on the server. logInAgain then logs in with the new password
 * or the new phone. The phone change takes two screens: first the old phone's SMS code with the
 * trade password, then the new phone and its own code. The rules test walks the password form's
 * toasts and leaves the server's password unchanged.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change the login password, change the phone number; each ends in a new login. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndPhoneTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void changeTheLoginPasswordThenLogInWithIt() {
        PersonSetActivity set = PersonSetTest.personSet("zhangsan01");
        tap(set, R.id.rl_login_pwd);
        UpdateLoginPwdActivity form = next(set, UpdateLoginPwdActivity.class);
        type(form, R.id.et_old_pwd, "abc123");
        type(form, R.id.et_new_loginpwd, "abc456");
        type(form, R.id.et_new_loginpwd_affirm, "abc456");
        tap(form, R.id.btn_update);
        // The success dialog appears after the server answers, so it is polled until it is showing
        // and holds tv_content.
        assertTrue(waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.tv_content) != null));
        assertEquals("登录密码修改成功，请重新登录", dialogText(R.id.tv_content));
        // Confirming the dialog leads to the login screen that logInAgain waits for.
        dialogTap(R.id.mtv_affirm);
        logInAgain(form, "zhangsan01", "abc456");
    }

    @Test
    public void changeThePhoneNumberThenLogInWithIt() {
        PersonSetActivity set = PersonSetTest.personSet("zhangsan01");
        tap(set, R.id.rl_phone);
        ExchangePhoneActivity old = next(set, ExchangePhoneActivity.class);
        // The old phone is shown masked: the first three and last four digits kept, the middle
        // four starred.
        assertEquals("138****0001", text(old, R.id.et_phone));
        tap(old, R.id.btn_code);
        type(old, R.id.et_oldphone_code, sms("13800000001"));
        type(old, R.id.et_trade_pwd, "123456");
        tap(old, R.id.btn_next);
        // The second screen opens once the old phone's code and the trade password are accepted.
        AffirmExchangePhoneActivity fresh = await(old, AffirmExchangePhoneActivity.class);
        type(fresh, R.id.et_new_phonenumber, "13900000099");
        tap(fresh, R.id.btn_code);
        type(fresh, R.id.et_newphone_code, sms("13900000099"));
        tap(fresh, R.id.btn_update);
        // The new phone number serves as the account name, with the unchanged password abc123.
        logInAgain(fresh, "13900000099", "abc123");
        assertEquals("13900000099", server().state.userByName("zhangsan01").phone);
        assertEquals("13900000099", pref("userPhone"));
    }

    /** The screens' checks, and a refusal (a wrong old password) toasted. */
    @Test
    public void formRules() {
        PersonSetActivity set = PersonSetTest.personSet("zhangsan01");
        tap(set, R.id.rl_login_pwd);
        UpdateLoginPwdActivity form = next(set, UpdateLoginPwdActivity.class);
        // Each row holds the old password, the new one, the confirmation and the expected toast. A
        // two-character password fails the length rule, and differing confirmations fail on the
        // form. The wrong old password abc999 is refused by the server.
        String[][] cases = {{"abc123", "ab", "ab", "密码必须6-12位字母、数字、常规字符"}, {"abc123", "abc456", "abc457", "密码不一致"},
                {"abc999", "abc456", "abc456", "原密码错误"}};
        for (String[] c : cases) {
            type(form, R.id.et_old_pwd, c[0]);
            type(form, R.id.et_new_loginpwd, c[1]);
            type(form, R.id.et_new_loginpwd_affirm, c[2]);
            tap(form, R.id.btn_update);
            assertTrue(c[3], toast(c[3]));
        }
        // None of the three attempts changed the stored password.
        assertEquals("abc123", server().state.userByName("zhangsan01").password);

        tap(set, R.id.rl_phone);
        ExchangePhoneActivity old = next(set, ExchangePhoneActivity.class);
        tap(old, R.id.btn_code);
        // Dropping the first character leaves the code one character short, which the form rejects
        // before any next screen.
        type(old, R.id.et_oldphone_code, sms("13800000001").substring(1));
        type(old, R.id.et_trade_pwd, "123456");
        tap(old, R.id.btn_next);
        assertEquals("请输入正确的手机验证码", ShadowToast.getTextOfLatestToast());
    }

    /** The screen logs out and opens the login, where the user logs in again. */
    static void logInAgain(Activity from, String account, String password) {
        LoginActivity login = await(from, LoginActivity.class);
        // Here 0 means logged out and 1 logged in, as the wait below checks.
        assertEquals("0", pref("loginState"));
        // Always reads zhangsan01, the user both tests change, whatever account name is typed
        // next.
        assertNull(server().state.userByName("zhangsan01").token);
        type(login, R.id.et_accounts, account);
        type(login, R.id.et_pwd, password);
        tap(login, R.id.btn_login);
        assertTrue(waitFor(() -> "1".equals(pref("loginState"))));
        // The token saved on the device must be the one the server just issued to the user.
        assertEquals(server().state.userByName("zhangsan01").token, pref("token"));
    }
}
