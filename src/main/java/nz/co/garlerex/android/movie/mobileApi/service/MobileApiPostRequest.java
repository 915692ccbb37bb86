package nz.co.garlerex.android.movie.mobileApi.service;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyJsonRequest;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * A POST request to the mobile API: sends the JSON body, and reads the JSON response with the mobile API's Gson.
 */
public class MobileApiPostRequest<T> extends VistaVolleyJsonRequest<T> {

    public MobileApiPostRequest(String url, String body, Class<T> clazz, Response.Listener<T> listener,
            Response.ErrorListener errorListener, Map<String, String> headers) {
        super(Method.POST, url, body, clazz, listener, errorListener, headers);
    }

    @Override
    public Gson getDeserializer() {
        return Json.gson;
    }
}
