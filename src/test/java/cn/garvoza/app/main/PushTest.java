/*
 * Exercises the push handlers that MyApplication installs on its pushAgent, calling them directly
 * with UMessage objects built by message(). The click test runs the click handler, then takes the
 * started intent from the application's shadow and builds that activity, so the opened screen can
 * be inspected. The other tests run the message handler and look for the result either in the log
 * under the UTrack tag or in the NotificationManager's shadow.
 */
package cn.garvoza.app.main;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.system.MyApplication;
import cn.garvoza.app.more.RelationUsActivity;

import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push, through the handlers the application gives the Umeng push stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    /**
     * Read when the test instance is created, which is before setUp runs freshStart().
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        freshStart();
    }

    /**
     * Every message carries the same title and text, which builderOneUsesTheAppsNotificationView
     * checks; callers set the remaining fields (activity, url, builder_id) themselves.
     */
    static UMessage message(String displayType, String afterOpen) {
        UMessage m = new UMessage();
        m.display_type = displayType;
        m.after_open = afterOpen;
        m.title = "新项目上线";
        m.text = "快来支持吧";
        return m;
    }

    /** Hands a clicked notification to the app's click handler and starts what it asked for. */
    private android.app.Activity click(UMessage m) throws Exception {
        // The handler only asks for an activity to be started; the intent is taken from the
        // application's started-activity queue and built with setup(), so the screen actually
        // runs.
        MyApplication.pushAgent.getNotificationClickHandler().handleMessage(app, m);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The class name comes from the intent's component and is loaded by reflection; asSubclass
        // throws if the class is not an Activity.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), started).setup().get();
    }

    @Test
    public void aNotificationClickOpensTheActivityOrThePageItNames() throws Exception {
        // go_activity opens the activity named in the message, and the contact screen's text
        // identifies it.
        UMessage toActivity = message("notification", "go_activity");
        toActivity.activity = RelationUsActivity.class.getName();
        assertTrue(texts(click(toActivity)).contains("联系我们"));

        UMessage toUrl = message("notification", "go_url");
        // go_url must open BaseWebActivity with the message's URL loaded in its WebView and the
        // message title shown.
        toUrl.url = server().baseUrl() + "help_center";
        toUrl.title = "帮助中心";
        android.app.Activity web = click(toUrl);
        assertTrue(web instanceof BaseWebActivity);
        assertEquals(toUrl.url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(texts(web).contains("帮助中心"));
    }

    @Test
    public void aCustomMessageIsTracked() {
        // A custom message with no after_open goes through the message handler, and its tracking
        // is confirmed only through the log.
        UMessage custom = message("custom", null);
        MyApplication.pushAgent.getMessageHandler().handleMessage(app, custom);
        idle();
        boolean tracked = false;
        // Scans every UTrack log entry for the message's toString(); one match is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UTrack")) tracked |= item.msg.contains(custom.toString());
        assertTrue(tracked);
    }

    @Test
    public void builderOneUsesTheAppsNotificationView() {
        UMessage custom = message("notification", null);
        // builder_id 1 selects the app's own notification layout. Exactly one notification must be
        // posted, and inflating its RemoteViews must show the message's title and text.
        custom.builder_id = 1;
        MyApplication.pushAgent.getMessageHandler().handleMessage(app, custom);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(R.layout.app_notification_view, shown.get(0).contentView.getLayoutId());
        // apply() inflates the remote view into a real View so its text views can be read.
        View view = shown.get(0).contentView.apply(app, new FrameLayout(app));
        assertEquals("新项目上线", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("快来支持吧", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());
    }
}
