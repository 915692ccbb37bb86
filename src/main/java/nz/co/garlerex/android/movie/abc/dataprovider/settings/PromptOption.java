/*
 * Turns a yes/no style setting into how often to prompt: "false" or "no" gives NONE, "true" or
 * "firstLaunchOnly" gives ONCE, and "yes" gives ALWAYS.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import android.annotation.SuppressLint;

import unnamed.NullSafeStringUtils;

public enum PromptOption {
    NONE,
    ONCE,
    ALWAYS;

    @SuppressLint("DefaultLocale")
    public static PromptOption parse(String parse, PromptOption fallback) {
        if (NullSafeStringUtils.isEmpty(parse)) {
            return fallback;
        }

        switch (parse.toLowerCase()) {
            case "no":
            case "false":
                return NONE;
            case "true":
            case "firstlaunchonly":
                return ONCE;
            case "yes":
                return ALWAYS;
            default:
                // Other text may still name a constant, e.g. "Always"; failing that, the fallback
                // is returned.
                try {
                    return PromptOption.valueOf(parse.toUpperCase());
                } catch (Exception ignored) {
                }
                break;
        }

        return fallback;
    }
}
