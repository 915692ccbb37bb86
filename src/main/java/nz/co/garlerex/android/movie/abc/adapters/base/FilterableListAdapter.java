/*
 * Base RecyclerView adapter that keeps a full item list and a filtered subset of it, and takes
 * every position and count from the filtered subset. Sorting and filtering each run in a
 * background task that works on its own copy of the items. A finished sort replaces the full list
 * and then starts filtering. A finished filter replaces the filtered subset, redraws the whole
 * list and notifies the listener. Starting a new sort or filter cancels the pending task of the
 * same kind, so only the newest result is applied.
 */
package nz.co.garlerex.android.movie.abc.adapters.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.jdeferred.DoneCallback;
import org.jdeferred.android.DeferredAsyncTask;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import timber.log.Timber;
import androidx.recyclerview.widget.SortedListAdapterCallback;

public abstract class FilterableListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements IFilterableListAdapter<T> {

    /**
     * Called after each completed filtering pass with both lists; may be null, in which case only
     * the adapter is refreshed.
     */
    protected IFilterableListAdapterListener<T> listener;
    private Comparator<T> sortingComparator;
    /**
     * The conjunction of all predicates passed in; null means every item is kept.
     */
    private Predicate<T> filters;

    /**
     * The full list in its current sort order; filteredItems holds the visible subset, and its
     * indices are adapter positions.
     */
    private List<T> items = new ArrayList<>();

    private List<T> filteredItems = new ArrayList<>();

    /**
     * Pending tasks, or null when none is running; setFilters reads sortingTask to decide whether
     * to filter right away.
     */
    private DeferredAsyncTask<Void, Throwable,List<T>> filteringTask;
    private DeferredAsyncTask<Void, Throwable,List<T>> sortingTask;

    public FilterableListAdapter() {
        super();
    }

    /**
     * Returns a copy, so callers cannot change the adapter's backing list.
     */
    public List<T> getFilteredItems() {
        return new ArrayList<>(filteredItems);
    }

    /**
     * The position indexes the filtered list, so it must be below getItemCount() or get throws
     * IndexOutOfBoundsException.
     */
    public T getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public List<T> getNonFilteredItems() { return new ArrayList<>(items); }

    /**
     * Redraws every row rather than single changes, then hands the listener the live lists, not
     * copies.
     */
    public void onListPreparationFinished() {
        notifyDataSetChanged();

        if (listener != null) {
            listener.onListPreparationFinished(items, filteredItems);
        }
    }

    @Override
    public void setFilters(List<Predicate<T>> filters) {
        updateFilters(filters);

        // A running sort applies the filters itself once it finishes.
        if (sortingTask == null || sortingTask.isCancelled()) {

            applyFilters();

        }
    }

    @Override
    public void setItems(List<T> items, Comparator<T> sortingComparator, List<Predicate<T>> filters) {
        Timber.d(String.format(
                Locale.ENGLISH,
                "%s populating with %d",
                getClass().getSimpleName(),
                items == null
                        ? 0
                        : items.size()
        ));
        // A null list leaves the adapter with no items.
        updateItems(items);
        if (!updateComparator(sortingComparator)) {
            return;
        }
        updateFilters(filters);

        // The filter pass started next works on the unsorted items, so rows may first show in
        // input order; when the sort finishes, its callback cancels that pass if it is still
        // running and filters the sorted list again.
        applySorting();
        applyFilters();
    }

