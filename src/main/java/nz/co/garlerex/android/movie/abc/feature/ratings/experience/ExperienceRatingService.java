/*
 * Declares the rating operations offered per booking: switches for the experience and food rating
 * features and for their score and comment parts, checks and lookups of a booking's existing
 * ratings, and a request to fetch them. Unlike the storage interface, none of these lookups
 * declares a checked exception.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings.experience;

import nz.co.garlerex.android.movie.abc.models.Booking;

import unnamed.ExperienceRating;

public interface ExperienceRatingService {
    boolean isExperienceRatingFeatureEnabled();

    boolean isFoodRatingFeatureEnabled();

    boolean isExperienceRatingScoreEnabled();

    boolean isExperienceRatingCommentEnabled();

    boolean isFoodRatingScoreEnabled();

    boolean isFoodRatingCommentEnabled();


    boolean isExperienceRatingFeatureEnabledForBooking(final Booking booking);

    boolean haveExperienceRatingForBooking(final Booking booking);

    boolean haveFoodRatingForBooking(final Booking booking);

    ExperienceRating getExperienceRatingForBooking(final Booking booking);

    ExperienceRating getFoodRatingForBooking(final Booking booking);


    void fetchExperienceRatingsForBooking(final Booking booking);
}
