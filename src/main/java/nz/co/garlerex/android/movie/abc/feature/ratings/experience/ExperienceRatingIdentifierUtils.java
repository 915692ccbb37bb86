/*
 * Turns a booking into the identifier that keys a stored experience or food rating, or throws a
 * BookingConversionException that says why it cannot. The checks run in a fixed order and the
 * first one that fails is thrown, so callers see one reason at a time. Only the booking's first
 * session supplies the showtime and film.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings.experience;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;
import unnamed.RatingType;

public class ExperienceRatingIdentifierUtils {
    /**
     * A checked exception carrying the reason a booking cannot yield an identifier, so every
     * caller must catch or declare it.
     */
    public static class BookingConversionException extends Exception {
        public BookingConversionException(String s) {
            super(s);
        }
    }

    public static ExperienceRatingIdentifier getExperienceRatingIdentifierForBooking(Booking bookingInput, RatingType ratingType) throws BookingConversionException {
        if (bookingInput.sessions == null || bookingInput.sessions.size() < 1) {
            throw new BookingConversionException("booking needs at least one session");
        }

        if (bookingInput.cinema == null || bookingInput.cinema.getLoyaltyCode() == null) {
            throw new BookingConversionException("booking missing cinema or cinema loyalty code");
        }

        // Any later sessions in the booking are ignored here, even when they differ in showtime or
        // film.
        Session session = bookingInput.sessions.get(0);

        Integer cinemaLoyaltyInt = null;
        try{
            // The loyalty code must parse as a decimal integer: "42" gives 42, while "42A" raises
            // NumberFormatException, which is rethrown as a conversion error.
            cinemaLoyaltyInt = Integer.valueOf(bookingInput.cinema.getLoyaltyCode());
        }catch (NumberFormatException exception){
            throw new BookingConversionException("cinema loyalty code is not an integer");
        }

        // The showtime must lie strictly before now, so a showtime equal to the current instant is
        // rejected as well as any future one.
        if (!new DateTime().isAfter(session.getShowtime())) {
            throw new BookingConversionException("booking must be a past booking to be rated");
        }

        if (session.getFilm().getOpeningDate() == null) {
            throw new BookingConversionException("Cannot rate an unknown film");
        }

        try{
            ExperienceRatingIdentifier my =
                    new ExperienceRatingIdentifier(cinemaLoyaltyInt, bookingInput.vistaTransNumber, session.getShowtime(), ratingType);
            return my;
        }catch(ExperienceRatingIdentifier.ExperienceRatingIdentifierInvalidException exception){
            throw new BookingConversionException(exception.getMessage());
        }
    }
}
