/*
 * Base for asynchronous server calls: each subclass implements executeAsync and reports its
 * outcome through an OperationCompletionListener, carrying any data in an OperationResult. The
 * class also supplies the shared session handling. Before a call it checks whether an expired
 * session must be refreshed, and after a 401 or an unauthorised result it refreshes the session
 * through IUserSessionService and runs executeAsync again. Two Volley error listeners turn HTTP
 * failures into TaskSuccessState values, one of them with that login-and-retry step.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

public abstract class ServiceOperation {
    public VistaApplication mVistaApplication;
    /**
     * Starts at 1 and is lowered by one in loginAndRetry just before each re-run of executeAsync.
     */
    public int retriesLeft = 1;

    public ServiceOperation(VistaApplication vistaApplication) {
        mVistaApplication = vistaApplication;
    }

    public abstract void executeAsync(OperationCompletionListener completionListener, List<OperationResult> previousResults);

    /**
     * Subclasses return true when their call needs a valid user session; this gates the expiry
     * check in shouldLoginBeforeOperation.
     */
    public boolean isUserSessionDependent() {
        return false;
    };

    public boolean shouldLoginBeforeOperation() {
        if (isUserSessionDependent()) {
            return Injection.getInjector().getInstance(IUserSessionService.class).isUserSessionExpired();
        } else {
            return false;
        }
    }

    public boolean shouldLoginAndRetryIfUnauthorised() {
        return true;
    }

    /**
     * Only a response carrying status 401 qualifies, and only if the subclass allows retrying; a
     * failure that produced no network response never triggers a retry.
     */
    public boolean shouldLoginAndRetry(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        return (null != networkResponse && networkResponse.statusCode == 401 && shouldLoginAndRetryIfUnauthorised());
    }

    /**
     * Refreshes the session and, when the refresh resolves, re-runs executeAsync with the same
     * listener and previous results; a rejected refresh ends the operation as FailedBadData, and
     * the PENDING state is ignored.
     */
    public void loginAndRetry(final OperationCompletionListener completionListener, final List<OperationResult> previousResults) {
        final IUserSessionService userSessionService = Injection.getInjector().getInstance(IUserSessionService.class);
        userSessionService.refreshUserSession().always((state, result, error) -> {
            switch(state){
                case PENDING:
                    break;
                case REJECTED:
                    completionListener.onOperationFailure(TaskSuccessState.FailedBadData);
                    break;
                case RESOLVED:
                    retriesLeft--;
                    executeAsync(completionListener, previousResults);
                    break;
            }
        });
    }

    /**
     * Maps errors as follows: 401 with retry allowed goes to loginAndRetry; no network response
     * gives FailedNetworkError; 500 gives FailedServerError; any other status, for example 404, or
     * 401 with retry switched off, gives FailedNetworkError.
     */
    public Response.ErrorListener getErrorListenerWithRetry(final OperationCompletionListener completionListener, final List<OperationResult> previousResults) {
            return new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (shouldLoginAndRetry(volleyError)) {
                        loginAndRetry(completionListener, previousResults);
                    } else {
                        NetworkResponse networkResponse = volleyError.networkResponse;
                        if (null == networkResponse) {
                            completionListener.onOperationFailure(TaskSuccessState.FailedNetworkError);
                        } else if (networkResponse.statusCode == 500) {
                            completionListener.onOperationFailure(TaskSuccessState.FailedServerError);
                        } else {
                            completionListener.onOperationFailure(TaskSuccessState.FailedNetworkError);
                        }
                    }
                }
            };
    }

    /**
     * Same status mapping as getErrorListenerWithRetry without the login step, so a 401 here is
     * reported as FailedNetworkError.
     */
    public Response.ErrorListener getErrorListener(final OperationCompletionListener completionListener) {
            return new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    NetworkResponse networkResponse = volleyError.networkResponse;
                    if (null == networkResponse) {
                        completionListener.onOperationFailure(TaskSuccessState.FailedNetworkError);
                    } else if (networkResponse.statusCode == 500) {
                        completionListener.onOperationFailure(TaskSuccessState.FailedServerError);
                    } else {
                        completionListener.onOperationFailure(TaskSuccessState.FailedNetworkError);
                    }
                }
            };
    }

    public VistaApplication getVistaApplication() {
        return mVistaApplication;
    }

    /**
     * Callers pick the overload by whether they have a result to pass; PostServiceOperation sends
     * an OperationResult wrapping the response, while RemoveCardOperation uses the bare variants.
     */
    public interface OperationCompletionListener {
        public void onOperationComplete();
        public void onOperationComplete(OperationResult operationResult);
        public void onOperationFailure(TaskSuccessState taskSuccessState);
        public void onOperationFailure(TaskSuccessState taskSuccessState, OperationResult operationResult);
    }

    /**
     * Each constructor sets only the operation plus a subset of result code, message and data; the
     * fields it does not set stay null until a setter fills them.
     */
    public static class OperationResult {
        public ServiceOperation mOperation;
        public ResultCode mResultCode;
        public String mMessage;
        public Object mData;

        public OperationResult(ServiceOperation operation) {
            mOperation = operation;
        }

        public OperationResult(ServiceOperation operation, String message) {
            mOperation = operation;
            mMessage = message;
        }

        public OperationResult(ServiceOperation operation, Object data) {
            mOperation = operation;
            mData = data;
        }

        public OperationResult(ServiceOperation operation, String message, Object data) {
            mOperation = operation;
            mMessage = message;
            mData = data;
        }

        public OperationResult(ServiceOperation operation, ResultCode resultCode) {
            mOperation = operation;
            mResultCode = resultCode;
        }

        public OperationResult(ServiceOperation operation, ResultCode resultCode, Object data) {
            mOperation = operation;
            mResultCode = resultCode;
            mData = data;
        }

        public Object getData() {
            return mData;
        }

        public String getMessage() {
            return mMessage;
        }

        public ServiceOperation getOperation() {
            return mOperation;
        }

        public ResultCode getResultCode() {
            return mResultCode;
        }


        public void setData(Object data) {
            mData = data;
        }

        public void setMessage(String message) {
            mMessage = message;
        }

        public void setResultCode(ResultCode resultCode) {
            mResultCode = resultCode;
        }
    }
}
