package nz.co.garlerex.android.movie.abc.interfaces;

import android.view.View;

import nz.co.garlerex.android.movie.abc.models.FilterPageType;

/**
 * A screen whose content can be filtered: the filter button opens the filter settings of its page.
 */
public interface IFilterableActions {

    FilterPageType getFilterPageType();

    View.OnClickListener getOnClickListenerForFab();

    void setFiltersReadyListener(IFiltersReadyListener listener);

    /**
     * Told when the filters are ready, so that the filter button can show.
     */
    interface IFiltersReadyListener {

        void onFiltersReadyEvent();
    }
}
