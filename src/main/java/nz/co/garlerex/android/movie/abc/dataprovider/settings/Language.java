/*
 * Supported app languages, each with a display name and a Locale; parse turns a code such as
 * "es-MX", a constant name or a display name into one of them. It tries codes with country first,
 * then display names, then language alone, and uses the caller's fallback last.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;

import java.util.Locale;

public enum Language {
    /**
     * Locale.getDefault() is read once when the enum class initialises, so later changes to the
     * default locale are not reflected.
     */
    SYSTEM_DEFAULT("System Default", Locale.getDefault()),
    ZH("Chinese", Locale.CHINESE),
    EN("English", Locale.ENGLISH),
    EN_US("English (United States)", Locale.US),
    IS("Icelandic", new Locale("is")),
    JA("Japanese", Locale.JAPANESE),
    MN("Mongolian", new Locale("mn")),
    RU("Russian", new Locale("ru")),
    ES("Spanish", new Locale("es")),
    ES_MX("Spanish (Mexico)", new Locale("es", "mx")),
    TR("Turkish", new Locale("tr"));

    public final String mDescription;
    public final Locale mLocale;

    Language(String description, Locale locale) {
        mDescription = description;
        mLocale = locale;
    }

    public String getDescription() {
        return mDescription;
    }

    public Locale getLocale() {
        return mLocale;
    }

    @SuppressLint("DefaultLocale")
    public static Language parse(String parse, Language fallback) {
        if (parse == null) {
            return fallback;
        }

        if (parse.length() == 0) {
            return fallback;
        }

        String parseLanguage, parseCountry;
        // Splits on underscore or hyphen and uses only the first two parts, e.g. "en-US" gives
        // language "en" and country "US".
        String[] parts = parse.split("[_\\-]");
        if (parts.length > 1) {
            parseLanguage = parts[0].toLowerCase();
            parseCountry = parts[1].toUpperCase();
        } else {
            parseLanguage = parts[0].toLowerCase();
            parseCountry = null;
        }

        Language result = matchByCodes(parse.toUpperCase(), parseLanguage, parseCountry);

        if (result == null) {
            result = matchByName(parse);
        }

        if (result == null && parseCountry != null) {
            // Retries without the country, so "en-GB" still reaches EN by language once the exact
            // country check has failed.
            result = matchByCodes(parse, parseLanguage, null);
        }

        if (result == null) {
            result = fallback;
        }

        return result;
    }

    public static Language matchByCodes(String name, String language,
                                        String country) {
        // Declaration order settles ties: with no country, "en" returns EN before EN_US and "es"
        // returns ES before ES_MX. SYSTEM_DEFAULT is skipped, so a code never resolves to it.
        for (Language setting : Language.values()) {
            if (setting != SYSTEM_DEFAULT) {
                if (name.equals(setting.name())) {
                    return setting;
                }
                if (language.equals(setting.mLocale.getLanguage())) {
                    if (country == null) {
                        return setting;
                    }
                    if (country.equalsIgnoreCase(setting.mLocale.getCountry())) {
                        return setting;
                    }
                }
            }
        }
        return null;
    }

    public static Language matchByName(String description) {
        for (Language setting : Language.values()) {
            // Unlike matchByCodes this includes SYSTEM_DEFAULT, so "system default" selects it.
            if (description.equalsIgnoreCase(setting.mDescription)) {
                return setting;
            }
        }
        return null;
    }
}
