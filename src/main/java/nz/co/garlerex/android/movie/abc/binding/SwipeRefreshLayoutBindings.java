package nz.co.garlerex.android.movie.abc.binding;

import androidx.databinding.InverseBindingListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Two-way binding of a swipe-to-refresh layout's refreshing state.
 */
public class SwipeRefreshLayoutBindings {

    public static void onRefreshListener(SwipeRefreshLayout layout, boolean refreshing) {
        if (layout.isRefreshing() != refreshing) {
            layout.setRefreshing(refreshing);
        }
    }

    /**
     * A swipe runs the listener, then tells the binding that the layout now refreshes.
     */
    public static void onRefreshListener(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener,
                                         InverseBindingListener refreshingAttrChanged) {
        layout.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh();
            }
            if (refreshingAttrChanged != null) {
                refreshingAttrChanged.onChange();
            }
        });
    }
}
