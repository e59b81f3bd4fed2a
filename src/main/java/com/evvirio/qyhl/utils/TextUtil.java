/*
 * Turns amount text from the server into display text and back, doing all arithmetic with
 * BigDecimal so binary rounding never enters. Every path first goes through toDecimal, which
 * strips commas and yen signs and yields null for missing or non-numeric text; each caller then
 * chooses what to show for that null. The format methods go from 元 to display text, dividing by 万
 * when asked, and toYuan undoes the 万 scaling for values read back from views.
 */
package com.evvirio.qyhl.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money and text helpers. Amounts come from the server in 元 as text. Where isWan is true a price
 * is shown in 万 (10,000 元); what goes back to the server (getEdit, getTextView) is always in 元.
 */
public class TextUtil {
    /**
     * Divisor for 万. Because 10000 is 2^4·5^4, dividing any BigDecimal by it ends exactly, so
     * divide needs no rounding mode.
     */
    private static final BigDecimal WAN = new BigDecimal(10000);
    /**
     * The upper-case digits 0 to 9, the place units within a four-digit group, and the group
     * suffixes indexed by group number counted from the right.
     */
    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUPS = {"", "万", "亿", "万亿"};

    /**
     * Money with thousands separators and 2 decimals, e.g. "1200.5" gives "1,200.50".
     * Null or empty gives "0.00"; text that is not a number comes back unchanged.
     */
    public static String formatMoney(String value) {
        return format("#,##0.00", value, BigDecimal.ONE);
    }

    /**
     * A number rounded to 2 decimals, without separators, e.g. "20.0" gives "20.00".
     */
    public static String formatDouble(String value) {
        return format("0.00", value, BigDecimal.ONE);
    }

    /**
     * A price for a list row: "¥1,200.00", or "0.12万元" when isWan.
     */
    public static String formatCQJG(boolean isWan, String value) {
        if (isWan) {
            return readWanMoney(value) + "万元";
        }
        return "¥" + formatMoney(value);
    }

    /**
     * An amount in 元 read as 万, e.g. "1234500" gives "123.45" (the caller adds "万元").
     */
    public static String readWanMoney(String value) {
        // The pattern shows 2 to 4 decimals, which is enough for any whole-元 amount: "12345" gives
        // "1.2345" and "1200" gives "0.12".
        return format("#,##0.00##", value, WAN);
    }

