/*
 * Tints the progress bar of list_empty_loading_generic with the colorAccent theme attribute each
 * time the binding is fully invalidated; it has no variables and no observed fields. The text view
 * is listed in sViewsWithIds, so mapBindings places it by resource id at index 2, while the root
 * and progress bar take indexes 0 and 1. executeBindings clears the single dirty bit under the
 * lock before applying the tint.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;

public class ListEmptyLoadingGenericBindingImpl extends ListEmptyLoadingGenericBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the text view's resource id to slot 2 of the bindings array, which is where the
        // constructor reads it.
        sViewsWithIds.put(R.id.list_empty_loading_generic_text, 2);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ListEmptyLoadingGenericBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root, the progress bar and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListEmptyLoadingGenericBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observation slots; bindings[1] is the progress bar and bindings[2] the
        // text view.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.listEmptyLoadingGenericProgress.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which applies the tint before first display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so a full invalidation is the only event that causes work.
                mDirtyFlags = 0x1L;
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
        // Any id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // nz.co.garlerex.android.movie.abc.binding.Bindings.setTint(android.widget.ProgressBar, int)
            nz.co.garlerex.android.movie.abc.binding.Bindings.setTint(this.listEmptyLoadingGenericProgress, R.attr.colorAccent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: invalidateAll
    flag mapping end*/
}
