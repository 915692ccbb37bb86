/*
 * Maps service error types to user-facing string resources and wraps the message into a
 * ServiceError, built either from a type or from an API result code.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import javax.inject.Inject;

@Deprecated
public class ErrorFactory implements IErrorFactory {

    public final StringResources stringResources;

    @Inject
    public ErrorFactory(StringResources stringResources) {
        this.stringResources = stringResources;
    }

    @Override
    public String createMessage(ServiceError.Type errorType) {

        // ServerError and BusinessError share a message. Any other type throws
        // IllegalArgumentException, which both create methods let propagate.
        switch (errorType) {
            case ServerError:
            case BusinessError:
                return stringResources.getString(R.string.list_empty_problem_contact_cinema);
            case NetworkError:
                return stringResources.getString(R.string.list_empty_check_connection);
            case Unauthorised:
                return stringResources.getString(R.string.alert_not_signed_in);
            default:
                throw new IllegalArgumentException("Unsupported error type: " + errorType.name());
        }
    }

    @Override
    public ServiceError create(ServiceError.Type errorType) {
        return new ServiceError(errorType, createMessage(errorType));
    }

    @Override
    public ServiceError create(ResultCode resultCode) {
        // The result code is converted to a type first, so an unsupported type throws before any
        // ServiceError is built.
        String message = createMessage(ServiceError.Type.from(resultCode));
        return new ServiceError(resultCode, message);
    }
}