    /**
     * The text put in a price box: a plain number (no separators) in 元 with 2 decimals, or in 万
     * when isWan. getEdit reads it back in 元.
     */
    public static String formatEdit(boolean isWan, String value) {
        if (isNull(value)) {
            return "";
        }
        BigDecimal number = toDecimal(value);
        if (number == null) {
            return value;
        }
        if (isWan) {
            // Example: "1000000" gives 100, which stripTrailingZeros turns into 1E+2 with scale
            // -2; setScale(2) and toPlainString then make it "100.00", while "12345" keeps its 4
            // decimals as "1.2345".
            BigDecimal wan = number.divide(WAN).stripTrailingZeros();
            if (wan.scale() < 2) {
                wan = wan.setScale(2);
            }
            return wan.toPlainString();
        }
        // Text not shown in 万 is rounded half up to 2 decimals, so "1200.505" gives "1200.51".
        return number.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The price typed in a box, as plain text in 元 (the box shows 万 when isWan); "" when empty.
     */
    public static String getEdit(boolean isWan, EditText editText) {
        return toYuan(isWan, editText.getText().toString());
    }

    /**
     * The price shown in a text view ("¥1,200.00", or 万 when isWan), as plain text in 元.
     */
    public static String getTextView(boolean isWan, TextView textView) {
        String text = textView.getText().toString()
                .replace("¥", "").replace("￥", "").replace("万元", "").replace("万", "");
        return toYuan(isWan, text);
    }

    /**
     * Lets at most 2 decimals be typed in a price box. Text set as a whole (setText) passes.
     */
    public static void setPricePoint(EditText editText) {
        // setFilters replaces any earlier filters on the box, such as a maximum length from the
        // layout.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty box accepts any input, so the first insertion, such as a setText, is
                // not checked.
                if (dest.length() == 0) {
                    return null;
                }
                // Builds the text as it would be after the edit. Typing "4" after "12.3" gives
                // "12.34", which is accepted by returning null; a further "5" gives three
                // decimals, and returning "" cancels that insertion.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                if (point >= 0 && result.length() - point - 1 > 2) {
                    return "";
                }
                return null;
            }
        }});
    }

    /**
     * An amount in Chinese upper-case figures, e.g. 1200.5 gives "壹仟贰佰元伍角整".
     */
    public static String parseUpper(double value) {
        // Going through Double.toString keeps 0.1 as 0.1 rather than its binary expansion; a
        // negative amount is written as 负 followed by the positive form.
        BigDecimal amount = new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP);
        StringBuilder sb = new StringBuilder();
        if (amount.signum() < 0) {
            sb.append("负");
            amount = amount.negate();
        }
        long yuan = amount.longValue();
        // After rounding, cents holds 0 to 99: 1200.5 splits into 1200 元 and 50, that is 5 角 and 0
        // 分.
        int cents = amount.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;
        if (yuan > 0) {
            String digits = Long.toString(yuan);
            int len = digits.length();
            boolean zero = false;
            boolean groupHasDigit = false;
            // Digits are read from left to right while pos counts from the right; pos % 4 picks
            // the unit and pos / 4 the group. A run of zeros leaves one 零 before the next non-zero
            // digit, and a group's suffix is written only if that group had a digit, so 100001
            // gives 壹拾万零壹元 and 100000000 gives 壹亿元.
            for (int i = 0; i < len; i++) {
                int d = digits.charAt(i) - '0';
                int pos = len - 1 - i;
                if (d == 0) {
                    zero = true;
                } else {
                    if (zero) {
                        sb.append(DIGITS[0]);
                    }
                    zero = false;
                    sb.append(DIGITS[d]).append(UNITS[pos % 4]);
                    groupHasDigit = true;
                }
                if (pos % 4 == 0) {
                    if (groupHasDigit) {
                        sb.append(GROUPS[pos / 4]);
                    }
                    groupHasDigit = false;
                }
            }
            sb.append("元");
        }
        // Whole amounts end in 整, and zero reads 零元整.
        if (cents == 0) {
            if (yuan == 0) {
                sb.append("零元");
            }
            return sb.append("整").toString();
        }
        // When there is no 角 but some 元, a 零 bridges to 分: 10.05 gives 壹拾元零伍分, while 0.05 gives
        // just 伍分.
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append(DIGITS[0]);
        }
        if (fen > 0) {
            sb.append(DIGITS[fen]).append("分");
        } else {
            sb.append("整");
        }
        return sb.toString();
    }

    /**
     * Parses a number, 0 when it is missing or not a number.
     */
    public static double getParseDouble(String value) {
        BigDecimal number = toDecimal(value);
        return number == null ? 0 : number.doubleValue();
    }

    /**
     * Parses a whole number (a decimal part is dropped), 0 when it is missing or not a number.
     */
    public static long getParseLong(String value) {
        BigDecimal number = toDecimal(value);
        // longValue drops the fraction toward zero: "12.9" gives 12 and "-12.9" gives -12.
        return number == null ? 0 : number.longValue();
    }

    /**
     * True for null, "" and the text "null" (what org.json gives for a JSON null).
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0 || "null".equals(value.trim());
    }

    public static boolean isNull(String value) {
        return isEmpty(value);
    }

    /**
     * True when there is no amount: null, "", "null", text that is not a number, or any zero
     * such as "0" or "0.00". So a false answer means the text parses as a number.
     */
    public static boolean isNullZreo(String value) {
        BigDecimal number = toDecimal(value);
        return number == null || number.signum() == 0;
    }

    /**
     * The text itself, or "" for null, "" and "null".
     */
    public static String isSetNull(String value) {
        return isEmpty(value) ? "" : value;
    }

    private static String toYuan(boolean isWan, String text) {
        // Commas from formatMoney are removed; when not in 万, the text is otherwise returned as
        // typed, even if it is not a number.
        text = text.replace(",", "").trim();
        if (text.length() == 0 || !isWan) {
            return text;
        }
        BigDecimal number = toDecimal(text);
        if (number == null) {
            return text;
        }
        // Example: "123.45" in 万 gives 1234500.00, which is stripped to 1.2345E+6 and written
        // plainly as "1234500".
        return number.multiply(WAN).stripTrailingZeros().toPlainString();
    }

    private static BigDecimal toDecimal(String value) {
        if (isEmpty(value)) {
            return null;
        }
        try {
            // Strips the separators and yen signs that the format methods add, so their output
            // parses back: "¥1,200.00" gives 1200.00.
            return new BigDecimal(value.replace(",", "").replace("¥", "").replace("￥", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The amount in value, divided by unit, in pattern; "0.00" when value is missing and value
     * itself when it is not a number.
     */
    private static String format(String pattern, String value, BigDecimal unit) {
        if (isNull(value)) {
            return "0.00";
        }
        BigDecimal number = toDecimal(value);
        if (number == null) {
            return value;
        }
        // US symbols keep '.' and ',' whatever the device locale. HALF_UP replaces DecimalFormat's
        // default HALF_EVEN, so 2.345 shows as 2.35 rather than 2.34.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number.divide(unit));
    }
}
