package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.Map;

import unnamed.GsonFactory;

/**
 * Volley GET Request that serializes and deserializes data to and from Json.
 */
public class VistaVolleyGetRequest<T> extends VistaVolleyJsonRequest<T> {

    /**
     * Constructor to instantiate a Volley Request.
     *
     * @param url           The URL of the endpoint being accessed.
     * @param clazz         The class type of the object to be deserialized into.
     * @param listener      Will be called with the response.
     * @param errorListener Will be called with any error that occurs.
     */
    public VistaVolleyGetRequest(String url, Class<T> clazz, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        // GET sends no body, so null takes the place where POST and DELETE pass JSON.
        super(Method.GET, url, null, clazz, listener, errorListener);
    }

    /**
     * Constructor to instantiate a Volley Request.
     *
     * @param url           The URL of the endpoint being accessed.
     * @param clazz         The class type of the object to be deserialized into.
     * @param listener      Will be called with the response.
     * @param errorListener Will be called with any error that occurs.
     * @param headers       Map passed on to the base JSON request
     */
    public VistaVolleyGetRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response
            .ErrorListener errorListener, Map<String, String> headers) {
        // Same null body as above; this class passes the headers map to the base request without
        // changing it.
        super(Method.GET, url, null, clazz, listener, errorListener, headers);
    }

    /**
     * Gets the Gson used for deserialization.
     *
     * @return The deserializer used for the response data.
     */
    @Override
    public Gson getDeserializer() {
        // Overridden so GET responses use the GsonFactory instance rather than a default Gson.
        // VistaVolleyDeleteRequest returns the same instance, so both read JSON the same way.
        return GsonFactory.gson();
    }
}
