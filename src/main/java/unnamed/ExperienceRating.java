package unnamed;

import org.joda.time.DateTime;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;

/**
 * A member's score and comment for one kind of experience (the visit, the food) at one booked
 * session, as submitted to and returned by the loyalty ratings service.
 */
public class ExperienceRating {

    public final Integer LoyaltyCinemaId;
    public final Integer CinemaTransactionNumber;
    public final String Comment;
    public final Integer Score;
    public final DateTime SessionTime;
    public final RatingType RatingType;

    public ExperienceRating(Integer loyaltyCinemaId, Integer cinemaTransactionNumber, String comment, Integer score,
                            DateTime sessionTime, RatingType ratingType) {
        this.LoyaltyCinemaId = loyaltyCinemaId;
        this.CinemaTransactionNumber = cinemaTransactionNumber;
        this.Comment = comment;
        this.Score = score;
        this.SessionTime = sessionTime;
        this.RatingType = ratingType;
    }

    /**
     * True when the rating names its booking and type in full and carries a score.
     */
    public boolean isValid() {
        return getIdentifier() != null && Score != null;
    }

    /**
     * The identifier of the booking and type this rating is for, or null when a part is missing.
     */
    public ExperienceRatingIdentifier getIdentifier() {
        if (LoyaltyCinemaId == null || CinemaTransactionNumber == null) {
            return null;
        }
        try {
            return new ExperienceRatingIdentifier(LoyaltyCinemaId, CinemaTransactionNumber, SessionTime, RatingType);
        } catch (ExperienceRatingIdentifier.ExperienceRatingIdentifierInvalidException e) {
            return null;
        }
    }
}
