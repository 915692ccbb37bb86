/*
 * Carries three boolean seat-selection rules, covering companion seats, special seats and sofas,
 * all false by default. It parcels itself as one JSON string, which the creator in CREATOR reads
 * back.
 */
package nz.co.garlerex.android.framework.model.seating.validation;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.movie.mobileApi.json.Json;
import unnamed.SeatValidationSettingsCreator;

public class SeatValidationSettings implements  Parcelable
{
    public static final Creator<SeatValidationSettings> CREATOR = new SeatValidationSettingsCreator();

    public SeatValidationSettings()
    {
    }

    public boolean CanPurchaseCompanionSeatsWithoutSpecialSeat;

    public boolean CanPurchaseSpecialSeats;

    public boolean MustFillSofa;

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(Json.serialize(this));
    }
}
