/*
 * Puts four plain CharSequence variables into four TextViews under a LinearLayout and passes each
 * view a flag that is true only when its text is non-empty. The mapping is description to
 * textViewBookingFee, label to textViewTotalLabel, points to textViewTotalPoints and amount to
 * textViewTotalPrice. Each setter stores its value, ORs in its own dirty bit, notifies with its
 * variable id and requests a rebind. executeBindings takes a snapshot of the bits, clears them
 * under the lock and updates only the views whose bit, or the 0x10 full-invalidate bit, is set. No
 * observable objects are registered, so onFieldChange never starts work.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class LayoutTotalBindingImpl extends LayoutTotalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout mboundView0;

    public LayoutTotalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bound views are mapped: the root at index 0 and the four TextViews at indexes 1 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observation slots. Matched to the superclass parameters: bindings[4] is
        // the booking-fee view, [1] the label, [3] the points and [2] the price.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewBookingFee.setTag(null);
        this.textViewTotalLabel.setTag(null);
        this.textViewTotalPoints.setTag(null);
        this.textViewTotalPrice.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its text and visibility before first
        // display, even if no setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes every mask in executeBindings (0x11, 0x12, 0x14, 0x18 and 0x10), so
                // all four views refresh and the link setup runs again.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are 7 for points, 56 for label, 49 for amount and 38 for description. A value of
        // another type throws ClassCastException at the cast, while null is passed through.
        if (7 == variableId) {
            setPoints((java.lang.CharSequence) variable);
        }
        else if (56 == variableId) {
            setLabel((java.lang.CharSequence) variable);
        }
        else if (49 == variableId) {
            setAmount((java.lang.CharSequence) variable);
        }
        else if (38 == variableId) {
            setDescription((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmount(@Nullable CharSequence Amount) {
        this.mAmount = Amount;
        synchronized(this) {
            // Bit 0x4 (amount) only matches the 0x14 masks, so calling setAmount alone touches
            // only textViewTotalPrice on the next bind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable CharSequence Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable CharSequence Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setPoints(@Nullable CharSequence Points) {
        this.mPoints = Points;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variable fields are read after the lock is released. A setter that runs meanwhile
        // still sets its bit, which brings the newer value in on the next pass.
        java.lang.CharSequence points = mPoints;
        boolean pointsViewModelPointsEmptyViewModelPointsIntegerZeroViewModelPointsViewVISIBLEViewGONE = false;
        java.lang.CharSequence label = mLabel;
        boolean labelViewModelLabelEmptyViewModelLabelIntegerZeroViewModelLabelViewVISIBLEViewGONE = false;
        java.lang.CharSequence amount = mAmount;
        boolean amountViewModelAmountEmptyViewModelAmountIntegerZeroViewModelAmountViewVISIBLEViewGONE = false;
        java.lang.CharSequence description = mDescription;
        boolean descriptionViewModelDescriptionEmptyViewModelDescriptionIntegerZeroViewModelDescriptionViewVISIBLEViewGONE = false;

        // 0x11 is points or invalidateAll. The flag is true only for non-null, non-empty text:
        // points "" gives false, while "120" gives true.
        if ((dirtyFlags & 0x11L) != 0) {

                // read !TextUtils.isEmpty(points)
                pointsViewModelPointsEmptyViewModelPointsIntegerZeroViewModelPointsViewVISIBLEViewGONE = !android.text.TextUtils.isEmpty(points);
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // read !TextUtils.isEmpty(label)
                labelViewModelLabelEmptyViewModelLabelIntegerZeroViewModelLabelViewVISIBLEViewGONE = !android.text.TextUtils.isEmpty(label);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                // read !TextUtils.isEmpty(amount)
                amountViewModelAmountEmptyViewModelAmountIntegerZeroViewModelAmountViewVISIBLEViewGONE = !android.text.TextUtils.isEmpty(amount);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // read !TextUtils.isEmpty(description)
                descriptionViewModelDescriptionEmptyViewModelDescriptionIntegerZeroViewModelDescriptionViewVISIBLEViewGONE = !android.text.TextUtils.isEmpty(description);
        }

        // The description variable drives the booking-fee view, for both its text and its
        // visibility flag.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.textViewBookingFee, description);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.textViewBookingFee, descriptionViewModelDescriptionEmptyViewModelDescriptionIntegerZeroViewModelDescriptionViewVISIBLEViewGONE);
        }
        // Only invalidateAll sets 0x10, so the link-clickable setup is not repeated when a single
        // variable changes.
        if ((dirtyFlags & 0x10L) != 0) {

            // nz.co.garlerex.android.movie.abc.binding.Bindings.setHtmlLinkClickable(android.widget.TextView, boolean)
            nz.co.garlerex.android.movie.abc.binding.Bindings.setHtmlLinkClickable(this.textViewBookingFee, true);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTotalLabel, label);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.textViewTotalLabel, labelViewModelLabelEmptyViewModelLabelIntegerZeroViewModelLabelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTotalPoints, points);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.textViewTotalPoints, pointsViewModelPointsEmptyViewModelPointsIntegerZeroViewModelPointsViewVISIBLEViewGONE);
        }
        // Until setAmount is called, amount is null, so the price view receives null text and a
        // false visibility flag.
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTotalPrice, amount);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.textViewTotalPrice, amountViewModelAmountEmptyViewModelAmountIntegerZeroViewModelAmountViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: points
        0x2L: label
        0x4L: amount
        0x8L: description
        0x10L: invalidateAll
    flag mapping end*/
}
