/*
 * Guice provider that builds one Picasso instance, kept in a static field shared by all provider
 * instances. The instance uses an OkHttp client that combines the named disk cache with the
 * failed-request interceptor, and it uses the named LruCache as its memory cache. Each get call
 * clears the interceptor's stored failures before returning the instance, so images that failed
 * earlier are requested again.
 */
package nz.co.garlerex.android.movie.abc.cache;

import android.content.Context;

import com.google.inject.name.Named;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import com.squareup.picasso.OkHttp3Downloader;
import javax.inject.Inject;
import com.google.inject.Provider;

public class PicassoCacheProvider implements Provider<Picasso> {
    public static final String PICASSO = "Picasso";
    public static Picasso picasso;
    public final Context context;
    public final Cache okHttpDiskCache;
    public final LruCache lruCache;
    public final InterceptorWithCache interceptorWithCache;

    @Inject
    public PicassoCacheProvider(Context context, @Named(PICASSO) Cache okHttpDiskCache, @Named(PICASSO) LruCache lruCache, InterceptorWithCache interceptorWithCache) {
        this.context = context;
        this.okHttpDiskCache = okHttpDiskCache;
        this.lruCache = lruCache;
        this.interceptorWithCache = interceptorWithCache;
    }

    private void createPicassoSingletonIfNecessary() {
        // Once set, later calls reuse the first instance, and dependencies injected into later
        // provider instances are not used.
        if (picasso == null) {
            OkHttpClient picassoHttpClient = new OkHttpClient.Builder()
                    .cache(okHttpDiskCache)
                    .addInterceptor(interceptorWithCache)
                    .build();
            OkHttp3Downloader clientDownloader = new OkHttp3Downloader(picassoHttpClient);

            Picasso.Builder builder = new Picasso.Builder(context);
            builder.memoryCache(lruCache);
            builder.downloader(clientDownloader);
            picasso = builder.build();
        }
    }

    @Override
    public Picasso get() {
        createPicassoSingletonIfNecessary();
        interceptorWithCache.clearFailedRequestsCache();
        return picasso;
    }
}
