/*
 * Checks the invite screen reached from the account tab, the share screen it opens, and the QR
 * code dialog for an invite link. The invite list is polled until an invited user appears, and the
 * share screen receives the server base plus LINK in its urlcontext extra. The QR test builds the
 * dialog with the link, reads the drawable's pixels and decodes them with ZXing to compare with
 * the link. It then checks that the same link reaches the share screen as image_bitmap. A user
 * with no invitees sees the empty text beside the invite info.
 */
package cn.garvoza.app.account;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static cn.garvoza.app.account.Screens.fromAccountTab;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.garvoza.app.account.view.CodeImageDialog;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.net.ApiUrls;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Invite friends (invite_friends), the share screen and the invite link's QR code. */
@RunWith(RobolectricTestRunner.class)
public class InviteShareTest extends AppTest {

    /**
     * Appended to ApiUrls.serverBase; names zhangsan01 as the inviting user, whose invitees the
     * list shows.
     */
    private static final String LINK = "register/register1?recommended_person=zhangsan01";

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void inviteListAndShare() {
        RecommendCenterActivity invite = fromAccountTab("zhangsan01", R.id.rl_invitefriends, RecommendCenterActivity.class);
        assertTrue(waitFor(() -> texts(invite).contains("wangwu03")));
        String shown = texts(invite);
        assertTrue(shown, shown.contains(server().state.inviteInfo) && shown.contains("zhaoliu04"));

        invite.findViewById(R.id.btn_sub).performClick();
        UmShareInfoActivity share = next(invite, UmShareInfoActivity.class);
        assertEquals(ApiUrls.serverBase + LINK, share.getIntent().getStringExtra("urlcontext"));
    }

    @Test
    public void qrCodeOfTheLinkOpensTheShare() throws Exception {
        String link = ApiUrls.serverBase + LINK;
        CodeImageDialog code = Robolectric.buildActivity(CodeImageDialog.class,
                new Intent().putExtra("bundle", link)).setup().get();
        ImageView image = code.findViewById(R.id.iv_image);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels copies the bitmap row by row into one array of width times height ARGB ints,
        // the form RGBLuminanceSource reads. HybridBinarizer then reduces it to black and white
        // for the reader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // Decoding must yield the exact link, so the image encodes the intent's bundle extra
        // unchanged.
        assertEquals(link, new QRCodeReader().decode(read).getText());

        image.performClick();
        UmShareInfoActivity share = next(code, UmShareInfoActivity.class);
        // From the dialog the link arrives under the image_bitmap extra, not urlcontext as from
        // the invite screen.
        assertEquals(link, share.getIntent().getStringExtra("image_bitmap"));
    }

    @Test
    public void noInvitedFriends() {
        RecommendCenterActivity invite = fromAccountTab("lisi0002", R.id.rl_invitefriends, RecommendCenterActivity.class);
        assertTrue(waitFor(() -> texts(invite).contains("暂无内容")));
        assertTrue(texts(invite).contains(server().state.inviteInfo));
    }
}
