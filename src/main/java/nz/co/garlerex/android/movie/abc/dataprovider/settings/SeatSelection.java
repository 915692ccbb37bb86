/*
 * Manual or automatic seat choice; parse matches a constant name ignoring case and returns the
 * fallback for null or unknown text.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;

public enum SeatSelection {
    MANUAL,
    AUTO;

    @SuppressLint("DefaultLocale")
    public static SeatSelection parse(String parse, SeatSelection fallback) {
        try {
            return SeatSelection.valueOf(parse.toUpperCase());
        } catch (Exception ignored) {
        }
        return fallback;
    }
}
