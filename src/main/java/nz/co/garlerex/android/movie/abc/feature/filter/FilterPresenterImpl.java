/*
 * Drives a filter screen whose tabs can cover region, experience and film sort, and reports what
 * the user changed when they leave it. setView stores the view and the requested page set and
 * subscribes to the event bus. onViewReady either fills the tabs at once or shows a loading screen
 * while cinemas, site groups and session attributes are fetched, and each arrival re-checks
 * whether every page now has its data. onFilterViewPopulated snapshots the current selections, and
 * onAttemptExit compares the live selections with that snapshot, posts change events and disposes
 * pending subscriptions. setView must come before onViewReady, and a missing snapshot on exit
 * counts as a change.
 */
package nz.co.garlerex.android.movie.abc.feature.filter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.VistaData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterActivityClosedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterCinemasChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController;
import nz.co.garlerex.android.movie.abc.feature.filter.experience.ExperienceFilterChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.filter.movies.MovieFilterChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AttributeModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.services.AttributesService;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSiteGroupsNotification;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import javax.inject.Inject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.squareup.otto.Subscribe;

public class FilterPresenterImpl implements FilterPresenter {

    public FilterData mFilterData;
    public FilterView mView;
    public INavigationController navigationController;
    public UiFlowSettings mUiFlowSettings;
    public UserSettings mUserSettings;
    public UserFilterSettings mUserFilterSettings;
    public BusInterface mBus;
    public VistaDataResolver mVistaDataResolver;
    public IServiceTaskManager mServiceTaskManager;
    public final AttributesService attributesService;

    /**
     * Set once the tabs are filled so later data callbacks do not refill them; reset() clears it
     * for the next view.
     */
    public boolean mFilterViewHasBeenPopulated = false;
    /**
     * Keeps a load cycle to a single error message even when several sources fail; cleared each
     * time data is requested again.
     */
    public boolean mLoadingFailed = false;

    /**
     * Snapshot taken in onFilterViewPopulated and compared in onAttemptExit; null until the view
     * is populated.
     */
    public Set<String> mSelectedCinemaIds;
    public SiteGroup selectedSiteGroup;
    public Set<String> mSelectedAttributes;
    public FilmSortOrder mSelectedSortingOrder;
    public FilterPageType mRequestedFilterPages;
    public IContextProvider mContextProvider;

    public final CinemaService mCinemaService;
    /**
     * Holds the attribute subscription; onAttemptExit disposes it and setView replaces it, because
     * a disposed CompositeDisposable immediately disposes anything added to it.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Set only by a successful attribute fetch and cleared at the start of each request cycle, so
     * attributes are always re-fetched before the tabs can be filled.
     */
    public Boolean hasAttributeData = false;

    @Inject
    public FilterPresenterImpl(FilterData filterData,
                        INavigationController navigationController,
                        UiFlowSettings uiFlowSettings,
                        UserSettings userSettings,
                        UserFilterSettings userFilterSettings,
                        BusInterface bus,
                        VistaDataResolver vistaDataResolver,
                        IServiceTaskManager serviceTaskManager,
                        CinemaService cinemaService,
                        IContextProvider contextProvider,
                        AttributesService attributesService) {
        this.mFilterData = filterData;
        this.navigationController = navigationController;
        this.mUiFlowSettings = uiFlowSettings;
        this.mUserSettings = userSettings;
        this.mUserFilterSettings = userFilterSettings;
        this.mBus = bus;
        this.mVistaDataResolver = vistaDataResolver;
        this.mServiceTaskManager = serviceTaskManager;
        this.mCinemaService = cinemaService;
        this.mContextProvider = contextProvider;
        this.attributesService = attributesService;
    }

    private void filterDataFailedToLoad(int error) {
        // The first failure hides the loading screen and shows its message; later failures in the
        // same cycle are ignored.
        if (mView != null && !mLoadingFailed) {
            mView.hideLoadingScreen();
            mView.showLoadingError(error);

            mLoadingFailed = true;
        }
    }

    private FilterPage getDefaultFilterPage() {
        // Returns the remembered page if the current page set still includes it, otherwise the
        // first page, which is then saved. Example: a saved SORT_FILMS with RegionOnly requested
        // yields REGION.
        FilterPage page = mUserFilterSettings.getLastVisitedFilterPage();
        if (page == null || !getFilterPages().contains(page)) {
            // Defaults to the first page
            page = getFilterPages().get(0);
            mUserFilterSettings.setLastVisitedFilterPage(page);
        }

        return page;
    }

    /**
     * Static so callers can map a page type to its tabs without a presenter; onFilterViewPopulated
     * also uses it to test for the region page.
     */
    public static List<FilterPage> getFilterPageListFrom(FilterPageType filterPages) {
        List<FilterPage> pages = new ArrayList<>();
        // Every branch adds at least one page, so the list is never empty, and All gets all three
        // pages through the default.
        switch (filterPages) {
            case RegionOnly:
                pages.add(FilterPage.REGION);
                break;
            case RegionAndExperience:
                pages.add(FilterPage.REGION);
                pages.add(FilterPage.EXPERIENCE);
                break;
            case ExperienceOnly:
                pages.add(FilterPage.EXPERIENCE);
                break;
            case ExperienceAndMovies:
                pages.add(FilterPage.EXPERIENCE);
                pages.add(FilterPage.SORT_FILMS);
                break;
            default:
                pages.add(FilterPage.REGION);
                pages.add(FilterPage.EXPERIENCE);
                pages.add(FilterPage.SORT_FILMS);
        }

        return pages;
    }

