/*
 * Applies three int visibility values to the concession item list layout. There is one dirty bit
 * per value and a fourth for a full invalidate, so executeBindings touches only the views whose
 * value changed. Each setter stores its int, raises its bit, reports the change under its own
 * variable id and requests a rebind. Later, executeBindings takes and clears the bits under the
 * lock and calls setVisibility.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConcessionItemlistMainBindingImpl extends ConcessionItemlistMainBinding  {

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
    public final androidx.core.widget.NestedScrollView mboundView0;

    public ConcessionItemlistMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ConcessionItemlistMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.concessions.setTag(null);
        this.deals.setTag(null);
        this.foryouconcession.setTag(null);
        // The root NestedScrollView sits in slot 0 and is kept only in this class, because the
        // base binding does not expose it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDealsHeader.setTag(null);
        this.tvForyouconcessionsHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 forces all three visibility groups to update, whatever their own bits
                // say.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            // The int cast unboxes the value, so a null throws NullPointerException and a
            // non-Integer throws ClassCastException. An id other than 22, 40 or 1 returns false.
            setShowConcessions((int) variable);
        }
        else if (40 == variableId) {
            setShowForYouConcessions((int) variable);
        }
        else if (1 == variableId) {
            setShowDeals((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowConcessions(int ShowConcessions) {
        this.mShowConcessions = ShowConcessions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setShowForYouConcessions(int ShowForYouConcessions) {
        this.mShowForYouConcessions = ShowForYouConcessions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setShowDeals(int ShowDeals) {
        this.mShowDeals = ShowDeals;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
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
        int showConcessions = mShowConcessions;
        int showForYouConcessions = mShowForYouConcessions;
        int showDeals = mShowDeals;

        // Each mask joins one variable's bit with the full bit 0x8. For example, after only
        // setShowDeals(View.GONE), the flags are 0x4: 0x9 & 0x4 is 0 and 0xa & 0x4 is 0, so only
        // the deals list and its header change. On the first bind, with nothing set, each view
        // gets 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {

            this.concessions.setVisibility(showConcessions);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The deals list and its header share one value, so they always show or hide together;
            // the same holds for the for-you pair below.
            this.deals.setVisibility(showDeals);
            this.tvDealsHeader.setVisibility(showDeals);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.foryouconcession.setVisibility(showForYouConcessions);
            this.tvForyouconcessionsHeader.setVisibility(showForYouConcessions);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
