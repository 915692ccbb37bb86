/*
 * Declares the binding for the loyalty update-password layout. It holds the form list, the update
 * button and its progress bar, plus the view model slot that the concrete subclass fills through
 * setViewModel. The static factories inflate or bind that layout. The short forms pass the default
 * component into the deprecated overloads, which do the work with the layout id.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModel;

import androidx.databinding.DataBindingUtil;

/**
 * DataBinding for [R.layout.fragment_loyalty_update_password]
 */
public abstract class FragmentLoyaltyUpdatePasswordBinding extends ViewDataBinding {
    
    @NonNull
    public final RecyclerView formElementList;
    
    @NonNull
    public final Button updatePasswordButton;
    
    @NonNull
    public final ProgressBar updatePasswordButtonSpinner;
    

    /**
     * Set by the subclass's setViewModel, which also flags a rebind; assigning it directly would
     * leave the views showing the old model.
     */
    public UpdateMemberPasswordViewModel mViewModel;

    public FragmentLoyaltyUpdatePasswordBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull RecyclerView formElementList, @NonNull Button updatePasswordButton,
        @NonNull ProgressBar updatePasswordButtonSpinner) {
        // No included layouts here, so unlike the update-form binding nothing is registered with
        // setContainedBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.formElementList = formElementList;
        this.updatePasswordButton = updatePasswordButton;
        this.updatePasswordButtonSpinner = updatePasswordButtonSpinner;
    }

    public abstract void setViewModel(@Nullable UpdateMemberPasswordViewModel viewModel);

    @Nullable
    public UpdateMemberPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoyaltyUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the component, as the other two convenience factories do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoyaltyUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the returned root to a
        // view tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoyaltyUpdatePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoyaltyUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoyaltyUpdatePasswordBinding>inflateInternal(inflater, R.layout.fragment_loyalty_update_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLoyaltyUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false means the layout's root parameters are not
        // resolved against any container.
        return ViewDataBinding.<FragmentLoyaltyUpdatePasswordBinding>inflateInternal(inflater, R.layout.fragment_loyalty_update_password, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLoyaltyUpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_loyalty_update_password.
        return (FragmentLoyaltyUpdatePasswordBinding)bind(component, view, R.layout.fragment_loyalty_update_password);
    }
}
