/*
 * Fetches concession items grouped by tab with a GET that has no body. The reply is parsed into a
 * GetConcessionItemsGroupedByTabsResponse for the listener.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;

import nz.co.garlerex.android.framework.service.responses.GetConcessionItemsGroupedByTabsResponse;

/**
 * Volley implementation of a GET Request for the list of Concessions
 */
public class GetConcessionsVolleyRequest extends VistaVolleyGetRequest<GetConcessionItemsGroupedByTabsResponse> {

    public GetConcessionsVolleyRequest(String url, Response.Listener<GetConcessionItemsGroupedByTabsResponse> listener,
            Response.ErrorListener errorListener) {

        // No headers are passed, so the header-less constructor of the GET base is used.
        super(url, GetConcessionItemsGroupedByTabsResponse.class, listener, errorListener);
    }
}
