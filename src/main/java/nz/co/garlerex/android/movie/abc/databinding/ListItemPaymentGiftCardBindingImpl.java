/*
 * Binds one gift-card payment row's views to an IGiftCardPaymentOptionViewModel and keeps the two
 * in step in both directions. Setting the view model, or a change in one of its five observables,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the object's lock, reads only the values whose bits are set, and pushes them into the
 * views. Text typed into the barcode and pin fields flows back through two InverseBindingListener
 * instances into the view model's cardNumber and pin fields. Clicks on the row and on the scan
 * button return through _internalCallbackOnClick, which calls select or scan.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

/**
 * Implements OnClickListener.Listener so the two click listeners built in the constructor can
 * route each click back to _internalCallbackOnClick along with their source id.
 */
public class ListItemPaymentGiftCardBindingImpl extends ListItemPaymentGiftCardBinding implements OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // barcode_layout has an id but no binding expression; mapping it to slot 10 lets the
        // constructor pass bindings[10] to the base as the barcode's TextInputLayout.
        sViewsWithIds.put(R.id.barcode_layout, 10);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Row container that receives mCallback16 and whose enabled state follows optionIsEnabled.
     */
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * Shown only while the option is both selected and enabled.
     */
    @NonNull
    public final ConstraintLayout mboundView5;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback17;
    /**
     * mCallback16 has source id 1 and leads to select(); mCallback17 has source id 2 and leads to
     * scan().
     */
    @Nullable
    public final View.OnClickListener mCallback16;
    /**
     * Copies the barcode field's current text into viewModel.cardNumber after each edit, once
     * executeBindings has attached it as a text watcher; with a null view model or a null
     * cardNumber the text is dropped.
     */
    @NonNull
    public InverseBindingListener barcodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cardNumber
            String callbackArg_0 = TextViewBindingAdapter.getTextString(barcode);
            // viewModel.cardNumber
            ObservableField<String> cardNumber = null;
            // viewModel
            IGiftCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cardNumber != null
            boolean viewModelCardNumberJavaLangObjectNull = false;



            // mViewModel is read once into a local, so the null check and the write both use the
            // same object.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                cardNumber = viewModel.getCardNumber();

                viewModelCardNumberJavaLangObjectNull = (cardNumber) != (null);
                if (viewModelCardNumberJavaLangObjectNull) {




                                // The set makes cardNumber notify, which sets flag 0x4, so the
                                // next pass hands barcode the text it already holds.
                                cardNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path as the barcode listener, but for the pin field and viewModel.pin.
     */
    @NonNull
    public InverseBindingListener pinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pin
            String callbackArg_0 = TextViewBindingAdapter.getTextString(pin);
            // viewModel.pin
            ObservableField<String> pin = null;
            // viewModel
            IGiftCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.pin != null
            boolean viewModelPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                pin = viewModel.getPin();

                viewModelPinJavaLangObjectNull = (pin) != (null);
                if (viewModelPinJavaLangObjectNull) {




                                // As with cardNumber, this raises flag 0x8 and the next pass
                                // writes the same text back to pin.
                                pin.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ListItemPaymentGiftCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the 11 views of the inflated layout into a bindings array indexed 0 to 10, which
        // the second constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ListItemPaymentGiftCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots this binding watches, matching local field ids 0 to
        // 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags the layout used to mark these views for mapping.
        this.barcode.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.pin.setTag(null);
        this.pinLayout.setTag(null);
        this.radioButton.setTag(null);
        this.scanButton.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding, so later lookups of the binding from the view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 1);
        // rebind
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with flag 6 alone.
                // Every mask in executeBindings includes 0x40, so this single bit makes the first
                // pass read every value and attach the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag still waits for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 30 is the only variable id handled; any other id leaves the binding untouched and
        // returns false.
        boolean variableSet = true;
        // 30 is the binding id of the viewModel variable
        if (30 == variableId) {
            setViewModel((IGiftCardPaymentOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings: 0
        // optionHasSelection, 1 optionIsEnabled, 2 cardNumber, 3 pin, 4 optionIsSelected. Any
        // other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionHasSelection((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOptionIsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCardNumber((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPin((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelOptionIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelOptionHasSelection(androidx.databinding.ObservableBoolean ViewModelOptionHasSelection, int fieldId) {
        // Each handler sets the bit 1 << localFieldId (pin at id 3 sets 0x8). Returning true tells
        // the caller to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionIsEnabled(androidx.databinding.ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardNumber(ObservableField<String> ViewModelCardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPin(ObservableField<String> ViewModelPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionIsSelected(androidx.databinding.ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable IGiftCardPaymentOptionViewModel ViewModel) {
        // Flag 0x20 is part of every mask from 0x61 to 0x72, so a new view model re-reads every
        // value and moves all five registrations onto its observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        IGiftCardPaymentOptionViewModel viewModel = mViewModel;
        // viewModel.optionHasSelection
        ObservableBoolean viewModelOptionHasSelection = null;
        // viewModel.pinRequired
        boolean viewModelPinRequired = false;
        // viewModel.pin.get()
        String viewModelPinGet = null;
        // viewModel.cardNumber
        ObservableField<String> viewModelCardNumber = null;
        // viewModel.optionIsEnabled
        ObservableBoolean viewModelOptionIsEnabled = null;
        // viewModel.optionIsEnabled.get()
        boolean viewModelOptionIsEnabledGet = false;
        // viewModel.cardNumber.get()
        String viewModelCardNumberGet = null;
        // viewModel.optionHasSelection.get()
        boolean viewModelOptionHasSelectionGet = false;
        // viewModel.title
        String viewModelTitle = null;
        // viewModel.optionIsSelected
        ObservableBoolean viewModelOptionIsSelected = null;
        // viewModel.pin
        ObservableField<String> viewModelPin = null;
        // viewModel.optionIsSelected.get()
        boolean viewModelOptionIsSelectedGet = false;
        // viewModel.optionIsEnabled.get() ? 1.0f : 0.5f
        float viewModelOptionIsEnabledGet1_0f_05f = 0;
        // viewModel.optionIsSelected.get() ? viewModel.optionIsEnabled.get() : false
        boolean viewModelOptionIsSelectedGetViewModelOptionIsEnabledGetBooleanFalse = false;
        // prepare variables
        if ((dirtyFlags & 0x7fL) != 0L) {


            // Each block runs only when its own flag, the view-model flag 0x20 or the init flag
            // 0x40 is set; for example, 0x61 is 0x1 + 0x20 + 0x40.
            if ((dirtyFlags & 0x61L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.optionHasSelection
                    viewModelOptionHasSelection = viewModel.getOptionHasSelection();
                }
                // Moves the change listener for slot 0 onto the current observable, or drops it
                // when that is null, so later changes reach onFieldChange.
                updateRegistration(0, viewModelOptionHasSelection);


                if (viewModelOptionHasSelection != null) {
                    // read viewModel.optionHasSelection.get()
                    viewModelOptionHasSelectionGet = viewModelOptionHasSelection.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.optionIsEnabled
                    viewModelOptionIsEnabled = viewModel.getOptionIsEnabled();
                }
                updateRegistration(1, viewModelOptionIsEnabled);


                if (viewModelOptionIsEnabled != null) {
                    // read viewModel.optionIsEnabled.get()
                    viewModelOptionIsEnabledGet = viewModelOptionIsEnabled.get();
                }

                // The 0x1000 and 0x800 bits record which branch the enabled value took; they live
                // only in the local copy, not in mDirtyFlags.
                if ((dirtyFlags & 0x62L) != 0L) {
                    if (viewModelOptionIsEnabledGet) {
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.optionIsEnabled.get() ? 1.0f : 0.5f
                    viewModelOptionIsEnabledGet1_0f_05f = ((viewModelOptionIsEnabledGet) ? (1.0f) : (0.5f));
            }
            if ((dirtyFlags & 0x64L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.cardNumber
                    viewModelCardNumber = viewModel.getCardNumber();
                }
                updateRegistration(2, viewModelCardNumber);


                if (viewModelCardNumber != null) {
                    // read viewModel.cardNumber.get()
                    viewModelCardNumberGet = viewModelCardNumber.get();
                }
            }
            // title and pinRequired are plain getters, not observables, so they refresh only on
            // the first pass or when the view model is replaced (mask 0x60).
            if ((dirtyFlags & 0x60L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.pinRequired
                    viewModelPinRequired = viewModel.getPinRequired();
                }

                if ((dirtyFlags & 0x60L) != 0L) {
                    if (viewModelPinRequired) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x68L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.pin
                    viewModelPin = viewModel.getPin();
                }
                updateRegistration(3, viewModelPin);


                if (viewModelPin != null) {
                    // read viewModel.pin.get()
                    viewModelPinGet = viewModelPin.get();
                }
            }
            // Mask 0x72 also includes optionIsEnabled's flag 0x2, because mboundView5's visibility
            // below depends on both the selected and the enabled value.
            if ((dirtyFlags & 0x72L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.optionIsSelected
                    viewModelOptionIsSelected = viewModel.getOptionIsSelected();
                }
                updateRegistration(4, viewModelOptionIsSelected);


                if (viewModelOptionIsSelected != null) {
                    // read viewModel.optionIsSelected.get()
                    viewModelOptionIsSelectedGet = viewModelOptionIsSelected.get();
                }
                if ((dirtyFlags & 0x72L) != 0L) {
                    if (viewModelOptionIsSelectedGet) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // When the option is selected, optionIsEnabled is read here too. For example, a pass with
        // only 0x10 set skips the 0x62 block, yet the visibility below still needs the current
        // enabled value.
        if ((dirtyFlags & 0x100L) != 0L) {

                if (viewModel != null) {
                    // read viewModel.optionIsEnabled
                    viewModelOptionIsEnabled = viewModel.getOptionIsEnabled();
                }
                updateRegistration(1, viewModelOptionIsEnabled);


                if (viewModelOptionIsEnabled != null) {
                    // read viewModel.optionIsEnabled.get()
                    viewModelOptionIsEnabledGet = viewModelOptionIsEnabled.get();
                }

                if ((dirtyFlags & 0x62L) != 0L) {
                    if (viewModelOptionIsEnabledGet) {
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // read viewModel.optionIsSelected.get() ? viewModel.optionIsEnabled.get() : false
        viewModelOptionIsSelectedGetViewModelOptionIsEnabledGetBooleanFalse = ((dirtyFlags & 0x72L) != 0) ? ((viewModelOptionIsSelectedGet) ? (viewModelOptionIsEnabledGet) : (false)) : (false);

        if ((dirtyFlags & 0x60L) != 0) {

                if(ViewDataBinding.getBuildSdkInt() >= 3) {
                    // 0x5 and 0x6 are EditorInfo's IME_ACTION_NEXT and IME_ACTION_DONE. The
                    // keyboard offers Next when a PIN field follows the card number, and Done when
                    // it does not.
                    this.barcode.setImeOptions((viewModelPinRequired ? 0x5 : 0x6));
                }

            // The PIN input is hidden entirely when no PIN is required.
            Bindings.bindVisibility(this.pinLayout, viewModelPinRequired);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The card text is pushed only when cardNumber changed, the view model was replaced,
            // or on the first pass.
            TextViewBindingAdapter.setText(this.barcode, viewModelCardNumberGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only the first pass sets 0x40, and in this class only invalidateAll sets it, so the
            // watchers and click listeners are attached at that point.
            TextViewBindingAdapter.setTextWatcher(this.barcode, null, null, null, barcodeandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback16);
            TextViewBindingAdapter.setTextWatcher(this.pin, null, null, null, pinandroidTextAttrChanged);
            this.scanButton.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                // View.setAlpha exists from API 11, hence the guard.
                if(ViewDataBinding.getBuildSdkInt() >= 11) {

                    this.icon.setAlpha(viewModelOptionIsEnabledGet1_0f_05f);
                    this.title.setAlpha(viewModelOptionIsEnabledGet1_0f_05f);
                }
            Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabledGet);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            // For example, selected true with enabled false yields false, so mboundView5 is
            // hidden; the flags outside mask 0x72 also yield false.
            Bindings.bindVisibility(this.mboundView5, viewModelOptionIsSelectedGetViewModelOptionIsEnabledGetBooleanFalse);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.pin, viewModelPinGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The radio button is visible only when the view model reports that this option can be
            // selected.
            Bindings.bindVisibility(this.radioButton, viewModelOptionHasSelectionGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Mask 0x70 leaves out the enabled flag, so the checked state follows selection alone.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        IGiftCardPaymentOptionViewModel viewModel = mViewModel;



        // sourceId 1 comes from the row container and 2 from the scan button. With no view model
        // set, the click is ignored.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                        viewModel.scan();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                        viewModel.select();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.optionHasSelection
        flag 1 (0x2L): viewModel.optionIsEnabled
        flag 2 (0x4L): viewModel.cardNumber
        flag 3 (0x8L): viewModel.pin
        flag 4 (0x10L): viewModel.optionIsSelected
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.optionIsSelected.get() ? false : true
        flag 8 (0x100L): viewModel.optionIsSelected.get() ? true : false
        flag 9 (0x200L): viewModel.pinRequired ? false : true
        flag 10 (0x400L): viewModel.pinRequired ? true : false
        flag 11 (0x800L): viewModel.optionIsEnabled.get() ? false : true
        flag 12 (0x1000L): viewModel.optionIsEnabled.get() ? true : false
    flag mapping end*/
}
