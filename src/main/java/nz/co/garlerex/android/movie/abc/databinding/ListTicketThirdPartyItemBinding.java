/*
 * Declares the binding for the list_ticket_third_party_item layout. It carries two variables, a
 * ThirdPartyTicketModel and an IOnTicketRemoveTap handler, and exposes no view fields, so the
 * layout's views are reached only through what a subclass binds. Both setters are abstract,
 * leaving dirty tracking and view updates to the subclass, while the getters read the shared
 * mModel and mOnTicketRemoveTap fields. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind for that layout, with the shorter ones filling in the
 * default component, no parent or no attachment.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListTicketThirdPartyItemBinding extends ViewDataBinding {
    /**
     * Holds the last ticket passed to setModel, starting as null; it is read back by getModel and
     * by the subclass when binding.
     */
    public ThirdPartyTicketModel mModel;
    /**
     * Holds the last remove-tap handler passed to setOnTicketRemoveTap, starting as null.
     */
    public IOnTicketRemoveTap mOnTicketRemoveTap;

    /**
     * No views are passed in, only the local field count, which goes straight up to
     * ViewDataBinding.
     */
    public ListTicketThirdPartyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the ticket and schedule a rebind.
     */
    public abstract void setModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel model);
    @Nullable
    public nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel getModel() {
        return mModel;
    }

    /**
     * Implementations store the handler and schedule a rebind, the same way as for the model.
     */
    public abstract void setOnTicketRemoveTap(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap onTicketRemoveTap);
    @Nullable
    public nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap getOnTicketRemoveTap() {
        return mOnTicketRemoveTap;
    }

    @NonNull
    public static ListTicketThirdPartyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListTicketThirdPartyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates the item detached from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListTicketThirdPartyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the view itself.
        return (ListTicketThirdPartyItemBinding) ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_ticket_third_party_item, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListTicketThirdPartyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListTicketThirdPartyItemBinding) ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.list_ticket_third_party_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListTicketThirdPartyItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding over a view that has already been inflated from
        // list_ticket_third_party_item.
        return (ListTicketThirdPartyItemBinding)bind(bindingComponent, view, nz.co.garlerex.android.movie.abc.R.layout.list_ticket_third_party_item);
    }
    @NonNull
    public static ListTicketThirdPartyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
