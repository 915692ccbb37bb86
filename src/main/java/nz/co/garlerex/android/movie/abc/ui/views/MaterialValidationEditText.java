/*
 * Plain EditText with the same error routing as the auto-complete variant: setError goes to
 * MaterialEditTextValidationDelegate, which targets an enclosing TextInputLayout when it finds
 * one.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaterialValidationEditText extends EditText {
    public MaterialValidationEditText(final Context context) {
        super(context);
    }

    public MaterialValidationEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialValidationEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(final CharSequence error) {
        MaterialEditTextValidationDelegate.onSetError(this, error);
    }

    @Override
    public void setError(final CharSequence error, final Drawable icon) {
        // The icon argument is ignored, so errors look the same whichever overload is used.
        setError(error);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int lengthBefore,
                              final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Clearing on each text change means an error stays visible only until the user, or code,
        // edits the text.
        MaterialEditTextValidationDelegate.clearError(this);
    }
}
