/*
 * Binds the activity_concession_popup layout to a typed holder whose only view field, content, is
 * a WindowInsetsRelativeLayout. The static factories either inflate that layout or attach to a
 * view that is already inflated. Overloads taking a component call ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind directly. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent() to them. ActivityConcessionPopupBindingImpl fills in the
 * views and the rebind state.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.WindowInsetsRelativeLayout;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityConcessionPopupBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; ActivityConcessionPopupBindingImpl passes bindings[0], the
     * layout's root view.
     */
    public final WindowInsetsRelativeLayout content;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observed fields; the Impl
     * passes 0.
     */
    public ActivityConcessionPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          WindowInsetsRelativeLayout content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    @Deprecated
    public static ActivityConcessionPopupBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        // The layout resource is fixed, so every inflate overload yields a concession popup
        // binding whatever the caller's root is.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.activity_concession_popup,
            root,
            attachToRoot,
            component
        );
    }

    @Deprecated
    public static ActivityConcessionPopupBinding inflate(LayoutInflater inflater,
                                                         Object component) {
        // With a null root and attachToRoot false, the inflated view has no parent until the
        // caller adds it.
        return ViewDataBinding.inflateInternal(inflater,
            R.layout.activity_concession_popup,
            null,
            false,
            component
        );
    }

    @Deprecated
    public static ActivityConcessionPopupBinding bind(View view,
                                                      Object component) {
        // The view must be the root of an inflated activity_concession_popup layout.
        return (ActivityConcessionPopupBinding) ViewDataBinding.bind(component, view,
            R.layout.activity_concession_popup);
    }

    public static ActivityConcessionPopupBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot
    ) {
        // The overloads without a component pass DataBindingUtil.getDefaultComponent(). Every path ends
        // in inflateInternal or ViewDataBinding.bind.
        return inflate(
            inflater,
            root,
            attachToRoot,
            DataBindingUtil.getDefaultComponent()
        );
    }

    /**
     * Inflates detached, through the two-argument overload.
     */
    public static ActivityConcessionPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view with the default component.
     */
    public static ActivityConcessionPopupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
