/*
 * Gson adapter that stores an ExtendedResultCode as a bare JSON integer. JSON null reads back as
 * Java null, and a null code is written as JSON null.
 */
package nz.co.garlerex.android.movie.mobileApi.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

/**
 * Reads and writes an {@link ExtendedResultCode} as its numeric value.
 */
public class ExtendedResultCodeTypeAdapter extends TypeAdapter<ExtendedResultCode> {

    @Override
    public ExtendedResultCode read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed so that the reader moves past it before the
            // enclosing object continues.
            reader.nextNull();
            return null;
        }

        // nextInt throws when the token is not a number that fits in an int.
        return ExtendedResultCode.Companion.findByAbbr(reader.nextInt());
    }

    @Override
    public void write(
        JsonWriter writer, ExtendedResultCode extendedResultCode) throws IOException {

        if (extendedResultCode == null) {
            writer.nullValue();
            return;
        }

        writer.value(extendedResultCode.getValue());
    }

}
