/*
 * Keeps experience and food ratings in memory, in a hash map keyed by identifier. Booking lookups
 * first turn the booking into an identifier, which can throw a conversion error before the map is
 * read; a missing key then throws NoDataAvailableException. Writes check the rating's validity and
 * replace any entry already under the same identifier.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings.experience;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.models.Booking;

import unnamed.ExperienceRating;
import unnamed.RatingType;

public class ExperienceRatingStorageImpl implements ExperienceRatingStorage{

    /**
     * Keys are matched through the identifier's equals and hashCode, so two equal identifiers
     * built from the same booking find the same entry.
     */
    public final Map<ExperienceRatingIdentifier, ExperienceRating> mExperienceRatingsMap =
            new HashMap<ExperienceRatingIdentifier, ExperienceRating>();

    @Override
    public ExperienceRating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException, ExperienceRatingIdentifierUtils.BookingConversionException {
        return getRatingForBooking(booking, RatingType.Experience);
    }

    @Override
    public ExperienceRating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException, ExperienceRatingIdentifierUtils.BookingConversionException {
        return getRatingForBooking(booking, RatingType.Food);
    }

    @Override
    public ExperienceRating getRatingForBooking(Booking booking, RatingType ratingType) throws NoDataAvailableException, ExperienceRatingIdentifierUtils.BookingConversionException {
        ExperienceRatingIdentifier identifier = ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, ratingType);
        return getRatingForIdentifier(identifier);

    }

    @Override
    public ExperienceRating getRatingForIdentifier(ExperienceRatingIdentifier identifier) throws NoDataAvailableException{
        // The key is tested rather than the value, so an entry stored with a null rating returns
        // null instead of throwing.
        if(!mExperienceRatingsMap.containsKey(identifier)){
            throw new NoDataAvailableException();
        }
        ExperienceRating experienceRatingForBooking = mExperienceRatingsMap.get(identifier);
        return experienceRatingForBooking;
    }

    @Override
    public boolean addOrUpdateRating(ExperienceRating rating) {
        // An invalid rating, or one without its own identifier, is refused with false and nothing
        // is stored.
        if(!rating.isValid() || rating.getIdentifier() == null){
            return false;
        }
        return addOrUpdateRating(rating.getIdentifier(), rating);
    }

    @Override
    public boolean addOrUpdateRating(ExperienceRatingIdentifier identifier, ExperienceRating rating) {
        // A null rating passes this check and is stored under the identifier; a valid rating
        // overwrites whatever was there.
        if(rating != null && !rating.isValid()){
            return false;
        }
        mExperienceRatingsMap.put(identifier, rating);
        return true;
    }

    @Override
    public int size(){
        return mExperienceRatingsMap.size();
    }

    @Override
    public void clear(){
        mExperienceRatingsMap.clear();
    }
}
