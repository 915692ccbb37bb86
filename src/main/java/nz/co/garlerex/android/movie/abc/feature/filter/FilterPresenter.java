package nz.co.garlerex.android.movie.abc.feature.filter;

import nz.co.garlerex.android.movie.abc.models.FilterPageType;

/**
 * Runs the filter screen: loads the data its pages need, keeps the choices, and reports changes
 * when it closes.
 */
public interface FilterPresenter {
    boolean onAttemptExit();

    void onFilterPageChanged(FilterPage filterPage);

    void onFilterViewPopulated();

    void onViewReady();

    void reloadFilterData();

    void reset();

    void setView(FilterView filterView, FilterPageType filterPages);
}
