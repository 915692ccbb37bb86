/*
 * Abstract binding for the cinema_buttons_view layout. It exposes the call, location and favourite
 * rows, the FavouriteView, the separator line and the included title header binding. It also holds
 * two bindable inputs, an isPopup flag and a CinemaButtonsViewModel. The subclass implements both
 * setters, and the getters here only read back the stored fields. The static overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms,
 * which inflate or bind R.layout.cinema_buttons_view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.views.CinemaButtonsViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.FavouriteView;

import androidx.databinding.DataBindingUtil;

public abstract class CinemaButtonsViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout call;
    @NonNull
    public final LinearLayout favourite;
    @NonNull
    public final FavouriteView favouriteView;
    /**
     * This is the binding of the included title_header layout, not a plain view. The implementing
     * subclass passes it the view model and forwards invalidation and the lifecycle owner to it.
     */
    @NonNull
    public final TitleHeaderBinding headerContainer;
    @NonNull
    public final LinearLayout location;
    @NonNull
    public final View separatorLine;
    /**
     * False until setIsPopup is called. The subclass uses it to choose between showing the message
     * as plain text and showing it as the expandable description.
     */
    public boolean mIsPopup;
    public CinemaButtonsViewModel mViewModel;

    public CinemaButtonsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout call, LinearLayout favourite, FavouriteView favouriteView,
                                    TitleHeaderBinding headerContainer, LinearLayout location, View separatorLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.call = call;
        this.favourite = favourite;
        this.favouriteView = favouriteView;
        this.headerContainer = headerContainer;
        // Registers the included header as a child of this binding; it has to follow the
        // assignment, because the field is what gets passed.
        setContainedBinding(this.headerContainer);
        this.location = location;
        this.separatorLine = separatorLine;
    }

    public abstract void setIsPopup(boolean isPopup);

    public boolean getIsPopup() {
        return mIsPopup;
    }

    public abstract void setViewModel(@Nullable CinemaButtonsViewModel viewModel);

    @Nullable
    public CinemaButtonsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * These overloads use DataBindingUtil.getDefaultComponent(). The deprecated overloads take the
     * component explicitly.
     */
    public static CinemaButtonsViewBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CinemaButtonsViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CinemaButtonsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CinemaButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Inflates with a null parent and without attaching, so the root is returned detached.
        return (CinemaButtonsViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cinema_buttons_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CinemaButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CinemaButtonsViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cinema_buttons_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CinemaButtonsViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this abstract type, which the subclass satisfies.
        return (CinemaButtonsViewBinding) ViewDataBinding.bind(component, view, R.layout.cinema_buttons_view);
    }
}
