/*
 * Drives NoticeActivity under Robolectric against the test server. The first test waits for the
 * list to fill and pages it with load-more. It then opens one notice as a BaseWebActivity and
 * checks the URL its WebView loaded. The second test builds the screen with no active network,
 * checks the error text, then restores the network and taps the retry. Every check on asynchronous
 * work asserts on the result of waitFor, after setUp has run freshStart.
 */
package cn.garvoza.app.home;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseWebActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notice list that the home tab's ticker opens: zcnews pages, a notice's page, the retry. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void noticesPageAndOpenTheirPages() {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, new Intent()).setup().get();
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.lv_base_list);
        // The first page brings 10 rows. One load-more makes 12, so the second page adds only 2,
        // and the next load-more ends with the 加载完成 (load complete) toast.
        assertTrue(waitFor(() -> rows(list) == 10));
        BGARefreshLayout refresh = (BGARefreshLayout) notices.findViewById(R.id.rl_recyclerview_refresh);
        refresh.beginLoadingMore();
        assertTrue(waitFor(() -> rows(list) == 12));
        // Advances the main looper's clock by one second, so work the previous load scheduled on
        // the main thread runs before the next load-more starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.beginLoadingMore();
        assertTrue(toast("加载完成"));

        row(list, "平台正式上线公告").findViewById(R.id.ll_layout).performClick();
        BaseWebActivity page = next(notices, BaseWebActivity.class);
        assertTrue(texts(page).contains("公告详情"));
        // The first notice's page loads the server's base URL plus notice?id=1, so the row's id
        // reaches the web page's address.
        assertEquals(server().baseUrl() + "notice?id=1",
                shadowOf(first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void retryReloadsAfterTheNetworkFailed() {
        ConnectivityManager network = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The active NetworkInfo is saved first so that the same object can be put back. Setting
        // it to null makes the screen see no connection from the moment it is built.
        shadowOf(network).setActiveNetworkInfo(null);
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, new Intent()).setup().get();
        idle();
        assertTrue(texts(notices).contains("网络异常"));

        // The network must be restored before the retry tap. The reload then fills the 10
        // first-page rows and the error text goes away.
        shadowOf(network).setActiveNetworkInfo(online);
        notices.findViewById(R.id.mtv_load).performClick();
        assertTrue(waitFor(() -> rows(notices.findViewById(R.id.lv_base_list)) == 10));
        assertFalse(texts(notices).contains("网络异常"));
    }
}