    @Override
    public void setListener(IFilterableListAdapterListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void setSorting(Comparator<T> sortingComparator) {

        if (!updateComparator(sortingComparator)) {
            return;
        }

        // The sort callback reapplies the current filters once the sorted list is in place.
        applySorting();
    }

    @Override
    public void setSortingAndFilters(Comparator<T> sortingComparator, List<Predicate<T>> filters) {
        updateFilters(filters);
        if (!updateComparator(sortingComparator)) {
            return;
        }
        // The new filters are only stored here; they take effect when the sort callback filters
        // the sorted list.
        applySorting();
    }

    public abstract Class<T> getType();

    private void applyFilters() {

        // Cancelling first keeps an older, slower pass from overwriting a newer result.
        cancelFilteringTask();

        filteringTask = new FilterAsyncTask<>(items, filters);
        filteringTask.promise().done(new DoneCallback<List<T>>() {
            @Override
            public void onDone(List<T> result) {
                setFilteredItemsInternal(result);
                filteringTask = null;
            }
        });
        filteringTask.execute();
    }

    private void applySorting() {
        cancelSortingTask();

        sortingTask = new SortingAsyncTask<>(items, sortingComparator);
        sortingTask.promise().then(new DoneCallback<List<T>>() {
            @Override
            public void onDone(List<T> result) {
                // The sorted list must be stored before filtering, or the filter pass would read
                // the old order.
                setItemsInternal(result);
                applyFilters();
                sortingTask = null;
            }
        });

        sortingTask.execute();
    }

    private void cancelFilteringTask() {
        if (filteringTask != null) {
            // Passing true lets AsyncTask interrupt the worker thread; the reference is cleared
            // whether or not a task existed.
            filteringTask.cancel(true);
        }
        filteringTask = null;
    }

    private void cancelSortingTask() {
        if (sortingTask != null) {
            sortingTask.cancel(true);
        }
        sortingTask = null;
    }

    private void setFilteredItemsInternal(List<T> filteredItems) {
        // The existing list is refilled in place, so getItem and getItemCount already see the new
        // rows when onListPreparationFinished redraws.
        this.filteredItems.clear();
        this.filteredItems.addAll(filteredItems);
        onListPreparationFinished();
    }

    private void setItemsInternal(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    private boolean updateComparator(Comparator<T> sortingComparator) {
        // A null comparator leaves the items in their current order; the method returns true, so
        // callers go on to sort.
        this.sortingComparator = sortingComparator;
        return true;
    }

    /**
     * For example, predicates a and b become Predicates.and(a, b), which keeps an item only when
     * both return true; a null or empty list stores null and keeps everything.
     */
    private void updateFilters(List<Predicate<T>> filters) {
        this.filters = null;

        if (filters != null && !filters.isEmpty()) {
            this.filters = Predicates.and(filters);
        }

    }

    private void updateItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public void setItems(List<T> items) {
        // Keeps the current comparator and filters, and sorts and then filters the new items.
        updateItems(items);
        applySorting();
    }

    /**
     * Static, so it holds no reference to the adapter; it filters a snapshot taken at
     * construction, so later changes to items do not affect a running pass.
     */
    private static class FilterAsyncTask<T> extends DeferredAsyncTask<Void, Throwable, List<T>> {

        private final List<T> items;
        private final Predicate<T> filters;

        public FilterAsyncTask(List<T> items, Predicate<T> filters) {
            this.items = new ArrayList<>(items);
            this.filters = filters;
        }

        @Override
        protected List<T> doInBackgroundSafe(Void... params) {
            // Kept items stay in the snapshot's order.
            List<T> items = new ArrayList<>();
            if (filters != null) {
                for (T i : this.items) {
                    if (filters.apply(i)) {
                        items.add(i);
                    }
                }
            } else {
                items.addAll(this.items);
            }
            return items;
        }
    }

    /**
     * Sorts its own copy in place; Collections.sort is stable, so items that compare equal keep
     * their input order.
     */
    private static class SortingAsyncTask<T> extends DeferredAsyncTask<Void, Throwable, List<T>> {

        private final List<T> items;
        private final Comparator<T> comparator;

        public SortingAsyncTask(List<T> items,
                                Comparator<T> comparator) {
            this.items = new ArrayList<>(items);
            this.comparator = comparator;
        }

        @Override
        protected List<T> doInBackgroundSafe(Void... params) {
            List<T> items = this.items;
            if (comparator != null) {
                Collections.sort(items, comparator);
            }
            return items;
        }
    }

    /**
     * Forwards SortedList changes to this adapter's notify calls; identity and contents are both
     * judged by equals, and without a comparator compare returns 0, so all items rank as equal.
     */
    private class SortedListCallback extends SortedListAdapterCallback<T> {

        public SortedListCallback() {
            super(FilterableListAdapter.this);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(T item1, T item2) {
            return item1.equals(item2);
        }

        @Override
        public int compare(T o1, T o2) {
            return sortingComparator != null ? sortingComparator.compare(o1, o2) : 0;
        }

        @Override
        public void onRemoved(int position, int count) {
            super.onRemoved(position, count);
        }
    }
}
