/*
 * Declares the binding for the in-app message layout. It holds the header, body, action and
 * dismiss views, three guidelines and the view model, and leaves the view model setter to a
 * subclass. Each inflate and bind overload reaches a ViewDataBinding call keyed on
 * R.layout.layout_in_app_message and casts the result to this type. The overloads that take no
 * component pass DataBindingUtil's default one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutInAppMessageBinding extends ViewDataBinding {
    /**
     * Declared as a TextView, not a Button, yet it serves as the action control that the subclass
     * tints and makes clickable.
     */
    public final TextView actionButton;
    public final TextView body;
    public final ImageButton dismissButton;
    /**
     * The three guidelines are only kept as fields; the subclass binds no values to them.
     */
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final Guideline guidelineTop;
    public final TextView header;
    /**
     * Read through getViewModel; only the subclass setter writes it.
     */
    public IInAppMessageViewModel mViewModel;

    /**
     * The parameter order matches the fields; the subclass decides which array slot feeds each
     * one.
     */
    public LayoutInAppMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView actionButton, TextView body, ImageButton dismissButton, Guideline guidelineLeft,
        Guideline guidelineRight, Guideline guidelineTop, TextView header) {
        super(_bindingComponent, _root, _localFieldCount);

        this.actionButton = actionButton;
        this.body = body;
        this.dismissButton = dismissButton;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.header = header;
    }

    public static LayoutInAppMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutInAppMessageBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and without attaching to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInAppMessageBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ((LayoutInAppMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_in_app_message, null, false, bindingComponent));
    }

    @Deprecated
    public static LayoutInAppMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((LayoutInAppMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_in_app_message, root, attachToRoot, bindingComponent));
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutInAppMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInAppMessageBinding bind(View view, Object bindingComponent) {
        return ((LayoutInAppMessageBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_in_app_message));
    }

    public abstract void setViewModel(IInAppMessageViewModel viewModel);

    public IInAppMessageViewModel getViewModel() {
        return mViewModel;
    }
}
