/*
 * Provides one shared AsyncHttpClient for the process, built on first use. Its SSL socket factory
 * trusts a keystore bundled in the raw resources and applies strict hostname checks. The client
 * has Expect: 100-continue disabled and a 12-second timeout. Its persistent cookie store is
 * cleared each time the client is built.
 */
package cn.garvoza.app.main.net;

import android.content.Context;

import cn.garvoza.app.main.R;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpProtocolParams;

class HttpClientFactory {
    private static AsyncHttpClient client;

    HttpClientFactory() {
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    public static synchronized AsyncHttpClient getClient(Context ctx) {
        try {
            if (HttpClientFactory.client == null) {
                HttpClientFactory.client = new AsyncHttpClient();
                SSLSocketFactory factory = createSslSocketFactory(ctx);
                // When the keystore cannot be loaded, the factory comes back null and the
                // library's default SSL handling stays in place.
                if (factory != null) {
                    HttpClientFactory.client.setSSLSocketFactory(factory);
                }

                HttpProtocolParams.setUseExpectContinue(HttpClientFactory.client.getHttpClient().getParams(), false);
                HttpClientFactory.client.setTimeout(12000);
                PersistentCookieStore myCookieStore = new PersistentCookieStore(ctx);
                myCookieStore.clear();
                HttpClientFactory.client.setCookieStore(myCookieStore);
            }

            return client;
        } catch (Exception e) {
            return new AsyncHttpClient();
        }
    }

    // Builds a socket factory that trusts the bundled keystore
    public static SSLSocketFactory createSslSocketFactory(Context context) {
        TlsSocketFactory sslSocketFactory = null;

        try {
            // "BKS" is the Bouncy Castle keystore type that Android supports.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            InputStream in = context.getResources().openRawResource(R.raw.jiuxinssl);

            try {
                String keystorePass = "KEYSTORE_PASSWORD";
                keyStore.load(in, keystorePass.toCharArray());
            } finally {
                // Closes the resource stream whether or not loading succeeds.
                in.close();
            }

            sslSocketFactory = new TlsSocketFactory(keyStore);
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sslSocketFactory;
    }
}
