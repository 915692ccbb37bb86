/*
 * Holds the colours and on/off flags used to draw a seat plan, and sends them through a Parcel as
 * one JSON string. Reading the parcel back is left to the creator assigned to CREATOR, so that
 * creator must parse the same JSON that Json.serialize produces here.
 */
package nz.co.garlerex.android.framework.model.seating;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.SeatDisplaySettingsCreator;

public class SeatDisplaySettings implements Parcelable {
    /**
     * Colours are packed ARGB ints, and the leading FF byte makes each one fully opaque.
     */
    public static final int COLOR_AVAILABLE_SEAT_DEFAULT = 0xFFBBBBBB;
    public static final int COLOR_OCCUPIED_SEAT_DEFAULT = 0xFF4A4A4A;
    public static final int COLOR_SELECTED_SEAT_DEFAULT = 0xFF51C218;
    public static final int COLOR_UNAVAILABLE_SEAT_DEFAULT = 0xFFDDDDDD;

    public int AvailableSeatColor = COLOR_AVAILABLE_SEAT_DEFAULT;
    public int OccupiedSeatColor = COLOR_OCCUPIED_SEAT_DEFAULT;
    public int SelectedSeatColor = COLOR_SELECTED_SEAT_DEFAULT;
    public int UnavailableSeatColor = COLOR_UNAVAILABLE_SEAT_DEFAULT;
    public int FriendSeatColor = 0xFFFF0000;
    public int BackgroundColor = 0xFFFFFFFF;
    public int SeatLabelColor = 0xFF000000;
    public int SoldSeatLabelColor = 0xFFFFFFFF;
    public int ReservedSeatLabelColor = 0xFFFFFFFF;
    public int CompanionSeatLabelColor = 0xFF000000;
    public int RowLabelColor = 0xFF000000;
    public int AreaLabelColor = 0xFF000000;

    /**
     * These flags default to false, so every label and special-seat option stays off until it is
     * set.
     */
    public boolean SeatNumbersEnabled;
    public boolean SoldSeatNumbersEnabled;
    public boolean SpecialSeatNumbersEnabled;
    public boolean CompanionSeatNumbersEnabled;
    public boolean RowLabelsEnabled;
    public boolean AreaLabelsEnabled;
    public boolean ShowHouseSeatsAsStairs;
    public boolean ShowCompanionSeats;
    public boolean ShowSpecialSeats;
    public boolean CompanionSeatSupplied;

    public static final Creator<SeatDisplaySettings> CREATOR = new SeatDisplaySettingsCreator();

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object is written as a single string rather than field by field, so the creator must
        // read exactly one string back.
        dest.writeString(Json.serialize(this));
    }


}
