/*
 * Checks that each project row's percent text and drawn bar match the rate computed from the
 * server state. checkRows walks the list's attached children and matches each one to a project by
 * title. It recomputes raised × 100 / money, rounded down, and hands that rate to assertBar.
 * assertBar draws the bar into a bitmap and samples pixels on either side of where the rate ends.
 * Native graphics mode makes draw() produce real pixels.
 */
package cn.garvoza.app.items;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.home.HomeTabsTest.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.State;

/** The progress bars of the project lists and the details: each project's rate as text and bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the bar is checked as drawn
public class ProgressBarTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    /** Checks every shown row of the list against the rate of its project in the stand-in. */
    private static int checkRows(ViewGroup list) {
        // The returned count lets the test prove that rows were checked, not all skipped by the
        // filter below.
        int checked = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.mtv_title);
            // Rows with no title view, or with a hidden item layout, are skipped.
            if (title == null || !row.findViewById(R.id.mm_itemlayout).isShown()) continue;
            for (State.Project p : server().state.projects) {
                if (!p.title.contentEquals(title.getText())) continue;
                // Rounding is DOWN: 67000 raised of 150000 is 44.67%, which shows as 44%.
                int rate = server().state.raised(p).multiply(new BigDecimal(100)).divide(p.money, 0, RoundingMode.DOWN).intValue();
                assertEquals(rate + "%", ((TextView) row.findViewById(R.id.mtv_schedule)).getText().toString());
                assertBar(row.findViewById(R.id.spb_progressBar), rate);
                checked++;
            }
        }
        return checked;
    }

    /** The bar as it draws itself: blue up to the rate, grey after it. */
    private static void assertBar(View bar, int rate) {
        Bitmap image = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(image));
        // end is the bar's width times the rate capped at 100, with integer division. A 200-pixel
        // bar at 44% ends at 88, and at 150% it ends at 200.
        int end = bar.getWidth() * Math.min(rate, 100) / 100, y = bar.getHeight() / 2;
        // Sampling 2 pixels inside and 2 outside the end avoids the edge pixel. At 2% or less
        // there is no blue sample, and at 98% or more no grey one, so those checks are skipped.
        if (rate > 2) assertEquals(rate + "%", 0xFF3A8EE6, image.getPixel(end - 2, y));
        if (rate < 98) assertEquals(rate + "%", 0xFFE5E5E5, image.getPixel(end + 2, y));
    }

    @Test
    @Config(qualifiers = "h4800dp")
    public void barsShowEachProjectsRate() {
        MainActivity main = mainScreen();
        assertEquals(5, checkRows((ViewGroup) main.findViewById(R.id.lv_newbid_list)));
        main.findViewById(R.id.id_tab2).performClick();
        ViewGroup list = (ViewGroup) moneyList(main);
        assertTrue(waitFor(() -> rows(list) == 10));
        idle();
        assertEquals(10, checkRows(list));

        CrowdDetailsActivity details = CrowdDetailsTest.details("1002");
        assertEquals("50%", ((TextView) details.findViewById(R.id.mtv_schedule)).getText().toString());
        assertBar(details.findViewById(R.id.spb_progressBar), 50);
    }
}
