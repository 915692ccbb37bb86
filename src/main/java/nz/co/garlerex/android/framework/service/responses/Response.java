package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * The result code and error text that every plain back-end response carries.
 */
public class Response implements IResponse
{
    public ResultCode Result;
    public String ErrorDescription;
    /** Says more about a failed result, such as seats that are no longer free. */
    public ExtendedResultCode ExtendedResultCode;

    @Override
    public ResultCode getResult()
    {
        return Result;
    }

    public void setResult(ResultCode result)
    {
        Result = result;
    }
}
