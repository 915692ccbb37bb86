package nz.co.garlerex.android.movie.abc.appservice.models;

import com.android.volley.VolleyError;

/**
 * A failed load: the request's error, with the data kept from before (null when there is none)
 * that can be shown instead.
 */
public class DataLoadError<T> {

    public final VolleyError volleyError;
    public final T cachedData;

    public DataLoadError(VolleyError volleyError, T cachedData) {
        this.volleyError = volleyError;
        this.cachedData = cachedData;
    }
}
