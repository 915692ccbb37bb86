/*
 * Binds the signup form header layout by taking the root ConstraintLayout and the ImageView
 * registered under R.id.loyalty_logo from the inflated tree. The ImageView is handed to the
 * FormHeaderSignupBinding base. The constructor tags the root with this binding and ends with
 * invalidateAll, which sets flag 0x2 and asks for a rebind. executeBindings then only clears the
 * flags. A HeadingFormElement can be attached through setVariable or setViewModel, but no view
 * here is filled from it.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement;

import androidx.databinding.DataBindingComponent;

public class FormHeaderSignupBindingImpl extends FormHeaderSignupBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 must match the bindings[1] slot cast to ImageView in the second constructor;
        // index 0 is taken by the root.
        sViewsWithIds.put(R.id.loyalty_logo, 1);
    }
    // views
    public final ConstraintLayout mboundView0;
    // dirty flags
    public long mDirtyFlags = -1L;

    public FormHeaderSignupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are requested, one for each kept view: the root at 0 and the logo at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FormHeaderSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 30 is the only one accepted; any other id leaves the binding unchanged and
        // returns false.
        if (30 == variableId) {
            setViewModel((HeadingFormElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(HeadingFormElement ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings writes nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags is what makes hasPendingBindings report false after the first
            // pass.
            mDirtyFlags = 0;
        }
    }
}
