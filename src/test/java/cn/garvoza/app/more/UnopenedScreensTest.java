/*
 * Opens two screens directly by their intent and checks what they show. For the test screen, that
 * is its rising number and image cycle after the clock moves on. For the certificate screen, it is
 * the grid built from image files in a folder on external storage. The certificate test writes one
 * JPEG and checks the grid, then deletes the folder and finally unmounts storage to reach the
 * screen's two error toasts.
 */
package cn.garvoza.app.more;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.garvoza.app.items.CertificateManagerActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.TestActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screens nothing in the app opens, started with their intent: the test screen and the certificates. */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensTest extends AppTest {

    @Before
    public void setUp() {
        freshStart();
    }

    @Test
    public void testScreenRisesItsNumberUnderTheImageCycle() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView number = (TextView) screen.findViewById(R.id.risenumber_textview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12000)); // past the 2.5 s rise and two 5 s cycle steps
        // Once the rise is over the text holds its end value.
        assertEquals("95.50", number.getText().toString());
        assertTrue(screen.findViewById(R.id.icv_topView).isShown());
    }

    @Test
    public void certificatesScreenReadsTheCertificateFolder() throws Exception {
        // Storage must read as mounted before the screen looks for the folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "certificatead");
        folder.mkdirs();
        // The part of the file name before the bracket is the label the grid shows; the image is
        // 40 by 30 so its width can be checked on the loaded drawable.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "行驶证(1).jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CertificateManagerActivity screen = Robolectric.buildActivity(CertificateManagerActivity.class).setup().get();
        assertEquals("证件 | 行驶证", texts(screen));
        GridView grid = screen.findViewById(R.id.gv_certificate);
        // Index 1 of getCompoundDrawables is the top drawable, the image drawn above the label.
        Drawable image = ((TextView) grid.getChildAt(0)).getCompoundDrawables()[1];
        assertEquals(40, ((BitmapDrawable) image).getBitmap().getWidth());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gv_certificate).getVisibility());

        // With the folder gone the screen reports it as missing, and with storage removed it shows
        // a different toast, each without a grid.
        new File(folder, "行驶证(1).jpg").delete();
        folder.delete();
        Robolectric.buildActivity(CertificateManagerActivity.class).setup();
        assertEquals("不存在", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Robolectric.buildActivity(CertificateManagerActivity.class).setup();
        assertEquals("没有可用内存", ShadowToast.getTextOfLatestToast());
    }
}
