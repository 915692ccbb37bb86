/*
 * Contract for asynchronous session lookups by film, cinema and date. Each lookup returns a
 * jdeferred Promise that resolves with a list of Session objects and reports progress as
 * TaskSuccessState.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import org.joda.time.DateTime;

public interface SessionService {

    boolean isGetSessionsForFilmsPromisePending();

    boolean isGetSessionsForCinemasPromisePending();

    /**
     * This lookup rejects with VolleyError, while the film-only and cinema-only lookups below
     * reject with the broader Exception type, so failure handlers must match each method's
     * declared type.
     */
    Promise<List<Session>, VolleyError, TaskSuccessState> getSessionsForFilmAtCinema(String cinemaId,
                                                                                         String filmId, boolean clearCache);

    Promise<List<Session>, Exception, TaskSuccessState> getSessionsForFilm(String filmId, boolean clearCache);

    Promise<List<Session>, Exception, TaskSuccessState> getSessionsForCinema(String cinemaId, boolean clearCache, boolean forceClearCache);

    Promise<List<Session>, VolleyError, TaskSuccessState> getSessionsForDateAndUserSelectedCinemas(DateTime date);

    Promise<List<Session>, VolleyError, TaskSuccessState> getSessionsForDateAndCinemas(DateTime date, String... cinemaIds);

    void clearSessionsCache();
}
