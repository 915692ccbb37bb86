/*
 * Binds the concession delivery-mode options screen to its ViewModel: a swipe-refresh root, a
 * loading spinner and text, a scroll view of content and three included radio-button layouts.
 * Setting the model, or a change in a watched observable, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings reads and clears those bits under the lock and re-reads only the model
 * properties whose bits are set. It then re-registers listeners on them and pushes the values into
 * views and included bindings. Swipe gestures go the other way: the refresh callback calls the
 * model's onRefresh, and the inverse listener copies the layout's refreshing state into the
 * model's refreshing observable.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.binding.SwipeRefreshLayoutBindings;
import nz.co.garlerex.android.movie.abc.binding.snackbar.BindingSnackbar;
import nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeContract;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.NextBookingDeliverySelectionItemViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnRefreshListener;

public class FragmentConcessionListOptionsBindingImpl extends FragmentConcessionListOptionsBinding implements OnRefreshListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight view slots. Slot 4, the LinearLayout, contains three includes whose bindings go in
        // slots 5, 6 and 7, in the order of the names and layout ids listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(4,
            new String[] {"layout_next_booking_radio_button_view", "radio_button_view", "radio_button_view"},
            new int[] {5, 6, 7},
            new int[] {R.layout.layout_next_booking_radio_button_view,
                R.layout.radio_button_view,
                R.layout.radio_button_view});
        sViewsWithIds = null;
    }
    @NonNull
    public final NestedScrollView mboundView3;
    /**
     * Refresh listener with source id 1; its callback arrives in _internalCallbackOnRefresh.
     */
    @NonNull
    public final SwipeRefreshLayout.OnRefreshListener mCallback105;
    // Writes the layout's refreshing state back into viewModel.refreshing
    public InverseBindingListener listSwipeRefreshLayoutrefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = listSwipeRefreshLayout.isRefreshing();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ConcessionDeliveryModeContract.ViewModel viewModel = mViewModel;
            // viewModel.getRefreshing()
            androidx.databinding.ObservableBoolean viewModelRefreshing = null;
            // viewModel.getRefreshing() != null
            boolean viewModelRefreshingJavaLangObjectNull = false;

            // If the model or its refreshing observable is null, the new state is dropped.
            // Otherwise setting it notifies only when the value actually differs, and that
            // notification reaches onChangeViewModelRefreshing, which sets bit 0x10 and schedules
            // a rebind.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRefreshing = viewModel.getRefreshing();

                viewModelRefreshingJavaLangObjectNull = (viewModelRefreshing) != (null);
                if (viewModelRefreshingJavaLangObjectNull) {

                    viewModelRefreshing.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x100 track the observables at local fields 0 to 8, 0x200 the model itself and
     * 0x400 a full invalidate. The initial -1 keeps every bit set until the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public FragmentConcessionListOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, matching sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentConcessionListOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields, ids 0 to 8, one for each observable handled in onFieldChange. Slot 0
        // is the swipe-refresh root. Slot 7 goes to the pickup-at-counter include and slot 6 to
        // the without-booking include, the reverse of the field order.
        super(bindingComponent, root, 9
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            , (SwipeRefreshLayout) bindings[0]
            , (LayoutNextBookingRadioButtonViewBinding) bindings[5]
            , (RadioButtonViewBinding) bindings[7]
            , (RadioButtonViewBinding) bindings[6]
            );
        // Clears the tags the layout put on these views to locate them during mapping.
        this.linearLayout2.setTag(null);
        this.listEmptyLoadingGenericProgress.setTag(null);
        this.listEmptyLoadingGenericText.setTag(null);
        this.listSwipeRefreshLayout.setTag(null);
        this.mboundView3 = (NestedScrollView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Created once here; the full invalidate below makes the first executeBindings attach it
        // through bit 0x400.
        mCallback105 = new OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x400 is set, yet every mask tested in executeBindings includes 0x400, so
                // the next pass refreshes every view.
                mDirtyFlags = 0x400L;
        }
        // Included bindings keep their own dirty flags, so each is invalidated as well.
        radioButtonExistingBooking.invalidateAll();
        radioButtonWithoutBooking.invalidateAll();
        radioButtonPickupAtCounter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts as pending here.
        if (radioButtonExistingBooking.hasPendingBindings()) {
            return true;
        }
        if (radioButtonWithoutBooking.hasPendingBindings()) {
            return true;
        }
        if (radioButtonPickupAtCounter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 30, the viewModel variable, is accepted; any other id returns false and changes
        // nothing.
        if (30 == variableId) {
            setViewModel((ConcessionDeliveryModeContract.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConcessionDeliveryModeContract.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every property mask, so a new model has all its observables re-read
            // and re-registered on the next pass.
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that variable 30 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner as this one.
        radioButtonExistingBooking.setLifecycleOwner(lifecycleOwner);
        radioButtonWithoutBooking.setLifecycleOwner(lifecycleOwner);
        radioButtonPickupAtCounter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered under a local field id changes. Each case casts to
        // the type registered at that id and sets the matching dirty bit. Returning true asks for
        // a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRadioButtonWithoutBooking((nz.co.garlerex.android.movie.abc.databinding.RadioButtonViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelWithoutBookingViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel) object, fieldId);
            case 3 :
                return onChangeRadioButtonPickupAtCounter((nz.co.garlerex.android.movie.abc.databinding.RadioButtonViewBinding) object, fieldId);
            case 4 :
                return onChangeViewModelRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelPickupCounterViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel) object, fieldId);
            case 6 :
                return onChangeRadioButtonExistingBooking((nz.co.garlerex.android.movie.abc.databinding.LayoutNextBookingRadioButtonViewBinding) object, fieldId);
            case 7 :
                return onChangeViewModelExistingBookingViewModel((nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.NextBookingDeliverySelectionItemViewModel) object, fieldId);
            case 8 :
                return onChangeViewModelSnackbar((nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only a change reported with field id 0 sets the loading bit; any other field id is
        // ignored. The handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRadioButtonWithoutBooking(nz.co.garlerex.android.movie.abc.databinding.RadioButtonViewBinding RadioButtonWithoutBooking, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWithoutBookingViewModel(nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel ViewModelWithoutBookingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRadioButtonPickupAtCounter(nz.co.garlerex.android.movie.abc.databinding.RadioButtonViewBinding RadioButtonPickupAtCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPickupCounterViewModel(nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.DeliveryModeSelectionItemViewModel ViewModelPickupCounterViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRadioButtonExistingBooking(nz.co.garlerex.android.movie.abc.databinding.LayoutNextBookingRadioButtonViewBinding RadioButtonExistingBooking, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExistingBookingViewModel(nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.NextBookingDeliverySelectionItemViewModel ViewModelExistingBookingViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSnackbar(nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar ViewModelSnackbar, int fieldId) {
        // Bit 0x100 is also what makes the next pass show the snackbar value again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset inside the lock, so changes that arrive during this pass
            // set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConcessionDeliveryModeContract.ViewModel viewModel = mViewModel;
        boolean viewModelLoadingGet = false;
        boolean viewModelRefreshingGet = false;
        NextBookingDeliverySelectionItemViewModel viewModelExistingBookingViewModel = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        DeliveryModeSelectionItemViewModel viewModelWithoutBookingViewModel = null;
        DeliveryModeSelectionItemViewModel viewModelPickupCounterViewModel = null;
        BindingSnackbar viewModelSnackbarGet = null;

        // 0x7b5 covers every bit except 0x2, 0x8 and 0x40, the included-binding changes, which
        // need no model reads here.
        if ((dirtyFlags & 0x7b5L) != 0) {

            // Example: after setViewModel the flags hold 0x200, and 0x200 & 0x601 is non-zero, so
            // loading is re-read; a change to only the refreshing observable (0x10) skips this
            // block.
            if ((dirtyFlags & 0x601L) != 0) {
                    ObservableBoolean viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registers a listener on the current loading observable under local field 0,
                    // replacing any earlier one. With a null model or observable nothing stays
                    // registered, and loading then reads as false.
                    updateRegistration(0, viewModelLoading);
                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.get();
                    }

                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // content is hidden while loading
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.withoutBookingViewModel
                    viewModelWithoutBookingViewModel = viewModel.getWithoutBookingViewModel();
                }
                // Registering it under field 2 lets its changes set bit 0x4; the same object is
                // handed to the without-booking include further down.
                updateRegistration(2, viewModelWithoutBookingViewModel);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableBoolean viewModelRefreshing = null;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                // With a null model or observable, refreshing stays false.
                updateRegistration(4, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pickupCounterViewModel
                    viewModelPickupCounterViewModel = viewModel.getPickupCounterViewModel();
                }
                updateRegistration(5, viewModelPickupCounterViewModel);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.existingBookingViewModel
                    viewModelExistingBookingViewModel = viewModel.getExistingBookingViewModel();
                }
                updateRegistration(7, viewModelExistingBookingViewModel);
            }
            // Either the snackbar bit alone or a model replacement re-reads the current snackbar
            // value.
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableBindingSnackbar viewModelSnackbar = null;
                if (viewModel != null) {
                    // read viewModel.snackbar
                    viewModelSnackbar = viewModel.getSnackbar();
                }
                updateRegistration(8, viewModelSnackbar);

                if (viewModelSnackbar != null) {
                    viewModelSnackbarGet = (BindingSnackbar) viewModelSnackbar.get();
                }
            }
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The progress and text views both get the raw loading flag, while the scroll content
            // gets the opposite visibility.
            Bindings.bindVisibility(this.listEmptyLoadingGenericProgress, viewModelLoadingGet);
            Bindings.bindVisibility(this.listEmptyLoadingGenericText, viewModelLoadingGet);
            this.mboundView3.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Pushes the model's refreshing value into the root layout.
            SwipeRefreshLayoutBindings.onRefreshListener(this.listSwipeRefreshLayout, viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // Whenever this block runs, a non-null snackbar is shown on the root again, including
            // after a new model or a full invalidate.
            if (viewModelSnackbarGet != null) {
                viewModelSnackbarGet.show(this.listSwipeRefreshLayout);
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Listeners are wired only under 0x400, which only invalidateAll sets, so replacing
            // the model does not re-attach them.
            SwipeRefreshLayoutBindings.onRefreshListener(this.listSwipeRefreshLayout, (SwipeRefreshLayout.OnRefreshListener)mCallback105, (InverseBindingListener)listSwipeRefreshLayoutrefreshingAttrChanged);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // Each include receives only its own sub-model, and only when its own bit, the model
            // bit or the full bit is set.
            this.radioButtonExistingBooking.setViewModel(viewModelExistingBookingViewModel);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.radioButtonPickupAtCounter.setViewModel(viewModelPickupCounterViewModel);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.radioButtonWithoutBooking.setViewModel(viewModelWithoutBookingViewModel);
        }
        // Runs the includes' pending bindings within this pass, so their views update together
        // with this layout.
        executeBindingsOn(radioButtonExistingBooking);
        executeBindingsOn(radioButtonWithoutBooking);
        executeBindingsOn(radioButtonPickupAtCounter);
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ConcessionDeliveryModeContract.ViewModel viewModel = mViewModel;

        // sourceId is not checked because mCallback105, with id 1, is the only callback created; a
        // refresh with no model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onRefresh();
        }
    }
}
