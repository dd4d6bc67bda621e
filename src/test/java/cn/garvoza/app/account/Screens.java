package cn.garvoza.app.account;

import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.garvoza.app.main.FragmentAccount;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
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

    /** Taps the shown row (of a list or a recycler) that has this text; false when none is shown. */
    static boolean tapRow(Activity a, String text) {
        idle();
        TextView row = find(a.getWindow().getDecorView(), text);
        if (row == null) return false;
        View v = row;
        while (v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        idle();
        return true;
    }

    private static TextView find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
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

    /** Taps withdraw on the tab, confirms the dialog of the check that fails and gives its text. */
    static String withdrawCheck(MainActivity main) {
        Dialog before = dialog();
        tap(tab(main), R.id.iv_deposit);
        assertTrue(waitFor(() -> dialog() != before && dialog().isShowing() && dialog().findViewById(R.id.tv_content) != null));
        String text = dialogText(R.id.tv_content);
        dialogTap(R.id.mtv_affirm);
        return text;
    }

    /** The album path of a picture picker: pick, crop, and the cropped 300 x 300 picture comes back. */
    static void pickFromAlbum(Activity picker) {
        tap(picker, R.id.tv_photoalbum);
        IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
    }

    static String sms(String phone) {
        assertTrue(waitFor(() -> server().state.smsCodes.containsKey(phone)));
        return server().state.smsCodes.get(phone);
    }

    static String pref(String key) {
        return PrefsHelper.getString(RuntimeEnvironment.getApplication(), key, "");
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
