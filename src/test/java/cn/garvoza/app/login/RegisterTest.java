/*
 * Exercises registration across two screens: RegisterActivity takes a phone number, the image
 * captcha and the SMS code, then PasswordInputActivity takes a user name and password and creates
 * the account on the server. The helpers chain: sendCode fills step one, and passStepOne completes
 * it with the SMS code read from server().state.smsCodes and returns the password screen. submit
 * then fills step two. The tests check the created user, the saved prefs and the screens that
 * follow: gesture editing, the real-name screen and the main screen.
 */
package cn.garvoza.app.login;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.login.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.garvoza.app.account.AutoyRegActivity;
import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.PasswordInputActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.RegisterActivity;
import cn.garvoza.app.main.util.CaptchaManager;
import cn.garvoza.app.more.GestureEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Register: phone, image captcha and SMS code (403, 404), then user name and password (405). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

    /**
     * A number no seeded user may hold, since stepTwoRules asserts that no user has it after step
     * two is refused.
     */
    static final String PHONE = "13700000007";

    @Before
    public void setUp() {
        freshStart();
    }

    /** Step 1 up to a sent SMS code: the phone and the captcha that CaptchaManager drew. */
    static void sendCode(RegisterActivity register, String phone) {
        type(register, R.id.et_phone, phone);
        // The captcha text is read back from the CaptchaManager singleton that drew it and
        // upper-cased before typing; stepOneRules shows that a wrong value gets an error toast
        // instead.
        type(register, R.id.et_authcode_image, CaptchaManager.getInstance().getCode().toUpperCase());
        click(register, R.id.btn_code_phone);
    }

    /** Registers PHONE up to the password screen. */
    static PasswordInputActivity passStepOne() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        sendCode(register, PHONE);
        assertTrue(toast("验证码发送成功"));
        // The SMS code comes from the server's smsCodes map for this phone, which holds the code
        // the preceding request sent.
        type(register, R.id.et_authcode_phone, server().state.smsCodes.get(PHONE));
        click(register, R.id.btn_next);
        // Step one finishes its screen once the code is accepted; next() then returns the
        // PasswordInputActivity that it started.
        assertTrue(waitFor(register::isFinishing));
        return next(register, PasswordInputActivity.class);
    }

    static void submit(PasswordInputActivity password, String name, String pwd, String confirm) {
        type(password, R.id.et_name, name);
        type(password, R.id.et_loginpwd, pwd);
        type(password, R.id.et_confirm_pwd, confirm);
        // All three fields are typed before the single click, so one helper covers the valid case,
        // the short-name case and the mismatched-confirm case.
        click(password, R.id.btn_registered);
    }

    @Test
    public void registerFromTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link on the login screen opens RegisterActivity directly.
        click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        sendCode(register, PHONE);
        TextView sendButton = (TextView) register.findViewById(R.id.btn_code_phone);
        // After a sent code the button switches to a countdown starting at "180s" and is disabled;
        // waitFor is needed because the change follows the server reply.
        assertTrue(waitFor(() -> "180s".equals(sendButton.getText().toString())));
        assertFalse(sendButton.isEnabled());
        type(register, R.id.et_authcode_phone, server().state.smsCodes.get(PHONE));
        click(register, R.id.btn_next);
        assertTrue(waitFor(register::isFinishing));
        PasswordInputActivity password = next(register, PasswordInputActivity.class);
        submit(password, "newuser07", "pass777", "pass777");
        assertTrue(waitFor(password::isFinishing));
        // The account exists under the chosen name with the registered phone, and its id, token
        // and loginState "1" are saved locally, so registering also logs the user in.
        State.User user = server().state.userByName("newuser07");
        assertEquals(PHONE, user.phone);
        assertEquals(String.valueOf(user.id), pref("userId"));
        assertEquals(user.token, pref("token"));
        assertEquals("1", pref("loginState"));

        // peek leaves the intent queued for next() to consume. The gesture editor gets laiyuan
        // "zhuce" here, against "login" after a plain login.
        Intent edit = shadowOf(password).peekNextStartedActivity();
        assertEquals("zhuce", edit.getStringExtra("laiyuan"));
        GestureEditActivity gesture = next(password, GestureEditActivity.class);
        // The same pattern drawn twice confirms the gesture; the editor then opens
        // AutoyRegActivity, and skipping that screen ends at MainActivity.
        draw(gesture, "14789");
        draw(gesture, "14789");
        AutoyRegActivity realName = next(gesture, AutoyRegActivity.class);
        click(realName, R.id.tv_skip);
        next(realName, MainActivity.class);
    }

    @Test
    public void stepOneRules() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, PHONE);
        // A captcha that cannot match stops step one with an error toast; sendCode then sends the
        // real one.
        type(register, R.id.et_authcode_image, "????");
        click(register, R.id.btn_code_phone);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        sendCode(register, PHONE);
        assertTrue(toast("验证码发送成功"));
        // Five digits break the six-digit rule, and the toast is checked straight after the tap.
        type(register, R.id.et_authcode_phone, "12345");
        click(register, R.id.btn_next);
        assertEquals("验证码必须是6位", ShadowToast.getTextOfLatestToast());
        // Chooses a six-digit code that always differs from the one sent: 111111 if the sent code
        // is 000000, otherwise 000000.
        String wrong = server().state.smsCodes.get(PHONE).equals("000000") ? "111111" : "000000";
        type(register, R.id.et_authcode_phone, wrong);
        click(register, R.id.btn_next);
        assertTrue(toast("验证码错误"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void stepTwoRules() {
        PasswordInputActivity password = passStepOne();
        // A two-letter name breaks the 6-12 length rule that the toast states for names made of
        // letters, digits and underscore.
        submit(password, "ab", "pass777", "pass777");
        assertEquals("用户名(6-12位字母、数字、_)", ShadowToast.getTextOfLatestToast());
        submit(password, "newuser07", "pass777", "pass778");
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
        // Neither refused submission created an account, so no user holds PHONE.
        assertNull(server().state.userByPhone(PHONE));
    }

    @Test
    public void realNameRightAfterRegistering() {
        PasswordInputActivity password = passStepOne();
        submit(password, "newuser07", "pass777", "pass777");
        assertTrue(waitFor(password::isFinishing));
        // Built directly instead of through the gesture screen; registering has already logged the
        // new user in.
        AutoyRegActivity realName = Robolectric.buildActivity(AutoyRegActivity.class).setup().get();
        type(realName, R.id.et_account, "李四");
        type(realName, R.id.et_idcard, "11010519491231002X");
        click(realName, R.id.btn_sub);
        assertTrue(waitFor(realName::isFinishing));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        // A successful real-name submit stores the name both on the server record and in the
        // realName pref, then goes to MainActivity.
        assertEquals("李四", server().state.userByName("newuser07").realName);
        assertEquals("李四", pref("realName"));
        next(realName, MainActivity.class);
    }
}
