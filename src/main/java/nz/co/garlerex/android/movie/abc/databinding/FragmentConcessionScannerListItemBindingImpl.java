/*
 * Binds one concession list row to a ConcessionScannerItemViewModel using the same dirty-bit
 * scheme as the scanner screen. Five observables sit at local ids 0–4 and set bits 0x1–0x10.
 * setViewModel sets 0x20 and invalidateAll sets 0x40. executeBindings reads only the values whose
 * bits are set. The image URLs come from plain getters, so they are refreshed only when the model
 * is replaced or everything is invalidated. The loyalty text drives both the points label's text
 * and its visibility.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.scanner.ConcessionScannerItemViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentConcessionScannerListItemBindingImpl extends FragmentConcessionScannerListItemBinding {

    /**
     * Slots 6–9 go to views found by id that take no bound values; the bound views sit in slots
     * 0–5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_concession_price_loyalty_container, 6);
        sViewsWithIds.put(R.id.button_delete, 7);
        sViewsWithIds.put(R.id.button_customise, 8);
        sViewsWithIds.put(R.id.divider_bottom, 9);
    }
    /**
     * Bit meanings: 0x1 details, 0x2 show-details flag, 0x4 price, 0x8 title, 0x10 loyalty points,
     * 0x20 model replaced, 0x40 full refresh.
     */
    public long mDirtyFlags = -1L;
    /**
     * The root layout is kept only so its tag can be cleared; it has no bindings of its own.
     */
    public final ConstraintLayout mboundView0;

    public FragmentConcessionScannerListItemBindingImpl(DataBindingComponent bindingComponent, View where) {
        // 10 slots, for bindings indices 0–9.
        this(bindingComponent, where, mapBindings(bindingComponent, where, 10, sIncludes, sViewsWithIds));
    }
    public FragmentConcessionScannerListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, matching localFieldId 0–4 in onFieldChange.
        super(bindingComponent, root, 5
            , (LinearLayout) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (View) bindings[9]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.concessionImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewConcessionPrice.setTag(null);
        this.textViewConcessions.setTag(null);
        this.textViewConcessionsDetails.setTag(null);
        this.textViewTicketsTotalPoints.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is inside every mask below, so a full refresh updates every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Same variable id 30 as the screen binding. Any other id is rejected with false.
        if (30 == variableId) {
            setViewModel((ConcessionScannerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ConcessionScannerItemViewModel ViewModel) {
        // Flags 0x20 so every getter is re-read and the new model's observables are registered on
        // the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the bit; an unknown slot marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetails((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowDetails((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoyaltyPoints((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetails(ObservableField<String> ViewModelDetails, int fieldId) {
        // Only fieldId 0 marks the details dirty; any other field id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowDetails(ObservableBoolean ViewModelShowDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(ObservableField<String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoyaltyPoints(ObservableField<String> ViewModelLoyaltyPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so changes that come in during this pass start a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowDetailsGet = false;
        String viewModelDetailsGet = null;
        ObservableField<String> viewModelDetails = null;
        String viewModelFallbackImageUrl = null;
        ConcessionScannerItemViewModel viewModel = mViewModel;
        String viewModelImageUrl = null;
        String viewModelLoyaltyPointsGet = null;
        ObservableField<String> viewModelPrice = null;
        boolean viewModelLoyaltyPointsGetNonempty = false;
        ObservableBoolean viewModelShowDetails = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelPriceGet = null;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelLoyaltyPoints = null;

        // 0x7f covers all seven bits; with none set, no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is 0x40|0x20|0x1: the details text is re-read on a full refresh, a new model,
            // or a details change.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDetails()
                        viewModelDetails = viewModel.getDetails();
                    }
                    updateRegistration(0, viewModelDetails);

                    if (viewModelDetails != null) {
                        // read viewModel.getDetails().get()
                        viewModelDetailsGet = viewModelDetails.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getShowDetails()
                        viewModelShowDetails = viewModel.getShowDetails();
                    }
                    updateRegistration(1, viewModelShowDetails);

                    if (viewModelShowDetails != null) {
                        // read viewModel.getShowDetails().get()
                        viewModelShowDetailsGet = viewModelShowDetails.get();
                    }
            }
            // 0x60 has no observable bit. A URL that changes inside the same model shows only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getFallbackImageUrl()
                        viewModelFallbackImageUrl = viewModel.getFallbackImageUrl();
                        // read viewModel.getImageUrl()
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPrice()
                        viewModelPrice = viewModel.getPrice();
                    }
                    updateRegistration(2, viewModelPrice);

                    if (viewModelPrice != null) {
                        // read viewModel.getPrice().get()
                        viewModelPriceGet = viewModelPrice.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(3, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.getTitle().get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // 0x70 is 0x40|0x20|0x10: the loyalty text and its visibility flag are always computed
            // together.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLoyaltyPoints()
                        viewModelLoyaltyPoints = viewModel.getLoyaltyPoints();
                    }
                    updateRegistration(4, viewModelLoyaltyPoints);

                    if (viewModelLoyaltyPoints != null) {
                        // read viewModel.getLoyaltyPoints().get()
                        viewModelLoyaltyPointsGet = viewModelLoyaltyPoints.get();
                    }

                    // read !TextUtils.isEmpty(viewModel.getLoyaltyPoints().get())
                    viewModelLoyaltyPointsGetNonempty = !TextUtils.isEmpty(viewModelLoyaltyPointsGet);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Receives both the primary and the fallback URL; both are null when there is no
            // model.
            Bindings.loadImage(this.concessionImage, viewModelImageUrl, viewModelFallbackImageUrl, null, null, R.attr.concessionDefaultImage, null, 0);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.textViewConcessionPrice, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.textViewConcessions, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.textViewConcessionsDetails, viewModelDetailsGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Visibility follows the show-details flag alone, independent of the details text set
            // above.
            Bindings.bindVisibility(this.textViewConcessionsDetails, viewModelShowDetailsGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.textViewTicketsTotalPoints, viewModelLoyaltyPointsGet);
            // Text and visibility come from the same value, so an empty points string also hides
            // the label.
            Bindings.bindVisibility(this.textViewTicketsTotalPoints, viewModelLoyaltyPointsGetNonempty);
        }
    }
}
