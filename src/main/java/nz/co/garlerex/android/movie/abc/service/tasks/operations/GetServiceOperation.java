/*
 * Runs a Volley GET for a URL supplied by the subclass and reports the reply to an
 * OperationCompletionListener as either completion or failure. executeAsync can refresh the user
 * session first. queueRequest then builds the request, taking the response class from the
 * subclass's generic type argument and applying the timeout and retry hooks. In the response
 * listener, unauthorised replies go to loginAndRetry when allowed, bad data becomes FailedBadData,
 * and a null reply becomes onFailure plus FailedServerError. Anything else goes to onComplete and
 * then onOperationComplete.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.framework.service.responses.IResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

@SuppressWarnings("unused")
public abstract class GetServiceOperation<TResponse> extends ServiceOperation {
    /**
     * queueRequest adds every request it builds to this queue.
     */
    public RequestQueue mRequestQueue;

    public GetServiceOperation(VistaApplication vistaApplication, RequestQueue requestQueue) {
        super(vistaApplication);
        mRequestQueue = requestQueue;
    }

    public abstract String getUrl();

    /**
     * These values feed DefaultRetryPolicy together with getMaxRetries and getBackoffMultiplier.
     * With the defaults of 30000, 1 and 1, Volley allows one retry and grows the timeout by
     * current times multiplier, so the retry waits 60000 ms.
     */
    public int getTimeoutMs() {
        return 30000;
    }

    public int getMaxRetries() {
        return 1;
    }

    public float getBackoffMultiplier() {
        return 1;
    }

    /**
     * Runs on the success branch before the listener hears of completion, so a subclass can store
     * results first.
     */
    public void onComplete(TResponse response) {

    }

    /**
     * Here it is called only on the null-response branch, just before FailedServerError is
     * reported.
     */
    public void onFailure() {

    }

    public static String buildQueryUrl(String baseUrl, List<NameValuePair> queryStringParams) {
        String url = baseUrl;
        if (!url.endsWith("?")) {
            url += "?";
        }
        url += URLEncodedUtils.format(queryStringParams, "utf-8");
        return url;
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    /**
     * True only when the response implements IResponse and its result is MemberNotFound or
     * NoLoyaltyMember. Any other type, or a null result, counts as authorised.
     */
    public boolean isUnauthorised(TResponse response) {
        boolean unauthorizedResult = false;
        if (response instanceof IResponse) {
            IResponse loyaltyResponse = ((IResponse) response);
            unauthorizedResult = loyaltyResponse != null && loyaltyResponse.getResult() != null && (loyaltyResponse.getResult() == ResultCode.MemberNotFound || loyaltyResponse.getResult() == ResultCode.NoLoyaltyMember);
        }
        return unauthorizedResult;
    }

    public boolean isBadData(TResponse response) {
        return false;
    }


    /**
     * A null return makes the request fall back to VistaVolleyGetRequest's own parsing; a non-null
     * return replaces it.
     */
    public Response<TResponse> parseNetworkResponse(NetworkResponse networkResponse){
        return null;
    }

    /**
     * Reads the first type argument of the class's generic superclass, or else of its parent's.
     * For GetTicketPricesOperation this yields GetTicketsForSessionResponse. The argument must be
     * a concrete class for the cast to hold, and a ClassCastException is thrown when neither level
     * is parameterised.
     */
    @SuppressWarnings("unchecked")
    private Class<TResponse> getResponseClass() {
        ParameterizedType parameterizedType;
        if (getClass().getGenericSuperclass() instanceof ParameterizedType){
            parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        } else if (getClass().getSuperclass().getGenericSuperclass() instanceof  ParameterizedType){
            parameterizedType = (ParameterizedType) getClass().getSuperclass().getGenericSuperclass();
        } else{
            throw new ClassCastException("The isn't a generate type containing a response class");
        }
        return (Class<TResponse>) parameterizedType.getActualTypeArguments()[0];
    }

    private void queueRequest(final OperationCompletionListener completionListener, final List<OperationResult> previousResults) {
        Request<TResponse> request = new VistaVolleyGetRequest<TResponse>(
                getUrl(), this.getResponseClass(),
                new Response.Listener<TResponse>() {
                    @Override
                    public void onResponse(TResponse response) {
                        if (response != null) {
                            // The login retry happens only when shouldLoginAndRetryIfUnauthorised
                            // is true. Otherwise an unauthorised reply falls through to the
                            // bad-data check and can complete normally.
                            if (isUnauthorised(response) && shouldLoginAndRetryIfUnauthorised()) {
                                loginAndRetry(completionListener, previousResults);
                            } else if (isBadData(response)) {
                                completionListener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(GetServiceOperation.this, response));
                            } else {
                                onComplete(response);
                                completionListener.onOperationComplete(new OperationResult(GetServiceOperation.this, response));
                            }
                        } else {
                            onFailure();
                            completionListener.onOperationFailure(TaskSuccessState.FailedServerError, new OperationResult(GetServiceOperation.this));
                        }
                    }
                }, getErrorListenerWithRetry(completionListener, previousResults)) {
            @Override
            public Response<TResponse> parseNetworkResponse(NetworkResponse networkResponse) {
                Response<TResponse> response = GetServiceOperation.this.parseNetworkResponse(networkResponse);
                if (response != null)
                    return response;
                return super.parseNetworkResponse(networkResponse);
            }
        };

        // Applied before the request is queued, so the first attempt already uses these limits.
        request.setRetryPolicy(new DefaultRetryPolicy(getTimeoutMs(), getMaxRetries(), getBackoffMultiplier()));

        mRequestQueue.add(request);
    }

    @Override
    public final void executeAsync(final OperationCompletionListener completionListener, final List<OperationResult> previousResults) {
        // In this path the request is queued only after refreshUserSession resolves. A rejection
        // is turned into a TaskSuccessState and reported with no network call, and PENDING is
        // ignored.
        if (shouldLoginBeforeOperation()) {
            Injection.getInjector().getInstance(IUserSessionService.class)
                    .refreshUserSession()
                    .always((state, status, promiseError) -> {
                        switch (state) {
                            case REJECTED:
                                completionListener.onOperationFailure(TaskSuccessState.Companion.from(promiseError));
                                break;

                            case RESOLVED:
                                queueRequest(completionListener, previousResults);
                                break;

                            case PENDING:
                                break;
                        }
                    });
        } else {
            queueRequest(completionListener, previousResults);
        }
    }
}
