/*
 * Typed holder for the activity_edit_customer_detail layout, exposing its app bar, content frame,
 * coordinator and toolbar as final fields. The static methods inflate that layout or bind an
 * already inflated view. The overloads that take a component call ViewDataBinding directly. The
 * others substitute DataBindingUtil.getDefaultComponent() and delegate.
 * ActivityEditCustomerDetailBindingImpl supplies the views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityEditCustomerDetailBinding extends ViewDataBinding {

    /**
     * The four view fields are assigned once in the constructor from the views the Impl picks out
     * of its mapped bindings array.
     */
    public final AppBarLayout appbar;

    public final FrameLayout content;

    public final CoordinatorLayout coordinator;

    public final Toolbar toolbar;

    /**
     * The view parameters are ordered appbar, content, coordinator, toolbar, not by layout
     * position. Callers must pass the views in this exact order, or the wrong view lands in a
     * field or the cast fails.
     */
    public ActivityEditCustomerDetailBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        AppBarLayout appbar,
        FrameLayout content,
        CoordinatorLayout coordinator,
        Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.content = content;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }

    @Deprecated
    public static ActivityEditCustomerDetailBinding inflate(
        LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot,
        Object component
    ) {
        // Always inflates the same layout resource; root and attachToRoot decide only where the
        // result is attached.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.activity_edit_customer_detail,
            root,
            attachToRoot,
            component
        );
    }

    /**
     * Inflates detached with the default component.
     */
    public static ActivityEditCustomerDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated activity_edit_customer_detail layout.
     */
    public static ActivityEditCustomerDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditCustomerDetailBinding inflate(LayoutInflater inflater,
                                                            ViewGroup root, boolean attachToRoot) {
        // Same as the deprecated four-argument overload, using DataBindingUtil.getDefaultComponent().
        return inflate(
            inflater,
            root,
            attachToRoot,
            DataBindingUtil.getDefaultComponent()
        );
    }

    @Deprecated
    public static ActivityEditCustomerDetailBinding inflate(LayoutInflater inflater,
                                                            Object component) {
        // A null root with attachToRoot false returns the view unattached, for the caller to
        // place.
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.activity_edit_customer_detail,
            null,
            false,
            component
        );
    }

    @Deprecated
    public static ActivityEditCustomerDetailBinding bind(View view,
                                                         Object component) {
        // Attaches to a view already inflated from activity_edit_customer_detail, using the given
        // component.
        return (ActivityEditCustomerDetailBinding) ViewDataBinding.bind(component, view,
            R.layout.activity_edit_customer_detail);
    }
}
