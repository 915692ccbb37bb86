/*
 * Contract through which callers give a list adapter its items, an ordering comparator, filter
 * predicates, and a listener for when preparing the list is finished.
 */
package nz.co.garlerex.android.movie.abc.adapters.base;

import java.util.Comparator;
import java.util.List;

import com.google.common.base.Predicate;

public interface IFilterableListAdapter<T> {

    void setFilters(List<Predicate<T>> filters);

    void setItems(List<T> items, Comparator<T> sortingComparator, List<Predicate<T>> filters);

    void setItems(List<T> items);

    void setListener(IFilterableListAdapterListener<T> listener);

    void setSorting(Comparator<T> sortingComparator);

    void setSortingAndFilters(Comparator<T> sortingComparator, List<Predicate<T>> filters);
}
