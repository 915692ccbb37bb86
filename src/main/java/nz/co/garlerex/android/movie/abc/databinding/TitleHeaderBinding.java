/*
 * Declares the binding type for the title_header layout: two text views, filmTitle and subtitle,
 * and a bindable TitleHeaderViewModel. The concrete subclass implements setViewModel and fills the
 * views from the model. The static inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads, which inflate or bind
 * R.layout.title_header.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class TitleHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView filmTitle;
    @NonNull
    public final TextView subtitle;
    /**
     * Written only by the subclass's setViewModel and read back through getViewModel. It is null
     * until a model is set.
     */
    @Bindable
    public TitleHeaderViewModel mViewModel;

    /**
     * The text views arrive already looked up from the bindings array, so this constructor only
     * stores them.
     */
    public TitleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView filmTitle
            , TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filmTitle = filmTitle;
        this.subtitle = subtitle;
    }

    //getters and abstract setters
    public abstract void setViewModel(TitleHeaderViewModel ViewModel);

    @Nullable
    public TitleHeaderViewModel getViewModel() {
        return mViewModel;
    }

    //static methods
    @NonNull
    public static TitleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleHeaderBinding bind(@NonNull View view) {
        // Expects a view that was already inflated from title_header.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TitleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TitleHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.title_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TitleHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TitleHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.title_header, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TitleHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TitleHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.title_header);
    }
}
