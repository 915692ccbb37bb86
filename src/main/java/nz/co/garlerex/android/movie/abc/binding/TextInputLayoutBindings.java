package nz.co.garlerex.android.movie.abc.binding;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows a field's error under it; no error hides the error line.
 */
public class TextInputLayoutBindings {

    public static void setError(TextInputLayout layout, String error) {
        boolean hasError = !TextUtils.isEmpty(error);
        layout.setError(hasError ? error : null);
        layout.setErrorEnabled(hasError);
    }
}
