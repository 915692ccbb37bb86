package nz.co.garlerex.android.movie.abc.cache;

import okhttp3.Interceptor;

/**
 * An OkHttp interceptor that keeps the responses of failed requests until they are cleared.
 */
public interface InterceptorWithCache extends Interceptor {

    void clearFailedRequestsCache();
}
