/*
 * Keeps a menu row's title TextView in step with the entryText variable. setEntryText stores the
 * string, sets bit 0x1 and requests a rebind. executeBindings later takes the bits and copies the
 * string into the view with TextViewBindingAdapter.setText. No observable values are watched, so
 * onFieldChange always reports no change.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListMenuRowItemBindingImpl extends ListMenuRowItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ListMenuRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the FrameLayout root at 0 and the title at 1, with no includes and
        // no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListMenuRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.listMenuRowItemTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and is part of the 0x3 mask below, so the first pass
                // writes the title even if setEntryText was never called, using null.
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
        // Only id 41 is accepted; any other id returns false and nothing is stored.
        if (41 == variableId) {
            setEntryText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntryText(@Nullable String EntryText) {
        this.mEntryText = EntryText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This tells observers of the binding itself that the variable changed, separately from
        // the rebind of the view.
        notifyPropertyChanged(41);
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
        java.lang.String entryText = mEntryText;

        // For example, setEntryText alone leaves 0x1 and invalidateAll leaves 0x2; both pass the
        // 0x3 test and write the current mEntryText.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.listMenuRowItemTitle, entryText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): entryText
        flag 1 (0x2L): null
    flag mapping end*/
}
