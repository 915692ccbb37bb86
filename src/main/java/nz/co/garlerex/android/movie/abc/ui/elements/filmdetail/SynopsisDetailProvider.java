/*
 * Supplies a film's synopsis as its detail text and its title as its heading, with a fixed limit
 * of three lines.
 */
package nz.co.garlerex.android.movie.abc.ui.elements.filmdetail;

import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.NullSafeStringUtils;

public class SynopsisDetailProvider implements FilmDetailProvider {

    @Override
    public int getMaxLines() {
        return 3;
    }

    @Override
    public String getFilmTitle(Film film) {
        String title = film.getTitle();
        return title;
    }

    @Override
    public String getFilmDetail(Film film) {
        // A null film, or a synopsis that NullSafeStringUtils.isEmpty rejects, gives an empty
        // string rather than null.
        if (film == null) {
            return "";
        }

        String synopsis = film.getSynopsis();
        if (!NullSafeStringUtils.isEmpty(synopsis)) {
            return synopsis;
        }

        return "";
    }
}
