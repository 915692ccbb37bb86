/*
 * Binds a DateFormElement to a date text field. The selected date text, hint, error message,
 * enabled state and an end caret icon all come from the element, and a click on the field calls
 * its showDatePicker. The same dirty-mask scheme applies: four observables under local ids 0 to 3,
 * bit 0x10 for a new element and 0x20 for full invalidation. executeBindings snapshots and clears
 * the mask, then applies only the parts whose bits are set. The field is enabled only when
 * isEnabled and isEditable are both true, and the caret shows only while the element is editable.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

/**
 * Implementing OnClickListener.Listener lets mCallback114 forward clicks on the date field to
 * _internalCallbackOnClick.
 */
public class FormDateBindingImpl extends FormDateBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts or id-only views, so mapBindings needs just two slots: 0
        // for the input layout and 1 for the edit text.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback114;

    public FormDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FormDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the observable ids 0 to 3 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[0]
            );
        this.formDateEditText.setTag(null);
        this.formDateInputLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback114 = new OnClickListener(this, 1);
        // mCallback114 is created before invalidateAll, so the first pass has a listener to attach
        // to the edit text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask below except 0x200, and it is the only bit the
                // click-listener step tests, so the listener is set on a full invalidation only.
                mDirtyFlags = 0x20L;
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
        // 30 is the id of the viewModel variable
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in the 0x31, 0x34, 0x3a, 0x38 and 0x30 masks but not in 0x20. A new element
            // therefore refreshes text, hint, error, enabled state and caret without reattaching
            // the listener, which reads mViewModel at click time anyway.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 are those given to updateRegistration in executeBindings: selected date text,
        // enabled, error message and editable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedDateText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEditable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDateText(ObservableField<java.lang.String> ViewModelSelectedDateText, int fieldId) {
        // Only fieldId 0 (the whole observable changed) sets a bit; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(ObservableBoolean ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(ObservableField<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEditable(ObservableBoolean ViewModelIsEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the lock, so changes arriving mid-pass set new bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHint = null;
        ObservableField<java.lang.String> viewModelSelectedDateTextValue = null;
        ObservableBoolean viewModelIsEditable = null;
        nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelErrorMessageValue = null;
        java.lang.String viewModelSelectedDateText = null;
        ObservableBoolean viewModelIsEnabled = null;
        java.lang.String viewModelErrorMessage = null;
        boolean viewModelIsEditableBoolean = false;
        android.graphics.drawable.Drawable viewModelEditableFormDateEditTextAndroidDrawableIcSpinnerCaret = null;
        boolean viewModelEditableNotViewModelEditable = false;
        boolean viewModelIsEnabledBoolean = false;

        // 0x3f covers flags 0 to 5; the bits 0x40 to 0x200 are set only on the local copy during
        // this pass.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means the selected date text (0x1), a new element (0x10) or full invalidation
            // (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedDateText
                        viewModelSelectedDateTextValue = viewModel.getSelectedDateText();
                    }
                    updateRegistration(0, viewModelSelectedDateTextValue);


                    if (viewModelSelectedDateTextValue != null) {
                        // read viewModel.selectedDateText.get()
                        viewModelSelectedDateText = viewModelSelectedDateTextValue.get();
                    }
            }
            // 0x34 means the error message (0x4) plus the same two bits.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessageValue = viewModel.getErrorMessage();
                    }
                    updateRegistration(2, viewModelErrorMessageValue);


                    if (viewModelErrorMessageValue != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorMessage = viewModelErrorMessageValue.get();
                    }
            }
            // 0x3a includes the editable bit 0x8 as well as enabled 0x2, because the value finally
            // given to setEnabled depends on both observables.
            if ((dirtyFlags & 0x3aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isEnabled()
                        viewModelIsEnabled = viewModel.isEnabled();
                    }
                    updateRegistration(1, viewModelIsEnabled);


                    if (viewModelIsEnabled != null) {
                        // read viewModel.isEnabled().get()
                        viewModelIsEnabledBoolean = viewModelIsEnabled.get();
                    }
                // The local copy gets 0x200 when enabled and 0x100 when not; 0x200 causes
                // isEditable to be read below even if the 0x38 block was skipped.
                if((dirtyFlags & 0x3aL) != 0) {
                    if(viewModelIsEnabledBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // 0x38 means editable (0x8) plus the element and invalidation bits; it drives the
            // caret and the disabled-colour call.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isEditable()
                        viewModelIsEditable = viewModel.isEditable();
                    }
                    updateRegistration(3, viewModelIsEditable);


                    if (viewModelIsEditable != null) {
                        // read viewModel.isEditable().get()
                        viewModelIsEditableBoolean = viewModelIsEditable.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsEditableBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read !viewModel.isEditable().get()
                    viewModelEditableNotViewModelEditable = !viewModelIsEditableBoolean;
                // getDrawableFromResource loads ic_spinner_caret through the edit text; a
                // read-only field gets null, which removes the end drawable.
                if((dirtyFlags & 0x38L) != 0) {

                        // read viewModel.isEditable().get() ? @drawable/ic_spinner_caret : null
                        viewModelEditableFormDateEditTextAndroidDrawableIcSpinnerCaret = ((viewModelIsEditableBoolean) ? (getDrawableFromResource(formDateEditText, R.drawable.ic_spinner_caret)) : (null));
                }
            }
            // The hint comes from a plain getter, not an observable, so it is refreshed only when
            // the element is set or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.getHint();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

                // Example: only isEnabled changes to true, so the mask is 0x2. The 0x3a block runs
                // but 0x38 does not, 0x200 is set, and this block reads isEditable so the
                // combination below uses its current value.
                if (viewModel != null) {
                    // read viewModel.isEditable()
                    viewModelIsEditable = viewModel.isEditable();
                }
            // Registering id 3 again keeps the editable listener attached to the current
            // observable.
            updateRegistration(3, viewModelIsEditable);


                if (viewModelIsEditable != null) {
                    // read viewModel.isEditable().get()
                    viewModelIsEditableBoolean = viewModelIsEditable.get();
                }
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelIsEditableBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Enabled true with editable false gives false, and enabled false gives false whatever
        // editable holds, so the field accepts input only when both are true.
        if ((dirtyFlags & 0x3aL) != 0) {

                // read viewModel.isEnabled().get() ? viewModel.isEditable().get() : false
                viewModelIsEnabledBoolean = viewModelIsEnabledBoolean ? viewModelIsEditableBoolean : false;
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setDrawableEnd(this.formDateEditText, viewModelEditableFormDateEditTextAndroidDrawableIcSpinnerCaret);
            // the caret becomes the end drawable; the other relative drawables are kept
            Drawable[] compoundDrawablesRelative = this.formDateEditText.getCompoundDrawablesRelative();
            this.formDateEditText.setCompoundDrawablesRelative(compoundDrawablesRelative[0], compoundDrawablesRelative[1], viewModelEditableFormDateEditTextAndroidDrawableIcSpinnerCaret, compoundDrawablesRelative[3]);
            // The negated editable flag is handed to Bindings.showDisableColor, so it receives
            // true when the field is read-only.
            nz.co.garlerex.android.movie.abc.binding.Bindings.showDisableColor(this.formDateEditText, viewModelEditableNotViewModelEditable);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // setEnabled gets the combined value computed above, not the raw isEnabled.
            this.formDateEditText.setEnabled(viewModelIsEnabledBoolean);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.formDateEditText.setOnClickListener(mCallback114);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The text is set only when a 0x31 bit is present; a null value is passed unchanged to
            // TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.formDateEditText, viewModelSelectedDateText);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.formDateInputLayout.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The error message, possibly null, goes to Bindings.setErrorMessage whenever the
            // error observable or the element changes.
            nz.co.garlerex.android.movie.abc.binding.Bindings.setErrorMessage(this.formDateInputLayout, viewModelErrorMessage);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no element bound does nothing; sourceId is not consulted, since
        // mCallback114, created with id 1, is the only callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.showDatePicker();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedDateText
        flag 1 (0x2L): viewModel.isEnabled()
        flag 2 (0x4L): viewModel.errorMessage
        flag 3 (0x8L): viewModel.isEditable()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.showDatePicker()
        flag 6 (0x40L): !viewModel.isEditable().get() ? null : @drawable/ic_spinner_caret
        flag 7 (0x80L): !viewModel.isEditable().get() ? null : @drawable/ic_spinner_caret
        flag 8 (0x100L): viewModel.isEnabled().get() ? viewModel.isEditable().get() : false
        flag 9 (0x200L): viewModel.isEnabled().get() ? viewModel.isEditable().get() : false
    flag mapping end*/
}
