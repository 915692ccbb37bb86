/*
 * Static helpers for buttons: visibility setters that ignore a null button, and caption setters
 * that also store the caption as a view tag under R.id.tag_main_text.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import nz.co.garlerex.android.movie.abc.R;

public class ButtonUtils {

    public static void setButtonGoneIfNotNull(Button button) {
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the visibility helpers, this needs a non-null button.
     */
    public static void setTextAndTag(Button button, String caption) {
        button.setText(caption);
        button.setTag(R.id.tag_main_text, caption);
    }

    public static void setButtonVisibilityIfNotNull(Button button, int visibility) {
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    public static void setButtonVisibleIfNotNull(Button button) {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolves the string with the button's own context, then stores it as both text and tag, as
     * the String overload does.
     */
    public static void setTextAndTag(Button button, int captionId) {
        Context context = button.getContext();
        String caption = context.getString(captionId);
        setTextAndTag(button, caption);
    }
}
