/*
 * Null-tolerant string helpers: isBlank and isEmpty treat null as empty, areEqual treats null as
 * equal only to null, and padStart prepends a pad character up to a minimum length.
 */
package unnamed;

import java.util.regex.Pattern;

public class NullSafeStringUtils {
    static {
        Pattern.compile("\\s+");
    }

    /**
     * True for null, empty or all-whitespace input by Character.isWhitespace; it returns false at
     * the first other character.
     */
    public static boolean isBlank(CharSequence charSequence) {
        if (charSequence != null) {
            int length = charSequence.length();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(charSequence.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean areEqual(CharSequence charSequence, CharSequence other) {
        // Null matches only null; otherwise the first argument's equals decides.
        return charSequence == null ? other == null : charSequence.equals(other);
    }

    /**
     * Returns null for null and the input itself when it already has at least minLength
     * characters. Example: padStart("7", 3, '0') gives "007".
     */
    public static String padStart(String string, int minLength, char padChar) {
        if (string == null) {
            return null;
        }
        int padCount = minLength - string.length();
        if (padCount <= 0) {
            return string;
        }
        // Counts above 8192 fill an array by repeating the pad text cyclically, then prepend it.
        if (padCount > 8192) {
            String pad = String.valueOf(padChar);
            if (isEmpty(pad)) {
                pad = " ";
            }
            int padLen = pad.length();
            int strLen = string.length();
            int padLen2 = minLength - strLen;
            if (padLen2 <= 0) {
                return string;
            }
            if (padLen == 1 && padLen2 <= 8192) {
                return padStart(string, minLength, pad.charAt(0));
            }

            if (padLen2 == padLen) {
                return pad.concat(string);
            }
            if (padLen2 < padLen) {
                return pad.substring(0, padLen2).concat(string);
            }
            char[] padding = new char[padLen2];
            char[] padChars = pad.toCharArray();
            for (int i = 0; i < padLen2; i++) {
                padding[i] = padChars[i % padLen];
            }
            return new String(padding).concat(string);
        }

        char[] padding = new char[padCount];
        // Fills from the end; the pre-decrement stops after index 0.
        while (--padCount >= 0) {
            padding[padCount] = padChar;
        }
        return new String(padding).concat(string);
    }
}
