package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.framework.model.SessionTicketType;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * SessionTicketType.writeToParcel writes the object as one JSON string; this reads it back.
 */
public class SessionTicketTypeCreator implements Parcelable.Creator<SessionTicketType> {

    @Override
    public SessionTicketType createFromParcel(Parcel in) {
        return Json.parse(in.readString(), SessionTicketType.class);
    }

    @Override
    public SessionTicketType[] newArray(int size) {
        return new SessionTicketType[size];
    }
}
