package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Detail provider for screens that show only the film's title.
 */
public class DefaultDetailProvider implements FilmDetailProvider {

    @Override
    public String getFilmTitle(Film film) {
        return film.getTitle();
    }

    @Override
    public String getFilmDetail(Film film) {
        return "";
    }

    @Override
    public int getMaxLines() {
        return 0;
    }
}
