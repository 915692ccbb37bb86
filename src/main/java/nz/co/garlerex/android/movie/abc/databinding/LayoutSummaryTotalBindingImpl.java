/*
 * Binds a BookingTotalViewModel's total price, total points, booking fee and points details onto
 * four TextViews under a LinearLayout root. Two things set bits in mDirtyFlags and request a
 * rebind: setting the view model, or a change to one of its observed properties. executeBindings
 * then takes a snapshot of those bits and clears them under the lock. It reads only the getters
 * whose bits are set and pushes text and visibility to the matching views. The 0x20 bit, set by
 * invalidateAll, refreshes every view and is also the only path that applies the link-clickable
 * setup to the booking-fee view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class LayoutSummaryTotalBindingImpl extends LayoutSummaryTotalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout mboundView0;

    public LayoutSummaryTotalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 bound views, the root plus four TextViews, with no included
        // layouts and no id-only views, and hands the array to the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutSummaryTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observation slot; slot 0 is where updateRegistration in setViewModel
        // and case 0 in onFieldChange track the view model. The casts must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is reset once it has been captured from the mapped array.
        this.mboundView0.setTag(null);
        this.textViewBookingFee.setTag(null);
        this.textViewPointsDetails.setTag(null);
        this.textViewTotalPoints.setTag(null);
        this.textViewTotalPrice.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Calling invalidateAll here schedules the first full bind, so all four views and the link
        // setup are filled before first display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20, rather than OR-ing it in, replaces any pending bits. 0x20 alone
                // passes every mask tested in executeBindings (0x3f, 0x31, 0x25, 0x29, 0x23 and
                // 0x20), so every view is refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 30 is the view model; any other id leaves the binding untouched and returns
        // false so the caller knows it was not applied.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel ViewModel) {
        // Registration at slot 0 moves property observation from the previous view model to this
        // one, so later property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of each view's mask, so a new view model refreshes all four views.
            // It is not part of the 0x20 link-clickable block.
            mDirtyFlags |= 0x1L;
        }
        // Id 30 matches the id accepted by setVariable, so listeners on this binding hear of the
        // view model change.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object, so every other localFieldId returns false
                // and causes no rebind.
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel ViewModel, int fieldId) {
        // fieldId 0 signals that the whole object changed, which is handled like a new view model
        // (bit 0x1). The other known ids each set one property bit, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // viewModel.totalPrice
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 60) {
            // viewModel.totalPoints
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 63) {
            // viewModel.bookingFee
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // viewModel.pointsDetails
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a change arriving while the views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence viewModelTotalPoints = null;
        CharSequence viewModelTotalPrice = null;
        CharSequence viewModelBookingFee = null;
        CharSequence viewModelPointsDetails = null;
        boolean viewModelBookingFeeNotEmpty = false;
        int viewModelPointsDetailsVisibility = 0;
        int viewModelTotalPointsVisibility = 0;
        BookingTotalViewModel viewModel = mViewModel;

        // 0x3f covers every input bit from 0x1 through 0x20, so the getters are skipped entirely
        // when nothing relevant is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is viewModel, pointsDetails or invalidateAll. For example, a pointsDetails
            // change sets only 0x10; it passes this mask but fails 0x25, 0x29 and 0x23, so only
            // the points-details view is touched.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.pointsDetails
                    viewModelPointsDetails = ((viewModel != null) ? viewModel.getPointsDetails() : null);
                    boolean viewModelPointsDetailsEmpty = TextUtils.isEmpty(viewModelPointsDetails);
                if((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= viewModelPointsDetailsEmpty ? 0x200L : 0x100L;
                }

                    // Null or empty text yields GONE, so an empty string "" hides the view and
                    // frees its space; any other text yields VISIBLE.
                    viewModelPointsDetailsVisibility = viewModelPointsDetailsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    // read viewModel.totalPoints
                    viewModelTotalPoints = ((viewModel != null) ? viewModel.getTotalPoints() : null);
                    boolean viewModelTotalPointsEmpty = TextUtils.isEmpty(viewModelTotalPoints);
                if((dirtyFlags & 0x25L) != 0) {
                    dirtyFlags |= viewModelTotalPointsEmpty ? 0x80L : 0x40L;
                }

                    viewModelTotalPointsVisibility = viewModelTotalPointsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel.bookingFee
                    viewModelBookingFee = ((viewModel != null) ? viewModel.getBookingFee() : null);
                    // Unlike the other two conditional views, booking-fee visibility is kept as a
                    // boolean and handed to Bindings.bindVisibility instead of a View constant.
                    viewModelBookingFeeNotEmpty = !TextUtils.isEmpty(viewModelBookingFee);
            }
            // Total price has no visibility rule; only its text is updated, and a null view model
            // leaves it set to null text.
            if ((dirtyFlags & 0x23L) != 0) {

                    // read viewModel.totalPrice
                    viewModelTotalPrice = ((viewModel != null) ? viewModel.getTotalPrice() : null);
            }
        }

        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.textViewBookingFee, viewModelBookingFee);
            Bindings.bindVisibility(this.textViewBookingFee, viewModelBookingFeeNotEmpty);
        }
        // Only invalidateAll sets 0x20, so the link-clickable setup runs on full invalidation and
        // not when the view model or its fields change.
        if ((dirtyFlags & 0x20L) != 0) {

            // nz.co.garlerex.android.movie.abc.binding.Bindings.setHtmlLinkClickable(android.widget.TextView, boolean)
            Bindings.setHtmlLinkClickable(this.textViewBookingFee, true);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Text and visibility are written under one mask, so the shown state never mixes an
            // old text with a new visibility.
            TextViewBindingAdapter.setText(this.textViewPointsDetails, viewModelPointsDetails);
            this.textViewPointsDetails.setVisibility(viewModelPointsDetailsVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTotalPoints, viewModelTotalPoints);
            this.textViewTotalPoints.setVisibility(viewModelTotalPointsVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.textViewTotalPrice, viewModelTotalPrice);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.totalPrice
        0x4L: viewModel.totalPoints
        0x8L: viewModel.bookingFee
        0x10L: viewModel.pointsDetails
        0x20L: invalidateAll
        0x40L / 0x80L: viewModel.totalPoints not empty / empty
        0x100L / 0x200L: viewModel.pointsDetails not empty / empty
    flag mapping end*/
}
