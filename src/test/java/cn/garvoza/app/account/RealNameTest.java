/*
 * Covers real-name verification for the unverified user, reached through the failing withdraw
 * check on the account tab in fromWithdraw. One test submits a valid name and ID, then follows the
 * result to the server, to the "cardStr" preference and to the masked info screen. formRules runs
 * the rejected inputs and the ID photo path on the same form, and a third test attaches the ID
 * photo on the registration form.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.*;
import static org.junit.Assert.*;

import android.view.View;

import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real-name verification. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest extends AppTest {

    /**
     * Used for the successful submission; the invalid number in formRules differs from it only in
     * its last character.
     */
    static final String ID = "110105199201010023";

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void verifyFromTheWithdrawCheckThenSeeItMasked() {
        MainActivity main = accountTab("lisi0002");
        AutoymActivity form = fromWithdraw(main);
        type(form, R.id.et_account, "李四");
        type(form, R.id.et_idcard, ID);
        tap(form, R.id.btn_sub);
        assertTrue(waitFor(form::isFinishing));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ID, server().state.userByName("lisi0002").idCardNo);
        // the tab reloads its flags: verified now, shown masked in the settings
        assertTrue(waitFor(() -> "1".equals(pref("cardStr"))));
        tap(tab(main), R.id.civ_head);
        PersonSetActivity set = next(main, PersonSetActivity.class);
        tap(set, R.id.rl_real_name);
        AutoymInfoActivity info = next(set, AutoymInfoActivity.class);
        // Masking keeps the last character of the name and the first two and last two of the
        // 18-character ID, with 14 stars in between.
        assertEquals("*四 11**************23", text(info, R.id.et_account) + " " + text(info, R.id.et_idcard));
    }

    /** The screen's own checks, the stand-in's refusal of a number already verified, and an ID photo. */
    @Test
    public void formRules() {
        AutoymActivity form = fromWithdraw(accountTab("lisi0002"));
        // Each case is name, ID and expected toast: a name not in Chinese characters, an ID with
        // its last character changed, and an ID the server already holds as verified.
        String[][] cases = {{"lisi", ID, "请输入正确姓名"}, {"李四", "110105199201010024", "请输入正确身份证号码"},
                {"李四", "110101199003074514", "该身份证号已被认证"}};
        for (String[] c : cases) {
            type(form, R.id.et_account, c[0]);
            type(form, R.id.et_idcard, c[1]);
            tap(form, R.id.btn_sub);
            // The expected text is also the assertion message, so a failing case names itself.
            assertTrue(c[2], toast(c[2]));
        }
        // After all three rejections the form is still open and the server's real name is still
        // empty.
        assertFalse(form.isFinishing());
        assertEquals("", server().state.userByName("lisi0002").realName);

        tap(form, R.id.tv_upLoadidcard);
        AutonymPhotographActivity photo = next(form, AutonymPhotographActivity.class);
        pickFromAlbum(photo);
        back(form, photo);
        // The ID picture view turns visible only when the picked photo has come back to the form.
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_idcard).getVisibility());
    }

    @Test
    public void idPhotoOnTheFormAfterRegistering() {
        logIn("lisi0002");
        // The registration form is built directly after logIn instead of being reached through the
        // screens.
        AutoyRegActivity form = Robolectric.buildActivity(AutoyRegActivity.class).setup().get();
        tap(form, R.id.tv_upLoadidcard);
        AutonymPhotographActivity photo = next(form, AutonymPhotographActivity.class);
        pickFromAlbum(photo);
        back(form, photo);
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_idcard).getVisibility());
    }

    static AutoymActivity fromWithdraw(MainActivity main) {
        // The withdraw check must fail with the verification message; confirming its dialog starts
        // the form that is returned here.
        assertEquals("请先实名认证", withdrawCheck(main));
        return next(main, AutoymActivity.class);
    }
}
