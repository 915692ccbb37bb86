/*
 * Routes error display for text fields to an enclosing TextInputLayout when one is found and falls
 * back to the field's own setError; clearing disables the layout's error.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.view.ViewParent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class MaterialEditTextValidationDelegate {
    public static void clearError(EditText widget) {
        TextInputLayout til = getParentTextInputLayout(widget);
        if(til != null) {
            til.setErrorEnabled(false);
        }
    }

    /**
     * Only the direct parent and grandparent are checked, which covers a field placed inside an
     * intermediate container within the TextInputLayout; anything further up, or a field with no
     * parent, gives null.
     */
    public static TextInputLayout getParentTextInputLayout(EditText widget) {
        TextInputLayout textInputLayout = null;

        // get parent or parent of parent TextInputLayout
        ViewParent vp = widget.getParent();
        if (MaterialEditTextValidationDelegate.isViewParentInstanceOfTextInputLayout(vp)) {
            textInputLayout = (TextInputLayout) vp;
        } else if (vp != null) {
            // Look for the TextInputLayout in the parent's parent as well
            ViewParent vpp = vp.getParent();
            if (MaterialEditTextValidationDelegate.isViewParentInstanceOfTextInputLayout(vpp)) {
                textInputLayout = (TextInputLayout) vpp;
            }
        }

        return textInputLayout;
    }

    public static boolean isViewParentInstanceOfTextInputLayout(ViewParent vp) {
        return vp instanceof TextInputLayout;
    }

    /**
     * Sends the error to whichever target getParentTextInputLayout finds, so a field is handled
     * the same way whether it is wrapped or not.
     */
    public static void onSetError(EditText widget, CharSequence errorText) {
        TextInputLayout textInputLayout = getParentTextInputLayout(widget);
        if (textInputLayout != null) {
            textInputLayout.setError(errorText);
        } else {
            widget.setError(errorText);
        }
    }

    public static void onTextChanged(EditText widget) {
        clearError(widget);
    }
}
