/*
 * Declares the views of a concession list row and a slot for its ConcessionScannerItemViewModel,
 * plus static methods that inflate or bind the fragment_concession_scanner_list_item layout into
 * this type. Subclasses supply setViewModel. Every inflate and bind overload ends in a
 * ViewDataBinding call and casts the result to this class.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.ConcessionScannerItemViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentConcessionScannerListItemBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
     * model is set.
     */
    public ConcessionScannerItemViewModel mViewModel;
    public final LinearLayout buttonCustomise;
    public final TextView buttonDelete;
    public final ImageView concessionImage;
    public final View dividerBottom;
    public final TextView textViewConcessionPrice;
    public final LinearLayout textViewConcessionPriceLoyaltyContainer;
    public final TextView textViewConcessions;
    public final TextView textViewConcessionsDetails;
    public final TextView textViewTicketsTotalPoints;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The views are stored
     * once as final fields and never reassigned.
     */
    public FragmentConcessionScannerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonCustomise
        , TextView buttonDelete
        , ImageView concessionImage
        , View dividerBottom
        , TextView textViewConcessionPrice
        , LinearLayout textViewConcessionPriceLoyaltyContainer
        , TextView textViewConcessions
        , TextView textViewConcessionsDetails
        , TextView textViewTicketsTotalPoints
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCustomise = buttonCustomise;
        this.buttonDelete = buttonDelete;
        this.concessionImage = concessionImage;
        this.dividerBottom = dividerBottom;
        this.textViewConcessionPrice = textViewConcessionPrice;
        this.textViewConcessionPriceLoyaltyContainer = textViewConcessionPriceLoyaltyContainer;
        this.textViewConcessions = textViewConcessions;
        this.textViewConcessionsDetails = textViewConcessionsDetails;
        this.textViewTicketsTotalPoints = textViewTicketsTotalPoints;
    }

    /**
     * Implementations store the model and schedule a rebind so the row shows its values.
     */
    public abstract void setViewModel(ConcessionScannerItemViewModel ViewModel);

    public ConcessionScannerItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
     */
    public static FragmentConcessionScannerListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentConcessionScannerListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root supplies the parent for layout parameters; attachToRoot decides whether the new row
        // is added to it right away.
        return (FragmentConcessionScannerListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_concession_scanner_list_item, root, attachToRoot, bindingComponent);
    }

    public static FragmentConcessionScannerListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentConcessionScannerListItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view somewhere.
        return (FragmentConcessionScannerListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_concession_scanner_list_item, null, false, bindingComponent);
    }

    public static FragmentConcessionScannerListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentConcessionScannerListItemBinding bind(View view, Object bindingComponent) {
        // Wraps a view that is already inflated from this layout instead of inflating a new one.
        return (FragmentConcessionScannerListItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_concession_scanner_list_item);
    }

}
