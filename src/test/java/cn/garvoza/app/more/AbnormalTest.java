/*
 * Exercises the error-record list and its details screen against server()'s records. The list
 * loads ten rows per page, a tap on the footer fetches the next page, and tapping a row opens that
 * record's details. recordAt matches a list position to a server record by the date the row shows,
 * so a test can change the server's records and check what the screens then report.
 */
package cn.garvoza.app.more;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.garvoza.app.main.R;
import cn.garvoza.app.main.view.EListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** The error records: a paged list over account.asp (encrypted), each row opening its details. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalTest extends AppTest {

    private AbnormalListActivity list;
    private EListView rows;

    @Before
    public void setUp() {
        freshStart();
    }

    /** The list screen, started with its intent (nothing in the app opens it). */
    private void openList() {
        list = Robolectric.buildActivity(AbnormalListActivity.class).setup().get();
        rows = (EListView) list.findViewById(R.id.lv_abnormal);
    }

    private int rowCount() {
        // The list's count includes its header and footer views, so both are subtracted to count
        // data rows only.
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** The text a list position shows, and the stand-in's record with that date. */
    private State.ErrorRecord recordAt(int position) {
        ListAdapter a = rows.getAdapter();
        // Builds a fresh row view from the adapter for the position, which counts header views,
        // and reads the date text it shows.
        String shown = ((TextView) a.getView(position, null, rows).findViewById(R.id.mtv_abnormal)).getText().toString();
        // The row puts a space after each hyphen of the date, so each record's date is rewritten
        // the same way before comparing; with no match the test fails.
        for (State.ErrorRecord r : server().state.errors) if (r.date.replace("-", "- ").equals(shown)) return r;
        throw new AssertionError("no record shown as " + shown);
    }

    private void click(int position) {
        // Passes the row view with its position and an id of 0, reaching the item click listener
        // as a tap would.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, 0);
    }

    @Test
    public void recordsArePagedAndEachRowOpensItsDetails() {
        openList();
        assertTrue(waitFor(() -> rowCount() == 10));
        assertFalse(texts(list).contains("下拉刷新"));
        server().down = true; // a failed load-more leaves the footer ready for another
        // The last adapter position is the footer; clicking it while the server is down must show
        // the error toast yet leave the footer clickable, so the second click below loads the
        // remaining records.
        rows.getAdapter().getView(rows.getCount() - 1, null, rows).performClick(); // "加载更多"
        assertTrue(toast("服务器异常"));
        server().down = false;
        rows.getAdapter().getView(rows.getCount() - 1, null, rows).performClick();
        assertTrue(waitFor(() -> rowCount() == server().state.errors.size()));

        // Data rows start after the headers, so offset 11 is the twelfth record.
        int position = rows.getHeaderViewsCount() + 11; // the last record, on page 2
        State.ErrorRecord record = recordAt(position);
        click(position);
        AbnormalDetailsActivity details = next(list, AbnormalDetailsActivity.class);
        assertTrue(waitFor(() -> texts(details).contains(record.content)));
        assertTrue(texts(details).contains("错误详情"));
    }

    @Test
    public void noRecordsShowsTheHintAndAVanishedRecordIsReported() {
        openList();
        assertTrue(waitFor(() -> rowCount() == 10));
        State.ErrorRecord record = recordAt(rows.getHeaderViewsCount());
        // Removing the record after it is listed makes the details request find nothing, which the
        // details screen reports with a toast.
        server().state.errors.remove(record);
        click(rows.getHeaderViewsCount());
        next(list, AbnormalDetailsActivity.class);
        assertTrue(toast("记录不存在"));

        // With no records the list view is hidden and the empty-hint view is shown instead.
        server().state.errors.clear();
        openList();
        assertTrue(waitFor(() -> list.findViewById(R.id.ll_not_view).getVisibility() == View.VISIBLE));
        assertTrue(texts(list).contains("暂无内容"));
        assertEquals(View.GONE, rows.getVisibility());
    }
}
