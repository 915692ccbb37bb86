/*
 * Request body for experience ratings, filtered by session, session time and rating types. The
 * loyalty cinema and transaction numbers are boxed so they can be left null.
 */
package nz.co.garlerex.android.framework.service.requests;

import org.joda.time.DateTime;
import unnamed.RatingType;

public class GetExperienceRatingsRequest extends ClientRequest {

    public GetExperienceRatingsRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }

    public String UserSessionId;
    public DateTime SessionTime;
    public RatingType[] RatingTypes;
    public Integer LoyaltyCinemaId;
    public Integer CinemaTransactionNumber;
}
