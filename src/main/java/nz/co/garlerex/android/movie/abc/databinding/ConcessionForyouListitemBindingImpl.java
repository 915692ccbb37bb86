/*
 * Binds a ForYouConcessionItemViewModel to a list item: the item name, a line under the name, a
 * quantity with minus and plus buttons, and a separate round plus button. Each of four observables
 * on the view model owns a listener slot and a dirty bit. Setting the view model sets bit 0x10,
 * and a full refresh sets 0x20. executeBindings takes and clears the bits under lock, reads the
 * observables whose bits are set, re-registers their listeners and writes text and visibility to
 * the views. The card and image views are held but never written.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel;

public class ConcessionForyouListitemBindingImpl extends ConcessionForyouListitemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views with ids but no expressions: the card at slot 7 and the image at slot 8. The
     * root is slot 0 and the six bound views fill slots 1 to 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ForYouItem, 7);
        sViewsWithIds.put(R.id.image_view_concession, 8);
    }

    /**
     * Holds pending-update bits and is only touched while synchronized on this. It is -1 until the
     * constructor's invalidateAll sets it to 0x20.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ConcessionForyouListitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: the root, six bound views and two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ConcessionForyouListitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the listener slots 0 to 3 used with updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (androidx.cardview.widget.CardView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.ImageView) bindings[8]
        );
        // Only the bound views and the root are reset here; the card and image, found by id, keep
        // their tags.
        this.ForYouItemModifiers.setTag(null);
        this.ForYouItemName.setTag(null);
        this.ForYouMinus.setTag(null);
        this.ForYouPlus.setTag(null);
        this.ForYouQuantity.setTag(null);
        this.ForYouRoundPlus.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs a first full pass so every bound view is written even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 is in every mask in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false and leaves this binding unchanged.
        boolean variableSet = true;
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            setViewModel((ForYouConcessionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForYouConcessionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in every per-value mask, so a new or null view model rereads all four
            // observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are: 0 the line under the name, 1 the visibility shared by minus, plus and
        // quantity, 2 the round plus visibility, 3 the concession item. An unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStringToDisplayUnderName((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentBothButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentRoundPlusButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelConcessionItem((androidx.databinding.ObservableField<nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItem>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these four handlers sets its own bit and returns true only when fieldId is 0. Any
     * other id returns false and causes no rebind.
     */
    private boolean onChangeViewModelStringToDisplayUnderName(androidx.databinding.ObservableField<String> ViewModelStringToDisplayUnderName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentBothButtonVisibility(androidx.databinding.ObservableInt ViewModelCurrentBothButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentRoundPlusButtonVisibility(androidx.databinding.ObservableInt ViewModelCurrentRoundPlusButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConcessionItem(androidx.databinding.ObservableField<nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItem> ViewModelConcessionItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The int defaults of 0 equal View.VISIBLE, so a missing view model or visibility
        // observable leaves those buttons visible.
        long dirtyFlags = 0;
        nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItem concessionItemGet = null;
        androidx.databinding.ObservableInt viewModelCurrentBothButtonVisibility = null;
        androidx.databinding.ObservableField<String> viewModelStringToDisplayUnderName = null;
        int viewModelCurrentRoundPlusButtonVisibilityGet = 0;
        androidx.databinding.ObservableField<nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItem> viewModelConcessionItem = null;
        java.lang.String viewModelStringToDisplayUnderNameGet = null;
        java.lang.String concessionItemPurchasableItemDescription = null;
        androidx.databinding.ObservableInt viewModelCurrentRoundPlusButtonVisibility = null;
        java.lang.String concessionItemQuantityJavaLangObjectNull = null;
        nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel viewModel;
        int viewModelCurrentBothButtonVisibilityGet = 0;
        int concessionItemQuantity = 0;
        nz.co.garlerex.android.framework.model.Concession concessionItemPurchasableItem = null;

        // Takes and clears the bits in one locked step. A change made during the writes below sets
        // a new bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = mViewModel;
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is the text bit 0x1 plus the view model and refresh bits. A change in
            // concessionItem alone sets 0x8, which matches only 0x38, so only the name and
            // quantity views are rewritten.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stringToDisplayUnderName
                    viewModelStringToDisplayUnderName = viewModel.getStringToDisplayUnderName();
                }
                // This runs even with null so slot 0 follows the current observable; passing null
                // drops the previous view model's listener.
                updateRegistration(0, viewModelStringToDisplayUnderName);

                if (viewModelStringToDisplayUnderName != null) {
                    // read viewModel.stringToDisplayUnderName.get()
                    viewModelStringToDisplayUnderNameGet = viewModelStringToDisplayUnderName.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentBothButtonVisibility
                    viewModelCurrentBothButtonVisibility = viewModel.getCurrentBothButtonVisibility();
                }
                updateRegistration(1, viewModelCurrentBothButtonVisibility);

                if (viewModelCurrentBothButtonVisibility != null) {
                    // read viewModel.currentBothButtonVisibility.get()
                    viewModelCurrentBothButtonVisibilityGet = viewModelCurrentBothButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentRoundPlusButtonVisibility
                    viewModelCurrentRoundPlusButtonVisibility = viewModel.getCurrentRoundPlusButtonVisibility();
                }
                updateRegistration(2, viewModelCurrentRoundPlusButtonVisibility);

                if (viewModelCurrentRoundPlusButtonVisibility != null) {
                    // read viewModel.currentRoundPlusButtonVisibility.get()
                    viewModelCurrentRoundPlusButtonVisibilityGet = viewModelCurrentRoundPlusButtonVisibility.get();
                }
            }
            // Only the concessionItem observable has a listener. Quantity and purchasableItem are
            // read from whatever item it holds when this pass runs.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.concessionItem
                    viewModelConcessionItem = viewModel.getConcessionItem();
                }
                updateRegistration(3, viewModelConcessionItem);

                if (viewModelConcessionItem != null) {
                    // read viewModel.concessionItem.get()
                    concessionItemGet = viewModelConcessionItem.get();
                }

                // With no item, quantity stays 0 and the description stays null.
                if (concessionItemGet != null) {
                    // read viewModel.concessionItem.get().quantity
                    concessionItemQuantity = concessionItemGet.getQuantity();
                    // read viewModel.concessionItem.get().purchasableItem
                    concessionItemPurchasableItem = concessionItemGet.getPurchasableItem();
                }

                // read Integer.toString(viewModel.concessionItem.get().quantity)
                concessionItemQuantityJavaLangObjectNull = java.lang.Integer.toString(concessionItemQuantity);

                if (concessionItemPurchasableItem != null) {
                    // read viewModel.concessionItem.get().purchasableItem.description
                    concessionItemPurchasableItemDescription = concessionItemPurchasableItem.getDescription();
                }
            }
        }
        // The view writes reuse the read masks, so each view changes only when its value was read
        // in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ForYouItemModifiers, viewModelStringToDisplayUnderNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ForYouItemName, concessionItemPurchasableItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ForYouQuantity, concessionItemQuantityJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // One visibility value drives the minus button, the plus button and the quantity text
            // together; the round plus button follows its own value under 0x34.
            this.ForYouMinus.setVisibility(viewModelCurrentBothButtonVisibilityGet);
            this.ForYouPlus.setVisibility(viewModelCurrentBothButtonVisibilityGet);
            this.ForYouQuantity.setVisibility(viewModelCurrentBothButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The int goes straight to setVisibility, so the view model's values must be View
            // visibility constants such as VISIBLE, INVISIBLE or GONE.
            this.ForYouRoundPlus.setVisibility(viewModelCurrentRoundPlusButtonVisibilityGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.stringToDisplayUnderName
        flag 1 (0x2L): viewModel.currentBothButtonVisibility
        flag 2 (0x4L): viewModel.currentRoundPlusButtonVisibility
        flag 3 (0x8L): viewModel.concessionItem
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

}
