/*
 * Converts money amounts between whole fen and yuan strings, optionally trimming trailing zero
 * decimals.
 */
package com.raldenor.sss.distribution.utils;

import java.text.DecimalFormat;

public class NumberUtils {
    /**
     * 分转元
     * 将金额(long)的分转为(String)的元, 1886 =>18.86元
     */
    public static String fenToYuan(long currency) {
        return new DecimalFormat("#0.00").format(currency / 100.0);
    }

    public static String toPrice(long price) {
        return stringPrice(fenToYuan(price));
    }

    /**
     * Expects exactly two decimals, as fenToYuan produces. "18.80" becomes "18.8". "18.00" first
     * loses its last zero, then the ".0" left behind, giving "18".
     */
    public static String stringPrice(String price) {
        if (price.endsWith("0")) {
            String str = price.substring(0, price.length() - 1);
            if (str.endsWith("0")) {
                return str.substring(0, str.length() - 2);
            }
            return str;
        }
        return price;
    }

    /**
     * 元转分
     */
    public static long yuanToFen(double price) {
        // Rounds to the nearest fen, so a product that floating-point multiplication leaves just
        // under a whole number still lands on that fen.
        return Math.round(price * 100);
    }
}
