/*
 * Binds a CinemaPickerItemViewHolder.ViewModel to the single CheckedTextView at the layout's root:
 * the title field becomes its text, the checked field its checked state, and a click calls
 * onItemClicked. Setting the view model, a change in either observable field, or invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and updates only the view properties they cover. The two observable fields are registered
 * as local fields 0 and 1 inside executeBindings, which is how their changes reach onFieldChange.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public class ListItemCinemaPickerBindingImpl extends ListItemCinemaPickerBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views that are looked up
     * only by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.CheckedTextView mboundView0;
    public final android.view.View.OnClickListener mCallback37;

    @Override
    public void setViewModel(CinemaPickerItemViewHolder.ViewModel ViewModel) {
        // Only the view model bit 0x4 is set here; its checked and title fields are registered as
        // listeners later, in executeBindings, not in this setter.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 30 is the id of the viewModel variable
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public ListItemCinemaPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 1 is the size of the bindings array; its only entry, index 0, is the root
        // CheckedTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ListItemCinemaPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local fields, matching registration slots 0 (checked) and 1
        // (title).
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.CheckedTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x8 alone is enough because the 0xd and 0xe masks in
            // executeBindings both include it, so every property is rebound and the click listener
            // is set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Only fieldId 0 marks the checked bit; any other field id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCheckedGet = false;
        java.lang.String viewModelTitleGet = null;
        nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder.ViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers checked, viewModel and the full-invalidate bit. For example, a title
            // change alone gives flags 0x2, and 0x2 & 0xd is 0, so checked is not re-read, while
            // 0x2 & 0xe is non-zero and the text is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean viewModelChecked = null;
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                // Registers the listener on the current checked field, or drops it when that is
                // null, so replacing the view model moves the subscription to the new object.
                updateRegistration(0, viewModelChecked);

                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView0.setChecked(viewModelCheckedGet);
        }
        // The click listener is attached only on a full invalidate, because mCallback37 never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback37);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder.ViewModel viewModel = mViewModel;


        // mViewModel is read once into a local, so a click while no view model is set does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClicked();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
