// Stand-in for utilcode (com.blankj:utilcode) written for this project.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

/** Checks of formatted input. */
public final class RegexUtils {
    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private RegexUtils() {
    }

    /** An 18-character mainland ID number whose last character is its ISO 7064 MOD 11-2 check. */
    public static boolean isIDCard18(CharSequence input) {
        if (input == null || !ID_CARD_18.matcher(input).matches()) {
            return false;
        }
        // The checksum test goes beyond utilcode's isIDCard18, which only matches the pattern.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (input.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(input.charAt(17));
    }
}
