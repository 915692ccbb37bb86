/*
 * Supplies the plain film title and, as detail, the name of the cinema chosen in the order state;
 * subclasses add further lines below this name.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.inject.Inject;
import unnamed.NullSafeStringUtils;

public class CinemaDetailProvider implements FilmDetailProvider {

    public final DataProvider dataProvider;
    public final OrderState orderState;

    @Inject
    public CinemaDetailProvider(OrderState orderState, DataProvider dataProvider) {
        this.orderState = orderState;
        this.dataProvider = dataProvider;
    }

    @Override
    public String getFilmTitle(Film film) {
        return film.getTitle();
    }

    @Override
    public String getFilmDetail(Film film) {
        String cinemaId = orderState.getCinemaId().getValue();
        // With no selected cinema this returns an empty string, which the subclasses treat as
        // having no cinema line.
        if (NullSafeStringUtils.isEmpty(cinemaId)) {
            return "";
        }

        // The id must resolve to a cinema, since the result is dereferenced without a null check.
        Cinema cinema = dataProvider.getCinemaData().getCinemaForId(cinemaId);
        return cinema.getName();
    }

    @Override
    public int getMaxLines() {
        return 0;
    }
}
