/*
 * Opens the capital record list from the account tab and checks its paging, its filter popup and
 * its refresh. The first page holds ten rows, and a load-more adds to them. Choosing the filter at
 * position 2 narrows the list to two withdrawal rows and closes the popup, and a later pull keeps
 * that filter. A user with one record gets the end-of-list toast on load-more, and the same filter
 * empties the list.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.fromAccountTab;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capital records (money_list), their filter popup, pull and load-more. */
@RunWith(RobolectricTestRunner.class)
public class CapitalRecordTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void recordsFilteredAndPaged() {
        CapitalRecordActivity records = fromAccountTab("zhangsan01", R.id.rl_moneyrecord, CapitalRecordActivity.class);
        View list = records.findViewById(R.id.lv_base_list);
        // Ten rows make the first page for this user; the load-more below must go beyond it.
        assertTrue(waitFor(() -> rows(list) == 10));
        BGARefreshLayout refresh = records.findViewById(R.id.rl_recyclerview_refresh);
        refresh.beginLoadingMore();
        assertTrue(waitFor(() -> rows(list) > 10));

        records.findViewById(R.id.ll_centertitle).performClick();
        assertTrue(records.filterPopup.isShowing());
        ListView filters = records.filterPopup.getContentView().findViewById(R.id.lv_list);
        // A null view is passed, so only the position and id, both 2, reach the click listener:
        // the third filter entry.
        filters.performItemClick(null, 2, 2);
        assertTrue(waitFor(() -> rows(list) == 2));
        assertFalse(records.filterPopup.isShowing());
        String shown = texts(records);
        assertTrue(shown, shown.startsWith("提现 | 提现 | -1000.00 | 2016-09-01") && !shown.contains("充值"));

        refresh.beginRefreshing();
        // The refresh is done once pageNo is 2; the row count staying at two shows the pull kept
        // the filter.
        assertTrue(waitFor(() -> records.pageNo == 2));
        assertEquals(2, rows(list));

        server().down = true; // a failed pull ends its refresh
        refresh.beginRefreshing();
        // Checked through the layout's status, since a failed pull changes no rows.
        assertTrue(waitFor(() -> refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE));
    }

    @Test
    public void emptyFilterAndLastPage() {
        CapitalRecordActivity records = fromAccountTab("lisi0002", R.id.rl_moneyrecord, CapitalRecordActivity.class);
        View list = records.findViewById(R.id.lv_base_list);
        assertTrue(waitFor(() -> rows(list) == 1));
        ((BGARefreshLayout) records.findViewById(R.id.rl_recyclerview_refresh)).beginLoadingMore();
        // A single record fills less than a page, so load-more finds nothing more and the count
        // stays at 1.
        assertTrue(toast("加载完成"));
        assertEquals(1, rows(list));

        records.findViewById(R.id.ll_centertitle).performClick();
        ((ListView) records.filterPopup.getContentView().findViewById(R.id.lv_list)).performItemClick(null, 2, 2);
        assertTrue(waitFor(() -> texts(records).contains("暂无内容")));
        assertEquals(View.GONE, list.getVisibility()); // the other filter's row is gone
    }
}
