/*
 * Base for list fragments whose items are filtered by a FilterState and a search text. The filter
 * state comes from the injected FilterData once FilterActivity reports the filters ready, either
 * right away in onResume or when a FilterReadyEvent arrives. setFilterState calls the subclass's
 * applyFilters only when the state actually changes. A change in search text always runs the
 * filter again, while a location change does so only when the current state filters by distance.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments;

import android.os.Bundle;
import android.view.View;

import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LocationChangedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterable;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;

import javax.inject.Inject;
import com.squareup.otto.Subscribe;

public abstract class VistaFilterableListFragment<T> extends VistaListFragment<T> implements IFilterable {

    // ////////////////////////////////////////////////////
    //  Static Fields
    // ////////////////////////////////////////////////////

    public static final String KEY_SEARCH_TEXT = "searchQuery";

    // ////////////////////////////////////////////////////
    //  Fields
    // ////////////////////////////////////////////////////

    @Inject
    public FilterData mFilterData;
    /**
     * Not injected; stays null until the first setFilterState call, which is why the location
     * handler checks it before use.
     */
    public FilterState mFilterState;

    @Inject
    public INavigationController navigationController;

    @Inject
    public ISearchManager searchManager;

    /**
     * Set through setFiltersReadyListener. While it is null, onFilterReady does nothing, and the
     * filter state is picked up on the next onResume.
     */
    public IFilterableActions.IFiltersReadyListener filtersReadyListener;

    // ////////////////////////////////////////////////////
    //  Life Cycle Callbacks
    // ////////////////////////////////////////////////////

    @Override
    public void onResume() {
        super.onResume();
        // Apply the current filter right away when the filters are already loaded.
        if (FilterActivity.isFilterReady()) {
            setFilterState(mFilterData.getCurrent());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the search manager's current text under KEY_SEARCH_TEXT; getSavedSearchText reads
        // the same manager, not the bundle.
        outState.putString(KEY_SEARCH_TEXT, searchManager.getSearchText());
    }

    // ////////////////////////////////////////////////////
    //  Events
    // ////////////////////////////////////////////////////

    @Subscribe
    public void onFilterReady(FilterReadyEvent event) {
        if (filtersReadyListener != null) {
            filtersReadyListener.onFiltersReadyEvent();
            setFilterState(mFilterData.getCurrent());
        }
    }

    @Subscribe
    public void onLocationChanged(LocationChangedEvent event) {
        //if we are filtering based on location then we should perform the filter when the location is updated.
        if (mFilterState != null && mFilterState.shouldFilterByDistance()) {
            applyFilters();
        }
    }

    @Subscribe
    public void onSearchTextChanged(SearchTextChangedEvent event) {
        applyFilters();
    }

    // ////////////////////////////////////////////////////
    //  IFilterable
    // ////////////////////////////////////////////////////

    @Override
    public FilterState getFilterState() {
        return mFilterState;
    }

    @Override
    public View.OnClickListener getOnClickListenerForFab() {
        // Each call returns a new listener, and the page type is read when the button is clicked.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationController.showFilterSettings(getFilterPageType());
            }
        };
    }

    public String getSavedSearchText() {
        return searchManager.getSearchText();
    }

    public SiteGroup getSelectedSiteGroup() {
        return mFilterData.getSelectedSiteGroup();
    }

    @Override
    public void setFilterState(FilterState filterState) {
        // Calls equals on the incoming state, so filterState must not be null. Passing an equal
        // state twice runs applyFilters only the first time.
        if (!filterState.equals(mFilterState)) {
            mFilterState = filterState;
            applyFilters();
        }
    }

    @Override
    public void setFiltersReadyListener(IFilterableActions.IFiltersReadyListener listener) {
        filtersReadyListener = listener;
    }

    // ////////////////////////////////////////////////////
    //  Methods
    // ////////////////////////////////////////////////////

    public abstract void applyFilters();
}
