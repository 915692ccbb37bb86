/*
 * Maps a text setting to an email-field requirement, e.g. "Optional" gives OPTIONAL, while null,
 * empty or unrecognised text returns the caller's fallback.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import unnamed.NullSafeStringUtils;

public enum EmailField {
    REQUIRED,
    OPTIONAL,
    DISABLED;

    public static EmailField parse(String parse, EmailField fallback) {
        if (NullSafeStringUtils.isEmpty(parse)) {
            return fallback;
        }

        switch (parse.toLowerCase()) {
            case "required":
                return REQUIRED;
            case "optional":
                return OPTIONAL;
            case "disabled":
                return DISABLED;
            default:
                // Last attempt by constant name; on failure control falls through the break to the
                // fallback.
                try {
                    return EmailField.valueOf(parse.toUpperCase());
                } catch (Exception ignored) {
                }
                break;
        }

        return fallback;
    }
}
