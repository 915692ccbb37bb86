/*
 * Declares the persisted filter choices for browsing films. These are the last filter page
 * visited, the sort order and whether one was ever saved, the selected site group (by id or as an
 * object), and lists of preferred cinema ids, attribute ids and the cinemas last found in range. A
 * one-way flag records that the cinema filter has been opened.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.filter.FilterPage;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

public interface UserFilterSettings {
    FilterPage getLastVisitedFilterPage();
    void setLastVisitedFilterPage(FilterPage filterPage);

    FilmSortOrder getFilmSortOrder();
    void setFilmSortOrder(FilmSortOrder filmSortOrder);

    String getSiteGroupId();
    void setSiteGroupId(String siteGroup);

    SiteGroup getSiteGroup();
    void setSiteGroup(SiteGroup siteGroup);

    boolean hasOpenedCinemaFilterAtLeastOnce();
    /**
     * The setter takes no value, so through this interface the flag can only be raised, never
     * lowered again.
     */
    void setHasOpenedCinemaFilterAtLeastOnce();

    List<String> getPreferredCinemaIds();
    void setPreferredCinemaIds(List<String> cinemas);

    List<String> getLastCinemasInRangeIds();
    void setLastCinemasInRangeIds(List<String> cinemaIds);

    /**
     * Lets a caller tell a stored sort order apart from a default that getFilmSortOrder may return
     * when nothing was saved.
     */
    boolean hasSavedFilmSortOrderSetting();

    List<String> getPreferredAttributes();
    void setPreferredAttributes(List<String> attributeIds);
    /**
     * Gives a way to empty the attribute list apart from passing a list to setPreferredAttributes.
     */
    void clearPreferredAttributes();
}
