/*
 * Binds a selection row that has a quantity stepper: decrement and increment buttons, a quantity
 * text, a bottom divider and an included detail layout, all driven by an
 * IQuantityStepperSelectionRowViewModel. The model's quantity, maxReached and isParentSelection
 * observables and the nested detail binding each own a bit in mDirtyFlags, next to the bits for a
 * new model and for a full refresh. executeBindings takes those bits, reads again only the
 * affected observables and updates the matching views. It then passes the model to the detail
 * binding and runs that binding. Button taps come back through _internalCallbackOnClick, with
 * source id 1 for decrement and 2 for increment.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectionQuantityStepperRowBindingImpl extends SelectionQuantityStepperRowBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in all: the detail layout is included under the root view (slot 0) at slot
        // 5, and the stepper container is found by id into slot 6. The constructor reads the
        // buttons, the quantity and the divider from slots 1 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[]{"selection_detail"},
            new int[]{5},
            new int[]{R.layout.selection_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepper, 6);
    }

    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback76;
    public final View.OnClickListener mCallback75;

    public SelectionQuantityStepperRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SelectionQuantityStepperRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields; onFieldChange maps id 0 to the detail binding, 1 to
        // quantity, 2 to maxReached and 3 to isParentSelection.
        super(bindingComponent, root, 4
            , (ImageButton) bindings[1]
            , (SelectionDetailBinding) bindings[5]
            , (ImageButton) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[6]
            );
        this.decrementButton.setTag(null);
        this.incrementButton.setTag(null);
        this.listRowItemBottomDivider.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quantity.setTag(null);
        setRootTag(root);
        // listeners
        mCallback76 = new OnClickListener(this, 2);
        mCallback75 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included detail binding gets the same owner, so both bindings follow the same
        // lifecycle.
        this.detailLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 detail binding changed, 0x2 quantity, 0x4 maxReached, 0x8
                // isParentSelection, 0x10 model replaced, 0x20 full refresh. The detail binding is
                // invalidated as well, because it keeps flags of its own.
                mDirtyFlags = 0x20L;
        }
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the detail binding counts as pending for the row, even when the row's
        // own flags are clear.
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 30 is the only accepted variable; any other id returns false and leaves the row
            // unchanged.
            if (30 == variableId) {
                setViewModel((IQuantityStepperSelectionRowViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(IQuantityStepperSelectionRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside every model mask used later (0x32, 0x34, 0x38 and 0x30). A new
            // model therefore reads all three observables again and is passed on to the detail
            // layout, but the click listeners, which need 0x20, are not attached again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // In every case below, only a fieldId of 0 marks a bit; any other id returns false and
        // schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailLayout((SelectionDetailBinding) object, fieldId);
            case 1 :
                return onChangeViewModelQuantity((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelMaxReached((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsParentSelection((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailLayout(SelectionDetailBinding detailLayout, int mDetailLayoutDirtyFlagIndex) {
        if (mDetailLayoutDirtyFlagIndex == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantity(ObservableInt ViewModelQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxReached(ObservableBoolean ViewModelMaxReached, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsParentSelection(ObservableBoolean ViewModelIsParentSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so changes that arrive during this
            // pass set new bits for the next one.
            mDirtyFlags = 0;
        }
        IQuantityStepperSelectionRowViewModel viewModel = mViewModel;
        int viewModelQuantityInt = 0;
        ObservableInt viewModelQuantity = null;
        java.lang.String viewModelQuantityIntToString = null;
        int viewModelIsParentSelectionViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelMaxReachedGet = false;
        boolean notViewModelMaxReachedGet = false;
        ObservableBoolean viewModelIsParentSelection = null;
        int textSecondaryColor = 0;
        ObservableBoolean viewModelMaxReached = null;
        int viewModelIsParentSelectionInt0SelectionItemBackgroundColor = 0;
        boolean viewModelIsParentSelectionGet = false;

        if ((dirtyFlags & 0x3eL) != 0) {
            // 0x32 is a quantity change, a new model or a full refresh.
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.quantity
                    viewModelQuantity = viewModel.getQuantity();
                }
                updateRegistration(1, viewModelQuantity);

                if (viewModelQuantity != null) {
                    // read viewModel.quantity.get()
                    viewModelQuantityInt = viewModelQuantity.get();
                }

                // read String.valueOf(viewModel.quantity.get())
                viewModelQuantityIntToString = java.lang.String.valueOf(viewModelQuantityInt);
            }
            // 0x34 is a maxReached change, a new model or a full refresh.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.maxReached
                    viewModelMaxReached = viewModel.getMaxReached();
                }
                updateRegistration(2, viewModelMaxReached);

                if (viewModelMaxReached != null) {
                    // read viewModel.maxReached.get()
                    viewModelMaxReachedGet = viewModelMaxReached.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelMaxReachedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.maxReached ? R.attr.textSecondaryColor : R.attr.colorAccent
                textSecondaryColor = ((viewModelMaxReachedGet) ? (R.attr.textSecondaryColor) : (R.attr.colorAccent));
                // read !viewModel.maxReached
                notViewModelMaxReachedGet = !viewModelMaxReachedGet;
            }
            // 0x38 is an isParentSelection change, a new model or a full refresh.
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isParentSelection
                    viewModelIsParentSelection = viewModel.isParentSelection();
                }
                updateRegistration(3, viewModelIsParentSelection);

                if (viewModelIsParentSelection != null) {
                    // read viewModel.isParentSelection.get()
                    viewModelIsParentSelectionGet = viewModelIsParentSelection.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsParentSelectionGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelIsParentSelectionGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }

                // read viewModel.isParentSelection ? View.INVISIBLE : View.VISIBLE
                viewModelIsParentSelectionViewINVISIBLEViewVISIBLE = ((viewModelIsParentSelectionGet) ? (View.INVISIBLE) : (View.VISIBLE));
                // read viewModel.isParentSelection ? 0 : R.attr.selectionItemBackgroundColor
                viewModelIsParentSelectionInt0SelectionItemBackgroundColor = ((viewModelIsParentSelectionGet) ? (0) : (R.attr.selectionItemBackgroundColor));
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners are final, so they are attached only on a full refresh.
            this.decrementButton.setOnClickListener(mCallback75);
            this.incrementButton.setOnClickListener(mCallback76);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The model, even a null one, goes to the detail layout whenever it may have been
            // replaced (0x10) or on a full refresh (0x20).
            this.detailLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Only the increment button depends on maxReached; nothing in this binding disables
            // the decrement button.
            Bindings.setEnabled(this.incrementButton, notViewModelMaxReachedGet);
            Bindings.setTint(this.incrementButton, textSecondaryColor);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.listRowItemBottomDivider.setVisibility(viewModelIsParentSelectionViewINVISIBLEViewVISIBLE);
            Bindings.setBackground(this.mboundView0, viewModelIsParentSelectionInt0SelectionItemBackgroundColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.quantity, viewModelQuantityIntToString);
        }
        // Runs the nested detail binding after it has received the model, so it binds against the
        // current model in the same pass.
        executeBindingsOn(detailLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Id 1 comes from the decrement button and id 2 from the increment button; in both cases a
        // tap with no model set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                IQuantityStepperSelectionRowViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.decrement();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                IQuantityStepperSelectionRowViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.increment();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
