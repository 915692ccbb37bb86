/*
 * Keeps the stepper's number text, that text's visibility and the two button taps in step with an
 * INumericStepperViewModel. Setting the view model, or a change in its observable number, sets
 * dirty bits under the object lock and asks for a rebind. executeBindings then takes and clears
 * those bits, reads the view model and writes the views. Taps come back through
 * _internalCallbackOnClick with the source id each OnClickListener was built with: 1 for remove, 2
 * for add.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.views.INumericStepperViewModel;

/**
 * Binds the numeric stepper to its view model: the number between the buttons, hidden when the
 * view model asks, and the remove and add taps. Dirty bits: 0x1 number, 0x2 view model, 0x4 full
 * invalidate.
 */
public class NumericStepperBindingImpl extends NumericStepperBinding implements OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id-to-slot table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback1;
    /**
     * Both callbacks are made once in the constructor, and they are set on the buttons only when
     * the full-invalidate bit is present.
     */
    public final View.OnClickListener mCallback2;

    public NumericStepperBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 binding slots: the root, remove_button, numeric_text and add_button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * bindings holds slot 0 as the root layout, 1 as the remove button, 2 as the number text and 3
     * as the add button. They go to the superclass in the order add, text, remove.
     */
    public NumericStepperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0 is viewModel.number.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[3]
            , (TextView) bindings[2]
            , (ImageButton) bindings[1]
            );
        // Each view's inflated tag is cleared once the view is held in a field.
        this.addButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numericText.setTag(null);
        this.removeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets the full-invalidate bit, so the first executeBindings attaches the listeners and
        // writes the text and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All pending bits are replaced by 0x4. The 0x7 masks include that bit, so a full
        // invalidate also rewrites the text and visibility.
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 30 is the id that setVariable treats as the viewModel variable. Any other id leaves
            // the binding unchanged and returns false.
            if (30 == variableId) {
                setViewModel((INumericStepperViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(INumericStepperViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read the number and the label visibility
            // from the new view model. notifyPropertyChanged tells observers of this binding that
            // the variable changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model's number, is watched. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumber((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNumber(ObservableInt ViewModelNumber, int fieldId) {
        // fieldId 0 is the change that an ObservableInt reports when its value is set. Only then
        // is bit 0x1 set and true returned, so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. A change made while the views are
        // being written therefore sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        INumericStepperViewModel viewModel = mViewModel;
        ObservableInt viewModelNumber = null;
        int viewModelNumberGet = 0;
        java.lang.String viewModelNumberToString = null;
        boolean viewModelQuantityLabelHidden = false;
        int viewModelQuantityLabelHiddenViewGONEViewVISIBLE = 0;

        // 0x7 covers all three bits, so any dirty bit re-reads the number.
        if ((dirtyFlags & 0x7L) != 0) {
            {

                if (viewModel != null) {
                    // read viewModel.number
                    viewModelNumber = viewModel.getNumber();
                }
                // Moves the slot 0 listener to the current number observable, or drops it when
                // there is none. This way later changes to the new view model's number reach
                // onFieldChange.
                updateRegistration(0, viewModelNumber);

                if (viewModelNumber != null) {
                    // read viewModel.number.get()
                    viewModelNumberGet = viewModelNumber.get();
                }

                // read String.valueOf(viewModel.number.get())
                viewModelNumberToString = java.lang.String.valueOf(viewModelNumberGet);
            }
            // The label's visibility is read again whenever the number changes, since it follows
            // the number.
            if ((dirtyFlags & 0x7L) != 0) {

                // With no view model the label counts as not hidden and stays VISIBLE.
                if (viewModel != null) {
                    // read viewModel.quantityLabelHidden
                    viewModelQuantityLabelHidden = viewModel.isQuantityLabelHidden();
                }

                // read viewModel.quantityLabelHidden ? View.GONE : View.VISIBLE
                viewModelQuantityLabelHiddenViewGONEViewVISIBLE = ((viewModelQuantityLabelHidden) ? (View.GONE) : (View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full invalidate.
            this.addButton.setOnClickListener(mCallback2);
            this.removeButton.setOnClickListener(mCallback1);
        }
        // Written on any dirty bit, so the text follows every change of number or view model.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.numericText, viewModelNumberToString);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.numericText.setVisibility(viewModelQuantityLabelHiddenViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id passed to each OnClickListener in the constructor: 1 is the remove
        // button and 2 is the add button.
        switch(sourceId) {
            case 1: {
                // viewModel
                INumericStepperViewModel viewModel = mViewModel;
                // Taps that arrive while there is no view model are dropped.
                if ((viewModel) != (null)) {
                    viewModel.onRemove();
                }
                break;
            }
            case 2: {
                // viewModel
                INumericStepperViewModel viewModel = mViewModel;
                if ((viewModel) != (null)) {
                    viewModel.onAdd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
