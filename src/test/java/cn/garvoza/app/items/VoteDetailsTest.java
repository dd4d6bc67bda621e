/*
 * Opens VoteDetailsActivity from the project details and checks the vote text, the buttons and the
 * pie chart against the server's votes. voteScreen goes through details() and waits for the
 * buyer's offer text, and pie() reads the drawn chart back as percentages. One test has a
 * supporter vote and sees both the pie and the stored votes change. The other checks the login
 * prompt, the refusal for a non-supporter, and the hidden button block for a third user.
 */
package cn.garvoza.app.items;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.items.CrowdDetailsTest.details;
import static cn.garvoza.app.items.CrowdDetailsTest.shown;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import cn.garvoza.app.main.LoginActivity;
import cn.garvoza.app.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** The vote screen of a project in its vote: voteInfo as text, attendVote once per supporter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pie is checked as drawn
public class VoteDetailsTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    static VoteDetailsActivity voteScreen(String id) {
        CrowdDetailsActivity details = details(id);
        details.findViewById(R.id.rl_item_itemdetails).performClick();
        VoteDetailsActivity vote = next(details, VoteDetailsActivity.class);
        // The offer text 买方愿意出资 marks that the vote info has loaded.
        assertTrue(waitFor(() -> shown(vote).contains("买方愿意出资")));
        return vote;
    }

    /** The pie as drawn: each slice colour's share of the coloured area, in percent to the nearest 5. */
    static String pie(VoteDetailsActivity vote) {
        View chart = vote.findViewById(R.id.pie_chart);
        Bitmap image = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(image));
        // getPixels copies the whole bitmap, row by row, into one array with a stride equal to its
        // width.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // These are the three slice colours. Pixels of any other colour, such as background or
        // blended edges, are not counted, so total covers the matching area only.
        int[] colors = {Color.rgb(253, 103, 105), Color.rgb(163, 153, 222), Color.rgb(175, 217, 191)};
        int[] counts = new int[3];
        int total = 0;
        for (int p : pixels)
            for (int i = 0; i < 3; i++)
                if (p == colors[i]) {
                    counts[i]++;
                    total++;
                }
        // Each share is count × 20 / total, rounded, times 5: 250 of 1000 pixels gives 5, which is
        // 25. With no matching pixels every share comes out 0, since Math.round of NaN is 0.
        return "支持=" + Math.round(counts[0] * 20f / total) * 5 + " 反对=" + Math.round(counts[1] * 20f / total) * 5
                + " 未投票=" + Math.round(counts[2] * 20f / total) * 5;
    }

    @Test
    public void supporterVotesOnceThenTheButtonsGo() {
        State.User user = logIn("zhangsan01");
        VoteDetailsActivity vote = voteScreen("1007");
        assertTrue(shown(vote).contains("买方愿意出资175000.00元购买此车。请参与众筹的注册会员投票决定是否出售本车辆。投票截止到:\n"
                + "2016-10-15 18:00:00 | 支持 | 反对"));
        // Before voting, a quarter support, a quarter oppose and half have not voted.
        assertEquals("支持=25 反对=25 未投票=50", pie(vote));

        vote.findViewById(R.id.btn_support).performClick();
        assertTrue(waitFor(() -> !shown(vote).contains("支持 | 反对"))); // the reloaded info: voted, no buttons
        // One share moves from not voted to support, giving 50/25/25.
        assertEquals("支持=50 反对=25 未投票=25", pie(vote));
        assertEquals("投票成功,您支持出售", ShadowToast.getTextOfLatestToast());
        assertTrue(server().state.votes.stream().anyMatch(v -> v.projectId.equals("1007") && v.userId == user.id && v.target.equals("1")));
    }

    @Test
    public void loginFirstAndOnlySupportersVote() {
        VoteDetailsActivity vote = voteScreen("1007");
        // Oppose without a login shows the prompt, and its affirm leads to LoginActivity.
        vote.findViewById(R.id.btn_fandui).performClick();
        assertEquals("请先登录", dialogText(R.id.tv_content));
        dialogTap(R.id.mtv_affirm);
        next(vote, LoginActivity.class);

        logIn("lisi0002");
        VoteDetailsActivity outsider = voteScreen("1007");
        outsider.findViewById(R.id.btn_fandui).performClick();
        assertTrue(waitFor(() -> dialogText(R.id.tv_content).startsWith("您未支持该项目,不能投票")));
        // The refused vote adds nothing, so the project still has its two votes.
        assertEquals(2, server().state.votes.stream().filter(v -> v.projectId.equals("1007")).count());

        logIn("sunqi005");
        // For this user the block holding the vote buttons is hidden.
        assertFalse(voteScreen("1007").findViewById(R.id.ll_layout).isShown());
    }
}
