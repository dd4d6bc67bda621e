/*
 * Tests the home and money tabs of the main screen against the test server's projects. mainScreen
 * builds MainActivity and waits for project 1001's title; title reads a project's title from the
 * server state, and moneyList finds the money fragment's list. pickCategory opens the category
 * popup from the title bar and clicks one of its rows. One test filters and pages the money list;
 * the other follows the banner, the notice, a project row and the two "more" links.
 */
package cn.garvoza.app.home;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.garvoza.app.items.CrowdDetailsActivity;
import cn.garvoza.app.main.ActivityWebActivity;
import cn.garvoza.app.main.FragmentMoney;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.net.AppConfig;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home and money tabs of the main screen: categories, paging, and where the home tab's parts lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    public static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home list has loaded from the server only when this title appears.
        assertTrue(waitFor(() -> texts(main).contains(title("1001"))));
        return main;
    }

    public static String title(String id) {
        return server().state.project(id).title;
    }

    public static View moneyList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The fragment is found by type, not by position, and it must already have created its
            // view.
            if (f instanceof FragmentMoney) return f.getView().findViewById(R.id.lv_base_list);
        }
        // Fails the calling test when no FragmentMoney is attached.
        throw new AssertionError("no money tab");
    }

    private static void pickCategory(MainActivity main, int row) {
        main.findViewById(R.id.ll_centertitle).performClick();
        // The popup is the latest one the application showed, so the title click before it must
        // open it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView categories = (ListView) popup.getContentView().findViewById(R.id.lv_list);
        // The row view comes from the adapter, and row is passed as both the position and the id.
        categories.performItemClick(categories.getAdapter().getView(row, null, categories), row, row);
        idle();
    }

    @Test
    public void moneyTabFiltersByCategoryAndPages() {
        MainActivity main = mainScreen();
        main.findViewById(R.id.id_tab2).performClick();
        View list = moneyList(main);
        assertTrue(waitFor(() -> rows(list) == 10));
        // Category row 3 puts "投票中" on screen and narrows the list to 2 projects, including 1007
        // but not 1001.
        pickCategory(main, 3);
        assertTrue(texts(main).contains("投票中"));
        assertTrue(waitFor(() -> rows(list) == 2));
        idle();
        assertTrue(texts(list).contains(title("1007")));
        assertFalse(texts(list).contains(title("1001")));

        pickCategory(main, 0);
        assertTrue(waitFor(() -> rows(list) == 10));
        BGARefreshLayout refresh = (BGARefreshLayout) main.findViewById(R.id.rl_recyclerview_refresh);
        refresh.beginLoadingMore();
        // Loading more adds the next 5 rows: 10 + 5 = 15.
        assertTrue(waitFor(() -> rows(list) == 15));
        // A second of looper time lets the first load finish before the second one starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.beginLoadingMore();
        // The second load-more gets the finished toast and the count stays at 15, so 15 is the
        // whole list; a refresh then goes back to the first 10.
        assertTrue(toast("加载完成"));
        assertEquals(15, rows(list));
        refresh.beginRefreshing();
        assertTrue(waitFor(() -> rows(list) == 10));
    }

    @Test
    public void homeTabPartsLeadToTheirScreens() {
        MainActivity main = mainScreen();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.lv_newbid_list);

        ConvenientBanner banner = first(home, ConvenientBanner.class);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        ActivityWebActivity web = next(main, ActivityWebActivity.class);
        assertEquals(server().baseUrl() + "activity?id=1&comeFrom=android",
                shadowOf(first(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        home.findViewById(R.id.mtv_notice).performClick();
        next(main, NoticeActivity.class);

        find(home, R.id.mm_itemlayout, title("1001")).performClick();
        next(main, CrowdDetailsActivity.class);
        assertEquals("1001", AppConfig.currentBidId);

        home.findViewById(R.id.mtv_hotmore).performClick();
        View list = moneyList(main);
        assertTrue(waitFor(() -> rows(list) == 10));
        // The hot projects "more" link switches the pager to the money tab, item 1.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(texts(main).contains("项目"));

        // Back on the home tab, scrolling to the last item lays out the section that holds project
        // 1011.
        main.viewPager.setCurrentItem(0);
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        idle();
        View success = row(home, title("1011"));
        success.findViewById(R.id.mm_itemlayout).performClick();
        next(main, CrowdDetailsActivity.class);
        assertEquals("1011", AppConfig.currentBidId);
        idle();
        // That section's "more" link switches to the money tab, filtered to 3 rows that include
        // 1011 and show "已售出".
        success.findViewById(R.id.mtv_more).performClick();
        assertTrue(waitFor(() -> rows(list) == 3));
        idle();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(texts(main).contains("已售出"));
        assertTrue(texts(list).contains(title("1011")));
    }
}
