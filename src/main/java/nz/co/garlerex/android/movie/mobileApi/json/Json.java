/*
 * Builds one shared Gson instance with the DateTime and ExtendedResultCode adapters registered,
 * and exposes serialize and parse helpers that both use it.
 */
package nz.co.garlerex.android.movie.mobileApi.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import org.joda.time.DateTime;

public class Json {

    public static final Gson gson;

    static {
        gson = createGsonBuilder();
    }

    public static Gson createGsonBuilder() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(DateTime.class, new ISODateTimeTypeConverter());
        gsonBuilder.registerTypeAdapter(
            ExtendedResultCode.class, new ExtendedResultCodeTypeAdapter());
        // Maps whose keys are not strings or primitives are written as arrays of key/value pairs
        // instead of using each key's toString.
        gsonBuilder.enableComplexMapKeySerialization();
        return gsonBuilder.create();
    }

    public static String serialize(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parse(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

}
