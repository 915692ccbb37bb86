package nz.co.garlerex.android.movie.abc.utils;

public final class ParsingUtils {

    private ParsingUtils() {
    }

    /**
     * Whether the text is a whole number that fits an int, such as "12" or "-3".
     */
    public static boolean canParseStringToInt(String text) {
        if (text == null) {
            return false;
        }
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
