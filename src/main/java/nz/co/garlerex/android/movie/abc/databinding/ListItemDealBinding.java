/*
 * Abstract binding for the deal list item layout: it exposes the card, image, text and overlay
 * views as final fields, keeps the current DealListItemViewModel, and provides static bind and
 * inflate entry points for R.layout.list_item_deal. setViewModel is abstract, so a subclass
 * decides how view model values reach these views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemDealBinding extends ViewDataBinding {
    public final CardView check;

    public final ImageView dealImage;

    public final AppCompatTextView details;

    public final LinearLayout overlay;

    public final AppCompatTextView title;

    public final ImageView translucentOverlay;

    /**
     * Returned as-is by getViewModel; nothing in this class assigns it.
     */
    public DealListItemViewModel mViewModel;

    /**
     * The views arrive already found in the inflated layout; _localFieldCount goes to
     * ViewDataBinding as the number of observable slots.
     */
    public ListItemDealBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView check,
            ImageView dealImage, AppCompatTextView details, LinearLayout overlay, AppCompatTextView title,
            ImageView translucentOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.dealImage = dealImage;
        this.details = details;
        this.overlay = overlay;
        this.title = title;
        this.translucentOverlay = translucentOverlay;
    }

    public DealListItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(DealListItemViewModel viewModel);

    public static ListItemDealBinding bind(View view) {
        // The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
        // deprecated ones that take it explicitly.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDealBinding bind(View view, Object bindingComponent) {
        // The cast assumes view is the root of a list_item_deal layout.
        return (ListItemDealBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.list_item_deal);
    }

    public static ListItemDealBinding inflate(LayoutInflater inflater) {
        // Uses the default component and no parent, so the result is the same as the deprecated
        // overload below with a null root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemDealBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemDealBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false means the inflated root is returned detached.
        return ViewDataBinding.<ListItemDealBinding>inflateInternal(inflater, R.layout.list_item_deal, null, false, bindingComponent);
    }

    @Deprecated
    public static ListItemDealBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // With a non-null root and attachToRoot true the inflated view is added to root; otherwise
        // root only supplies layout parameters.
        return ViewDataBinding.<ListItemDealBinding>inflateInternal(inflater, R.layout.list_item_deal, root, attachToRoot, bindingComponent);
    }
}
