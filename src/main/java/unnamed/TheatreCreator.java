package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * Theatre.writeToParcel writes the object as one JSON string; this reads it back.
 */
public class TheatreCreator implements Parcelable.Creator<Theatre> {

    @Override
    public Theatre createFromParcel(Parcel in) {
        return Json.parse(in.readString(), Theatre.class);
    }

    @Override
    public Theatre[] newArray(int size) {
        return new Theatre[size];
    }
}
