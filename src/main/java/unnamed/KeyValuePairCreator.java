package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import nz.co.garlerex.android.framework.service.KeyValuePair;

/**
 * Reads a KeyValuePair back from a parcel, in the order KeyValuePair writes it.
 */
public class KeyValuePairCreator implements Parcelable.Creator<KeyValuePair> {
    @Override
    public KeyValuePair createFromParcel(Parcel in) {
        return new KeyValuePair(in);
    }

    @Override
    public KeyValuePair[] newArray(int size) {
        return new KeyValuePair[size];
    }
}
