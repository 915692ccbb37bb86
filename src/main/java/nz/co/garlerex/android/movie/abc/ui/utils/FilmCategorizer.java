/*
 * Sorts films into list and carousel categories, and decides whether tickets can be bought, by
 * comparing opening and advance-booking dates with the injected clock's time. When advance sales
 * count, the cutoff is one week after the start of the current business week from the business
 * calendar. So a film opening before next business week counts as now showing.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.appservice.IClock;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;
import com.google.inject.Inject;

public class FilmCategorizer {
    public final IBusinessCalendar businessCalendar;
    public final IClock clock;

    @Inject
    public FilmCategorizer(IBusinessCalendar businessCalendar, IClock clock) {
        this.businessCalendar = businessCalendar;
        this.clock = clock;
    }


    public enum FilmListCategory {
        NONE, ADVANCE_SALE, NOW_SHOWING, COMING_SOON
    }

    public enum CarouselCategory {
        NONE, NOW_SHOWING, COMING_SOON
    }

    public FilmListCategory getFilmListCategory(Film film) {
        return getFilmListCategory(film, true);
    }

    public FilmListCategory getFilmListCategory(Film film, boolean advanceSales) {
        FilmListCategory category;
        // A null film counts as NOW_SHOWING rather than failing.
        if (film == null) {
            category = FilmListCategory.NOW_SHOWING;
        } else {
            // A business week starting on day D gives a cutoff of D+7. Without advance sales the
            // cutoff is simply now.
            DateTime compareDate = advanceSales ? businessCalendar.startOfBusinessWeek(clock.getNow()).plusWeeks(1) : clock.getNow();
            BaseDateTime filmOpeningDate = film.getOpeningDate();
            // A film with no opening date is treated as now showing.
            if (filmOpeningDate == null || filmOpeningDate.isBefore(compareDate)) {
                category = FilmListCategory.NOW_SHOWING;
            } else {
                BaseDateTime advanceBookingDate = film.getAdvanceBookingDate();
                // Only films opening on or after the cutoff reach here. They become ADVANCE_SALE
                // once booking opened strictly before now, and COMING_SOON otherwise.
                if (advanceBookingDate != null && advanceBookingDate.isBefore(clock.getNow())) {
                    category = FilmListCategory.ADVANCE_SALE;
                } else {
                    category = FilmListCategory.COMING_SOON;
                }
            }
        }
        return category;
    }


    public CarouselCategory getCarouselCategory(Film film) {

        DateTime compareDate = businessCalendar.startOfBusinessWeek(clock.getNow()).plusWeeks(1);
        CarouselCategory category;
        BaseDateTime filmOpeningDate = film.getOpeningDate();
        // Here film must be non-null. A film with no opening date, or one opening before the
        // cutoff, is NOW_SHOWING only if it has sessions, and NONE otherwise.
        if (filmOpeningDate != null && !filmOpeningDate.isBefore(compareDate)) {
            category = CarouselCategory.COMING_SOON;
        } else {
            category = FilmUtils.hasSessions(film) ? CarouselCategory.NOW_SHOWING : CarouselCategory.NONE;
        }
        return category;
    }

    public boolean canBuyTicketsForFilm(Film film) {
        if (!FilmUtils.hasSessions(film)) {
            return false;
        }
        final DateTime advanceBookingDate = film.getAdvanceBookingDate();
        // With no advance booking date, tickets are on sale whenever sessions exist.
        return advanceBookingDate == null || hasOpeningDatePassed(advanceBookingDate);
    }

    public boolean hasOpeningDatePassed(DateTime dateTime) {
        // The date is first mapped to its business day by the calendar, then compared with now.
        return businessCalendar.asBusinessDay(dateTime).isBefore(clock.getNow());
    }
}
