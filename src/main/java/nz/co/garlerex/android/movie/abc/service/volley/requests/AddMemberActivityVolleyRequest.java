/*
 * Sends a JSON body by POST through the shared Vista Volley base, then hands the reply, parsed as
 * an AddMemberActivityResponse, to the given listener.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;

import nz.co.garlerex.android.framework.service.responses.AddMemberActivityResponse;

public class AddMemberActivityVolleyRequest extends VistaVolleyPostRequest<AddMemberActivityResponse> {

    public AddMemberActivityVolleyRequest(String url, String json, Response.Listener<AddMemberActivityResponse> listener, Response.ErrorListener errorListener) {
        super(url, json, AddMemberActivityResponse.class, listener, errorListener);
    }
}
