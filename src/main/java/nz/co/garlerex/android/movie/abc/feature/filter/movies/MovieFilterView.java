package nz.co.garlerex.android.movie.abc.feature.filter.movies;

/**
 * The film sort screen, as its presenter sees it.
 */
public interface MovieFilterView {
    String getStringResource(int id);
}
