/*
 * Caches the film list with three indexes rebuilt by setData: film by id, film by HO code, and the
 * set of films per cinema id, taken from each film's cinema-id array.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.models.Film;

import com.google.common.collect.SetMultimap;
import com.google.common.collect.HashMultimap;
import timber.log.Timber;

public class FilmData implements VistaData<List<Film>> {

    /**
     * Set-valued, so a film listed twice under the same cinema is stored once.
     */
    public final SetMultimap<String, Film> multimapFromCinemaIdToFilms = HashMultimap.create();

    public final Map<String, Film> mapFromFilmHoCodeToFilm = new HashMap<>();

    public final Map<String, Film> mapFromFilmIdToFilm = new HashMap<>();

    public List<Film> data;

    /**
     * Drops only the list. The indexes stay filled until the next setData, so lookups still work
     * while hasData is false.
     */
    public void clear() {
        Timber.d("Clear film cache", new Object[0]);
        data = null;
    }

    public Film getFilmForCode(String hoCode) {
        return mapFromFilmHoCodeToFilm.get(hoCode);
    }

    public Film getFilmForId(String filmId) {
        return mapFromFilmIdToFilm.get(filmId);
    }

    /**
     * Guava returns a live view that is never null. It is empty for an unknown id and changes when
     * setData rebuilds the multimap.
     */
    public Set<Film> getFilmsForCinema(String id) {
        return multimapFromCinemaIdToFilms.get(id);
    }

    @Override
    public boolean hasData() {
        return data != null;
    }

    @Override
    public List<Film> getData() throws NoDataAvailableException {
        if (!hasData()) {
            throw new NoDataAvailableException();
        }
        return data;
    }

    @Override
    public void setData(List<Film> filmList) {
        clear();
        multimapFromCinemaIdToFilms.clear();
        mapFromFilmHoCodeToFilm.clear();
        mapFromFilmIdToFilm.clear();
        data = filmList;
        // Cache the filmList
        if (filmList != null) {
            for (Film film : filmList) {
                mapFromFilmIdToFilm.put(film.getId(), film);
                // Duplicate ids or codes keep the later film.
                mapFromFilmHoCodeToFilm.put(film.getHoCode(), film);

                String[] cinemaIds = film.getCinemaIds();
                // Films with no cinema-id array are indexed by id and code only.
                if (cinemaIds != null) {
                    for (String id : cinemaIds) {
                        multimapFromCinemaIdToFilms.put(id, film);
                    }
                }
            }
        }
    }

}
