/*
 * Relays the end of a seek bar drag to a shared Listener. It passes the constructor's source id
 * along with the seek bar, so one receiver can handle several bars.
 */
package nz.co.garlerex.android.movie.abc.generated.callback;

public final class OnStopTrackingTouch implements androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch {
    public final Listener mListener;
    public final int mSourceId;
    public OnStopTrackingTouch(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        mListener._internalCallbackOnStopTrackingTouch(mSourceId, seekBar);
    }

    public interface Listener {
        void _internalCallbackOnStopTrackingTouch(int sourceId , android.widget.SeekBar seekBar);
    }
}
