/*
 * Declares the binding type for the third_party_ticket layout, which holds a single RecyclerView.
 * The static inflate and bind overloads that take no component pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads do the actual inflating or binding and
 * cast the result to this type.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class ThirdPartyTicketBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; the concrete binding supplies the view taken from its mapped
     * bindings.
     */
    @NonNull
    public final RecyclerView thirdPartyRecyclerView;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    public ThirdPartyTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView thirdPartyRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thirdPartyRecyclerView = thirdPartyRecyclerView;
    }

    //static methods
    @NonNull
    public static ThirdPartyTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component registered in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThirdPartyTicketBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the view is not added to any
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThirdPartyTicketBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating one; the view is expected to
        // come from third_party_ticket.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ThirdPartyTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ThirdPartyTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.third_party_ticket, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ThirdPartyTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (ThirdPartyTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.third_party_ticket, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ThirdPartyTicketBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ThirdPartyTicketBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.third_party_ticket);
    }
}
