package cn.garvoza.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.garvoza.app.items.adapter.ItemsAdapter;
import cn.garvoza.app.main.FragmentAccount;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.ActivityStack;
import cn.garvoza.app.main.util.PrefsHelper;

import com.loopj.android.http.AsyncHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        PrefsHelper.putString(context, "loginState", "1");
        PrefsHelper.putString(context, "userId", String.valueOf(user.id));
        PrefsHelper.putString(context, "userName", user.name);
        PrefsHelper.putString(context, "userPhone", user.phone);
        PrefsHelper.putString(context, "token", server.state.newSession(user));
        PrefsHelper.putString(context, "realName", user.realName);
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

    /** The shown views under root (root included), scrolled into sight or not, in layout order. */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<View>();
        collect(root, false, out);
        return out;
    }

    /** inWindow: only the views in the window, not those of pages beside it. */
    private static void collect(View view, boolean inWindow, List<View> out) {
        if (!view.isShown() || inWindow && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), inWindow, out);
            }
        }
    }

    private static List<String> texts(View root, boolean inWindow) {
        List<View> views = new ArrayList<View>();
        collect(root, inWindow, views);
        List<String> out = new ArrayList<String>();
        for (View v : views) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The texts a user sees on the screen (not those of pages beside it), in layout order. */
    public static String texts(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView(), true));
    }

    /** The texts of the shown text views under root (scrolled into sight or not), in layout order. */
    public static List<String> texts(View root) {
        return texts(root, false);
    }

    /** The first shown view under root (root included) with the id whose texts include the text (any, for null). */
    public static View find(View root, int id, String text) {
        for (View v : views(root)) {
            if (v.getId() == id && (text == null || texts(v).contains(text))) {
                return v;
            }
        }
        throw new AssertionError("no view " + id + " with " + text + " in " + texts(root));
    }

    /** The row of the list that shows the text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The first shown view under root (root included) of the type. */
    public static <T> T first(View root, Class<T> type) {
        for (View v : views(root)) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + texts(root));
    }

    /** The rows of a RecyclerView list, shown or not. */
    public static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of a view of the latest dialog ("" while it has none). */
    public static String dialogText(int id) {
        View view = dialog() == null ? null : dialog().findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    public static void dialogTap(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /** Whether the latest toast shows the text, once the replies have come (10 s at most). */
    public static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String pref(String key) {
        return PrefsHelper.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /** The main screen with the account tab chosen, once the tab shows the user's balance. */
    public static MainActivity accountTab(String userName) {
        String balance = logIn(userName).balance.toPlainString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab3).performClick();
        assertTrue(waitFor(() -> text(tab(main), R.id.mtv_sum).equals(balance)));
        return main;
    }

    /** The account tab's own views (the other tabs reuse some of its ids). */
    public static View tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentAccount) {
                return f.getView();
            }
        }
        throw new AssertionError("no account tab");
    }

    /** Hands the finished child's result back to the screen that started it, as the system does. */
    public static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** One line per screen the start passes: the activity and its visible texts. */
    public static void print(Activity activity) {
        idle();
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }
}
