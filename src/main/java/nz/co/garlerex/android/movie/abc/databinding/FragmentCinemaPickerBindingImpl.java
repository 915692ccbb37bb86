/*
 * Keeps the cinema picker's views in step with an ICinemaPickerViewModel: a ConstraintLayout root,
 * an empty-state title and message, a loading progress bar and text, and a RecyclerView that gets
 * its items, checked ids, section headers and header texts from the view model. Each of eight
 * observable fields owns a listener slot and a dirty bit, and setViewModel and invalidateAll add
 * bits of their own. executeBindings takes all bits under the lock and updates only the views
 * whose masks match. Checked changes in the list flow back through
 * _internalCallbackOnCinemaCheckedChanged to the view model's selectionChanged.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar;
import nz.co.garlerex.android.movie.abc.generated.callback.IListener;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

public class FragmentCinemaPickerBindingImpl extends FragmentCinemaPickerBinding implements IListener.Listener {

    /**
     * There are no included layouts. The toolbar and the two guidelines are found by id and placed
     * at binding slots 6, 7 and 8, after the six tagged views in slots 0 to 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.guideline_left, 7);
        sViewsWithIds.put(R.id.guideline_right, 8);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final nz.co.garlerex.android.movie.abc.adapters.CinemaPickerListAdapter.IListener mCallback;

    public FragmentCinemaPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the nine views under root into an array and hands it to the main constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentCinemaPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight listener slots, one for each observable field handled by onFieldChange.
        super(bindingComponent, root, 8
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[6]
            );
        // Tags are cleared only on the six tagged views; the toolbar and the guidelines, which are
        // located by id, are left as they are.
        this.emptyStateMessage.setTag(null);
        this.emptyStateTitle.setTag(null);
        this.listEmptyLoadingGenericProgress.setTag(null);
        this.listEmptyLoadingGenericText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with flag 0x200, so the first pass
        // reads every field and attaches the checked-changed listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x200 is part of every read mask in executeBindings (0x301, 0x303, 0x324,
                // 0x308, 0x310, 0x340 and 0x380), so all fields are re-read; this flag alone also
                // sets the listener.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, pending work means only a non-zero mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 30, the id setViewModel announces, is accepted; any other id returns false.
            if (30 == variableId) {
                setViewModel((nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.ICinemaPickerViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.ICinemaPickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x100 is also in every read mask, so a new view model re-reads and re-registers
            // all eight fields. The listener flag 0x200 is not set, so the checked-changed
            // listener stays as it is.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 7 match the updateRegistration indices in executeBindings; unknown slots
        // return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEmpty((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFavouritesHeaderText((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCinemasToDisplay((ObservableList<nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.CinemaPickerItemModel>) object, fieldId);
            case 4 :
                return onChangeViewModelCheckedIds((ObservableList<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelOthersHeaderText((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelRetryMessage((ObservableBindingSnackbar) object, fieldId);
            case 7 :
                return onChangeViewModelShouldShowSectionHeaders((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Each handler sets its own bit, as listed in the flag mapping at the end of the class,
        // only for fieldId 0, and returns false for any other id.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(ObservableBoolean ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavouritesHeaderText(ObservableField<java.lang.String> ViewModelFavouritesHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCinemasToDisplay(ObservableList<nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.CinemaPickerItemModel> ViewModelCinemasToDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckedIds(ObservableList<java.lang.String> ViewModelCheckedIds, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOthersHeaderText(ObservableField<java.lang.String> ViewModelOthersHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRetryMessage(ObservableBindingSnackbar ViewModelRetryMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowSectionHeaders(ObservableBoolean ViewModelShouldShowSectionHeaders, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets new bits for the next one. Bits 0x400 and 0x800 are added only to this
            // local copy and never reach mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.ICinemaPickerViewModel viewModel = mViewModel;
        java.lang.String viewModelFavouritesHeaderTextGet = null;
        java.lang.String viewModelOthersHeaderTextGet = null;
        ObservableList<java.lang.String> viewModelCheckedIds = null;
        boolean viewModelEmptyGet = false;
        boolean viewModelShouldShowSectionHeadersGet = false;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.databinding.ObservableBoolean viewModelEmpty = null;
        ObservableField<java.lang.String> viewModelFavouritesHeaderText = null;
        ObservableList<nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.CinemaPickerItemModel> viewModelCinemasToDisplay = null;
        androidx.databinding.ObservableBoolean viewModelShouldShowSectionHeaders = null;
        boolean viewModelLoadingGet = false;
        ObservableField<java.lang.String> viewModelOthersHeaderText = null;
        nz.co.garlerex.android.movie.abc.binding.snackbar.BindingSnackbar viewModelRetryMessageGet = null;
        ObservableField viewModelRetryMessage = null;

        // 0x3ff covers flags 0 to 9: any field, the view model or a full rebind.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // This mask covers loading (0x1), the view model or a full rebind. For example, flags
            // 0x1 alone match only this mask and 0x303, so only the loading and empty-state views
            // are rebound.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // This mask covers empty (0x2) and loading (0x1) as well as the view model or a full
            // rebind. The empty-state visibility depends on both fields, so a change to loading
            // also re-reads empty.
            if ((dirtyFlags & 0x303L) != 0) {
                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.getEmpty();
                }
                // Re-points listener slot 1 at the current empty field, or at null when there is
                // no view model.
                updateRegistration(1, viewModelEmpty);


                if (viewModelEmpty != null) {
                    // read viewModel.empty.get()
                    viewModelEmptyGet = viewModelEmpty.get();
                }
                // The empty value picks a local case bit: 0x800 when it is true, which leads to
                // loading being read below, and 0x400 when it is false.
                if((dirtyFlags & 0x303L) != 0) {
                    if(viewModelEmptyGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // Both header texts share mask 0x324 (bits 0x4 and 0x20) because headersText takes
            // them together, so a change to either re-reads and re-sets both.
            if ((dirtyFlags & 0x324L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favouritesHeaderText
                        viewModelFavouritesHeaderText = viewModel.getFavouritesHeaderText();
                        // read viewModel.othersHeaderText
                        viewModelOthersHeaderText = viewModel.getOthersHeaderText();
                    }
                    updateRegistration(2, viewModelFavouritesHeaderText);
                    updateRegistration(5, viewModelOthersHeaderText);


                    if (viewModelFavouritesHeaderText != null) {
                        // read viewModel.favouritesHeaderText.get()
                        viewModelFavouritesHeaderTextGet = viewModelFavouritesHeaderText.get();
                    }
                    if (viewModelOthersHeaderText != null) {
                        // read viewModel.othersHeaderText.get()
                        viewModelOthersHeaderTextGet = viewModelOthersHeaderText.get();
                    }
            }
            // Only the list reference is read here; its items are not read during this pass.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cinemasToDisplay
                        viewModelCinemasToDisplay = viewModel.getCinemasToDisplay();
                    }
                    updateRegistration(3, viewModelCinemasToDisplay);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkedIds
                        viewModelCheckedIds = viewModel.getCheckedIds();
                    }
                    updateRegistration(4, viewModelCheckedIds);
            }
            // A new retry value or a new view model re-reads the snackbar field.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.retryMessage
                        viewModelRetryMessage = viewModel.getRetryMessage();
                    }
                    updateRegistration(6, viewModelRetryMessage);


                    // The raw ObservableField value is cast to BindingSnackbar.
                    if (viewModelRetryMessage != null) {
                        // read viewModel.retryMessage.get()
                        viewModelRetryMessageGet = (nz.co.garlerex.android.movie.abc.binding.snackbar.BindingSnackbar) viewModelRetryMessage.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowSectionHeaders
                        viewModelShouldShowSectionHeaders = viewModel.getShouldShowSectionHeaders();
                    }
                    updateRegistration(7, viewModelShouldShowSectionHeaders);


                    if (viewModelShouldShowSectionHeaders != null) {
                        // read viewModel.shouldShowSectionHeaders.get()
                        viewModelShouldShowSectionHeadersGet = viewModelShouldShowSectionHeaders.get();
                    }
            }
        }
        boolean viewModelLoadingGetViewModelEmptyGet = false;
        boolean viewModelLoadingGetViewModelEmptyGet1 = false;

        // This block runs only when empty is true. Loading is read again here because a change to
        // empty alone (flags 0x2) skips the 0x301 block above.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }


                // read !viewModel.loading.get()
                viewModelLoadingGetViewModelEmptyGet = !viewModelLoadingGet;
        }
        // For example, empty true and loading false gives true and shows the empty title and
        // message. With empty false the helper stays false and loading is never negated, so both
        // views stay hidden.
        if ((dirtyFlags & 0x303L) != 0) {

                // read !viewModel.loading.get() && viewModel.empty.get()
                viewModelLoadingGetViewModelEmptyGet1 = (viewModelLoadingGetViewModelEmptyGet) && (viewModelEmptyGet);
        }
        // batch finished
        if ((dirtyFlags & 0x303L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.emptyStateMessage, viewModelLoadingGetViewModelEmptyGet1);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.emptyStateTitle, viewModelLoadingGetViewModelEmptyGet1);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The progress bar and the loading text are visible exactly when loading is true; a
            // missing view model or field counts as false.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.listEmptyLoadingGenericProgress, viewModelLoadingGet);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.listEmptyLoadingGenericText, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // A snackbar is shown on the root each time the retry field or the view model changes
            // and the value is non-null; a null value shows nothing.
            if (viewModelRetryMessageGet != null) {
                viewModelRetryMessageGet.show(this.mboundView0);
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // With no view model, setCheckedItemIds receives null.
            nz.co.garlerex.android.movie.abc.binding.CinemaPickerBindings.setCheckedItemIds(this.recyclerView, viewModelCheckedIds);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.CinemaPickerBindings.shouldShowSectionHeaders(this.recyclerView, viewModelShouldShowSectionHeadersGet);
        }
        if ((dirtyFlags & 0x324L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.CinemaPickerBindings.headersText(this.recyclerView, viewModelFavouritesHeaderTextGet, viewModelOthersHeaderTextGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.RecyclerViewBindings.setItems(this.recyclerView, viewModelCinemasToDisplay, null, null);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The checked-changed listener is set only on a full rebind (0x200), never on a
            // view-model change.
            nz.co.garlerex.android.movie.abc.binding.CinemaPickerBindings.setCheckedChangedListener(this.recyclerView, mCallback, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCinemaCheckedChanged(int sourceId , java.util.Set<java.lang.String> checkedIds) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.ICinemaPickerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the check and the call see the same object;
        // with no view model the checked ids are dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.selectionChanged(checkedIds);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.empty
        flag 2 (0x4L): viewModel.favouritesHeaderText
        flag 3 (0x8L): viewModel.cinemasToDisplay
        flag 4 (0x10L): viewModel.checkedIds
        flag 5 (0x20L): viewModel.othersHeaderText
        flag 6 (0x40L): viewModel.retryMessage
        flag 7 (0x80L): viewModel.shouldShowSectionHeaders
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.empty.get() is false
        flag 11 (0x800L): viewModel.empty.get() is true
    flag mapping end*/
}
