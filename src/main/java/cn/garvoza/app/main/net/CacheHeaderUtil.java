/*
 * Prefixes cached bytes with a text header recording when they were written and how long they stay
 * valid.
 */
package cn.garvoza.app.main.net;

class CacheHeaderUtil {
    // Header format: 13-digit timestamp, "-", validity, space
    private static String buildTimestamp(int validSeconds) {
        long currentTimeMillis = System.currentTimeMillis();
        String timeStamp = currentTimeMillis + "";
        // Keeps the timestamp at a fixed width of 13 characters; a current epoch time in
        // milliseconds already has 13 digits.
        while (timeStamp.length() < 13) {
            timeStamp = "0" + timeStamp;
        }
        return timeStamp + "-" + validSeconds + " ";
    }

    /**
     * For example, validSeconds 60 gives a header of 13 digits, "-60" and a space, which is 17
     * bytes, followed by the value bytes.
     */
    static byte[] packWithHeader(int validSeconds, byte[] value) {
        byte[] destBytes = CacheHeaderUtil.buildTimestamp(validSeconds).getBytes();
        int destLen = destBytes.length + value.length;
        byte[] destData = new byte[destLen];
        System.arraycopy(destBytes, 0, destData, 0, destBytes.length);
        System.arraycopy(value, 0, destData, destBytes.length, value.length);
        return destData;
    }
}
