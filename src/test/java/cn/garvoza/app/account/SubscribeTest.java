package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.CapitalRecordTest.fromAccountTab;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8 job 6: a new subscription (AddSubscribeActivity): the amount, its confirm dialog, then the success dialog. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void amountConfirmedThenBooked() {
        AddSubscribeActivity screen = fromAccountTab("zhangsan01", R.id.rl_bookingmanager, AddSubscribeActivity.class);
        assertTrue(texts(screen).startsWith("新增预约"));
        ((EditText) screen.findViewById(R.id.met_money)).setText("500");
        screen.findViewById(R.id.btn_sub).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("预约金额500元", text(confirm, R.id.tv_content));

        confirm.findViewById(R.id.mtv_affirm).performClick();
        Dialog booked = ShadowDialog.getLatestDialog();
        assertNotSame(confirm, booked);
        assertFalse(confirm.isShowing());
        assertEquals("恭喜您预约成功 预约金额为 500 元", text(booked, R.id.tv_message) + " " + text(booked, R.id.tv_code_first)
                + " " + text(booked, R.id.tv_code_second) + " " + text(booked, R.id.tv_code_third));
        booked.findViewById(R.id.mtv_affirm).performClick();
        assertFalse(booked.isShowing());
    }
}
