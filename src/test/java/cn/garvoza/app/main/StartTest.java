/*
 * Drives the app's start-up path under Robolectric by launching whatever activity the manifest
 * marks as launcher, then following each started activity with next(). One path is a first run,
 * which goes through the guide pages to the main screen. The other is a later run, which requests
 * location, waits on the splash timer and opens the main screen once. Each test starts from
 * freshStart() with pendingUrl emptied, and tearDown clears the two location system properties a
 * test may set. Time passes only by advancing the main looper with idleFor, never by sleeping.
 */
package cn.garvoza.app.main;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garvoza.app.main.net.AppConfig;
import cn.garvoza.app.main.util.PrefsHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The program's start: the launcher, the guide on a first run, the splash's location and redirect later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /**
     * Both location permissions, in the order the splash is expected to request them; the
     * later-run test compares the requested array to this one element by element, and
     * TimingExitServiceTest reuses it to grant location before launching.
     */
    static final String[] LOCATION = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    Application app;

    @Before
    public void setUp() {
        freshStart();
        app = RuntimeEnvironment.getApplication();
        // Emptied before each test so the assertions on pendingUrl only see what this test's
        // location result wrote.
        AppConfig.pendingUrl = "";
    }

    @After
    public void tearDown() {
        // Cleared after every test, even ones that never set them, so a province and city set by
        // one test cannot feed the next test's splash.
        System.clearProperty("baidu.location.province");
        System.clearProperty("baidu.location.city");
    }

    /** The manifest's LAUNCHER activity, started as the system starts it. */
    Activity launch() throws Exception {
        // Asks the package manager for the launch intent instead of naming the splash class, so
        // the tests follow the manifest's launcher; setup() then runs create, start and resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreen() throws Exception {
        // MyApplication.onCreate: the version info
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, AppConfig.cityCode);
        // Granting location before launch lets the splash skip its permission request, so it is
        // already finishing when the next assertion checks it.
        shadowOf(app).grantPermissions(LOCATION);
        Activity splash = launch();
        assertTrue(splash instanceof ExcessiveActivity && splash.isFinishing());
        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_showView);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.ll_vb);
        View start = guide.findViewById(R.id.btn_experience);
        // Four guide pages and one indicator dot per page; the dot drawn with ic_dot1 marks the
        // current page, which is why dot 0 switches to ic_dot2 once page 3 is selected.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertEquals(R.drawable.ic_dot1, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        // The start button is hidden until the last page, index 3, is selected.
        assertNotEquals(View.VISIBLE, start.getVisibility());
        pages.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(R.drawable.ic_dot1, shadowOf(dots.getChildAt(3).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_dot2, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        start.performClick();
        // Reading first_pref with a default of true makes this assertion fail if the click never
        // wrote the key.
        assertFalse(PrefsHelper.getBoolean(app, "first_pref", true));
        MainActivity main = next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        String title = server().state.projects.get(0).title;
        // The main screen loads its projects asynchronously, so the test waits until the title of
        // the server's first project appears among the screen's texts.
        assertTrue(waitFor(() -> texts(main).contains(title)));
    }

    @Test
    public void leftFlingOnTheLastGuidePageOpensTheMainScreen() throws Exception {
        shadowOf(app).grantPermissions(LOCATION);
        GuideActivity guide = next(launch(), GuideActivity.class);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_showView);
        // Page 2 is not the last page, so a left fling there must start nothing; only the same
        // fling on page 3 opens the main screen.
        pages.setCurrentItem(2, false);
        // From x 300 to x 20 is a leftward swipe of 280 px over 40 ms.
        fling(guide, 300, 20);
        assertNull(shadowOf(guide).getNextStartedActivity());
        pages.setCurrentItem(3, false);
        fling(guide, 300, 20);
        assertFalse(PrefsHelper.getBoolean(app, "first_pref", true));
        next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    /** A quick horizontal swipe from x0 to x1 across the middle of the screen. */
    static void fling(Activity activity, float x0, float x1) {
        // All three events share the down time t and are 20 ms apart, so the gesture reads as a
        // fast fling; the one-second idle afterwards lets the resulting page change and any posted
        // work finish.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void laterRunLocatesThenOpensTheMainScreenOnce() throws Exception {
        // A false first_pref marks a later run, so the splash takes the location path instead of
        // opening the guide.
        PrefsHelper.putBoolean(app, "first_pref", false);
        System.setProperty("baidu.location.province", "广东省");
        System.setProperty("baidu.location.city", "深圳市");
        ExcessiveActivity splash = (ExcessiveActivity) launch();
        assertFalse(splash.isFinishing());
        // Without location granted, the splash stays open and asks for both permissions.
        assertArrayEquals(LOCATION, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Drops whatever the splash started during launch, so the null checks below only see
        // starts made after the permission result.
        shadowOf(splash).clearNextStartedActivities();
        shadowOf(app).grantPermissions(LOCATION);
        // Result codes of 0 are PERMISSION_GRANTED for both permissions.
        splash.onRequestPermissionsResult(0, LOCATION, new int[] {0, 0});
        idle();
        // pendingUrl receives the province and city from the two system properties, joined by one
        // space.
        assertEquals("广东省 深圳市", AppConfig.pendingUrl);
        // Nothing has started at 2400 ms but the main screen has by 2600 ms, which bounds the
        // splash delay; the ten further seconds then show the main screen is opened only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterRunWithLocationRefusedGoesOnAfterQuit() throws Exception {
        PrefsHelper.putBoolean(app, "first_pref", false);
        ExcessiveActivity splash = (ExcessiveActivity) launch();
        shadowOf(splash).clearNextStartedActivities();
        // Codes of -1 are PERMISSION_DENIED, which makes the splash show its help dialog.
        splash.onRequestPermissionsResult(0, LOCATION, new int[] {-1, -1});
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.string_help_text),
                ((TextView) help.findViewById(android.R.id.message)).getText().toString());
        // After the negative button the splash still goes on: it shows a failure toast, stores its
        // not-obtained text in pendingUrl and opens the main screen within 2.5 s.
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("定位权限获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals("未获取", AppConfig.pendingUrl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        next(splash, MainActivity.class);
    }
}
