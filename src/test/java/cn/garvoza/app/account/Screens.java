package cn.garvoza.app.account;

import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.garvoza.app.main.FragmentAccount;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: the account tab of a logged-in user, typing, tapping, dialogs. */
final class Screens {

    /** The main screen with the account tab chosen, once the tab shows the user's balance. */
    static MainActivity accountTab(String userName) {
        String balance = logIn(userName).balance.toPlainString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab3).performClick();
        assertTrue(waitFor(() -> text(tab(main), R.id.mtv_sum).equals(balance)));
        return main;
    }

    /** The account tab's own views (the other tabs reuse some of its ids). */
    static View tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentAccount) return f.getView();
        throw new AssertionError("no account tab");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** A tap on an enabled view, after the looper has run (ButterKnife drops a second tap until then). */
    static void tap(View v, int id) {
        idle();
        assertTrue("enabled", v.findViewById(id).isEnabled());
        v.findViewById(id).performClick();
        idle();
    }

    static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    /** The screen `from` starts once a reply has come, started as the system would. */
    static <T extends Activity> T await(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    static void dialogTap(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }
}
