/*
 * Rebuilds GoogleSignInOptions from a safe-parcel stream by reading tagged fields while the parcel
 * position is below the bound from SafeParcelReader.a, then passing them all to the constructor.
 * newArray gives a typed array for Parcelable arrays.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int a = SafeParcelReader.a(parcel);
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        Account account = null;
        String str = null;
        String str2 = null;
        // Fields never seen in the parcel keep these defaults: null lists, account and strings,
        // int 0, and false flags.
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        while (parcel.dataPosition() < a) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header pick the field id: 1 int, 2 scopes, 3 account, 4 to 6
            // booleans, 7 and 8 strings, 9 extensions; a repeated id overwrites the earlier value.
            switch (65535 & readInt) {
                case 1:
                    i = SafeParcelReader.s(parcel, readInt);
                    break;
                case 2:
                    arrayList = SafeParcelReader.c(parcel, readInt, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.a(parcel, readInt, Account.CREATOR);
                    break;
                case 4:
                    z = SafeParcelReader.m(parcel, readInt);
                    break;
                case 5:
                    z2 = SafeParcelReader.m(parcel, readInt);
                    break;
                case 6:
                    z3 = SafeParcelReader.m(parcel, readInt);
                    break;
                case 7:
                    str = SafeParcelReader.i(parcel, readInt);
                    break;
                case 8:
                    str2 = SafeParcelReader.i(parcel, readInt);
                    break;
                case 9:
                    arrayList2 = SafeParcelReader.c(parcel, readInt, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                // Any other id goes to SafeParcelReader.x and the loop goes on.
                default:
                    SafeParcelReader.x(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.l(parcel, a);
        // The extension list goes through GoogleSignInOptions.a rather than straight to the
        // constructor.
        return new GoogleSignInOptions(i, arrayList, account, z, z2, z3, str, str2, GoogleSignInOptions.a(arrayList2));
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInOptions[i];
    }
}
