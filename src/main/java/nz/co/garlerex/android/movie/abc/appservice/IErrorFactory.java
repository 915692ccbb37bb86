/*
 * Contract for turning error types or API result codes into messages and ServiceError objects.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

public interface IErrorFactory {
    public String createMessage(ServiceError.Type errorType);
    public ServiceError create(ServiceError.Type errorType);
    public ServiceError create(ResultCode resultCode);
}
