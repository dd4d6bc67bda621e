/*
 * Drives the app's launch path end to end under Robolectric. It resets the server state and grants
 * the location permissions. It then resolves the launcher activity from the package manager and
 * builds it, and follows the started activities from the splash to the guide. After paging to the
 * guide's last page and tapping its button, it reaches the main screen. The run passes only once
 * the main screen shows the title of the server state's first project.
 */
package cn.garvoza.app;

import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import cn.garvoza.app.main.GuideActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start, as its host runs it: the server stand-in, then the manifest's LAUNCHER activity,
 * through the splash (first run: the guide) to the main screen. Prints each screen it passes.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("[start] server stand-in at " + freshStart().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the first activity is created, so the launch path runs with location
        // access already allowed.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        // The class name comes from the manifest's launch intent rather than a fixed class, so the
        // test follows whatever activity the manifest marks as launcher; the same intent is then
        // handed to the built activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        print(splash);
        Activity guide = next(splash, GuideActivity.class);
        print(guide);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_showView);
        // Jumps to the final page: count minus one, so index 3 when there are 4 pages. The
        // experience button is tapped there next.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        print(guide);
        guide.findViewById(R.id.btn_experience).performClick();
        MainActivity main = next(guide, MainActivity.class);
        // The main screen fills in its content after it opens, so the assertion below polls until
        // this title appears among its texts.
        String firstTitle = server().state.projects.get(0).title;
        assertTrue(waitFor(() -> texts(main).contains(firstTitle)));
        print(main);
    }
}
