/*
 * Rebuilds FlexboxLayoutManager.LayoutParams from a Parcel and allocates typed arrays of them for
 * Android's Parcelable unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class FlexboxLayoutParamsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new FlexboxLayoutManager.LayoutParams(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // The array is typed, not Object[], and its slots start null.
        return new FlexboxLayoutManager.LayoutParams[size];
    }
}
