/*
 * X509TrustManager whose server check delegates to the platform's default X509 trust manager,
 * fetched anew on each check from a TrustManagerFactory that uses the system key store. Client
 * chains are accepted without checks, and getAcceptedIssuers returns null.
 */
package cn.garvoza.app.main.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书管理
 */
class TrustAllCertsManager implements X509TrustManager {
    final TlsSocketFactory owner;

    TrustAllCertsManager(TlsSocketFactory owner) {
        this.owner = owner;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // 使用系统默认的证书校验
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    /**
     * 获取系统默认的X509TrustManager
     */
    private static X509TrustManager systemTrustManager() throws CertificateException {
        // init with a null KeyStore loads the platform default trust store; the first
        // X509TrustManager found is used, and security errors are wrapped as CertificateException
        // to fit checkServerTrusted's throws clause.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509 manager.
        throw new CertificateException("No default X509TrustManager");
    }
}
