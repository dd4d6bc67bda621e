/*
 * Tests the red packet screen opened from the account tab, where three pager pages list unused,
 * used and expired packets. tab and state read a page's RecyclerView and a row's state label, and
 * activate taps that label and returns the newest dialog. The tests cover a packet moving from
 * unused to used, a packet whose tap opens no dialog, a packet the server marks used while its
 * confirm dialog is open, and a pull refresh that fails.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.fromAccountTab;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The red packet tabs (hongbao by state) and activating an unused packet (use_hongbao). */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    private static RecyclerView tab(RedPacketActivity screen, int page) {
        // The page is taken by child index, so the pager must already have created that page.
        return ((ViewPager) screen.findViewById(R.id.viewpager)).getChildAt(page).findViewById(R.id.lv_base_list);
    }

    private static String state(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so row must be one
        // that is shown.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.mytv_state)).getText().toString();
    }

    /** Taps the row's state text and answers the code's confirm dialog. */
    private static Dialog activate(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.mytv_state).performClick();
        // The looper runs first so that dialog() sees a dialog the click shows.
        idle();
        return dialog();
    }

    @Test
    public void tabsAndActivation() {
        RedPacketActivity screen = fromAccountTab("zhangsan01", R.id.rl_redpacketmanager, RedPacketActivity.class);
        RecyclerView unused = tab(screen, 0), used = tab(screen, 1), expired = tab(screen, 2);
        // The seed gives three unused, one used and one expired packet; the wait covers the lists
        // loading after the screen opens.
        assertTrue(waitFor(() -> rows(unused) == 3 && rows(used) == 1 && rows(expired) == 1));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.sliding_tabs)).getChildAt(0);
        // The strip's inner group holds one child per tab; tapping the third must move the pager
        // to item 2.
        assertEquals("已过期", ((TextView) tabs.getChildAt(2)).getText());
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("已过期", state(expired, 0));

        Dialog confirm = activate(unused, 0);
        assertTrue(dialogText(R.id.tv_content).contains("确定激活此红包"));
        confirm.findViewById(R.id.btn_affirm).performClick();
        // Activation moves the packet across pages: unused 3 to 2, used 1 to 2.
        assertTrue(waitFor(() -> rows(unused) == 2 && rows(used) == 2));
        assertEquals("已使用", state(used, 0));
        // The server's first packet is the one activated and is now marked used.
        assertTrue(server().state.redPackets.get(0).used);
    }

    @Test
    public void onlyAnAvailableUnusedPacketActivates() {
        RedPacketActivity screen = fromAccountTab("zhangsan01", R.id.rl_redpacketmanager, RedPacketActivity.class);
        RecyclerView unused = tab(screen, 0);
        assertTrue(waitFor(() -> rows(unused) == 3));
        // the third needs 100000.00 supported: its tap opens no dialog
        Dialog before = dialog();
        activate(unused, 2);
        assertSame(before, dialog());

        // the first is used elsewhere while its dialog is open
        Dialog confirm = activate(unused, 0);
        // Marking the packet used on the server between the dialog and the confirm makes the
        // server refuse; the list then drops it.
        server().state.redPackets.get(0).used = true;
        confirm.findViewById(R.id.btn_affirm).performClick();
        assertTrue(toast("该红包不可用"));
        assertTrue(waitFor(() -> rows(unused) == 2));

        // With the server down the refresh request fails, and the layout must still come back to
        // IDLE.
        server().down = true; // a failed pull ends its refresh
        BGARefreshLayout pull = ((ViewPager) screen.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.rl_recyclerview_refresh);
        pull.beginRefreshing();
        assertTrue(waitFor(() -> pull.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE));
    }
}
