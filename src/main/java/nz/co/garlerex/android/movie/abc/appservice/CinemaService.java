/*
 * Contract for looking up single cinemas and for loading cinema lists asynchronously as promises
 * that report task progress.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

public interface CinemaService {
    void cacheCinema(Cinema cinema);

    Cinema getCinemaForId(String cinemaId);

    Cinema getCinemaForLoyaltyCode(String code);

    Cinema getCinemaForName(String name);

    /**
     * When the boolean is true, the implementation may answer from data it already holds; the
     * no-argument form passes true.
     */
    Promise<List<Cinema>, VolleyError, TaskSuccessState> getCinemas(boolean refresh);

    Promise<List<Cinema>, VolleyError, TaskSuccessState> getCinemas();

    Promise<List<Cinema>, Exception, TaskSuccessState> getCinemasForFilm(String filmId);
}
