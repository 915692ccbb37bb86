/*
 * Binder stub base for the install referrer service: asInterface returns null for a null binder,
 * the local ReferrerService when one is attached under the service descriptor in this process, and
 * otherwise a ReferrerServiceProxy wrapping the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends BinderBase implements ReferrerService
{
    public static ReferrerService asInterface(IBinder iBinder)
    {
        if (iBinder == null)
        {
            return null;
        }

        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (localInterface instanceof ReferrerService)
        {
            return (ReferrerService)localInterface;
        }

        return new ReferrerServiceProxy(iBinder);
    }

    protected InstallReferrerServiceStub() {
        super(null);
    }
}
