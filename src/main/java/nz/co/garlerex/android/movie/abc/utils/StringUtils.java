package nz.co.garlerex.android.movie.abc.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Public and mutable; changing it alters every later call.
     */
    public static String regex = "\\{([^}]*)\\}";

    /**
     * Returns only the first braced segment without braces, e.g. "a{b}c{d}" gives "b"; null when
     * none is found.
     */
    public static String findStringInCurlyBrackets(final String input) {
        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    public static String join(String join, String... pieces) {
        StringBuilder out = new StringBuilder();
        for (String piece : pieces) {
            // An empty builder means no separator, so leading empty pieces add none: join(",", "",
            // "a") gives "a".
            if (out.length() > 0) {
                out.append(join);
            }
            out.append(piece);
        }
        return out.toString();
    }

    /**
     * Joins two nullable strings into one. Skipping join string if one of the args is null and
     * trimming string.
     *
     * @param feedTitle - first arg
     * @param verifiedFeedSubtitle - second arg
     * @return joined string
     */
    public static String joinNullableStrings(String feedTitle, String verifiedFeedSubtitle) {
        StringBuilder verifiedCommentBuilder = new StringBuilder();
        if (feedTitle != null) {
            verifiedCommentBuilder.append(feedTitle);
        }
        if (verifiedFeedSubtitle != null) {
            verifiedCommentBuilder.append(' ').append(verifiedFeedSubtitle);
        }
        // The trim drops the leading space added when the first arg is null.
        return verifiedCommentBuilder.toString().trim();
    }
}
