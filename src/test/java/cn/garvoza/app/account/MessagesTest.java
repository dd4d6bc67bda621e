/*
 * Checks the message list reached from the account tab, a message's detail screen, and the letter
 * details screen built directly with a messageId extra. The list shows six rows and keeps them
 * through a failed load-more. It grows to eight on the next load-more and then reports the end,
 * and its first row opens the detail screen. The letter screen loads its text and points its
 * WebView at the message's URL. For a message the user does not own, it closes with a toast.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.fromAccountTab;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.net.ApiUrls;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** The messages (mail, paged), a message's details and the letter details screen. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void messagesPagedAndOpened() {
        MessageCenterActivity messages = fromAccountTab("zhangsan01", R.id.iv_xin, MessageCenterActivity.class);
        RecyclerView list = messages.findViewById(R.id.lv_station_informatin);
        // Six rows make the first page for this user; eight appear after the second load, and a
        // third finds nothing more.
        assertTrue(waitFor(() -> rows(list) == 6));
        BGARefreshLayout refresh = messages.findViewById(R.id.rl_recyclerview_refresh);
        server().down = true; // a failed load-more ends and keeps the rows in view
        refresh.beginLoadingMore();
        assertTrue(toast("网络请求失败"));
        // Idling lets the failed load finish in the layout before isLoadingMore is read and the
        // next load is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(refresh.isLoadingMore());
        assertEquals(6, rows(list));
        assertFalse(texts(messages).contains("网络异常"));
        server().down = false;
        refresh.beginLoadingMore();
        assertTrue(waitFor(() -> rows(list) == 8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the layout takes a new load 300 ms after the last
        ((BGARefreshLayout) messages.findViewById(R.id.rl_recyclerview_refresh)).beginLoadingMore();
        assertTrue(toast("加载完成"));
        assertEquals(8, rows(list));

        // A view holder exists only for a laid-out row, so the list is scrolled to the top and the
        // looper idled before position 0 is read.
        list.scrollToPosition(0);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageCenterDetailActivity detail = next(messages, MessageCenterDetailActivity.class);
        // Compared as one joined string: the screen title, then the first row's subject, time and
        // body.
        assertEquals("站内信详情 | 投票提醒 | 2016-09-20 09:00:00 | 您支持的项目1007正在投票,请及时参与。", texts(detail));
    }

    @Test
    public void letterDetailsByMessageId() {
        // The letter screen is built directly rather than reached by navigation, so the user logs
        // in first for its request to be answered.
        logIn("zhangsan01");
        State.Message first = server().state.messages.get(0);
        InstationInfoDetailActivity letter = Robolectric.buildActivity(InstationInfoDetailActivity.class,
                new Intent().putExtra("messageId", String.valueOf(first.id))).setup().get();
        assertTrue(waitFor(() -> texts(letter).contains("欢迎注册")));
        assertFalse(texts(letter).contains("加载中"));
        assertTrue(texts(letter).contains("zhangsan01"));
        WebView page = letter.findViewById(R.id.system_open_html);
        // The page URL is messageTitleUrl followed by the message id, the same id passed in the
        // extra.
        assertEquals(ApiUrls.messageTitleUrl + first.id, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void emptyInboxAndForeignLetter() {
        MessageCenterActivity messages = fromAccountTab("wangwu03", R.id.iv_xin, MessageCenterActivity.class);
        assertTrue(waitFor(() -> texts(messages).contains("暂无内容")));

        // Message 0 is not wangwu03's, whose inbox is empty, so the screen refuses it and
        // finishes.
        State.Message others = server().state.messages.get(0);
        InstationInfoDetailActivity letter = Robolectric.buildActivity(InstationInfoDetailActivity.class,
                new Intent().putExtra("messageId", String.valueOf(others.id))).setup().get();
        assertTrue(waitFor(letter::isFinishing));
        assertEquals("站内信不存在", ShadowToast.getTextOfLatestToast());
    }
}
