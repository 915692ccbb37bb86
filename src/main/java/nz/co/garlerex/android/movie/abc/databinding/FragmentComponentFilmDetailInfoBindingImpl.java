/*
 * Builds the concrete binding for the film detail info layout. mapBindings fills a nine-slot array
 * from the root, with the RelativeLayout root in slot 0 and the eight registered views at the
 * indices set in sViewsWithIds. The constructor casts each slot, passes the views to the
 * superclass in its parameter order, keeps the root as mboundView0 and requests a first binding
 * pass. There are no variables or observables, so executeBindings only resets the dirty flag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;

public class FragmentComponentFilmDetailInfoBindingImpl extends FragmentComponentFilmDetailInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices follow this list, not the constructor. The buy button at slot 8 is passed first
        // and the progress bar at slot 1 seventh, so changing an index here means changing the
        // matching cast below.
        sViewsWithIds.put(R.id.fragment_component_film_detail_info_progress, 1);
        sViewsWithIds.put(R.id.fragment_component_film_detail_info_film_image, 2);
        sViewsWithIds.put(R.id.fragment_component_film_detail_info_film_title, 3);
        sViewsWithIds.put(R.id.fragment_component_film_detail_info_rating_and_runtime, 4);
        sViewsWithIds.put(R.id.fragment_component_film_detail_info_genre, 5);
        sViewsWithIds.put(R.id.fragment_component_film_detail_info_film_opening_date, 6);
        sViewsWithIds.put(R.id.fragment_component_film_detail_info_film_attributes, 7);
        sViewsWithIds.put(R.id.fragment_component_film_detail_info_buy_button, 8);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;

    public FragmentComponentFilmDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 9 is the root slot plus the eight registered IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentComponentFilmDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (nz.co.garlerex.android.movie.abc.ui.elements.FilmBadge) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The root is typed as a RelativeLayout here, so this cast fails if the layout's root view
        // is another class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the sole dirty flag. requestRebind then schedules executeBindings to
                // run.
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
        // Every variableId is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock as invalidateAll, which makes the
            // reset atomic with respect to new invalidations.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
