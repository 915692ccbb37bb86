package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Detail provider that shows the film's genre under its title.
 */
public class GenreDetailProvider implements FilmDetailProvider {

    @Override
    public String getFilmTitle(Film film) {
        return film.getTitle();
    }

    /**
     * Never returns null: a null film or a missing genre both give "".
     */
    @Override
    public String getFilmDetail(Film film) {
        if (film == null || film.getGenreName() == null) {
            return "";
        }
        return film.getGenreName();
    }

    @Override
    public int getMaxLines() {
        return 1;
    }
}
