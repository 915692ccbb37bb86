package nz.co.garlerex.android.movie.abc.ui.fragments;

import androidx.annotation.NonNull;

/**
 * Hears a tap on one item of a list.
 */
public interface OnItemClickedListener<T> {
    void onItemClicked(@NonNull T item);
}
