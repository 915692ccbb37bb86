/*
 * Forwards seek bar progress changes to a shared Listener, prefixing each call with the source id
 * fixed at construction. Progress and the fromUser flag pass through unchanged, so the receiver
 * can tell user drags from programmatic updates.
 */
package nz.co.garlerex.android.movie.abc.generated.callback;

public final class OnProgressChanged implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
    public final Listener mListener;
    public final int mSourceId;
    public OnProgressChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        mListener._internalCallbackOnProgressChanged(mSourceId, seekBar, progress, fromUser);
    }

    public interface Listener {
        void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar seekBar, int progress, boolean fromUser);
    }
}
