package cn.garvoza.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.garvoza.app.items.adapter.ItemsAdapter;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.util.ActivityStack;
import cn.garvoza.app.main.util.PrefsHelper;

import com.loopj.android.http.AsyncHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;

/** What the tests and the start share: the server stand-in, the main looper, screens and their texts. */
public final class AppTestSupport {

    private static StubServer server;

    /** Starts the server stand-in once per JVM and points the app's ApiUrls at it (before they load). */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("app.server", server.baseUrl());
        }
        return server;
    }

    /**
     * Before each test: the stand-in back at its seed data, the app's static prefs holder emptied (it would
     * keep the previous test's prefs), and ButterKnife's click debouncing open again (the post that reopens
     * it dies with the previous test's looper).
     */
    public static StubServer freshStart() {
        server().reseed();
        PrefsHelper.prefs = null;
        PrefsHelper.editor = null;
        try {
            field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /**
     * After each test (AppTest): what the app leaves running behind its screens - the home tab's notice
     * ticker (a timer thread) and requests in flight - is stopped, or it posts into the next test's looper; and
     * the shared HTTP client goes with its connections.
     */
    public static void stopLeftovers() throws ReflectiveOperationException {
        for (Object activity : (List<?>) field(ActivityStack.class, "activities").get(ActivityStack.getInstance())) {
            if (activity instanceof MainActivity) {
                Object home = field(MainActivity.class, "homeFragment").get(activity);
                ItemsAdapter adapter = (ItemsAdapter) field(home.getClass(), "hotItemAdapter").get(home);
                if (adapter != null && adapter.timer != null) {
                    adapter.timer.cancel();
                }
            }
        }
        Field shared = field(Class.forName("cn.garvoza.app.main.net.HttpClientFactory"), "client");
        AsyncHttpClient client = (AsyncHttpClient) shared.get(null);
        if (client != null) {
            client.cancelAllRequests(true);
            shared.set(null, null); // the next test builds its own, as a new process would
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The prefs a successful login leaves (main/LoginHandler), with a session the stand-in issued. */
    public static State.User logIn(String userName) {
        State.User user = server.state.userByName(userName);
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.putString2(context, "loginState", "1");
        PrefsHelper.putString2(context, "userId", String.valueOf(user.id));
        PrefsHelper.putString2(context, "userName", user.name);
        PrefsHelper.putString2(context, "userPhone", user.phone);
        PrefsHelper.putString2(context, "token", server.state.newSession(user));
        PrefsHelper.putString2(context, "realName", user.realName);
        return user;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where the HTTP replies land) until the condition holds, 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** Starts the activity that `from` started last, as the system would, and checks its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts a user sees on the screen (not those of pages beside it), in layout order. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** One line per screen the start passes: the activity and its visible texts. */
    public static void print(Activity activity) {
        idle();
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }
}
