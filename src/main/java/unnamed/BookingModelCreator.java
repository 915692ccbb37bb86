/*
 * Rebuilds BookingModel instances from a Parcel for Android's Parcelable machinery; the model
 * travels as one JSON string, which Json.parse turns back into a BookingModel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.framework.model.BookingModel;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * Reads back a BookingModel that writeToParcel wrote as one JSON string.
 */
public final class BookingModelCreator implements Parcelable.Creator<BookingModel> {

    @Override
    public BookingModel createFromParcel(Parcel source) {
        return Json.parse(source.readString(), BookingModel.class);
    }

    @Override
    public BookingModel[] newArray(int size) {
        // The array's slots start out null.
        return new BookingModel[size];
    }
}
