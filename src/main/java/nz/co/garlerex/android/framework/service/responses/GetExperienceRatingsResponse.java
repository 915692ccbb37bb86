/*
 * Holds experience ratings with a response code and message; getResult exposes the stored
 * ResponseCode, which may be null.
 */
package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import unnamed.ExperienceRating;

public class GetExperienceRatingsResponse implements IResponse {

    public ExperienceRating[] Ratings;
    public ResultCode ResponseCode;
    public String ResponseMessage;

    @Override
    public ResultCode getResult() {
        return ResponseCode;
    }
}
