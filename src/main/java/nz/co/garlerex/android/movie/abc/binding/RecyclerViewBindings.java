/*
 * Static helpers that hand bound data and listeners from a RecyclerView to its adapter. Each
 * checks the adapter's type first. Item lists with their comparator and filter predicates, and the
 * preparation listener, go to an IFilterableListAdapter. In-app messages and their dismiss
 * listener go to a WithInAppMessageListAdapter. Any other adapter, or none, is skipped.
 */
package nz.co.garlerex.android.movie.abc.binding;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.base.IFilterableListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.base.IFilterableListAdapterListener;
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter;

import com.google.common.base.Predicate;
import timber.log.Timber;

public class RecyclerViewBindings {

    public static void bindInAppMessages(RecyclerView view, List<WithInAppMessageListAdapter.MessageConfiguration> inAppMessages) {
        RecyclerView.Adapter adapter = view.getAdapter();

        // Adapters that do not implement WithInAppMessageListAdapter, including a null adapter,
        // are skipped without error; setMessageDismissListener follows the same rule.
        if (adapter instanceof WithInAppMessageListAdapter) {
            ((WithInAppMessageListAdapter) adapter).setInAppMessages(inAppMessages);
        }
    }

    public static <T> void setItems(RecyclerView view, List<T> items,
                                    Comparator<T> comparator,
                                    List<Predicate<T>> filterPredicates) {
        RecyclerView.Adapter adapter = view.getAdapter();

        // Logs the adapter's simple class name, or NULL when none is set, and the item count, with
        // a null list counted as 0.
        Timber.d("-> Populating %s with %d items",
                (adapter == null) ? "NULL" : adapter.getClass().getSimpleName(),
                ((items == null) ? 0 : items.size()));

        // The cast to IFilterableListAdapter<T> is unchecked, so the element type of items must
        // match what the adapter expects; items, comparator and predicates are handed over as
        // given.
        if (adapter instanceof IFilterableListAdapter) {

            ((IFilterableListAdapter<T>) adapter).setItems(items, comparator, filterPredicates);

        }
    }

    public static <T> void setMessageDismissListener(RecyclerView view, WithInAppMessageListAdapter.OnMessageDismissedListener listener) {
        RecyclerView.Adapter adapter = view.getAdapter();

        if (adapter instanceof WithInAppMessageListAdapter) {
            ((WithInAppMessageListAdapter) adapter).setDismissMessageListener(listener);
        }
    }

    public static <T> void setPreparationListener(RecyclerView view, IFilterableListAdapterListener<T> listener) {
        RecyclerView.Adapter adapter = view.getAdapter();

        // Uses the same instanceof guard as setItems, so a listener bound to any other adapter is
        // dropped.
        if (adapter instanceof IFilterableListAdapter) {
            ((IFilterableListAdapter<T>) adapter).setListener(listener);
        }
    }
}