    private List<FilterPage> getFilterPages() {
        return getFilterPageListFrom(mRequestedFilterPages);
    }

    /**
     * Returns true only when every data source the requested pages need is available; a page type
     * matched by no case needs nothing and returns true.
     */
    private boolean haveRequiredDataForAllFilterPages() {

        boolean cinemaDataRequired = false;
        boolean attributeDataRequired = false;

        switch (mRequestedFilterPages) {
            case RegionOnly:
                cinemaDataRequired = true;
                break;
            case RegionAndExperience:
                cinemaDataRequired = true;
                attributeDataRequired = true;
                break;
            case ExperienceOnly:
                attributeDataRequired = true;
                break;
            case ExperienceAndMovies:
                cinemaDataRequired = true;
                attributeDataRequired = true;
                break;
            case All:
                cinemaDataRequired = true;
                attributeDataRequired = true;
                break;
            default:
                break;
        }
        // Attribute availability comes only from the flag set by the attribute subscription.
        if (attributeDataRequired) {
            if (!hasAttributeData) {
                return false;
            }
        }
        if (cinemaDataRequired) {
            List<Class<? extends VistaData>> vistaDataClasses = new ArrayList<>();
            vistaDataClasses.add(CinemaData.class);
            vistaDataClasses.add(SiteGroupData.class);
            // Cinema-dependent pages need both cinemas and site groups; getData signals absence by
            // throwing NoDataAvailableException.
            for (Class<? extends VistaData> klazz : vistaDataClasses) {
                VistaData vistaData = mVistaDataResolver.getVistaData(klazz);
                try {
                    vistaData.getData();
                } catch (NoDataAvailableException e) {
                    return false;
                }
            }
        }

        return true;
    }

    private void populateFilterView() {
        if (!mFilterViewHasBeenPopulated) {
            mView.populateFilterView(getFilterPages(), getDefaultFilterPage());
            mFilterViewHasBeenPopulated = true;
        }
    }

