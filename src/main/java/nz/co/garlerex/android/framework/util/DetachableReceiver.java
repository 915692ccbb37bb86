package nz.co.garlerex.android.framework.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * A {@link ResultReceiver} that requires a results listener on construction.
 */
public final class DetachableReceiver extends ResultReceiver
{
    /**
     * Constructs a DetachableReceiver object on the supplied {@code handler}.
     *
     * @param handler
     * @param listener must not be null.
     */
    public DetachableReceiver(final Handler handler, final ResultListener listener)
    {
        super(handler);

        if (listener == null)
        {
            throw new NullPointerException("receiver");
        }
    }

    @Override
    public void onReceiveResult(final int resultCode, final Bundle resultData)
    {
        super.onReceiveResult(resultCode, resultData);
    }

    /**
     * Listener passed to a {@link DetachableReceiver}.
     */
    public interface ResultListener
    {
    }
}
