/*
 * Builds form parameters for POST requests, chooses plain or encrypted transmission, and passes
 * the reply to one of the response handler classes, which report back through callbackHandler.
 * Each send first calls a build method that fills the requestParams field and then posts that
 * field, so a build must be followed by its post before another build runs on the same instance.
 * When no network is available, no request is made: the loading dialog is closed, an error dialog
 * is shown, and what -500 is sent if a callback handler exists. internalHandler receives the 101
 * and 102 codes the handlers post.
 */
package cn.garvoza.app.main.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.garvoza.app.main.util.CacheManager;
import cn.garvoza.app.main.util.CommonUtils;
import cn.garvoza.app.main.util.DeviceInfo;
import cn.garvoza.app.main.util.Encryptor;
import cn.garvoza.app.main.util.NetworkUtils;
import cn.garvoza.app.main.util.Printer;
import cn.garvoza.app.main.util.PrefsHelper;
import cn.garvoza.app.main.util.StringUtils;
import cn.garvoza.app.main.view.LoadingDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.Iterator;
import java.util.Map;

public class ApiClient {
    /**
     * Package-private so the response handlers can show toasts and send broadcasts with it.
     */
    Context context;
    /**
     * Left null by the one-argument constructor; the offline branches check for null before
     * sending to it.
     */
    public Handler callbackHandler;
    /**
     * Static and reassigned by every constructor, so all instances share the client set by the
     * most recent construction.
     */
    private static AsyncHttpClient asyncClient;
    private static SyncHttpClient syncClient = new SyncHttpClient();
    /**
     * Filled by buildParams or buildTokenParams and read by the send method right after.
     */
    private RequestParams requestParams;
    private CacheManager store;
    private PrefsHelper prefs;
    private Bitmap bitmap = null;
    /**
     * Created during construction, so it binds to the constructing thread's Looper, and
     * constructing an ApiClient on a thread without a Looper throws.
     */
    Handler internalHandler = new StatusHandler(this);

    public ApiClient(Context context) {
        this.context = context;
        asyncClient = HttpClientFactory.getClient(context);
        store = new CacheManager(context);
        // The "notnet" prefs file holds the last request saved by sendAndPersist.
        prefs = new PrefsHelper(context, "notnet");
    }

    public ApiClient(Context context, Handler handler) {
        this.context = context;
        asyncClient = HttpClientFactory.getClient(context);
        callbackHandler = handler;
        store = new CacheManager(context);
        prefs = new PrefsHelper(context, "notnet");
    }

    /**
     * Sends only the token plus the caller's entries. When AppConfig.firstLaunch is true they are
     * posted as they are and parsed by ActionResponseHandler. Otherwise they go out as one
     * encrypted "pwdStr" field and are parsed by LoginResponseHandler. Exceptions are printed and
     * swallowed, so a failure here produces no callback.
     */
    public void sendRequest(String urlString, Map paramsMap, final int actionCode, boolean isUnEncrypt) {
        try {

            if (NetworkUtils.isNetworkAvailable(context)) {
                buildTokenParams(paramsMap);
                System.out.println("----" + actionCode + "--url--" + urlString);
                if (AppConfig.firstLaunch) {
                    asyncClient.post(urlString, requestParams, new ActionResponseHandler(this, actionCode));
                } else {
                    // The whole parameter set is serialised with toString and encrypted, so the
                    // server receives only "pwdStr".
                    RequestParams params = new RequestParams();
                    Printer.print("----d-加密---" + Encryptor.encrypt(requestParams.toString()));
                    params.put("pwdStr", Encryptor.encrypt(requestParams.toString()));
                    asyncClient.post(urlString, params, new LoginResponseHandler(this, actionCode));
                }
            } else {
                LoadingDialog.dismissLoading();
                NetworkErrorDialog dialog = new NetworkErrorDialog(context);
                dialog.showDialog();
                // Without a callback handler the caller learns of the offline case only through
                // the dialog.
                if (callbackHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = -500;
                    callbackHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fresh parameter set with device and client metadata and the stored token (an empty
     * string when none is stored), then appends the caller's entries. Keys and values must be
     * Strings. A failed cast is printed, and the entries added before it stay in place.
     */
    public void buildParams(Map paramsMap) {
        try {
            requestParams = new RequestParams();
            requestParams.setContentEncoding("UTF-8");
            requestParams.put("appkey", "YOUR_APP_KEY");
            requestParams.put("uuid", CommonUtils.getDeviceUuid(context));
            requestParams.put("pathWay", "Android");
            requestParams.put("clientVersion", DeviceInfo.getClientVersion(context));
            requestParams.put("osVersion", "Android" + DeviceInfo.getOsVersion());
            requestParams.put("phoneModel", DeviceInfo.getPhoneModel());
            // If pendingUrl is null, trim throws into the catch, leaving only the fields put
            // before this one.
            requestParams.put("userArea", AppConfig.pendingUrl.trim());
            requestParams.put("netType", NetworkUtils.getNetworkType(context));
            // The two values are joined with "x", e.g. 720 and 1280 give "720x1280".
            requestParams.put("screen", AppConfig.bidStatus + "x" + AppConfig.bidType);
            requestParams.put("token", PrefsHelper.getString(context, "token", ""));

            // A null or empty map leaves only the default fields.
            if (paramsMap == null || paramsMap.isEmpty()) {
                return;
            } else {
                Iterator iterator = paramsMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    requestParams.put((String) entry.getKey(), (String) entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the url, map and action code in prefs before the network check, so they are saved
     * even when offline. isUnEncrypt true posts the full metadata set plainly, parsed by
     * LoginDataResponseHandler. False posts it encrypted as "pwdStr", parsed by
     * LoginFallbackResponseHandler.
     */
    public void sendAndPersist(String urlString, Map paramsMap, final int actionCode, boolean isUnEncrypt) {
        try {
            prefs.putString(context, "url", urlString);
            prefs.putObject(context, "requestDatas", paramsMap);
            prefs.putInt(context, "actionCode", actionCode);
            if (NetworkUtils.isNetworkAvailable(context)) {
                buildParams(paramsMap);
                System.out.println("---url--" + urlString);
                if (isUnEncrypt) {
                    asyncClient.post(urlString, requestParams, new LoginDataResponseHandler(this, actionCode));
                } else {
                    RequestParams params = new RequestParams();
                    Printer.print("----d-加密---" + Encryptor.encrypt(requestParams.toString()));
                    params.put("pwdStr", Encryptor.encrypt(requestParams.toString()));
                    asyncClient.post(urlString, params, new LoginFallbackResponseHandler(this, actionCode));
                }
            } else {
                LoadingDialog.dismissLoading();
                NetworkErrorDialog dialog = new NetworkErrorDialog(context);
                dialog.showDialog();
                if (callbackHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = -500;
                    callbackHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Like buildParams but without device metadata. When no token is stored, the token key is left
     * out entirely rather than sent empty.
     */
    public void buildTokenParams(Map paramsMap) {
        try {
            requestParams = new RequestParams();
            requestParams.setContentEncoding("UTF-8");
            if (StringUtils.isNotEmpty(PrefsHelper.getString(context, "token", ""))) {
                requestParams.put("token", PrefsHelper.getString(context, "token", ""));
            }
            if (paramsMap == null || paramsMap.isEmpty()) {
                return;
            } else {
                Iterator iterator = paramsMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    requestParams.put((String) entry.getKey(), (String) entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
