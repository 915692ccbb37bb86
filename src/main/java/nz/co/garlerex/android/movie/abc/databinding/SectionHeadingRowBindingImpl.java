/*
 * Binds a section heading row from a view model that exposes two observable text fields and one
 * observable boolean. Each observable is registered under its own slot, and its change callback,
 * like setViewModel, only ORs a bit into mDirtyFlags; executeBindings snapshots the bits and
 * updates just the affected views. The primary detail both fills a text view and decides whether
 * that view shows, and one flag shows or hides both dividers.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public class SectionHeadingRowBindingImpl extends SectionHeadingRowBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final FrameLayout mboundView0;
    /**
     * Bits: 1 title, 2 primary detail, 4 showDivider, 8 view model, 16 full refresh.
     */
    public long mDirtyFlags = -1L;

    public SectionHeadingRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five view slots, read by the constructor as 0 root, 1 title text, 2 additional text, 3
        // bottom divider, 4 top divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SectionHeadingRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3, (TextView) bindings[2], (TextView) bindings[1], (View) bindings[3], (View) bindings[4]);
        additional.setTag(null);
        concessionSelectionRowDescription.setTag(null);
        listRowItemBottomDivider.setTag(null);
        listRowItemTopDivider.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is in every mask in executeBindings, so a full refresh recomputes all three
            // values.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean varSet = true;
        switch (variableId) {
            case 30:
                setViewModel((nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel)variable);
                break;
            default:
                varSet = false;
                break;
        }
        return varSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel ViewModel) {
        // Unlike its fields, the view model itself is not registered, so after it is set only
        // changes through title, primaryDetail and showDivider reach this binding.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is in all three masks, so a new view model re-reads all three observables.
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1:
                return onChangeViewModelPrimaryDetail((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2:
                return onChangeViewModelShowDivider((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence> ViewModelTitle, int fieldId) {
        // Only field id 0 marks the title dirty; other ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrimaryDetail(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.CharSequence> ViewModelPrimaryDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowDivider(ObservableBoolean ViewModelShowDivider, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock means a change during this pass sets new bits for
            // the next one.
            mDirtyFlags = 0;
        }
        boolean viewModelPrimaryDetailNotEmpty = false;
        java.lang.CharSequence viewModelTitleGet = null;
        boolean viewModelShowDividerGet = false;
        java.lang.CharSequence viewModelPrimaryDetailGet = null;
        nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel ViewModel = mViewModel;
        ObservableField ViewModelPrimaryDetail_Handler = null;
        androidx.databinding.ObservableBoolean ViewModelShowDivider = null;
        ObservableField ViewModelTitle_Handler = null;

        // 31 covers every bit, and each inner mask is 16 plus 8 plus one field bit. Example:
        // primaryDetail firing sets 2; 2 & 26 is 2 while 2 & 25 and 2 & 28 are 0, so only the
        // additional text and its visibility update.
        if ((dirtyFlags & 31) != 0) {


            if ((dirtyFlags & 25) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.title
                        ViewModelTitle_Handler = ViewModel.getTitle();
                    }
                    // Registered on every recompute so a different observable returned by getTitle
                    // is followed.
                    updateRegistration(0, ViewModelTitle_Handler);


                    if (ViewModelTitle_Handler != null) {
                        // read ViewModel.title.get()
                        viewModelTitleGet = (java.lang.CharSequence) ViewModelTitle_Handler.get();
                    }
            }
            if ((dirtyFlags & 26) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.primaryDetail
                        ViewModelPrimaryDetail_Handler = ViewModel.getPrimaryDetail();
                    }
                    updateRegistration(1, ViewModelPrimaryDetail_Handler);


                    if (ViewModelPrimaryDetail_Handler != null) {
                        // read ViewModel.primaryDetail.get()
                        viewModelPrimaryDetailGet = (java.lang.CharSequence) ViewModelPrimaryDetail_Handler.get();
                    }


                    // TextUtils.isEmpty treats null and zero-length text alike, so an empty
                    // primary detail is still set as text and then hides the view.
                    viewModelPrimaryDetailNotEmpty = !TextUtils.isEmpty(viewModelPrimaryDetailGet);
            }
            if ((dirtyFlags & 28) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.showDivider
                        ViewModelShowDivider = ViewModel.getShowDivider();
                    }
                    updateRegistration(2, ViewModelShowDivider);


                    if (ViewModelShowDivider != null) {
                        // read ViewModel.showDivider.get()
                        viewModelShowDividerGet = ViewModelShowDivider.get();
                    }
            }
        }
        if ((dirtyFlags & 26) != 0) {

            TextViewBindingAdapter.setText(this.additional, viewModelPrimaryDetailGet);
            // Text and visibility come from the same read, so they cannot disagree within one
            // pass.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.additional, viewModelPrimaryDetailNotEmpty);
        }
        if ((dirtyFlags & 25) != 0) {

            TextViewBindingAdapter.setText(this.concessionSelectionRowDescription, viewModelTitleGet);
        }
        if ((dirtyFlags & 28) != 0) {

            // Both dividers get the same flag; with a null view model or a null observable the
            // flag is false.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.listRowItemBottomDivider, viewModelShowDividerGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.listRowItemTopDivider, viewModelShowDividerGet);
        }
    }
}
