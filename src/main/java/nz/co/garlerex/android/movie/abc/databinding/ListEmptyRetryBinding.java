/*
 * Abstract binding for the list_empty_retry layout, holding its retry button and message text
 * view, plus three variables: a message, a retry click listener and a visible flag. The getters
 * return the stored fields, and the abstract setters are implemented to mark dirty bits and
 * request a rebind. The static inflate and bind overloads route to ViewDataBinding with the layout
 * id. The overloads without a component argument pass DataBindingUtil's default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingUtil;

public abstract class ListEmptyRetryBinding extends ViewDataBinding {
    @NonNull
    public final Button listEmptyRetryButton;
    @NonNull
    public final TextView listEmptyRetryText;
    /**
     * These fields keep the last value given to each setter. Because they are public, assigning
     * them directly skips the dirty bit and the rebind.
     */
    public String mMessage;
    public View.OnClickListener mOnRetry;
    /**
     * A primitive, so it starts as false and never holds null.
     */
    public boolean mVisible;

    /**
     * Stores the two views in the same order as the parameters; _localFieldCount is passed on to
     * ViewDataBinding.
     */
    public ListEmptyRetryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button listEmptyRetryButton
        , TextView listEmptyRetryText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listEmptyRetryButton = listEmptyRetryButton;
        this.listEmptyRetryText = listEmptyRetryText;
    }
    public abstract void setMessage(@Nullable String Message);
    @Nullable
    public String getMessage() {
        return mMessage;
    }
    public abstract void setOnRetry(@Nullable android.view.View.OnClickListener OnRetry);
    @Nullable
    public View.OnClickListener getOnRetry() {
        return mOnRetry;
    }
    public abstract void setVisible(boolean Visible);
    public boolean getVisible() {
        return mVisible;
    }
    @NonNull
    public static ListEmptyRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads that are not deprecated pass DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListEmptyRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListEmptyRetryBinding bind(@NonNull View view) {
        // The view must come from list_empty_retry, because the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListEmptyRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.list_empty_retry and returns the binding created for
        // it, which is cast here.
        return (ListEmptyRetryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_empty_retry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListEmptyRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ListEmptyRetryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_empty_retry, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ListEmptyRetryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the inherited ViewDataBinding.bind to fetch the binding for an already inflated
        // view by layout id.
        return (ListEmptyRetryBinding)bind(bindingComponent, view, R.layout.list_empty_retry);
    }
}
