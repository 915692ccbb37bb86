package nz.co.garlerex.android.framework.model;

import org.joda.time.DateTime;
import unnamed.RatingType;

public final class ExperienceRatingIdentifier {

    /**
     * Thrown when an {@link ExperienceRatingIdentifier} is in an invalid state.
     */
    public static class ExperienceRatingIdentifierInvalidException extends Exception {
        public ExperienceRatingIdentifierInvalidException(String detailMessage) {
            super(detailMessage);
        }
    }

    public final int LoyaltyCinemaId;
    public final int CinemaTransactionNumber;

    public final DateTime SessionTime;

    public final RatingType RatingType;

	/**
	 * Instantiates a new experience rating identifier.
	 *
	 * @param loyaltyCinemaId the loyalty cinema id
	 * @param cinemaTransactionNumber the cinema transaction number
	 * @param sessionTime the session time
	 * @param ratingType the rating type
	 */
    public ExperienceRatingIdentifier(int loyaltyCinemaId, int cinemaTransactionNumber, DateTime sessionTime,
            RatingType ratingType) throws ExperienceRatingIdentifierInvalidException {

        this.LoyaltyCinemaId = loyaltyCinemaId;
        this.CinemaTransactionNumber = cinemaTransactionNumber;
        this.SessionTime = sessionTime;
        this.RatingType = ratingType;

        // Runs only after every field is set because it reads them. Once it passes, SessionTime
        // and RatingType are non-null, which equals and hashCode rely on without null checks.
        validateState();
    }

    /**
     * Validate the state of the object is consistent and valid
     * @throws ExperienceRatingIdentifierInvalidException
     */
    private void validateState() throws ExperienceRatingIdentifierInvalidException {
        if (SessionTime == null) {
            throw new ExperienceRatingIdentifierInvalidException("SessionTime cannot be null");
        }
        if (RatingType == null) {
            throw new ExperienceRatingIdentifierInvalidException("RatingType cannot be null");
        }
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // Exact class match; the class is final, so this agrees with an instanceof test.
        if ((o == null) || (ExperienceRatingIdentifier.class != o.getClass())) {
            return false;
        }

        ExperienceRatingIdentifier that = (ExperienceRatingIdentifier) o;

        // Custom equality check here.
        if (this.LoyaltyCinemaId != that.LoyaltyCinemaId) {
            return false;
        }

        if (this.CinemaTransactionNumber != that.CinemaTransactionNumber) {
            return false;
        }

        if (!this.SessionTime.equals(that.SessionTime)) {
            return false;
        }

        if (this.RatingType != that.RatingType) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        // Example: cinema id 2 and transaction number 5 give 31 * 2 + 5 = 67 before the session
        // time and rating hashes are mixed in.
        int result = LoyaltyCinemaId;
        result = 31 * result + CinemaTransactionNumber;
        result = 31 * result + SessionTime.hashCode();
        result = 31 * result + RatingType.hashCode();
        return result;
    }
}
