package nz.co.garlerex.android.movie.mobileApi.service;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyJsonRequest;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * A GET request to the mobile API: sends no body, and reads the JSON response with the mobile API's Gson.
 */
public class MobileApiGetRequest<T> extends VistaVolleyJsonRequest<T> {

    public MobileApiGetRequest(String url, Class<T> clazz, Response.Listener<T> listener,
            Response.ErrorListener errorListener, Map<String, String> headers) {
        super(Method.GET, url, null, clazz, listener, errorListener, headers);
    }

    @Override
    public Gson getDeserializer() {
        return Json.gson;
    }
}
