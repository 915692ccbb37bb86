package nz.co.garlerex.android.movie.abc.adapters.base;

import java.util.List;

/**
 * Told when a filterable list adapter has prepared its items: all of them, and those the filter
 * lets through.
 */
public interface IFilterableListAdapterListener<T> {

    void onListPreparationFinished(List<T> items, List<T> filteredItems);
}
