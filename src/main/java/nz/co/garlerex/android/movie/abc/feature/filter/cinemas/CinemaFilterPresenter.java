package nz.co.garlerex.android.movie.abc.feature.filter.cinemas;

import java.util.List;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.SiteGroup;

/**
 * Keeps the chosen cinemas and regions of the cinema filter.
 */
public interface CinemaFilterPresenter {
    void setView(CinemaFilterView view);

    void onRegionFilterOpened();

    void onViewReady();

    void onRegionSelected(SiteGroup selected);

    void onCinemasSelected(List<Cinema> selected);
}
