/*
 * Writes a view model's title, message, action label, accent color and dismissible flag into the
 * header, body, action and dismiss views, and sends taps on the two controls back to the view
 * model. The view model's values come from plain getters, not observables. Views therefore change
 * only when setViewModel or invalidateAll sets a bit and requests a rebind. executeBindings then
 * reads and clears the bits under the lock. A single click stub serves both controls and tells
 * them apart by the source id fixed at construction.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import nz.co.garlerex.android.movie.abc.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutInAppMessageBindingImpl extends LayoutInAppMessageBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 5 to 7 are the guidelines, reached only by id since nothing binds them; slots 0 to 4
     * get no entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guidelineLeft, 5);
        sViewsWithIds.put(R.id.guidelineRight, 6);
        sViewsWithIds.put(R.id.guidelineTop, 7);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback54;
    public final android.view.View.OnClickListener mCallback53;

    public LayoutInAppMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots in total: the root, four bound views and three guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public LayoutInAppMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observable slot count is 0, so nothing is ever registered. Slot 4 feeds the action
        // view, 3 the body, 2 the dismiss button and 1 the header.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageButton) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.widget.TextView) bindings[1]
        );
        this.actionButton.setTag(null);
        this.body.setTag(null);
        this.dismissButton.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 2);
        mCallback53 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit: it re-reads every value through the 0x3 mask and is
            // the only bit that attaches the click listeners.
            mDirtyFlags = 0x2L;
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
            setViewModel((nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 reruns every text, color and visibility write but leaves the listeners alone,
            // since the stub reads mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observables are registered here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy-and-clear under the lock, so a setViewModel during the pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelActionLabel = null;
        boolean viewModelTitleStringIsEmpty = false;
        nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel viewModel = mViewModel;
        java.lang.String viewModelMessage = null;
        boolean viewModelDismissible = false;
        boolean viewModelActionLabelStringIsEmpty1 = false;
        int viewModelSecondaryAccentColor = 0;
        boolean viewModelActionLabelStringIsEmpty = false;
        java.lang.String viewModelTitle = null;
        boolean viewModelTitleStringIsEmpty1 = false;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the strings stay null, the color stays 0 and dismissible
                // stays false. The writes below then clear all three texts and pass false to
                // bindVisibility for the header, action and dismiss views.
                if (viewModel != null) {
                    // read viewModel.secondaryAccentColor
                    viewModelSecondaryAccentColor = viewModel.getSecondaryAccentColor();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.actionLabel
                    viewModelActionLabel = viewModel.getActionLabel();
                    // read viewModel.dismissible
                    viewModelDismissible = viewModel.getDismissible();
                }


                // read TextUtils.isEmpty(viewModel.title)
                viewModelTitleStringIsEmpty = android.text.TextUtils.isEmpty(viewModelTitle);
                // read TextUtils.isEmpty(viewModel.actionLabel)
                viewModelActionLabelStringIsEmpty = android.text.TextUtils.isEmpty(viewModelActionLabel);


                // read !TextUtils.isEmpty(viewModel.title)
                viewModelTitleStringIsEmpty1 = !viewModelTitleStringIsEmpty;

                // read !TextUtils.isEmpty(viewModel.actionLabel)
                viewModelActionLabelStringIsEmpty1 = !viewModelActionLabelStringIsEmpty;
            }
        }
        // The accent color is applied twice: as the action view's background tint and as the
        // header's text color. Example: a null title, a non-empty action label and dismissible
        // true pass false for the header and true for the action and dismiss views.
        if ((dirtyFlags & 0x3L) != 0) {

            nz.co.garlerex.android.movie.abc.binding.Bindings.setBackgroundTintCompat(this.actionButton, android.content.res.ColorStateList.valueOf(viewModelSecondaryAccentColor));
            TextViewBindingAdapter.setText(this.actionButton, viewModelActionLabel);
            // TextUtils.isEmpty treats null and zero-length text alike, so only a label with at
            // least one character gives true here.
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.actionButton, viewModelActionLabelStringIsEmpty1);
            TextViewBindingAdapter.setText(this.body, viewModelMessage);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.dismissButton, viewModelDismissible);
            TextViewBindingAdapter.setText(this.header, viewModelTitle);
            this.header.setTextColor(viewModelSecondaryAccentColor);
            nz.co.garlerex.android.movie.abc.binding.Bindings.bindVisibility(this.header, viewModelTitleStringIsEmpty1);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full invalidate; the listeners never change, so later view model
            // swaps need not reattach them.
            this.actionButton.setOnClickListener(mCallback54);
            this.dismissButton.setOnClickListener(mCallback53);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each branch reads mViewModel at click time and does nothing when it is null, so a tap
        // before a view model is set is ignored.
        switch (sourceId) {
            case 1: {
                // viewModel
                nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source id 1, the dismiss button.
                    viewModel.dismiss();
                }
                break;
            }
            case 2: {
                // viewModel
                nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source id 2, the action view.
                    viewModel.action();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
