/*
 * Resolves divider_alt from the context's theme, following references, and returns the resolved
 * data as a colour int.
 */
package nz.co.garlerex.android.movie.abc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import nz.co.garlerex.android.movie.abc.R;

public class ThemeUtils {
    public static int resolveDividerColor(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.divider_alt, typedValue, true);
        return typedValue.data;
    }
}
