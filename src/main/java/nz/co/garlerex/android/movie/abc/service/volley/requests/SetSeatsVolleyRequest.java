/*
 * POSTs a JSON string for the chosen seats and gives the listener the reply, parsed as a
 * SetSelectedSeatsResponse. Failures go to the error listener.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;

import nz.co.garlerex.android.framework.service.responses.SetSelectedSeatsResponse;

public class SetSeatsVolleyRequest extends VistaVolleyPostRequest<SetSelectedSeatsResponse> {

    public SetSeatsVolleyRequest(String url, String json,
                                 Response.Listener<SetSelectedSeatsResponse> listener, Response.ErrorListener errorListener) {
        super(url, json, SetSelectedSeatsResponse.class, listener, errorListener);
    }
}