    /**
     * Starts every fetch that is still missing; each success calls
     * showFilterTabsIfAllRequiredDataIsAvailable, so the tabs appear once the last required source
     * arrives, in whatever order.
     */
    private void requestDataIfNotAlreadyLoading() {
        mLoadingFailed = false;
        hasAttributeData = false;
        VistaData cinemaData = mVistaDataResolver.getVistaData(CinemaData.class);
        // Cinemas are requested only when none are held; the cinema service reports success or
        // failure through its callbacks.
        if (!cinemaData.hasData()) {
            mCinemaService.getCinemas(true)
                    .then(cinemalist -> {
                        showFilterTabsIfAllRequiredDataIsAvailable();
                    }
                    )
                    .fail((e) -> {
                        filterDataFailedToLoad(R.string.filter_error_retrieve_cinemas);
                    });
        }

        // Site groups are fetched by a background task whose result arrives as a
        // GetSiteGroupsNotification on the bus, so a second task is not started while one is
        // running.
        if (!mServiceTaskManager.taskIsRunning(GetSiteGroupsNotification.class)) {
            VistaData mSiteGroupData = mVistaDataResolver.getVistaData(SiteGroupData.class);
            try {
                mSiteGroupData.getData();
            } catch (NoDataAvailableException e) {
                mServiceTaskManager.getSiteGroups();
            }
        }
        // Attributes are requested on every cycle and observed on the Android main thread, so the
        // flag and view updates run on the UI thread.
        disposable
                .add(attributesService
                        .getSessionAttributes(false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<List<AttributeModel>>) (attrList) -> {
                                    hasAttributeData = true;
                                    showFilterTabsIfAllRequiredDataIsAvailable();
                                },
                                (e) -> {
                                    filterDataFailedToLoad(R.string.filter_error_retrieve_attributes);
                                }
                        ));
    }


    /**
     * mView is null after reset(), so late callbacks from an earlier view do nothing.
     */
    private void showFilterTabsIfAllRequiredDataIsAvailable() {
        if (mView != null && haveRequiredDataForAllFilterPages()) {
            mView.hideLoadingScreen();
            populateFilterView();
        }
    }

    private boolean userHasMadeValidCinemaSelection() {
        return !mFilterData.getSelectedCinemaIds().isEmpty();
    }

    @Override
    public boolean onAttemptExit() {
        // When cinema selection is forced and none is chosen, the error is shown and true is
        // returned without posting any events or disposing anything.
        if (mUiFlowSettings.forceCinemaSelection()) {
            if (!userHasMadeValidCinemaSelection()) {
                mView.showSelectACinemaError();
                return true;
            }
        }

        boolean didRegionSelectionChange = false, cinemaSelectionHasChanged = false, attributeSelectionHasChanged = false, movieSortHasChanged = false;

        // check if cinema selection has changed
        Set<String> cinemaIds = new HashSet<>(mFilterData.getSelectedCinemaIds());
        cinemaSelectionHasChanged = mSelectedCinemaIds == null || !mSelectedCinemaIds.equals(cinemaIds);
        if (cinemaSelectionHasChanged) {
            // Example: snapshot {A} and current {A, B} post FilterCinemasChangedEvent({A}, {A,
            // B}).
            mBus.post(new FilterCinemasChangedEvent(mSelectedCinemaIds, cinemaIds));
        }

        SiteGroup selectedSiteGroup = mFilterData.getSelectedSiteGroup();
        // Site groups are compared by reference, so a different instance counts as a change.
        didRegionSelectionChange = this.selectedSiteGroup != selectedSiteGroup;

        // A cinema change is reported as a region change even when the site group is the same.
        didRegionSelectionChange = cinemaSelectionHasChanged || didRegionSelectionChange;

        Set<String> attributes = new HashSet<>(mFilterData.getSelectedAttributes());
        boolean hasAttributeSelectionsChanged = mSelectedAttributes == null || !mSelectedAttributes.equals(attributes);
        if (hasAttributeSelectionsChanged) {
            mBus.post(new ExperienceFilterChangedEvent(mSelectedAttributes, attributes));
            attributeSelectionHasChanged = true;
        }


        FilmSortOrder sortOrder = mUserFilterSettings.getFilmSortOrder();
        movieSortHasChanged = mSelectedSortingOrder == null || !mSelectedSortingOrder.equals(sortOrder);
        if (movieSortHasChanged) {
            mBus.post(new MovieFilterChangedEvent(mSelectedSortingOrder, sortOrder));
        }

        // Posted on every exit that passes the cinema check, after the individual change events,
        // with one flag per kind of change.
        mBus.post(new FilterActivityClosedEvent(didRegionSelectionChange, attributeSelectionHasChanged, movieSortHasChanged));


        mUserSettings.setHasViewedFiltersAtLeastOnce(true);

        // Cancels any attribute fetch still running so its callbacks cannot reach the closed
        // screen.
        disposable.dispose();

        return false;
    }

    @Override
    public void onFilterPageChanged(FilterPage filterPage) {
        mUserFilterSettings.setLastVisitedFilterPage(filterPage);
    }

    @Override
    public void onFilterViewPopulated() {
        // New sets detach the snapshot from later edits to the filter data, so onAttemptExit sees
        // the differences.
        mSelectedCinemaIds = new HashSet<>(mFilterData.getSelectedCinemaIds());
        mSelectedAttributes = new HashSet<>(mFilterData.getSelectedAttributes());
        mSelectedSortingOrder = mUserFilterSettings.getFilmSortOrder();
        selectedSiteGroup = mFilterData.getSelectedSiteGroup();

        // only show preferred cinema coach mark if user has access to cinema selection page
        if (getFilterPageListFrom(mRequestedFilterPages).contains(FilterPage.REGION)) {
            navigationController.showPreferredCinemasCoachMarkIfNeeded(mContextProvider.getCurrentActivity());
        }
    }

    @Subscribe
    public void onNewSiteGroups(GetSiteGroupsNotification notification) {

        // Only Finished re-checks data; Started and Running need no action, and any of the three
        // failure states ends loading with a connection error.
        switch (notification.getState().state) {

            case Started:
            case Running:
                break;
            case Finished:
                showFilterTabsIfAllRequiredDataIsAvailable();
                break;
            case FailedServerError:
            case FailedNetworkError:
            case FailedBadData:
                filterDataFailedToLoad(R.string.list_empty_check_connection);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewReady() {
        // With everything cached the tabs are filled immediately; otherwise the loading screen
        // stays until the fetch callbacks complete the data.
        if (haveRequiredDataForAllFilterPages()) {
            mView.hideLoadingScreen();
            populateFilterView();
        } else {
            mView.showLoadingScreen();
            requestDataIfNotAlreadyLoading();
        }
    }

    @Override
    public void reloadFilterData() {
        // Used to retry after an error: requestDataIfNotAlreadyLoading clears the failure flag so
        // a new error can be shown.
        mView.showLoadingScreen();
        requestDataIfNotAlreadyLoading();
    }

    @Override
    public void reset() {
        // Unregisters only when a view is set, matching the registration that setView makes
        // together with its view.
        if (mView != null) {
            mBus.unregister(this);
        }

        mView = null;
        // Allows the next view to be populated from scratch.
        mFilterViewHasBeenPopulated = false;
    }

    @Override
    public void setView(FilterView filterView, FilterPageType filterPages) {
        // Replacing an existing view first unregisters the presenter, so the register call below
        // does not happen twice.
        if (mView != null) {
            reset();
        }
        // Needed after onAttemptExit has disposed the container, or new attribute subscriptions
        // would be cancelled as soon as they are added.
        if (disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }
        mView = filterView;
        mRequestedFilterPages = filterPages;
        mBus.register(this);
    }
}
