package nz.co.garlerex.android.movie.abc.feature.ratings.experience;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.models.Booking;

import unnamed.ExperienceRating;
import unnamed.RatingType;

/**
 * Interface for storage of Experience ratings
 */
public interface ExperienceRatingStorage {

    /**
     * Fetches the user's rating for the given identifier
     * @param identifier the identifier to fetch the rating for
     * @return the rating object
     * @throws NoDataAvailableException if there is no data for the given identifier
     */
    ExperienceRating getRatingForIdentifier(ExperienceRatingIdentifier identifier) throws NoDataAvailableException;

    /**
     * Adds or updates the given rating into storage
     * @param rating the rating object
     */
    boolean addOrUpdateRating(ExperienceRating rating);

    /**
     * Adds or updates the given rating into storage
     * @param identifier the identifier for this rating
     * @param rating the rating object
     */
    boolean addOrUpdateRating(ExperienceRatingIdentifier identifier, ExperienceRating rating);

    /**
     * Fetches the user's experience rating for the given booking
     * @param booking the booking to fetch a rating for
     * @return the rating object
     * @throws NoDataAvailableException if there is no data for the given booking
     */
    ExperienceRating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException, ExperienceRatingIdentifierUtils.BookingConversionException;

    /**
     * Fetches the user's food rating for the given booking
     * @param booking the booking to fetch a rating for
     * @return the rating object
     * @throws NoDataAvailableException if there is no data for the given booking
     */
    ExperienceRating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException, ExperienceRatingIdentifierUtils.BookingConversionException;

    /**
     * Fetches the user's rating of the given type for the given booking
     * @param booking the booking to fetch a rating for
     * @param ratingType the ratingType to fetch (Food / Experience)
     * @return the rating object
     * @throws NoDataAvailableException if there is no data for the given booking
     * @throws ExperienceRatingIdentifierUtils.BookingConversionException if a booking identifier cannot be created
     */
    ExperienceRating getRatingForBooking(Booking booking, RatingType ratingType) throws NoDataAvailableException, ExperienceRatingIdentifierUtils.BookingConversionException;

    /**
     * Gets the current number of ratings stored
     * @return the size of the storage
     */
    int size();

    /**
     * Removes every stored rating, so size() reports 0 afterwards. The booking-based getters
     * rebuild their key from the booking on each call. They therefore find nothing until ratings
     * are added again.
     */
    void clear();
}
