/*
 * Concrete heading-row binding that copies four observable text values from the view model into
 * the title, primary, secondary and additional TextViews, and sets the last three views'
 * visibility from whether their text is non-empty. Each source has a bit in mDirtyFlags.
 * setViewModel, invalidateAll and change callbacks from the observables set bits and request a
 * rebind. executeBindings then reads only the sources whose bits are set, re-registers listeners
 * on them and writes the views. onFieldChange maps a listener slot (0 to 3) back to its bit, so a
 * change to one field rebinds only its own view; all flag access happens under the instance lock.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListHeadingRowBindingImpl extends ListHeadingRowBinding {

    /**
     * Binding-array slots 5 to 7 go to views that have ids but no bound expression, while slots 0
     * to 4 hold the root and the four bound TextViews.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
    }
    // views
    public final ConstraintLayout mboundView0;

    public ListHeadingRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an array of eight views, which the other
        // constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListHeadingRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one listener slot per observable field; slot 7 goes
        // to guidelineEnd and slot 6 to guidelineStart, matching sViewsWithIds.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that let mapBindings find the bound views; setRootTag then stores this
        // binding on the root so it can be looked up from that view.
        this.additional.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primary.setTag(null);
        this.secondary.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value rather than ORing into it; 0x20 alone is
                // enough because every view mask in executeBindings contains it, so the first pass
                // reads every field.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted and routed to setViewModel; any other id returns false
        // and changes nothing.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four view masks, so a new view model, null included, makes the
            // next pass re-read every field and move the listener registrations to its
            // observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 title, 1
        // primary detail, 2 secondary detail, 3 additional information; an unknown slot marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelPrimaryDetail((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryDetail((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelAdditionalInformation((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence> ViewModelTitle, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which asks for a rebind; any other fieldId
        // is ignored. The next three handlers follow the same rule with bits 0x2, 0x4 and 0x8.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryDetail(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence> ViewModelPrimaryDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryDetail(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence> ViewModelSecondaryDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAdditionalInformation(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence> ViewModelAdditionalInformation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving while views are written
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelTitleGet = null;
        ObservableField viewModelTitle = null;
        ObservableField viewModelPrimaryDetail = null;
        java.lang.CharSequence viewModelSecondaryDetailGet = null;
        IListHeadingRowViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelAdditionalInformationGet = null;
        java.lang.CharSequence viewModelPrimaryDetailGet = null;
        ObservableField viewModelAdditionalInformation = null;
        ObservableField viewModelSecondaryDetail = null;
        boolean viewModelAdditionalInformationIsNotEmpty = false;
        boolean viewModelPrimaryDetailIsNotEmpty = false;
        boolean viewModelSecondaryDetailIsNotEmpty = false;

        // 0x3f covers all six bits. Example: a primary-detail change leaves only 0x2 set, which
        // matches 0x32 but not 0x31, 0x34 or 0x38, so only the primary view is read and written.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Runs even when the view model or field is null: registering null
                        // releases any listener left on the previous observable, and a non-null
                        // field gets a listener on slot 0.
                        updateRegistration(0, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = (java.lang.CharSequence) viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.primaryDetail
                            viewModelPrimaryDetail = viewModel.getPrimaryDetail();
                        }
                        updateRegistration(1, viewModelPrimaryDetail);

                        if (viewModelPrimaryDetail != null) {
                            // read viewModel.primaryDetail.get()
                            viewModelPrimaryDetailGet = (java.lang.CharSequence) viewModelPrimaryDetail.get();
                        }
                        // TextUtils.isEmpty is true for null, so a missing view model or field
                        // gives null text and passes false to bindVisibility.
                        viewModelPrimaryDetailIsNotEmpty = !TextUtils.isEmpty(viewModelPrimaryDetailGet);
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondaryDetail
                            viewModelSecondaryDetail = viewModel.getSecondaryDetail();
                        }
                        updateRegistration(2, viewModelSecondaryDetail);

                        if (viewModelSecondaryDetail != null) {
                            // read viewModel.secondaryDetail.get()
                            viewModelSecondaryDetailGet = (java.lang.CharSequence) viewModelSecondaryDetail.get();
                        }
                        viewModelSecondaryDetailIsNotEmpty = !TextUtils.isEmpty(viewModelSecondaryDetailGet);
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.additionalInformation
                            viewModelAdditionalInformation = viewModel.getAdditionalInformation();
                        }
                        updateRegistration(3, viewModelAdditionalInformation);

                        if (viewModelAdditionalInformation != null) {
                            // read viewModel.additionalInformation.get()
                            viewModelAdditionalInformationGet = (java.lang.CharSequence) viewModelAdditionalInformation.get();
                        }
                        viewModelAdditionalInformationIsNotEmpty = !TextUtils.isEmpty(viewModelAdditionalInformationGet);
                }
        }
        // Writes use the same masks as the reads, so a view is written only in the pass that
        // computed its value rather than with the null default.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.additional, viewModelAdditionalInformationGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.additional, viewModelAdditionalInformationIsNotEmpty);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.primary, viewModelPrimaryDetailGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.primary, viewModelPrimaryDetailIsNotEmpty);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.secondary, viewModelSecondaryDetailGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.secondary, viewModelSecondaryDetailIsNotEmpty);
        }
        // Only the title's text is set; its visibility is not bound.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.primaryDetail
        flag 2 (0x4L): viewModel.secondaryDetail
        flag 3 (0x8L): viewModel.additionalInformation
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
