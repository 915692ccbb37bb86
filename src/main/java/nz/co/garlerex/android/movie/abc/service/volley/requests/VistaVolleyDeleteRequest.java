/*
 * Base for JSON requests sent with HTTP DELETE. Like a POST, each request carries a JSON body, and
 * replies are parsed with the shared GsonFactory Gson that getDeserializer hands to the JSON base.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;
import com.google.gson.Gson;

import unnamed.GsonFactory;

public class VistaVolleyDeleteRequest<T> extends VistaVolleyJsonRequest<T> {

    public VistaVolleyDeleteRequest(String url, String json, Class<T> classOfT, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(Method.DELETE, url, json, classOfT, listener, errorListener);
    }

    @Override
    public Gson getDeserializer() {
        return GsonFactory.gson();
    }
}
