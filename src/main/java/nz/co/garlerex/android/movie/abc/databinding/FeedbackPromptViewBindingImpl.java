/*
 * Keeps the feedback prompt's message text and two button labels in step with a
 * FeedbackPromptViewModel. setViewModel and change callbacks from the model or its three
 * ObservableField properties each set one bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the bits, re-reads only the fields whose masks match, and pushes the
 * strings into the TextView and the two buttons. The bit layout is: 0x1 positive label, 0x2 view
 * model, 0x4 negative label, 0x8 prompt message, and 0x10 set by invalidateAll.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

public class FeedbackPromptViewBindingImpl extends FeedbackPromptViewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The flipper has an id but no binding expression, so it is stored at slot 4, after the
        // slots 0 to 3 of the bound views.
        sViewsWithIds.put(R.id.view_flipper, 4);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView1;
    /**
     * Starts with every bit set, and the constructor then narrows it to 0x10 through
     * invalidateAll; either value makes the first executeBindings refresh all three texts.
     */
    public long mDirtyFlags = -1L;
    public FeedbackPromptViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots match the bindings[0] to bindings[4] indices that the other constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FeedbackPromptViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields correspond to the registration slots 0 to 3 used by updateRegistration
        // and routed in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ViewFlipper) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view while mapping bindings, so the view is
        // left with no tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10 is part of every mask in executeBindings, so it
                // alone forces every text to refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that this layout has no such
        // variable.
        if (30 == variableId) {
            setViewModel((nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptViewModel ViewModel) {
        // Slot 1 watches the view model object itself. Replacing the model moves the listener to
        // the new one, and null leaves nothing watched.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in all three masks (0x13, 0x1a, 0x16), so a new model refreshes every text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 positive label, 1 model, 2
        // negative label, 3 prompt message. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPositiveButtonLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelNegativeButtonLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPromptMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPositiveButtonLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelPositiveButtonLabel, int fieldId) {
        // Only a change reported with field id 0 marks the bit and returns true; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptViewModel ViewModel, int fieldId) {
        // A whole-model change sets 0x2, which re-reads all three ObservableField references, in
        // case the model now exposes different field objects.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNegativeButtonLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelNegativeButtonLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromptMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelPromptMessage, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change that arrives while views are
            // being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackPromptViewModel viewModel = mViewModel;
        java.lang.String viewModelPositiveButtonLabelGet = null;
        java.lang.String viewModelPromptMessageGet = null;
        java.lang.String viewModelNegativeButtonLabelGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPositiveButtonLabel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPromptMessage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNegativeButtonLabel = null;

        // 0x1f is the union of all five bits; with no bit set, nothing is read or registered.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is 0x10, 0x2 and 0x1. For example, a positive label change alone gives flags
            // 0x1, and 0x1 & 0x13 is nonzero, so only this block and the matching setText run.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.positiveButtonLabel
                        viewModelPositiveButtonLabel = viewModel.positiveButtonLabel;
                    }
                    // Re-registers slot 0 on the field now found, so a replaced ObservableField is
                    // watched and the old one stops triggering rebinds. A null model registers
                    // null.
                    updateRegistration(0, viewModelPositiveButtonLabel);


                    // A null model or null field leaves the text null, so the button is set to
                    // null text and not left unchanged.
                    if (viewModelPositiveButtonLabel != null) {
                        // read viewModel.positiveButtonLabel.get()
                        viewModelPositiveButtonLabelGet = viewModelPositiveButtonLabel.get();
                    }
            }
            // 0x1a is 0x10, 0x8 and 0x2: invalidation, a prompt message change or a model change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.promptMessage
                        viewModelPromptMessage = viewModel.promptMessage;
                    }
                    updateRegistration(3, viewModelPromptMessage);


                    if (viewModelPromptMessage != null) {
                        // read viewModel.promptMessage.get()
                        viewModelPromptMessageGet = viewModelPromptMessage.get();
                    }
            }
            // 0x16 is 0x10, 0x4 and 0x2: invalidation, a negative label change or a model change.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.negativeButtonLabel
                        viewModelNegativeButtonLabel = viewModel.negativeButtonLabel;
                    }
                    updateRegistration(2, viewModelNegativeButtonLabel);


                    if (viewModelNegativeButtonLabel != null) {
                        // read viewModel.negativeButtonLabel.get()
                        viewModelNegativeButtonLabelGet = viewModelNegativeButtonLabel.get();
                    }
            }
        }
        // Uses the same masks as the read blocks, so each view is written only when its value was
        // just read.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPromptMessageGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeButton, viewModelNegativeButtonLabelGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveButton, viewModelPositiveButtonLabelGet);
        }
    }
}
