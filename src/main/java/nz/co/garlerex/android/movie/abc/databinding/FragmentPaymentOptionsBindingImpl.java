/*
 * Binds the payment-options screen's views to a PaymentOptionsListViewModel: list and spinner
 * visibility, the loyalty points text, the pay-now button's label and enabled state, and a terms
 * checkbox with clickable text. Each observable field of the view model is registered in a
 * numbered slot. A change in a slot sets one bit in mDirtyFlags through onFieldChange, and
 * setViewModel and invalidateAll set broader bits. executeBindings takes and clears those bits,
 * reads only the values the set bits need, derives further bits on a local copy, and pushes the
 * results to the views. Changes flow back through the checkbox's inverse listener, which writes
 * the accepted flag, and through the pay button, whose click reaches payNow via
 * _internalCallbackOnClick.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;

/**
 * Implements OnClickListener.Listener so the shared click callback built in the constructor hands
 * pay-button clicks back to this binding.
 */
public class FragmentPaymentOptionsBindingImpl extends FragmentPaymentOptionsBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are fourteen binding slots. Slot 0, the root, includes layout_badge, and that
        // included binding is placed in slot 11, which the base class receives as timerBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(
                0,
                new String[]{"layout_badge"},
                new int[]{11},
                new int[]{R.layout.layout_badge});
        // Views that have ids but no binding expressions get slots 12 and 13, so the base
        // constructor can still receive them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.partial_payments_list, 12);
        sViewsWithIds.put(R.id.pay_now_button_layout, 13);
    }

    /**
     * The root and the two progress bars have no ids, so they are held here. mboundView10 is shown
     * while the form is processing, and mboundView2 while it is preparing.
     */
    public final ConstraintLayout mboundView0;
    public final ProgressBar mboundView10;
    public final ProgressBar mboundView2;
    public final View.OnClickListener mCallback45;
    /**
     * A single cached listener is reused across rebinds. executeBindings only swaps its view model
     * through setValue rather than allocating a new one on each pass.
     */
    public OnClickableTextClickedListenerImpl mViewModelTermsClickedNzCoVistaAndroidMovieAbcBindingBindingsOnClickableTextClickedListener;
    public InverseBindingListener termsCheckboxandroidCheckedAttrChanged;
    /**
     * Bits 0x1 through 0x100 mark changes in registration slots 0 through 8, 0x200 marks a new
     * view model and 0x400 a full rebind. Bits 0x800 and above are derived only on the local copy
     * inside executeBindings and are never stored here. All access is under synchronized(this).
     */
    public long mDirtyFlags;

    public FragmentPaymentOptionsBindingImpl(
            DataBindingComponent bindingComponent,
            View root) {
        // Locates the fourteen slot views under the inflated root using the include and id tables
        // from the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes,
                sViewsWithIds));
    }


    public FragmentPaymentOptionsBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 9 is the number of observable registration slots, which matches cases 0 through 8 of
        // onFieldChange. Each cast takes the slot index assigned to that view.
        super(bindingComponent, root, 9
                , (RecyclerView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[12]
                , (Button) bindings[9]
                , (ConstraintLayout) bindings[13]
                , (View) bindings[3]
                , (CheckBox) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[6]
                , (LayoutBadgeBinding) bindings[11]
        );
        // Pushes the user's checkbox toggles into the view model. The change is dropped if there
        // is no view model or its accepted field is null. Setting the field fires slot 7, which
        // then rebinds the checkbox to the same value.
        this.termsCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean checked = termsCheckbox.isChecked();
                PaymentOptionsListViewModel viewModel = mViewModel;
                if (((viewModel) != (null))) {
                    ObservableBoolean termsAndConditionsAccepted = viewModel.getTermsAndConditionsAccepted();
                    if (((termsAndConditionsAccepted) != (null))) {
                        termsAndConditionsAccepted.set(checked);
                    }
                }
            }
        };
        // Starts with every bit set. invalidateAll at the end of this constructor then replaces
        // this with only the full-rebind bit 0x400.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views, now that the views are held
        // in fields.
        this.list.setTag(null);
        this.loyaltyPointsLabel.setTag(null);
        this.loyaltyPointsValue.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.payNowButton.setTag(null);
        this.separator.setTag(null);
        this.termsCheckbox.setTag(null);
        this.termsContainer.setTag(null);
        this.termsText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only bit 0x400, which every mask tested in executeBindings includes, so the next pass
     * rebinds every view. The included badge binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024;
        }
        timerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any bit is set here, or when the included badge binding has
        // pending work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 30 is accepted, and it is routed to setViewModel. Any other id returns
     * false so the caller knows nothing was applied. An object of the wrong type for id 30 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((PaymentOptionsListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PaymentOptionsListViewModel viewModel) {
        // Bit 0x200 is part of every model-dependent mask, so the next pass re-reads and
        // re-registers every field from the new model. A null model leaves all values at their
        // false or null defaults.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included badge binding so that both bindings observe under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        timerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument that executeBindings passes to updateRegistration,
        // and slot n sets bit 1<<n. Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeTimerBinding((LayoutBadgeBinding) object, fieldId);
            case 1:
                return onChangeViewModelPaymentFormIsValid((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelPayButtonLabel((ObservableField<SpannableString>) object, fieldId);
            case 3:
                return onChangeViewModelPaymentFormIsProcessing((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelPaymentFormIsPreparing((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelPartialPaymentsToDisplay((ObservableList<TotalPartialPaymentViewModel>) object, fieldId);
            case 6:
                return onChangeViewModelTermsAndConditionsRequired((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelTermsAndConditionsAccepted((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelPointsAmount((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * This handler and each one after it reacts only to fieldId 0, a change of the whole
     * observable, and sets its slot's bit. Other property ids return false and are ignored.
     */
    private boolean onChangeTimerBinding(LayoutBadgeBinding TimerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelPaymentFormIsValid(ObservableBoolean viewModelPaymentFormIsValid, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelPayButtonLabel(ObservableField<SpannableString> viewModelPayButtonLabel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelPaymentFormIsProcessing(ObservableBoolean viewModelPaymentFormIsProcessing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelPaymentFormIsPreparing(ObservableBoolean viewModelPaymentFormIsPreparing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelPartialPaymentsToDisplay(ObservableList<TotalPartialPaymentViewModel> viewModelPartialPaymentsToDisplay, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelTermsAndConditionsRequired(ObservableBoolean viewModelTermsAndConditionsRequired, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeViewModelTermsAndConditionsAccepted(ObservableBoolean viewModelTermsAndConditionsAccepted, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeViewModelPointsAmount(ObservableField<String> viewModelPointsAmount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any view is touched. A change
        // that arrives while views are being updated therefore sets fresh bits for the next pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPaymentFormIsValid = false;
        ObservableBoolean viewModelPaymentFormIsProcessing2 = null;
        boolean viewModelPaymentFormIsProcessing = false;
        boolean viewModelPaymentFormIsPreparing = false;
        boolean notViewModelPaymentFormIsPreparing = false;
        boolean viewModelPartialPaymentsToDisplayNotEmpty = false;
        ObservableBoolean viewModelTermsAndConditionsRequired2 = null;
        boolean viewModelTermsAndConditionsRequired = false;
        OnClickableTextClickedListenerImpl viewModelTermsClickedNzCoVistaAndroidMovieAbcBindingBindingsOnClickableTextClickedListener = null;
        ObservableBoolean viewModelTermsAndConditionsAccepted2 = null;
        boolean viewModelTermsAndConditionsAccepted = false;
        String viewModelPointsAmount = null;
        boolean viewModelPointsAmountNotNull = false;

        PaymentOptionsListViewModel viewModel = mViewModel;
        // The mask 0x7fe covers bits 0x2 through 0x400: any observable change, a new view model,
        // or a full rebind.
        if ((dirtyFlags & 0x7feL) != 0) {


            // The mask 0x6ca covers valid, processing, required, accepted, a new model and a full
            // rebind, which is everything that can change the button's enabled state. The valid
            // flag then picks derived bit 0x10000 (valid) or 0x8000 (not valid).
            if ((dirtyFlags & 0x6caL) != 0) {

                // read viewModel.paymentFormIsValid

                ObservableBoolean viewModelPaymentFormIsValid2 = null;
                viewModelPaymentFormIsValid2 = viewModel != null ? viewModel.getPaymentFormIsValid() : null;
                // Registering on every read moves the listener to the current model's field, so a
                // field from a replaced model stops marking this binding dirty.
                updateRegistration(1, viewModelPaymentFormIsValid2);


                if (viewModelPaymentFormIsValid2 != null) {
                    // read viewModel.paymentFormIsValid.get()
                    viewModelPaymentFormIsValid = viewModelPaymentFormIsValid2.get();
                }
                if ((dirtyFlags & 0x6caL) != 0) {
                    if (viewModelPaymentFormIsValid) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            // The mask 0x60c adds the label bit 0x4. The processing flag picks 0x1000 (processing)
            // or 0x800 (not processing), and 0x800 later decides whether the button label is read
            // at all.
            if ((dirtyFlags & 0x60cL) != 0) {

                // read viewModel.paymentFormIsProcessing

                viewModelPaymentFormIsProcessing2 = viewModel != null ? viewModel.getPaymentFormIsProcessing() : null;
                updateRegistration(3, viewModelPaymentFormIsProcessing2);


                if (viewModelPaymentFormIsProcessing2 != null) {
                    // read viewModel.paymentFormIsProcessing.get()
                    viewModelPaymentFormIsProcessing = viewModelPaymentFormIsProcessing2.get();
                }
                if ((dirtyFlags & 0x60cL) != 0) {
                    if (viewModelPaymentFormIsProcessing) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            // The preparing flag drives two opposite visibilities: the list hides and progress bar
            // mboundView2 shows while preparing.
            if ((dirtyFlags & 0x610L) != 0) {

                // read viewModel.paymentFormIsPreparing

                ObservableBoolean viewModelPaymentFormIsPreparing2 = null;
                viewModelPaymentFormIsPreparing2 = viewModel != null ? viewModel.getPaymentFormIsPreparing() : null;
                updateRegistration(4, viewModelPaymentFormIsPreparing2);


                if (viewModelPaymentFormIsPreparing2 != null) {
                    // read viewModel.paymentFormIsPreparing.get()
                    viewModelPaymentFormIsPreparing = viewModelPaymentFormIsPreparing2.get();
                }

                // read !viewModel.paymentFormIsPreparing
                notViewModelPaymentFormIsPreparing = !viewModelPaymentFormIsPreparing;
            }
            if ((dirtyFlags & 0x620L) != 0) {

                // read viewModel.partialPaymentsToDisplay

                ObservableList<TotalPartialPaymentViewModel> viewModelPartialPaymentsToDisplay = null;
                viewModelPartialPaymentsToDisplay = viewModel != null ? viewModel.getPartialPaymentsToDisplay() : null;
                updateRegistration(5, viewModelPartialPaymentsToDisplay);

                // A missing list counts as not empty, so the separator stays visible when there is
                // no model or the model has no list.
                if (viewModelPartialPaymentsToDisplay == null) {
                    viewModelPartialPaymentsToDisplayNotEmpty = true;
                } else {
                    // read !viewModel.partialPaymentsToDisplay.isEmpty()
                    viewModelPartialPaymentsToDisplayNotEmpty = !viewModelPartialPaymentsToDisplay.isEmpty();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                // read viewModel.termsAndConditionsRequired

                viewModelTermsAndConditionsRequired2 = viewModel != null ? viewModel.getTermsAndConditionsRequired() : null;
                updateRegistration(6, viewModelTermsAndConditionsRequired2);


                if (viewModelTermsAndConditionsRequired2 != null) {
                    // read viewModel.termsAndConditionsRequired.get()
                    viewModelTermsAndConditionsRequired = viewModelTermsAndConditionsRequired2.get();
                }
            }

            // The terms listener depends only on the view model itself, so it is refreshed on bits
            // 0x200 and 0x400. Without a model the local stays null and clickableText gets no
            // listener.
            if ((dirtyFlags & 0x600L) != 0) {

                if (viewModel != null) {
                    // read viewModel::termsClicked
                    viewModelTermsClickedNzCoVistaAndroidMovieAbcBindingBindingsOnClickableTextClickedListener = (((mViewModelTermsClickedNzCoVistaAndroidMovieAbcBindingBindingsOnClickableTextClickedListener == null) ? (mViewModelTermsClickedNzCoVistaAndroidMovieAbcBindingBindingsOnClickableTextClickedListener = new OnClickableTextClickedListenerImpl()) : mViewModelTermsClickedNzCoVistaAndroidMovieAbcBindingBindingsOnClickableTextClickedListener).setValue(viewModel));
                }
            }

            if ((dirtyFlags & 0x680L) != 0) {

                // read viewModel.termsAndConditionsAccepted

                viewModelTermsAndConditionsAccepted2 = viewModel != null ? viewModel.getTermsAndConditionsAccepted() : null;
                updateRegistration(7, viewModelTermsAndConditionsAccepted2);


                if (viewModelTermsAndConditionsAccepted2 != null) {
                    // read viewModel.termsAndConditionsAccepted.get()
                    viewModelTermsAndConditionsAccepted = viewModelTermsAndConditionsAccepted2.get();
                }
            }
            // pointsAmount is read through the raw androidx ObservableField type and cast to
            // String. A null value hides both loyalty views further down.
            if ((dirtyFlags & 0x700L) != 0) {

                // read viewModel.pointsAmount

                androidx.databinding.ObservableField viewModelPointsAmount2 = null;
                viewModelPointsAmount2 = viewModel != null ? viewModel.getPointsAmount() : null;
                updateRegistration(8, viewModelPointsAmount2);


                if (viewModelPointsAmount2 != null) {
                    // read viewModel.pointsAmount.get()
                    viewModelPointsAmount = (String) viewModelPointsAmount2.get();
                }


                // read (viewModel.pointsAmount.get()) != (null)
                viewModelPointsAmountNotNull = (viewModelPointsAmount) != (null);
            }
        }


        boolean viewModelPaymentFormIsValidAndNotProcessing = false;
        // Processing is re-read here only when the form is valid, to get !processing for the
        // combined condition. If the form is not valid, the combined value stays false.
        if ((dirtyFlags & 0x10000L) != 0) {

            // read viewModel.paymentFormIsProcessing

            if (viewModel != null) {
                viewModelPaymentFormIsProcessing2 = viewModel.getPaymentFormIsProcessing();
            }
            updateRegistration(3, viewModelPaymentFormIsProcessing2);


            if (viewModelPaymentFormIsProcessing2 != null) {
                // read viewModel.paymentFormIsProcessing.get()
                viewModelPaymentFormIsProcessing = viewModelPaymentFormIsProcessing2.get();
            }
            if ((dirtyFlags & 0x60cL) != 0) {
                if (viewModelPaymentFormIsProcessing) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }


            // read !viewModel.paymentFormIsProcessing
            viewModelPaymentFormIsValidAndNotProcessing = !viewModelPaymentFormIsProcessing;
        }

        // Combines the flags into valid && !processing and picks 0x40000 (true) or 0x20000
        // (false). Only the true branch goes on to read the terms flags. For example, valid=true
        // and processing=false give 0x40000.
        if ((dirtyFlags & 0x6caL) != 0) {

            // read viewModel.paymentFormIsValid && !viewModel.paymentFormIsProcessing
            viewModelPaymentFormIsValidAndNotProcessing = viewModelPaymentFormIsValid && viewModelPaymentFormIsValidAndNotProcessing;
            if ((dirtyFlags & 0x6caL) != 0) {
                if (viewModelPaymentFormIsValidAndNotProcessing) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            viewModelPaymentFormIsValidAndNotProcessing = false;
        }

        SpannableString viewModelPayButtonLabel = null;
        boolean notViewModelTermsAndConditionsRequired = false;

        // The label is read only when not processing (0x800). The terms-required flag is read only
        // when the form is otherwise payable (0x40000).
        if ((dirtyFlags & 0x40800L) != 0) {

            if ((dirtyFlags & 0x800L) != 0) {

                // read viewModel.payButtonLabel

                androidx.databinding.ObservableField viewModelPayButtonLabel2 = null;
                viewModelPayButtonLabel2 = viewModel != null ? viewModel.getPayButtonLabel() : null;
                updateRegistration(2, viewModelPayButtonLabel2);


                if (viewModelPayButtonLabel2 != null) {
                    // read viewModel.payButtonLabel.get()
                    viewModelPayButtonLabel = (SpannableString) viewModelPayButtonLabel2.get();
                }
            }
            // The required flag picks 0x4000 (not required) or 0x2000 (required). Only 0x2000
            // leads on to reading the accepted flag.
            if ((dirtyFlags & 0x40000L) != 0) {

                // read viewModel.termsAndConditionsRequired

                if (viewModel != null) {
                    viewModelTermsAndConditionsRequired2 = viewModel.getTermsAndConditionsRequired();
                }
                updateRegistration(6, viewModelTermsAndConditionsRequired2);


                if (viewModelTermsAndConditionsRequired2 != null) {
                    // read viewModel.termsAndConditionsRequired.get()
                    viewModelTermsAndConditionsRequired = viewModelTermsAndConditionsRequired2.get();
                }

                // read !viewModel.termsAndConditionsRequired
                notViewModelTermsAndConditionsRequired = !viewModelTermsAndConditionsRequired;

                if ((dirtyFlags & 0x40000L) != 0) {
                    if (notViewModelTermsAndConditionsRequired) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        CharSequence viewModelPaymentFormIsProcessingEmptyViewModelPayButtonLabel = null;
        // While processing, the button text is the empty string, and mboundView10 is shown
        // instead. Otherwise the text is the label, which is null when the model or its field is
        // missing.
        if ((dirtyFlags & 0x60cL) != 0) {

            // read viewModel.paymentFormIsProcessing ? "" : viewModel.payButtonLabel
            viewModelPaymentFormIsProcessingEmptyViewModelPayButtonLabel = ((viewModelPaymentFormIsProcessing) ? ("") : (viewModelPayButtonLabel));
        }
        if ((dirtyFlags & 0x2000L) != 0) {

            // read viewModel.termsAndConditionsAccepted

            if (viewModel != null) {
                viewModelTermsAndConditionsAccepted2 = viewModel.getTermsAndConditionsAccepted();
            }
            updateRegistration(7, viewModelTermsAndConditionsAccepted2);


            if (viewModelTermsAndConditionsAccepted2 != null) {
                // read viewModel.termsAndConditionsAccepted.get()
                viewModelTermsAndConditionsAccepted = viewModelTermsAndConditionsAccepted2.get();
            }
        }
        boolean viewModelPaymentFormIsEnable = false;
        // Enabled = valid && !processing && (!required || accepted). Example: valid, not
        // processing and required gives 0x40000 and 0x2000, so the button enables only when
        // accepted is true. If terms are not required, 0x4000 enables it at once.
        if ((dirtyFlags & 0x6caL) != 0) {

            // read viewModel.paymentFormIsValid && !viewModel.paymentFormIsProcessing && (!viewModel.termsAndConditionsRequired || viewModel.termsAndConditionsAccepted)
            if (viewModelPaymentFormIsValidAndNotProcessing && (dirtyFlags & 0x40000L) != 0) {
                viewModelPaymentFormIsEnable = ((notViewModelTermsAndConditionsRequired) ? (true) : (viewModelTermsAndConditionsAccepted));
            }
        }
        if ((dirtyFlags & 0x610L) != 0) {

            Bindings.bindVisibility(this.list, notViewModelPaymentFormIsPreparing);
            Bindings.bindVisibility(this.mboundView2, viewModelPaymentFormIsPreparing);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            Bindings.bindVisibility(this.loyaltyPointsLabel, viewModelPointsAmountNotNull);
            TextViewBindingAdapter.setText(this.loyaltyPointsValue, viewModelPointsAmount);
            Bindings.bindVisibility(this.loyaltyPointsValue, viewModelPointsAmountNotNull);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            Bindings.bindVisibility(this.mboundView10, viewModelPaymentFormIsProcessing);
        }
        if ((dirtyFlags & 0x6caL) != 0) {

            this.payNowButton.setEnabled(viewModelPaymentFormIsEnable);
        }
        // Listeners never depend on the model, so they are attached only on the full-rebind bit.
        // The checkbox gets the inverse listener so that user changes flow back into the model.
        if ((dirtyFlags & 0x400L) != 0) {

            this.payNowButton.setOnClickListener(mCallback45);
            if (termsCheckboxandroidCheckedAttrChanged == null) {
                this.termsCheckbox.setOnCheckedChangeListener(null);
            } else {
                CompoundButtonBindingAdapter.setListeners(this.termsCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener) null, termsCheckboxandroidCheckedAttrChanged);
            }
        }
        if ((dirtyFlags & 0x60cL) != 0) {

            android.widget.TextView view1 = this.payNowButton;
            TextViewBindingAdapter.setText(view1, viewModelPaymentFormIsProcessingEmptyViewModelPayButtonLabel);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            Bindings.bindVisibility(this.separator, viewModelPartialPaymentsToDisplayNotEmpty);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // This is the model-to-view half of the two-way checked binding; the inverse listener
            // built in the constructor handles the other direction.
            CompoundButtonBindingAdapter.setChecked(this.termsCheckbox, viewModelTermsAndConditionsAccepted);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            Bindings.bindVisibility(this.termsContainer, viewModelTermsAndConditionsRequired);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Builds the terms text from two string resources, with the clickable part wired to
            // the cached listener. It is rebuilt only for a new model or a full rebind.
            Bindings.clickableText(this.termsText, this.termsText.getResources().getString(R.string.payment_accept_terms_and_conditions_text), this.termsText.getResources().getString(R.string.payment_terms_and_conditions_text), viewModelTermsClickedNzCoVistaAndroidMovieAbcBindingBindingsOnClickableTextClickedListener);
        }
        // The included badge binding runs at the end of every pass, whatever bits were set, so its
        // own pending changes flush together with this layout.
        ViewDataBinding.executeBindingsOn(timerBinding);
    }


    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // sourceId is not checked because the pay button is the only click source. A click that
        // arrives with no view model does nothing.
        nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.payNow();
        }
    }
    // Listener Stub Implementations
    public static class OnClickableTextClickedListenerImpl implements Bindings.OnClickableTextClickedListener {
        public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel value;

        /**
         * Returns null instead of this when given a null model, so callers receive no listener
         * rather than one whose onClick would dereference null.
         */
        public OnClickableTextClickedListenerImpl setValue(nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        /**
         * Forwards the click to the model's termsClicked. executeBindings only hands this instance
         * out after setValue with a non-null model.
         */
        @Override
        public void onClick() {
            value.termsClicked();
        }
    }

}
