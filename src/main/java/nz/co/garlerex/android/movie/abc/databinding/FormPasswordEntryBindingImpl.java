/*
 * Keeps a password field and its surrounding input layout in step with a PasswordEntryFormElement,
 * in both directions. A new element or a change in one of its three observables sets a bit in a
 * shared dirty mask and asks for a rebind. executeBindings later takes a copy of the mask, clears
 * it, and pushes only the affected values onto the two views. Text the user types flows back into
 * the element's input field through an inverse listener, which is attached on the first full pass.
 * The mask is read and written under the object's own lock because changes can arrive while a pass
 * is running.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.PasswordEntryFormElement;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FormPasswordEntryBindingImpl extends FormPasswordEntryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Installed as the field's text watcher on a full pass. On each edit it copies the current
     * text into viewModel.getInput(). The text is dropped without error if no element is set or
     * the element has no input field.
     */
    public InverseBindingListener formEntryEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getInput().set((java.lang.String) formEntryEditText.getText())
            //         is viewModel.getInput().set((java.lang.String) formEntryEditText.getText().toString())

            String formEntryEditTextandroidTextGet = TextViewBindingAdapter.getTextString(formEntryEditText);
            PasswordEntryFormElement viewModel = mViewModel;
            if ((viewModel != null)) {
                ObservableField<String> viewModelInput = viewModel.getInput();
                if (viewModelInput != null) {
                    viewModelInput.set(formEntryEditTextandroidTextGet);
                }
            }
        }
    };
    /**
     * Pending-update bits: 0x1 isEnabled changed, 0x2 input changed, 0x4 error message changed,
     * 0x8 element replaced, 0x10 full rebind. It starts at -1, so every bit is set until the
     * constructor's invalidateAll narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;

    public FormPasswordEntryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root for 2 views and returns them in an array: the layout at index
        // 0 and the edit text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FormPasswordEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can watch, matching local field ids 0 to 2
        // in onFieldChange.
        super(bindingComponent, root, 3
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[0]
        );
        this.formEntryEditText.setTag(null);
        this.formPasswordInputLayout.setTag(null);
        setRootTag(root);
        // After the tags are cleared and the binding is attached to the root, this schedules the
        // first complete pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x10 on its own is enough. Every mask tested
            // in executeBindings contains that bit, so a full pass refreshes every view and
            // attaches the text watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is queued that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false. A value that is not a
        // PasswordEntryFormElement makes the cast throw ClassCastException.
        if (30 == variableId) {
            setViewModel((PasswordEntryFormElement) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PasswordEntryFormElement ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 makes every element-dependent read run again, which also moves the
            // observable registrations to the new element. With a null element the views get
            // false, null or 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is
        // isEnabled, 1 is input, 2 is errorMessage. Returning true tells the framework that a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelInput((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelErrorMessage((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsEnabled(ObservableBoolean ViewModelIsEnabled, int fieldId) {
        // Observable fields report a change of their whole value with field id 0; any other id is
        // ignored and does not dirty the binding.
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and clear happen under the lock, so a change that arrives during the pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsEnabledGet = false;
        java.lang.String viewModelHint = null;
        android.view.View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        java.lang.String viewModelInputGet = null;
        int viewModelImeOption = 0;
        java.lang.String viewModelErrorMessage = null;
        ObservableBoolean viewModelIsEnabled = null;
        PasswordEntryFormElement viewModel = mViewModel;
        boolean viewModelShowPasswordToggle = false;
        int viewModelMaxLength = 0;
        ObservableField<java.lang.String> viewModelErrorMessageViewModel = null;
        ObservableField<java.lang.String> viewModelInput = null;

        // 0x1f is the union of all five bits, so nothing is read when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Hint, focus listener, toggle, max length and IME option are plain getters. They are
            // re-read only when the element is replaced (0x8) or on a full pass (0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.getHint();
                    // read viewModel.onFocusChangeListener
                    viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
                    // read viewModel.showPasswordToggle
                    viewModelShowPasswordToggle = viewModel.getShowPasswordToggle();
                    // read viewModel.maxLength
                    viewModelMaxLength = viewModel.getMaxLength();
                    // read viewModel.imeOption
                    viewModelImeOption = viewModel.getImeOption();
                }
            }
            // Example: if only isEnabled toggled, the mask is 0x1. Then 0x1 & 0x19 is non-zero and
            // this block runs, while 0x1 & 0x18 is zero and the static reads above are skipped.
            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isEnabled
                    viewModelIsEnabled = viewModel.isEnabled();
                }

                // Registering slot 0 with whatever was read, even null, replaces the listener on
                // the previous element's isEnabled, so a replaced element stops driving this view.
                updateRegistration(0, viewModelIsEnabled);


                if (viewModelIsEnabled != null) {
                    // read viewModel.isEnabled.get()
                    viewModelIsEnabledGet = viewModelIsEnabled.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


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
            if ((dirtyFlags & 0x1cL) != 0) {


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
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            this.formEntryEditText.setEnabled(viewModelIsEnabledGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // setImeOptions appeared at API level 3, so the call is guarded by that level.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.formEntryEditText.setImeOptions(viewModelImeOption);
            }
            TextViewBindingAdapter.setMaxLength(this.formEntryEditText, viewModelMaxLength);
            this.formEntryEditText.setOnFocusChangeListener(viewModelOnFocusChangeListener);
            this.formPasswordInputLayout.setHint(viewModelHint);
            Bindings.showPasswordToggle(this.formPasswordInputLayout, viewModelShowPasswordToggle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged. Pushing
            // back the value the inverse listener just stored therefore neither loops nor resets
            // the cursor.
            TextViewBindingAdapter.setText(this.formEntryEditText, viewModelInputGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // This runs only on a full pass (0x10), so the watcher is installed once rather than
            // on every edit.
            TextViewBindingAdapter.setTextWatcher(this.formEntryEditText, null, null, null, formEntryEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Runs when the error message or the element changed, or on a full pass. A null
            // message is passed through unchanged.
            Bindings.setErrorMessage(this.formPasswordInputLayout, viewModelErrorMessage);
        }
    }
}
