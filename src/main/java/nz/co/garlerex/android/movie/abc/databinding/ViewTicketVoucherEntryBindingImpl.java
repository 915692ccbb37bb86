/*
 * Concrete binding that keeps the voucher entry views in step with the view model, in both
 * directions. Setters and the observable callbacks in `onFieldChange` record what changed as bits
 * in `mDirtyFlags` and request a rebind. `executeBindings` then takes and clears those bits under
 * a lock, reads only the values those bits depend on, and writes them into the views. Observed
 * fields sit in registration slots 0–3: PIN-required flag, barcode, PIN and the view model itself.
 * Two inverse listeners copy typed barcode and PIN text back into the view model's fields, and a
 * full rebind (bit 0x40) attaches them as text watchers.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewTicketVoucherEntryBindingImpl extends ViewTicketVoucherEntryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions get slots 6–10 of the bindings array.
        // Slots 0–5 hold the root and the views that carry expressions.
        sViewsWithIds.put(R.id.redeem_vouchers_title, 6);
        sViewsWithIds.put(R.id.barcode_layout, 7);
        sViewsWithIds.put(R.id.control_layout, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.list, 10);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    public InverseBindingListener barcodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.barcode.get()
            //         is viewModel.barcode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(barcode);
            // localize variables for thread safety
            // viewModel
            TicketVoucherEntryViewModelImpl viewModel = mViewModel;
            // viewModel.barcode != null
            boolean viewModelBarcodeJavaLangObjectNull = false;
            // viewModel.barcode
            ValidatedObservableField<String> viewModelBarcode = null;

            // If the view model or its barcode field is null, the typed text is not stored
            // anywhere. Only the view keeps it.
            viewModelBarcodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelBarcodeJavaLangObjectNull) {

                viewModelBarcode = viewModel.barcode;

                viewModelBarcodeJavaLangObjectNull = (viewModelBarcode) != (null);
                if (viewModelBarcodeJavaLangObjectNull) {

                    // Setting the field notifies slot 1, which sets dirty bit 0x2 and schedules a
                    // pass that writes the field value back into the barcode view.
                    viewModelBarcode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public InverseBindingListener pinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pin.get()
            //         is viewModel.pin.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(pin);
            // localize variables for thread safety
            // viewModel.pin
            ValidatedObservableField<String> viewModelPin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            TicketVoucherEntryViewModelImpl viewModel = mViewModel;
            // viewModel.pin != null
            boolean viewModelPinJavaLangObjectNull = false;

            // Same null guards as the barcode listener. A missing view model or PIN field drops
            // the edit.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPin = viewModel.pin;

                viewModelPinJavaLangObjectNull = (viewModelPin) != (null);
                if (viewModelPinJavaLangObjectNull) {

                    // Notifies slot 2, which sets dirty bit 0x4 and leads to a rebind of the PIN
                    // text.
                    viewModelPin.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // bits 0-5: observed values, bit 6: full rebind, higher bits: branches taken
    public long mDirtyFlags = -1L;

    public ViewTicketVoucherEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the root and fills an 11-element array, one element for each slot
        // from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ViewTicketVoucherEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count. It matches the four registration slots (0–3) handled in
        // `onFieldChange`.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            );
        // Tags the layout placed on these views for lookup are cleared once the views are
        // captured.
        this.addButton.setTag(null);
        this.barcode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pin.setTag(null);
        this.pinLayout.setTag(null);
        this.scanButton.setTag(null);
        // Links the root view to this binding, so a later `bind` on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so that the first binding pass fills every view and installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because a full rebind already covers every narrower
                // bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Branch bits above 0x40 are only set on the local copy in `executeBindings`. So this
            // field is nonzero only while some observed input or the full-rebind bit is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns that this layout has no such variable.
        if (43 == variableId) {
            setProgressBarEnabled((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgressBarEnabled(boolean ProgressBarEnabled) {
        this.mProgressBarEnabled = ProgressBarEnabled;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x50. So a change to the progress flag refreshes only
            // the add button's visibility and the scan button's enabled state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl ViewModel) {
        // Watches the new view model in slot 3, so its property changes arrive at
        // `onChangeViewModel`. Whatever object the slot watched before is replaced.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the slot number given to `updateRegistration`. Returning true tells
        // the runtime that a rebind is needed, and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsVoucherPinRequired((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBarcode((nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPin((nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsVoucherPinRequired(ObservableBoolean ViewModelIsVoucherPinRequired, int fieldId) {
        // Field id 0 means the whole object changed, which is how an observable field reports a
        // `set`.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBarcode(nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<String> ViewModelBarcode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPin(nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<String> ViewModelPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that changes arriving during this pass set
            // new bits, which are picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean progressBarEnabled = mProgressBarEnabled;
        int viewModelIsVoucherPinRequiredViewVISIBLEViewGONE = 0;
        int viewModelIsVoucherPinRequiredImeOptionsNextImeOptionsGo = 0;
        ObservableBoolean viewModelIsVoucherPinRequired1 = null;
        boolean viewModelIsVoucherPinRequired1Get = false;
        nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<String> viewModelBarcode = null;
        java.lang.String viewModelBarcodeGet = null;
        boolean viewModelAddButtonEnabled = false;
        float viewModelAddButtonEnabledFloat03F10F = 0f;
        boolean progressBarEnabledViewModeUpdatePinEnabledPinProgressBarInt1UpdatePinRequiredBarcodeChange = false;
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl viewModel = mViewModel;
        nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField<String> viewModelPin = null;
        java.lang.String viewModelPinGet = null;
        int progressBarEnabledViewGONEViewVISIBLE1 = 0;

        // 0x6f is bits 0x1, 0x2, 0x4, 0x8, 0x20 and 0x40, meaning every input that comes from the
        // view model. The progress bit 0x10 is handled separately below.
        if ((dirtyFlags & 0x6fL) != 0) {

                if ((dirtyFlags & 0x4cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.pin
                            viewModelPin = viewModel.pin;
                        }
                        // Registration is renewed even when the pointer is null. That moves slot 2
                        // to the current PIN field, or clears it, after the view model is swapped.
                        updateRegistration(2, viewModelPin);

                        if (viewModelPin != null) {
                            // read viewModel.pin.get()
                            viewModelPinGet = viewModelPin.get();
                        }
                }
                // 0x68 is view model swap (0x8), property 34 (0x20) or full rebind (0x40).
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.addButtonEnabled
                            viewModelAddButtonEnabled = viewModel.getAddButtonEnabled();
                        }
                    if ((dirtyFlags & 0x68L) != 0) {
                        if(viewModelAddButtonEnabled) {
                                // These branch bits go only into the local copy and are not read
                                // again in this method.
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        // read viewModel.addButtonEnabled ? 1.0f : 0.3f
                        viewModelAddButtonEnabledFloat03F10F = (viewModelAddButtonEnabled) ? (1.0f) : (0.3f);
                }
                // 0x49 is PIN-required change (0x1), view model swap (0x8) or full rebind (0x40).
                if ((dirtyFlags & 0x49L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isVoucherPinRequired
                            viewModelIsVoucherPinRequired1 = viewModel.isVoucherPinRequired;
                        }
                        updateRegistration(0, viewModelIsVoucherPinRequired1);

                        if (viewModelIsVoucherPinRequired1 != null) {
                            // read viewModel.isVoucherPinRequired.get()
                            viewModelIsVoucherPinRequired1Get = viewModelIsVoucherPinRequired1.get();
                        }
                    if ((dirtyFlags & 0x49L) != 0) {
                        if(viewModelIsVoucherPinRequired1Get) {
                                dirtyFlags |= 0x100L | 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L | 0x200L;
                        }
                    }
                        // read viewModel.isVoucherPinRequired.get() ? View.VISIBLE : View.GONE
                        viewModelIsVoucherPinRequiredViewVISIBLEViewGONE = ((viewModelIsVoucherPinRequired1Get) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.isVoucherPinRequired.get() ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_GO
                        viewModelIsVoucherPinRequiredImeOptionsNextImeOptionsGo = ((viewModelIsVoucherPinRequired1Get) ? (android.view.inputmethod.EditorInfo.IME_ACTION_NEXT) : (android.view.inputmethod.EditorInfo.IME_ACTION_GO));
                }
                // 0x4a is barcode change (0x2), view model swap (0x8) or full rebind (0x40).
                if ((dirtyFlags & 0x4aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.barcode
                            viewModelBarcode = viewModel.barcode;
                        }
                        updateRegistration(1, viewModelBarcode);

                        if (viewModelBarcode != null) {
                            // read viewModel.barcode.get()
                            viewModelBarcodeGet = viewModelBarcode.get();
                        }
                }
        }
        // 0x50 is progress change (0x10) or full rebind (0x40).
        if ((dirtyFlags & 0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if(progressBarEnabled) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Example: with the progress flag true, the add button becomes GONE and the scan
            // button is disabled. With it false, the add button is VISIBLE and the scan button is
            // enabled.
            progressBarEnabledViewModeUpdatePinEnabledPinProgressBarInt1UpdatePinRequiredBarcodeChange = (progressBarEnabled) ? (false) : (true);
            progressBarEnabledViewGONEViewVISIBLE1 = ((progressBarEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x68L) != 0) {
            // `setAlpha` exists only from API level 11, so older builds skip the dimming.
            if (getBuildSdkInt() >= 11) {
                this.addButton.setAlpha(viewModelAddButtonEnabledFloat03F10F);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Goes through the project's `Bindings.setEnabled` adapter instead of calling
            // `setEnabled` on the view directly.
            Bindings.setEnabled(this.addButton, viewModelAddButtonEnabled);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.addButton.setVisibility(progressBarEnabledViewGONEViewVISIBLE1);
            Bindings.setEnabled(this.scanButton, progressBarEnabledViewModeUpdatePinEnabledPinProgressBarInt1UpdatePinRequiredBarcodeChange);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // Guarded by API level 3.
            if (getBuildSdkInt() >= 3) {
                this.barcode.setImeOptions(viewModelIsVoucherPinRequiredImeOptionsNextImeOptionsGo);
            }
            this.pinLayout.setVisibility(viewModelIsVoucherPinRequiredViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // A null view model or barcode field sets the text to null.
            TextViewBindingAdapter.setText(this.barcode, viewModelBarcodeGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on a full rebind, so each inverse listener is attached once per
            // invalidation. The null before, on and after callbacks leave only the after-change
            // inverse update.
            TextViewBindingAdapter.setTextWatcher(this.barcode, null, null,
                    null, barcodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pin, null, null,
                    null, pinandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Uses the same null handling as the barcode text. It is refreshed on a PIN change, a
            // view model swap or a full rebind.
            TextViewBindingAdapter.setText(this.pin, viewModelPinGet);
        }
    }
}
