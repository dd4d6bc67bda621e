package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 8 job 1: the capital records (money_list), their filter popup, pull and load-more. */
@RunWith(RobolectricTestRunner.class)
public class CapitalRecordTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    /** The main screen's account tab (logged in), a tap on one of its rows, and the screen it opens. */
    static <T extends Activity> T fromAccountTab(String user, int rowId, Class<T> type) {
        logIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_tab3).performClick();
        idle();
        main.findViewById(rowId).performClick();
        return next(main, type);
    }

    static int rows(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void recordsFilteredAndPaged() {
        CapitalRecordActivity records = fromAccountTab("zhangsan01", R.id.rl_moneyrecord, CapitalRecordActivity.class);
        assertTrue(waitFor(() -> rows(records, R.id.lv_base_list) == 10));
        BGARefreshLayout refresh = records.findViewById(R.id.rl_recyclerview_refresh);
        refresh.beginLoadingMore();
        assertTrue(waitFor(() -> rows(records, R.id.lv_base_list) > 10));

        records.findViewById(R.id.ll_centertitle).performClick();
        assertTrue(records.filterPopup.isShowing());
        ListView filters = records.filterPopup.getContentView().findViewById(R.id.lv_list);
        filters.performItemClick(null, 2, 2);
        assertTrue(waitFor(() -> rows(records, R.id.lv_base_list) == 2));
        assertFalse(records.filterPopup.isShowing());
        String shown = texts(records);
        assertTrue(shown, shown.startsWith("提现 | 提现 | -1000.00 | 2016-09-01") && !shown.contains("充值"));

        refresh.beginRefreshing();
        assertTrue(waitFor(() -> records.pageNo == 2));
        assertEquals(2, rows(records, R.id.lv_base_list));
    }

    @Test
    public void emptyFilterAndLastPage() {
        CapitalRecordActivity records = fromAccountTab("lisi0002", R.id.rl_moneyrecord, CapitalRecordActivity.class);
        assertTrue(waitFor(() -> rows(records, R.id.lv_base_list) == 1));
        ((BGARefreshLayout) records.findViewById(R.id.rl_recyclerview_refresh)).beginLoadingMore();
        assertTrue(waitFor(() -> "加载完成".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, rows(records, R.id.lv_base_list));

        records.findViewById(R.id.ll_centertitle).performClick();
        ((ListView) records.filterPopup.getContentView().findViewById(R.id.lv_list)).performItemClick(null, 2, 2);
        assertTrue(waitFor(() -> texts(records).contains("暂无内容")));
    }
}
