/*
 * Bridges the adapter's message-dismissed callback to a shared Listener. Each forwarded call is
 * tagged with the integer source id fixed at construction, so one receiver can tell which binding
 * the dismissed InAppMessage came from.
 */
package nz.co.garlerex.android.movie.abc.generated.callback;

public final class OnMessageDismissedListener implements nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter.OnMessageDismissedListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnMessageDismissedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onMessageDismissed(nz.co.garlerex.android.movie.abc.models.InAppMessage message) {
        mListener._internalCallbackOnMessageDismissed(mSourceId, message);
    }

    public interface Listener {
        void _internalCallbackOnMessageDismissed(int sourceId , nz.co.garlerex.android.movie.abc.models.InAppMessage message);
    }
}
