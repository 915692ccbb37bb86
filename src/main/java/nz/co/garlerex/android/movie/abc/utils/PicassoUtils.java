package nz.co.garlerex.android.movie.abc.utils;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import java.io.IOException;

import okhttp3.Cache;

/**
 * Works on the disk cache that Picasso's images go through.
 */
public class PicassoUtils {

    public final Cache mCache;

    @Inject
    public PicassoUtils(@Named("Picasso") Cache cache) {
        mCache = cache;
    }

    /**
     * Drops every cached image, so the next loads fetch them again.
     */
    public void clearOkHttpDiskCache() {
        try {
            mCache.evictAll();
        } catch (IOException e) {
            // The cache folder could not be emptied; the images stay cached.
        }
    }
}
