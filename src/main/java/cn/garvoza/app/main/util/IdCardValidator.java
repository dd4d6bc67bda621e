/*
 * Checks an 18-character ID number in stages and returns false at the first failure. The stages
 * are format (17 digits then a digit or X), a listed two-character region prefix, a real birth
 * date in characters 7 to 14 that is neither in the future nor before the parsed lower bound, and
 * finally the weighted check character. isValid simply forwards to validate.
 */
package cn.garvoza.app.main.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 18位身份证号码校验(地区码、出生日期、校验码)
 */
public class IdCardValidator {

    /** 前17位的加权因子 */
    private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
    /** 加权和模11对应的校验码 */
    private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
    /** 省级地区码 */
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
            "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");

    /**
     * @return true--号码有效
     */
    public static boolean validate(Context context, String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        if (!PROVINCES.contains(idCard.substring(0, 2))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as month 13 or day 30 of February
        // instead of rolling them into the next month.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex already guarantees the first 17 characters are digits. For example, a
            // weighted sum of 200 gives 200 % 11 = 2, so the 18th character must be X, with a
            // lowercase x accepted too.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    /** 同validate */
    public static boolean isValid(Context context, String idCard) {
        return validate(context, idCard);
    }
}
