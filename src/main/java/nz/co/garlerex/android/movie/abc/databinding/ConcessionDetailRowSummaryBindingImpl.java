/*
 * Binds an IBookingDetailConcessionViewModel to a concession summary row: image, title, details
 * text and its visibility, price, and loyalty points text and visibility. Setting the view model,
 * or a change in any of its five observable fields, sets one bit in mDirtyFlags and asks the data
 * binding framework to rebind. executeBindings then takes and clears those bits under the object's
 * lock, reads only the values whose bits are set, re-registers listeners on the observables it
 * read, and pushes each value to its view. Bit 0x20 marks a new view model and 0x40 a full
 * refresh; both appear in every mask, so either one updates every view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel;

public class ConcessionDetailRowSummaryBindingImpl extends ConcessionDetailRowSummaryBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no expressions, giving each its slot in the bindings array.
     * The detail layout goes to slot 6 and the loyalty price container to slot 7, after the root
     * at 0 and the bound views at 1 to 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.detail_layout, 6);
        sViewsWithIds.put(R.id.text_view_concession_price_loyalty_container, 7);
    }

    /**
     * Holds pending-update bits and is only touched while synchronized on this. It starts at -1,
     * but the constructor's invalidateAll replaces that with 0x40 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConcessionDetailRowSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-element array from the inflated root, one slot per index used by
        // the other constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ConcessionDetailRowSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable listener slots, matching ids 0 to 4 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // Views taken from the bindings array have their tags reset to null, and the root is then
        // tagged with this binding through setRootTag.
        this.concessionImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewConcessionPrice.setTag(null);
        this.textViewConcessions.setTag(null);
        this.textViewConcessionsDetails.setTag(null);
        this.textViewTicketsTotalPoints.setTag(null);
        setRootTag(root);
        // Sets 0x40 so the first pass fills every view even before a view model is set; in that
        // case it writes null text and false visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 is in every mask in executeBindings and makes
            // any earlier bits redundant.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while a change has been recorded but not yet consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than the view model's returns false, telling the caller this layout has no
        // such variable.
        boolean variableSet = true;
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            setViewModel((IBookingDetailConcessionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IBookingDetailConcessionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in every per-value mask, so a new or null view model rereads all five
            // observables and both image URLs.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 details, 1
        // showDetails, 2 price, 3 title, 4 loyaltyPoints. Any other slot returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetails((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowDetails((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPrice((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoyaltyPoints((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these five handlers sets its own bit and returns true only when fieldId is 0. Any
     * other id returns false and leaves mDirtyFlags unchanged.
     */
    private boolean onChangeViewModelDetails(androidx.databinding.ObservableField<String> ViewModelDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDetails(ObservableBoolean ViewModelShowDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(androidx.databinding.ObservableField<String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoyaltyPoints(androidx.databinding.ObservableField<String> ViewModelLoyaltyPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The defaults of null and false are what the views receive when the view model or one of
        // its observables is null.
        long dirtyFlags = 0;
        boolean viewModelShowDetailsGet = false;
        boolean viewModelLoyaltyPointsNotEmpty = false;
        java.lang.String viewModelFallbackImageUrl = null;
        java.lang.String viewModelDetailsGet = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelLoyaltyPointsGet = null;
        androidx.databinding.ObservableField<String> viewModelPrice = null;
        java.lang.String viewModelImageUrl = null;
        androidx.databinding.ObservableField<String> viewModelDetails = null;
        java.lang.String viewModelPriceGet = null;
        androidx.databinding.ObservableField<String> viewModelLoyaltyPoints = null;
        ObservableBoolean viewModelShowDetails = null;
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        IBookingDetailConcessionViewModel viewModel;

        // Takes the bits and clears them in one locked step. A change that arrives while views are
        // being written sets a new bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = mViewModel;
        // The mask 0x7f covers all seven bits, so no value is read unless at least one bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is details (0x1) plus view model (0x20) plus full refresh (0x40). After only a
            // price change the bits are 0x4, and 0x4 & 0x61 is 0, so the details are neither read
            // nor rebound.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.details
                    viewModelDetails = viewModel.getDetails();
                }
                // This runs even with null so that slot 0 always follows the current observable;
                // passing null drops the listener from a previous view model.
                updateRegistration(0, viewModelDetails);

                if (viewModelDetails != null) {
                    // read viewModel.details.get()
                    viewModelDetailsGet = viewModelDetails.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showDetails
                    viewModelShowDetails = viewModel.getShowDetails();
                }
                updateRegistration(1, viewModelShowDetails);

                if (viewModelShowDetails != null) {
                    // read viewModel.showDetails.get()
                    viewModelShowDetailsGet = viewModelShowDetails.get();
                }
            }
            // The image URLs are plain values with no listener, so they refresh only on a new view
            // model or a full refresh.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fallbackImageUrl
                    viewModelFallbackImageUrl = viewModel.getFallbackImageUrl();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }
                updateRegistration(2, viewModelPrice);

                if (viewModelPrice != null) {
                    // read viewModel.price.get()
                    viewModelPriceGet = viewModelPrice.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(3, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // Loyalty points drive both the points text and its visibility, so both are derived
            // under the same 0x70 mask.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loyaltyPoints
                    viewModelLoyaltyPoints = viewModel.getLoyaltyPoints();
                }
                updateRegistration(4, viewModelLoyaltyPoints);

                if (viewModelLoyaltyPoints != null) {
                    // read viewModel.loyaltyPoints.get()
                    viewModelLoyaltyPointsGet = viewModelLoyaltyPoints.get();
                }

                // read !TextUtils.isEmpty(viewModel.loyaltyPoints.get())
                viewModelLoyaltyPointsNotEmpty = !TextUtils.isEmpty(viewModelLoyaltyPointsGet);
            }
        }
        // The view writes reuse the read masks, so a view is touched only when the value it shows
        // was read in this pass.
        if ((dirtyFlags & 0x60L) != 0) {

            // Both URLs go to Bindings.loadImage together with R.attr.concessionDefaultImage and
            // fixed null and 0 arguments.
            Bindings.loadImage(this.concessionImage, viewModelImageUrl, viewModelFallbackImageUrl, null, null, R.attr.concessionDefaultImage, null, 0);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewConcessionPrice, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewConcessions, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewConcessionsDetails, viewModelDetailsGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The details view gets its text under 0x61 and its visibility under 0x62, so each is
            // rewritten only when its own observable changes.
            Bindings.bindVisibility(this.textViewConcessionsDetails, viewModelShowDetailsGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTicketsTotalPoints, viewModelLoyaltyPointsGet);
            Bindings.bindVisibility(this.textViewTicketsTotalPoints, viewModelLoyaltyPointsNotEmpty);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.details
        flag 1 (0x2L): viewModel.showDetails
        flag 2 (0x4L): viewModel.price
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.loyaltyPoints
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

}
