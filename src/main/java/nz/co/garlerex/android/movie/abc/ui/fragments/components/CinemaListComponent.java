/*
 * Shows a filterable list of cinemas by building lists of Guava predicates and passing them, with
 * the current filter state, to a CinemaListAdapterMaterialDesign. onCreateView reads the filter
 * page type from the fragment arguments and restores the last scroll position. onActivityCreated
 * then builds the adapter, applies the initial exclusion filter, attaches the adapter, wires the
 * click listeners, and applies the full filters if FilterActivity reports they are ready. Bus
 * events for search text, location, filter readiness and the filter screen closing later re-run
 * filtering or reload data. The search menu item is switched on in onResume and switched off in
 * onPause unless onSaveInstanceState has run since the last resume.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.CinemaListAdapterMaterialDesign;
import nz.co.garlerex.android.movie.abc.appservice.ICinemaFilteringService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilmData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterActivityClosedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.LocationChangedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity;
import nz.co.garlerex.android.movie.abc.interfaces.Callable;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.predicates.CinemaFilmAttributesPredicate;
import nz.co.garlerex.android.movie.abc.predicates.CinemaNotExcludedPredicate;
import nz.co.garlerex.android.movie.abc.predicates.CinemaTextPredicate;
import nz.co.garlerex.android.movie.abc.predicates.CinemaWithFilmsPredicate;
import nz.co.garlerex.android.movie.abc.predicates.CinemasWithConcessionsPredicate;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.states.ListStates;
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFilterableListFragment;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

import com.google.common.base.Predicate;
import javax.inject.Inject;
import com.squareup.otto.Subscribe;

public class CinemaListComponent extends VistaFilterableListFragment<Cinema> {

    /**
     * Key for the intent bundle extra for whether or not this is part of the ticketing wizard
     */
    public static final String KEY_TICKETING_WIZARD = "isTicketing";

    /**
     * Key for the intent bundle extra for the filter page type
     */
    public static final String KEY_FILTER_PAGE_TYPE = "filterPageType";

    /**
     * Created in onActivityCreated and null before then, which is why the listener setters check
     * it before passing anything on.
     */
    public CinemaListAdapterMaterialDesign mCinemaListAdapter;

    @Inject
    public StringResources stringResources;

    @Inject
    public ISearchManager searchManager;

    @Inject
    public UiFlowSettings uiFlowSettings;

    @Inject
    public IStateMachine stateMachine;

    @Inject
    public UserSettings mUserSettings;

    @Inject
    public FilmData mFilmData;

    @Inject
    public ConnectivitySettings mConnectivitySettings;

    @Inject
    public ListStates listStates;

    @Inject
    public FilterData mFilterData;

    @Inject
    public ICinemaFilteringService mFilteringService;

    /**
     * Determines which film filters are applied.
     */
    public FilterPageType filterPageType;

    // Whether the search menu item is disabled when this fragment pauses.
    public boolean eraseSearch = true;

    /**
     * Kept so that a listener set before the adapter exists can be applied to it in
     * onActivityCreated; clickedListener works the same way for the barcode listener.
     */
    public OnItemClickedListener<Cinema> onItemClickedListener;

    public Callable<Void, Void> clickedListener;

    /**
     * Creates a new instance of the CinemaListComponent fragment
     * @param filterPageType The {@link FilterPageType}
     * @param isTicketing true if it is attached to the ticketing wizard
     * @return New fragment instance
     */
    public static CinemaListComponent newInstance(FilterPageType filterPageType, boolean isTicketing) {
        // Values go into the arguments bundle so that they are still there if the fragment is
        // recreated; onCreateView and applyFilters read them back.
        Bundle args = new Bundle();
        args.putSerializable(KEY_FILTER_PAGE_TYPE, filterPageType);
        args.putBoolean(KEY_TICKETING_WIZARD, isTicketing);
        CinemaListComponent fragment = new CinemaListComponent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void applyFilters() {
        // For example, with page type All, no selected attributes and no ticketing flag, the list
        // ends up with four predicates: cinemas with films, search text, the filtering service's
        // predicate, and concessions. With the ticketing flag set, it has three.
        List<Predicate<Cinema>> filters = new ArrayList<>();

        // Page types other than the four listed add no film-related predicate.
        switch (this.filterPageType) {
            case ExperienceOnly:
            case ExperienceAndMovies:
            case RegionAndExperience:
            case All:
                // If the user has chosen attributes, cinemas are matched on those attributes
                // against the film data; otherwise the list is limited to cinemas that have films.
                if (!mFilterData.getSelectedAttributes().isEmpty()) {
                    filters.add(new CinemaFilmAttributesPredicate(mFilterData.getSelectedAttributes(), mFilmData));

                } else {
                    filters.add(new CinemaWithFilmsPredicate(mFilmData, true));
                }
                break;
        }

        filters.add(new CinemaTextPredicate(searchManager.getSearchWords()));
        filters.add(mFilteringService.getCinemaFilterPredicate());

        // getBoolean returns false when the key is absent, so the concessions predicate is added
        // unless the fragment was created for ticketing.
        if (!getArguments().getBoolean(KEY_TICKETING_WIZARD)) {
            filters.add(new CinemasWithConcessionsPredicate());
        }

        setFilters(filters);
    }

    /**
     * This applies pre-filters before any user filtering occurs.
     */
    public void applyInitialFilters() {
        List<Predicate<Cinema>> filters = new ArrayList<>();
        // Hides the cinemas whose ids the connectivity settings list as excluded, before any user
        // filter is applied.
        filters.add(new CinemaNotExcludedPredicate(mConnectivitySettings.getExcludedCinemaIds()));
        setFilters(filters);
    }

    @Override
    public FilterPageType getFilterPageType() {
        return filterPageType;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Found in the list_base_pulltoreload layout that getListLayout supplies to the base
        // onCreateView.
        final SwipeRefreshLayout swipeRefresh = getView().findViewById(R.id.list_swipeRefreshLayout);
        ViewUtils.applyTheme(swipeRefresh, getActivity());
        // getEmptyViewContainer is already set, because the base onCreateView runs before
        // onActivityCreated.
        mCinemaListAdapter = new CinemaListAdapterMaterialDesign(getActivity(), getEmptyViewContainer(), mFilterData.getCurrent(), swipeRefresh);

        // A header is added only when quick scan is enabled, the flow is FoodAndDrink, and the
        // mode is not in-seat delivery only; all three must hold.
        if(uiFlowSettings.qrQuickScanEnabled() && stateMachine.getFlowType() == StateMachineFlowType.FoodAndDrink
                && uiFlowSettings.getFoodAndDrinkMode() != FoodAndDrinkMode.INSEATDELIVERYONLY) {
            mCinemaListAdapter.addHeader(0);
        }

        // The initial filters are set on the adapter before setListAdapter attaches it to the list
        // and registers it on the bus.
        applyInitialFilters();
        setListAdapter(mCinemaListAdapter);

        // Passes any listeners stored before the adapter existed on to the newly created adapter.
        setOnItemClickedListener(onItemClickedListener);
        setOnBarcodeClickedListener(clickedListener);

        // Pull-to-refresh gestures are handled by the adapter itself.
        swipeRefresh.setOnRefreshListener(mCinemaListAdapter);

        // Apply the filters now if they are already ready
        if (FilterActivity.isFilterReady()) {
            // Otherwise the full filters wait until a FilterReadyEvent reaches onFilterReady.
            applyFilters();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout and sets recyclerView here, which scrollToPosition
        // below needs.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to All when no page type was given in the arguments.
        filterPageType = getArguments().containsKey(KEY_FILTER_PAGE_TYPE) ?
                (FilterPageType) getArguments().getSerializable(KEY_FILTER_PAGE_TYPE) : FilterPageType.All;

        // Returns the list to the position of the last selected cinema, as held in listStates.
        scrollToPosition(listStates.getCinemaListLastItemSelectedPosition());

        return result;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onFilterActivityClosedEvent(FilterActivityClosedEvent event) {
        // Data is reloaded only when the filter screen reports that the cinema or site group
        // changed.
        if (event.getCinemaOrSiteGroupChanged()) {
            mCinemaListAdapter.loadData(true, false);
        }
    }

    @SuppressWarnings("unused")
    @Override
    @Subscribe
    public void onFilterReady(FilterReadyEvent filterReadyEvent) {
        // Passes the event straight to the base class handler.
        super.onFilterReady(filterReadyEvent);
    }

    @SuppressWarnings("unused")
    @Override
    @Subscribe
    public void onLocationChanged(LocationChangedEvent event) {
        // A location change only matters when there is a filter state and it filters by distance.
        if (mFilterState != null && mFilterState.shouldFilterByDistance()) {
            applyFilters();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // eraseSearch is false when onSaveInstanceState ran after the last resume, and in that
        // case the search menu item is left enabled.
        if (eraseSearch) {
            searchManager.disableSearchMenuItem();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repopulated on every resume, so the list reflects the data provider each time the
        // fragment comes back.
        mCinemaListAdapter.populateAdapterFromDataProvider();
        searchManager.enableSearchMenuItem();
        // Restores the saved search text, with the cinema search hint, into the search UI.
        searchManager.setSearchState(getSavedSearchText(), stringResources.getString(R.string.list_cinema_search_hint));

        eraseSearch = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The query is stored under the searchQuery key, and eraseSearch is cleared so that the
        // next onPause keeps the search menu item.
        outState.putString("searchQuery", super.searchManager.getSearchText());
        eraseSearch = false;
    }

    @SuppressWarnings("unused")
    @Override
    @Subscribe
    public void onSearchTextChanged(SearchTextChangedEvent event) {
        // Each change to the search text rebuilds the entire predicate list.
        applyFilters();
    }

    @Override
    public void setFilters(List<Predicate<Cinema>> filters) {
        // The adapter's filter state is only updated when one exists; the predicate list is passed
        // on in every case.
        if (getFilterState() != null) {
            mCinemaListAdapter.setFilterState(getFilterState());
        }
        mCinemaListAdapter.setFilter(filters);
    }

    /**
     * Sets the on barcode clicked listener.
     */
    public void setOnBarcodeClickedListener(Callable<Void, Void> listener) {
        // Stored even when the adapter is null, so that onActivityCreated can apply it later.
        clickedListener = listener;
        if (mCinemaListAdapter != null) {
            mCinemaListAdapter.setOnBarcodeClickedListener(listener);
        }
    }

    /**
     * Sets the on item clicked listener.
     */
    public void setOnItemClickedListener(OnItemClickedListener<Cinema> listener) {
        onItemClickedListener = listener;
        if (mCinemaListAdapter != null) {
            mCinemaListAdapter.setOnItemClickedListener(listener);
        }
    }

    @Override
    public Cinema getItem(int index) {
        // Reads by position from the adapter's items.
        return mCinemaListAdapter.getItem(index);
    }

    @Override
    public String getContentDescription() {
        // The base onCreateView sets this text as the root view's content description.
        return "Cinemas List";
    }

    @Override
    public int getListLayout() {
        // This layout holds the list_swipeRefreshLayout that onActivityCreated looks up.
        return R.layout.list_base_pulltoreload;
    }
}
