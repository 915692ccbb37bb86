package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Chooses the title and the detail line shown for a film, and how many lines the detail may take
 * (0 for no limit).
 */
public interface FilmDetailProvider {
    String getFilmTitle(Film film);

    String getFilmDetail(Film film);

    int getMaxLines();
}
