package nz.co.garlerex.android.movie.abc.adapters.base;

import java.util.Comparator;
import java.util.List;

import unnamed.FilterPredicate;

/**
 * Filters and sorting may be changed independently; setItems reapplies the current ones.
 */
public interface IFilterableListAdapter<T> {

    void setFilters(List<FilterPredicate<T>> filters);

    void setItems(List<T> items, Comparator<T> sortingComparator, List<FilterPredicate<T>> filters);

    void setItems(List<T> items);

    void setListener(IFilterableListAdapterListener<T> listener);

    void setSorting(Comparator<T> sortingComparator);

    void setSortingAndFilters(Comparator<T> sortingComparator, List<FilterPredicate<T>> filters);
}
