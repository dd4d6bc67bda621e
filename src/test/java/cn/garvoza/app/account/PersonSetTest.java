/*
 * Drives the personal settings screen, which opens from a tap on the head picture of the account
 * tab. The tests check what its rows show for a verified user and for an unverified one, and which
 * screen each row starts. personSet logs the user into the account tab, waits until the "dealStr"
 * preference is filled, then opens the settings; TradePasswordTest reuses it. The head portrait
 * test follows Screens.pickFromAlbum through the upload to the picture the tab reloads.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal settings, its rows, and a new head portrait from the album. */
@RunWith(RobolectricTestRunner.class)
public class PersonSetTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void rowsShowTheAccountAndLeadToTheirScreens() {
        PersonSetActivity set = personSet("zhangsan01");
        // Real name, phone and bank card are joined with spaces so one assert covers all three: a
        // masked name, a masked phone and a bound card.
        assertEquals("*三 138****0001 已绑定", text(set, R.id.mtv_realname) + " " + text(set, R.id.mtv_phone) + " " + text(set, R.id.mtv_bankcard));
        // rows and screens are parallel arrays: row i must start screens[i], so both keep the same
        // order and length.
        int[] rows = {R.id.rl_head, R.id.rl_real_name, R.id.rl_phone, R.id.rl_bankcard, R.id.rl_login_pwd, R.id.rl_bank_pwd, R.id.rl_gesture_pwd};
        Class<?>[] screens = {HeadPortraitSetActivity.class, AutoymInfoActivity.class, ExchangePhoneActivity.class,
                ShowBankInfoActivity.class, UpdateLoginPwdActivity.class, FindDealPwdActivity.class, GesturePwdActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(set, rows[i]);
            // asSubclass turns the wildcard Class into a Class of an Activity subclass, so it fits
            // next's type parameter.
            next(set, screens[i].asSubclass(Activity.class));
        }
    }

    /** Not yet verified: real name and bank card lead to verification, the trade password row to setting one. */
    @Test
    public void rowsOfAnUnverifiedUser() {
        PersonSetActivity set = personSet("lisi0002");
        assertEquals("未认证 未绑定", text(set, R.id.mtv_realname) + " " + text(set, R.id.mtv_bankcard));
        tap(set, R.id.rl_real_name);
        next(set, AutoymActivity.class);
        tap(set, R.id.rl_bankcard);
        // For an unverified user the bank card row opens a dialog that asks for real-name
        // verification first; confirming it starts the verification form.
        assertEquals("请先实名认证", dialogText(R.id.tv_content));
        dialogTap(R.id.mtv_affirm);
        next(set, AutoymActivity.class);
        tap(set, R.id.rl_bank_pwd);
        next(set, UpdateDealPwdActivity.class);
    }

    static PersonSetActivity personSet(String user) {
        MainActivity main = accountTab(user);
        // The tap waits for "dealStr" to be loaded because the trade password row picks its screen
        // from that flag: TradePasswordTest shows the same row change target once it becomes "1".
        assertTrue(waitFor(() -> !pref("dealStr").isEmpty()));
        tap(tab(main), R.id.civ_head);
        return next(main, PersonSetActivity.class);
    }

    @Test
    public void newHeadPortraitFromTheAlbumIsUploadedAndShown() {
        MainActivity main = accountTab("zhangsan01");
        tap(tab(main), R.id.civ_head);
        PersonSetActivity set = next(main, PersonSetActivity.class);
        tap(set, R.id.rl_head);
        HeadPortraitSetActivity headSet = next(set, HeadPortraitSetActivity.class);
        View icon = headSet.findViewById(R.id.iv_righttwo);
        // getRight equals the parent's width only when the icon sits against the parent's right
        // edge.
        assertEquals(((View) icon.getParent()).getWidth(), icon.getRight()); // at the right, clear of the back arrow
        tap(headSet, R.id.iv_righttwo);
        PhotographActivity photo = next(headSet, PhotographActivity.class);
        pickFromAlbum(photo);
        // The picker finishes only after the upload, so the server's stored name and the
        // "headImage" preference are compared after that.
        assertTrue(waitFor(photo::isFinishing));
        // The expected URL is built from the file name the server stored for the user, under
        // images/.
        String url = server().state.url("images/" + server().state.userByName("zhangsan01").headImg);
        assertEquals(url, pref("headImage"));
        back(headSet, photo);
        back(set, headSet);
        // the tab reloads and shows the uploaded 300 x 300 picture in place of the seed's 120 x 80 one
        ImageView head = tab(main).findViewById(R.id.civ_head);
        // Width 300 tells the uploaded picture from the seed one, because pickFromAlbum hands back
        // a 300 x 300 crop.
        assertTrue(waitFor(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 300));
    }
}
