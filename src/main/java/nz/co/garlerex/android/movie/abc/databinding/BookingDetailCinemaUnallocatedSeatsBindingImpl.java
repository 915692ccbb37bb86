/*
 * Keeps two text views in step with a booking view model's observable cinema name and screen name,
 * and sends clicks on the cinema name to the model's showCinemaDetail. Each watched field, the
 * model itself and invalidateAll set their own bit in mDirtyFlags. executeBindings takes and
 * clears those bits, re-registers listeners on whatever fields the current model exposes, and
 * rewrites only the views whose bits are set. The fields sit in local slots 0 and 1, which
 * onFieldChange uses to choose the bit to set.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailCinemaUnallocatedSeatsBindingImpl extends BookingDetailCinemaUnallocatedSeatsBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title has an id but no bound expression, so it is found by id at bindings index 3
        // rather than by a binding tag.
        sViewsWithIds.put(R.id.booking_detail_cinema_information_unallocated_seating_title, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public BookingDetailCinemaUnallocatedSeatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size: root layout at 0, cinema name at 1, screen name at 2 and
        // title at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BookingDetailCinemaUnallocatedSeatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only views found by binding tag have their tags cleared here; the title, found by id, is
        // left alone.
        this.bookingDetailCinemaInformationUnallocatedSeatingCinemaName.setTag(null);
        this.bookingDetailCinemaInformationUnallocatedSeatingScreenName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with the full-invalidation bit, so the first pass
        // sets both texts and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are dropped; nothing is lost
                // because masks 0xd and 0xe both include 0x8.
                mDirtyFlags = 0x8L;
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
        // 30 is the only variable id this binding accepts, and it sets the model; any other id
        // returns false so the caller knows it was not applied.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new model rereads both fields and
            // re-registers both listeners on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the cinema name field and 1
        // for the screen name field; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCinemaName((nz.co.garlerex.android.movie.abc.observables.ObservableField<android.text.SpannableString>) object, fieldId);
            case 1 :
                return onChangeViewModelScreenName((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCinemaName(nz.co.garlerex.android.movie.abc.observables.ObservableField<android.text.SpannableString> ViewModelCinemaName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenName(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.String> ViewModelScreenName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.screenName.get()
        java.lang.String ViewModelScreenNameGet = null;
        // viewModel.cinemaName.get()
        android.text.SpannableString ViewModelCinemaNameGet = null;
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel viewModel = mViewModel;
        // viewModel.screenName
        ObservableField ViewModelScreenName = null;
        // viewModel.cinemaName
        ObservableField ViewModelCinemaName = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is the cinema name bit plus the model and full-invalidation bits. For example, a
            // screen name change alone sets 0x2, which misses this mask, so the cinema name field
            // is neither reread nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cinemaName
                        ViewModelCinemaName = viewModel.getCinemaName();
                    }
                    // Runs even when the field is null, so slot 0 always follows the current
                    // model's field.
                    updateRegistration(0, ViewModelCinemaName);

                    if (ViewModelCinemaName != null) {
                        // read viewModel.cinemaName.get()
                        ViewModelCinemaNameGet = (android.text.SpannableString) ViewModelCinemaName.get();
                    }
            }
            // 0xe pairs the screen name bit 0x2 with 0x4 and 0x8; with no model, both the field
            // and its value stay null and the screen name text is set to null.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.screenName
                        ViewModelScreenName = viewModel.getScreenName();
                    }
                    updateRegistration(1, ViewModelScreenName);

                    if (ViewModelScreenName != null) {
                        // read viewModel.screenName.get()
                        ViewModelScreenNameGet = (java.lang.String) ViewModelScreenName.get();
                    }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.bookingDetailCinemaInformationUnallocatedSeatingCinemaName, ViewModelCinemaNameGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.bookingDetailCinemaInformationUnallocatedSeatingCinemaName.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.bookingDetailCinemaInformationUnallocatedSeatingScreenName, ViewModelScreenNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read when the click happens, so clicks follow the latest setViewModel
        // without the listener being reattached; with no model the click does nothing. sourceId is
        // not checked because only one callback, id 1, is created.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.showCinemaDetail();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cinemaName
        flag 1 (0x2L): viewModel.screenName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
