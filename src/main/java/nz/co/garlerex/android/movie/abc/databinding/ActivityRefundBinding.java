/*
 * Declares the typed holder for the refund screen layout, exposing its app bar, content frame,
 * coordinator and toolbar as final fields that the subclass constructor sets once. Every static
 * inflate and bind helper ends in ViewDataBinding.inflateInternal or bind with the refund layout
 * id, then casts the result. The shorter overloads fill in the default binding component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

@SuppressWarnings("unchecked")
public abstract class ActivityRefundBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appbar;
    public final android.widget.FrameLayout content;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * _localFieldCount is passed up so the base class can size its table of observed fields. The
     * four views arrive already cast from the mapped binding slots.
     */
    public ActivityRefundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , android.widget.FrameLayout content
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.content = content;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
    }
    /**
     * The short overloads pass DataBindingUtil.getDefaultComponent() as the component, so every caller without one gets the same
     * default.
     */
    public static ActivityRefundBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRefundBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRefundBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRefundBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Inflating with root lets the new view take root's layout parameters, and attachToRoot
        // decides whether the view is also added to root. The cast holds only when the refund
        // layout id produces this binding type.
        return (ActivityRefundBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.activity_refund, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityRefundBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // A null root with false inflates a detached view that has no parent layout parameters.
        return (ActivityRefundBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.activity_refund, null, false, component);
    }
    @Deprecated
    public static ActivityRefundBinding bind(android.view.View view, Object component) {
        // The layout id tells the binding lookup which binding class to build for a view that is
        // already inflated. The cast assumes the view came from the refund layout.
        return (ActivityRefundBinding)bind(component, view, nz.co.garlerex.android.movie.abc.R.layout.activity_refund);
    }
}
