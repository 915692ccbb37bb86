/*
 * Binds the social sign-on layout to a SocialSignOnViewController. The controller's showLoading
 * observable drives a progress bar, the sign-in button container and the sign-up prompt. The login
 * button text and the sign-up link flag are also read from the controller. setController and
 * changes to showLoading set bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears those bits and rewrites the affected views. Clicks on the internal sign-in button and on
 * the sign-up text go back to the controller through _internalCallbackOnClick.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.feature.advertising.advertpager.AdvertPagerComponent;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnViewController;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentLoyaltySocialSignOnBindingImpl extends FragmentLoyaltySocialSignOnBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ScrollView mboundView0;
    public final ProgressBar mboundView1;
    public final View.OnClickListener mCallback85;
    public final View.OnClickListener mCallback84;
    // Bit 0x1 tracks the loading flag, 0x2 the controller and 0x4 the initial full bind.
    public long mDirtyFlags;

    static {
        // No included layouts; only the advertising carousel is recorded by id, into slot 6.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.sso_advertising_carousel, 6);
    }

    public FragmentLoyaltySocialSignOnBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Seven view slots: 0 is the root scroll view, 1 the progress bar, 2 the button container,
        // 3 the internal button, 4 and 5 the sign-up texts, and 6 the carousel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, FragmentLoyaltySocialSignOnBindingImpl.sIncludes, FragmentLoyaltySocialSignOnBindingImpl.sViewsWithIds));
    }

    public FragmentLoyaltySocialSignOnBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // One observable slot, used for the controller's showLoading.
        super(bindingComponent, view, 1, (TextView)array[4], (TextView)array[5], (AdvertPagerComponent)array[6], (LinearLayout)array[2], (Button)array[3]);
        // invalidateAll at the end of the constructor replaces this value.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ScrollView)array[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (ProgressBar)array[1];
        this.mboundView1.setTag((Object)null);
        this.signupQuestion.setTag((Object)null);
        this.signupText.setTag((Object)null);
        this.ssoButtonContainer.setTag((Object)null);
        this.ssoInternalButton.setTag((Object)null);
        this.setRootTag(view);
        // Source id 1 is for the internal sign-in button and 2 for the sign-up text; both are
        // attached on the first full bind.
        this.mCallback85 = new OnClickListener(this, 2);
        this.mCallback84 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 0x1, which makes the loading-dependent views get rewritten.
     */
    private boolean onChangeControllerShowLoading(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 calls onLoyaltySignInClick and id 2 calls onLoyaltySignUpClick. Both are skipped when
     * no controller is set.
     */
    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        final boolean b = true;
        if (sourceId != 1) {
            if (sourceId == 2) {
                final SocialSignOnViewController mController = this.mController;
                if (mController != null != b) {
                    return;
                }
                mController.onLoyaltySignUpClick();
            }
        } else {
            final SocialSignOnViewController mController = this.mController;
            if (mController != null == b) {
                mController.onLoyaltySignInClick();
            }
        }
    }

    /**
     * Takes and clears the flags under the lock, then recomputes every loading-related value when
     * any of the three bits is set.
     */
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SocialSignOnViewController mController = this.mController;
        boolean hideSignUp = true;
        androidx.databinding.ObservableBoolean showLoading = null;
        int signUpVisibility = 0;
        final long controllerDirty = mDirtyFlags & 0x7L;
        String loyaltyLoginText = null;
        boolean signUpLinkHidden = false;
        boolean loading = false;
        int buttonContainerVisibility = 0;
        if (controllerDirty != 0L) {
            // The login text is not observable, so it is read only when the controller changes or
            // on the full bind (0x6), not when only loading changes.
            if ((mDirtyFlags & 0x6L) != 0x0L && mController != null) {
                loyaltyLoginText = mController.getLoyaltyLoginText();
            }
            boolean showSignUpLink;
            if (mController != null) {
                // The sign-up link flag is re-read on every pass, including passes triggered only
                // by showLoading.
                showSignUpLink = mController.getShowSignUpLink();
                showLoading = mController.getShowLoading();
            }
            else {
                showSignUpLink = false;
            }
            // Registers slot 0 on the current controller's showLoading so that its changes go to
            // onChangeControllerShowLoading. With no controller it is null, and loading stays
            // false.
            this.updateRegistration(0, showLoading);
            signUpLinkHidden = !showSignUpLink;
            if (controllerDirty != 0L) {
                mDirtyFlags |= signUpLinkHidden ? 16L : 8L;
            }
            if (showLoading != null) {
                loading = showLoading.get();
            }
            if ((mDirtyFlags & 0x7L) != 0x0L) {
                mDirtyFlags |= loading ? 64L : 32L;
            }
            // 4 is View.INVISIBLE, so while loading the buttons are hidden but keep their space in
            // the layout.
            buttonContainerVisibility = loading ? 4 : 0;
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            // The sign-up prompt is hidden when the link is disabled or while loading
            if (!signUpLinkHidden) {
                hideSignUp = loading;
            }
            mDirtyFlags |= hideSignUp ? 256L : 128L;
            // Example: a shown link with no loading gives hideSignUp false and visibility 0
            // (VISIBLE). A shown link while loading, or a disabled link, gives 4 (INVISIBLE).
            if (hideSignUp) {
                signUpVisibility = 4;
            }
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            Bindings.bindVisibility(this.mboundView1, loading);
            this.signupQuestion.setVisibility(signUpVisibility);
            this.signupText.setVisibility(signUpVisibility);
            this.ssoButtonContainer.setVisibility(buttonContainerVisibility);
        }
        // The callbacks never change, so the listeners are attached only on the full-bind pass.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.signupText.setOnClickListener(this.mCallback85);
            this.ssoInternalButton.setOnClickListener(this.mCallback84);
        }
        // Uses the same 0x6 mask as the read above, so a pass that only changes loading never
        // writes a null text.
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.ssoInternalButton, loyaltyLoginText);
        }
    }

    /**
     * This layout has no included bindings, so only this object's flags count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only slot 0 exists; any other id returns false.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeControllerShowLoading((ObservableBoolean)object, fieldId);
    }

    /**
     * 0x4 alone falls within the 0x7 mask, so every view is rewritten and both listeners are
     * attached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * Accepts only variable id 48, which is mapped to the controller.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (48 == variableId) {
            this.setController((SocialSignOnViewController)variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 re-reads the login text, the sign-up flag and showLoading from the new controller,
     * and moves slot 0 onto its observable.
     */
    @Override
    public void setController(final SocialSignOnViewController mController) {
        this.mController = mController;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(48);
        super.requestRebind();
    }
}
