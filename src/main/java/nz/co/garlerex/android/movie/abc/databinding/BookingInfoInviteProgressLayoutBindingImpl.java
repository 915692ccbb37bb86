/*
 * Binds a single progress bar to an InviteViewModel's activityInProgress observable and passes its
 * current value to bindVisibility. A change in that observable (bit 0x1), a new model (0x2) or a
 * full invalidation (0x4) marks mDirtyFlags and requests a rebind. executeBindings then reads the
 * value once under the combined mask 0x7.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.IInfoPopoverViewModel;

public class BookingInfoInviteProgressLayoutBindingImpl extends BookingInfoInviteProgressLayoutBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: the layout has no included layouts and no views looked up by id, so the
        // 1-slot array holds only the progress bar at index 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ProgressBar mboundView0;
    // dirty flags
    public long mDirtyFlags = -1L;

    public BookingInfoInviteProgressLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public BookingInfoInviteProgressLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, which activityInProgress uses as slot 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.ProgressBar) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit and lies inside mask 0x7, so the first pass reads the
                // model.
                mDirtyFlags = 0x4L;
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
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActivityInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelActivityInProgress(androidx.databinding.ObservableBoolean ViewModelActivityInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only field id 0 marks the bit; any other id returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits under the lock, so changes during the pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        IInfoPopoverViewModel viewModel = mViewModel;
        boolean viewModelActivityInProgressGet = false;
        androidx.databinding.ObservableBoolean viewModelActivityInProgress = null;

        // Every dirty bit leads to the same single read, so one mask covers all three.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.activityInProgress
                    viewModelActivityInProgress = viewModel.getActivityInProgress();
                }
                // Re-registers slot 0 on the current model's observable, or on null when no model
                // is set.
                updateRegistration(0, viewModelActivityInProgress);


                if (viewModelActivityInProgress != null) {
                    // read viewModel.activityInProgress.get()
                    viewModelActivityInProgressGet = viewModelActivityInProgress.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model or field the value stays false, so bindVisibility receives false.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView0, viewModelActivityInProgressGet);
        }
    }

}
