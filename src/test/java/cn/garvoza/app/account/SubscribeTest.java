/*
 * Opens the booking screen from the account tab, enters an amount and steps through two dialogs.
 * The first is a confirm dialog that shows the amount; the second is a success dialog that
 * replaces it. dialog() is read after each click to get the newest one, and assertNotSame proves
 * the success dialog is a separate one.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.fromAccountTab;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new subscription (AddSubscribeActivity): the amount, its confirm dialog, then the success dialog. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void amountConfirmedThenBooked() {
        AddSubscribeActivity screen = fromAccountTab("zhangsan01", R.id.rl_bookingmanager, AddSubscribeActivity.class);
        assertTrue(texts(screen).startsWith("新增预约"));
        ((EditText) screen.findViewById(R.id.met_money)).setText("500");
        screen.findViewById(R.id.btn_sub).performClick();
        Dialog confirm = dialog();
        assertEquals("预约金额500元", dialogText(R.id.tv_content));

        confirm.findViewById(R.id.mtv_affirm).performClick();
        Dialog booked = dialog();
        assertNotSame(confirm, booked);
        assertFalse(confirm.isShowing());
        // The success text spans four views, the message and then three parts around the amount,
        // joined here with spaces.
        assertEquals("恭喜您预约成功 预约金额为 500 元", dialogText(R.id.tv_message) + " " + dialogText(R.id.tv_code_first)
                + " " + dialogText(R.id.tv_code_second) + " " + dialogText(R.id.tv_code_third));
        booked.findViewById(R.id.mtv_affirm).performClick();
        assertFalse(booked.isShowing());
    }
}
