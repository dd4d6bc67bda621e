/*
 * Drives the login screen under Robolectric against the server in the stubserver package, checking
 * both the path from the main screen's account tab and the screen's own validation. setUp calls
 * freshStart() before each test. ResetPasswordTest also calls the static submit helper to try a
 * password. After a successful submit the tests wait for the screen to finish, then compare the
 * saved prefs with the user record held in server().state.
 */
package cn.garvoza.app.login;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.login.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.more.GestureEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Log in (main.LoginActivity, call 406) from the account tab, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Before
    public void setUp() {
        // Called before every test so each one begins from the base freshStart() establishes,
        // whatever order the tests run in.
        freshStart();
    }

    /** Types the account and password on the login screen and taps the button. */
    static void submit(LoginActivity login, String account, String password) {
        // Both fields are filled before the click because the login button's enabled state follows
        // their content: loginRules shows the button disabled when only the account is typed.
        type(login, R.id.et_accounts, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void logInFromTheAccountTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, tapping the account tab shows a toast and starts LoginActivity instead of
        // switching tabs; next() picks up that started screen.
        click(main, R.id.id_tab3);
        assertEquals("您还未登录,请登录", ShadowToast.getTextOfLatestToast());
        LoginActivity login = next(main, LoginActivity.class);
        submit(login, "zhangsan01", "abc123");
        // The login reply arrives asynchronously, so the test polls until the screen finishes
        // rather than checking straight after the click.
        assertTrue(waitFor(login::isFinishing));
        // With no gesture password in prefs, a successful login goes on to GestureEditActivity
        // with laiyuan set to "login"; loginRules covers the other branch, once gesturepwd is set.
        Intent gesture = shadowOf(login).getNextStartedActivity();
        assertEquals(GestureEditActivity.class.getName(), gesture.getComponent().getClassName());
        assertEquals("login", gesture.getStringExtra("laiyuan"));
        // The saved session must match the server's record for the same user: loginState "1", and
        // the id, phone and token copied from it.
        State.User user = server().state.userByName("zhangsan01");
        assertEquals("1", pref("loginState"));
        assertEquals(String.valueOf(user.id), pref("userId"));
        assertEquals(user.phone, pref("userPhone"));
        assertEquals(user.token, pref("token"));
    }

    @Test
    public void loginRules() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_accounts, "zhangsan01");
        // With the password field still empty the button stays disabled, so every check below
        // types a password as well.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        // A three-character password is refused with the 6-12 length toast, which is read at once
        // without waiting, unlike the wrong-password toast below.
        submit(login, "zhangsan01", "abc");
        assertEquals("密码必须6-12位", ShadowToast.getTextOfLatestToast());
        submit(login, "zhangsan01", "wrong1");
        // A six-character wrong password passes the length check but is refused. Afterwards the
        // button is enabled again and loginState is still empty, so nothing was saved.
        assertTrue(toast("密码错误"));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertEquals("", pref("loginState"));

        // by phone, with a gesture already set: straight to the main screen
        setPref("gesturepwd", "1236");
        // A phone number is accepted in the account field. Because gesturepwd is already set, the
        // screen goes straight to MainActivity instead of the gesture editor.
        submit(login, "13800000001", "abc123");
        assertTrue(waitFor(login::isFinishing));
        next(login, MainActivity.class);
    }
}
