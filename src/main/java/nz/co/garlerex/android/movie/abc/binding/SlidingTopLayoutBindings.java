package nz.co.garlerex.android.movie.abc.binding;

import androidx.databinding.InverseBindingListener;

import nz.co.garlerex.android.movie.abc.ui.views.SlidingTopLayout;

/**
 * Two-way binding of whether a sliding top panel is expanded.
 */
public class SlidingTopLayoutBindings {

    public static boolean getExpanded(SlidingTopLayout view) {
        return view.isExpanded();
    }

    public static void setExpanded(SlidingTopLayout view, boolean expanded) {
        if (view.isExpanded() != expanded) {
            view.setState(expanded ? SlidingTopLayout.STATE_VISIBLE : SlidingTopLayout.STATE_HIDDEN);
        }
    }

    /**
     * Passes each state change to the listener, and tells the binding when the panel has settled
     * open or closed.
     */
    public static void setExpandedChangedListener(SlidingTopLayout view, SlidingTopLayout.OnStateListener listener,
                                                  InverseBindingListener expandedAttrChanged) {
        view.setOnStateListener(newState -> {
            if (listener != null) {
                listener.onStateChanged(newState);
            }
            if (expandedAttrChanged != null
                    && (newState == SlidingTopLayout.STATE_VISIBLE || newState == SlidingTopLayout.STATE_HIDDEN)) {
                expandedAttrChanged.onChange();
            }
        });
    }
}
