/*
 * Binds one payment-option list row to a QantasPointsPaymentOptionViewModel: the title text, a
 * radio button checked from an observable boolean, and an icon and title dimmed to half alpha when
 * the option is disabled. setViewModel and the observable callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears the bits, re-reads the affected
 * values, re-registers observers and updates the views. A click on the inner LinearLayout reaches
 * _internalCallbackOnClick through mCallback40, which calls select() on the current view model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.QantasPointsPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemPaymentQantasPointsBindingImpl extends ListItemPaymentQantasPointsBinding implements OnClickListener.Listener {

    /**
     * Both are null, so views are found only by their binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final FrameLayout mboundView0;
    public final LinearLayout mboundView1;
    /**
     * Created once with source id 1; executeBindings attaches it to mboundView1 only on a full
     * invalidation (bit 0x8).
     */
    public final android.view.View.OnClickListener mCallback40;

    public ListItemPaymentQantasPointsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 mapped views are, by slot, the FrameLayout root, the LinearLayout, the icon, the
        // title and the radio button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ListItemPaymentQantasPointsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observables: slot 0 is optionIsEnabled and slot 1 is optionIsSelected.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.radioButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 remains, but each mask tested later (0xc, 0xd, 0xe, 0x8) includes it,
            // so every view refreshes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 30 is accepted; anything else returns false, and a value of the wrong type fails
        // the cast.
        if (30 == variableId) {
            setViewModel((QantasPointsPaymentOptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(QantasPointsPaymentOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is part of masks 0xc, 0xd and 0xe, so a new view model re-reads everything
            // except the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration in executeBindings; true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOptionIsEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsEnabled(ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        // fieldId 0 is ObservableBoolean's whole-value change; bit 0x1 refreshes the alpha and
        // enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        // Bit 0x2 refreshes the radio button's checked state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock lets changes made during the view updates schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        float viewModelOptionIsEnabledViewAlpha = 0;
        boolean viewModelOptionIsEnabledGet = false;
        boolean viewModelOptionIsSelectedGet = false;
        IPaymentOptionViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelOptionIsEnabled = null;
        androidx.databinding.ObservableBoolean viewModelOptionIsSelected = null;

        // 0xf covers bits 0 to 3.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is viewModel (0x4) or invalidate all (0x8); title changes within the same view
            // model are not observed.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // 0xd is optionIsEnabled (0x1), viewModel or invalidate all.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.optionIsEnabled
                        viewModelOptionIsEnabled = viewModel.getOptionIsEnabled();
                    }
                    // Called even with null, so replacing or clearing the view model drops the old
                    // listener.
                    updateRegistration(0, viewModelOptionIsEnabled);


                if (viewModelOptionIsEnabled != null) {
                    // read ViewModel.optionIsEnabled.get()
                    viewModelOptionIsEnabledGet = viewModelOptionIsEnabled.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelOptionIsEnabledGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read viewModel.optionIsEnabled.get() ? 1.0f : 0.5f
                viewModelOptionIsEnabledViewAlpha = (viewModelOptionIsEnabledGet) ? (1.0f) : (0.5f);
            }
            // 0xe is optionIsSelected (0x2), viewModel or invalidate all.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.optionIsSelected
                        viewModelOptionIsSelected = viewModel.getOptionIsSelected();
                    }
                    // Slot 1 must match case 1 in onFieldChange.
                    updateRegistration(1, viewModelOptionIsSelected);


                if (viewModelOptionIsSelected != null) {
                    // read ViewModel.optionIsSelected.get()
                    viewModelOptionIsSelectedGet = viewModelOptionIsSelected.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // setAlpha needs API 11; older platforms get only the enabled state.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {

                // Example: optionIsEnabled true gives 1.0f, false gives 0.5f; with no view model
                // the default false dims the row.
                this.icon.setAlpha(viewModelOptionIsEnabledViewAlpha);
                this.title.setAlpha(viewModelOptionIsEnabledViewAlpha);
            }
            // update View with Bindings.setEnabled(viewModelOptionIsEnabledGet)
            nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener reads mViewModel at click time, so it need not be re-attached when the
            // view model changes.
            this.mboundView1.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no view model or observable, the default false unchecks the button.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null view model sets a null title.
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        IPaymentOptionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The local copy keeps the null check and the call on the same object even if setViewModel
        // runs concurrently.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Clicks with no view model are ignored.
            viewModel.select();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.optionIsEnabled
        flag 1 (0x2L): viewModel.optionIsSelected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): viewModel.optionIsEnabled.get() is false
        flag 5 (0x20L): viewModel.optionIsEnabled.get() is true
    flag mapping end*/
}
