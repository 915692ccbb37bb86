/*
 * Builds the user's current filter state from persisted user filter settings, UI-flow defaults and
 * location settings, and tracks the selected site group. Most getters and setters pass straight
 * through to the user filter settings. The selected site group is also cached in a field that is
 * loaded on first read and kept in step on each write. setSiteGroupData loads the site group list
 * and then re-resolves the saved site group id against it.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.LocationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PromptOption;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserFilterSettings;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

import javax.inject.Inject;
import unnamed.NullSafeStringUtils;

public class FilterData {

    public final UserFilterSettings mUserFilterSettings;

    public final UiFlowSettings mUiFlowSettings;

    public final SiteGroupData mSiteGroupData;

    public final LocationSettings mLocationSettings;

    /**
     * Memo of the selected group; null stands both for not yet loaded and for no group.
     */
    public SiteGroup mSelectedSiteGroup;

    @Inject
    public FilterData(final UserFilterSettings userFilterSettings, final UiFlowSettings uiFlowSettings,
                      final SiteGroupData siteGroupData, final LocationSettings locationSettings) {
        mUserFilterSettings = userFilterSettings;
        mUiFlowSettings = uiFlowSettings;
        mSiteGroupData = siteGroupData;
        mLocationSettings = locationSettings;
    }

    public void clearSelectedAttributes() {
        mUserFilterSettings.clearPreferredAttributes();
    }

    /**
     * Returns a new FilterState on each call, so changing it does not touch the settings.
     */
    public FilterState getCurrent() {
        final FilterState currentFilterState = new FilterState();
        currentFilterState.setSiteGroupId(mUserFilterSettings.getSiteGroupId());
        currentFilterState.setAttributes(mUserFilterSettings.getPreferredAttributes());
        currentFilterState.setPreferredCinemas(mUserFilterSettings.getPreferredCinemaIds());
        // Where the location is asked at start, the cinemas go by distance once there is one.
        currentFilterState.setFilterByDistance(mLocationSettings.getAskLocationOnStartup() != PromptOption.NONE);
        if (mUserFilterSettings.hasSavedFilmSortOrderSetting()) {
            currentFilterState.setFilmSortOrder(mUserFilterSettings.getFilmSortOrder());
        } else {
            // fall back to the home page default sort order
            currentFilterState.setFilmSortOrder(mUiFlowSettings.getHomePageFilmSortOrder());
        }
        return currentFilterState;
    }

    public List<String> getLastCinemasInRangeIds() {
        return mUserFilterSettings.getLastCinemasInRangeIds();
    }

    public List<String> getPreferredCinemaIds() {
        return mUserFilterSettings.getPreferredCinemaIds();
    }

    public String getSavedSiteGroupId() {
        return mUserFilterSettings.getSiteGroupId();
    }

    public List<String> getSelectedAttributes() {
        return mUserFilterSettings.getPreferredAttributes();
    }

    /**
     * Selected cinemas are the preferred cinemas; there is no separate store.
     */
    public List<String> getSelectedCinemaIds() {
        return getPreferredCinemaIds();
    }

    public SiteGroup getSelectedSiteGroup() {
        // With no group saved, the cache stays null and each call rereads the settings.
        if (mSelectedSiteGroup != null) {
            return mSelectedSiteGroup;
        }

        mSelectedSiteGroup = mUserFilterSettings.getSiteGroup();

        return mSelectedSiteGroup;
    }

    public void setLastCinemasInRangeIds(final List<String> lastCinemasInRangeIds) {
        mUserFilterSettings.setLastCinemasInRangeIds(lastCinemasInRangeIds);
    }

    public void setPreferredCinemaIds(final List<String> cinemaIds) {
        mUserFilterSettings.setPreferredCinemaIds(cinemaIds);
    }

    public void setSelectedAttributes(final List<String> attributes) {
        mUserFilterSettings.setPreferredAttributes(attributes);
    }

    public void setSelectedSiteGroup(SiteGroup siteGroup) {
        // A group with a null or empty id is treated as no selection.
        if (siteGroup != null && NullSafeStringUtils.isEmpty(siteGroup.getId())) {
            siteGroup = null;
        }

        if (siteGroup != null) {
            mUserFilterSettings.setSiteGroupId(siteGroup.getId());
        } else {
            // No selection is saved as an empty id string, which setSiteGroupData treats as
            // nothing saved.
            mUserFilterSettings.setSiteGroupId("");
        }

        // Settings and cache are written together, so the next getSelectedSiteGroup returns this
        // value without rereading.
        mUserFilterSettings.setSiteGroup(siteGroup);
        mSelectedSiteGroup = siteGroup;
    }

    public void setSiteGroupData(final List<SiteGroup> data) {
        mSiteGroupData.setData(data);

        // The saved id is read after the new list is stored, so the lookup runs against the fresh
        // data.
        final String currentSiteGroupId = mUserFilterSettings.getSiteGroupId();
        if (!NullSafeStringUtils.isEmpty(currentSiteGroupId)) {
            // Whatever the lookup returns is passed on, so a null result clears the saved
            // selection. With no saved id, the cached group is left as it is.
            setSelectedSiteGroup(mSiteGroupData.getSiteGroupById(currentSiteGroupId));
        }
    }

}
