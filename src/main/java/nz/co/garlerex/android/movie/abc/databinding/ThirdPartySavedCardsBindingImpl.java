/*
 * Binds a saved-cards screen to an IThirdPartySavedCardsViewBinding. It shows the card type in a
 * text view, sets the root layout's enabled state from the binding's validation field, and sends
 * taps on the close image and the second text view to cancel() and addNew(). Three things set a
 * bit in mDirtyFlags and request a rebind: setting the view binding, a change in the observed
 * validation field, or invalidateAll. executeBindings then reads the current values and updates
 * only the views whose bits are set. The click handlers read mViewBinding at tap time, so a later
 * setViewBinding applies to clicks without re-registering listeners.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ThirdPartySavedCardsBindingImpl extends ThirdPartySavedCardsBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts; views are found by their binding tags, plus the ids listed in
     * sViewsWithIds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view has an id instead of a binding tag, so it is mapped to slot 4. Slots 0
        // to 3 are the tagged root, close image and two text views that the constructor reads.
        sViewsWithIds.put(R.id.third_party_saved_cards_recycler_view, 4);
    }

    /**
     * Bit 0x1 is a change in the validation field, 0x2 a new view binding and 0x4 a full
     * invalidate. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    /**
     * Source id 1 routes close-image taps to _internalCallbackOnClick, which calls cancel().
     */
    @NonNull
    public final android.view.View.OnClickListener mCallback12;
    /**
     * Source id 2 routes taps on mboundView3 to addNew().
     */
    @NonNull
    public final android.view.View.OnClickListener mCallback13;

    public ThirdPartySavedCardsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: indexes 0 to 3 come from tagged views and index 4 from the recycler view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ThirdPartySavedCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the validation field that
        // executeBindings registers.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[4]
        );
        // Removes the binding tags now that each view is held in a field.
        this.imageViewClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        // Ids 1 and 2 are the two cases in _internalCallbackOnClick. The listeners hold this
        // binding, not the view binding.
        mCallback13 = new OnClickListener(this, 2);
        // Sets bit 0x4, so the first executeBindings attaches both click listeners and fills every
        // bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, because 0x4 alone already passes
            // every mask in executeBindings (0x7, 0x6 and 0x4).
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0 exists: the validation field registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewBindingGetValidationState((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewBindingGetValidationState
            (@Nullable ObservableField<Boolean> ViewBindingGetValidationState, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole value changed. Returning true marks bit 0x1 and lets the
            // base class schedule a rebind; any other field id is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 46 is the only variable id accepted. Any other id returns false, so the caller knows the
        // value was not applied.
        if (46 == variableId) {
            setViewBinding((IThirdPartySavedCardsViewBinding) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewBinding(@Nullable IThirdPartySavedCardsViewBinding ViewBinding) {
        this.mViewBinding = ViewBinding;
        synchronized (this) {
            // Bit 0x2 makes executeBindings reread the card type and validation field but leaves
            // the click listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that property 46 changed; the rebind is requested on the
        // next line.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated therefore sets fresh bits and leads to another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewBindingCardType = null;
        androidx.databinding.ObservableField<Boolean> viewBindingValidationState = null;
        java.lang.Boolean viewBindingValidationStateGet = null;
        boolean viewBindingValidationStateGetLong0 = false;
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding viewBinding = mViewBinding;

        if ((dirtyFlags & 0x7L) != 0) {

            // The card type changes only with a new view binding or a full invalidate (0x6). A
            // bare validation change (0x1) leaves the text alone.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewBinding != null) {
                    // read viewBinding.cardType
                    viewBindingCardType = viewBinding.getCardType();
                }
            }

            if (viewBinding != null) {
                // read viewBinding.getValidationState()
                viewBindingValidationState = viewBinding.getValidationState();
            }
            // Registers slot 0 on whichever validation field the current view binding returns, so
            // after a swap the new field drives rebinds.
            updateRegistration(0, viewBindingValidationState);


            if (viewBindingValidationState != null) {
                // read viewBinding.getValidationState().get()
                viewBindingValidationStateGet = viewBindingValidationState.get();
            }


                // read viewBinding.getValidationState().get() != null
                viewBindingValidationStateGetLong0 = (viewBindingValidationStateGet) != (null);
        }
        // Listeners are attached only on a full invalidate. Both read mViewBinding when tapped, so
        // they need no refresh when the view binding changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageViewClose.setOnClickListener(mCallback12);
            this.mboundView3.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The enabled flag comes from whether the validation value is non-null. With no view
            // binding or no field it is false.
            Bindings.setEnabled(this.mboundView0, viewBindingValidationStateGetLong0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs for 0x2 or 0x4. With a null view binding the text is set to null.
            TextViewBindingAdapter.setText(this.mboundView2, viewBindingCardType);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // Close image: cancel() is skipped while no view binding is set.
            case 1: {
                // viewBinding != null
                boolean viewBindingJavaLangObjectNull = false;
                nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding viewBinding = mViewBinding;


                viewBindingJavaLangObjectNull = (viewBinding) != (null);
                if (viewBindingJavaLangObjectNull) {

                    viewBinding.cancel();
                }
                break;
            }
            // Second text view: addNew() is likewise skipped while mViewBinding is null.
            case 2: {
                // viewBinding != null
                boolean viewBindingJavaLangObjectNull = false;
                nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding viewBinding = mViewBinding;


                viewBindingJavaLangObjectNull = (viewBinding) != (null);
                if (viewBindingJavaLangObjectNull) {

                    viewBinding.addNew();
                }
                break;
            }
        }
    }
}
