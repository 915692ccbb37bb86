/*
 * Puts the AdvancedBookingModel's message into the layout's only view, a TextView that is also the
 * root. setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings clears the
 * bits under the lock and, when either bit is set, reads the message and sets the text, so a null
 * view model clears the text.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;

public class SessionsAdvancedBookingBindingImpl extends SessionsAdvancedBookingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // No views are located by id alone, so no id map is needed.
        sViewsWithIds = null;

    }
    public long mDirtyFlags;

    public SessionsAdvancedBookingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SessionsAdvancedBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.mDirtyFlags = -1L;
        this.listWizardAdvanceBookingMessageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, which lies inside the 0x3 mask, so the next pass
                // sets the text.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 is viewModel, the id setViewModel reports; any other id returns false.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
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
            // Clearing inside the lock means a setViewModel during this pass sets a new bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel viewModel = mViewModel;
        java.lang.String viewModelMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listWizardAdvanceBookingMessageText, viewModelMessage);
        }
    }
}
