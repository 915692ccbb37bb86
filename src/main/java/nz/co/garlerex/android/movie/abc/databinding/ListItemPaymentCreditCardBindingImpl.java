/*
 * Binds a credit-card payment option row to an ICreditCardPaymentOptionViewModel and keeps both
 * sides in step. Changes on the view model's observable fields set bits in mDirtyFlags, and
 * executeBindings turns those bits into view updates. Edits to the card widget, cardholder and zip
 * inputs and the save checkbox are pushed back through the inverse listeners. Clicks on the row
 * and on the scan button arrive in _internalCallbackOnClick by source id. The constructor ends
 * with invalidateAll, so the first executeBindings pass reads every field and attaches the
 * listeners once.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.binding.CardInputViewBindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import unnamed.CardDetails;
import unnamed.CheckedChangeListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements OnClickListener.Listener so that both click callbacks created in the constructor
 * report back here with their source id.
 */
public class ListItemPaymentCreditCardBindingImpl extends ListItemPaymentCreditCardBinding implements OnClickListener.Listener {

    /**
     * Both are passed to mapBindings in the first constructor; null means the layout has no
     * included layouts and no views indexed only by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout mboundView0;
    /**
     * Bound views the base class does not expose; each is taken from the bindings array at the
     * index in its name, 0 being the root.
     */
    public final android.widget.LinearLayout mboundView1;
    public final android.widget.LinearLayout mboundView11;
    public final android.widget.CheckBox mboundView12;
    public final android.widget.LinearLayout mboundView5;
    public final com.google.android.material.textfield.TextInputLayout mboundView9;
    // listeners
    public final android.view.View.OnClickListener mCallback19;
    /**
     * mCallback18 carries source id 1 and is set on mboundView1, which selects the option;
     * mCallback19 carries id 2 and is set on scaneCreditCard, which starts a scan.
     */
    public final android.view.View.OnClickListener mCallback18;
    /**
     * Runs when the card widget reports a brand change and copies its brand string into
     * viewModel.brand. It is attached together with the card listener in the 0x400 pass of
     * executeBindings.
     */
    public InverseBindingListener cardDetailsbrandAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.brand.get()
            //         is viewModel.brand.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = cardDetails.getBrand();
            // viewModel
            ICreditCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.brand != null
            boolean viewModelBrandJavaLangObjectNull = false;
            // viewModel.brand
            ObservableField<java.lang.String> viewModelBrand = null;


            // With no view model, or with a null brand field, the widget's value is dropped rather
            // than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBrand = viewModel.getBrand();

