/*
 * Declares the typed holder for the text-entry screen layout, exposing its content frame and root
 * coordinator as final fields set once by the subclass. The static helpers inflate or bind the
 * text-entry layout through ViewDataBinding and cast the result. The short overloads fill in the
 * default binding component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

@SuppressWarnings("unchecked")
public abstract class ActivityTextEntryBinding extends ViewDataBinding {
    public final android.widget.FrameLayout content;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    /**
     * The two views arrive already cast from the mapped slots, and _localFieldCount is passed
     * through for the base class's observer table.
     */
    public ActivityTextEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout content
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.coordinator = coordinator;
    }
    /**
     * The short overloads pass DataBindingUtil.getDefaultComponent() as the component, so every caller without one gets the same
     * default.
     */
    public static ActivityTextEntryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTextEntryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTextEntryBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTextEntryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated view is
        // also added to it. The cast holds only for the text-entry layout's binding type.
        return (ActivityTextEntryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.activity_text_entry, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityTextEntryBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attachment, so the caller places the view itself.
        return (ActivityTextEntryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.garlerex.android.movie.abc.R.layout.activity_text_entry, null, false, component);
    }
    @Deprecated
    public static ActivityTextEntryBinding bind(android.view.View view, Object component) {
        // Builds the binding for an already inflated view. The layout id picks the binding class,
        // and the cast assumes the view came from that layout.
        return (ActivityTextEntryBinding)bind(component, view, nz.co.garlerex.android.movie.abc.R.layout.activity_text_entry);
    }
}
