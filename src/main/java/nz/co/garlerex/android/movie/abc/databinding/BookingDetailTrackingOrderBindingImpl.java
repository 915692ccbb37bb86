/*
 * Binds a BookingPrepareStatusViewModel to the tracking-order layout: the last-updated text, the
 * description text and the status bar's background colour each come from an observable field.
 * executeBindings registers listener slots 0 to 2 on those fields. A change comes back through
 * onFieldChange, sets one dirty bit and queues a rebind, and the next pass refreshes only the view
 * tied to that bit. Replacing the view model or calling invalidateAll sets a bit that all three
 * paths share.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailTrackingOrderBindingImpl extends BookingDetailTrackingOrderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The two views with ids are put by mapBindings in slots 4 and 5, after the four tagged
        // views; they get no value binding here, so their tags are not cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_layout, 4);
        sViewsWithIds.put(R.id.order_status, 5);
    }

    public BookingDetailTrackingOrderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the four tagged views in slots 0 to 3 plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BookingDetailTrackingOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: lastUpdated at 0, description at 1 and color at 2. In the view
        // array, slot 0 is the root, 1 the status bar, 2 the description and 3 the times text.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[1]
            );
        // Only the tagged views are cleared; detailLayout and orderStatus were found by id and
        // carry no binding tag.
        this.bookingOrder.setTag(null);
        this.orderDescription.setTag(null);
        this.orderTimes.setTag(null);
        this.statusBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit and is part of all three masks in
                // executeBindings.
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
        // Variable id 30 is routed to setViewModel; any other id returns false.
        if (30 == variableId) {
            setViewModel((BookingPrepareStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookingPrepareStatusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is also in every mask, so a new view model, or null, re-reads and
            // re-registers all three fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chooses the cast, so it must match the type registered at that slot in
        // executeBindings; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLastUpdated(((ObservableField<java.lang.String>) object), fieldId);
            case 1 :
                return onChangeViewModelDescription(((ObservableField<java.lang.CharSequence>) object), fieldId);
            case 2 :
                return onChangeViewModelColor(((ObservableField<java.lang.Integer>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLastUpdated(ObservableField<java.lang.String> ViewModelLastUpdated, int fieldId) {
        // Only a field id 0 notification marks bit 0x1; the description and colour handlers below
        // do the same with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(ObservableField<java.lang.CharSequence> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(ObservableField<java.lang.Integer> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so a change that arrives during the pass sets a new bit
        // and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLastUpdatedGet = null;
        java.lang.CharSequence viewModelDescriptionGet = null;
        // Kept boxed because the field may be empty; the int below is what the view receives.
        java.lang.Integer viewModelColorGet = null;
        int viewModelColorGetSafeUnbox = 0;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is lastUpdated 0x1, view model 0x8 and full-invalidate 0x10. A description-only
            // change, flags 0x2, skips this branch and the colour branch and runs only the 0x1a
            // one.
            if ((dirtyFlags & 0x19L) != 0) {
                        // read viewModel != null ? viewModel.getLastUpdated() : null
                        ObservableField<java.lang.String> viewModelLastUpdated = (viewModel != null) ? viewModel.getLastUpdated() : null;
                        // Moves slot 0 onto the current field, replacing the earlier registration;
                        // null stops listening.
                        updateRegistration(0, viewModelLastUpdated);
                        // read viewModel.getLastUpdated().get()
                        viewModelLastUpdatedGet = (viewModelLastUpdated != null) ? viewModelLastUpdated.get() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                        // read viewModel != null ? viewModel.getDescription() : null
                        ObservableField<java.lang.CharSequence> viewModelDescription = (viewModel != null) ? viewModel.getDescription() : null;
                        updateRegistration(1, viewModelDescription);
                        // read viewModel.getDescription().get()
                        viewModelDescriptionGet = (viewModelDescription != null) ? viewModelDescription.get() : null;
            }
            // 0x1c pairs the colour bit 0x4 with the shared view-model and invalidate bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                        // read viewModel != null ? viewModel.getColor() : null
                        ObservableField<java.lang.Integer> viewModelColor = (viewModel != null) ? viewModel.getColor() : null;
                        // Slot 2 listens to the colour field, so a new colour value rebinds only
                        // the status bar.
                        updateRegistration(2, viewModelColor);
                        // read viewModel.getColor().get()
                        viewModelColorGet = (viewModelColor != null) ? viewModelColor.get() : null;
                        // read safeUnbox(viewModel.getColor().get())
                        viewModelColorGetSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelColorGet);
            }
        }
        // The description is written only when its own bit or one of the shared bits is set.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.orderDescription, viewModelDescriptionGet);
        }
        // The last-updated string goes to the times text view.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.orderTimes, viewModelLastUpdatedGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // Bindings.setBackground receives the unboxed colour int.
                Bindings.setBackground(this.statusBar, viewModelColorGetSafeUnbox);
            android.view.View statusBarView = this.statusBar;
            // uses the safe value above
            int viewModelColorGetInt = viewModelColorGetSafeUnbox;
            ColorDrawable statusBarColorDrawable = new ColorDrawable(viewModelColorGetInt);
            int sdkInt = Build.VERSION.SDK_INT;
            statusBarView.setBackground(statusBarColorDrawable);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lastUpdated
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.color
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
