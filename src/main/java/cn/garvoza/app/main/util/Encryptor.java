/*
 * Encrypts a request-parameter string. Its UTF-8 bytes go through AES with a fixed built-in key,
 * and the ciphertext is Base64-encoded without line breaks. A fresh Cipher is made on every call,
 * and any failure propagates to the caller as an exception.
 */
package cn.garvoza.app.main.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密(AES/ECB/PKCS5Padding, Base64 NO_WRAP, UTF-8)
 */
public class Encryptor {

    /** 16位固定密钥 */
    private static final byte[] KEY = "gv9cvc.app.key16".getBytes();

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 加密
     */
    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
