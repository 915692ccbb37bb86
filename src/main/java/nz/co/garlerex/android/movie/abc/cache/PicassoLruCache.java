/*
 * Guice provider returning one Picasso LruCache per process, created on first use from the first
 * injected Context and kept in a static field.
 */
package nz.co.garlerex.android.movie.abc.cache;

import android.content.Context;

import com.squareup.picasso.LruCache;

import javax.inject.Inject;
import com.google.inject.Provider;

public class PicassoLruCache implements Provider<LruCache> {

    public static LruCache lruCache;
    public final Context context;

    @Inject
    public PicassoLruCache(Context context) {
        this.context = context;
    }

    @Override
    public LruCache get() {
        if (lruCache == null) {
            lruCache = new LruCache(context);
        }
        return lruCache;
    }
}
