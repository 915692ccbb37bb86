/*
 * Binds a refund screen's views to a RefundViewModel and sends the refund button's click to that
 * view model. The view model and each observable it exposes are registered under local ids 0 to
 * 10. When one of them changes, onFieldChange sets a bit in mDirtyFlags and a rebind is requested.
 * executeBindings then takes and clears those bits, reads fresh values only for the groups whose
 * bits are set, and writes them into the views and the included total layout, whose own pending
 * work runs last. invalidateAll sets the full-refresh bit, so the first pass binds everything.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel;

/**
 * Implementing the click-callback Listener makes the one refund-button callback created in the
 * constructor land in _internalCallbackOnClick.
 */
public class FragmentRefundBindingImpl extends FragmentRefundBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {
    
    /**
     * One included layout sits under root index 0: layout_total, whose binding fills slot 12 of
     * the 14-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Views reached only by id rather than by a binding expression; payment_methods fills slot 13.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1<<n stands for local field id n, from 0 to 10, where id 6 is the included total layout.
     * 0x800 is view-model property id 12 and 0x1000 is a full refresh. -1 keeps everything dirty
     * until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;
    public final NestedScrollView mboundView1;
    public final ProgressBar mboundView11;
    public final View mboundView8;
    public final ProgressBar mboundView9;
    /**
     * Shared click listener for the refund button; it is attached only on a full refresh because
     * it never changes.
     */
    public final View.OnClickListener mCallback89;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"layout_total"}, new int[]{12}, new int[]{R.layout.layout_total});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_methods, 13);
    }
    
    public FragmentRefundBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated hierarchy into a 14-slot array by index, which the second constructor
        // then casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    
    public FragmentRefundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observable ids, matching ids 0 to 10 handled in onFieldChange.
        super(bindingComponent, root, 11
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView) bindings[4]
                , (nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.Button) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        // Tags are cleared once each view has been captured into its field.
        this.description.setTag(null);
        this.expandButton.setTag(null);
        this.items.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.refundButton.setTag(null);
        this.refundMethodsHeading.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        // Ties this binding to its root view so the root can be looked up to find the binding
        // again.
        setRootTag(root);
        // listeners
        mCallback89 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Runs last so every field and the callback exist before the first rebind is scheduled.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the full-refresh bit is part of every group mask, so it
            // covers every finer bit.
            mDirtyFlags = 0x1000L;
        }
        // The included total layout keeps its own flags, so it has to be invalidated separately.
        layoutTotal.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since executeBindings ends by running
        // it.
        if (layoutTotal.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id changes nothing and returns false, and a
        // value of the wrong type throws ClassCastException.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel ViewModel) {
        // Registers for the view model's own property changes under local id 10; passing null
        // drops any earlier registration under that id.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x400 is in every view-model-driven group mask, so swapping the view model re-reads
            // all of its observables on the next pass.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTotal.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which registered observable fired and fieldId which of its
        // properties. Each handler only sets a dirty bit and returns true when a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelExpandableCount((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelSubTitle((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelTitle((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelDescription((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelTotalDescription((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelItems((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeLayoutTotal((nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding) object, fieldId);
            case 7:
                return onChangeViewModelTotalPointsToRefund((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangeViewModelTotalAmountToRefund((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
            case 9:
                return onChangeViewModelRefundMethods((ObservableList<IPaymentOptionViewModel>) object, fieldId);
            case 10:
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel) object, fieldId);
        }
        // Unknown local ids report no change, so no rebind is requested.
        return false;
    }
    
    private boolean onChangeViewModelExpandableCount(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.Integer> ViewModelExpandableCount, int fieldId) {
        // fieldId 0 means the whole field's value changed; any other property id is ignored by
        // these handlers.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelSubTitle(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelTitle(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelDescription(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelTotalDescription(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelTotalDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelItems(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeLayoutTotal(nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding LayoutTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelTotalPointsToRefund(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelTotalPointsToRefund, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelTotalAmountToRefund(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelTotalAmountToRefund, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelRefundMethods(ObservableList<IPaymentOptionViewModel> ViewModelRefundMethods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RefundViewModel viewModel = mViewModel;
        String expandButtonText = null;
        int collapsedCount = 0;
        boolean buttonProgressVisible = false;
        boolean contentVisible = false;
        boolean refundEnabled = false;
        boolean pageProgressVisible = false;
        String refundButtonText = null;
        String subTitleText = null;
        boolean subTitleVisible = false;
        String titleText = null;
        String descriptionText = null;
        boolean descriptionVisible = false;
        String totalDescriptionText = null;
        String itemsText = null;
        String totalPointsText = null;
        String totalAmountText = null;
        boolean refundMethodsVisible = false;
        
        // 0x1fbf is every bit except 0x40, so a change reported by the included total layout alone
        // reads nothing from the view model.
        if ((dirtyFlags & 0x1fbfL) != 0) {
            
            // Each group mask combines the full-refresh bit 0x1000, the view-model bit 0x400 and
            // that observable's own bit. For example, 0x1401 fires on a full refresh, a new view
            // model, or a change to the expandable count.
            if ((dirtyFlags & 0x1401L) != 0) {
                androidx.databinding.ObservableField viewModelExpandableCount = null;
                if (viewModel != null) {
                    viewModelExpandableCount = viewModel.getExpandableCount();
                }
                // Registering again on every pass moves the listener to whatever field the current
                // view model returns, or drops it when there is none.
                updateRegistration(0, viewModelExpandableCount);
                Integer expandableCount = null;
                if (viewModelExpandableCount != null) {
                    expandableCount = (Integer) viewModelExpandableCount.get();
                }
                // safeUnbox turns a null count into 0 for choosing the plural form, while the
                // boxed value is passed as the format argument. In English, a count of 3 selects
                // the other form and 1 selects the one form.
                expandButton.getResources().getQuantityString(R.plurals.label_expand_items, ViewDataBinding.safeUnbox(expandableCount), expandableCount);
                expandButtonText = expandButton.getResources().getQuantityString(R.plurals.label_expand_items, ViewDataBinding.safeUnbox(expandableCount), expandableCount);
            }
            if ((dirtyFlags & 0x1400L) != 0 && viewModel != null) {
                // With no view model, collapsedCount stays 0 and is still applied as the items'
                // maximum line count.
                collapsedCount = viewModel.getCollapsedCount();
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                int formState = 0;
                if (viewModel != null) {
                    // A null view model leaves form state at 0: content shown, both progress bars
                    // hidden and the refund button disabled.
                    formState = viewModel.getFormState();
                }
                // form state 4 shows the button progress, 3 hides the content behind a progress bar, 2 allows refunding
                buttonProgressVisible = formState == 4;
                contentVisible = formState != 3;
                refundEnabled = formState == 2;
                pageProgressVisible = formState == 3;
                if ((dirtyFlags & 0x1c00L) != 0) {
                    dirtyFlags |= buttonProgressVisible ? 0x4000L : 0x2000L;
                }
                // In form state 4 the label becomes the empty-string resource while mboundView11's
                // progress bar is shown; every other state shows the refund label.
                refundButtonText = refundButton.getResources().getString(buttonProgressVisible ? R.string.empty : R.string.refund_order_button_label);
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                androidx.databinding.ObservableField viewModelSubTitle = null;
                if (viewModel != null) {
                    viewModelSubTitle = viewModel.getSubTitle();
                }
                updateRegistration(1, viewModelSubTitle);
                if (viewModelSubTitle != null) {
                    subTitleText = (String) viewModelSubTitle.get();
                }
                // TextUtils.isEmpty treats null as empty, so subTitleVisible is true only for
                // non-empty text; the description is handled the same way below.
                subTitleVisible = !TextUtils.isEmpty(subTitleText);
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                androidx.databinding.ObservableField viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    titleText = (String) viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                androidx.databinding.ObservableField viewModelDescription = null;
                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                }
                updateRegistration(3, viewModelDescription);
                if (viewModelDescription != null) {
                    descriptionText = (String) viewModelDescription.get();
                }
                descriptionVisible = !TextUtils.isEmpty(descriptionText);
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                androidx.databinding.ObservableField viewModelTotalDescription = null;
                if (viewModel != null) {
                    viewModelTotalDescription = viewModel.getTotalDescription();
                }
                updateRegistration(4, viewModelTotalDescription);
                if (viewModelTotalDescription != null) {
                    totalDescriptionText = (String) viewModelTotalDescription.get();
                }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                androidx.databinding.ObservableField viewModelItems = null;
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }
                updateRegistration(5, viewModelItems);
                if (viewModelItems != null) {
                    itemsText = (String) viewModelItems.get();
                }
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                androidx.databinding.ObservableField viewModelTotalPointsToRefund = null;
                if (viewModel != null) {
                    viewModelTotalPointsToRefund = viewModel.getTotalPointsToRefund();
                }
                updateRegistration(7, viewModelTotalPointsToRefund);
                if (viewModelTotalPointsToRefund != null) {
                    totalPointsText = (String) viewModelTotalPointsToRefund.get();
                }
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                androidx.databinding.ObservableField viewModelTotalAmountToRefund = null;
                if (viewModel != null) {
                    viewModelTotalAmountToRefund = viewModel.getTotalAmountToRefund();
                }
                updateRegistration(8, viewModelTotalAmountToRefund);
                if (viewModelTotalAmountToRefund != null) {
                    totalAmountText = (String) viewModelTotalAmountToRefund.get();
                }
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                ObservableList<IPaymentOptionViewModel> viewModelRefundMethods = null;
                if (viewModel != null) {
                    viewModelRefundMethods = viewModel.getRefundMethods();
                }
                updateRegistration(9, viewModelRefundMethods);
                // A null list leaves the refund-method heading and mboundView8 visible; only a
                // non-null empty list hides them.
                refundMethodsVisible = viewModelRefundMethods != null ? !viewModelRefundMethods.isEmpty() : true;
            }
        }
        // Second phase: each view is written only when its group's bits are set, using the values
        // computed above, so views of untouched groups keep what they showed before.
        if ((dirtyFlags & 0x1408L) != 0) {
            TextViewBindingAdapter.setText(this.description, descriptionText);
            Bindings.bindVisibility(this.description, descriptionVisible);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(expandButton, expandButtonText);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.items.setMaxLines(collapsedCount);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            TextViewBindingAdapter.setText(this.items, itemsText);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            layoutTotal.setAmount(totalAmountText);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            layoutTotal.setDescription(totalDescriptionText);
        }
        // The total label and the click listener are constant, so they are set only on a full
        // refresh.
        if ((dirtyFlags & 0x1000L) != 0) {
            layoutTotal.setLabel(getRoot().getResources().getString(R.string.menu_basket_total_description));
            this.refundButton.setOnClickListener(mCallback89);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            layoutTotal.setPoints(totalPointsText);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            Bindings.bindVisibility(mboundView1, contentVisible);
            Bindings.bindVisibility(mboundView11, buttonProgressVisible);
            Bindings.bindVisibility(mboundView9, pageProgressVisible);
            this.refundButton.setEnabled(refundEnabled);
            TextViewBindingAdapter.setText(refundButton, refundButtonText);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            Bindings.bindVisibility(mboundView8, refundMethodsVisible);
            Bindings.bindVisibility(refundMethodsHeading, refundMethodsVisible);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            TextViewBindingAdapter.setText(this.subTitle, subTitleText);
            Bindings.bindVisibility(this.subTitle, subTitleVisible);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        // Runs the included layout's pending bindings after the setters above have marked it
        // dirty.
        executeBindingsOn(layoutTotal);
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because 1 is the only callback id created; without a view model
        // the click does nothing.
        nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.refund();
        }
    }
}
