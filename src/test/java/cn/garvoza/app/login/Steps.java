package cn.garvoza.app.login;

import static cn.garvoza.app.AppTestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.ScreenUtil;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** What the tests of this package do on the screens: tap, draw a gesture, set a pref. */
final class Steps {

    static void setPref(String key, String value) {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), key, value);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /**
     * Draws a pattern (digits 1-9, row by row) on the screen's gesture grid with touch events, as a finger
     * would, then lets the grid's delayed reset run.
     */
    static void draw(Activity a, String pattern) {
        View line = ((ViewGroup) a.findViewById(R.id.gesture_container)).getChildAt(0);
        int cell = (int) (ScreenUtil.getScreenSize(a)[0] / 3.5);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            int node = pattern.charAt(i) - '1';
            float x = node % 3 * cell + cell / 2f, y = node / 3 * cell + cell / 2f;
            line.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == pattern.length() - 1) {
                line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }
}
