/*
 * Finds the root view of an activity, either the current one from the context provider or one
 * passed in. An IContentView supplies its own view. Otherwise the layout's R.id.root view is used,
 * with the window's content frame as the fallback.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;

import com.google.inject.Inject;

public class ContentViewProvider implements IContentViewProvider {
    public final IContextProvider contextProvider;

    @Inject
    public ContentViewProvider(IContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public View getMainContentView() {
        return getMainContentView(contextProvider.getCurrentActivity());
    }

    @Override
    public View getMainContentView(Context context) {
        View view;
        // An activity implementing IContentView decides for itself. Any other context must
        // be an Activity, or the cast throws ClassCastException.
        if (context instanceof IContentView) {
            view = ((IContentView) context).getMainContentView();
        } else {
            Activity activity = (Activity) context;
            view = activity.findViewById(R.id.root);
            // R.id.root is an app-defined id, so a layout without it falls back to
            // android.R.id.content.
            if (view == null) {
                view = activity.findViewById(android.R.id.content);
            }
        }
        return view;
    }
}
