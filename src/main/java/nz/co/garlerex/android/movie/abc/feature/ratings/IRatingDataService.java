/*
 * Declares the rating data operations that the rating screen uses: submitting film, experience and
 * food ratings in one call, fetching film and booking ratings, and reading back film, trailer,
 * average and per-booking ratings. The fetch methods return void or a jdeferred Promise, and the
 * get and have methods answer right away. A caller therefore fetches first and reads later, as the
 * presenter does once its fetch notifications report Finished.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;

import org.jdeferred.Promise;

import unnamed.ExperienceRating;
import unnamed.ExperienceRatings;
import unnamed.FilmRating;
import io.reactivex.Observable;

public interface IRatingDataService {
    void submitExperienceRating(
            final FilmRating filmRating,
            final ExperienceRating experienceRating,
            final ExperienceRating foodRating);

    Promise<ExperienceRatings, Throwable, Void> fetchExperienceRatingsForBooking(
            Booking booking)
            throws ExperienceRatingIdentifierUtils.BookingConversionException;

    void fetchFilmRating(Film film);

    @Deprecated
    void addPendingFilmRating(Film film, Integer ratingScore, String ratingDescription);

    void addPendingTrailerRating(Film film, boolean trailerRating);

    void clearPendingTrailerRatings();

    FilmRating getFilmRatingForFilm(Film film);

    Boolean getTrailerRatingForFilm(Film film);

    String getAverageRatingForFilm(Film film);

    boolean haveTrailerRatingForFilm(Film film);

    boolean haveFilmRatingForFilm(Film film);

    /**
     * Both booking getters can throw when no rating data exists or when the booking cannot be
     * turned into a rating identifier. The presenter treats either exception as meaning no
     * existing rating.
     */
    ExperienceRating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException, ExperienceRatingIdentifierUtils.BookingConversionException;

    ExperienceRating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException, ExperienceRatingIdentifierUtils.BookingConversionException;

    boolean haveExperienceRatingForBooking(Booking booking);

    Observable<RatingSubmitResult> getFilmTrailerRatingSubmittedObservable();

}
