package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * Like AddMemberActivityResponse, keeps its result in ResponseCode, which getResult returns,
 * instead of extending Response.
 */
public class SubmitRatingResponse implements IResponse {

    public ResultCode ResponseCode;

    @Override
    public ResultCode getResult() {
        return ResponseCode;
    }
}
