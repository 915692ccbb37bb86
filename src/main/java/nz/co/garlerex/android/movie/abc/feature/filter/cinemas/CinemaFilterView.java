package nz.co.garlerex.android.movie.abc.feature.filter.cinemas;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

/**
 * The cinema filter screen, as its presenter sees it: regions, the cinemas of a region, and the
 * current choice.
 */
public interface CinemaFilterView {
    String getSelectYourRegionText();

    String getAllRegionsSiteGroupName();

    void setRegions(List<SiteGroup> regions);

    void setCurrentSelectedRegion(SiteGroup region);

    void setCurrentSelectedRegionDescription(String description);

    void setCinemasAvailableForRegion(List<Cinema> cinemas);

    void setCurrentSelectedCinemas(List<Cinema> selectedCinemas);

    void setCinemasSelectorEnabled(boolean enabled);

    void setRegionAndCinemasSelectorVisible(boolean visible, boolean animated);

    void setMaxCinemasSelectable(int max);
}
