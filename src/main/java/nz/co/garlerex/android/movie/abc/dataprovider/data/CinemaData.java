/*
 * Caches the cinema list and three lookup maps (by id, by name and by loyalty code), which setData
 * rebuilds from the list. Lookups are plain hash-map reads that return null for an unknown key.
 * getCinemasForFilm turns a film's cinema ids into Cinema objects through the id map.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.NullSafeStringUtils;

public class CinemaData implements VistaData<List<Cinema>> {

    public final Map<String, Cinema> mapFromCinemaIdToCinema = new HashMap<>();

    public final Map<String, Cinema> mapFromCinemaNameToCinema = new HashMap<>();

    public final Map<String, Cinema> mapFromLoyaltyCodeToCinema = new HashMap<>();

    public List<Cinema> mData = null;

    public Cinema getCinemaForId(String cinemaId) {
        return mapFromCinemaIdToCinema.get(cinemaId);
    }

    public Cinema getCinemaForLoyaltyCode(String loyaltyCode) {
        return mapFromLoyaltyCodeToCinema.get(loyaltyCode);
    }

    public Cinema getCinemaForName(String cinemaName) {
        // Null is guarded here; the id and loyalty-code lookups hand null straight to the map.
        if (cinemaName == null) {
            return null;
        }
        return mapFromCinemaNameToCinema.get(cinemaName);
    }

    public List<Cinema> getCinemasForFilm(Film film) {
        final List<Cinema> cinemas = new ArrayList<>();

        // A null film yields an empty list. Ids with no known cinema are skipped, and order
        // follows the film's id array, e.g. ids [1, 9, 2] with 9 unknown give cinemas 1 then 2.
        if (film != null) {
            final String[] cinemaIds = film.getCinemaIds();

            for (String cinemaId : cinemaIds) {
                final Cinema cinema = getCinemaForId(cinemaId);

                if (cinema != null) {
                    cinemas.add(cinema);
                }
            }
        }
        return cinemas;
    }

    @Override
    public boolean hasData() {
        return mData != null;
    }

    @Override
    public List<Cinema> getData() throws NoDataAvailableException {
        if (mData == null) {
            throw new NoDataAvailableException();
        }
        return mData;
    }

    @Override
    public void setData(List<Cinema> data) {
        mData = data;
        // When data is null the maps are not cleared, so lookups keep answering from the previous
        // list while hasData is false.
        if (mData != null) {
            mapFromCinemaIdToCinema.clear();
            mapFromCinemaNameToCinema.clear();
            mapFromLoyaltyCodeToCinema.clear();
            for (Cinema cinema : data) {
                mapFromCinemaIdToCinema.put(cinema.getId(), cinema);
                // Duplicate names or ids keep the last cinema in list order.
                mapFromCinemaNameToCinema.put(cinema.getName(), cinema);
                String loyaltyCode = cinema.getLoyaltyCode();
                if (!NullSafeStringUtils.isEmpty(loyaltyCode)) {
                    mapFromLoyaltyCodeToCinema.put(loyaltyCode, cinema);
                }
            }
        }
    }

}
