/*
 * Binds the keyboard-top views to a ModalTextEntryViewModel in both directions. executeBindings
 * pushes the title, hint, character limit and input text into the views. A text watcher writes
 * edits in the input back through setInputString, and taps on the done view call the view model's
 * done. None of the view model's values are observed, so the views refresh only when setViewModel
 * or invalidateAll sets a bit in mDirtyFlags. Later changes made inside the view model are not
 * shown until one of those runs again.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class KeyboardTopBindingImpl extends KeyboardTopBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // guideline and fake_shadow have no bound expressions, so mapBindings finds them by id and
        // stores them at indices 4 and 5 of its 6-element array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.fake_shadow, 5);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback67;
    // Inverse Binding Event Handlers
    public InverseBindingListener inputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.inputString
            //         is ViewModel.setInputString((java.lang.String) callbackArg_0)
            java.lang.String inputStringViewModel = TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel
            ModalTextEntryViewModel ViewModel = mViewModel;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {




                ViewModel.setInputString(((java.lang.String) (inputStringViewModel)));
            }
        }
    };

    public KeyboardTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public KeyboardTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing here registers a field, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.done.setTag(null);
        this.input.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit.
                mDirtyFlags = 0x2L;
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
            setViewModel((ModalTextEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ModalTextEntryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputStringViewModel = null;
        java.lang.String titleViewModelGet = null;
        int characterLimitViewModel = 0;
        java.lang.String placeHolderTextViewModel = null;
        ModalTextEntryViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // read ViewModel
            if (ViewModel != null) {
                // read ViewModel.titleText
                titleViewModelGet = ViewModel.getTitleText();
                // read ViewModel.inputString
                inputStringViewModel = ViewModel.getInputString();
                // read ViewModel.characterLimit
                characterLimitViewModel = ViewModel.getCharacterLimit();
                // read ViewModel.placeHolderText
                placeHolderTextViewModel = ViewModel.getPlaceholderText();
            }
        }
        // The click listener and text watcher are attached only on a full invalidate (bit 0x2),
        // not on each view model change, because they read mViewModel when fired rather than
        // capturing it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.done.setOnClickListener(mCallback67);
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, inputandroidTextAttrChanged);
        }
        // With no view model, the strings stay null and setMaxLength receives 0.
        if ((dirtyFlags & 0x3L) != 0) {

            this.input.setHint(placeHolderTextViewModel);
            TextViewBindingAdapter.setMaxLength(this.input, characterLimitViewModel);
            TextViewBindingAdapter.setText(this.input, inputStringViewModel);
            TextViewBindingAdapter.setText(this.title, titleViewModelGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        ModalTextEntryViewModel ViewModel = mViewModel;


        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            ViewModel.done();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): null
      flag mapping end*/
}
