package cn.garvoza.app.login;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.login.Steps.*;
import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;

import cn.garvoza.app.account.PersonSetActivity;
import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** The end of a session: log out (411), and the forced re-login on a reply with code 3 or 4. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void logOutFromThePersonalSettings() {
        MainActivity main = accountTab("zhangsan01");
        State.User user = server().state.userByName("zhangsan01");
        click(main, R.id.mtv_accountname);
        PersonSetActivity settings = next(main, PersonSetActivity.class);
        click(settings, R.id.btn_loginout);
        assertEquals("你确定退出当前账号？", dialogText(R.id.tv_content));
        dialogTap(R.id.btn_affirm);
        assertTrue(waitFor(settings::isFinishing));
        assertEquals("0", pref("loginState"));
        assertEquals("", pref("token"));
        assertEquals("", pref("userId"));
        assertNull(user.token);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.id_viewpager)).getCurrentItem());
        assertEquals("点我登录", text(main, R.id.mtv_accountname));
    }

    /**
     * The main screen's account tab, logged in; then the session ends on the stand-in's side and the withdraw
     * button sends one request with the old token. (One at a time: Robolectric cannot queue two ordered
     * broadcasts to the same receiver.)
     */
    static MainActivity requestAfter(java.util.function.Consumer<State.User> end) {
        MainActivity main = accountTab("zhangsan01");
        end.accept(server().state.userByName("zhangsan01"));
        click(main, R.id.iv_deposit);
        assertTrue(waitFor(() -> "0".equals(pref("loginState"))));
        assertEquals("", pref("token"));
        assertEquals("点我登录", text(main, R.id.mtv_accountname));
        return main;
    }

    @Test
    public void loggedInElsewhereAsksForALoginAgain() {
        MainActivity main = requestAfter(user -> server().state.newSession(user));
        assertTrue(dialog().isShowing());
        assertEquals("账号在一台设备上登录,非本人操作建议修改密码", dialogText(R.id.tv_content));
        next(main, MainActivity.class);
    }

    @Test
    public void anExpiredSessionOpensTheLogin() {
        MainActivity main = requestAfter(user -> server().state.endSession(user));
        assertEquals("账号已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        next(main, LoginActivity.class);
    }
}
