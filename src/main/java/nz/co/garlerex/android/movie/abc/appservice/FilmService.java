package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;

import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Access to films, both cached and fetched from the API.
 */
public interface FilmService {

    /**
     * Stores one film so it can later be looked up by id.
     */
    void cacheFilm(Film film);
    void clearCache();

    // Returns the request for films by checking cache first.
    // If no cache, it will request from API call and cache the list.
    Promise<List<Film>, VolleyError, TaskSuccessState> getFilms();

    // Returns a set of the available films for specified cinema.
    Promise<Set<Film>, VolleyError, TaskSuccessState> getFilmsForCinema(String cinemaId);

    /**
     * Single film by id. Unlike the list calls, this fails with a general Exception.
     */
    Promise<Film, Exception, TaskSuccessState> getFilm(String filmId);

    // Returns a single film for the given film id
    Film getFilmForId(String filmId);

    // Returns a single film for the given HO code
    Film getFilmForHoCode(String ffxCode);

    // Returns the request for films; when allowCache is false the request goes through the API call regardless of the cache.
    // If successful, cache will be updated with the new list of films.
    Promise<List<Film>, VolleyError, TaskSuccessState> getFilms(boolean allowCache);

    // Returns true if film data is available
    boolean hasData();

    /**
     * Gets an observable that emits an item each time a new films has been fetched.
     */
    Observable<Unit> getNewFilmFetchedObservable();

    /**
     * True while a films request for the current filter and sales channel is still pending.
     */
    boolean isGetFilmsPromisePending();
}
