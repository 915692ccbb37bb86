/*
 * Re-exports the generated txt_main_text resource id as a named constant.
 */
package nz.co.garlerex.android.movie.abc.utils;

import nz.co.garlerex.android.movie.abc.R;

public class TagUtils {
    public static final int TAG_MAIN_TEXT = R.id.txt_main_text;
}
