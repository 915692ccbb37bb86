/*
 * Binds a deal list item to a DealListItemViewModel. Six observable properties of the view model
 * drive the card's views: loading, details, hasSelections, imageUrl, title and isAvailable. A
 * click on the root card calls requestDetail. setViewModel, invalidateAll and the onChange
 * handlers only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads just the flagged properties, re-registers their
 * observers, and writes the results to the views. Every property mask also contains 0x40 (view
 * model replaced) and 0x80 (invalidateAll), so either of those refreshes all six properties.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public class ListItemDealBindingImpl extends ListItemDealBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts exist, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no tag for mapBindings to find; R.id.overlay is placed in
     * slot 7 of the bindings array.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 7);
    }
    // views
    public final androidx.cardview.widget.CardView mboundView0;
    /**
     * Progress bar whose visibility follows viewModel.loading.
     */
    public final android.widget.ProgressBar mboundView6;
    // variables
    public final android.view.View.OnClickListener mCallback27;

    public ListItemDealBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills an 8-slot array (slots 0 to 7), which the next
        // constructor indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListItemDealBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching localFieldIds 0 to 5 in onFieldChange and
        // the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 6
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the lookup tags that mapBindings read to locate each bound view.
        this.check.setTag(null);
        this.dealImage.setTag(null);
        this.details.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.title.setTag(null);
        this.translucentOverlay.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Makes the first executeBindings pass write every view and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but nothing is lost because 0x80 is inside every
                // property mask, so all blocks in executeBindings run.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30 is the id of the viewModel variable; any other id returns false, meaning the variable
        // does not belong to this layout.
        if (30 == variableId) {
            setViewModel((DealListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DealListItemViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 makes the next pass re-read all six properties from the new view model, or
            // clear them if it is null.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 30 changed.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; for example, a
        // change on slot 3 comes from the imageUrl field and sets bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDetails((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelHasSelections((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelImageUrl((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0, a change of the whole value, is handled; returning true lets the base
        // class request a rebind, while false leaves the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which the 0xc2 mask in executeBindings picks up to refresh the details text.
     */
    private boolean onChangeViewModelDetails(ObservableField<java.lang.String> ViewModelDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, read through the 0xc4 mask to refresh the check mark's visibility.
     */
    private boolean onChangeViewModelHasSelections(androidx.databinding.ObservableBoolean ViewModelHasSelections, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, read through the 0xc8 mask to reload the deal image.
     */
    private boolean onChangeViewModelImageUrl(ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, read through the 0xd0 mask to refresh the title text.
     */
    private boolean onChangeViewModelTitle(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, read through the 0xe0 mask to refresh the card's enabled state and the
     * overlay.
     */
    private boolean onChangeViewModelIsAvailable(androidx.databinding.ObservableBoolean ViewModelIsAvailable, int fieldId) {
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
        // Copies and clears the bits in one locked step, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetailsGet = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        int viewModelHasSelectionsViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableBoolean viewModelIsAvailable = null;
        boolean viewModelIsAvailableGet = false;
        nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrlGet = null;
        androidx.databinding.ObservableBoolean viewModelHasSelections = null;
        ObservableField<java.lang.String> viewModelDetails = null;
        int viewModelIsAvailableViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelLoadingGet = false;
        boolean viewModelHasSelectionsGet = false;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableField<java.lang.String> viewModelImageUrl = null;

        // 0xff covers bits 0 to 7, the only bits set from outside; bits 0x100 to 0x2000 are added
        // only inside this method.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is loading (0x1) plus view model (0x40) plus invalidateAll (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read viewModel.loading
                    viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                    // Moves the slot 0 observer onto the current loading object; with a null view
                    // model the object is null and the slot is left with nothing observed.
                    updateRegistration(0, viewModelLoading);


                    if((dirtyFlags & 0xc1L) != 0) {
                        // With no view model or no loading object, viewModelLoadingGet stays false
                        // and the progress bar becomes INVISIBLE.
                        if(viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelLoadingGet) {
                                // Records which branch of the conditional applies: 0x2000 for
                                // VISIBLE, 0x1000 for INVISIBLE.
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // read viewModel.loading.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelLoadingViewVISIBLEViewINVISIBLE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            }
            // 0xc2 is details (0x2) plus the view model and invalidateAll bits; the text stays
            // null without a view model.
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read viewModel.details
                    viewModelDetails = viewModel != null ? viewModel.getDetails() : null;
                    updateRegistration(1, viewModelDetails);


                    if((dirtyFlags & 0xc2L) != 0) {
                        if(viewModelDetails != null) {
                            // read viewModel.details.get()
                            viewModelDetailsGet = viewModelDetails.get();
                        }
                }
            }
            // 0xc4 is hasSelections (0x4) plus the view model and invalidateAll bits.
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read viewModel.hasSelections
                    viewModelHasSelections = viewModel != null ? viewModel.getHasSelections() : null;
                    updateRegistration(2, viewModelHasSelections);


                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelHasSelections != null) {
                            // read viewModel.hasSelections.get()
                            viewModelHasSelectionsGet = viewModelHasSelections.get();
                        }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelHasSelectionsGet) {
                                // 0x200 marks the VISIBLE branch and 0x100 the INVISIBLE one.
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read viewModel.hasSelections.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelHasSelectionsViewVISIBLEViewINVISIBLE = ((viewModelHasSelectionsGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            }
            // 0xc8 is imageUrl (0x8) plus the view model and invalidateAll bits.
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel != null ? viewModel.getImageUrl() : null;
                    updateRegistration(3, viewModelImageUrl);


                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelImageUrl != null) {
                            // read viewModel.imageUrl.get()
                            viewModelImageUrlGet = viewModelImageUrl.get();
                        }
                }
            }
            // 0xd0 is title (0x10) plus the view model and invalidateAll bits.
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read viewModel.title
                    viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                    updateRegistration(4, viewModelTitle);


                    if((dirtyFlags & 0xd0L) != 0) {
                        if(viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
            }
            // 0xe0 is isAvailable (0x20) plus the view model and invalidateAll bits.
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read viewModel.isAvailable
                    viewModelIsAvailable = viewModel != null ? viewModel.isAvailable() : null;
                    updateRegistration(5, viewModelIsAvailable);


                    if((dirtyFlags & 0xe0L) != 0) {
                        if(viewModelIsAvailable != null) {
                            // read viewModel.isAvailable.get()
                            viewModelIsAvailableGet = viewModelIsAvailable.get();
                        }
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(viewModelIsAvailableGet) {
                                // 0x800 marks an available deal (overlay INVISIBLE) and 0x400 an
                                // unavailable one (overlay VISIBLE).
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // read viewModel.isAvailable.get() ? View.INVISIBLE : View.VISIBLE
                        viewModelIsAvailableViewINVISIBLEViewVISIBLE = ((viewModelIsAvailableGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc4L) != 0) {
            // INVISIBLE hides the check mark but keeps its space in the layout, so the card does
            // not shift when selections change.
            this.check.setVisibility(viewModelHasSelectionsViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Passes the URL twice and the default deal drawable twice, with 0, null and 0 as the
            // last arguments; without a view model the URL passed is null.
            nz.co.garlerex.android.movie.abc.binding.Bindings.loadImage(this.dealImage, viewModelImageUrlGet, viewModelImageUrlGet, getDrawableFromResource(this.dealImage, R.drawable.deals_default_image), getDrawableFromResource(this.dealImage, R.drawable.deals_default_image), 0, null, 0);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.details, viewModelDetailsGet);
        }
        // For example, isAvailable false gives a disabled card and a VISIBLE translucent overlay,
        // while true gives an enabled card and an INVISIBLE overlay.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.mboundView0.setEnabled(viewModelIsAvailableGet);
            this.translucentOverlay.setVisibility(viewModelIsAvailableViewINVISIBLEViewVISIBLE);
        }
        // Only invalidateAll sets 0x80, so a new view model does not re-attach the listener; the
        // listener reads mViewModel on each click instead.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView0.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView6.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the view model at click time, so a click goes to whichever view model is bound at
        // that moment; with none bound the click does nothing.
        nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.requestDetail();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.details
        flag 2 (0x4L): viewModel.hasSelections
        flag 3 (0x8L): viewModel.imageUrl
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.isAvailable
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): viewModel.hasSelections.get() ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.hasSelections.get() ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): viewModel.isAvailable.get() ? View.INVISIBLE : View.VISIBLE
        flag 11 (0x800L): viewModel.isAvailable.get() ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): viewModel.loading.get() ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): viewModel.loading.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
