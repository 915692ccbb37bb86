/*
 * Binds the concession scanner screen's views to a ConcessionScannerViewModel, using a bit mask to
 * record which inputs have changed since the last pass. The four observable values are registered
 * under local ids 0–3, and a change to one of them sets its bit (0x1, 0x2, 0x4 or 0x8). Setting
 * the view model sets 0x10, and invalidateAll sets 0x20. executeBindings takes the mask, clears
 * it, reads only the values whose bit group is set, and pushes them into the views. The four click
 * callbacks carry source ids 1–4 and come back through _internalCallbackOnClick, which turns each
 * into a view-model action.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.CameraSourcePreview;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.ConcessionScannerViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.GraphicOverlay;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentConcessionScannerBindingImpl extends FragmentConcessionScannerBinding implements OnClickListener.Listener {

    /**
     * No included layouts are used. sViewsWithIds gives slots 9–16 of the bindings array to views
     * found by id; these views take no bound values. Slots 0–8 hold the views that do have
     * bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_result_overlay, 9);
        sViewsWithIds.put(R.id.scan_complete_text, 10);
        sViewsWithIds.put(R.id.scan_complete_icon, 11);
        sViewsWithIds.put(R.id.allow_camera_title, 12);
        sViewsWithIds.put(R.id.firePreview, 13);
        sViewsWithIds.put(R.id.fireFaceOverlay, 14);
        sViewsWithIds.put(R.id.concession_list, 15);
        sViewsWithIds.put(R.id.empty_state_message, 16);
    }
    /**
     * Bit meanings: 0x1 loading flag, 0x2 image URL, 0x4 title, 0x8 permission overlay visibility,
     * 0x10 view model replaced, 0x20 full refresh. The starting value -1L has every bit set; the
     * constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each listener is built with a fixed source id and passes that id back to
     * _internalCallbackOnClick. The id, not the field name, decides which action runs.
     */
    public final View.OnClickListener mCallback104;
    public final View.OnClickListener mCallback102;
    public final View.OnClickListener mCallback103;
    public final View.OnClickListener mCallback101;

    public FragmentConcessionScannerBindingImpl(DataBindingComponent bindingComponent, View where) {
        // 17 is the size of the bindings array, one slot per index 0–16 used by the next
        // constructor.
        this(bindingComponent, where, mapBindings(bindingComponent, where, 17, sIncludes, sViewsWithIds));
    }
    public FragmentConcessionScannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable slots, matching localFieldId 0–3 in onFieldChange and
        // updateRegistration. Each bindings index is cast to the view type the superclass
        // parameter expects, so an index and its type must stay paired.
        super(bindingComponent, root, 4
            , (AppCompatButton) bindings[7]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[16]
            , (GraphicOverlay) bindings[14]
            , (CameraSourcePreview) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[11]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clearing the tags on the bound views leaves no binding marker on views that the app
        // itself may tag.
        this.allowCameraButton.setTag(null);
        this.buttonKeepScan.setTag(null);
        this.fireTopLayout.setTag(null);
        this.frameLayout2.setTag(null);
        this.lastConcessionTitle.setTag(null);
        this.permissionRequestOverlay.setTag(null);
        this.scanSuccessfullyConcessionImage.setTag(null);
        this.undoIcon.setTag(null);
        this.undoText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback104 = new OnClickListener(this, 4);
        mCallback102 = new OnClickListener(this, 2);
        mCallback103 = new OnClickListener(this, 3);
        mCallback101 = new OnClickListener(this, 1);
        // Runs last, so the first pass sees the 0x20 bit, attaches the listeners and reads every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The single 0x20 bit is inside every mask that
                // executeBindings tests, so all views refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the variable id this binding accepts. Any other id changes nothing and returns
        // false, so callers can tell the variable was not taken.
        if (30 == variableId) {
            setViewModel((ConcessionScannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ConcessionScannerViewModel ViewModel) {
        // Stores the model, flags 0x10, notifies listeners of property 30, then schedules a
        // rebind. The new model's observables are registered on that pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. An unknown slot returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoadingItem((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelScannedConcessionImageUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelScannedConcessionTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelGetPermissionRequestVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingItem(ObservableBoolean ViewModelIsLoadingItem, int fieldId) {
        // Only fieldId 0 marks the value dirty; notices for any other field id are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScannedConcessionImageUrl(ObservableField<String> ViewModelScannedConcessionImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScannedConcessionTitle(ObservableField<String> ViewModelScannedConcessionTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetPermissionRequestVisibility(ObservableInt ViewModelGetPermissionRequestVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared in one locked step. A change arriving mid-pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingItemGet = false;
        int viewModelGetPermissionRequestVisibilityGetInt = 0;
        ConcessionScannerViewModel viewModel = mViewModel;
        String viewModelScannedConcessionTitleGet = null;
        ObservableField<String> viewModelScannedConcessionImageUrl = null;
        ObservableBoolean viewModelIsLoadingItem = null;
        ObservableField<String> viewModelScannedConcessionTitle = null;
        String viewModelScannedConcessionImageUrlGet = null;
        ObservableInt viewModelGetPermissionRequestVisibility = null;

        // 0x3f is all six bits, so the reads below are skipped when nothing is pending.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is 0x20|0x10|0x1: re-read the loading flag on a full refresh, a new view model,
            // or a change to that flag alone.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isLoadingItem()
                        viewModelIsLoadingItem = viewModel.isLoadingItem();
                    }
                    // Runs even when the observable is null, so an old observable from a replaced
                    // or absent view model is no longer listened to.
                    updateRegistration(0, viewModelIsLoadingItem);

                    if (viewModelIsLoadingItem != null) {
                        // read viewModel.isLoadingItem().get()
                        viewModelIsLoadingItemGet = viewModelIsLoadingItem.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getScannedConcessionImageUrl()
                        viewModelScannedConcessionImageUrl = viewModel.getScannedConcessionImageUrl();
                    }
                    updateRegistration(1, viewModelScannedConcessionImageUrl);

                    if (viewModelScannedConcessionImageUrl != null) {
                        // read viewModel.getScannedConcessionImageUrl().get()
                        viewModelScannedConcessionImageUrlGet = viewModelScannedConcessionImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getScannedConcessionTitle()
                        viewModelScannedConcessionTitle = viewModel.getScannedConcessionTitle();
                    }
                    updateRegistration(2, viewModelScannedConcessionTitle);

                    if (viewModelScannedConcessionTitle != null) {
                        // read viewModel.getScannedConcessionTitle().get()
                        viewModelScannedConcessionTitleGet = viewModelScannedConcessionTitle.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPermissionRequestVisibility()
                        viewModelGetPermissionRequestVisibility = viewModel.getPermissionRequestVisibility();
                    }
                    updateRegistration(3, viewModelGetPermissionRequestVisibility);

                    if (viewModelGetPermissionRequestVisibility != null) {
                        // read viewModel.getPermissionRequestVisibility().get()
                        viewModelGetPermissionRequestVisibilityGetInt = viewModelGetPermissionRequestVisibility.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh. A later setViewModel needs no
        // reattachment because the callbacks read mViewModel when clicked.
        if ((dirtyFlags & 0x20L) != 0) {
            this.allowCameraButton.setOnClickListener(mCallback104);
            this.buttonKeepScan.setOnClickListener(mCallback101);
            this.undoIcon.setOnClickListener(mCallback103);
            this.undoText.setOnClickListener(mCallback102);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // With no view model or a null observable the flag stays false, so the loading frame
            // is hidden.
            Bindings.bindVisibility(this.frameLayout2, viewModelIsLoadingItemGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.lastConcessionTitle, viewModelScannedConcessionTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The int is used as a raw visibility value. With no view model it stays 0, which is
            // View.VISIBLE, so the permission overlay shows.
            this.permissionRequestOverlay.setVisibility(viewModelGetPermissionRequestVisibilityGetInt);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The URL is null when there is no view model, leaving only the
            // R.attr.concessionDefaultImage argument to supply an image.
            Bindings.loadImage(this.scanSuccessfullyConcessionImage, viewModelScannedConcessionImageUrlGet, null, null, null, R.attr.concessionDefaultImage, null, 0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // Read once into a local, so the null check and the call below use the same view model
        // even if it is replaced meanwhile.
        ConcessionScannerViewModel viewModel = mViewModel;

        // Ids 2 and 3 (undo text and undo icon) both call undoLastScan; 1 (keep scanning) calls
        // continueScan; 4 (allow camera) calls requestPermission. With a null view model every
        // click does nothing.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.undoLastScan();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.undoLastScan();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.continueScan();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestPermission();
                }
                break;
            }
        }
    }
}
