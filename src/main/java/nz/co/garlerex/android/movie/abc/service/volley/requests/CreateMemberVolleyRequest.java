/*
 * POSTs a ready-made JSON string and parses the reply as the framework's own Response type.
 * Volley's Response is written out in full because the two simple names clash.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import nz.co.garlerex.android.framework.service.responses.Response;

public class CreateMemberVolleyRequest extends VistaVolleyPostRequest<Response> {

    public CreateMemberVolleyRequest(String url, String json, com.android.volley.Response.Listener<Response> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(url, json, Response.class, listener, errorListener);
    }
}
