/*
 * Gson converter that writes DateTime as ISO-8601 text with an offset but without milliseconds,
 * and reads that text back. When a direct parse fails, it retries the string as a local time in
 * the default zone.
 */
package nz.co.garlerex.android.movie.mobileApi.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;

public class ISODateTimeTypeConverter
    implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    /**
     * Returns how much the zone's offset changes across the transition, by comparing the offsets
     * one day after and one day before. If those are 12 and 13 hours, the result is 3,600,000 ms.
     */
    private int getDSTOffsetMilliSeconds(LocalDateTime localDateTime, DateTimeZone tz) {
        LocalDateTime dayBefore = localDateTime.minusDays(1);
        LocalDateTime dayAfter = localDateTime.plusDays(1);
        return tz.getOffsetFromLocal(dayAfter.toDateTime().getMillis()) -
               tz.getOffsetFromLocal(dayBefore.toDateTime().getMillis());
    }

    @Override
    public DateTime deserialize(
        JsonElement json,
        Type typeOfT,
        JsonDeserializationContext context) {
        try {
            return DateTime.parse(json.getAsString());
        } catch (Exception e) {
            // Parsing fails when the local time falls into a DST gap of the
            // default time zone; in that case shift it by the DST offset.
            LocalDateTime localDateTime = LocalDateTime.parse(json.getAsString());
            DateTimeZone tz = DateTimeZone.getDefault();

            if (tz.isLocalDateTimeGap(localDateTime)) {
                int offsetMillis = this.getDSTOffsetMilliSeconds(localDateTime, tz);
                // With that example, a gap time of 02:30 becomes 03:30, just past the skipped
                // hour.
                localDateTime = localDateTime.plusMillis(offsetMillis);

                return localDateTime.toDateTime();
            }

            // A string that parses as a local time but is not in a gap yields null. One that does
            // not parse as a local time makes LocalDateTime.parse throw from inside the catch
            // block.
            return null;
        }
    }

    @Override
    public JsonElement serialize(
        DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString(ISODateTimeFormat.dateTimeNoMillis()));
    }

}
