/*
 * Keeps one concession row in step with its controllers: each setter and each change to the item's
 * observable state sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views those bits cover. Bit 1 marks a
 * state change, bit 2 a new view controller, bit 4 a new item controller and bit 8 a full bind.
 * Higher bits are set inside executeBindings to record which branch it took. Clicks on clRoot go
 * through mCallback99 to _internalCallbackOnClick, which sends the item's id and ticket flag to
 * the view controller.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsItemState;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsItemViewController;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewController;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public class PayWithPointsConcessionItemBindingImpl extends PayWithPointsConcessionItemBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The barrier has an ID but no expression, so it is given slot 9 of the bindings array;
        // the constructor relies on that slot when it casts bindings[9] to Barrier.
        sViewsWithIds.put(R.id.info_barrier_end, 9);
    }

    /**
     * Outer CardView of the row, taken from slot 0; it is kept only so that its tag can be
     * cleared.
     */
    public final CardView mboundView0;
    /**
     * One listener object is created per binding, with source id 1, and reused for every bind;
     * clicks on it arrive in _internalCallbackOnClick.
     */
    public final android.view.View.OnClickListener mCallback99;
    /**
     * Bit set of pending updates; every read and write happens under synchronized(this).
     */
    public long mDirtyFlags;

    public PayWithPointsConcessionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills 10 slots, 0 to 9, which the other constructor then
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public PayWithPointsConcessionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatCheckBox) bindings[8], (ConstraintLayout) bindings[1], (ImageView) bindings[3],
                (CardView) bindings[2], (Barrier) bindings[9], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[7]);
        // All bits start set, but invalidateAll at the end of the constructor replaces them with
        // 8.
        this.mDirtyFlags = -1L;
        this.checkbox.setTag(null);
        this.clRoot.setTag(null);
        this.imgConcession.setTag(null);
        this.imgConcessionWrapper.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConcessionName.setTag(null);
        this.tvModifier.setTag(null);
        this.tvPrice.setTag(null);
        this.tvPriceInPoints.setTag(null);
        // Marks the root so that bind on the same view later finds this binding again.
        setRootTag(root);
        this.mCallback99 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Field id 0 means the whole ObservableField changed; any other id is ignored and reported as
     * unhandled.
     */
    private boolean onChangeItemViewControllerItemState(ObservableField<PayWithPointsItemState> item, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PayWithPointsItemViewController itemViewController = this.mItemViewController;
        PayWithPointsViewController viewController = this.mViewController;
        boolean hasViewController = viewController != null;
        boolean hasItemViewController = itemViewController != null;
        if (hasViewController && hasItemViewController) {
            viewController.onItemClick(itemViewController.getIdString(), itemViewController.isTicket());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a change made while binding runs
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String itemName = null;
        String regularPrice = null;
        boolean itemSelected;
        boolean bindAlpha;
        String pointsCost = null;
        boolean itemNotesNotEmpty = false;
        String itemNotes = null;
        boolean itemLockedState = false;
        float alpha;
        PayWithPointsItemViewController itemViewController = this.mItemViewController;
        PayWithPointsItemState itemState = null;
        boolean itemSelectedState = false;
        boolean itemDisabledState = false;
        boolean itemIsImageNotEmtpy = false;
        Drawable itemDisabledRes = null;
        // 13 is 1, 4 and 8 together: state changed, item controller replaced, or full bind.
        if ((13 & dirtyFlags) != 0) {
            ObservableField<PayWithPointsItemState> observableState = null;
            if (itemViewController != null) {
                observableState = itemViewController.getItemState();
            }
            // Slot 0 is re-pointed at the current controller's field, so a replaced controller
            // stops driving this row; a null field removes the listener.
            updateRegistration(0, observableState);
            if (observableState != null) {
                itemState = observableState.get();
            }
            // A null state counts as neither disabled nor selected, so the row is drawn normal and
            // unchecked.
            itemDisabledState = itemState == PayWithPointsItemState.DISABLED;
            itemSelectedState = itemState == PayWithPointsItemState.SELECTED;
            if ((13 & dirtyFlags) != 0) {
                if (itemDisabledState) {
                    // These bits only record the branch taken; of them, only 64 is read later,
                    // through the 80 mask.
                    dirtyFlags |= 128;
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 64;
                    dirtyFlags |= 1024;
                }
            }
            if ((13 & dirtyFlags) != 0) {
                if (itemSelectedState) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (itemDisabledState) {
                itemDisabledRes = getDrawableFromResource(this.clRoot, R.drawable.pay_with_points_disabled_item_background);
            } else {
                itemDisabledRes = getDrawableFromResource(this.clRoot, R.drawable.pay_with_points_item_selector);
            }
            // 12 is 4 and 8 together, so texts and image change only when the controller is
            // replaced or on a full bind, not when just the state changes.
            if ((12 & dirtyFlags) != 0) {
                CdnUrl imageUrl = null;
                if (itemViewController != null) {
                    imageUrl = itemViewController.getImageUrl();
                    itemName = itemViewController.getItemName();
                    regularPrice = itemViewController.getRegularPrice();
                    itemNotes = itemViewController.getItemNotes();
                    pointsCost = itemViewController.getPointsCost();
                }
                // Only null is checked, so an empty string still counts as present.
                itemIsImageNotEmtpy = imageUrl != null;
                itemNotesNotEmpty = itemNotes != null;
            }
        }
        // 80 is 16 and 64 together; the state cannot be both selected and disabled, so at least
        // one of them is set whenever the block above ran, and the LOCKED test always runs then.
        if ((80 & dirtyFlags) != 0) {
            if (itemState == PayWithPointsItemState.LOCKED) {
                itemLockedState = true;
            }
        }
        if ((13 & dirtyFlags) != 0) {
            // Worked cases: LOCKED gives a checked, selected row at alpha 0.25; DISABLED gives an
            // unchecked row at 0.25 on the disabled background; SELECTED gives a checked row at
            // 1.0; a null state gives an unchecked row at 1.0.
            itemSelected = itemSelectedState || itemLockedState;
            // Disabled and locked items are both drawn dimmed
            bindAlpha = itemDisabledState || itemLockedState;
            if (!((13 & dirtyFlags) == 0)) {
                if (bindAlpha) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if (bindAlpha) {
                alpha = 0.25f;
            } else {
                alpha = 1.0f;
            }
        } else {
            itemSelected = false;
            // These values are never applied, because the views are only written under the same 13
            // mask.
            alpha = 0.0f;
        }
        if ((13 & dirtyFlags) != 0) {
            // setAlpha on views needs API 11 or later, so below that the dimming is skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.checkbox.setAlpha(alpha);
                this.imgConcession.setAlpha(alpha);
                this.tvConcessionName.setAlpha(alpha);
                this.tvModifier.setAlpha(alpha);
                this.tvPrice.setAlpha(alpha);
                this.tvPriceInPoints.setAlpha(alpha);
            }
            CompoundButtonBindingAdapter.setChecked(this.checkbox, itemSelected);
            int sdkInt = Build.VERSION.SDK_INT;
            this.clRoot.setBackground(itemDisabledRes);
            this.clRoot.setSelected(itemSelected);
        }
        // The listener never changes, so it is attached only on a full bind (bit 8).
        if ((8 & dirtyFlags) != 0) {
            this.clRoot.setOnClickListener(this.mCallback99);
        }
        if ((12 & dirtyFlags) != 0) {
            // Each view is shown or hidden by whether its value is non-null, following the flags
            // worked out above.
            Bindings.bindVisibility(this.imgConcessionWrapper, itemIsImageNotEmtpy);
            TextViewBindingAdapter.setText(this.tvConcessionName, itemName);
            TextViewBindingAdapter.setText(this.tvModifier, itemNotes);
            Bindings.bindVisibility(this.tvModifier, itemNotesNotEmpty);
            TextViewBindingAdapter.setText(this.tvPrice, regularPrice);
            TextViewBindingAdapter.setText(this.tvPriceInPoints, pointsCost);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any pending bit, including bit 2, counts as an outstanding update.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits are assigned rather than added, which drops pending bits 1, 2 and 4; bit 8
            // falls inside both the 13 and 12 masks, so a full bind still redoes all their work.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item state observable, is ever registered.
        switch (localFieldId) {
            case 0:
                return onChangeItemViewControllerItemState((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setItemViewController(@Nullable PayWithPointsItemViewController ItemViewController) {
        this.mItemViewController = ItemViewController;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // 23 is the id for the item controller, the same one setVariable checks.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 6 sets the view controller and id 23 the item controller; any other id returns false
        // so that the caller knows the variable is not part of this layout.
        if (6 == variableId) {
            setViewController((PayWithPointsViewController) variable);
        } else if (23 != variableId) {
            return false;
        } else {
            setItemViewController((PayWithPointsItemViewController) variable);
        }
        return true;
    }

    @Override
    public void setViewController(@Nullable PayWithPointsViewController ViewController) {
        this.mViewController = ViewController;
        synchronized (this) {
            // No mask in executeBindings tests bit 2, because the view controller is read only
            // when a click arrives.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
