package nz.co.garlerex.android.movie.abc.generated.callback;

/**
 * Forwards changes of the checked cinemas to the shared Listener, together with the sourceId
 * fixed at construction.
 */
public final class IListener implements nz.co.garlerex.android.movie.abc.adapters.CinemaPickerListAdapter.IListener {
    public final Listener mListener;
    public final int mSourceId;
    public IListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCinemaCheckedChanged(java.util.Set<java.lang.String> checkedCinemaIds) {
        mListener._internalCallbackOnCinemaCheckedChanged(mSourceId, checkedCinemaIds);
    }

    public interface Listener {
        void _internalCallbackOnCinemaCheckedChanged(int sourceId , java.util.Set<java.lang.String> checkedIds);
    }
}
