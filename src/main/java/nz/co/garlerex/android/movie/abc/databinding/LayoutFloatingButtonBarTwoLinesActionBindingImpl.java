/*
 * Binds the two-line button bar, a constraint root with an icon and a text view, from a
 * ButtonModel's icon resource id and label. Nothing in the model is observed, so refreshes happen
 * only after setViewModel or invalidateAll sets dirty bits and executeBindings runs. A tap on the
 * root calls action() on the current model, if one is set.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel;

import androidx.databinding.DataBindingComponent;

public class LayoutFloatingButtonBarTwoLinesActionBindingImpl extends LayoutFloatingButtonBarTwoLinesActionBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits are set until the constructor's invalidateAll; 0x1 marks a new model and 0x2 a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;
    // variables
    public final android.view.View.OnClickListener mCallback97;

    public LayoutFloatingButtonBarTwoLinesActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root, slot 1 the icon and slot 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutFloatingButtonBarTwoLinesActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are handed to the superclass, which stores them as icon and textView; no
        // local fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback97 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // The first pass attaches the click listener and reads the model, which is still null
        // here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Mask 0x3 includes 0x2, so a full invalidation also rereads the model.
                mDirtyFlags = 0x2L;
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
        // Id 30 is the only variable handled; other ids return false.
        if (30 == variableId) {
            setViewModel((ButtonModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ButtonModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Values changed inside the same model are not picked up; the model must be set again
            // for its getters to be reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing triggers a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock; bits raised in the meantime are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelButtonIconResIdNonNull = false;
        java.lang.Integer viewModelButtonIconResId = null;
        java.lang.Integer viewModelButtonIconResIdUnboxViewModelButtonIconResIdViewModelButtonIconResId = null;
        int viewModelButtonIconResIdUnboxViewModelButtonIconResId = 0;
        java.lang.String viewModelButtonLabel = null;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel viewModel = mViewModel;

        // A non-null buttonIconResId goes straight to setImageResource and passes true to
        // bindVisibility, while a null id is unboxed to 0 and passes false. A null model leaves
        // both the id and the label null.
        if ((dirtyFlags & 0x3L) != 0) {



                // read viewModel.buttonIconResId
                viewModelButtonIconResId = (viewModel != null) ? viewModel.getButtonIconResId() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonIconResId)
                viewModelButtonIconResIdUnboxViewModelButtonIconResIdViewModelButtonIconResId = (viewModelButtonIconResId);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.buttonIconResId)
                viewModelButtonIconResIdUnboxViewModelButtonIconResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonIconResIdUnboxViewModelButtonIconResIdViewModelButtonIconResId);
                // read viewModel.buttonIconResId != null
                viewModelButtonIconResIdNonNull = (viewModelButtonIconResId) != (null);
                // read viewModel.buttonLabel
                viewModelButtonLabel = (viewModel != null) ? viewModel.getButtonLabel() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setImageResource(viewModelButtonIconResIdUnboxViewModelButtonIconResId);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.icon, viewModelButtonIconResIdNonNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelButtonLabel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Set only on a full invalidation; the listener object itself is created once, in the
            // constructor.
            this.mboundView0.setOnClickListener(mCallback97);
        }
    }
    // callback impls
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // viewModel
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // Ignores the source id and the clicked view, and does nothing while no model is set.
        if(viewModelJavaLangObjectNull) {

                viewModel.action();
        }
    }
}
