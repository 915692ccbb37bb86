/*
 * OkHttp interceptor that stores failed responses by URL and returns the stored response for later
 * requests to that URL without calling the network, until clearFailedRequestsCache empties the
 * map.
 */
package nz.co.garlerex.android.movie.abc.cache;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class InterceptorWithCacheImpl implements InterceptorWithCache {

    public final Map<HttpUrl, Response> failedRequestsCache;

    public InterceptorWithCacheImpl() {
        failedRequestsCache = new ConcurrentHashMap<>();
    }

    @Override
    public void clearFailedRequestsCache() {
        failedRequestsCache.clear();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();

        HttpUrl url = request.url();
        Response cachedResponse = failedRequestsCache.get(url);
        if (cachedResponse != null) {
            return cachedResponse;
        }

        Response response = chain.proceed(request);

        // Redirects are not stored, so they reach the network each time; e.g. a 404 response is
        // stored, a 301 is not.
        if (!response.isSuccessful() && !response.isRedirect()) {
            failedRequestsCache.put(url, response);
        }
        return response;
    }
}
