/*
 * Binds an in-app message view model to a ConstraintLayout that holds a header TextView and a body
 * TextView. A single dirty-flag word records what must be refreshed: setViewModel sets 0x1 and
 * invalidateAll sets 0x2. Each of them then calls requestRebind, so executeBindings later takes
 * and clears the flags, reads the title, message and secondary accent colour, and writes them to
 * the views. No observable fields are registered, so a change inside the view model shows only
 * after setViewModel or invalidateAll is called again.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutInAppNotificationBindingImpl extends LayoutInAppNotificationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public LayoutInAppNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views into the array: index 0 is the root, 1 the header and 2
        // the body, matching the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutInAppNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observer slots, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.body.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Forces a first full bind, so the views are written even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because 0x2 alone already falls inside
                // the 0x3 mask that executeBindings checks.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 30 is the viewModel variable, the same id announced in setViewModel; any other id
        // returns false, so the caller can tell that this layout has no such variable.
        if (30 == variableId) {
            setViewModel((IInAppMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(IInAppMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being written sets fresh bits and is picked up by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGetSecondaryAccentColor = 0;
        String viewModelGetMessage = null;
        String viewModelGetTitle = null;
        boolean viewModelHasTitle = false;
        IInAppMessageViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the defaults stand: colour 0, which is fully transparent,
                // null texts, and hasTitle false, so the header is hidden and the body is empty.
                if (viewModel != null) {
                    // read viewModel.getSecondaryAccentColor()
                    viewModelGetSecondaryAccentColor = viewModel.getSecondaryAccentColor();
                    // read viewModel.getMessage()
                    viewModelGetMessage = viewModel.getMessage();
                    // read viewModel.getTitle()
                    viewModelGetTitle = viewModel.getTitle();
                }

                // the header is only shown when there is a title
                viewModelHasTitle = !TextUtils.isEmpty(viewModelGetTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.body, viewModelGetMessage);
            TextViewBindingAdapter.setText(this.header, viewModelGetTitle);
            this.header.setTextColor(viewModelGetSecondaryAccentColor);
                    Bindings.bindVisibility(this.header, viewModelHasTitle);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
