package cn.garvoza.app.account.pay;

import java.security.MessageDigest;

/**
 * MD5 签名: md5 of the sign string (PayParams.objectToSignString) followed by "&key=" and the
 * merchant key, in lower-case hex.
 */
public class Md5Signer {

    private static Md5Signer instance;

    public static synchronized Md5Signer getInstance() {
        if (instance == null) {
            instance = new Md5Signer();
        }
        return instance;
    }

    public String signMd5(String content, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((content + "&key=" + key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
