package cn.garvoza.app.login;

import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.more.GestureEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Log in (main.LoginActivity, call 406) from the account tab, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        freshStart();
    }

    static String pref(String key) {
        return PrefsHelper.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Types the account and password on the login screen and taps the button. */
    static void submit(LoginActivity login, String account, String password) {
        type(login, R.id.et_accounts, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void logInFromTheAccountTab() {
        long t0 = System.currentTimeMillis();
        Robolectric.buildActivity(LoginActivity.class).setup();
        System.out.println("T first " + (System.currentTimeMillis() - t0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("T main " + (System.currentTimeMillis() - t0));
        click(main, R.id.id_tab3);
        System.out.println("T tab " + (System.currentTimeMillis() - t0));
        assertEquals("您还未登录,请登录", ShadowToast.getTextOfLatestToast());
        LoginActivity login = next(main, LoginActivity.class);
        submit(login, "zhangsan01", "abc123");
        System.out.println("T submit " + (System.currentTimeMillis() - t0));
        assertTrue(waitFor(login::isFinishing));
        System.out.println("T done " + (System.currentTimeMillis() - t0));
        Intent gesture = shadowOf(login).getNextStartedActivity();
        assertEquals(GestureEditActivity.class.getName(), gesture.getComponent().getClassName());
        assertEquals("login", gesture.getStringExtra("laiyuan"));
        State.User user = server().state.userByName("zhangsan01");
        assertEquals("1", pref("loginState"));
        assertEquals(String.valueOf(user.id), pref("userId"));
        assertEquals(user.phone, pref("userPhone"));
        assertEquals(user.token, pref("token"));
    }
}
