/*
 * Covers the beginner video screen under three network states set through network(). On Wi-Fi the
 * screen loads the video, and its full-screen button switches between landscape with the
 * surrounding views hidden and portrait with them shown. On mobile data it skips the video but
 * keeps the button; with no network it hides the button. The register button opens the
 * registration screen.
 */
package cn.garvoza.app.more;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.VideoView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The beginner video guide: the video on Wi-Fi only, the full-screen toggle, the register button. */
@RunWith(RobolectricTestRunner.class)
public class NewGuideTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    /** The active network: a connected one of the given type, or none. */
    static void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null type clears the active network; otherwise a connected network of that type is
        // set, with subtype 0 and marked available.
        shadowOf(cm).setActiveNetworkInfo(type == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    static String video(NewGuideActivity guide) {
        // The VideoView's URI string stays null when the screen never sets a video.
        return shadowOf((VideoView) guide.findViewById(R.id.videoView)).getVideoURIString();
    }

    @Test
    public void onWifiTheVideoPlaysTogglesFullScreenAndTheButtonRegisters() {
        network(ConnectivityManager.TYPE_WIFI);
        NewGuideActivity guide = Robolectric.buildActivity(NewGuideActivity.class).setup().get();
        assertNotNull(video(guide));
        View toggle = guide.findViewById(R.id.btn_screen);
        toggle.performClick();
        idle();
        // Full screen requests landscape and hides both the scroll view and the title bar.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, guide.getRequestedOrientation());
        assertEquals(View.GONE, guide.findViewById(R.id.slview).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.ll_title).getVisibility());
        toggle.performClick();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, guide.getRequestedOrientation());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.slview).getVisibility());
        guide.findViewById(R.id.btn_login).performClick();
        next(guide, RegisterActivity.class);
    }

    @Test
    public void offWifiTheScreenOpensWithoutTheVideo() {
        network(ConnectivityManager.TYPE_MOBILE);
        ActivityController<NewGuideActivity> mobile = Robolectric.buildActivity(NewGuideActivity.class).setup();
        assertNull(video(mobile.get()));
        assertEquals(View.VISIBLE, mobile.get().findViewById(R.id.btn_screen).getVisibility());
        // Drives the screen through pause, stop, restart and destroy to check each lifecycle step
        // runs when no video was set.
        mobile.pause().stop().start().resume().pause().destroy();

        network(null);
        NewGuideActivity offline = Robolectric.buildActivity(NewGuideActivity.class).setup().get();
        // With no active network the full-screen button is hidden, while the register text still
        // shows.
        assertEquals(View.GONE, offline.findViewById(R.id.btn_screen).getVisibility());
        assertTrue(texts(offline).contains("立即注册"));
    }
}
