package com.raldenor.sss.distribution.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Money input in yuan: digits with at most one point and two decimals, no leading zeros such as
 * "00" or "05". A point typed first becomes "0.", so the text is never a lone ".".
 */
public class CashierInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("((0|[1-9][0-9]*)(\\.[0-9]{0,2})?)?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.startsWith(".")) {
            // Only an edit at the very start can leave a leading point: put "0" before it.
            input = "0" + input;
            result = "0" + result;
        }
        if (MONEY.matcher(result).matches()) {
            return input.equals(source.subSequence(start, end).toString()) ? null : input;
        }
        // Keep the text as it was: the replaced part stays, nothing new goes in.
        return dest.subSequence(dstart, dend);
    }
}
