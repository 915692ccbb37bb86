/*
 * Holds typed references to the views of the booking_info_linked_ticket_card_view layout, namely a
 * card, an image, two text views and a guideline, together with the LinkedTicketBookingViewModel
 * they display. Its static factories either inflate that layout or bind an already inflated view,
 * then cast the ViewDataBinding they get back to this type. The shorter factory overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take a component.
 * Subclasses implement setViewModel, and getViewModel returns whatever that method last stored.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class BookingInfoLinkedTicketCardViewBinding extends ViewDataBinding {
    @NonNull
    public final CardView TEMPABooking;

    @NonNull
    public final ImageView deliveredConcessionsBarcodeImage;

    @NonNull
    public final TextView deliveredConcessionsSubtitleTextView;

    @NonNull
    public final TextView deliveredConcessionsTitleTextView;

    @NonNull
    public final Guideline guidelineLeft;

    /**
     * Starts as null and is written only through the subclass's setViewModel, so getViewModel
     * returns null until a view model has been set.
     */
    public LinkedTicketBookingViewModel mViewModel;

    /**
     * Each view is passed in already resolved from the layout and stored in a final field. The
     * local field count goes straight to ViewDataBinding.
     */
    public BookingInfoLinkedTicketCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView TEMPABooking,
            ImageView deliveredConcessionsBarcodeImage, TextView deliveredConcessionsSubtitleTextView,
            TextView deliveredConcessionsTitleTextView, Guideline guidelineLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TEMPABooking = TEMPABooking;
        this.deliveredConcessionsBarcodeImage = deliveredConcessionsBarcodeImage;
        this.deliveredConcessionsSubtitleTextView = deliveredConcessionsSubtitleTextView;
        this.deliveredConcessionsTitleTextView = deliveredConcessionsTitleTextView;
        this.guidelineLeft = guidelineLeft;
    }

    /**
     * The implementation stores the view model in mViewModel and schedules a rebind, and null is
     * accepted. Callers should use this method rather than assigning mViewModel directly, so that
     * a rebind is requested.
     */
    public abstract void setViewModel(@Nullable LinkedTicketBookingViewModel viewModel);

    @Nullable
    public LinkedTicketBookingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent(), so callers that have no binding component still
        // get the same inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null root and no attachment, so the returned root view has no parent
        // until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingInfoLinkedTicketCardViewBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast depends on inflateInternal building the binding that belongs to the layout id
        // passed here.
        return (BookingInfoLinkedTicketCardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_linked_ticket_card_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view, and no parent layout
        // parameters are applied to it.
        return (BookingInfoLinkedTicketCardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_info_linked_ticket_card_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BookingInfoLinkedTicketCardViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (BookingInfoLinkedTicketCardViewBinding) ViewDataBinding.bind(component, view, R.layout.booking_info_linked_ticket_card_view);
    }
}
