package unnamed;

import com.facebook.GraphRequest;

/*
 * CacheFillCallback - A callback triggered when a GraphRequest completes. On error the error is
 * handed to the listener; otherwise the returned JSON object is cached under the key and handed
 * to the listener.
 */
public final class CacheFillCallback implements GraphRequest.b {
    public final GraphObjectLoader.Listener listener;
    public final String cacheKey;

    /**
     * Constructor.
     *
     * @param listener Listener notified with the result
     * @param cacheKey Key under which the result is cached
     */
    public CacheFillCallback(final GraphObjectLoader.Listener listener, final String cacheKey) {
        this.listener = listener;
        this.cacheKey = cacheKey;
    }

    @Override
    public void a(final GraphApiResponse response) {
        // Failed responses never reach the cache, so a later load for the same key makes the
        // request again.
        if (response.error != null) {
            listener.onError(
                    response.error.toException());
        } else {
            // The cache is filled before the listener runs, so a listener that reads this key
            // finds the new object.
            GraphObjectCache.cache.put(cacheKey, response.jsonObject);
            listener.onSuccess(response.jsonObject);
        }
    }
}
