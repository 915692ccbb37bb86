/*
 * Declares the binding type for the tsnackbar_layout_include layout. It exposes the layout's
 * shadow frame, action button and message text, plus a bindable ITopSnackbarViewModel. The
 * concrete subclass implements setViewModel and copies the model's message, action label and
 * accent color into the views. The static inflate and bind overloads that take no component hand
 * DataBindingUtil's default component to the deprecated overloads, which inflate or bind this
 * layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.ITopSnackbarViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class TsnackbarLayoutIncludeBinding extends ViewDataBinding {

    /**
     * Found by its view id rather than a binding tag; no value is bound to it.
     */
    @NonNull
    public final FrameLayout fakeShadow;
    /**
     * Gets its label text and its text color from the view model.
     */
    @NonNull
    public final Button snackbarAction;
    @NonNull
    public final TextView snackbarText;
    /**
     * Null until setViewModel is called; getViewModel returns it as it is.
     */
    @Bindable
    public ITopSnackbarViewModel mViewModel;

    /**
     * The views arrive already mapped, so the constructor only stores them in the final fields.
     */
    public TsnackbarLayoutIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout fakeShadow
            , Button snackbarAction
            , TextView snackbarText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fakeShadow = fakeShadow;
        this.snackbarAction = snackbarAction;
        this.snackbarText = snackbarText;
    }

    //getters and abstract setters
    public abstract void setViewModel(ITopSnackbarViewModel ViewModel);

    @Nullable
    public ITopSnackbarViewModel getViewModel() {
        return mViewModel;
    }

    //static methods
    @NonNull
    public static TsnackbarLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the parent and the attach flag through unchanged, together with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TsnackbarLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TsnackbarLayoutIncludeBinding bind(@NonNull View view) {
        // Expects a view that was inflated from tsnackbar_layout_include.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TsnackbarLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TsnackbarLayoutIncludeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tsnackbar_layout_include, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TsnackbarLayoutIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TsnackbarLayoutIncludeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tsnackbar_layout_include, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TsnackbarLayoutIncludeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TsnackbarLayoutIncludeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.tsnackbar_layout_include);
    }
}
