/*
 * Covers the gesture password across its screens. It is set after login and asked for when the app
 * starts again, with a lock-out after failed tries. In the settings it is turned on and off and
 * changed. The stored state is the gesturepwd and typeIndex prefs plus the .gesture.txt file,
 * which tests read through pref() and fileHolds. draw() enters a gesture as a string of point
 * numbers. startApp() builds the splash and lets its delay pass, and shownDialog() returns the
 * latest dialog only while it is showing.
 */
package cn.garvoza.app.login;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.login.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import cn.garvoza.app.account.GesturePwdActivity;
import cn.garvoza.app.account.PersonSetActivity;
import cn.garvoza.app.account.view.LoginDialog;
import cn.garvoza.app.account.view.LoginVerifyDialog;
import cn.garvoza.app.main.ExcessiveActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.more.CloseGestureVerifyActivity;
import cn.garvoza.app.more.GestureEditActivity;
import cn.garvoza.app.more.GestureVerifyActivity;
import cn.garvoza.app.more.OpenGestureEditActivity;
import cn.garvoza.app.more.ResetGestureEditActivity;
import cn.garvoza.app.more.ResetGestureVerifyActivity;

import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The gesture password: set, asked at the start, turned on and off, changed. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
        // External storage is reported as mounted before each test, so the gesture screens meet
        // the storage state of a device with storage present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The gesture file lies in the app's own files, not on the shared storage. */
    static void fileHolds(Activity screen, String gesture) throws Exception {
        // The whole file, read as bytes, must equal the gesture string exactly, with no trailing
        // newline.
        assertEquals(gesture, new String(Files.readAllBytes(new File(screen.getFilesDir(), ".gesture.txt").toPath())));
    }

    /** A later start of the app (not the first run): the splash, then what GestureRedirectTask opens. */
    static ExcessiveActivity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        // first_pref set to false skips the first-run path, so the splash goes on to the gesture
        // or login step. The location permissions are granted before it is built.
        PrefsHelper.putBoolean(app, "first_pref", false);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        ExcessiveActivity splash = Robolectric.buildActivity(ExcessiveActivity.class).setup().get();
        // 2600 ms of simulated time lets the splash's delayed step run before the caller looks for
        // the next activity or dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        return splash;
    }

    /** Logs zhangsan01 in with the gesture 1236 stored. */
    static void logInWithGesture() {
        logIn("zhangsan01");
        // typeIndex "1" marks the gesture as on, and the test with the gesture off sets "0".
        setPref("gesturepwd", "1236");
        setPref("typeIndex", "1");
    }

    static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails if no dialog has been shown or if the latest one has been dismissed.
        assertTrue(d != null && d.isShowing());
        return d;
    }

    @Test
    public void setAfterLogin() throws Exception {
        logIn("zhangsan01");
        Intent intent = new Intent().putExtra("laiyuan", "login");
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, intent).setup().get();
        // The first draw asks for a confirmation, and the second, matching draw saves the gesture.
        draw(edit, "1236");
        assertTrue(texts(edit).contains("请绘制确认手势密码"));
        draw(edit, "1236");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1236", pref("gesturepwd"));
        fileHolds(edit, "1236");
        assertEquals("1", pref("typeIndex"));
        next(edit, MainActivity.class);
    }

    @Test
    public void settingRules() {
        logIn("zhangsan01");
        Intent intent = new Intent().putExtra("laiyuan", "login");
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class, intent).setup().get();
        draw(edit, "123");
        // Three points are refused, and the next draw starts a fresh setting.
        assertTrue(texts(edit).contains("最少链接4个点"));
        draw(edit, "1236");
        draw(edit, "1478");
        // A mismatch leaves one more try. A second mismatch drops the first gesture and asks for a
        // new setting, so gesturepwd stays empty.
        assertTrue(texts(edit).contains("手势密码不一致,还可再试1次"));
        draw(edit, "1478");
        assertEquals("请重新设置", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref("gesturepwd"));
    }

    @Test
    public void askedAtTheNextStart() {
        logInWithGesture();
        // With typeIndex "1", the splash opens GestureVerifyActivity.
        GestureVerifyActivity verify = next(startApp(), GestureVerifyActivity.class);
        draw(verify, "1236");
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        next(verify, MainActivity.class);
    }

    @Test
    public void forgottenOrFailedFiveTimesAsksTheLogin() {
        logInWithGesture();
        GestureVerifyActivity verify = next(startApp(), GestureVerifyActivity.class);
        click(verify, R.id.text_forget_gesture);
        assertTrue(shownDialog() instanceof LoginVerifyDialog);
        shownDialog().dismiss();
        // Four wrong gestures leave one try, which the text shows, and no dialog is up yet.
        for (int i = 0; i < 4; i++) {
            draw(verify, "1478");
        }
        assertTrue(texts(verify).contains("密码错误,还可再试1次"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The fifth wrong gesture opens the login dialog.
        draw(verify, "1478");
        Dialog login = shownDialog();
        assertTrue(login instanceof LoginVerifyDialog);
        type(login, R.id.et_pwd, "wrong1");
        click(login, R.id.btn_affirm);
        assertTrue(toast("密码错误"));
        // The account's correct password finishes the verify screen, and MainActivity follows.
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_affirm);
        assertTrue(waitFor(verify::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        next(verify, MainActivity.class);
    }

    @Test
    public void withTheGestureOffTheStartAsksTheLogin() {
        logIn("zhangsan01");
        setPref("typeIndex", "0");
        ExcessiveActivity splash = startApp();
        Dialog login = shownDialog();
        assertTrue(login instanceof LoginVerifyDialog);
        // An empty password gets the enter-password toast.
        type(login, R.id.et_pwd, "");
        click(login, R.id.btn_affirm);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.btn_affirm);
        assertTrue(waitFor(splash::isFinishing));
        next(splash, MainActivity.class);
    }

    @Test
    public void turnedOnAndOffInTheSettings() throws Exception {
        logIn("zhangsan01");
        setPref("typeIndex", "0");
        PersonSetActivity settings = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        click(settings, R.id.rl_gesture_pwd);
        GesturePwdActivity screen = next(settings, GesturePwdActivity.class);
        SwitchButton toggle = (SwitchButton) screen.findViewById(R.id.switchButton);
        assertFalse(toggle.isChecked());
        // Switching on opens OpenGestureEditActivity, where the gesture is drawn twice.
        toggle.setChecked(true);
        idle();
        OpenGestureEditActivity open = next(screen, OpenGestureEditActivity.class);
        draw(open, "2589");
        draw(open, "2589");
        // back() returns from the edit screen, so the settings screen can update the switch and
        // show the change row.
        back(screen, open);
        assertEquals("2589", pref("gesturepwd"));
        fileHolds(open, "2589");
        assertEquals("1", pref("typeIndex"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_update).getVisibility());

        // Switching off asks for the current gesture once. After that, gesturepwd is emptied,
        // typeIndex becomes "0" and the change row is hidden.
        toggle.setChecked(false);
        idle();
        CloseGestureVerifyActivity close = next(screen, CloseGestureVerifyActivity.class);
        draw(close, "2589");
        back(screen, close);
        assertEquals("", pref("gesturepwd"));
        assertEquals("0", pref("typeIndex"));
        assertFalse(toggle.isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_update).getVisibility());
    }

    @Test
    public void cancellingLeavesTheSwitchAsItWas() {
        logIn("zhangsan01");
        GesturePwdActivity screen = Robolectric.buildActivity(GesturePwdActivity.class).setup().get();
        SwitchButton toggle = (SwitchButton) screen.findViewById(R.id.switchButton);
        toggle.setChecked(true);
        idle();
        OpenGestureEditActivity open = next(screen, OpenGestureEditActivity.class);
        // Cancelling the set-up turns the switch back off and starts nothing further.
        click(open, R.id.text_cancel);
        back(screen, open);
        assertFalse(toggle.isChecked());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With a gesture stored, a fresh screen starts switched on, so switching it off leads to
        // the verify screen.
        setPref("gesturepwd", "1236");
        screen = Robolectric.buildActivity(GesturePwdActivity.class).setup().get();
        toggle = (SwitchButton) screen.findViewById(R.id.switchButton);
        toggle.setChecked(false);
        idle();
        CloseGestureVerifyActivity close = next(screen, CloseGestureVerifyActivity.class);
        // A wrong gesture keeps the screen open with one try left. Cancelling then keeps both the
        // gesture and the switch on.
        draw(close, "1478");
        assertTrue(texts(close).contains("密码错误,还可再试1次"));
        click(close, R.id.text_cancel);
        back(screen, close);
        assertTrue(toggle.isChecked());
        assertEquals("1236", pref("gesturepwd"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void changedInTheSettings() throws Exception {
        logInWithGesture();
        GesturePwdActivity screen = Robolectric.buildActivity(GesturePwdActivity.class).setup().get();
        assertTrue(((SwitchButton) screen.findViewById(R.id.switchButton)).isChecked());
        click(screen, R.id.rl_update);
        // Changing first verifies the current gesture. Then the edit screen takes the new one
        // twice and finishes.
        ResetGestureVerifyActivity verify = next(screen, ResetGestureVerifyActivity.class);
        draw(verify, "1236");
        ResetGestureEditActivity edit = next(verify, ResetGestureEditActivity.class);
        draw(edit, "7415");
        draw(edit, "7415");
        assertTrue(edit.isFinishing());
        assertEquals("7415", pref("gesturepwd"));
        fileHolds(edit, "7415");
    }

    @Test
    public void aForgottenGestureIsConfirmedWithThePassword() {
        logInWithGesture();
        ResetGestureVerifyActivity verify = Robolectric.buildActivity(ResetGestureVerifyActivity.class).setup().get();
        click(verify, R.id.text_forget_gesture);
        // A forgotten gesture during a change is confirmed with the account password in a
        // LoginDialog, not the LoginVerifyDialog used at the start. Passing it leads straight to
        // the edit screen.
        Dialog confirm = shownDialog();
        assertTrue(confirm instanceof LoginDialog);
        type(confirm, R.id.et_pwd, "abc123");
        click(confirm, R.id.btn_affirm);
        assertTrue(waitFor(verify::isFinishing));
        next(verify, ResetGestureEditActivity.class);
    }
}
