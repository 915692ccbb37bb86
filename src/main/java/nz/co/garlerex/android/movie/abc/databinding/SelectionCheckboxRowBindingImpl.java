/*
 * Binds a checkbox row to an ICheckBoxSelectionRowViewModel: the model's selected and enabled
 * ObservableBooleans set the checkbox's checked and enabled state, the same model goes to the
 * included detail layout, and a tap on the row or on the checkbox calls onTap. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind: 1 detail layout changed, 2
 * selected, 4 enabled, 8 new model, 16 full invalidation. executeBindings then takes and clears
 * those bits under the lock and updates only the views whose bits are set.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class SelectionCheckboxRowBindingImpl extends SelectionCheckboxRowBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout mboundView0;
    public final LinearLayout mboundView1;
    public final CheckBox mboundView2;
    public final View.OnClickListener mCallback90;
    public final View.OnClickListener mCallback91;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Tells mapBindings that the view in slot 1 contains the selection_detail layout, whose
        // binding goes into slot 3 of the 5-slot array.
        sIncludes.setIncludes(1, new String[]{"selection_detail"}, new int[]{3}, new int[]{R.layout.selection_detail});
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no binding expression, so it is found by id and stored in slot
        // 4.
        sViewsWithIds.put(R.id.list_row_item_bottom_divider, 4);
    }

    public SelectionCheckboxRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 5 slots: 0 root FrameLayout, 1 LinearLayout, 2 CheckBox, 3 detail
        // binding, 4 divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SelectionCheckboxRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 3 observed fields: 0 the detail binding, 1 selected, 2 enabled; onFieldChange
        // and updateRegistration use the same ids.
        super(bindingComponent, root, 3, (SelectionDetailBinding) bindings[3], (View) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // Source ids 1 and 2 come back to _internalCallbackOnClick and tell a row tap from a
        // checkbox tap.
        this.mCallback90 = new OnClickListener(this, 1);
        this.mCallback91 = new OnClickListener(this, 2);
        this.invalidateAll();
    }

    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ICheckBoxSelectionRowViewModel viewModel = this.mViewModel;
        boolean viewModelEnabledGet = false;
        boolean viewModelSelectedGet = false;
        // Mask 30 is 2|4|8|16; 26 (2|8|16) rereads selected and 28 (4|8|16) rereads enabled. For
        // example, a selected-only change sets bit 2, so enabled is neither read nor applied.
        if((30 & dirtyFlags) != 0) {
            ObservableBoolean viewModelEnabled = null;
            if((26 & dirtyFlags) != 0) {
                ObservableBoolean viewModelSelected = null;
                if(viewModel != null) {
                    viewModelSelected = viewModel.getSelected();
                }

                // Re-registering moves the listener onto the current model's observable. With no
                // model it registers null, the checkbox ends up unchecked, and false goes to
                // Bindings.setEnabled.
                this.updateRegistration(1, viewModelSelected);
                if(viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.get();
                }
            }

            if((dirtyFlags & 28) != 0) {
                if(viewModel != null) {
                    viewModelEnabled = viewModel.getEnabled();
                }

                this.updateRegistration(2, viewModelEnabled);
                if(viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
        }

        if((24 & dirtyFlags) != 0) {
            // Only a new model or a full invalidation (24 = 8|16) passes the model on; the detail
            // layout observes that model's fields itself.
            this.detailLayout.setViewModel(viewModel);
        }

        if((16 & dirtyFlags) != 0) {
            // The listeners are attached only on full invalidation because the callbacks read
            // mViewModel at click time.
            this.mboundView0.setOnClickListener(this.mCallback90);
            this.mboundView2.setOnClickListener(this.mCallback91);
        }

        if((26 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelSelectedGet);
        }

        if((dirtyFlags & 28) != 0) {
            Bindings.setEnabled(this.mboundView2, viewModelEnabledGet);
        }

        // Runs the detail layout's pending bindings in this same pass, after its model was set
        // above.
        executeBindingsOn(this.detailLayout);
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }

        if(this.detailLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 16 alone matches every mask in executeBindings.
            this.mDirtyFlags = 16;
        }

        this.detailLayout.invalidateAll();
        this.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Each handler sets its bit only for fieldId 0, the whole-value change, and returns false
        // for any other property id.
        switch(localFieldId) {
            case 0:
                return this.onChangeDetailLayout((SelectionDetailBinding)observable, fieldId);
            case 1:
                return this.onChangeViewModelSelected((ObservableBoolean)observable, fieldId);
            case 2:
                return this.onChangeViewModelEnabled((ObservableBoolean)observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDetailLayout(SelectionDetailBinding detailLayout, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelSelected(ObservableBoolean viewModelSelected, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean viewModelEnabled, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.detailLayout.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // 30 is the only variable id accepted; any other id returns false.
        if(30 == variableId) {
            this.setViewModel((ICheckBoxSelectionRowViewModel)variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(ICheckBoxSelectionRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }

        // Notifies property 30 before scheduling the rebind that applies bit 8.
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        ICheckBoxSelectionRowViewModel viewModel;
        // Both sources call onTap on the current model; with no model set, the tap does nothing.
        switch(sourceId) {
            case 2:
                viewModel = this.mViewModel;
                boolean checkBoxViewModelNotNull = false;
                if(viewModel != null) {
                    checkBoxViewModelNotNull = true;
                }

                if(checkBoxViewModelNotNull) {
                    viewModel.onTap();
                }
                break;
            case 1:
                viewModel = this.mViewModel;
                boolean rowViewModelNotNull = false;
                if(viewModel != null) {
                    rowViewModelNotNull = true;
                }

                if(rowViewModelNotNull) {
                    viewModel.onTap();
                }
        }

    }
}
