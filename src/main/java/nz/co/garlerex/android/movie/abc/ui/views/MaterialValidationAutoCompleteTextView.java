/*
 * Auto-complete field whose errors go through MaterialEditTextValidationDelegate, so they appear
 * on an enclosing TextInputLayout when one is present, and any edit clears them.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class MaterialValidationAutoCompleteTextView extends AutoCompleteTextView {

    public MaterialValidationAutoCompleteTextView(Context context) {
        super(context);
    }

    public MaterialValidationAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialValidationAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(CharSequence error) {
        MaterialEditTextValidationDelegate.onSetError(this, error);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Every text change, whether typed or set by code, clears the error that is shown.
        MaterialEditTextValidationDelegate.clearError(this);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // The icon is dropped, so both overloads end in the delegate.
        setError(error);
    }
}
