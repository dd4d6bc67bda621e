/*
 * Checks the support manager's five tabs, each loading the user's supported projects for one
 * status. After the tabs come a failing pull refresh and a row that opens project details. showTab
 * taps a tab in the strip, advances the main looper a second, checks that the pager moved and
 * scrolls it so the page's rows are present. A second test checks the empty text for a user with
 * no supports.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.fromAccountTab;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.garvoza.app.items.CrowdDetailsActivity;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.net.AppConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The support manager's five tabs (getSupportInvestList by listType) and a row's details. */
@RunWith(RobolectricTestRunner.class)
public class SupportManagerTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    private static void showTab(SupportManagerNewActivity screen, int tab) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.sliding_tabs)).getChildAt(0);
        tabs.getChildAt(tab).performClick();
        // One second of looper time lets the work the tap delays run before the pager is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(tab, pager.getCurrentItem());
        // the page's scroll advances on drawn frames, which the host doesn't draw
        pager.computeScroll();
        pager.computeScroll();
    }

    @Test
    public void supportedProjectsByStatus() {
        SupportManagerNewActivity screen = fromAccountTab("zhangsan01", R.id.rl_supportmanager, SupportManagerNewActivity.class);
        // titles[i] is a project expected once tab i is shown, in tab order.
        String[] titles = {"2015款 中型SUV 2.0T", "2015款 豪华轿车 3.0T", "2013款 跑车 2.0T", "2014款 中型轿车 2.5L", "2014款 商务轿车 2.0T"};
        for (int tab = 0; tab < 5; tab++) {
            showTab(screen, tab);
            String title = titles[tab];
            assertTrue(title, waitFor(() -> texts(screen).contains(title)));
        }
        // A project not in titles must also be shown after the fifth tab.
        assertTrue(texts(screen).contains("2014款 豪华SUV 3.0T"));
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(4, pager.getCurrentItem());
        BGARefreshLayout pull = pager.getChildAt(4).findViewById(R.id.rl_recyclerview_refresh);
        server().down = true; // a failed pull ends its refresh
        pull.beginRefreshing();
        assertTrue(waitFor(() -> pull.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE));
        // The server is back up so the details click that follows is not affected by the failure.
        server().down = false;

        RecyclerView list = pager.getChildAt(4).findViewById(R.id.lv_base_list);
        // Clicking the first row of the last tab starts CrowdDetailsActivity and sets
        // AppConfig.currentBidId to that row's project, 1014.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mm_itemlayout).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(CrowdDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1014", AppConfig.currentBidId);
    }

    @Test
    public void noSupportsShowsEmptyTab() {
        SupportManagerNewActivity screen = fromAccountTab("lisi0002", R.id.rl_supportmanager, SupportManagerNewActivity.class);
        // A user with no supports gets the empty placeholder text.
        assertTrue(waitFor(() -> texts(screen).contains("暂无内容")));
    }
}
