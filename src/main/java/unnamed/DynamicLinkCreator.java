/*
 * Rebuilds a zzr from a safe-parcel stream, keeping only the string in field 2 and sending every
 * other field id to SafeParcelReader.x.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.dynamiclinks.internal.zzr;

/**
 * Implementation of the Parcelable.Creator interface for zzr
 */
public final class DynamicLinkCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Stays null when field 2 is absent; a repeated field 2 keeps the last value read.
        String str = null;
        int a = SafeParcelReader.a(parcel);
        while (parcel.dataPosition() < a) {
            int readInt = parcel.readInt();
            switch (65535 & readInt) {
                case 2:
                    str = SafeParcelReader.i(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.x(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.l(parcel, a);
        return new zzr(str);
    }

    @Override
    public final Object[] newArray(int i) {
        // Typed array of the given size for Parcelable arrays.
        return new zzr[i];
    }
}
