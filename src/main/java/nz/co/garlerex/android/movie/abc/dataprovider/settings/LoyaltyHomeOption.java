/*
 * Loyalty home options; parse matches a constant name ignoring case, so "tophalf" gives TOPHALF,
 * and null or unknown text yields the fallback.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;

public enum LoyaltyHomeOption {
    NONE,
    FULL,
    TOPHALF,
    BOTTOMHALF;

    @SuppressLint("DefaultLocale")
    public static LoyaltyHomeOption parse(String parse, LoyaltyHomeOption fallback) {
        try {
            return LoyaltyHomeOption.valueOf(parse.toUpperCase());
        } catch (Exception ignored) {
        }
        return fallback;
    }
}
