/*
 * A frame layout that inflates its data-binding layout into itself when it is built, and shows
 * whatever BookingOverlayModel it is given through that binding.
 */
package nz.co.garlerex.android.movie.abc.feature.purchaselist;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import nz.co.garlerex.android.movie.abc.databinding.BookingOverlayViewBinding;

public class BookingOverlayView extends FrameLayout {

    public BookingOverlayViewBinding binding;

    public BookingOverlayView(Context context) {
        super(context);
        init();
    }

    public BookingOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookingOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument FrameLayout constructor exists only from Lollipop onward, so this overload
     * is meant for that API level and later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BookingOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Every constructor calls this, so binding is set before populateModel can run; attaching
        // to this view adds the inflated layout as its child.
        binding = BookingOverlayViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void populateModel(BookingOverlayModel model) {
        binding.setModel(model);
    }

}
