/*
 * Checks MainActivity under Robolectric, reading its package-visible fields directly: viewPager,
 * the four tabs, the title views and the fragments. open() builds the screen from the same
 * explicit intent each time. The tests then drive the tabs, the pager, the back key and
 * broadcasts, and compare what the tabs show against server().state. They also change that state
 * to force the refresh, empty and error cases.
 */
package cn.garvoza.app.main;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its four tabs and pages, title bar, back key, receivers and the tabs' contents. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    /**
     * The Robolectric application, set after freshStart(); used for intents, broadcasts and
     * package info.
     */
    Application app;

    @Before
    public void setUp() {
        freshStart();
        app = RuntimeEnvironment.getApplication();
    }

    /** The main screen as the splash and the guide open it. */
    MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    @Test
    public void tabsAndPagesSwitchTogetherWithTheTitleBar() {
        MainActivity main = open();
        ViewPager pager = main.viewPager;
        // Tabs and pages match by index: 0 home, 1 money, 2 account, 3 more. Every move must
        // update both the checked tab and the title bar.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.centerTwoIcon.isShown() && main.rightThreeIcon.isShown()); // home image, hotline
        main.moneyTab.performClick();
        assertEquals(1, pager.getCurrentItem());
        // Away from home, the title bar shows a text title instead of the home image and hides the
        // hotline icon; page 1 also shows centerOneIcon.
        assertEquals("项目", main.centerTitleText.getText().toString());
        assertTrue(main.centerTitleText.isShown() && main.centerOneIcon.isShown());
        assertFalse(main.rightThreeIcon.isShown());
        // Setting the pager directly, as a swipe would, must check the matching tab; on page 3
        // centerOneIcon is hidden.
        pager.setCurrentItem(3); // a swipe
        assertTrue(main.moreTab.isChecked());
        assertEquals("更多", main.centerTitleText.getText().toString());
        assertFalse(main.centerOneIcon.isShown());
        pager.setCurrentItem(0);
        assertTrue(main.homeTab.isChecked());
        assertTrue(main.centerTwoIcon.isShown() && !main.centerTitleText.isShown());
        assertTrue(main.rightThreeIcon.isShown());
        main.moreTab.performClick();
        assertEquals(3, pager.getCurrentItem());
        main.homeTab.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.centerTwoIcon.isShown() && main.rightThreeIcon.isShown());

        // logged out, the account tab and page ask for a login and stay where they were
        main.accountTab.performClick();
        // Logged out, the account tab only toasts and starts LoginActivity; the checked tab and
        // the page both stay on home.
        assertEquals("您还未登录,请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.homeTab.isChecked());
        assertEquals(0, pager.getCurrentItem());
        // Swiping to page 2 is refused the same way: the login screen starts again and the pager
        // is put back to 0.
        pager.setCurrentItem(2);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());

        // logged in, the account page shows without the title bar
        logIn("zhangsan01");
        // After logIn the same tap reaches page 2, the title bar is hidden and no login screen is
        // started.
        main.accountTab.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(main.titleLayout.isShown());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backKeyTwiceWithinTwoSecondsLeaves() {
        // A second MainActivity instance lies underneath so the test can check that leaving
        // finishes both.
        MainActivity under = open(); // e.g. the re-login path starts the main screen over the old one
        MainActivity main = open();
        pressBack(main);
        // The first press only toasts; the second one finishes every open screen.
        assertEquals("点击第二次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing() && under.isFinishing()); // every screen of the app
    }

    static void pressBack(MainActivity main) {
        // A full key press needs both DOWN and UP dispatched; idle() then runs whatever the press
        // posted to the main looper.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    static List<String> mainReceivers() {
        List<String> names = new ArrayList<String>();
        // Keeps only the application's registered receivers whose class names start with
        // MainActivity's name plus '$', meaning its nested classes, and collects their simple
        // names.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.getBroadcastReceiver().getClass().getName().startsWith(MainActivity.class.getName() + "$"))
                names.add(w.getBroadcastReceiver().getClass().getSimpleName());
        return names;
    }

    @Test
    public void receiversAreRegisteredWhileTheScreenLives() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = c.get();
        // setup() must leave exactly seven of those receivers registered.
        assertEquals(7, mainReceivers().size());
        main.viewPager.setCurrentItem(3);
        // Broadcasting viewPagerAction returns the pager from page 3 to page 0.
        app.sendBroadcast(new Intent(MainActivity.viewPagerAction));
        idle();
        assertEquals(0, main.viewPager.getCurrentItem());
        // Pausing, stopping and destroying the screen must unregister all seven receivers.
        c.pause().stop().destroy();
        assertEquals(0, mainReceivers().size());
    }

    @Test
    public void homeTabShowsTheIndexPageAndPullReloadsIt() {
        State s = server().state;
        MainActivity main = open();
        String firstHot = s.projects.get(0).title;
        // The index page loads asynchronously; the first project's title appearing on screen marks
        // that it has loaded.
        assertTrue(waitFor(() -> texts(main).contains(firstHot)));
        View home = main.homeFragment.getView();
        // The operation count is the number of server projects plus a unit suffix; the financing
        // total must be digits, a point, two decimals and a unit suffix.
        assertEquals(s.projects.size() + "个", text(home, R.id.mtv_operation));
        assertTrue(text(home, R.id.mtv_financing).matches("\\d+\\.\\d\\d万"));
        TextSwitcher ticker = (TextSwitcher) home.findViewById(R.id.mtv_notice);
        // The notice ticker must eventually show the title of one of the server's notices.
        assertTrue(waitFor(() -> s.notices.stream().anyMatch(
                n -> n.title.equals(((TextView) ticker.getCurrentView()).getText().toString()))));
        // The banner's inner ViewPager is the first child of convenientBanner, and its page count
        // equals the number of adverts.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(s.adverts.size(), banner.getAdapter().getCount());
        RecyclerView list = (RecyclerView) home.findViewById(R.id.lv_newbid_list);
        // Scrolling to the last row brings into view the row containing 售出周期.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> texts(main).contains("售出周期"))); // the success row

        // Renaming the first project on the server and then pulling must show the new title, so
        // the pull reloads from the server.
        s.projects.get(0).title = "刷新后的项目";
        list.scrollToPosition(0);
        ((BGARefreshLayout) home.findViewById(R.id.rl_normalview_refresh)).beginRefreshing();
        assertTrue(waitFor(() -> texts(main).contains("刷新后的项目")));
    }

    @Test
    public void moneyTabListsPageOneThenTheNextOnLoadMore() {
        MainActivity main = open();
        main.moneyTab.performClick();
        FragmentMoney money = main.moneyFragment;
        // The first page holds ten projects. Loading more must reach the whole server list, after
        // which pageNo is 3.
        assertTrue(waitFor(() -> money.investList.size() == 10));
        assertTrue(texts(money.getView()).contains(server().state.projects.get(0).title)); // the pager may not have scrolled it into the window
        ((BGARefreshLayout) money.getView().findViewById(R.id.rl_recyclerview_refresh)).beginLoadingMore();
        assertTrue(waitFor(() -> money.investList.size() == server().state.projects.size()));
        assertEquals(3, money.pageNo);

        BGARefreshLayout pull = (BGARefreshLayout) money.getView().findViewById(R.id.rl_recyclerview_refresh);
        // With the server down, the refresh must still end and return the layout to IDLE.
        server().down = true; // a failed pull ends its refresh
        pull.beginRefreshing();
        assertTrue(waitFor(() -> pull.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE));
    }

    @Test
    public void accountTabLoggedOutAndMoreTabVersion() throws Exception {
        MainActivity main = open();
        View account = main.accountFragment.getView();
        assertEquals("点我登录", text(account, R.id.mtv_accountname));
        // Logged out, the account page shows the login prompt and zero amounts.
        assertEquals("0.00", text(account, R.id.mtv_sum));
        assertEquals("0.00", text(account, R.id.mtv_earnings));
        BGARefreshLayout pull = (BGARefreshLayout) account.findViewById(R.id.refresh_view);
        pull.beginRefreshing(); // logged out, the pull sends nothing and ends at once
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, pull.getCurrentRefreshStatus());
        main.moreTab.performClick();
        // The fourth fragment in the manager's list is the more page, and it shows the installed
        // versionName from the package manager.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                text(main.getSupportFragmentManager().getFragments().get(3).getView(), R.id.tv_version));
    }

    @Test
    public void serverDownShowsServerErrorOnTheHomeTabAndRetryReloads() {
        // Setting down before open() makes the first index load fail.
        server().down = true;
        MainActivity main = open();
        View home = main.homeFragment.getView();
        View notView = home.findViewById(R.id.ll_not_view);
        assertTrue(waitFor(() -> notView.isShown()));
        // The home page shows its not-view block with the server-error text. Once the server is
        // back, tapping mtv_load reloads the page and hides the block.
        assertEquals("服务器异常", text(home, R.id.mtv_context));
        server().down = false;
        home.findViewById(R.id.mtv_load).performClick();
        String firstHot = server().state.projects.get(0).title;
        assertTrue(waitFor(() -> texts(main).contains(firstHot)));
        assertFalse(notView.isShown());
    }

    @Test
    public void anEmptyListShowsNoContentOnTheMoneyTab() {
        // Clearing the projects before open() leaves the money tab's list empty, which shows the
        // no-content block and text.
        server().state.projects.clear();
        MainActivity main = open();
        main.moneyTab.performClick();
        View money = main.moneyFragment.getView();
        assertTrue(waitFor(() -> money.findViewById(R.id.ll_not_view).isShown()));
        assertEquals("暂无内容", text(money, R.id.mtv_context));
    }
}
