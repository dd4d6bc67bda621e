/*
 * Covers resetting the login password. RetrievePassActivity sends and checks an SMS code for a
 * seeded phone, then RetrievePassSetActivity sets the new password. The logsIn helper reuses
 * LoginTest.submit on a fresh login screen to show which password the server now accepts.
 * resetRules drives the two screens separately, building the second with the phone passed in the
 * phoneStr extra.
 */
package cn.garvoza.app.login;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.login.Steps.*;
import static org.junit.Assert.*;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.RetrievePassActivity;
import cn.garvoza.app.main.RetrievePassSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reset the login password from the login screen: 403 (doTarget 1), 404, resetLoginPwd (408). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AppTest {

    /**
     * The phone of a seeded user whose starting password is abc123, as the end of resetRules
     * asserts.
     */
    static final String PHONE = "13800000002";

    @Before
    public void setUp() {
        freshStart();
    }

    static boolean logsIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.submit(login, PHONE, password);
        // Waits for either outcome: the screen finishing means the password was accepted, and an
        // enabled button is what a refusal leaves behind, as LoginTest.loginRules shows.
        waitFor(() -> login.isFinishing() || login.findViewById(R.id.btn_login).isEnabled());
        // On false, the latest toast is the wrong-password message, which resetFromTheLoginScreen
        // checks.
        return login.isFinishing();
    }

    @Test
    public void resetFromTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgetpwd);
        RetrievePassActivity retrieve = next(login, RetrievePassActivity.class);
        type(retrieve, R.id.et_phone_number, PHONE);
        // Unlike registration, this screen sends the code without any image captcha.
        click(retrieve, R.id.btn_code_phone);
        assertTrue(toast("验证码发送成功"));
        type(retrieve, R.id.et_authcode_phone, server().state.smsCodes.get(PHONE));
        click(retrieve, R.id.btn_next);
        assertTrue(waitFor(retrieve::isFinishing));
        RetrievePassSetActivity set = next(retrieve, RetrievePassSetActivity.class);
        type(set, R.id.et_new_loginpwd, "newpwd22");
        type(set, R.id.et_affirm_loginpwd, "newpwd22");
        click(set, R.id.btn_affirm);
        assertTrue(waitFor(set::isFinishing));
        assertEquals("密码重置成功,请使用新密码登录", ShadowToast.getTextOfLatestToast());
        // The old password now fails and the new one logs in, so the reset reached the server's
        // record.
        assertFalse(logsIn("abc123"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("newpwd22"));
    }

    @Test
    public void resetRules() {
        RetrievePassActivity retrieve = Robolectric.buildActivity(RetrievePassActivity.class).setup().get();
        // A five-digit number is refused with a toast before any code is sent.
        type(retrieve, R.id.et_phone_number, "12345");
        click(retrieve, R.id.btn_code_phone);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(retrieve, R.id.et_phone_number, PHONE);
        click(retrieve, R.id.btn_code_phone);
        assertTrue(toast("验证码发送成功"));
        // Builds a code that always differs from the one sent, using the same choice between
        // 000000 and 111111 as registration.
        String wrong = server().state.smsCodes.get(PHONE).equals("000000") ? "111111" : "000000";
        type(retrieve, R.id.et_authcode_phone, wrong);
        click(retrieve, R.id.btn_next);
        assertTrue(toast("验证码错误"));
        assertFalse(retrieve.isFinishing());

        // Built directly with PHONE in the phoneStr extra, so the code step is skipped.
        RetrievePassSetActivity set = Robolectric.buildActivity(RetrievePassSetActivity.class,
                new android.content.Intent().putExtra("phoneStr", PHONE)).setup().get();
        type(set, R.id.et_new_loginpwd, "newpwd22");
        type(set, R.id.et_affirm_loginpwd, "newpwd23");
        click(set, R.id.btn_affirm);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        // The mismatched confirmation leaves the server's password at its seeded abc123.
        assertEquals("abc123", server().state.userByPhone(PHONE).password);
    }
}
