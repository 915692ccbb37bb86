/*
 * Fills in the cinema and screen names, their visibility and the seat grid from a
 * CinemaInformationViewModel, and routes clicks on the cinema name to that model. setViewModel and
 * invalidateAll record dirty bits in mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings then takes and clears the bits and decides what to refresh. The click listener
 * is built once in the constructor, and it reads mViewModel only when a click happens, so later
 * model swaps need no new listener. No observable fields are registered, so only an explicit
 * setViewModel or invalidateAll causes views to refresh.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class BookingDetailCinemaInformation2BindingImpl extends BookingDetailCinemaInformation2Binding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider and inner container have no expressions, so they are found by id and placed
        // at indices 4 and 5; indices 0 to 3 are the bound views.
        sViewsWithIds.put(R.id.booking_detail_seat_list_header_divider, 4);
        sViewsWithIds.put(R.id.booking_detail_seat_list_container_2, 5);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback74;

    public BookingDetailCinemaInformation2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the four bound views plus the two found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BookingDetailCinemaInformation2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count matches onFieldChange, whose switch has no cases.
        super(bindingComponent, root, 0
            , (nz.co.garlerex.android.movie.abc.ui.views.JaggedEdgedLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (nz.co.garlerex.android.movie.abc.ui.views.BookingDetailsSeatListContainer) bindings[3]
            );
        // Clears the lookup tags on the four bound views once they are mapped.
        this.bookingDetailSeatList.setTag(null);
        this.bookingDetailSeatListCinemaName.setTag(null);
        this.bookingDetailSeatListScreenName.setTag(null);
        this.gridLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which covers the 0x3 mask for text and grid and also the
                // 0x2 test that attaches the click listener.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 30 is accepted; other ids return false.
        if (30 == variableId) {
            setViewModel((CinemaInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CinemaInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone refreshes texts, visibility and grid but does not reattach the click
            // listener, which is only needed once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every field change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock so a change during the pass sets new
            // bits instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel viewModel = mViewModel;
        boolean viewModelCinemaNameEmptyBoolean = false;
        java.lang.String viewModelScreenName = null;
        boolean viewModelScreenNameEmptyBoolean = false;
        boolean viewModelCinemaNameNotEmpty = false;
        boolean viewModelScreenNameNotEmpty = false;
        java.lang.CharSequence viewModelCinemaName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // Both names stay null when the model is null.
            if (viewModel != null) {
                // read viewModel.cinemaName
                viewModelCinemaName = viewModel.getCinemaName();
                // read viewModel.screenName
                viewModelScreenName = viewModel.getScreenName();
            }


            // read TextUtils.isEmpty(viewModel.cinemaName)
            viewModelCinemaNameEmptyBoolean = android.text.TextUtils.isEmpty(viewModelCinemaName);
            // read TextUtils.isEmpty(viewModel.screenName)
            viewModelScreenNameEmptyBoolean = android.text.TextUtils.isEmpty(viewModelScreenName);


            // read !TextUtils.isEmpty(viewModel.cinemaName)
            viewModelCinemaNameNotEmpty = !viewModelCinemaNameEmptyBoolean;
            // read !TextUtils.isEmpty(viewModel.screenName)
            viewModelScreenNameNotEmpty = !viewModelScreenNameEmptyBoolean;
        }
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is 1, so texts, visibility
        // and grid update, while 0x1 & 0x2 is 0 and the listener step is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.bookingDetailSeatListCinemaName, viewModelCinemaName);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.bookingDetailSeatListCinemaName, viewModelCinemaNameNotEmpty);
            TextViewBindingAdapter.setText(this.bookingDetailSeatListScreenName, viewModelScreenName);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.bookingDetailSeatListScreenName, viewModelScreenNameNotEmpty);
            // The seat grid gets the whole model, null included, rather than one of its
            // properties.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setViewModel(this.gridLayout, viewModel);
        }
        // Only the invalidateAll bit attaches the listener, and the constructor calls
        // invalidateAll, so the listener is attached on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.bookingDetailSeatListCinemaName.setOnClickListener(mCallback74);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read into a local once, so a concurrent setViewModel cannot make it null
        // between this test and the call below.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // A click while no model is set does nothing.
            viewModel.showCinemaDetails();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
