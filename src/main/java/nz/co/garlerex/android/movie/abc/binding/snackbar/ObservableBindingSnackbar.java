/*
 * Observable holder that lets data binding watch a BindingSnackbar value.
 */
package nz.co.garlerex.android.movie.abc.binding.snackbar;

import androidx.databinding.ObservableField;

public class ObservableBindingSnackbar extends ObservableField<BindingSnackbar> {
}
