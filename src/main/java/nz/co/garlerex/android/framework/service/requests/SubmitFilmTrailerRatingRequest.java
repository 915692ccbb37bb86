/*
 * Request body sending one film trailer rating for a user session, with the client details stored
 * by ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.FilmTrailerRating;

public class SubmitFilmTrailerRatingRequest extends ClientRequest {

    public SubmitFilmTrailerRatingRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }

    public String UserSessionId;
    public FilmTrailerRating Rating;

}
