package nz.co.garlerex.android.movie.abc.feature.application;

import android.graphics.drawable.Drawable;

/** Looks up the app's drawables by resource id. */
public interface DrawableResources {
    Drawable getDrawable(int drawableId);
}
