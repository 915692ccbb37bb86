/*
 * Request body sending one experience rating for a user session, with the client details stored by
 * ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.ExperienceRating;

public class SubmitExperienceRatingRequest extends ClientRequest {

    public SubmitExperienceRatingRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }

    public String UserSessionId;
    public ExperienceRating Rating;
}
