/*
 * Static helpers used across the app: building order numbers, formatting and parsing amounts in
 * yuan and converting them to fen, deriving a device identifier, and checking phone numbers,
 * usernames, passwords, invite codes and Chinese text with regular expressions. The methods are
 * independent of each other. The regex checks compile their pattern on each call and throw on null
 * input. formatOneDecimal, formatMoney, getDeviceUuid and parseMoney catch exceptions and return
 * null, "" or 0 instead, while yuanToFen lets them propagate.
 */
package cn.garvoza.app.main.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.garvoza.app.main.net.AppConfig;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具函数 包括格式化,字符串校验等
 */
public class CommonUtils {
    /**
     * 生成订单号: JX-用户ID-时间-随机数
     */
    public static String generateOrderNo() {
        // 通过时间与随机数简单组合生成订单号
        String timeStr = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        // 生成10000至999999之间的随机数，用来区分同一秒内产生的订单
        int maxRand = 999999;
        // nextInt gives 0..999998, the modulo by 990000 folds that into 0..989999, and adding
        // 10000 gives 10000..999999; for example, 995000 becomes 5000 and then 15000.
        int randIntForNum = new Random().nextInt(maxRand) % (maxRand - 9999) + 10000;
        // The 14-digit time and the 5- or 6-digit random number are joined with no separator
        // between them.
        return "JX-" + AppConfig.userId + "-" + timeStr + randIntForNum;
    }

    /**
     * 格式化小数,保留1位
     */
    public static String formatOneDecimal(double num) {

        String string = null;
        // Rounds with DecimalFormat's default HALF_EVEN mode and uses the default locale's
        // symbols, so 3.14159 gives "3.1" and 2 gives "2.0".
        DecimalFormat format = new DecimalFormat("0.0");

        try {
            string = format.format(num);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return string;
    }

    /**
     * 获取唯一识别码
     */
    public static String getDeviceUuid(Context context) {

        String uuid = "";

        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice, tmSerial, androidId;

            // When either telephony value is null, concatenation turns it into the text "null",
            // which still hashes.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = ""
                    + android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            long id1 = androidId.hashCode();
            // The device id hash fills the upper 32 bits and the SIM serial hash is ORed in, so
            // one device and SIM pair gives the same UUID on each call.
            long id2 = ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode();
            UUID deviceUuid = new UUID(id1, id2);
            uuid = deviceUuid.toString();

        } catch (Exception e) {
            // A missing phone-state permission throws SecurityException here, and the method then
            // returns "".
            e.printStackTrace();
        }

        return uuid;
    }

    /**
     * 检查是否为正确的手机号码
     */
    public static boolean isPhoneNumber(String phone) {
        Pattern pattern = Pattern
                .compile("^((13[0-9])|(15[^4,\\D])|(18[0,0-9])|(17[0-9])|(14[57]))\\d{8}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 检查是否用户名为6-12位字母、数字、下划线组合
     */
    public static boolean isValidUsername(String username) {

        // \w allows ASCII letters, digits and underscore only.
        Pattern pattern = Pattern.compile("^[\\w]{6,12}$");
        Matcher matcher = pattern.matcher(username);

        return matcher.matches();
    }

    /**
     * 检查是否密码为6-12位字符
     */
    public static boolean isValidPassword(String password) {

        // Only ASCII letters, digits and the symbols !@#$%^&*() are accepted, so a space or a
        // period fails.
        Pattern pattern = Pattern.compile("^[!@#$%^&*()a-zA-Z0-9]{6,12}$");
        Matcher matcher = pattern.matcher(password);

        return matcher.matches();
    }

    /**
     * 格式化金额
     *
     * @param amount 输入金额,单位元
     * @return 格式化后的金额字符串
     */
    public static String formatMoney(String amount) {

        String string = null;
        DecimalFormat format = new DecimalFormat("###,##0.00");

        try {
            // Reparsing and reformatting normalises the input: "1234.5" becomes "1,234.50". Text
            // that does not start with a number, or null, leaves the result null.
            double amountdouble = format.parse(amount).doubleValue();
            string = format.format(amountdouble);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return string;
    }

    /**
     * 将string型的money元解析成double型
     *
     * @param amount 输入金额,单位元
     * @return 解析后的金额
     */
    public static double parseMoney(String amount) {

        double b = 0;
        DecimalFormat format = new DecimalFormat("###,###.00");
        // Empty input returns 0 without parsing; "1,234.50" parses to 1234.5.
        if (!StringUtils.isEmpty(amount)) {
            try {
                b = format.parse(amount).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    /**
     * 将元转为分
     */
    public static int yuanToFen(String amount) {

        BigDecimal yuan = new BigDecimal(amount);
        BigDecimal hundred = new BigDecimal(100);

        BigDecimal fen = yuan.multiply(hundred);

        // intValue drops the fraction and keeps only the low 32 bits, so "0.125" gives 12.5 and
        // then 12. Invalid or null text throws from the BigDecimal constructor.
        int finalNum = fen.intValue();

        return finalNum;
    }

    /**
     * 检查字符串是否包含汉字
     */
    public static boolean containsChinese(String string) {

        String regex = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(string);
        // find succeeds if any one character in U+4E00..U+9FA5 appears anywhere in the string.
        return m.find();

    }

    /**
     * 检查邀请码是否6位数字或字母
     */
    public static boolean isValidCode(String code) {

        // Exactly six ASCII letters or digits; an underscore or any other length fails.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6}$");
        Matcher matcher = pattern.matcher(code);

        return matcher.matches();
    }

}
