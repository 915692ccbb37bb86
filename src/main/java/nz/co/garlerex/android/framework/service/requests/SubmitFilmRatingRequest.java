/*
 * Request body sending one film rating for a user session, with the client details stored by
 * ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.FilmRating;

public class SubmitFilmRatingRequest extends ClientRequest {

    public SubmitFilmRatingRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }

    public String UserSessionId;
    public FilmRating Rating;
}
