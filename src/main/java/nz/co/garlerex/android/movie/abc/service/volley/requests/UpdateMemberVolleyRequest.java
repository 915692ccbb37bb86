/*
 * POSTs member-update JSON and parses the reply as the framework's plain Response. Volley's
 * listener types are named in full because both share the simple name Response.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import nz.co.garlerex.android.framework.service.responses.Response;

public class UpdateMemberVolleyRequest extends VistaVolleyPostRequest<Response> {

    public UpdateMemberVolleyRequest(String url, String json, com.android.volley.Response.Listener<Response> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(url, json, Response.class, listener, errorListener);
    }
}
