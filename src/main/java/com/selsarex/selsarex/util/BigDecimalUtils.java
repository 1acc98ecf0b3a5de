/*
 * Turns doubles into two-decimal strings, one that can be parsed back and one grouped for display,
 * and turns two numbers into a percentage.
 */
package com.selsarex.selsarex.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额格式化。decimalFormat 和 div 的结果会被 Double.valueOf 解析，所以不带千分位，小数点固定为 '.'
 */
public class BigDecimalUtils {

    /**
     * 保留两位小数（四舍五入），如 1234.5 -> "1234.50"
     */
    public static String decimalFormat(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        // BigDecimal.valueOf works from the double's shortest decimal string, so 2.675 rounds
        // half-up to 2.68; toPlainString avoids exponent notation.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 显示用：千分位 + 两位小数，如 12345.6 -> "12,345.60"
     */
    public static String decimalFormatFridenly(double value) {
        return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US)).format(value);
    }

    /**
     * a / b 的百分数，保留两位小数，如 div(150, 100) -> "150.00"
     */
    public static String div(double a, double b) {
        // Multiplies before dividing so the scale of 2 applies to the percentage; a b of zero
        // makes divide throw ArithmeticException.
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(100))
                .divide(BigDecimal.valueOf(b), 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
