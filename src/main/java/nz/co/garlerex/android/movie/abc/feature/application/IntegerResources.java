package nz.co.garlerex.android.movie.abc.feature.application;

/** Looks up the app's integer values by resource id. */
public interface IntegerResources {
    int getInteger(int integerId);
}
