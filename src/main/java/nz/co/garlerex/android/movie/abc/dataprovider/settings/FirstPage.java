/*
 * Possible start screens; parse matches a constant name ignoring case and returns the fallback for
 * null or unknown text.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;

public enum FirstPage {
    NONE,
    CINEMAS,
    MOVIES,
    ADVERTISING;

    @SuppressLint("DefaultLocale")
    public static FirstPage parse(String parse, FirstPage fallback) {
        try {
            return FirstPage.valueOf(parse.toUpperCase());
        } catch (Exception ignored) {
        }
        return fallback;
    }
}
