/*
 * Drives the booking primary info layout from a PrimaryInfoViewModel. It shows or hides the cinema
 * name, a delivery title, a pickup title and the session info text, fills the cinema name and
 * session info text, and sends cinema name clicks to showCinemaDetail. Values come from plain
 * getters, not observables, so onFieldChange always returns false and views change only after
 * setViewModel (bit 0x1) or invalidateAll (bit 0x2). executeBindings takes and clears the flags
 * under the lock, reads every value once into locals, then writes all the views together.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailPrimaryInfoBindingImpl extends BookingDetailPrimaryInfoBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider is found by id at index 5 and has no bound expression, so the binding code
        // below never touches it.
        sViewsWithIds.put(R.id.booking_detail_seat_list_top_divider, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Shown or hidden by deliveryTitleVisible; it has no text binding.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    /**
     * Shown or hidden by pickupTitleVisible; it has no text binding.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    /**
     * Built once in the constructor and attached to the cinema name only on a full invalidation,
     * so it stays in place across model changes.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback47;

    public BookingDetailPrimaryInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size: root at 0, the two titles at 1 and 2, concessions at 3,
        // cinema name at 4 and divider at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BookingDetailPrimaryInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.cinemaName.setTag(null);
        // Each view found by binding tag has that tag cleared once it is mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textViewConcessions.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x2, so the first pass binds every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; mask 0x3 includes 0x2, so a dropped 0x1 is still
                // covered.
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
        // Only variable id 30 sets the model; any other id returns false.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model sets 0x1, which mask 0x3 picks up on the next pass to reread every
            // value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel viewModel = mViewModel;
        // viewModel.cinemaVisible
        boolean ViewModelCinemaVisible = false;
        // viewModel.deliveryTitleVisible
        boolean ViewModelDeliveryTitleVisible = false;
        // Each int ending in VISIBLE holds the View visibility constant derived from the matching
        // boolean below.
        int ViewModelSessionInfoVisibleViewGONEViewVISIBLE = 0;
        // viewModel.cinemaName
        android.text.SpannableString ViewModelCinemaName = null;
        int ViewModelPickupTitleVisibleViewGONEViewVISIBLE = 0;
        int ViewModelDeliveryTitleVisibleViewGONEViewVISIBLE = 0;
        // viewModel.sessionInfoVisible
        boolean ViewModelSessionInfoVisible = false;
        // viewModel.pickupTitleVisible
        boolean ViewModelPickupTitleVisible = false;
        int ViewModelCinemaVisibleViewGONEViewVISIBLE = 0;
        // viewModel.sessionInfo
        java.lang.String ViewModelSessionInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all four booleans false and both texts null, so every view
                // bound here ends up GONE with no text.
                if (viewModel != null) {
                    // read viewModel.cinemaName
                    ViewModelCinemaName = viewModel.getCinemaName();
                    // read viewModel.sessionInfoVisible
                    ViewModelSessionInfoVisible = viewModel.isSessionInfoVisible();
                    // read viewModel.pickupTitleVisible
                    ViewModelPickupTitleVisible = viewModel.isPickupTitleVisible();
                    // read viewModel.sessionInfo
                    ViewModelSessionInfo = viewModel.getSessionInfo();
                    // read viewModel.cinemaVisible
                    ViewModelCinemaVisible = viewModel.isCinemaVisible();
                    // read viewModel.deliveryTitleVisible
                    ViewModelDeliveryTitleVisible = viewModel.isDeliveryTitleVisible();
                }
            // Each boolean sets one of a pair of branch bits in the local flag copy, as listed in
            // the flag mapping; for example, cinemaVisible true sets 0x200 and false sets 0x100.
            if((dirtyFlags & 0x3L) != 0) {
                if(ViewModelCinemaVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ViewModelDeliveryTitleVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ViewModelSessionInfoVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ViewModelPickupTitleVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read (viewModel.cinemaVisible) ? (View.VISIBLE) : (View.GONE)
                ViewModelCinemaVisibleViewGONEViewVISIBLE = ((ViewModelCinemaVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModel.deliveryTitleVisible) ? (View.VISIBLE) : (View.GONE)
                ViewModelDeliveryTitleVisibleViewGONEViewVISIBLE = ((ViewModelDeliveryTitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModel.sessionInfoVisible) ? (View.VISIBLE) : (View.GONE)
                ViewModelSessionInfoVisibleViewGONEViewVISIBLE = ((ViewModelSessionInfoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModel.pickupTitleVisible) ? (View.VISIBLE) : (View.GONE)
                ViewModelPickupTitleVisibleViewGONEViewVISIBLE = ((ViewModelPickupTitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // True maps to VISIBLE and false to GONE, so a hidden view takes no layout space. For
        // example, sessionInfoVisible false hides the concessions view even though its text is
        // still set from getSessionInfo.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cinemaName.setVisibility(ViewModelCinemaVisibleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.cinemaName, ViewModelCinemaName);
            this.mboundView1.setVisibility(ViewModelDeliveryTitleVisibleViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(ViewModelPickupTitleVisibleViewGONEViewVISIBLE);
            this.textViewConcessions.setVisibility(ViewModelSessionInfoVisibleViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textViewConcessions, ViewModelSessionInfo);
        }
        // Only a full invalidation attaches the click listener; a new model alone (0x1 & 0x2 is 0)
        // leaves the existing listener in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cinemaName.setOnClickListener(mCallback47);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read when the click happens, so clicks follow the latest setViewModel; with
        // no model the click is ignored. sourceId is not checked because only one callback, id 1,
        // is created.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.showCinemaDetail();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): !viewModel.sessionInfoVisible
        flag 3 (0x8L): viewModel.sessionInfoVisible
        flag 4 (0x10L): !viewModel.deliveryTitleVisible
        flag 5 (0x20L): viewModel.deliveryTitleVisible
        flag 6 (0x40L): !viewModel.pickupTitleVisible
        flag 7 (0x80L): viewModel.pickupTitleVisible
        flag 8 (0x100L): !viewModel.cinemaVisible
        flag 9 (0x200L): viewModel.cinemaVisible
    flag mapping end*/
}
