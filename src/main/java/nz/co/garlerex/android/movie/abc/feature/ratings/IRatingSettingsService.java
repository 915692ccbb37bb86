/*
 * Exposes rating configuration: the score ceiling, the comment length limit, whether averages are
 * shown, per rating type whether comments, scores or the whole feature are enabled, and a
 * per-booking check for experience ratings.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import nz.co.garlerex.android.movie.abc.models.Booking;

import unnamed.RatingType;

public interface IRatingSettingsService {
    int getMaxRatingScore();

    int getMaxRatingCommentLength();

    boolean isAverageFilmRatingDisplayEnabled();

    boolean isRatingCommentEnabled(final RatingType ratingType);

    boolean isRatingScoreEnabled(final RatingType ratingType);

    boolean isFeatureEnabled(final RatingType ratingType);

    boolean isExperienceRatingFeatureEnabledForBooking(Booking booking);

}
