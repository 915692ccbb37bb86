/*
 * Whether terms must be accepted; parse takes no fallback: "mandatory", "true" or "yes" in any
 * case give MANDATORY, and null or any other text gives NONE.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;

public enum TermsAndConditionsOption {
    NONE,
    MANDATORY;

    @SuppressLint("DefaultLocale")
    public static TermsAndConditionsOption parse(String parse) {
        if (parse == null) {
            return NONE;
        }

        if (parse.equalsIgnoreCase("mandatory")) {
            return MANDATORY;
        }
        if (parse.equalsIgnoreCase("true")) {
            return MANDATORY;
        }
        if (parse.equalsIgnoreCase("yes")) {
            return MANDATORY;
        }
        return NONE;
    }
}
