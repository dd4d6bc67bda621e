/*
 * Checks card numbers with the Luhn check digit: the last digit must equal the digit computed from
 * all the digits before it.
 */
package cn.garvoza.app.account.util;

/**
 * @Description : 验证银行卡是否有效
 */
public class CardNumberValidator {

	public static boolean isValid(String cardNumber) {
		char checkDigit = computeCheckDigit(cardNumber.substring(0, cardNumber.length() - 1));
		return checkDigit!='N'&&cardNumber.charAt(cardNumber.length() - 1) == checkDigit;
	}

	public static char computeCheckDigit(String string) {
		// A blank or non-digit payload gives 'N', which isValid treats as invalid.
		if (string == null || string.trim().length() == 0 || !string.matches("\\d+")) {
			return 'N';
		}
		string = string.trim();
		char[] digits = string.toCharArray();

		int sum = 0;
		// k counts from the rightmost payload digit, doubling every other one; e.g. "7992739871"
		// sums to 67, giving check digit 3, so "79927398713" is valid.
		for (int i = digits.length - 1, k = 0; i >= 0; i--, k++) {
			int n = digits[i] - '0';
			if (k % 2 == 0) {
				n *= 2;
				n = n / 10 + n % 10;
			}
			sum += n;
		}

		return sum % 10 == 0 ? '0' : (char) ((10 - sum % 10) + '0');
	}
}
