/*
 * Declares the binding for the continue footer layout. It holds the next button and spinner views
 * plus a footer handler and an observable enabled flag, and leaves both setters to a subclass.
 * Every inflate and bind overload ends in a ViewDataBinding call keyed on
 * R.layout.layout_footer_continue and casts the result to this type. The overloads that take no
 * component pass DataBindingUtil's default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterHandler;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutFooterContinueBinding extends ViewDataBinding {
    public final Button wizardBottomNextButton;
    public final ProgressBar wizardBottomSpinner;
    /**
     * Read through getFooterHandler; written only by the subclass's setFooterHandler.
     */
    public IFooterHandler mFooterHandler;
    /**
     * Holds the observable itself, not its value, so the subclass can watch it and react to later
     * set calls.
     */
    public ObservableBoolean mIsFooterEnabled;

    /**
     * _localFieldCount is the number of observable slots the subclass uses; the views arrive
     * already found in the inflated tree.
     */
    public LayoutFooterContinueBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button wizardBottomNextButton, ProgressBar wizardBottomSpinner) {
        super(_bindingComponent, _root, _localFieldCount);

        this.wizardBottomNextButton = wizardBottomNextButton;
        this.wizardBottomSpinner = wizardBottomSpinner;
    }

    public static LayoutFooterContinueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFooterContinueBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and without attaching to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFooterContinueBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ((LayoutFooterContinueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_footer_continue, null, false, bindingComponent));
    }

    @Deprecated
    public static LayoutFooterContinueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((LayoutFooterContinueBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_footer_continue, root, attachToRoot, bindingComponent));
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutFooterContinueBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFooterContinueBinding bind(View view, Object bindingComponent) {
        return ((LayoutFooterContinueBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_footer_continue));
    }

    public abstract void setFooterHandler(IFooterHandler footerHandler);

    public IFooterHandler getFooterHandler() {
        return mFooterHandler;
    }

    public abstract void setIsFooterEnabled(ObservableBoolean isFooterEnabled);

    public ObservableBoolean getIsFooterEnabled() {
        return mIsFooterEnabled;
    }
}
