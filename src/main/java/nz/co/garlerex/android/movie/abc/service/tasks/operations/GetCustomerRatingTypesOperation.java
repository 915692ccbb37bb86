/*
 * Fetches the customer rating types through an OData query and stores them in
 * CustomerRatingTypeData. executeAsync creates an OData client for the configured OData URL and
 * asks it for the URL and headers of a query on the CustomerRatingTypes set. It then queues a
 * VistaVolleyGetRequest whose reply is decoded into CustomerRatingTypesODataResponse. The
 * completion listener is called after every delivered response, including a null one. Transport
 * errors go through getErrorListener.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import com.android.volley.RequestQueue;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyGetRequest;

import unnamed.RatingTypeInfo;
import unnamed.ODataClient;
import unnamed.ODataQuery;

public class GetCustomerRatingTypesOperation extends ServiceOperation {

    //Dependencies
    public final ConnectivitySettings mConnectivitySettings;
    public final RequestQueue mRequestQueue;
    public final CustomerRatingTypeData mCustomerRatingTypeData;

    public GetCustomerRatingTypesOperation(VistaApplication context,
                                           ConnectivitySettings connectivitySettings,
                                           RequestQueue requestQueue,
                                           CustomerRatingTypeData customerRatingTypeData) {
        super(context);
        mConnectivitySettings = connectivitySettings;
        mRequestQueue = requestQueue;
        mCustomerRatingTypeData = customerRatingTypeData;
    }

    @Override
    public void executeAsync(final OperationCompletionListener completionListener,
                             List<OperationResult> followingOperations) {

        String oDataUrl = mConnectivitySettings.getODataUrl();
        // The client is created on each call from the current OData URL, so a changed setting
        // applies on the next execution.
        ODataClient oDataClient = new ODataClient(oDataUrl, "2.0");

        ODataQuery<RatingTypeInfo> query = oDataClient.query(RatingTypeInfo.class, "CustomerRatingTypes");
        String url = query.getUrl();
        // The headers come from the query and are passed to the request unchanged.
        HashMap<String, String> headers = query.getHeaders();

        VistaVolleyGetRequest<CustomerRatingTypesODataResponse> request = new VistaVolleyGetRequest<>(url,
                                                                             CustomerRatingTypesODataResponse.class,
                                                                             oDataResponse -> {
                                                                                 // A null response leaves the stored data as it was,
                                                                                 // yet the operation still completes successfully. A
                                                                                 // non-null response stores its value array even if
                                                                                 // that array is null.
                                                                                 if( oDataResponse != null)
                                                                                     mCustomerRatingTypeData.setData(oDataResponse.value);
            completionListener.onOperationComplete();
        }, getErrorListener(completionListener), headers);

        mRequestQueue.add(request);

    }

    /**
     * The shape of the OData reply body: the entries sit in a field named value.
     */
    public static class CustomerRatingTypesODataResponse implements Serializable {
        public RatingTypeInfo[] value;

        @Override
        public String toString() {
            // Used for logging. Arrays.toString prints "null" when value is null, so this never
            // throws.
            return "CustomerRatingTypesODataResponse{" +
                    "value=" + Arrays.toString(value) +
                    '}';
        }
    }


}
