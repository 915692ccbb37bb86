/*
 * Shows a disabled payment method's text in a single TextView, the layout's root. setViewModel and
 * changes to the view model's text observable only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes the bits under the lock, re-registers the observer on the current
 * text field and writes its value to the TextView.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public class ListItemDisabledPaymentOptionsBindingImpl extends ListItemDisabledPaymentOptionsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The layout has no id-only views, so mapBindings needs no id map.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView mboundView0;

    public ListItemDisabledPaymentOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: slot 0 is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ListItemDisabledPaymentOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for the view model's text field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because the 0x7 mask in executeBindings includes it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the viewModel variable id; any other id returns false.
        if (30 == variableId) {
            setViewModel((IDisabledPaymentMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(IDisabledPaymentMethodViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the text field from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the project's own ObservableField type, the type getText returns,
                // not the androidx one.
                return onChangeViewModelText((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Copying and clearing together under the lock lets changes made during binding
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        ObservableField viewModelText = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel viewModel = mViewModel;

        // 0x7 covers all three bits (text 0x1, view model 0x2, invalidateAll 0x4), so any of them
        // re-reads and rewrites the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                // Moves the slot 0 observer to the current text field; with no view model the
                // field is null and nothing is observed.
                updateRegistration(0, viewModelText);


                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelText != null) {
                        // read viewModel.text.get()
                        viewModelTextGet = (java.lang.String) viewModelText.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Without a view model or text field, the text written is null.
            TextViewBindingAdapter.setText(this.mboundView0, viewModelTextGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
