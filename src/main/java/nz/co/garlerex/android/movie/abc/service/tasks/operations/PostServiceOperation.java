package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * A base class for HTTP POSTs. Subclasses should override getUrl and getRequest to provide
 * the URL to POST to and the class that should be used as the body of the request, and
 * optionally getRequestBodyJson and parseNetworkResponse.
 *
 * @param <TRequest> The type of the request class
 * @param <TResponse> The type of the response class
 */
public abstract class PostServiceOperation<TRequest, TResponse extends IResponse> extends ServiceOperation {
    public RequestQueue requestQueue;

    public PostServiceOperation(final VistaApplication vistaApplication, RequestQueue requestQueue) {
        super(vistaApplication);
        this.requestQueue = requestQueue;
    }

    /**
     * The URl to post to.
     */
    public abstract String getUrl();

    /**
     * The class that will be used as the body of the request.
     */
    public abstract TRequest getRequest();

    /**
     * Gets a JSON string representation of the request. Can be overridden in case the request
     * needs to be manipulated before being serialized. Base class just serializes the class
     * returned by getRequest.
     */
    public String getRequestBodyJson() { return Json.serialize(getRequest()); }

    public void configureRequest(VistaVolleyPostRequest<TResponse> vistaVolleyRequest) { }

    /**
     * Parses a NetworkResponse into a Response object. Returning null makes the request
     * use its own default parsing.
     */
    public Response<TResponse> parseNetworkResponse(NetworkResponse response) {
        // Fall back to default implementation.
        return null;
    }

    /**
     * Builds the POST request and adds it to the request queue.
     */
    private void queueRequest (final ServiceOperation.OperationCompletionListener completionListener, List<OperationResult> previousResults) {
        String postJson = getRequestBodyJson();
        String postUrl = getUrl();

        VistaVolleyPostRequest<TResponse> volleyPostRequest = new VistaVolleyPostRequest<TResponse>(
                postUrl, postJson, getResponseClass(),
                new Response.Listener<TResponse>() {
                    @Override
                    public void onResponse(TResponse response) {
                        if (null != response) {
                            // The unauthorised check must come before isBadData. MemberNotFound
                            // and NoLoyaltyMember are not OK either, so they would otherwise be
                            // reported as bad data with no login attempt.
                            if (isUnauthorised(response) && shouldLoginAndRetryIfUnauthorised()) {
                                // The retry goes back through executeAsync, so the URL and body
                                // are built again from scratch and pick up the refreshed session.
                                loginAndRetry(completionListener, previousResults);
                            } else if (isBadData(response)) {
                                completionListener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(PostServiceOperation.this, response.getResult(), response));
                            } else {
                                // onComplete runs before the listener is told, so state a subclass
                                // updates there is already in place when the listener reacts.
                                onComplete(response);
                                completionListener.onOperationComplete(new ServiceOperation.OperationResult(PostServiceOperation.this, response.getResult(), response));
                            }
                        } else {
                            // A null parsed response is treated as a server error. The onFailure
                            // hook runs before the listener is notified.
                            onFailure();

                            completionListener.onOperationFailure(TaskSuccessState.FailedServerError, new OperationResult(PostServiceOperation.this));
                        }
                    }

                }, getErrorListenerWithRetry(completionListener, previousResults)) {

            @Override
            public Response<TResponse> parseNetworkResponse(NetworkResponse response) {
                // A subclass override that returns a response wins. Null falls back to the
                // request's own parsing.
                Response<TResponse> parsed = PostServiceOperation.this.parseNetworkResponse(response);
                if (parsed != null) return parsed;
                else return super.parseNetworkResponse(response);
            }
        };

        requestQueue.add(volleyPostRequest);
    }


    @Override
    public void executeAsync(final ServiceOperation.OperationCompletionListener completionListener, final List<OperationResult> previousResults) {

        if (shouldLoginBeforeOperation()) {
            final IUserSessionService userSessionService = Injection.getInjector().getInstance(IUserSessionService.class);
            // PENDING is ignored, and only a settled refresh acts. A rejection is mapped from its
            // error, and a resolved refresh sends the request.
            userSessionService.refreshUserSession().always((state, result, error) -> {
                switch(state){
                    case PENDING:
                        break;
                    case REJECTED:
                        completionListener.onOperationFailure(TaskSuccessState.Companion.from(error));
                        break;
                    case RESOLVED:
                        queueRequest(completionListener, previousResults);
                        break;
                }
            });
        } else {
            queueRequest(completionListener, previousResults);
        }
    }


    public boolean isBadData(TResponse response) {
        // A missing result code counts as bad data, the same as any code other than OK.
        return response == null || response.getResult() == null || response.getResult() != ResultCode.OK;
    }

    public boolean isUnauthorised(TResponse response) {
        return response != null && response.getResult() != null
                && (response.getResult() == ResultCode.MemberNotFound || response.getResult() == ResultCode.NoLoyaltyMember);
    }

    public void onComplete(TResponse response) {}

    public void onFailure() {}

    /**
     * Gets the class of the TResponse generic argument using reflection. Derived classes
     * do not need to override this, but can do so if best practices deem it necessary.
     */
    public Class<TResponse> getResponseClass() {
        // Reads the second type argument of the direct generic superclass, e.g.
        // ResetOrderExpiryResponse for ResetOrderExpiryOperation. This works only when the
        // concrete class extends PostServiceOperation directly with concrete type arguments.
        // Otherwise the cast to ParameterizedType throws ClassCastException.
        return (Class<TResponse>)
                ((ParameterizedType)
                        getClass().getGenericSuperclass())
                        .getActualTypeArguments()[1];
    }
}
