package nz.co.garlerex.android.movie.abc.feature.application;

import android.content.res.Resources;

/** Hands out the Resources themselves, for callers that need more than one value by id. */
public interface RawResource {
    Resources getResource();
}
