/*
 * Connects the FilterData store to CinemaFilterView. onViewReady pushes, in order, the selection
 * limit, the regions sorted by name behind an all-regions entry, the current region and its
 * description, the enabled state of the cinemas row, the region's cinemas, and the saved cinema
 * selection. The region's cinemas have excluded ids removed and are sorted by name. Region and
 * cinema choices are written to FilterData first and then reflected back to the view; choosing a
 * new region clears the saved cinemas. A site group with an empty id stands for all regions.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.LocationService;
import nz.co.garlerex.android.movie.abc.comparators.CinemaNameComparator;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SiteGroupData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;
import nz.co.garlerex.android.movie.abc.predicates.CinemaNotExcludedPredicate;

import com.google.common.collect.Collections2;
import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

public class CinemaFilterPresenterImpl implements CinemaFilterPresenter {

    @Inject
    public CinemaFilterPresenterImpl(FilterData filterData,
                                     SiteGroupData siteGroupData,
                                     CinemaData cinemaData,
                                     LocationSettings locationSettings,
                                     UiFlowSettings uiFlowSettings,
                                     UserFilterSettings userFilterSettings,
                                     LocationService locationService,
                                     AppSettings appSettings) {

        this.mFilterData = filterData;
        this.mSiteGroupData = siteGroupData;
        this.mCinemaData = cinemaData;
        this.mLocationSettings = locationSettings;
        this.mUiFlowSettings = uiFlowSettings;
        this.mUserFilterSettings = userFilterSettings;
        this.mLocationService = locationService;
        this.mSettings = appSettings;
    }

    /**
     * Static, so every presenter instance shares it; setView replaces it with one named from the
     * view. Its empty id marks it as the all-regions choice.
     */
    public static SiteGroup ALL_REGIONS_GROUP = new SiteGroup("", "");
    public final FilterData mFilterData;
    public final SiteGroupData mSiteGroupData;
    public final CinemaData mCinemaData;
    public final LocationSettings mLocationSettings;
    public final UiFlowSettings mUiFlowSettings;
    public final UserFilterSettings mUserFilterSettings;
    public final LocationService mLocationService;
    public final AppSettings mSettings;
    public CinemaFilterView mView;

    @Override
    public void setView(final CinemaFilterView view) {

        // Must run before any other call, because every update goes through mView.
        this.mView = view;

        if (this.mView != null) {
            ALL_REGIONS_GROUP = new SiteGroup("", this.mView.getAllRegionsSiteGroupName());
        }
    }

    @Override
    public void onRegionFilterOpened() {
        // Track that the filter has been opened, so the "all regions" group is
        // described by its name instead of the select-your-region prompt
        if (!mUserFilterSettings.hasOpenedCinemaFilterAtLeastOnce()) {
            // Runs only the first time; the description is refreshed because the all-regions text
            // depends on this flag.
            mUserFilterSettings.setHasOpenedCinemaFilterAtLeastOnce();
            updateCurrentRegionDescriptionOnView(getSelectedSiteGroup());
        }
    }

    @Override
    public void onViewReady() {

        // Order matters: setCurrentSelectedRegion looks the region up in the list setRegions
        // supplied, and the fragment maps selections against the cinema list, so available cinemas
        // come before selected ones.
        initMaxCinemasSelectableOnView();
        initRegionsAvailableOnView();
        initRegionSelectionOnView();
        updateCinemasSelectorEnabledStatus();
        updateCinemasAvailableForSiteGroup(getSelectedSiteGroup());
        initCinemaSelectionOnView();
    }

    @Override
    public void onRegionSelected(final SiteGroup selected) {

        final String savedSiteGroupId = mFilterData.getSavedSiteGroupId();

        // A null saved id or a null selection always falls through to the full update.
        if (savedSiteGroupId != null && selected != null) {

            // only update everything if the user has selected a region different to what we already have
            if (savedSiteGroupId.equals(selected.getId())) {
                return;
            }
        }

        // update data
        mFilterData.setSelectedSiteGroup(selected);
        // Saved cinemas belong to the previous region, so they are cleared.
        mFilterData.setPreferredCinemaIds(new ArrayList<>());

        // update view
        mView.setCurrentSelectedRegion(selected);
        updateCurrentRegionDescriptionOnView(selected);
        updateCinemasSelectorEnabledStatus();
        updateCinemasAvailableForSiteGroup(selected);
        initCinemaSelectionOnView();
    }

    @Override
    public void onCinemasSelected(List<Cinema> selected) {

        final List<String> cinemaIds = new ArrayList<>();

        for( Cinema cinema: selected) {
            cinemaIds.add(cinema.getId());
        }

        mFilterData.setPreferredCinemaIds(cinemaIds);
        mView.setCurrentSelectedCinemas(selected);
    }

    /**
     * Gives three outcomes: the all-regions group before the filter was ever opened shows the
     * prompt, null shows the prompt, and anything else shows the group's name.
     */
    private void updateCurrentRegionDescriptionOnView(final SiteGroup selectedSiteGroup) {

        if (selectedSiteGroup != null &&
                ("".equals(selectedSiteGroup.getId())
                        && !mUserFilterSettings.hasOpenedCinemaFilterAtLeastOnce())) {
            mView.setCurrentSelectedRegionDescription(mView.getSelectYourRegionText());
            return;
        }

        if (selectedSiteGroup == null) {
            mView.setCurrentSelectedRegionDescription(mView.getSelectYourRegionText());
            return;
        }

        mView.setCurrentSelectedRegionDescription(selectedSiteGroup.getName());
    }

    private void initRegionSelectionOnView() {

        final SiteGroup siteGroup = getSelectedSiteGroup();
        mView.setCurrentSelectedRegion(siteGroup);
        updateCurrentRegionDescriptionOnView(siteGroup);

    }

    private void updateCinemasSelectorEnabledStatus() {

        // The cinemas row is enabled only when some region, including all regions, is chosen.
        mView.setCinemasSelectorEnabled(getSelectedSiteGroup() != null);
    }

    private void updateCinemasAvailableForSiteGroup(final SiteGroup selectedSiteGroup) {

        if (selectedSiteGroup == null) {
            mView.setCinemasAvailableForRegion(null);
            return;
        }

        try {
            final List<Cinema> cinemasIncludedRegionId = new ArrayList<>();

            // An empty id takes every cinema. Other groups read their cinema ids from the group
            // stored in FilterData and skip ids with no matching cinema.
            if ("".matches(selectedSiteGroup.getId())) {
                cinemasIncludedRegionId.addAll(mCinemaData.getData());
            } else {
                for (String cinemaId : mFilterData.getSelectedSiteGroup().getCinemaIds()) {
                    final Cinema cinema = mCinemaData.getCinemaForId(cinemaId);
                    if (cinema != null) {
                        cinemasIncludedRegionId.add(cinema);
                    }
                }
            }

            // Excluded ids are removed, then the rest are sorted by name for display.
            final String[] filterExcludedCinemaIds = mSettings.getExcludedCinemaIds();
            final Collection<Cinema> filteredCinemas = Collections2.filter(cinemasIncludedRegionId, new CinemaNotExcludedPredicate(filterExcludedCinemaIds));

            List<Cinema> sorted = new ArrayList<>(filteredCinemas);
            Collections.sort(sorted, new CinemaNameComparator());

            mView.setCinemasAvailableForRegion(sorted);

        } catch (NoDataAvailableException e) {
            // If no data is available, the view is not updated and keeps its previous cinema list.
            e.printStackTrace();
        }
    }

    private void initCinemaSelectionOnView() {

        final List<String> preferredCinemaIds = mFilterData.getPreferredCinemaIds();

        // A null or empty saved list clears the view's selection; saved ids with no matching
        // cinema are dropped.
        if (preferredCinemaIds == null || preferredCinemaIds.isEmpty()) {
            mView.setCurrentSelectedCinemas(null);
            return;
        }

        final List<Cinema> cinemas = new ArrayList<>();

        for (String id : preferredCinemaIds) {
            Cinema cinema = mCinemaData.getCinemaForId(id);
            if (cinema != null) {
                cinemas.add(cinema);
            }
        }

        mView.setCurrentSelectedCinemas(cinemas);
    }

    private void initRegionsAvailableOnView() {
        try {
            final List<SiteGroup> regionArray = new ArrayList<>();

            // add the all object
            regionArray.add(ALL_REGIONS_GROUP);

            List<SiteGroup> sorted = new ArrayList<>(mSiteGroupData.getData());

            Collections.sort(sorted, new Comparator<SiteGroup>() {
                @Override
                public int compare(SiteGroup lhs, SiteGroup rhs) {
                    return lhs.getName().compareTo(rhs.getName());
                }
            });

            regionArray.addAll(sorted);

            mView.setRegions(regionArray);

        } catch (NoDataAvailableException e) {
            // If no data is available, setRegions is not called and the view keeps its previous
            // list.
            e.printStackTrace();
        }
    }

    private SiteGroup getSelectedSiteGroup() {

        // The check runs first; if the saved id is then an empty string, the all-regions group is
        // returned in place of the stored group, which may be null.
        ensureSelectedSiteGroupIsValid();

        if ("".equals(mFilterData.getSavedSiteGroupId())) {
            return ALL_REGIONS_GROUP;
        }

        return mFilterData.getSelectedSiteGroup();
    }

    private void ensureSelectedSiteGroupIsValid(){

        if (NullSafeStringUtils.isEmpty(mFilterData.getSavedSiteGroupId())) {
            mFilterData.setSelectedSiteGroup(null);
        }
    }

    private void initMaxCinemasSelectableOnView() {
        // The view uses this both as the selection limit and in its prompt text.
        mView.setMaxCinemasSelectable(mUiFlowSettings.getMaxNumberOfCinemasToLoad());
    }
}
