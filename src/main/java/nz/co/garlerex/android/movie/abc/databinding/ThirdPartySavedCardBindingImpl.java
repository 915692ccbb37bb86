/*
 * Binds one saved-card row to an IThirdPartySavedCardViewBinding. It sets the card number and
 * validation message text, shows a progress bar until validation has a result, hides mboundView1
 * for the card at position 0, and calls select when the row is clicked. The view binding supplies
 * plain values, not observables, so no field listeners are registered. The row refreshes only when
 * setViewBinding or invalidateAll sets a dirty bit and executeBindings runs. That pass copies and
 * clears the bits under the lock, reads every getter once and applies the results.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardViewBinding;

import androidx.databinding.DataBindingComponent;
import unnamed.NullSafeStringUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ThirdPartySavedCardBindingImpl extends ThirdPartySavedCardBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All five slots are found through binding tags, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.view.View mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;

    /**
     * Bit 0x1 means a new viewBinding and 0x2 a full refresh. The field starts with every bit set
     * until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ThirdPartySavedCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ThirdPartySavedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.thirdPartyEntryProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes both masks used in executeBindings (0x3 and 0x2), so the
                // listener, the tint and every bound value are set.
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
        // 46 is the id of the viewBinding variable
        if (46 == variableId) {
            setViewBinding((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardViewBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewBinding(nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardViewBinding ViewBinding) {
        this.mViewBinding = ViewBinding;
        synchronized(this) {
            // Bit 0x1 redraws the values but leaves the click listener and tint as the first pass
            // set them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every call returns false and no field change triggers a rebind.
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
        // localize variables for thread safety
        // viewBinding
        IThirdPartySavedCardViewBinding viewBinding = mViewBinding;
        // viewBinding.getValidationMessage()
        java.lang.String viewBindingValidationMessage = null;
        // Starts at 0, which is View.VISIBLE, and changes only when the message is empty.
        int validationMessageVisibility = 0;
        // Mask 0x3: any dirty bit causes every getter to be reread.
        long bindingDirtyFlags = dirtyFlags & 0x3L;
        // viewBinding.getCardNumber()
        java.lang.String viewBindingCardNumber;
        int mboundView1Visibility;
        int progressVisibility;
        if (bindingDirtyFlags != 0) {
            // viewBinding.getCardPosition()
            int viewBindingCardPosition;
            // viewBinding.getHasBeenValidated()
            java.lang.Boolean viewBindingHasBeenValidated;
            if (viewBinding != null) {
                viewBindingCardNumber = viewBinding.getCardNumber();
                // validationMessage stays null without a viewBinding, and
                // NullSafeStringUtils.isEmpty then hides it.
                viewBindingValidationMessage = viewBinding.getValidationMessage();
                viewBindingCardPosition = viewBinding.getCardPosition();
                viewBindingHasBeenValidated = viewBinding.getHasBeenValidated();
            } else {
                // Without a viewBinding, position 0 hides mboundView1, the null result shows the
                // progress bar, and the null message is hidden.
                viewBindingHasBeenValidated = null;
                viewBindingCardNumber = null;
                viewBindingCardPosition = 0;
            }
            boolean viewBindingValidationMessageIsEmpty = NullSafeStringUtils.isEmpty(viewBindingValidationMessage);
            boolean isFirstCard = viewBindingCardPosition == 0;
            boolean notYetValidated = viewBindingHasBeenValidated == null;
            if (bindingDirtyFlags != 0) {
                dirtyFlags |= isFirstCard ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= notYetValidated ? 0x8L : 0x4L;
            }
            boolean hasValidationMessage = !viewBindingValidationMessageIsEmpty;
            // For example, cardPosition 2, hasBeenValidated TRUE and an empty message give
            // mboundView1 VISIBLE, progress GONE and the message view GONE.
            mboundView1Visibility = isFirstCard ? View.GONE : View.VISIBLE;
            // the progress shows while no validation result is known
            progressVisibility = notYetValidated ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasValidationMessage ? 0x20L : 0x10L;
            }
            if (!hasValidationMessage) {
                validationMessageVisibility = View.GONE;
            }
        } else {
            viewBindingCardNumber = null;
            progressVisibility = 0;
            mboundView1Visibility = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback100);
            // Runs only on a full refresh; Bindings.setTint receives the theme attribute id
            // R.attr.textPrimaryAccentColor.
            Bindings.setTint(this.thirdPartyEntryProgress, R.attr.textPrimaryAccentColor);
        }
        // Texts and visibilities are rewritten together on any dirty bit, so a new viewBinding
        // replaces the row's whole content.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
            TextViewBindingAdapter.setText(this.mboundView2, viewBindingCardNumber);
            TextViewBindingAdapter.setText(this.mboundView3, viewBindingValidationMessage);
            this.mboundView3.setVisibility(validationMessageVisibility);
            this.thirdPartyEntryProgress.setVisibility(progressVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewBinding != null
        boolean viewBindingJavaLangObjectNull = false;
        // viewBinding
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardViewBinding viewBinding = mViewBinding;


        // viewBinding != null
        viewBindingJavaLangObjectNull = (viewBinding) != (null);
        // A click before any viewBinding is set does nothing.
        if (viewBindingJavaLangObjectNull) {


            viewBinding.select();
        }
    }
    public final android.view.View.OnClickListener mCallback100;
}
