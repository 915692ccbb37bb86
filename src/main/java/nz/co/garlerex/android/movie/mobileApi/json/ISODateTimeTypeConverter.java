package nz.co.garlerex.android.movie.mobileApi.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import unnamed.hZa;
import unnamed.mZa;
import unnamed.wZa;
import unnamed.zab;

public class ISODateTimeTypeConverter
    implements JsonSerializer<hZa>, JsonDeserializer<hZa> {

    /**
     * Returns getOffsetFromLocal one day after minus one day before. For example, offsets of +12h
     * and +13h give 3,600,000 ms.
     */
    private int getDSTOffsetMilliSeconds(wZa localDateTime, mZa tz) {
        wZa dayBefore = localDateTime.minusDays(1);
        wZa dayAfter = localDateTime.plusDays(1);
        return tz.getOffsetFromLocal(dayAfter.toDateTime().getMillis()) -
               tz.getOffsetFromLocal(dayBefore.toDateTime().getMillis());
    }

    @Override
    public hZa deserialize(
        JsonElement json,
        Type typeOfT,
        JsonDeserializationContext context) {
        try {
            return hZa.parse(json.getAsString());
        } catch (Exception e) {
            // Parsing fails when the local time falls into a DST gap of the
            // default time zone; in that case shift it by the DST offset.
            wZa localDateTime = wZa.parse(json.getAsString());
            mZa tz = mZa.getDefault();

            if (tz.isLocalDateTimeGap(localDateTime)) {
                int offsetMillis = this.getDSTOffsetMilliSeconds(localDateTime, tz);
                localDateTime = localDateTime.plusMillis(offsetMillis);

                return localDateTime.toDateTime();
            }

            // Outside a gap the fallback gives up and yields null instead of throwing.
            return null;
        }
    }

    @Override
    public JsonElement serialize(
        hZa src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString(zab.E));
    }

}
