/*
 * Provides one OkHttp disk cache for image downloads, kept in a static field. The cache lives in a
 * directory under the app's cache dir and is sized at a fiftieth of that filesystem's total
 * capacity, clamped between 5 and 50 MiB.
 */
package nz.co.garlerex.android.movie.abc.cache;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

import okhttp3.Cache;

import javax.inject.Inject;
import com.google.inject.Provider;

public class PicassoDiskCacheProvider implements Provider<Cache> {
    public static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;
    public static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;
    public static final String PICASSO_CACHE = "picasso-cache";
    public static Cache cache;
    public final Context context;

    @Inject
    public PicassoDiskCacheProvider(Context context) {
        this.context = context;
    }

    private long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;

        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // E.g. a 1 GiB filesystem gives about 20.5 MiB, kept as is, while 100 MiB gives 2 MiB,
            // which is raised to the 5 MiB minimum.
            size = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
        } catch (IllegalArgumentException ignored) {
            // Fall back to the minimum size when the directory can't be queried.
        }
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    private File createDefaultCacheDir(Context context) {
        File cache = new File(context.getCacheDir(), PICASSO_CACHE);
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    @Override
    public Cache get() {
        // Built once per process and shared by all provider instances through the static field.
        if (cache == null) {
            File defaultCacheDir = createDefaultCacheDir(context);
            cache = new Cache(defaultCacheDir, calculateDiskCacheSize(defaultCacheDir));
        }
        return cache;
    }
}
