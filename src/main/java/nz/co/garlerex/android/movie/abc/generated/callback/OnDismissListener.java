/*
 * Lets one Listener serve many dialogs: each instance holds a sourceId, and onDismiss passes it
 * along with the dialog so the Listener can tell which binding fired.
 */
package nz.co.garlerex.android.movie.abc.generated.callback;

/**
 * Forwards dialog dismissals to the shared Listener, together with the sourceId fixed at
 * construction.
 */
public final class OnDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnDismissListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onDismiss(android.content.DialogInterface callbackArg_0) {
        // mListener must be non-null, or this throws on dismissal.
        mListener._internalCallbackOnDismiss(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnDismiss(int sourceId , android.content.DialogInterface callbackArg_0);
    }
}
