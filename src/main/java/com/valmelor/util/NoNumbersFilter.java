package com.valmelor.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops digits from what is typed or pasted (names take no numbers).
 */
public class NoNumbersFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isDigit(c)) {
                sb.append(c);
            }
        }
        return sb.length() == end - start ? null : sb;
    }
}
