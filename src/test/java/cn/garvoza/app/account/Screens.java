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
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** What the account tests share: the account tab's rows, tapping, the withdraw checks, pictures, SMS codes. */
final class Screens {

    /** The account tab of the user (logged in), a tap on one of its rows, and the screen it opens. */
    static <T extends Activity> T fromAccountTab(String user, int rowId, Class<T> type) {
        MainActivity main = accountTab(user);
        tap(tab(main), rowId);
        return next(main, type);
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
        View row = null;
        for (View v : views(a.getWindow().getDecorView()))
            if (row == null && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) row = v;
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

    /** The screen `from` starts once a reply has come, started as the system would. */
    static <T extends Activity> T await(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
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
}
