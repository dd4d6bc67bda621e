/*
 * Creates TLS sockets for the Apache HTTP client from its own SSLContext instead of the one the
 * superclass builds from the truststore. When layering TLS over an existing socket, it first
 * writes the requested host name into the socket's InetAddress by reflection. It then creates the
 * TLS socket and runs the superclass's hostname verifier on it before returning.
 */
package cn.garvoza.app.main.net;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {


    /**
     * This initializer runs after super(truststore) and before the constructor body; its
     * NoSuchAlgorithmException is allowed because the constructor declares it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // Null key managers, trust managers and random source make JSSE use the platform defaults,
        // so the truststore argument is used only by the superclass.
        sslContext.init(null, null, null);
    }

    private void overrideHostName(Socket socket, String host) {
        try {
            // Any failure, such as a runtime without this field, is ignored, and the socket keeps
            // its original address data.
            Field field = InetAddress.class.getDeclaredField("hostName");
            field.setAccessible(true);
            field.set(socket.getInetAddress(), host);
        } catch (Exception ex) {
        }
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        overrideHostName(socket, host);

        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // Throws when the host does not match the peer certificate, so a socket that fails the
        // check is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
