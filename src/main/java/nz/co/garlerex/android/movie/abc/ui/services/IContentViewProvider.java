package nz.co.garlerex.android.movie.abc.ui.services;

import android.content.Context;
import android.view.View;

/**
 * Finds the view that snackbars attach to, for the current activity or for a given one.
 */
public interface IContentViewProvider extends IContentView {
    @Override
    View getMainContentView();

    View getMainContentView(Context context);
}
