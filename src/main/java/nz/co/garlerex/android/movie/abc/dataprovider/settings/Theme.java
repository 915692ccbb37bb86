/*
 * Light or dark theme; parse matches a constant name ignoring case, e.g. "dark" gives DARK, else
 * the fallback.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;

public enum Theme {
    LIGHT,
    DARK;

    @SuppressLint("DefaultLocale")
    public static Theme parse(String parse, Theme fallback) {
        try {
            return Theme.valueOf(parse.toUpperCase());
        } catch (Exception ignored) {
        }
        return fallback;
    }
}
