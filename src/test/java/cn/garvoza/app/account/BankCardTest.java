/*
 * Binds a bank card for a user who has none, reaching the card form through the withdraw check
 * that asks for one. The bank and the city are each chosen in their own picker screen, and the
 * test returns to the form after each. The card number is typed twice, and the SMS code is read
 * from the server by phone number. After a bind, the card shows as bound in the settings and
 * masked in the card screen. The rules test walks the form's refusals in order and finds no card
 * stored on the server.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.*;
import static org.junit.Assert.*;

import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bind a bank card and see it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends AppTest {

    /**
     * Entered in both card fields for the valid bind; the masked form keeps its first four and
     * last four digits.
     */
    static final String CARD = "6225880012345675";

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void bindACardFromTheWithdrawCheckThenSeeIt() {
        MainActivity main = accountTab("wangwu03");
        CreateBankInfoActivity form = fromWithdraw(main);
        pickBankAndCity(form);
        assertEquals("招商银行 广东省深圳市", text(form, R.id.tv_bankname) + " " + text(form, R.id.tv_address));
        type(form, R.id.met_open_bank, "深南支行");
        type(form, R.id.met_one, CARD);
        type(form, R.id.met_affirmone, CARD);
        tap(form, R.id.btn_code);
        // The code is read from the server for this user's phone, so the btn_code tap that asks
        // for it must come first.
        type(form, R.id.et_authcode, sms("13800000003"));
        tap(form, R.id.btn_sub);
        // The form closes itself on success, so the test waits for that before it reads the toast.
        assertTrue(waitFor(form::isFinishing));
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());

        // the tab hears of it; the settings' bank card row now shows the card
        assertTrue(waitFor(() -> "1".equals(pref("bankStr"))));
        // The head image opens the settings screen, whose bank card row reports the bind.
        tap(tab(main), R.id.civ_head);
        PersonSetActivity set = next(main, PersonSetActivity.class);
        assertEquals("已绑定", text(set, R.id.mtv_bankcard));
        tap(set, R.id.rl_bankcard);
        ShowBankInfoActivity card = next(set, ShowBankInfoActivity.class);
        assertTrue(waitFor(() -> text(card, R.id.mtv_num).equals("6225**** **** 5675")));
        assertEquals("借记卡", text(card, R.id.mtv_bankname));
    }

    /** The screen's checks (bank chosen, card number, confirmation) and the stand-in's refusal of a wrong SMS code. */
    @Test
    public void formRules() {
        CreateBankInfoActivity form = fromWithdraw(accountTab("wangwu03"));
        tap(form, R.id.btn_sub);
        assertEquals("请选择银行名称", ShadowToast.getTextOfLatestToast());
        pickBankAndCity(form);
        type(form, R.id.met_open_bank, "深南支行");
        // Each row holds the card, the confirmation and the expected toast. The first number is
        // refused as an invalid card number, and the second pair differs only in the last digit.
        // The third passes the form's checks and is refused by the server for the code 000000.
        String[][] cases = {{"6225880012345670", "6225880012345670", "请输入正确的银行卡号"},
                {CARD, "6225880012345676", "卡号不一致"}, {CARD, CARD, "验证码错误"}};
        for (String[] c : cases) {
            type(form, R.id.met_one, c[0]);
            type(form, R.id.met_affirmone, c[1]);
            type(form, R.id.et_authcode, "000000");
            tap(form, R.id.btn_sub);
            assertTrue(c[2], toast(c[2]));
        }
        // None of the attempts stored a card, including the one that reached the server.
        assertNull(server().state.userByName("wangwu03").card);
    }

    /**
     * Depends on the user having no card, so the withdraw check stops at the card step and opens
     * the form.
     */
    static CreateBankInfoActivity fromWithdraw(MainActivity main) {
        assertEquals("请先绑定银行卡", withdrawCheck(main));
        return next(main, CreateBankInfoActivity.class);
    }

    /** 招商银行 from the bank list, 广东省深圳市 from the address picker. */
    static void pickBankAndCity(CreateBankInfoActivity form) {
        tap(form, R.id.rl_open_bank);
        BankSelectActivity banks = next(form, BankSelectActivity.class);
        assertTrue(waitFor(() -> tapRow(banks, "招商银行")));
        // Each picker is closed before the next one opens, so the form is the screen in front when
        // the address is tapped.
        back(form, banks);
        tap(form, R.id.tv_address);
        OpenCityActivity cities = next(form, OpenCityActivity.class);
        assertTrue(waitFor(() -> tapRow(cities, "广东省")));
        assertTrue(waitFor(() -> tapRow(cities, "深圳市")));
        back(form, cities);
    }
}
