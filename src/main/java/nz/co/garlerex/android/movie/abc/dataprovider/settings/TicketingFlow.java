/*
 * Ticketing flow choices with the same four names as FirstPage; parse matches a name ignoring case
 * and returns the fallback for null or unknown text.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;

public enum TicketingFlow {
    NONE,
    CINEMAS,
    MOVIES,
    ADVERTISING;

    @SuppressLint("DefaultLocale")
    public static TicketingFlow parse(String parse, TicketingFlow fallback) {
        try {
            return TicketingFlow.valueOf(parse.toUpperCase());
        } catch (Exception ignored) {
        }
        return fallback;
    }
}
