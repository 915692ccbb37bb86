/*
 * Gson adapter that writes a SeatStatus as the number from getValue and reads a JSON integer back
 * through SeatStatus.findByAbbr; JSON null maps to a null status in both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AbbrCodeAdapter extends TypeAdapter<SeatStatus> {
    @Override
    public void write(JsonWriter jsonWriter, SeatStatus seatStatus) throws IOException {
        if (seatStatus == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(seatStatus.getValue());
        }
    }

    @Override
    public SeatStatus read(JsonReader jsonReader) throws IOException {
        // Peek first, because nextInt cannot consume a null token; nextNull then advances the
        // reader past it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return SeatStatus.findByAbbr(jsonReader.nextInt());
    }
}
