/*
 * Rebuilds a SeatValidationSettings from a parcel by reading the next string and parsing it with
 * the app's Json helper, so the parcel must be positioned at that string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.framework.model.seating.validation.SeatValidationSettings;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * SeatValidationSettings.writeToParcel writes the object as one JSON string; this reads it back.
 */
public class SeatValidationSettingsCreator implements Parcelable.Creator<SeatValidationSettings> {

    @Override
    public SeatValidationSettings createFromParcel(Parcel in) {
        return Json.parse(in.readString(), SeatValidationSettings.class);
    }

    @Override
    public SeatValidationSettings[] newArray(int size) {
        // Elements start as null; Android fills them through createFromParcel when it reads a
        // parcelled array.
        return new SeatValidationSettings[size];
    }
}
