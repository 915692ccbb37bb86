/*
 * Sign-up levels; parse checks null up front, then matches a constant name ignoring case,
 * returning the fallback otherwise.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public enum SignUpOption {
    NONE,
    BASIC,
    FULL;

    public static SignUpOption parse(String parse, SignUpOption fallback) {
        if (parse == null) {
            return fallback;
        }
        try {
            return SignUpOption.valueOf(parse.toUpperCase());
        } catch (Exception ignored) {
        }
        return fallback;
    }
}
