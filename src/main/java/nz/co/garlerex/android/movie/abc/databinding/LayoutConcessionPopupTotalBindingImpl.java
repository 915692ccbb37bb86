/*
 * Binds the concession popup's footer, which holds a commit button, an included total layout and a
 * progress bar, all driven by an IConcessionFooterViewModel. The view model exposes five
 * observables: commit allowed, description, button label, total price and total saving. Each is
 * registered under a local field id, and a change sets one bit in mDirtyFlags. executeBindings
 * then copies and clears those bits, rereads only the observables whose bits are set, and pushes
 * the values onto the button and the included binding. It finishes by running that child binding's
 * own pending work, and a tap on the button calls commit() on the current view model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class LayoutConcessionPopupTotalBindingImpl extends LayoutConcessionPopupTotalBinding  implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are four bound slots; the root in slot 0 includes layout_total, whose binding is
        // stored in slot 2 and reaches the superclass as layoutTotal.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_total"}, new int[] {2}, new int[] {R.layout.layout_total});
        sViewsWithIds = new SparseIntArray();
        // The progress bar has an id but no binding expression, so it is found by id and placed in
        // slot 3.
        sViewsWithIds.put(R.id.progress_bar, 3);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x80. The bits are 0x1 commitAllowed, 0x2 included total
     * binding, 0x4 description, 0x8 button label, 0x10 total price, 0x20 total saving, 0x40 view
     * model replaced and 0x80 full invalidation.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout mboundView0;
    // variables
    public final android.view.View.OnClickListener mCallback21;

    public LayoutConcessionPopupTotalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated hierarchy into a four-element array of views and the included binding,
        // indexed as sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutConcessionPopupTotalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots match the ids 0 to 5 handled in onFieldChange; array slots 1, 2
        // and 3 become commitButton, layoutTotal and progressBar.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[1]
            , (nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.commitButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // The first pass runs with only the full-invalidation bit set, which attaches the click
        // listener created above and loads the static label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone suffices: every view-model mask
                // tested in executeBindings (0xc1, 0xc4, 0xc8, 0xd0, 0xe0) includes it, so all
                // values are reread.
                mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty state, so it is invalidated separately; its
        // work is run at the end of executeBindings through executeBindingsOn.
        layoutTotal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as well, because its updates are applied
        // through this binding's executeBindings.
        if (layoutTotal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false, telling the caller that the
        // variable is not part of this layout.
        if (30 == variableId) {
            setViewModel((IConcessionFooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(IConcessionFooterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every view-model mask, so a new model, or null, rereads all five
            // observables; the 0x80-only work (listener and label) is not repeated.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        // Views change on the next binding pass, not inside this call.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes with the same lifecycle.
        layoutTotal.setLifecycleOwner(lifecycleOwner);
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: the included layoutTotal binding
        // sits in slot 1, and the view model's observables sit in slots 0 and 2 to 5.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCommitAllowed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLayoutTotal((nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding) object, fieldId);
            case 2 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCommitButtonLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTotalPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTotalSaving((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCommitAllowed(androidx.databinding.ObservableBoolean object, int fieldId) {
        // Only fieldId 0 marks the bit and reports the change as relevant; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutTotal(nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommitButtonLabel(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPrice(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalSaving(androidx.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being set raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or an observable is null: false leaves the
        // button disabled, and the null strings are passed on unchanged to the setters.
        boolean viewModelCommitAllowedGetValue = false;
        java.lang.String viewModelDescriptionGetValue = null;
        boolean viewModelTotalSavingIsNullOrEmpty = false;
        java.lang.String viewModelCommitButtonLabelGetValue = null;
        nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel viewModel = mViewModel;
        java.lang.String viewModelTotalPriceGetValue = null;
        java.lang.String viewModelTotalSavingGetValue = null;
        java.lang.String androidStringMenuBasketTotalDescription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCommitButtonLabel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalPrice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalSaving = null;
        float commitButtonViewMarginBottomR0 = 0f;
        androidx.databinding.ObservableBoolean viewModelCommitAllowed = null;

        // 0xff covers all eight bits; the update blocks below still test the same snapshot on
        // their own.
        if ((dirtyFlags & 0xffL) != 0) {


            // This read runs when commitAllowed changed (0x1), when the view model was replaced
            // (0x40) or when everything was invalidated (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel.commitAllowed
                    viewModelCommitAllowed = (viewModel != null) ? viewModel.getCommitAllowed() : null;
                    // Registering slot 0 against the current observable makes its later changes
                    // arrive in onFieldChange as local field 0.
                    updateRegistration(0, viewModelCommitAllowed);


                    if (viewModelCommitAllowed != null) {
                        // read viewModel.commitAllowed.get()
                        viewModelCommitAllowedGetValue = viewModelCommitAllowed.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read viewModel.description
                    viewModelDescription = (viewModel != null) ? viewModel.getDescription() : null;
                    updateRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGetValue = viewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel.commitButtonLabel
                    viewModelCommitButtonLabel = (viewModel != null) ? viewModel.getCommitButtonLabel() : null;
                    updateRegistration(3, viewModelCommitButtonLabel);


                    if (viewModelCommitButtonLabel != null) {
                        // read viewModel.commitButtonLabel.get()
                        viewModelCommitButtonLabelGetValue = viewModelCommitButtonLabel.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel.totalPrice
                    viewModelTotalPrice = (viewModel != null) ? viewModel.getTotalPrice() : null;
                    updateRegistration(4, viewModelTotalPrice);


                    if (viewModelTotalPrice != null) {
                        // read viewModel.totalPrice.get()
                        viewModelTotalPriceGetValue = viewModelTotalPrice.get();
                    }
            }
            // The saving text also picks the button's bottom margin. Null or empty text, for
            // example "", gives @dimen/default_space; anything else, for example "2.50", gives
            // @dimen/default_space_x0_5.
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read viewModel.totalSaving
                    viewModelTotalSaving = (viewModel != null) ? viewModel.getTotalSaving() : null;
                    updateRegistration(5, viewModelTotalSaving);


                    if (viewModelTotalSaving != null) {
                        // read viewModel.totalSaving.get()
                        viewModelTotalSavingGetValue = viewModelTotalSaving.get();
                    }


                    // read TextUtils.isEmpty(viewModel.totalSaving.get())
                    viewModelTotalSavingIsNullOrEmpty = android.text.TextUtils.isEmpty(viewModelTotalSavingGetValue);
                // The 0x100 and 0x200 bits are added only to the local snapshot, recording which
                // branch of the margin choice was taken.
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelTotalSavingIsNullOrEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read TextUtils.isEmpty(viewModel.totalSaving.get()) ? @dimen/default_space : @dimen/default_space_x0_5
                    commitButtonViewMarginBottomR0 = ((viewModelTotalSavingIsNullOrEmpty) ? (commitButton.getResources().getDimension(R.dimen.default_space)) : (commitButton.getResources().getDimension(R.dimen.default_space_x0_5)));
            }
            // The basket total description string does not depend on the view model, so it is
            // loaded only on a full invalidation.
            if ((dirtyFlags & 0x80L) != 0) {


                    // read @string/menu_basket_total_description
                    androidStringMenuBasketTotalDescription = getRoot().getResources().getString(R.string.menu_basket_total_description);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {

            // With no view model, the value stays false and the button is disabled.
            this.commitButton.setEnabled(viewModelCommitAllowedGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The listener and the label are independent of the model, so they are set only on a
            // full invalidation.
            this.commitButton.setOnClickListener(mCallback21);
            this.layoutTotal.setLabel(androidStringMenuBasketTotalDescription);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commitButton, viewModelCommitButtonLabelGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Applied whenever the saving text may have changed, keeping the margin in step with
            // the text it was chosen from.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setGoneMarginBottom(this.commitButton, commitButtonViewMarginBottomR0);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.layoutTotal.setAmount(viewModelTotalPriceGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.layoutTotal.setDescription(viewModelDescriptionGetValue);
        }
        // Runs the included binding's pending work now, after its label, amount and description
        // were set above, so they appear in the same pass.
        executeBindingsOn(layoutTotal);
    }
    // callback impls
    // callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // viewModel
        nz.co.garlerex.android.movie.abc.feature.concessions.base.IConcessionFooterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // The source id and the clicked view are ignored; while no view model is set, a tap does
        // nothing.
        if(viewModelJavaLangObjectNull) {

                viewModel.commit();
        }
    }
}
