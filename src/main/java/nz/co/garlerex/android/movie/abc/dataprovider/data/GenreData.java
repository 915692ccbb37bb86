/*
 * Merges genres into an id-keyed map created on the first setData. Later calls add or overwrite
 * entries but never remove old ones.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.models.Genre;

public class GenreData {

    public Map<String, Genre> mData;

    public Genre getGenreById(String id) {
        return mData == null ? null : mData.get(id);
    }

    public boolean hasData() {
        return mData != null;
    }

    /**
     * Needs an earlier setData, since the map stays null until then.
     */
    public void putGenre(final Genre genre) {
        mData.put(genre.getId(), genre);
    }

    public void setData(final List<Genre> data) {
        if (mData == null) {
            mData = new HashMap<String, Genre>();
        }
        for (Genre i : data) {
            mData.put(i.getId(), i);
        }
    }

}
