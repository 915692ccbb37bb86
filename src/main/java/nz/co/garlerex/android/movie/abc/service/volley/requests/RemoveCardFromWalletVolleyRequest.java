/*
 * Sends a JSON body with HTTP DELETE to take a card out of the wallet and parses the reply as a
 * RemoveCardFromWalletResponse. The body comes either as a ready string or as a request object.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;
import com.google.gson.Gson;

import nz.co.garlerex.android.framework.service.requests.RemoveCardFromWalletRequest;
import nz.co.garlerex.android.framework.service.responses.RemoveCardFromWalletResponse;

public class RemoveCardFromWalletVolleyRequest extends VistaVolleyDeleteRequest<RemoveCardFromWalletResponse> {
    public RemoveCardFromWalletVolleyRequest(String url, String json, Response.Listener<RemoveCardFromWalletResponse> listener, Response.ErrorListener errorListener) {
        super(url, json, RemoveCardFromWalletResponse.class, listener, errorListener);
    }

    public RemoveCardFromWalletVolleyRequest(String url, RemoveCardFromWalletRequest request, Response.Listener<RemoveCardFromWalletResponse> listener, Response.ErrorListener errorListener) {
        // Serializes the request object with a new default Gson. Replies are still parsed with the
        // GsonFactory Gson that the DELETE base supplies.
        super(url, new Gson().toJson(request), RemoveCardFromWalletResponse.class, listener, errorListener);
    }
}
