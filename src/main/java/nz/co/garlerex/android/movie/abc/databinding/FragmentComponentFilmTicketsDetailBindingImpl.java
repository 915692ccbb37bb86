/*
 * Creates the concrete binding for the tickets detail layout. mapBindings fills an eleven-slot
 * array from the root, with the LinearLayout root in slot 0 and ten registered views at the slots
 * listed in sViewsWithIds. The constructor casts each slot, passes them to the superclass in its
 * own parameter order, keeps the root as mboundView0 and requests a first binding pass. With no
 * variables or observable fields, executeBindings only clears the dirty flag.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;

public class FragmentComponentFilmTicketsDetailBindingImpl extends FragmentComponentFilmTicketsDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in this order, but the constructor passes them differently: the
        // booking fee at slot 7 goes first and the film block at slot 1 goes last. Any change here
        // must be matched by the corresponding cast below.
        sViewsWithIds.put(R.id.fragment_component_film_tickets_detail_film_block, 1);
        sViewsWithIds.put(R.id.fragment_component_film_detail_film_image, 2);
        sViewsWithIds.put(R.id.fragment_component_film_detail_film_title, 3);
        sViewsWithIds.put(R.id.fragment_component_film_detail_rating_and_runtime, 4);
        sViewsWithIds.put(R.id.fragment_component_film_detail_datetime, 5);
        sViewsWithIds.put(R.id.fragment_component_film_detail_cinema_seats, 6);
        sViewsWithIds.put(R.id.fragment_component_film_detail_booking_fee, 7);
        sViewsWithIds.put(R.id.fragment_component_film_detail_items_container, 8);
        sViewsWithIds.put(R.id.fragment_component_film_detail_item_list, 9);
        sViewsWithIds.put(R.id.fragment_component_film_detail_price, 10);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public FragmentComponentFilmTicketsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 11 is one root slot plus the ten registered IDs. A slot of 11 or more would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentComponentFilmTicketsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are bound to this layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (nz.co.garlerex.android.movie.abc.ui.elements.FilmBadge) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TableLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The root is cast to a LinearLayout, so the layout's root view must be of that type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag. requestRebind then schedules executeBindings.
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
        // Accepts every variableId as set and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock used by invalidateAll keeps an
            // invalidation that arrives during the pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
