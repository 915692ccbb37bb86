package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads named fields out of a print stream, where each field stands as
 * {@code <name>value</name>}.
 */
public class PrintStreamFieldReader {

    /** The value of the first field with that name, or null when the stream has none. */
    public static String readField(String printStream, String fieldName) {
        Matcher matcher = Pattern.compile("<" + Pattern.quote(fieldName) + "(?:\\s[^>]*)?>(.*?)</" + Pattern.quote(fieldName) + ">",
                Pattern.DOTALL).matcher(printStream);
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
