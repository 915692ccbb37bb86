package nz.co.garlerex.android.movie.abc.interfaces;

import nz.co.garlerex.android.movie.abc.models.FilterState;

/**
 * A filterable screen that holds the filter state it shows.
 */
public interface IFilterable extends IFilterableActions {

    FilterState getFilterState();

    void setFilterState(FilterState filterState);
}
