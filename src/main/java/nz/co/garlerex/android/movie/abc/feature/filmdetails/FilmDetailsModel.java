/*
 * Holds one film's detail values, namely id, title, directors, actors, opening date, description,
 * poster URL and ratings model. All are set once in the constructor and read through the public
 * final fields or their matching getters.
 */
package nz.co.garlerex.android.movie.abc.feature.filmdetails;

import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

public class FilmDetailsModel {

    /**
     * The fields are public and final, so a direct read and its getter always return the same
     * reference.
     */
    public final String filmId;
    public final CdnUrl posterUrl;

    public final String title;
    /**
     * Both arrays are stored as passed in, so the getters return the caller's own arrays, and
     * changes to their elements show through the model.
     */
    public final String[] directors;
    public final String[] actors;
    public final String openingDate;
    public final String description;
    public final FilmDetailsRatingsModel rating;

    /**
     * The parameter order differs from the field order: posterUrl comes second to last, after
     * description. Callers must pass it in that position.
     */
    public FilmDetailsModel(String filmId,
                            String title,
                            String[] directors,
                            String[] actors,
                            String openingDate,
                            String description,
                            CdnUrl posterUrl,
                            FilmDetailsRatingsModel rating) {

        this.filmId = filmId;
        this.title = title;
        this.directors = directors;
        this.actors = actors;
        this.openingDate = openingDate;
        this.description = description;
        this.posterUrl = posterUrl;
        this.rating = rating;
    }

    public String[] getActors() {
        return actors;
    }

    public String getDescription() {
        return description;
    }

    public String[] getDirectors() {
        return directors;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public CdnUrl getPosterUrl() {
        return posterUrl;
    }

    public FilmDetailsRatingsModel getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }
}
