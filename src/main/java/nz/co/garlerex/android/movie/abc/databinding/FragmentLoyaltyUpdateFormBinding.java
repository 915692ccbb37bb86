/*
 * Declares the binding for the loyalty update-form layout. It holds final references to the action
 * button, the form list, the login progress bar and the bindings of the two included layouts, plus
 * the view model slot that the concrete subclass fills through setViewModel. The static factories
 * inflate or bind that layout and return the concrete binding. The short inflate forms and
 * bind(View) pass the default component into the deprecated overloads, which do the real work with
 * the layout id.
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
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel;

import androidx.databinding.DataBindingUtil;

/**
 * DataBinding for [R.layout.fragment_loyalty_update_form]
 */
public abstract class FragmentLoyaltyUpdateFormBinding extends ViewDataBinding {
    
    @NonNull
    public final Button actionButton;
    
    @NonNull
    public final RecyclerView formElementList;
    
    @NonNull
    public final ListEmptyLoadingGenericBinding formLoadingSpinner;
    
    @NonNull
    public final ListEmptyRetryBinding formRetry;
    
    @NonNull
    public final ProgressBar loginSpinner;
    

    /**
     * Set by the subclass's setViewModel, which also flags the binding dirty and requests a
     * rebind; writing this field directly would change the model without refreshing the views.
     */
    public UpdateMemberDetailsViewModel mViewModel;

    public FragmentLoyaltyUpdateFormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull Button actionButton, @NonNull RecyclerView formElementList,
        @NonNull ListEmptyLoadingGenericBinding formLoadingSpinner, @NonNull ListEmptyRetryBinding formRetry,
        @NonNull ProgressBar loginSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.formElementList = formElementList;
        this.formLoadingSpinner = formLoadingSpinner;
        // Marks the included loading layout's binding as contained by this one, so its rebind
        // requests are routed through this binding; formRetry gets the same treatment just below.
        setContainedBinding(this.formLoadingSpinner);
        this.formRetry = formRetry;
        setContainedBinding(this.formRetry);
        this.loginSpinner = loginSpinner;
    }

    public abstract void setViewModel(@Nullable UpdateMemberDetailsViewModel viewModel);

    @Nullable
    public UpdateMemberDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLoyaltyUpdateFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() as the component, as the other two convenience factories do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoyaltyUpdateFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view tree itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoyaltyUpdateFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoyaltyUpdateFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoyaltyUpdateFormBinding>inflateInternal(inflater, R.layout.fragment_loyalty_update_form, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLoyaltyUpdateFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentLoyaltyUpdateFormBinding>inflateInternal(inflater, R.layout.fragment_loyalty_update_form, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentLoyaltyUpdateFormBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_loyalty_update_form, the
        // layout id passed here.
        return (FragmentLoyaltyUpdateFormBinding)bind(component, view, R.layout.fragment_loyalty_update_form);
    }
}
