/*
 * POSTs a card-wallet query and gives the listener the reply parsed as a GetCardWalletResponse.
 * The body can be passed as prepared JSON or built from a request object.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;
import com.google.gson.Gson;

import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;

public class GetCardWalletVolleyRequest extends VistaVolleyPostRequest<GetCardWalletResponse> {

    public GetCardWalletVolleyRequest(String url, String json, Response.Listener<GetCardWalletResponse> listener, Response.ErrorListener errorListener) {
        super(url, json, GetCardWalletResponse.class, listener, errorListener);
    }

    public GetCardWalletVolleyRequest(String url, GetCardWalletRequest request, Response.Listener<GetCardWalletResponse> listener, Response.ErrorListener errorListener) {
        // Turns the request object into the JSON body with a new, default-configured Gson, then
        // sends it exactly as the string constructor would.
        super(url, new Gson().toJson(request), GetCardWalletResponse.class, listener, errorListener);
    }
}
