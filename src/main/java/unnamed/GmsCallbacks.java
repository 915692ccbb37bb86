/*
 * Declares three connection callbacks as a Binder interface; the nested Stub decodes transactions
 * 1, 2 and 3 into notifyConnected, notifyStatus and notifyConnectedWithInfo.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.internal.zzb;

public interface GmsCallbacks extends IInterface {
    void notifyConnected(int i, IBinder iBinder, Bundle bundle);

    void notifyConnectedWithInfo(int i, IBinder iBinder, zzb info);

    void notifyStatus(int i, Bundle bundle);

    public static abstract class Stub extends BaseBinderStub implements GmsCallbacks {
        public Stub() {
            // Passes the interface descriptor string to BaseBinderStub.
            super("com.google.android.gms.common.internal.IGmsCallbacks");
        }

        @Override
        public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
            // Fields are read in write order: an int, then for codes 1 and 3 a binder, then a
            // typed object.
            switch (i) {
                case 1:
                    notifyConnected(parcel.readInt(), parcel.readStrongBinder(), ParcelHelper.readTyped(parcel, Bundle.CREATOR));
                    break;
                case 2:
                    notifyStatus(parcel.readInt(), ParcelHelper.readTyped(parcel, Bundle.CREATOR));
                    break;
                case 3:
                    notifyConnectedWithInfo(parcel.readInt(), parcel.readStrongBinder(), ParcelHelper.readTyped(parcel, zzb.CREATOR));
                    break;
                default:
                    // Unknown codes return false without touching the reply.
                    return false;
            }
            // Handled calls write a no-exception header to the reply.
            parcel2.writeNoException();
            return true;
        }
    }
}
