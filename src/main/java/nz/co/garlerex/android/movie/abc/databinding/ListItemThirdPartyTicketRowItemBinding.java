/*
 * Abstract binding for the third-party ticket row layout. It exposes the row's add button, bottom
 * divider, custom ThirdPartyTicketsView and a nested SelectionDetailBinding, plus the row's view
 * model. A subclass supplies setViewModel and does the binding work. The static inflate and bind
 * methods build it from list_item_third_party_ticket_row_item, and the versions without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemThirdPartyTicketRowItemBinding extends ViewDataBinding {
    public final android.widget.ImageButton addButton;
    /**
     * Binding for a nested layout, held as its own binding object rather than as a plain view.
     */
    public final nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding detailLayout;
    public final android.view.View listRowItemBottomDivider;
    /**
     * Returned by getViewModel; the subclass's setViewModel is the one that writes it.
     */
    public nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel mViewModel;
    public final nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsView thirdPartyView;

    public ListItemThirdPartyTicketRowItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton addButton
        , nz.co.garlerex.android.movie.abc.databinding.SelectionDetailBinding detailLayout
        , android.view.View listRowItemBottomDivider
        , nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsView thirdPartyView
    ) {
        // localFieldCount is the number of observables the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.detailLayout = detailLayout;
        // Makes this binding the container of the nested one, so the nested binding's rebind
        // requests go through this binding.
        setContainedBinding(this.detailLayout);
        this.listRowItemBottomDivider = listRowItemBottomDivider;
        this.thirdPartyView = thirdPartyView;
    }
    /**
     * Implemented by the subclass; getViewModel returns whatever mViewModel currently holds.
     */
    public abstract void setViewModel(nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel ViewModel);
    public nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Overloads without a component use DataBindingUtil.getDefaultComponent().
     */
    public static ListItemThirdPartyTicketRowItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemThirdPartyTicketRowItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters to the inflated view.
        return (ListItemThirdPartyTicketRowItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_item_third_party_ticket_row_item, root, attachToRoot, bindingComponent);
    }
    public static ListItemThirdPartyTicketRowItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemThirdPartyTicketRowItemBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Creates a detached view with no parent.
        return (ListItemThirdPartyTicketRowItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.list_item_third_party_ticket_row_item, null, false, bindingComponent);
    }
    public static ListItemThirdPartyTicketRowItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemThirdPartyTicketRowItemBinding bind(android.view.View view, Object bindingComponent) {
        // Expects a view inflated from this layout, since the result is cast to this type.
        return (ListItemThirdPartyTicketRowItemBinding)bind(bindingComponent, view, R.layout.list_item_third_party_ticket_row_item);
    }
}
