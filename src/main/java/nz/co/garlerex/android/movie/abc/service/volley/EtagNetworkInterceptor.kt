/*
 * OkHttp interceptor that hides ETag caching when connectivity settings turn it off. It drops
 * If-None-Match from outgoing requests and ETag from responses. When the setting is on, both
 * headers pass through untouched.
 */
package nz.co.garlerex.android.movie.abc.service.volley

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection

import okhttp3.Interceptor
import okhttp3.Response

class EtagNetworkInterceptor: Interceptor {

    companion object {
        const val HEADER_ETAG = "ETag"
        const val HEADER_IF_NON_MATCH = "If-None-Match"
    }

    /**
     * The injector resolves this on the first intercept. The flag is read again on every request,
     * so a settings change applies to later calls.
     */
    private val connectivitySettings: ConnectivitySettings by lazy { Injection.getInjector().getInstance(ConnectivitySettings::class.java) }

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()

        if (!connectivitySettings.isEtagEnabled) {
            request = request.newBuilder().removeHeader(HEADER_IF_NON_MATCH).build()
        }

        var response = chain.proceed(request)

        // remove if disabled in config
        if (!connectivitySettings.isEtagEnabled) {
            response = response.newBuilder().removeHeader(HEADER_ETAG).build()
        }

        return response
    }

}
