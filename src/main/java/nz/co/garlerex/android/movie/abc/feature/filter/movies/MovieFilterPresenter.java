package nz.co.garlerex.android.movie.abc.feature.filter.movies;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder;

/**
 * Keeps the chosen sort order of the film list.
 */
public interface MovieFilterPresenter {
    String determineDisplayTextForSortType(FilmSortOrder filmSortOrder);

    FilmSortOrder getSortOrder();

    FilmSortOrder[] getSupportedFilmSortTypes();

    void setSortOrder(FilmSortOrder filmSortOrder);

    void setView(MovieFilterView view);
}
