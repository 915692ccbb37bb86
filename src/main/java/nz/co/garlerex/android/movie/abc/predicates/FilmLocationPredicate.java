package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.LocationService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Location;

import com.google.common.base.Predicate;

/**
 * Checks the given location against the collection of cinema Ids for the film to see if the location is within
 * the specified radius from any of the cinema locations
 */
public class FilmLocationPredicate implements Predicate<Film> {
    public final LocationService locationService;
    public final CinemaService cinemaService;
    /**
     * Must use the same units that LocationService.getDistance returns.
     */
    public final float radius;
    public final Location location;

    /**
     * Instantiates a predicate to check for film locations to see if one or more of them are located within the specified radius from the supplied location
     * @param locationService  the location service used to calculate the distance between two locations
     * @param cinemaService    the service to retrieve the cinemas
     * @param location the location to check against
     * @param radius the radius within which any of the film cinemas must be located
     */
    public FilmLocationPredicate(final LocationService locationService, final CinemaService cinemaService, final Location location, final float radius) {

        this.locationService = locationService;
        this.cinemaService = cinemaService;
        this.location = location;
        this.radius = radius;
    }

    /**
     * For use when filtering the contents of a collection. Returns `true` if the film fulfils the required
     * predicate defined by the supplied location & radius members
     *
     * @param film The value to test
     * @return `true` if value tests successfully, otherwise `false`
     */
    @Override
    public boolean apply(Film film) {

        // With no location to compare against, location filtering is off and every film passes.
        if (this.location == null) {

            return true;

        } else if (film.getCinemaIds() == null) {

            // A film with no cinema ids cannot be placed, so it fails.
            return false;

        } else {

            for (String filmCinemaId : film.getCinemaIds()) {

                // Cinemas the service does not know, and cinemas without a location, are skipped.
                // They do not fail the film.
                Cinema cinema = cinemaService.getCinemaForId(filmCinemaId);

                if (cinema != null) {

                    Location cinemaLocation = cinema.getLocation();

                    // The radius check includes its limit: a cinema exactly at the radius counts
                    // as inside.
                    if (cinemaLocation != null && locationService.getDistance(cinemaLocation, this.location) <= this.radius) {

                        return true;
                    }
                }
            }

        }

        return false;
    }
}
