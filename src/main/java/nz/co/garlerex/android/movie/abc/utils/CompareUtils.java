package nz.co.garlerex.android.movie.abc.utils;

public class CompareUtils {

    /**
     * Compares labels: labels that are whole numbers are compared numerically
     * and sort before all other labels, which are compared as strings.
     * A null label sorts before any non-null label.
     *
     * @param label1 first label
     * @param label2 second label
     * @return negative, zero or positive as label1 sorts before, equal to or after label2
     */
    public static int compareLabels(String label1, String label2) {

        if (label1 == null && label2 == null)
            return 0; // both are null

        if (label1 == null)
            return -1;

        if (label2 == null)
            return 1;

        // Integer.parseInt accepts a sign and leading zeros, so "+3" and "007" are numeric, and
        // "007" equals "7".
        Integer val1Digit = tryParse(label1);

        Integer val2Digit = tryParse(label2);

        //Only labels made of a whole number parse, e.g. 3, 4, 10 but not 3G-10 or 3D;
        //those give null and are compared as strings

        if (val1Digit == null && val2Digit != null)
            return 1;

        if (val1Digit != null && val2Digit == null)
            return -1;

        if (val1Digit != null && val2Digit != null)
            return val1Digit.compareTo(val2Digit);


        // When neither label is numeric, String order is case-sensitive, so "B" sorts before "a".
        return label1.compareTo(label2);
    }

    /**
     * Returns null for null, empty or out-of-int-range input such as "3000000000", which then
     * sorts as text.
     */
    public static Integer tryParse(String val) {
        try {
            return Integer.parseInt(val);
        } catch (Exception ex) {
            return null;
        }
    }
}
