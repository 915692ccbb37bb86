package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * This class holds all of the explicit bindings for the booking_info_linked_concession_card_view.xml
 * layout.
 */
public abstract class BookingInfoLinkedConcessionCardViewBinding extends ViewDataBinding {

    /**
     * Views are supplied by the subclass from the mapped bindings. guidelineLeft has no binding
     * expression and is found by id.
     */
    public BookingInfoLinkedConcessionCardViewBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final androidx.cardview.widget.CardView TEMPABooking, final nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BarcodeImageView deliveredConcessionsBarcodeImage, final android.widget.TextView deliveredConcessionsSubtitleTextView, final android.widget.TextView deliveredConcessionsTitleTextView, final androidx.constraintlayout.widget.Guideline guidelineLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TEMPABooking = TEMPABooking;
        this.deliveredConcessionsBarcodeImage = deliveredConcessionsBarcodeImage;
        this.deliveredConcessionsSubtitleTextView = deliveredConcessionsSubtitleTextView;
        this.deliveredConcessionsTitleTextView = deliveredConcessionsTitleTextView;
        this.guidelineLeft = guidelineLeft;
    }

    /**
     * Bind the view to the layout.
     *
     * @param view The view to bind.
     * @return The newly created data binding object.
     */
    @NonNull
    public static BookingInfoLinkedConcessionCardViewBinding bind(@NonNull final View view) {
        // Uses the default DataBindingComponent, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind the view to the layout.
     *
     * @param view      The view to bind.
     * @param component The data binding component responsible for binding.
     * @return The newly created data binding object.
     */
    @NonNull
    @Deprecated
    public static BookingInfoLinkedConcessionCardViewBinding bind(@NonNull final View view, @Nullable final Object component) {
        // The view must come from booking_info_linked_concession_card_view.
        return (BookingInfoLinkedConcessionCardViewBinding) ViewDataBinding.bind(component, view, R.layout.booking_info_linked_concession_card_view);
    }

    /**
     * Inflate the view's layout.
     *
     * @param inflater The layout inflater to use to create the view.
     * @return The newly created data binding object.
     */
    @NonNull
    public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and without attaching the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the view's layout.
     *
     * @param inflater   The layout inflater to use to create the view.
     * @param parent     The view group that should be used to attach the view to.
     * @param attachToRoot True if the view should be attached to the view group.
     *
     * @return The newly created data binding object.
     */
    @NonNull
    public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToRoot) {
        // When attachToRoot is true, the root is added to parent during inflation.
        return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate the view's layout.
     *
     * @param inflater  The layout inflater to use to create the view.
     * @param component The data binding component responsible for binding.
     *
     * @return The newly created data binding object.
     */
    @NonNull
    @Deprecated
    public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // A null parent means the root's layout params are not resolved against any container.
        return (BookingInfoLinkedConcessionCardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_linked_concession_card_view, null, false, component);
    }

    /**
     * Inflate the view's layout.
     *
     * @param inflater   The layout inflater to use to create the view.
     * @param parent     The view group that should be used to attach the view to.
     * @param attachToRoot True if the view should be attached to the view group.
     * @param component  The data binding component responsible for binding.
     *
     * @return The newly created data binding object.
     */
    @NonNull
    @Deprecated
    public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToRoot, @Nullable final Object component) {
        return (BookingInfoLinkedConcessionCardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_linked_concession_card_view, parent, attachToRoot, component);
    }

    /**
     * Setting null is allowed. The texts and barcode are then bound with null values.
     */
    public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel ViewModel);
    @Nullable
    public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel getViewModel() {
          // Returns the view model last set, or null before any call.
          return mViewModel;
    }
    @Nullable
    public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel mViewModel;
    @NonNull
    public final androidx.cardview.widget.CardView TEMPABooking;
    @NonNull
    public final nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BarcodeImageView deliveredConcessionsBarcodeImage;
    @NonNull
    public final android.widget.TextView deliveredConcessionsSubtitleTextView;
    @NonNull
    public final android.widget.TextView deliveredConcessionsTitleTextView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;
}
