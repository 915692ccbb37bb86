package nz.co.garlerex.android.movie.abc.feature.application;

/** Looks up the app's dimensions by resource id. */
public interface DimensionResources {
    float getDimension(int dimensionId);

    int getDimensionPixelOffset(int dimensionId);

    int getDimensionPixelSize(int dimensionId);
}
