/*
 * POSTs a caller-built JSON string to the given URL, unchanged, and parses the reply as a
 * LoyaltyModelV1Response for the listener.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;

import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyModelV1Response;

public class LoyaltyMemberVolleyRequest extends VistaVolleyPostRequest<LoyaltyModelV1Response> {

    public LoyaltyMemberVolleyRequest(String url, String json, Response.Listener<LoyaltyModelV1Response> listener, Response.ErrorListener errorListener) {
        super(url, json, LoyaltyModelV1Response.class, listener, errorListener);
    }
}
