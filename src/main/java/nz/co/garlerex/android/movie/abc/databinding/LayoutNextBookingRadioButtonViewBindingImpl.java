/*
 * Shows one next-booking delivery option: a LinearLayout root with an included radio button
 * binding, a FrameLayout shown only when there is a next booking, a FrameLayout wrapping an
 * included booking-item binding that can be dimmed, and a CardView notice. It observes the view
 * model in slot 1 and its isBookingDeliverable ObservableBoolean in slot 0. Their callbacks set
 * dirty bits, and executeBindings turns those bits into visibility, alpha and child view model
 * updates, then runs both included bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach both included bindings.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.NextBookingDeliverySelectionItemViewModel;
import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class LayoutNextBookingRadioButtonViewBindingImpl extends LayoutNextBookingRadioButtonViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: the root at index 0 includes radio_button_view, stored at index 4,
        // and the FrameLayout at index 2 includes list_item_booking_delivery_option, stored at
        // index 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"radio_button_view"}, new int[] {4}, new int[] {R.layout.radio_button_view});
        sIncludes.setIncludes(2, new String[] {"list_item_booking_delivery_option"}, new int[] {5}, new int[] {R.layout.list_item_booking_delivery_option});
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;
    public final RadioButtonViewBinding mboundView0;
    public final LinearLayout mboundView01;
    public final FrameLayout mboundView1;
    public final FrameLayout mboundView2;
    public final ListItemBookingDeliveryOptionBinding mboundView21;
    public final CardView mboundView3;

    public LayoutNextBookingRadioButtonViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutNextBookingRadioButtonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the isBookingDeliverable ObservableBoolean and 1 for the view
        // model itself.
        super(bindingComponent, root, 2);
        this.mboundView0 = (RadioButtonViewBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (ListItemBookingDeliveryOptionBinding) bindings[5];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and it sits in every mask that executeBindings
                // checks (0x17, 0x16, 0x12, 0x1a), so every view is rewritten.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so they rewrite their own views on the next
        // pass.
        mboundView0.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((NextBookingDeliverySelectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(NextBookingDeliverySelectionItemViewModel ViewModel) {
        // Moves the slot-1 listener onto the new view model, so its property changes reach
        // onFieldChange as local field 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NextBookingDeliverySelectionItemViewModel viewModel = mViewModel;
        ObservableBoolean viewModelIsBookingDeliverable = null;
        boolean bookableDefaultVisibility = false;
        boolean hasNextBooking;
        BookingItemContract.ViewModel getBookingItemViewModel;

        // 0x1f covers every input bit; within it, 0x17 drives hasNextBooking and what derives from
        // it, and 0x1a drives the booking item view model.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x17L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasNextBooking
                    hasNextBooking = viewModel.getHasNextBooking();
                } else {
                    hasNextBooking = false;
                }
                if ((dirtyFlags & 0x17L) != 0) {
                    if(hasNextBooking) {
                            // 0x100 marks that the deliverable flag must be read; with no next
                            // booking the bit stays clear and isBookingDeliverable is not read at
                            // all.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            } else {
                hasNextBooking = false;
            }
                // read viewModel.bookingItemViewModel
                getBookingItemViewModel = ((dirtyFlags & 0x1aL) != 0 && viewModel != null) ? viewModel.getBookingItemViewModel() : null;
        } else {
            getBookingItemViewModel = null;
            hasNextBooking = false;
        }
        boolean isBookingNotDeliverable;
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isBookingDeliverable
                    viewModelIsBookingDeliverable = viewModel.isBookingDeliverable();
                }
            // Points slot 0 at the current ObservableBoolean, so its toggles come back through
            // onFieldChange as local field 0 and set bit 0x1.
            updateRegistration(0, viewModelIsBookingDeliverable);

                // read !viewModel.isBookingDeliverable.get()
                isBookingNotDeliverable = viewModelIsBookingDeliverable == null || !viewModelIsBookingDeliverable.get();
        } else {
            isBookingNotDeliverable = false;
        }
        float viewModelHasNextBookingAlpha;
        if ((dirtyFlags & 0x17L) != 0) {
                // a next booking that cannot take the delivery dims the option and shows the notice card
                if (hasNextBooking) {
                    bookableDefaultVisibility = isBookingNotDeliverable;
                }
                if((dirtyFlags & 0x17L) != 0) {
                    if(bookableDefaultVisibility) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Example: a next booking whose isBookingDeliverable is false gives true here, so
                // the alpha is 0.2 and the card is shown; a deliverable next booking, or no next
                // booking, gives an alpha of 1.0 and a hidden card.
                viewModelHasNextBookingAlpha = bookableDefaultVisibility ? 0.2f : 1.0f;
        } else {
            // This value is read only under mask 0x17, so it is never applied to a view.
            viewModelHasNextBookingAlpha = 0.0f;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The radio button binding receives the whole view model, and only when the view model
            // is new or a full refresh runs (0x12).
            this.mboundView0.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x16L) != 0) {
                // Bit 0x1 is left out of 0x16 because a deliverable toggle cannot change
                // hasNextBooking.
                Bindings.bindVisibility(this.mboundView1, hasNextBooking);
        }
        if ((dirtyFlags & 0x17L) != 0) {
                // The alpha is applied only when the build SDK is 11 or higher.
                if(ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.mboundView2.setAlpha(viewModelHasNextBookingAlpha);
                }
                Bindings.bindVisibility(this.mboundView3, bookableDefaultVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView21.setViewModel(getBookingItemViewModel);
        }
        // The included bindings run straight after, so they show the view models handed to them in
        // this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView21);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBookingDeliverable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((NextBookingDeliverySelectionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBookingDeliverable(ObservableBoolean ViewModelBookingDeliverable, int fieldId) {
        switch (fieldId) {
            // ObservableBoolean reports its changes with field id 0; any other id is ignored.
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(NextBookingDeliverySelectionItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole view model changed, and it is handled like setting a new
            // one (bit 0x2).
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property id 4 sets 0x4, which lies in 0x17 and 0x16, so hasNextBooking, the
            // FrameLayout's visibility, the alpha and the card are all recomputed.
            case 4 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Property id 19 sets 0x8, which only 0x1a contains, so just the booking item view
            // model is re-read and passed to the included binding.
            case 19 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Any other property id schedules nothing and returns false.
        return false;
    }
}
