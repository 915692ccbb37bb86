/*
 * Keeps the grid item's views in step with a GetHelpGridItemViewModel. setViewModel and the
 * observable-field callbacks only set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits and updates just the views whose inputs changed. The three
 * ObservableField<Integer> values (checkedImageRes, state, backgroundRes) are registered as local
 * fields 0 to 2, so their changes arrive through onFieldChange. The plain description is refreshed
 * only when the view model itself is replaced or everything is invalidated. Each method reads and
 * writes mDirtyFlags under the object's lock.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpGridItemViewModel;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GridItemGetHelpBindingImpl extends GridItemGetHelpBinding  {

    /**
     * Both are null: this layout includes no other layouts, and all five views are found by their
     * tags rather than by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final ConstraintLayout mboundView0;

    public GridItemGetHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 5-element array, indexed as the other constructor
        // expects: 0 root ConstraintLayout, 1 icon, 2 detail, 3 selectedContainer, 4 selected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GridItemGetHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the registrations 0 to 2 made in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Clearing each tag removes the marker used to find the view; setRootTag then ties this
        // binding to the root, so a later bind on that root returns this instance.
        this.detail.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selected.setTag(null);
        this.selectedContainer.setTag(null);
        setRootTag(root);
        // Marks every input stale, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, and every mask tested in executeBindings
                // includes it. Assigning rather than OR-ing drops the all-ones value the field
                // held when the constructor body began.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 30 is accepted and routed to setViewModel; any other id returns false so the
        // caller knows this layout has no such variable.
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((GetHelpGridItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GetHelpGridItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is part of every mask in executeBindings, so swapping the view model
            // re-reads all four values and moves all three registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration (0 checkedImageRes, 1 state, 2
        // backgroundRes). Only fieldId 0, a change of the whole value, sets a bit, and returning
        // true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckedImageRes((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelState((ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelBackgroundRes((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckedImageRes(ObservableField<java.lang.Integer> ViewModelCheckedImageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<java.lang.Integer> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundRes(ObservableField<java.lang.Integer> ViewModelBackgroundRes, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change arriving while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int checkedImageResViewModelGetInt = 0;
        java.lang.Integer stateViewModelGet = null;
        java.lang.Integer backgroundResViewModelGet = null;
        java.lang.Integer checkedImageResViewModelGet = null;
        boolean stateViewModelGetBoolean2Int32 = false;
        boolean stateViewModelGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.Integer> backgroundResViewModel = null;
        float stateViewModelGetBoolean2 = 0f;
        int backgroundResViewModelGetInt = 0;
        int stateViewModelGetInt = 0;
        java.lang.String descriptionViewModel = null;
        GetHelpGridItemViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> checkedImageResViewModel = null;
        androidx.databinding.ObservableField<java.lang.Integer> stateViewModel = null;

        // 0x1f covers bits 0 to 4. Each nested mask pairs one field's bit with the view-model bit
        // 0x8 and the invalidate bit 0x10. For example, a change to state alone gives 0x2, which
        // matches only 0x1a, so only the alpha and the selection frame are updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.checkedImageRes
                        checkedImageResViewModel = ViewModel.getCheckedImageRes();
                    }
                    // Registering the possibly null field in slot 0 moves the listener to the
                    // current model's observable, so a replaced model's field no longer reaches
                    // onFieldChange.
                    updateRegistration(0, checkedImageResViewModel);


                    if (checkedImageResViewModel != null) {
                        // read ViewModel.checkedImageRes.get()
                        checkedImageResViewModelGet = checkedImageResViewModel.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.checkedImageRes.get())
                    checkedImageResViewModelGetInt = androidx.databinding.ViewDataBinding.safeUnbox(checkedImageResViewModelGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.state
                        stateViewModel = ViewModel.getState();
                    }
                    updateRegistration(1, stateViewModel);


                    if (stateViewModel != null) {
                        // read ViewModel.state.get()
                        stateViewModelGet = stateViewModel.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.state.get())
                    stateViewModelGetInt = androidx.databinding.ViewDataBinding.safeUnbox(stateViewModelGet);


                // read ViewModel.state == 3
                stateViewModelGetBoolean = (stateViewModelGetInt) == (3);


                // read (ViewModel.state == 2)
                stateViewModelGetBoolean2Int32 = (stateViewModelGetInt) == (2);
                // Records in the local copy which side of the alpha choice was taken; the bits
                // 0x20 and 0x40 are not written back to mDirtyFlags.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(stateViewModelGetBoolean2Int32) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read (ViewModel.state == 2) ? 0.6f : 1.0f
                stateViewModelGetBoolean2 = ((stateViewModelGetInt) == (2)) ? 0.6f : 1.0f;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.backgroundRes
                        backgroundResViewModel = ViewModel.getBackgroundRes();
                    }
                    updateRegistration(2, backgroundResViewModel);


                    if (backgroundResViewModel != null) {
                        // read ViewModel.backgroundRes.get()
                        backgroundResViewModelGet = backgroundResViewModel.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.backgroundRes.get())
                    backgroundResViewModelGetInt = androidx.databinding.ViewDataBinding.safeUnbox(backgroundResViewModelGet);
            }
            if ((dirtyFlags & 0x18L) != 0) {



                    // description is read through a plain getter, not an observable, so it
                    // refreshes only on bit 0x8 or 0x10.
                    if (ViewModel != null) {
                        // read ViewModel.description
                        descriptionViewModel = ViewModel.getDescription();
                    }
            }
        }
        // The writes below use the same masks as the reads above, so each view is written only in
        // a pass that just read its value.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.detail, descriptionViewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.icon.setImageResource(backgroundResViewModelGetInt);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // View.setAlpha exists only from API 11 onward.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(stateViewModelGetBoolean2);
            }
            Bindings.bindVisibility(this.selectedContainer, stateViewModelGetBoolean);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.selected.setImageResource(checkedImageResViewModelGetInt);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.checkedImageRes
        flag 1 (0x2L): ViewModel.state
        flag 2 (0x4L): ViewModel.backgroundRes
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): ViewModel.state == 2 ? 0.6f : 1.0f (false)
        flag 6 (0x40L): ViewModel.state == 2 ? 0.6f : 1.0f (true)
      flag mapping end*/
}
