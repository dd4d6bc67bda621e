/*
 * Checks the idle timer that closes the app: launching the splash starts TimingExitService, a
 * touch stops and restarts it, and ten idle minutes close every open screen. Robolectric does not
 * run a started service by itself, so run() builds the service from each captured start intent.
 * The test destroys the old controller before running the new one. Time passes only through
 * idleMinutes on the main looper.
 */
package cn.garvoza.app.main;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.garvoza.app.main.service.TimingExitService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The idle auto-exit: started with the app, restarted by every touch, closing every screen when it fires. */
@RunWith(RobolectricTestRunner.class)
public class TimingExitServiceTest extends AppTest {

    Application app;
    ShadowApplication shadowApp;

    @Before
    public void setUp() {
        freshStart();
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
    }

    /**
     * Advances the main looper clock, running every delayed message that falls due within the
     * given minutes.
     */
    static void idleMinutes(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    /** What the system does with a started service: creates it and hands it the intent. */
    static ServiceController<TimingExitService> run(Intent started) {
        // Fails early if the captured intent targets another component, then runs onCreate and
        // onStartCommand with flags 0 and start id 1.
        assertEquals(TimingExitService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(TimingExitService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void tenIdleMinutesFinishEveryScreenAndATouchRestartsTheCount() throws Exception {
        shadowApp.grantPermissions(StartTest.LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(ExcessiveActivity.class, launch).setup().get();
        ServiceController<TimingExitService> timer = run(shadowApp.getNextStartedService());
        GuideActivity guide = next(splash, GuideActivity.class);
        guide.findViewById(R.id.btn_experience).performClick();
        MainActivity main = next(guide, MainActivity.class);
        main.accountTab.performClick(); // logged out: the login screen comes over the main screen
        LoginActivity login = next(main, LoginActivity.class);
        // Clears the service starts made while opening the screens, so the next captured start is
        // the one the touch causes.
        shadowApp.clearStartedServices();

        // Nine minutes is under the limit, so the login screen stays open.
        idleMinutes(9);
        assertFalse(login.isFinishing());
        long t = SystemClock.uptimeMillis();
        login.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The touch stops the running timer service before starting a new one.
        assertEquals(TimingExitService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        timer.destroy();
        timer = run(shadowApp.getNextStartedService());
        // Nine minutes after the touch is eighteen since launch, so a timer the touch had not
        // reset would already have fired; two more minutes pass the ten-minute mark and close both
        // screens.
        idleMinutes(9);
        assertFalse(login.isFinishing() || main.isFinishing());
        idleMinutes(2);
        assertTrue(login.isFinishing() && main.isFinishing());
    }
}
