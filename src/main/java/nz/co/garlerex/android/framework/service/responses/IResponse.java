package nz.co.garlerex.android.framework.service.responses;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

/**
 * A back-end response that carries a result code.
 */
public interface IResponse {
    ResultCode getResult();
}
