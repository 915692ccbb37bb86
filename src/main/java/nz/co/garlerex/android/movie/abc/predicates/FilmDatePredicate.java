package nz.co.garlerex.android.movie.abc.predicates;

import java.util.Collection;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.Sessions;

import org.joda.time.DateTime;
import com.google.common.base.Predicate;

/**
 * A predicate that determines whether there are sessions for the supplied dateTime in the subject film
 *
 */
public class FilmDatePredicate implements Predicate<Film> {
    public final SessionData sessionData;
    public final DateTime dateTime;

    /**
     * The date is turned into its business day once, here. Every session check then uses the same
     * day start.
     */
    public FilmDatePredicate(final SessionData sessionData, final IBusinessCalendar businessCalendar, final DateTime dateTime) {

        this.sessionData = sessionData;
        this.dateTime = businessCalendar.asBusinessDay(dateTime);
    }

    /**
     * Checks whether the film has any session at one cinema within the day window.
     */
    private boolean validateDate(final Film film, final String cinemaId, final DateTime dateTime) {

        Collection<Session> sessions = sessionData.getSessionsAtCinemaForFilm(cinemaId, film.getId());

        // No sessions for this film at this cinema
        if (sessions == null || sessions.isEmpty()) {

            return false;

        } else {

            // The window runs from the business-day start to one day later. A session after
            // midnight can still count if the business day covers it.
            Collection<Session> validSelectedDateSessions = Sessions.getSessionsForDate(sessions, dateTime, dateTime.plusDays(1));
            return !validSelectedDateSessions.isEmpty();

        }
    }

    /**
     * For use when filtering the contents of a collection. Returns `true` if the film has sessions on the selected date at any of its cinemas, otherwise returns `false`
     *
     * @param film The value to test
     * @return `true` if value tests successfully, otherwise `false`
     */
    @Override
    public boolean apply(Film film) {

        // Each cinema of the film is checked in turn. The first one with a session on that date is
        // enough.
        String[] cinemas = film.getCinemaIds();

        if (cinemas != null) {

            for (String cinemaId : cinemas) {
                if (validateDate(film, cinemaId, dateTime)) {
                    return true;
                }
            }

            return false;

        } else {
            // A film with no cinema ids never passes.
            return false;
        }
    }

}
