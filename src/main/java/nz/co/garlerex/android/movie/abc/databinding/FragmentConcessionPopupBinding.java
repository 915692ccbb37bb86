/*
 * Declares the binding for the concession popup layout: an app bar with collapsing toolbar and
 * header image, a list, and two included layouts (badge and total). It holds the view references
 * and the current IConcessionDetailViewModel. Subclasses fill the view references and implement
 * setViewModel. Static inflate and bind factories create or attach the binding for
 * R.layout.fragment_concession_popup, with or without an explicit binding component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.IConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.ui.views.RelativeSizeCollapsingToolbarLayout;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentConcessionPopupBinding extends ViewDataBinding {

    public final AppBarLayout appbar;
    public final LayoutBadgeBinding badge;
    public final RelativeSizeCollapsingToolbarLayout collapsingToolbar;
    public final ImageView flexibleSpaceImage;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final LayoutConcessionPopupTotalBinding totalLayout;

    /**
     * Argument order must match the subclass's call, which takes each view from a fixed index of
     * the mapped bindings array.
     */
    public FragmentConcessionPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar,
            LayoutBadgeBinding badge, RelativeSizeCollapsingToolbarLayout collapsingToolbar,
            ImageView flexibleSpaceImage, RecyclerView list,Toolbar toolbar,
            LayoutConcessionPopupTotalBinding totalLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.badge = badge;
        // Both included bindings are registered as children right after assignment, so their
        // rebind requests pass through this binding.
        setContainedBinding(this.badge);
        this.collapsingToolbar = collapsingToolbar;
        this.flexibleSpaceImage = flexibleSpaceImage;
        this.list = list;
        this.toolbar = toolbar;
        this.totalLayout = totalLayout;
        setContainedBinding(this.totalLayout);
    }

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
     * view model is set.
     */
    public IConcessionDetailViewModel mViewModel;

    public static FragmentConcessionPopupBinding inflate(
            @NotNull LayoutInflater inflater) {
        // overloads without a component fall back to DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable IConcessionDetailViewModel concessionDetailViewModel);

    @Deprecated
    public static FragmentConcessionPopupBinding inflate(
            @NotNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the returned root is detached and
        // the caller must add it to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_concession_popup, null,
                false, component);
    }

    public static FragmentConcessionPopupBinding inflate(
            @NotNull LayoutInflater inflater, @Nullable ViewGroup parent,boolean attachToParent) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConcessionPopupBinding inflate(
            @NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,    @Nullable Object component) {
        // When attachToParent is true the inflated layout is added to parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_concession_popup, parent, attachToParent, component);
    }

    public static FragmentConcessionPopupBinding bind(
            @NotNull View view) {
        // Binds to an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentConcessionPopupBinding bind(@NotNull View view,
            @Nullable Object component) {
        // The view must be the root of fragment_concession_popup for the cast to this type to
        // hold.
        return (FragmentConcessionPopupBinding) ViewDataBinding.bind(component, view, R.layout.fragment_concession_popup);
    }

    @Nullable
    public IConcessionDetailViewModel getViewModel(){
        return mViewModel;
    }
}
