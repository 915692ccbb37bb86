/*
 * Two-way binds an ITextEntryRowViewModel to one edit text inside a FrameLayout. The character
 * limit, text and placeholder flow from the view model's observable fields to the view, and the
 * user's edits flow back into textFieldValue. Each observable is registered as a local field: 0
 * for the limit, 1 for the text and 2 for the placeholder. A change to one of them sets its own
 * bit in mDirtyFlags, setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings then
 * re-reads and re-registers only the fields whose masks match, and it attaches the text watcher
 * for the reverse path only on a 0x10 pass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextEntryRowBindingImpl extends TextEntryRowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // Writes the edited text back into viewModel.textFieldValue
    public androidx.databinding.InverseBindingListener textEntryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textEntry);
            // viewModel
            nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getTextFieldValue()
            androidx.databinding.ObservableField<java.lang.String> viewModelTextFieldValue = null;
            // viewModel.getTextFieldValue() != null
            boolean viewModelTextFieldValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelTextFieldValue = viewModel.getTextFieldValue();

                viewModelTextFieldValueJavaLangObjectNull = (viewModelTextFieldValue) != (null);
                if (viewModelTextFieldValueJavaLangObjectNull) {




                    viewModelTextFieldValue.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };

    public long mDirtyFlags = -1L;


    public TextEntryRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: 0 for the root FrameLayout and 1 for the edit text.
        // sViewsWithIds is null because no view is bound by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TextEntryRowBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Three local fields are reserved, one for each observable that updateRegistration tracks.
        super(bindingComponent, root, 3
            , (nz.co.garlerex.android.movie.abc.feature.concessions.MultilineDoneButtonEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textEntry.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of each of the masks 0x19, 0x1a and 0x1c, so a full
                // invalidation re-reads all three fields and also attaches the text watcher.
                mDirtyFlags = 0x10L;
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
        // Only variable id 30 is accepted. Any other id returns false.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateRegistration in executeBindings. Any
        // other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCharacterLimit((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTextFieldValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPlaceholderText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCharacterLimit(androidx.databinding.ObservableInt ViewModelCharacterLimit, int fieldId) {
        // ObservableInt and ObservableField report a set() with field id 0. Any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextFieldValue(androidx.databinding.ObservableField<java.lang.String> ViewModelTextFieldValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceholderText(androidx.databinding.ObservableField<java.lang.String> ViewModelPlaceholderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them together under the lock means any change that
            // arrives during the pass sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCharacterLimitGet = 0;
        java.lang.String viewModelTextFieldValueGet = null;
        java.lang.String viewModelPlaceholderTextGet = null;
        nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelCharacterLimit = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextFieldValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPlaceholderText = null;

        // 0x1f is all five bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 combines characterLimit (0x1), viewModel (0x8) and invalidation (0x10). For
                // example, a set on characterLimit alone leaves dirtyFlags at 0x1. Then 0x1 & 0x19
                // is nonzero while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the maximum length
                // is re-read and reapplied.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.characterLimit
                        viewModelCharacterLimit = viewModel.getCharacterLimit();
                    }
                    // Moves the change listener from the previously registered observable to the
                    // current one, or removes it when this is null. Without this, the field of a
                    // replaced view model would keep triggering rebinds.
                    updateRegistration(0, viewModelCharacterLimit);

                    // With no observable the limit stays 0, and that 0 is still passed to
                    // setMaxLength below.
                    if (viewModelCharacterLimit != null) {
                        // read ViewModel.characterLimit.get()
                        viewModelCharacterLimitGet = viewModelCharacterLimit.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.textFieldValue
                        viewModelTextFieldValue = viewModel.getTextFieldValue();
                    }
                    updateRegistration(1, viewModelTextFieldValue);

                    if (viewModelTextFieldValue != null) {
                        // read ViewModel.textFieldValue.get()
                        viewModelTextFieldValueGet = viewModelTextFieldValue.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.placeholderText
                        viewModelPlaceholderText = viewModel.getPlaceholderText();
                    }
                    updateRegistration(2, viewModelPlaceholderText);

                    if (viewModelPlaceholderText != null) {
                        // read ViewModel.placeholderText.get()
                        viewModelPlaceholderTextGet = viewModelPlaceholderText.get();
                    }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The hint becomes null when the view model or its placeholder field is missing.
            this.textEntry.setHint(viewModelPlaceholderTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.textEntry, viewModelCharacterLimitGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEntry, viewModelTextFieldValueGet);
        }
        // Only an invalidateAll pass (0x10) attaches the watcher, and the constructor triggers
        // one. A later setViewModel does not need to attach it again, because the listener reads
        // mViewModel afresh on every change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textEntryandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.characterLimit
        flag 1 (0x2L): viewModel.textFieldValue
        flag 2 (0x4L): viewModel.placeholderText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag mapping end*/
}
