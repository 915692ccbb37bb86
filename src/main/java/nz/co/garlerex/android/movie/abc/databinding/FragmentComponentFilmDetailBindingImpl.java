/*
 * Finds the six ID-bearing views of the film detail layout and passes them to the abstract
 * binding. mapBindings fills a seven-slot array from the root, with the root itself in slot 0 and
 * each registered view at its listed index. The constructor casts the slots, keeps the root as
 * mboundView0 and schedules a first binding pass. With no variables or observable fields, that
 * pass only clears the dirty bits.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;

public class FragmentComponentFilmDetailBindingImpl extends FragmentComponentFilmDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are assigned here, and the constructor reorders them to fit the superclass
        // parameters. For example, slot 5 (rating and runtime) becomes the second view argument.
        sViewsWithIds.put(R.id.fragment_component_film_detail_film_title, 1);
        sViewsWithIds.put(R.id.fragment_component_film_detail_user_rating, 2);
        sViewsWithIds.put(R.id.fragment_component_film_detail_user_rating_score, 3);
        sViewsWithIds.put(R.id.fragment_component_film_detail_user_rating_max_score, 4);
        sViewsWithIds.put(R.id.fragment_component_film_detail_rating_and_runtime, 5);
        sViewsWithIds.put(R.id.fragment_component_film_detail_secondary, 6);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public FragmentComponentFilmDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 7 is one root slot plus the six registered IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentComponentFilmDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root is also kept here, typed as the LinearLayout in slot 0. The cast fails if the
        // layout's root view is another type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Any non-zero value makes hasPendingBindings return true.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variableId and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock shared with invalidateAll, so an
            // invalidation arriving mid-pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
