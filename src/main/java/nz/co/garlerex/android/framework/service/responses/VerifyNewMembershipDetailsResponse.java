package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * Which of the new member's details are already taken.
 */
public class VerifyNewMembershipDetailsResponse implements IResponse {

    public ResultCode ResponseCode;
    public boolean UserNameAlreadyInUse;
    public boolean EmailAlreadyInUse;

    @Override
    public ResultCode getResult() {
        return ResponseCode;
    }
}
