/*
 * Keeps the swipe-to-refresh view of booking_info in two-way sync with the view model's refreshing
 * ObservableBoolean, and forwards the pull gesture to the model's refresh method. Pending work is
 * tracked as bits in mDirtyFlags: 0x1 when the observed boolean fires, 0x2 when a new view model
 * is set, and 0x4 for a full invalidation. executeBindings takes and clears those bits under the
 * lock, then pushes the current boolean to the layout. The refresh listener and the inverse
 * listener are attached to the layout only when the 0x4 bit is present. The inverse listener
 * writes the view's state back into the model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;

/**
 * Implements the OnRefreshListener Listener so that mCallback98, built with this object and id 1,
 * can call _internalCallbackOnRefresh.
 */
public class BookingInfoBindingImpl extends BookingInfoBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnRefreshListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, which
        // the constructor casts to SwipeRefreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.booking_details_actions, 3);
    }
    // Writes the refreshing state of the layout back into the view model
    public InverseBindingListener listSwipeRefreshLayoutrefreshingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = listSwipeRefreshLayout.isRefreshing();
            // localize variables for thread safety
            // getViewModel()
            nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel viewModel = mViewModel;
            // getViewModel() != null
            boolean viewModelJavaLangObjectNull = false;
            // getViewModel().getRefreshing()
            androidx.databinding.ObservableBoolean viewModelRefreshing = null;
            // getViewModel().getRefreshing() != null
            boolean viewModelRefreshingJavaLangObjectNull = false;



            // When the view model or its refreshing observable is null, the state just read from
            // the view is dropped and nothing is written back.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRefreshing = viewModel.getRefreshing();

                viewModelRefreshingJavaLangObjectNull = (viewModelRefreshing) != (null);
                if (viewModelRefreshingJavaLangObjectNull) {




                    viewModelRefreshing.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to exactly 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Created once in the constructor and handed to the layout only during a full bind (bit 0x4).
     */
    public final SwipeRefreshLayout.OnRefreshListener mCallback98;

    public BookingInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BookingInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, matching registration slot 0, which executeBindings uses for the
        // refreshing observable.
        super(bindingComponent, root, 1
            , (nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.FloatingButtonBarView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.listSwipeRefreshLayout.setTag(null);
        setRootTag(root);
        mCallback98 = new nz.co.garlerex.android.movie.abc.generated.callback.OnRefreshListener(this, 1);
        // Schedules the first full bind, which attaches both listeners and pushes the initial
        // refreshing state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 on its own passes every mask test in
                // executeBindings (0x7 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 30: viewModel
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bit already pending, so a model swap while an observable change is
            // still unprocessed loses neither.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id, 30, that setVariable accepts.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the refreshing ObservableBoolean registered in executeBindings.
                // Changes reported for any other slot are ignored.
                return onChangeViewModelRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(androidx.databinding.ObservableBoolean ViewModelRefreshing, int fieldId) {
        // 0: any property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base class schedule a rebind, so no requestRebind call is
            // made here.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during this pass
            // sets fresh bits and triggers another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet = false;
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelRefreshing = null;

        // 0x7 matches any of the three bits, so the refreshing value is reread after every kind of
        // change.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read getViewModel().getRefreshing()
                    viewModelRefreshing = (viewModel != null) ? viewModel.getRefreshing() : null;
                    // Re-registers slot 0 on the current observable, replacing the previous one.
                    // Once a model is swapped, the old model's boolean no longer marks this
                    // binding dirty.
                    updateRegistration(0, viewModelRefreshing);


                    // read getViewModel().getRefreshing().get()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelRefreshing != null) ? viewModelRefreshing.get() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a missing value into false. A model whose refreshing holds true
            // sends true, while a null model or null observable sends false.
            nz.co.garlerex.android.movie.abc.binding.SwipeRefreshLayoutBindings.onRefreshListener(this.listSwipeRefreshLayout, androidXDatabindingViewDataBindingSafeUnboxViewModelRefreshingGet);
        }
        // Both callbacks read mViewModel when they fire, so they keep working after later model
        // swaps without being reattached.
        if ((dirtyFlags & 0x4L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.SwipeRefreshLayoutBindings.onRefreshListener(this.listSwipeRefreshLayout, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)mCallback98, (InverseBindingListener)listSwipeRefreshLayoutrefreshingAttrChanged);
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // getViewModel()
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel viewModel = mViewModel;
        // getViewModel() != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is looked up at gesture time, so refresh goes to whichever model is set then.
        // With no model set, the pull does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {










            viewModel.refresh();
        }
    }
}
