/*
 * Guice module for the cache layer, binding the memory cache, failed-request interceptor and event
 * cache as singletons and supplying Picasso and its named disk and memory caches through
 * providers.
 */
package nz.co.garlerex.android.movie.abc.cache;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.name.Names;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import nz.co.garlerex.android.movie.abc.utils.PicassoUtils;

import okhttp3.Cache;


public class CacheModule extends AbstractModule {

    @Override
    public void configure() {
        bind(CacheProvider.class).to(MemoryCacheProvider.class).in(Singleton.class);
        bind(InterceptorWithCache.class).to(InterceptorWithCacheImpl.class).in(Singleton.class);
        // Unscoped, so each injection runs PicassoCacheProvider.get, which clears the
        // interceptor's failed-request cache before returning the shared Picasso.
        bind(Picasso.class).toProvider(PicassoCacheProvider.class);
        bind(PicassoUtils.class);

        bind(EventCache.class).to(EventCacheImpl.class).in(Singleton.class);
        bind(Cache.class).annotatedWith(Names.named("Picasso"))
                .toProvider(PicassoDiskCacheProvider.class);
        bind(LruCache.class).annotatedWith(Names.named("Picasso")).toProvider(PicassoLruCache.class);
    }
}
