package nz.co.garlerex.android.movie.abc.feature.application;

/** Looks up the app's colours by resource id. */
public interface ColorResources {
    int getColor(int colorId);
}
