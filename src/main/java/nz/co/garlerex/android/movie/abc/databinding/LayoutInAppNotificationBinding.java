/*
 * Declares the binding for the in-app notification layout. It holds only a header and a body text
 * view, plus a view model of the same IInAppMessageViewModel type the in-app message layout uses,
 * and leaves the view model setter to a subclass. Each inflate and bind overload reaches a
 * ViewDataBinding call keyed on R.layout.layout_in_app_notification and casts the result to this
 * type. The overloads that take no component pass DataBindingUtil's default one.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutInAppNotificationBinding extends ViewDataBinding {
    public final TextView body;
    public final TextView header;
    /**
     * Read through getViewModel; written only by the subclass's setViewModel.
     */
    public IInAppMessageViewModel mViewModel;

    /**
     * Unlike the in-app message binding there are no button or guideline views, so only the two
     * text views are passed in.
     */
    public LayoutInAppNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView body, TextView header) {
        super(_bindingComponent, _root, _localFieldCount);

        this.body = body;
        this.header = header;
    }

    public static LayoutInAppNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutInAppNotificationBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and without attaching to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInAppNotificationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ((LayoutInAppNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_in_app_notification, null, false, bindingComponent));
    }

    @Deprecated
    public static LayoutInAppNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((LayoutInAppNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_in_app_notification, root, attachToRoot, bindingComponent));
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static LayoutInAppNotificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInAppNotificationBinding bind(View view, Object bindingComponent) {
        return ((LayoutInAppNotificationBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_in_app_notification));
    }

    public abstract void setViewModel(IInAppMessageViewModel viewModel);

    public IInAppMessageViewModel getViewModel() {
        return mViewModel;
    }
}
