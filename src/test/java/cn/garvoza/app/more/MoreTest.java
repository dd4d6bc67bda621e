/*
 * Tests the More tab of the main screen: the pages it opens in web screens, the contact dialog
 * that places a call, and the update check that enqueues a download and opens the package once it
 * completes. The helpers act as the system would. answer() replies to the last permission request.
 * downloadComplete() hands the completion broadcast to each receiver the manifest declares.
 * finishDownload() reads the download id the app saved in its preferences and marks that request
 * successful. Flows that need a permission pass through answer() between the dialog tap and the
 * checks on the result.
 */
package cn.garvoza.app.more;

import cn.garvoza.app.AppTest;
import static cn.garvoza.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import cn.garvoza.app.main.ActivityWebActivity;
import cn.garvoza.app.main.MainActivity;
import cn.garvoza.app.main.R;
import cn.garvoza.app.main.base.BaseWebActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The More tab: its pages, contact us with the hotline, and the update check with its download. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        freshStart();
    }

    /** The main screen with its More tab chosen. */
    static MainActivity moreTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle() lets the tab switch settle before callers look up the tab's rows.
        main.findViewById(R.id.id_tab4).performClick();
        idle();
        return main;
    }

    /** Answers the activity's last permission request as the system would, granting or denying all. */
    static void answer(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest r = shadowOf(activity).getLastRequestedPermission();
        // Grants the permissions in the shadow application first, so later permission checks agree
        // with the result handed to the activity.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        int[] results = new int[r.requestedPermissions.length];
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, one entry per requested permission.
        Arrays.fill(results, grant ? 0 : -1);
        // The request code is passed back unchanged, so the activity routes the result to the code
        // that asked.
        activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        idle();
    }

    /** Opens a page from the tab: its web screen shows the title and gives the address it loads. */
    static String openPage(MainActivity main, int row, Class<? extends Activity> screen, String title) {
        main.findViewById(row).performClick();
        Activity web = next(main, screen);
        idle();
        assertTrue(texts(web).contains(title));
        // Returns the last URL the web view was asked to load, which the tests compare with the
        // server's base URL plus a path.
        return shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void pagesOpenTheirAddressesAndTheVersionRowShowsThePackageVersion() throws Exception {
        MainActivity main = moreTab();
        String base = server().baseUrl();
        assertEquals(base + "about_us", openPage(main, R.id.rl_introduce, BaseWebActivity.class, "关于我们"));
        idle();
        assertEquals(base + "guide_a", openPage(main, R.id.rl_guide, ActivityWebActivity.class, "新手引导"));
        idle();
        assertEquals(base + "help_center", openPage(main, R.id.rl_help, BaseWebActivity.class, "帮助中心"));
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
    }

    /** Confirms the call dialog and checks that the number dialled is the one it shows. */
    static void assertDialsTheShownNumber(Activity activity) {
        // The call intent's URI carries the number as its scheme-specific part, so the dialog text
        // must equal the fixed prefix followed by that number.
        String shown = dialogText(R.id.tv_content);
        dialogTap(R.id.btn_affirm);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(shown, "拨打" + call.getData().getSchemeSpecificPart());
    }

    @Test
    public void contactUsAndTheHotlineIconDialTheNumberTheirDialogShows() {
        MainActivity main = moreTab();
        main.findViewById(R.id.rl_relationus).performClick();
        RelationUsActivity contact = next(main, RelationUsActivity.class);
        contact.findViewById(R.id.rl_relationus).performClick();
        answer(contact, true);
        assertDialsTheShownNumber(contact);

        // Denying the phone permissions again makes the hotline icon on the first tab ask through
        // the main screen, so the second call also passes through answer().
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(RelationUsActivity.PHONE_PERMISSIONS);
        main.findViewById(R.id.id_tab1).performClick();
        idle();
        main.findViewById(R.id.iv_rightthree).performClick();
        answer(main, true);
        assertDialsTheShownNumber(main);
    }

    @Test
    public void deniedPhonePermissionExplainsAndLeadsToTheSettings() {
        RelationUsActivity contact = Robolectric.buildActivity(RelationUsActivity.class).setup().get();
        contact.findViewById(R.id.rl_relationus).performClick();
        answer(contact, false);
        Dialog help = dialog();
        assertTrue(((TextView) help.findViewById(android.R.id.message)).getText().length() > 0);
        // button2 is the dialog's negative button, which shows the failure toast; button1, the
        // positive one, opens the app's details page in the system settings.
        help.findViewById(android.R.id.button2).performClick();
        idle();
        assertEquals("电话权限获取失败", ShadowToast.getTextOfLatestToast());
        help.findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(contact).getNextStartedActivity().getAction());
        // granted now, a tap goes straight to the call dialog
        shadowOf(app).grantPermissions(RelationUsActivity.PHONE_PERMISSIONS);
        idle();
        contact.findViewById(R.id.rl_relationus).performClick();
        // The permission is held now, so the tap makes no request and the call dialog appears
        // directly.
        assertDialsTheShownNumber(contact);
    }

    /** The system's DOWNLOAD_COMPLETE broadcast, handed to the receivers the manifest declares for it. */
    void downloadComplete(long id) throws Exception {
        // The intent names the app's package, so the query finds only the app's own receivers;
        // each is created by reflection and called directly, since no broadcast is actually sent.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(done, 0))
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, done);
        idle();
    }

    /** The download the app enqueued last, reported done as the system's download manager would. */
    DownloadManager.Request finishDownload() throws Exception {
        // The app keeps the id of its enqueued download under the key plato in the downloadplato
        // preferences; the default of -1 matches no request, so the assertion fails when nothing
        // was enqueued.
        long id = app.getSharedPreferences("downloadplato", 0).getLong("plato", -1);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertNotNull("nothing enqueued", request);
        // A successful status lets the receiver treat the download as done, and clearing the
        // started activities first leaves only the intent the receiver starts.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(app).clearNextStartedActivities();
        downloadComplete(id);
        return request;
    }

    @Test
    public void updateFromTheMoreTabSaysNewestOrDownloadsAndOpensTheNewPackage() throws Exception {
        MainActivity main = moreTab();
        main.findViewById(R.id.rl_version).performClick();
        // With no newer version on the server, the check ends in a toast rather than a dialog.
        assertTrue(toast("当前已是最新版本"));

        // A newer version makes the same check offer the update through a dialog.
        server().state.updateVersion = "1.1";
        main.findViewById(R.id.rl_version).performClick();
        assertTrue(waitFor(() -> dialogText(R.id.tv_content).equals("发现新版本是否升级?")));
        dialogTap(R.id.btn_affirm);
        answer(main, true); // the tab asks through the main screen, whose result must reach the download
        DownloadManager.Request request = finishDownload();
        // The download URL is the server base followed by download/app_v, the version and .apk.
        assertEquals(server().baseUrl() + "download/app_v1.1.apk", shadowOf(request).getUri().toString());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent is typed as an Android package and points at the same file path the
        // request downloads to.
        assertEquals(shadowOf(request).getDestination().getPath(), install.getData().getPath());

        server().state.updateVersion = "1.2"; // permissions held now: the tab downloads by itself
        main.findViewById(R.id.rl_version).performClick();
        assertTrue(waitFor(() -> dialogText(R.id.tv_content).equals("发现新版本是否升级?")));
        dialogTap(R.id.btn_affirm);
        assertEquals(server().baseUrl() + "download/app_v1.2.apk", shadowOf(finishDownload()).getUri().toString());
    }

    @Test
    public void updateAtStartOffersTheNewVersionAndDownloadsIt() throws Exception {
        server().state.updateVersion = "1.2";
        // Building the main screen alone runs the start-up update check.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> dialogText(R.id.tv_content).equals("发现新版本是否升级?")));
        dialogTap(R.id.btn_affirm);
        answer(main, true);
        assertEquals(server().baseUrl() + "download/app_v1.2.apk", shadowOf(finishDownload()).getUri().toString());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedStoragePermissionOrAFailedDownloadOnlyTellsTheUser() throws Exception {
        server().state.updateVersion = "1.1";
        MainActivity main = moreTab();
        main.findViewById(R.id.rl_version).performClick();
        // Both the start-up check and the tab's check show an update dialog, so the test waits for
        // at least two.
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().size() >= 2)); // start-up's and the tab's
        dialogTap(R.id.btn_affirm);
        answer(main, false);
        dialog().findViewById(android.R.id.button2).performClick();
        idle();
        assertEquals("文件权限获取失败", ShadowToast.getTextOfLatestToast());
        // With storage denied nothing was enqueued, so no id was saved.
        assertEquals(-1, app.getSharedPreferences("downloadplato", 0).getLong("plato", -1));
        // a completed broadcast for a download that did not succeed opens nothing
        app.getSharedPreferences("downloadplato", 0).edit().putLong("plato", 7).commit();
        shadowOf(app).clearNextStartedActivities();
        downloadComplete(7);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
