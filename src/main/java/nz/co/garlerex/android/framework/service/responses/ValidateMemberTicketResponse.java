package nz.co.garlerex.android.framework.service.responses;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * The approval of third-party member tickets. Result is the numeric result code, 0 when approved.
 */
public class ValidateMemberTicketResponse implements IResponse
{
    public int Result;
    public String ExtendedResultCode;
    public String ErrorDescription;
    public List<MemberTicketApproval> MemberTicketApprovals;

    @Override
    public ResultCode getResult()
    {
        return ResultCode.findByAbbr(Result);
    }

    public static class MemberTicketApproval
    {
        public String CardNumber;
        public String TicketTypeCode;
        public int ApprovedPriceInCents;
    }
}
