/*
 * Sends a list of member activity items to the loyalty service's activity endpoint as a JSON
 * request body. The constructor insists on a request queue. executeAsync builds the body from the
 * items and connectivity settings, queues a Volley request and reports back through the completion
 * listener. An OK result code completes the operation. Any other code fails it with FailedBadData,
 * still carrying an OperationResult with that code. Transport errors are routed through
 * getErrorListener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.List;

import nz.co.garlerex.android.framework.service.requests.AddMemberActivityRequest;
import nz.co.garlerex.android.framework.service.responses.AddMemberActivityResponse;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.volley.requests.AddMemberActivityVolleyRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.MemberActivityItem;

public class AddMemberActivityOperation extends ServiceOperation {

    public final List<MemberActivityItem> mItems;
    public final RequestQueue mRequestQueue;
    public final ConnectivitySettings mConnectivitySettings;

    public AddMemberActivityOperation(VistaApplication vistaApplication,
                                      RequestQueue requestQueue,
                                      ConnectivitySettings connectivitySettings,
                                      List<MemberActivityItem> items)
    {
        super(vistaApplication);

        // Checked at once, so a missing queue fails at construction rather than when executeAsync
        // adds the request. The connectivity settings are not checked, yet both request building
        // and the URL need them non-null.
        if (requestQueue == null) {
            throw new IllegalArgumentException("Request queue required");
        }

        mConnectivitySettings = connectivitySettings;
        mItems = items;
        mRequestQueue = requestQueue;
    }

    private String getRequestBodyJson() {

        AddMemberActivityRequest addMemberActivityRequest = RequestFactory.create(AddMemberActivityRequest.class, mConnectivitySettings);
        // With null items, Items keeps whatever RequestFactory set. Otherwise the list is copied
        // into an array of the same length, so three items give a three-element array.
        if(mItems != null) {
            addMemberActivityRequest.Items = mItems.toArray(new MemberActivityItem[mItems.size()]);
        }

        return Json.serialize(addMemberActivityRequest);
    }

    @Override
    public void executeAsync(final OperationCompletionListener completionListener, List<OperationResult> precedingResults) {

        // Built on each call from the current host URL, so a changed host takes effect on the next
        // execution.
        String url = mConnectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTLoyalty.svc/member/activity/add";
        AddMemberActivityVolleyRequest request = new AddMemberActivityVolleyRequest(url, getRequestBodyJson(),
                new Response.Listener<AddMemberActivityResponse>() {
                    @Override
                    public void onResponse(AddMemberActivityResponse response) {
                        // Success is decided by the response's ResponseCode, not by the transport
                        // status alone. The response object must therefore be non-null.
                        ResultCode resultCode = response.ResponseCode;

                        if (resultCode == ResultCode.OK) {
                            completionListener.onOperationComplete(new OperationResult(AddMemberActivityOperation.this, resultCode));
                        } else {
                            completionListener.onOperationFailure(TaskSuccessState.FailedBadData, new OperationResult(AddMemberActivityOperation.this, resultCode));
                        }
                    }
                },
                getErrorListener(completionListener));

        // Queueing is the final step. The completion listener is called later, when Volley
        // delivers the response or error, never within this method.
        this.mRequestQueue.add(request);
    }
}
