/*
 * Keeps a general text field and its input layout in step with a StringEntryFormElement, in both
 * directions. It watches four observables: enabled, input, error message and editable. A change in
 * any of them sets a bit in a shared dirty mask, and executeBindings turns the pending bits into
 * view updates. The field is enabled only when the element is both enabled and editable, and the
 * editable flag alone drives the dimmed look. User edits flow back into the element's input field
 * through an inverse listener, which is attached on the first full pass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.StringEntryFormElement;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FormStringEntryBindingImpl extends FormStringEntryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Copies each edit into viewModel.getInput(). Nothing is stored while the element or its input
     * field is null.
     */
    public InverseBindingListener formEntryEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getInput().set((java.lang.String) formEntryEditText.getText())
            //         is viewModel.getInput().set((java.lang.String) formEntryEditText.getText().toString())

            String formEntryEditTextandroidTextGet = TextViewBindingAdapter.getTextString(formEntryEditText);
            StringEntryFormElement viewModel = mViewModel;
            if ((viewModel != null)) {
                ObservableField<String> viewModelInput = viewModel.getInput();
                if (viewModelInput != null) {
                    viewModelInput.set(formEntryEditTextandroidTextGet);
                }
            }
        }
    };
    /**
     * 0x1 isEnabled, 0x2 input, 0x4 error message, 0x8 isEditable, 0x10 element replaced, 0x20
     * full rebind. Bits 0x40 and 0x80 are only set on the local copy in executeBindings, to record
     * whether isEnabled read false or true.
     */
    public long mDirtyFlags = -1L;

    public FormStringEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FormStringEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 watched observables, matching local field ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[0]
        );
        this.formEntryEditText.setTag(null);
        this.formStringInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so this single bit refreshes
            // all views and installs the text watcher.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false.
        if (30 == variableId) {
            setViewModel((StringEntryFormElement) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(StringEntryFormElement ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 re-runs every element-dependent read and moves all four registrations to
            // the new element.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 isEnabled, 1 input, 2 errorMessage, 3
        // isEditable.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelInput((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelErrorMessage((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelIsEditable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsEnabled(ObservableBoolean ViewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInput(ObservableField<String> ViewModelInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorMessage(ObservableField<String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEditable(ObservableBoolean ViewModelIsEditable, int fieldId) {
        // A change to isEditable reaches both the enabled state (mask 0x39) and the dim colour
        // (mask 0x38).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so that changes arriving mid-pass schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelInputType = 0;
        java.lang.String viewModelHint = null;
        android.view.View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        java.lang.String viewModelInputGet = null;
        int viewModelImeOption = 0;
        boolean viewModelIsEnabledGet = false;
        java.lang.String viewModelErrorMessage = null;
        ObservableBoolean viewModelIsEditable = null;
        ObservableBoolean viewModelIsEnabled = null;
        StringEntryFormElement viewModel = mViewModel;
        boolean viewModelIsEditableGet = false;
        boolean viewModelIsNotEditable = false;
        int viewModelMaxLength = 0;
        boolean viewModelIsEnabledAndEditable = false;
        ObservableField<java.lang.String> viewModelErrorMessageViewModel = null;
        ObservableField<java.lang.String> viewModelInput = null;

        // 0x3f covers bits 0x1 to 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Hint, focus listener, max length, IME option and input type are read only when the
            // element is replaced or on a full pass.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.getHint();
                    // read viewModel.onFocusChangeListener
                    viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
                    // read viewModel.maxLength
                    viewModelMaxLength = viewModel.getMaxLength();
                    // read viewModel.imeOption
                    viewModelImeOption = viewModel.getImeOption();
                    // read viewModel.inputType
                    viewModelInputType = viewModel.getInputType();
                }
            }
            // 0x39 covers isEnabled, isEditable, element and full pass, which are all the inputs
            // to the combined enabled state.
            if (((dirtyFlags & 0x39L)) != 0) {

                if (viewModel != null) {
                    // read ViewModel.isEnabled
                    viewModelIsEnabled = viewModel.isEnabled();
                }

                updateRegistration(0, viewModelIsEnabled);


                if (viewModelIsEnabled != null) {
                    // read ViewModel.isEnabled.get()
                    viewModelIsEnabledGet = viewModelIsEnabled.get();
                }
                if ((dirtyFlags & 0x39L) != 0) {
                    // 0x80 means enabled, so isEditable must be read below; 0x40 means disabled,
                    // where editable no longer matters.
                    if (viewModelIsEnabledGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getInput()
                    viewModelInput = viewModel.getInput();
                }

                updateRegistration(1, viewModelInput);


                if (viewModelInput != null) {
                    // read viewModel.getInput().get()
                    viewModelInputGet = viewModelInput.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getErrorMessage()
                    viewModelErrorMessageViewModel = viewModel.getErrorMessage();
                }

                updateRegistration(2, viewModelErrorMessageViewModel);


                if (viewModelErrorMessageViewModel != null) {
                    // read viewModel.getErrorMessage().get()
                    viewModelErrorMessage = viewModelErrorMessageViewModel.get();
                }
            }
            // This also works out the negated flag used for the dim colour.
            if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isEditable
                    viewModelIsEditable = viewModel.isEditable();
                }

                updateRegistration(3, viewModelIsEditable);


                if (viewModelIsEditable != null) {
                    // read viewModel.isEditable.get()
                    viewModelIsEditableGet = viewModelIsEditable.get();
                }


                // read !viewModel.isEditable.get()
                viewModelIsNotEditable = !viewModelIsEditableGet;
            }
        }
        // batch finished

        // while enabled, the enabled state also depends on isEditable
        if ((dirtyFlags & 0x80L) != 0) {

            // When enabled, isEditable must be read even if only isEnabled changed. Example: with
            // mask 0x1 and isEnabled true, the copy becomes 0x81. The 0x38 block above is skipped,
            // so without this read viewModelIsEditableGet would stay false and the field would be
            // wrongly disabled.
            if (viewModel != null) {
                // read viewModel.isEditable
                viewModelIsEditable = viewModel.isEditable();
            }

            // Registering slot 3 here keeps isEditable observed on passes where the 0x38 block did
            // not run.
            updateRegistration(3, viewModelIsEditable);


            if (viewModelIsEditable != null) {
                // read viewModel.isEditable.get()
                viewModelIsEditableGet = viewModelIsEditable.get();
            }
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // read ViewModel.isEnabled.get() ? viewModel.isEditable.get() : false
            viewModelIsEnabledAndEditable = ((viewModelIsEnabledGet) ? (viewModelIsEditableGet) : false);
        }
        // batch finished
        if ((dirtyFlags & 0x39L) != 0) {
            this.formEntryEditText.setEnabled(viewModelIsEnabledAndEditable);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both IME options and input type are set behind the API level 3 guard.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.formEntryEditText.setImeOptions(viewModelImeOption);
                this.formEntryEditText.setInputType(viewModelInputType);
            }
            TextViewBindingAdapter.setMaxLength(this.formEntryEditText, viewModelMaxLength);
            this.formEntryEditText.setOnFocusChangeListener(viewModelOnFocusChangeListener);
            this.formStringInputLayout.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // setText skips unchanged text, so echoing the watcher's own write does no work.
            TextViewBindingAdapter.setText(this.formEntryEditText, viewModelInputGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Follows isEditable alone: a field that is editable but disabled gets false here.
            Bindings.showDisableColor(this.formEntryEditText, viewModelIsNotEditable);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached once, on the full pass only.
            TextViewBindingAdapter.setTextWatcher(this.formEntryEditText, null, null, null, formEntryEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Runs when the error message or the element changed, or on a full pass.
            Bindings.setErrorMessage(this.formStringInputLayout, viewModelErrorMessage);
        }
    }
}
