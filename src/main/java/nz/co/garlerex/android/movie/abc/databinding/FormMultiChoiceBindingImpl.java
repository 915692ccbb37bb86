/*
 * Keeps a MultiChoiceFormElement and the form_multi_choice views in step in both directions. Model
 * values fill a TextInputLayout and an AdvancedSpinner, and the spinner's selected position is
 * written back into the model's input field. Four observable model members (input, isEnabled,
 * errorMessage, isEditable) sit in registration slots 0 to 3; a change in one sets its own dirty
 * bit through onFieldChange and triggers a rebind. executeBindings takes and clears the bits,
 * recomputes only the values whose masks match, and writes only those views. Dismissing the
 * spinner calls onElementUnfocus on the current model.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElementImpl;
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceFormElement;
import nz.co.garlerex.android.movie.abc.generated.callback.OnDismissListener;
import nz.co.garlerex.android.movie.abc.ui.views.AdvancedSpinner;

import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelectedComponentListener;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

public class FormMultiChoiceBindingImpl extends FormMultiChoiceBinding implements OnDismissListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // listeners
    public final DialogInterface.OnDismissListener mCallback33;
    // Inverse Binding Event Handlers
    public InverseBindingListener formMultiChoiceSpinnerandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.input
            int genericformbuilderInputFormMultiChoiceSpinnerandroidSelectedItemPosition = formMultiChoiceSpinner.getSelectedItemPosition();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.input
            ObservableField<Integer> viewModelInput = null;
            // viewModel.input != null
            boolean viewModelInputJavaLangObjectNull = false;
            // viewModel
            FormElementImpl viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelInput = viewModel.getInput();

                viewModelInputJavaLangObjectNull = (viewModelInput) != (null);
                if (viewModelInputJavaLangObjectNull) {

                    // With nothing selected AdapterView reports INVALID_POSITION (-1), and that
                    // value is stored unchanged.
                    viewModelInput.set(((int) (genericformbuilderInputFormMultiChoiceSpinnerandroidSelectedItemPosition)));
                }
            }
        }
    };
    // Dirty Flag
    public long mDirtyFlags = -1L;

    public FormMultiChoiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the TextInputLayout at index 0, the layout's root, and the spinner at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FormMultiChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching the localFieldId cases 0 to 3 in
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            , (TextInputLayout) bindings[0]
            , (AdvancedSpinner) bindings[1]
            );
        this.formMultiChoiceInputLayout.setTag(null);
        this.formMultiChoiceSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new OnDismissListener(this, 1);
        // Comes after mCallback33 exists, so the first pass, driven by bit 0x20, has the dismiss
        // listener to install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. Every mask in executeBindings (0x3f, 0x30, 0x31,
                // 0x3a, 0x34, 0x38 and 0x20 itself) contains it, so one pass reads every value and
                // installs both listeners.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((MultiChoiceFormElement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MultiChoiceFormElement ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
                // 0x10 is in every mask except the 0x20-only listener block, so a new model
                // refreshes all values without reinstalling listeners. Those listeners read
                // mViewModel when they fire, so they act on the new model anyway.
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 input, 1 isEnabled, 2
        // errorMessage, 3 isEditable. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInput((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsEditable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInput(ObservableField<Integer> ViewModelInput, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the bit; any other id returns false and causes no rebind.
            case 0: {
                synchronized(this) {
                        // Bit 0x1 falls only in masks 0x3f and 0x31, so an input change re-reads
                        // the value and may move the selection, nothing more.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(ObservableBoolean ViewModelIsEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 matches mask 0x3a, so an isEnabled change recomputes only the
                        // spinner's enabled state.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(ObservableField<String> ViewModelErrorMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 matches mask 0x34 alone, which re-reads the error text and
                        // reapplies it to the layout.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEditable(ObservableBoolean ViewModelIsEditable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x8 lies in masks 0x3a and 0x38, so an isEditable change updates the
                        // spinner's enabled state and its disabled color.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock; a change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        Integer viewModelInputGet = null;
        ObservableBoolean viewModelIsEnabled = null;
        int safeUnboxViewModelInputGet = 0;
        boolean viewModelIsEnableGet = false;
        String viewModelErrorMessageGet = null;
        float formMultiChoiceInputLayoutGetResourcesGetDimensionFormMultiChoiceInputLayoutShouldDisplay0 = 0f;
        ObservableField<Integer> viewModelInput = null;
        ObservableField<String> viewModelErrorMessage = null;
        ObservableBoolean viewModelIsEditable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFormMultiChoiceInputLayoutShouldDisplay = false;
        Boolean viewModelIsEditableNot1 = null;
        String viewModelPrompt1 = null;
        boolean viewModelIsEditableGet = false;
        String viewModelHint = null;
        ObservableBoolean viewModelIsEditable1 = null;
        boolean formMultiChoiceSpinnerEnabled = false;
        List viewModelEntries = null;
        MultiChoiceFormElement viewModel = mViewModel;
        boolean viewModelShouldDisplay = false;

        // Covers bits 0x1 to 0x20. Inside it the local copy may gain 0x40 to 0x200, which the
        // later blocks test.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Hint, prompt, entries and shouldDisplay are plain getters, not observables, so they
            // are read only for a new model or a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getHint()
                    viewModelHint = viewModel.getHint();
                    // read viewModel.getPrompt()
                    viewModelPrompt1 = viewModel.getPrompt();
                    // read viewModel.getEntries()
                    viewModelEntries = viewModel.getEntries();
                    // read viewModel.shouldDisplay
                    viewModelShouldDisplay = viewModel.getShouldDisplay();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldDisplay)
                androidxDatabindingViewDataBindingSafeUnboxFormMultiChoiceInputLayoutShouldDisplay = ViewDataBinding.safeUnbox(viewModelShouldDisplay);
                if ((dirtyFlags & 0x30L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxFormMultiChoiceInputLayoutShouldDisplay) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.shouldDisplay ? @dimen/default_space_x0_75 : @dimen/zero
                formMultiChoiceInputLayoutGetResourcesGetDimensionFormMultiChoiceInputLayoutShouldDisplay0 = androidxDatabindingViewDataBindingSafeUnboxFormMultiChoiceInputLayoutShouldDisplay ? formMultiChoiceInputLayout.getResources().getDimension(R.dimen.default_space_x0_75) : formMultiChoiceInputLayout.getResources().getDimension(R.dimen.zero);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.input
                        viewModelInput = viewModel.getInput();
                    }
                // Runs even when the input is null, so slot 0 stops listening to the previous
                // model's field.
                updateRegistration(0, viewModelInput);

                // If the field or its value is null, safeUnbox on the next step yields 0, so the
                // spinner is moved to position 0.
                if (viewModelInput != null) {
                    // read viewModel.input.get()
                    viewModelInputGet = viewModelInput.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.input.get())
                safeUnboxViewModelInputGet = ViewDataBinding.safeUnbox(viewModelInputGet);
            }
            // Mask 0x3a also holds isEditable's bit 0x8 because the enabled state combines both
            // flags.
            if ((dirtyFlags & 0x3aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.isEnabled();
                    }
                updateRegistration(1, viewModelIsEnabled);

                if (viewModelIsEnabled != null) {
                    // read viewModel.isEnabled.get()
                    viewModelIsEnableGet = viewModelIsEnabled.get();
                }
                // 0x200 is set only when isEnabled is true. Only then does the later block read
                // isEditable, since false && anything is false.
                if ((dirtyFlags & 0x3aL) != 0) {
                    if (viewModelIsEnableGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                // Re-registers slot 2 with the current error field, or clears it when that field
                // or the model is null.
                updateRegistration(2, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.get()
                    viewModelErrorMessageGet = viewModelErrorMessage.get();
                }
            }
            // viewModelIsEditableNot1 stays null when this block is skipped, but it is used only
            // under the same 0x38 mask.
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

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEditable.get())
                viewModelIsEditableNot1 = !ViewDataBinding.safeUnbox(viewModelIsEditableGet);
            }
        }
        // Handles an isEnabled-only change, where the 0x38 block was skipped. For example, with
        // flags 0x2 and isEnabled true, 0x3a matches, 0x200 gets set, isEditable is read here and
        // the spinner receives true && isEditable.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEditable
                    viewModelIsEditable1 = viewModel.isEditable();
                }
            updateRegistration(3, viewModelIsEditable1);

            if (viewModelIsEditable1 != null) {
                // read viewModel.isEditable.get()
                viewModelIsEditableGet = viewModelIsEditable1.get();
            }
        }

        // read (viewModel.isEnabled.get()) && (viewModel.isEditable.get())
        formMultiChoiceSpinnerEnabled = ((viewModelIsEnableGet)) && ((viewModelIsEditableGet));
        // The margin is the default_space_x0_75 dimension when shouldDisplay is true and the zero
        // dimension otherwise; the layout and the spinner share one visibility.
        if ((dirtyFlags & 0x30L) != 0) {

            Bindings.setMarginTop(this.formMultiChoiceInputLayout, formMultiChoiceInputLayoutGetResourcesGetDimensionFormMultiChoiceInputLayoutShouldDisplay0);
            Bindings.bindVisibility(this.formMultiChoiceInputLayout, viewModelShouldDisplay);
            AbsSpinnerBindingAdapter.setEntries(this.formMultiChoiceSpinner, viewModelEntries);
            this.formMultiChoiceSpinner.setHint(viewModelHint);
            this.formMultiChoiceSpinner.setPrompt(viewModelPrompt1);
            Bindings.bindVisibility(this.formMultiChoiceSpinner, viewModelShouldDisplay);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            Bindings.setErrorMessage(this.formMultiChoiceInputLayout, viewModelErrorMessageGet);
        }
        // The value combined above is computed on every pass but applied only here; for example,
        // enabled true with editable false gives a disabled spinner.
        if ((dirtyFlags & 0x3aL) != 0) {

            this.formMultiChoiceSpinner.setEnabled(formMultiChoiceSpinnerEnabled);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Moves the spinner only when it differs from the model, so a value that came from the
            // spinner is not pushed back to it.
            if (this.formMultiChoiceSpinner.getSelectedItemPosition() != safeUnboxViewModelInputGet) {
                this.formMultiChoiceSpinner.setSelection(safeUnboxViewModelInputGet);
            }
        }
        // Only on a full refresh. The inverse listener is wrapped with no selected or
        // nothing-selected handlers, so a selection only feeds viewModel.input.
        if ((dirtyFlags & 0x20L) != 0) {

            this.formMultiChoiceSpinner.setDismissListener(mCallback33);
            if (this.formMultiChoiceSpinnerandroidSelectedItemPositionAttrChanged == null) {
                this.formMultiChoiceSpinner.setOnItemSelectedListener(null);
            }
            else {
                this.formMultiChoiceSpinner.setOnItemSelectedListener(new OnItemSelectedComponentListener(null, null, this.formMultiChoiceSpinnerandroidSelectedItemPositionAttrChanged));
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Receives true when the element is not editable.
            Bindings.showDisableColor(this.formMultiChoiceSpinner, viewModelIsEditableNot1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnDismiss(int sourceId , DialogInterface callbackArg_0) {
        // viewModel
        FormElementImpl viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked, as mCallback33 is the only callback. The model is read at
        // dismiss time, so the one bound now is unfocused.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onElementUnfocus();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.input
        flag 1 (0x2L): viewModel.isEnabled
        flag 2 (0x4L): viewModel.errorMessage
        flag 3 (0x8L): viewModel.isEditable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): !viewModel.shouldDisplay
        flag 7 (0x80L): viewModel.shouldDisplay
        flag 8 (0x100L): !viewModel.isEnabled.get()
        flag 9 (0x200L): viewModel.isEnabled.get()
    flag mapping end*/
}
