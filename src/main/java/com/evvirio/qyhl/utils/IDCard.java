/*
 * Validates an ID number by format, birth date and check character; verify returns false, and
 * never throws, for null or bad input.
 */
package com.evvirio.qyhl.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks an 18-character mainland resident ID number: 17 digits and a check character (ISO 7064
 * MOD 11-2), with a real birth date at characters 7-14.
 */
public class IDCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean verify(String idNo) {
        if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        if (!isBirthday(idNo.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be X;
        // toUpperCase also accepts a lower-case x.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idNo.charAt(17));
    }

    private boolean isBirthday(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects a day such as the 30th of February instead of rolling it
        // over into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(text);
            return Integer.parseInt(text.substring(0, 4)) >= 1900 && !birthday.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
