/*
 * Keeps the LinearLayout inside a ScrollView filled from an ObservableList of selection view
 * models. setItems registers the list in slot 0 and sets bit 0x1, and list change notifications
 * reaching onChangeItems set the same bit. invalidateAll sets 0x2. executeBindings hands the
 * current and previous list and row layout to ListBindingAdapters.setEntries, then keeps the
 * current ones as the previous for the next pass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.ListBindingAdapters;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;

public class LayoutSelectionListBindingImpl extends LayoutSelectionListBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ScrollView mboundView0;
    public final android.widget.LinearLayout mboundView1;

    public LayoutSelectionListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views: index 0 is the ScrollView and 1 is the LinearLayout that receives the rows;
        // one observable slot is used, by the items list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LayoutSelectionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2, so the first pass calls setEntries even if no
        // list has been set yet, in which case mItems is null.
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
        // 33 is the items variable id, also passed to notifyPropertyChanged; any other id returns
        // false.
        if (33 == variableId) {
            setItems((ObservableList<SelectionItemListViewModel.SelectionItemViewModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItems(ObservableList<SelectionItemListViewModel.SelectionItemViewModel> items) {
        // Registering the list in slot 0 routes its change notifications to onChangeItems.
        updateRegistration(0, items);
        this.mItems = items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ObservableList<SelectionItemListViewModel.SelectionItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(ObservableList<SelectionItemListViewModel.SelectionItemViewModel> Items, int fieldId) {
        // Only field id 0 sets 0x1; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps flags raised during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<SelectionItemListViewModel.SelectionItemViewModel> mItems = this.mItems;

        // 0x3 covers a new or changed list (0x1) and full invalidation (0x2). Example: on the
        // first pass mOldItems is null and the old layout id is 0, so setEntries sees no earlier
        // state.
        if ((dirtyFlags & 0x3L) != 0) {

            ListBindingAdapters.setEntries(this.mboundView1, mOldItems, mOldAndroidLayoutLayoutSelectionItem, mItems, R.layout.layout_selection_item);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Stored after setEntries, so the next call can compare against what was bound
                // this time.
                mOldItems = mItems;
                mOldAndroidLayoutLayoutSelectionItem = R.layout.layout_selection_item;
        }
    }
    // old variables
    public ObservableList<SelectionItemListViewModel.SelectionItemViewModel> mOldItems;
    public int mOldAndroidLayoutLayoutSelectionItem;
    // dirty flag
    public long mDirtyFlags = -1L;
}
