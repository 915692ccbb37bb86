package nz.co.garlerex.android.movie.abc.comparators;

import java.math.BigInteger;
import java.util.Comparator;

/**
 * Orders text the way people read it: runs of digits compare by their value, so "A2" comes before
 * "A10". Other runs compare as text, ignoring case first. Null sorts first.
 */
public class AlphanumComparator implements Comparator<String> {

    @Override
    public int compare(String lhs, String rhs) {
        if (lhs == null || rhs == null) {
            return lhs == null ? (rhs == null ? 0 : -1) : 1;
        }
        int i = 0;
        int j = 0;
        while (i < lhs.length() && j < rhs.length()) {
            String left = chunk(lhs, i);
            String right = chunk(rhs, j);
            i += left.length();
            j += right.length();

            int result;
            if (Character.isDigit(left.charAt(0)) && Character.isDigit(right.charAt(0))) {
                result = new BigInteger(left).compareTo(new BigInteger(right));
            } else {
                result = left.compareToIgnoreCase(right);
                if (result == 0) {
                    result = left.compareTo(right);
                }
            }
            if (result != 0) {
                return result;
            }
        }
        return (lhs.length() - i) - (rhs.length() - j);
    }

    /**
     * The run of all digits or all non-digits that starts at the index.
     */
    private static String chunk(String text, int start) {
        boolean digits = Character.isDigit(text.charAt(start));
        int end = start + 1;
        while (end < text.length() && Character.isDigit(text.charAt(end)) == digits) {
            end++;
        }
        return text.substring(start, end);
    }
}
