/*
 * Opens CrowdDetailsActivity the way the lists do and checks what it shows and where its rows
 * lead. details() sets AppConfig.currentBidId and the bidId extra, then waits until the project's
 * title is on screen. shown() idles and joins the decor view's texts with " | ", so assertions can
 * compare ordered runs of text. The tests cover a sold project's pages (item details, the car info
 * tabs, the pictures and the supporter list), the bottom label for each status, and the contract
 * row, which needs a login.
 */
package cn.garvoza.app.items;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseWebActivity;
import cn.garvoza.app.main.net.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The project details (getInvestDetails) and the pages opened from it. */
@RunWith(RobolectricTestRunner.class)
public class CrowdDetailsTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    /** The details screen as the lists open it: the project's id in AppConfig and the bidId extra. */
    static CrowdDetailsActivity details(String id) {
        // AppConfig.currentBidId is static, so across the screens of one test it holds the id of
        // the most recently opened details.
        AppConfig.currentBidId = id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrowdDetailsActivity.class).putExtra("bidId", id);
        CrowdDetailsActivity details = Robolectric.buildActivity(CrowdDetailsActivity.class, intent).setup().get();
        String title = server().state.project(id).title;
        // Waiting for the title means callers get a loaded screen, not the empty layout.
        assertTrue(waitFor(() -> shown(details).contains(title)));
        return details;
    }

    static String shown(Activity activity) {
        idle();
        // Joining with " | " keeps neighbouring texts apart, so a contains check can pin their
        // order, as in "83000.00元 | 5005.00".
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void detailsShowTheProjectAndOpenItsPages() {
        CrowdDetailsActivity details = details("1011");
        // Project 1011 is sold: 180000.00 in total and 100% raised. The screen ends with the vote
        // details and contract rows and the 已售出 (sold) label.
        assertTrue(shown(details).contains("180000.00元 | 30天 | 3次 | 100% | 45天 | 21600.00元 | 14.6%"));
        assertTrue(shown(details).endsWith("投票详情 | 合同模板 | 已售出"));

        details.findViewById(R.id.rl_item_details).performClick();
        assertTrue(shown(next(details, ItemDetailsActivity.class)).contains("180000.00元"));

        // Each further click on the details comes after idle(), so the work from the earlier
        // launch has run first.
        idle();
        details.findViewById(R.id.rl_item_carinfo).performClick();
        CarInfoActivity car = next(details, CarInfoActivity.class);
        assertTrue(shown(car).contains("首次上牌:2014-04"));
        // Each tab click replaces the shown block, which is checked by its first entries.
        car.findViewById(R.id.id_carcanshu).performClick();
        assertTrue(shown(car).contains("发动机:3.0T | 驱动方式:四驱"));
        car.findViewById(R.id.id_carsize).performClick();
        assertTrue(shown(car).contains("长:4850mm | 宽:1930mm"));
        car.findViewById(R.id.id_jianjie).performClick();
        assertTrue(shown(car).contains("已售出,收益已分配。"));

        idle();
        details.findViewById(R.id.rl_item_carimage).performClick();
        CarPictureActivity pictures = next(details, CarPictureActivity.class);
        RecyclerView names = (RecyclerView) pictures.findViewById(R.id.lv_carpicture_list);
        assertEquals("[车辆外观, 车辆内饰, 行驶证]", texts(names).toString());
        row(names, "车辆内饰").findViewById(R.id.mtv_cont).performClick();
        ImageDetailsActivity image = next(pictures, ImageDetailsActivity.class);
        assertTrue(shown(image).contains("车辆内饰 | 2/3"));
        ((ViewPager) image.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        assertTrue(shown(image).contains("行驶证 | 3/3"));

        details.findViewById(R.id.rl_item_crowdlist).performClick();
        CrowdListActivity supporters = next(details, CrowdListActivity.class);
        // Each supporter row reads as name, amount and time, so two rows appear as one run of five
        // texts.
        assertTrue(shown(supporters).contains("zhouba06 | 80000.00 | 2016-03-06 15:00:00 | zhangsan01 | 12000.00"));
    }

    @Test
    public void buttonAndBlocksFollowTheStatus() {
        CrowdDetailsActivity open = details("1001");
        // An open project ends with the supporter-list row and the 我要支持 (support) button, and has
        // no vote details row.
        assertTrue(shown(open).endsWith("众筹列表 | 合同模板 | 我要支持"));
        assertFalse(shown(open).contains("投票详情"));
        CrowdDetailsActivity voting = details("1007");
        assertTrue(shown(voting).endsWith("投票详情 | 合同模板 | 投票中"));
        // While a vote runs, the ll_info block is hidden.
        assertFalse(voting.findViewById(R.id.ll_info).isShown());
        assertTrue(shown(details("1014")).endsWith("投票详情 | 合同模板 | 溢价回购"));
        assertTrue(shown(details("1015")).endsWith("投票详情 | 合同模板 | 众筹失败"));
    }

    @Test
    public void contractAsksForLoginFirst() {
        CrowdDetailsActivity details = details("1001");
        details.findViewById(R.id.rl_item_hetong).performClick();
        // Without a login, the contract row shows this dialog instead of opening the page.
        assertEquals("您还未登录，请登录", dialogText(R.id.tv_content));
        dialogTap(R.id.mtv_affirm);
        next(details, LoginActivity.class);

        logIn("zhangsan01");
        // idle() lets the login reach the screen that is already open before the second tap.
        idle();
        details.findViewById(R.id.rl_item_hetong).performClick();
        BaseWebActivity contract = next(details, BaseWebActivity.class);
        assertTrue(shown(contract).contains("合同模板"));
        assertEquals(server().baseUrl() + "contract",
                shadowOf(first(contract.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }
}
