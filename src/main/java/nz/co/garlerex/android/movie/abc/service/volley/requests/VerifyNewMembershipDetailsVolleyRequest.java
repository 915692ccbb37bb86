/*
 * POSTs new membership details as a JSON string and parses the reply into a
 * VerifyNewMembershipDetailsResponse for the listener. Errors reported by Volley go to the error
 * listener.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;

import nz.co.garlerex.android.framework.service.responses.VerifyNewMembershipDetailsResponse;

public class VerifyNewMembershipDetailsVolleyRequest
        extends VistaVolleyPostRequest<VerifyNewMembershipDetailsResponse> {

    public VerifyNewMembershipDetailsVolleyRequest(String url, String json,
            Response.Listener<VerifyNewMembershipDetailsResponse> listener,
            Response.ErrorListener errorListener) {
        super(url, json, VerifyNewMembershipDetailsResponse.class, listener, errorListener);
    }
}
