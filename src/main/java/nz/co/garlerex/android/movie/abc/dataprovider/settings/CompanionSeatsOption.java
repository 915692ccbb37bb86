/*
 * Parses a setting name ignoring case; null, unknown text or any other exception yields the given
 * fallback.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public enum CompanionSeatsOption {
    NONE,
    AUTO,
    API;

    public static CompanionSeatsOption parse(String parse, CompanionSeatsOption fallback){
        try {
            return CompanionSeatsOption.valueOf(parse.toUpperCase());
        } catch (Exception ignored) {
        }
        return fallback;
    }
}