                viewModelBrandJavaLangObjectNull = (viewModelBrand) != (null);
                if (viewModelBrandJavaLangObjectNull) {




                    viewModelBrand.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the card widget's current details into viewModel.card. Setting that field raises
     * dirty bit 0x20, and the next pass writes the same value back through
     * CardInputViewBindings.setCard.
     */
    public InverseBindingListener cardDetailscardAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.card.get()
            //         is viewModel.card.set((CardDetails) callbackArg_0)
            CardDetails callbackArg_0 = CardInputViewBindings.getCard(cardDetails);
            // viewModel
            ICreditCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.card != null
            boolean viewModelCardJavaLangObjectNull = false;
            // viewModel.card
            ObservableField<CardDetails> viewModelCard = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCard = viewModel.getCard();

                viewModelCardJavaLangObjectNull = (viewModelCard) != (null);
                if (viewModelCardJavaLangObjectNull) {




                    viewModelCard.set(((CardDetails) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way link for the cardholder text: each text change stores the string in
     * viewModel.cardHolder. The rebind it triggers calls TextViewBindingAdapter.setText, which
     * leaves the view alone when the text already matches, so typing does not loop.
     */
    public InverseBindingListener cardholderInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cardHolder.get()
            //         is viewModel.cardHolder.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(cardholderInput);
            // viewModel
            ICreditCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cardHolder != null
            boolean viewModelCardHolderJavaLangObjectNull = false;
            // viewModel.cardHolder
            ObservableField<java.lang.String> viewModelCardHolder = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCardHolder = viewModel.getCardHolder();

                viewModelCardHolderJavaLangObjectNull = (viewModelCardHolder) != (null);
                if (viewModelCardHolderJavaLangObjectNull) {




                    viewModelCardHolder.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way link for the save-details checkbox. Unlike the other inverse listeners, it calls a
     * plain setter rather than an observable field.
     */
    public InverseBindingListener mboundView12androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.saveDetails
            //         is viewModel.setSaveDetails((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView12.isChecked();
            // viewModel
            ICreditCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.setSaveDetails((boolean) callbackArg_0)




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // No observable field is involved, so nothing here raises a dirty bit; the
                // checkbox is only re-read from getSaveDetails when the view model is replaced or
                // all bindings are invalidated (mask 0x600).
                viewModel.setSaveDetails(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the zip input's text into viewModel.zipCode whenever it changes; a null view model or
     * field drops the edit.
     */
    public InverseBindingListener zipInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.zipCode.get()
            //         is viewModel.zipCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(zipInput);
            // viewModel
            ICreditCardPaymentOptionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.zipCode != null
            boolean viewModelZipCodeJavaLangObjectNull = false;
            // viewModel.zipCode
            ObservableField<java.lang.String> viewModelZipCode = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelZipCode = viewModel.getZipCode();

                viewModelZipCodeJavaLangObjectNull = (viewModelZipCode) != (null);
                if (viewModelZipCodeJavaLangObjectNull) {




                    viewModelZipCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x100 match observable local ids 0 to 8 (0x1 is brandIconResId and 0x100 is
     * optionIsSelected). 0x200 marks a new view model and 0x400 a full invalidate. Bits from 0x800
     * up are set only on the local copy inside executeBindings to record which branch a value
     * took.
     */
    public long mDirtyFlags = -1L;

    /**
     * Finds the 13 bound views of the layout, indices 0 to 12, and hands them to the second
     * constructor.
     */
    public ListItemPaymentCreditCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ListItemPaymentCreditCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine is the number of observable fields tracked (local ids 0 to 8). The named views are
        // stored by the base class in this order, taken from fixed indices of the bindings array.
        super(bindingComponent, root, 9, (com.stripe.android.view.CardInputView) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        );
        // Clears the tags that mapBindings used to find each view, so those tags are free for
        // other use.
        this.cardDetails.setTag(null);
        this.cardholderInput.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.CheckBox) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.radioButton.setTag(null);
        this.scaneCreditCard.setTag(null);
        this.title.setTag(null);
        this.zipInput.setTag(null);
        // Links the root view to this binding, so that the base class's bind lookups on that view
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 2);
        // Both callbacks are created before invalidateAll, because the first executeBindings pass
        // attaches them to their views.
        mCallback18 = new OnClickListener(this, 1);
        // Schedules the first bind; until it runs, no view shows view-model data and no listener
        // is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x400 alone is enough, since every group mask in
            // executeBindings includes it, so one pass refreshes everything and also attaches the
            // listeners.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x200 from a new view model, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel) variable);
        } else
        {
            // Any id other than 30 is left unhandled and reported with false, so the caller can
            // tell that this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x200 is part of every group mask, so the next pass re-reads every field from the
            // new view model and moves each registration over to it.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that variable 30 changed before the rebind is queued.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local id given to updateRegistration in executeBindings back to its handler. A
        // true result makes the base class schedule a rebind; unknown ids return false and are
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBrandIconResId((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelOptionIsEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelCardHolder((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelOptionHasSelection((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelZipCode((ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelCard((ObservableField<CardDetails>) object, fieldId);
            case 6:
                return onChangeViewModelBrand((ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangeViewModelBrandTintColor((ObservableField<Integer>) object, fieldId);
            case 8:
                return onChangeViewModelOptionIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBrandIconResId(ObservableField<Integer> ViewModelBrandIconResId, int fieldId) {
        // fieldId 0 is what a plain set on an observable field reports. Only that case marks bit
        // 0x1 and asks for a rebind; the eight handlers below follow the same pattern, each with
        // its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsEnabled(ObservableBoolean ViewModelOptionIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCardHolder(ObservableField<java.lang.String> ViewModelCardHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionHasSelection(ObservableBoolean ViewModelOptionHasSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelZipCode(ObservableField<java.lang.String> ViewModelZipCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCard(ObservableField<CardDetails> ViewModelCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBrand(ObservableField<java.lang.String> ViewModelBrand, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBrandTintColor(ObservableField<Integer> ViewModelBrandTintColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionIsSelected(ObservableBoolean ViewModelOptionIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock: a change made while this pass is running sets fresh
        // bits, so hasPendingBindings turns true and another pass follows.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCardHolderGet = null;
        boolean viewModelOptionIsSelectedGet = false;
        CardDetails viewModelCardGet = null;
        int viewModelBrandIconResIdGetInt0 = 0;
        boolean viewModelSaveDetails1 = false;
        boolean viewModelOptionHasSelectionGet = false;
        boolean viewModelIsZipRequired1 = false;
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel viewModel = mViewModel;
        java.lang.Integer viewModelBrandTintColorGet = null;
        java.lang.Integer viewModelBrandIconResIdGet = null;
        float viewModelOptionIsEnabled1Float = 0f;
        androidx.databinding.ObservableBoolean viewModelOptionIsEnabled1 = null;
        int ImeOptionsAttrInteger1 = 0;
        androidx.databinding.ObservableBoolean viewModelOptionIsSelected1 = null;
        boolean viewModelOptionIsEnabled1Get = false;
        java.lang.String viewModelTitle = null;
        androidx.databinding.ObservableBoolean viewModelOptionHasSelection1 = null;
        ObservableField<java.lang.String> viewModelCardHolder = null;
        java.lang.String viewModelZipCodeGet = null;
        ObservableField<java.lang.String> viewModelZipCode1 = null;
        boolean viewModelSaveDetailsAllowed = false;
        ObservableField<java.lang.Integer> viewModelBrandIconResId = null;
        ObservableField<CardDetails> viewModelCard = null;
        ObservableField<java.lang.Integer> viewModelBrandTintColor1 = null;
        ObservableField<java.lang.String> viewModelBrand = null;
        androidx.databinding.ObservableBoolean viewModelOptionIsEnabled = null;
        java.lang.String viewModelBrandGet = null;
        boolean viewModelOptionIsSelectedAndEnabled = false;
        boolean ViewModelOptionIsSelectedViewModelOptionIsEnabled = false;

        // 0x7ff covers all eleven input bits. A pass caused only by unrelated bits skips every
        // read and leaves the values at their defaults.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each group mask is one field bit plus 0x600, so a group runs when its own field
            // changed, when the view model was replaced, or when all bindings were invalidated.
            // For example, 0x601 runs for brandIconResId, for a new view model, or for
            // invalidateAll.
            if ((dirtyFlags & 0x601L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.brandIconResId
                        viewModelBrandIconResId = viewModel.getBrandIconResId();
                    }
                    // Re-targets local id 0 to whichever field was just read, dropping the
                    // listener on any earlier field; a null field leaves nothing registered.
                    updateRegistration(0, viewModelBrandIconResId);


                    if (viewModelBrandIconResId != null) {
                        // read viewModel.brandIconResId.get()
                        viewModelBrandIconResIdGet = viewModelBrandIconResId.get();
                    }


                    // read ViewModelBrandIconResId.get()
                    viewModelBrandIconResIdGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBrandIconResIdGet);
            }
            if ((dirtyFlags & 0x602L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.optionIsEnabled
                        viewModelOptionIsEnabled1 = viewModel.getOptionIsEnabled();
                    }
                    updateRegistration(1, viewModelOptionIsEnabled1);


                    if (viewModelOptionIsEnabled1 != null) {
                        // read viewModel.optionIsEnabled.get()
                        viewModelOptionIsEnabled1Get = viewModelOptionIsEnabled1.get();
                    }
                // Records whether optionIsEnabled is true (0x40000) or false (0x20000). The alpha
                // below is 1.0 when it is enabled and 0.5 when it is disabled, so a disabled row
                // is drawn half transparent.
                if ((dirtyFlags & 0x602L) != 0) {
                    if (viewModelOptionIsEnabled1Get) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read ViewModelOptionIsEnabled1.get() ? 1.0f : 0.5f
                    viewModelOptionIsEnabled1Float = ((viewModelOptionIsEnabled1Get) ? (1.0f) : (0.5f));
            }
            // These four values are plain getters, not observables, so no registration is made;
            // they refresh only on a new view model or a full invalidate.
            if ((dirtyFlags & 0x600L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.saveDetails
                        viewModelSaveDetails1 = viewModel.getSaveDetails();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.saveDetailsAllowed
                        viewModelSaveDetailsAllowed = viewModel.getSaveDetailsAllowed();
                        // read viewModel.isZipRequired()
                        viewModelIsZipRequired1 = viewModel.isZipRequired();
                    }
                // Zip required sets 0x10000 and gives IME action 5; not required sets 0x8000 and
                // gives 6.
                if ((dirtyFlags & 0x600L) != 0) {
                    if (viewModelIsZipRequired1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // IME action "next" while the zip code still follows, "done" otherwise
                    ImeOptionsAttrInteger1 = ((viewModelIsZipRequired1) ? (5) : (6));
            }
            // Reads the cardholder text; changes to it come back through bit 0x4.
            if ((dirtyFlags & 0x604L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.cardHolder
                        viewModelCardHolder = viewModel.getCardHolder();
                    }
                    updateRegistration(2, viewModelCardHolder);


                    if (viewModelCardHolder != null) {
                        // read viewModel.cardHolder.get()
                        viewModelCardHolderGet = viewModelCardHolder.get();
                    }
            }
            // Reads whether the radio button should be visible at all, tracked as local id 3.
            if ((dirtyFlags & 0x608L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.optionHasSelection
                        viewModelOptionHasSelection1 = viewModel.getOptionHasSelection();
                    }
                    updateRegistration(3, viewModelOptionHasSelection1);


                    if (viewModelOptionHasSelection1 != null) {
                        // read viewModel.optionHasSelection.get()
                        viewModelOptionHasSelectionGet = viewModelOptionHasSelection1.get();
                    }
            }
            // Reads the zip text under local id 4; the field is the same one the zip inverse
            // listener writes to.
            if ((dirtyFlags & 0x610L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.zipCode
                        viewModelZipCode1 = viewModel.getZipCode();
                    }
                    updateRegistration(4, viewModelZipCode1);


                    if (viewModelZipCode1 != null) {
                        // read viewModel.zipCode.get()
                        viewModelZipCodeGet = viewModelZipCode1.get();
                    }
            }
            // Reads the card details under local id 5; they are applied to the card widget later,
            // under the same mask.
            if ((dirtyFlags & 0x620L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.card
                        viewModelCard = viewModel.getCard();
                    }
                    updateRegistration(5, viewModelCard);


                    if (viewModelCard != null) {
                        // read viewModel.card.get()
                        viewModelCardGet = viewModelCard.get();
                    }
            }
            // Keeps a listener on the brand field under local id 6, so a brand stored by the card
            // widget's listener raises bit 0x40.
            if ((dirtyFlags & 0x640L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.brand
                        viewModelBrand = viewModel.getBrand();
                    }
                    updateRegistration(6, viewModelBrand);


                    if (viewModelBrand != null) {
                        // read viewModel.brand.get()
                        viewModelBrandGet = viewModelBrand.get();
                    }
            }
            // Reads the icon tint under local id 7; a null value later unboxes to 0.
            if ((dirtyFlags & 0x680L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.brandTintColor
                        viewModelBrandTintColor1 = viewModel.getBrandTintColor();
                    }
                    updateRegistration(7, viewModelBrandTintColor1);


                    if (viewModelBrandTintColor1 != null) {
                        // read viewModel.brandTintColor.get()
                        viewModelBrandTintColorGet = viewModelBrandTintColor1.get();
                    }
            }
            // The mask includes 0x2 as well as 0x100, because the detail panel's visibility
            // depends on both the selected and the enabled flag.
            if ((dirtyFlags & 0x702L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.optionIsSelected
                        viewModelOptionIsSelected1 = viewModel.getOptionIsSelected();
                    }
                    updateRegistration(8, viewModelOptionIsSelected1);


                    if (viewModelOptionIsSelected1 != null) {
                        // read viewModel.optionIsSelected.get()
                        viewModelOptionIsSelectedGet = viewModelOptionIsSelected1.get();
                    }
                // A true selected flag sets 0x1000, which makes the next block read the enabled
                // flag again.
                if ((dirtyFlags & 0x702L) != 0) {
                    if (viewModelOptionIsSelectedGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // Runs only when the option is selected. It re-reads optionIsEnabled so that the
        // selected-and-enabled result below uses a current value, falling back to the field read
        // earlier when there is no view model.
        if ((dirtyFlags & 0x1000L) != 0) {



                // read viewModel.optionIsEnabled
                viewModelOptionIsEnabled = viewModel != null ? viewModel.getOptionIsEnabled() : viewModelOptionIsEnabled1;
                updateRegistration(1, viewModelOptionIsEnabled);


                if (viewModelOptionIsEnabled != null) {
                    // read viewModel.optionIsEnabled.get()
                    viewModelOptionIsEnabled1Get = viewModelOptionIsEnabled.get();
                }
            // Refreshes the enabled branch bits from the value just re-read.
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModelOptionIsEnabled1Get) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // Short-circuits on selection: not selected gives false without consulting enabled.
        // Selected and enabled sets 0x4000; any other case sets 0x2000.
        if ((dirtyFlags & 0x702L) != 0) {

                // read viewModel.optionIsSelected.get() ? viewModel.optionIsEnabled.get() : false
                viewModelOptionIsSelectedAndEnabled = ((viewModelOptionIsSelectedGet) ? (viewModelOptionIsEnabled1Get) : (false));
            // For example, selected true and enabled false gives false and sets 0x2000, so the
            // detail panel mboundView5 is hidden.
            if ((dirtyFlags & 0x702L) != 0) {
                if (viewModelOptionIsSelectedAndEnabled) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // the card details are shown only for a selected, enabled option that is not a web payment
        ViewModelOptionIsSelectedViewModelOptionIsEnabled = viewModelOptionIsSelectedAndEnabled
                && (dirtyFlags & 0x4000L) != 0
                && !(viewModel != null ? viewModel.isWebPayment() : false);




        // Pushes the card into the widget only when the card field or the view model changed.
        if ((dirtyFlags & 0x620L) != 0) {

            CardInputViewBindings.setCard(this.cardDetails, viewModelCardGet);
        }
        // Runs only on a full invalidate. It attaches every two-way listener and both click
        // callbacks once, so setting a new view model does not replace them.
        if ((dirtyFlags & 0x400L) != 0) {

            CardInputViewBindings.setCardChangedListener(this.cardDetails, null, cardDetailscardAttrChanged, cardDetailsbrandAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.cardholderInput, null, null, null, cardholderInputandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback18);
            // The null branch clears any checked-change listener on the checkbox; otherwise the
            // CheckedChangeListener forwards each toggle to the inverse listener.
            if (mboundView12androidCheckedAttrChanged == null) {
                this.mboundView12.setOnCheckedChangeListener(null);
            } else {
                this.mboundView12.setOnCheckedChangeListener(new CheckedChangeListener(null, mboundView12androidCheckedAttrChanged));
            }
            this.scaneCreditCard.setOnClickListener(mCallback19);
            TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, null, zipInputandroidTextAttrChanged);
        }
        // The cardholder text is written only when that field or the view model changed, so
        // unrelated updates do not reset the cursor.
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.cardholderInput, viewModelCardHolderGet);
        }
        // View-model-level values, applied only when the view model is new or everything was
        // invalidated.
        if ((dirtyFlags & 0x600L) != 0) {

            // setImeOptions is applied only when the build SDK level reported by ViewDataBinding
            // is at least 3.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.cardholderInput.setImeOptions(ImeOptionsAttrInteger1);
            }
            // The save-details row (mboundView11) follows saveDetailsAllowed; the checkbox inside
            // it is set from saveDetails.
            Bindings.bindVisibility(this.mboundView11, viewModelSaveDetailsAllowed);
            CompoundButtonBindingAdapter.setChecked(this.mboundView12, viewModelSaveDetails1);
            Bindings.bindVisibility(this.mboundView9, viewModelIsZipRequired1);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            // When no zip code is required, the zip field is hidden and cannot take focus; this
            // matches the cardholder field's "done" IME action.
            this.zipInput.setFocusable(viewModelIsZipRequired1);
        }
        // A null resource id has already been unboxed to 0 before this call.
        if ((dirtyFlags & 0x601L) != 0) {

            this.icon.setImageResource(viewModelBrandIconResIdGetInt0);
        }
        // The tint color is wrapped in a single-color ColorStateList before Bindings.setTintCompat
        // applies it to the icon.
        if ((dirtyFlags & 0x680L) != 0) {

            // A null brandTintColor is safely unboxed to 0 for ColorStateList.valueOf.
            Bindings.setTintCompat(this.icon, ColorStateList.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelBrandTintColorGet)));
        }
        // Icon and title fade to 0.5 alpha together, and mboundView1 is enabled or disabled with
        // them.
        if ((dirtyFlags & 0x602L) != 0) {

            // The alpha calls are made only when the reported build SDK level is at least 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setAlpha(viewModelOptionIsEnabled1Float);
                this.title.setAlpha(viewModelOptionIsEnabled1Float);
            }
            // Bindings.setEnabled gets the option's enabled flag, and mboundView1 is also the view
            // that carries the select click callback.
            Bindings.setEnabled(this.mboundView1, viewModelOptionIsEnabled1Get);
        }
        // The card entry panel mboundView5 is visible only when the option is selected, enabled
        // and not a web payment.
        if ((dirtyFlags & 0x702L) != 0) {

            Bindings.bindVisibility(this.mboundView5, ViewModelOptionIsSelectedViewModelOptionIsEnabled);
        }
        // The radio button's checked state follows optionIsSelected and is refreshed on a new view
        // model.
        if ((dirtyFlags & 0x700L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelOptionIsSelectedGet);
        }
        // The radio button itself is shown or hidden by optionHasSelection, separately from its
        // checked state.
        if ((dirtyFlags & 0x608L) != 0) {

            Bindings.bindVisibility(this.radioButton, viewModelOptionHasSelectionGet);
        }
        // Writes the zip text back, which also carries any edit stored by
        // zipInputandroidTextAttrChanged.
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.zipInput, viewModelZipCodeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
            // ViewModel != null
            boolean viewModelScanJavaLangObjectNull = false;
            // ViewModel
            nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel viewModel = mViewModel;



            // The source ids are the ones given to the OnClickListener instances in the
            // constructor; any other id does nothing.
            switch(sourceId) {
                case 1: {
                    viewModelScanJavaLangObjectNull = (viewModel) != null;
                    // A click that arrives before a view model is set is ignored.
                    if (viewModelScanJavaLangObjectNull) {
                        viewModel.select();
                    }
                    break;
                }
                case 2: {
                    viewModelScanJavaLangObjectNull = (viewModel) != null;
                    if (viewModelScanJavaLangObjectNull) {
                        viewModel.scan();
                    }
                    break;
                }
            }
    }
}
