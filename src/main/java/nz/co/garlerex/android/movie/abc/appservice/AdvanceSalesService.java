/*
 * Answers advance-booking questions about a film looked up by id through FilmService: whether its
 * advance booking date is still ahead of the injected clock's now, and a localized start message
 * built from that date.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Film;

import org.joda.time.DateTime;
import com.google.inject.Inject;

public class AdvanceSalesService implements IAdvanceSalesService {

    public final FilmService filmService;
    public final StringResources stringResources;

    public final IClock clock;

    @Inject
    public AdvanceSalesService(FilmService filmService, StringResources stringResources, IClock clock) {
        this.filmService = filmService;
        this.stringResources = stringResources;
        this.clock = clock;
    }

    @Override
    public String getAdvanceSalesMessage(String filmId) {
        final Film film = filmService.getFilmForId(filmId);
        // An unknown film or a film without an advance date gives null instead of a message.
        if (film == null || film.getAdvanceBookingDate() == null) return null;

        // Two-digit day, month and year separated by slashes.
        final String startDate = film.getAdvanceBookingDate().toString("dd/MM/yy");
        return stringResources.getString(R.string.advanced_sales_start_message, startDate);
    }

    @Override
    public boolean isAdvanceSale(String filmId) {
        final Film film = filmService.getFilmForId(filmId);

        if (film == null) return false;

        final DateTime startDate = film.getAdvanceBookingDate();
        // A date equal to or before now gives false, so getAdvanceSalesMessage can still return
        // text for a film that is no longer an advance sale.
        return startDate != null && startDate.isAfter(clock.getNow());
    }

}
