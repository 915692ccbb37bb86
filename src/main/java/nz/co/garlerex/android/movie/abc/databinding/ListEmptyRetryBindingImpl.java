/*
 * Shows a retry message, sets the retry button's click listener and passes a boolean for the whole
 * root layout to Bindings.bindVisibility. Each setter stores its value, ORs in its own bit (0x1
 * listener, 0x2 visible, 0x4 message), notifies with its variable id and requests a rebind.
 * executeBindings takes a snapshot of the bits, clears them under the lock and updates only the
 * parts whose bit is set. The 0x8 full-invalidate bit refreshes all three.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ListEmptyRetryBindingImpl extends ListEmptyRetryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ListEmptyRetryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root at index 0, the text view at index 1 and the button at
        // index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListEmptyRetryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observation slots; bindings[2] is the button and bindings[1] the message
        // text view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.listEmptyRetryButton.setTag(null);
        this.listEmptyRetryText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the listener, the text and the visibility flag are applied
        // even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask in executeBindings (0x9, 0xc and 0xa).
                mDirtyFlags = 0x8L;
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
        // The ids are 28 for onRetry, 20 for visible and 57 for message. For id 20, the cast
        // unboxes a Boolean, so passing null throws NullPointerException.
        if (28 == variableId) {
            setOnRetry((android.view.View.OnClickListener) variable);
        }
        else if (20 == variableId) {
            setVisible((boolean) variable);
        }
        else if (57 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setOnRetry(@Nullable android.view.View.OnClickListener OnRetry) {
        this.mOnRetry = OnRetry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            // Bit 0x2 matches only the 0xa masks, so changing visibility leaves the listener and
            // the text untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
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
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onRetry = mOnRetry;
        boolean visible = mVisible;
        java.lang.String message = mMessage;
        boolean visibleViewVISIBLEViewGONE = false;

        // 0xa is visible or invalidateAll. The flag is copied unchanged into the local value that
        // is later passed to bindVisibility.
        if ((dirtyFlags & 0xaL) != 0) {

                // read visible
                visibleViewVISIBLEViewGONE = visible;
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // Passing a null onRetry clears any listener set earlier.
            this.listEmptyRetryButton.setOnClickListener(onRetry);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.listEmptyRetryText, message);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The visibility flag applies to the root layout, so the message and the button are
            // shown or hidden together. Before setVisible is called, the flag is false.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.mboundView0, visibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: onRetry
        0x2L: visible
        0x4L: message
        0x8L: invalidateAll
    flag mapping end*/
}
