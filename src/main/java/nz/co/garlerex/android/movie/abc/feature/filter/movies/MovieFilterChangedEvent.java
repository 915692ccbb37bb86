package nz.co.garlerex.android.movie.abc.feature.filter.movies;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;

/**
 * Posted when the filter closes with another film sort order chosen than when it opened.
 */
public class MovieFilterChangedEvent {
    public final FilmSortOrder previousSortOrder;
    public final FilmSortOrder sortOrder;

    public MovieFilterChangedEvent(FilmSortOrder previousSortOrder, FilmSortOrder sortOrder) {
        this.previousSortOrder = previousSortOrder;
        this.sortOrder = sortOrder;
    }
}
