/*
 * Keeps a film for the carousel when FilmUtils.hasSessions reports no sessions. Otherwise it keeps
 * the film only if at least one cinema returned for it by the cinema data passes the region filter
 * built from the filter data. A film that has sessions but no cinemas found is dropped.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import com.google.common.base.Predicate;

public class CarouselFilterRegionPredicate implements Predicate<Film> {

    public final CinemaData mCinemaData;
    public final FilterData mFilterData;

    public CarouselFilterRegionPredicate(final CinemaData cinemaData, FilterData filterData) {
        mCinemaData = cinemaData;
        mFilterData = filterData;
    }

    @Override
    public boolean apply(Film film) {
        // Don't remove film if there is no data
        if (!FilmUtils.hasSessions(film)) {
            return true;
        }

        List<Cinema> cinemas = mCinemaData.getCinemasForFilm(film);

        // if we haven't got cinemas, we cannot filter appropriately.
        if (cinemas.isEmpty()) {
            // The film has sessions but no cinemas to test its region against, so it is excluded
            // rather than kept.
            return false;
        }

        // One region predicate is built and reused for every cinema, and the first passing cinema
        // keeps the film.
        Predicate<Cinema> predicate = new CinemaFilterRegionPredicate(mFilterData);
        for (Cinema cinema : cinemas) {
            if (predicate.apply(cinema)) {
                return true;
            }
        }
        return false;

    }
}
