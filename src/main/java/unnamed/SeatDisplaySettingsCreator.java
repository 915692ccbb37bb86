/*
 * Android's Parcelable creator for SeatDisplaySettings: createFromParcel reads the parcel's next
 * string and parses it as JSON into that class.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.framework.model.seating.SeatDisplaySettings;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * SeatDisplaySettings.writeToParcel writes the object as one JSON string; this reads it back.
 */
public class SeatDisplaySettingsCreator implements Parcelable.Creator<SeatDisplaySettings> {

    @Override
    public SeatDisplaySettings createFromParcel(Parcel in) {
        return Json.parse(in.readString(), SeatDisplaySettings.class);
    }

    @Override
    public SeatDisplaySettings[] newArray(int size) {
        // Slots start null and are filled by the caller.
        return new SeatDisplaySettings[size];
    }
}
