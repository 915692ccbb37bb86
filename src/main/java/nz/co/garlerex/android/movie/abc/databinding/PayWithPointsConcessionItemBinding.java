/*
 * Gives typed access to the views of one concession row in the pay-with-points list, and to two
 * nullable controller variables that drive it. Every static bind and inflate overload ends up at
 * R.layout.pay_with_points_concession_item and casts the result to this type. Overloads that take
 * no component pass DataBindingUtil.getDefaultComponent(). A concrete subclass must implement the
 * two setters, which store a controller and get the views refreshed. The getters return whatever
 * the setters last stored.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsItemViewController;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewController;

import androidx.databinding.DataBindingUtil;

public abstract class PayWithPointsConcessionItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkbox;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ImageView imgConcession;
    @NonNull
    public final CardView imgConcessionWrapper;
    @NonNull
    public final Barrier infoBarrierEnd;
    @NonNull
    public final TextView tvConcessionName;
    @NonNull
    public final TextView tvModifier;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceInPoints;
    /**
     * Per-row controller that supplies the row's state, texts and image URL, and its id for
     * clicks; it stays null until setItemViewController is called.
     */
    @Nullable
    public PayWithPointsItemViewController mItemViewController;
    /**
     * Screen-level controller that receives row clicks; it stays null until setViewController is
     * called, and a row clicked while it is null does nothing.
     */
    @Nullable
    public PayWithPointsViewController mViewController;

    /**
     * The views arrive in this fixed order from the subclass, which casts them out of its bindings
     * array; _localFieldCount tells the base class how many observable fields the subclass may
     * watch.
     */
    public PayWithPointsConcessionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkbox,
                                                 ConstraintLayout clRoot, ImageView imgConcession, CardView imgConcessionWrapper, Barrier infoBarrierEnd,
                                                 TextView tvConcessionName, TextView tvModifier, TextView tvPrice, TextView tvPriceInPoints) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.clRoot = clRoot;
        this.imgConcession = imgConcession;
        this.imgConcessionWrapper = imgConcessionWrapper;
        this.infoBarrierEnd = infoBarrierEnd;
        this.tvConcessionName = tvConcessionName;
        this.tvModifier = tvModifier;
        this.tvPrice = tvPrice;
        this.tvPriceInPoints = tvPriceInPoints;
    }

    /**
     * Binds an already inflated view using the default component DataBindingUtil.getDefaultComponent().
     */
    public static PayWithPointsConcessionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the row, so the caller must add the root view to
     * a container itself.
     */
    public static PayWithPointsConcessionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PayWithPointsConcessionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from pay_with_points_concession_item; a
        // view from another layout gives a different binding class or none.
        return (PayWithPointsConcessionItemBinding) bind(component, view, R.layout.pay_with_points_concession_item);
    }

    /**
     * With attachToViewGroup true the row is added to viewGroup at once; adapters usually pass
     * false and let the list attach the row.
     */
    public static PayWithPointsConcessionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup) {
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PayWithPointsConcessionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup, @Nullable Object component) {
        return (PayWithPointsConcessionItemBinding) inflateInternal(inflater, R.layout.pay_with_points_concession_item, viewGroup, attachToViewGroup, component);
    }

    @Deprecated
    public static PayWithPointsConcessionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the root is built without a container and is not attached
        // anywhere.
        return (PayWithPointsConcessionItemBinding) inflateInternal(inflater, R.layout.pay_with_points_concession_item, null, false, component);
    }

    @Nullable
    public PayWithPointsItemViewController getItemViewController() {
        return mItemViewController;
    }

    /**
     * Implementations must store the controller in mItemViewController and schedule a rebind, or
     * the row keeps showing the old item.
     */
    public abstract void setItemViewController(@Nullable PayWithPointsItemViewController viewController);

    @Nullable
    public PayWithPointsViewController getViewController() {
        return mViewController;
    }

    /**
     * Implementations must store the controller in mViewController so that later clicks reach it.
     */
    public abstract void setViewController(@Nullable PayWithPointsViewController viewController);
}
