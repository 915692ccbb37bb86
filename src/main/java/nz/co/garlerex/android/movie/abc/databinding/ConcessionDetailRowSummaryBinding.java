/*
 * Declares the view fields of the concession summary row, an image, a detail layout, name, details
 * and price texts, a loyalty price container and a points text, together with its view model slot
 * and the static ways to get a binding for it. setViewModel is left to the concrete class.
 * getViewModel returns whatever mViewModel currently holds. Each inflate overload calls
 * ViewDataBinding.inflateInternal with R.layout.concession_detail_row_summary. Each bind overload
 * calls the inherited bind with that id, using the default component when none is given.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel;

public abstract class ConcessionDetailRowSummaryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView concessionImage;

    @NonNull
    public final LinearLayout detailLayout;

    /**
     * Holds the view model for this row. It is public and not final, so any code holding the
     * binding can replace it, and getViewModel reflects the latest value.
     */
    public IBookingDetailConcessionViewModel mViewModel;

    @NonNull
    public final TextView textViewConcessionPrice;

    @NonNull
    public final LinearLayout textViewConcessionPriceLoyaltyContainer;

    @NonNull
    public final TextView textViewConcessions;

    @NonNull
    public final TextView textViewConcessionsDetails;

    @NonNull
    public final TextView textViewTicketsTotalPoints;

    /**
     * Stores the seven views the subclass located. _localFieldCount tells the parent how many
     * observed fields to track.
     */
    public ConcessionDetailRowSummaryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView concessionImage, LinearLayout detailLayout,
        TextView textViewConcessionPrice, LinearLayout textViewConcessionPriceLoyaltyContainer,
        TextView textViewConcessions, TextView textViewConcessionsDetails,
        TextView textViewTicketsTotalPoints) {
        super(_bindingComponent, _root, _localFieldCount);
        this.concessionImage = concessionImage;
        this.detailLayout = detailLayout;
        this.textViewConcessionPrice = textViewConcessionPrice;
        this.textViewConcessionPriceLoyaltyContainer = textViewConcessionPriceLoyaltyContainer;
        this.textViewConcessions = textViewConcessions;
        this.textViewConcessionsDetails = textViewConcessionsDetails;
        this.textViewTicketsTotalPoints = textViewTicketsTotalPoints;
    }

    /**
     * The concrete class implements this setter and decides how the value is stored and when the
     * views are rebound.
     */
    public abstract void setViewModel(@Nullable IBookingDetailConcessionViewModel viewModel);

    @Nullable
    public IBookingDetailConcessionViewModel getViewModel() {
        // Returns null until something assigns mViewModel.
        return mViewModel;
    }

    @NonNull
    public static ConcessionDetailRowSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, and attaches to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConcessionDetailRowSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConcessionDetailRowSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Chooses the binding class from the layout id, and the result is cast to this type.
        return (ConcessionDetailRowSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.concession_detail_row_summary, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ConcessionDetailRowSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ConcessionDetailRowSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.concession_detail_row_summary, null, false, bindingComponent);
    }

    /**
     * For a view inflated from concession_detail_row_summary, since that id drives the lookup.
     */
    public static ConcessionDetailRowSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConcessionDetailRowSummaryBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast depends on the lookup for this id returning a subclass of this type.
        return (ConcessionDetailRowSummaryBinding)bind(bindingComponent, view, R.layout.concession_detail_row_summary);
    }
}
