/*
 * Rebuilds CameraEffectArguments objects from a Parcel and allocates typed arrays of them for
 * Android's Parcelable unmarshalling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.CameraEffectArguments;

public final class CameraEffectArgumentsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new CameraEffectArguments(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns an array whose slots all start null.
        return new CameraEffectArguments[size];
    }
}
